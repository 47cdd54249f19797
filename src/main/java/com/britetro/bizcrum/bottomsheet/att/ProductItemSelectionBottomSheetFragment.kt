/*
 * Lets the user pick a unit count for one size set of a product variant, shows a live price for
 * that count, and submits it to the truck or, for wholesalers, to an estimation. onCreate seeds a
 * shared ATTRequest with internal UTM and CTR data, onFetch adds stored UTM source fields, and
 * addToTruck fills in the rest just before sending. onViewCreated builds the unit choices from the
 * size set's range and wires each pick, when online, to calculate, whose price response enables
 * the button and renders totals. processData lays out one of four view types from
 * attBottomSheetData. A successful add sends Segment and CleverTap events, writes the chosen count
 * back onto setSize and reports to the listener before dismissing.
 */
package com.britetro.bizcrum.bottomsheet.att

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ATTRequest
import com.britetro.bizcrum.api.models.AttResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.EstimationRequest
import com.britetro.bizcrum.api.models.PriceRequest
import com.britetro.bizcrum.api.models.PriceResponse
import com.britetro.bizcrum.api.models.UtmData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.ItemSelectionBottomSheetLayoutBinding
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.SelectableUnit
import com.britetro.bizcrum.models.SelectedItem
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.Units
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.viewmodels.SharedViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * setSize is mutable because a successful add writes the chosen count into its
 * defaultSelectedUnits, which is also the value this sheet preselects on open; isCombo is compared
 * to 1 to decide combo handling.
 */
class ProductItemSelectionBottomSheetFragment(
    var setSize: SetSize?,
    var index: Int,
    var isCombo: Int,
    var variantId: Long,
    var productId: Long,
    val internalUtm: InternalUtm?,
    val ctrInfo: CtrInfo?,
    val listener: AttInteractionListener,
    val attBottomSheetData: AttBottomSheetData,
    val attsource: String?,
    val productName: String?,
    val superCat: String?,
    val mainCat: String?,
    val sellerName: String?,
    val sellerId: Long?,
    val skPrice: String?,
    val mrp: String?,
    val subcategory: String?,
    val isLeather: Boolean,
    val isMultiColor: Boolean,
    val minLeadTime: String?,
    val moq: String?,
    val sellerType: String?,
    val canonicalTitle: String?,
    val brandName: String?,
    val sharedViewModel: SharedViewModel?,
) : BottomSheetDialogFragment(), UtmRepository.FetchCallback {
    /**
     * Assigned in onCreateView, so any use before that point throws.
     */
    private lateinit var binding: ItemSelectionBottomSheetLayoutBinding
    val TAG: String = ProductItemSelectionBottomSheetFragment::class.java.simpleName
    /**
     * Created in onCreate and mutated by onFetch and addToTruck; triggerAddToTruckSegmentEvent
     * later reads back the item list stored here.
     */
    private lateinit var attRequest: ATTRequest
    /**
     * Becomes true only when the sheet opens with a preselected count, and is sent both in the
     * request and in analytics.
     */
    private var isEdit = false
    /**
     * Total from the latest price response; stays 0.0 until one arrives and is reported as
     * att_amount to CleverTap.
     */
    var grandTotal = 0.0


    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    /**
     * Only brand, content and terms come from internalUtm here; source, campaign and medium are
     * filled later by onFetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attRequest = ATTRequest()
        val utmData = UtmData()
        internalUtm?.let {
            utmData.utmBrand = it.utmBrand
            utmData.utmContent = it.utmContent
            utmData.utmTerms = it.utmTerms
        }
        // Set even when internalUtm is null, so onFetch can extend an existing object instead of
        // replacing these fields.
        attRequest.setUtmData(utmData)
        if (ctrInfo!=null)
        attRequest.setCtrInfo(ctrInfo)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, which relies on binding being assigned.
        binding = ItemSelectionBottomSheetLayoutBinding
            .inflate(requireActivity().layoutInflater)
        return binding.root
    }

    /**
     * Callback for the fetchAll started in onViewCreated; only the first bean is read, and a null,
     * stale or missing bean leaves the UTM data as onCreate built it.
     */
    override fun onFetch(utmList: List<UtmBean?>?) {
        val utmData = if (attRequest.getUtmData() != null) attRequest.getUtmData() else UtmData()
        if (utmList != null && utmList.isNotEmpty()) {
            val utmBean = utmList[0]
            if (utmBean == null || utmBean.isStale) {
                Log.e(TAG, "Saved UTM details not found")
            } else {
                utmData?.utmSource = utmBean.utmSource
                utmData?.utmCampaign = utmBean.utmCampaign
                utmData?.utmMedium = utmBean.utmMedium
                attRequest.setUtmData(utmData)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemSelectorRv.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }

        // Plain let runs even for a null description, so isNullOrEmpty hides the message in that
        // case too.
        attBottomSheetData.sizeInfo?.assortmentDetails?.description.let {
            if (it.isNullOrEmpty()) binding.assortmentMessage.hideIt() else {
                binding.assortmentMessage.showIt()
                binding.assortmentMessage.text = it
            }
        }
        var itemInitialPosition = 0
        val finalUnitList = mutableListOf<SelectableUnit>()

        // Holds a unit count, not a list index; 0 means nothing is preselected. Both the selection
        // listener and the button click capture this variable, so they see the latest pick.
        var selectedPosition = setSize?.defaultSelectedUnits ?: 0
        // Fallback unit range when the size set defines none
        val units = setSize?.units ?: Units().apply {
            min = 2
            interval = 2
            max = 200
        }
        // Kotlin's step rejects a non-positive value with an exception, so a zero or negative
        // interval yields an empty list instead.
        if (units.interval > 0) {
            var counter = 0
            // Example: min 6, interval 6, max 30 and default 18 give 6, 12, 18, 24, 30; 18 matches
            // at counter 2, so itemInitialPosition is 2. A default off this grid marks nothing and
            // leaves the position at 0.
            for (i in units.min..units.max step units.interval) {
                val unitSelectable = SelectableUnit(i)
                if (i == selectedPosition) {
                    unitSelectable.isSelected = true
                    itemInitialPosition = counter
                }
                finalUnitList.add(unitSelectable)
                counter++
            }
        }

        binding.itemSelectorRv.adapter =
            UnitSelectionAdapterV2(requireContext()).apply {
                addAll(finalUnitList, clearBeforeAdd = true, notify = true)
                // A preselected count means editing, so the price is fetched at once; otherwise
                // the button stays disabled until a pick triggers calculate.
                if (selectedPosition > 0) {
                    isEdit = true
                    binding.attButton.text = "Update"
                    calculate(selectedPosition)
                    binding.mainTitle.text = "Edit Unit"
                } else {
                    binding.mainTitle.text = "Select Unit"
                    setEnableButton(binding.attButton, false)
                }
                // Offline picks leave selectedPosition unchanged and defer to the listener; a null
                // pick still recalculates with the previous count.
                setListener { selected ->
                    if (Methods.isInternetConnected(context)) {
                        selected?.isSelected = true
                        if (selected != null) {
                            selectedPosition = selected.unit
                        }
                        calculate(selectedPosition)
                    } else this@ProductItemSelectionBottomSheetFragment.listener.showNoInternet()
                }
            }
        binding.btnClose.setOnClickListener { dismiss() }

        // Runs after the adapter block, so this label is what the button shows in both new and
        // edit modes.
        binding.attButton.text =
            if (BUser.isWholesaler()) getString(R.string.add_to_purchase_order)
            else getString(R.string.add_to_truck)
        // Reads selectedPosition at click time, not at setup time.
        binding.attButton.setOnClickListener { attemptAddToTruck(false, selectedPosition) }
        // Failures are only logged, leaving the UTM source fields unset for the request.
        try {
            UtmRepository(requireActivity()).fetchAll(this)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }

        // Scrolls only when the preselected unit is not already first in the row.
        if (itemInitialPosition > 0)
            binding.itemSelectorRv.scrollToPosition(itemInitialPosition)
        processData()
    }

    /**
     * Picks sizeInfo.list at selectedIndex as the shown size set and lays out one of view types 1
     * to 4; any other type skips layout but still sends the viewed event. A non-null list throws
     * if selectedIndex is out of range.
     */
    fun processData() {
        val sizeInfo = attBottomSheetData.sizeInfo
        val singleSizeSet = sizeInfo?.list?.get(attBottomSheetData.selectedIndex)
        val colorInfo = sizeInfo?.colorInfo
        val viewType = attBottomSheetData.viewType

        when (viewType) {
            // Single color: shows the image, a swatch tinted from colorCode and the color name.
            // Color.parseColor throws on text it cannot parse, and a colorCode that Methods.valid
            // rejects hides the swatch container.
            1 -> {
                Glide.with(requireContext()).load(sizeInfo?.imageUrl).into(binding.productImage)
                binding.colorLayout.showIt()
                if (Methods.valid(sizeInfo?.colorCode))
                    binding.colorCodeView.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(sizeInfo?.colorCode ?: "#80000000"))
                else binding.colorCodeViewRL.hideIt()


                binding.colorNameTV.text = sizeInfo?.colorName
                setProductDetail(singleSizeSet)
            }

            // Color set: replaces the name with chips laid out in left-aligned rows that wrap,
            // plus a units count from colorInfo.
            2 -> {

                Glide.with(requireContext()).load(sizeInfo?.imageUrl).into(binding.productImage)
                binding.colorNameTV.hideIt()
                binding.colorsChipRV.showIt()
                binding.colorSetLayout.showIt()
                binding.colorSetCount.text =
                    "(${colorInfo?.getColorCount()} ${getString(R.string.units)})"
                binding.colorLayout.hideIt()
                binding.colorsChipRV.layoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
                binding.colorsChipRV.adapter =
                    ColorChipAdapter(requireContext(), colorInfo?.colorDetails)

                setProductDetail(singleSizeSet)
            }


            // Size-set combo: counts colors as non-null, non-header rows and sizes from the
            // comma-separated sizeText of the row at index 1, so "S,M,L" there gives 3 sizes; the
            // list needs at least two entries.
            3 -> {
                binding.nonComboLayout.hideIt()
                binding.comboLayout.showIt()
                val filter = sizeInfo?.list?.asSequence()?.filter { it != null && !it.isHeader }?.toList()
                val sizeCount: Int? = sizeInfo?.list?.get(1)?.sizeText?.split(",")?.size
                binding.comboTitle.text =
                    getString(R.string.size_set_combo_title) + ": " + sizeInfo?.comboText
                binding.comboInfoTitle.text =
                    "This Pack contains " + filter?.size + " Colors" + " & " + sizeCount + " Sizes"
                binding.sizeSetComboMainLayout.showIt()
                binding.sizeSetComboLayout.actionLayout.hideIt()
                binding.sizeSetComboLayout.actionLayoutSplitter.hideIt()
                Methods.validateAndSetText(binding.sizeSetComboLayout.nameTV, setSize?.sizeText, true, true)

                val header = setSize?.setSizes?.asSequence()?.filter { it?.isHeader == true }?.toList()
                binding.sizeSetComboLayout.otherItemsRV.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                binding.sizeSetComboLayout.otherItemsRV.adapter =
                    ColorAndUnitAdapter(requireContext(), filter)
            }

            // Color-set combo: sizes are the non-header rows of colorInfo.setSize and colors come
            // from getColorCount, listed with size rows vertically and color chips in wrapping
            // rows.
            4 -> {
                binding.nonComboLayout.hideIt()
                binding.comboLayout.showIt()
                val filter =
                    sizeInfo?.colorInfo?.setSize?.asSequence()?.filter { !it.isHeader }?.toList()
                val size = filter?.size
                val colorCount = sizeInfo?.colorInfo?.getColorCount()
                binding.comboTitle.text =
                    getString(R.string.color_set_combo_title) + ": " + sizeInfo?.comboText
                binding.comboInfoTitle.text =
                    "This Pack contains " + size + " Sizes" + " & " + colorCount + " Colors"
                binding.colorSetComboMainLayout.showIt()
                binding.colorSetComboLayout.actionLayout.hideIt()
                binding.colorSetComboLayout.actionLayoutSplitter.hideIt()


                binding.colorSetComboLayout.otherItemsRV.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                binding.colorSetComboLayout.otherItemsRV.adapter =
                    SizeAndUnitAdapter(requireContext(), filter)

                val header =
                    setSize?.setSizes?.asSequence()?.filter { it?.isHeader == true }?.toList()
                binding.colorSetComboLayout.colorsChipRV.layoutManager =
                    FlexboxLayoutManager(context).apply {
                        flexDirection = FlexDirection.ROW
                        justifyContent = JustifyContent.FLEX_START
                    }
                binding.colorSetComboLayout.colorsChipRV.adapter =
                    ColorChipAdapter(requireContext(), sizeInfo?.colorInfo?.colorDetails)
            }
        }


        // Sent for every view type, including unmatched ones.
        attBottomSheetViewed(singleSizeSet)

    }


    /**
     * Returns true when online and addToTruck was invoked, even if addToTruck then stops early;
     * offline it defers to the listener and returns false.
     */
    private fun attemptAddToTruck(fromConfirm: Boolean, selectedPairs: Int): Boolean {
        if (Methods.isInternetConnected(context)) {
            addToTruck(fromConfirm, selectedPairs)
            return true
        }
        listener.showNoInternet()
        return false
    }


    /**
     * Stops without a request when getSelectedItems returns null, which happens when setSize is
     * null and a toast has been shown.
     */
    private fun addToTruck(fromConfirm: Boolean, selectedPairs: Int) {
        Log.e(TAG, "Calling ATT")
        val list = getSelectedItems(selectedPairs)
        if (list.isNullOrEmpty())
            return
        if (isCombo == 1) {
            for (item in list) item.setIsCombo(isCombo)
        }

        // Clears the list and location first so values from an earlier attempt do not remain when
        // the stored location is now invalid.
        attRequest.setList(null)
        attRequest.city = null
        attRequest.state = null
        attRequest.zipCode = null
        attRequest.isEdit = isEdit
        attRequest.isCombo = isCombo == 1
        attRequest.setList(list)
        ctrInfo?.let { attRequest.setCtrInfo(it) }
        // Location fields are sent only when a preferred location exists and reports itself valid.
        val preferredGeoLocation = PreferredGeoLocation.getInstance()
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
            attRequest.state = preferredGeoLocation.state
            attRequest.zipCode = preferredGeoLocation.zipCode
            attRequest.city = preferredGeoLocation.city
        }

        val apiInterface = ApiClient.getApiInterface()
        binding.loader.visibility = View.VISIBLE
        // Wholesalers send the same item list as an estimation; everyone else sends the full
        // attRequest. Both calls share the AttResponse callback below.
        val call = if (BUser.isWholesaler()) apiInterface?.addToEstimation(EstimationRequest().apply {
            data = EstimationRequest.Estimation().apply {
                sku = list
            }
        })
        else apiInterface?.addToTruckV6(attRequest)

        // Sent before the response, so a click is logged even if the call fails.
        CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction(if (fromConfirm) "add_to_truck_back_confirm_click" else "add_to_truck_click")
            .setLabel("Add To Truck")
            .addCustomDimension(
                "product_title",
                attBottomSheetData.sizeInfo?.title
            )
            .addCustomDimension("page_source", attsource)
            .build()
            .send()

        // Both handlers ignore results that arrive once the sheet is no longer added, visible and
        // resumed.
        call?.enqueue(object : Callback<AttResponse> {
            override fun onFailure(call: Call<AttResponse>, t: Throwable) {
                if (!isActiveAndVisible) return
                binding.loader.hideIt()
            }

            override fun onResponse(
                call: Call<AttResponse>,
                response: Response<AttResponse>,
            ) {
                if (!isActiveAndVisible) return
                binding.loader.hideIt()
                val resp = response.body()
                // A service-status response shows a force-update, maintenance or skippable-update
                // dialog and returns, so none of the success handling runs.
                if (resp?.isServiceStatus() == true) {
                    if (resp.isForceUpdate) {
                        Methods.showForceUpdateDialog(activity!!, resp.message)
                    } else if (resp.isUnderMaintenance) {
                        Methods.showMaintenanceDialog(
                            activity!!,
                            resp.message
                        ) { dismiss() }
                    } else if (resp.isSkippableUpdate) {
                        Methods.showServiceUpdateDialog(
                            activity!!, resp.message
                        ) { dismiss() }
                    }
                    return
                }
                // Order matters: analytics reads attRequest's list, then the listener animates the
                // top panel, then the count is saved into setSize before onSubmit receives it. Any
                // other response only hides the loader.
                if (resp != null && resp.isApiSuccess) {
                    triggerAddToTruckSegmentEvent(resp)
                    Log.e(TAG, "" + resp.message)
                    listener.afterAddToTruckBottomSheet(isEdit, "", binding.topDetailsPanel)
                    setSize?.defaultSelectedUnits = selectedPairs
                    listener.onSubmit(setSize)
                    dismiss()
                }
            }
        })
    }


    /**
     * Shows the loader and disables the button before the request; only a response with a payload
     * sets the button again, from attEnabled. onFailure hides the loader but leaves the button
     * disabled.
     */
    fun calculate(selectedPairs: Int) {
        binding.loader.visibility = View.VISIBLE
        setEnableButton(binding.attButton, false)
        Log.e(TAG, "Calling get price")
        val request = PriceRequest()
        val list = getSelectedItems(selectedPairs)
        if (list.isNullOrEmpty())
            return

        if (isCombo == 1) {
            for (item in list) item.setIsCombo(isCombo)
        }
        request.list = list
        val apiInterface = ApiClient.getApiInterface()
        val call = apiInterface?.getPriceV6(request)

        call?.enqueue(object : Callback<PriceResponse> {
            override fun onFailure(call: Call<PriceResponse>, t: Throwable) {
                if (!isActiveAndVisible) return
                binding.loader.hideIt()
            }

            override fun onResponse(
                call: Call<PriceResponse>,
                response: Response<PriceResponse>,
            ) {
                if (!isActiveAndVisible) return
                processPriceResponse(response.body())
                binding.loader.hideIt()
            }
        })
    }

    /**
     * Builds a one-item list describing the current variant, size set and count; a missing size id
     * is sent as 0.
     */
    private fun getSelectedItems(selectedPairs: Int): MutableList<SelectedItem>? {
        val list: MutableList<SelectedItem> = ArrayList()
        if (setSize == null) {
            Toast.makeText(activity, getString(R.string.fragment_add_to_truck_choose_size), Toast.LENGTH_SHORT)
                .show()
            return null
        }
        list.add(SelectedItem().apply {
            localId = index
            variantId = this@ProductItemSelectionBottomSheetFragment.variantId
            productId = this@ProductItemSelectionBottomSheetFragment.productId
            sizeId = setSize?.id ?: 0L
            pairs = selectedPairs
            sizeText = setSize?.sizeText
        })

        return list
    }

    /**
     * True only when the fragment is added, visible and resumed at once.
     */
    private val isActiveAndVisible: Boolean
        get() = isAdded && isVisible && isResumed


    /**
     * A null body or payload returns right away, leaving the button as calculate left it. Example:
     * totalPairs 24, skPrice 150 and grandTotal 3780 render as "24 @ 150.0 = 3780.0", with the rs
     * string before each amount.
     */
    private fun processPriceResponse(response: PriceResponse?) {
        Log.e(TAG, "handling Price response")
        val payload = response?.payload ?: return
        setEnableButton(binding.attButton, payload.attEnabled)
        grandTotal = payload.grandTotal
        val skAmount = payload.grandTotalWithoutGst
        val taxAmount = payload.grandTotalTax

        val first = payload.list?.firstOrNull()
        val skPricePerUnit = first?.skPrice ?: 0
        val extraPrice = payload.list?.firstOrNull()?.extraPrice ?: 0
        binding.calculationTv.text =
            "${payload.totalPairs} @ ${getString(R.string.rs)}${skPricePerUnit.toFloat()} = ${getString(R.string.rs)}${payload.grandTotal}"
        binding.basePrice.text =
            "(Base Price: ${getString(R.string.rs)}${skAmount} + GST: ${getString(R.string.rs)}${taxAmount})"


        binding.priceDetailLayout.showIt()
        binding.basePriceLayout.showIt()


        // Uses error styling when adding is not allowed or the priced list is empty, even if a
        // message is present.
        if (!payload.attEnabled || payload.list.isNullOrEmpty()) {
            binding.messageTV.setTextColor(resources.getColor(R.color.appErrorColor))
            binding.messageTV.setBackgroundResource(R.drawable.background_shape_error)
        } else {
            binding.messageTV.setTextColor(resources.getColor(R.color.appTextColor_op_100))
            binding.messageTV.setBackgroundResource(R.drawable.background_shape_no_error)
        }
        binding.messageTV.text = payload.message
        // The message view is hidden whenever Methods.valid rejects the message.
        binding.messageTV.visibility =
            if (Methods.valid(payload.message)) View.VISIBLE
            else View.GONE
    }

    private fun setEnableButton(view: Button, value: Boolean) {
        view.isEnabled = value
    }

    /**
     * Shows the size text and the price per pair, including extra price, with 0.0 when absent. The
     * margin and MRP views change only when a retail margin is valid or MRP is above 0; otherwise
     * they keep their layout visibility.
     */
    private fun setProductDetail(setSize: SetSize?) {
        binding.sizeText.text = setSize?.sizeText
        binding.skPriceTV.text = "${requireContext().getString(R.string.rs)}${
            Methods.getFormattedAmountV3(setSize?.priceIncExtraPrice ?: 0.0)
        }" + "/"+ getString(R.string.pairs)
        if( Methods.valid(setSize?.priceDescription)){
            binding.priceDescription.setText(setSize?.priceDescription)
        } else{
            binding.priceDescription.hideIt()
        }
        when {
            Methods.valid(attBottomSheetData.sizeInfo?.retailMargin) || (attBottomSheetData.sizeInfo?.mrp ?: 0.0) > 0.0 -> {
                attBottomSheetData.sizeInfo?.mrp?.let {
                    if (it > 0.0) {
                        binding.mrpTV.text =
                            "${requireContext().getString(R.string.mrp)}: ${
                                requireContext().getString(R.string.rs)
                            }${Methods.getFormattedAmountV3(it)}"
                        binding.mrpTV.showIt()
                    } else binding.mrpTV.hideIt()
                }
                if (Methods.valid(attBottomSheetData.sizeInfo?.retailMargin)) {
                    binding.margin.text =
                        Html.fromHtml(attBottomSheetData.sizeInfo?.retailMargin)
                } else binding.margin.hideIt()
            }

        }
        // The container is shown if either child ended up visible.
        if (binding.margin.isVisible || binding.mrpTV.isVisible) binding.marginAndMrpContainer.showIt()
        else binding.marginAndMrpContainer.hideIt()
    }

    /**
     * Sends a Segment "Bottom sheet viewed" event for the size set shown by processData.
     */
    private fun attBottomSheetViewed(setSize: SetSize?) {
        val properties = Properties()
        properties.put("title", "ATT")
        properties.put("source", attsource)
        properties.put("product_id", productId)
        properties.put("size_id", setSize?.id)
        properties.put("edit_mode", isEdit)
        properties.put("size_set", isEdit)
        properties.put(
            "size_set_selected_pairs",
            setSize?.defaultSelectedUnits
        )
        properties.put("variant_id", variantId)
        SegmentHandlerV2.sendEvent(activity, "Bottom sheet viewed", properties, true)
    }

    /**
     * Builds the CleverTap ATT event from constructor data and the latest grandTotal; seller_id is
     * added only when known, and is_singleColor is the inverse of isMultiColor.
     */
    private fun triggerATTCleverTapEvents() {
        val params: MutableMap<String, Any?> = HashMap()
        params["event_action"] = "event_addtotruck"
        params["event_label"] = productName
        params["super_category"] = superCat
        params["main_category"] = mainCat
        params["sub_category"] = subcategory
        params["sells_type"] = sellerType
        params["is_leather"] = isLeather
        params["is_singleColor"] = !isMultiColor
        params["title"] = sellerName
        params["page_source"] = attsource
        params["mrp"] = mrp
        params["sk_price"] = skPrice
        params["lead_time"] = minLeadTime
        params["product_moq"] = moq
        params["att_amount"] = grandTotal
        if (sellerId != null) params["seller_id"] = sellerId
        val map = params.toMap()
        CleverTapHandler.getInstance()?.trackATTEvent(activity, map)
    }

    /**
     * Called only after a successful add, when addToTruck has already stored the item list in
     * attRequest. Builds one Segment product per item and sums pairs and subTotal into
     * totalQuantity and totalAmount.
     */
    private fun triggerAddToTruckSegmentEvent(attResponse: AttResponse) {
        val items = attRequest.getList()!!
        var totalQuantity = 0
        var totalAmount = 0.0
        val truckItemDetails = attResponse.truckItemData

        val temp = items.mapNotNull {
            val productId = it.productId.toString()
            val variantId = it.variantId.toString()
            val quantity = it.skPrice

            Properties.Product(productId, variantId, quantity).apply {
                put("edit_mode", isEdit)
                put("product_id", it.productId.toString())
                put("image_url", attBottomSheetData.sizeInfo?.imageUrl)
                put("color", attBottomSheetData.sizeInfo?.colorName)
                put("price", attBottomSheetData.sizeInfo?.skPrice)
                put("quantity", it.pairs)
                put("size", it.sizeText)
                put("variant", attBottomSheetData.sizeInfo?.colorName)
                put("variant_id", this@ProductItemSelectionBottomSheetFragment.variantId.toString())

                // The truck item id is taken from the first returned row with this sheet's
                // variantId, whatever item is being built.
                truckItemDetails?.firstOrNull { it1 ->
                    it1!!.variantId == this@ProductItemSelectionBottomSheetFragment.variantId
                }?.let {
                    put("truck_item_id", it.truckItemId)
                }

                totalQuantity += it.pairs
                totalAmount += it.subTotal
            }
        }

        val properties = Properties().apply {
            put("product_id", productId)
            put("category", mainCat)
            put("sub_category", subcategory)
            put("mrp", mrp)
            put("name", canonicalTitle)
            put("quantity", totalQuantity)
            put("total", totalAmount)
            put("truck_id", attResponse.skOrderId)
            put("variant_count", items.size)
            put("brand", brandName)
            put("seller", sellerName)
            put("seller_id", sellerId)
            put("super_category", superCat)

            // Funnel fields are added only when funnelId is present, and source_funnel_id only
            // when it is set as well.
            ctrInfo?.let {ctrInfo->
                if (ctrInfo.funnelId != null) {
                    put("funnel_id", ctrInfo.funnelId)
                    put("funnel_type", ctrInfo.funnelType)
                    if (ctrInfo.sourceFunnelId != null) {
                        put("source_funnel_id", ctrInfo.sourceFunnelId)
                    }
                }
            }

            // Attaches the per-item products built above, then the CleverTap event follows the
            // Segment one.
            putProducts(*temp.toTypedArray())

            put("darkStoreId", sharedViewModel?.darkStoreSellerId)
            Log.d("ATT : ", toString())
        }
        SegmentHandlerV2.sendEvent(activity, "Product Added", properties, true)
        triggerATTCleverTapEvents()
    }

    /**
     * Callbacks to the host: onSubmit receives the updated size set after a successful add, and
     * showNoInternet is called whenever a price or add attempt finds no connection.
     */
    interface AttInteractionListener {
        fun onSubmit(selectedPair: SetSize?)
        fun showNoInternet()
        fun checkPriceDetail()
        fun afterAddToTruckBottomSheet(isEdit: Boolean, notificationMessage: String?, viewToBeAnimated: View?)
    }

}
