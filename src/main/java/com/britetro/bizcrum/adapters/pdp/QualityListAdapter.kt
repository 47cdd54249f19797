/*
 * Shows selectable quality tiers as cards, styling each card by its display name and forwarding
 * taps to a QualityCallbacks listener. A tap on either the card or the action text runs
 * performClick. That method reports the new selection, reports the formerly selected item when it
 * differs, stores the new position and rebinds the rows. The listener is set through setCallBack
 * or the public field and may be null, in which case taps only move the selection.
 */
package com.britetro.bizcrum.adapters.pdp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.productDetail.MoreQualitySimilarDesignResponse

@StabilityInferred(parameters = 0)
class QualityListAdapter(
    private val context: Context,
    private val sampleList: List<MoreQualitySimilarDesignResponse.MoreQualitySimilarDesign.Quality>?,
    private var previousSelectedPosition: Int = 0
) : RecyclerView.Adapter<QualityListAdapter.QualityViewHolder>() {

    var categoryItemTapListener: QualityCallbacks? = null

    /**
     * Example: with previousSelectedPosition 0, tapping row 2 calls onQualitySelected(2, item2),
     * then onPreviousSelectedQualityFilter(2, item0), and stores 2; tapping row 2 again calls only
     * onQualitySelected.
     */
    private fun performClick(
        pos: Int,
        item: MoreQualitySimilarDesignResponse.MoreQualitySimilarDesign.Quality?
    ) {
        categoryItemTapListener?.onQualitySelected(pos, item)
        // The range check skips the previous-item callback when the stored position is negative or
        // past the list end, e.g. -1 passed to the constructor.
        if (previousSelectedPosition != pos && previousSelectedPosition in 0 until (sampleList?.size ?: 0)) {
            categoryItemTapListener?.onPreviousSelectedQualityFilter(pos, sampleList?.get(previousSelectedPosition))
        }
        previousSelectedPosition = pos
        // A full refresh rebinds the rows, which also renews the index each click listener
        // captured.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sampleList?.size ?: 0
    }

    /**
     * A null list entry or id maps to 0; RecyclerView uses this only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return sampleList?.get(position)?.id ?: 0
    }


    fun setCallBack(callback: QualityCallbacks) {
        this.categoryItemTapListener = callback
    }

    override fun onBindViewHolder(viewHolder: QualityViewHolder, index: Int) {
        val item = sampleList?.get(index)
        if (item == null) return
        // Only these four names set colors and drawables; any other name, or a null one, leaves
        // the card as the holder's last bind styled it.
        item.displayName?.let {
            when (it) {
                "Medium" -> {
                    viewHolder.cardLayout?.setCardBackgroundColor(context.resources.getColor(R.color.mediumColor))
                    viewHolder.imageIVBG?.setBackgroundResource(R.drawable.medium)
                    viewHolder.imageIV?.setBackgroundResource(R.drawable.medium_icon)
                }

                "Base" -> {
                    viewHolder.cardLayout?.setCardBackgroundColor(context.resources.getColor(R.color.baseColor))
                    viewHolder.imageIVBG?.setBackgroundResource(R.drawable.base)
                    viewHolder.imageIV?.setBackgroundResource(R.drawable.base_icon)
                }

                "High" -> {
                    viewHolder.cardLayout?.setCardBackgroundColor(context.resources.getColor(R.color.highColor))
                    viewHolder.imageIVBG?.setBackgroundResource(R.drawable.high)
                    viewHolder.imageIV?.setBackgroundResource(R.drawable.high_icon)
                }

                "Premium" -> {
                    viewHolder.cardLayout?.setCardBackgroundColor(context.resources.getColor(R.color.premiumColor))
                    viewHolder.imageIVBG?.setBackgroundResource(R.drawable.premium)
                    viewHolder.imageIV?.setBackgroundResource(R.drawable.premium_icon)
                }


            }
        }
        viewHolder.title.text = item.displayName
        viewHolder.subTitle.text = item.totalCountText
        // The title color is reset on every bind regardless of selection.
        viewHolder.title.setTextColor(context.resources.getColor(R.color.appTextColor_op_90))

        viewHolder.actionLayout?.let { it ->
            it.setOnClickListener {
                performClick(index, item)
            }
            it.tag = item
        }

        viewHolder.cardLayout?.let { it ->
            it.setOnClickListener {
                performClick(index, item)
            }
        }
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): QualityViewHolder {
        val mView =
            LayoutInflater.from(paramViewGroup.context).inflate(R.layout.more_quality_in_similar_design_item, paramViewGroup, false)
        return QualityViewHolder(mView)
    }

    interface QualityCallbacks {
        fun onQualitySelected(
            currentPos: Int,
            item: MoreQualitySimilarDesignResponse.MoreQualitySimilarDesign.Quality?
        )

        /**
         * Here pos is the newly selected position, not the previous one; only the item argument
         * refers to the earlier selection.
         */
        fun onPreviousSelectedQualityFilter(pos:Int, genericFilter: MoreQualitySimilarDesignResponse.MoreQualitySimilarDesign.Quality?)
    }

    /**
     * Title and subtitle are required views; the other four are nullable and used only through
     * safe calls, so a layout may omit them.
     */
    @StabilityInferred(parameters = 0)
    class QualityViewHolder(var view: View) :
        RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.titleTV)
        var subTitle: TextView = view.findViewById(R.id.subTitleTV)
        val actionLayout: TextView? = view.findViewById(R.id.viewAllTV)
        val cardLayout: CardView? = view.findViewById(R.id.cardLayout)
        val imageIVBG: ImageView? = view.findViewById(R.id.imageIVBG)
        val imageIV: ImageView? = view.findViewById(R.id.imageIV)
    }
}
