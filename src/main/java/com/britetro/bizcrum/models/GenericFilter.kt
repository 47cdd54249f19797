/*
 * Holds a filter's display and grouping settings plus its list of selectable tags, filled from
 * JSON by Gson through the SerializedName keys and passed between Android components as a
 * Parcelable. Most methods walk the tags list, skipping null entries, to clear, count, copy or
 * test the selection state kept in each tag's isSelected flag. copy duplicates every field with
 * per-tag copies, while the two deepClone methods build a slimmer filter carrying only name,
 * change flag, applyFilterWithoutTag, searchField and fresh tags. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, after the base class handles its own
 * part.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import com.google.gson.annotations.SerializedName

/**
 * Generic filter is a model which holds the params related to different filters
 * And can be used to show in views and populate items comming from server
 *
 */
open class GenericFilter : BaseFilter {

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("inline")
    var inline: Boolean? = null

    @SerializedName("inline_priority")
    var inlinePriority: Int? = null

    @SerializedName("show_top")
    var showTop: Boolean? = null

    @SerializedName("show_top_priority")
    var showTopPriority: Int? = null

    /**
     * Defaults to 0 rather than null, so a filter built in code or parsed without this key reads
     * as 0.
     */
    @SerializedName("is_cluster")
    var isCluster: Int? = 0

    @SerializedName("is_cluster_sticky")
    var isClusterSticky: Int? = 0

    @SerializedName("cluster_label")
    var clusterLabel: String? = null


    /**
     * Defaults to 5, and writeToParcel also writes 5 when this is null, so a null limit comes back
     * from a parcel as 5.
     */
    @SerializedName("inline_max_limit")
    var inlineMaxLimit: Int? = 5


    /**
     * Tri-state flag; isMark() treats null the same as false.
     */
    var mark: Boolean? = null

    var isChanged: Boolean = false

    var isInFocus: Boolean? = null

    var searchField: String? = null

    @SerializedName("applyFilterWithoutTag")
    var applyFilterWithoutTag = false

    /**
     * Both the list and its entries may be null, which is why every loop below checks both before
     * reading isSelected.
     */
    var tags: ArrayList<FilterTag?>? = null

    var groupInfo: ArrayList<FilterTag?>? = null

    /**
     * Only carried through copy and parcelling; after unparcelling it is an empty list, never
     * null.
     */
    private var staticList: ArrayList<String>? = null

    constructor() : super()

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * this filter.
     */
    constructor(name: String, tags: ArrayList<FilterTag?>?) : super() {
        this.name = name
        this.tags = tags
    }

    // adds a tag to filter
    fun addTag(tag: FilterTag) {
        // The list is created lazily, so a filter built with no tags keeps tags null until the
        // first add.
        if (tags == null) {
            tags = ArrayList<FilterTag?>()
        }
        tags!!.add(tag)
    }

    fun clearAllSelectedTags() {
        if (tags != null) {
            val tagsSize = tags!!.size
            for (i in 0 until tagsSize) {
                val tag = tags!![i]
                // Only selected tags are touched; this has the same effect as reset().
                if (tag != null && tag.isSelected) {
                    tag.isSelected = false
                }
            }
        }
    }

    fun copy(): GenericFilter {
        val filter = GenericFilter()
        filter.name = this.name
        filter.mark = mark
        filter.showTop = showTop
        filter.isCluster = isCluster
        filter.isClusterSticky = isClusterSticky
        filter.imageUrl = imageUrl
        filter.clusterLabel = clusterLabel
        filter.showTopPriority = showTopPriority
        filter.inline = inline
        filter.isChanged = isChanged
        filter.applyFilterWithoutTag = applyFilterWithoutTag
        filter.inlinePriority = inlinePriority
        filter.inlineMaxLimit = inlineMaxLimit
        filter.isInFocus = isInFocus
        filter.searchField = searchField
        // The outer list is new; each non-null tag goes through its own copy() and null entries
        // stay null.
        filter.tags = this.tags?.map { it?.copy() }?.toCollection(java.util.ArrayList<FilterTag?>())
        // Strings are immutable, so a new list holding the same strings is enough.
        filter.staticList = this.staticList?.map { it }?.toCollection(java.util.ArrayList<String>())
        filter.groupInfo = this.groupInfo?.map { it?.copy() }?.toCollection(java.util.ArrayList<FilterTag?>())
        return filter
    }

    /**
     * Works on gf, not on this, and mutates it in place; it only ever sets isSelected to true,
     * never clears it. Example: gf has tags keyed 1, 2, 3 and selectedTags holds key 2 selected
     * and key 3 unselected, so only tag 2 becomes selected and tag 3 keeps whatever state it had.
     */
    fun updateTags(gf: GenericFilter, selectedTags: ArrayList<FilterTag?>?): GenericFilter {
        if (gf.tags == null || gf.tags!!.isEmpty()) {
            return gf
        }

        for (tag in gf.tags!!) {

            // A null selectedTags skips every tag, so gf is returned unchanged.
            if (tag == null || selectedTags == null) {
                continue
            }

            for (tg in selectedTags) {
                if (tg != null && tg.key == tag.key && tg.isSelected) {
                    tag.isSelected = true
                }
            }
        }

        return gf
    }


    /**
     * A null or empty list gives null for any index; otherwise an index outside 0 until size
     * throws, e.g. index 3 on a three-tag list.
     */
    @Throws(IndexOutOfBoundsException::class)
    fun findTagAtPosition(index: Int): FilterTag?{

        if (tags == null || tags!!.isEmpty()) {
            return null
        }

        return tags!!.get(index)
    }


    fun isMark(): Boolean {
        // A null mark counts as not marked.
        return mark != null && mark!!
    }

    // Property forms of isMark() and isAnyFilterTagSelected(), for callers that read them as
    // properties.
    val isMark: Boolean
        /**
         * The distinct JVM names keep these getters from clashing with the isMark() and
         * isAnyFilterTagSelected() methods of the same JVM signature.
         */
        @JvmName("isMarkValue") get() = isMark()

    val isAnyFilterTagSelected: Boolean
        @JvmName("isAnyFilterTagSelectedValue") get() = isAnyFilterTagSelected()


    //check if filter is of type Price or not
    fun isPriceFilter(): Boolean {
        // Matches ignoring case, so "price" or "PRICE" count; a null name gives false.
        return "Price".equals(this.name, true)
    }

    // Property form of isPriceFilter(), for callers that read it as a property.
    val isPriceFilter: Boolean
        @JvmName("isPriceFilterValue") get() = isPriceFilter()


    /**
     * Returns at the first non-null selected tag, so the scan is shorter when an early tag is
     * selected.
     */
    fun isAnyFilterTagSelected(): Boolean {

        if (tags != null) {
            var i = 0
            val tagsSize = tags!!.size
            while (i < tagsSize) {
                if (tags!![i] != null && tags!![i]!!.isSelected) {
                    return true
                }
                i++
            }
        }
        return false

    }

    fun hasGroupInfo(): Boolean {
        return groupInfo != null && !groupInfo!!.isEmpty()
    }

    /**
     * Copies only selected tags into new FilterTag objects through the six-argument constructor,
     * so tag fields beyond those six are not carried. Example: tags [A selected, null, B
     * unselected] gives a filter whose tags are [copy of A]. Returns null only when this.tags is
     * null; when tags exist but none is selected, the result still exists with tags set to null.
     */
    fun deepCloneSelectedFilters(): GenericFilter? {

        var tags: ArrayList<FilterTag?>? = null
        val size = this.tags?.size ?: 0

        for (i in 0 until size) {
            if (this.tags!![i] != null && this.tags!![i]!!.isSelected) {
                if (tags == null) {
                    tags = ArrayList()
                }

                tags.add(
                        FilterTag(
                                this.tags!![i]!!.key,
                                this.tags!![i]!!.value,
                                this.tags!![i]!!.isSelected,
                                this.tags!![i]!!.desc,
                                this.tags!![i]!!.groupId,
                                this.tags!![i]!!.limit
                        )
                )

            }
        }

        var filter: GenericFilter? = null
        if (this.tags != null) {
            filter = GenericFilter()
            filter!!.name = this.name
            filter!!.setIsGenericFilterChanged(this.isChanged)
            filter!!.applyFilterWithoutTag = this.applyFilterWithoutTag
            filter!!.searchField = this.searchField
            filter!!.tags = tags
        }
        return filter
    }

    /**
     * Like deepCloneSelectedFilters but keeps every non-null tag with its own selection state;
     * null entries are dropped, so a list holding only nulls yields a filter whose tags is null.
     */
    fun deepCloneAllFilters(): GenericFilter? {

        val size = this.tags?.size ?: 0

        var tags: ArrayList<FilterTag?>? = null
        for (i in 0 until size) {

            val tag = this.tags!![i] ?: continue
            if (tags == null) {
                tags = ArrayList()
            }
            tags.add(
                    FilterTag(
                            tag.key,
                            tag.value,
                            tag.isSelected,
                            tag.desc,
                            tag.groupId,
                            tag.limit
                    )
            )
        }

        var filter: GenericFilter? = null
        // The clone is created whenever the source list exists, even if it is empty.
        if (this.tags != null) {
            filter = GenericFilter()
            filter!!.name = this.name
            filter!!.setIsGenericFilterChanged(this.isChanged)
            filter!!.applyFilterWithoutTag = this.applyFilterWithoutTag
            filter!!.searchField = this.searchField
            filter!!.tags = tags
        }
        return filter
    }

    fun reset() {

        val tagsSize = tags?.size ?: 0
        for (i in 0 until tagsSize) {

            val tag = tags!![i]
            if (tag != null && tag.isSelected) {
                tag.isSelected = false
            }


        }
    }

    /**
     * return the count of selected tags
     */
    val activeCount: Int
        get() {

            // Counts non-null selected tags; a null list gives 0.
            var totalCount = 0

            if (tags != null) {
                var i = 0
                val tagsSize = tags!!.size
                while (i < tagsSize) {
                    if (tags!![i] != null && tags!![i]!!.isSelected) {
                        totalCount++
                    }
                    i++
                }
            }
            return totalCount
        }

    fun setIsGenericFilterChanged(isChanged: Boolean) {
        this.isChanged = isChanged
    }

    /**
     * The result is name, a space and the down-pointing triangle U+25BC whatever the selected
     * count; a null name renders as the text "null".
     */
    val titleWithActiveCount: Spannable
        get() {

            var activeCount = 0

            if (tags != null) {
                var i = 0
                val tagsSize = tags!!.size
                while (i < tagsSize) {
                    if (tags!![i] != null && tags!![i]!!.isSelected) {
                        activeCount++
                    }
                    i++
                }
            }

            if (activeCount > 0) {
                val title = "$name \u25BC"
                return SpannableString(title)
            } else {
                val title = "$name \u25BC"
                return SpannableString(title)
            }
        }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The base class writes first; each nullable Boolean is written as a byte, with null stored as
     * 0, so it comes back as false rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (this.mark == true) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.showTop == true) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.inline == true) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.isChanged) 1.toByte() else 0.toByte())
        dest.writeByte((if (this.applyFilterWithoutTag) 1 else 0).toByte())
        // Null priorities are written as 0 and so come back as 0, not null.
        dest.writeInt(if (inlinePriority == null) 0 else inlinePriority!!)
        dest.writeInt(if (showTopPriority == null) 0 else showTopPriority!!)
        dest.writeInt(if (inlineMaxLimit == null) 5 else inlineMaxLimit!!)
        dest.writeByte(if (isInFocus == true) 1.toByte() else 0.toByte())
        dest.writeString(this.searchField)
        // tags is written before staticList and groupInfo; the Parcel constructor must read them
        // in this same order.
        dest.writeTypedList(this.tags)
        dest.writeStringList(staticList)
        dest.writeTypedList(groupInfo)
    }

    /**
     * Each read mirrors a write in writeToParcel; reordering either side shifts every later field.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        this.mark = `in`.readByte().toInt() == 1
        this.showTop = `in`.readByte().toInt() == 1
        this.inline = `in`.readByte().toInt() == 1
        this.isChanged = `in`.readByte().toInt() == 1
        this.applyFilterWithoutTag = `in`.readByte().toInt() == 1
        this.inlinePriority = `in`.readInt()
        this.showTopPriority = `in`.readInt()
        this.inlineMaxLimit = `in`.readInt()
        isInFocus = `in`.readByte().toInt() == 1
        this.searchField = `in`.readString()
        this.tags = `in`.createTypedArrayList(FilterTag.CREATOR)
        // A null string list from the parcel is replaced by an empty list.
        staticList = `in`.createStringArrayList() ?: ArrayList<String>()
        groupInfo = `in`.createTypedArrayList(FilterTag.CREATOR)
    }

    override fun toString(): String {
        val base = super.toString()
        return "{ $base, tags: $tags, groupInfo: $groupInfo}"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GenericFilter> = object : Parcelable.Creator<GenericFilter> {
            // Delegates to the Parcel constructor, which first lets the base class read its part.
            override fun createFromParcel(source: Parcel): GenericFilter {
                return GenericFilter(source)
            }

            override fun newArray(size: Int): Array<GenericFilter?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun buildBrandFilterByBrandId(brandId: Long, brandName: String?) : GenericFilter{
            val brandFilter = GenericFilter()
            brandFilter.name = "Brand"
            val filterTag = FilterTag()
            filterTag.key = brandId
            filterTag.value = brandName
            brandFilter.addTag(filterTag)
            return brandFilter
        }

        @JvmStatic
        fun buildSellerFilterBySellerId(sellerId: Long, sellerName: String?) : GenericFilter{
            val sellerFilter = GenericFilter()
            sellerFilter.name = "Seller"
            val filterTag = FilterTag()
            filterTag.key = sellerId
            filterTag.value = sellerName
            sellerFilter.addTag(filterTag)
            return sellerFilter
        }

        @JvmStatic
        fun buildCategoriesFilterByCategoryIds(mainCatId: Long, subCatId: Long) : GenericFilter{
            val categoriesFilter = GenericFilter()
            categoriesFilter.name = "Category"
            val parentFilterTag = FilterTag()
            parentFilterTag.key = mainCatId
            parentFilterTag.value = "Parent"
            categoriesFilter.addTag(parentFilterTag)
            if (subCatId > 0) {
                val childFilterTag = FilterTag()
                childFilterTag.key = subCatId
                childFilterTag.value = "Child"
                categoriesFilter.addTag(childFilterTag)
            }
            return categoriesFilter
        }
    }
}
