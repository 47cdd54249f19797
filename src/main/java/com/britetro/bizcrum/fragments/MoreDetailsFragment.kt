/*
 * Shows the "More Options" menu screen as a RecyclerView of slide menu items built by
 * SlideMenuAdapter, with this fragment acting as the adapter's listener and callback. onCreate
 * reads offers from the host activity's intent, and onCreateView applies the toolbar, inflates the
 * layout and attaches the adapter. Taps come back through onSlideMenuItemTap, which picks an
 * action by menu type, usually a navigation call on DynamicHomeActivity followed by an analytics
 * event. onResume re-registers the listener and refreshes the orders warning, because the adapter
 * outlives the view.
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
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.SlideMenuAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.databinding.FragmentMoreDetailsBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SlideMenuItem
import com.britetro.bizcrum.models.SlideMenuItem.MenuType
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.GenerateShortUUID
import com.britetro.bizcrum.util.makeStatusBarTransparent

class MoreDetailsFragment : BaseHomeFragment(), ManualResumable, SlideMenuAdapter.SlideMenuAlertCountCallback, SlideMenuAdapter.SlideMenuListener {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMoreDetailsBinding
    /**
     * Passed as the source tag to most of the host activity's navigation calls.
     */
    private val TAG: String = "MoreDetailsFragment"

    /**
     * Stays null when the intent has no such extra, and is handed to the adapter as is.
     */
    private var appOffers: AppOffers? = null
    /**
     * Created only on the first onCreateView and reused when the view is recreated, so its state
     * survives a back-stack return.
     */
    private var mSlideMenuAdapter: SlideMenuAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance() = MoreDetailsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is looked up under the simple class name of AppOffers, so the sender must use
        // that same key.
        appOffers = requireActivity().intent.getParcelableExtra(AppOffers::class.java.simpleName)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The same options are applied again in updateToolbar, so a change here needs the same
        // change there.
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder
                .setShowToolbar(true)
                .setShowTruck(false)
                .setShowBottomNavigation(false)
                .setShowClose(false)
                .setTitle("More Options")
                .setShowCall(true)
                .setShowSamplingTag(false)
        applyToolbarOptions(builder)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_details, container, false)
        // The adapter is built only once, so later preference changes such as displaySampling are
        // not picked up by an existing adapter.
        if (mSlideMenuAdapter == null) {
            var bulkOrderSlideItemTitle: String? = null
            try {
                // The concatenation cannot throw, so the title is never null and the adapter
                // always receives true as the flag before it.
                bulkOrderSlideItemTitle = "10.5.2" + "_" + 300
            } catch (e: Exception) {
            }
            val commonPref = Methods.getSharedPreferences(requireContext(), requireContext().packageName, 0)
            // Null when no preferences object is returned, and false when the key has never been
            // written.
            val displaySamplingNew = commonPref?.getBoolean("displaySampling", false)
            mSlideMenuAdapter = SlideMenuAdapter(
                    requireActivity(),
                    appOffers,
                    this,
                    bulkOrderSlideItemTitle != null,
                    bulkOrderSlideItemTitle, displaySamplingNew
            )
        }
        // With no context the RecyclerView gets no layout manager or adapter and shows nothing.
        context?.let {
            binding.moreDetailsRv.apply {
                layoutManager = LinearLayoutManager(it)
                setAdapter(mSlideMenuAdapter)
            }
        }
        return binding.getRoot()
    }

    /**
     * Tries the store app's market URI first and, if no activity can handle it, opens the store
     * web page for the same package. NO_HISTORY keeps the store out of this app's back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    private fun rateUs() {
        val appPackageName = context?.packageName
        try {
            val uri: Uri = Uri.parse("market://details?id=$appPackageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(goToMarket)
            e.printStackTrace()
        }
    }

    /**
     * Forwarded to the host, which must be a DynamicHomeActivity; a null host fails at the !!
     * call.
     */
    override fun onRequestCodSync() {
        (activity as DynamicHomeActivity?)!!.onRequestCodSync()
    }

    /**
     * Login and register taps have no effect on this screen.
     */
    override fun onLoginTap(slideMenuItem: SlideMenuItem?) {
        //do nothing
    }

    override fun onRegisterTap(slideMenuItem: SlideMenuItem?) {
        //do nothing
    }

    /**
     * Opens the profile screen titled "My Profile", then logs the edit click.
     */
    override fun onEditProfile(slideMenuItem: SlideMenuItem?) {
        val extraParams = ExtraParams()
        extraParams.title = "My Profile"
        (activity as DynamicHomeActivity?)!!.navigateToProfile(extraParams)
        CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("edit_click").setLabel("Edit Profile").build().send()
    }

    /**
     * A null item is ignored. The current user is read once and used only by the school and
     * bank-details branches. Each branch casts the host to DynamicHomeActivity, so this screen
     * must be attached to one.
     */
    override fun onSlideMenuItemTap(slideMenuItemParam: SlideMenuItem?) {
        val slideMenuItem = slideMenuItemParam ?: return
        val user = BUser.getCurrentUser()
        when (slideMenuItem.menuType) {
            MenuType.SM_LANGUAGE -> {
                (activity as DynamicHomeActivity?)!!.openBottomLanguageChangeSheet(TAG, 0)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("language_change").setLabel("Change Language").build().send()
            }
            MenuType.SM_MY_ADDRESSES -> {
                (activity as DynamicHomeActivity?)!!.navigateToAddressList(TAG, 100, true, true)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("addresslist_click").setLabel("Address List").build().send()
            }
            MenuType.SM_MY_OFFERS -> {
                // Items whose tag is not a BaseItem do nothing and log no event.
                if (slideMenuItem.tag is BaseItem) {
                    (slideMenuItem.tag as BaseItem).loginRestricted = true
                    // The tap is delayed by 200 ms. The ?. call means nothing happens if the
                    // fragment has no activity by the time it runs.
                    val h = Handler()
                    h.postDelayed({
                        (activity as DynamicHomeActivity?)?.onItemTap(TAG, slideMenuItem.tag!!)
                    }, 200)
                    CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("myoffers_click").setLabel("My Offers").build().send()
                }
            }
            MenuType.SM_BUY_AGAIN -> {
                (activity as DynamicHomeActivity?)!!.navigateToBuyAgainList(TAG, 100)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("buyagain_click").setLabel("Buy Again").build().send()
            }
            MenuType.SM_MY_FAVOURITES -> {
                (activity as DynamicHomeActivity?)!!.navigateToMyFavourites(TAG, 100)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("myfavourite_click").setLabel("My Favourites").build().send()
            }
            // Unlike most branches, coupons and the terms, about, share, rate and sampling items
            // send no analytics event.
            MenuType.SM_MY_COUPONS -> (activity as DynamicHomeActivity?)!!.navigateToCouponFragment("my_account")
            MenuType.SM_RAISE_ESCALATION -> {
                (activity as DynamicHomeActivity?)!!.navigateToRaiseComplaint("raise_complaint")
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("raise_complaint_click").setLabel("Raise a Complaint / Escalation").build().send()
            }
            MenuType.SM_YOUR_PREF -> {
                (activity as DynamicHomeActivity?)!!.takeToEntitiesSelection(0)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("yourpreferences_click").setLabel("Your Preferences").build().send()
            }
            MenuType.SM_MY_ORDERS -> {
                (activity as DynamicHomeActivity?)!!.navigateToMyOrders(TAG, 100, null)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("myorders_click").setLabel("My Orders").build().send()
            }
            MenuType.SM_TNC -> {
                (activity as DynamicHomeActivity?)!!.openTerms()
            }
            MenuType.SM_ABOUT_BIJ -> {
                (activity as DynamicHomeActivity?)!!.navigateToAboutUs()
            }
            MenuType.SM_FRIEND_SHARE -> {
                (activity as DynamicHomeActivity?)!!.shareApp()
            }
            MenuType.SM_RATE_US -> {
                rateUs()
            }
            MenuType.SM_TRACKING -> {
                (activity as DynamicHomeActivity?)!!.navigateToTracking(TAG, 100, 0)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("tracking_click").setLabel("Tracking").build().send()
            }
            MenuType.SM_RETURNS_REFUND -> {
                (activity as DynamicHomeActivity?)!!.navigateToReturnsAndRefunds(TAG, 0)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("returns&refunds_click").setLabel("Returns & Refunds").build().send()
            }
            MenuType.SM_W_WE_OFFER -> {
                (activity as DynamicHomeActivity?)!!.takeToBottomSheetWebView(TAG, getString(R.string.dynamic_home_activity_what_we_offer), "https://www.acme.example/services/our-services", null, true, false)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("whatweoffer_click").setLabel("What We Offer").build().send()
            }
            MenuType.SM_CALL_US -> {
                // Leaves the whole method when detached, before the cast could fail.
                activity ?: return
                (activity as DynamicHomeActivity?)!!.openSupportBottomSheet()
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("callus_click").setLabel("Call Us").build().send()
            }
            MenuType.SM_BIJNIS_SCHOOL -> {
                // Kept as the plain URL when building the extended one throws.
                var schoolUrl: String = "https://www.acme.example/school/?type=buyer&backTo=deeplink&source=buyerapp"
                try {
                    val uriBuilder = Uri.parse("https://www.acme.example/school/?type=buyer&backTo=deeplink&source=buyerapp").buildUpon()
                    uriBuilder.appendQueryParameter("appBuildVersion", "300")
                    // User id and token are added only for a logged-in user with a valid session;
                    // guests get the URL with just the build version added.
                    if (null != user && user.isValidLoginSession && user.isLogin) {
                        uriBuilder.appendQueryParameter("userId", user.objectId.toString())
                        // The session token is placed between two values from
                        // GenerateShortUUID.randomUUID(3).
                        uriBuilder.appendQueryParameter("token", GenerateShortUUID.randomUUID(3) + user.sessionToken + GenerateShortUUID.randomUUID(3))
                    }
                    schoolUrl = uriBuilder.build().toString()
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
                (activity as DynamicHomeActivity?)!!.takeToBottomSheetWebView("Home/SlideMenu", "Acme School", schoolUrl, null, true, false)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("bijnisschool_click").setLabel("Acme School").build().send()
            }
            MenuType.SM_SAMPLING -> {
                (activity as DynamicHomeActivity?)!!.navigateToProductSamplingFragment(0)
            }
            MenuType.SM_NOTIFICATIONS -> {
                (activity as DynamicHomeActivity?)!!.navigateToNotificationList(TAG, 100)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("mynotifications_click").setLabel("My Notifications").build().send()
            }
            // Logged-in users with a valid session go to verification; anyone else is sent to
            // login and no event is logged.
            MenuType.SM_BANK_DETAILS -> if (null != user && user.isValidLoginSession && user.isLogin) {
                (activity as DynamicHomeActivity?)!!.navigateToVerification(TAG, 0, 2)
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("verification/bankdetails_click").setLabel("Verification/Bank Details").build().send()
            } else {
                (activity as DynamicHomeActivity?)!!.takeToLogin(TAG)
            }
            MenuType.SM_SIGN_OUT -> {
                (activity as DynamicHomeActivity?)!!.openSignoutDialog()
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("signout_click").setLabel("Signout").build().send()
            }
            // Any exception from the host call or the event is logged and not rethrown.
            MenuType.SM_SELL_ON_SK -> {
                try {
                    activity ?: return
                    (requireActivity() as DynamicHomeActivity).handleSellOnBijnis()
                    CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("sellonbijnis_click").setLabel("Sell on Acme").build().send()
                } catch (exception: Exception) {
                    Log.e(TAG, exception.localizedMessage, exception)
                }
            }
            // requireActivity throws IllegalStateException if the fragment is detached, unlike the
            // null checks used in other branches.
            MenuType.SM_SETTINGS -> {
                (requireActivity() as DynamicHomeActivity).navigateToSettings()
                CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("setting_click").setLabel("Setting").build().send()
            }
            else -> {
            }
        }
    }

    /**
     * The adapter's alert count is not used by this screen.
     */
    override fun onSlideMenuAlertCountUpdate(count: Int) {

    }

    /**
     * The COD limit screen opens only when the user and both limit values are present; otherwise
     * an error is logged. The analytics event is sent in both cases.
     */
    override fun onViewCodLimitTap() {
        val user = BUser.getCurrentUser()
        if (null != user && null != user.codLimit && null != user.remainingCodLimit) {
            (activity as DynamicHomeActivity?)!!.loadCodLimit()
        } else {
            Log.e(TAG, "Invalid COD Limit")
        }
        CleverTapEvent.Builder().createEvent(activity, "event_myaccount").setAction("viewcoddetails_click").setLabel("View COD Details").build().send()
    }

    /**
     * The listener is set again here because the adapter is kept across view recreation and may
     * still point elsewhere.
     */
    override fun onResume() {
        super.onResume()

        //reset status bar
        makeStatusBarTransparent(false)

        if (mSlideMenuAdapter != null) {
            mSlideMenuAdapter!!.listener = this
            mSlideMenuAdapter!!.updateMyOrdersWarningSign()
        }
    }

    /**
     * Skipped when the fragment is not added or has no view, so the toolbar is only changed while
     * this screen is shown.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
            builder
                    .setShowToolbar(true)
                    .setShowTruck(false)
                    .setShowBottomNavigation(false)
                    .setShowClose(false)
                    .setTitle("More Options")
                    .setShowCall(true)
                    .setShowSamplingTag(false)
            applyToolbarOptions(builder)
        }
    }
}
