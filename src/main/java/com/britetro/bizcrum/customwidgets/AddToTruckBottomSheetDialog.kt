/*
 * Shows a bottom sheet where the user picks colour variants, set sizes and unit counts for one
 * product, prices the selection and adds it to the truck. On the first resume it fetches product
 * data with getAttData. The reply fills att, and renderUI then binds the variant strip and the
 * set-size list of the target variant. Applying a set selection rebuilds listVariant and asks
 * getPriceV6 for totals; that reply turns the add button on or off, and pressing the button sends
 * the same selected items to addToTruckV6. All three calls share the onResponse and onFailure
 * handlers, which dispatch on the reply type, and results and back navigation go to the host
 * through InteractionListener.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ColorListAdapter
import com.britetro.bizcrum.adapters.generic.SetSizeSelectionAdapter
import com.britetro.bizcrum.adapters.generic.VariantColorImageAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ATTRequest
import com.britetro.bizcrum.api.models.AttDataResponse
import com.britetro.bizcrum.api.models.AttResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.PriceRequest
import com.britetro.bizcrum.api.models.PriceResponse
import com.britetro.bizcrum.api.models.ProductDetailRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.UtmData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentAddToTruckBottomSheetBinding
import com.britetro.bizcrum.fragments.AttBottomSheetDialog
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.Att
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectableUnit
import com.britetro.bizcrum.models.SelectedItem
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.VariantColor
import com.britetro.bizcrum.tools.Methods
import com.tooltip.Tooltip
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

/**
 * Implements the colour adapter and set-size adapter callbacks itself, so those adapters report
 * taps straight back here. The host activity must implement InteractionListener, or onAttach
 * throws.
 */
class AddToTruckBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener,
    VariantColorImageAdapter.Callback, SetSizeSelectionAdapter.SetSizeSelectionActionListener {

    private val instanceTag = AddToTruckBottomSheetDialog::class.java.simpleName
    /**
     * Host activity, set in onAttach. It receives afterAddToTruck on success and simulateBackPress
     * when the user discards changes.
     */
    private var mListener: InteractionListener? = null
    private var mListener2: AttBottomSheetDialog.AttBottomSheetInteractionListener? = null
    /**
     * Page the sheet was opened from, read from PARAM_KEY1. It is sent with analytics events and
     * with the crash report recorded in load.
     */
    private var pageSource: String? = null

    /**
     * Variant last chosen: renderUI sets it to the colour matching variantId or targetObjectId,
     * and onColorSelected sets it to the tapped colour.
     */
    private var selectedVariantColor: VariantColor? = null
    /**
     * Holds one entry per chosen variant and set size, built by
     * processVariantAfterSetSizeSelection. An entry's index becomes SelectedItem.localId and is
     * the key used to match price lines back, so the order must not change while a price call is
     * pending.
     */
    private var listVariant: ArrayList<VariantColor>? = null
    private var selectedCartonCount: SelectableUnit? = null

    /**
     * Set sizes of the variant shown in recyclerView, sorted by QtySorter. calculate only checks
     * whether this list is empty.
     */
    private var list: List<SetSize>? = null
    /**
     * Created anew in renderSetSizeRecyclerView each time a variant is shown. While it is null,
     * triggerRecalculatePrice does nothing.
     */
    private var adapter: SetSizeSelectionAdapter? = null
    /**
     * Product payload from getAttData. Most methods dereference it with !!, so they need a
     * successful load to have happened first.
     */
    private var att: Att? = null
    private var defaultLabel: String? = null

    private var mTooltip: Tooltip? = null
    private var colorImageAdapter: VariantColorImageAdapter? = null

    private lateinit var addToTruckBottomSheetBinding: FragmentAddToTruckBottomSheetBinding
    private var productDetailRequest: ProductDetailRequest? = null
    private var attRequest: ATTRequest? = null
    private var productId: Long = 0
    private var variantId: Long = 0
    /**
     * Id of the variant whose set sizes renderUI opens. It starts as variantId in onCreate and
     * then follows onColorSelected.
     */
    private var targetObjectId: Long = 0
    /**
     * Sent as product_score in Product Added only when above zero; otherwise null is sent.
     */
    private var productScore: Double = 0.0
    private var position = 0.0
    private var variantTag: String? = null
    /**
     * True from just before the getAttData enqueue until any response or failure arrives. While it
     * is set, allowBack refuses to let the sheet close.
     */
    private var apiProcessing: Boolean = false
    /**
     * Chooses the button label in renderUI and is sent in the ATT request. load clears it;
     * renderUI takes it from isEditMode and forces it true when any variant is already in the
     * truck.
     */
    private var isEdit: Boolean = false
    /**
     * Set when an apply adds at least one line, and cleared on a successful add or when the user
     * discards in the back dialog. While the button is enabled, it makes allowBack ask before
     * leaving.
     */
    private var changesMade: Boolean = false
    /**
     * Grand total from the latest price reply. It is reported as att_amount and as total in
     * analytics.
     */
    private var grandTotal: Double = 0.0
    /**
     * Makes onResume call checkAndLoad only once; setFirstTime can arm it again.
     */
    private var isFirstTime = true

    /**
     * Optional value from the arguments, copied into every ATT request.
     */
    private var ctrInfo: CtrInfo? = null


    /**
     * Sends the current selection to addToTruckV6. It returns without a request when selectedItems
     * yields nothing, which includes the cases where that getter shows a toast.
     */
    private fun addToTruck(fromConfirm: Boolean) {
        Log.e(instanceTag, "Calling ATT")

        val items = selectedItems

        if (items == null || items.isEmpty()){
            return
        }

        // For combo products each line is flagged as combo before sending.
        if (att!!.isCombo == 1) {
            val len = items.size
            for (i in 0 until len) {
                val item = items[i]
                if (item != null) {
                    item.setIsCombo(att!!.isCombo)
                }
            }
        }

        // attRequest is created once in onCreate and reused, so the list and location fields are
        // cleared here before being filled again. Without this, a location from an earlier call
        // would remain once the preferred location is no longer valid.
        attRequest!!.list = null
        attRequest!!.city = null
        attRequest!!.state = null
        attRequest!!.zipCode = null
        attRequest!!.isEdit = isEdit
        attRequest!!.isCombo = att!!.isCombo == 1
        attRequest!!.list = items

        if (ctrInfo != null) {
            attRequest!!.ctrInfo = ctrInfo
        }

        // Location is attached only when a valid preferred geo-location exists.
        val preferredGeoLocation = PreferredGeoLocation.getInstance()
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
            attRequest!!.setState(preferredGeoLocation.state)
            attRequest!!.setZipCode(preferredGeoLocation.zipCode)
            attRequest!!.setCity(preferredGeoLocation.city)
        }

        // When no API interface is available, no request is made.
        val apiInterface = ApiClient.getApiInterface()
        var call: Call<AttResponse>? = null
        if (apiInterface != null) {
            call = apiInterface.addToTruckV6(attRequest)
        }
        call?.enqueue(object : Callback<AttResponse> {
            override fun onResponse(call: Call<AttResponse>, response: Response<AttResponse>) {
                this@AddToTruckBottomSheetDialog.onResponse(call, response)
            }

            override fun onFailure(call: Call<AttResponse>, t: Throwable) {
                this@AddToTruckBottomSheetDialog.onFailure(call, t)
            }
        })

        // The CleverTap click event and Segment Product Added fire as soon as the call is queued,
        // before the server replies, and they also fire when no call was made.
        triggerAddToTruckEvent(fromConfirm)
    }

    private fun attemptAddToTruck(fromConfirm: Boolean): Boolean {
        // Checks connectivity first. It returns true when the request path was entered, which does
        // not mean the server accepted the add.
        return if (Methods.isInternetConnected(requireContext())) {
            addToTruck(fromConfirm)
            true
        } else {
            showNoInternet(false, getString(R.string.please_check_your_internet_connection), null)
            false
        }
    }

    /**
     * Calculates total of all the selected sets
     */
    private fun calculate() {
        val addToCartBT = addToTruckBottomSheetBinding.addToCartBT
        // The button stays disabled for the whole round trip. Only processPriceResponse can enable
        // it again, using payload.attEnabled.
        setEnableButton(addToCartBT, false)
        Log.e(instanceTag, "Calling get price")
        val items = selectedItems
        // With no complete selection, the total text is cleared and nothing is requested;
        // selectedItems has already shown a toast explaining why.
        if (items == null || items.isEmpty()) {
            if (!list!!.isEmpty()) {
                addToTruckBottomSheetBinding.grandTotalTV.text = null
                val addToCartBT = addToTruckBottomSheetBinding.addToCartBT
                setEnableButton(addToCartBT, false)
            }
            return
        }

        // Same combo marking as addToTruck, because the price request carries the same items.
        if (att!!.isCombo == 1) {
            val len = items.size
            for (i in 0 until len) {
                val item = items[i]!!
                item.setIsCombo(att!!.isCombo)
            }
        }

        val request = PriceRequest()
        request.list = items.toMutableList()

        val apiInterface = ApiClient.getApiInterface()
        var call: Call<PriceResponse>? = null
        if (apiInterface != null) {
            call = apiInterface.getPriceV6(request)
        }
        // The reply reaches onResponse, which hands a PriceResponse to processPriceResponse.
        call?.enqueue(object : Callback<PriceResponse> {
            override fun onResponse(call: Call<PriceResponse>, response: Response<PriceResponse>) {
                this@AddToTruckBottomSheetDialog.onResponse(call, response)
            }

            override fun onFailure(call: Call<PriceResponse>, t: Throwable) {
                this@AddToTruckBottomSheetDialog.onFailure(call, t)
            }
        })
    }

    private fun closeSelf() {
        dismiss()
    }

    private fun disableActions() {
        // Removing the listener stops repeated taps after a successful add. onResume sets the
        // listener again if the sheet resumes.
        addToTruckBottomSheetBinding.addToCartBT.setOnClickListener(null)
    }

    private fun findAndStartAnimationForCompoundDrawable(view: TextView?) {

        if (view == null) {
            return
        }

        try {
            // Compound drawables come in left, top, right, bottom order. A running
            // AnimationDrawable is stopped and then started again, but only while the view is
            // enabled, so a disabled button shows a still arrow.
            val drawables = view.compoundDrawables

            for (drawable in drawables) {
                if (drawable != null && drawable is AnimationDrawable) {
                    val animationDrawable = drawable
                    if (animationDrawable.isRunning) {
                        animationDrawable.stop()
                    }
                    if (view.isEnabled) {
                        animationDrawable.start()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(instanceTag, e.toString())
        }

    }

    private fun findVariantColorById(variantId: Long): VariantColor? {
        // Linear search of att.colors that returns the first variant with this id. It returns null
        // when the id is zero or negative, when colors is null, or when nothing matches.
        if (variantId > 0 && att?.colors != null) {
            for (i in att?.colors?.indices!!) {
                val variant = att?.colors?.get(i)
                if (variant?.id == variantId) {
                    return variant
                }
            }
        }
        return null
    }

    /**
     * @return list of selected sets one by one
     * @return null if no item selected in sets
     */
    private val selectedItems: List<SelectedItem>?
        get() {
            var selectedItems: ArrayList<SelectedItem>? = null

            // Walks every entry of listVariant. The first entry with no chosen set or with
            // zero units shows a toast and makes the whole getter return null. No partial list is
            // ever returned.
            for (i in listVariant!!.indices) {
                val variantColor = listVariant!![i]

                val set = variantColor.optedSetSize
                if (set == null) {
                    Toast.makeText(activity, getString(R.string.fragment_add_to_truck_choose_size), Toast.LENGTH_SHORT).show()
                    return null
                }

                if (variantColor.getSelectedUnits() <= 0) {
                    Toast.makeText(activity, getString(R.string.fragment_add_to_truck_sel_nos) + att!!.moqUnit, Toast.LENGTH_SHORT).show()
                    return null
                }

                val selectedItem = SelectedItem()

                // localId is the entry's index in listVariant, which lets processPriceResponse
                // find the entry a priced line belongs to.
                selectedItem.localId = i
                selectedItem.variantId = variantColor.id
                selectedItem.productId = att!!.productId
                selectedItem.sizeId = set.id
                // Sent as pairs; triggerAddToTruckEvent later sums these into quantity.
                selectedItem.pairs = variantColor.totalSelectedPairsForCalculation
                selectedItem.sizeText = set.sizeText
                // The list is created lazily, so an empty listVariant yields null rather than an
                // empty list, and callers treat both the same way.
                if (selectedItems == null) {
                    selectedItems = ArrayList()
                }
                selectedItems.add(selectedItem)
            }
            return selectedItems
        }

    private fun load() {
        // Fetches product data for variantId through getAttData. isEdit is cleared here and set
        // again by renderUI from the reply.
        val vid = variantId
        isEdit = false
        // The request object is created once and reused on retries.
        if (productDetailRequest == null)
            productDetailRequest = ProductDetailRequest()

        productDetailRequest?.variantId = vid

        val preferredGeoLocation = PreferredGeoLocation.getInstance()
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
            productDetailRequest?.state = preferredGeoLocation.state
            productDetailRequest?.zipCode = preferredGeoLocation.zipCode
            productDetailRequest?.city = preferredGeoLocation.city
            productDetailRequest?.ttl = preferredGeoLocation.tTL
        }

        Log.e(instanceTag, "Loading Product Details")
        val apiInterface = ApiClient.getApiInterface()

        // Without a logged-in user, no request is made. A toast is shown and a non-fatal
        // NullPointerException carrying the variant id and page source is recorded in Crashlytics.
        if (BUser.currentUser == null) {
            Toast.makeText(
                activity,
                getString(R.string.fragment_add_to_truck_invalid_session),
                Toast.LENGTH_SHORT
            ).show()
            val error = (getString(R.string.fragment_add_to_truck_error_desc)
                    + vid + getString(R.string.fragment_add_to_truck_src)
                    + pageSource)
            FirebaseCrashlytics.getInstance().recordException(NullPointerException(error))
            return
        }

        val call = apiInterface?.getAttData(productDetailRequest) ?: return
        // When the request carries a RequestTag, its source and requestInfo are filled so this
        // call can be identified; for variant 42, requestInfo becomes "variantId: 42".
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.source = "productDetails"
            (call.request().tag() as RequestTag).requestInfo = "variantId: $vid"
        }
        // Set just before enqueuing, so allowBack blocks back navigation until onResponse or
        // onFailure clears it.
        apiProcessing = true
        call.enqueue(object : Callback<AttDataResponse> {
            override fun onResponse(
                call: Call<AttDataResponse>,
                response: Response<AttDataResponse>
            ) {
                this@AddToTruckBottomSheetDialog.onResponse(call, response)
            }

            override fun onFailure(call: Call<AttDataResponse>, t: Throwable) {
                this@AddToTruckBottomSheetDialog.onFailure(call, t)
            }
        })
    }

    private fun openBackConfirmDialog(title: String) {
        // Passing a null subtitle hides subtitleTV.
        openBackConfirmDialog(title, null)
    }

    private fun openBackConfirmDialog(title: String?, subTitle: String?) {
        // Builds the confirm dialog shown when the user tries to leave with addable unsaved
        // changes. Back press and outside touch cannot cancel it. The close icon only dismisses
        // it, the back icon discards changes and asks the host to go back, and button2 adds to the
        // truck.
        val dialogBuilder = Dialog(requireActivity(), R.style.DialogThemeWidth90)
        dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBuilder.setContentView(R.layout.dialog_confirm_rounded_white_layout)
        val window = dialogBuilder.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBuilder.setCancelable(false)
        dialogBuilder.setCanceledOnTouchOutside(false)

        val titleTV = dialogBuilder.findViewById<TextView>(R.id.titleTV)!!
        val subtitleTV = dialogBuilder.findViewById<TextView>(R.id.subtitleTV)!!

        // The title is parsed as HTML, so tags in the string resource render as formatting.
        titleTV.text = Html.fromHtml(title)
        subtitleTV.text = subTitle
        subtitleTV.visibility = if (subTitle == null) View.GONE else View.VISIBLE

        dialogBuilder.findViewById<View>(R.id.closeIV).setOnClickListener { dialogBuilder.dismiss() }

        val back = dialogBuilder.findViewById<View>(R.id.backIV)!!
        val buttonConfirm = dialogBuilder.findViewById<Button>(R.id.button2)!!

        back.setOnClickListener {
            // changesMade is cleared before simulateBackPress, so a later allowBack call does not
            // reopen this dialog.
            dialogBuilder.dismiss()
            changesMade = false
            mListener?.simulateBackPress()
        }
        // Passing true tags the analytics event as a back-confirm add.
        buttonConfirm.setOnClickListener { dialogBuilder.dismiss(); attemptAddToTruck(true) }

        // setEnableButton also starts the arrow animation on the confirm button.
        setEnableButton(buttonConfirm, true)

        dialogBuilder.show()

    }

    private fun processPriceResponse(response: PriceResponse?) {
        // Applies a price reply. It enables the button from attEnabled, shows the grand total, and
        // writes each line's subTotal and skPrice onto the optedSetSize of the listVariant entry
        // at that line's localId; a line with localId 1 updates listVariant[1].
        Log.e(instanceTag, "handling Price response")
        if (response?.payload == null) {
            return
        }

        val payload = response.payload

        val addToCartBT = addToTruckBottomSheetBinding.addToCartBT
        setEnableButton(addToCartBT, payload!!.attEnabled)

        // The total text is the rs string, then the formatted amount, then a trailing " |".
        addToTruckBottomSheetBinding.grandTotalTV.text = (getString(R.string.rs)
                + Methods.getFormattedAmountV3(payload.grandTotal) + " |")

        grandTotal = payload.grandTotal

        // Without a per-line list, only the total and the button are updated.
        val list = payload.list ?: return

        try {
            val len = list.size
            for (i in 0 until len) {
                // Null lines are skipped.
                val selectedItem = list[i] ?: continue

                //get details of the variant
                val variantColor = listVariant!![selectedItem.localId]
                variantColor.optedSetSize!!.subtotal = selectedItem.subTotal
                variantColor.optedSetSize!!.skPrice = selectedItem.skPrice
            }
        } catch (e: Exception) {
            // An out-of-range localId or a missing optedSetSize lands here. A toast is shown and
            // the button is disabled again, even if attEnabled enabled it above.
            Log.e(instanceTag, e.localizedMessage, e)
            Toast.makeText(activity, getString(R.string.fragment_add_to_truck_error_price), Toast.LENGTH_SHORT).show()
            val addToCartBT = addToTruckBottomSheetBinding.addToCartBT
            setEnableButton(addToCartBT, false)
        }

    }

    private fun processResponseData(response: AttDataResponse?) {
        // Handles the getAttData reply. An error or an empty payload shows a snackbar and
        // dismisses the sheet. Otherwise att is replaced, a Segment Product Viewed event is sent
        // and the UI is rebuilt.
        Log.e(instanceTag, "handling Product Details response")
        if (response == null || response.isApiError() || response.payload == null) {
            Methods.showSnackbar("Something went wrong", addToTruckBottomSheetBinding.root, Snackbar.LENGTH_LONG, null)
            closeSelf()
            return
        }

        val message = response.message
        Log.d("message", message!!)
        Log.d("Status", response.status.toString())

        att = response.payload

        if (att != null) {
            val eventParams = Properties()
            val att = this.att
            if (att != null) {
                eventParams.apply {
                    put("product_id", att.productId.toString())
                    put("price", att.skPrice)
                    put("seller_id", att.seller!!.id)
                    put("name", att.canonicalTitle)
                    put("category", att.category)
                    put("sub_category", att.subcategory)
                    // mrp is sent only when positive; otherwise it is sent as null.
                    put("mrp", if (att.mrp > 0) att.mrp else null)
                    put("brand", att.brandName)
                    put("seller", att.sellerName)
                    //Add mallProduct attribute for Brand Mall
                    if (att.productOwner != null && att.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
                        put("mallProduct", "brand_mall_" + att.brandName)
                    }
                    // variant_count is the number of colours, or 0 when colors is null.
                    put("variant_count", if (att.colors == null) 0 else att.colors!!.size)
                }
            }

            SegmentHandlerV2.sendEvent(activity, "Product Viewed", eventParams, true)
        }

        renderUI(true)
    }

    private fun processVariantAfterSetSizeSelection(selectedVariant: VariantColor?) {
        // Replaces the listVariant entry for the applied variant with one clone per opted set
        // size. Each clone gets that set's default unit count, and only that set is marked
        // selected. For example, applying variant 7 with two opted sets removes the first entry
        // with id 7, shifts later entries down by one and appends two clones of variant 7 at the
        // end.
        if (selectedVariant == null) return

        val optedSets = selectedVariant.optedSetSizes

        var found = false
        // Only the first entry with a matching id is removed.
        for (i in listVariant!!.indices) {
            val variant = listVariant!![i]
            if (variant.id == selectedVariant.id) {
                if (listVariant != null) {
                    listVariant!!.removeAt(i)
                }
                break
            }
        }
        if (optedSets != null) {
            for (optedSet in optedSets) {
                val clone = selectedVariant.makeClone()
                if (clone != null) {
                    val set = clone.findSetSizeById(optedSet!!.id)
                    if (set != null) {
                        clone.setSelectedUnits(set.defaultSelectedUnits)
                    }
                    // The set is marked selected after resetSetSizeSelectionIfAny, so that call
                    // cannot undo the mark.
                    clone.resetSetSizeSelectionIfAny()
                    if (set != null) {
                        set.isSelected = true
                    }

                    if (listVariant != null) {
                        listVariant!!.add(clone)
                    }
                    // found becomes true only when a clone was actually made and added.
                    found = true
                }
            }
        }

        adapter?.notifyDataSetChanged()

        // Changes are flagged and prices recalculated only when at least one clone was added. An
        // apply with no opted sets just removes the variant's entry.
        if (found) {
            changesMade = true
            triggerRecalculatePrice()
        }

        CleverTapEvent.Builder().createEvent(activity, "event_addtotruck")
            .setAction("size_and_quantity_apply_click")
            .setLabel("Add To Truck")
            .useCommonDimension()
            .build()
            .send()
    }

    private fun renderSetSizeRecyclerView(variantColor: VariantColor) {
        // Shows the set sizes of one variant. A new SetSizeSelectionAdapter reports back to this
        // sheet and is filled with the variant's set sizes, sorted by QtySorter.
        adapter = SetSizeSelectionAdapter(requireActivity(), att?.moqUnit)
        addToTruckBottomSheetBinding.recyclerView.adapter = adapter
        adapter?.listener = this

        list = variantColor.setSize
        sortList()
        adapter?.addAll(list, true, true)

        val imageUrl = variantColor.defaultImageUrl
        val titleStr = variantColor.canonicalTitle
        val label = getString(R.string.bottom_sheet_att_color) + variantColor.colorName
    }

    private fun renderUI(fromApi: Boolean) {
        // Rebuilds the sheet from att. listVariant is cleared first, so any earlier applied
        // selections are dropped.
        listVariant?.clear()

        //if already selected find it
        val res = att?.colors
        // If several colours share variantId, the last one found wins.
        if (res != null) {
            for (color in res) {
                if (color != null && color.id == variantId) {
                    selectedVariantColor = color
                }
            }
        }

        if (att?.colors != null) {
            // Edit mode starts from the payload flag; the loop below can still force it on.
            isEdit = att?.isEditMode ?: false
            
            addToTruckBottomSheetBinding.skPriceTV.setText(getString(R.string.rs) + Methods.getFormattedAmountV3(att?.skPrice ?: 0.0))
            att?.sizeInfo
            if (att?.colors != null && !att?.colors.isNullOrEmpty()) {

                // The colour adapter is created once and reused across renders. Without a context
                // it stays null and the strip stays empty.
                if (colorImageAdapter == null) {
                    val ctx = context
                    colorImageAdapter = if (ctx != null) VariantColorImageAdapter(ctx, R.layout.variant_image_single_item_v2) else null
                    colorImageAdapter?.showCheck = true
                }
                addToTruckBottomSheetBinding.variantColorRV.adapter = colorImageAdapter

                colorImageAdapter?.callback = this
                // mark variants already in the truck and open the target variant
                val colors = att?.colors
                if (colors != null) {
                    for (color in colors) {
                        if (color != null && color.isSelected) {
                            Log.d(instanceTag, "*** Variant = ${color.id} has Already  in Truck ")
                            this.isEdit = true
                        }
                        // The colour matching targetObjectId is checked and its set sizes are
                        // shown. targetObjectId is variantId at first, then the last colour
                        // tapped.
                        if (targetObjectId > 0 && color != null && targetObjectId == color.id) {
                            color.checked = true
                            selectedVariantColor = color
                            renderSetSizeRecyclerView(color)
                        }
                    }
                }

                att?.colors?.let {
                    // The Boolean comparison runs o2 against o1, so true sorts before false: [A
                    // not selected, B selected] becomes [B, A]. Collections.sort is stable, so
                    // colours with equal flags keep their order.
                    Collections.sort(it, object : Comparator<VariantColor?> {
                        override fun compare(o1: VariantColor?, o2: VariantColor?): Int {
                            // variants already in the truck first
                            return (o2?.isSelected == true).compareTo(o1?.isSelected == true)
                        }
                    })
                }

                colorImageAdapter?.addAll(att?.colors, true, true)

                // The strip is shown only when there is more than one colour.
                addToTruckBottomSheetBinding.variantColorContainer.visibility = if ((att?.colors?.size ?: 0) > 1) View.VISIBLE else View.GONE

            } else {
                if (colorImageAdapter == null) {
                    val ctx = context
                    colorImageAdapter = if (ctx != null) VariantColorImageAdapter(ctx, R.layout.variant_image_single_item_v2) else null
                }
                colorImageAdapter?.clear(true)

            }

            // The page_load event is sent only for renders driven by an API reply.
            if (fromApi) {
                CleverTapEvent.Builder().createEvent(activity, "event_addtotruck")
                    .setAction("page_load")
                    .setLabel("Add To Truck")
                    .addCustomDimension("product_title", att?.canonicalTitle)
                    .addCustomDimension("main_category", att?.category)
                    .addCustomDimension("super_category", att?.subcategory)
                    .addCustomDimension("seller_name", att?.sellerName)
                    .addCustomDimension("seller_id", att?.seller?.id)
                    .addCustomDimension("product_moq", att?.moq)
                    .addCustomDimension("mov", att?.sellerMOV)
                    .addCustomDimension("price", att?.skPrice)
                    .addCustomDimension("mrp", att?.mrp)
                    .addCustomDimension("page_source", pageSource)
                    .useCommonDimension()
                    .build()
                    .send()
            }

        }
        val variants = att?.colors
        if (variants != null) {
            // att.colors is then re-sorted by IdSorter, largest id first; this sort runs after the
            // colour adapter was filled above.
            Collections.sort(variants, IdSorter())
        }
        // The label shows the save string in edit mode and the title2 string otherwise. The button
        // starts disabled until a price reply enables it.
        val direction = if (isEdit) getString(R.string.fragment_add_to_truck_save) else getString(R.string.fragment_add_to_truck_title2)
        addToTruckBottomSheetBinding.addToCartBT.text = direction
        setEnableButton(addToTruckBottomSheetBinding.addToCartBT, false)
    }

    private fun setEnableButton(view: Button, enable: Boolean) {
        // Always sets the animated right arrow, applies the enabled state, and then restarts the
        // animation, which only starts when enabled. When disabling, every compound drawable is
        // tinted with the text's disabled-state colour so the arrow matches the dimmed label.
        view.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.right_arrow_animation,
            0
        )

        view.isEnabled = enable

        findAndStartAnimationForCompoundDrawable(view)

        //large efforts to make disabled state color, similar to button disabled state
        if (!enable) {
            val textColors = view.textColors
            if (textColors != null) {
                try {

                    val color = if (enable)
                        textColors.defaultColor
                    else
                        textColors.getColorForState(intArrayOf(-android.R.attr.state_enabled), textColors.defaultColor)

                    val drawables = view.compoundDrawables
                    if (drawables != null) {
                        for (d in drawables) {
                            d?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        }
                    }


                } catch (e: Exception) {
                    Log.e(instanceTag, e.localizedMessage, e)
                }

            }
        }
    }

    private fun showColorListDialog(title: String?, colorItems: List<ColorItem>?, moqUnits: String?) {
        // Lists colour items in a dialog that closes on back press or an outside touch. Nothing is
        // shown when colorItems is null, and button1 closes the dialog.
        if (colorItems == null) {
            return
        }
        val dialogBuilder = Dialog(requireActivity(), R.style.DialogThemeWidth90)
        dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBuilder.setContentView(R.layout.color_list_recycler_view_dialog_white_layout)
        val window = dialogBuilder.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBuilder.setCancelable(true)
        dialogBuilder.setCanceledOnTouchOutside(true)

        val recyclerView = dialogBuilder.findViewById<RecyclerView>(R.id.recyclerView)!!
        val layoutManager = LinearLayoutManager(activity)

        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ColorListAdapter(requireContext(), colorItems as ArrayList<ColorItem>, moqUnits)
        val titleTV = dialogBuilder.findViewById<TextView>(R.id.titleTV)!!
        titleTV.text = title
        dialogBuilder.findViewById<View>(R.id.button1).setOnClickListener { dialogBuilder.dismiss() }

        dialogBuilder.show()
    }

    private fun sortList() {
        // Orders list by QtySorter, largest defaultSelectedUnits first.
        list?.let { Collections.sort(it, QtySorter()) }
    }

    private fun triggerATTCleverTapEvents() {
        // Sends the CleverTap ATT event after a successful add. seller_id is included only when
        // att has a seller, and att_amount is the grand total from the last price reply.
        val hashMap = HashMap<String, Any?>()
        hashMap["event_action"] = "event_addtotruck"
        hashMap["event_label"] = att!!.canonicalTitle
        hashMap["super_category"] = att!!.superCategory
        hashMap["main_category"] = att!!.category
        hashMap["sub_category"] = att!!.subcategory
        hashMap["sells_type"] = 1
        hashMap["is_leather"] = att!!.isLeather
        hashMap["is_singleColor"] = !att!!.isMultiColor()
        hashMap["title"] = att!!.sellerName
        hashMap["page_source"] = pageSource
        hashMap["mrp"] = att!!.mrp
        hashMap["sk_price"] = att!!.skPrice
        hashMap["lead_time"] = att!!.minLeadTime
        hashMap["product_moq"] = att!!.moq.toString()
        hashMap["att_amount"] = grandTotal

        if (att!!.seller != null)
            hashMap["seller_id"] = att!!.seller!!.id

        val params = hashMap.toMap()

        if (params != null) {
            CleverTapHandler.getInstance()?.trackATTEvent(activity, params)
        }
    }

    private fun triggerAddToTruckEvent(fromConfirm: Boolean) {
        // Sends the CleverTap click event and Segment Product Added for the lines in attRequest. A
        // line whose variant is not found in att.colors leaves a null slot in products and adds
        // nothing to quantity. For example, found lines with 12, 24 and 6 pairs give quantity 42
        // and variant_count 3.
        CleverTapEvent.Builder().createEvent(activity, "event_addtotruck")
            .setAction(if (fromConfirm) "add_to_truck_back_confirm_click" else "add_to_truck_click")
            .setLabel("Add To Truck")
            .addCustomDimension("product_title", att!!.canonicalTitle)
            .addCustomDimension("page_source", pageSource)
            .build()
            .send()

        val selectedItems = attRequest!!.list!!
        val len = selectedItems.size
        var totalPairs = 0

        val products = arrayOfNulls<Properties.Product>(len)

        for (i in 0 until len) {
            val obj = selectedItems[i]!!

            val color = findVariantColorById(obj.variantId)
            if (color != null) {
                val product = Properties.Product(obj.productId.toString(), obj.variantId.toString(), obj.skPrice)
                product.put("product_id", obj.productId.toString())
                product.put("image_url", color.defaultImageUrl)
                product.put("color", color.colorName)
                product.put("price", att!!.skPrice)
                product.put("quantity", obj.pairs)
                product.put("size", obj.sizeText)
                product.put("variant_tag", color.getVariantTag())
                product.put("variant", color.colorName)
                product.put("variant_id", color.id.toString())
                // product_score is sent only when positive; otherwise it is sent as null.
                if (productScore > 0) product.put("product_score", productScore) else product.put("product_score", null)
                totalPairs += obj.pairs

                products[i] = product
            }
        }

        val eventParams = Properties()
        eventParams.apply {
            put("product_id", att!!.productId.toString())
            put("category", att!!.category)
            put("sub_category", att!!.subcategory)
            put("mrp", if (att!!.mrp > 0) att!!.mrp else null)
            put("name", att!!.canonicalTitle)
            //Add mallProduct attribute for Brand Mall
            if (att?.productOwner != null && att?.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
                put("mallProduct", "brand_mall_" + att?.brandName)
            }
            put("brand", att!!.brandName)
            put("seller", att!!.sellerName)
            put("seller_id", att!!.seller!!.id)
            put("quantity", totalPairs)
            put("total", grandTotal)
            // variant_count counts request lines, not distinct colours.
            put("variant_count", len)
        }

        eventParams.putProducts(*products)

        SegmentHandlerV2.sendEvent(activity, "Product Added", eventParams, true)
    }

    // region Public Methods
    fun allowBack(): Boolean {
        // Tells the host whether back navigation may close the sheet. It refuses while product
        // data is loading. When changes exist and the add button is enabled, it opens the confirm
        // dialog and refuses; in every other case it returns true.
        if (apiProcessing) {
            return false
        }
        if (changesMade) {
            if (addToTruckBottomSheetBinding.addToCartBT.isEnabled) {
                val title = getString(R.string.fragment_add_to_truck_sel_prods)
                openBackConfirmDialog(title)
                return false
            }
        }
        return true
    }

    fun checkAndLoad() {
        // Loads immediately when online. When offline, it hands showNoInternet a retry callback
        // that calls load.
        if (Methods.isInternetConnected(requireContext())) {
            load()
        } else {
            showNoInternet(true, getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            })
        }
    }

    fun getGrandTotal(): Double {
        return grandTotal
    }

    fun hideWaiting() {

    }

    /**
     * True until the first resume has started the initial load.
     */
    fun isFirstTime() = isFirstTime

    fun onAttBottomSheetApply(_variantColor: VariantColor?) {
        // Entry point when a size selection is applied; a null variant is ignored.
        if (_variantColor == null) {
            return
        }
        processVariantAfterSetSizeSelection(_variantColor)
    }

    fun onAttBottomSheetClearSelection() {
        // Only reports the clear click; listVariant is left unchanged.
        CleverTapEvent.Builder().createEvent(activity, "event_addtotruck")
            .setAction("size_and_quantity_clear_click")
            .setLabel("Add To Truck")
            .useCommonDimension()
            .build()
            .send()
    }

    fun onAttBottomSheetClose() {}

    fun onAttBottomSheetSetSizeAndQuantitySelected(size: SetSize?) {
        // Reported only for a set that is now selected.
        if (size == null || !size.isSelected) {
            return
        }
        CleverTapEvent.Builder().createEvent(activity, "event_addtotruck")
            .setAction("select_size_and_quantity_inpopup")
            .setLabel("Add To Truck")
            .addCustomDimension("selected_size_set", size.sizeText)
            .useCommonDimension()
            .build()
            .send()
    }

    fun onAttBottomSheetSetSizeAndQuantityTap() {
        CleverTapEvent.Builder().createEvent(activity, "event_addtotruck")
            .setAction("size_and_quantity_open_popup")
            .setLabel("Add To Truck")
            .useCommonDimension()
            .build()
            .send()
    }
    // endregion

    // region Lifecycle Overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws RuntimeException when the host does not implement InteractionListener, so
        // mListener is non-null afterwards.
        mListener = if (context is InteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onClick(view: View) {
        // closeIV is matched by id and the add button by view identity; other views are ignored.
        val id = view.id
        if (id == R.id.closeIV) {
            closeSelf()
        } else if (view == addToTruckBottomSheetBinding.addToCartBT) {
            attemptAddToTruck(false)
        }
    }

    override fun onColorSelected(variantColor: VariantColor?, position: Int) {
        Log.d(instanceTag, "Color Selected: $variantColor")
        if (variantColor == null) return

        // Moving targetObjectId makes later renderUI calls reopen this colour.
        targetObjectId = variantColor.id
        selectedVariantColor = variantColor
        renderSetSizeRecyclerView(variantColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Not cancelable, so back press and an outside touch do not dismiss the sheet.
        isCancelable = false

        // A missing page source becomes an empty string.
        pageSource = requireArguments().getString(PARAM_KEY1, "")
        productId = requireArguments().getLong(ARG_PRODUCT_ID)
        variantId = requireArguments().getLong(ARG_VARIANT_ID)
        // The initially requested variant is the one renderUI opens first.
        targetObjectId = variantId
        productScore = requireArguments().getDouble(ARG_PRODUCT_SCORE)
        variantTag = requireArguments().getString(ARG_VARIANT_TAG)

        val options = requireArguments().getParcelable<ExtraParams>(ARG_PARAM_EXTRA_PARAMS)
        val utm = requireArguments().getParcelable<InternalUtm>(ARG_PARAM_INTERNAL_UTM)
        ctrInfo = requireArguments().getParcelable(ARG_PARAM_CTR_INFO)

        // position is 0 when no ExtraParams were passed.
        position = if (options == null) 0.0 else options.position.toDouble()

        listVariant = ArrayList()

        // The ATT request is built once here, with UTM data copied from InternalUtm (left empty
        // when absent), and every addToTruck reuses it.
        attRequest = ATTRequest()
        val utmData = UtmData()
        if (utm != null) {
            utmData.utmBrand = utm.utmBrand
            utmData.utmContent = utm.utmContent
            utmData.utmTerms = utm.utmTerms
        }
        attRequest?.setUtmData(utmData)

        if (ctrInfo != null) {
            attRequest?.setCtrInfo(ctrInfo)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On show, the sheet is forced fully expanded. skipCollapsed makes a downward drag hide
        // the sheet instead of stopping at a peek height.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheetInternal).skipCollapsed = true
                BottomSheetBehavior.from(bottomSheetInternal).isHideable = true
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        addToTruckBottomSheetBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_to_truck_bottom_sheet, container, false)
        val layoutManager: LinearLayoutManager
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        addToTruckBottomSheetBinding.recyclerView.layoutManager = layoutManager
    
        val spacingSize = resources.getDimensionPixelSize(R.dimen.dimen_10)
        // spacing between the set size rows
        addToTruckBottomSheetBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row, including the last, gets this bottom offset.
                outRect.bottom = spacingSize
            }
        })

        return addToTruckBottomSheetBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun onFailure(call: Call<*>, t: Throwable) {
        // Shared failure handler for all three calls. It hides progress and clears apiProcessing.
        // A cancelled call is only logged; timeouts and socket errors show the slow-internet
        // snackbar, an unknown host or refused connection shows the no-connection snackbar, and
        // any other error is only logged.
        val progressContainer = addToTruckBottomSheetBinding.progressContainer
        progressContainer.visibility = View.GONE
        apiProcessing = false

        this.hideWaiting()

        Log.e(instanceTag, t.toString())
        if (call.isCanceled) {
            Log.e(instanceTag, "request was cancelled")
        } else if (t is SocketTimeoutException || t is SocketException) {
            val error = getString(R.string.internet_is_slow)
            Methods.showSnackbar(error, addToTruckBottomSheetBinding.root, Snackbar.LENGTH_LONG, null)
        } else if (t is UnknownHostException || t is ConnectException) {
            val error = getString(R.string.please_check_your_internet_connection)
            Methods.showSnackbar(error, addToTruckBottomSheetBinding.root, Snackbar.LENGTH_LONG, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard only while attached to an Activity context.
        if (context is Activity) {
            Methods.hideSoftKeyboard(requireActivity())
        }
    }

    fun onResponse(call: Call<*>?, response: Response<*>?) {
        // Shared success handler for getAttData, getPriceV6 and addToTruckV6. apiProcessing is
        // cleared first, and an empty body stops here silently. A status of 0 shows the server
        // message and stops before any type-specific handling; otherwise the handler dispatches on
        // the body's type.
        apiProcessing = false
        if (response?.body() == null) {
            Log.e(instanceTag, "Response is NULL")
            return
        }
        this.hideWaiting()

        // The cast requires every body to be a BaseApiResponse for the status check.
        val baseApiResponse = response.body() as BaseApiResponse

        if (baseApiResponse.status == 0) {
            Log.e(instanceTag, "${baseApiResponse.message}")
            Toast.makeText(activity, "${baseApiResponse.message}", Toast.LENGTH_SHORT).show()
            return
        }

        if (baseApiResponse is AttDataResponse) {
            processResponseData(baseApiResponse)
        } else if (baseApiResponse is PriceResponse) {
            processPriceResponse(baseApiResponse)
        } else if (baseApiResponse is AttResponse) {
            // Service status flags take priority over the success path, checked as force update,
            // then maintenance, then skippable update. The last two go back once their dialog
            // finishes.
            if (baseApiResponse.isServiceStatus()) {
                if (baseApiResponse.isForceUpdate) {
                    Methods.showForceUpdateDialog(requireActivity(), baseApiResponse.message)
                } else if (baseApiResponse.isUnderMaintenance) {
                    Methods.showMaintenanceDialog(requireActivity(), baseApiResponse.message, object : Fallback {
                        override fun onActionCompleted() {
                            activity?.onBackPressed()
                        }
                    })
                } else if (baseApiResponse.isSkippableUpdate) {
                    Methods.showServiceUpdateDialog(requireActivity(), baseApiResponse.message, object : Fallback {
                        override fun onActionCompleted() {
                            activity?.onBackPressed()
                        }
                    })
                }
            } else if (baseApiResponse.isApiSuccess) {
                // On success, unsaved changes are cleared, the ATT event is sent, and the host
                // gets the edit flag, a note built from title and brandCounter, and the
                // attBottomSheet view.
                changesMade = false
                Log.e(instanceTag, "${baseApiResponse.message}")
                triggerATTCleverTapEvents()
                if (mListener != null) {
                    val note = att!!.title + " " + att!!.brandCounter + getString(R.string.fragment_add_to_truck_added_truck)
                    disableActions()
                    mListener?.afterAddToTruck(isEdit, note, addToTruckBottomSheetBinding.attBottomSheet)
                } else {
                    Toast.makeText(activity, "${baseApiResponse.message}", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, "${baseApiResponse.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads only on the first resume. Callbacks and the button listener are set again on every
        // resume, which also undoes disableActions.
        if (isFirstTime) {
            isFirstTime = false
            checkAndLoad()
        }
        if (colorImageAdapter != null) {
            colorImageAdapter?.callback = this
        }

        if (addToTruckBottomSheetBinding.addToCartBT != null) {
            addToTruckBottomSheetBinding.addToCartBT.setOnClickListener(this)
        }
    }

    override fun onSetSizeSectionUpdate(_setSize: SetSize?) {
        // Forwards the adapter's set update to the analytics handler.
        onAttBottomSheetSetSizeAndQuantitySelected(_setSize)
    }

    override fun onUnitSelectionTap() {
        onAttBottomSheetSetSizeAndQuantityTap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addToTruckBottomSheetBinding.closeIV.setOnClickListener(this)
        addToTruckBottomSheetBinding.addToCartBT.setOnClickListener(this)
    }
    // endregion

    //region Setters And Getters

    fun setFirstTime(firstTime: Boolean) {
        isFirstTime = firstTime
    }

    fun setGrandTotal(grandTotal: Double) {
        this.grandTotal = grandTotal
    }


    fun showNoInternet(showOverlayStyle: Boolean, message: String?, retryCallback: RetryCallback?) {
        Methods.valid(message)
    }

    fun triggerRecalculatePrice() {
        // Nothing is priced until renderSetSizeRecyclerView has created an adapter.
        if (adapter == null) return

        if (Methods.isInternetConnected(requireContext())) {
            calculate()
        } else {
            showNoInternet(false, getString(R.string.please_check_your_internet_connection), null)
        }

    }

    //endregion

    // region Listeners
    interface InteractionListener : BaseFragment.BaseInteractionListener {

        /**
         * @param isEdit which is used to check for edit Mode
         * @param notificationMessage string type for user notified
         */
        fun afterAddToTruck(isEdit: Boolean, notificationMessage: String?, viewToBeAnimated: View?)

        /**
         * Two-argument overload; only the three-argument form is called from this class.
         */
        fun afterAddToTruck(isEdit: Boolean, notificationMessage: String?)

        fun simulateBackPress()

    }

    interface NdrFeedbackBottomSheetListener {
        fun onNdrFeedbackDialogDismiss()
        fun onSuccessNdrFeedback()
    }
    // endregion

    inner class QtySorter : Comparator<SetSize?> {
        override fun compare(o1: SetSize?, o2: SetSize?): Int {
            // Sorts in descending order of defaultSelectedUnits. A null o1 counts as 0 and a null
            // o2 compares as equal; values 6, 24, 12 sort to 24, 12, 6.
            if (o2 != null) {
                return o2.defaultSelectedUnits.compareTo(o1?.defaultSelectedUnits ?: 0)
            }
            return 0
        }
    }

    inner class IdSorter : Comparator<VariantColor?> {
        override fun compare(o1: VariantColor?, o2: VariantColor?): Int {
            // Sorts in descending order of id, with the same null handling; ids 5, 9, 7 sort to 9,
            // 7, 5.
            if (null != o2) {
                return o2.id.compareTo(o1?.id ?: 0L)
            }
            return 0
        }
    }

    companion object {
        private val TAG = AddToTruckBottomSheetDialog::class.java.simpleName

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val PARAM_KEY2 = "PARAM_KEY2"
        private const val ARG_SOURCE = "source"

        /**
         * Bundle key holding the page source.
         */
        const val PARAM_KEY1 = "PARAM_KEY1"
        const val ARG_PRODUCT_ID = "productId"
        const val ARG_VARIANT_ID = "variantId"
        const val ARG_PRODUCT_SCORE = "productScore"
        const val ARG_VARIANT_TAG = "variantTag"
        const val ARG_PARAM_EXTRA_PARAMS = "extraParams"
        const val ARG_PARAM_INTERNAL_UTM = "internalUtm"
        const val ARG_PARAM_CTR_INFO = "ctrInfo"

        /**
         * Packs every argument into the bundle that onCreate reads back; ctrInfo defaults to null.
         */
        fun newInstance(
            extraParams: ExtraParams?,
            productId: Long, variantId: Long, productScore: Double, variantTag: String?, pageSource: String?,
            internalUtm: InternalUtm?, ctrInfo: CtrInfo? = null
        ): AddToTruckBottomSheetDialog {
            val fragment = AddToTruckBottomSheetDialog()
            val args = Bundle()
            args.putString(PARAM_KEY1, pageSource)
            args.putLong(ARG_PRODUCT_ID, productId)
            args.putLong(ARG_VARIANT_ID, variantId)
            args.putDouble(ARG_PRODUCT_SCORE, productScore)
            args.putString(ARG_VARIANT_TAG, variantTag)
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            args.putParcelable(ARG_PARAM_INTERNAL_UTM, internalUtm)
            args.putParcelable(ARG_PARAM_CTR_INFO, ctrInfo)
            fragment.arguments = args
            return fragment
        }


    }
}
