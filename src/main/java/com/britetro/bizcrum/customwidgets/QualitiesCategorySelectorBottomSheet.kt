/*
 * A bottom sheet for picking qualities in three levels: one of two super-category tabs (cat1Tv,
 * cat2Tv), then a main category in a horizontal list, then one group category in a vertical list.
 * onCreateView starts the load through getQualitiesFilter, and loadQualitiesFilter caches both
 * category lists, titles the tabs and restores the earlier picks from the viewmodel. The adapters
 * call back into onQualitiesSelected and onItemChecked, which write the child and sub-child picks
 * to the viewmodel and keep the chosen id in intList. setTextSelected restyles a tab and rebuilds
 * the lists when tabs switch. Apply stores the parent category, hands intList to the listener and
 * closes; Clear only notifies and closes.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.ProductFilterSortByAdapter
import com.britetro.bizcrum.api.models.qualities.MainCategoriesItem
import com.britetro.bizcrum.databinding.BottomsheetQualitiesCategoryBinding
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.viewmodels.QualitiesViewModel

/**
 * type (0 when null) and sellerType are only passed to the filter request; the viewmodel carries
 * the parent, child and sub-child picks, which are read on load and written on each pick, so the
 * selection survives between openings only when callers pass the same viewmodel.
 */
class QualitiesCategorySelectorBottomSheet(val type: Int? = null, val sellerType: String = "", val viewmodel: QualitiesViewModel = QualitiesViewModel()) : BottomSheetDialogFragment(), PLPTopOnPageFiltersAdapter.QualitiesSelectedListener, ProductFilterSortByAdapter.QualitiesDetailsAdapterListener {

    lateinit var binding: BottomsheetQualitiesCategoryBinding
    /**
     * Copies of the last response's lists; they stay null until the first response with that list
     * arrives.
     */
    private var footwearCatList: ArrayList<MainCategoriesItem?>? = null
    private var apparelsCatList: ArrayList<MainCategoriesItem?>? = null
    /**
     * true means the first tab is active and false the second; it is null only until onCreateView
     * sets it.
     */
    private var isFootwearSelected: Boolean? = null

    /**
     * Holds at most one group id, because every add is preceded by clear().
     */
    private val intList = ArrayList<Int>()

    private var listener: QualitiesCategorySelectorListener? = null

    /**
     * Besides the enable state, the alpha drops to 0.5 so a disabled button looks dimmed.
     */
    private fun disableButton(isDisabled: Boolean, button: Button) {
        if (isDisabled) {
            button.disableButton()
            button.setAlpha(0.5f)
        } else {
            button.enableButton()
            button.setAlpha(1f)
        }
    }

    /**
     * Without a connection only the dialog is shown, and the sheet stays open with empty lists.
     */
    private fun getQualitiesFilter() {
        if (Methods.isInternetConnected(requireContext())) {
            loadQualitiesFilter()
        } else
            Methods.noInternetDialog(requireContext())
    }

    private fun loadQualitiesFilter() {
        binding.progressBar.visibility = View.VISIBLE
        // Each result from the filter observer also registers an observer on the API status; an
        // error status closes the sheet.
        viewmodel.getQualitiesFilterObserver(type ?: 0, sellerType).observe(viewLifecycleOwner) {
            viewmodel.getApiStatus().observe(viewLifecycleOwner) { status ->
                when (status) {
                    viewmodel.STATUS_ERROR -> { dismiss() }
                    viewmodel.STATUS_LOADING -> { binding.progressBar.visibility = View.VISIBLE }
                    viewmodel.STATUS_DONE -> {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }

            // The first member feeds cat1Tv and footwearCatList, and the second feeds cat2Tv and
            // apparelsCatList.
            val jsonMember1 = it.data?.jsonMember1
            val jsonMember2 = it.data?.jsonMember2

            val footWearList = jsonMember1?.mainCategories
            val footWearTitle = jsonMember1?.superCategoryName
            val apparelsTitle = jsonMember2?.superCategoryName
            val apparelsList = jsonMember2?.mainCategories

            // A list is replaced only when the response has it, so a missing list keeps its
            // earlier copy.
            if (footWearList != null) footwearCatList = ArrayList(footWearList)
            if (apparelsList != null) apparelsCatList = ArrayList(apparelsList)

            // A tab whose title is null or empty is hidden.
            if (footWearTitle.isNullOrEmpty())
                binding.cat1Tv.hideIt()
            else {
                binding.cat1Tv.showIt()
                binding.cat1Tv.setText(footWearTitle)
            }

            if (apparelsTitle.isNullOrEmpty())
                binding.cat2Tv.hideIt()
            else {
                binding.cat2Tv.showIt()
                binding.cat2Tv.setText(apparelsTitle)
            }

            binding.qualitiesRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The comparison ignores case, so "apparels" also picks apparelsCatList; any other
            // value falls back to footwearCatList.
            var list = if (viewmodel.getSelectedParentCatValue().equals("Apparels", true)) apparelsCatList else footwearCatList

            // Restores the earlier pick: the main category whose name equals selectedChildCat is
            // marked, its groups are marked by selectedSubChildCat, and its groups are shown. For
            // example, with selectedChildCat "B" and items "A" and "B", only "B" is marked. An
            // empty name never matches, so an empty selectedChildCat leaves everything unmarked
            // and the group list unset.
            list?.forEach { model ->
                if (model != null && model.mainCategoryName.isNullOrEmpty().not() && model.mainCategoryName == viewmodel.selectedChildCat.value) {
                    model.isSelected = true
                    model.groupCategories?.forEach { level3 ->
                        level3?.isSelected = level3.groupCategoryName.isNullOrEmpty().not() && level3.groupCategoryName == viewmodel.selectedSubChildCat.value
                    }
                    val adapter = ProductFilterSortByAdapter(requireContext(), model, null)
                    adapter.qualityListener = this
                    binding.qualitiesCategoriesRv.visibility = View.VISIBLE
                    binding.qualitiesCategoriesRv.layoutManager = LinearLayoutManager(requireContext())
                    binding.qualitiesCategoriesRv.adapter = adapter
                } else {
                    model?.isSelected = false
                }
            }

            // Null entries are dropped only for the adapter; the cached list keeps them.
            val adapter = PLPTopOnPageFiltersAdapter(requireContext(), list?.filterNotNull())
            adapter.setQualitiesListener(this)
            binding.qualitiesRv.adapter = adapter
        }
    }

    /**
     * Callers receive the result here; onApplyButtonClicked gets the contents of intList, which is
     * empty if no group is checked.
     */
    interface QualitiesCategorySelectorListener {
        fun onApplyButtonClicked(list: List<Int>)
        fun onClearButtonClicked()
    }

    fun setListener(listener: QualitiesCategorySelectorListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // onCreateDialog runs after this and sets isCancelable to true, so the sheet still ends up
        // cancelable.
        isCancelable = false
        // Re-created by the system, the sheet has lost its constructor values and listener, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // When shown, the sheet opens fully expanded, skips the collapsed state and can't be
        // dragged away.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.behavior
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.skipCollapsed = true
            bottomSheet.isHideable = false
        }
        isCancelable = true
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_qualities_category, container, false)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The load finishes asynchronously, and the observer can't deliver before the view
        // lifecycle starts.
        getQualitiesFilter()
        binding.closeIv.setOnClickListener { dismiss() }
        // Apply stays disabled until a sub-child category is known.
        if (viewmodel.selectedSubChildCat.value.isNullOrEmpty()) disableButton(true, binding.applyBtn)
        else disableButton(false, binding.applyBtn)

        // On a first creation both lists are still null here, so these calls only style the tabs;
        // the list is built when the response arrives.
        if (viewmodel.getSelectedParentCatValue().equals("Apparels", true)) {
            isFootwearSelected = false
            setTextSelected(binding.cat1Tv, false, null)
            setTextSelected(binding.cat2Tv, true, apparelsCatList)
        } else {
            isFootwearSelected = true
            setTextSelected(binding.cat1Tv, true, footwearCatList)
            setTextSelected(binding.cat2Tv, false, null)
        }

        // Clicking the tab that is already active does nothing; switching passes that tab's list,
        // which resets the child pick and rebuilds the lists.
        binding.cat1Tv.setOnClickListener { if (isFootwearSelected != true) {
            setTextSelected(binding.cat1Tv, true, footwearCatList)
            setTextSelected(binding.cat2Tv, false, null)
            isFootwearSelected = true
        } }
        binding.cat2Tv.setOnClickListener { if (isFootwearSelected == true) {
            setTextSelected(binding.cat1Tv, false, null)
            setTextSelected(binding.cat2Tv, true, apparelsCatList)
            isFootwearSelected = false
        } }
        // The parent category is taken from the active tab, not from the tab the group came from.
        binding.applyBtn.setOnClickListener { viewmodel.setSelectedParentCat(if (isFootwearSelected == true) "Footwear" else "Apparels")
            listener?.onApplyButtonClicked(intList)
            dismiss()
        }
        // Clear doesn't reset the viewmodel's picks here; that is left to the listener.
        binding.clearBtn.setOnClickListener { listener?.onClearButtonClicked()
            dismiss()
        }

        return binding.root
    }

    /**
     * Checking a group replaces the held id and unchecking empties it; in both cases Apply is
     * enabled, so Apply can send an empty list.
     */
    override fun onItemChecked(id: Int, isChecked: Boolean, name: String) {
        if (isChecked) {
            viewmodel.setSelectedSubChildCat(name)
            intList.clear()
            intList.add(id)
        } else {
            viewmodel.setSelectedSubChildCat("")
            intList.clear()
        }
        disableButton(false, binding.applyBtn)
    }

    override fun onQualitiesSelected(item: MainCategoriesItem) {
        // Choosing a new main category discards the previous group pick and id before the groups
        // are marked.
        viewmodel.setSelectedSubChildCat("")
        intList.clear()
        item.groupCategories?.forEach { level3 ->
            if (level3 != null && level3.groupCategoryName.isNullOrEmpty().not() && level3.groupCategoryName == viewmodel.selectedSubChildCat.value)
                level3.isSelected = true
        }
        // This loop assigns every group's flag, so its result overrides whatever the loop above
        // set.
        item.groupCategories?.forEach { level3 ->
            level3?.isSelected = level3.groupCategoryName.isNullOrEmpty().not() && level3.groupCategoryName == viewmodel.selectedSubChildCat.value
        }
        val adapter = ProductFilterSortByAdapter(requireContext(), item, null)
        adapter.qualityListener = this
        binding.qualitiesCategoriesRv.visibility = View.VISIBLE
        binding.qualitiesCategoriesRv.layoutManager = LinearLayoutManager(requireContext())
        binding.qualitiesCategoriesRv.adapter = adapter
        // The child pick is stored after the group list is built; a null name is stored as an
        // empty string.
        viewmodel.setSelectedChildCat(item.mainCategoryName ?: "")
    }

    /**
     * Styles a tab as active or inactive. When a list is given, it also resets the child pick and
     * rebuilds the main-category list for that tab.
     */
    private fun setTextSelected(textView: TextView, selected: Boolean, list: ArrayList<MainCategoriesItem?>?) {
        if (selected) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            textView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        } else {
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.appBlack))
            textView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.appLightGrey))
        }

        if (list != null) {
            // With selectedChildCat set to "", no item can match in the loop below, because empty
            // names are excluded; every main category is therefore unmarked and none is restored.
            viewmodel.selectedChildCat.value = ""
            binding.qualitiesRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            list.forEach { model ->
                if (model != null && model.mainCategoryName.isNullOrEmpty().not() && model.mainCategoryName == viewmodel.selectedChildCat.value) {
                    model.isSelected = true
                    model.groupCategories?.forEach { level3 ->
                        level3?.isSelected = level3.groupCategoryName.isNullOrEmpty().not() && level3.groupCategoryName == viewmodel.selectedSubChildCat.value
                    }
                    val adapter = ProductFilterSortByAdapter(requireContext(), model, null)
                    adapter.qualityListener = this
                    binding.qualitiesCategoriesRv.visibility = View.VISIBLE
                    binding.qualitiesCategoriesRv.layoutManager = LinearLayoutManager(requireContext())
                    binding.qualitiesCategoriesRv.adapter = adapter
                } else {
                    model?.isSelected = false
                }
            }
            val adapter = PLPTopOnPageFiltersAdapter(requireContext(), list.filterNotNull())
            adapter.setQualitiesListener(this)
            binding.qualitiesRv.adapter = adapter
            // Clears the group list left over from the other tab, so no groups show until a main
            // category is picked.
            binding.qualitiesCategoriesRv.adapter = null
        }
    }
}
