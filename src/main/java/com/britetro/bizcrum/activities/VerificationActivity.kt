/*
 * Hosts a tabbed screen whose view pager shows document verification, GST and, unless the caller
 * asks for verification only, bank details. Intent extras choose which tabs exist, the toolbar
 * title and the starting tab. The activity also serves as interaction listener for those
 * fragments. It forwards bank save requests to the bank fragment, opens the GST detail dialog and
 * reports success through RESULT_OK. It owns one progress dialog, shown by onApiCallStart and
 * cleared by onApiCallEnd. load fetches verification info and posts the response as a GenericEvent
 * on the shared event bus.
 */
package com.britetro.bizcrum.activities

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter
import com.britetro.bizcrum.api.models.BankDetailsRequest
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.VerificationResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.ActivityVerficationBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.fragments.BankDetailsFragment
import com.britetro.bizcrum.fragments.GSTFragment
import com.britetro.bizcrum.fragments.VerificationFragment
import com.britetro.bizcrum.fragments.WalletVerifyOtpFragment
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerificationActivity : BaseHomeActivity(), BankDetailsFragment.InteractionListener,
    WalletVerifyOtpFragment.InteractionListener, GSTFragment.InteractionListener, VerificationFragment.InteractionListener {

    /**
     * When true, the bank details tab is never created, so only pages 0 and 1 exist and
     * bankDetailsFragment stays unset.
     */
    private var showOnlyVerification: Boolean = false

    private var title: String? = null
    private var mTitle: String? = null
    private var mSource: String? = null
    /**
     * Assigned only when the bank tab is added; callBankDetailsAPI reads it without a check, so it
     * may only be reached while that tab exists.
     */
    private lateinit var bankDetailsFragment: BankDetailsFragment
    private lateinit var mAdapter: GenericFragmentAdapter

    private lateinit var binding: ActivityVerficationBinding

    /**
     * Declares separate success callbacks for document and GST submission; this activity does not
     * implement it.
     */
    interface VerificationSubmissionListener {
        fun onVerificationDocSubmitSuccess()
        fun onVerificationGSTSubmitSuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verfication)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        intent?.let {

            showOnlyVerification = it.getBooleanExtra("SHOW_ONLY_VERIFICATION", false)
            title = it.getStringExtra("SCREEN_TITLE")
            mSource = it.getStringExtra("M_SOURCE")
        }

        // Example: with showOnlyVerification false, the title becomes the verification string,
        // then " / ", then the bank details string. A valid SCREEN_TITLE extra replaces either
        // form.
        mTitle = getString(R.string.app_verification)

        if (!showOnlyVerification) {
            mTitle += " / ${getString(R.string.bank_details)}"
        }

        if (Methods.valid(title)) {
            mTitle = title
        }

        this.setTitle(mTitle)
        // Keeps one page on each side of the visible page alive, so neighbouring tabs are not
        // rebuilt on every swipe.
        binding.viewpager.offscreenPageLimit = 1
        mAdapter = GenericFragmentAdapter(supportFragmentManager)

        // The order of addFragment calls fixes the TAB_INDEX constants: verification 0, GST 1,
        // bank details 2.
        mAdapter.addFragment(
            VerificationFragment.newInstance(
                mSource,
                getString(R.string.app_verification)
            ), getString(R.string.app_verification)
        )

        mAdapter.addFragment(GSTFragment.newInstance(mSource,
            getString(R.string.gst)), getString(R.string.gst))
        if (!showOnlyVerification) {
            bankDetailsFragment = BankDetailsFragment.newInstance(
                mSource,
                getString(R.string.bank_details)
            )
            mAdapter.addFragment(bankDetailsFragment, getString(R.string.bank_details))
        }

        binding.viewpager.adapter = mAdapter
        binding.tablayout.setupWithViewPager(binding.viewpager)


        // The default of 0 leaves the pager on its first page. Any other value is applied as is,
        // so callers must pass an index of a tab that was added; in verification-only mode only 0
        // and 1 exist.
        val tabIndex = intent.getIntExtra("KEY_TARGET_TAB_INDEX", TAB_INDEX_DOC_VERIFICATION)
        if (tabIndex != TAB_INDEX_DOC_VERIFICATION) {
            binding.viewpager.currentItem = tabIndex
        }

    }

    companion object {
        const val REQUEST_CODE = 49
        private val TAG = VerificationActivity::class.java.simpleName
        const val TAB_INDEX_DOC_VERIFICATION = 0
        const val TAB_INDEX_GST_VERIFICATION = 1
        const val TAB_INDEX_BANK_DETAILS = 2
    }


    /**
     * load runs only when checkConnectionAndLoad returns true. The retry callback re-enters
     * checkAndLoad, so each retry checks connectivity again before loading.
     */
    private fun checkAndLoad() {
        if (checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoad()
                }
            })) load()
    }


    /**
     * Sets the result without finishing; the caller receives RESULT_OK once the user leaves the
     * screen.
     */
    override fun afterVerificationSubmitSuccess() {
        setResult(RESULT_OK)
    }

    override fun afterBankDetailsSubmitSuccess() {
        setResult(RESULT_OK)
    }

    /**
     * Returns silently if the activity is finishing or no API interface is available. Otherwise it
     * issues one request per call while a progress dialog is shown.
     */
    fun load() {

        if (isFinishing) return
        val apiCall =
            ApiClient.getApiInterface()?.getVerificationInfoV6(BaseRequest()) ?: return

        // Cancel the request if the progress dialog is cancelled while it is in flight
        onApiCallStart(getString(R.string.app_please_wait)) {
            // The guard keeps a second cancel from reaching a call that is already cancelled.
            if (!apiCall.isCanceled) {
                apiCall.cancel()
            }
        }

        apiCall.enqueue(object : Callback<VerificationResponse?> {

            override fun onFailure(call: Call<VerificationResponse?>, t: Throwable) {
                // Callbacks can arrive after the activity starts closing; returning early skips
                // dialog and snackbar work on a dying screen.
                if (isFinishing) return
                onApiCallEnd()
                Log.e(TAG, t.toString())
                // A call cancelled from the progress dialog ends here with only a log and no
                // message to the user.
                if (call.isCanceled) {
                    Log.e(TAG, "request was cancelled")
                } else {
                    // Timeouts get a long snackbar without retry. Unknown host or refused
                    // connection get an indefinite snackbar whose retry calls load again. Any
                    // other error is only logged.
                    if (t is SocketTimeoutException) {
                        showSnackbar(
                            getString(R.string.internet_is_slow),
                            Snackbar.LENGTH_LONG, null
                        )
                    } else if (t is UnknownHostException || t is ConnectException) {
                        showSnackbar(
                            getString(R.string.please_check_your_internet_connection),
                            Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                                override fun onRetry() {
                                    load()
                                }
                            })
                    }
                }
            }

            override fun onResponse(
                call: Call<VerificationResponse?>,
                response: Response<VerificationResponse?>
            ) {
                if (isFinishing) return
                onApiCallEnd()
                // Retrofit gives a null body for unsuccessful responses as well, so those are
                // logged and dropped here.
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }
                val resp = response.body()
                resp?.let {
                    processResponseData(it)
                }
            }
        })
    }

    private fun processResponseData(response: VerificationResponse?) {
        if (isFinishing) return
        if (response == null) return

        // The activity does nothing more with the data; whatever is subscribed to GenericEvent on
        // the bus handles it.
        EventBus.getInstance()?.post(GenericEvent(response))

    }

    override fun getActivity(): BaseActivity {
        return this
    }


    /**
     * The OTP submit callback, item taps and view-all taps are accepted but do nothing in this
     * screen.
     */
    override fun afterBankDetailsSubmitSuccess(
        title: String?,
        subtitle: String?,
        otpToken: String?,
        selecedUpiDetailItem: UpiDetails?,
        selectedBankDetailItem: BankDetails?
    ) {
    }


    override fun onItemTap(vararg baseItems: Any?) {

    }

    override fun onViewAllTap(vararg objects: Any?) {

    }


    /**
     * Each call stores a new dialog in progressDialog, and onApiCallEnd dismisses only the one
     * stored last. Starts and ends therefore need to come in pairs.
     */
    override fun onApiCallStart(message: String?, cancelListener: DialogInterface.OnCancelListener?) {
        progressDialog = Methods.setUpProgressDialog(this, message, false, cancelListener)
    }

    override fun onApiCallEnd() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // Clearing the field makes any further onApiCallEnd call a no-op.
            progressDialog = null
        }
    }

    // The verification tabs load their own data; nothing here needs reloading.
    override fun reloadInfo() {
    }

    // The OTP screen of the bank tab is a home fragment; this screen keeps its own title.
    override fun updateToolbar(toolbarOptionBuilder: ToolbarOptionBuilder?) {}
    override fun updateToolbar(title: String?, subTitle: String?, isHome: Boolean, showCall: Boolean, showSearch: Boolean, showTruck: Boolean, toolbarColor: String?) {}


    override fun callBankDetailsAPI(
        title: String?,
        subtitle: String?,
        bankDetailsRequest: BankDetailsRequest?
    ) {
        // Title and subtitle are ignored; only the request is handed to the bank fragment.
        bankDetailsFragment.callBankDetailsSaveAPI(bankDetailsRequest)
    }

    override fun showGstDetail(
        data: CheckGstStatusResponse.Data?,
        gstDetailDialogClickListeners: GstDetailDialogClickListeners?
    ) {
        // The dialog is attached to masterView. Callers must pass a non-null listener, because the
        // !! throws otherwise.
        Methods.openGstDetailsDialog(
            this,
            data,
            binding.masterView,
            layoutInflater,
            gstDetailDialogClickListeners!!
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like the system back action, finishing with whatever result
        // has been set.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
