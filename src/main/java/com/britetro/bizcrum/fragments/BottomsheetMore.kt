/*
 * Shows a full-height bottom sheet of account menu entries through SlideMenuAdapter. Each tap
 * becomes a call on the hosting DynamicHomeActivity, usually followed by an analytics event, and
 * then the sheet dismisses itself. The adapter is built once in onViewCreated from offers on the
 * activity's intent, a version string and a sampling flag from shared preferences, and the same
 * instance is reattached when the view is recreated. onResume registers this fragment as the
 * adapter's listener and fetches a coupon count over Retrofit, and onPause unregisters it, so taps
 * reach this class only between resume and pause. Most handlers cast the activity to
 * DynamicHomeActivity, so the sheet assumes that host.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.activities.WebViewActivity
import com.britetro.bizcrum.adapters.generic.SlideMenuAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CouponCountResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.BottomsheetMoreBinding
import com.britetro.bizcrum.init.BriteTroApplication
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
 * Serves as the adapter's tap listener and its alert-count callback. The count callback and the
 * login and register hooks have empty bodies, so those adapter events do nothing here.
 */
class BottomsheetMore : BaseBottomSheetDialogFragment(),
                        SlideMenuAdapter.SlideMenuAlertCountCallback,
                        SlideMenuAdapter.SlideMenuListener
{
    companion object
    {
        // Supplies an empty arguments bundle. Everything the sheet shows comes from the host
        // activity's intent and from shared preferences, not from fragment arguments.
        @JvmStatic
        fun newInstance() = BottomsheetMore().apply { arguments = Bundle() }

        // Passed as the source tag to the host's navigation calls and used as the log tag.
        private val TAG = BottomsheetMore::class.java.simpleName
    }

    private lateinit var binding: BottomsheetMoreBinding
    // Nullable because it is created lazily in onViewCreated. As a fragment field it outlives the
    // view, so a recreated RecyclerView gets the same adapter instance instead of a new one.
    private var mSlideMenuAdapter: SlideMenuAdapter? = null
    // Null when the host intent has no extra under the AppOffers simple class name. It is passed
    // to the adapter either way.
    private var appOffers: AppOffers? = null
    private var couponList: List<Coupon>? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Reads from the host activity's intent rather than from this fragment's arguments, so the
        // offers follow whatever intent started the host.
        appOffers = requireActivity().intent.getParcelableExtra(AppOffers::class.java.simpleName)
        couponList = ArrayList()
        // Must run before onCreateDialog builds the dialog, because DialogFragment applies the
        // style and theme only when it creates the dialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // The cast requires the base class to produce a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing is done in the show listener so that the sheet container is looked up after the
        // dialog's content has been set.
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            setupRatio(dialog)
            val bottomSheetBehavior = dialog.behavior
            // Both callback bodies are empty, so sliding and state changes have no effect beyond
            // what setupRatio configured.
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback()
            {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
            })
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflates with the activity's inflater and no parent, so layout params from the container
        // are not applied. A new binding replaces the old one each time the view is created, while
        // the adapter is kept.
        binding = BottomsheetMoreBinding.inflate(requireActivity().layoutInflater)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // Besides a menu action, this close icon is the main way out, because setupRatio makes the
        // sheet neither draggable nor hideable.
        binding.closeIcon.setOnClickListener { dismiss() }

        return binding.root
    }

    // Opens the profile with a fixed title and then logs the edit click. Unlike
    // onSlideMenuItemTap, this path does not dismiss the sheet.
    override fun onEditProfile(slideMenuItem: SlideMenuItem?)
    {
        (activity as DynamicHomeActivity).navigateToProfile(ExtraParams().apply { title = "My Profile" })
        CleverTapEvent.Builder()
            .createEvent(activity, "event_myaccount")
            .setAction("edit_click")
            .setLabel("Edit Profile")
            .build()
            .send()
    }

    override fun onLoginTap(slideMenuItem: SlideMenuItem?)
    {
    }

    override fun onPause()
    {
        super.onPause()
        // Unregisters the listener so taps made while paused are not routed here; onResume
        // restores it. The adapter always exists by now, because onViewCreated runs before the
        // fragment can pause.
        mSlideMenuAdapter!!.listener = null
    }

    override fun onRegisterTap(slideMenuItem: SlideMenuItem?)
    {
    }

    // Passes the request straight to the host activity.
    override fun onRequestCodSync()
    {
        (activity as DynamicHomeActivity).onRequestCodSync()
    }

    override fun onResume()
    {
        super.onResume()
        // Undoes onPause by registering this fragment as the listener again, and refreshes the
        // orders warning marker each time the sheet comes back to the foreground.
        mSlideMenuAdapter?.let {
            it.listener = this
            it.updateMyOrdersWarningSign()
        }

        // The coupon count is requested again on every resume, but only while a host activity is
        // attached.
        if (null != activity)
            loadCouponCount()
    }

    override fun onSlideMenuAlertCountUpdate(count: Int)
    {
    }

    // Maps each menu type to one host call, mostly with an event in the event_myaccount category.
    // Control then falls through to dismissAllowingStateLoss for every type, unknown ones
    // included. The exceptions are a null item and SM_CALL_US without an activity, which both
    // return early and leave the sheet open.
    override fun onSlideMenuItemTap(slideMenuItem: SlideMenuItem?)
    {
        if (null == slideMenuItem)
            return

        // Read once per tap. Only the bank-details and school branches use it.
        val currentUser = BUser.currentUser
        val menuType = slideMenuItem.menuType
        when (menuType) {
            SlideMenuItem.MenuType.SM_MY_ORDERS -> {
                (activity as DynamicHomeActivity).navigateToMyOrders(
                    TAG,
                    100L,
                    null
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("myorders_click")
                    .setLabel("My Orders")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_TRACKING -> {
                (activity as DynamicHomeActivity).navigateToTracking(
                    TAG, 100L, 0
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("tracking_click")
                    .setLabel("Tracking")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_RETURNS_REFUND -> {
                (activity as DynamicHomeActivity).navigateToReturnsAndRefunds(
                    TAG, 0L
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("returns&refunds_click")
                    .setLabel("Returns & Refunds")
                    .build()
                    .send()
            }
            // Sampling, share, terms, coupons and about-us navigate without sending any analytics
            // event.
            SlideMenuItem.MenuType.SM_SAMPLING -> {
                (activity as DynamicHomeActivity).navigateToProductSamplingFragment(0)
            }
            SlideMenuItem.MenuType.SM_FRIEND_SHARE -> {
                (activity as DynamicHomeActivity).shareApp()
            }
            SlideMenuItem.MenuType.SM_LANGUAGE -> {
                (activity as DynamicHomeActivity).openBottomLanguageChangeSheet(TAG, 0)
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("language_change")
                    .setLabel("Change Language")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_TNC -> {
                (activity as DynamicHomeActivity).openTerms()
            }
            SlideMenuItem.MenuType.SM_MY_FAVOURITES -> {
                (activity as DynamicHomeActivity).navigateToMyFavourites(
                    TAG, 100L
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("myfavourite_click")
                    .setLabel("My Favourites")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_MY_COUPONS -> {
                (activity as DynamicHomeActivity).navigateToCouponFragment("my_account");
            }
            SlideMenuItem.MenuType.SM_BANK_DETAILS -> {
                // Bank details need an existing user who has both a valid session and the login
                // flag set. Anyone else is sent to login with this TAG as the source, and no event
                // is logged.
                if (null != currentUser && currentUser.isValidLoginSession && currentUser.isLogin)
                {
                    (activity as DynamicHomeActivity).navigateToVerification(
                        TAG, 0L, 2
                    )
                    CleverTapEvent.Builder()
                        .createEvent(
                            activity,
                            "event_myaccount"
                        )
                        .setAction("verification/bankdetails_click")
                        .setLabel("Verification/Bank Details")
                        .build()
                        .send()
                }
                else (activity as DynamicHomeActivity).takeToLogin(TAG)
            }
            SlideMenuItem.MenuType.SM_SIGN_OUT -> {
                (activity as DynamicHomeActivity).openSignoutDialog()
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("signout_click")
                    .setLabel("Signout")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_SELL_ON_SK -> {
                // This is the only branch that catches exceptions. That includes the
                // IllegalStateException requireActivity throws when the fragment is detached. The
                // failure is logged and the sheet still dismisses.
                try
                {
                    (requireActivity() as DynamicHomeActivity).handleSellOnBijnis()
                    CleverTapEvent.Builder()
                        .createEvent(
                            activity,
                            "event_myaccount"
                        )
                        .setAction("sellonbijnis_click")
                        .setLabel("Sell on tradehub")
                        .build()
                        .send()
                }
                catch (e: Exception)
                {
                    Log.e(TAG, e.localizedMessage, e)
                }
            }
            SlideMenuItem.MenuType.SM_CALL_US -> {
                // Returns before dismissAllowingStateLoss, so the sheet stays open whenever no
                // activity is attached.
                if (null == activity)
                    return
                (activity as DynamicHomeActivity).openSupportBottomSheet()
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("callus_click")
                    .setLabel("Call Us")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_SETTINGS -> {
                (requireActivity() as DynamicHomeActivity).navigateToSettings()
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("setting_click")
                    .setLabel("Setting")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_W_WE_OFFER -> {
                (activity as DynamicHomeActivity).takeToBottomSheetWebView(
                    TAG,
                    getString(R.string.dynamic_home_activity_what_we_offer),
                    "https://www.tradehub.example/services/our-services",
                    null,
                    true,
                    false
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("whatweoffer_click")
                    .setLabel("What We Offer")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_NOTIFICATIONS -> {
                (activity as DynamicHomeActivity).navigateToNotificationList(
                    TAG,
                    100L
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("mynotifications_click")
                    .setLabel("My Notifications")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_RATE_US -> {
                // Sends no analytics event; rateUs handles opening the store.
                rateUs()
            }
            SlideMenuItem.MenuType.SM_MY_ADDRESSES -> {
                (activity as DynamicHomeActivity).navigateToAddressList(
                    TAG,
                    100L,
                    true,
                    true
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("addresslist_click")
                    .setLabel("Address List")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_MY_OFFERS -> {
                // Acts only when the item's tag is a BaseItem. Any other tag does nothing except
                // dismiss the sheet.
                if (slideMenuItem.tag is BaseItem)
                {
                    val baseItem = slideMenuItem.tag as BaseItem
                    // Changes the object held as the menu item's tag rather than a copy, so the
                    // flag stays set on that object for later taps.
                    baseItem.loginRestricted = true
                    // The tap is handed to the activity 200 ms later, after
                    // dismissAllowingStateLoss has run, so the activity is read at tap time
                    // rather than when the delay fires.
                    val homeActivity = activity as DynamicHomeActivity
                    // The no-argument Handler binds to the calling thread's looper, which is the
                    // main thread during a tap, so onItemTap runs there.
                    val handler = Handler()
                    handler.postDelayed(
                        { homeActivity.onItemTap(TAG, baseItem) },
                        200L
                    )
                    CleverTapEvent.Builder()
                        .createEvent(
                            activity,
                            "event_myaccount"
                        )
                        .setAction("myoffers_click")
                        .setLabel("My Offers")
                        .build()
                        .send()
                }
            }
            SlideMenuItem.MenuType.SM_BUY_AGAIN -> {
                (activity as DynamicHomeActivity).navigateToBuyAgainList(
                    TAG,
                    100L
                )
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("buyagain_click")
                    .setLabel("Buy Again")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_YOUR_PREF -> {
                (activity as DynamicHomeActivity).takeToEntitiesSelection(0L)
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("yourpreferences_click")
                    .setLabel("Your Preferences")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_RAISE_ESCALATION -> {
                (activity as DynamicHomeActivity).navigateToRaiseComplaint("raise_complaint")
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("raise_complaint_click")
                    .setLabel("Raise a Complaint / Escalation")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_BIJNIS_SCHOOL -> {
                val builder: Uri.Builder
                val url: String
                // On success the result is the fixed base address with appBuildVersion=300
                // appended. A user with a valid, logged-in session also gets userId and token. For
                // example, a guest's URL gains only the appBuildVersion parameter.
                url = try
                {
                    val schoolUrl = "https://www.tradehub.example/school/?type=buyer&backTo=deeplink&source=buyerapp"
                    val url1: Uri = Uri.parse(schoolUrl)
                    builder = url1.buildUpon()
                    builder.appendQueryParameter("appBuildVersion", "300")
                    if (null != currentUser && currentUser.isValidLoginSession && currentUser.isLogin) {
                        builder.appendQueryParameter("userId", currentUser.objectId.toString())
                        // session token wrapped in three random characters on each side
                        builder.appendQueryParameter("token", GenerateShortUUID.randomUUID(3) + currentUser.sessionToken + GenerateShortUUID.randomUUID(3))
                    }
                    builder.build().toString()
                }
                catch (e: Exception)
                {
                    // On any exception the bare base address is used, without the version, user or
                    // token parameters.
                    Log.e(TAG, e.toString())
                    "https://www.tradehub.example/school/?type=buyer&backTo=deeplink&source=buyerapp"
                }

                (activity as DynamicHomeActivity).takeToBottomSheetWebView("Home/SlideMenu", "Tradehub School", url, null, true, false)
                CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myaccount"
                    )
                    .setAction("bijnisschool_click")
                    .setLabel("Tradehub School")
                    .build()
                    .send()
            }
            SlideMenuItem.MenuType.SM_ABOUT_BIJ -> {
                (activity as DynamicHomeActivity).navigateToAboutUs()
            }
            else -> {
            }
        }
        // AllowingStateLoss lets the dismissal go ahead instead of throwing when the fragment's
        // state has already been saved.
        dismissAllowingStateLoss()
    }

    // Fetches the coupon count asynchronously. If getApiInterface returns null, no request is sent
    // and nothing changes.
    private fun loadCouponCount()
    {
        val params = HashMap<String, Int>()
        params["start"] = 0

        val call = ApiClient.getApiInterface()?.getCouponCount(0)
        call?.enqueue(object : Callback<CouponCountResponse>
        {
            override fun onFailure(call: Call<CouponCountResponse>, t: Throwable)
            {
                // A failure is ignored, so whatever count the adapter already has stays in place.
                if (!isFragmentActive) return
            }

            override fun onResponse(call: Call<CouponCountResponse>, response: Response<CouponCountResponse>)
            {
                val countResponse = response.body()

                // The response is dropped once isFragmentActive is false, so the adapter is not
                // touched after the fragment goes inactive.
                if (!isFragmentActive)
                    return

                // A null body or a count of 0 never reaches the adapter. Only a non-zero count,
                // such as 3, calls updateCouponCount(3).
                if (null != countResponse && 0 != countResponse.count)
                    updateCouponCount(countResponse.count)
            }
        })
    }

    // Loads the COD limit only when a current user exists and both codLimit and remainingCodLimit
    // are non-null; otherwise it only logs. The analytics event is sent in both cases, and the
    // sheet is not dismissed.
    override fun onViewCodLimitTap()
    {
        val currentUser = BUser.currentUser
        if (null != currentUser && null != currentUser.codLimit && null != currentUser.remainingCodLimit) (activity as DynamicHomeActivity).loadCodLimit() else Log.e(TAG, "Invalid COD Limit")
        CleverTapEvent.Builder().createEvent(activity, "event_myaccount")
            .setAction("viewcoddetails_click")
            .setLabel("View COD Details")
            .build()
            .send()
    }

    private fun openTerms()
    {
        val i = Intent(activity, WebViewActivity::class.java)
        i.putExtra("WEB_URL", "https://www.tradehub.example/terms-and-conditions/")
        i.putExtra("SCREEN_TITLE", getString(R.string.terms_n_conditions))
        startActivity(i)
    }

    // Opens the store listing for this app's package. It tries the market scheme first and falls
    // back to the web store page when no activity can handle that scheme.
    private fun rateUs()
    {
        val appPackageName = context?.packageName
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store out of the back stack once the user leaves it. NEW_DOCUMENT
        // with MULTIPLE_TASK opens it as its own task instead of on top of this app's task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try
        {
            startActivity(goToMarket)
        }
        catch (e: ActivityNotFoundException)
        {
            val appUri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            val goToWeb = Intent(Intent.ACTION_VIEW, appUri)
            goToWeb.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(goToWeb)
            e.printStackTrace()
        }
    }

    // Configures the material bottom-sheet container after the dialog is shown. It returns
    // silently if the container with the design_bottom_sheet id is not found.
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog)
    {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                            ?: return
        // BottomSheetBehavior.from reads the behavior attached to the view's layout params, so
        // each call here changes the same behavior object.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        val displayMetrics = requireActivity().resources.displayMetrics
        val height = displayMetrics.heightPixels

        // The max height equals the full screen height in pixels. For example, a 2340 px tall
        // display allows the sheet to grow to 2340 px.
        BottomSheetBehavior.from(bottomSheet).maxHeight = height
        // Skipping the collapsed state and disabling dragging and hiding keep the sheet fully
        // expanded. It can then only close through dismiss, such as the close icon or a menu tap.
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        BottomSheetBehavior.from(bottomSheet).isDraggable = false
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }

    // Reached only from a non-zero coupon response. It does nothing when the adapter has not been
    // built.
    private fun updateCouponCount(couponCount: Int)
    {
        if (null != mSlideMenuAdapter)
        {
            mSlideMenuAdapter?.setCouponCount(couponCount)
            // Called after setCouponCount so that the menu list is rebuilt once the count has been
            // stored in the adapter.
            mSlideMenuAdapter?.reInitMenuList()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built only once per fragment instance. Later view creations skip this
        // block and reattach the existing adapter.
        if (null == mSlideMenuAdapter)
        {
            var appVersion: String? = null
            try
            {
                // The concatenation gives "10.5.2_300" and cannot throw, so appVersion is non-null
                // and the fourth adapter argument is true.
                appVersion = "10.5.2" + "_" + 300
            }
            catch (e: Exception)
            {
            }


            // Opens preferences named after the app's package with mode 0, which is the private
            // mode value.
            val sharedPreferences = Methods.getSharedPreferences(
                BriteTroApplication.getAppContext(),
                BriteTroApplication.getAppContext()!!.packageName,
                0
            )
            // Defaults to false when the key is absent. It is null when getSharedPreferences
            // returns null, and the adapter receives that nullable value unchanged.
            val displaySampling = sharedPreferences?.getBoolean("displaySampling", false)

            mSlideMenuAdapter = SlideMenuAdapter(
                requireActivity(),
                appOffers,
                this,
                null != appVersion,
                appVersion,
                displaySampling
            )
        }
        // Runs on every view creation, because each new binding has its own RecyclerView that
        // needs the kept adapter attached.
        binding.recyclerView.adapter = mSlideMenuAdapter
    }

}
