/*
 * Shows a list of return variants in a RecyclerView, using one of two row layouts picked by each
 * item's isCombo flag. Binding fills in the text, loads the image with Glide, and sets up the
 * pair-selection, upload, edit and remove buttons plus a numbered reasons block. Each clickable
 * view stores its ReturnVariant in its tag, so all taps reach onClick, which passes them to
 * InitiateOrEditReturnListener by view id. Combo rows also hold a nested SetSizeAdapter that calls
 * back into onViewMoreTap, which opens a dialog listing colors.
 */
package com.britetro.bizcrum.adapters.generic

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.helpers.SpacesVarinatItemDecoration
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.databinding.InitiateReturnAdapterComboSingleItemBinding
import com.britetro.bizcrum.databinding.InitiateReturnAdapterSingleItemBinding
import com.britetro.bizcrum.models.ColorInfo
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.models.ReturnVariant

class InitiateEditReturnItemAdapter(
    private val mContext: Context,
    private val list: List<ReturnVariant>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener,
    SetSizeAdapter.ColorListVisibilityControlListener {

    /**
     * Builds a fresh dialog on every call, with a vertical ColorListAdapter under the given title;
     * a null list returns early and no dialog is shown.
     */
    private fun showColorListDialog(title: String, list: List<ColorItem>?, moqUnit: String) {
        if (list == null) return
        val dialog = Dialog(mContext, R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.color_list_recycler_view_dialog_white_layout)
        val window = dialog.window
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        // Tapping outside, pressing back or pressing button1 all close the dialog; nothing is
        // reported back to the adapter.
        dialog.setCanceledOnTouchOutside(true)

        // get views
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val llm = LinearLayoutManager(mContext)
        llm.orientation = RecyclerView.VERTICAL
        rv.layoutManager = llm
        val adapter = ColorListAdapter(mContext, list as ArrayList<ColorItem>, moqUnit)
        rv.adapter = adapter
        dialog.findViewById<TextView>(R.id.titleTV).text = title
        val button = dialog.findViewById<View>(R.id.button1)
        button.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and checked in onCreateViewHolder; any code
         * other than COMBO inflates the normal layout.
         */
        private const val ITEM_VIEW_TYPE_NORMAL = 0
        private const val ITEM_VIEW_TYPE_COMBO = 1
    }

    /**
     * Gets every row tap; while it is null, onClick does nothing because each call goes through
     * the safe-call operator.
     */
    var listener: InitiateOrEditReturnListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only isCombo == 1 selects the combo layout, so 0 or any other value gets the normal row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].isCombo == 1) ITEM_VIEW_TYPE_COMBO else ITEM_VIEW_TYPE_NORMAL
    }

    /**
     * Rows are recycled, so each branch first resets button visibility, tags and listeners, then
     * turns on only what this item needs. If a reset were skipped, an old row's item could stay in
     * a tag and be sent to the listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is ReturnItemViewHolder) {
            holder.binding.selectPairSpinner.setOnClickListener(this)
            holder.binding.selectPairSpinner.tag = item
            holder.binding.titleTV.text = item.title
            holder.binding.variantColor.text = item.colorName
            holder.binding.setSizeTV.text = item.selSetSize
            // For example, totalPairs 12 and moqUnit "Pairs" give "12 Pairs".
            holder.binding.orderedPairsTV.text = "${item.totalPairs} ${item.moqUnit}"
            // The total is price times ordered pairs, placed after the currency string; skPrice
            // 250 and totalPairs 12 show 3000.
            holder.binding.totalTV.text = "${mContext.getString(R.string.rs)}${item.skPrice * item.totalPairs}"
            Glide.with(mContext)
                .load(item.defImage)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCornersTransformation(
                            4, 0, RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
                .into(holder.binding.imageIV)

            // The action buttons start hidden, with no tag or listener, so a recycled row never
            // keeps the previous item's handlers.
            holder.binding.uploadImageBT.visibility = View.GONE
            holder.binding.removeBT.visibility = View.GONE
            holder.binding.editBT.visibility = View.GONE
            holder.binding.editBT.tag = null
            holder.binding.editBT.setOnClickListener(null)
            holder.binding.removeBT.tag = null
            holder.binding.removeBT.setOnClickListener(null)

            // Zero returnPairs means nothing has been chosen yet. The spinner shows a select
            // prompt, and the upload button is visible but disabled, with no tag.
            if (item.returnPairs == 0) {
                holder.binding.selectPairSpinner.text =
                    "${mContext.getString(R.string.initiate_return_adapter_select)}${item.moqUnit}"
                holder.binding.uploadImageBT.isEnabled = false
                holder.binding.uploadImageBT.tag = null
                holder.binding.uploadImageBT.setOnClickListener(null)
                holder.binding.uploadImageBT.visibility = View.VISIBLE
            } else {
                holder.binding.selectPairSpinner.text = "${item.returnPairs} ${item.moqUnit}"
                holder.binding.uploadImageBT.isEnabled = true
                holder.binding.uploadImageBT.tag = item
                holder.binding.uploadImageBT.setOnClickListener(this)
                holder.binding.uploadImageBT.visibility = View.VISIBLE
            }

            // When images exist, this block overrides the returnPairs block above. It hides upload
            // and shows edit and remove, so these two blocks must stay in this order.
            if (item.returnImages != null && !item.returnImages.isNullOrEmpty()) {
                holder.binding.returnImagesRecyclerView.visibility = View.VISIBLE
                holder.binding.returnImagesRecyclerView.adapter =
                    ImageBlockAdapter(mContext, item.returnImages ?: arrayListOf())
                holder.binding.removeBT.visibility = View.VISIBLE
                holder.binding.editBT.visibility = View.VISIBLE
                holder.binding.uploadImageBT.visibility = View.GONE
                holder.binding.editBT.tag = item
                holder.binding.editBT.setOnClickListener(this)
                holder.binding.removeBT.tag = item
                holder.binding.removeBT.setOnClickListener(this)
            } else {
                holder.binding.returnImagesRecyclerView.visibility = View.GONE
                holder.binding.returnImagesRecyclerView.adapter = null
            }

            // Reasons are numbered by their position in the list, and null entries are skipped but
            // still use up a number. For example, [A, null, B] gives "1. A" and "3. B" on separate
            // lines.
            if (item.returnReasons != null && !item.returnReasons.isNullOrEmpty()) {
                val sb = StringBuilder()
                item.returnReasons?.forEachIndexed { index, returnReason ->
                    if (returnReason != null) {
                        sb.append(
                            "${index + 1}. ${
                                if (returnReason.isOtherReason) returnReason.remarks else returnReason.value
                            }"
                        )
                        // A line break is added only if a later non-null reason exists, so the
                        // text never ends with a blank line.
                        if (item.returnReasons?.drop(index + 1)?.any { it != null } == true) {
                            sb.append("\n")
                        }
                    }
                }
                holder.binding.reasonsTV.text = sb.toString()
                holder.binding.reasonsTV.visibility = View.VISIBLE
            } else {
                holder.binding.reasonsTV.text = null
                holder.binding.reasonsTV.visibility = View.GONE
            }

        }
        else if (holder is ReturnItemComboViewHolder) {
            holder.binding.selectPairSpinner.setOnClickListener(this)
            holder.binding.selectPairSpinner.tag = item
            holder.binding.titleTV.text = item.title
            holder.binding.variantColor.text = item.colorName
            holder.binding.setSizeTV.text = item.selSetSize
            holder.binding.orderedPairsTV.text = "${item.totalPairs} ${item.moqUnit}"
            holder.binding.totalTV.text = "${mContext.getString(R.string.rs)}${item.skPrice * item.totalPairs}"
            // for combo type
            holder.binding.setSizeTV.visibility = View.VISIBLE
            holder.binding.variantColor.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(item.defImage)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCornersTransformation(
                            4, 0, RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
                .into(holder.binding.imageIV)

            // The size grid is drawn only when sizeInfo exists and has a size list; if not, the
            // grid, description and units text are cleared and hidden.
            val sizeInfo = item.sizeInfo
            if (sizeInfo != null && sizeInfo.hasSizeList()) {
                holder.binding.descriptionTV.text = sizeInfo.description
                holder.binding.setSizeTV.visibility = View.GONE
                holder.binding.variantColor.visibility = View.GONE
                // size grid style depends on set configuration and combo flag
                val style = when {
                    item.setConfiguration == 1 && item.isCombo == 0 -> 1
                    item.setConfiguration == 1 && item.isCombo == 1 -> 3
                    item.setConfiguration == 2 && item.isCombo == 0 -> 2
                    item.setConfiguration == 2 && item.isCombo == 1 -> 4
                    else -> 1
                }
                // A new SetSizeAdapter is built on every bind and replaces the grid's previous
                // adapter.
                val sizeAdapter = SetSizeAdapter(mContext, false, false, style)
                sizeAdapter.setShowAll(true, false)
                sizeAdapter.addAll(sizeInfo.list, true, false)
                val colorInfo = item.colorInfo
                // With a color list, the nested adapter gets the count text (for example "View 5
                // colors"), the unit and the colorInfo. It needs these to call onViewMoreTap back
                // with them.
                if (colorInfo != null && colorInfo.hasColorList()) {
                    sizeAdapter.viewMoreText = "View ${colorInfo.getColorCount()} colors"
                    sizeAdapter.moqUnit = item.moqUnit
                    sizeAdapter.colorInfo = colorInfo
                } else {
                    sizeAdapter.viewMoreText = null
                    sizeAdapter.colorInfo = null
                }
                // Registering this adapter sends the nested "view more" taps to the three-argument
                // onViewMoreTap below.
                sizeAdapter.clvControlListener = this
                holder.binding.sizeRecyclerView.adapter = sizeAdapter
                holder.binding.sizeRecyclerView.visibility = View.VISIBLE
                holder.binding.totalUnitsTV.text = sizeInfo.subTitle
                holder.binding.totalUnitsTV.visibility = View.VISIBLE
            } else {
                holder.binding.descriptionTV.text = null
                holder.binding.sizeRecyclerView.adapter = null
                holder.binding.sizeRecyclerView.visibility = View.GONE
                holder.binding.totalUnitsTV.visibility = View.GONE
            }

            // Same reset-then-enable sequence as the normal row, since combo rows are recycled
            // too.
            holder.binding.uploadImageBT.visibility = View.GONE
            holder.binding.removeBT.visibility = View.GONE
            holder.binding.editBT.visibility = View.GONE
            holder.binding.editBT.tag = null
            holder.binding.editBT.setOnClickListener(null)
            holder.binding.removeBT.tag = null
            holder.binding.removeBT.setOnClickListener(null)

            if (item.returnPairs == 0) {
                holder.binding.selectPairSpinner.text =
                    "${mContext.getString(R.string.initiate_return_adapter_select)}${item.moqUnit}"
                holder.binding.uploadImageBT.isEnabled = false
                holder.binding.uploadImageBT.tag = null
                holder.binding.uploadImageBT.setOnClickListener(null)
                holder.binding.uploadImageBT.visibility = View.VISIBLE
            } else {
                holder.binding.selectPairSpinner.text = "${item.returnPairs} ${item.moqUnit}"
                holder.binding.uploadImageBT.isEnabled = true
                holder.binding.uploadImageBT.tag = item
                holder.binding.uploadImageBT.setOnClickListener(this)
                holder.binding.uploadImageBT.visibility = View.VISIBLE
            }

            // Shows images and swaps upload for edit and remove, overriding the returnPairs block
            // above, exactly as in the normal row.
            if (item.returnImages != null && !item.returnImages.isNullOrEmpty()) {
                holder.binding.returnImagesRecyclerView.visibility = View.VISIBLE
                holder.binding.returnImagesRecyclerView.adapter =
                    ImageBlockAdapter(mContext, item.returnImages)
                holder.binding.removeBT.visibility = View.VISIBLE
                holder.binding.editBT.visibility = View.VISIBLE
                holder.binding.uploadImageBT.visibility = View.GONE
                holder.binding.editBT.tag = item
                holder.binding.editBT.setOnClickListener(this)
                holder.binding.removeBT.tag = item
                holder.binding.removeBT.setOnClickListener(this)
            } else {
                holder.binding.returnImagesRecyclerView.visibility = View.GONE
                holder.binding.returnImagesRecyclerView.adapter = null
            }

            // Same numbering as the normal row: the original index is kept, nulls are skipped, and
            // there is no trailing line break.
            if (item.returnReasons != null && !item.returnReasons.isNullOrEmpty()) {
                val sb = StringBuilder()
                item.returnReasons?.forEachIndexed { index, returnReason ->
                    if (returnReason != null) {
                        sb.append(
                            "${index + 1}. ${
                                if (returnReason.isOtherReason) returnReason.remarks else returnReason.value
                            }"
                        )
                        if (item.returnReasons?.drop(index + 1)?.any { it != null } == true) {
                            sb.append("\n")
                        }
                    }
                }
                holder.binding.reasonsTV.text = sb.toString()
                holder.binding.reasonsTV.visibility = View.VISIBLE
            } else {
                holder.binding.reasonsTV.text = null
                holder.binding.reasonsTV.visibility = View.GONE
            }

        }
    }

    /**
     * Taps are dispatched by view id, and only when the tag holds a ReturnVariant; buttons whose
     * tag was cleared during binding are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.selectPairSpinner && v.tag is ReturnVariant) {
            listener?.onReturnPairSelected(v.tag as ReturnVariant)
        } else if ((v.id == R.id.uploadImageBT || v.id == R.id.editBT) && v.tag is ReturnVariant) {
            listener?.onEditImagesTap(v.tag as ReturnVariant)
        } else if (v.id == R.id.removeBT && v.tag is ReturnVariant) {
            listener?.onRemoveTap(v.tag as ReturnVariant)
        }
    }

    /**
     * Rows are inflated with the parent's context and not attached, because RecyclerView attaches
     * them itself.
     */
    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_COMBO) {
            val binding = InitiateReturnAdapterComboSingleItemBinding.inflate(
                LayoutInflater.from(paramViewGroup.context),
                paramViewGroup, false
            )
            // The combo holder receives mContext, which it uses for its size grid's layout
            // manager.
            ReturnItemComboViewHolder(mContext, binding)
        } else {
            val binding = InitiateReturnAdapterSingleItemBinding.inflate(
                LayoutInflater.from(paramViewGroup.context),
                paramViewGroup, false
            )
            ReturnItemViewHolder(binding)
        }
    }

    /**
     * This two-argument form of the callback is left empty; only the three-argument form opens the
     * color dialog.
     */
    override fun onViewMoreTap(title: String?, colorInfo: ColorInfo?) {}
    override fun onViewMoreTap(title: String?, colorInfo: ColorInfo?, moqUnit: String?) {
        // A null colorInfo is ignored; a null title or unit becomes an empty string before the
        // dialog is built.
        if (colorInfo == null) return
        showColorListDialog(title ?: "", colorInfo.colorDetails, moqUnit ?: "")
    }

    /**
     * The layout manager and spacing decoration are set once in init, not in bind. Adding the
     * decoration on every bind would stack spacing on recycled rows.
     */
    inner class ReturnItemViewHolder(
        var binding: InitiateReturnAdapterSingleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.returnImagesRecyclerView.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val margin: Int =
                binding.root.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            binding.returnImagesRecyclerView.addItemDecoration(SpacesVarinatItemDecoration(margin))
        }
    }

    /**
     * Besides the image strip set up like the normal row, this holder gives the size grid a
     * vertical LinearLayoutManager built from the context passed in.
     */
    inner class ReturnItemComboViewHolder(
        context: Context?,
        var binding: InitiateReturnAdapterComboSingleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.returnImagesRecyclerView.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val margin: Int =
                binding.root.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            binding.returnImagesRecyclerView.addItemDecoration(SpacesVarinatItemDecoration(margin))
            binding.sizeRecyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Each callback receives the ReturnVariant taken from the tapped view's tag. The adapter does
     * not change the item itself, so a row redraws only when the adapter is told its data changed.
     */
    interface InitiateOrEditReturnListener {
        fun onReturnPairSelected(variant: ReturnVariant?)
        fun onRemoveTap(variant: ReturnVariant?)
        fun onEditImagesTap(variant: ReturnVariant?)
    }

}
