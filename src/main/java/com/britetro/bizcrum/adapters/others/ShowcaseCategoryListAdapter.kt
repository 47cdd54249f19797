/*
 * Shows showcase categories with an uppercased title, a subtitle, images and a badge with the
 * count of selected children. The adapter is the click listener for each row's name and action
 * layout, and each bound item is stored in the view's tag. Selection is single: a tap on an
 * unselected item selects it, clears all others, refreshes the list and notifies mListener. A
 * nonzero selectedSuperCategory given at construction picks an item by id while rows are being
 * bound.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranevik.badgetextview.BadgeTextView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ShowcaseCategoryItem
import com.britetro.bizcrum.tools.Methods
import java.util.Locale

public class ShowcaseCategoryListAdapter :
    RecyclerView.Adapter<ShowcaseCategoryListAdapter.ShowCaseItemViewHolder>, View.OnClickListener {
    private var mListener: ShowcaseHeaderItemSelectionListener? = null
    private var list: List<ShowcaseCategoryItem>? = null
    /**
     * Id of the category to preselect while binding; 0 means none is pending.
     */
    private var selectedSuperCategory: Long = 0

    private var context: Context

    /**
     * Builds the adapter with no preselected category.
     */
    constructor(paramContext: Context, sampleList: List<ShowcaseCategoryItem>?) : super() {
        context = paramContext
        list = sampleList
    }

    constructor(paramContext: Context, sampleList: List<ShowcaseCategoryItem>?,
                selectedSuperCategory: Long) : super() {
        context = paramContext
        list = sampleList
        this.selectedSuperCategory = selectedSuperCategory
    }

    override fun getItemCount() = list?.size ?: 0

    /**
     * Taps on an item that is already selected are ignored, so the listener is not told again.
     * Since isSelected is false when the toggle runs, the toggle always sets it to true. Other
     * items are cleared by identity, not by equality.
     */
    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is BaseItem) {
            if (tag.isSelected) return
            tag.isSelected = !tag.isSelected

            list?.let {
                for (item in it) {
                    if (item !== tag) item?.isSelected = false
                }
            }

            notifyDataSetChanged()
            // onBindViewHolder only tags views with ShowcaseCategoryItem instances.
            mListener?.onShowcaseHeaderItemTap(tag as ShowcaseCategoryItem)
        }
    }

    /**
     * Returns the adapter so that setting the listener can be chained onto construction.
     */
    public fun setListener(mListener: ShowcaseHeaderItemSelectionListener?): ShowcaseCategoryListAdapter {
        this.mListener = mListener
        return this
    }



    override fun onBindViewHolder(viewHolder: ShowCaseItemViewHolder, paramInt: Int) {
        val item = list?.get(paramInt)
        item?.let {
            // A null title is left as null.
            viewHolder.categoryNameTV.text = if (it.title != null) it.title?.uppercase(Locale.getDefault()) else it.title
            viewHolder.categoryNameTV.setOnClickListener(this)
            viewHolder.categoryNameTV.tag = it

            Methods.validateAndSetText(viewHolder.subTitleTV, it.subTitle, true, true)

            // A preselected super category is applied once, on its first bind
            if(selectedSuperCategory != 0L){
                // For example, if selectedSuperCategory is 5 and items with ids 3, 5 and 7 are
                // bound in that order: 3 is deselected, 5 is selected and reported, and the field
                // resets to 0, so 7 keeps its own flag.
                if(it.id == selectedSuperCategory){
                    it.isSelected = true
                    mListener?.onShowcaseHeaderItemTap(it)
                    selectedSuperCategory = 0L
                } else{
                    it.isSelected = false
                }
            }

            if (it.isSelected) {
                viewHolder.bottomIndicator.visibility = View.VISIBLE
                viewHolder.selectionOverlayView.setBackgroundResource(R.drawable.entity_item_active_rounded_border)
            } else {
                // INVISIBLE keeps the indicator's space, so the row layout stays the same between
                // selected and unselected states.
                viewHolder.bottomIndicator.visibility = View.INVISIBLE

                // Resource 0 removes the highlight border.
                viewHolder.selectionOverlayView.setBackgroundResource(0)
            }

            viewHolder.actionLayout.setOnClickListener(this)
            viewHolder.actionLayout.tag = it


            // The badge shows how many items findSelected returns. It is hidden and reset to 0
            // when there is no child list or nothing is selected.
            if (it.hasChildList()) {
                val findSelected = it.findSelected()
                if (!findSelected.isNullOrEmpty()) {
                    viewHolder.alertCountTV.visibility = View.VISIBLE
                    viewHolder.alertCountTV.badgeCount = findSelected.size
                } else {
                    viewHolder.alertCountTV.badgeCount = 0
                    viewHolder.alertCountTV.visibility = View.GONE
                }
            } else {
                viewHolder.alertCountTV.badgeCount = 0
                viewHolder.alertCountTV.visibility = View.GONE
            }


            // Both image views are looked up as nullable, so layouts without them skip loading.
            // The background image gets rounded corners of the dimen_8 radius on all sides, and
            // the same drawable serves as placeholder and error image.
            viewHolder.backgroundImageView?.let {
                var mDefaultImageCornerRadius = context.resources.getDimension(R.dimen.dimen_8).toInt()

                Glide.with(context)
                    .load(item.bgImgUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCornersTransformation(
                                mDefaultImageCornerRadius, 0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                    .into(it)
            }

            // The icon uses the same placeholder and error image, but without the rounded-corner
            // transform.
            viewHolder.imageIV?.let {

                var mDefaultImageCornerRadius = context.resources.getDimension(R.dimen.dimen_8).toInt()

                Glide.with(context)
                    .load(item.iconUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                    .into(it)
            }

        }
    }

    /**
     * The holder receives the adapter's stored context, not the parent's.
     */
    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): ShowCaseItemViewHolder {
        var mContext = context
        var view = LayoutInflater.from(paramViewGroup.context)
            .inflate(R.layout.showcase_category_adapter_single_item, paramViewGroup, false)
        return ShowCaseItemViewHolder(mContext, view)
    }


    /**
     * Caches the row's views once per holder; imageIV and backgroundImageView stay null when the
     * layout lacks them.
     */
    class ShowCaseItemViewHolder(context: Context?, var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var categoryNameTV: TextView = view.findViewById(R.id.categoryNameTV)
        var subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
        var imageIV: ImageView? = view.findViewById<ImageView>(R.id.imageIV)
        val backgroundImageView: ImageView? = view.findViewById<ImageView>(R.id.backgroundImageView)
        val actionLayout: View = view.findViewById(R.id.actionLayout)
        val bottomIndicator: View = view.findViewById(R.id.bottomIndicator)
        val alertCountTV: BadgeTextView = view.findViewById(R.id.alertCountTV)
        val selectionOverlayView: View = view.findViewById(R.id.selectionOverlayView)

    }





    /**
     * Called both for user taps and for the preselected category found during binding.
     */
    public interface ShowcaseHeaderItemSelectionListener {
        fun onShowcaseHeaderItemTap(showcaseCategoryItem: ShowcaseCategoryItem?)
    }
}
