/*
 * Lists bank names as tappable rows, built on SuperAdapter, whose items property holds the
 * strings. The list given at construction, which may be null, becomes items, and updateList
 * replaces it and redraws every row. Tapping a name passes that string to the listener set through
 * setSearchBankListListener or the public field.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.databinding.SearchBankListDataItemBinding

class SearchBankListAdapter(val context: Context, mList: ArrayList<String>?) :
    SuperAdapter<String>() {

    var mSearchBankListListener: SearchBankListListener? = null

    init {
        // A null list is stored as is, leaving items null.
        items = mList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ViewHolder) {
            // A null entry or null items leaves the row unchanged.
            items?.get(position)?.let { mSelectedBankItem ->
                holder.binding.apply {
                    bankName.text = mSelectedBankItem
                    bankName.setOnClickListener {
                        // Taps are dropped while no listener is set.
                        mSearchBankListListener?.onBankItemTap(mSelectedBankItem)
                    }
                }
            }
        }
    }

    fun setSearchBankListListener(searchBankListListener: SearchBankListListener?) {
        mSearchBankListListener = searchBankListListener
    }

    fun updateList(list: List<String>) {
        items = list
        // Rebinds every visible row, because the new list carries no details of what changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(
            SearchBankListDataItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class ViewHolder(val binding: SearchBankListDataItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface SearchBankListListener {
        fun onBankItemTap(selectedBankItem: String?)
    }

}
