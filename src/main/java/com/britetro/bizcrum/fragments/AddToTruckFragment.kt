/*
 * Shows one product's variant colors and set sizes, lets the user build rows of color, set size
 * and unit count, prices those rows on the server and submits them to the truck. The first
 * onResume calls load(), whose reply passes through onResponse, processResponseData and renderUI;
 * renderUI fills `list` with cloned VariantColor rows and builds a new AddToTruckAdapter over
 * them. The color picker, size sheet, carton dialog and adapter callbacks edit `list`, and most of
 * these edits end in triggerRecalculatePrice. The price reply fills the totals and decides whether
 * the add button is enabled. All three network calls share one onResponse/onFailure pair that
 * dispatches on the runtime type of the body, while the shared flags apiProcessing, changesMade
 * and isEdit control back navigation, the confirm dialog and the labels.
 */
package com.britetro.bizcrum.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.adapters.SpecialDiscountAdapter
import com.britetro.bizcrum.adapters.generic.AddToTruckAdapter
import com.britetro.bizcrum.adapters.generic.ColorListAdapter
import com.britetro.bizcrum.adapters.generic.UnitSelectionAdapter
import com.britetro.bizcrum.adapters.generic.VariantColorImageAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ATTRequest
import com.britetro.bizcrum.api.models.AttDataResponse
import com.britetro.bizcrum.api.models.AttResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.PriceRequest
import com.britetro.bizcrum.api.models.PriceResponse
import com.britetro.bizcrum.api.models.ProductDetailRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TruckItemsDetail
import com.britetro.bizcrum.api.models.UtmData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.DynamicComposeBottomSheet
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.SelectionCallback
import com.britetro.bizcrum.models.Att
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectableUnit
import com.britetro.bizcrum.models.SelectedItem
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SpecialDiscountInfo
import com.britetro.bizcrum.models.Units
import com.britetro.bizcrum.models.VariantColor
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomTypefaceSpan
import com.tooltip.Tooltip
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.Comparator
import java.util.HashMap
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment itself serves as the Retrofit callback for all three requests, the row listener of
 * AddToTruckAdapter, the click listener of its own buttons and the receiver of the stored UTM
 * rows. The host context must implement InteractionListener, otherwise onAttach throws.
 */
class AddToTruckFragment : BaseHomeFragment(), Callback<BaseApiResponse>,
    AddToTruckAdapter.ATTListener, View.OnClickListener, UtmRepository.FetchCallback, BackPressAwareFragment {
    private var productId: Long = 0
    private var variantId: Long = 0
    private var productScore = 0.0
    private var variantTag: String? = null
    private var position = 0.0

    /**
     * Grand total from the most recent price reply. After a successful add it is reported as
     * att_amount and total, so it reflects the last price call rather than being recomputed from
     * the submitted items.
     */
    var grandTotal = 0.0
    /**
     * Stays true until the first onResume, which always triggers the initial load. Later resumes
     * reload only when the base class flag isReloadRequired is set.
     */
    var isFirstTime = true

    private var mListener: InteractionListener? = null

    private var productDetailRequest: ProductDetailRequest? = null
    /**
     * Product data from the last successful details reply. Most methods dereference it with !!, so
     * they assume renderUI has already run.
     */
    private var att: Att? = null
    private var mAdapter: AddToTruckAdapter? = null
    /**
     * Rows shown by the adapter, each a makeClone copy of one of att.colors. One variant may
     * appear in several rows, one per chosen set size. A row's index is sent as localId, and price
     * results are matched back to rows by that index.
     */
    private var list: MutableList<VariantColor>? = null

    /**
     * One request object reused for every add call. UTM fields are set in onCreate and onFetch.
     * The item list, location and flags are reset and refilled on each addToTruck.
     */
    private var attRequest: ATTRequest? = null
    private var mTooltip: Tooltip? = null
    private var messageTV: TextView? = null

    private var mainNestedScrollView: NestedScrollView? = null

    private var mRecyclerView: RecyclerView? = null
    private var mRightArrow: ImageView? = null
    private var modalOverlay: View? = null

    private var titleTV: TextView? = null
    private var subTitleTV: TextView? = null
    private var brandMallImage: ImageView? = null
    private var skPriceTV: TextView? = null
    private var mrpTV: TextView? = null
    private var mrpBox: View? = null
    private var moqInfoTV: TextView? = null
    private var moqPairsTV: TextView? = null
    private var leadTimeTV: TextView? = null
    private var bulkPriceContainer: View? = null
    private var bulkPriceTV: TextView? = null
    private var priceInfoTV: TextView? = null
    private var infoIV: View? = null
    private var grandTotalTV: TextView? = null
    private var totalPairsTV: TextView? = null
    private var amountDetailsTV: TextView? = null
    private var addToTruckBT: Button? = null
    private var rootView: View? = null
    private var defaultLabel: String? = null
    /**
     * Set from att.isEditMode in renderUI and cleared at the start of each load(). It selects the
     * toolbar and button labels and decides how renderUI turns server colors into rows.
     */
    private var isEdit = false
    private var topPlaceHolder: LinearLayout? = null
    /**
     * True while the details request is in flight and cleared by either callback. While it is
     * true, allowBack refuses back navigation.
     */
    private var apiProcessing = false
    private var sceneContainer: ViewGroup? = null
    private var cartonSelectionPanel: View? = null
    private var cartonSpinner: TextView? = null
    /**
     * Carton count last applied from the carton dialog. It preselects that count when the dialog
     * opens again.
     */
    private var selectedCartonCount: SelectableUnit? = null
    private var discountRv: RecyclerView? = null

    private var addColorView: View? = null
    private var addColorTV: TextView? = null

    /**
     * Set when the size sheet applies at least one size. Cleared after a successful add, or when
     * the user leaves through the confirm dialog. Together with an enabled add button, it makes
     * allowBack ask for confirmation.
     */
    private var changesMade = false
    /**
     * Index of the row that the next color pick replaces; -1 means the pick is appended.
     * onChangeColor sets it, onAddColor clears it, and afterColorSelected consumes it.
     */
    private var changeColorPosition = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is InteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            productId = requireArguments().getLong(ARG_PRODUCT_ID, 0)
            variantId = requireArguments().getLong(ARG_VARIANT_ID, 0)
            productScore = requireArguments().getDouble(ARG_PRODUCT_SCORE, 0.0)
            variantTag = requireArguments().getString(ARG_VARIANT_TAG, null)

            // extraParams is required, so a missing bundle entry makes this !! throw. Only its
            // position and, when present, its ctrInfo are taken from it.
            val extraParams = requireArguments().getParcelable<ExtraParams>("extraParams")!!
            this.position = extraParams.position

            if (extraParams.ctrInfo != null)
                this.ctrInfo = extraParams.ctrInfo
        }

        this.list = ArrayList()
        if (isEdit) {
            requestReloadByTag(EditOrderFragment::class.java.simpleName)
            requestReloadByTag(TruckFragment::class.java.simpleName)
        }
        // UTM brand, content and terms come from internalUtm here. Source, campaign and medium are
        // added later by onFetch, once the repository query returns.
        this.attRequest = ATTRequest()
        val data: UtmData = UtmData()
        val internalUtm: InternalUtm? = this.internalUtm
        if (internalUtm != null) {
            data.utmBrand = internalUtm.utmBrand
            data.utmContent = internalUtm.utmContent
            data.utmTerms = internalUtm.utmTerms
        }
        this.attRequest!!.setUtmData(data)

        // ctrInfo is copied again in addToTruck, so the request carries whatever value is current
        // at submit time.
        if (ctrInfo != null) {
            attRequest!!.setCtrInfo(ctrInfo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Until renderUI sets isEdit from the server, this picks the add title. Afterwards the
        // scroll listener refreshes the title according to isEdit.
        updateToolbarSimple(
            getString(if (isEdit) R.string.fragment_add_to_truck_edit_prod else R.string.fragment_add_to_truck_title),
            false, true, true, true
        )
        rootView = inflater.inflate(R.layout.fragment_add_to_truck, container, false)
        return rootView
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        defaultLabel = getString(R.string.fragment_add_to_truck_def_label)

        sceneContainer = rootView.findViewById<ViewGroup>(R.id.sceneBase)

        mainNestedScrollView = rootView.findViewById<NestedScrollView>(R.id.mainNestedScrollView)

        mRecyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        topPlaceHolder = rootView.findViewById<LinearLayout>(R.id.topPlaceHolder)

        // The list lives inside the NestedScrollView, so it does not scroll on its own
        val llm: LinearLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        llm.orientation = RecyclerView.VERTICAL
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.layoutManager = llm

        discountRv = rootView.findViewById<RecyclerView>(R.id.discount_rv)

        // Special discount cards scroll sideways. renderUI hides this list when the product has no
        // discount entries.
        discountRv?.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))

        mRecyclerView?.isNestedScrollingEnabled = false

        cartonSelectionPanel = rootView.findViewById<View>(R.id.cartonSelectionPanel)
        cartonSpinner = rootView.findViewById<TextView>(R.id.cartonSpinner)
        infoIV = rootView.findViewById<View>(R.id.infoIV)
        infoIV?.visibility = View.GONE

        addColorView = rootView.findViewById<View>(R.id.addColorView)
        addColorTV = rootView.findViewById<TextView>(R.id.addColorTV)

        this.titleTV = rootView.findViewById<TextView>(R.id.titleTV)
        this.subTitleTV = rootView.findViewById<TextView>(R.id.subTitleTV)

        this.brandMallImage = rootView.findViewById(R.id.iv_brand_mall_logo)
        this.skPriceTV = rootView.findViewById<TextView>(R.id.skPriceTV)
        this.mrpBox = rootView.findViewById<View>(R.id.mrpBox)
        this.mrpTV = rootView.findViewById<TextView>(R.id.mrpTV)
        this.moqInfoTV = rootView.findViewById<TextView>(R.id.moqInfoTV)
        this.moqPairsTV = rootView.findViewById<TextView>(R.id.moqPairsTV)
        this.leadTimeTV = rootView.findViewById<TextView>(R.id.leadTimeTV)
        this.bulkPriceContainer = rootView.findViewById<View>(R.id.bulkPriceContainer)
        // Stays hidden until renderUI finds a positive bulkSKPrice.
        bulkPriceContainer?.visibility = View.GONE
        this.bulkPriceTV = rootView.findViewById<TextView>(R.id.bulkPriceTV)
        priceInfoTV = rootView.findViewById<TextView>(R.id.priceInfoTV)

        this.addToTruckBT = rootView.findViewById<Button>(R.id.addToTruckBT)

        this.grandTotalTV = rootView.findViewById<TextView>(R.id.grandTotalTV)
        this.totalPairsTV = rootView.findViewById<TextView>(R.id.totalPairsTV)
        this.amountDetailsTV = rootView.findViewById<TextView>(R.id.amountDetailsTV)

        messageTV = rootView.findViewById<TextView>(R.id.messageTV)

        // Get UTM from the DB
        try {
            // The query result arrives in onFetch. If starting the query throws, the error is only
            // logged, and attRequest keeps just the UTM fields set in onCreate.
            UtmRepository(activity).fetchAll(this)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }

        addColorTV?.text = defaultLabel

        // The toolbar shows the plain title while scrollY is 0 to 60, and the title with att's
        // canonicalTitle as subtitle while scrollY is 75 to 100. Between 61 and 74, and above 100,
        // it keeps whatever was set last. For example, a fling that jumps from 50 straight to 120
        // leaves the plain title in place.
        mainNestedScrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN")
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP")
                }
                if (scrollY >= 0 && scrollY <= 60) {
                    updateToolbarSimple(
                        if (isEdit) getString(R.string.fragment_add_to_truck_edit_prod)
                        else getString(R.string.fragment_add_to_truck_title), false, true, true, true
                    )
                } else if (scrollY >= 75 && scrollY <= 100) {
                    val title =
                        if (isEdit) getString(R.string.fragment_add_to_truck_edit_prod)
                        else getString(R.string.fragment_add_to_truck_title)
                    val subTitle = if (att != null) att!!.canonicalTitle else null
                    updateToolbarWithSubtitle(
                        title,
                        subTitle,
                        false,
                        true,
                        true,
                        true
                    )
                }
                if (scrollY == (v.measuredHeight - v.getChildAt(0).measuredHeight)) {
                    Log.i(TAG, "BOTTOM SCROLL")
                }
            })
    }

    private fun initRecyclerView(viewGroup: ViewGroup) {
        mRecyclerView = viewGroup.findViewById<RecyclerView>(R.id.recyclerView)
        val llm: LinearLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        llm.orientation = RecyclerView.VERTICAL
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.layoutManager = llm
        mRecyclerView?.isNestedScrollingEnabled = false
        mAdapter = AddToTruckAdapter(
            requireActivity(),
            att!!.skPrice.toString(),
            this.list,
            att!!.freeze,
            att!!.moqUnit!!
        )
        updateAddMoreButtonVisibility()
        mRecyclerView?.adapter = mAdapter
    }

    private fun animateBottomSheetArrows(slideOffset: Float) {
        mRightArrow!!.rotation = slideOffset * 180
    }

    /**
     * Returning false keeps the user on this screen. That happens while the details call runs, and
     * also when a size was applied and the add button is enabled; in that case the confirm dialog
     * offers leaving or adding instead.
     */
    override fun allowBack(): Boolean {
        if (apiProcessing) {
            return false
        }
        if (changesMade && addToTruckBT!!.isEnabled) {
            openBackConfirmDialog(getString(R.string.fragment_add_to_truck_sel_prods), null)
            return false
        }
        return true
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Detaches the adapter listener and every click listener so nothing reacts while the fragment
     * is paused. onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        if (mAdapter != null) {
            mAdapter!!.listener = null
        }
        disableActions()
    }

    override fun onResume() {
        super.onResume()

        // The first resume always loads. A later resume loads again only when the base class has
        // flagged a reload, so returning from another screen otherwise keeps the current rows and
        // prices.
        if (isFirstTime) {
            isFirstTime = false
            checkAndLoad()
        } else if (isReloadRequired) {
            isReloadRequired = false
            checkAndLoad()
        }

        if (mAdapter != null) {
            mAdapter!!.listener = this
        }

        if (addToTruckBT != null) {

            addToTruckBT!!.setOnClickListener(this)
        }

        if (cartonSpinner != null) {
            cartonSpinner!!.setOnClickListener(this)
        }

        infoIV!!.setOnClickListener(this)

        if (addColorView != null) {
            addColorView!!.setOnClickListener(this)
        }
    }

    private fun disableActions() {
        if (mAdapter != null) {
            mAdapter!!.listener = null
        }

        if (addToTruckBT != null) {
            addToTruckBT!!.setOnClickListener(null)
        }

        if (cartonSpinner != null) {
            cartonSpinner!!.setOnClickListener(null)
        }

        if (infoIV != null) {
            infoIV!!.setOnClickListener(null)
        }

        if (addColorView != null) {
            addColorView!!.setOnClickListener(null)
        }
    }

    private fun disableTouchEvents() {
    }

    override fun onTapSetSize(variantColor: VariantColor?) {
        openSetSizeSelectionBottomSheetDialog(variantColor)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("size_and_quantity_click")
            .setLabel("Add To Truck")
            .useCommonDimension().build().send()
    }

    /**
     * Appends a copy of the tapped row's variant with zero units and its set size choice reset, so
     * the user can pick another size for the same color. It only notifies the adapter; the price
     * and the add-more label are refreshed by the next change that calls triggerRecalculatePrice.
     */
    override fun onAddMoreSizeSet(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        val vc: VariantColor? =
            variantColor.makeClone()

        if (vc != null) {
            vc.setSelectedUnits(0)
            vc.resetSetSizeSelectionIfAny()

            list!!.add(vc)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Opens the color picker in append mode by clearing changeColorPosition. Products without a
     * colors list do nothing, and the picker does not appear when availableColors is null or
     * empty.
     */
    override fun onAddColor() {
        if (att!!.colors == null) {
            return
        }
        changeColorPosition = -1
        showChangeColorDialog("", availableColors)

        CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("add_color")
            .setLabel("Add To Truck")
            .build().send()
    }

    /**
     * Removes the row, refreshes the add-more label, reprices the remaining rows, and then reports
     * the removal to CleverTap and Segment. list.remove drops the first row equal to the given
     * object.
     */
    override fun onRemoveColor(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        list!!.remove(variantColor)
        updateAddMoreButtonVisibility()
        mAdapter!!.notifyDataSetChanged()
        triggerRecalculatePrice()

        triggerRemoveColorEvent(variantColor)

        //ANALYTICS REMOVE COLOR
        CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("remove_color")
            .setLabel("Add To Truck")
            .build().send()

        // The Segment properties describe the removed row. quantity is its pairs for calculation,
        // and total is the subtotal its opted set size got from the last price reply, or 0.0 when
        // it has no size.
        val properties = Properties()
        properties.put("product_id", att!!.productId.toString())
        properties.put("price", att!!.skPrice)
        properties.put("image_url", variantColor.defaultImageUrl)
        properties.put("name", att!!.canonicalTitle)
        properties.put("category", att!!.category)
        properties.put("sub_category", att!!.subcategory)
        if (att!!.productOwner != null) {
            if (att!!.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
                properties.put("mallProduct", "brand_mall_" + att!!.brandName)
            }
        }
        // Resolves to att.mrp when it is above 0 and to null otherwise. For example, an mrp of
        // 499.0 is sent as is, while 0.0 is sent as null.
        properties.put(
            "mrp",
            if ((if ((att!!.mrp > 0)) att!!.mrp else null) != null
            ) if ((if ((att!!.mrp > 0)) att!!.mrp else null)!! > 0.0) (if ((att!!.mrp > 0)) att!!.mrp else null) else null else null
        )
        properties.put("brand", att!!.brandName)
        properties.put("seller", att!!.sellerName)
        properties.put("variant_count", if (att!!.colors != null) att!!.colors!!.size else 0)
        properties.put("variant", variantColor.colorName)
        properties.put("quantity", variantColor.totalSelectedPairsForCalculation)

        properties.put("total", if (variantColor.optedSetSize != null) variantColor.optedSetSize!!.subtotal else 0.0)
        SegmentHandlerV2.sendEvent(getActivity(), "Product Removed", properties, true)
    }

    /**
     * Turns a color picked in the dialog into a row: a clone whose selection and per-size default
     * units are cleared. The clone either replaces the row at changeColorPosition or is appended
     * at the end. Failures inside the try are logged, and the method still reprices and sends the
     * add_color event afterwards.
     */
    fun afterColorSelected(variantColor: VariantColor?) {
        try {
            var isExistingChange = false

            val vc: VariantColor? =
                variantColor!!.makeClone()

            vc!!.productName = att!!.productName
            vc.isSelected = false

            if (vc.setSize != null) {
                for (i in vc.setSize!!.indices) {
                    val ss = vc.setSize!![i]
                    if (ss != null) {
                        ss.defaultSelectedUnits = 0
                        ss.isSelected = false
                    }
                }
            }

            val index: Int
            // A change replaces the row in place and resets the marker to -1, so the next pick
            // appends unless onChangeColor sets the marker again. For example, changeColorPosition
            // 2 on a four-row list swaps row 2 and keeps the size at four.
            if (changeColorPosition != -1) {
                list!!.removeAt(changeColorPosition)
                list!!.add(changeColorPosition, vc)
                index = changeColorPosition
                changeColorPosition = -1
                isExistingChange = true
            } else {
                list!!.add(vc)
                index = list!!.size - 1
            }
            if (mAdapter != null) {
                updateAddMoreButtonVisibility()
                // A replaced row needs only its own slot redrawn. An appended row changes the item
                // count, so the whole list is refreshed.
                if (isExistingChange && index != -1) {
                    mAdapter!!.notifyItemChanged(index)
                } else {
                    mAdapter!!.notifyDataSetChanged()
                }
                // Only for appended rows, the scroll view animates to its bottom after a 400 ms
                // delay, over 600 ms. If ObjectAnimator throws, it falls back to smoothScrollTo.
                if (!isExistingChange) {
                    if (mainNestedScrollView != null) {
                        mainNestedScrollView!!.postDelayed(
                            {
                                try {
                                    ObjectAnimator.ofInt(
                                        mainNestedScrollView,
                                        "scrollY",
                                        if (mainNestedScrollView != null) mainNestedScrollView!!.getBottom() else 0
                                    )
                                        .setDuration(600).start()
                                } catch (e: Exception) {
                                    mainNestedScrollView?.smoothScrollTo(
                                        0,
                                        if (mainNestedScrollView != null) mainNestedScrollView!!.getBottom() else 0
                                    )
                                }
                            },
                            400
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }
        triggerRecalculatePrice()
        triggerAddColorEvent(variantColor)
    }

    /**
     * Opens the color picker in replace mode, so the picked color overwrites the row at position
     * instead of being appended.
     */
    override fun onChangeColor(position: Int) {
        if (att!!.colors == null) {
            return
        }
        changeColorPosition = position
        showChangeColorDialog("", availableColors)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("change_color")
            .setLabel("Add To Truck")
            .build().send()
    }

    /**
     * Colors the picker may offer: every att color that has no row yet, plus every color that
     * already has rows but for which the adapter still reports unused set sizes. Each entry is a
     * makeClone copy. The getter returns null rather than an empty list when nothing qualifies.
     * For example, three colors with one in use and no spare sizes on it yield a list of two.
     */
    private val availableColors: MutableList<VariantColor?>?
        get() {
            var clrList: MutableList<VariantColor?>? = null
            for (vc in att!!.colors!!) {
                var identical = false
                for (version in list!!) {
                    if (vc.matches(version)) {
                        identical = true
                        break
                    }
                }
                if (!identical) {
                    if (clrList == null) {
                        clrList = ArrayList()
                    }
                    clrList.add(vc.makeClone())
                } else {
                    val generatedList = mAdapter!!.getAvailableSetSizeList(vc)
                    if (generatedList != null && !generatedList.isEmpty()) {
                        if (clrList == null) {
                            clrList = ArrayList()
                        }
                        clrList.add(vc.makeClone())
                    }
                }
            }
            return clrList
        }

    /**
     * Shows the candidates in a horizontal bottom sheet. Choosing one hands it to
     * afterColorSelected and closes the sheet. Dismissing the sheet without a choice leaves
     * changeColorPosition unchanged.
     */
    private fun showChangeColorDialog(title: String?, _colorList: List<VariantColor?>?) {
        if (_colorList == null || _colorList.isEmpty()) {
            return
        }

        val view1 = getLayoutInflater().inflate(
            R.layout.change_add_color_bottom_sheet_layout,
            null
        )
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(view1)
        val recyclerView1 = view1.findViewById<RecyclerView>(R.id.colorChooserRV)

        val llm: LinearLayoutManager = LinearLayoutManager(activity)
        llm.orientation = RecyclerView.HORIZONTAL
        recyclerView1.layoutManager = llm

        val adapter = VariantColorImageAdapter(
            requireActivity(),
            R.layout.variant_image_color_stripe_big_single_item
        )
        adapter.showCheck = false

        recyclerView1.adapter = adapter
        adapter.addAll(_colorList, true, true)
        adapter.callback = object : VariantColorImageAdapter.Callback {
            override fun onColorSelected(item: VariantColor?, position: Int) {
                afterColorSelected(item)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun showColorListDialog(
        title: String?,
        colorList: MutableList<ColorItem>?,
        moqUnits: String?
    ) {
        if (colorList == null) {
            return
        }
        val dialog = Dialog(requireActivity(), R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.color_list_recycler_view_dialog_white_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val mRecyclerView: RecyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        mRecyclerView.layoutManager = mLayoutManager

        mRecyclerView.adapter = ColorListAdapter(requireActivity(), colorList as ArrayList<ColorItem>, moqUnits)

        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = title

        val button1 = dialog.findViewById<View>(R.id.button1)
        button1.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.show()
    }

    /**
     * Shows a non-cancelable dialog with three exits. Close only dismisses it. Back leaves the
     * screen through the host. The add button submits through attemptAddToTruck(true), which tags
     * the analytics click as coming from this dialog.
     */
    private fun openBackConfirmDialog(title: String?, subTitle: String? = null) {
        val dialog = Dialog(
            requireActivity(),
            R.style.DialogThemeWidth90
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_rounded_white_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val titleTV: TextView = dialog.findViewById<TextView>(R.id.titleTV)
        val subtitleTV: TextView = dialog.findViewById<TextView>(R.id.subtitleTV)
        titleTV.text = Html.fromHtml(title)
        subtitleTV.text = subTitle
        subtitleTV.visibility = if (subTitle == null) View.GONE else View.VISIBLE
        val closeIV: View = dialog.findViewById<View>(R.id.closeIV)
        closeIV.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        val backIV: View = dialog.findViewById<View>(R.id.backIV)
        val addToTruckBT = dialog.findViewById<Button>(R.id.button2)
        backIV.setOnClickListener {
            dialog.dismiss()
            // changesMade must be cleared before the simulated back press. Otherwise that press
            // would reach allowBack and open this dialog again.
            changesMade = false
            if (mListener != null) {
                mListener!!.simulateBackPress()
            }
        }
        addToTruckBT.setOnClickListener { view: View? ->
            dialog.dismiss()
            attemptAddToTruck(true)
        }
        setEnableButton(addToTruckBT, true)
        dialog.show()
    }

    /**
     * Prepares a clone of the variant for the size sheet: its units are zeroed, and each set size
     * is marked selected when any row of the same variant id has that size selected, taking that
     * row's unit count as the size's default. For example, rows for size A with 4 units and size C
     * with 2 units open the sheet with A=4 and C=2 selected and every other size cleared.
     */
    private fun openSetSizeSelectionBottomSheetDialog(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        val sizeChooserBottomSheetDialog = AttBottomSheetDialog()
        val vc: VariantColor? = variantColor.makeClone()
        vc!!.productName = att!!.productName

        vc.setSelectedUnits(0)
        if (vc.setSize != null) {
            for (i in vc.setSize!!.indices) {
                val ss = vc.setSize!![i]
                var selected = false
                for (j in list!!.indices) {
                    val vc2 = list!!.get(j)
                    if (vc2.id == vc.id) {
                        val other = vc2.findSetSizeById(ss!!.id)
                        if (other != null && other.isSelected) {
                            ss!!.defaultSelectedUnits = vc2.getSelectedUnits()
                            selected = true
                            break
                        }
                    }
                }
                ss!!.isSelected = selected
            }
        }
        // The sheet reads its input from these arguments under the keys VariantColor and MoqUnits.
        val outState = Bundle()
        outState.putParcelable("VariantColor", vc)
        outState.putString("MoqUnits", att!!.moqUnit)
        sizeChooserBottomSheetDialog.arguments = outState
        sizeChooserBottomSheetDialog.show(
            requireActivity().supportFragmentManager,
            getString(R.string.fragment_add_to_truck_size_chooser),
            object : AttBottomSheetDialog.AttBottomSheetInteractionListener {
                // Apply replaces this variant's rows with one row per chosen size. The other sheet
                // callbacks only send analytics.
                override fun onAttBottomSheetApply(variantColor: VariantColor?) {
                    if (variantColor == null) {
                        return
                    }
                    processVariantAfterSetSizeSelection(variantColor)
                }

                override fun onAttBottomSheetSetSizeAndQuantitySelected(setSize: SetSize?) {
                    if (setSize == null || !setSize.isSelected) {
                        return
                    }
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_addtotruck")
                        .setAction("select_size_and_quantity_inpopup")
                        .setLabel("Add To Truck")
                        .addCustomDimension("selected_size_set", setSize.sizeText)
                        .useCommonDimension()
                        .build()
                        .send()
                }

                override fun onAttBottomSheetClearSelection() {
                    //ANALYTICS SIZE AND QUANTITY BOTTOM SHEET CLEAR SELECTION CLICK
                    CleverTapEvent.Builder()
                        .createEvent(
                            activity,
                            "event_addtotruck"
                        )
                        .setAction("size_and_quantity_clear_click")
                        .setLabel("Add To Truck")
                        .useCommonDimension()
                        .build()
                        .send()
                }

                override fun onAttBottomSheetSetSizeAndQuantityTap() {
                    //ANALYTICS SIZE AND QUANTITY BOTTOM SHEET TAPPED
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_addtotruck")
                        .setAction("size_and_quantity_open_popup")
                        .setLabel("Add To Truck")
                        .useCommonDimension()
                        .build().send()
                }

                override fun onAttBottomSheetClose() {
                }
            }
        )
    }

    /**
     * Maps att.sellType 1 to the lot label and 2 to the carton label. Any other value, or a
     * missing att, gives null, which is then sent as sells_type.
     */
    private fun getSellType(): String? {
        var sellType: String? = null

        if (att != null) {
            if (att!!.sellType == 1) {
                //Lot
                sellType = getString(R.string.fragment_add_to_truck_lot)
            } else if (att!!.sellType == 2) {
                //Carton
                sellType = getString(R.string.fragment_add_to_truck_carton2)
            }
        }
        return sellType
    }

    /**
     * Offers carton counts from cUnit.min to cUnit.max in steps of cUnit.interval, and preselects
     * the count applied last. For example, min 2, max 10 and interval 4 give 2, 6 and 10. A
     * non-positive interval yields an empty list instead of a loop that never advances.
     */
    private fun openPairSelectionDialog(title: String?, cUnit: Units?) {
        if (cUnit == null) {
            return
        }
        val unitList: MutableList<SelectableUnit> = ArrayList<SelectableUnit>()
        if (cUnit.interval > 0) {
            var i: Int = cUnit.min
            while (i <= cUnit.max) {
                val u = SelectableUnit(i)

                if (selectedCartonCount != null && selectedCartonCount!!.unit != 0) {
                    if (selectedCartonCount!!.unit == u.unit) {
                        u.isSelected = true
                    }
                }
                unitList.add(u)

                i += cUnit.interval
            }
        }
        val dialog = Dialog(requireActivity(), R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val mRecyclerView: RecyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        mRecyclerView.layoutManager = mLayoutManager

        val adapter = UnitSelectionAdapter(requireActivity(), true)
        mRecyclerView.adapter = adapter

        adapter.addAll(unitList, true, true)

        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = title

        val CancelBT = dialog.findViewById<Button>(R.id.button1)
        val selectBT = dialog.findViewById<Button>(R.id.button2)
        selectBT.text = getString(R.string.app_apply)
        // Apply needs a selection, otherwise it shows a toast and keeps the dialog open. The
        // chosen count becomes the unit count of every row that already has a set size; rows
        // without one are left alone. The price is recalculated only if at least one row changed.
        selectBT.setOnClickListener(View.OnClickListener { v: View? ->
            val unit: SelectableUnit? = adapter.getSelectedItem()
            if (unit == null) {
                Toast.makeText(
                    activity,
                    getString(R.string.fragment_add_to_truck_sel_cartons),
                    Toast.LENGTH_SHORT

                )
                    .show()
                return@OnClickListener
            }

            selectedCartonCount = unit
            dialog.dismiss()
            cartonSpinner!!.text = selectedCartonCount!!.unit.toString()

            var changesApplied = false

            for (i in list!!.indices) {
                val item = list!!.get(i)
                if (item.optedSetSize != null) {
                    item.setSelectedUnits(unit.unit)
                    changesApplied = true
                }
            }
            mAdapter!!.notifyDataSetChanged()

            if (changesApplied) {
                triggerRecalculatePrice()
            }
        })
        CancelBT.text = getString(R.string.app_cancel)
        CancelBT.setOnClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
        })
        dialog.show()
    }

    private fun triggerAddColorEvent(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        val build = CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("add_color")
            .setLabel("Add To Truck")
            .addCustomDimension("color_name", variantColor.colorName)
            .addCustomDimension("page_source", pageSource)
            .addCustomDimension("product_title", att!!.canonicalTitle)
            .useCommonDimension()
            .build()
        build.send()


    }

    private fun triggerRemoveColorEvent(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        val build = CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("remove_color")
            .setLabel("Add To Truck")
            .addCustomDimension("color_name", variantColor.colorName)
            .addCustomDimension("page_source", pageSource)
            .addCustomDimension("product_title", att!!.canonicalTitle)
            .useCommonDimension().build()
        build.send()
    }

    private fun triggerSelectPairsEvent(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        val build = CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("select_pairs")
            .setLabel(variantColor.colorName)
            .addCustomDimension("page_source", pageSource)
            .addCustomDimension("product_title", att!!.canonicalTitle)
            .useCommonDimension()
            .build()
        build.send()
    }

    private fun triggerSelectSetSizeEvent(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        val build = CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("select_set_size")
            .setLabel(variantColor.colorName)
            .addCustomDimension("page_source", pageSource)
            .addCustomDimension("product_title", att!!.canonicalTitle)
            .useCommonDimension()
            .build()
        build.send()
    }

    private fun triggerSelectCartonPairsEvent() {
    }

    private fun triggerInfoIconEvent() {
    }

    /**
     * Decides whether the add button below the rows is shown and which label it carries. Combo
     * products, products without colors and lists with any incomplete row hide it. Otherwise the
     * outcome depends on how many att colors already have rows and on how many still have spare
     * set sizes according to the adapter.
     */
    private fun updateAddMoreButtonVisibility() {
        if (att!!.isCombo == 1) {
            showAddColor(false, defaultLabel)
            return
        }
        if (att!!.colors == null || att!!.colors!!.isEmpty()) {
            showAddColor(false, defaultLabel)
            return
        }
        // Each att color is counted once, however many rows match it, because the inner loop stops
        // at the first match.
        var consumedProductCount = 0
        for (vc in att!!.colors!!) {
            for (version in list!!) {
                if (vc.matches(version)) {
                    consumedProductCount++
                    break
                }
            }
        }

        // check colors availability here
        var colorAvailable = false
        // Counts the att colors for which the adapter reports spare set sizes. Without an adapter
        // it stays 0, and colorAvailable stays false, which hides the button.
        var sizeSetAvailable = 0
        if (mAdapter != null && list != null) {
            for (vc in att!!.colors!!) {
                val generatedList = mAdapter!!.getAvailableSetSizeList(vc)
                if (generatedList != null && !generatedList.isEmpty()) {
                    sizeSetAvailable++
                }
            }

            // availableCount ends equal to the number of att colors, so a color is available when
            // fewer colors than that have rows.
            var availableCount = 0
            for (i in att!!.colors!!.indices) {
                availableCount++
            }
            if (consumedProductCount < availableCount) {
                colorAvailable = true
            }
            // The adapter footer shows whenever some color has no row, whether or not spare sizes
            // exist.
            mAdapter!!.isShowFooter = colorAvailable
        }
        // For example, with 5 colors, 3 in use and spare sizes on 2: 5 - 3 equals 2, so the
        // add-color label shows. With spare sizes on only 1, the default label shows. With all 5
        // in use, the add-size label shows while any spare sizes remain, and the button hides when
        // none do.
        if (hasAnyUnselected()) {
            showAddColor(false, defaultLabel)
        } else if (colorAvailable) {
            if (sizeSetAvailable > 0) {
                if (att!!.colors!!.size - consumedProductCount == sizeSetAvailable) {
                    showAddColor(true, getString(R.string.fragment_add_to_truck_add_color))
                } else {
                    showAddColor(true, defaultLabel)
                }
            } else {
                showAddColor(true, getString(R.string.fragment_add_to_truck_add_color))
            }
        } else {
            if (sizeSetAvailable > 0) {
                showAddColor(true, getString(R.string.fragment_add_to_truck_add_size))
            } else {
                showAddColor(false, defaultLabel)
            }
        }
    }

    /**
     * True when any row lacks a set size or has no positive unit count. An empty list gives false.
     */
    private fun hasAnyUnselected(): Boolean {
        for (clr in list!!) {
            if (clr.optedSetSize == null) {
                return true
            }
            if (clr.getSelectedUnits() <= 0) {
                return true
            }
        }
        return false
    }

    /**
     * Runs when the stored UTM query returns, and is ignored once the fragment is inactive. Only
     * the first bean is used. A null or stale bean leaves the request's UTM as it was set in
     * onCreate.
     */
    override fun onFetch(result: List<UtmBean?>?) {
        if (!isFragmentActive) {
            return
        }
        var data: UtmData? = attRequest!!.getUtmData()
        if (data == null) {
            data = UtmData()
        }
        if (result != null && !result.isEmpty()) {
            val bean = result[0]
            if (bean == null || bean.isStale) {
                Log.e(TAG, "Saved UTM details not found")
            } else {
                data.utmSource = bean.utmSource
                data.utmCampaign = bean.utmCampaign
                data.utmMedium = bean.utmMedium
                attRequest!!.setUtmData(data)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the carton picker with att.cartonCount. A null count shows nothing.
            R.id.cartonSpinner -> {
                openPairSelectionDialog(
                    getString(R.string.fragment_add_to_truck_chose_carton),
                    att!!.cartonCount
                )
                triggerSelectCartonPairsEvent()
            }
            R.id.addToTruckBT -> {
                attemptAddToTruck(false)
            }
            R.id.addColorView -> onAddColor()
            // The tooltip is built on the first tap from the seller's subTitle, two HTML line
            // breaks and att.leadTime, and is then reused. Later taps only toggle it and do not
            // pick up changed data.
            R.id.infoIV -> if (mTooltip == null) {
                val details = StringBuilder()
                if (att!!.seller != null) {
                    details.append(att!!.seller!!.subTitle).append("<br /><br />")
                }
                details.append(att!!.leadTime)
                mTooltip = Tooltip.Builder(v)
                    .setDismissOnClick(true)
                    .setGravity(Gravity.BOTTOM)
                    .setText(Html.fromHtml(details.toString()))
                    .setCornerRadius(10f)
                    .setTextColor(v.context.resources.getColor(R.color.appWhite))
                    .setBackgroundColor(
                        v.context.resources.getColor(R.color.tooltipBackground)
                    )
                    .setCancelable(true)
                    .show()
                triggerInfoIconEvent()
            } else {
                if (mTooltip!!.isShowing) {
                    mTooltip!!.dismiss()
                } else {
                    mTooltip!!.show()
                }
            }
        }
    }

    /**
     * Entry point for every repricing. It refreshes the add-more label when the adapter exists,
     * then calls calculate when online. Offline, it shows the no-internet message without a retry
     * callback, so the price updates only after a later change.
     */
    override fun triggerRecalculatePrice() {
        if (mAdapter != null) {
            updateAddMoreButtonVisibility()
        }
        if (Methods.isInternetConnected(context)) {
            calculate()
        } else {
            showNoInternet(
                false, getString(R.string.please_check_your_internet_connection),
                null
            )
        }
    }

    /**
     * Converts rows into request items and stops at the first row with no set size or no positive
     * units; that case shows a toast and returns null, so nothing is sent. An empty list returns
     * null without a toast. For example, rows [A with 4 units, B with 0 units] give a toast for B
     * and null, even though A is complete. localId is the row index, which processPriceResponse
     * uses to write prices back.
     */
    private fun getSelectedItems(): MutableList<SelectedItem>? {
        var selectedItems: MutableList<SelectedItem>? = null
        for (i in list!!.indices) {
            val clr = list!!.get(i)
            val opt = clr.optedSetSize
            if (opt == null) {
                Toast.makeText(
                    activity,
                    getString(R.string.fragment_add_to_truck_choose_size),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return null
            }
            if (clr.getSelectedUnits() <= 0) {
                Toast.makeText(
                    activity,
                    getString(R.string.fragment_add_to_truck_sel_nos) + att!!.moqUnit,
                    Toast.LENGTH_SHORT
                )
                    .show()

                return null
            }
            val item: SelectedItem = SelectedItem()
            item.localId = i
            item.variantId = clr.id
            item.productId = att!!.productId
            item.sizeId = opt.id
            item.pairs = clr.totalSelectedPairsForCalculation
            item.sizeText = opt.sizeText

            if (selectedItems == null) {
                selectedItems = ArrayList<SelectedItem>()
            }
            selectedItems.add(item)
        }
        return selectedItems
    }

    @Suppress("UNCHECKED_CAST")
    private fun calculate() {
        // The add button is disabled first and is re-enabled only by processPriceResponse,
        // according to attEnabled.
        setEnableButton(addToTruckBT, false)
        Log.e(TAG, "Calling get price")
        val selectedItems: MutableList<SelectedItem>? = getSelectedItems()
        if (selectedItems == null || selectedItems.isEmpty()) {
            // When rows exist but one is incomplete, the previous totals are cleared. With no rows
            // at all, the totals are left as they were.
            if (!list!!.isEmpty()) {
                grandTotalTV?.text = null
                totalPairsTV?.text = null
                amountDetailsTV?.text = null
                setEnableButton(addToTruckBT, false)
            }
            return
        }
        if (att!!.isCombo == 1) {
            for (si in selectedItems) {
                si!!.setIsCombo(att!!.isCombo)
            }
        }
        val priceRequest: PriceRequest = PriceRequest()
        priceRequest.list = selectedItems
        val apiClient = ApiClient.getApiInterface()
        showWaiting(null)
        // The price reply reaches the shared onResponse through an unchecked cast and is routed to
        // processPriceResponse by its PriceResponse type. Unlike load(), this call does not set
        // apiProcessing, so back navigation stays allowed while it runs.
        val apiCall = apiClient!!.getPriceV6(priceRequest)
        apiCall.enqueue(object : Callback<PriceResponse> {
            override fun onFailure(call: Call<PriceResponse>, t: Throwable) {
                this@AddToTruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }

            override fun onResponse(call: Call<PriceResponse>, response: Response<PriceResponse>) {
                this@AddToTruckFragment.onResponse(
                    call as Call<BaseApiResponse>,
                    response as Response<BaseApiResponse>
                )
            }
        })
    }

    companion object {
        private val TAG: String = AddToTruckFragment::class.java.getSimpleName()

        private const val ARG_PRODUCT_ID = "productId"
        private const val ARG_VARIANT_ID = "variantId"
        private const val ARG_PRODUCT_SCORE = "productScore"
        private const val ARG_VARIANT_TAG = "variantTag"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param productId    Product ID.
         * @param variantId    Variant ID.
         * @return A new instance of fragment AddToTruckFragment.
         */
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?, productId: Long, variantId: Long, productScore: Double,
            variantTag: String?
        ): AddToTruckFragment {
            val fragment = AddToTruckFragment()
            val args = Bundle()
            args.putLong(ARG_PRODUCT_ID, productId)
            args.putLong(ARG_VARIANT_ID, variantId)
            args.putDouble(ARG_PRODUCT_SCORE, productScore)
            args.putString(ARG_VARIANT_TAG, variantTag)
            // onCreate reads this entry with !!, so passing null here makes the fragment throw
            // when it is created.
            args.putParcelable("extraParams", extraParams)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Loads when online. Otherwise it shows the no-internet state with a retry that calls load
     * directly, without repeating the connectivity check.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) {
            load()
        } else {
            showNoInternet(
                true, getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() { override fun onRetry() { load() } }
            )
        }

    }

    /**
     * Requests the product data for variantId, adding the preferred location when it is valid.
     * Without a current user it shows a toast, records a non-fatal exception naming the variant
     * and page source, and sends nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun load() {
        val variant = variantId
        // isEdit is reset before each load and set again from the reply in renderUI.
        isEdit = false

        if (productDetailRequest == null) {
            productDetailRequest = ProductDetailRequest()
        }
        productDetailRequest!!.variantId = variant

        val geoLocation = PreferredGeoLocation.getInstance()

        if (geoLocation != null && geoLocation.isValidGeoLocation) {
            productDetailRequest!!.state = geoLocation.state
            productDetailRequest!!.zipCode = geoLocation.zipCode
            productDetailRequest!!.city = geoLocation.city
            productDetailRequest!!.ttl = geoLocation.tTL
        }

        Log.e(
            TAG,
            "Loading Product Details"
        )

        val apiClient = ApiClient.getApiInterface()
        if (BUser.getCurrentUser() == null) {
            Toast.makeText(
                activity,
                getString(R.string.fragment_add_to_truck_invalid_session),
                Toast.LENGTH_SHORT
            ).show()

            val info = (getString(R.string.fragment_add_to_truck_error_desc)
                    + variant
                    + getString(R.string.fragment_add_to_truck_src)
                    + pageSource)
            FirebaseCrashlytics.getInstance().recordException(NullPointerException(info))
            return
        }
        val apiCall: Call<AttDataResponse> = apiClient!!.getAttData(productDetailRequest)

        //Add RequestTag
        if (apiCall.request().tag() is RequestTag) {
            (apiCall.request().tag() as RequestTag).source = "productDetails"
            (apiCall.request().tag() as RequestTag).requestInfo = (
                "variantId: " + variant
            )
        }
        // apiProcessing stays true until either callback runs, which blocks back navigation
        // meanwhile. The call is handed to putRunningCall under the key productDetails before it
        // is queued.
        apiProcessing = true

        showWaiting(null)

        putRunningCall("productDetails", apiCall)
        apiCall.enqueue(object : Callback<AttDataResponse> {
            override fun onFailure(call: Call<AttDataResponse>, t: Throwable) {
                this@AddToTruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }

            override fun onResponse(call: Call<AttDataResponse>, response: Response<AttDataResponse>) {
                this@AddToTruckFragment.onResponse(
                    call as Call<BaseApiResponse>,
                    response as Response<BaseApiResponse>
                )
            }
        })
    }

    private fun showAddColor(show: Boolean, btLabel: String?) {
        addColorView!!.visibility = if (show) View.VISIBLE else View.GONE
        addColorTV!!.text = btLabel
    }

    /**
     * Always places the animated right arrow on the button, sets its enabled state and starts the
     * drawable's animation through the base class. When disabling, it also tints the compound
     * drawables with the text color for the disabled state, falling back to colorPrimary when the
     * color list has none. Errors while tinting are only logged.
     */
    private fun setEnableButton(button: Button?, enabled: Boolean) {
        button?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.right_arrow_animation,
            0
        )
        button?.isEnabled = enabled

        super.findAndStartAnimationForCompoundDrawable(button)

        if (!enabled) {
            val colorStateList = button?.textColors
            if (colorStateList != null) {
                var colorTint: Int
                try {
                    colorTint = if (enabled) {
                        colorStateList.defaultColor
                    } else {
                        colorStateList.getColorForState(
                            intArrayOf(
                                -android.R.attr.state_enabled
                            ),
                            getResources().getColor(R.color.colorPrimary)
                        )
                    }
                    if (button != null) {
                        val drawables = button.compoundDrawables
                        if (drawables != null) {
                            for (drawable in drawables) {
                                drawable?.setColorFilter(colorTint, PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.localizedMessage, e)
                }
            }
        }
    }

    /**
     * Ignores replies that arrive after the fragment became inactive. An API error or a missing
     * payload shows a message screen whose retry action closes this fragment rather than
     * reloading. Otherwise the payload becomes att and the screen is rebuilt.
     */
    private fun processResponseData(data: AttDataResponse?) {
        Log.e(TAG, "handling Product Details response")
        if (!isFragmentActive) {
            return
        }

        if (data!!.isApiError() || data.payload == null) {
            notifyUser(
                true,
                data.message,
                data.description,
                R.drawable.no_data_generic_icon,
                object : RetryCallback() { override fun onRetry() { this@AddToTruckFragment.closeSelf() } })
            return
        }
        Log.d("message", data.message!!)
        Log.d("Status", data.status.toString())
        this.att = data.payload
        renderUI(true)
    }

    /**
     * Rebuilds the whole screen from att: it clears and refills list, creates a new adapter, and
     * fills the title, price, MOQ, bulk, discount and carton views. The apiCall flag only decides
     * whether the page_load event is sent.
     */
    private fun renderUI(apiCall: Boolean) {
        //clean up
        this.list!!.clear()
        topPlaceHolder!!.visibility = View.VISIBLE
        if (att != null && att!!.colors != null) {
            this.isEdit = att!!.isEditMode

            if (att!!.productName != null && att!!.productName!!.isNotEmpty()) {
                titleTV!!.text = att!!.productName
            } else {
                titleTV!!.text = att!!.canonicalTitle
            }

            val typeface: Typeface =
                Typeface.createFromAsset(requireActivity().assets, "font/poppins_bold.ttf")

            val movValue: String =
                if ((Methods.valid(att!!.sellerMOV.toString())))
                    att!!.sellerMOV.toString()
                else
                    ""
            // Builds the text Sold By : seller (MOV ₹mov) and applies the poppins_bold span from
            // length - mov length - 2 up to length - 1, end exclusive. For example, with mov 1500
            // the span starts at the rupee sign and stops before the closing parenthesis, so
            // exactly ₹1500 gets the typeface. With an empty mov, only the rupee sign gets it.
            val ssb: SpannableStringBuilder = SpannableStringBuilder()
            ssb.append("Sold By : ").append(att!!.sellerName)
                .append(" (MOV \u20B9").append(movValue).append(")")
            val customTypefaceSpan: CustomTypefaceSpan = CustomTypefaceSpan("", typeface)
            ssb.setSpan(customTypefaceSpan, ssb.length - movValue.length - 2, ssb.length - 1, 0)

            subTitleTV!!.text = ssb

            if (att!!.brandMallLogo != null) {
                brandMallImage!!.visibility = View.VISIBLE
                Glide.with(requireContext()).load(att!!.brandMallLogo)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCornersTransformation(
                                1, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                    .into(brandMallImage!!)
            } else {
                brandMallImage!!.visibility = View.GONE
            }
            skPriceTV!!.text = getString(R.string.rs) + Methods.getFormattedAmountV3(
                att!!.skPrice
            )

            att!!.sizeInfo

            // Each color receives the product's canonicalTitle when one exists. Only colors that
            // are selected, checked or equal to the requested variantId become rows.
            for (clr in att!!.colors!!) {
                if (att!!.canonicalTitle != null && !att!!.canonicalTitle!!.isEmpty()) {
                    clr.canonicalTitle = att!!.canonicalTitle
                }

                if (!clr.isSelected && !clr.checked && clr.id != variantId) {
                    continue
                }
                try {
                    if (clr.setSize != null) {
                        // Outside edit mode, each kept color becomes one clone with its selection
                        // cleared. Non-combo products also zero every set size's default units, so
                        // no quantity is preselected. A clone without set sizes is not added.
                        if (!isEdit) {
                            //Add only the selected color.
                            val cloned: VariantColor? =
                                clr.makeClone()

                            cloned!!.productName = att!!.productName
                            cloned.isSelected = false

                            if (cloned.setSize != null) {
                                if (att!!.isCombo != 1) {
                                    var i = 0
                                    while (i < cloned.setSize!!.size) {
                                        val s = cloned.setSize!!.get(i)
                                        s?.defaultSelectedUnits = 0
                                        i++
                                    }
                                }
                                this.list!!.add(cloned)
                            }
                        } else {
                            //Add all the sizes in the set
                            if (clr.setSize != null && att!!.isCombo != 1) {
                                // In edit mode for non-combo products, each set size that the
                                // server marked selected becomes its own row: a clone with every
                                // size cleared except that one, carrying the server's units. For
                                // example, sizes A (selected, 6), B (not selected) and C
                                // (selected, 2) yield two rows, A with 6 units and C with 2.
                                for (i in clr.setSize!!.indices) {
                                    val vc: VariantColor? =
                                        clr.makeClone()
                                    vc!!.productName = att!!.productName
                                    vc.isSelected = false
                                    var j = 0
                                    while (j < vc.setSize!!.size) {
                                        val s = vc.setSize!!.get(j)
                                        s!!.defaultSelectedUnits = 0
                                        s.isSelected = false
                                        j++
                                    }

                                    //Check and change the currently selected size.
                                    val s: SetSize? = clr.setSize!!.get(i)
                                    j = 0
                                    while (j < vc.setSize!!.size) {
                                        val s2 = vc.setSize!!.get(j)
                                        if (s != null && s2 != null && s.id == s2.id && s.isSelected) {
                                            s2.defaultSelectedUnits = 0
                                            // The units move from the size's default onto the row,
                                            // while the size's own default stays 0, so the
                                            // quantity is held in one place only.
                                            vc.setSelectedUnits(s.defaultSelectedUnits)
                                            s2.isSelected = s.isSelected
                                            vc.isSelected = true
                                            this.list!!.add(vc)
                                            break
                                        }
                                        j++
                                    }
                                }
                            } else {
                                //Only color
                                val vc: VariantColor? =
                                    clr.makeClone()
                                // In edit mode for combo products, a single clone takes its units
                                // from the opted set size's default, and then every size default
                                // is zeroed.
                                vc!!.productName = att!!.productName
                                val s: SetSize? = vc.optedSetSize
                                if (s != null) {
                                    vc.setSelectedUnits(s.defaultSelectedUnits)
                                    s.defaultSelectedUnits = 0
                                }

                                if (vc.setSize != null) {
                                    var j = 0
                                    while (j < vc.setSize!!.size) {
                                        val s2 = vc.setSize!!.get(j)
                                        s2!!.defaultSelectedUnits = 0
                                        j++
                                    }
                                }
                                this.list!!.add(vc)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure on one color is logged and that color is skipped; the remaining
                    // colors are still processed.
                    Log.e(TAG, e.localizedMessage, e)
                }
            }
            if (apiCall) {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_addtotruck")
                    .setAction("page_load")
                    .setLabel("Add To Truck")
                    .addCustomDimension(
                        "product_title",
                        att!!.canonicalTitle
                    )
                    .addCustomDimension("main_category", att!!.category)
                    .addCustomDimension(
                        "super_category",
                        att!!.subcategory
                    )
                    .addCustomDimension(
                        "seller_name",
                        att!!.sellerName
                    )
                    .addCustomDimension(
                        "seller_id",
                        att!!.seller?.id
                    )
                    .addCustomDimension(
                        "product_moq",
                        att!!.moq
                    )
                    .addCustomDimension("mov", att!!.sellerMOV)
                    .addCustomDimension(
                        "price",
                        att!!.skPrice
                    )
                    .addCustomDimension("mrp", att!!.mrp)
                    .addCustomDimension(
                        "page_source",
                        pageSource
                    )
                    .useCommonDimension()
                    .build()
                    .send()
            }
        }

        // IdSorter orders rows by descending variant id. The sort is stable, so rows of the same
        // variant keep their relative order. For example, ids 3, 7, 3, 5 become 7, 5, 3, 3.
        this.list!!.sortWith(IdSorter())
        // A new adapter is built on every render. It receives the price as text, the row list, the
        // freeze flag and moqUnit, which the !! requires to be non-null.
        mAdapter = AddToTruckAdapter(
            requireActivity(),
            att!!.skPrice.toString() + "",
            this.list,
            att!!.freeze,
            att!!.moqUnit!!
        )
        mAdapter!!.setConfiguration = att!!.setConfiguration
        mAdapter!!.setIsCombo(att!!.isCombo)
        mAdapter!!.clvControlListener = object : AddToTruckAdapter.ColorListVisibilityControlListener {
            // View more opens a bottom sheet with the color set details. It does nothing when att,
            // its colorInfo or list is missing.
            override fun onViewMoreTap() {
                if (att == null) {
                    return
                }
                val colorInfo = att!!.colorInfo
                if (colorInfo == null) {
                    return
                }
                if (list == null) {
                    return
                }

                val bottomSheetDialog: DialogFragment =
                    DynamicComposeBottomSheet.newInstance(
                        "Color Set",
                        colorInfo
                            .colorDetails!!
                    )
                bottomSheetDialog.show(
                    requireActivity().supportFragmentManager,
                    "COLOR_ITEMS"
                )
            }
        }

        // The listener is attached here as well as in onResume. The details reply can arrive after
        // onResume has already run, when mAdapter was still null.
        mAdapter!!.listener = this


        updateAddMoreButtonVisibility()


        mRecyclerView!!.adapter = mAdapter

        // MRP is shown only when it is positive; otherwise its box is hidden.
        if (att!!.mrp > 0) {
            mrpTV!!.text = getString(R.string.rs) + Methods.getFormattedAmountV3(
                att!!.mrp
            )
            mrpBox!!.visibility = View.VISIBLE
        } else {
            mrpBox!!.visibility = View.GONE
        }

        // sellType 1 uses the MOQ label and every other value uses the carton label, each followed
        // by moq and moqUnit.
        if (att!!.sellType == 1) {
            val str: StringBuilder = StringBuilder()
            str.append(getString(R.string.fragment_add_to_truck_moq))
                .append(att!!.moq)
                .append(" ")
                .append(att!!.moqUnit)
            Methods.validateAndSetText(moqPairsTV, str.toString(), true)
        } else {
            val str: StringBuilder = StringBuilder()
            str.append(getString(R.string.fragment_add_to_truck_carton))
                .append(att!!.moq)
                .append(" ")
                .append(att!!.moqUnit)
            Methods.validateAndSetText(
                moqPairsTV,
                str.toString(),
                true
            )
        }
        Methods.validateAndSetText(
            moqInfoTV,
            att!!.moqInfo,
            true
        )
        Methods.validateAndSetText(
            priceInfoTV,
            att!!.priceDescription,
            true
        )

        // With a positive bulkSKPrice the text reads bulkMOQ, the above label and the formatted
        // bulk price. Otherwise the text is cleared and the container is hidden.
        if (att!!.bulkSKPrice > 0) {
            bulkPriceTV!!.text = (att!!.bulkMOQ
                    + getString(R.string.fragment_add_to_truck_above) + getString(R.string.rs)
                    + Methods.getFormattedAmountV3(att!!.bulkSKPrice))
            bulkPriceContainer!!.visibility = View.VISIBLE
        } else {
            bulkPriceTV?.text = null
            bulkPriceContainer!!.visibility = View.GONE
        }

        addToTruckBT!!.text = getString(
            if ((isEdit)) R.string.fragment_add_to_truck_save else R.string.fragment_add_to_truck_title2
        )
        // The add button starts disabled after each render, and only a price reply can enable it.
        setEnableButton(addToTruckBT, false)
        // Null discount entries are dropped. When none are left, the discount list is hidden.
        val infoItems: List<SpecialDiscountInfo>? = att!!.specialDiscountInfos?.filterNotNull()
        if (infoItems == null || infoItems.isEmpty()) {
            discountRv!!.visibility = View.GONE
        } else {
            discountRv!!.visibility = View.VISIBLE
            discountRv!!.adapter = SpecialDiscountAdapter(requireContext(), infoItems.toMutableList())
        }
        // For freeze products the carton picker is shown with its placeholder text. In edit mode
        // with a positive default carton count, that count is written into every row that has a
        // set size, and the price is requested at once. Non-freeze edits reprice straight away,
        // while new products wait for the user's first choice.
        if (att!!.freeze) {
            cartonSelectionPanel!!.visibility = View.VISIBLE
            cartonSpinner!!.text = getString(R.string.fragment_add_to_truck_select)

            val cUnit: Units? = att!!.cartonCount
            if (isEdit && cUnit != null && cUnit.defaultValue > 0) {
                cartonSpinner!!.text = cUnit.defaultValue.toString()

                var changesApplied = false

                for (i in list!!.indices) {
                    val item = list!!.get(i)
                    if (item.optedSetSize != null) {
                        item.setSelectedUnits(cUnit.defaultValue)
                        changesApplied = true
                    }
                }
                mAdapter!!.notifyDataSetChanged()

                if (changesApplied) {
                    triggerRecalculatePrice()
                }
            }
        } else {
            cartonSelectionPanel!!.visibility = View.GONE

            if (isEdit) {
                triggerRecalculatePrice()
            }
        }
    }

    /**
     * Shows the bulk price toast when the applied price equals bulkSKPrice exactly.
     */
    private fun checkBulkPriceApplied(d: Double) {
        if (d == att!!.bulkSKPrice.toDouble()) {
            Toast.makeText(
                activity,
                getString(R.string.fragment_add_to_truck_bulk_price),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Applies a price reply. attEnabled decides the add button, the totals are shown, and
     * grandTotal is kept for analytics. The message box is styled as normal only when the add is
     * enabled and the reply has items, and it is shown only when Methods.valid accepts the
     * message. Each returned item writes its subtotal and skPrice into the opted set size of the
     * row at its localId.
     */
    private fun processPriceResponse(data: PriceResponse?) {
        Log.e(TAG, "handling Price response")
        if (data?.payload == null) {
            return
        }
        val payload: PriceResponse.Payload? = data.payload

        setEnableButton(addToTruckBT, payload!!.attEnabled)

        grandTotalTV!!.text = (getString(R.string.rs)
                + Methods.getFormattedAmountV3(payload.grandTotal)
                + " |")
        grandTotal = payload.grandTotal

        totalPairsTV!!.text = payload.totalPairs

        amountDetailsTV!!.text = (getString(R.string.fragment_add_to_truck_price)
                + getString(R.string.rs)
                + Methods.getFormattedAmountV3(payload.grandTotalWithoutGst)
                + getString(R.string.fragment_add_to_truck_gst)
                + getString(R.string.rs)
                + Methods.getFormattedAmountV3(payload.grandTotalTax)
                + ")")

        if (payload.attEnabled && payload.list != null && !payload.list!!.isEmpty()) {
            messageTV!!.setTextColor(getResources().getColor(R.color.appTextColor_op_100))
            messageTV!!.setBackgroundResource(R.drawable.background_shape_no_error)
        } else {
            messageTV!!.setTextColor(getResources().getColor(R.color.appErrorColor))
            messageTV!!.setBackgroundResource(R.drawable.background_shape_error)
        }

        messageTV!!.text = payload.message
        messageTV!!.visibility =
            if (Methods.valid(payload.message)) View.VISIBLE else View.GONE

        if (payload.list != null) {
            val ml = payload.list
            try {
                // appliedSKPrice ends as the skPrice of the last non-null item, and only that
                // value is compared with the bulk price.
                var appliedSKPrice = 0.0
                for (i in ml!!.indices) {
                    val item: SelectedItem? = ml.get(i)
                    if (item != null) {
                        val clr: VariantColor? = list!!.get(item.localId)
                        val opt: SetSize? = clr!!.optedSetSize
                        opt!!.subtotal = item.subTotal
                        clr.optedSetSize!!.skPrice = item.skPrice
                        appliedSKPrice = item.skPrice
                    }
                }
                checkBulkPriceApplied(appliedSKPrice)
            } catch (e: Exception) {
                // A localId beyond the current list, or a row without a set size, ends up here.
                // The user sees the price error toast and the add button is disabled.
                Log.e(TAG, e.localizedMessage, e)

                Toast.makeText(
                    activity,
                    getString(R.string.fragment_add_to_truck_error_price),
                    Toast.LENGTH_SHORT
                )
                    .show()
                setEnableButton(addToTruckBT, false)
            }
        }
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Submits only when online; otherwise it shows the no-internet message without a retry
     * callback. The return value tells whether the submit was started.
     */
    private fun attemptAddToTruck(fromConfirm: Boolean): Boolean {
        if (Methods.isInternetConnected(context)) {
            addToTruck(fromConfirm)
            return true
        } else {
            showNoInternet(
                false, getString(R.string.please_check_your_internet_connection),
                null
            )
            return false
        }
    }


    /**
     * Builds and sends the add request from the current rows, aborting with the same toasts as
     * calculate when a row is incomplete. The items and location are cleared before being
     * refilled, so values from an earlier attempt do not survive when the location is no longer
     * valid. The CleverTap click event is sent as soon as the call is queued, before its outcome
     * is known.
     */
    @Suppress("UNCHECKED_CAST")
    private fun addToTruck(fromConfirm: Boolean) {
        Log.e(TAG, "Calling ATT")
        val selectedItems: MutableList<SelectedItem>? = getSelectedItems()
        if (selectedItems == null || selectedItems.isEmpty()) {
            return
        }
        if (att!!.isCombo == 1) {
            for (si in selectedItems) {
                si!!.setIsCombo(att!!.isCombo)
            }
        }
        attRequest!!.setList(null)
        attRequest!!.setCity(null)
        attRequest!!.setState(null)
        attRequest!!.setZipCode(null)
        attRequest!!.setEdit(isEdit)
        attRequest!!.setCombo(att!!.isCombo == 1)
        attRequest!!.setList(selectedItems)

        if (ctrInfo != null) {
            attRequest!!.setCtrInfo(ctrInfo)
        }

        val iGeolocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()

        if (iGeolocation != null && iGeolocation.isValidGeoLocation) {
            attRequest!!.setState(iGeolocation.state)
            attRequest!!.setZipCode(iGeolocation.zipCode)
            attRequest!!.setCity(iGeolocation.city)
        }

        val apiClient = ApiClient.getApiInterface()
        showWaiting(null)

        apiClient!!.addToTruckV6(attRequest).enqueue(object : Callback<AttResponse> {
            override fun onResponse(call: Call<AttResponse>, response: Response<AttResponse>) {
                this@AddToTruckFragment.onResponse(
                    call as Call<BaseApiResponse>,
                    response as Response<BaseApiResponse>
                )
            }

            override fun onFailure(call: Call<AttResponse>, t: Throwable) {
                this@AddToTruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }
        })
        triggerAddToTruckEvent(fromConfirm)
    }

    private fun triggerAddToTruckEvent(fromConfirm: Boolean) {
        CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction(if (fromConfirm) "add_to_truck_back_confirm_click" else "add_to_truck_click")
            .setLabel("Add To Truck")
            .addCustomDimension("product_title", att!!.canonicalTitle)
            .addCustomDimension("page_source", pageSource)
            .build()
            .send()
    }

    /**
     * Shared failure path for all three calls. apiProcessing is cleared first, even when the
     * fragment is gone. Cancelled calls are neither recorded nor reported. Timeouts and socket
     * errors show the slow-internet snackbar, an UnknownHostException shows the check-connection
     * snackbar, and any other error is only logged.
     */
    override fun onFailure(call: Call<BaseApiResponse>, t: Throwable) {
        apiProcessing = false
        if (!call.isCanceled) {
            super.recordNonFatal(TAG, call, t)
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
        if (t !is SocketTimeoutException && t !is SocketException) {
            if (t is UnknownHostException || t is ConnectException) {
                val baseActivity: BaseActivity? = getBaseActivity()
                baseActivity?.showSnackbar(getString(R.string.please_check_your_internet_connection), 0, null)
            }
        } else {
            val baseActivity: BaseActivity? = getBaseActivity()
            baseActivity?.showSnackbar(getString(R.string.internet_is_slow), 0, null)
        }
    }

    /**
     * Shared success path that dispatches on the body's runtime type: AttDataResponse goes to
     * processResponseData, PriceResponse to processPriceResponse, and AttResponse to the add
     * result below. A null body is only logged. A status of 0 shows the server message as a toast
     * for every type.
     */
    override fun onResponse(call: Call<BaseApiResponse>, response: Response<BaseApiResponse>) {
        apiProcessing = false
        if (!isFragmentActive) {
            return
        }
        hideWaiting()
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }

        val rData: BaseApiResponse? = response.body()
        if (rData!!.status == 0) {
            Log.e(TAG, "" + rData.getMessage())
            Toast.makeText(activity, "" + rData.getMessage(), Toast.LENGTH_SHORT).show()
            return
        }
        if (rData is AttDataResponse) {
            processResponseData(rData)
        } else if (rData is PriceResponse) {
            processPriceResponse(rData)
        } else if (rData is AttResponse) {
            // A service status on the add reply takes precedence: it shows the force update,
            // maintenance or skippable update dialog. The last two press back on the activity when
            // acknowledged. In that case the truck result itself is not examined.
            if (rData.isServiceStatus()) {
                if (rData.isForceUpdate) {
                    Methods.showForceUpdateDialog(requireActivity(), rData.getMessage())
                } else if (rData.isUnderMaintenance) {
                    Methods.showMaintenanceDialog(
                        requireActivity(),
                        rData.getMessage(),
                        object : Fallback {
                            override fun onActionCompleted() {
                                this@AddToTruckFragment.getActivity()?.onBackPressed()
                            }
                        })
                } else if (rData.isSkippableUpdate) {
                    Methods.showServiceUpdateDialog(requireActivity(), rData.getMessage(), object : Fallback {
                        override fun onActionCompleted() {
                            this@AddToTruckFragment.getActivity()?.onBackPressed()
                        }
                    })
                }
            } else {
                if (rData.isApiSuccess) {
                    // On success, changesMade is cleared so leaving does not ask again, and
                    // analytics go out using the current att and grandTotal. With a host listener,
                    // the screen scrolls to the top and stops reacting to input. The host then
                    // receives the edit flag, the product name (or canonicalTitle when the name is
                    // empty) and the topDetailsPanel view through afterAddToTruck.
                    changesMade = false
                    Log.e(TAG, "" + rData.getMessage())
                    triggerATTCleverTapEvents()
                    triggerAddToTruckSegmentEvent(rData)
                    if (mListener != null) {
                        val productName: String?
                        if (!att!!.productName.isNullOrEmpty()) {
                            productName = att!!.productName
                        } else {
                            productName = att!!.canonicalTitle
                        }
                        mainNestedScrollView!!.smoothScrollTo(0, 0)
                        disableActions()
                        mListener!!.afterAddToTruck(
                            isEdit,
                            productName,
                            rootView!!.findViewById<View?>(R.id.topDetailsPanel)
                        )
                    } else {
                        Toast.makeText(activity, "" + rData.getMessage(), Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(activity, "" + rData.getMessage(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Replaces every row of the sheet's variant with one row per opted set size, each taking its
     * unit count from that size's defaultSelectedUnits. For example, applying sizes A with 4 units
     * and C with 2 turns the variant's rows into two rows, A/4 and C/2. When the sheet returns no
     * sizes, the variant's rows are simply removed, and neither changesMade nor the price is
     * updated.
     */
    private fun processVariantAfterSetSizeSelection(variantColor: VariantColor?) {
        if (variantColor == null) {
            return
        }
        var processed = 0
        // The opted sizes come from the variant returned by the sheet, not from list, and are read
        // before that variant's rows are removed.
        val list1 = variantColor.optedSetSizes
        // Drop every entry of this variant before adding the newly chosen sizes
        list!!.removeAll { it.id == variantColor.id }
        if (list1 != null) {
            for (s in list1) {
                processed++
                val vc: VariantColor? = variantColor.makeClone()
                vc!!.productName = att!!.productName
                val old: SetSize? = vc.findSetSizeById(s!!.id)
                if (old != null) {
                    vc.setSelectedUnits(old.defaultSelectedUnits)
                }
                // The chosen size is marked selected only after resetSetSizeSelectionIfAny has
                // run, so it ends up selected whatever the reset cleared.
                vc.resetSetSizeSelectionIfAny()

                //Set to current selected set size
                old?.isSelected = true
                list!!.add(vc)
            }
        }

        mAdapter!!.notifyDataSetChanged()
        if (processed > 0) {
            changesMade = true

            triggerRecalculatePrice()
        }

        CleverTapEvent.Builder()
            .createEvent(activity, "event_addtotruck")
            .setAction("size_and_quantity_apply_click")
            .setLabel("Add To Truck")
            .useCommonDimension()
            .build().send()
    }

    /**
     * Collects product, seller and amount fields for the CleverTap add event. seller_id is present
     * only when att.seller exists, sells_type may be null, is_singleColor is the negation of
     * isMultiColor, and att_amount is the grandTotal from the last price reply. The map is passed
     * on through an unchecked cast to Map<String, Any>.
     */
    private fun triggerATTCleverTapEvents() {
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["event_action"] = "event_addtotruck"
        map["event_label"] = att!!.canonicalTitle
        map["super_category"] = att!!.superCategory
        map["main_category"] = att!!.category
        map["sub_category"] = att!!.subcategory
        map["sells_type"] = getSellType()
        map["is_leather"] = att!!.isLeather
        map["is_singleColor"] = !att!!.isMultiColor()
        map["title"] = att!!.sellerName
        map["page_source"] = pageSource
        map["mrp"] = att!!.mrp
        map["sk_price"] = att!!.skPrice
        map["lead_time"] = att!!.minLeadTime
        map["product_moq"] = att!!.moq.toString()
        map["att_amount"] = grandTotal
        if (att!!.seller != null) {
            map["seller_id"] = att!!.seller!!.id
        }

        val instance = CleverTapHandler.getInstance()
        instance!!.trackATTEvent(activity, map as Map<String, Any>)
    }

    /**
     * Reports the submitted items held in attRequest, not the current rows, as Segment products of
     * a Product Added event. An item whose variant id is not among att.colors leaves a null slot
     * in the array and adds nothing to quantity. For example, two matched items of 12 and 24 pairs
     * give a quantity of 36.
     */
    private fun triggerAddToTruckSegmentEvent(payload: AttResponse?) {
        val arrProduct: Array<Properties.Product?>? = arrayOfNulls<Properties.Product>(
            attRequest!!.getList()!!
                .size
        )

        var quantity = 0
        val skOrderId: String? = payload!!.skOrderId
        val truckItems = payload.truckItemData
        for (i in attRequest!!.getList()!!.indices) {
            val sitem = attRequest!!.getList()!!
                .get(i)
            val vc: VariantColor? = this.findVariantColorById(sitem!!.variantId)
            if (vc != null) {
                val product: Properties.Product =
                    Properties.Product(sitem.productId.toString(), sitem.variantId.toString(), sitem.skPrice)
                product.put("product_id", sitem.productId.toString())
                product.put("image_url", vc.defaultImageUrl)
                product.put("color", vc.colorName)
                product.put("price", att!!.skPrice)
                product.put("quantity", sitem.pairs)
                product.put("size", sitem.sizeText)
                product.put("variant_tag", vc.getVariantTag())
                product.put("variant", vc.colorName)
                product.put("variant_id", vc.id.toString())
                // truck_item_id comes from the first truck item in the reply with the same variant
                // id. An item without a match gets no such key.
                if (truckItems != null) {
                    //Find truck item id for the given variant color.
                    val truckItem: TruckItemsDetail? =
                        truckItems.stream().filter { item -> item?.variantId == vc.id }.findFirst()
                            .orElse(null)
                    if (truckItem != null) {
                        product.put("truck_item_id", truckItem.truckItemId)
                    }
                }

                // product_score is sent only when positive; otherwise it is sent as null.
                product.put("product_score", if ((productScore > 0)) productScore else null)
                quantity += sitem.pairs

                arrProduct!![i] = product
            }
        }
        val properties: Properties = Properties()
        properties.put("product_id", att!!.productId.toString())
        properties.put("category", att!!.category)
        properties.put("sub_category", att!!.subcategory)
        properties.put("mrp", if ((att!!.mrp > 0)) att!!.mrp else null)
        properties.put("name", att!!.canonicalTitle)
        if (att!!.productOwner != null) {
            if (att!!.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
                properties.put("mallProduct", "brand_mall_" + att!!.brandName)
            }
        }
        properties.put("brand", att!!.brandName)
        properties.put("seller", att!!.sellerName)
        properties.put("seller_id", att!!.seller?.id)
        properties.put("quantity", quantity)
        properties.put("total", grandTotal)
        properties.put("truck_id", skOrderId)
        properties.put("variant_count", attRequest!!.getList()!!.size)
        properties.put("quality_tag", att!!.qualityTag)
        properties.put("group_name", att!!.groupName)
        properties.put("super_category", att!!.superCategory)
        if (ctrInfo != null) {
            if (ctrInfo!!.funnelId != null) {
                properties.put("funnel_id", ctrInfo!!.funnelId)
                properties.put("funnel_type", ctrInfo!!.funnelType)
                if (ctrInfo!!.sourceFunnelId != null) {
                    properties.put("source_funnel_id", ctrInfo!!.sourceFunnelId)
                }
            }
        }
        // Products are passed as a same-length copy of the array, null slots included.
        properties.putProducts(
            *Arrays.copyOf(
                arrProduct,
                arrProduct!!.size
            )
        )

        properties.put("darkStoreId", Methods.getIsDarkStore(requireContext()))

        SegmentHandlerV2.sendEvent(activity, "Product Added", properties, true)
    }

    /**
     * Looks up the entry in att.colors itself, not a row clone, so the image and color name come
     * from the server data. Ids of 0 or below, or a missing att or colors list, return null.
     */
    private fun findVariantColorById(variantId: Long): VariantColor? {
        if (variantId <= 0 || att == null || att!!.colors == null) {
            return null
        }
        for (clr in att!!.colors!!) {
            if (clr != null) {
                if (clr.id == variantId) {
                    return clr
                }
            }
        }
        return null
    }

    /**
     * Sorts by descending id, with nulls placed last and equal ids comparing as 0.
     */
    inner class IdSorter : Comparator<VariantColor?> {
        override fun compare(o1: VariantColor?, o2: VariantColor?): Int {
            if (o1 == null && o2 == null) {
                return 0
            }
            if (o1 == null) {
                return 1
            }
            if (o2 == null) {
                return -1
            }
            if (o2.id == o1.id) {
                return 0
            }

            // Order by descending
            return (o2.id.compareTo(o1.id))
        }
    }

    /**
     * Host contract checked in onAttach. afterAddToTruck with a view is called after a successful
     * add. simulateBackPress is called when the user leaves through the confirm dialog.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun afterAddToTruck(isEdit: Boolean, notificationMessage: String?)

        fun afterAddToTruck(isEdit: Boolean, notificationMessage: String?, viewToBeAnimated: View?)

        fun simulateBackPress()
    }
}
