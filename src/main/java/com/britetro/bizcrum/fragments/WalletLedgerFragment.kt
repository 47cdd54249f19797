/*
 * Shows a wallet ledger screen in one of two modes chosen by the "isCash" argument: a cash mode
 * with a transfer-to-bank button and three fixed tabs, or a coin mode with no button and four
 * scrollable tabs. onCreate reads the arguments and sets title and walletType, and onCreateView
 * builds the toolbar, binds views, links the ViewPager2 to the TabLayout and calls checkAndLoad.
 * That method fetches the balance header only when the fragment is active and online, and
 * otherwise shows a retry prompt. The response fills the header views and stores the balance in
 * amount, which the transfer button, the FAQ link and the analytics events read later.
 */
package com.britetro.bizcrum.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.WalletLedgerViewPager2Adapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.wallet.ledgerDetail.LedgerDetail
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletLedgerFragment : BaseHomeFragment(), ManualResumable {

    /**
     * Filled from the arguments in onCreate, falling back to an empty string when the key is
     * absent.
     */
    private var mSource: String? = null
    /**
     * Defaults to true, so a fragment created without arguments opens in cash mode.
     */
    private var isCashPage = true
    private var transferToBankBtn: Button? = null
    private var walletProgressLl: LinearLayout? = null
    private var walletDetailCl: ConstraintLayout? = null
    private var ledgerTitle: TextView? = null
    private var ledgerSubtitle: TextView? = null
    private var ledgerBalanceAmt: TextView? = null
    private var tncTv: TextView? = null
    private var ledgerIconIv: ImageView? = null
    /**
     * Holds "0" until a successful response replaces it with the returned amount; the transfer
     * click and every analytics event read it at the moment they fire.
     */
    private var amount: String? = "0"
    private var viewPager2: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    /**
     * 1 for cash and 2 for coin, set together with isCashPage and passed to the pager adapter.
     */
    private var walletType = 1
    private var adapter: WalletLedgerViewPager2Adapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check guards the requireArguments calls below, which would throw when no
        // arguments were set.
        if (arguments != null) {
            isCashPage = requireArguments().getBoolean("isCash", true)
            mSource = requireArguments().getString(ARG_PARAM_SOURCE, "")
        }
        // title is chosen here because onCreateView and updateToolbar both read it to build the
        // toolbar.
        if (!isCashPage) {
            title = "Bijnis Coin"
            walletType = 2
        } else {
            title = getString(R.string.fragment_ledger_title)
            walletType = 1
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title)
            .setShowTruck(true)
            .setShowBottomNavigation(false)
            .setShowCall(true)
            .setShowSearch(true)

        applyToolbarOptions(builder)

        val view = inflater.inflate(R.layout.fragment_wallet_ledger, container, false)
        walletProgressLl = view.findViewById(R.id.wallet_progress_ll)
        walletDetailCl = view.findViewById(R.id.wallet_details_cl)
        ledgerTitle = view.findViewById(R.id.bc_title_tv)
        ledgerSubtitle = view.findViewById(R.id.bijnis_cash_tv)
        ledgerBalanceAmt = view.findViewById(R.id.cash_bal_tv)
        ledgerIconIv = view.findViewById(R.id.rupee_icon)
        tncTv = view.findViewById(R.id.bijnis_tnc_tv)

        // The whole FAQ label is underlined by one span running from 0 to its full length.
        val content = getString(R.string.fragment_wallet_faq)
        val spannableContent = SpannableString(content)
        spannableContent.setSpan(UnderlineSpan(), 0, spannableContent.length, 0)
        tncTv?.text = spannableContent

        transferToBankBtn = view.findViewById(R.id.view_details_btn)

        if (isCashPage) {
            transferToBankBtn?.visibility = View.VISIBLE
            transferToBankBtn?.text = getString(R.string.transfer_to_bank)
            // amount is read when the button is tapped, so a tap before the load finishes passes
            // "0".
            transferToBankBtn?.setOnClickListener {
                (requireActivity() as DynamicHomeActivity).navigateToSelectTransferModeFragment("Transfer to Bank", amount)
            }
            ledgerIconIv?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bijnis_cash))
        } else {
            transferToBankBtn?.visibility = View.GONE
            ledgerIconIv?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bijnis_coin))
        }

        viewPager2 = view.findViewById(R.id.bijnis_ledger_viewpager)
        tabLayout = view.findViewById(R.id.bijnis_ledger_tablayout)

        // The tab count given to the adapter must match the positions getTabName handles: 0 to 2
        // for cash and 0 to 3 for coin.
        if (isCashPage) {
            adapter = WalletLedgerViewPager2Adapter(this, 3, walletType)
            tabLayout?.tabMode = TabLayout.MODE_FIXED
        } else {
            adapter = WalletLedgerViewPager2Adapter(this, 4, walletType)
            tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
        }

        viewPager2?.adapter = adapter
        // With state saving off, the pager does not restore its own page after recreation, so it
        // opens on the first tab.
        viewPager2?.isSaveEnabled = false
        // Both helpers run before attach, and setTabDivider reads the tab strip that the TabLayout
        // already holds as its first child.
        setTabSelectedListner(tabLayout!!)
        setTabDivider(tabLayout!!)
        val strategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = getTabName(position) }
        // attach creates one tab for each adapter page, labels it through getTabName and keeps tab
        // and page selection in step.
        TabLayoutMediator(tabLayout!!, viewPager2!!, strategy).attach()

        checkAndLoad()
        return view
    }


    /**
     * Repeats the options from onCreateView, but only while the fragment is added and has a view,
     * so it does nothing before onCreateView or after the view is destroyed.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
            builder.setTitle(title)
                .setShowTruck(true)
                .setShowBottomNavigation(false)
                .setShowCall(true)
                .setShowSearch(true)

            applyToolbarOptions(builder)
        }
    }

    /**
     * Maps a tab position to its label; for example, position 3 in coin mode gives coin_expired,
     * and position 0 or any unmatched position gives overall.
     */
    private fun getTabName(position: Int): String {
        return if (isCashPage) {
            when (position) {
                1 -> getString(R.string.cash_added)
                2 -> getString(R.string.cash_spent)
                else -> getString(R.string.overall)
            }
        } else {
            when (position) {
                1 -> getString(R.string.coin_added)
                2 -> getString(R.string.coin_spent)
                3 -> getString(R.string.coin_expired)
                else -> getString(R.string.overall)
            }
        }
    }


    /**
     * Shows the progress bar and hides the details before the request, and the callbacks reverse
     * this.
     */
    private fun loadLedgerDetails() {
        walletProgressLl!!.visibility = View.VISIBLE
        walletDetailCl!!.visibility = View.GONE

        val apiInterface = ApiClient.getApiInterface()
        // The same API method is called with a different path for each mode; a null API interface
        // leaves call null.
        val call = if (isCashPage) {
            apiInterface?.getMyWalletLedgerDetail("kub/wallet/get-wallet/ledger")
        } else {
            apiInterface?.getMyWalletLedgerDetail("kub/wallet/get-wallet/bizcoin-ledger")
        }
        if (call == null) return

        // Marks the request with the source "ledgerDetail" through the tag carried on the request.
        val requestTag = call.request().tag() as RequestTag?
        requestTag!!.source = "ledgerDetail"

        call.enqueue(object : Callback<LedgerDetail> {
            override fun onResponse(
                call: Call<LedgerDetail>,
                response: Response<LedgerDetail>
            ) {
                // The response can arrive after the fragment has gone, so the views are only
                // touched while it is still active.
                if (!isFragmentActive) return
                val wallet = response.body()
                // The progress bar is hidden for every response, including one with no body.
                walletProgressLl!!.visibility = View.GONE
                if (wallet == null) {
                    Log.e(TAG, "Api not found or server is not responding")
                    return
                }
                if (wallet.isApiSuccess) {
                    walletDetailCl!!.visibility = View.VISIBLE
                    if (wallet is LedgerDetail) {
                        if (wallet.data != null) {
                            // The same enableTransfer flag both dims the button to half alpha and
                            // disables it, so a disabled button also looks disabled.
                            if (wallet.data!!.enableTransfer) {
                                transferToBankBtn!!.alpha = 1f
                            } else {
                                transferToBankBtn!!.alpha = 0.5f
                            }
                            transferToBankBtn!!.isEnabled = wallet.data!!.enableTransfer
                            ledgerTitle!!.text = wallet.data!!.heading
                            ledgerSubtitle!!.text = wallet.data!!.subHeading
                            ledgerBalanceAmt!!.text = wallet.data!!.amount
                            // Stored so the transfer button and the analytics events use the
                            // loaded balance and not the initial "0".
                            amount = wallet.data!!.amount
                            // The FAQ listener is set only when data is present; each tap sends an
                            // analytics event, then opens faqUrl in a web view titled with the
                            // label text.
                            tncTv!!.setOnClickListener {
                                CleverTapEvent.Builder().createEvent(
                                    activity,
                                    "event_bijniscash"
                                )
                                    .setAction("faq_click")
                                    .setLabel(title)
                                    .addCustomDimension("bijniscash", amount)
                                    .useCommonDimension()
                                    .build()
                                    .send()
                                (activity as DynamicHomeActivity?)?.takeToWebView(
                                    "Wallet TnC",
                                    tncTv!!.text.toString(),
                                    wallet.data!!.faqUrl,
                                    null,
                                    fromOrder = false,
                                    fromChat = false
                                )
                            }
                        }
                        // Sent for every successful response, even when data is null, in which
                        // case amount still holds its earlier value.
                        CleverTapEvent.Builder().createEvent(
                            activity,
                            "event_bijniscash"
                        )
                            .setAction("page_load")
                            .setLabel(title)
                            .addCustomDimension("bijniscash", amount)
                            .useCommonDimension()
                            .build()
                            .send()
                    }
                } else {
                    // When the API reports failure, only its message is logged, and the details
                    // stay hidden.
                    Log.e(TAG, wallet.message!!)
                }
            }

            override fun onFailure(call: Call<LedgerDetail>, t: Throwable) {
                // The error is logged before the active check, so it is recorded even when the
                // fragment has gone.
                Log.e(TAG, t.toString())
                if (!isFragmentActive) return
                walletProgressLl?.visibility = View.GONE
            }
        })
    }


    // Draws a thin divider between the tabs of the tab strip
    private fun setTabDivider(tableLayout: TabLayout) {
        // The divider is only applied when the first child of the TabLayout is a LinearLayout and
        // a context is present; otherwise the tabs are left unchanged.
        val linearLayout = tableLayout.getChildAt(0)
        val context = context
        if (context != null && linearLayout is LinearLayout) {
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            // The divider is 5 by 1 pixels with 20 pixels of padding, drawn only between tabs and
            // not at the ends.
            drawable.setSize(5, 1)
            linearLayout.dividerPadding = 20
            linearLayout.dividerDrawable = drawable
        }
    }

    /**
     * Sends one analytics event per tab selection, labelled with the page title and the current
     * amount.
     */
    private fun setTabSelectedListner(tabLayout: TabLayout) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 logs the overall statement action.
                if (tab.position == 0) {
                    CleverTapEvent.Builder().createEvent(
                        activity,
                        "event_bijniscash"
                    )
                        .setAction("overallstatement_click")
                        .setLabel(title)
                        .addCustomDimension("bijniscash", amount)
                        .useCommonDimension()
                        .build()
                        .send()
                } else {
                    // Position 1 logs the added action, and every other position logs the spent
                    // action.
                    CleverTapEvent.Builder().createEvent(
                        activity,
                        "event_bijniscash"
                    )
                        .setAction(if (tab.position == 1) "cashaddedstatement_click" else "cashspentstatement_click")
                        .setLabel(title)
                        .addCustomDimension("bijniscash", amount)
                        .useCommonDimension()
                        .build()
                        .send()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Does nothing while the fragment is inactive or has no context. The retry callback calls
     * loadLedgerDetails directly, without checking the connection again.
     */
    fun checkAndLoad() {
        if (isFragmentActive) {
            val context = context
            if (context != null) {
                if (Methods.isInternetConnected(context)) {
                    loadLedgerDetails()
                } else {
                    showNoInternet(false,
                        getString(R.string.please_check_your_internet_connection),
                        object : RetryCallback() {
                            override fun onRetry() {
                                loadLedgerDetails()
                            }
                        }
                    )
                }
            }
        }
    }


    companion object {

        /**
         * Log tag shared by the request callbacks.
         */
        private val TAG = WalletLedgerFragment::class.java.simpleName

        /**
         * Writes the same two argument keys that onCreate reads, so a change to one side must be
         * made on the other.
         */
        @JvmStatic
        fun newInstance(isCash: Boolean, source: String): WalletLedgerFragment {
            val fragment = WalletLedgerFragment()
            val args = Bundle()
            args.putBoolean("isCash", isCash)
            args.putString(ARG_PARAM_SOURCE, source)

            fragment.setArguments(args)
            return fragment
        }
    }
}
