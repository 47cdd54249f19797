/*
 * Builds one ViewPager page per GenericFilter and picks one of three layouts: a price page with
 * two number fields and a range seek bar, a grouped page with a horizontal sub-tab strip above a
 * tag list, or a plain tag list. Price pages keep the chosen bounds in the keys of the filter's
 * first two tags, while those tags' value strings hold the range limits. The text fields, the seek
 * bar and updatePriceFilter keep those keys and the selection flags in step. Apply and clear
 * buttons carry their GenericFilter in the view tag and go to the shared onClick, which checks
 * price bounds or resets tags before calling FilterCallback. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged from resetFilter or resetAllFilters rebuilds every page from
 * the current tag state.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.NonTouchableRelativeLayout
import com.britetro.bizcrum.customwidgets.RangeSeekBar
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter
import java.util.Locale

/**
 * Filter View Pager Adapter
 */

class FilterViewPagerAdapter(var context: Context, private val list: List<GenericFilter>) : PagerAdapter(), View.OnClickListener {
    /**
     * Receives the filter when a page's apply or clear button is pressed; while it is null, both
     * buttons still change tags but no one is told.
     */
    var filterCallback: FilterCallback? = null
    /**
     * Reassigned from the context on every instantiateItem call, before any inflation.
     */
    private lateinit var inflater: LayoutInflater

    /**
     * The tab shows the filter's plain name; getSpannablePageTitle gives the styled title that
     * carries the active count.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return this.list[position].name
    }

    fun getSpannablePageTitle(position: Int): Spannable {
        return this.list[position].titleWithActiveCount
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-create every page on notifyDataSetChanged,
     * so pages redraw from the tags' current state, for example after a reset.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return this.list.size
    }

    /**
     * instantiateItem returns the page view itself as the key object, so comparing identity is
     * enough.
     */
    override fun isViewFromObject(paramView: View, paramObject: Any): Boolean {
        return paramView === paramObject
    }

    /**
     * True as soon as one filter has a selected tag; false for an empty list.
     */
    fun isAnyActiveFilter(): Boolean {
        return this.list.indices.any { list[it].isAnyFilterTagSelected }
    }

    fun isActiveFilter(position: Int): Boolean {
        return this.list[position].isAnyFilterTagSelected
    }

    /**
     * Every page root must be a NonTouchableRelativeLayout, or this cast throws
     * ClassCastException.
     */
    override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
        viewGroup.removeView(obj as NonTouchableRelativeLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val filter = this.list[position]

        val view: View

        // Lowercasing lets names like "Price" or "SORT BY" match the literals below; a null name
        // matches none of them.
        val filterName = if (filter.name != null) filter.name!!.lowercase(Locale.getDefault()) else null

        val isPriceFilter = filterName == "price"

        // Passed as a flag to both FilterTagSelectedAdapter instances below.
        val isSortByOrMaterialFilter = filterName == "sort by" || filterName == "material"

        // The price check runs before the group check, so a filter named price gets the range page
        // even if it has group info.
        if (isPriceFilter) {

            val priceFilterView = this.inflater.inflate(R.layout.fragment_price_filter, container, false)

            val priceSeekBar = priceFilterView.findViewById<RangeSeekBar<Long>>(R.id.priceSeekBar)

            val minPriceET = priceFilterView.findViewById<EditText>(R.id.minPriceET)

            val maxPriceET = priceFilterView.findViewById<EditText>(R.id.maxPriceET)

            val minPriceError = priceFilterView.findViewById<TextView>(R.id.minPriceErrorTV)

            val maxPriceError = priceFilterView.findViewById<TextView>(R.id.maxPriceErrorTV)

            // Error labels start blank; only the text watchers fill them.
            minPriceError.text = null

            maxPriceError.text = null

            try {

                val tags = filter.tags

                // The price page needs exactly two tags, index 0 for the minimum and index 1 for
                // the maximum, each with the limit in value and the chosen bound in key. With any
                // other count the page shows no values and gets no listeners.
                if (tags != null && tags.size == 2) {

                    val minTag = tags[0]

                    val maxTag = tags[1]

                    // Null tags fall back to key 0 and value "0".
                    val minKey = minTag?.key ?: 0L

                    val maxKey = maxTag?.key ?: 0L

                    // A value that is not a number makes parseLong throw; the catch below then
                    // leaves the page only partly set up.
                    val minRangeValue = java.lang.Long.parseLong(minTag?.value ?: "0")

                    val maxRangeValue = java.lang.Long.parseLong(maxTag?.value ?: "0")

                    priceSeekBar.setRangeValues(minRangeValue, maxRangeValue)

                    // A stored min is shown only if it lies within the limits; otherwise the field
                    // shows the range minimum and the seek bar keeps what setRangeValues gave it.
                    // Example: limits 100 to 5000 with key 0 fail the check, so the field shows
                    // 100.
                    if (minKey <= maxRangeValue && minRangeValue <= minKey) {

                        minPriceET.setText(minKey.toString())

                        priceSeekBar.setSelectedMinValue(minKey)

                    } else {

                        minPriceET.setText(minRangeValue.toString())

                    }

                    // The stored max must be at least the stored min and not above the upper
                    // limit. Example: limits 100 to 5000 with key 0 fail, so the field shows 5000.
                    if (maxKey >= minKey && maxKey <= maxRangeValue) {

                        maxPriceET.setText(maxKey.toString())

                        priceSeekBar.setSelectedMaxValue(maxKey)

                    } else {

                        maxPriceET.setText(maxRangeValue.toString())
                    }

                    // Both fields are capped at the digit count of the upper limit string, e.g.
                    // "5000" allows four characters; a null value gives a cap of 0.
                    val maxLength = maxTag?.value?.length ?: 0

                    minPriceET.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

                    maxPriceET.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

                    // Runs after every edit. It waits until both fields hold text, flags entries
                    // outside the limits, then hands both numbers to updatePriceFilter, which
                    // clamps them into the tags and the seek bar.
                    minPriceET.addTextChangedListener(object : TextWatcher {

                        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                        }

                        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                        }

                        override fun afterTextChanged(editable: Editable) {

                            val minPriceText = minPriceET.text.toString()

                            val maxPriceText = maxPriceET.text.toString()

                            if (minPriceText.length == 0 || maxPriceText!!.length == 0) {
                                return
                            }

                            val minPriceValue = java.lang.Long.parseLong(minPriceText)

                            val maxPriceValue = java.lang.Long.parseLong(maxPriceText!!)

                            // Example with limits 100 to 5000: typing 50 shows the min error, and
                            // updatePriceFilter then stores 100 as the min key.
                            if (minPriceValue < minRangeValue || minPriceValue > maxRangeValue) {

                                minPriceError.text = context.getString(R.string.adapter_filter_adapter_min_price)

                            } else {

                                minPriceError.text = null
                            }

                            if (maxPriceValue < minRangeValue || maxPriceValue > maxRangeValue) {

                                maxPriceError.text = context.getString(R.string.adapter_filter_adapter_max_price)

                            } else {

                                maxPriceError.text = null
                            }

                            updatePriceFilter(filter, minRangeValue, maxRangeValue, minPriceValue.toLong(), maxPriceValue.toLong(), priceSeekBar)
                        }

                    })

                    // Same steps as the min watcher, so editing either field rechecks both bounds.
                    maxPriceET.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                        }

                        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                        }

                        override fun afterTextChanged(editable: Editable) {

                            val minPriceText = minPriceET.text.toString()

                            val maxPriceText = maxPriceET.text.toString()

                            if (minPriceText.length == 0 || maxPriceText!!.length == 0) {
                                return
                            }

                            val minPriceValue = java.lang.Long.parseLong(minPriceText)

                            val maxPriceValue = java.lang.Long.parseLong(maxPriceText)

                            if (minPriceValue < minRangeValue || minPriceValue > maxRangeValue) {

                                minPriceError.text = context.getString(R.string.adapter_filter_adapter_min_price)

                            } else {

                                minPriceError.text = null
                            }

                            if (maxPriceValue < minRangeValue || maxPriceValue > maxRangeValue) {

                                maxPriceError.text = context.getString(R.string.adapter_filter_adapter_max_price)
                            } else {

                                maxPriceError.text = null
                            }

                            updatePriceFilter(filter, minRangeValue, maxRangeValue, minPriceValue, maxPriceValue, priceSeekBar)
                        }

                    })

                    // setText on both fields fires both watchers, which also call
                    // updatePriceFilter with the bar. This direct call passes null so it pushes
                    // nothing back to the bar being dragged.
                    priceSeekBar.setOnRangeSeekBarChangeListener { bar, minValue, maxValue ->
                        minPriceET.setText(minValue.toString())
                        maxPriceET.setText(maxValue.toString())
                        updatePriceFilter(filter, minRangeValue, maxRangeValue, minValue, maxValue, null)
                    }
                }
            } catch (e: Exception) {
                // Parse failures and missing views end here; the page still gets its apply and
                // clear buttons below.
                Log.e(TAG, e.localizedMessage, e)
            }



            val applyView = priceFilterView.findViewById<View>(R.id.applyTV)
            val clearView = priceFilterView.findViewById<View>(R.id.clearTV)
            // The filter travels in the view tag so the shared onClick knows which filter a button
            // belongs to.
            applyView.tag = filter
            applyView.setOnClickListener(this)
            clearView.tag = filter
            clearView.setOnClickListener(this)

            view = priceFilterView

        } else if (filter.hasGroupInfo()) {

            // Grouped filters treat groupInfo entries as sub-tabs whose key matches a tag's
            // groupId; the list shows only the tags of the selected sub-tab.
            val tabsFilterView = this.inflater.inflate(R.layout.fragment_tabs_filter, container, false)

            val tabsRecyclerView = tabsFilterView.findViewById<RecyclerView>(R.id.tabsRecyclerView)

            tabsRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Set by the loops below and read when the tag list is first filled.
            var selectedSubTab : FilterTag? = null

            val tags = filter.tags
            // The first selected tag decides which sub-tab opens, so coming back to the page shows
            // the group of the earlier choice.
            val selectedTag = tags?.firstOrNull { it?.isSelected == true }

            val groupInfo = filter.groupInfo
            if (selectedTag != null) {
                groupInfo?.forEach { groupInfoTag ->
                    val groupKey = groupInfoTag?.key ?: 0L
                    // Keys of 0 or null never match, so a selected tag with groupId 0 leaves every
                    // sub-tab unselected and selectedSubTab null, and the list below starts empty.
                    if (groupKey > 0 && groupInfoTag?.key == selectedTag.groupId) {
                        groupInfoTag?.isSelected = true
                        selectedSubTab = groupInfoTag
                    } else {
                        groupInfoTag?.isSelected = false
                    }
                }
            } else {
                // With nothing selected the first sub-tab becomes the chosen one; an empty or null
                // groupInfo leaves selectedSubTab null.
                groupInfo?.forEachIndexed { index, filterTag ->
                    if (index == 0) {
                        filterTag?.isSelected =  true
                        selectedSubTab = filterTag
                    } else {
                        filterTag?.isSelected = false
                    }
                }
            }

            // One list instance shared by both parts: the list adapter holds it, and the sub-tab
            // listener clears and refills it before notifying, so the list switches to the new
            // group's tags.
            val selectedTags = ArrayList<FilterTag>()
            val filterTagSelectedAdapter = FilterTagSelectedAdapter(context, selectedTags, isSortByOrMaterialFilter)
            val filterSubTabsAdapter = FilterSubTabsAdapter(context, groupInfo as ArrayList<FilterTag>?)
            filterSubTabsAdapter.listener = object : FilterSubTabsAdapter.FilterSubTabActionListener {
                // On a sub-tab change, tags of other groups are deselected, so only one group's
                // picks survive; a sub-tab key of 0 or null deselects every tag and leaves the
                // list empty.
                override fun onFilterSubTabSelected(filterTag: FilterTag?) {

                    if (filterTag == null) return
                    selectedTags.clear()

                    val list = filter.tags
                    if (list != null && list.isNotEmpty()) {
                        for (i in list.indices) {

                            val candidateTag = list[i]
                            val groupKey = filterTag.key ?: 0L
                            if (groupKey != 0L && candidateTag?.groupId  == filterTag.key) {
                                selectedTags.add(candidateTag)
                            } else {
                                candidateTag?.isSelected = false
                            }
                        }
                    }
                    filterTagSelectedAdapter.notifyDataSetChanged()
                }
            }
            tabsRecyclerView?.adapter = filterSubTabsAdapter
            // The first fill follows the same rule for the sub-tab chosen above; when
            // selectedSubTab is null every tag is deselected.
            val list = filter.tags
            if (list != null && list.isNotEmpty()) {
                for (i in list.indices) {

                    val filterTag = list[i]
                    val groupKey = selectedSubTab?.key ?: 0L
                    if (selectedSubTab?.isSelected == true && groupKey != 0L && filterTag?.groupId  == selectedSubTab?.key) {
                        selectedTags.add(filterTag!!)
                    } else {
                        filterTag?.isSelected = false
                    }
                }
            }
            val autoLoadRecyclerView = tabsFilterView.findViewById<AutoLoadRecyclerView>(R.id.recyclerView)
            autoLoadRecyclerView?.setScrollingEnabled(false)
            autoLoadRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            autoLoadRecyclerView?.adapter = filterTagSelectedAdapter

            // Safe calls here mean a layout without these ids simply gets no button handlers.
            val applyView = tabsFilterView.findViewById<View>(R.id.applyTV)
            val clearView = tabsFilterView.findViewById<View>(R.id.clearTV)
            applyView?.tag = filter
            applyView?.setOnClickListener(this)
            clearView?.tag = filter
            clearView?.setOnClickListener(this)

            view = tabsFilterView

        } else {

            // Plain filters list every tag; the adapter gets the filter's own tag list, so tag
            // changes it makes land on the filter.
            val tagsFilterView = this.inflater.inflate(R.layout.fragment_filter, container, false)

            var selectedTags = filter.tags
            // A null tag list is replaced by an empty local list for the adapter only; filter.tags
            // itself stays null.
            if (selectedTags == null) {
                selectedTags = ArrayList()
            }

            val filterTagSelectedAdapter = FilterTagSelectedAdapter(context, selectedTags as List<FilterTag>, isSortByOrMaterialFilter)

            val autoLoadRecyclerView = tagsFilterView.findViewById<AutoLoadRecyclerView>(R.id.recyclerView)

            autoLoadRecyclerView.setScrollingEnabled(false)

            autoLoadRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            autoLoadRecyclerView.adapter = filterTagSelectedAdapter

            val applyView = tagsFilterView.findViewById<View>(R.id.applyTV)
            val clearView = tagsFilterView.findViewById<View>(R.id.clearTV)

            applyView.tag = filter

            applyView.setOnClickListener(this)

            clearView.tag = filter

            clearView.setOnClickListener(this)

            view = tagsFilterView
        }

        // The page must be added to the container here, and the same view is returned as the key
        // that isViewFromObject compares.
        container.addView(view)

        return view
    }


    override fun onClick(v: View) {

        // Clear deselects the filter's tags, sets price keys back to their limits, rebuilds the
        // pages, then reports the filter through onApplyFilter.
        if (v.id == R.id.clearTV && v.tag is GenericFilter) {

            val genericFilter = v.tag as GenericFilter

            resetFilter(genericFilter, true)

            if (this.filterCallback != null) {

                this.filterCallback!!.onApplyFilter(genericFilter)
            }
        }

        if (v.id == R.id.applyTV && v.tag is GenericFilter) {

            val genericFilter = v.tag as GenericFilter

            val filterName = if (genericFilter.name != null) genericFilter.name!!.lowercase(Locale.getDefault()) else null

            // Price bounds are checked before applying; a failed check shows a toast and returns
            // with no callback. Example with limits 100 to 5000: min 6000 or min 200 with max 150
            // shows the min message, and max 6000 shows the max message.
            if ("price".equals(filterName, ignoreCase = true)) {

                // A missing tag, a null value or text that is not a number throws here; the catch
                // swallows it and the filter is applied without the checks.
                try {

                    val tags = genericFilter.tags

                    val minTag = if (tags != null) tags!![0] else null

                    val maxTag = if (genericFilter.tags != null) genericFilter.tags!![1] else null

                    // For a null value the empty string makes parseLong throw, which goes to the
                    // catch below.
                    val minRangeValue = java.lang.Long.parseLong(if (minTag!!.value != null) minTag!!.value else "")

                    val maxRangeValue = java.lang.Long.parseLong(if (maxTag!!.value != null) maxTag!!.value else "")

                    val minKey = minTag!!.key

                    val maxKey = maxTag!!.key

                    if (minKey < minRangeValue) {

                        Toast.makeText(context, context.getString(R.string.adapter_filter_adapter_valid_min_error), Toast.LENGTH_SHORT).show()

                        return  //Invalid
                    }
                    if (minKey > maxRangeValue || minKey > maxKey) {

                        Toast.makeText(context, context.getString(R.string.adapter_filter_adapter_valid_min_error), Toast.LENGTH_SHORT).show()

                        return  //Invalid
                    }
                    if (maxKey < minRangeValue || maxKey > maxRangeValue) {

                        Toast.makeText(context, context.getString(R.string.adapter_filter_adapter_valid_max_price), Toast.LENGTH_SHORT).show()

                        return  //Invalid
                    }

                } catch (e: Exception) {
                    //Ignored
                }

            }

            if (this.filterCallback != null) {

                this.filterCallback!!.onApplyFilter(genericFilter)
            }
        }
    }


    /**
     * Clears every tag's selection. For a price filter each key is also set back to its own limit,
     * so with values "100" and "5000" the keys become 100 and 5000 and updatePriceFilter sees the
     * full range.
     */
    private fun resetFilter(genericFilter: GenericFilter?, notifyDataSetChanged: Boolean) {

        if (genericFilter == null) return

        val tags = genericFilter!!.tags

        if (tags != null) {

            val tagsSize = tags!!.size

            for (i in 0 until tagsSize) {

                val filterTag = tags!![i]

                if (filterTag != null) {
                    filterTag!!.isSelected = false
                }

                // Recomputed for each tag, with the same result every time.
                val filterName = if (genericFilter!!.name != null) genericFilter!!.name!!.lowercase(Locale.getDefault()) else null

                if ("price".equals(filterName, ignoreCase = true) && filterTag != null) {

                    try {

                        filterTag!!.key = java.lang.Long.parseLong(if (filterTag!!.value != null) filterTag!!.value else "")

                    } catch (e: Exception) {

                    }

                }
            }
        }

        // resetAllFilters passes false and notifies once after its loop instead of once per
        // filter.
        if (notifyDataSetChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Resets every filter and rebuilds all pages once; no callback is called.
     */
    fun resetAllFilters() {

        val size = this.list.size

        for (i in 0 until size) {

            val genericFilter = this.list[i]

            resetFilter(genericFilter, false)
        }

        notifyDataSetChanged()
    }

    /**
     * Clamps each bound into the range on its own, writes them as the keys of tags 0 and 1, and
     * selects both tags unless the full range is chosen. Example with range 100 to 5000: input 50
     * to 2000 stores 100 and 2000 and selects both; 100 to 5000 stores the limits and deselects
     * both, so the filter counts as inactive. A min above the max is stored as given; onClick
     * rejects it at apply time.
     */
    fun updatePriceFilter(filter: GenericFilter?, minRange: Long, maxRange: Long, minValue: Long,
                          maxValue: Long, priceSeekBar: RangeSeekBar<Long>?) {
        var selectedMin = minValue
        var selectedMax = maxValue
        try {
            // Fewer than two tags throws an index exception, which the catch logs.
            val tags = filter?.tags ?: return
            val minTag = tags[0]
            val maxTag = tags[1]


            // The bar first gets the raw values, then the clamped values set below replace them.
            if (priceSeekBar != null) {
                priceSeekBar.setSelectedMinValue(selectedMin)
                priceSeekBar.setSelectedMaxValue(selectedMax)
            }

            if (selectedMin < minRange || selectedMin > maxRange) {
                minTag?.key = minRange
                priceSeekBar?.setSelectedMinValue(minRange)
                selectedMin = minRange
            } else {
                minTag?.key = selectedMin
                priceSeekBar?.setSelectedMinValue(selectedMin)
            }
            if (selectedMax < minRange || selectedMax > maxRange) {
                maxTag?.key = maxRange
                priceSeekBar?.setSelectedMaxValue(maxRange)
                selectedMax = maxRange
            } else {
                maxTag?.key = selectedMax
                priceSeekBar?.setSelectedMaxValue(selectedMax)
            }

            if (minRange == selectedMin && maxRange == selectedMax) {

                minTag?.isSelected = false

                maxTag?.isSelected = false

            } else {

                minTag?.isSelected = true

                maxTag?.isSelected = true
            }

        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }

    }

    companion object {
        /**
         * Log tag for the error logs in instantiateItem and updatePriceFilter.
         */
        private val TAG = FilterViewPagerAdapter::class.java.simpleName
    }

    /**
     * onApplyFilter receives the filter from both the apply and the clear buttons.
     */
    interface FilterCallback {

        fun onApplyFilter(genericFilter: GenericFilter?)

        fun onClearFilter(genericFilter: GenericFilter?)
    }
}
