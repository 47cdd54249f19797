/*
 * Displays brand cards with a logo, name, city, subtitle and a popular tag, and optionally
 * supports text search. With search enabled, originalList keeps the full data while filteredList
 * holds what the rows show. filter rebuilds filteredList by case-insensitive substring matching on
 * titles and then refreshes the view, while setDataList and clearList change the lists without
 * notifying. The adapter itself is the click listener for every card and forwards the tapped
 * BrandItem, read from the view's tag.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.customwidgets.TextDrawable
import com.britetro.bizcrum.models.BrandItem
import com.britetro.bizcrum.tools.Methods
import java.util.Locale

@StabilityInferred(parameters = 0)
class SearchBrandsAdapter(private val context: Context, private val enableSearch: Boolean, @LayoutRes layout: Int) :
    RecyclerView.Adapter<SearchBrandsAdapter.ViewHolder>(), View.OnClickListener {

    @LayoutRes
    private val layout: Int
    /**
     * Allocated only when search is enabled, so with search off every access through ?. is
     * skipped.
     */
    private var originalList: MutableList<BrandItem>? = null
    /**
     * Always allocated in init, so getItemCount and binding read this list and never originalList.
     */
    private val filteredList: MutableList<BrandItem>?

    private var cardSizeInPixel = 0

    /**
     * Written by setLastQuery and by filter for any query that is not empty, including a null
     * query.
     */
    private var lastQuery: String? = null

    private var mListener: SearchItemActionListener? = null

    init {
        this.layout = layout
        filteredList = ArrayList()

        if (enableSearch) {
            originalList = ArrayList()
        }
    }

    fun setCardSizeInPixel(cardSizeInPixel: Int) {
        this.cardSizeInPixel = cardSizeInPixel
    }

    fun setLastQuery(lastQuery: String?) {
        this.lastQuery = lastQuery
    }

    fun getmListener(): SearchItemActionListener? {
        return mListener
    }

    fun setmListener(mListener: SearchItemActionListener?) {
        this.mListener = mListener
    }

    /**
     * Locks on the adapter instance, empties both lists and leaves the refresh to the caller.
     */
    @Synchronized
    fun clearList() {
        originalList?.clear()
        filteredList?.clear()
    }

    /**
     * Does nothing when search is off. For example, "Ab" becomes "ab" and keeps a brand titled
     * "Fab Labs" because its lowercased title contains "ab", while brands with null titles never
     * match. A null query skips the empty check and matches nothing, which leaves the list empty.
     */
    fun filter(charText: String?, backward: Boolean) {
        if (enableSearch) {
            val lowerQuery = charText?.lowercase(Locale.getDefault())
            filteredList?.clear()
            // An empty query restores every item from originalList.
            if (lowerQuery?.length == 0) {
                originalList?.let {
                    filteredList?.addAll(it)
                }
            } else {
                lastQuery = lowerQuery
                originalList?.let {
                    for (brandItem in it) {
                        if (lowerQuery != null) {
                            val buildStringWithoutSpace = brandItem.title?.lowercase(Locale.getDefault())
                            if (buildStringWithoutSpace != null && buildStringWithoutSpace.contains(lowerQuery)) {
                                filteredList?.add(brandItem)
                                continue
                            }
                        }
                        // Items not matching the query are left out of the list
                    }
                }
            }

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return filteredList?.size ?: 0
    }

    /**
     * Reacts only to the card root, identified by its id, and only when its tag holds a BrandItem.
     */
    override fun onClick(view: View) {
        val tag = view.tag
        if (view.getId() == R.id.brandPopularLL) {
            if (tag is BrandItem) {
                mListener?.let {
                    it.onSearchedItemTap(tag)
                }
            }
        }
    }

    /**
     * Copies into both lists rather than keeping the caller's list. A null argument empties them,
     * and no notify is issued here.
     */
    fun setDataList(dataList: List<BrandItem>?) {
        if (enableSearch) {
            originalList?.clear()
            dataList?.let {
                originalList?.addAll(it)
            }
        }

        filteredList?.clear()
        dataList?.let {
            filteredList?.addAll(it)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = filteredList?.get(position)
        val imageUrl = item?.imageUrl
        val t: String? = item?.title

        holder.userProfileImageLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The 70 by 70 white tile shows the initial from the title. It serves both as the
        // placeholder and as the error image, so a missing or failed logo still shows the brand's
        // initial.
        val drawable = TextDrawable.builder().beginConfig()
            .textColor(context.resources.getColor(R.color.colorPrimary))
            .fontSize(50).width(70).height(70).useFont(Typeface.SANS_SERIF).bold().toUpperCase()
            .endConfig().buildRect(Methods.fetchInitial(t), Color.WHITE)

        Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions.placeholderOf(drawable))
            .apply(RequestOptions.errorOf(drawable))
            .into(holder.companyLogoIV)

        holder.brandNameTV.setText(item?.title)
        holder.brandCityTV.setText(item?.city)
        // City is visible only in search mode. The popular tag likewise depends on search mode,
        // with a null popular flag treated as false.
        holder.brandCityTV.setVisibility(if (enableSearch) View.VISIBLE else View.GONE)
        holder.countTV.setText(item?.subTitle)

        if (enableSearch) {
            Methods.validateAndSetText(holder.tagTV, "POPULAR", item?.popular ?: false)
        } else {
            holder.tagTV.setVisibility(View.GONE)
        }

        // Storing the item on the card is what lets the shared onClick find which brand was
        // tapped.
        holder.brandPopularLL.setTag(item)
        holder.brandPopularLL.setOnClickListener(this)
    }


    /**
     * cardSizeInPixel is read at creation, so changing it later affects only holders created
     * afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowRoot = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(rowRoot, cardSizeInPixel)
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(var view: View, private val cardSizeInPixel: Int) : RecyclerView.ViewHolder(view) {
        var brandPopularLL: LinearLayout = view.findViewById(R.id.brandPopularLL)

        var userProfileImageLayout: RelativeLayout = view.findViewById(R.id.userProfileImageLayout)

        var companyLogoIV: ImageView = view.findViewById(R.id.companyLogoIV)
        var brandNameTV: TextView = view.findViewById(R.id.brandNameTV)
        var brandCityTV: TextView = view.findViewById(R.id.brandCityTV)
        var countTV: TextView = view.findViewById(R.id.countTV)
        var tagTV: TextView = view.findViewById(R.id.tagTV)

        init {
            // Overrides the card width only for values in the range 1 to SCREEN_WIDTH_IN_PX, so
            // the default 0 keeps the layout's own width. The cast holds because inflating with
            // the RecyclerView as parent gives the root RecyclerView layout params.
            if(cardSizeInPixel > 0 && cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                (brandPopularLL.getLayoutParams() as RecyclerView.LayoutParams).width = cardSizeInPixel
                brandPopularLL.requestLayout()
            }
        }
    }

    interface SearchItemActionListener {
        fun onSearchedItemTap(brandItem: BrandItem?)
    }


}
