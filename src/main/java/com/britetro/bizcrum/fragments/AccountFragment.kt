/*
 * Builds an account screen as a vertical list backed by SlideMenuAdapter, and sends each menu tap
 * to a navigation method on the hosting DynamicHomeActivity, usually followed by an analytics
 * event. The adapter is created once per fragment instance in onViewCreated and reattached to each
 * new view. onResume sets this fragment as the adapter's listener and onPause clears it, so taps
 * are handled only between those calls. Each resume also requests a coupon count from the API and,
 * when the count is non-zero, pushes it into the adapter and rebuilds the menu. Most handlers cast
 * activity to DynamicHomeActivity, so the fragment must be hosted by that activity.
 */
package com.britetro.bizcrum.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.SlideMenuAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CouponCountResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SlideMenuItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.GenerateShortUUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as both the adapter's alert-count callback and its tap listener;
 * onSlideMenuAlertCountUpdate, onLoginTap and onRegisterTap do nothing here.
 */
class AccountFragment : BaseHomeFragment(), ManualResumable, SlideMenuAdapter.SlideMenuAlertCountCallback,
    SlideMenuAdapter.SlideMenuListener {

    /**
     * Set in onCreateView; it stays null if the inflated layout has no view with this id.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Never reset to null, so after the first onViewCreated the same adapter and its menu state
     * outlive view recreation.
     */
    private var mSlideMenuAdapter: SlideMenuAdapter? = null
    private var couponList: MutableList<Coupon>? = null
    /**
     * Read from the host activity's intent in onCreate and handed to the adapter when the adapter
     * is built.
     */
    private var appOffers: AppOffers? = null

    /**
     * Each call fires one asynchronous request; a failure, an empty body or a zero count leaves
     * the adapter untouched, so a count set by an earlier response stays in place.
     */
    private fun loadCouponCount() {
        val apiInterface = ApiClient.getApiInterface()
        HashMap<String, Int>().put("start", 0)
        // Requires ApiClient.getApiInterface() to return non-null, otherwise this throws before
        // any request is queued.
        val call = apiInterface!!.getCouponCount(0)

        call.enqueue(object : Callback<CouponCountResponse> {
            override fun onFailure(call: Call<CouponCountResponse>, t: Throwable) {
                // Failures are dropped without retry or user feedback.
                if (!isFragmentActive) {
                    return
                }

            }

            override fun onResponse(call: Call<CouponCountResponse>, response: Response<CouponCountResponse>) {
                val responseData = response.body()

                // The response can arrive after the fragment has stopped being active, so nothing
                // is touched in that case.
                if (!isFragmentActive) {
                    return
                }

                if (responseData == null) {

                    return
                }

                if (responseData!!.count == 0) {
                    return
                }

                // Only a non-null body with a non-zero count gets this far, e.g. a count of 3
                // becomes the adapter's coupon count.
                updateCouponCount(responseData!!.count)
            }
        })
    }

    /**
     * Does nothing while the adapter is null; otherwise it stores the count and then rebuilds the
     * menu list so the new count is shown.
     */
    private fun updateCouponCount(count: Int) {

        if (mSlideMenuAdapter != null) {
            mSlideMenuAdapter!!.setCouponCount(count)
            mSlideMenuAdapter!!.reInitMenuList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keyed by the simple class name of AppOffers; the value is null when there is no
        // activity, no intent or no such extra.
        appOffers = activity?.intent?.getParcelableExtra(AppOffers::class.java!!.getSimpleName())
        couponList = ArrayList<Coupon>()

        // This title is reused for the toolbar and passed as the first argument to many of the
        // navigation calls below.
        title = getString(R.string.app_menu_my_account)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These toolbar options are the same set that updateToolbar applies, so a change to one
        // usually needs the same change in the other.
        val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        optionBuilder.setTitle(title)
                .setShowTruck(true)
                .setShowBottomNavigation(true)
                .setShowCall(false)
                .setShowSamplingTag(false)
        applyToolbarOptions(optionBuilder)

        val view = inflater.inflate(R.layout.fragment_account, container, false)

        // Nullable cast, so a layout without this id yields null instead of throwing here.
        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView?

        if (recyclerView != null) {
            // Lays the menu out as a single vertical, non-reversed list.
            recyclerView!!.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        }

        return view
    }

    override fun onEditProfile(slideMenuItem: SlideMenuItem?) {
        val extraParams = ExtraParams()
        // The profile screen receives a fixed title rather than the fragment's title.
        extraParams.title = "My Profile"
        (activity as DynamicHomeActivity).navigateToProfile(extraParams)
        CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("edit_click").setLabel("Edit Profile").build().send()
    }

    override fun onLoginTap(slideMenuItem: SlideMenuItem?) {}

    override fun onPause() {
        super.onPause()

        // Relies on onViewCreated having created the adapter before any pause; clearing the
        // listener stops taps from reaching this fragment while it is paused.
        mSlideMenuAdapter!!.listener = null
    }

    override fun onRegisterTap(slideMenuItem: SlideMenuItem?) {
    }

    override fun onRequestCodSync() {
        (activity as DynamicHomeActivity).onRequestCodSync()
    }

    override fun onResume() {
        super.onResume()

        // Reattaches the listener that onPause cleared, then refreshes the adapter's my-orders
        // warning sign.
        if (mSlideMenuAdapter != null) {
            mSlideMenuAdapter!!.listener = this
            mSlideMenuAdapter!!.updateMyOrdersWarningSign()
        }

        if (activity != null) {
            // The coupon count is requested again on every resume while an activity is attached.
            loadCouponCount()
        }
    }

    override fun onSlideMenuAlertCountUpdate(count: Int) {}

    override fun onSlideMenuItemTap(item: SlideMenuItem?) {
        // Local copy of the title, captured by the delayed lambda in the my-offers branch.
        val title = title

        if (item == null) {
            return
        }

        val currentUser = BUser.currentUser

        when (item.menuType) {
            // Acts only when the item's tag is a BaseItem; it marks the item as login restricted
            // before it is passed on.
            SlideMenuItem.MenuType.SM_MY_OFFERS -> if (item.tag is BaseItem) {
                val baseItem = item.tag as BaseItem
                baseItem.loginRestricted = true

                // Handler() binds to the current thread's looper, so onItemTap runs on that thread
                // 200 ms later and reads activity only at that moment.
                Handler().postDelayed({ (activity as DynamicHomeActivity).onItemTap(title ?: "", baseItem) }, 200)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("myoffers_click").setLabel("My Offers").build().send()
            }
            SlideMenuItem.MenuType.SM_LANGUAGE -> {
                (activity as DynamicHomeActivity).openBottomLanguageChangeSheet(title, 0)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("language_change").setLabel("Change Language").build().send()
            }
            SlideMenuItem.MenuType.SM_MY_ORDERS -> {
                (activity as DynamicHomeActivity).navigateToMyOrders(title, 100L, null)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("myorders_click").setLabel("My Orders").build().send()
            }
            SlideMenuItem.MenuType.SM_RETURNS_REFUND -> {
                (activity as DynamicHomeActivity).navigateToReturnsAndRefunds(title, 0L)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("returns&refunds_click").setLabel("Returns & Refunds").build().send()
            }
            SlideMenuItem.MenuType.SM_SAMPLING -> {
                (activity as DynamicHomeActivity).navigateToProductSamplingFragment(0)
            }
            SlideMenuItem.MenuType.SM_MY_FAVOURITES -> {
                (activity as DynamicHomeActivity).navigateToMyFavourites(title, 100L)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("myfavourite_click").setLabel("My Favourites").build().send()
            }
            SlideMenuItem.MenuType.SM_MY_COUPONS -> {
                (activity as DynamicHomeActivity).navigateToCouponFragment("my_account")
            }
            SlideMenuItem.MenuType.SM_BANK_DETAILS -> {
                // Needs a current user with a valid session who is logged in; any other case goes
                // to the login screen and sends no event.
                if (currentUser != null && currentUser.isValidLoginSession && currentUser.isLogin) {
                    (activity as DynamicHomeActivity).navigateToVerification(title, 0L, 2)
                    CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("verification/bankdetails_click").setLabel("Verification/Bank Details").build().send()
                } else {
                    (activity as DynamicHomeActivity).takeToLogin(title)
                }

            }
            SlideMenuItem.MenuType.SM_SIGN_OUT -> {
                (activity as DynamicHomeActivity).openSignoutDialog()
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("signout_click").setLabel("Signout").build().send()
            }
            // Uses requireActivity, which throws if the fragment is detached; no analytics event
            // is sent for this item.
            SlideMenuItem.MenuType.SM_SELL_ON_SK ->
                (requireActivity() as DynamicHomeActivity).handleSellOnBijnis()

            SlideMenuItem.MenuType.SM_CALL_US -> {
                // Leaves the whole method early when detached, so neither the sheet nor the event
                // happens.
                if (activity == null) {
                    return
                }

                (activity as DynamicHomeActivity).openSupportBottomSheet()
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("callus_click").setLabel("Call Us").build().send()
            }

            SlideMenuItem.MenuType.SM_SETTINGS -> {
                (requireActivity() as DynamicHomeActivity).navigateToSettings()
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("setting_click").setLabel("Setting").build().send()
            }
            SlideMenuItem.MenuType.SM_W_WE_OFFER -> {
                (activity as DynamicHomeActivity).takeToWebView(title, getString(R.string.dynamic_home_activity_what_we_offer), "https://www.tradely.example/services/our-services", null, true, false)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("whatweoffer_click").setLabel("What We Offer").build().send()
            }
            SlideMenuItem.MenuType.SM_NOTIFICATIONS -> {
                (activity as DynamicHomeActivity).navigateToNotificationList(title, 100L)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("mynotifications_click").setLabel("My Notifications").build().send()
            }
            SlideMenuItem.MenuType.SM_MY_ADDRESSES -> {
                (activity as DynamicHomeActivity).navigateToAddressList(title, 100L, true, true)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("addresslist_click").setLabel("Address List").build().send()
            }
            SlideMenuItem.MenuType.SM_TRACKING -> {
                (activity as DynamicHomeActivity).navigateToTracking(title, 100L, 0)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("tracking_click").setLabel("Tracking").build().send()
            }

            SlideMenuItem.MenuType.SM_BUY_AGAIN -> {
                (activity as DynamicHomeActivity).navigateToBuyAgainList(title, 100L)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("buyagain_click").setLabel("Buy Again").build().send()
            }
            SlideMenuItem.MenuType.SM_YOUR_PREF -> {
                (activity as DynamicHomeActivity).takeToEntitiesSelection(0L)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("yourpreferences_click").setLabel("Your Preferences").build().send()
            }
            SlideMenuItem.MenuType.SM_RAISE_ESCALATION -> {
                (activity as DynamicHomeActivity).navigateToRaiseComplaint("raise_complaint")
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("raise_complaint_click").setLabel("Raise a Complaint / Escalation").build().send()
            }

            SlideMenuItem.MenuType.SM_BIJNIS_SCHOOL -> {
                var url = "https://www.tradely.example/school/?type=buyer&backTo=deeplink&source=buyerapp"
                try {
                    // Any exception while building the URI is only logged, and the unmodified base
                    // URL is opened instead.
                    val uri = Uri.parse(url).buildUpon()

                    // send app build version
                    uri.appendQueryParameter("appBuildVersion", "300")

                    // The same logged-in check as bank details; anonymous users get a URL with no
                    // user id or token.
                    if (currentUser != null && currentUser.isValidLoginSession && currentUser.isLogin) {
                        uri.appendQueryParameter("userId", currentUser.objectId.toString())
                        // The token is the session token with the output of
                        // GenerateShortUUID.randomUUID(3) added before it and again after it.
                        val token = GenerateShortUUID.randomUUID(3) + currentUser.sessionToken + GenerateShortUUID.randomUUID(3)
                        uri.appendQueryParameter("token", token)
                    }

                    // url is replaced only when every append above succeeded.
                    url = uri.build().toString()
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
                (activity as DynamicHomeActivity).takeToBottomSheetWebView("Home/SlideMenu", "Tradely School", url, null, true, false)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("bijnisschool_click")
                        .setLabel("Tradely School").build().send()
            }

            SlideMenuItem.MenuType.SM_TNC -> (activity as DynamicHomeActivity).openTerms()
            SlideMenuItem.MenuType.SM_ABOUT_BIJ -> (activity as DynamicHomeActivity).navigateToAboutUs()
            SlideMenuItem.MenuType.SM_FRIEND_SHARE -> (activity as DynamicHomeActivity).shareApp()
            SlideMenuItem.MenuType.SM_RATE_US -> rateUs()

            else -> { }
        }
    }

    // As the menu sheet's Rate us: the store app's page of this app, else the web store page.
    private fun rateUs() {
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a separate task.
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        val id = requireContext().packageName
        try {
            // The market scheme is tried first; when no installed app handles it,
            // ActivityNotFoundException switches to the web page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")).addFlags(flags))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")).addFlags(flags))
        }
    }

    override fun onViewCodLimitTap() {

        val currentUser = BUser.currentUser

        // COD limits load only when both the limit and the remaining limit are present; otherwise
        // an error is logged, and the event below is sent in either case.
        if (currentUser?.codLimit != null && currentUser.remainingCodLimit != null) {
            (activity as DynamicHomeActivity).loadCodLimit()
        } else {
            Log.e(TAG, "Invalid COD Limit")
        }

        CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("viewcoddetails_click").setLabel("View COD Details").build().send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built only on the first view creation; later views reuse it with its
        // existing state.
        if (mSlideMenuAdapter == null) {
            var buildNumber: String? = null

            try {
                // This concatenation always yields a non-null string, so the adapter is always
                // told to show a build number.
                buildNumber = "10.5.2" + "_" + 300
            } catch (ignore: Exception) {
            }


            // Reads the displaySampling flag, default false, from preferences named after the
            // package; the result is null if the preferences object is null.
            val displaySampling: Boolean? = Methods.getSharedPreferences(BriteTroApplication.getAppContext(), BriteTroApplication.getAppContext()!!.getPackageName(), 0)?.getBoolean("displaySampling", false)

            mSlideMenuAdapter = SlideMenuAdapter(requireActivity(), appOffers, this, buildNumber != null, buildNumber, displaySampling)
        }

        // Requires onCreateView to have found the RecyclerView, otherwise this throws.
        recyclerView!!.setAdapter(mSlideMenuAdapter)
    }

    /**
     * Does nothing before onCreateView has set recyclerView.
     */
    fun scrollToTop() {
        if (recyclerView != null) {
            recyclerView!!.smoothScrollToPosition(0)
        }
    }

    override fun updateToolbar() {
        // Skips the toolbar update when the fragment is not added or has no view, since the
        // options belong to a visible screen.
        if (isAdded() && getView() != null) {
            val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
            optionBuilder.setTitle(title)
                    .setShowTruck(true)
                    .setShowBottomNavigation(true)
                    .setShowCall(false)
                    .setShowSamplingTag(false)
            applyToolbarOptions(optionBuilder)
        }
    }

    companion object {

        private val TAG = AccountFragment::class.java.simpleName

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores the two strings under fixed keys in the arguments bundle, which is kept when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?): AccountFragment {
            val fragment = AccountFragment()

            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
