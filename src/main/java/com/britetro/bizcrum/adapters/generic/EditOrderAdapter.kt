/*
 * Lists order items for editing. Each row shows a title, a lead time, an optional colour or
 * product label, a nested list of variants with stock status, error messages, and edit and remove
 * buttons. onBindViewHolder sets or resets every view on each bind because rows are recycled. It
 * also tags both buttons with the row's ItemDetails, so the shared onClick can read the item back
 * and forward it to EditOrderListener. setGroupByProduct and setListener only store values, and
 * neither of them rebinds rows already on screen.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.orders.PreviewEditItemAdapter
import com.britetro.bizcrum.databinding.EditOrderAdapterSingleItemBinding
import com.britetro.bizcrum.models.EditOrderItem
import com.britetro.bizcrum.tools.Methods
import com.tooltip.Tooltip

/**
 * mContext supplies strings and is passed to the nested adapters and layout managers. A null list
 * gives an empty list.
 */
class EditOrderAdapter(
    private val mContext: Context,
    private val list: List<EditOrderItem.ItemDetails>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * When this is true, the colour label shows productValue and the nested rows show colour. When
     * it is false, the label shows the first variant's colorName.
     */
    private var groupByProduct: Boolean = false

    private var listener: EditOrderListener? = null

    fun setGroupByProduct(groupByProduct: Boolean) {
        this.groupByProduct = groupByProduct
    }

    fun setListener(listener: EditOrderListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Only TruckViewHolder rows are bound, and that is the only holder onCreateViewHolder makes.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is TruckViewHolder) {
            val item = list?.get(position)
            viewHolder.binding.titleTV.text = item?.title
            viewHolder.binding.subTitleTV.text = item?.leadTime
            // The label is hidden first so rows without variants keep it hidden. The variant
            // branch below turns it back on.
            viewHolder.binding.colorTV.visibility = View.GONE

            viewHolder.binding.editBT.text = mContext.getString(R.string.edit_product)
            viewHolder.binding.removeBT.text = mContext.getString(R.string.remove_product)
            // This default text is replaced further down by violationMessage when that message is
            // valid.
            viewHolder.binding.genericErrorMessageTV.text = mContext.getString(R.string.some_items_in_your_cart_are_not_available_at_your_location)

            // The row error shows only when status is false and the message is valid. A null or
            // true status hides it, and the text is cleared so a recycled row keeps no old
            // message.
            if (item?.status == false && Methods.valid(item.message)
            ) {
                viewHolder.binding.errorMessageContainer.visibility = View.VISIBLE
                viewHolder.binding.errorMessageTV.text = item.message
            } else {
                viewHolder.binding.errorMessageContainer.visibility = View.GONE
                viewHolder.binding.errorMessageTV.text = null
            }


            // The nested list gets a new PreviewEditItemAdapter on every bind. With no variants
            // its adapter is set to null, so a recycled row shows no variants left over from
            // another item.
            if (item?.variantList != null && !item.variantList.isNullOrEmpty()) {
                if (groupByProduct) {
                    viewHolder.binding.colorTV.visibility = View.VISIBLE
                    viewHolder.binding.colorTV.text = item.productValue
                } else {
                    // The non-empty check above guarantees index 0 exists, and the !! needs that
                    // first entry to be non-null.
                    viewHolder.binding.colorTV.text = item.variantList?.get(0)!!.colorName
                    viewHolder.binding.colorTV.visibility = View.VISIBLE
                }

                viewHolder.binding.subSubRecyclerView.adapter =
                    PreviewEditItemAdapter(mContext, item.variantList)
                        .showColor(groupByProduct)
                        .setShowStockStatus(true)
                viewHolder.binding.subSubRecyclerView.visibility = View.VISIBLE
            } else {
                viewHolder.binding.colorTV.visibility = View.GONE
                viewHolder.binding.subSubRecyclerView.adapter = null
                viewHolder.binding.subSubRecyclerView.visibility = View.GONE
            }
            // The item rides on the button tag, so one onClick serves every row.
            viewHolder.binding.removeBT.tag = item
            viewHolder.binding.removeBT.setOnClickListener(this)
            // The button is enabled only when canEdit() returns true. A null item disables it.
            viewHolder.binding.editBT.isEnabled = item?.canEdit() == true
            viewHolder.binding.editBT.tag = item
            viewHolder.binding.editBT.setOnClickListener(this)


            if (Methods.valid(item?.deliveryTextInfo)) {
                // The info icon goes in the end (right) slot only when delivery text exists. The
                // else branch removes both the icon and the click handler, which a recycled row
                // would otherwise keep.
                viewHolder.binding.subTitleTV.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.info_blue_small,
                    0
                )
                viewHolder.binding.subTitleTV.setOnClickListener { view ->
                    val deliveryInfo = item?.deliveryTextInfo
                    // The tooltip text is parsed as HTML. It appears below the tapped subtitle and
                    // is dismissed by a tap.
                    val builder = Tooltip.Builder(view)
                        .setDismissOnClick(true)
                        .setGravity(Gravity.BOTTOM)
                        .setText((Html.fromHtml(deliveryInfo)))
                        .setCornerRadius(10f)
                        .setTextColor(view.context.resources.getColor(R.color.appWhite))
                        .setBackgroundColor(view.context.resources.getColor(R.color.tooltipBackground))
                        .setCancelable(true)
                    builder.show()
                }
            } else {
                viewHolder.binding.subTitleTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                viewHolder.binding.subTitleTV.setOnClickListener(null)
            }

            if (Methods.valid(item?.violationMessage)) {
                viewHolder.binding.genericErrorMessageTV.text = item?.violationMessage ?: null
                viewHolder.binding.genericErrorMessageTV.visibility = View.VISIBLE
            } else {
                viewHolder.binding.genericErrorMessageTV.visibility = View.GONE
            }

        }
    }

    /**
     * Clicks are dispatched by view id, and only when a listener is set and the tag is an
     * ItemDetails. Any other click is ignored.
     */
    override fun onClick(v: View) {
        if (listener != null && v.id == R.id.removeBT && v.tag is EditOrderItem.ItemDetails) {
            listener?.onProductRemove(v.tag as EditOrderItem.ItemDetails?)
        } else if (listener != null && v.id == R.id.editBT && v.tag is EditOrderItem.ItemDetails) {
            listener?.onProductEdit(v.tag as EditOrderItem.ItemDetails?)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TruckViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.edit_order_adapter_single_item, parent, false)
        val binding = EditOrderAdapterSingleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TruckViewHolder(mContext, binding)
    }

    /**
     * Both callbacks receive the ItemDetails stored in the tapped button's tag.
     */
    interface EditOrderListener {
        fun onProductRemove(itemDetails: EditOrderItem.ItemDetails?)
        fun onProductEdit(itemDetails: EditOrderItem.ItemDetails?)
    }

    class TruckViewHolder(context: Context, val binding: EditOrderAdapterSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The vertical layout manager is set once per holder, so onBindViewHolder only has to swap
         * the nested adapter.
         */
        init {
            binding.subSubRecyclerView.setHasFixedSize(false)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.subSubRecyclerView.layoutManager = layoutManager
        }
    }
}
