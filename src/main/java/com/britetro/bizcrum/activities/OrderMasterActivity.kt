/*
 * Shows a paged list of the user's current order groups, fetched with Retrofit and appended page
 * by page to one list that is handed to the adapter. load() builds the request offset from the
 * number of groups already held, shows a blocking dialog for the first page or a bottom progress
 * bar for later ones, and enqueues the call with this activity as the callback. onResponse first
 * handles service-status flags with dialogs, and only then does processResponseData merge the
 * page. It also decides whether to jump to the old-orders screen or offer a button for it, and
 * attaches the scroll listener. A local broadcast on "cancel-order_event" clears the list and
 * reloads from offset zero.
 */
package com.britetro.bizcrum.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.orders.MyNewOrderMasterAdapter
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.MyNewOrdersListGroup
import com.britetro.bizcrum.api.models.MyNewOrdersListResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.databinding.ActivityMyorderMasterBinding
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderMasterActivity : BaseActivity(), Callback<MyNewOrdersListResponse>, AutoLoadRecyclerView.LoadMoreListener,
    MyNewOrderMasterAdapter.OrderAdapterCallback {
    private var myOrdersList: ArrayList<MyNewOrdersListGroup>? = null
    private var mAdapter: MyNewOrderMasterAdapter? = null
    private var request: BaseRequest? = null
    private var mTitle: String? = null

    private lateinit var binding: ActivityMyorderMasterBinding
    private var mSource: String? = null

    /**
     * Ignored once the activity is finishing. Clearing the list first makes the next load() send
     * start = 0, so the whole list is fetched again rather than appended.
     */
    private val mMessageReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("receiver", "Got message: ")
            if (isFinishing) {
                return
            }
            myOrdersList?.let {  it.clear()}

            mAdapter?.let { binding.recyclerView.setLoading()
                load()
            }
        }
    }

    override fun getActivity(): BaseActivity =
        this

    /**
     * Counts individual orders across all groups, not groups. For example, groups holding 2 and 3
     * orders give 5. A null or empty list gives 0.
     */
    private fun countTotalOrder(): Int {
        var count = 0
        if (myOrdersList != null) {
            myOrdersList?.let {
                for (ordersListGroup in it) {
                    count += ordersListGroup.orders.size
                }
            }
        }
        return count
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyorderMasterBinding.inflate(layoutInflater)
        val view: View = binding.getRoot()
        setContentView(view)

        mTitle = resources.getString(R.string.my_orders)
        mSource = intent.getStringExtra("M_SOURCE")

        binding.toolbar.toolbar.title = mTitle
        setSupportActionBar(binding.toolbar.toolbar)
        if (null != supportActionBar) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        binding.bottomProgressBar.visibility = View.GONE

        binding.noDataContainer.visibility = View.GONE

        initComponents()
    }

    /**
     * The receiver registered here is removed in onDestroy. The adapter is built only if none
     * exists yet, and it gets the same list instance that load() and processResponseData fill.
     */
    private fun initComponents() {
        myOrdersList = java.util.ArrayList()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("cancel-order_event"))

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager

        if (mAdapter == null) {
            mAdapter = MyNewOrderMasterAdapter(this, myOrdersList)
            mAdapter?.setSource(mTitle)
        }

        load()
    }

    private fun load() {
        Log.d(TAG, "Loading Api called")
        mAdapter?.setShowNoData(false, false)
        // The request object is created once and reused for every page; only its start field
        // changes.
        if (request == null) request = BaseRequest()
        // The offset is the number of groups held, not the number of orders. After a first page of
        // 10 groups, the next request sends start = 10.
        request?.start = if (myOrdersList != null) myOrdersList!!.size else 0

        val mApiService = ApiClient.apiInterface
        var response: Call<MyNewOrdersListResponse>? = null

        if (mApiService != null) {
            response = mApiService.getMyNewOrders(request)
        }

        // Full-screen dialog for the first page, bottom progress bar for further pages
        if (myOrdersList != null && myOrdersList!!.isEmpty()) {
            progressDialog = Methods.setUpProgressDialog(
                getActivity(),
                "Loading please wait...",
                false,
                null,
            )
        }
        else {
            binding.bottomProgressBar.visibility = View.VISIBLE
        }

        // The result arrives in onResponse or onFailure on this activity.
        response?.enqueue(this)
    }

    override fun onResponse(
        call: Call<MyNewOrdersListResponse>,
        response: Response<MyNewOrdersListResponse>
    ) {
        // Results that arrive after the activity has started finishing are dropped.
        if (isFinishing) return
        dismissProgress()
        binding.bottomProgressBar.visibility = View.GONE

        if (response.body() != null) {
            val baseApiResponse: BaseApiResponse? = response.body()
            if (baseApiResponse != null) {
                // A status of 0 is only logged; handling continues below.
                if (baseApiResponse.status == 0)
                    Log.e(TAG, "" + baseApiResponse.message)

                // When the service status flag is set, the page is never merged. A dialog is shown
                // instead, and for maintenance or a skippable update its Fallback closes this
                // screen.
                if (baseApiResponse.isServiceStatus()) {
                    if (baseApiResponse.isForceUpdate) {
                        Methods.showForceUpdateDialog(getActivity(), baseApiResponse.message)
                    }
                    else if (baseApiResponse.isUnderMaintenance) {
                        
                        Methods.showMaintenanceDialog(
                            getActivity(),
                            baseApiResponse.message,
                            object : Fallback {
                                override fun onActionCompleted() {
                                    finish()
                                }
                            })
                    }
                    else if (baseApiResponse.isSkippableUpdate) {
                       
                        Methods.showServiceUpdateDialog(
                            getActivity(),
                            baseApiResponse.message,
                            object : Fallback {
                                override fun onActionCompleted() {
                                    finish()
                                }
                            })
                    }
                    return
                }

                // Order data is processed only when the body is the expected response type.
                if (baseApiResponse is MyNewOrdersListResponse) {
                    processResponseData(baseApiResponse)
                }
            }
        }
        else {
            Log.e(TAG, "Response is NULL")
            // The listener is non-null only after a first page was processed, so this resets the
            // load-more state just for later pages.
            if (binding.recyclerView.loadMoreListener != null) binding.recyclerView.setLoaded()
        }
    }

    override fun onFailure(call: Call<MyNewOrdersListResponse>, t: Throwable) {
        if (isFinishing) return

        dismissProgress()
        binding.bottomProgressBar.visibility = View.GONE
        Log.e(TAG, t.toString(), t)

        // Same reset as in onResponse, so a failed page does not leave the list marked as loading.
        if (binding.recyclerView.loadMoreListener != null) binding.recyclerView.setLoaded()
    }

    private fun processResponseData(response: MyNewOrdersListResponse) {
        if (response.status == 0) {
            Log.e(TAG, "" + response.message)
        }

        if (response.payload != null) {
            myOrdersList?.let{
                response.payload?.let {  newOrdersList ->
                    it.addAll(newOrdersList)
                }
            }
        }

        // Old orders exist but there are no new ones, so this screen is replaced by the old-orders
        // screen and finished.
        if (response.oldOrderCount > 0 && response.newOrderCount == 0) {
            if (mAdapter != null) mAdapter!!.isShowOldOrderButton =
                false

            val intent = Intent()
            intent.setClass(this, OldOrderMasterActivity::class.java)
            intent.putExtra("My Orders","Previous Orders")
            startActivity(intent)
            finish()
        }
        else if (response.oldOrderCount > 0 && response.newOrderCount > 0) {
            // The button is offered only once every new order has been loaded. For example, with
            // newOrderCount 5 and loaded groups of 2 and 3 orders, countTotalOrder() returns 5 and
            // the button is enabled, with taps reported to onTapOldOrders.
            if (countTotalOrder() == response.newOrderCount) {
                if (mAdapter != null) mAdapter!!.isShowOldOrderButton =
                    true
                if (mAdapter != null) mAdapter!!.setCallback(
                    this)
            }
        }

        // The empty-state view is requested only when the old-orders button is not showing and no
        // groups were loaded.
        if (mAdapter != null && !mAdapter!!.isShowOldOrderButton) {
            if (myOrdersList != null && myOrdersList!!.isEmpty()) {
                if (mAdapter != null) mAdapter!!.setShowNoData(
                    true,
                    false
                )
            }
        }

        // The first processed page attaches the adapter; later pages only notify it of the grown
        // list.
        if (binding.recyclerView.adapter != null) {
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        else {
            binding.recyclerView.adapter = mAdapter
        }

        // The scroll listener is attached after the first page, so load-more begins only once data
        // is shown. On later pages, setLoaded is called only when the page carried items; an empty
        // page skips it.
        if (binding.recyclerView.loadMoreListener == null) {
            binding.recyclerView.loadMoreListener = this
        }
        else {
            if (response.payload != null && response.payload!!.isNotEmpty())
                binding.recyclerView.setLoaded()
        }
    }

    /**
     * Each call fetches the next page, because load() takes the current list size as the offset.
     */
    override fun onLoadMore(tag: Any?) {
        load()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {}

    override fun onDestroy() {
        // Matches the registration in initComponents, so broadcasts stop reaching this instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    /**
     * Unlike the redirect in processResponseData, this screen is not finished, so going back
     * returns here.
     */
    override fun onTapOldOrders(source: String?) {
        val intent = Intent()
        intent.setClass(this, OldOrderMasterActivity::class.java)
        intent.putExtra("source","Previous Orders")
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar home arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private val TAG = OrderMasterActivity::class.java.simpleName
    }

}
