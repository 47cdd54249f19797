package com.britetro.bizcrum.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TruckListResponse
import com.britetro.bizcrum.api.models.UtmData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.resetStatusBar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tag value written into the request's RequestTag so shared callback code can tell which call a
 * response or failure came from.
 */
private const val TOKEN_SOURCE_LOAD_TRUCK = "loadTruck"

class TruckFragment : BaseHomeFragment(),
    ManualResumable,
    Callback<BaseApiResponse>,
    View.OnClickListener,
    TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners {
    private lateinit var binding: FragmentTruckBinding

    private val truckItemList: MutableList<TruckItem> = ArrayList()
    private var checkoutRequest: CheckoutRequest? = null
    private var request: BaseRequest? = null
    private var mAdapter : TruckAdapter? = null
    private var forceReleaseLock = false
    private var copiedCoupon: String? = null
    private var isDarkStore: Boolean = false
    private var headerData: HeaderData? = null
    private var mDarkStoreAdapter: DarkStoreTruckAdapter? = null

    private fun load()
    {
        binding.apply {
            checkoutLayout.hideIt()
            orderDeliveryLl.hideIt()
            errorMessageContainer.hideIt()
        }

        // A SyncTruckEvent is posted on every load, including retries started from the maintenance
        // and update dialogs.
        EventBus.getInstance()?.post(SyncTruckEvent())


        Log.d(TAG, "Loading Api called")
        updateCheckoutPanel()
        if (null == request) request = BaseRequest()
        // Paging always restarts at 0, so a reload fetches from the first item rather than
        // continuing the previous list.
        request?.start = 0
        val apiInterface = ApiClient.getApiInterface()
        // With no API interface the method returns here, after the panels are hidden but before
        // the adapters are cleared or the waiting indicator is shown.
        val call = apiInterface?.loadTruckV6(request) ?: return
        // The safe cast leaves requestTag null when the request carries no RequestTag, and the
        // source is then not set.
        val requestTag = call.request().tag() as? RequestTag?
        requestTag?.source = TOKEN_SOURCE_LOAD_TRUCK
        // Both adapters are emptied before the request is sent, whichever one the response later
        // selects.
        mAdapter?.resetList()
        mDarkStoreAdapter?.resetList()

        showWaiting(null)
        call.enqueue(object : Callback<TruckListResponse> {


            override fun onResponse(
                call: Call<TruckListResponse>,
                response: Response<TruckListResponse>
            ) {
                // A response with no body ends handling here, before the fragment-active check.
                val truckResponse = response.body() ?: return
                when {

                    !isFragmentActive() -> {
                        return
                    }
                    else -> {
                        when {

                            // For unauthorised or forbidden access the user is sent to
                            // AuthHostActivity with the session reset. The alert is always shown
                            // for unauthorised access, while for forbidden access the server's
                            // showAlert flag decides. Finishing the current activity keeps back
                            // navigation from returning to it.
                            truckResponse.isUnAuthorisedAccess || truckResponse.isForbidden -> {
                                if (isFragmentActive()) {
                                    val intent = Intent(activity, AuthHostActivity::class.java)
                                    intent.putExtra("defaultTabIndex", 1)
                                    intent.putExtra("resetSession", true)
                                    intent.putExtra(
                                        "showAlert",
                                        if (truckResponse.isForbidden) truckResponse.showAlert else true
                                    )
                                    intent.putExtra("errorMessage", truckResponse.message)
                                    intent.putExtra("errorDescription", truckResponse.description)
                                    startActivity(intent)
                                    requireActivity().finish()
                                }
                            }

                            // At most one dialog is shown. Force update comes first, then
                            // maintenance, then a skippable update. The maintenance and
                            // skippable-update dialogs call load() again from their callback.
                            truckResponse.isServiceStatus -> {
                                val shouldRun = when {

                                    truckResponse.isForceUpdate -> {
                                        Methods.showForceUpdateDialog(
                                            requireActivity(),
                                            truckResponse.message
                                        )
                                        true
                                    }
                                    else -> false
                                }

                                val shouldRun1 = when {

                                    !shouldRun && truckResponse.isUnderMaintenance -> {
                                        Methods.showMaintenanceDialog(
                                            requireActivity(),
                                            truckResponse.message
                                        ) { load() }
                                        true
                                    }
                                    else -> false
                                }

                                when {

                                    !shouldRun && !shouldRun1 -> {
                                        if (truckResponse.isSkippableUpdate) Methods.showServiceUpdateDialog(
                                            requireActivity(),
                                            truckResponse.message
                                        ) { load() }
                                    }
                                }
                            }

                            else -> {

                                when{
                                    // The dark-store adapter and status bar are chosen only when
                                    // darkstorePayload is present. If headerData is null,
                                    // lightTheme defaults to true.
                                    truckResponse.darkstorePayload !=null -> {
                                        initHeaderUi(isDarkStore)
                                        makeStatusBarTransparent(headerData?.lightTheme ?: true)
                                        binding.truckRecyclerView.adapter = mDarkStoreAdapter
                                    }
                                    else -> {
                                        initHeaderUi(isDarkStore)
                                        // The status bar is reset only when the fragment is not in
                                        // dark-store mode.
                                        if(isDarkStore.not())
                                            resetStatusBar()
                                        binding.truckRecyclerView.adapter = mAdapter
                                    }
                                }



                                when {


                                    truckResponse.darkstorePayload!= null -> processResponseDataDarkStore(truckResponse)

                                    else -> processResponseData(truckResponse)
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<TruckListResponse>, t: Throwable) {
                // Failures are forwarded to this fragment's own
                // Callback<BaseApiResponse>.onFailure. The cast is unchecked, and it succeeds at
                // runtime because generic types are erased.
                this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }
        })
    }

    private fun loadCheckout() {
        Log.e(TAG, "Loading Checkout Details")
        if (truckItemList == null) {
            return
        }
        BUser.getCurrentUser()
        // Both lists are filled in truckItemList order, so index i in each refers to the same
        // truck item.
        val skOrderIds = ArrayList<String?>()
        val orderIdList = ArrayList<Long>()
        for (item in truckItemList) {
            skOrderIds.add(item.getSkOrderID())
            orderIdList.add(item.getOrderID())
        }
        // The request and its UTM data are built only once. Later calls reuse the same utmData and
        // overwrite only the order, lock, coupon and payment fields.
        if (checkoutRequest == null) {
            checkoutRequest = CheckoutRequest()
            try {
                val utmRepository = UtmRepository(activity)
                utmRepository.fetchAll(object : UtmRepository.FetchCallback {
                    override fun onFetch(utmBeanList: List<UtmBean>?) {
                        // Every path sets utmData, including the exception path. Only the first
                        // saved bean is used, and if it is missing or stale an empty UtmData is
                        // sent.
                        if (utmBeanList != null && !utmBeanList.isEmpty()) {
                            val utmBean = utmBeanList[0]
                            if (utmBean != null && !utmBean.isStale()) {
                                val utmData = UtmData()
                                utmData.utmSource = utmBean.utmSource
                                utmData.utmCampaign = utmBean.utmCampaign
                                utmData.utmMedium = utmBean.utmMedium
                                checkoutRequest?.utmData = (utmData)
                            } else {
                                Log.e(TAG, "Saved UTM details not found")
                                val utmData = UtmData()
                                checkoutRequest?.utmData = (utmData)
                            }
                        } else {
                            val utmData = UtmData()
                            checkoutRequest?.utmData = (utmData)
                        }
                    }
                })
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                val utmData = UtmData()
                checkoutRequest?.utmData = (utmData)
            }
        }
        checkoutRequest?.skOrderId = (skOrderIds.toList())
        checkoutRequest?.orderIdList = (orderIdList)
        checkoutRequest?.forceReleaseLock = (forceReleaseLock)
        // forceReleaseLock is one-shot: it is copied into this request and then cleared, so the
        // next checkout does not force a release.
        forceReleaseLock = false


        binding.couponTitleTV.text = getString(R.string.apply_coupon)
        when {

            binding.couponTitleTV.tag != null && binding.couponTitleTV.getTag()is String-> {
                checkoutRequest?.couponCode = (binding.couponTitleTV.text.toString())
            }


            // A coupon taken from the clipboard is applied once and then removed so it is not
            // applied again.
            Methods.valid(copiedCoupon) -> {
                binding.couponTitleTV.tag = (copiedCoupon)
                binding.couponTitleTV.text = copiedCoupon
                checkoutRequest?.couponCode = (binding.couponTitleTV.text.toString())
                // Remove the applied coupon from the clipboard
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) try {
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    if (clipboard.hasPrimaryClip()) {
                        val primaryClip = clipboard.primaryClip
                        val intent = primaryClip?.getItemAt(0)?.intent
                        if (intent != null && intent.extras?.getString("couponCode", null) != null) clipboard.clearPrimaryClip()
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.message ?: "")
                } else try {
                    // Before P the clip cannot be cleared, so it is overwritten with an intent
                    // clip whose couponCode is empty.
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("couponCode", "")
                    intent.putExtras(bundle)
                    clipboard.setPrimaryClip(ClipData.newIntent("coupon", intent))
                } catch (e: Exception) {
                    Log.d(TAG, e.message ?: "")
                }
            }
            else -> {
                checkoutRequest?.couponCode = ("")
            }
        }

        // If no payment option is selected, an empty title is sent.
        checkoutRequest?.paymentOption =(
            getSelectedPaymentOption()?.title ?: ""
        )
        // The billing adapter is reset before the checkout call is sent.
        resetBillingAdapter()
        callCheckoutApi()
    }

    companion object {

        private val TAG: String = TruckFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle()
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }
}
