/*
 * Shows one seller order for editing. It loads the order by id, turns the payload into either
 * plain product rows or brand-trading and non-brand sections, and lets the user remove items or
 * change their size sets. Loading runs from onResume through checkAndLoad and load. Each network
 * callback is routed into the shared onResponse and onFailure, which dispatch on the body type,
 * and an EditOrderResponse flows through processResponseData into renderData. Both remove paths
 * reload the order and post SyncTruckEvent when the server reports success. The edit path opens a
 * bottom sheet through the host activity, and the reload after it arrives as an
 * EditOrderActionEvent on the event bus while the fragment is started.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.EditOrderAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.EditOrderResponse
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.api.models.ProductDetailsResponse
import com.britetro.bizcrum.api.models.ProductSizeSetsResponse
import com.britetro.bizcrum.api.models.RemoveProductResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.databinding.FragmentEditOrderBinding
import com.britetro.bizcrum.event.EditOrderActionEvent
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.EditOrderItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.ProductDetails
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.setBadgeSelected
import com.britetro.bizcrum.util.setBadgeUnselected
import com.britetro.bizcrum.util.showIt
import com.squareup.otto.Subscribe
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Argument keys. newInstance writes the order id under ARG_PARAM1 and the TruckItem parcelable
 * under ARG_PARAM2, and onCreate reads both back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_SOURCE = "source"

/**
 * A simple [Fragment] subclass.
 * Use the [EditOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class EditOrderFragment : BaseHomeFragment(), ManualResumable,
    EditOrderAdapter.EditOrderListener,
DarkStoreTruckAdapter.DarkStoreTruckListener {

    /**
     * Stays 0 when no arguments were supplied. removeProduct rejects ids that are zero or below,
     * so such a fragment cannot remove anything.
     */
    private var orderId: Long = 0
    /**
     * Copied from the payload on every processed response. When no brand section has data and this
     * is true, rows are grouped per product and drawn by an EditOrderAdapter.
     */
    private var groupByProduct: Boolean = false
    /**
     * Ensures the first onResume always loads. Later resumes load only when the inherited reload
     * flag is set.
     */
    private var isFirst = true
    private var truckItem: TruckItem? = null
    /**
     * The same instance is handed to mAdapter in onViewCreated, so clearing or filling it and then
     * calling notifyDataSetChanged is how rows change. It also serves as the "nothing to show"
     * test in processResponseData and checkAndLoad.
     */
    private var list: ArrayList<Any> = ArrayList()
    private lateinit var binding: FragmentEditOrderBinding
    /**
     * The default row adapter. Its listener is attached in onResume and removed in onPause, so
     * rows call back only while the fragment is resumed.
     */
    private lateinit var mAdapter: DarkStoreTruckAdapter
    /**
     * The host activity, set in onAttach and cleared in onDetach. That is why every call goes
     * through a null check.
     */
    private var mListener: InteractionListener? = null
    /**
     * The latest order payload. It is null until the first EditOrderResponse is processed, and
     * renderData clears the header while it is null.
     */
    private var editOrderItem: EditOrderItem?=null
    /**
     * Passed as the bottom sheet source. onAttSubmit reloads only for events that carry this same
     * value.
     */
    private val editOrderSource = "EDIT_ORDER"
    /**
     * Rows of the brand-trading and non-brand sections. When either one is non-empty, renderData
     * switches to the sectioned layout.
     */
    private var brandTradinglist: ArrayList<Any> = ArrayList()
    private var nonBrandlist: ArrayList<Any> = ArrayList()

    /**
     * Reads the order id and truck item from the arguments and sets the screen title. It also
     * calls the inherited requestReloadByTag with TruckFragment's simple name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            orderId = requireArguments().getLong(ARG_PARAM1)
            truckItem = requireArguments().getParcelable(ARG_PARAM2)
        }
        // The lists are recreated here, before onViewCreated builds mAdapter over list.
        // Reassigning list after that point would leave the adapter bound to the old instance.
        list = ArrayList()


        nonBrandlist = ArrayList()
        brandTradinglist = ArrayList()

        title = getString(R.string.fragment_edit_order_title)
        requestReloadByTag(TruckFragment::class.java.simpleName)
    }

    /**
     * Sets the toolbar and inflates the data-bound layout. It passes attachToRoot false because
     * the fragment manager adds the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateToolbarSimple(title, false, true, true, true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_order,
            container,
            false
        )
        return binding.root
    }

    /**
     * The host must implement InteractionListener. Any other host fails here, at attach time,
     * instead of failing later on the first tap.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Sets up the main list as a vertical LinearLayoutManager over the shared list. It fills
     * static texts and wires the add buttons, then draws whatever payload is already held.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mAdapter = DarkStoreTruckAdapter(requireActivity(), list)
        binding.recyclerView.adapter = mAdapter

        binding.addProductTV.text = "+ ${getString(R.string.add_products)}"
        binding.lockingTitleTV.text = getString(R.string.payment_processing)
        binding.lockingSubtitleTV.text = getString(R.string.this_may_take_up_to_30_minutes)
        // The contact line depends on Methods.getIsDarkStorePincode: the _ds string when it is
        // true, the other string when it is false.
        binding.contactUsIncaseTv.text = getString(
            if (Methods.getIsDarkStorePincode(requireContext()))
                R.string.contact_us_7251893893_in_case_of_any_issue_ds
            else
                R.string.contact_us_8006892892_in_case_of_any_issue
        )

        view.findViewById<TextView>(R.id.contact_us_incase_tv).text = getString(
            if (!Methods.getIsDarkStorePincode(requireContext()))
                R.string.contact_us_8006892892_in_case_of_any_issue
            else
                R.string.contact_us_7251893893_in_case_of_any_issue_ds
        )


        // Forwards to addProducts' click handler, so both buttons share the same navigation and
        // analytics event.
        binding.addMoreBT.setOnClickListener {
            binding.addProducts.callOnClick()
        }

        // Navigates through the host with the title and truck item. The event sends seller name
        // and id, or "NA" when truckItem is null, and the third argument is true only when
        // truckItem is present.
        binding.addProducts.setOnClickListener {
            if (mListener != null) {
                mListener?.onItemTap(title, truckItem)

                CleverTapEvent.Builder().createEvent(activity, "event_editsellerorder")
                    .setAction("add_products")
                    .setLabel("Edit Seller Order")
                    .addCustomDimension("seller_name", if (truckItem != null) truckItem?.title else "NA", truckItem != null)
                    .addCustomDimension("seller_id", if (truckItem != null) truckItem?.id else "NA", truckItem != null)
                    .useCommonDimension(true)
                    .build().send()
            }
        }

        // On a fresh view editOrderItem is still null, so this clears the header until load
        // returns. On a recreated view it redraws the payload kept in the fields.
        renderData()
    }

    /**
     * Requests the order with getAnOrderV6 and shows the waiting indicator. Both outcomes go to
     * the shared handlers, where the response's type routes it to processResponseData.
     */
    private fun load() {
        Log.d(TAG, "Loading Api called")
        showWaiting(null)
        val request = OrderIdRequest()
        request.orderID = orderId
        val apiInterface = ApiClient.getApiInterface()
        val apiCall = apiInterface?.getAnOrderV6(request)
        val requestTag = apiCall?.request()?.tag()
        // The "editOrder" source is the only one for which onFailure offers a retry on connection
        // errors.
        if (requestTag is RequestTag) {
            requestTag.source = "editOrder"
        }

        apiCall?.enqueue(object : Callback<EditOrderResponse> {
            override fun onFailure(call: Call<EditOrderResponse>, t: Throwable) {
                this@EditOrderFragment.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<EditOrderResponse>,
                response: Response<EditOrderResponse>
            ) {
                this@EditOrderFragment.onResponse(call, response)
            }
        })
    }

    /**
     * Fetches the size sets of one variant in the "truck" context and finds the set whose id
     * equals sizeID. Only when that set exists does it ask the host to show the ATT bottom sheet,
     * preselected at the set's position.
     */
    private fun loadProductSizeSets(sizeID: Long, skVariant: SkVariantV2) {
        Log.e(TAG, "Loading Product Size Sets")
        showWaiting(null)
        val apiInterface = ApiClient.getApiInterface()
        // Without an API interface nothing is requested, and the waiting indicator shown just
        // above is not hidden here.
        val apiCall = apiInterface?.loadProductSizeSetsV2(
            skVariant.id,
            skVariant.productId,
            "truck"
        ) ?: return

        val requestTag = apiCall.request().tag()
        if (requestTag is RequestTag) {
            requestTag.source = "productSizeSets"
            // Carries the variant id on the request tag alongside the source.
            requestTag.requestInfo = (
                "variantId: ${skVariant.id}"
            )
        }
        apiCall.enqueue(object : Callback<ProductSizeSetsResponse> {
            // A failed call only hides the waiting indicator. The user gets no message and no
            // retry.
            override fun onFailure(call: Call<ProductSizeSetsResponse>, t: Throwable) {
                hideWaiting()
            }

            override fun onResponse(
                call: Call<ProductSizeSetsResponse>,
                response: Response<ProductSizeSetsResponse>
            ) {
                hideWaiting()
                if (response.isSuccessful) {
                    val sizeInfo = response.body()?.data
                    // Null when no set in the list has the requested id. In that case the bottom
                    // sheet is not opened.
                    val selectedSetSize =
                        sizeInfo?.list?.firstOrNull { it?.id == sizeID }
                    // Position of the chosen set, used as the bottom sheet index. For example,
                    // list ids [11, 12, 13] with sizeID 12 give 1. The fallback 0 applies only
                    // when the list itself is null.
                    val index: Int? = sizeInfo?.list?.indexOf(selectedSetSize) ?: 0

                    // bottom sheet layout type from set configuration and combo flag
                    val comboStatus = when {
                        // Mapping: configuration 1 with isCombo 0 gives 1, configuration 1 with
                        // isCombo 1 gives 3, configuration 2 with isCombo 0 gives 2, and
                        // configuration 2 with isCombo 1 gives 4. Any other value, or a null
                        // sizeInfo, gives 1. For example, configuration 2 with isCombo 1 yields 4.
                        sizeInfo?.setConfiguration == 1 && sizeInfo.isCombo == 0 -> 1
                        sizeInfo?.setConfiguration == 1 && sizeInfo.isCombo == 1 -> 3
                        sizeInfo?.setConfiguration == 2 && sizeInfo.isCombo == 0 -> 2
                        sizeInfo?.setConfiguration == 2 && sizeInfo.isCombo == 1 -> 4
                        else -> 1
                    }
                    // Combo layouts 3 and 4 copy the non-null sets into colorInfo.setSize. The
                    // non-combo layouts leave colorInfo unchanged.
                    if (comboStatus == 4) {
                        sizeInfo?.colorInfo?.setSize = sizeInfo?.list?.filterNotNull()?.toMutableList()
                    } else if (comboStatus == 3) {
                        sizeInfo?.colorInfo?.setSize = sizeInfo?.list?.filterNotNull()?.toMutableList()

                    }
                    if(selectedSetSize!=null){
                        val attBottomSheetData =
                            AttBottomSheetData(
                                index ?: 0,
                                comboStatus,
                                "",
                                sizeInfo
                            )


                        // sizeInfo!! holds here because a non-null selectedSetSize could only come
                        // from a non-null sizeInfo. Seller name and id come from the loaded order,
                        // internalUtm and ctrInfo are inherited, and price and mrp are passed as
                        // strings.
                        mListener?.showAttBottomSheet(
                            editOrderSource,
                            0,
                            index ?: 0,
                            sizeInfo!!.isCombo,
                            skVariant.id,
                            skVariant.productId,
                            internalUtm,
                            ctrInfo,
                            selectedSetSize,
                            attBottomSheetData,
                            skVariant.title,
                            editOrderItem?.title,
                            editOrderItem?.id,
                            skVariant.superCat,
                            skVariant.category,
                            sizeInfo.skPrice.toString(),
                            sizeInfo.mrp.toString(),
                            sizeInfo.subcategory,
                            sizeInfo.isLeather,
                            sizeInfo.isMultiColor,
                            sizeInfo.minLeadTime,
                            sizeInfo.moq,
                            sizeInfo.canonicalTitle,
                            sizeInfo.brandName
                        )
                    }

                } else {
                    Toast.makeText(requireContext(), response.body()?.message, Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Removes a product, or one of its variant sizes, from the order. The variant and size ids are
     * sent only when both are non-null; otherwise the request carries just the order and product
     * ids. The response goes to the shared onResponse, which reloads when its status is 1.
     */
    private fun removeProduct(title: String, orderID: Long, productID: Long, variantID: Long?, sizeID: Long?) {

        // For example, an orderId left at 0 because there were no arguments stops here with a
        // toast, before any request is made.
        if (orderID <= 0 || productID <= 0) {
            Toast.makeText(activity, getString(R.string.fragment_edit_order_invalid_order_id), Toast.LENGTH_SHORT).show()
            return
        }

        val request = OrderIdRequest()
        request.orderID = orderID
        request.productID = productID
        if (variantID != null && sizeID != null) {
            request.variantID = variantID
            request.sizeID = sizeID
        }

        val apiInterface = ApiClient.getApiInterface()
        showWaiting(null)
        val apiCall = apiInterface?.removeProduct(request)
        val requestTag = apiCall?.request()?.tag()

        // "removeFromOrder" does not match the "editOrder" check in onFailure, so a connection
        // failure here shows a short snackbar with no retry.
        if (requestTag is RequestTag) {
            requestTag.source = "removeFromOrder"
        }

        apiCall?.enqueue(object : Callback<RemoveProductResponse> {
            override fun onFailure(call: Call<RemoveProductResponse>, t: Throwable) {
                this@EditOrderFragment.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<RemoveProductResponse>,
                response: Response<RemoveProductResponse>
            ) {
                this@EditOrderFragment.onResponse(call, response)
            }
        })


        // The event is sent as soon as the request is queued, so it fires whether or not the
        // removal succeeds.
        CleverTapEvent.Builder().createEvent(activity, "event_editsellerorder")
            .setAction("remove_product")
            .setLabel("Edit Seller Order")
            .addCustomDimension("seller_name", if (truckItem != null) truckItem?.title else "NA", truckItem != null)
            .addCustomDimension("seller_id", if (truckItem != null) truckItem?.id else "NA", truckItem != null)
            .addCustomDimension("product_title", title)
            .useCommonDimension(false)
            .build().send()
    }
    /**
     * Rebuilds all row lists from a fresh order payload. It picks the badge row or a single
     * section card, fills either the grouped or the flat product list when no section has data,
     * and fills the section lists. It leaves the screen on a failed empty order, redraws only
     * while resumed, and logs a page_load event.
     */
    private fun processResponseData(response: EditOrderResponse) {

        Log.d(TAG, "Truck list:$response")
        // A response can arrive after the user has left the screen, so nothing is touched once the
        // fragment is finishing, removed, detached or not added.
        if (activity == null || requireActivity().isFinishing || isRemoving || isDetached || !isAdded) {
            return
        }

        // A status of 0 is only logged at this point. Processing continues, and the decision to
        // leave is made further down, once the lists are built.
        if (response.status == 0) {
            Log.e(TAG, "" + response.message)
        }
        // All three lists are emptied first, so repeated loads replace rows instead of appending
        // duplicates.
        brandTradinglist.clear()
        nonBrandlist.clear()
        list.clear()

        editOrderItem = response.payload

        // With no productList, nothing is refilled and the lists stay empty.
        if (editOrderItem?.productList != null) {
            val productList = editOrderItem?.productList

            groupByProduct = editOrderItem?.groupByProduct == true

            // Both sections have data: the badge row is shown with "All Products" selected, and
            // the badges then toggle the two cards.
            if (editOrderItem?.brandTrading != null
                && editOrderItem?.brandTrading?.data != null
                && editOrderItem?.brandTrading?.data?.isNotEmpty() == true
                && editOrderItem?.nonBrand?.data != null
                && editOrderItem?.nonBrand?.data?.isNotEmpty() == true
            ) {
                binding.badgesHsv.showIt()
                updateSelectedItemUi(0)
            } else {
                binding.badgesHsv.hideIt()

                // Only one section has data: the badge row stays hidden, that section's card is
                // shown with its add-products button wired to the host, and the other card is
                // hidden.
                if (editOrderItem?.brandTrading != null
                    && editOrderItem?.brandTrading?.data != null
                    && editOrderItem?.brandTrading?.data?.isNotEmpty() == true
                ) {
                    binding.brandTradingCv.showIt()
                    binding.btBrandAddProductsCTA.setOnClickListener {
                        if (mListener != null) {
                            mListener?.onItemTap("brandmall_truck_edit",
                                editOrderItem?.brandTrading
                            )
                        }
                    }

                    binding.nonBrandCv.hideIt()
                } else if (editOrderItem?.nonBrand != null
                    && editOrderItem?.nonBrand?.data != null
                    && editOrderItem?.nonBrand?.data?.isNotEmpty() == true
                ) {
                    binding.brandTradingCv.hideIt()
                    binding.nonBrandCv.showIt()
                    binding.nonBrandTv.text =
                        editOrderItem?.nonBrand?.title
                    binding.btNonBrandAddProductsCTA.setOnClickListener {
                        if (mListener != null) {
                            mListener?.onItemTap("brandmall_truck_edit",
                                editOrderItem?.nonBrand
                            )
                        }
                    }


                } else {
                    binding.brandTradingCv.hideIt()
                    binding.nonBrandCv.hideIt()

                }
            }

            // When either section has data, nothing is added to list, because section rows live in
            // brandTradinglist and nonBrandlist. Otherwise the product rows are grouped or flat,
            // depending on groupByProduct.
            if (editOrderItem?.brandTrading != null
                && editOrderItem?.brandTrading?.data != null
                && editOrderItem?.brandTrading?.data?.isNotEmpty() == true
            ) {
            } else if (editOrderItem?.nonBrand != null
                && editOrderItem?.nonBrand?.data != null
                && editOrderItem?.nonBrand?.data?.isNotEmpty() == true
            ) {

            } else if (groupByProduct) {
                // One row a product, its variants under it, for EditOrderAdapter.
                val order = editOrderItem!!
                // groupBy keeps the order in which products first appear, and the header comes
                // from the first variant of each group. For example, product ids [7, 9, 7] give
                // two rows: product 7 holding two variants, then product 9 holding one.
                val items = productList.orEmpty().groupBy { it.productId }.values.map { vs ->
                    val v = vs[0]
                    order.ItemDetails(v.title, v.productId, v.productValue, v.pairs, v.leadTime, v.status, v.message, null, null)
                        .also { it.variantList = vs }
                }
                // The grouped rows also go into list, so the empty check below and checkAndLoad's
                // offline screen see them.
                list.addAll(items)
                // A new EditOrderAdapter replaces mAdapter on the recycler at each grouped load.
                // Its listener is this fragment, which receives onProductRemove and onProductEdit.
                binding.recyclerView.adapter = EditOrderAdapter(requireActivity(), items).also {
                    it.setGroupByProduct(true)
                    it.setListener(this)
                }
            } else {
                // Restores mAdapter if a grouped adapter was installed earlier. The identity check
                // avoids re-setting the adapter when it is already mAdapter.
                if (binding.recyclerView.adapter !== mAdapter) binding.recyclerView.adapter = mAdapter
                productList?.forEach {
                    list.add(it)
                }
            }

            // The section lists are filled here and later read by renderData and its section
            // adapters.
            if (editOrderItem?.brandTrading != null
                && editOrderItem?.brandTrading?.data != null
                && editOrderItem?.brandTrading?.data?.isNotEmpty() == true
            ) {
                brandTradinglist.addAll(editOrderItem?.brandTrading?.data?:ArrayList())
            }
            if (editOrderItem?.nonBrand != null
                && editOrderItem?.nonBrand?.data != null
                && editOrderItem?.nonBrand?.data?.isNotEmpty() == true
            ) {
                nonBrandlist.addAll(editOrderItem?.nonBrand?.data?:ArrayList())
            }
        }

        // A failed order with nothing to list sends the user back.
        if (response.status == 0 && list.isEmpty()) {
            activity?.onBackPressed()
            return
        }

        // The views are redrawn only while resumed. Otherwise the parsed data stays in the fields
        // and lists until onResume redraws them.
        if (isResumed) {
            // Refreshes whichever adapter the recycler holds, which may be mAdapter or a grouped
            // EditOrderAdapter.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            renderData()
        }

        // page_load is sent for every processed response, including each reload after a removal or
        // edit.
        CleverTapEvent.Builder().createEvent(activity, "event_editsellerorder")
            .setAction("page_load")
            .setLabel("Edit Seller Order")
            .useCommonDimension(true)
            .build().send()
    }

    /**
     * Draws the header from editOrderItem and then one of two layouts. With no section rows it
     * uses the flat layout with add-products, the error text and the payment-lock overlay. With
     * section rows it uses the brand-trading and non-brand cards, each with its own list. With no
     * payload it clears the header.
     */
    private fun renderData() {
        if (editOrderItem != null) {
            val it = editOrderItem
            binding.titleTV.text = it?.title
            // A subtitle starting with "No " hides the minimum-value row. Any other subtitle is
            // shown with the "Min. Value: " prefix removed, so "Min. Value: 500" becomes "500".
            if (it?.subTitle!=null && it.subTitle!!.startsWith("No ")) {
                binding.movLayout.hideIt()
            } else {
                binding.movLayout.showIt()
                binding.movTV.text = it?.subTitle?.replace("Min. Value: ", "")
            }

            val rs = getString(R.string.rs)
            // Rupee symbol followed by the formatted subtotal. A missing subtotal formats as 0.0.
            binding.subTotalTV.text =
                "$rs${Methods.getFormattedAmountV3(it?.subTotal ?: 0.0)}"

            val pairs = it?.pairs
            val moq = it?.moqUnit
            // Shown as "(pairs moqUnit)". For example, pairs 12 with moqUnit "Sets" gives "(12
            // Sets)".
            binding.totalPairsTV.text = "(${pairs} ${moq})"



            // An order whose status is false and that carries a valid message shows that message
            // and hides add-products. Otherwise the error area is hidden and cleared.
            if (it?.status == false && Methods.valid(it.message)) {
                binding.errorMessageContainer.showIt()
                binding.addProducts.hideIt()
                binding.errorMessageTV.text = it.message
            } else {
                binding.errorMessageContainer.hideIt()
                binding.addProducts.showIt()
                binding.errorMessageTV.text = null
            }

            // Flat layout, used when neither section has rows.
            if (brandTradinglist.isEmpty() && nonBrandlist.isEmpty()) {
                binding.addProducts.showIt()
                binding.addProducts.visibility = View.VISIBLE

                if (it?.status == false && Methods.valid(it.message)) {
                    binding.errorMessageContainer.visibility = View.VISIBLE
                    binding.errorMessageTV.text = it.message
                } else {
                    binding.errorMessageContainer.visibility = View.GONE
                    binding.errorMessageTV.text = null
                }

                // A lockingInfo puts up the payment-processing overlay. Each of its texts is
                // parsed as HTML, and a missing text is left empty.
                if (it?.lockingInfo != null) {
                    binding.pmtLockContainer.visibility = View.VISIBLE
                    val lockingInfo = it.lockingInfo

                    binding.lockingTitleTV.setText(
                        if (lockingInfo?.title != null) Html.fromHtml(
                            lockingInfo.title
                        ) else "",
                        TextView.BufferType.SPANNABLE
                    )

                    binding.lockingSubtitleTV.setText(
                        if (lockingInfo?.subtitle != null) Html.fromHtml(
                            lockingInfo.subtitle
                        ) else "",
                        TextView.BufferType.SPANNABLE
                    )

                    binding.lockingDescriptionTV.setText(
                        if (lockingInfo?.description != null) Html.fromHtml(
                            lockingInfo.description
                        ) else "",
                        TextView.BufferType.SPANNABLE
                    )


                    // swallow touches while the payment is locked
                    binding.pmtLockContainer.setOnTouchListener { v, event -> true }
                } else {
                    // With no lock, the touch-swallowing listener is removed so taps reach the
                    // views underneath again.
                    binding.pmtLockContainer.setOnTouchListener(null)
                    binding.pmtLockContainer.visibility = View.GONE
                }
            } else {
                // Sectioned layout: both generic add buttons are hidden, and each card is shown
                // only when its list has rows.
                binding.addProducts.hideIt()
                binding.addMoreBT.hideIt()
                if (brandTradinglist.isNotEmpty()) {
                    binding.brandTradingCv.showIt()
                } else {
                    binding.brandTradingCv.hideIt()
                }

                if (nonBrandlist.isNotEmpty()) {
                    binding.nonBrandCv.showIt()
                } else {
                    binding.nonBrandCv.hideIt()
                }


                if (editOrderItem?.brandTrading != null
                    && editOrderItem?.brandTrading?.data != null
                    && editOrderItem?.brandTrading?.data?.isNotEmpty() == true
                ) {


                    // A new layout manager and adapter are built on every render. The adapter
                    // reads brandTradinglist directly, and its listener sends edit and remove
                    // options back to this fragment.
                    binding.brandRv.layoutManager = LinearLayoutManager(requireContext())
                    val brandTradingAdapter = DarkStoreTruckAdapter(
                        requireActivity(),
                        brandTradinglist
                    )
                    brandTradingAdapter.setListener(this)
                    binding.brandRv.adapter = brandTradingAdapter
                    binding.brandTv.text =
                        editOrderItem?.brandTrading?.title
                }

                if (editOrderItem?.nonBrand != null
                    && editOrderItem?.nonBrand?.data != null
                    && editOrderItem?.nonBrand?.data?.isNotEmpty() == true
                ) {

                    binding.nonbrandRv.layoutManager = LinearLayoutManager(requireContext())
                    val nonBrandTradingAdapter = DarkStoreTruckAdapter(
                        requireActivity(),
                        nonBrandlist
                    )
                    nonBrandTradingAdapter.setListener(this)
                    binding.nonbrandRv.adapter = nonBrandTradingAdapter
                    binding.nonBrandTv.text = editOrderItem?.nonBrand?.title
                }

                // Both section call-to-action buttons are wired here. processResponseData wires
                // them only in the single-section case.
                binding.btBrandAddProductsCTA.setOnClickListener {
                    if (mListener != null) {
                        mListener?.onItemTap("brandmall_truck_edit",
                            editOrderItem?.brandTrading
                        )
                    }
                }

                binding.btNonBrandAddProductsCTA.setOnClickListener {
                    if (mListener != null) {
                        mListener?.onItemTap("brandmall_truck_edit",
                            editOrderItem?.nonBrand
                        )
                    }
                }

            }
        } else {
            // No payload: the header is cleared, add-products is hidden and the lock overlay is
            // removed.
            binding.titleTV.text = null
            binding.subTotalTV.text = null
            binding.totalPairsTV.text = null
            binding.addProducts.visibility = View.GONE
            binding.pmtLockContainer.setOnTouchListener(null)
            binding.pmtLockContainer.visibility = View.GONE
        }
    }


    /**
     * Marks one badge as selected: 0 is All Products, 1 is the non-brand section, and any other
     * value is brand mall. It also sets the badge labels with their counts. Each badge click calls
     * this again, which resets labels and listeners, and then shows or hides the cards. For
     * example, tapping brand mall selects position 2, shows the brand-trading card and hides the
     * non-brand card.
     */
    private fun updateSelectedItemUi(pos: Int) {
        // Badge taps can arrive late, so it returns when the fragment has no context or is not
        // active.
        if (context == null || !isFragmentActive) {
            return
        }
        when (pos) {
            0 -> {
                binding.allProdsBadgeTv.setBadgeSelected(requireContext())
                binding.nonBrandBadgeTv.setBadgeUnselected(requireContext())
                binding.brandMallBadgeTv.setBadgeUnselected(requireContext())
            }
            1 -> {
                binding.allProdsBadgeTv.setBadgeUnselected(requireContext())
                binding.nonBrandBadgeTv.setBadgeSelected(requireContext())
                binding.brandMallBadgeTv.setBadgeUnselected(requireContext())
            }
            else -> {
                binding.allProdsBadgeTv.setBadgeUnselected(requireContext())
                binding.nonBrandBadgeTv.setBadgeUnselected(requireContext())
                binding.brandMallBadgeTv.setBadgeSelected(requireContext())
            }
        }


        // Labels show counts from the payload: the order's variantCount and each section's
        // getSubVarCount.
        binding.allProdsBadgeTv.text = "All Products (${editOrderItem?.variantCount})"
        binding.nonBrandBadgeTv.text = "${editOrderItem?.nonBrand?.title} (${editOrderItem?.nonBrand?.getSubVarCount()})"
        binding.brandMallBadgeTv.text = "${editOrderItem?.brandTrading?.title} (${editOrderItem?.brandTrading?.getSubVarCount()})"

        // All Products shows both cards, while each section badge shows only its own card.
        binding.allProdsBadgeTv.setOnClickListener {
            updateSelectedItemUi(0)
            binding.brandTradingCv.showIt()
            binding.nonBrandCv.showIt()
        }

        binding.nonBrandBadgeTv.setOnClickListener {
            updateSelectedItemUi(1)
            binding.brandTradingCv.hideIt()
            binding.nonBrandCv.showIt()
        }

        binding.brandMallBadgeTv.setOnClickListener {
            updateSelectedItemUi(2)
            binding.brandTradingCv.showIt()
            binding.nonBrandCv.hideIt()
        }

    }


    /**
     * The fragment is registered on the bus only between onStart and onStop, so onAttSubmit
     * receives events only in that window.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        EventBus.getInstance()?.unregister(this)
        super.onStop()
    }


    /**
     * Detaches mAdapter's listener while paused. onResume attaches it again.
     */
    override fun onPause() {
        super.onPause()
        mAdapter.setListener(null)
    }

    /**
     * The first resume always loads. A later resume reloads only when isReloadRequired is set, and
     * it empties list first so stale rows disappear while the request runs. Because loading is
     * asynchronous, the redraw below shows the previous payload until the response arrives.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            checkAndLoad()
        } else if (isReloadRequired) {
            isReloadRequired = false
            list.clear()
            mAdapter.notifyDataSetChanged()
            checkAndLoad()
        }
        mAdapter.setListener(this)
        binding.recyclerView.adapter?.notifyDataSetChanged()
        renderData()
        // The badge row is handled here because renderData does not touch it. It is shown only
        // when the order has products and both sections have data, with All Products selected.
        if (editOrderItem != null && editOrderItem?.productList != null) {
            if (editOrderItem?.brandTrading != null
                && editOrderItem?.brandTrading?.data != null
                && editOrderItem?.brandTrading?.data?.isNotEmpty() == true
                && editOrderItem?.nonBrand?.data != null
                && editOrderItem?.nonBrand?.data?.isNotEmpty() == true
            ) {
                binding.badgesHsv.showIt()
                updateSelectedItemUi(0)
            } else {
                binding.badgesHsv.hideIt()
            }
        } else {
            binding.badgesHsv.hideIt()
        }

    }

    /**
     * Updates the toolbar only while the fragment is added and has a view, since
     * updateToolbarSimple works on views.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            updateToolbarSimple(title, false, true, true, true)
        }
    }

    /**
     * Loads when the device is online. Otherwise it shows the no-internet state, passing whether
     * list is empty, with a retry that runs this check again.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(requireContext())) {
            load()
        } else {
            showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), object :
                RetryCallback() {
                override fun onRetry() {
                    checkAndLoad()
                }
            })
        }
    }

    /**
     * Shared failure handler for the load and removeProduct calls. Any call that was not cancelled
     * is recorded as a non-fatal before the fragment state is checked. A cancelled call is only
     * logged. A timeout shows a "slow" snackbar. An unknown host or refused connection shows the
     * connection snackbar, which stays with a retry only for the "editOrder" load. Any other error
     * is only logged.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        if (!call.isCanceled) {
            recordNonFatal(TAG, call, t)
        }
        if (!isFragmentActive) {
            return
        }
        hideWaiting()
        Log.e(TAG, t.toString())
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        if (t is SocketTimeoutException) {
            baseActivity?.showSnackbar(getString(R.string.internet_is_slow), Snackbar.LENGTH_LONG, null)
        } else if (t is UnknownHostException || t is ConnectException) {
            val requestTag = call.request().tag()
            val source = if (requestTag is RequestTag) requestTag.source else null
            var retryCallback: RetryCallback? = null
            if ("editOrder" == source) {
                retryCallback = object : RetryCallback() {
                    override fun onRetry() {
                        load()
                    }
                }
            }
            baseActivity?.showSnackbar(
                getString(R.string.please_check_your_internet_connection),
                if (retryCallback != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT,
                retryCallback
            )
        }
    }

    /**
     * Shared success handler. It casts the body to BaseApiResponse and dispatches on the concrete
     * type. A null body, which Retrofit returns for unsuccessful HTTP statuses, is only logged.
     */
    fun onResponse(call: Call<*>, response: Response<*>) {
        if (!isFragmentActive) {
            return
        }
        hideWaiting()
        if ((response.body() != null)) {
            val baseApiResponse: BaseApiResponse = response.body() as BaseApiResponse
            if (baseApiResponse is EditOrderResponse) {
                processResponseData(baseApiResponse)
            } else if (baseApiResponse is RemoveProductResponse) {
                // The server message is shown whatever the status. Only status 1 triggers the
                // reload.
                baseActivity?.showSnackbar("" + baseApiResponse.message, Snackbar.LENGTH_SHORT, null)
                if (baseApiResponse.status == 1) {
                    // list is emptied before reloading so the removed row disappears at once.
                    // SyncTruckEvent then tells other subscribers that the truck contents changed.
                    list.clear()
                    mAdapter.notifyDataSetChanged()
                    checkAndLoad()
                    EventBus.getInstance()?.post(SyncTruckEvent())
                }
            } else if (baseApiResponse is ProductDetailsResponse) {
                // For product details, only error cases are shown: a status of 1 with no payload,
                // or the server message when the status is not 1.
                if ((baseApiResponse as ProductDetailsResponse).status == 1) {
                    val productDetailsResponse = baseApiResponse as ProductDetailsResponse
                    if (productDetailsResponse.payload == null) {
                        baseActivity?.showSnackbar(getString(R.string.fragment_edit_order_error), Snackbar.LENGTH_SHORT, null)
                    }
                } else {
                    baseActivity?.showSnackbar("" + (baseApiResponse as ProductDetailsResponse).message, Snackbar.LENGTH_SHORT, null)
                }
            }
        } else {
            Log.e(TAG, "Response is NULL")
        }
    }

    /**
     * Asks for confirmation before removing a grouped product row. A product with exactly one
     * variant sends that variant's id and size id. A product with several variants sends neither,
     * so the request covers the product as a whole. A row without variants is rejected with a
     * toast.
     */
    override fun onProductRemove(itemDetails: EditOrderItem.ItemDetails?) {
        if (itemDetails == null) {
            return
        }
        val variantList = itemDetails.variantList
        if (variantList == null || variantList.isEmpty()) {
            Toast.makeText(context, getString(R.string.fragment_edit_order_variant_empty), Toast.LENGTH_SHORT).show()
            return
        }

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be dismissed with back or an outside tap, so the user must choose yes
        // or no.
        dialog.setCancelable(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val button1 = dialog.findViewById<Button>(R.id.button1)
        val button2 = dialog.findViewById<Button>(R.id.button2)
        message.text = getString(R.string.fragment_edit_order_remove_confirm_txt)

        button2.text = getString(R.string.app_yes)
        button2.setOnClickListener { view ->
            dialog.dismiss()

            // For example, a row with two variants reaches the else branch and removes by product
            // id alone.
            if (variantList.size == 1) {
                val variant = variantList[0]
                removeProduct(itemDetails.title ?: "", orderId, itemDetails.productID ?: 0, variant.id,  variant.sizeId)
            } else {
                removeProduct(itemDetails.title ?: "", orderId, itemDetails.productID ?: 0,null, null)
            }
        }

        button1.text = getString(R.string.app_no)
        button1.setOnClickListener { view -> dialog.dismiss() }
        dialog.show()
    }

    /**
     * Opens the ATT screen for the first in-stock variant of a grouped row. A row with no variant
     * list is ignored. An exception is recorded to Crashlytics instead of crashing.
     */
    override fun onProductEdit(itemDetails: EditOrderItem.ItemDetails?) {
        if (itemDetails?.variantList == null) {
            return
        }
        try {
            var variantID: Long = 0
            var productID: Long = 0
            for (skVariant in itemDetails.variantList!!) {
                if (skVariant.stockStatus) {
                    variantID = skVariant.id
                    productID = skVariant.productId
                    break
                }
            }
            // 0 means no variant was in stock. For example, if every variant has stockStatus
            // false, the user gets the invalid-selection toast and navigation is skipped.
            if (variantID == 0L) {
                Toast.makeText(
                    getActivity(),
                    getString(R.string.fragment_edit_order_invalid_sel),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            CleverTapEvent.Builder()
                .createEvent(activity, "event_editsellerorder")
                .setAction("remove_product")
                .setLabel("Edit Seller Order")
                .addCustomDimension(
                    "seller_name",
                    if (truckItem != null) truckItem!!.title else "NA",
                    truckItem != null
                )
                .addCustomDimension(
                    "seller_id",
                    if (truckItem != null) truckItem!!.id else "NA",
                    truckItem != null
                )
                .addCustomDimension("product_title", itemDetails.title)
                .useCommonDimension(false)
                .build().send()
            // The source and internalUtm are passed through ExtraParams, with productScore set to
            // 0.0.
            if (mListener != null) {
                val params = ExtraParams()
                params.source = title
                params.internalUtm = internalUtm
                mListener!!.navigateToATTFragment(params, productID, variantID, 0.0, "")
            }
        } catch (ex: Exception) {
            // The waiting indicator is hidden in case the failure left it showing.
            hideWaiting()
            FirebaseCrashlytics.getInstance().log("" + ex.message)
            FirebaseCrashlytics.getInstance()
                .recordException(CustomLogException(ex, TAG, ""))
        }
    }

    /**
     * Sends the Segment "Product Removed" event for a size that was removed from the truck.
     * mallProduct is added only for products owned by BRAND_TRADING. mrp is sent only when it is
     * positive and is null otherwise. quantity and total are null when no size is given.
     */
    fun onRemoveColor(setSize: SkVariantV2, size: TruckItem.SizeList?) {

        val properties = Properties()
        properties.put("product_id", setSize.productId.toString())
        properties.put("price", setSize.skPrice)
        properties.put("image_url", setSize.imageUrl)
        properties.put("name", setSize.title)
        properties.put("category", setSize.category)
        properties.put("sub_category", setSize.subCategory)
        if (setSize.productOwner != null && setSize.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
            properties.put("mallProduct", "brand_mall_${setSize.brandNameId}")
        }
        properties.put("mrp", if (setSize.mrp > 0) setSize.mrp else null)
        properties.put("brand", setSize.brandNameId)
        properties.put("seller", setSize.sellerName)
        properties.put("variant_count", setSize.getvCount())
        properties.put("variant", setSize.colorName)
        properties.put("quantity", size?.pairs)
        properties.put("total", size?.subtotal)
        SegmentHandlerV2.sendEvent(activity, "Product Removed", properties, true)
    }

    override fun onAddProducts(truckItem: TruckItem?) = TODO("Not yet implemented")

    override fun onVisitShop(truckItem: TruckItem?) = TODO("Not yet implemented")

    override fun onSellerRemove(truckItem: TruckItem?) = TODO("Not yet implemented")

    override fun onSellerEdit(truckItem: TruckItem?) = TODO("Not yet implemented")

    override fun onSellerCheckout(truckItem: TruckItem?) = TODO("Not yet implemented")

    /**
     * Subscribes to the variant's back-in-stock notification. Failures are ignored, and a response
     * shows its message in a long snackbar.
     */
    override fun notifyMe(variantId: Long) {
        val apiInterface = ApiClient.getApiInterface()
        val apiCall = apiInterface?.notifyMe("VARIANT_IN_STOCK_FOR_BUYER","variant", variantId) ?: return
        val requestTag =  apiCall.request().tag()
        if(requestTag is RequestTag){
            requestTag.source="updateBuyerAddByPincode"
        }

        apiCall.enqueue(object : Callback<NotifyMeResponse> {
            override fun onFailure(call: Call<NotifyMeResponse>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<NotifyMeResponse>,
                response: Response<NotifyMeResponse>
            ) {
                showSnackbar2(response.body()?.message, Snackbar.LENGTH_LONG, null)
            }
        })
    }

    /**
     * The host's onItemTap takes a variant object, so the id is wrapped in a new SkVariant.
     */
    override fun openPdp(variantId: Long) {
        mListener?.onItemTap(SkVariant().also { it.id=variantId })
    }

    override fun needUpdateCheckoutPanel(){
        TODO("Not yet implemented")
    }

    /**
     * Edit taps from the section rows open the size-set bottom sheet through loadProductSizeSets.
     */
    override fun onEditOrderOptionSelected(sizeID: Long, variant: SkVariantV2) {
        loadProductSizeSets(sizeID,variant)
    }

    /**
     * Removes one size of a variant, identified by size and variant ids only. A failure shows the
     * exception message. A response with status 1 sends the Segment removal event, reloads the
     * order and posts SyncTruckEvent. The server message is shown whatever the status.
     */
    override fun onRemoveOrderOptionSelected(sizeID: Long, variant: SkVariantV2, size: TruckItem.SizeList?) {
        val apiInterface = ApiClient.getApiInterface() ?: return

        val request = OrderIdRequest()
        request.sizeID = sizeID
        request.variantID = variant.id

        val apiCall = apiInterface.removeItemFromTruck(request) ?: return
        val requestTag = apiCall.request().tag()
        if (requestTag is RequestTag) {
            requestTag.source = "removeFromTruck"
        }
        showWaiting(null)
        apiCall.enqueue(object : Callback<ATTRemoveResponse> {
            override fun onFailure(call: Call<ATTRemoveResponse>, t: Throwable) {
                hideWaiting()
                baseActivity?.showSnackbar("" + t.message, Snackbar.LENGTH_SHORT, null)
            }

            override fun onResponse(
                call: Call<ATTRemoveResponse>,
                response: Response<ATTRemoveResponse>
            ) {
                hideWaiting()
                val attRemoveResponse = response.body()
                baseActivity?.showSnackbar("" + attRemoveResponse?.message, Snackbar.LENGTH_SHORT, null)
                if (attRemoveResponse != null && attRemoveResponse.status == 1) {
                    onRemoveColor(variant, size)
                    checkAndLoad()
                    val bus = EventBus.getInstance()
                    bus.post(SyncTruckEvent())
                }
            }

        })
    }

    /**
     * Otto delivers this only while registered between onStart and onStop. The source check
     * ignores submissions from other screens, so only bottom sheets opened here trigger a reload.
     */
    @Subscribe
    fun onAttSubmit(event: EditOrderActionEvent) {
        if (event.source == editOrderSource) {
            checkAndLoad()
        }
    }
    /**
     * The interaction listener
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        /**
         * Used by onProductEdit with the product and variant ids of the first in-stock variant.
         */
        fun navigateToATTFragment(extraParams: ExtraParams?, productId: Long, variantId: Long, productScore: Double, variantTag: String?)
        fun navigateToATTFragment(extraParams: ExtraParams?, productDetails: ProductDetails?, isEdit:Boolean)
        /**
         * Called from loadProductSizeSets once the matching set is found, always with parentIndex
         * 0 and the set's position as itemIndex.
         */
        fun showAttBottomSheet(
            source: String?,
            parentIndex: Int,
            itemIndex: Int,
            isCombo: Int,
            variantId: Long,
            productId: Long,
            internalUtm: InternalUtm?,
            ctrInfo: CtrInfo?,
            setSize: SetSize?,
            attBottomSheetData: AttBottomSheetData?,
            productName: String?,
            sellerName: String?,
            sellerId:Long?,
            superCat: String?,
            mainCat: String?,
            skPrice: String?,
            mrp: String?,
            subcategory: String?,
            isLeather: Boolean?,
            isMultiColor: Boolean?,
            minLeadTime: String?,
            moq: String?,
            canonicalTitle: String?,
            brandName: String?
        )
    }

    companion object {
        private val TAG = EditOrderFragment::class.java.simpleName

        /**
         * Builds the fragment with its arguments. The order id and truck item are read back in
         * onCreate, while extraParams is stored under ARG_PARAM_EXTRA_PARAMS, which this class
         * does not read.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, param1: Long, truckItem: TruckItem?): EditOrderFragment {
            val fragment = EditOrderFragment()
            val args = Bundle()
            args.putLong(ARG_PARAM1, param1)
            args.putParcelable(ARG_PARAM2, truckItem)
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }
}
