/*
 * Feeds a RecyclerView with a mixed list of delivery-address headers and truck product cards, and
 * routes taps back through two listener interfaces. getItemViewType narrows SuperAdapter's generic
 * type by the runtime class of each item, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it and stores the bound item in each button's tag. onClick later reads
 * those tags to choose which callback to fire. Each product card hosts its own
 * DarkStoreProductsAdapter with this adapter as its listener, so option edits and removals come
 * back here with the outer position, which is used to look up and patch the SkVariantV2 in items
 * before forwarding.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.NoAddress
import com.britetro.bizcrum.databinding.TruckAdapterAddressHeaderItemBinding
import com.britetro.bizcrum.databinding.TruckAdapterNoAddressHeaderItemBinding
import com.britetro.bizcrum.databinding.ViewholderDarkstoreTruckProductCardBinding
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.models.TruckItem.ItemsList
import com.britetro.bizcrum.models.TruckItem.SizeList
import com.britetro.bizcrum.tools.Methods

/**
 * Items may be AddressDetails, NoAddress or SkVariantV2. Any item that SuperAdapter reports as 103
 * and that is neither address class is bound as a product card and cast to SkVariantV2, so it must
 * be one.
 */
class DarkStoreTruckAdapter(
    val mContext: Context?,
    list: ArrayList<Any>
) : SuperAdapter<Any?>(), DarkStoreProductsAdapter.ProductVariantSelectedListener {
    /**
     * Receives the three address actions from header taps. While it is null, onClick still
     * consumes those taps but fires no callback.
     */
    var addressItemActionListener: DarkStoreAddressItemActionListener? = null

    interface DarkStoreAddressItemActionListener {
        fun onChangeDeliveryAddress()
        fun onEditDeliveryAddress(addressDetails: AddressDetails?)
        fun onAddNewDeliveryAddress()
    }

    /**
     * Receives truck and product actions and is set through setListener. While it is null,
     * callbacks from the nested product adapter and truck button taps are dropped.
     */
    private var listener: DarkStoreTruckListener? = null
    /**
     * Only the generic type is overridden: an AddressDetails item becomes TYPE_LIST_ADDRESS and a
     * NoAddress item becomes TYPE_LIST_NO_ADDRESS, while every other value from SuperAdapter
     * passes through unchanged. Example: super returns 103 for a NoAddress, the first check fails,
     * and the second maps it to 1.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)
        // 103 is the generic item view type of SuperAdapter
        if (viewType == 103) {
            if (items?.get(position) is AddressDetails) {
                viewType = TYPE_LIST_ADDRESS
            }
        }
        // Tests the updated viewType, so an item already mapped to TYPE_LIST_ADDRESS skips this
        // check.
        if (viewType == 103) {
            if (items?.get(position) is NoAddress) {
                viewType = TYPE_LIST_NO_ADDRESS
            }
        }
        return viewType
    }

    /**
     * Forwarded unchanged from the nested DarkStoreProductsAdapter to the truck listener.
     */
    override fun notifyMe(variantId: Long) {

        listener?.notifyMe(variantId)
    }

    override fun openPdp(variantId: Long) {
        listener?.openPdp(variantId)
    }

    interface DarkStoreTruckListener {
        fun onSellerCheckout(truckItem: TruckItem?)
        fun onSellerRemove(truckItem: TruckItem?)
        fun onVisitShop(truckItem: TruckItem?)
        fun onAddProducts(truckItem: TruckItem?)
        fun needUpdateCheckoutPanel()
        fun onSellerEdit(truckItem: TruckItem?)
        fun onEditOrderOptionSelected(sizeID: Long, variant: SkVariantV2)
        fun onRemoveOrderOptionSelected(
            sizeID: Long,
            variant: SkVariantV2,
            setSize: SizeList?
        )

        fun openPdp(variantId: Long)
        fun notifyMe(variantId: Long)
    }

    init {
        items = list
    }

    /**
     * Matches the types produced by getItemViewType. A 103 that reaches this point belongs to
     * neither address class, so it gets a product card. Any other type is left to SuperAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LIST_NO_ADDRESS) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = TruckAdapterNoAddressHeaderItemBinding.inflate(
                inflater,
                parent,
                false
            )
            return DarkStoreNoAddressCardViewHolder(binding)
        }
        if (viewType == TYPE_LIST_ADDRESS) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = TruckAdapterAddressHeaderItemBinding.inflate(
                inflater,
                parent,
                false
            )
            return DarkStoreAddressListCardViewHolder(binding)
        }
        if (viewType == 103) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ViewholderDarkstoreTruckProductCardBinding.inflate(
                inflater,
                parent,
                false
            )
            return DarkStoreTruckProductCardViewHolder(binding)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Shared marker used as the tag of the add-address views in the empty-address header, so
     * onClick routes them to onAddNewDeliveryAddress just like the NoAddress header.
     */
    private val noAddress = NoAddress()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // SuperAdapter binds first; the branches below handle only this adapter's own holder
        // classes.
        super.onBindViewHolder(holder, position)
        // Both clickable views carry the NoAddress item as their tag, which onClick maps to
        // onAddNewDeliveryAddress.
        if (holder is DarkStoreNoAddressCardViewHolder) {
            val binding = holder.binding
            val address = items!![position] as NoAddress
            binding.containerIV.setOnClickListener(this)
            binding.containerIV.tag = address
            binding.addNewAddressBT.setOnClickListener(this)
            binding.addNewAddressBT.tag = address
        } else if (holder is DarkStoreAddressListCardViewHolder) {
            val binding = holder.binding
            val address = items!![position] as AddressDetails
            // Each branch sets every view's visibility and clears the listeners and tags it does
            // not use, because recycled holders keep state from an earlier bind. An empty address
            // shows only the add-new container.
            if (address.isEmpty) {
                binding.changeAddressBT.setOnClickListener(null)
                binding.addressTV.text = null
                binding.addressTV.visibility = View.GONE
                binding.changeAddressBT.visibility = View.GONE
                binding.addNewAddressContainer.visibility = View.VISIBLE
                binding.addNewAddressBT.setOnClickListener(this)
                binding.addNewAddressBT.tag = noAddress
                binding.addressErrorTV.visibility = View.GONE
                binding.addNewAddressContainer.setOnClickListener(this)
                binding.addNewAddressContainer.tag = noAddress
                // The address error is shown only when status is 0 and the message passes
                // Methods.valid; otherwise it is hidden and cleared.
                if (address.status == 0 && Methods.valid(address.message)) {
                    binding.addressErrorTV.visibility = View.VISIBLE
                    binding.addressErrorTV.text = address.message
                } else {
                    binding.addressErrorTV.visibility = View.GONE
                    binding.addressErrorTV.text = null
                }
                val genericMessage = address.genericMessage
                if (genericMessage?.message != null) {
                    binding.genericErrorMessageTV.text = genericMessage.message
                    binding.genericErrorMessageTV.visibility = View.VISIBLE
                    // Types 1 and 2 pick an icon. Any other type leaves 0, which shows the message
                    // with no start drawable.
                    var icon = 0
                    when (genericMessage.type) {
                        1 -> {
                            icon = R.drawable.location_not_available
                        }

                        2 -> {
                            icon = R.drawable.not_available_at_geo
                        }
                    }
                    binding.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        icon,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.genericErrorMessageTV.text = null
                    binding.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    binding.genericErrorMessageTV.visibility = View.GONE
                }
            } else {
                binding.addNewAddressContainer.visibility = View.GONE
                binding.changeAddressBT.setOnClickListener(this)
                binding.addNewAddressContainer.setOnClickListener(null)
                binding.addNewAddressContainer.tag = null
                binding.addressTV.text = address.getAddressToBeDisplayed()
                binding.addressTV.visibility = View.VISIBLE
                binding.changeAddressBT.visibility = View.VISIBLE
                binding.addNewAddressBT.setOnClickListener(null)
                binding.addNewAddressBT.tag = null
                // An incomplete address tags the change button with itself, so onClick calls
                // onEditDeliveryAddress. A complete address clears the tag, so the same button
                // calls onChangeDeliveryAddress. The label is the same in both cases.
                if (!address.isCompleteAddress) {
                    binding.addressErrorTV.text =
                        mContext?.getString(R.string.adapter_truck_provide_address)
                    binding.addressErrorTV.visibility = View.VISIBLE
                    binding.changeAddressBT.text = mContext?.getString(R.string.add_or_edit)
                    binding.changeAddressBT.tag = address
                } else {
                    binding.addressErrorTV.text = null
                    binding.addressErrorTV.visibility = View.GONE
                    binding.changeAddressBT.text = mContext?.getString(R.string.add_or_edit)
                    binding.changeAddressBT.tag = null
                }
                // Handles the generic message the same way as the empty-address branch above.
                val genericMessage = address.genericMessage
                if (genericMessage?.message != null) {
                    binding.genericErrorMessageTV.text = genericMessage.message
                    binding.genericErrorMessageTV.visibility = View.VISIBLE
                    var icon = 0
                    when (genericMessage.type) {
                        1 -> {
                            icon = R.drawable.location_not_available
                        }

                        2 -> {
                            icon = R.drawable.not_available_at_geo
                        }
                    }
                    binding.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        icon,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.genericErrorMessageTV.text = null
                    binding.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    binding.genericErrorMessageTV.visibility = View.GONE
                }
            }
        } else if (holder is DarkStoreTruckProductCardViewHolder) {
            val binding = holder.binding
            // The cast assumes every product-card position holds an SkVariantV2.
            val item = items!![position] as SkVariantV2
            binding.titleTV.text = item.title
            binding.checkoutErrorLayout.visibility = View.GONE
            // Which string is used depends on whether Methods reports a dark store pincode for
            // this context.
            binding.contactUsTv.text=mContext?.getString(if(Methods.getIsDarkStorePincode(mContext))
                R.string.contact_us_7251893893_in_case_of_any_issue_ds else R.string.contact_us_8006892892_in_case_of_any_issue)
            binding.checkoutErrorTV.text = null
            // Both buttons carry the variant as their tag and are routed through this adapter's
            // onClick.
            binding.removeSellerBT.tag = item
            binding.removeSellerBT.setOnClickListener(this)
            binding.editOrderBT.tag = item
            binding.editOrderBT.setOnClickListener(this)
            binding.subtotalTV.text = item.subTotal
            // Concatenation turns the pair count into text for the TextView.
            binding.pairsTV.text = "" + item.pairs
            // A new layout manager and a new nested adapter are built on every bind. The outer
            // position is passed in so the nested adapter's callbacks can name which entry of
            // items to update.
            binding.subSubRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
            val subAdapter = DarkStoreProductsAdapter(
                position, mContext,
                item.itemList,item.lockingInfo
            )
            // Registers this adapter as the nested adapter's listener, so its events arrive in
            // onEditOrderOptionSelected, onRemoveOrderOptionSelected, notifyMe and openPdp here.
            subAdapter.listener = this
            binding.subSubRecyclerView.setAdapter(subAdapter)
            binding.genericErrorMessageTV.visibility = View.GONE
        }
    }

    /**
     * Checks run in order: the change-address button first, then any view tagged NoAddress, then
     * the truck actions, which need a non-null listener and a TruckItem tag. The first two groups
     * return early, so a tap reaches at most one of them.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        // The button's tag, set in onBindViewHolder, decides between editing the shown address and
        // changing it.
        if (view.id == R.id.changeAddressBT) {
            if (view.tag is AddressDetails) {
                val address = view.tag as AddressDetails
                addressItemActionListener?.onEditDeliveryAddress(address)
            } else {
                addressItemActionListener?.onChangeDeliveryAddress()
            }
            return
        }

        if (view.tag is NoAddress) {
            val address = view.tag as NoAddress
            addressItemActionListener?.onAddNewDeliveryAddress()
            return
        }

        // Toggles selection on the TruckItem itself, redraws the whole list, then asks the
        // listener to refresh its checkout panel.
        if (listener != null && view.id == R.id.checkBox && view.tag is TruckItem) {
            val item = view.tag as TruckItem
            item.isSelected = !item.isSelected
            notifyDataSetChanged()
            listener?.needUpdateCheckoutPanel()
        }
        if (listener != null && view.id == R.id.sellerCheckoutBT && view.tag is TruckItem) {
            val item = view.tag as TruckItem
            // A TruckItem with status true goes to checkout. Otherwise, button text that passes
            // Methods.valid and contains "Add" calls onAddProducts, and anything else, including
            // null text, calls onSellerEdit.
            if (item.status) listener?.onSellerCheckout(item) else {
                if (Methods.valid(item.buttonText) && item.buttonText?.contains("Add") == true) listener?.onAddProducts(
                    item
                ) else listener?.onSellerEdit(item)
            }
        } else if (listener != null && view.id == R.id.removeSellerBT && view.tag is TruckItem) {
            listener?.onSellerRemove(view.tag as TruckItem)
        } else if (listener != null && view.id == R.id.visitShopBT && view.tag is TruckItem) {
            listener?.onVisitShop(view.tag as TruckItem)
        } else if (listener != null && view.id == R.id.editOrderBT && view.tag is TruckItem) {
            listener?.onSellerEdit(view.tag as TruckItem)
        }
    }

    /**
     * Overwrites the SkVariantV2 at the outer index with the chosen variant's id, image and colors
     * and the size's unit price, then forwards it. Null inputs fall back to 0 for the size id,
     * variant id and price. Example: a null sizeItem with a variant whose id is 42 sends sizeID 0
     * and an item with id 42 and price 0.0.
     */
    override fun onEditOrderOptionSelected(
        index: Int,
        sizeItem: SizeList?,
        variant: ItemsList?
    ) {
        if (listener != null) {
            val size_id = sizeItem?.sizeId ?: 0L

            val item = items!![index] as SkVariantV2
            item.id = variant?.variantId?:0L
            item.imageUrl = variant?.imageUrl
            item.skPrice = sizeItem?.unitPrice?:0.0
            item.colorName = variant?.color
            item.colorCode = variant?.colorCode
            listener?.onEditOrderOptionSelected(size_id, item)
        }
    }

    /**
     * Keeps the item's id if it is positive. An id of 0 or less is replaced by variantId when
     * variantId is 0 or more. Example: item.id 0 with variantId 55 becomes 55, while item.id 12
     * stays 12.
     */
    override fun onRemoveOrderOptionSelected(
        index: Int,
        sizeID: Long,
        variantId: Long,
        setSize: SizeList?
    ) {
        if (listener != null) {
            val item = items!![index] as SkVariantV2
            if (item.id <= 0 && variantId >= 0) item.id = variantId
            listener?.onRemoveOrderOptionSelected(sizeID, item, setSize)
        }
    }

    /**
     * Empties items in place and redraws. When items is null, nothing is cleared, but the redraw
     * still runs.
     */
    fun resetList() {
        (items as MutableList?)?.clear()
        notifyDataSetChanged()
    }

    fun setListener(listener: DarkStoreTruckListener?) {
        this.listener = listener
    }

    /**
     * onBindViewHolder tells holders apart by class, so each binding has its own holder type.
     */
    class DarkStoreNoAddressCardViewHolder(val binding: TruckAdapterNoAddressHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    class DarkStoreTruckProductCardViewHolder(val binding: ViewholderDarkstoreTruckProductCardBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    class DarkStoreAddressListCardViewHolder(val binding: TruckAdapterAddressHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    companion object {
        private const val TYPE_LIST_NO_ADDRESS = 1
        private const val TYPE_LIST_ADDRESS = 2
        private const val TYPE_LIST_ITEM = 3
    }
}
