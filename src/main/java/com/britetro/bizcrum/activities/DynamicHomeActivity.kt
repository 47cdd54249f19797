/*
 * Runs the app's main screen as one activity whose screens are fragments in R.id.container, opened
 * through myFragmentsManager. A tap, push payload, bus event or Branch link becomes a BaseItem,
 * which flows through onItemTap, openItem and openTarget, where a when over item.target picks the
 * screen. sellerType, toolbarOptions and the bottom bar selection are shared state: updateToolbar
 * stores the options that refreshBottomNavigation and the toolbar actions read later. Network work
 * is queued with Retrofit callbacks. Its results are cached in sharedViewModel or announced on the
 * Otto bus, which other screens listen to. On a fresh start, onCreate selects the start tab before
 * anything opens, and the header entities response opens that tab if nothing is shown yet.
 */
package com.britetro.bizcrum.activities

import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.britetro.bizcrum.activities.BaseHomeActivity.ToolbarOptionBuilder
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.BankDetailsRequest
import com.britetro.bizcrum.api.models.BrandHomeRequest
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.CheckOrderStatusRequest
import com.britetro.bizcrum.api.models.CheckOrderStatusResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.CodLimitResponse
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.DeferredDeeplinkHandler
import com.britetro.bizcrum.api.models.DummyRequest
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.FilteredBrandListRequest
import com.britetro.bizcrum.api.models.InitPaymentRequest
import com.britetro.bizcrum.api.models.InitPaymentResponse
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.models.NewOrdersListResponse
import com.britetro.bizcrum.api.models.OrderDetailsRequest
import com.britetro.bizcrum.api.models.OrderPlacePayload
import com.britetro.bizcrum.api.models.PlaceOrderResponse
import com.britetro.bizcrum.exceptions.RazorpayPaymentFailureException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ReturnInfo
import com.britetro.bizcrum.api.models.SearchItem
import com.britetro.bizcrum.api.models.SellerListRequest
import com.britetro.bizcrum.api.models.ToolbarConfig
import com.britetro.bizcrum.api.models.TruckCountResponse
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.models.VariantRemovalResponse
import com.britetro.bizcrum.api.models.Verification
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.UnlockPriceCategoryBottomSheet
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.bottomsheet.att.ProductItemSelectionBottomSheetFragment
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.controllers.home.HomeStructureController
import com.britetro.bizcrum.customwidgets.AddOrCreateCollectionBottomSheet
import com.britetro.bizcrum.customwidgets.BuyerSupportDialog
import com.britetro.bizcrum.customwidgets.CategoriesFragmentV2
import com.britetro.bizcrum.customwidgets.HighlightViewV2
import com.britetro.bizcrum.customwidgets.LanguageBottomSheet
import com.britetro.bizcrum.customwidgets.AddToTruckBottomSheetDialog
import com.britetro.bizcrum.customwidgets.LocaleHelper
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.customwidgets.WebViewBottomSheet
import com.britetro.bizcrum.databinding.FragmentPriceBreakupSheetBinding
import com.britetro.bizcrum.databinding.ViewholderPriceBreakupBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.event.InjectDynamicContainers
import com.britetro.bizcrum.event.LogoutEvent
import com.britetro.bizcrum.chat.xmpp.XmppService
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.event.RequestHeaderEntitiesEvent
import com.britetro.bizcrum.event.DarkStoreActionEvent
import com.britetro.bizcrum.event.EditOrderActionEvent
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.event.AttActionEvent
import com.britetro.bizcrum.event.UnAuthorizedAccessEvent
import com.britetro.bizcrum.fragments.AccountFragment
import com.britetro.bizcrum.fragments.AddToTruckFragment
import com.britetro.bizcrum.fragments.AddressListFragment
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.fragments.BrandHomeFragment
import com.britetro.bizcrum.fragments.BrandSearchFragment
import com.britetro.bizcrum.fragments.BrandShopFragment
import com.britetro.bizcrum.fragments.BuyAgainListFragment
import com.britetro.bizcrum.fragments.CategoryFragment
import com.britetro.bizcrum.fragments.CheckoutFragment
import com.britetro.bizcrum.fragments.CouponFragment
import com.britetro.bizcrum.fragments.CreateFavouriteCollectionFragment
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2
import com.britetro.bizcrum.fragments.EditOrderFragment
import com.britetro.bizcrum.fragments.EntityHomeFragment
import com.britetro.bizcrum.fragments.EntityProductListFragment
import com.britetro.bizcrum.fragments.FavouriteListFragment
import com.britetro.bizcrum.fragments.HomeDashboardFragment
import com.britetro.bizcrum.fragments.InfiniteHybridProductListFragment
import com.britetro.bizcrum.fragments.MyOrdersFragment
import com.britetro.bizcrum.fragments.NotificationHomeFragment
import com.britetro.bizcrum.fragments.OrderDetailsFragment
import com.britetro.bizcrum.fragments.OrderPmtSummaryFragment
import com.britetro.bizcrum.fragments.ProductDetailFragmentV3
import com.britetro.bizcrum.fragments.ProductListFragment
import com.britetro.bizcrum.fragments.ReBuySellerShopFragment
import com.britetro.bizcrum.fragments.SearchDictionaryFragment
import com.britetro.bizcrum.fragments.SellerListFragment
import com.britetro.bizcrum.fragments.SellerShopFragmentNew
import com.britetro.bizcrum.fragments.SpeechRecognizerBottomSheetDailog
import com.britetro.bizcrum.fragments.TrackOrdersFragment
import com.britetro.bizcrum.fragments.TrackingFragment
import com.britetro.bizcrum.fragments.TruckFragment
import com.britetro.bizcrum.fragments.VideoPlaybackDialogFragment
import com.britetro.bizcrum.fragments.ViewUserCollectionPageFragment
import com.britetro.bizcrum.fragments.WalletDashboardFragment
import com.britetro.bizcrum.fragments.WalletVerifyOtpFragment
import com.britetro.bizcrum.fragments.WebViewFragment
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.Category
import com.britetro.bizcrum.models.Consignment
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HighlightViewData
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.ProductDetails
import com.britetro.bizcrum.models.ProductPrice
import com.britetro.bizcrum.models.PromoItem
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.models.home.entities.HomeEntitiesResponse
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.models.wallet.transactionDetail.OrderListRequest
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails
import com.britetro.bizcrum.syncadapter.AccountHelper
import com.britetro.bizcrum.tools.FragmentsManager
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.PushNotificationHandler
import com.britetro.bizcrum.util.PushSubscribe
import com.britetro.bizcrum.view.home.HomeStructureView
import com.squareup.otto.Subscribe
import io.github.zohrevand.dialogue.feature.auth.AuthUiState
import io.github.zohrevand.dialogue.feature.auth.AuthViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts almost every screen: the bottom tabs open the home, categories, orders, truck and account
 * screens in R.id.container, and the fragments' listeners land here and navigate through
 * FragmentsManager. Links (BaseItem targets) from lists, pushes, Branch and the bus are turned into
 * screens by onItemTap.
 */
@AndroidEntryPoint(BaseHomeActivity::class)
class DynamicHomeActivity : Hilt_DynamicHomeActivity(),
    DynamicHomeFragmentV2.InteractionListener, HomeDashboardFragment.InteractionListener,
    CategoriesFragmentV2.InteractionListener, CategoryFragment.InteractionListener,
    ProductDetailFragmentV3.InteractionListener, ProductListFragment.InteractionListener,
    InfiniteHybridProductListFragment.InteractionListener, FavouriteListFragment.InteractionListener,
    AddressListFragment.AddressActionNotifyListener, TruckFragment.InteractionListener,
    BrandSearchFragment.InteractionListener, CheckoutFragment.InteractionListener,
    WalletVerifyOtpFragment.InteractionListener, AddToTruckFragment.InteractionListener,
    OrderDetailsFragment.InteractionListener, SellerListFragment.InteractionListener,
    SellerShopFragmentNew.InteractionListener, TrackingFragment.OnInteractionListener,
    BrandHomeFragment.OnFragmentInteractionListener, BrandShopFragment.InteractionListener,
    EditOrderFragment.InteractionListener, SearchDictionaryFragment.InteractionListener,
    MyOrdersFragment.InteractionListener, BuyAgainListFragment.OnFragmentInteractionListener,
    OrderPmtSummaryFragment.InteractionListener, WebViewFragment.WebViewFragmentInteractionListener,
    TrackOrdersFragment.InteractionListener, CouponFragment.CouponFragmentInteractionListener,
    EntityHomeFragment.InteractionListener, ReBuySellerShopFragment.OnFragmentInteractionListener,
    EntityProductListFragment.InteractionListener,
    AddToTruckBottomSheetDialog.NdrFeedbackBottomSheetListener,
    NotificationHomeFragment.OnFragmentInteractionListener,
    CreateFavouriteCollectionFragment.InteractionListener,
    ViewUserCollectionPageFragment.InteractionListener,
    WalletDashboardFragment.WalletCountUpdaterInterface, HomeStructureView,
    FragmentsManager.FragmentSelectionListener,
    com.britetro.bizcrum.bottomsheet.rating.RatingBottomSheetFragment.RatingInteractionListener,
    com.britetro.bizcrum.bottomsheet.rating.RatingDetailBottomSheetFragment.Interaction {

    /**
     * The seller type (home context) whose home, qualities and searches are shown.
     */
    var sellerType: String = DEFAULT_SELLER_TYPE
    // Set by changeContext and cleared by updateBottomNavigationContext. Other screens read it
    // through isContextSwitched() to learn that the home moved to another seller type.
    private var contextSwitched = false

    /**
     * Injectable home containers loaded for this session; the home fragments insert them.
     * bottomInjectableList holds the ones that are pinned to the bottom (active orders).
     */
    val injectableList: ArrayList<HomeContainer> = ArrayList()
    // Filled by onGetInjectedContainerList with the containers whose injectPosition is negative,
    // and emptied when NDR feedback succeeds.
    val bottomInjectableList: ArrayList<HomeContainer> = ArrayList()

    /**
     * The last list or product page that set itself; the collection sheet's removal tells the page
     * that is shown instead, which this may no longer be.
     */
    @JvmField
    var variantListener: VariantUnFavouriteListener? = null

    // Comes from the launch intent's parcelable extra keyed by UpdateInfo's simple class name.
    // Each home open offers it to the current screen as a banner until destroyUpdateInfo clears
    // it.
    private var updateInfo: UpdateInfo? = null
    private var toolbar: Toolbar? = null
    private var bottomNavigation: BottomNavigationView? = null
    // The options last passed to updateToolbar. The toolbar actions use its title as their source,
    // and refreshBottomNavigation reads its bottom bar flag.
    private var toolbarOptions: ToolbarOptionBuilder? = null
    // True only while selectTab sets the selected item in code, so the item-selected listener does
    // not open the tab a second time for a screen that is already shown.
    private var selectingTabInCode = false
    // the shop is sent to Verification once; later loads of the order list leave the list shown
    private var verificationShown = false
    // The back stack count seen at the last change. The listener compares against it to tell a pop
    // from a push; for example, 3 going to 2 is a pop.
    private var backStackSize = 0
    // A main-looper handler for the delayed navigation after launch (PUSH_DELAY) and for work that
    // must run after pending fragment transactions.
    private val handler = Handler(Looper.getMainLooper())

    override fun getActivity(): BaseActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_home)
        // The display size is read into the companion fields before any fragment is created, so
        // the start tab's lists size their cards from the current screen. Every onCreate,
        // including one after a configuration change, overwrites the values.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        SCREEN_WIDTH_IN_PX = metrics.widthPixels.toFloat()
        SCREEN_HEIGHT_IN_PX = metrics.heightPixels.toFloat()

        // Analytics screen tag: the M_SOURCE extra of the launching intent, or this class's simple
        // name when the extra is absent.
        screenTag = intent.getStringExtra("M_SOURCE") ?: TAG
        // The chat service starts only for a user whose profile carries chat info; guests and
        // users without chat skip it.
        if (BUser.currentUser?.chatInfo != null) XmppService.start(this)
        containerViewGroup = findViewById(R.id.container)
        toolbar = findViewById(R.id.toolbar)
        toolbar?.setOnMenuItemClickListener { onToolbarAction(it.itemId) }
        // Seeded with the current count because a recreated activity may already hold restored
        // entries, and the first change must not be mistaken for a pop.
        backStackSize = supportFragmentManager.backStackEntryCount
        supportFragmentManager.addOnBackStackChangedListener {
            // a pop: the screen on top again sets its own toolbar
            val size = supportFragmentManager.backStackEntryCount
            // Only on a pop: a pushed screen sets its own toolbar, but the screen uncovered by a
            // pop must re-apply its own toolbar, or the popped screen's title and actions stay.
            if (size < backStackSize) (currentFragment as? ManualResumable)?.updateToolbar()
            backStackSize = size
            // Every back stack change re-evaluates whether the bottom bar shows, because the
            // screen on top decides it.
            refreshBottomNavigation()
        }
        bottomNavigation = findViewById(R.id.bottomNavigation)
        // The config is applied before the listener is attached, so hiding or renaming items here
        // triggers no navigation. Its result is the tab chosen by the lowest order.
        val startTab = applyBottomBarConfig()
        bottomNavigation?.setOnItemSelectedListener { item ->
            if (!selectingTabInCode) openTab(item.itemId)
            // Returning true keeps the tapped item shown as selected, also when selectingTabInCode
            // suppressed the navigation.
            true
        }
        // A seller type chosen earlier (changeContext stores it in SelectedSuperCategory) outlives
        // a recreation of the activity. Without one, the default stays.
        sellerType = SelectedSuperCategory.instance?.tempSeller ?: sellerType
        updateInfo = intent.getParcelableExtra(UpdateInfo::class.java.simpleName)

        // Runs only on a fresh start. After recreation the fragment manager restores the screens,
        // and the one-time loads and launch payloads below must not run again.
        if (savedInstanceState == null) {
            // The tab is marked first, with the listener suppressed, so the bar reflects the start
            // tab even when the home has to wait for its header entities.
            selectTab(startTab)
            // The home builds its header rail from the saved header entities: without them it opens once they come.
            if (sharedViewModel.getDynamicHomePageHeaders(sellerType) != null) openTab(startTab)
            // Injectable containers, header entities, truck count and the rating prompt are
            // requested in parallel. Each result arrives later through its own callback.
            loadInjectableContainers()
            requestHeaderEntities()
            syncTruckCount()
            checkRecentOrderForRating()
            // Payloads of the launching intent are handled here once; onNewIntent handles those of
            // later intents.
            handleLaunchIntent(intent)
            // a logged-in user: the device's push token and the favourites sync account
            PushSubscribe.instance?.subscribeForPush(true, PUSH_DELAY)
            AccountHelper.createOrGetSyncAccount(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent() calls see the new intent, whose extras
        // handleLaunchIntent then consumes and strips.
        setIntent(intent)
        handleLaunchIntent(intent)
    }

    /**
     * Push, CleverTap, deep link and Branch payloads handed on by the splash screen, the push
     * notification and the web view; the home is opened first, so these screens stack on it.
     */
    private fun handleLaunchIntent(intent: Intent?) {
        if (intent == null) return
        val source = intent.getStringExtra("M_SOURCE")
        // A reloadRequired flag makes the current screen reload when it next resumes. Only a
        // BaseFragment carries that flag.
        if (intent.getBooleanExtra("reloadRequired", false)) {
            (currentFragment as? BaseFragment)?.isReloadRequired = true
        }
        // A broken push payload is logged and does not stop the other payload sources below from
        // being handled.
        try {
            val pushHandler = PushNotificationHandler(this)
            if (pushHandler.isValidPushData(intent)) {
                pushHandler.checkHasNavigatedFromPushNotification(intent, PUSH_DELAY)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString(), e)
        }
        // The notification bundle is converted to a BaseItem. A conversion that throws or yields
        // null is dropped silently.
        intent.getBundleExtra("KEY_NOTIF_BUNDLE_DATA")?.let { bundle ->
            runCatching { BaseItem.toBaseItem(bundle) }.getOrNull()?.let { openDelayed(source, it) }
        }
        if (intent.getBooleanExtra("fromCleverTap", false)) {
            runCatching { BaseItem.toBaseItem(intent.getStringExtra("payload")) }.getOrNull()
                ?.let { openDelayed(source, it) }
        }
        // A custom deep link is ignored when branchData is present, so the Branch payload below is
        // the only link opened from that intent.
        intent.getStringExtra("custom_deep_link")?.takeUnless { intent.hasExtra("branchData") }?.let { link ->
            BaseItem.fromCustomUri(Uri.parse(link))?.let { openDelayed("deep-link", it) }
        }
        // Without branchData in the intent, the deferred Branch data stored earlier by
        // DeferredDeeplinkHandler is used.
        val branchData = intent.getStringExtra("branchData") ?: DeferredDeeplinkHandler.getBranchData(this)
        if (Methods.valid(branchData)) {
            // The stored deferred data is reset before parsing, so it opens at most once, even if
            // parsing fails.
            DeferredDeeplinkHandler.resetBranchData(this)
            runCatching { Gson().fromJson(branchData, ShareBean::class.java) }.getOrNull()
                ?.let { bean -> handler.postDelayed({ processBranchAction(bean, true, null) }, PUSH_DELAY) }
        }
        if (intent.hasExtra("branch")) {
            // A Branch Uri from the extra, or else the intent's data, is resolved through
            // BranchListenerActivity. Its answer returns in onActivityResult.
            onFoundBranchUriInWebView(intent.getParcelableExtra<Uri>("branch") ?: intent.data)
        }
        // The handled extras are removed, so handling the same intent again cannot replay these
        // screens.
        intent.removeExtra("KEY_NOTIF_ACTION")
        intent.removeExtra("KEY_NOTIF_BUNDLE_DATA")
        intent.removeExtra("fromCleverTap")
        intent.removeExtra("custom_deep_link")
        intent.removeExtra("branchData")
        intent.removeExtra("branch")
    }

    private fun openDelayed(source: String?, item: BaseItem) {
        // Opens after PUSH_DELAY (600 ms) so the screen lands on top of the home opened at start.
        // It is skipped if the activity is finishing by then.
        handler.postDelayed({ if (!isFinishing) openItem(source, item, null) }, PUSH_DELAY)
    }

    // region bottom navigation and home
    /**
     * The user's bottom bar config (ids 1 home, 2 categories, 3 orders, 4 account, 5 truck) names
     * and hides the tabs; returns the tab to start on, the first enabled one by order.
     */
    private fun applyBottomBarConfig(): Int {
        // Without a bottom bar there is nothing to configure, and the home is the start tab.
        val menu = bottomNavigation?.menu ?: return R.id.navigation_home
        var startTab = R.id.navigation_home
        // Entries without an order rank last, and a tie keeps the entry met first because the
        // comparison is strict. Example: home with order 0 disabled and categories with order 1
        // enabled start on categories.
        var startOrder = Int.MAX_VALUE
        sharedViewModel.getBottomBarList()?.forEach { element ->
            val itemId = when (element.id) {
                1 -> R.id.navigation_home
                2 -> R.id.navigation_categories
                3 -> R.id.navigation_orders
                4 -> R.id.navigation_account
                5 -> R.id.navigation_truck
                else -> return@forEach
            }
            menu.findItem(itemId)?.let { item ->
                if (Methods.valid(element.title)) item.title = element.title
                // A missing enabled value counts as enabled, as it does in the start tab choice
                // below.
                item.isVisible = element.enabled != false
            }
            val order = element.order ?: Int.MAX_VALUE
            if (element.enabled != false && order < startOrder) {
                startOrder = order
                startTab = itemId
            }
        }
        return startTab
    }

    private fun openTab(itemId: Int) {
        // each tab opens on an empty back stack, as the home does (a screen left there hides the tab's own)
        myFragmentsManager?.clearStack()
        // An unknown item id leaves the stack cleared and opens nothing.
        when (itemId) {
            R.id.navigation_home -> openHome()
            R.id.navigation_categories -> myFragmentsManager?.openCategoriesFragment(
                true, false, TAB_SOURCE, this, null, false, System.currentTimeMillis(), null
            )
            R.id.navigation_orders -> myFragmentsManager?.openMyOrdersFragment(true, false, TAB_SOURCE, 0, null, this)
            R.id.navigation_truck -> myFragmentsManager?.openTruckFragment(this, true, false, ExtraParams(source = TAB_SOURCE))
            R.id.navigation_account -> myFragmentsManager?.openMyAccountFragment(true, false, this)
        }
    }

    /**
     * The dynamic home of the current seller type.
     */
    private fun openHome() {
        // a home left shown under a tab screen is hidden first, so showing it sets its own toolbar again (onHiddenChanged)
        supportFragmentManager.findFragmentByTag(DynamicHomeFragmentV2::class.java.simpleName + "_" + sellerType)
            ?.takeIf { !it.isHidden }?.let { supportFragmentManager.beginTransaction().hide(it).commitNowAllowingStateLoss() }
        // Opens the home of the current sellerType. The hide above looks the home up by the tag
        // made of the class name, "_" and that seller type.
        myFragmentsManager?.openDynamicHomeFragment(true, false, sellerType, this)
        // A pending update banner is offered again on every home open.
        updateUpdateBanner()
    }

    /**
     * Keeps the bottom tab in step with the screen that became visible.
     */
    override fun onFragmentVisible(fragmentTag: String) {
        // Tags are matched by prefix because they carry suffixes, such as the seller type on the
        // home ("DynamicHomeFragmentV2_BRAND" selects the home tab). The dashboard's tag
        // HOME_DASHBOARD is matched exactly.
        val itemId = when {
            fragmentTag.startsWith(DynamicHomeFragmentV2::class.java.simpleName) || fragmentTag == HOME_DASHBOARD ->
                R.id.navigation_home
            fragmentTag.startsWith(CategoriesFragmentV2::class.java.simpleName) -> R.id.navigation_categories
            fragmentTag.startsWith("OrderMasterFragment") -> R.id.navigation_orders
            fragmentTag.startsWith(TruckFragment::class.java.simpleName) -> R.id.navigation_truck
            fragmentTag.startsWith(AccountFragment::class.java.simpleName) -> R.id.navigation_account
            else -> return
        }
        // Any other tag returns above and leaves the selection as it was, so a pushed detail
        // screen keeps the tab it came from.
        selectTab(itemId)
    }

    private fun selectTab(itemId: Int) {
        val nav = bottomNavigation ?: return
        // An already selected item is not set again, which avoids a reselect callback.
        if (nav.selectedItemId == itemId) return
        selectingTabInCode = true
        // The flag stays true only for the duration of this assignment; the listener reads it
        // synchronously.
        nav.selectedItemId = itemId
        selectingTabInCode = false
    }

    fun updateBottomNavigationContext() {
        // The config is re-applied for the new context, but its start tab is ignored: after a
        // switch the home tab is selected.
        applyBottomBarConfig()
        selectTab(R.id.navigation_home)
        contextSwitched = false
    }

    fun isContextSwitched(): Boolean = contextSwitched

    /**
     * Moves the home to another seller type (search "switch context").
     */
    fun changeContext(sellerType: String, superCategoryId: Long) {
        this.sellerType = sellerType
        SelectedSuperCategory.instance?.let {
            // The choice is also stored in SelectedSuperCategory, from which onCreate restores it
            // after recreation.
            it.tempSeller = sellerType
            it.tempCategoryId = superCategoryId
        }
        // Stays true until updateBottomNavigationContext clears it, so screens can ask whether the
        // home changed context.
        contextSwitched = true
        myFragmentsManager?.openDynamicHomeFragment(true, false, sellerType, this)
    }

    /**
     * Colour resource of the current seller type's theme.
     */
    fun getThemeColorCode(isToolbar: Boolean, isLight: Boolean): Int {
        // The result depends only on the two flags: a light theme or a non-toolbar use gives
        // white, and (isToolbar = true, isLight = false) gives colorPrimary.
        return if (isLight || !isToolbar) R.color.white else R.color.colorPrimary
    }

    fun changeToolBarColor(colorRes: Int) {
        toolbar?.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, colorRes))
    }

    private fun updateUpdateBanner() {
        val info = updateInfo ?: return
        // Posted to the main queue so it runs after work already queued there, such as a fragment
        // transaction just committed, and reaches the screen that is then current.
        handler.post {
            (currentFragment as? com.britetro.bizcrum.interfaces.UpdateBannerUiHandler)?.showBannerOnUpdateAvailable(info)
        }
    }

    override fun destroyUpdateInfo() {
        // Later home opens then show no banner until a new intent brings one.
        updateInfo = null
    }
    // endregion

    // region toolbar
    override fun updateToolbar(toolbarOptionBuilder: ToolbarOptionBuilder?) {
        // A null builder means default options. An empty builder still shows what its defaults
        // say.
        val options = toolbarOptionBuilder ?: ToolbarOptionBuilder()
        // Stored before the toolbar null check, so the toolbar actions and refreshBottomNavigation
        // still see the latest options.
        toolbarOptions = options
        val toolbar = toolbar ?: return
        toolbar.visibility = if (options.getShowToolbar()) View.VISIBLE else View.GONE
        toolbar.title = options.title
        toolbar.subtitle = options.subtitle
        val color = options.toolbarColor
        // A colour code that fails Methods.isValidColorCode falls back to white instead of letting
        // Color.parseColor throw.
        toolbar.setBackgroundColor(if (Methods.isValidColorCode(color)) Color.parseColor(color) else Color.WHITE)
        // Title, subtitle and action icons share one colour: white on a light theme, black
        // otherwise.
        val textColor = if (options.isLightTheme) Color.WHITE else Color.BLACK
        toolbar.setTitleTextColor(textColor)
        toolbar.setSubtitleTextColor(textColor)
        val menu = toolbar.menu
        // The menu is rebuilt each time, so actions of the previous screen never remain.
        menu.clear()
        // Actions are added in this fixed order, which is their order on the toolbar.
        if (options.isShowSearch()) addAction(menu, ACTION_SEARCH, "Search", android.R.drawable.ic_menu_search, textColor)
        if (options.isShowWishList()) addAction(menu, ACTION_WISHLIST, "Wishlist", R.drawable._favourite_off, textColor)
        if (options.isShowShare()) addAction(menu, ACTION_SHARE, "Share", android.R.drawable.ic_menu_share, textColor)
        if (options.isShowCall()) addAction(menu, ACTION_CALL, "Call", android.R.drawable.ic_menu_call, textColor)
        if (options.isShowTruck()) addAction(menu, ACTION_TRUCK, "Truck", R.drawable.ic_truck_icon, textColor)
        if (options.isShowCreateCollection) addAction(menu, ACTION_CREATE_COLLECTION, "Create", android.R.drawable.ic_menu_add, textColor)
        if (options.isShowEditIcon()) addAction(menu, ACTION_EDIT, "Edit", android.R.drawable.ic_menu_edit, textColor)
        // Posted so the bottom bar check runs after the pending transaction has made the new
        // screen current.
        handler.post { refreshBottomNavigation() }
    }

    /**
     * The tab screens always show the bottom bar; other screens show it when their toolbar options
     * ask for it.
     */
    private fun refreshBottomNavigation() {
        val current = currentFragment
        // The orders screen is recognised by its tag "OrderMasterFragment" rather than by its
        // type.
        val tabScreen = current is DynamicHomeFragmentV2 || current is HomeDashboardFragment ||
                current is CategoriesFragmentV2 || current is AccountFragment || current?.tag == "OrderMasterFragment"
        // Outside the tab screens the bar shows only when the last toolbar options ask for it.
        // Before any options exist, it is hidden.
        val show = tabScreen || toolbarOptions?.isShowBottomNavigation() == true
        bottomNavigation?.visibility = if (show) View.VISIBLE else View.GONE
    }

    @Deprecated("")
    override fun updateToolbar(
        title: String?, subTitle: String?, isHome: Boolean, showCall: Boolean, showSearch: Boolean,
        showTruck: Boolean, toolbarColor: String?
    ) {
        // isHome maps to showing the bottom bar. The old signature has no share, wishlist or edit
        // flags, so those actions stay off.
        updateToolbar(
            ToolbarOptionBuilder().setTitle(title).setSubtitle(subTitle).setShowCall(showCall)
                .setShowSearch(showSearch).setShowTruck(showTruck).setToolbarColor(toolbarColor)
                .setShowBottomNavigation(isHome)
        )
    }

    /** An icon in the title's colour, named by its title (content description), so the title keeps its room. */
    private fun addAction(menu: Menu, id: Int, title: String, icon: Int, tint: Int) {
        val item = menu.add(Menu.NONE, id, Menu.NONE, title).setIcon(icon)
        // The icon is tinted with the title colour so it stays visible on both light and dark
        // toolbars.
        MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(tint))
        // SHOW_AS_ACTION_ALWAYS keeps every action as an icon and never in an overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    private fun onToolbarAction(id: Int): Boolean {
        when (id) {
            // Search from the brand home opens the brand search. Any other screen opens the
            // dictionary search, with the toolbar title as source and no query.
            ACTION_SEARCH -> if (currentFragment is BrandHomeFragment) {
                myFragmentsManager?.openBrandSearchFragment(true, false, ExtraParams(source = toolbarOptions?.title), null)
            } else navigateToSearch(toolbarOptions?.title, null as String?)
            ACTION_WISHLIST -> navigateToMyFavourites(toolbarOptions?.title, 0L)
            ACTION_SHARE -> openSharePopup()
            ACTION_CALL -> openSupportBottomSheet()
            ACTION_TRUCK -> myFragmentsManager?.openTruckFragment(this, true, false, ExtraParams(source = toolbarOptions?.title))
            ACTION_CREATE_COLLECTION -> navigateToCreateCollection()
            ACTION_EDIT -> openEditCollectionPage()
            else -> return false
        }
        return true
    }
    // endregion

    // region links: onItemTap
    /**
     * Items come as (source, item), (item), (extraParams, item) or (source, item, sellerInfo); an
     * array inside is taken apart.
     */
    override fun onItemTap(vararg baseItems: Any?) {
        // Parsing rules: the first String seen before any item becomes the source, any ExtraParams
        // is kept (the last one wins), and the first other value becomes the item. Example:
        // (extra, "banner", item) gives source "banner", extra and item. A String met after the
        // source, while no item is set, becomes the item and is then logged as an unknown tap.
        var source: String? = null
        var extraParams: ExtraParams? = null
        var item: Any? = null
        // Arrays are flattened one level with their nulls dropped, so an Array passed whole
        // through a vararg still parses. A top-level null leaves the item unset.
        baseItems.flatMap { if (it is Array<*>) it.filterNotNull() else listOf(it) }.forEach {
            when {
                it is String && item == null && source == null -> source = it
                it is ExtraParams -> extraParams = it
                item == null -> item = it
            }
        }
        // All parsed taps end in openItem, which chooses by the item's runtime type.
        openItem(source, item, extraParams)
    }

    override fun onViewAllTap(vararg items: Any?) {
        // "View all" taps take the same parsing and dispatch as item taps.
        onItemTap(*items)
    }

    override fun onItemClick(source: String?, item: BaseItem?) {
        openItem(source, item, null)
    }

    @Subscribe
    fun onGenericEvent(event: GenericEvent?) {
        val item = event?.tag
        // Events that arrive while hasResumed() is false are ignored, so bus traffic in the
        // background does not navigate.
        if (item is BaseItem && hasResumed()) openItem(event.getSource(), item, null)
    }

    private fun openItem(source: String?, item: Any?, extra: ExtraParams?) {
        // The branches are tried in order. A HomeContainer is converted to its BaseItem, and
        // ProductDetails opens by its id with the given extras.
        when (item) {
            is ViewCollection -> navigateToViewCollectionInfo(item)
            is BaseItem -> openTarget(source, item, extra)
            is HomeContainer -> openTarget(source, item.toBaseItem(), extra)
            is ProductDetails -> navigateToProductDetails(extra, item.id, 0)
            null -> Log.e(TAG, "Nothing to open from $source")
            else -> Log.e(TAG, "Unknown tap from $source: ${item.javaClass.simpleName}")
        }
    }

    private fun extraFor(source: String?, item: BaseItem, extra: ExtraParams?): ExtraParams {
        // A caller's ExtraParams is filled in place. Only the unset fields take values from the
        // source and the item, so values the caller set win.
        val params = extra ?: ExtraParams()
        if (params.source == null) params.source = source
        // a saved search carries its phrase, not a title
        if (params.title == null) params.title = item.title ?: (item as? SearchItem)?.phrase
        if (params.subTitle == null) params.subTitle = item.subTitle
        if (params.imageUrl == null) params.imageUrl = item.imageUrl
        // The seller type comes from the item, else from this activity's current sellerType.
        if (params.sellerType == null) params.sellerType = item.sellerType ?: sellerType
        if (params.internalUtm == null) params.internalUtm = item.getInternalUtm()
        if (params.ctrInfo == null) params.ctrInfo = item.ctrInfo
        return params
    }

    private fun <T> requestOf(item: BaseItem, type: Class<T>): T? {
        // An item without targetRequest JSON yields null, and callers then fall back to a default
        // request.
        val json: JsonElement = item.targetRequest ?: return null
        return try {
            // A JSON shape that does not fit the type throws and is logged, giving null, so a
            // malformed request never stops navigation.
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            null
        }
    }

    /**
     * Turns a link (BaseItem.target) into its screen.
     */
    private fun openTarget(source: String?, item: BaseItem, extra: ExtraParams?) {
        // A guest who taps a login-restricted item only gets the login screen; the target does not
        // open.
        if (item.loginRestricted && !BUser.hasLoggedIn()) {
            takeToLogin(source)
            return
        }
        // Without a fragments manager no screen opens. This return comes before extraFor, so the
        // extras stay unfilled.
        val fm = myFragmentsManager ?: return
        val params = extraFor(source, item, extra)
        // An explicit target wins. Without one, a variant opens its product details, a seller
        // opens its shop, and any other item falls to the logged else branch below.
        val target = item.target ?: when (item) {
            is SkVariant -> BaseItem.TARGET_TYPE_PRODUCT_DETAILS
            is SkSeller -> BaseItem.TARGET_TYPE_SELLER_SHOP
            else -> null
        }
        // Targets are compared by value in a when. Several constants can share one screen, and an
        // unmatched target is only logged.
        when (target) {
            BaseItem.TARGET_TYPE_PRODUCT_LISTING ->
                fm.openProductListFragment(true, false, params, requestOf(item, ProductListRequest::class.java) ?: ProductListRequest(), null)
            BaseItem.TARGET_TYPE_INFINITE_PLP_FOR_DARKSTORE, BaseItem.TARGET_TYPE_INFINITE_ENTITY_PLP_FOR_DARKSTORE ->
                fm.openInfiniteHybridProductListFragment(true, false, params, requestOf(item, ProductListRequest::class.java) ?: ProductListRequest(), null)
            BaseItem.TARGET_TYPE_ENTITY_HOME, BaseItem.TARGET_TYPE_DYNAMIC_ENTITY_HOME ->
                fm.openEntityHomeFragment(true, false, params, item, entityRequestOf(item), source)
            BaseItem.TARGET_TYPE_HYBRID_ENTITY_HOME -> {
                // a catalog's page is its product list (loadCatalogStructure); brands and factories keep their entity home
                val catalog = requestOf(item, ProductListRequest::class.java)?.takeIf { it.getEntityType() == "CATALOG" }
                // The catalog page is shown as a plain fragment with the parsed catalog request
                // instead of an entity home.
                if (catalog != null) fm.showFragment(
                    EntityProductListFragment.newInstance(params, catalog), EntityProductListFragment::class.java.simpleName, true, false
                )
                else fm.openBrandFactoryEntityHomeFragment(true, false, params, item, entityRequestOf(item), source)
            }
            BaseItem.TARGET_TYPE_BRAND_SHOP ->
                fm.openBrandShopFragment(true, false, params, item, requestOf(item, ProductListRequest::class.java) ?: ProductListRequest())
            BaseItem.TARGET_TYPE_SELLER_SHOP ->
                fm.openSellerShopFragment(true, false, params, item, requestOf(item, ProductListRequest::class.java) ?: ProductListRequest())
            BaseItem.TARGET_TYPE_BUY_AGAIN_SELLER_SHOP ->
                fm.openReBuySellerShopFragment(true, false, params, item, requestOf(item, ProductListRequest::class.java) ?: ProductListRequest())
            // Delay 0L opens immediately through later().
            BaseItem.TARGET_TYPE_BUY_AGAIN_SELLER_LIST, BaseItem.SM_BUY_AGAIN -> navigateToBuyAgainList(source, 0L)
            BaseItem.TARGET_TYPE_BRAND_LISTING ->
                fm.openBrandHomeFragment(true, false, source, 0, requestOf(item, BrandHomeRequest::class.java) ?: BrandHomeRequest())
            BaseItem.TARGET_TYPE_FILTERED_BRAND_LISTING ->
                fm.openFilteredBrandListingFragment(true, false, params, source, 0, requestOf(item, FilteredBrandListRequest::class.java) ?: FilteredBrandListRequest(query = null))
            BaseItem.TARGET_TYPE_SELLER_LISTING ->
                fm.openSellerListFragment(true, false, params, requestOf(item, SellerListRequest::class.java) ?: SellerListRequest())
            // The category screen gets a single Category built from the item's id (as text) and
            // its title.
            BaseItem.TARGET_TYPE_CATEGORIES ->
                fm.openCategoryFragment(true, false, params, source, arrayListOf(Category(true, item.id.toString(), item.title)))
            BaseItem.TARGET_TYPE_ALL_CATEGORIES -> fm.openCategoriesFragment(
                true, false, source, this, null, false, System.currentTimeMillis(), null
            )
            BaseItem.TARGET_TYPE_DS_CATEGORY -> fm.openDsCategoryFragment(true, false, params)
            BaseItem.TARGET_TYPE_PRODUCT_DETAILS -> navigateToProductDetails(params, item.id, 0)
            BaseItem.TARGET_TYPE_PRODUCT_REELS, BaseItem.TARGET_TYPE_BOTTOM_PLAY -> fm.openProductVideosMasterFragment(item.title)
            BaseItem.TARGET_TYPE_SERIES_UPSERT, BaseItem.SM_MY_SERIES -> fm.openProductQualitiesMasterFragment()
            BaseItem.TARGET_TYPE_SEARCH_PAGE -> navigateToSearch(source, item.targetContent)
            BaseItem.TARGET_TYPE_MY_TRUCK, BaseItem.TARGET_TYPE_MYTRUCK -> fm.openTruckFragment(this, true, false, params)
            BaseItem.TARGET_TYPE_MY_ORDERS, BaseItem.SM_MY_ORDERS -> navigateToMyOrders(source, 0L, null)
            BaseItem.TARGET_TYPE_ORDER_DETAILS -> {
                // The order id inside the target request wins over the item's own id.
                val orderId = requestOf(item, OrderDetailsRequest::class.java)?.orderId ?: item.id
                fm.openOrderDetailsFragment(true, false, source, orderId, 0, false, false)
            }
            BaseItem.TARGET_TYPE_TRACK_CONSIGNMENTS, BaseItem.SM_TRACKING -> navigateToTracking(source, 0L, 0)
            BaseItem.TARGET_TYPE_RETURNS_AND_REFUNDS, BaseItem.SM_RETURNS_REFUND -> navigateToReturnsAndRefunds(source, 0L)
            BaseItem.TARGET_TYPE_DOC_VERIFICATION, BaseItem.TARGET_TYPE_VERIFICATION -> navigateToVerification(source, 0L, 0)
            BaseItem.TARGET_TYPE_GST_VERIFICATION -> navigateToVerification(source, 0L, 1)
            BaseItem.TARGET_TYPE_BANK_DETAILS -> navigateToVerification(source, 0L, 2)
            BaseItem.TARGET_WALLET_HOME -> fm.openWalletFragment(true, false, this, source)
            BaseItem.TARGET_TYPE_WALLET_LEDGER -> fm.openWalletLedgerFragment(true, false, this, true)
            // The transaction id is the targetObjectId parsed as an Int, or 0 when it is missing
            // or not numeric.
            BaseItem.TARGET_TYPE_WALLET_TRANSACTION_DETAIL -> fm.openWalletTransactionFragment(item.targetObjectId?.toIntOrNull() ?: 0, true, false)
            // Without a parsable OrderListRequest nothing opens for this target.
            BaseItem.TARGET_TYPE_WALLET_ORDERS_LIST -> requestOf(item, OrderListRequest::class.java)?.let {
                fm.openWalletUsedInOrderFragment(it, true, false, true, item.title ?: "", 0)
            }
            BaseItem.TARGET_TYPE_COUPON_LIST, BaseItem.SM_MY_COUPONS -> fm.openCouponFragment(true, false, item.targetContent)
            BaseItem.TARGET_TYPE_WEB_VIEW, BaseItem.TARGET_SERIES_WEBVIEW, BaseItem.SM_W_WE_OFFER, BaseItem.SM_BIJNIS_SCHOOL ->
                takeToWebView(source, item.title, webUrlOf(item), params, false, false)
            BaseItem.TARGET_TYPE_BOTTOM_SHEET_WEB_VIEW -> takeToBottomSheetWebView(source, item.title, webUrlOf(item), params, false, false)
            // Browser and intent URLs leave the app through ACTION_VIEW. Without a handling app, a
            // toast is shown.
            BaseItem.TARGET_TYPE_BROWSER, BaseItem.TARGET_TYPE_INTENT_URL -> openExternal(item.targetContent)
            BaseItem.TARGET_TYPE_CONNECT_TO_EXPERT -> fm.openConnectToExpertFragment(true, false, item.title, params)
            BaseItem.TARGET_TYPE_CHAT_TO_EXPERT -> {
                // A conversation in the target request opens that chat room; otherwise the user
                // lands on the expert contact screen.
                val conversation = requestOf(item, Conversation::class.java)
                if (conversation != null) {
                    // The chat login is requested before the room opens, and it completes
                    // asynchronously.
                    logInChat()
                    fm.openChatFragment(true, false, conversation)
                } else fm.openConnectToExpertFragment(true, false, item.title, params)
            }
            BaseItem.TARGET_TYPE_SHOWCASE_ENTITIES, BaseItem.SM_YOUR_PREF -> takeToEntitiesSelection(0L)
            BaseItem.TARGET_TYPE_PROFILE -> navigateToProfile(params)
            BaseItem.TARGET_TYPE_MY_ACCOUNT -> fm.openMyAccountFragment(true, false, this)
            BaseItem.TARGET_TYPE_HOME -> openHome()
            BaseItem.TARGET_TYPE_DASHBOARD -> {
                // the dashboard opens over the home alone, as the first time: the back stack and an earlier dashboard go
                openHome()
                // Executing the home's transaction now puts it in place before the dashboard is
                // added over it.
                supportFragmentManager.executePendingTransactions()
                fm.openHomeDashboardFragment(HOME_DASHBOARD)
                // The dashboard belongs to the home tab, so the bar is set to it without
                // triggering navigation.
                selectTab(R.id.navigation_home)
            }
            BaseItem.TARGET_TYPE_REGISTER, BaseItem.TARGET_TYPE_LOGIN -> takeToLogin(source)
            BaseItem.TARGET_TYPE_COLLECTION_PAGE -> {
                // The collection id is the targetContent, or else the item's _id.
                params.collectionId = item.targetContent ?: item._id
                fm.openViewUserCollectionsPageFragment(true, false, params)
            }
            BaseItem.TARGET_TYPE_VIEW_COLLECTIONS -> navigateToViewCollections()
            BaseItem.SM_MY_FAVOURITES -> navigateToMyFavourites(source, 0L)
            BaseItem.TARGET_TYPE_PRODUCT_SAMPLING, BaseItem.SM_SAMPLING -> navigateToProductSamplingFragment(item.id.toInt())
            BaseItem.TARGET_TYPE_PRODUCT_SAMPLING_DETAIL -> fm.openProductSamplingDetailsFragment(true, false, item.id.toInt(), true)
            BaseItem.TARGET_TYPE_LANGUAGE_SELECTION, BaseItem.SM_LANGUAGE -> openBottomLanguageChangeSheet(source, 0)
            BaseItem.TARGET_TYPE_POPUP_PLAYER -> playVideoInDialog(item, null)
            BaseItem.TARGET_TYPE_RATING_DETAILS -> startActivity(
                Intent(this, GetRatingActivityV3::class.java).putExtra("isFromDynamicHomeActivity", true)
                    .putExtra("M_SOURCE", source)
            )
            BaseItem.TARGET_TYPE_PRICE_LOCKED_BOTTOM_SHEET, BaseItem.TARGET_TYPE_PRICE_UNLOCK_REQUESTED_BOTTOM_SHEET,
            BaseItem.TARGET_TYPE_UNLOCK_CATEGORY_PRICE_RANGE ->
                UnlockPriceCategoryBottomSheet.newInstance(item, item.pdVariantId, item.priceRangeId, item.priceRangeText)
                    .show(supportFragmentManager, UnlockPriceCategoryBottomSheet::class.java.simpleName)
            // Both update targets open this app's own store page (openStorePage with packageName).
            BaseItem.TARGET_TYPE_TRIGGER_FORCE_APP_UPDATE, BaseItem.TARGET_TYPE_TRIGGER_FLEXIBLE_APP_UPDATE -> openStorePage(packageName)
            BaseItem.TARGET_TYPE_SELECT_ZIP_CODE ->
                com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet(sharedViewModel).apply {
                    // the home under it shows the new delivery location
                    setListener(supportFragmentManager.fragments.filterIsInstance<com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet.AddressSelectionBottomsheetListener>().lastOrNull())
                }.show(supportFragmentManager, "AddressSelectionBottomsheet")
            BaseItem.TARGET_TYPE_RE_ORDER -> fm.openReOrderFragment(true, false, params)
            BaseItem.TARGET_TYPE_DEEPLINK ->
                BaseItem.fromCustomUri(item.targetContent?.let { Uri.parse(it) })?.let { openTarget(source, it, extra) }
            BaseItem.TARGET_TYPE_BRANCH_IO_SHARE -> shareText(item.title, item.targetContent)
            BaseItem.SM_SUPPORT, BaseItem.SM_REQUEST_CALLBACK, BaseItem.SM_CALL_US -> openSupportBottomSheet()
            BaseItem.SM_PHONE_CALL -> callOnPhone(
                item.targetContent?.takeIf { Methods.isValidPhoneNumber(it) } ?: getString(R.string.customer_care_contact_number)
            )
            BaseItem.SM_WHATSAPP -> openWhatsApp()
            BaseItem.SM_SETTINGS -> navigateToSettings()
            BaseItem.SM_SIGN_OUT -> openSignoutDialog()
            BaseItem.SM_NOTIFICATIONS -> navigateToNotificationList(source, 0L)
            BaseItem.SM_MY_ADDRESSES -> navigateToAddressList(source, 0L, true, true)
            BaseItem.SM_SELL_ON_SK -> handleSellOnBijnis()
            BaseItem.SM_RAISE_ESCALATION -> navigateToRaiseComplaint(source)
            else -> Log.e(TAG, "No screen for target $target from $source")
        }
    }

    /**
     * A room opened straight from a card (the home's RM card, a list's RM strip) logs the user's
     * chat account (chat_info) in as the conversations screen does (ConversationsRoute), when no
     * login stands yet.
     */
    private fun logInChat() {
        // Without chat info, username or password nothing happens. The service is not even
        // started.
        val chat = BUser.currentUser?.chatInfo ?: return
        val jid = chat.username ?: return
        val password = chat.password ?: return
        XmppService.start(this)
        // The view model is scoped to this activity, so every call shares one AuthViewModel.
        val auth = ViewModelProvider(this)[AuthViewModel::class.java]
        lifecycleScope.launch {
            // first waits for the first state that is not Loading. The launch is tied to the
            // activity's lifecycleScope and is cancelled on destroy.
            val state = auth.uiState.first { it != AuthUiState.Loading }
            // Login runs only from NotSet or Idle, so a session that is already logged in, or a
            // login in progress, is not repeated.
            if (state == AuthUiState.NotSet || state == AuthUiState.Idle) auth.login(jid, password)
        }
    }

    private fun entityRequestOf(item: BaseItem): EntityHomeRequest {
        // Without a usable target request, the entity home request is built from the item's id and
        // its entityType as the page type.
        return requestOf(item, EntityHomeRequest::class.java) ?: EntityHomeRequest().apply {
            entityId = item.id
            pageType = item.entityType
        }
    }

    private fun webUrlOf(item: BaseItem): String? {
        val url = item.targetContent ?: return null
        val userId = BUser.currentUser?.objectId
        // The user's objectId is concatenated to the end of the URL when appendUserId is set and a
        // user exists. Example: a URL ending "uid=" and objectId "42" gives one ending "uid=42".
        return if (item.appendUserId && userId != null) url + userId else url
    }
    // endregion

    // region navigation called by the fragments
    override fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?) {
        // Null extras and a null request become empty defaults, so the list always opens.
        myFragmentsManager?.openProductListFragment(true, false, extraParams ?: ExtraParams(), request ?: ProductListRequest(), null)
    }

    override fun navigateToProductList(extraParams: ExtraParams?, mainCatName: String?, catList: List<BaseItem>?, selectedItem: BaseItem?) {
        val params = extraParams ?: ExtraParams()
        // The title set by the caller wins, then the selected item's title, then the main category
        // name.
        if (params.title == null) params.title = selectedItem?.title ?: mainCatName
        // The selected item's own target request wins. Otherwise a new request is filtered to the
        // selected category under mainCatId, which is 0 when absent. With no selected item the
        // request stays unfiltered.
        val request = selectedItem?.let { requestOf(it, ProductListRequest::class.java) } ?: ProductListRequest().apply {
            if (selectedItem != null) {
                addFilter(GenericFilter.buildCategoriesFilterByCategoryIds(selectedItem.mainCatId ?: 0L, selectedItem.id))
            }
        }
        myFragmentsManager?.openProductListFragment(true, false, params, request, null)
    }

    override fun navigateToBrandShop(extraParams: ExtraParams?, request: ProductListRequest?) {
        myFragmentsManager?.openBrandShopFragment(true, false, extraParams ?: ExtraParams(), null, request ?: ProductListRequest())
    }

    override fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int) {
        val params = extraParams ?: ExtraParams()
        // The product score is stored in params.position and the list index in params.index before
        // the shorter overload opens the page.
        params.position = productScore
        params.index = prodPosition
        navigateToProductDetails(params, id, prodPosition)
    }

    override fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, position: Int) {
        // Null extras become defaults. The remaining arguments are fixed as null and 0.
        myFragmentsManager?.openProductDetailsFragment(true, false, extraParams ?: ExtraParams(), id, null, 0)
    }

    override fun navigateToSearch(source: String?, query: String?) {
        // The search is scoped to the current sellerType. The query may be null, which opens an
        // empty search.
        myFragmentsManager?.openSearchDictionaryFragment(true, false, ExtraParams(source = source, sellerType = sellerType), query)
    }

    override fun navigateToSearch(source: String?, params: ExtraParams?, query: String?) {
        val extra = params ?: ExtraParams()
        // A source already in the caller's params wins over the source argument.
        if (extra.source == null) extra.source = source
        myFragmentsManager?.openSearchDictionaryFragment(true, false, extra, query)
    }

    override fun navigateToSearch(extraParams: ExtraParams?, query: String?) {
        // The source is taken from the params themselves.
        navigateToSearch(extraParams?.source, extraParams, query)
    }

    override fun onSearchVoiceButtonTap() {
        val sheet = SpeechRecognizerBottomSheetDailog()
        sheet.setSpeechRecognizerCallback(object : SpeechRecognizerBottomSheetDailog.SpeechRecognizerCallback {
            override fun onSpeechToTextReceived(text: String?) {
                // The recognised text becomes the search query, with "voice" as both source and
                // search mode.
                navigateToSearch(ExtraParams(source = "voice", searchMode = "voice", sellerType = sellerType), text)
            }
        })
        sheet.show(supportFragmentManager, SpeechRecognizerBottomSheetDailog::class.java.simpleName)
    }

    /**
     * Lays a highlight of the target view with its hint over its screen (the fragment of the data's
     * tag, so that screens opened over it cover it), else over the whole window; a tap removes it.
     */
    override fun highlightView(highlightViewData: HighlightViewData) {
        // The overlay goes on the view of the fragment with the data's tag when that view is a
        // ViewGroup. Otherwise it goes on R.id.masterView, and when neither exists no guide is
        // shown.
        val root = supportFragmentManager.findFragmentByTag(highlightViewData.fragmentTag)?.view as? ViewGroup
            ?: findViewById<ViewGroup>(R.id.masterView) ?: return
        val overlay = HighlightViewV2(this)
        // A translucent black scrim in ARGB form, with alpha 0x99, dims everything except the
        // highlighted target.
        overlay.setBackgroundColor(Color.parseColor("#99000000"))
        overlay.setOnClickListener {
            root.removeView(overlay)
            // The screens show their guide while "<source>_guide_shown" is unset.
            highlightViewData.source?.let {
                // The flag is written only when the data names a source. Without one, the guide
                // can be shown again.
                Methods.getSharedPreferences(this, packageName, MODE_PRIVATE)?.edit()?.putBoolean(it + "_guide_shown", true)?.apply()
            }
        }
        // The overlay is added full size first and then told where the target view sits and which
        // hint text to show.
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay.setHighlightPosition(
            highlightViewData.targetView, highlightViewData.hasToolbar, highlightViewData.hasStatusBar,
            highlightViewData.moveCenterPoint, 0, highlightViewData.text
        )
    }

    override fun onContinueShopping() {
        openHome()
    }

    override fun onTapContinueShopping() {
        openHome()
    }

    override fun onFragmentViewCreated() {
        updateUpdateBanner()
    }

    override fun onPageScrolled(yDirection: Int) {
        // Scrolling down (positive y) hides the bar. Any other direction re-applies the visibility
        // rules rather than forcing the bar on.
        if (yDirection > 0) bottomNavigation?.visibility = View.GONE else refreshBottomNavigation()
    }

    override fun handleAddToCollection(variant: SkVariant?, position: Int) {
        // A null variant opens no sheet.
        showCollectionSheet(variant ?: return, position, null)
    }

    override fun handleAddToCollection(
        variant: SkVariant?, position: Int,
        removeListener: AddOrCreateCollectionBottomSheet.CollectionVariantRemovedListener, collectionId: String?
    ) {
        showCollectionSheet(variant ?: return, position, removeListener)
    }

    override fun handleAddToCollection(variant: ProductDetailsV2, variantId: Long) {
        // Product details are reduced to a minimal SkVariant that carries only the id and title
        // the sheet needs.
        showCollectionSheet(SkVariant().apply { id = variantId; title = variant.title }, 0, null)
    }

    private fun showCollectionSheet(
        variant: SkVariant, position: Int,
        removeListener: AddOrCreateCollectionBottomSheet.CollectionVariantRemovedListener?
    ) {
        val sheet = AddOrCreateCollectionBottomSheet(this, variant, position)
        // The remove listener is optional: only callers that list a collection's variants pass
        // one.
        sheet.removeListener = removeListener
        sheet.listener = object : AddOrCreateCollectionBottomSheet.AddOrCreateCollectionBottomSheetListener {
            override fun onCollectionAdded(variantName: String, collection: ViewCollection, isAdded: Boolean) {
                Methods.showAddedToFavouriteBlackSnackbar(
                    isAdded, variantName, findViewById(R.id.mainParentView), 2000, // the sheet's whole message, added or removed
                    object : com.britetro.bizcrum.interfaces.AddToCollectionCallback() {
                        override fun onAddToCollectionOptionSelected() {
                            // The snackbar's action opens the collection the product went into.
                            navigateToViewCollectionInfo(collection)
                        }
                    })
            }

            override fun onUnMarkFavouriteSelected(variantId: Long, position: Int) {
                // the sheet's Remove takes the product out of the favourites on the server
                ApiClient.getApiInterface()?.removeVariantsFromFavourites(
                    VariantCollectionRequest(null, null, arrayListOf(variantId))
                )?.enqueue(object : Callback<VariantRemovalResponse> {
                    override fun onResponse(
                        call: Call<VariantRemovalResponse>,
                        response: Response<VariantRemovalResponse>
                    ) {
                        // A response without a body, such as an HTTP error, shows nothing and
                        // reloads nothing.
                        val body = response.body() ?: return
                        // The toast shows the response data, or else its message.
                        Toast.makeText(this@DynamicHomeActivity, body.data ?: body.getMessage(), Toast.LENGTH_SHORT).show()
                        // the page that is shown reloads (variantListener may be a page that is gone)
                        (supportFragmentManager.fragments.lastOrNull { it.isVisible && it is VariantUnFavouriteListener } as? VariantUnFavouriteListener)
                            ?.onVariantMarkedUnFavourite(variantId, position)
                    }

                    override fun onFailure(call: Call<VariantRemovalResponse>, t: Throwable) {
                        // A network failure only shows the exception's message. No page is
                        // reloaded.
                        Toast.makeText(this@DynamicHomeActivity, t.message, Toast.LENGTH_SHORT).show()
                    }
                })
            }

            // Taps inside the sheet go through this activity's onItemTap. The sheet's other
            // callbacks are empty here.
            override fun onItemTap(vararg baseItems: Any?) = this@DynamicHomeActivity.onItemTap(*baseItems)
            override fun onViewAllTap(vararg items: Any?) {}
            override fun onBackPressed() {}
            override fun onApiCallStart(message: String?, cancelListener: DialogInterface.OnCancelListener?) {}
            override fun onApiCallEnd() {}
            override fun reloadInfo() {}
        }
        sheet.show(supportFragmentManager, AddOrCreateCollectionBottomSheet::class.java.simpleName)
    }

    fun onWishlistChange(isFavourite: Boolean, sku: SkVariant?, animationView: View?) {
        // The collection sheet opens for both adding and removing; isFavourite and the animation
        // view are not used.
        handleAddToCollection(sku, 0)
    }

    override fun playVideoInDialog(promoInfo: BaseItem?, imageView: ImageView?) {
        val item = promoInfo ?: return
        // An item that is not already a PromoItem is converted through a Gson round trip, so the
        // fields with matching JSON names carry over.
        val promo = item as? PromoItem ?: Gson().fromJson(Gson().toJson(item), PromoItem::class.java)
        VideoPlaybackDialogFragment.newInstance(item.title, promo).show(supportFragmentManager, VideoPlaybackDialogFragment::class.java.simpleName)
    }

    override fun navigateToATTFragment(extraParams: ExtraParams?, productId: Long, variantId: Long, productScore: Double, variantTag: String?) {
        myFragmentsManager?.openATTFragment(true, false, extraParams ?: ExtraParams(), productId, variantId, productScore, variantTag)
    }

    override fun navigateToATTFragment(extraParams: ExtraParams?, productDetails: ProductDetails?, isEdit: Boolean) {
        myFragmentsManager?.openATTFragment(true, false, extraParams ?: ExtraParams(), productDetails, isEdit)
    }

    override fun navigateToTruckFragment(extraParams: ExtraParams?, productId: Long, variantId: Long, productScore: Double, variantTag: String?) {
        myFragmentsManager?.openTruckFragment(this, true, false, extraParams ?: ExtraParams())
    }

    override fun showAttBottomSheet(
        source: String?, parentIndex: Int, itemIndex: Int, isCombo: Int, variantId: Long,
        productId: Long, internalUtm: InternalUtm?, ctrInfo: CtrInfo?, setSize: SetSize?,
        attBottomSheetData: AttBottomSheetData?, productName: String?, sellerName: String?, sellerId: Long?,
        superCat: String?, mainCat: String?, skPrice: String?,
        mrp: String?, subcategory: String?, isLeather: Boolean?, isMultiColor: Boolean?,
        minLeadTime: String?, moq: String?, canonicalTitle: String?, brandName: String?
    ) {
        // Without sheet data nothing is shown.
        val data = attBottomSheetData ?: return
        val sheet = ProductItemSelectionBottomSheetFragment(
            setSize, itemIndex, isCombo, variantId, productId, internalUtm, ctrInfo,
            object : ProductItemSelectionBottomSheetFragment.AttInteractionListener {
                override fun onSubmit(selectedPair: SetSize?) {
                    // After a submit the truck count is synced, and the ATT, edit order and dark
                    // store screens hear about it with the same source.
                    EventBus.getInstance()?.post(SyncTruckEvent())
                    EventBus.getInstance()?.post(AttActionEvent(source))
                    EventBus.getInstance()?.post(EditOrderActionEvent(source))
                    EventBus.getInstance()?.post(DarkStoreActionEvent(source))
                }

                override fun showNoInternet() {
                    this@DynamicHomeActivity.showNoInternet(false, null, null)
                }

                override fun checkPriceDetail() {}

                override fun afterAddToTruckBottomSheet(isEdit: Boolean, notificationMessage: String?, viewToBeAnimated: View?) {
                    afterAddToTruck(isEdit, notificationMessage, viewToBeAnimated)
                }
            },
            data, source, productName, superCat, mainCat, sellerName, sellerId, skPrice, mrp, subcategory,
            isLeather == true, isMultiColor == true, minLeadTime, moq, sellerType, canonicalTitle, brandName, sharedViewModel
        )
        sheet.show(supportFragmentManager, ProductItemSelectionBottomSheetFragment::class.java.simpleName)
    }

    override fun afterAddToTruck(isEdit: Boolean, notificationMessage: String?) {
        afterAddToTruck(isEdit, notificationMessage, null)
    }

    override fun afterAddToTruck(isEdit: Boolean, notificationMessage: String?, viewToBeAnimated: View?) {
        // The truck is marked so it reloads when shown next. The count is synced now, and a
        // snackbar shows only for a valid message.
        markForReloading(TruckFragment::class.java.simpleName)
        EventBus.getInstance()?.post(SyncTruckEvent())
        if (Methods.valid(notificationMessage)) showSnackbar(notificationMessage, 2000, null)
    }

    override fun simulateBackPress() {
        myFragmentsManager?.popBackAfterATTAndTriggerReload()
    }

    override fun navigateToCheckout(extraParams: ExtraParams?, truckItems: ArrayList<TruckItem>?) {
        // A null item list becomes an empty list, so the checkout opens empty rather than failing.
        myFragmentsManager?.openCheckoutFragment(true, false, extraParams ?: ExtraParams(), truckItems ?: ArrayList())
    }

    override fun navigateToCheckout(title: String?, source: String?, truckItems: ArrayList<TruckItem>?, shippingTotal: String?) {
        navigateToCheckout(ExtraParams(source = source, title = title), truckItems)
    }

    override fun navigateToEditOrder(extraParams: ExtraParams?, truckItem: TruckItem?) {
        val item = truckItem ?: return
        // The edit screen needs the truck item; without one nothing opens. Its orderID names the
        // order.
        myFragmentsManager?.openEditOrderFragment(true, false, extraParams ?: ExtraParams(), item.orderID, item)
    }

    override fun onAddOrChangeAddressTap() {
        val intent = Intent(this, AddressListActivity::class.java)
        intent.putExtra("allowEdit", true)
        intent.putExtra("pageSource", toolbarOptions?.title)
        // The result returns under REQUEST_CODE_ADDRESS. On RESULT_OK, onActivityResult marks the
        // truck and checkout for reload and reloads the header entities.
        startActivityForResult(intent, REQUEST_CODE_ADDRESS)
    }

    override fun onAddressActionPerformed() {
        // After an address is added or changed, the home header entities are loaded again.
        requestHeaderEntities()
    }

    override fun showCouponAppliedToast(couponCode: String?, title: String?, subtitle: String?, couponValue: String?) {
        // Nulls are dropped before joining with spaces. Example: code "SAVE10" with a null title
        // gives "SAVE10" as the first line.
        showSnackbar(listOfNotNull(couponCode, title).joinToString(" "), listOfNotNull(subtitle, couponValue).joinToString(" "), 3000, null)
    }

    override fun onCouponViewTap() {
        myFragmentsManager?.openCouponFragment(true, false, null)
    }

    override fun onCouponApply(coupon: Coupon?) {
        // The truck and checkout are marked for reload before the coupon screen is popped, so the
        // screen beneath recalculates when shown.
        markForReloading(TruckFragment::class.java.simpleName)
        markForReloading(CheckoutFragment::class.java.simpleName)
        myFragmentsManager?.popFragment()
    }

    override fun onCouponDeepLinkApply(coupon: Coupon?) {
        markForReloading(TruckFragment::class.java.simpleName)
        // A coupon applied from a deep link has no screen to return to, so the truck opens
        // instead.
        myFragmentsManager?.openTruckFragment(this, true, false, ExtraParams(source = "coupon"))
    }

    override fun openGstDetailsDialog(data: CheckGstStatusResponse.Data?, gstDetailDialogClickListeners: GstDetailDialogClickListeners?) {
        // Without listeners no dialog opens. R.id.masterView is its anchor.
        val listeners = gstDetailDialogClickListeners ?: return
        Methods.openGstDetailsDialog(this, data, findViewById(R.id.masterView), layoutInflater, listeners)
    }

    /**
     * Places the order that the truck or checkout screen filled in, then shows the order success
     * screen.
     */
    override fun onPlaceOrder(paymentOption: CheckoutResponse.Payload.PaymentOption?, checkoutRequest: CheckoutRequest?) {
        val request = checkoutRequest ?: return
        // Online payments take the gateway path in payOnline and never call placeOrderV6 directly.
        if (request.isOnlinePay) {
            payOnline(paymentOption, request)
            return
        }
        // Without an API client the method returns before any progress dialog appears.
        val call = ApiClient.getApiInterface()?.placeOrderV6(request) ?: return
        showProgress(getString(R.string.app_please_wait), false, null)
        call.enqueue(object : Callback<PlaceOrderResponse> {
            override fun onResponse(call: Call<PlaceOrderResponse>, response: Response<PlaceOrderResponse>) {
                dismissProgress()
                val body = response.body()
                // Only status 1 with a payload counts as placed. Anything else shows the server's
                // message under a generic error title.
                if (body == null || body.status != 1 || body.payload == null) {
                    showStandardAlert(getString(R.string.app_some_error), body?.message)
                    return
                }
                // The request's payment mode wins over the chosen option's title as the label
                // passed to the success screen.
                onOrderPlaced(body.payload, request.paymentMode ?: paymentOption?.title)
            }

            override fun onFailure(call: Call<PlaceOrderResponse>, t: Throwable) {
                dismissProgress()
                // A cancelled call shows no no-internet screen.
                if (!call.isCanceled) showNoInternet(false, t.message, null)
            }
        })
    }

    private fun onOrderPlaced(payload: OrderPlacePayload?, paymentMethod: String?) {
        // The truck is marked for reload and its count is synced before the success screen opens,
        // so the placed items no longer show there.
        markForReloading(TruckFragment::class.java.simpleName)
        EventBus.getInstance()?.post(SyncTruckEvent())
        // Wholesalers get their own success activity. Both report back under
        // REQUEST_CODE_ORDER_SUCCESS.
        val screen = if (BUser.isWholesaler()) WholesalerOrderSuccessActivity::class.java else OrderSuccessActivity::class.java
        val intent = Intent(this, screen)
        intent.putExtra("OrderPlacePayload", payload)
        intent.putExtra("paymentMethod", paymentMethod)
        startActivityForResult(intent, REQUEST_CODE_ORDER_SUCCESS)
    }

    /**
     * Online payment: the gateway's order is made for the chosen seller orders, then its status is
     * asked; the order is placed only when the gateway reports it paid, else the payment failed.
     */
    private fun payOnline(paymentOption: CheckoutResponse.Payload.PaymentOption?, request: CheckoutRequest) {
        val api = ApiClient.getApiInterface() ?: return
        // The gateway order is created for the request's seller order ids, with its GST and order
        // verification fields.
        val init = InitPaymentRequest(skOrderIds = request.skOrderId, gstRequired = request.gstRequired,
            gstNumber = request.gstNumber, orderVerifyType = request.orderVerifyType, orderVerifyDoc = request.orderVerifyDoc)
        showProgress(getString(R.string.app_please_wait), false, null)
        api.initPayment(init).enqueue(object : Callback<InitPaymentResponse> {
            override fun onResponse(call: Call<InitPaymentResponse>, response: Response<InitPaymentResponse>) {
                // The gateway's order id is needed for the status check; without it, or without
                // status 1, the flow stops with an error.
                val paymentId = response.body()?.razorpay?.id
                if (response.body()?.status != 1 || paymentId == null) {
                    // Progress is dismissed only on the failure paths, so on success it stays up
                    // until the status check ends.
                    dismissProgress()
                    showStandardAlert(getString(R.string.app_some_error), response.body()?.message)
                    return
                }
                // The status is asked with the gateway id and the same seller order ids.
                api.checkOrderStatus(CheckOrderStatusRequest(paymentId, request.skOrderId)).enqueue(object : Callback<CheckOrderStatusResponse> {
                    override fun onResponse(call: Call<CheckOrderStatusResponse>, response: Response<CheckOrderStatusResponse>) {
                        dismissProgress()
                        val body = response.body()
                        if (body?.status == 1 && body.payload != null) {
                            onOrderPlaced(body.payload, request.paymentMode ?: paymentOption?.title)
                            return
                        }
                        val message = body?.message ?: getString(R.string.app_some_error)
                        // A failed payment is recorded with the response code (0 when absent), the
                        // message and the user id parsed as a Long (0 when missing or not
                        // numeric).
                        FirebaseCrashlytics.getInstance().recordException(
                            RazorpayPaymentFailureException(body?.code ?: 0, message, BUser.getCurrentUser()?.objectId?.toLongOrNull() ?: 0L))
                        showStandardAlert(getString(R.string.payment_failed), message)
                    }

                    override fun onFailure(call: Call<CheckOrderStatusResponse>, t: Throwable) {
                        dismissProgress()
                        if (!call.isCanceled) showNoInternet(false, t.message, null)
                    }
                })
            }

            override fun onFailure(call: Call<InitPaymentResponse>, t: Throwable) {
                dismissProgress()
                if (!call.isCanceled) showNoInternet(false, t.message, null)
            }
        })
    }

    override fun onTrackOrderTap(sourceTitle: String?, order: MyNewOrdersCard?, isFragmentStateSaved: Boolean) {
        // The source title and state flag are not used; both overloads open the same tracking
        // screen.
        onTrackOrderTap(order)
    }

    override fun onTrackOrderTap(orderItem: MyNewOrdersCard?) {
        val order = orderItem ?: return
        // Tracking opens by the card's skOrderID, with the card itself passed along.
        myFragmentsManager?.openTrackOrdersFragment(true, false, order.skOrderID, order, null, false)
    }

    override fun onTapViewPaymentSummary(source: String?, orderItem: MyNewOrdersCard?) {
        val order = orderItem ?: return
        myFragmentsManager?.openOrderPaymentSummaryFragment(true, false, order.skOrderID, order)
    }

    override fun onTapReturnStatus(returnInfo: ReturnInfo?) {
        val info = returnInfo ?: return
        // The return screens read the consignment from the BundleData bundle under these three
        // keys.
        val bundle = Bundle()
        bundle.putLong("ConsignmentId", info.consignmentId)
        bundle.putString("SkConsignmentId", info.skConsignmentId)
        bundle.putString("SellerName", info.sellerName)
        // A return with status 2 opens the initiate-return screen; any other status opens the
        // refund status details.
        val activityClass = if (info.status == 2) InitiateReturnActivity::class.java else RefundStatusDetailsActivity::class.java
        startActivity(Intent(this, activityClass).putExtra("BundleData", bundle).putExtra("M_SOURCE", info.title))
    }

    override fun onTapDocVerify(sourceTitle: String?, isFragmentStateSaved: Boolean) {
        // Verification tab 0 is the one the document targets open. The GST targets use tab 1 and
        // the bank details tab 2.
        navigateToVerification(sourceTitle, 0L, 0)
    }

    override fun onTapGstnVerify(sourceTitle: String?, isFragmentStateSaved: Boolean) {
        navigateToVerification(sourceTitle, 0L, 1)
    }

    override fun afterOrderCancelled() {
        // The orders screen is marked for reload, and the bus tells any order list shown now to
        // reload.
        markForReloading("OrderMasterFragment")
        EventBus.getInstance()?.post(com.britetro.bizcrum.event.ReloadOrderListEvent())
    }

    override fun onOrderDetailsTap(source: String?, orderId: Long, autoOpenNdrFeedback: Boolean) {
        // From a single order id the details open with openOrderList set, and the NDR feedback
        // opens on its own when asked.
        myFragmentsManager?.openOrderDetailsFragment(true, false, source, orderId, 0, true, autoOpenNdrFeedback)
    }

    override fun onOrderDetailsTap(source: String?, orderItem: MyNewOrdersCard?, tabType: Int) {
        val order = orderItem ?: return
        myFragmentsManager?.openOrderDetailsFragment(true, false, source, order.orderID, tabType, true, false)
    }

    override fun onHandleVerification(verification: Verification?) {
        // The redirect happens at most once per activity instance. The flag is not saved, so a
        // recreated activity can redirect again.
        if (verification?.isNotVerified == true && !verificationShown) {
            verificationShown = true
            navigateToVerification(TAG, 0L, 0)
        }
    }

    // Order counts per tab are not shown by this activity.
    override fun onUpdateOrderCount(fragment: MyOrdersFragment?, requestType: Int, tabsCount: NewOrdersListResponse.TabsCount?) {}

    override fun onTapBuyAgain() {
        navigateToBuyAgainList(TAG, 0L)
    }

    override fun updateOldOrdersUI(oldOrdersCount: Int) {}

    override fun onTapSellers(params: ExtraParams?) {
        // Null params become defaults for the seller list.
        myFragmentsManager?.openBuyAgainSellerListFragment(true, false, params ?: ExtraParams())
    }

    override fun onTapViewBankDetails() {
        navigateToVerification(TAG, 0L, 2)
    }

    override fun onInitiateReturn(consignment: Consignment?, trackMode: String?) {
        val item = consignment ?: return
        val bundle = Bundle()
        bundle.putLong("ConsignmentId", item.consignmentID)
        bundle.putString("SkConsignmentId", item.skConsignmentID)
        bundle.putString("SellerName", item.companyName)
        // The same BundleData keys as the return status screen, filled from the consignment.
        startActivity(Intent(this, InitiateReturnActivity::class.java).putExtra("BundleData", bundle).putExtra("M_SOURCE", trackMode))
    }

    override fun onViewDetails(consignment: Consignment?, trackMode: String?) {
        val item = consignment ?: return
        startActivity(
            Intent(this, ConsignmentDetailMasterActivity::class.java).putExtra("ConsignmentId", item.consignmentID)
                .putExtra("ConsignmentIdType", trackMode).putExtra("M_SOURCE", trackMode)
        )
    }

    override fun toolbarConfig(toolbarConfig: ToolbarConfig?) {
        val config = toolbarConfig ?: return
        // Only the config's title is applied. Every other toolbar option takes its default, which
        // hides the actions and, by default, the bottom bar.
        updateToolbar(ToolbarOptionBuilder().setTitle(config.title))
    }

    override fun webViewInteraction(desc: String?) {
        Log.d(TAG, "webViewInteraction: $desc")
    }

    /**
     * A Branch link met inside a web view is resolved by BranchListenerActivity; its answer comes
     * back in onActivityResult.
     */
    override fun onFoundBranchUriInWebView(cbUri: Uri?) {
        val uri = cbUri ?: return
        val intent = Intent(this, BranchListenerActivity::class.java)
        intent.data = uri
        intent.putExtra("branch", uri.toString())
        // A new Branch session is forced so that the link from the page is resolved rather than
        // the one the app started with.
        intent.putExtra("branch_force_new_session", true)
        startActivityForResult(intent, BranchListenerActivity.ACTIVITY_REQUEST_CODE)
    }

    override fun processBranchAction(shareBean: ShareBean?, saveReferral: Boolean, ctrInfo: CtrInfo?) {
        val bean = shareBean ?: return
        // The referral is saved only when asked and when the bean carries a valid referring link.
        if (saveReferral && Methods.valid(bean.referringLink)) Methods.saveMarketingReferral(this, bean.referringLink)
        // The bean's payload item wins. Otherwise an item is built from the bean's own target
        // fields, and its id is set only when nid parses as a Long.
        val item = bean.payload ?: BaseItem().apply {
            target = bean.target
            targetRequest = bean.targetRequest
            title = bean.title
            sellerType = bean.sellerType
            shopType = bean.shopType
            bean.nid?.toLongOrNull()?.let { id = it }
        }
        // Click-through info from the caller replaces what the item carried.
        if (ctrInfo != null) item.ctrInfo = ctrInfo
        // A bean without a target opens nothing. The source is the bean's channel, or else
        // "branch".
        if (item.target != null) openTarget(bean.channel ?: "branch", item, null)
    }
    // endregion

    // region navigateTo* called through the activity
    private fun later(delay: Long, action: () -> Unit) {
        // A delay of zero or less runs the action now. A delayed action is dropped if the activity
        // is finishing when it comes due.
        if (delay > 0) handler.postDelayed({ if (!isFinishing) action() }, delay) else action()
    }

    fun navigateToMyOrders(source: String?, delay: Long, navHeader: String?) {
        // Index 0 opens the first orders tab.
        navigateToMyOrders(source, delay, 0, navHeader)
    }

    fun navigateToMyOrders(source: String?, delay: Long, index: Int, navHeader: String?) {
        later(delay) { myFragmentsManager?.openMyOrdersFragment(true, false, source, index, navHeader, this) }
    }

    fun navigateToOrderDetails(source: String?, delay: Long, orderId: Int, orderStatus: Int, openOrderList: Boolean, isRebuyFlow: Boolean) {
        later(delay) {
            myFragmentsManager?.openOrderDetailsFragment(true, false, source, orderId.toLong(), orderStatus, openOrderList, isRebuyFlow)
        }
    }

    fun navigateToTracking(source: String?, delay: Long, statusId: Int) {
        later(delay) {
            // Status 1 maps to "DEL", and any other status is passed as its number in text.
            // Example: 3 becomes "3".
            myFragmentsManager?.showFragment(TrackingFragment.newInstance(source, if (statusId == 1) "DEL" else statusId.toString()), TrackingFragment::class.java.simpleName, true, false)
            // the consignments set no toolbar of their own: their title, without the screen beneath's actions and bottom bar
            updateToolbar(ToolbarOptionBuilder().setTitle(getString(R.string.consignment_details_master_activity_ctracking_title)))
        }
    }

    fun navigateToAddressList(source: String?, delay: Long, allowEdit: Boolean, allowDelete: Boolean) {
        later(delay) {
            // The result returns under REQUEST_CODE_ADDRESS and reloads the truck, checkout and
            // header entities on RESULT_OK.
            startActivityForResult(
                Intent(this, AddressListActivity::class.java).putExtra("pageSource", source)
                    .putExtra("allowEdit", allowEdit).putExtra("allowDelete", allowDelete), REQUEST_CODE_ADDRESS
            )
        }
    }

    fun navigateToVerification(source: String?, delay: Long, tabIndex: Int) {
        later(delay) {
            // tabIndex picks the verification tab. On RESULT_OK the account screen is marked for
            // sticky reloading.
            startActivityForResult(
                Intent(this, VerificationActivity::class.java).putExtra("M_SOURCE", source)
                    .putExtra("KEY_TARGET_TAB_INDEX", tabIndex), REQUEST_CODE_VERIFICATION
            )
        }
    }

    fun navigateToReturnsAndRefunds(source: String?, delay: Long) {
        later(delay) { startActivity(Intent(this, NewReturnAndRefundActivity::class.java).putExtra("M_SOURCE", source)) }
    }

    fun navigateToNotificationList(source: String?, delay: Long) {
        // The list opens with "Notifications" as its title and no extra argument.
        later(delay) { myFragmentsManager?.openNotificationListFragment(true, false, source, "Notifications", null) }
    }

    fun navigateToBuyAgainList(source: String?, delay: Long) {
        // The buy-again sellers are scoped to the current sellerType.
        later(delay) { myFragmentsManager?.openBuyAgainSellerListFragment(true, false, ExtraParams(source = source, sellerType = sellerType)) }
    }

    fun navigateToMyFavourites(source: String?, delay: Long) {
        // An empty request opens the whole favourites list.
        later(delay) { myFragmentsManager?.openFavouriteListFragment(true, false, ExtraParams(source = source), ProductListRequest()) }
    }

    fun navigateToCouponFragment(source: String?) {
        myFragmentsManager?.openCouponFragment(true, false, null)
    }

    fun navigateToRaiseComplaint(source: String?) {
        // A complaint is raised through the support sheet; the source is not used.
        openSupportBottomSheet()
    }

    fun navigateToProductSamplingFragment(skuId: Int) {
        myFragmentsManager?.openProductSamplingFragment(true, false, skuId)
    }

    fun navigateToProfile(extraParams: ExtraParams?) {
        myFragmentsManager?.openProfileFragment(true, false, extraParams ?: ExtraParams())
    }

    fun navigateToSettings() {
        myFragmentsManager?.openSettingsFragment(true, false, ExtraParams(title = "Settings"))
    }

    fun navigateToAccountSettings() {
        myFragmentsManager?.openAccountSettingsFragment(true, false, ExtraParams(title = "Account Settings"))
    }

    fun navigateToDeleteAccount() {
        myFragmentsManager?.openDeleteAccountFragment(true, false, ExtraParams(title = "Delete Account"))
    }

    fun navigateToChangePassword(extraParams: ExtraParams?) {
        myFragmentsManager?.openChangePasswordFragment(true, false, extraParams ?: ExtraParams())
    }

    fun navigateToAboutUs() {
        myFragmentsManager?.openAboutUsFragment(true, false, ExtraParams(title = "About Us"))
    }

    override fun navigateToViewCollectionInfo(viewCollection: ViewCollection?) {
        val collection = viewCollection ?: return
        // The collection page shows the collection's name, id and first image, or no image when
        // the list is empty or null.
        myFragmentsManager?.openViewUserCollectionsPageFragment(
            true, false, ExtraParams(title = collection.name, collectionId = collection._id, imageUrl = collection.images?.firstOrNull())
        )
    }

    override fun navigateToViewCollections() {
        myFragmentsManager?.openViewFavouriteCollectionsFragment(true, false, ExtraParams())
    }

    override fun navigateToCreateCollection() {
        navigateToCreateCollection(null)
    }

    fun navigateToCreateCollection(collectionId: String?) {
        myFragmentsManager?.openCreateFavouriteCollectionFragment(true, false, ExtraParams(collectionId = collectionId))
    }

    fun navigateToWalletLedgerFragment(title: String?, isCash: Boolean) {
        myFragmentsManager?.openWalletLedgerFragment(true, false, this, isCash)
    }

    fun navigateToSelectTransferModeFragment(title: String?, amount: String?) {
        myFragmentsManager?.openSelectTransferModeFragment(true, false, TAG, title, amount)
    }

    fun navigateToReviewTransferRequestFragment(
        title: String?, amount: String?, upiDetails: UpiDetails?, bankDetails: BankDetails?, isNewTransferMode: Boolean?
    ) {
        // A null isNewTransferMode counts as false.
        myFragmentsManager?.openReviewTransferRequestFragment(true, false, TAG, title, amount, upiDetails, bankDetails, isNewTransferMode == true)
    }

    fun navigateToWalletVerifyOtpFragment(amount: String?, upiDetails: UpiDetails?, bankDetails: BankDetails?) {
        // The OTP screen is told that it verifies wallet bank details, so it knows what to submit
        // after verification.
        myFragmentsManager?.openWalletVerifyOtpFragment(
            true, false, TAG, WalletVerifyOtpFragment.SOURCE_TYPE_WALLET_BANK_DETAILS, "Verify OTP", amount, null, upiDetails, bankDetails
        )
    }

    fun navigateToInitiateReturnActivity(skConsignmentId: String?, consignmentId: Int, sellerName: String?) {
        val bundle = Bundle()
        // The Int consignment id is widened to the Long key the return screen reads.
        bundle.putLong("ConsignmentId", consignmentId.toLong())
        bundle.putString("SkConsignmentId", skConsignmentId)
        bundle.putString("SellerName", sellerName)
        startActivity(Intent(this, InitiateReturnActivity::class.java).putExtra("BundleData", bundle).putExtra("M_SOURCE", TAG))
    }

    override fun afterBankDetailsSubmitSuccess(
        title: String?, subtitle: String?, otpToken: String?, selecedUpiDetailItem: UpiDetails?, selectedBankDetailItem: BankDetails?
    ) {
        // The success alert is shown before the wallet dashboard returns.
        showStandardAlert(R.drawable.warning_circle, title, subtitle, null)
        // the wallet dashboard in the back stack shows again (and reloads its balance)
        supportFragmentManager.popBackStackImmediate(WalletDashboardFragment::class.java.simpleName, 0)
        myFragmentsManager?.openWalletFragment(true, false, this, TAG)
    }

    override fun callBankDetailsAPI(title: String?, subtitle: String?, bankDetailsRequest: BankDetailsRequest?) {
        val request = bankDetailsRequest ?: return
        // Without an API client the method returns before any progress dialog appears.
        val call = ApiClient.getApiInterface()?.saveBankDetailsV6(request) ?: return
        showProgress(null, false, null)
        call.enqueue(object : Callback<com.britetro.bizcrum.api.models.GenericResponse> {
            override fun onResponse(
                call: Call<com.britetro.bizcrum.api.models.GenericResponse>,
                response: Response<com.britetro.bizcrum.api.models.GenericResponse>
            ) {
                dismissProgress()
                val body = response.body()
                // A non-2xx code, a missing body, and a body that reports failure all end here,
                // with the body's message or else a generic error.
                if (!response.isSuccessful || body == null || !body.isApiSuccess) {
                    showStandardAlert(body?.message ?: getString(R.string.app_some_error), null)
                    return
                }
                // After a successful save, the token and the selected UPI and bank items are not
                // passed on.
                afterBankDetailsSubmitSuccess(title, subtitle, null, null, null)
            }

            override fun onFailure(call: Call<com.britetro.bizcrum.api.models.GenericResponse>, t: Throwable) {
                dismissProgress()
                showNoInternet(false, t.message, null)
            }
        })
    }

    override fun updateWalletCount(count: String?) {
        Log.d(TAG, "wallet count: $count")
    }

    fun takeToWebView(source: String?, title: String?, url: String?, extraParams: ExtraParams?, fromOrder: Boolean, fromChat: Boolean) {
        // An invalid URL opens nothing.
        if (!Methods.valid(url)) return
        // Given extras are used as they are. Otherwise new ones are made from the source and
        // title.
        val params = extraParams ?: ExtraParams(source = source, title = title)
        // The flag passed last but one is true only when the page opens from neither an order nor
        // a chat.
        myFragmentsManager?.openWebViewFragment(true, false, url, title, params, !fromOrder && !fromChat, null)
    }

    fun takeToBottomSheetWebView(source: String?, title: String?, url: String?, extraParams: ExtraParams?, showTitle: Boolean, fullScreen: Boolean) {
        // Returns when the URL is invalid or the activity is finishing, since a sheet shown then
        // would not survive. The extras and the two flags are not used.
        if (!Methods.valid(url) || isFinishing) return
        val sheet = WebViewBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("title", title)
            putString("url", url)
        }
        // The sheet's fragment tag is the source, or else the sheet's class name.
        sheet.show(supportFragmentManager, source ?: WebViewBottomSheet::class.java.simpleName)
    }

    fun takeToLogin(source: String?) {
        val intent = Intent(this, AuthHostActivity::class.java)
        // Tab index 1 is the tab the login screen opens on.
        intent.putExtra("defaultTabIndex", 1)
        intent.putExtra("M_SOURCE", source)
        startActivity(intent)
    }

    fun takeToEntitiesSelection(selectedId: Long) {
        val intent = Intent(this, ShowcaseEntitySelectionActivity::class.java)
        // The selection screen opens in update mode with the current choice. On RESULT_OK the home
        // containers reload.
        intent.putExtra(ShowcaseEntitySelectionActivity.PARAM_MODE, ShowcaseEntitySelectionActivity.MODE_UPDATE)
        intent.putExtra(ShowcaseEntitySelectionActivity.PARAM_SELECTED_ID, selectedId)
        intent.putExtra("M_SOURCE", TAG)
        startActivityForResult(intent, ShowcaseEntitySelectionActivity.REQUEST_CODE)
    }
    // endregion

    // region account actions
    fun openSupportBottomSheet() {
        // No sheet while finishing. A chosen support item goes through openTarget with the source
        // "support".
        if (isFinishing) return
        val dialog = BuyerSupportDialog()
        dialog.setSupportDialogCallback(object : BuyerSupportDialog.BuyerSupportCallback {
            override fun supportItemSelected(baseItem: BaseItem) {
                openTarget("support", baseItem, null)
            }
        })
        dialog.show(supportFragmentManager, BuyerSupportDialog::class.java.simpleName)
    }

    fun openBottomLanguageChangeSheet(source: String?, selectedIndex: Int) {
        val sheet = LanguageBottomSheet.newInstance()
        sheet.setListener(object : LanguageBottomSheet.LanguageBottomSheetEventListener {
            override fun onLanguageSuccessfullyChanged(lang: String?) {
                // The chosen language is stored through LocaleHelper, and the activity is
                // recreated so that every resource reloads in it. A null language still recreates.
                lang?.let { LocaleHelper.setLocale(this@DynamicHomeActivity, it) }
                recreate()
            }
        })
        sheet.show(supportFragmentManager, LanguageBottomSheet::class.java.simpleName)
    }

    fun openSignoutDialog() {
        AlertDialog.Builder(this)
            .setTitle("Sign out")
            .setMessage("Do you want to sign out?")
            .setPositiveButton("Sign out") { _, _ -> logout() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Ends the session: the auth screen resets the stored session and favourites.
     */
    fun logout() {
        // LogoutEvent is posted first so subscribers clear their state before the new task
        // replaces this one.
        EventBus.getInstance()?.post(LogoutEvent())
        val intent = Intent(this, AuthHostActivity::class.java)
        intent.putExtra("defaultTabIndex", 1)
        intent.putExtra("resetSession", true)
        intent.putExtra("launchFromlogOut", true)
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so back cannot return to
        // the logged-out screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Opens the COD limit screen; a changed limit comes back as RESULT_OK.
     */
    fun loadCodLimit() {
        // The result returns under REQUEST_CODE_COD.
        startActivityForResult(Intent(this, CODDetailsActivity::class.java), REQUEST_CODE_COD)
    }

    /**
     * Refreshes the user's COD limits from the server and reloads the account screen.
     */
    fun onRequestCodSync() {
        val call = ApiClient.getApiInterface()?.getCodLimit(DummyRequest()) ?: return
        call.enqueue(object : Callback<CodLimitResponse> {
            override fun onResponse(call: Call<CodLimitResponse>, response: Response<CodLimitResponse>) {
                // A missing payload or user leaves the stored limits as they are.
                val payload = response.body()?.payload ?: return
                val user = BUser.currentUser ?: return
                user.codLimit = payload.codLimit
                user.remainingCodLimit = payload.remainingCodLimit
                // The limits are saved on the user, and the account screen is marked for sticky
                // reloading in the save callback whatever the save status.
                user.saveInBackground(object : BUser.SaveCallback {
                    override fun onSave(status: Boolean, skUser: BUser?) {
                        markForStickyReloading(AccountFragment::class.java.simpleName)
                    }
                })
            }

            override fun onFailure(call: Call<CodLimitResponse>, t: Throwable) {
                Log.e(TAG, t.toString())
            }
        })
    }

    fun handleSellOnBijnis() {
        // The seller app's package is this package name with ".seller" appended.
        openStorePage("$packageName.seller")
    }

    fun shareApp() {
        // Shares this app's store listing, with the app name as the subject.
        shareText(getString(R.string.app_name), "https://play.google.com/store/apps/details?id=$packageName")
    }

    fun shareUserCollection(collection: ViewCollection?, imageUrl: String?) {
        val item = collection ?: return
        // The bean's type and target are both the collection page, and its nid is the collection
        // id, so opening the link leads back to the collection.
        val bean = ShareBean()
        bean.title = item.name
        bean.imageUrl = imageUrl
        bean.nid = item._id
        bean.type = BaseItem.TARGET_TYPE_COLLECTION_PAGE
        bean.target = BaseItem.TARGET_TYPE_COLLECTION_PAGE
        val helper = BranchIoHelper()
        helper.createBranchLink(this, bean)
        // The short link arrives asynchronously. A null URL shares nothing, because shareText
        // rejects it.
        helper.generateShortUrl(this, object : BranchIoHelper.BranchListener {
            override fun onComplete(url: String?) {
                shareText(item.name, url)
            }
        })
    }

    fun callOnPhone(number: String?) {
        // An invalid number places no call.
        if (Methods.valid(number)) Methods.requestForCall(this, number)
    }

    fun openWhatsApp() {
        // Only the digits of the care number are kept, the last ten of them, after a fixed prefix.
        // Example: "1800 123 4567" keeps "8001234567".
        openExternal("https://wa.me/91" + getString(R.string.customer_care_contact_number).filter { it.isDigit() }.takeLast(10))
    }

    fun openTerms() {
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtra("WEB_URL", TERMS_URL)
                .putExtra("SCREEN_TITLE", getString(R.string.terms_n_conditions))
        )
    }

    fun openBottomPriceBreakupSheet(data: List<ProductPrice>?) {
        val prices = data ?: return
        val dialog = BottomSheetDialog(this)
        val binding = FragmentPriceBreakupSheetBinding.inflate(LayoutInflater.from(this))
        // The recycler is hidden, and the rows go into the linear layout instead.
        binding.priceBreakupsRv.visibility = View.GONE
        // Rows are sorted by ascending priority, and the sort is stable, so equal priorities keep
        // their given order.
        prices.sortedBy { it.priority }.forEach { price ->
            val row = ViewholderPriceBreakupBinding.inflate(layoutInflater, binding.priceBreakupsLl, false)
            row.keyTv.text = price.key
            row.valueTv.text = price.value
            binding.priceBreakupsLl.addView(row.root)
        }
        binding.closeImg.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    fun fireXmppErrorEvent(errorMessage: String?, state: String?, action: String?) {
        Log.e(TAG, "XMPP error in $state ($action): $errorMessage")
    }

    private fun shareText(subject: String?, text: String?) {
        // Empty or invalid text opens no chooser.
        if (!Methods.valid(text)) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, subject))
    }

    private fun openExternal(url: String?) {
        // An invalid URL is ignored. A URL that no app handles shows a toast instead of crashing.
        if (!Methods.valid(url)) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No app found to open $url", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openStorePage(appPackage: String) {
        try {
            // The store app's details page is tried first. Without the store app, the same listing
            // opens on the web through openExternal.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")))
        } catch (e: ActivityNotFoundException) {
            openExternal("https://play.google.com/store/apps/details?id=$appPackage")
        }
    }
    // endregion

    // region NDR, notifications, api progress
    override fun onSuccessNdrFeedback() {
        // The bottom injectables are cleared, the order screen is marked for reload, and the home
        // rebuilds its containers.
        bottomInjectableList.clear()
        markForReloading("OrderMasterFragment")
        EventBus.getInstance()?.post(ReloadDynamicContainersEvent())
    }

    override fun onNdrFeedbackDialogDismiss() {}

    override fun processMarketingNotification(intent: Intent?, delay: Long) {
        val notification = intent ?: return
        try {
            // The caller's delay is passed through, and exceptions are only logged.
            PushNotificationHandler(this).checkHasNavigatedFromPushNotification(notification, delay)
        } catch (e: Exception) {
            Log.e(TAG, e.toString(), e)
        }
    }

    override fun onApiCallStart(message: String?, cancelListener: DialogInterface.OnCancelListener?) {
        // The progress dialog is cancellable only when a cancel listener is given.
        showProgress(message, cancelListener != null, cancelListener)
    }

    override fun onApiCallEnd() {
        dismissProgress()
    }

    override fun reloadInfo() {
        (currentFragment as? BaseFragment)?.isReloadRequired = true
    }

    override fun onBackPressed() {
        // Back goes, in order: through web view history, then one back stack entry, then from a
        // non-home screen to the home, and only from the home to the default, which finishes the
        // activity.
        val current = currentFragment
        if (current is WebViewFragment && current.canGoBack()) {
            current.goBack()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            myFragmentsManager?.popBackFragment()
        } else if (current !is DynamicHomeFragmentV2 && current !is HomeDashboardFragment) {
            openHome()
        } else {
            super.onBackPressed()
        }
    }
    // endregion

    // region bus: header entities, truck count, injectables, guests
    @Subscribe
    fun onRequestHeaderEntities(event: RequestHeaderEntitiesEvent?) {
        requestHeaderEntities()
    }

    /**
     * Reloads the home header tabs of the current seller type and has the home screens rebuild
     * their headers.
     */
    private fun requestHeaderEntities() {
        // The seller type is captured before the call, so the headers are saved under the type
        // requested even if sellerType changes before the response.
        val type = sellerType
        val call = ApiClient.getApiInterface()?.getHomePageEntities(type) ?: return
        call.enqueue(object : Callback<HomeEntitiesResponse> {
            override fun onResponse(call: Call<HomeEntitiesResponse>, response: Response<HomeEntitiesResponse>) {
                val payload = response.body()?.payload ?: return
                sharedViewModel.saveDynamicHomePageHeaders(type, payload)
                // The entity the server marks with selected == 1 wins, else the first entity.
                val selected = payload.entities?.firstOrNull { it?.selected == 1 } ?: payload.entities?.firstOrNull()
                // An entity already chosen for this type is kept. The server's choice is saved
                // only when none is stored yet.
                if (sharedViewModel.getSelectedEntity(type) == null && selected != null) {
                    sharedViewModel.saveSelectedEntity(type, selected)
                }
                // With nothing shown yet, because onCreate waited for headers, the selected tab
                // opens now. Otherwise the shown screens are told to rebuild.
                if (currentFragment == null) openTab(bottomNavigation?.selectedItemId ?: R.id.navigation_home)
                else EventBus.getInstance()?.post(ReloadDynamicContainersEvent())
            }

            override fun onFailure(call: Call<HomeEntitiesResponse>, t: Throwable) {
                Log.e(TAG, "Header entities: $t")
                // A failed request still opens the selected tab, so the start screen is not left
                // empty.
                if (currentFragment == null) openTab(bottomNavigation?.selectedItemId ?: R.id.navigation_home)
            }
        })
    }

    @Subscribe
    fun onSyncTruck(event: SyncTruckEvent?) {
        syncTruckCount()
    }

    private fun syncTruckCount() {
        // Guests have no truck, so no count is requested.
        if (!BUser.hasLoggedIn()) return
        val call = ApiClient.getApiInterface()?.getTruckCount() ?: return
        call.enqueue(object : Callback<TruckCountResponse> {
            override fun onResponse(call: Call<TruckCountResponse>, response: Response<TruckCountResponse>) {
                val count = response.body()?.payload ?: return
                // The count is cached in sharedViewModel for other screens before the badge is
                // updated.
                sharedViewModel.saveTruckCount(count)
                bottomNavigation?.let { nav ->
                    if (count > 0) nav.getOrCreateBadge(R.id.navigation_truck).number = count
                    else nav.removeBadge(R.id.navigation_truck)
                }
            }

            override fun onFailure(call: Call<TruckCountResponse>, t: Throwable) {
                Log.e(TAG, "Truck count: $t")
            }
        })
    }

    /**
     * A delivered order not rated yet: its sheet asks for the order's smiley, the detail sheet then
     * for its items; each answer (or a skip) is saved as the order's rating.
     */
    private fun checkRecentOrderForRating() {
        // The recent orders are asked with the user's session token. A guest sends null.
        ApiClient.getInstance()?.findRecentOrderForRating(BUser.getCurrentUser()?.sessionToken, this, TAG,
            object : RatingCallback<com.britetro.bizcrum.bottomsheet.rating.RatingBottomSheetResponse>() {
                override fun onApiResponse(tag: Any?, request: BaseApiRequest?, call: Call<com.britetro.bizcrum.bottomsheet.rating.RatingBottomSheetResponse>?,
                                           response: Response<com.britetro.bizcrum.bottomsheet.rating.RatingBottomSheetResponse>?) {
                    val orders = response?.body()?.data
                    // The sheet shows only for a non-empty list and while the activity is not
                    // finishing.
                    if (!orders.isNullOrEmpty() && !isFinishing) {
                        com.britetro.bizcrum.bottomsheet.rating.RatingBottomSheetFragment(orders, this@DynamicHomeActivity)
                            .show(supportFragmentManager, "RatingBottomSheetFragment")
                    }
                }
            }, BaseRequest())
    }

    override fun ratingSelected(data: List<com.britetro.bizcrum.bottomsheet.rating.Order>?) {
        // A null selection opens no detail sheet.
        if (data != null) com.britetro.bizcrum.bottomsheet.rating.RatingDetailBottomSheetFragment(data, this)
            .show(supportFragmentManager, "RatingDetailBottomSheetFragment")
    }

    override fun onClose(data: List<com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest>) {
        // Each rating is submitted with both flags true, so no toast is shown and the home is not
        // reloaded.
        data.forEach { uploadAndSubmitRating(true, true, it) }
    }

    override fun uploadAndSubmitRating(isSubmitClicked: Boolean, isCloseClicked: Boolean,
                                       orderItem: com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest) {
        ApiClient.getInstance()?.saveOrderRatingQuestionsV3(this, TAG, null, object : RatingCallback<com.britetro.bizcrum.api.models.OrderRatingSubmitResponse>() {
            override fun onApiResponse(tag: Any?, request: BaseApiRequest?, call: Call<com.britetro.bizcrum.api.models.OrderRatingSubmitResponse>?,
                                       response: Response<com.britetro.bizcrum.api.models.OrderRatingSubmitResponse>?) {
                // a skipped order says nothing; a rating, the backend's word on it, and the home's
                // rating card is built again without the items rated
                if (isSubmitClicked && !isCloseClicked) {
                    Toast.makeText(this@DynamicHomeActivity, response?.body()?.message, Toast.LENGTH_SHORT).show()
                    reloadHome()
                }
            }
        }, orderItem)
    }

    /**
     * The home on top is opened anew: its first load asks for the home's structure, which holds
     * the rating card (a reload of the same home asks only for the pages after those it holds).
     */
    private fun reloadHome() {
        // Only a home on top is rebuilt. Any other screen is left as it is.
        val home = currentFragment as? DynamicHomeFragmentV2 ?: return
        // The home is removed right away so that openHome creates a fresh one instead of
        // re-showing it.
        supportFragmentManager.beginTransaction().remove(home).commitNowAllowingStateLoss()
        openHome()
    }

    private abstract class RatingCallback<T> : ApiClient.ApiCallback<T> {
        /**
         * Start, internet errors and failures are ignored, so the rating flow stays silent unless
         * the server answers.
         */
        override fun onApiStart(tag: Any?, request: BaseApiRequest?) {}
        override fun onInternetError(tag: Any?, request: BaseApiRequest?) {}
        override fun onApiFailure(screenTag: String?, tag: Any?, request: BaseApiRequest?, call: Call<T>?, t: Throwable?) {}
    }

    private fun loadInjectableContainers() {
        // A missing flag counts as false, and no containers are loaded then.
        if (sharedViewModel.getShowInjectableContainerOnHomePage() != true) return
        HomeStructureController(this, this).loadInjectableContainerList()
    }

    override fun onGetInjectedContainerList(list: List<HomeContainer>?) {
        // Both lists are emptied first, so a reload replaces the containers rather than adding to
        // them.
        injectableList.clear()
        bottomInjectableList.clear()
        // A negative injectPosition pins the container to the bottom. Zero or more places it
        // inside the list. Example: -1 goes to the bottom list, 3 to injectableList.
        list?.forEach { if (it.injectPosition < 0) bottomInjectableList.add(it) else injectableList.add(it) }
        // The event tells the home screens to insert the new containers.
        EventBus.getInstance()?.post(InjectDynamicContainers())
    }

    override fun onErrorWhileGettingInjectionData(throwable: Throwable, message: String?) {
        Log.e(TAG, "$message: $throwable")
    }

    @Subscribe
    fun onRegisterRequest(event: RegisterRequestEvent?) {
        // The login opens only while hasResumed() is true.
        if (hasResumed()) takeToLogin(event?.source)
    }

    /**
     * The bus finds only the methods declared by the registered class itself, so the base
     * activity's handler is reached from here.
     */
    @Subscribe
    fun onUnauthorizedAccess(event: UnAuthorizedAccessEvent?) {
        onUnauthorizedSessionDetected(event)
    }
    // endregion

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base activity handles its own request codes first.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ORDER_SUCCESS -> if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing target reads as -1 and falls to the else branch.
                when (data.getIntExtra("target", -1)) {
                    0 -> openHome()
                    1, 4 -> navigateToMyOrders(data.getStringExtra("M_SOURCE"), 0L, null)
                    2 -> openSupportBottomSheet()
                    3 -> navigateToVerification(data.getStringExtra("M_SOURCE"), 0L, 0)
                    else -> {
                        // A positive orderId opens its details, with the skOrderId extra passed as
                        // the source. Otherwise the home opens.
                        val orderId = data.getLongExtra("orderId", 0L)
                        if (orderId > 0) myFragmentsManager?.openOrderDetailsFragment(
                            true, false, data.getStringExtra("skOrderId"), orderId, 0, false, false
                        ) else openHome()
                    }
                }
            }
            REQUEST_CODE_ADDRESS -> if (resultCode == Activity.RESULT_OK) {
                // After an address change the truck and checkout recalculate, and the header
                // entities are fetched again.
                markForReloading(TruckFragment::class.java.simpleName)
                markForReloading(CheckoutFragment::class.java.simpleName)
                requestHeaderEntities()
            }
            // A changed COD limit makes the account screen reload when shown.
            REQUEST_CODE_COD -> if (resultCode == Activity.RESULT_OK) markForStickyReloading(AccountFragment::class.java.simpleName)
            REQUEST_CODE_VERIFICATION -> if (resultCode == Activity.RESULT_OK) markForStickyReloading(AccountFragment::class.java.simpleName)
            ShowcaseEntitySelectionActivity.REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                // A new showcase choice rebuilds the home containers.
                EventBus.getInstance()?.post(ReloadDynamicContainersEvent())
            }
            BranchListenerActivity.ACTIVITY_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                // The resolved link parameters are parsed as a ShareBean and opened with
                // saveReferral set. Unparseable data is dropped.
                data?.getStringExtra("referringParams")?.let { params ->
                    runCatching { Gson().fromJson(params, ShareBean::class.java) }.getOrNull()
                        ?.let { processBranchAction(it, true, null) }
                }
            }
        }
    }

    companion object {
        /**
         * The class's simple name, used as the log tag, the default screen tag and the default
         * source.
         */
        private val TAG: String = DynamicHomeActivity::class.java.simpleName

        /**
         * Display size, set when the activity is created; lists size their cards from it.
         */
        @JvmField
        var SCREEN_WIDTH_IN_PX: Float = 0f

        @JvmField
        var SCREEN_HEIGHT_IN_PX: Float = 0f

        /**
         * The seller type used when SelectedSuperCategory holds none.
         */
        private const val DEFAULT_SELLER_TYPE = "BRAND"
        /**
         * The dashboard's fragment tag. onFragmentVisible matches it exactly and maps it to the
         * home tab.
         */
        private const val HOME_DASHBOARD = "home"
        /**
         * The source value sent with screens opened from the bottom bar.
         */
        private const val TAB_SOURCE = "bottom-nav"
        /**
         * 600 ms delay before the screens from launch payloads open, and before the push
         * subscription.
         */
        private const val PUSH_DELAY = 600L
        /**
         * Opened only by openTerms, in WebViewActivity.
         */
        private const val TERMS_URL = "https://www.company.example/terms-and-conditions/"

        /**
         * Request codes for the activities started for a result. onActivityResult matches them.
         */
        private const val REQUEST_CODE_ADDRESS = 11
        private const val REQUEST_CODE_ORDER_SUCCESS = 501
        private const val REQUEST_CODE_COD = 502
        private const val REQUEST_CODE_VERIFICATION = 503

        /**
         * Menu item ids for the toolbar actions that addAction creates. onToolbarAction maps them
         * back to their actions.
         */
        private const val ACTION_SEARCH = 1
        private const val ACTION_WISHLIST = 2
        private const val ACTION_SHARE = 3
        private const val ACTION_CALL = 4
        private const val ACTION_TRUCK = 5
        private const val ACTION_CREATE_COLLECTION = 6
        private const val ACTION_EDIT = 7
    }
}
