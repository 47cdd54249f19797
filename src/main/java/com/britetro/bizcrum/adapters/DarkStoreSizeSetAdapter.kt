/*
 * Shows one row for each size entry in a RecyclerView. Each row has a size or combo label, a price
 * breakdown, optional extra price text and an out-of-stock state. Its edit and remove buttons pass
 * parentIndex and the row's item to the listener, so the listener must be set for taps to have any
 * effect.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.ViewholderDarkstoreSizeSetVariantCardBinding
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

/**
 * parentIndex goes unchanged into every listener callback, so the receiver can tell which outer
 * entry these rows belong to.
 */
class DarkStoreSizeSetAdapter(
    val parentIndex: Int,
    val mContext: Context?,
    val sizeList: List<TruckItem.SizeList>?,
    val isACombo: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ProductSizeSetListener? = null

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return sizeList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = sizeList?.get(position)
        // This cast holds because onCreateViewHolder only creates this holder type.
        val view = holder as DarkStoreProductSizeSetCardViewHolder
        val binding = view.binding
        if (isACombo) {
            binding.sizeText.text = "${item?.pairs}/Combo Pack"
        } else {
            binding.sizeText.text = item?.size
        }
        // Only an explicit false counts as out of stock; a null item or null status shows the edit
        // controls.
        if (item?.stockStatus == false) {
            binding.outOfStockTv.showIt()
            binding.editOrderBT.hideIt()
            binding.editSplitter.hideIt()
        } else {
            binding.outOfStockTv.hideIt()
            binding.editOrderBT.showIt()
            binding.editSplitter.showIt()
        }
        // Example: pairs 3 and unitPrice 250.0 give "3 X " plus the formatted 250.0, then " = "
        // and the subtotal; a missing unitPrice is formatted as 0.0.
        binding.breakupTv.text = "${item?.pairs} X ${Methods.getFormattedAmountV3(item?.unitPrice ?: 0.0)} = ${item?.subtotal}"
        if(Methods.valid(item?.extraInfo)){
            binding.extraPriceInfoTv.showIt()
            binding.extraPriceInfoTv.text = item?.extraInfo
        }else{
            binding.extraPriceInfoTv.hideIt()
        }
        // Listeners are set again on each bind, so a recycled view reports its current item.
        binding.editOrderBT.setOnClickListener {
            listener?.onEditOrderOptionSelected(parentIndex, item)
        }
        binding.removeSellerBT.setOnClickListener {
            listener?.onRemoveOrderOptionSelected(parentIndex, item)
        }
        // No divider below the last row
        val maxIndex = (sizeList?.size ?: 0) - 1
        // With 4 rows, maxIndex is 3 and only position 3 hides the splitter; the else branch shows
        // it again on recycled views.
        if (position == maxIndex) {
            binding.splitter.hideIt()
        } else {
            binding.splitter.showIt()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ViewholderDarkstoreSizeSetVariantCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DarkStoreProductSizeSetCardViewHolder(binding)
    }

    class DarkStoreProductSizeSetCardViewHolder(val binding: ViewholderDarkstoreSizeSetVariantCardBinding) : RecyclerView.ViewHolder(binding.root)

    interface ProductSizeSetListener {
        fun onEditOrderOptionSelected(index: Int, item: TruckItem.SizeList?)
        fun onRemoveOrderOptionSelected(index: Int, item: TruckItem.SizeList?)
    }

}
