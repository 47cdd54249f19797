/*
 * Adapter for a rail of super-categories that uses vertical or horizontal row holders. On bind,
 * the row whose displayName matches the view model's selectedEntity, ignoring case, gets a visible
 * bottom line and its selected icon, and is recorded in the prev fields. A click moves the
 * selection in order: un-highlight the prev row, highlight the clicked row, persist the entity id
 * through sharedViewModel on the IO dispatcher, then notify the listener. Every bound holder is
 * also kept in listOfVhs so updateTextColors can recolor rows already on screen.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewholderSupercatHorizontalRailBinding
import com.britetro.bizcrum.databinding.ViewholderSupercatRailBinding
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.util.checkAndHideIt
import com.britetro.bizcrum.util.checkAndShowIt
import com.britetro.bizcrum.util.conditionalVisibility
import com.britetro.bizcrum.util.isValidColor
import com.britetro.bizcrum.util.vibratePhone
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import com.britetro.bizcrum.viewmodels.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * orientation equal to RecyclerView.VERTICAL makes every row a vertical holder; any other value
 * makes every row horizontal. selectedTextColor tints the label and bottom line whenever
 * isValidColor accepts it.
 */
class SuperCategoriesRailAdapter(val context: Context, val sellerType: String,
                                 val viewModel: HomeDashboardViewModel?,
                                 var list: List<HomePageEntity>?, val orientation: Int,
                                 var selectedTextColor: String, val listener: SuperCategoriesRailAdapterListener,
                                 val sharedViewModel: SharedViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holder of the currently highlighted row. It is set both while binding the matching row and
     * on each click, and later clicks read it to undo that row's highlight.
     */
    var prevVh: RecyclerView.ViewHolder? = null
    /**
     * Only the vertical path writes this. It starts at 0, so the click guard depends on prevVh
     * being non-null before the position match counts.
     */
    var prevPosition: Int = 0
    var prevEntity: HomePageEntity? = null
    /**
     * Each bind appends its holder, so a recycled holder bound several times appears several times
     * in this list.
     */
    val listOfVhs = arrayListOf<RecyclerView.ViewHolder>()
    init {
        listOfVhs.clear()
    }
    class SuperCategoriesRailVerticalViewholder(val binding: ViewholderSupercatRailBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SuperCategoriesHorizontalRailViewholder(val binding: ViewholderSupercatHorizontalRailBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Binds one vertical row and installs its click handler. The handler reads and writes the
     * adapter-wide prev fields, so only one row stays highlighted across clicks.
     */
    private fun bindVerticalViewHolder(
        holder: SuperCategoriesRailVerticalViewholder,
        position: Int,
        selectedEntity: String
    ) {
        /**
         * A null list yields a null entity, and the row then binds with a null name and null icon
         * URLs.
         */
        val entity = list?.get(position)
        listOfVhs.add(holder)
        val binding = holder.binding
        binding.superCatTv.text = entity?.displayName
        /**
         * An invalid selectedTextColor falls back to black for both the label and the underline.
         */
        if(isValidColor(selectedTextColor)) {
            binding.superCatTv.setTextColor(Color.parseColor(selectedTextColor))
            binding.bottomLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor(selectedTextColor))
        }
        else {
            binding.superCatTv.setTextColor(Color.parseColor("#000000"))
            binding.bottomLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
        }
        /**
         * The match ignores case. For example, a selectedEntity of "shoes" matches a displayName
         * of "Shoes" and shows the underline.
         */
        binding.bottomLine.conditionalVisibility(selectedEntity.equals(entity?.displayName, true))
        if (selectedEntity.equals(entity?.displayName, true)) {
            Glide.with(context).load(entity?.selectedIconUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(binding.superCatIv)
            // Recording the matching row here lets the first click on another row find and reset
            // the initially selected one.
            prevVh = holder
            prevPosition = position
            prevEntity = entity
        } else {
            Glide.with(context).load(entity?.unselectedIconUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(binding.superCatIv)
        }
        binding.mainContainer.setOnClickListener {
            // Clicking the row that is already selected does nothing. For example, if prevPosition
            // is 3 and row 3 is tapped, the handler returns before vibrating.
            if (prevVh != null && prevPosition == position)
                return@setOnClickListener
            vibratePhone(context)
            // The visual swap runs on the main thread first. The coroutine then suspends in
            // withContext, so listener.onCategorySwitched runs only after the shared view model
            // call returns.
            CoroutineScope(Dispatchers.Main).launch {
                if (prevVh != null)
                    // The previous row is reset only when it is a vertical holder; the prev
                    // fields then move to this row either way.
                    if (prevVh is SuperCategoriesRailVerticalViewholder) {
                        (prevVh as SuperCategoriesRailVerticalViewholder).binding.bottomLine.checkAndHideIt()
                        Glide.with(context).load(prevEntity?.unselectedIconUrl)
                            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                            .into((prevVh as SuperCategoriesRailVerticalViewholder).binding.superCatIv)
                    }
                prevVh = holder
                prevPosition = position
                prevEntity = entity
                binding.bottomLine.checkAndShowIt()
                Glide.with(context).load(entity?.selectedIconUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(binding.superCatIv)
                withContext(Dispatchers.IO){
                    sharedViewModel.updateDynamicHOmePageHeadersSelectedEntity(sellerType, entity?.id)
                }
                listener.onCategorySwitched(entity, position)
            }
        }
    }

    /**
     * Mirrors bindVerticalViewHolder for horizontal rows, but it tracks selection by holder and
     * entity only.
     */
    private fun bindHorizontalViewHolder(
        holder: SuperCategoriesHorizontalRailViewholder,
        position: Int,
        selectedEntity: String
    ) {
        // Like the vertical path, this reads the row's entity from the current list at bind time,
        // so the click handler uses the entity captured during this bind.
        val entity = list?.get(position)
        listOfVhs.add(holder)
        val binding = holder.binding
        binding.superCatTv.text = entity?.displayName
        if(isValidColor(selectedTextColor)) {
            binding.superCatTv.setTextColor(Color.parseColor(selectedTextColor))
            binding.bottomLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor(selectedTextColor))
        }
        else {
            binding.superCatTv.setTextColor(Color.parseColor("#000000"))
            binding.bottomLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
        }
        binding.bottomLine.conditionalVisibility(selectedEntity.equals(entity?.displayName, true))
        if (selectedEntity.equals(entity?.displayName, true)) {
            // prevPosition is left untouched here, so after a horizontal bind it keeps its earlier
            // value.
            prevVh = holder
            prevEntity = entity
            Glide.with(context).load(entity?.selectedIconUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(binding.superCatIv)
        } else {
            Glide.with(context).load(entity?.unselectedIconUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(binding.superCatIv)
        }
        binding.mainContainer.setOnClickListener {
            // The horizontal rail compares holder identity and entity, not position, and
            // bindHorizontalViewHolder never sets prevPosition.
            if (prevVh == holder && prevEntity == entity)
                return@setOnClickListener
            vibratePhone(context)
            CoroutineScope(Dispatchers.Main).launch {
                if (prevVh != null)
                    if (prevVh is SuperCategoriesHorizontalRailViewholder) {
                        (prevVh as SuperCategoriesHorizontalRailViewholder).binding.bottomLine.checkAndHideIt()
                        // The placeholder and error drawables are set directly on the Glide
                        // request instead of through RequestOptions. Both use the same icon as in
                        // the vertical path.
                        Glide.with(context).load(prevEntity?.unselectedIconUrl)
                            .placeholder(R.drawable.bijnis_icon_big)
                            .error(R.drawable.bijnis_icon_big)
                            .into((prevVh as SuperCategoriesHorizontalRailViewholder).binding.superCatIv)
                    }
                binding.bottomLine.checkAndShowIt()
                Glide.with(context).load(entity?.selectedIconUrl)
                    .placeholder(R.drawable.bijnis_icon_big).error(R.drawable.bijnis_icon_big)
                    .into(binding.superCatIv)
                // As in the vertical rail, the prev fields move to this row whether or not a
                // previous row existed.
                prevVh = holder
                prevEntity = entity
                withContext(Dispatchers.IO) {
                    sharedViewModel.updateDynamicHOmePageHeadersSelectedEntity(
                        sellerType,
                        entity?.id
                    )
                }
                listener.onCategorySwitched(entity, position)
            }
        }
    }

    /**
     * A null list shows an empty rail.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * selectedEntity is read from the view model on every bind, so rebinding after the view model
     * changes moves the initial highlight.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selectedEntity = viewModel?.selectedEntity ?: ""
        // Only the two holder types created here are handled; any other holder is left unbound.
        when (holder) {
            is SuperCategoriesRailVerticalViewholder -> {
                bindVerticalViewHolder(holder, position, selectedEntity)
            }
            is SuperCategoriesHorizontalRailViewholder -> {
                bindHorizontalViewHolder(holder, position, selectedEntity)
            }
        }
    }

    /**
     * viewType is ignored, and the constructor's orientation alone picks the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(orientation == RecyclerView.VERTICAL) {
            val binding  = ViewholderSupercatRailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SuperCategoriesRailVerticalViewholder(binding)
        }
        else{
            val binding = ViewholderSupercatHorizontalRailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SuperCategoriesHorizontalRailViewholder(binding)
        }
    }

    /**
     * Only the list reference is replaced. Rows show the new entities when they are next bound.
     */
    fun updateEntities(_list: List<HomePageEntity>?) {
        this.list = _list
    }

    /**
     * Receives the clicked entity and its adapter position after the new selection has been passed
     * to the shared view model.
     */
    interface SuperCategoriesRailAdapterListener {
        fun onCategorySwitched(entity: HomePageEntity?, position: Int)
    }

    /**
     * Only when isValidColor accepts hexCode does this replace selectedTextColor, which later
     * binds use, and repaint the label and underline of every holder in listOfVhs. Otherwise
     * nothing changes.
     */
    fun updateTextColors(hexCode: String?){
        if(isValidColor(hexCode)){
            selectedTextColor = hexCode!!
            listOfVhs.forEach { holder ->
                if(holder is SuperCategoriesRailVerticalViewholder){
                    holder.binding.superCatTv.setTextColor(Color.parseColor(hexCode))
                    holder.binding.bottomLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor(hexCode))
                }
                if(holder is SuperCategoriesHorizontalRailViewholder){
                    holder.binding.superCatTv.setTextColor(Color.parseColor(hexCode))
                    holder.binding.bottomLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor(hexCode))
                }
            }
        }
    }
}
