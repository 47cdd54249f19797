/*
 * Binds one card per TruckItem.ItemsList, showing the image, color chips or a single color swatch,
 * a combo label, a notify-me button, pairs and subtotal, a nested size list, and an optional lock
 * overlay. The nested DarkStoreSizeSetAdapter reports edit and remove actions back here through
 * ProductSizeSetListener. They are sent on to listener with parentIndex added and the card's item
 * looked up. Each click goes through listener with ?., so actions made before the host sets it are
 * dropped.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.britetro.bizcrum.R
import com.britetro.bizcrum.bottomsheet.att.ColorChipAdapter
import com.britetro.bizcrum.databinding.ViewholderDarkstoreProductVariantCardBinding
import com.britetro.bizcrum.models.LockingInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

/**
 * parentIndex goes unchanged into every forwarded callback, and one lockingInfo applies to every
 * card in this adapter.
 */
class DarkStoreProductsAdapter(
    val parentIndex: Int,
    val mContext: Context?,
    val itemList: List<TruckItem.ItemsList>?,
    val lockingInfo: LockingInfo?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DarkStoreSizeSetAdapter.ProductSizeSetListener
{

    var listener: ProductVariantSelectedListener? = null

    class DarkStoreProductVariantCardViewHolder(val binding: ViewholderDarkstoreProductVariantCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return itemList?.size?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item: TruckItem.ItemsList? = itemList?.get(position)
        with((holder as DarkStoreProductVariantCardViewHolder).binding) {

            // The string is chosen by Methods.getIsDarkStorePincode, and with a null mContext the
            // text is set to null.
            this.contactUsTv.text = mContext?.let {
                if(Methods.getIsDarkStorePincode(it))it.getString(R.string.contact_us_7251893893_in_case_of_any_issue_ds) else
                    it.getString(R.string.contact_us_8006892892_in_case_of_any_issue)
            }

            mContext?.let {
                Glide.with(it).load(item?.imageUrl).into(this.variantIv)
            }
            // openPdp gets 0 when the item or its variantId is null.
            this.variantIv.setOnClickListener {
                listener?.openPdp(item?.variantId?:0)
            }
            // isCombo is numeric, so any value of 1 or more counts as a combo and null counts as
            // 0.
            val isComboItem = (item?.isCombo ?: 0) >= 1
            // A non-empty colorDetails shows a chip grid in rows starting from the left, and any
            // other case shows one swatch. A new layout manager and chip adapter are made on each
            // bind.
            if(item?.colorDetails.isNullOrEmpty().not()) {
                showIt(this.colorsChipRV)
                hideIt(this.singleColorLl)
                val flexBoxLayoutManager = FlexboxLayoutManager(mContext)
                flexBoxLayoutManager.flexDirection = FlexDirection.ROW
                flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
                this.colorsChipRV.layoutManager = flexBoxLayoutManager
                this.colorsChipRV.adapter = ColorChipAdapter(mContext!!,item?.colorDetails)

            }
            else {
                showIt(this.singleColorLl)
                hideIt(this.colorsChipRV)

                showIt(this.colorView)

                val colorCode = item?.colorCode
                // Color.parseColor runs only when Methods.valid accepts the code.
                if(colorCode != null && Methods.valid(colorCode)){
                    this.colorView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                colorCode
                            )
                        )
                    )
                }

                showIt(this.colorNameTv)
                this.colorNameTv.text = item?.color

            }

            // This block runs after the color block and overrides it, hiding colorView and
            // rewriting colorNameTv. For example, setConfiguration 1 gives "Size Set Combo", 2
            // gives "Color Set Combo", and 0 or null keeps the color name.
            if(isComboItem){
                showIt(this.isCombo)
                hideIt(this.colorView)

                if((item?.setConfiguration?:0) > 0){
                    var str = ""
                    if(item?.setConfiguration == 1){
                        str = "Size"
                    }else{
                        str = "Color"
                    }
                    this.colorNameTv.text = "$str Set Combo"
                }else{
                    this.colorNameTv.text = item?.color
                }
            }else{
                // The non-combo branch applies the swatch color and text again, so this block
                // decides the final state in both cases.
                this.colorNameTv.text = item?.color
                hideIt(this.isCombo)
                showIt(this.colorView)
                val colorCode = item?.colorCode
                if(colorCode != null && Methods.valid(colorCode)){
                    this.colorView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                colorCode
                            )
                        )
                    )
                }
            }

            // The button is shown only when isAllItemOutOfStock is true, and null hides it.
            if(item?.isAllItemOutOfStock == true){
                showIt(this.notifyMeBt)
            }else{
                hideIt(this.notifyMeBt)
            }

            // The button is hidden right after notifyMe is sent, and the next bind shows it again
            // if the item is still out of stock.
            this.notifyMeBt.setOnClickListener {
                listener?.notifyMe(item?.variantId?:0)
                hideIt(this.notifyMeBt)
            }

            this.pairsTv.text = item?.pairs
            this.subTotalTv.text = item?.subtotal

            variantSizeSetRv.layoutManager = LinearLayoutManager(mContext)
            // The nested adapter gets this card's position, which comes back as index in the
            // callbacks below to find the card's item.
            val adapter = DarkStoreSizeSetAdapter(position, mContext,item?.sizeList,isComboItem)
            adapter.listener = this@DarkStoreProductsAdapter
            variantSizeSetRv.adapter = adapter


            // When lockingInfo is present, the overlay shows on the card with its HTML strings
            // parsed into spans, and null fields become empty text.
            lockingInfo?.let {info->
                showIt(pmtLockContainer)
                lockingTitleTV.setText(info.title?.let {
                    Html.fromHtml(
                        it
                    )
                } ?: "", TextView.BufferType.SPANNABLE)
                lockingSubtitleTV.setText(info.subtitle?.let {
                    Html.fromHtml(
                        it
                    )
                } ?: "", TextView.BufferType.SPANNABLE)
                lockingDescriptionTV.setText(info.description?.let { Html.fromHtml(it) }?:"", TextView.BufferType.SPANNABLE)
                // Consume all touches while the lock overlay is shown
                pmtLockContainer.setOnTouchListener { _, _ ->
                    true
                }
            }?: run {
                // The listener that takes all touches is removed when the overlay is hidden, so a
                // recycled card does not keep blocking input.
                pmtLockContainer.setOnTouchListener(null)
                hideIt(pmtLockContainer)
            }
        }

    }

    // attachToRoot is false because RecyclerView attaches the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ViewholderDarkstoreProductVariantCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DarkStoreProductVariantCardViewHolder(binding)
    }

    // index is the card position passed to the nested adapter, so itemList?.get(index) is the card
    // whose size row was edited.
    override fun onEditOrderOptionSelected(index: Int, item: TruckItem.SizeList?) {
        listener?.onEditOrderOptionSelected(parentIndex,item,itemList?.get(index))
    }

    override fun onRemoveOrderOptionSelected(index: Int, item: TruckItem.SizeList?) {
        // A missing sizeId or variantId is sent as 0, and the size item itself is passed along as
        // well.
        listener?.onRemoveOrderOptionSelected(parentIndex,item?.sizeId?:0,itemList?.get(index)?.variantId?:0,item)
    }

    // The host uses these callbacks to handle edit and remove actions on size rows (with
    // parentIndex first), product detail opens and notify requests.
    interface ProductVariantSelectedListener{
        fun onEditOrderOptionSelected(index: Int, sizeID: TruckItem.SizeList?, variantId: TruckItem.ItemsList?)

        fun onRemoveOrderOptionSelected(index: Int, sizeID: Long, variantId: Long, item: TruckItem.SizeList?)

        fun openPdp( variantId: Long)

        fun notifyMe(variantId: Long)
    }
}
