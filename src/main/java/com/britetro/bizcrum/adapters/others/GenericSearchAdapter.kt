/*
 * Shows a list of search results as rows, with the part of each phrase that matches the last query
 * drawn in bold black. It can also narrow that list in place. The caller loads items with
 * setDataList and then calls filter as the query changes. When search is enabled, the adapter
 * keeps a full copy of the items and rebuilds the visible list from that copy on each filter call.
 * Taps on a row go to the registered SearchItemActionListener.
 */
package com.britetro.bizcrum.adapters.others

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.SearchItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.conditionalVisibility
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import java.util.Locale

class GenericSearchAdapter(
    private val context: Context?,
    private val enableSearch: Boolean,
    @LayoutRes private val layout: Int,
) :
    RecyclerView.Adapter<GenericSearchAdapter.ViewHolder>() {
    /**
     * Holds the full, unfiltered items, and exists only when enableSearch is true. When it is
     * false this stays null and filter does nothing.
     */
    private var originalList: MutableList<SearchItem>? = if (enableSearch) {
        mutableListOf()
    } else {
        null
    }
    /**
     * Holds the rows actually shown. getItemCount and onBindViewHolder both read this list, never
     * originalList.
     */
    private val filteredList = mutableListOf<SearchItem>()
    private var mListener: SearchItemActionListener? = null


    /**
     * Holds the query used for bold highlighting in onBindViewHolder. filter stores it already
     * lowercased, while setLastQuery stores it as given.
     */
    private var lastQuery: String? = null
    interface SearchItemActionListener {
        /**
         * searchMode is supplied by the caller of the listener; this adapter always passes "text".
         */
        fun onSearchedItemTap(brandItem: SearchItem?, searchMode: String?)
    }

    fun getmListener(): SearchItemActionListener? {
        return mListener
    }

    fun setListener(mListener: SearchItemActionListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Copies the items into both lists but does not notify the RecyclerView, so the caller must
     * refresh it.
     */
    fun setDataList(dataList: List<SearchItem>?) {
        if (enableSearch) {
            originalList?.clear()
            if (dataList != null) originalList?.addAll(dataList)
        }
        filteredList.clear()
        if (dataList != null) filteredList.addAll(dataList)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filter(charText: String?, backward: Boolean) {
        if (enableSearch) {
            val query = charText?.lowercase(Locale.getDefault())
            filteredList.clear()
            // An empty query restores all items and leaves lastQuery untouched, so the previous
            // highlight can remain.
            if (query?.isEmpty() == true) {
                originalList?.let { filteredList.addAll(it) }
            } else {
                lastQuery = query
                originalList?.forEach {
                    if (backward && query != null) {
                        val foundText = it.phrase?.lowercase(Locale.getDefault())
                        // Matching is a lowercase substring test, so "sho" keeps "Red Shoes"; an
                        // item with a null phrase is dropped.
                        if (foundText?.contains(query) == true) {
                            filteredList.add(it)
                        }
                        return@forEach
                    }
                    filteredList.add(it)
                }
            }
            notifyDataSetChanged()
        }
    }

    fun setLastQuery(lastQuery: String?) {
        this.lastQuery = lastQuery
    }

    @Synchronized
    fun clearList() {
        if (enableSearch) originalList?.clear()
        filteredList.clear()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: SearchItem = filteredList[position]
        val foundText = data.phrase
        // lastq is only used, lowercased, to locate the match, and its length sets where the bold
        // span ends.
        val lastq = lastQuery?.let { Methods.capitalizeString(it) }
        // This is true when the phrase begins with the query; the check is false if either the
        // query or the phrase is null.
        val isStartsWith = lastQuery?.lowercase(Locale.getDefault())?.let { query ->
            data.phrase?.lowercase(Locale.getDefault())?.startsWith(query)
        } ?: false
        if (isStartsWith) {
            // For example, with phrase "Red Shoes" and a three-character lastq "sho", the search
            // finds index 4, so the span covers characters 4 to 7, which is "Sho". indexOf returns
            // -1 when there is no match.
            val startIndex = lastq?.let { foundText?.lowercase()?.indexOf(it.lowercase()) }
            val endIndex = startIndex?.plus((lastq?.length ?: 0))
            // A null startIndex, meaning there is no query, also enters this branch, but setSpan
            // is skipped, so the text shows without bold.
            if (startIndex != -1) {
                val spannable = SpannableString(foundText)
                val colorState = ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.BLACK))
                val textAppearanceSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, colorState, null)
                startIndex?.let {
                    if (endIndex != null) {
                        spannable.setSpan(textAppearanceSpan, it, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                holder.titleTV.text=spannable
            } else {
                holder.titleTV.text = foundText
            }
        } else {
            // Phrases that contain the query without starting with it get the same bold span as
            // above.
            val startIndex = lastq?.let { foundText?.lowercase()?.indexOf(it.lowercase()) }
            val endIndex = startIndex?.plus((lastq?.length ?: 0))
            if (startIndex != -1) {
                val spannable = SpannableString(foundText)
                val colorState = ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.BLACK))
                val textAppearanceSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, colorState, null)
                startIndex?.let {
                    endIndex?.let { it1 ->
                        spannable.setSpan(textAppearanceSpan, it, it1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                holder.titleTV.text=spannable
            } else {
                holder.titleTV.text = foundText
            }
        }

        // The "in …" subtitle appears only when Methods.valid accepts foundIn.
        if (Methods.valid(data.foundIn)) {
            holder.subtitleTV.text =
                context?.getString(R.string.adapter_generic_in) + " " + data.foundIn
            holder.subtitleTV.visibility = View.VISIBLE
        } else {
            holder.subtitleTV.text = null
            // INVISIBLE, rather than GONE, keeps the subtitle's space so row heights stay equal.
            holder.subtitleTV.visibility = View.INVISIBLE
        }
        holder.clickableView?.apply {
            // The bound SearchItem is stored as the view's tag, and the click callback passes the
            // same item.
            tag = data
            setOnClickListener { view ->
                mListener?.onSearchedItemTap(data, "text")
            }
        }

        holder.countTv?.text=data.productCount


        // The brand logo loads only when a context was given to the adapter; otherwise it is
        // hidden.
        holder.brandImageIv?.also {imageView->
            if(context!=null){
                imageView.showIt()
                Glide.with(context).load(data.brandLogoUrl).into(imageView)
            }else{
                imageView.hideIt()
            }
        }

        holder.icLockIv?.conditionalVisibility(data.isLocked)
        holder.iconIV?.also { imageView ->
            if (data.brandMallLogo != null) {
                Glide.with(imageView.context).load(data.brandMallLogo)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_tiny))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_tiny))
                    .into(imageView)

                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater
            .from(parent.context)
            .inflate(layout, parent, false)
        return ViewHolder(v)
    }

    /**
     * The title and subtitle views must exist in every layout passed in. The other views are
     * nullable, so a layout may omit them and binding skips them.
     */
    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView
        val subtitleTV: TextView
        val clickableView: View?
        val iconIV:ImageView?
        val icLockIv: ImageView?
        val brandImageIv:ImageView?
        val countTv: TextView?
        init {
            titleTV = view.findViewById(R.id.titleTV)
            subtitleTV = view.findViewById(R.id.subtitleTV)
            clickableView = view.findViewById(R.id.clickableView)
            iconIV = view.findViewById(R.id.iconIV)
            icLockIv = view.findViewById(R.id.icLockIv)
            brandImageIv = view.findViewById(R.id.brandImageIv)
            countTv = view.findViewById(R.id.countTv)
        }
    }
}
