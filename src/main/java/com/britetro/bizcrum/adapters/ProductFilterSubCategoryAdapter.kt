/*
 * Shows a filter's tags as checkbox rows in a RecyclerView, where search text can narrow the rows
 * and a size-group choice can replace the tag set. Two lists are kept: the full list, which
 * updateFilterTagList and selectedGroup replace, and the shown list, which filterSearchString
 * rebuilds and which getItemCount and onBindViewHolder read. Tapping a row or its checkbox toggles
 * the tag's isSelected and reports the full list to SelectedFilterTagInterface. When
 * genericFilter.isCluster is 1, prevHolder and prevTag are used to clear the earlier choice first,
 * so only one tag stays selected. Rows of a "color" filter also show a swatch tinted from
 * colorCode.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter
import java.text.DecimalFormat
import java.util.Locale

class ProductFilterSubCategoryAdapter(
    private val context: Context,
    filterTagList: List<FilterTag>?,
    private val genericFilter: GenericFilter,
    private val selectedFilterTagInterface: SelectedFilterTagInterface?,
    ) :
    RecyclerView.Adapter<ProductFilterSubCategoryAdapter.ProductFilterSubCategoryViewHolder>(),
    ProductFilterSizeGroupAdapter.SelectedSizeGroupListener {
    /**
     * Full list that searches start from; the callback is always given this list, not the shown
     * one.
     */
    private val filterTagList = arrayListOf<FilterTag>()
    /**
     * Rows currently shown, a subset of filterTagList after a search; positions in getItemCount
     * and onBindViewHolder refer to this list.
     */
    private val _filterTagList = arrayListOf<FilterTag>()

    /**
     * Compared case-insensitively with "color" in onBindViewHolder to decide whether rows show a
     * colour swatch.
     */
    private val filterCategory: String? = genericFilter.searchField

    /**
     * With several grouping separators DecimalFormat uses the last interval, so counts group by
     * three: 1234567 shows as 1,234,567.
     */
    var formatter: DecimalFormat = DecimalFormat("##,##,##,###")

    /**
     * Both lists start with the same tags; a null list leaves the adapter empty.
     */
    init {
        if (filterTagList != null) {
            this.filterTagList.addAll(filterTagList)
        }

        if (filterTagList != null) {
            _filterTagList.addAll(filterTagList)
        }
    }

    fun updateFilterTagList(newlist: List<FilterTag>) {
        filterTagList.clear()
        filterTagList.addAll(newlist)
        _filterTagList.clear()
        _filterTagList.addAll(newlist)
        notifyDataSetChanged()
    }

    // on change search
    @Synchronized
    fun filterSearchString(str: String?) {
        // Shadowed as a var so the trimmed, lowercased form can replace the argument.
        var str = str

        // get search string
        if (str != null) {
            // Trims characters with codes up to space from both ends: while f is 0, l moves past
            // leading ones, then while f is 1, len moves back past trailing ones, and the text
            // from l to len is kept. An empty string leaves len at -1 and gives an empty result.
            var len = str.length - 1
            var f = 0
            var l = 0
            while (l <= len) {
                val match = str[if (f == 0) l else len].code <= ' '.code
                if (f == 0) {
                    if (!match) f = 1 else l++
                } else {
                    if (!match) break
                    len--
                }
            }

            // Only a search of two or more characters after trimming filters the list; "  a "
            // trims to "a", length 1, so str becomes null and every tag shows.
            if (str.subSequence(l, len + 1).toString().length > 1) {
                str = str.lowercase(Locale.getDefault())

                len = str.length - 1
                l = 0
                f = l
                while (l <= len) {
                    val match = str[if (f == 0) l else len].code <= ' '.code
                    if (f == 0) {
                        if (!match) f = 1 else l++
                    } else {
                        if (!match) break
                        len--
                    }
                }

                // Lowercased so it matches the lowercased tag values below, e.g. " Red " becomes
                // "red".
                str = str.subSequence(l, len + 1).toString()
            } else {
                str = null
            }
        }

        // update the list
        this._filterTagList.clear()

        if (str == null) {
            this._filterTagList.addAll(this.filterTagList)
        } else {
            // Keeps tags whose value contains the search text anywhere, ignoring case; a tag with
            // a null value never matches.
            for (f in filterTagList) {
                if (f.value != null && f.value?.lowercase(locale = Locale.getDefault())
                        ?.contains(str) == true
                ) {
                    this._filterTagList.add(f)
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Each change is reported with the full tag list, so selections hidden by the current search
     * are included.
     */
    interface SelectedFilterTagInterface {
        fun selectedFilterTag(isSelected: Boolean, filterTagList: ArrayList<FilterTag>?)
    }

    /**
     * Last selected row and tag, used in single-select mode to clear the earlier choice; set when
     * a selected tag is bound and after each single-select click.
     */
    private var prevHolder: ProductFilterSubCategoryViewHolder? = null
    private var prevTag: FilterTag? = null

    override fun getItemCount(): Int {
        return _filterTagList.size
    }

    /**
     * Called through SelectedSizeGroupListener when a size group is picked; null entries in
     * genericFilter.tags match neither groupId and are skipped.
     */
    override fun selectedGroup(groupTag: FilterTag?) {
        val list = arrayListOf<FilterTag>()

        // Only group key 1 picks groupId 1 tags; any other key, or null, picks groupId 2. Tags are
        // picked from the filter's own tags, since the result replaces filterTagList itself, so
        // later searches run on that subset.
        if (groupTag != null && (groupTag.key == 1L)) {
            for (i in genericFilter.tags.orEmpty()) {
                if (i?.groupId == 1L) {
                    list.add(i)
                }
            }
        } else {
            for (i in genericFilter.tags.orEmpty()) {
                if (i?.groupId == 2L) {
                    list.add(i)
                }
            }
        }

        // Resets both lists, which also discards any search in effect.
        updateFilterTagList(list)
    }

    override fun onBindViewHolder(holder: ProductFilterSubCategoryViewHolder, position: Int) {
        val subCategory = _filterTagList[position]

        // The tag's isSelected drives the check and the bold title, so a recycled row shows the
        // right state after notifyDataSetChanged.
        if (subCategory.isSelected) {
            holder.checkBox.isChecked = true
            holder.cBTitleTV.setTypeface(null, Typeface.BOLD)

            prevHolder = holder
            prevTag = subCategory
        } else {
            holder.checkBox.isChecked = false
            holder.cBTitleTV.setTypeface(null, Typeface.NORMAL)
        }
        holder.cBTitleTV.text = subCategory.value

        // A zero or negative count leaves the count text blank; the count goes through its string
        // form to a Double for the formatter.
        if (subCategory.count > 0) {
            holder.cBCountTv.text = formatter.format(subCategory.count.toString().toDouble())
        } else {
            holder.cBCountTv.text = null
        }

        // on select sub category
        holder.checkBox.setOnClickListener { p0 ->
            val tagId = p0.tag
            // The view's tag is set at the end of binding and read on click, so the listener acts
            // on the tag most recently bound to this row.
            if (tagId is FilterTag) {
                // The previous choice is unchecked and reported as false before the clicked tag
                // toggles. If the clicked tag is the previous one, it is set false and then
                // toggled back to true, so it stays selected. With no previous choice, only the
                // true callback is sent.
                if (this.genericFilter.isCluster != null && (this.genericFilter.isCluster == 1)) {   // 1: single select
                    if (prevHolder != null) {
                        prevHolder?.checkBox?.isChecked = false
                        prevHolder?.cBTitleTV?.setTypeface(null, Typeface.NORMAL)

                        prevTag?.isSelected = false
                        selectedFilterTagInterface?.selectedFilterTag(
                            false,
                            filterTagList
                        )
                    }

                    tagId.isSelected = !tagId.isSelected
                    notifyDataSetChanged()

                    selectedFilterTagInterface?.selectedFilterTag(
                        true,
                        filterTagList
                    )

                    prevHolder = holder
                    prevTag = tagId
                } else {
                    // In multi-select each click flips only this tag, and the callback gets true
                    // either way; the receiver reads isSelected on each tag in the list.
                    tagId.isSelected = !tagId.isSelected
                    notifyDataSetChanged()

                    selectedFilterTagInterface?.selectedFilterTag(
                        true,
                        filterTagList
                    )
                }
            }
        }

        // on click of item (not checkbox)
        holder.itemView.setOnClickListener { p0 ->
            val tagId = p0.tag
            // Same handling as the checkbox listener, so tapping anywhere on the row toggles the
            // tag.
            if (tagId is FilterTag) {
                if (this.genericFilter.isCluster != null && (this.genericFilter.isCluster == 1)) {   // 1: single select
                    if (prevHolder != null) {
                        prevHolder?.checkBox?.isChecked = false
                        prevHolder?.cBTitleTV?.setTypeface(null, Typeface.NORMAL)

                        prevTag?.isSelected = false
                        selectedFilterTagInterface?.selectedFilterTag(
                            false,
                            filterTagList
                        )
                    }

                    tagId.isSelected = !tagId.isSelected
                    notifyDataSetChanged()

                    selectedFilterTagInterface?.selectedFilterTag(
                        true,
                        filterTagList
                    )

                    prevHolder = holder
                    prevTag = tagId
                } else {
                    tagId.isSelected = !tagId.isSelected
                    notifyDataSetChanged()

                    selectedFilterTagInterface?.selectedFilterTag(
                        true,
                        filterTagList
                    )
                }
            }
        }

        // Both views carry the bound tag so the click listeners above can find it.
        holder.itemView.tag = subCategory
        holder.checkBox.tag = subCategory

        if ("color".equals(filterCategory, ignoreCase = true)) {
            holder.cBColorIndicator.visibility = View.VISIBLE
            holder.cBColorCard.visibility = View.VISIBLE

            // Color.parseColor reads the code as a colour string such as #RRGGBB; a null or empty
            // code clears the tint so a recycled row keeps no earlier colour.
            if (subCategory.colorCode != null && (subCategory.colorCode?.length ?: 0) > 0) {
                holder.cBColorIndicator.setColorFilter(Color.parseColor(subCategory.colorCode))
            } else {
                holder.cBColorIndicator.clearColorFilter()
            }
        } else {
            holder.cBColorIndicator.setVisibility(View.GONE)
            holder.cBColorCard.setVisibility(View.GONE)
        }
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductFilterSubCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.viewholder_product_filter_subcategory, parent, false)
        return ProductFilterSubCategoryViewHolder(view)
    }

    inner class ProductFilterSubCategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val subCategoryView: View = itemView.findViewById<View>(R.id.subCategoryView)
        private val disableView: View = itemView.findViewById<View>(R.id.disable_view)
        val checkBox: CheckBox = itemView.findViewById<CheckBox>(R.id.filter_subcat_checkbox)
        val cBTitleTV: TextView = itemView.findViewById<TextView>(R.id.filter_subcat_title_tv)
        val cBColorIndicator: ImageView =
            itemView.findViewById<ImageView>(R.id.filter_subcat_checkbox_color_iv)
        val cBColorCard: CardView = itemView.findViewById<CardView>(R.id.card)
        val cBCountTv: TextView = itemView.findViewById<TextView>(R.id.filter_subcat_total_tv)
    }
}
