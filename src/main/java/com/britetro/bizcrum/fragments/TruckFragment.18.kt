package com.britetro.bizcrum.fragments

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.BottomBarNavUpdateEvent
import com.britetro.bizcrum.event.DarkStoreTruckEvent
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.TruckItem
import com.squareup.otto.Subscribe
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Callback

class TruckFragment : BaseHomeFragment(), ManualResumable,
    Callback<BaseApiResponse>, View.OnClickListener,
    TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener, DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener, CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    private var mListener: InteractionListener? = null

    private var mAdapter: TruckAdapter? = null
    private var mDarkStoreAdapter: DarkStoreTruckAdapter? = null

    private lateinit var binding: FragmentTruckBinding
    private var isCouponApplied = false
    private var isDarkStore = false
    private var shippingInfo: ShippingInfo? = null
    var shippingTotal = 0.0
    var lastTriedSelectedPaymentOption: HashMap<String, Any> = HashMap()
    private val truckItemList: MutableList<TruckItem> = ArrayList()
    private val list: ArrayList<Any>? = ArrayList()
    private val darkStoreList = ArrayList<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value from the view model is treated as not a dark store pincode.
        val isDarkStorePincode = sharedViewModel.isDarkStorePincode() ?: false
        initHeaderUi(isDarkStorePincode)
        // The layout manager doubles as a "set up once" marker, so a second pass over the same
        // RecyclerView does not stack another decoration.
        if (binding.truckRecyclerView.layoutManager == null) {
            binding.truckRecyclerView.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL, false)
            val offset = view.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            binding.truckRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val itemCount = parent.adapter?.itemCount ?: 0
                    // Bottom padding goes only on the last row, and only when `list` has items.
                    // The gap is eight item spacings: a 4 px spacing gives 32 px.
                    if (list?.isNotEmpty() == true && parent.getChildLayoutPosition(view) == itemCount - 1) {
                        outRect.bottom = offset * 8
                    }
                }
            })
        }
        setNoDataCallback()

        // Each adapter is created only once and holds a reference to its backing list, so the
        // lists and adapters carry over when the view is rebuilt.
        if (mAdapter == null) {
            mAdapter = TruckAdapter(requireActivity(), list)
            mAdapter?.setIsDarkStorePincode(sharedViewModel.isDarkStorePincode() ?: false, false)
        }
        sharedViewModel.isDarkStorePincodeLive().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Boolean?> {

                override fun onChanged(is_dark_store: Boolean?) {
                    mAdapter?.setIsDarkStorePincode(is_dark_store, true)
                }
            })
        if (mDarkStoreAdapter == null) {
            mDarkStoreAdapter = DarkStoreTruckAdapter(activity, darkStoreList)
            mDarkStoreAdapter?.setListener(this)
        }
        // The adapter is chosen by the `isDarkStore` field, not by the pincode value read above.
        if (isDarkStore) {
            binding.truckRecyclerView.adapter = mDarkStoreAdapter
        } else {
            binding.truckRecyclerView.adapter = mAdapter
        }
        updateCheckoutPanel()
        EventBus.getInstance()?.post(BottomBarNavUpdateEvent())
    }

    override fun onVisitShop(truckItem: TruckItem?) {
        // Computed before the null check. A null item or missing shipping info gives 0.0, but a
        // null item returns right after and sends no event.
        val buyerCharges = (truckItem?.shippingInfo?.shippingAmount
            ?: 0.0)
        if (truckItem == null) return

        CleverTapEvent.Builder()
            .createEvent(activity, "event_mytruck")
            .setAction("visitshop_click")
            .setLabel("My Truck")
            .addCustomDimension("seller_name", truckItem.title)
            .addCustomDimension("seller_id", truckItem.id)
            .addCustomDimension("shipping_charges", buyerCharges)
            .useCommonDimension()
            .build()
            .send()

        if (mListener != null) {
            truckItem.apply {
                utmTerms = title
                utmContent = "seller-shop"
                utmBrand = this@TruckFragment.getTitle()
                fromContainer = true
                // Overwrites the item's id with its order id before handing it on. The analytics
                // event above has already logged the original id as seller_id, so keep the event
                // before this block.
                id = orderID
                mListener?.onItemTap(this@TruckFragment.getTitle(), truckItem)
            }
        }
    }

    override fun openPdp(variantId: Long) {
        val ctrInfo = CtrInfo()
        ctrInfo.funnelType = "myTruck"
        if (mListener != null) {
            mListener?.onItemTap(SkVariant().apply { this.id =variantId;this.ctrInfo=ctrInfo })
        }
    }

    /**
     * Gson returns null for an empty string and throws on malformed JSON.
     */
    fun parseJsonToBillItemList(jsonString: String): List<BillItem>? {
        val gson = Gson()
        val listType = object : TypeToken<List<BillItem>>() {}.type
        return gson.fromJson(jsonString, listType)
    }

    /**
     * Returns null when the asset cannot be opened or read. `use` closes the reader and the stream
     * under it.
     */
    fun readJsonFromAssets(context: Context, fileName: String): String? {
        return try {
            val inputStream = context.assets.open(fileName)
            inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    var animationLock = false

    /**
     * This is an Otto subscriber and only receives events while the fragment is registered on the
     * bus.
     */
    @Subscribe
    fun showReloadBottomSheet(event: DarkStoreTruckEvent) {
        val sheet = ReloadDarkstoreBottomSheet(event.isTruck, event.message)
        sheet.setListener(this)
        sheet.show(childFragmentManager, "Reload_Bs")
    }

    @Synchronized
    fun slideDown(view: View) {
        val animate = TranslateAnimation(
            0f, 0f,
            0f, view.height.toFloat()
        )
        animate.duration = 500
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
                animationLock = true
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // `fillAfter` holds the view at its end position, and the view is then hidden. The
                // lock stays set for the 500 ms run.
                view.visibility = View.GONE
                animationLock = false
            }
        })

        view.startAnimation(animate)
    }

    @Synchronized
    fun slideUp(view: View) {
        val animate = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        animate.duration = 500
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The view is made visible at the start so it can be seen while it slides in from
                // its own height below.
                view.visibility = View.VISIBLE
                animationLock = true
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The lock is cleared only after `updateCheckoutPanel()` returns. An exception
                // there is caught and printed.
                try {
                    updateCheckoutPanel()
                    animationLock = false
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        })
        view.startAnimation(animate)
    }

    fun triggerCouponApply(coupon: Coupon) {
        if (!isFragmentActive()) {
            return
        }
        val selectedPaymentOption: CheckoutResponse.Payload.PaymentOption? =
            getSelectedPaymentOption()
        val couponCode = coupon.couponCode
        // Only this path sets the flag. The manual entry below leaves it unchanged.
        isCouponApplied = true
        val bundle = Properties()
        bundle.putValue("coupon_code", couponCode)
        bundle.putValue("coupon_id", coupon.couponId.toString())
        bundle.putValue("coupon_name", couponCode)
        val cartItems = java.util.ArrayList<Any>()
        // Adds one cart entry per truck item. An empty truck sends an empty "carts" list.
        for (item in truckItemList) {
            val object1 = Properties()
            object1.putValue("cart_id", item.skOrderID)
            cartItems.add(object1)
        }
        bundle.putValue("carts", cartItems)
        SegmentHandlerV2.sendEvent(activity, "Coupon Entered", bundle, true)
        onApplyCoupon(couponCode, selectedPaymentOption)
    }

    fun triggerManualCouponApply(couponCode: String?) {
        if (!isFragmentActive()) {
            return
        }
        val selectedPaymentOption: CheckoutResponse.Payload.PaymentOption? =
            getSelectedPaymentOption()
        val bundle = Properties()
        bundle.putValue("coupon_code", couponCode)
        // There is no coupon id for a typed code, so the code itself is sent as the id.
        bundle.putValue("coupon_id", couponCode)
        bundle.putValue("coupon_name", couponCode)
        val cartItems = java.util.ArrayList<Any>()
        for (item in truckItemList) {
            val object1 = Properties()
            object1.putValue("cart_id", item.skOrderID)
            cartItems.add(object1)
        }
        bundle.putValue("carts", cartItems)
        SegmentHandlerV2.sendEvent(activity, "Coupon Entered", bundle, true)
        onApplyCoupon(couponCode, selectedPaymentOption)
    }

    override fun updateToolbar() {
        //will update header icons
        if (!isAdded || view == null) {
            return
        }
        onResume()
        initHeaderUi(isDarkStore)
    }

    var isFirstTime = false
}
