/*
 * Shows a paged list of the user's consignments for one track mode and fetches more as the list
 * scrolls. The first time the fragment becomes visible with an empty list, checkAndLoad checks
 * connectivity and calls load. load requests consignments starting at the current list size, and
 * its Retrofit callback routes to onResponse or onFailure. onResponse shows dialogs for
 * service-status bodies and passes any other body to processResponseData. That method appends the
 * page, switches the adapter's progress or no-data footer, and re-arms or removes the load-more
 * listener. The host Context must implement OnInteractionListener, which receives detail and
 * return taps.
 */
package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.TrackingAdapter
import com.britetro.bizcrum.api.models.ConsignmentListResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.Consignment
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackingFragment :
    VPBaseFragment(),
    AutoLoadRecyclerView.LoadMoreListener,
    TrackingAdapter.TrackingItemTapListener<Consignment> {

    private var mListener: OnInteractionListener? = null
    private var mSource: String? = null
    private var trackMode: String? = null
    /**
     * Makes sure the automatic first load runs only once, on the first visible pass while the list
     * is still empty.
     */
    private var isFirstTime = true
    /**
     * Created in onCreate, handed to the TrackingAdapter, and grown by appending each page. Its
     * size is the offset for the next request.
     */
    private var list: MutableList<Consignment>? = null
    private var recyclerView: AutoLoadRecyclerView? = null
    private var mTrackingAdapter: TrackingAdapter? = null

    private fun load() {
        Log.d(TAG, "Loading Api called")
        recyclerView?.setLoading()
        val apiInterface = ApiClient.getApiInterface()
        // The offset is the number of rows already held, so after 20 consignments the next request
        // starts at 20. A null list sends 0.
        val call = apiInterface?.getMyConsignments(
            list?.size ?: 0,
            trackMode
        )
        // The progress footer is shown before the request is queued. processResponseData, or the
        // null-body branch of onResponse, turns it off again.
        mTrackingAdapter?.setShowProgress(recyclerView, true, true)
        // The call runs asynchronously. Both callbacks hand off to the fragment's own methods,
        // which check isFragmentActive before touching views.
        call?.enqueue(object : Callback<ConsignmentListResponse?> {
            override fun onResponse(
                call: Call<ConsignmentListResponse?>,
                response: Response<ConsignmentListResponse?>
            ) {
                this@TrackingFragment.onResponse(response)
            }

            override fun onFailure(call: Call<ConsignmentListResponse?>, t: Throwable) {
                this@TrackingFragment.onFailure(call, t)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun processResponseData(response: ConsignmentListResponse) {
        Log.d(TAG, "Consignment list:$response")
        val newConsignments = response.payload
        // A null or empty payload appends nothing.
        if (newConsignments != null && newConsignments.isNotEmpty()) {
            for (cons in newConsignments) {
                list?.add(cons)
            }
        }
        // If the list is still empty after this page, the no-data state is shown; otherwise the
        // progress footer is hidden.
        if (list != null && list!!.isEmpty()) {
            mTrackingAdapter?.setShowNoData(true, false)
        } else {
            mTrackingAdapter?.setShowProgress(recyclerView, false, false)
        }
        // The view is refreshed only while resumed. A response that arrives while paused still
        // appends to the list, but no notify is sent.
        if (isResumed) {
            recyclerView?.adapter?.notifyDataSetChanged()
            // A non-empty page registers this fragment as the load-more listener if none is set,
            // then marks loading finished so the next scroll can ask for more. An empty page is
            // treated as the end, and the listener is removed so no further requests fire.
            if (newConsignments != null && newConsignments.isNotEmpty()) {
                if (recyclerView?.loadMoreListener == null) {
                    recyclerView?.loadMoreListener = this
                }
                recyclerView?.setLoaded()
            } else {
                recyclerView?.setLoadMoreListener(null)
            }
        }
    }

    /**
     * When offline, the no-internet message gets a retry callback that calls load directly. The
     * first argument is true only when no rows are loaded yet.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) {
            load()
        } else {
            showNoInternet(
                list?.isEmpty() == true,
                getString(R.string.please_check_your_internet_connection)
            , object : RetryCallback() { override fun onRetry() { load() } })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnInteractionListener fails here with a RuntimeException.
        mListener = context as? OnInteractionListener ?: throw RuntimeException(
            "$context must implement OnInteractionListener"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mSource = arguments?.getString(ARG_SOURCE)
            trackMode = arguments?.getString(ARG_PARAM1)
        }
        list = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tracking, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    fun onFailure(call: Call<ConsignmentListResponse?>, t: Throwable) {
        // Cancelled calls are not reported. Reporting happens before the active check, so it still
        // runs after the fragment has gone.
        if (!call.isCanceled) recordNonFatal(TAG, call, t)
        if (!isFragmentActive()) return
        Log.e(TAG, t.toString())
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
        } else {
            // Timeouts and socket errors show the slow-server message with no retry. Unknown-host
            // and connect errors offer a retry that calls load. Any other throwable shows nothing.
            if (t is SocketTimeoutException || t is SocketException) {
                showNoInternet(
                    list?.isEmpty() == true,
                    getString(R.string.internet_is_slow_or_server_not_responding),
                    null
                )
            } else if (t is UnknownHostException || t is ConnectException) {
                showNoInternet(
                    list?.isEmpty() == true,
                    getString(R.string.please_check_your_internet_connection)
                , object : RetryCallback() { override fun onRetry() { load() } })
            }
            // Loading is marked finished only when a listener exists and rows are present, so a
            // later scroll can request the page again.
            if (recyclerView?.loadMoreListener != null && list?.isNotEmpty() == true) {
                recyclerView?.setLoaded()
            }
        }
    }

    override fun onInitiateReturnTap(consignment: Consignment?) {
        mListener?.onInitiateReturn(consignment, trackMode)
    }

    /**
     * The tap listener is removed while invisible and set again in onVisible, so taps are
     * forwarded only while the page is shown.
     */
    override fun onInvisible() {
        super.onInvisible()
        mTrackingAdapter?.setListener(null)
    }

    /**
     * Each further page goes through checkAndLoad, so connectivity is checked before every
     * request.
     */
    override fun onLoadMore(tag: Any?) {
        checkAndLoad()
    }

    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {}

    fun onResponse(response: Response<ConsignmentListResponse?>) {
        if (!isFragmentActive()) return
        // A null body leaves the list unchanged, and clears the progress footer and the loading state.
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            mTrackingAdapter?.setShowProgress(recyclerView, false, true)
            recyclerView?.setLoaded()
            return
        }
        val body = response.body()
        // A service-status body never adds rows. A force update, maintenance or skippable update
        // dialog may be shown; the latter two go back once their action completes. The no-data
        // state appears if the list is empty.
        if (body != null && body.isServiceStatus()) {
            if (body.isForceUpdate) {
                Methods.showForceUpdateDialog(requireActivity(), body.message)
            } else if (body.isUnderMaintenance) {
                Methods.showMaintenanceDialog(
                    requireActivity(), body.message
                , object : Fallback { override fun onActionCompleted() { activity?.onBackPressed() } })
            } else if (body.isSkippableUpdate) {
                Methods.showServiceUpdateDialog(
                    requireActivity(), body.message
                , object : Fallback { override fun onActionCompleted() { activity?.onBackPressed() } })
            }
            if (list != null && list!!.isEmpty()) {
                mTrackingAdapter?.setShowNoData(true, true)
            }
            return
        }
        if (body != null) {
            processResponseData(body)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.setLayoutManager(LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false))
        try {
            // The adapter is created only once and reused when the view is recreated, so loaded
            // rows survive. A trackMode of "DEL", in any case, sets the adapter's flag to true. If
            // construction throws, the error is logged and sent to Crashlytics, and the
            // RecyclerView gets a null adapter.
            if (mTrackingAdapter == null) mTrackingAdapter =
                TrackingAdapter(context, list,"DEL".equals(trackMode, ignoreCase = true))
        } catch (e: Exception) {
            Log.e(TAG, e.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(CustomLogException(e, TAG, trackMode))
        }
        recyclerView?.adapter = mTrackingAdapter
    }

    override fun onVisible() {
        super.onVisible()
        if (isFirstTime && list != null && list!!.isEmpty()) {
            isFirstTime = false
            checkAndLoad()
        }
        mTrackingAdapter?.setListener(this)
    }

    override fun onItemTap(item: Consignment) {
        if(item == null){ return }
        mListener?.onViewDetails(item, trackMode)
    }

    override fun onItemTap(source: String?, item: Consignment) {
        if(item == null){ return }
        mListener?.onViewDetails(item, trackMode)
    }

    /**
     * The host activity implements this to open a consignment's details or start a return, and
     * receives the fragment's trackMode with each call.
     */
    interface OnInteractionListener {
        fun onInitiateReturn(consignment: Consignment?, trackMode: String?)
        fun onViewDetails(consignment: Consignment?, trackMode: String?)
    }

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_PARAM1 = "param1"
        private val TAG: String = TrackingFragment::class.java.simpleName
        /**
         * source and the track mode are stored under "source" and "param1"; onCreate reads the
         * second back as trackMode.
         */
        fun newInstance(source: String?, param1: String?): TrackingFragment {
            val fragment = TrackingFragment()
            val args = Bundle()
            args.putString(ARG_SOURCE, source)
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }
}
