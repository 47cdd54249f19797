/*
 * Shows a wallet dashboard with a total wallet balance, a cash card, an optional coin card, an
 * optional marketing banner and an FAQ link. onCreateView binds the view fields, and every later
 * step dereferences them with !!, so loading must only start after the view exists. Each onResume
 * calls checkAndLoad, which either fetches the wallet details at once or shows a no-internet
 * screen whose retry does the fetch. The response callback fills the views, sends CleverTap and
 * Segment events, and passes the cash amount to walletCountUpdaterInterface. parseCurrency turns
 * the displayed amount strings into BigDecimal values for the Segment event.
 */
package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.home.SkInfoImageWithTimerAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.wallet.walletDetail.WalletDetails
import com.britetro.bizcrum.tools.Methods

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements ManualResumable and relies on the BaseHomeFragment helpers isFragmentActive, title,
 * pageSource, showNoInternet and applyToolbarOptions.
 */
class WalletDashboardFragment : BaseHomeFragment(), ManualResumable {
    private var cashBalAmtTv: TextView? = null
    private var bcTitle: TextView? = null
    private var bcSubTitle: TextView? = null
    private var moneyBag: ImageView? = null
    private var marketingBannerRV: RecyclerView? = null
    private var walletAmtTv: TextView? = null
    private var walletDetailCl: ConstraintLayout? = null
    private var mSource: String? = null
    private var tncRl: RelativeLayout? = null
    private var viewBijnisCashDetailsBtn: Button? = null
    private var bijnisCoinDetailsBtn: Button? = null

    /**
     * Spinner for the wallet section, shown while a request is in flight.
     */
    private var walletProgressLl: LinearLayout? = null

    /**
     * Spinner for the coin card, hidden on both failure and success.
     */
    private var bCoinProgress: LinearLayout? = null

    private var bCoinCv: CardView? = null
    private var bCoinTitleTv: TextView? = null
    private var bCoinAmountTv: TextView? = null
    private var bCoinSubtitleTv: TextView? = null

    private var nestedScrollView: NestedScrollView? = null

    /**
     * Receives the cash amount after each load and banner taps; if nothing sets it, the first
     * successful load stores the host activity here.
     */
    var walletCountUpdaterInterface: WalletCountUpdaterInterface? = null
    /**
     * Holds the last fetched wallet balance string, starting at "0" before any response.
     */
    private var walletBalance: String? = "0"


    private fun loadWalletDetails() {
        // Spinners go on and the details container goes off before each request; if the call
        // fails, the container stays hidden.
        walletProgressLl!!.visibility = View.VISIBLE
        bCoinProgress!!.visibility = View.VISIBLE
        walletDetailCl!!.visibility = View.GONE
        ApiClient.getApiInterface()?.getMyWalletDetails()?.let {
            (it.request().tag() as RequestTag).source = "walletDetails"
            it.enqueue(object : Callback<WalletDetails> {
                override fun onFailure(call: Call<WalletDetails>, t: Throwable) {
                    Log.e(TAG, t.toString())
                    // The callback can arrive after the fragment has gone, so it returns without
                    // touching views unless the fragment is still active.
                    if (isFragmentActive.not()) return
                    walletProgressLl!!.visibility = View.GONE
                    bCoinProgress!!.visibility = View.GONE
                }

                @SuppressLint("SetTextI18n")
                override fun onResponse(
                    call: Call<WalletDetails>,
                    response: Response<WalletDetails>
                ) {
                    if (isFragmentActive.not()) return
                    val apiResponse = response.body()
                    // Spinners are hidden before the null check, so an empty body does not leave
                    // them spinning.
                    walletProgressLl!!.visibility = View.GONE
                    bCoinProgress!!.visibility = View.GONE
                    if (apiResponse == null) {
                        Log.e(TAG, "Api not found or server is not responding")
                        return
                    }
                    apiResponse.let {
                        if (it.isApiSuccess) {
                            walletDetailCl!!.visibility = View.VISIBLE
                            if (apiResponse is WalletDetails) {
                                // The first component of the response holds the wallet data whose
                                // fields drive the rest of this block.
                                val data = apiResponse.component1()
                                if (data != null) {
                                    walletBalance = data.walletBalance
                                    walletAmtTv!!.text = data.walletBalance
                                    tncRl!!.visibility = View.VISIBLE
                                    // Tapping the FAQ row opens faqUrl in the host's web view and
                                    // logs a faq_click event labelled with the page title.
                                    tncRl!!.setOnClickListener {
                                        (activity as DynamicHomeActivity?)?.takeToWebView(
                                            getString(R.string.fragment_wallet_tnc),
                                            getString(R.string.fragment_wallet_faq),
                                            data.faqUrl, null, false, false
                                        )
                                        CleverTapEvent.Builder()
                                                .createEvent(activity, "event_wallet")
                                                .setAction("faq_click")
                                                .setLabel(title)
                                                .useCommonDimension()
                                                .build()
                                                .send()
                                    }

                                    // The page_load event carries all three balances as sent by
                                    // the server; a missing cash or coin block sends null for that
                                    // dimension.
                                    CleverTapEvent.Builder()
                                            .createEvent(activity, "event_wallet")
                                            .setAction("page_load")
                                            .setLabel(title)
                                            .addCustomDimension("wallet_balance", data.walletBalance)
                                            .addCustomDimension("bijcash_balance", data.bijnisCash?.amount)
                                            .addCustomDimension("bijcoin_balance", data.bijnisCoin?.amount)
                                            .useCommonDimension()
                                            .build()
                                            .send()

                                    // Each value falls back to "0" when its block or amount is
                                    // missing, so shootSegmentEvent always receives a non-null
                                    // string.
                                    val bijCash: String?
                                    val bijCoin: String?
                                    if (data.bijnisCash != null) {
                                        val bcDetails = data.bijnisCash!!
                                        bcTitle!!.text = bcDetails.heading
                                        bcSubTitle!!.text = bcDetails.subHeading
                                        cashBalAmtTv!!.text = bcDetails.amount
                                        bijCash = bcDetails.amount ?: "0"
                                        // When a listener already exists it gets the cash amount.
                                        // When none exists, the host activity is stored as the
                                        // listener and no count is passed on this load.
                                        if (walletCountUpdaterInterface != null) {
                                            walletCountUpdaterInterface!!.updateWalletCount(
                                                bcDetails.amount
                                            )
                                        } else {
                                            walletCountUpdaterInterface =
                                                (requireActivity() as DynamicHomeActivity)
                                        }
                                    } else {
                                        // Without a cash block, the card shows a zero amount and
                                        // keeps whatever title and subtitle it had.
                                        cashBalAmtTv!!.text = "₹0"
                                        bijCash = "0"
                                    }

                                    // The coin card is shown only when the server sends a coin
                                    // block; otherwise it is hidden.
                                    if (data.bijnisCoin != null) {
                                        bCoinCv!!.visibility = View.VISIBLE
                                        bCoinProgress!!.visibility = View.GONE
                                        val coinData = data.bijnisCoin!!
                                        bCoinTitleTv!!.text = coinData.heading
                                        bCoinSubtitleTv!!.text = coinData.subHeading
                                        bCoinAmountTv!!.text = coinData.amount
                                        bijCoin = coinData.amount ?: "0"
                                    } else {
                                        bCoinProgress!!.visibility = View.GONE
                                        bCoinCv!!.visibility = View.GONE
                                        bijCoin = "0"
                                    }
                                    // Runs only after both fallbacks above are settled, so Segment
                                    // gets either parsed amounts or zero.
                                    shootSegmentEvent(bijCash, bijCoin)

                                    val marketingBanner = data.marketingBanner
                                    // The banner appears only when it exists and reports a valid
                                    // image URL. The adapter gets a one-item list.
                                    if (marketingBanner != null && marketingBanner.hasValidImageUrl()) {
                                        val banners = arrayListOf(marketingBanner)
                                        // Banner width is the screen width minus 16 dp of margin
                                        // on each side. For example, if dpToPx(16) returns 42, a
                                        // 1080 px screen gives 1080 - 84 = 996 px.
                                        val bannerImageWidth = DynamicHomeActivity.SCREEN_WIDTH_IN_PX.toInt() - Methods.dpToPx(16) * 2
                                        val adapter = activity?.let { hostActivity ->
                                            SkInfoImageWithTimerAdapter(hostActivity, banners, bannerImageWidth)
                                                    .setSource(pageSource)
                                        }
                                        adapter?.setLayout(R.layout.viewholder_wallet_marketing)
                                        // Both tap overloads forward the tap to
                                        // walletCountUpdaterInterface when it is set and log a
                                        // banner_click event.
                                        adapter?.listener = (object : TapListener<Any> {
                                            override fun onItemTap(source: String?, item: Any) {
                                                walletCountUpdaterInterface?.let {
                                                    it.onItemTap(source, item)
                                                }
                                                CleverTapEvent.Builder()
                                                        .createEvent(activity, "event_wallet")
                                                        .setAction("banner_click")
                                                        .setLabel(title)
                                                        .useCommonDimension()
                                                        .build()
                                                        .send()
                                            }

                                            override fun onItemTap(item: Any) {
                                                walletCountUpdaterInterface?.let {
                                                    it.onItemTap(item)
                                                }
                                                CleverTapEvent.Builder()
                                                        .createEvent(activity, "event_wallet")
                                                        .setAction("banner_click")
                                                        .setLabel(title)
                                                        .useCommonDimension()
                                                        .build()
                                                        .send()
                                            }

                                        })
                                        marketingBannerRV!!.adapter = adapter
                                        marketingBannerRV!!.visibility = View.VISIBLE
                                        // Fades the banner in over one second after it is
                                        // attached.
                                        showWithAnimation(marketingBannerRV, 1000L)
                                    } else {
                                        // Clearing the adapter stops a banner from an earlier load
                                        // staying on screen, since the data is reloaded on every
                                        // resume.
                                        marketingBannerRV!!.adapter = null
                                        marketingBannerRV!!.visibility = View.GONE
                                    }
                                } else {
                                    // When the response has no data, the FAQ row is hidden and the
                                    // wallet shows a zero balance.
                                    tncRl!!.visibility = View.GONE
                                    walletAmtTv!!.text = "₹0"
                                }

                            }
                        } else {
                            // An unsuccessful response only logs the server message; the details
                            // container stays hidden.
                            Log.e(TAG, apiResponse.message!!)
                        }
                    }

                }
            })
        }
    }

    /**
     * Builds the Segment "Wallet Opened" event from the launch source and the parsed cash and coin
     * values. An amount of "0" becomes BigDecimal 0, and an unparsable amount becomes null.
     */
    private fun shootSegmentEvent(bijCash: String?, bijCoin: String?) {
        val event = Properties()
        event.put("source", mSource)
        val parseBijCash = parseCurrency(bijCash, Locale.getDefault())
        event.put("cash", parseBijCash)
        val parseBijCoin = parseCurrency(bijCoin, Locale.getDefault())
        event.put("coins", parseBijCoin)
        SegmentHandlerV2.sendEvent(activity, "Wallet Opened", event, true)
    }

    /**
     * Does nothing when the fragment is inactive, the view is null or the time is zero or less.
     * Otherwise it sets alpha to 0 and animates it to 1. setListener(null) drops any listener left
     * on the view's animator.
     */
    private fun showWithAnimation(view: View?, time: Long) {
        if (isFragmentActive.not()) return
        if (view != null && time > 0) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(time).setListener(null)
        }
    }

    /**
     * Public so that callers outside onResume can trigger a reload. With no connection, the retry
     * callback calls loadWalletDetails directly, without checking the connection again.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(requireContext())) {
            loadWalletDetails()
        } else {
            showNoInternet(true, getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                override fun onRetry() {
                    loadWalletDetails()
                }
            })
        }
    }

    /**
     * The source argument becomes the Segment "source" property. The title set here labels the
     * toolbar and every CleverTap event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mSource = it.getString(ARG_PARAM_SOURCE)
        }
        title = getString(R.string.fragment_wallet_title)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // These are the same toolbar settings as in updateToolbar, applied before the layout is
        // inflated.
        val toolbarOptions = BaseHomeActivity.ToolbarOptionBuilder()
        toolbarOptions
                .setTitle(title)
                .setShowTruck(true)
                .setShowBottomNavigation(true)
                .setShowCall(true)
                .setShowSamplingTag(false)
        applyToolbarOptions(toolbarOptions)
        // Inflate the layout for this fragment
        val baseView = inflater.inflate(R.layout.fragment_wallet_dashboard, container, false)
        walletProgressLl = baseView.findViewById(R.id.wallet_progress_ll)
        moneyBag = baseView.findViewById(R.id.money_bag_img)
        context?.let {
            moneyBag?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_money_bag))
        }
        val walletBalanceTv = baseView.findViewById<TextView>(R.id.wallet_balance_tv)
        val tcTitleTv = baseView.findViewById<TextView>(R.id.tc_title_tv)
        walletBalanceTv.text = getString(R.string.wallet_balance)
        tcTitleTv.text = getString(R.string.frequently_asked_questions)

        bCoinCv = baseView.findViewById(R.id.bijnis_coins_cv)
        bCoinProgress = baseView.findViewById(R.id.wallet_coins_progress_ll)
        bCoinTitleTv = baseView.findViewById(R.id.bcoins_title_tv)
        bCoinAmountTv = baseView.findViewById(R.id.bcoins_amount_tv)
        bCoinSubtitleTv = baseView.findViewById(R.id.bcoins_subtitle_tv)
        nestedScrollView = baseView.findViewById(R.id.nestedScrollView)
        walletDetailCl = baseView.findViewById(R.id.wallet_details_cl)
        viewBijnisCashDetailsBtn = baseView.findViewById(R.id.view_details_btn)
        bijnisCoinDetailsBtn = baseView.findViewById(R.id.bijnisCoinDetailsBtn)
        // Hidden unless the coin ledger flag is set in preferences
        bijnisCoinDetailsBtn?.visibility = View.GONE

        // The flag is read from the preference file named after the app package, with a literal
        // package name as fallback. If the preferences come back null, the button stays hidden.
        Methods.getSharedPreferences(
            context, BriteTroApplication.getAppContext()?.packageName ?: "com.britetro.bizcrum", 0
        )?.getBoolean("bizcoinLedger", false)?.let {
            if (it)
                bijnisCoinDetailsBtn?.visibility = View.VISIBLE
        }

        viewBijnisCashDetailsBtn?.text = getString(R.string.view_details)
        walletAmtTv = baseView.findViewById(R.id.wallet_amt_tv)
        cashBalAmtTv = baseView.findViewById(R.id.cash_bal_tv)
        bcTitle = baseView.findViewById(R.id.bc_title_tv)
        bcSubTitle = baseView.findViewById(R.id.bc_subtitle_tv)
        marketingBannerRV = baseView.findViewById(R.id.marketingBannerRV)
        // Uses a vertical list with nested scrolling turned off, so the banner scrolls with the
        // outer NestedScrollView.
        marketingBannerRV?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        marketingBannerRV?.isNestedScrollingEnabled = false
        // The cash ledger opens with true and the coin ledger with false. Both casts assume the
        // host is DynamicHomeActivity.
        viewBijnisCashDetailsBtn?.setOnClickListener {
            (requireActivity() as DynamicHomeActivity).navigateToWalletLedgerFragment(
                title, true
            )
        }

        bijnisCoinDetailsBtn?.setOnClickListener {
            (requireActivity() as DynamicHomeActivity).navigateToWalletLedgerFragment(
                title,
                false
            )
        }

        // Bound last, but loadWalletDetails still needs it, which it gets because loading starts
        // only in onResume.
        tncRl = baseView.findViewById(R.id.terms_and_conditions_rl)
        return baseView
    }


    /**
     * Reloads the wallet on every resume, so the balances refresh whenever the user comes back to
     * this screen.
     */
    override fun onResume() {
        super.onResume()
        checkAndLoad()
    }

    /**
     * Scrolls the outer container back to the top. It does nothing before the view is created.
     */
    fun scrollToTop() {
        nestedScrollView?.smoothScrollTo(0, 0)
    }

    /**
     * Reapplies the toolbar only while the fragment is attached and has a view; the settings match
     * onCreateView.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            val toolbarOptions = BaseHomeActivity.ToolbarOptionBuilder()
            toolbarOptions
                    .setTitle(title)
                    .setShowTruck(true)
                    .setShowBottomNavigation(true)
                    .setShowCall(true)
                    .setShowSamplingTag(false)
            applyToolbarOptions(toolbarOptions)
        }
    }

    /**
     * The host implements this to receive the cash amount string, such as the value shown on the
     * cash card, along with banner taps.
     */
    interface WalletCountUpdaterInterface : BaseFragment.BaseInteractionListener {
        fun updateWalletCount(count: String?)
    }

    companion object {
        private val TAG = WalletDashboardFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(param1: String?, param2: String?) = WalletDashboardFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM_SOURCE, param1)
            }
        }


        /**
         * Strips every character except digits, dots and commas, then parses what is left with the
         * locale's number format. For example, with Locale.US, "₹1,250.50" becomes "1,250.50" and
         * then 1250.50. Input with no digits becomes an empty string, which raises ParseException
         * and returns null.
         */
        fun parseCurrency(amount: String?, locale: Locale?): BigDecimal? {
            var parsed: BigDecimal? = null
            val currencyFormat: NumberFormat = NumberFormat.getNumberInstance(locale)
            // Makes DecimalFormat return BigDecimal instead of Long or Double, which the cast in
            // the parse line depends on.
            if (currencyFormat is DecimalFormat) currencyFormat.setParseBigDecimal(true)
            try {
                parsed = currencyFormat.parse(amount!!.replace("[^\\d.,]".toRegex(), "")) as BigDecimal
            } catch (e: ParseException) {
                // The parse error is printed and swallowed, so the caller gets null and the event
                // sends a null value.
                e.printStackTrace()
            }
            return parsed
        }

    }
}
