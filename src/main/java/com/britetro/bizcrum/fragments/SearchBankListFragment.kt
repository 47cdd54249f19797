/*
 * Lists bank names passed in as arguments and narrows them as the user types in a search box.
 * onCreate pulls the names from the arguments, and onCreateView sets the toolbar, attaches a text
 * watcher and builds the adapter through setAdapter. Each text change runs filter, which hands a
 * matching subset to that same adapter. The list's visibility and the adapter's empty and progress
 * states are decided only in setAdapter, from the full list.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.SearchBankListAdapter
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.databinding.FragmentSeachBankListBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.tools.Methods
import java.util.Locale

class SearchBankListFragment : BaseHomeFragment(), ManualResumable, SearchBankListAdapter.SearchBankListListener, AutoLoadRecyclerView.LoadMoreListener {
    private lateinit var binding: FragmentSeachBankListBinding
    private var searchBankListAdapter: SearchBankListAdapter? = null
    private var bankNameList: ArrayList<String>? = null

    /**
     * Builds a new adapter on each call and sets the list's states: an empty non-null list shows
     * the no-data state, while a null or non-empty list clears the progress state instead.
     */
    private fun setAdapter(bankList: ArrayList<String>?) {
        val isListEmpty = bankList != null && bankList.isEmpty()
        if (isListEmpty) {
            searchBankListAdapter?.setShowNoData(true, true, false)
        } else {
            searchBankListAdapter?.setShowProgress(binding.recyclerview, false, false)
        }

        // The fragment becomes the load-more listener only on the first call; on later calls an
        // empty list marks loading as finished.
        if (binding.recyclerview.loadMoreListener == null) {
            binding.recyclerview.loadMoreListener = this
        } else if (bankList != null && bankList.isEmpty()) {
            binding.recyclerview.setLoaded()
        }
        // With no context the recycler gets a null adapter, and the field keeps its previous
        // value.
        binding.recyclerview.setAdapter(context?.let {
            searchBankListAdapter = SearchBankListAdapter(it, bankList)
            searchBankListAdapter
        })
        searchBankListAdapter?.setSearchBankListListener(this)
        // The list is visible only when it is non-null and non-empty; null and empty both hide it.
        if (bankList != null && !bankList.isEmpty()) {
            binding.recyclerview.visibility = View.VISIBLE
        } else {
            binding.recyclerview.visibility = View.GONE
        }
    }

    /**
     * Each name and the query are lowercased with the default locale. Empty text
     * matches every name. Requires bankNameList to be non-null.
     */
    fun filter(text: String) {
        // Keeps names whose lowercased form contains the lowercased query, so "bank" keeps "North
        // Bank" and "BANK of Hills" but drops "Credit Union". The result replaces the adapter's
        // list without creating a new adapter.
        val temp = ArrayList<String>()
        temp.clear()
        for (d in bankNameList!!) {
            if (d.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                temp.add(d)
            }
        }
        searchBankListAdapter?.updateList(temp)
    }


    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Null when the arguments or the key are absent; onCreateView then skips setAdapter.
        bankNameList = arguments?.getStringArrayList("bankNameList")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seach_bank_list, container, false)
        binding.recyclerview.setLayoutManager(LinearLayoutManager(context))
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setShowBottomNavigation(false)
        builder.setTitle("Search Banks")
        applyToolbarOptions(builder)

        // Runs filter after every edit, deletions included, so clearing the box restores the full
        // list.
        binding.searchContainer.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        if (bankNameList != null) setAdapter(bankNameList!!)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tapping the main content area hides the soft keyboard; the listener is set again on
        // every resume.
        binding.mainContentView.setOnClickListener { Methods.hideSoftKeyboard(requireActivity()) }
    }

    /**
     * Reapplies the same toolbar options as onCreateView, but only while the fragment is added and
     * has a view.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
            builder.setShowBottomNavigation(false)
            builder.setTitle("Search Banks")
            applyToolbarOptions(builder)
        }
    }

    override fun onLoadMore(tag: Any?) {

    }

    override fun onBankItemTap(selectedBankItem: String?) {

    }

    companion object {
        private val TAG = SearchBankListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(mSource: String?, mTitle: String?, bankNameList: ArrayList<String>): SearchBankListFragment {
            val fragment = SearchBankListFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource

            val bundle = Bundle()
            bundle.putStringArrayList("bankNameList", bankNameList)
            fragment.arguments = bundle

            return fragment
        }
    }
}
