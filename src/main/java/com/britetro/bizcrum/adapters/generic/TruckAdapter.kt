/*
 * Shows a cart-like list of seller orders in a RecyclerView, with delivery-address header rows and
 * one row per TruckItem, on top of SuperAdapter, which supplies the base view type and click
 * handling. getItemViewType turns base list entries into address, no-address or truck types by
 * checking each item's runtime class. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the views and puts the model object into view tags, with the adapter
 * itself as the click listener. onClick reads those tags back and routes each click to
 * AddressItemActionListener or TruckListener. The isDarkStorePincode flag is read when a truck
 * holder is built and again on every bind, so it should be set before views are created or set
 * with a notify.
 */
package com.britetro.bizcrum.adapters.generic

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranevik.skbuttons.SkButton
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.helpers.SpacesVarinatItemDecoration
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.NoAddress
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

/**
 * The caller's list becomes the base adapter's items. Rows may hold AddressDetails, NoAddress or
 * TruckItem objects, and each bind casts by position to the class its holder expects.
 */
class TruckAdapter(private val mContext: Context, list: ArrayList<Any>?) :
    SuperAdapter<Any>() {

    /**
     * When this is null, clicks on the change and add-address controls are read in onClick but
     * lead to no callback.
     */
    var addressItemActionListener: AddressItemActionListener? = null
    /**
     * When this is null, onClick skips every truck-row action, so tapping the checkbox does not
     * change the item's selection either.
     */
    private var listener: TruckListener? = null

    /**
     * This single instance is only a tag marker. Any view tagged with it matches the `is
     * NoAddress` check in onClick and leads to onAddNewDeliveryAddress.
     */
    private val noAddress: NoAddress = NoAddress()
    /**
     * Null counts as false in both readers: `?: false` in onCreateViewHolder and `== true` during
     * bind.
     */
    private var isDarkStorePincode: Boolean? = false

    init {
        super.items = list
    }

    fun setListener(listener: TruckListener?) {
        this.listener = listener
    }

    interface AddressItemActionListener {
        fun onChangeDeliveryAddress()
        fun onAddNewDeliveryAddress()
        fun onEditDeliveryAddress(addressDetails : AddressDetails?)
    }

    /**
     * Only entries of base type 103 are remapped. AddressDetails becomes TYPE_LIST_ADDRESS (2) and
     * NoAddress becomes TYPE_LIST_NO_ADDRESS (1). Truck items keep 103, which onCreateViewHolder
     * maps to TruckViewHolder. For example, [AddressDetails, TruckItem] gives the types [2, 103].
     */
    override fun getItemViewType(position: Int): Int {
        val itemType = super.getItemViewType(position)

        // 103 is the view type the base adapter gives to list entries
        if (itemType == 103) {
            if (items?.get(position) is AddressDetails) {
                return TYPE_LIST_ADDRESS
            }
        }

        if (itemType == 103) {
            if (items?.get(position) is NoAddress) {
                return TYPE_LIST_NO_ADDRESS
            }
        }

        return itemType
    }


    /**
     * Calls the base bind first, then branches on the holder class. Holders are recycled, so each
     * branch sets or clears every view state it can change; otherwise a row could show another
     * item's text, tag or listener.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        if (viewHolder is AddressViewHolder) {
            val addressDetails = items?.get(position) as AddressDetails
            val isEmpty = addressDetails.isEmpty
            // An empty address hides the address text and change button and shows the add-new
            // container. Both the container and its button get the noAddress tag, so either tap
            // reaches onAddNewDeliveryAddress.
            if (isEmpty) {
                viewHolder.changeAddressBT.setOnClickListener(null)
                viewHolder.addressTV.text = null

                viewHolder.addressTV.visibility = View.GONE
                viewHolder.changeAddressBT.visibility = View.GONE
                viewHolder.addNewAddressContainer.visibility = View.VISIBLE

                viewHolder.addNewAddressBT.setOnClickListener(this)
                viewHolder.addNewAddressBT.tag = noAddress
                viewHolder.addressErrorTV.visibility = View.GONE

                viewHolder.addNewAddressContainer.setOnClickListener(this)
                viewHolder.addNewAddressContainer.tag = noAddress

                // The server message is shown only when status is exactly 0 and Methods.valid
                // accepts the message. Otherwise the text is cleared so that a recycled holder
                // drops an earlier row's error.
                if (addressDetails.status == 0 && Methods.valid(
                        addressDetails.message
                    )
                ) {
                    viewHolder.addressErrorTV.visibility = View.VISIBLE
                    viewHolder.addressErrorTV.text = addressDetails.message
                } else {
                    viewHolder.addressErrorTV.visibility = View.GONE
                    viewHolder.addressErrorTV.text = null
                }

                val genericMessage = addressDetails.genericMessage
                if (genericMessage?.message != null) {
                    viewHolder.genericErrorMessageTV.text = genericMessage.message
                    viewHolder.genericErrorMessageTV.visibility = View.VISIBLE
                    // Type 1 and type 2 each select an icon. Any other type gives 0, which
                    // setCompoundDrawablesWithIntrinsicBounds takes as "no drawable", so the
                    // message shows without an icon.
                    val resId: Int = when (genericMessage.type) {
                        1 -> {
                            R.drawable.location_not_available
                        }
                        2 -> {
                            R.drawable.not_available_at_geo
                        }
                        else -> {
                            0
                        }
                    }
                    viewHolder.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        resId,
                        0,
                        0,
                        0
                    )
                } else {
                    viewHolder.genericErrorMessageTV.text = null
                    viewHolder.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    viewHolder.genericErrorMessageTV.visibility = View.GONE
                }
            } else {
                // A filled address shows the address text and change button. The add-new listeners
                // and tags are cleared so that this row's taps cannot be read as add-new actions.
                viewHolder.addNewAddressContainer.visibility = View.GONE
                viewHolder.changeAddressBT.setOnClickListener(this)
                viewHolder.addNewAddressContainer.setOnClickListener(null)
                viewHolder.addNewAddressContainer.tag = null
                viewHolder.addressTV.text = addressDetails.getAddressToBeDisplayed()
                viewHolder.addressTV.visibility = View.VISIBLE
                // The selected state is what a TextView set to marquee ellipsizing needs before it
                // scrolls long text.
                viewHolder.addressTV.isSelected = true
                viewHolder.changeAddressBT.visibility = View.VISIBLE
                viewHolder.addNewAddressBT.setOnClickListener(null)
                viewHolder.addNewAddressBT.tag = null

                // Both branches use the same button text, but the tag differs. An incomplete
                // address puts the AddressDetails in the tag, so onClick calls
                // onEditDeliveryAddress. A complete address leaves the tag null, so onClick calls
                // onChangeDeliveryAddress.
                if (!addressDetails.isCompleteAddress) {
                    viewHolder.addressErrorTV.text =
                        mContext.getString(R.string.adapter_truck_provide_address)
                    viewHolder.addressErrorTV.visibility = View.VISIBLE
                    viewHolder.changeAddressBT.text = mContext.getString(R.string.add_or_edit)
                    viewHolder.changeAddressBT.tag = addressDetails
                } else {
                    viewHolder.addressErrorTV.text = null
                    viewHolder.addressErrorTV.visibility = View.GONE
                    viewHolder.changeAddressBT.text = mContext.getString(R.string.add_or_edit)
                    viewHolder.changeAddressBT.tag = null
                }


                // Same message-to-icon mapping as in the empty-address branch: type 1 or 2 picks a
                // drawable, and anything else shows text only.
                val genericMessage = addressDetails.genericMessage
                if (genericMessage?.message != null) {
                    viewHolder.genericErrorMessageTV.text = genericMessage.message
                    viewHolder.genericErrorMessageTV.visibility = View.VISIBLE
                    val resId: Int = when (genericMessage.type) {
                        1 -> {
                            R.drawable.location_not_available
                        }
                        2 -> {
                            R.drawable.not_available_at_geo
                        }
                        else -> {
                            0
                        }
                    }
                    viewHolder.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        resId,
                        0,
                        0,
                        0
                    )
                } else {
                    viewHolder.genericErrorMessageTV.text = null
                    viewHolder.genericErrorMessageTV.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    viewHolder.genericErrorMessageTV.visibility = View.GONE
                }
            }

        } else if (viewHolder is NoAddressViewHolder) {
            // The image container and the button both get the item as their tag and the adapter as
            // their listener, so a tap on either one reaches the NoAddress path in onClick.
            val noAddress = items?.get(position) as NoAddress

            viewHolder.containerIV.setOnClickListener(this)
            viewHolder.containerIV.tag = noAddress

            viewHolder.addNewAddressBT.setOnClickListener(this)
            viewHolder.addNewAddressBT.tag = noAddress
        }

        else if (viewHolder is TruckViewHolder) {
            val truckItem = items?.get(position) as TruckItem

            viewHolder.titleTV.text = truckItem.title
            viewHolder.moqTV.text = Html.fromHtml(truckItem.subTitle)

            // The discount info view needs both a non-empty shipping title and a non-empty special
            // discount message. If either one is missing, the view is hidden.
            if (!truckItem.shippingInfo?.title.isNullOrEmpty() &&
                !truckItem.specialDiscountInfo?.message.isNullOrEmpty()
            ) {
                viewHolder.sellerDiscountInfoView.showIt()
            } else {
                viewHolder.sellerDiscountInfoView.hideIt()
            }

            if (truckItem.shippingInfo != null) {
                if (!truckItem.shippingInfo?.title.isNullOrEmpty()) {
                    viewHolder.freeShippingLayout.visibility = View.VISIBLE
                    viewHolder.freeShippingTv.text =
                        Html.fromHtml(truckItem.shippingInfo?.title)

                    // The lambda captures this bind's truckItem. It is set again on each bind, so
                    // a recycled row opens the dialog for its current item.
                    viewHolder.freeShippingLayout.setOnClickListener {
                        showShippingInfoDialog(truckItem.shippingInfo)
                    }
                    // shippingInfo was checked for null just above. Eligibility decides between
                    // the green truck icon with the free-shipping color and the plain icon in
                    // black.
                    if (truckItem.shippingInfo!!.isEligibleForFreeShipping()) {
                        viewHolder.freeShippingTv.setTextColor(
                            ContextCompat.getColor(mContext, R.color.freeShippingTextColor)
                        )
                        viewHolder.freeShippingTruckImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext, R.drawable.ic_truck_icon_green
                            )
                        )
                    } else {
                        viewHolder.freeShippingTv.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.appBlack
                            )
                        )
                        viewHolder.freeShippingTruckImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext, R.drawable.ic_truck_icon
                            )
                        )
                    }
                } else {
                    viewHolder.freeShippingLayout.visibility = View.GONE
                    viewHolder.freeShippingLayout.setOnClickListener(null)
                }
                // A positive shipping amount adds a "+ Shipping" part to the price text.
                // trimIndent removes the blank first and last lines of the raw string and its
                // common indent, leaving a single line, because the line breaks inside ${} are
                // code rather than text.
                if (truckItem.shippingInfo?.shippingAmount != null && truckItem.shippingInfo!!.shippingAmount!! > 0.0) {
                    viewHolder.amountDetailsTV.text =
                        """
                                ${mContext.getString(R.string.adapter_truck_price)}${mContext.getString(R.string.rs)}${
                         Methods.getFormattedAmountV3(truckItem.subTotalWithoutGst)
                                    }${mContext.getString(R.string.adapter_truck_gst)}${mContext.getString(R.string.rs)}${
                         Methods.getFormattedAmountV3(truckItem.gstSubTotal)
                                    }${" + Shipping " + mContext.getString(R.string.rs)}${
                         Methods.roundDoubleValue(
                             truckItem.shippingInfo?.shippingAmount ?: 0.0
                         )
                                    })
                            """.trimIndent()
                } else {
                    // This form is used when shippingInfo is present but shippingAmount is null or
                    // not greater than 0.0.
                    viewHolder.amountDetailsTV.text =
                        """${mContext.getString(R.string.adapter_truck_price)} ${mContext.getString(R.string.rs)}${
                        Methods.getFormattedAmountV3(truckItem.subTotalWithoutGst)
                            } ${mContext.getString(R.string.adapter_truck_gst)}: ${mContext.getString(R.string.rs)}${
                        Methods.getFormattedAmountV3(truckItem.gstSubTotal)
                            })"""
                }
            } else {
                // Without any shippingInfo, the shipping layout is hidden and the price text is
                // built by plain concatenation.
                viewHolder.freeShippingLayout.visibility = View.GONE
                viewHolder.amountDetailsTV.text =
                    mContext.getString(R.string.adapter_truck_price) + mContext.getString(R.string.rs) +
                            Methods.getFormattedAmountV3(truckItem.subTotalWithoutGst) +
                            mContext.getString(R.string.adapter_truck_gst) + mContext.getString(R.string.rs) +
                            Methods.getFormattedAmountV3(truckItem.gstSubTotal) + ")"
            }
            // The constructor sets this text once, and it is set again here so that
            // setIsDarkStorePincode with shouldNotify changes rows that already exist.
            viewHolder.contactUsTv.text = mContext.getString(
                if (isDarkStorePincode == true)
                    R.string.contact_us_7251893893_in_case_of_any_issue_ds
                else
                    R.string.contact_us_8006892892_in_case_of_any_issue
            )
            // When status is true, the checkbox mirrors isSelected and stays enabled, and the
            // checkout button shows the server's buttonText. The button's tag is the item, and
            // onClick turns that into onSellerCheckout.
            if (truckItem.status) {
                viewHolder.checkBox.isChecked = truckItem.isSelected
                viewHolder.checkBox.isEnabled = true
                viewHolder.checkBox.buttonTintList = ColorStateList.valueOf(Color.parseColor("#2B65BB"))

                viewHolder.checkoutErrorLayout.visibility = View.GONE
                viewHolder.sellerCheckoutBT.isEnabled = true
                viewHolder.sellerCheckoutBT.text = truckItem.buttonText
                viewHolder.sellerCheckoutBT.setBackgroundResource(R.drawable.theme_button_selector)
                viewHolder.sellerCheckoutBT.setTextColor(
                    mContext.resources.getColorStateList(
                        R.color.primary_text_selector
                    )
                )
                viewHolder.sellerCheckoutBT.compoundDrawableTintList =
                    mContext.resources.getColorStateList(R.color.primary_text_selector)
                viewHolder.checkoutErrorTV.text = null
                viewHolder.sellerCheckoutBT.tag = truckItem
                viewHolder.sellerCheckoutBT.setOnClickListener(this)
            } else {
                // When status is false, the checkbox is unchecked and disabled. The checkout
                // button stays tagged and clickable only if the item is allowed by geo policy;
                // onClick then picks onAddProducts or onSellerEdit from buttonText.
                viewHolder.checkBox.isChecked = false
                viewHolder.checkBox.isEnabled = false
                viewHolder.checkBox.buttonTintList =
                    ColorStateList.valueOf(Color.parseColor("#EEEEEE"))

                if (truckItem.isAllowedInGeoPolicy) {
                    viewHolder.sellerCheckoutBT.isEnabled = true
                    viewHolder.sellerCheckoutBT.text = truckItem.buttonText
                } else {
                    viewHolder.sellerCheckoutBT.isEnabled = false
                    viewHolder.sellerCheckoutBT.text =
                        mContext.getString(R.string.adapter_truck_place_order)
                }
                viewHolder.sellerCheckoutBT.setBackgroundResource(R.drawable.theme_button_selector)
                viewHolder.sellerCheckoutBT.setTextColor(
                    mContext.resources.getColorStateList(
                        R.color.primary_text_selector
                    )
                )
                viewHolder.sellerCheckoutBT.compoundDrawableTintList =
                    mContext.resources.getColorStateList(R.color.primary_text_selector)
                viewHolder.sellerCheckoutBT.tag = truckItem
                viewHolder.sellerCheckoutBT.setOnClickListener(this)

                // The reason is shown as HTML when Methods.valid accepts it. Otherwise it is
                // cleared and hidden, so a recycled row does not keep an old message.
                if (Methods.valid(truckItem.message)) {
                    viewHolder.checkoutErrorTV.text = Html.fromHtml(truckItem.message)
                    viewHolder.checkoutErrorLayout.visibility = View.VISIBLE
                } else {
                    viewHolder.checkoutErrorTV.text = null
                    viewHolder.checkoutErrorLayout.visibility = View.GONE
                }
            }
            // The tag and listener are set in both status branches. In the false branch the
            // checkbox is disabled, and a disabled view delivers no clicks.
            viewHolder.checkBox.tag = truckItem
            viewHolder.checkBox.setOnClickListener(this)

            viewHolder.removeSellerBT.tag = truckItem
            viewHolder.removeSellerBT.setOnClickListener(this)

            // If both flags are true, the button is hidden. If only nonBrand is set, the tag is
            // nonBrand. If only brandTrading is set, the tag is brandTrading. If neither is set,
            // the tag is the item itself. onClick forwards to onVisitShop only when the tag is a
            // TruckItem.
            if (truckItem.haveBrandTrading == true && truckItem.haveNonBrand == true) {
                viewHolder.visitShopBT.hideIt()
            } else if (truckItem.haveNonBrand == true && truckItem.haveBrandTrading != true) {
                viewHolder.visitShopBT.showIt()
                viewHolder.visitShopBT.setText("Visit Shop")
                // Each visible-button branch copies orderID into id on the bound item during every
                // bind.
                truckItem.id = truckItem.orderID
                viewHolder.visitShopBT.tag = truckItem.nonBrand
                viewHolder.visitShopBT.setOnClickListener(this)
            } else if (truckItem.haveBrandTrading == true && truckItem.haveNonBrand != true) {
                viewHolder.visitShopBT.setText("Visit Mall")
                viewHolder.visitShopBT.showIt()
                truckItem.id = truckItem.orderID
                viewHolder.visitShopBT.tag = truckItem.brandTrading
                viewHolder.visitShopBT.setOnClickListener(this)
            } else {
                viewHolder.visitShopBT.setText("Visit Shop")
                viewHolder.visitShopBT.showIt()
                truckItem.id = truckItem.orderID
                viewHolder.visitShopBT.tag = truckItem
                viewHolder.visitShopBT.setOnClickListener(this)
            }

            viewHolder.editOrderBT.tag = truckItem
            viewHolder.editOrderBT.setOnClickListener(this)

            // The trailing " | " separates the subtotal from pairsTV. For example, a subtotal
            // formatted as 1,200 shows the rupee string, then 1,200, then " | ".
            viewHolder.subtotalTV.text =
                mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(truckItem.subTotal) + " | "

            viewHolder.pairsTV.text = truckItem.pairs.toString() + " " + truckItem.moqUnit

            // If either brand flag is true, the vertical brand-mall list is used, and its item
            // clicks go to listener.onVisitShop. Failing that, a non-empty variantList fills the
            // horizontal image list. Otherwise both lists are hidden. The list not in use has its
            // adapter set to null.
            if (truckItem.haveBrandTrading == true || truckItem.haveNonBrand == true) {
                viewHolder.btItemsRecyclerView.adapter = SkBrandMallVariantImageAdapter(
                    mContext, truckItem.brandTrading,
                    truckItem.nonBrand, "MyTruck",
                    object : SkBrandMallVariantImageAdapter.OnBrandMallItemClickListener {
                        override fun onVisitBrandMallClicked(item: TruckItem?) {
                            listener?.onVisitShop(item)
                        }
                    }
                )
                viewHolder.btItemsRecyclerView.visibility = View.VISIBLE
                viewHolder.itemsRecyclerView.visibility = View.GONE
                viewHolder.itemsRecyclerView.adapter = null
            } else if (truckItem.variantList != null && !truckItem.variantList.isNullOrEmpty()) {
                viewHolder.itemsRecyclerView.adapter = SkVariantImageAdapter(
                    mContext, truckItem.variantList
                )
                    .setShowStockStatus(true)
                    .setShowSize(true)
                    .setShowPairs(true)
                    .setSource("MyTruck")
                viewHolder.btItemsRecyclerView.visibility = View.GONE
                viewHolder.itemsRecyclerView.visibility = View.VISIBLE
                viewHolder.btItemsRecyclerView.adapter = null
            } else {
                viewHolder.btItemsRecyclerView.adapter = null
                viewHolder.itemsRecyclerView.adapter = null
                viewHolder.itemsRecyclerView.visibility = View.GONE
                viewHolder.btItemsRecyclerView.visibility = View.GONE
            }

            // A null specialDiscountInfo hides the whole container. A present one with a null
            // message shows the container with empty text.
            val specialDiscountInfo = truckItem.specialDiscountInfo
            if (specialDiscountInfo != null) {
                viewHolder.discountContainer.visibility = View.VISIBLE
                viewHolder.discountsMessage.setText(
                    if (specialDiscountInfo.message != null) Html.fromHtml(specialDiscountInfo.message) else "",
                    TextView.BufferType.SPANNABLE
                )
            } else {
                viewHolder.discountContainer.visibility = View.GONE
            }

            //for violation message
            if (Methods.valid(truckItem.violationMessage)) {
                // Only the violation message fills this view in truck rows. When it is not valid,
                // the view is hidden.
                viewHolder.genericErrorMessageTV.text = truckItem.violationMessage
                viewHolder.genericErrorMessageTV.visibility = View.VISIBLE
            } else {
                viewHolder.genericErrorMessageTV.visibility = View.GONE
            }

            //for locking info
            val lockingInfo = truckItem.lockingInfo
            if (lockingInfo != null) {
                viewHolder.pmtLockContainer.visibility = View.VISIBLE
                viewHolder.lockingTitleTV.setText(
                    if (lockingInfo.title != null) Html.fromHtml(lockingInfo.title) else "",
                    TextView.BufferType.SPANNABLE
                )
                viewHolder.lockingSubtitleTV.setText(
                    if (lockingInfo.subtitle != null) Html.fromHtml(lockingInfo.subtitle) else "",
                    TextView.BufferType.SPANNABLE
                )
                viewHolder.lockingDescriptionTV.setText(
                    if (lockingInfo.description != null) Html.fromHtml(lockingInfo.description) else "",
                    TextView.BufferType.SPANNABLE
                )
                // The listener returns true, which consumes every touch on the lock overlay so
                // that the row content beneath cannot be used while lockingInfo is present. The
                // else branch removes it so that a recycled row takes touches again.
                viewHolder.pmtLockContainer.setOnTouchListener { view, motionEvent ->
                    return@setOnTouchListener true //don't propagate any action to its parents
                }
            } else {
                viewHolder.pmtLockContainer.setOnTouchListener(null)
                viewHolder.pmtLockContainer.visibility = View.GONE
            }

        }
    }

    /**
     * Runs the base click handling first. Address actions are checked next and return early. For
     * truck rows, the view id picks the action and the tag supplies the TruckItem.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        // Only the change button is matched by id, and its tag decides between the two callbacks.
        // A NoAddress tag on any other view means add-new.
        if (view.id == R.id.changeAddressBT) {
            if (view.tag is AddressDetails) {
                val addressDetails = view.tag as AddressDetails
                if (addressItemActionListener != null) {
                    addressItemActionListener?.onEditDeliveryAddress(addressDetails)
                }
            } else {
                if (addressItemActionListener != null) {
                    addressItemActionListener?.onChangeDeliveryAddress()
                }
            }
            return
        } else if (view.tag is NoAddress) {
            val noAddress = view.tag as NoAddress
            if (addressItemActionListener != null) {
                addressItemActionListener?.onAddNewDeliveryAddress()
            }
            return
        }

        // The flag is flipped in the model, every row is redrawn so that the checkbox state comes
        // from isSelected, and then the listener is asked to refresh the checkout panel.
        if (listener != null && view.id == R.id.checkBox && view.tag is TruckItem) {
            val item = view.tag as TruckItem
            item.isSelected = !item.isSelected
            notifyDataSetChanged()
            listener?.needUpdateCheckoutPanel()
        }

        if (listener != null && view.id == R.id.sellerCheckoutBT) {
            if (view.tag is TruckItem) {
                val item = view.tag as TruckItem
                // When status is true, the button means checkout. Otherwise a buttonText
                // containing "Add" (case-sensitive) means onAddProducts, so "Add more items" adds
                // products while "Edit" or a null text calls onSellerEdit.
                if (item.status) {
                    listener?.onSellerCheckout(item)
                } else {
                    val btnText = item.buttonText
                    if (Methods.valid(btnText) && btnText?.contains("Add") == true) {
                        listener?.onAddProducts(item)
                    } else {
                        listener?.onSellerEdit(item)
                    }
                }
            }
        } else if (listener != null && view.id == R.id.removeSellerBT) {
            if (view.tag is TruckItem) {
                listener?.onSellerRemove(view.tag as TruckItem)
            }
        } else if (listener != null && view.id == R.id.visitShopBT) {
            if (view.tag is TruckItem) {
                listener?.onVisitShop(view.tag as TruckItem)
            }
        } else if (listener != null && view.id == R.id.editOrderBT) {
            if (view.tag is TruckItem) {
                listener?.onSellerEdit(view.tag as TruckItem)
            }
        }
    }

    /**
     * The types 1, 2 and 103 get this adapter's layouts, and every other type is built by the base
     * adapter. A truck holder reads isDarkStorePincode once here, with null treated as false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LIST_NO_ADDRESS) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.truck_adapter_no_address_header_item, parent, false)
            return NoAddressViewHolder(itemView, mContext)
        }
        if (viewType == TYPE_LIST_ADDRESS) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.truck_adapter_address_header_item, parent, false)
            return AddressViewHolder(itemView, mContext)
        }
        if (viewType == 103) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.truck_adapter_single_item, parent, false)
            return TruckViewHolder(itemView, mContext, isDarkStorePincode ?: false)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Builds a new dialog on each tap on the shipping row. The title is fixed, and the list holds
     * the description split into lines; a null or empty description leaves the list without an
     * adapter.
     */
    private fun showShippingInfoDialog(shippingInfo: ShippingInfo?) {
        val dialogFilter = Dialog(mContext, R.style.DialogThemeWidth90)
        val window = dialogFilter.window
        // Android requires window features to be requested before setContentView, so this call has
        // to stay ahead of it.
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter.setContentView(R.layout.dialog_custom_info)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogFilter.setCancelable(true)
        dialogFilter.setCanceledOnTouchOutside(true)
        val shipping_list = dialogFilter.findViewById<ListView>(R.id.shipping_list)
        val closeIv = dialogFilter.findViewById<ImageView>(R.id.close_iv)
        val titleTv = dialogFilter.findViewById<TextView>(R.id.title_tv)
        titleTv.text = mContext.getString(R.string.shipping)
        val arrayList = shippingInfo?.description
        if (!arrayList.isNullOrEmpty()) {
            // entries are separated by a literal backslash-n sequence
            val ss = arrayList.split("\\n").toTypedArray()
            val collectionAdapter =
                ArrayAdapter(
                    dialogFilter.context,
                    R.layout.simple_list_item,
                    ss
                )
            shipping_list.adapter = collectionAdapter
        }
        // The dialog can also be closed by back or an outside tap, because of the two cancel
        // settings above.
        closeIv.setOnClickListener {
            dialogFilter.dismiss()
        }
        dialogFilter.show()
    }

    /**
     * Looks up the address-row views once. The init block fills default texts, which
     * onBindViewHolder changes per row. With a null context, each default text is set to null.
     */
    class AddressViewHolder(itemView: View, context: Context?) :
        RecyclerView.ViewHolder(itemView) {

        val addressTV: TextView = itemView.findViewById(R.id.addressTV)
        val addressErrorTV: TextView = itemView.findViewById(R.id.addressErrorTV)
        val changeAddressBT: Button = itemView.findViewById(R.id.changeAddressBT)
        val genericErrorMessageTV: TextView = itemView.findViewById(R.id.genericErrorMessageTV)
        val addNewAddressContainer: View = itemView.findViewById(R.id.addNewAddressContainer)
        val addNewAddressBT: Button = itemView.findViewById(R.id.addNewAddressBT)

        init {
            addNewAddressBT.text = context?.getString(R.string.add_new_address_txt)
            (itemView.findViewById(R.id.delivery_address_tv) as TextView)
                .text = context?.getString(R.string.delivery_address)

            addressErrorTV.text =
                context?.getString(R.string.adapter_truck_provide_address)
            changeAddressBT.text = context?.getString(R.string.change)
            genericErrorMessageTV.text = context?.getString(R.string.fragment_my_truck_notavbl)
        }
    }

    /**
     * Holds the add-new-address row. Both of its views are tagged in bind so that either one
     * reaches the NoAddress path in onClick.
     */
    class NoAddressViewHolder(itemView: View, context: Context?) :
        RecyclerView.ViewHolder(itemView) {

        val containerIV: View = itemView.findViewById(R.id.containerIV)
        val addNewAddressBT: Button = itemView.findViewById(R.id.addNewAddressBT)

        init {
            addNewAddressBT.text = context?.getString(R.string.add_new_address_txt)
        }
    }

    /**
     * Sets up two nested lists: a horizontal one for variant images and a vertical one for
     * brand-mall entries. The isDarkStorePincode argument sets only the initial contact text, and
     * later binds replace it.
     */
    class TruckViewHolder constructor(
        view: View, context: Context?,
        isDarkStorePincode: Boolean
    ) :
        RecyclerView.ViewHolder(view) {

        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val moqTV: TextView = view.findViewById(R.id.moqTV)
        val sellerDiscountInfoView: View = view.findViewById(R.id.sellerDiscountInfoView)
        val visitShopBT: SkButton = view.findViewById(R.id.visitShopBT)
        val editOrderBT: ImageView = view.findViewById(R.id.editOrderBT)
        val removeSellerBT: ImageView = view.findViewById(R.id.removeSellerBT)
        val sellerCheckoutBT: Button = view.findViewById(R.id.sellerCheckoutBT)
        val freeShippingLayout: LinearLayout = view.findViewById(R.id.freeShippingLayout)
        val freeShippingTruckImage: ImageView = view.findViewById(R.id.freeShippingTruckImage)
        val freeShippingTv: TextView = view.findViewById(R.id.freeShippingTv)
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)
        val subtotalTV: TextView = view.findViewById(R.id.subtotalTV)
        val amountDetailsTV: TextView = view.findViewById(R.id.amountDetailsTV)
        val contactUsTv: TextView = view.findViewById(R.id.contact_us_tv)
        val pairsTV: TextView = view.findViewById(R.id.pairsTV)
        val checkoutErrorLayout: View = view.findViewById(R.id.checkoutErrorLayout)
        val checkoutErrorTV: TextView = view.findViewById(R.id.checkoutErrorTV)

        val contentView: View = view.findViewById(R.id.contentView)

        val pmtLockContainer: View = view.findViewById(R.id.pmtLockContainer)
        val lockingTitleTV: TextView = view.findViewById(R.id.lockingTitleTV)
        val lockingSubtitleTV: TextView = view.findViewById(R.id.lockingSubtitleTV)
        val lockingDescriptionTV: TextView = view.findViewById(R.id.lockingDescriptionTV)

        //for discount info
        val discountContainer: View = view.findViewById(R.id.discountContainer)
        val discountsMessage: TextView = view.findViewById(R.id.discountsMessage)

        //for violation message
        val genericErrorMessageTV: TextView = view.findViewById(R.id.genericErrorMessageTV)

        val itemsRecyclerView: RecyclerView = view.findViewById(R.id.subSubRecyclerView)
        val btItemsRecyclerView: RecyclerView = view.findViewById(R.id.btSubSubRecyclerView)

        init {
            itemsRecyclerView.setHasFixedSize(false)
            btItemsRecyclerView.setHasFixedSize(false)

            var layoutManager = LinearLayoutManager(view.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            itemsRecyclerView.setLayoutManager(layoutManager)
            // The spacing decoration is added once per holder here. Adding it during bind would
            // stack another decoration on each rebind and widen the gaps.
            itemsRecyclerView.addItemDecoration(
                SpacesVarinatItemDecoration(
                    view.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
                )
            )

            // A separate LayoutManager instance is created because a RecyclerView cannot share one
            // with another list.
            layoutManager = LinearLayoutManager(view.context)
            layoutManager.orientation = RecyclerView.VERTICAL
            btItemsRecyclerView.setLayoutManager(layoutManager)

            visitShopBT.setText(context?.getString(R.string.visit_shop))
            sellerCheckoutBT.text = context?.getString(R.string.seller_checkout)
            genericErrorMessageTV.text = context?.getString(R.string.fragment_my_truck_notavbl)
            lockingTitleTV.text = context?.getString(R.string.payment_processing)
            lockingSubtitleTV.text = context?.getString(R.string.this_may_take_up_to_30_minutes)
            (view.findViewById(R.id.contact_us_tv) as TextView)
                .text = context?.getString(
                if (isDarkStorePincode)
                    R.string.contact_us_7251893893_in_case_of_any_issue_ds
                else
                    R.string.contact_us_8006892892_in_case_of_any_issue
            )
        }
    }

    /**
     * These callbacks come from onClick and from the brand-mall item callback. Each one receives
     * the TruckItem taken from a view tag.
     */
    interface TruckListener {
        fun needUpdateCheckoutPanel()
        fun onSellerCheckout(truckItem: TruckItem?)
        fun onSellerEdit(truckItem: TruckItem?)
        fun onSellerRemove(truckItem: TruckItem?)
        fun onVisitShop(truckItem: TruckItem?)
        fun onAddProducts(truckItem: TruckItem?)
    }

    /**
     * Clears the existing items in place through a MutableList cast rather than replacing the
     * list, then redraws. If items is null, it only notifies.
     */
    fun resetList() {
        if (null != items) {
            (items as MutableList?)?.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Passing shouldNotify as false only stores the flag. Rows already on screen keep their
     * contact text until something rebinds them.
     */
    fun setIsDarkStorePincode(isDarkStorePincode: Boolean?, shouldNotify: Boolean) {
        this.isDarkStorePincode = isDarkStorePincode
        if (shouldNotify) {
            notifyDataSetChanged()
        }
    }

    /**
     * The values 1 and 2 must stay different from 103 and from every other type the base adapter
     * returns, or onCreateViewHolder would build the wrong holder.
     */
    companion object {
        private const val TYPE_LIST_NO_ADDRESS = 1
        private const val TYPE_LIST_ADDRESS = 2
        private const val TYPE_LIST_ITEM = 3

    }
}
