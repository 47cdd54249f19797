/*
 * Shows a paged list of past orders. onCreate binds the layout and sets up the RecyclerView, then
 * initComponents requests the first page of ten through listOrders, using the current list size as
 * the offset. The first response fills the shared myOrderList and creates the adapter once,
 * registering this activity as its load-more and action listener. Later pages come through
 * onLoadMore, which appends to the same list and notifies the adapter. Tapping an order opens the
 * detail screen with that order's ID.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.orders.OldOrderListAdapter
import com.britetro.bizcrum.api.models.AllOrdersResponse
import com.britetro.bizcrum.api.models.Myorder
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.databinding.ActivityOldOrdersBinding
import com.britetro.bizcrum.interfaces.OnLoadMoreListener
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OldOrderMasterActivity : BaseActivity(), OldOrderListAdapter.ActionListener,
    OnLoadMoreListener {
    private var noDataLayoutLL: RelativeLayout? = null
    private var startShoppingLL: LinearLayout? = null
    private var progressBar: ProgressBar? = null

    /**
     * Cleared once the first request succeeds or fails; initComponents starts a load only while
     * this is true and no request is running.
     */
    var isFirstTime = true
    private lateinit var binding: ActivityOldOrdersBinding
    /**
     * One list instance, created in initComponents and handed to the adapter; both load paths
     * append to it, and its size is the offset of the next request.
     */
    private var myOrderList: MutableList<Myorder>? = null
    private var apiInterface: ApiInterface? = null
    private var allOrderListAdapter: OldOrderListAdapter? = null
    var isLoading = false

    private fun afterFirstInit() {
        allOrderListAdapter?.setOnLoadMoreListener(this)
        allOrderListAdapter?.setActionListener(this)
    }

    /**
     * Builds the adapter only on the first call. If orderListRV or myOrderList is null, the
     * adapter stays null and afterFirstInit does nothing. Later calls only refresh the view.
     */
    private fun initAdapter() {
        if (allOrderListAdapter == null) {
            allOrderListAdapter =
                binding.orderListRV?.let { myOrderList?.let { it1 ->
                    OldOrderListAdapter(
                        getActivity(), it,
                        it1
                    )
                } }

            val rv = binding.orderListRV
            rv?.setAdapter(allOrderListAdapter)

            afterFirstInit()
        }

        allOrderListAdapter?.notifyDataSetChanged()
    }

    private fun initComponents() {
        apiInterface = ApiClient.getApiInterface()
        // Must be set before loadOrders runs, because loadOrders reads its size to build the
        // request.
        myOrderList = ArrayList()

        if (isFirstTime && !isLoading) {
            loadOrders()
        }
    }

    private fun loadOrders() {
        // With no connection this returns before isLoading is set, so no request or dialog starts.
        if (!Methods.isInternetConnected(this, true)) {
            return
        }
        isLoading = true
        // Clearing makes the offset zero, so the first call is listOrders(0, 10).
        myOrderList?.clear()

        val strMsg = getString(R.string.app_please_wait)
        progressDialog = Methods.setUpProgressDialog(this, strMsg, false, null)

        val myOrd =
            myOrderList?.size?.let { apiInterface?.listOrders(it, 10) }

        myOrd?.enqueue(object : Callback<AllOrdersResponse?> {
            override fun onFailure(call: Call<AllOrdersResponse?>, t: Throwable) {
                // Responses can arrive after the screen is closing; returning early keeps the
                // callback away from its views and dialog.
                if (isFinishing) return
                dismissProgress()
                isLoading = false
                isFirstTime = false
                Log.e(TAG, t.toString(), t)
            }

            override fun onResponse(
                call: Call<AllOrdersResponse?>, response: Response<AllOrdersResponse?>
            ) {
                if (isFinishing) return
                dismissProgress()
                isLoading = false
                isFirstTime = false

                try {
                    val resp = response.body()
                    // A null body or null payload shows the empty-state layout instead. A non-null
                    // but empty payload still shows the list, with no rows.
                    if (resp?.payload != null) {
                        val misc = resp.payload
                        binding.orderListRV?.visibility = View.VISIBLE
                        noDataLayoutLL?.visibility = View.GONE
                        // Null entries in the payload are dropped before they reach the shared
                        // list.
                        misc?.let { myOrderList?.addAll(it.filterNotNull()) }
                        initAdapter()
                    } else {
                        progressBar?.visibility = View.GONE
                        binding.orderListRV?.visibility = View.GONE
                        noDataLayoutLL?.visibility = View.VISIBLE
                        startShoppingLL?.setOnClickListener {
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, e.localizedMessage, e)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_old_orders)
        noDataLayoutLL = binding.noDataLayoutLL
        startShoppingLL = binding.startShoppingLL
        progressBar = binding.progressBar

        binding.toolbar.toolbar?.title = getString(R.string.my_old_orders)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val llm = LinearLayoutManager(getActivity())
        llm.orientation = LinearLayoutManager.VERTICAL
        binding.orderListRV?.setHasFixedSize(true)
        binding.orderListRV?.setLayoutManager(llm)

        intent.getStringExtra("source")

        initComponents()
    }

    /**
     * Locks on the activity instance, but the request callbacks run later, outside this lock.
     */
    @Synchronized
    override fun onLoadMore() {
        // Paging starts only after the first page has added items, so there is a valid offset to
        // continue from.
        if (myOrderList?.isEmpty() == true) {
            Log.d(TAG, "order list is empty , returning from onload more")
            return
        }

        isLoading = true
        progressBar?.visibility = View.VISIBLE
        // Offset is the number of orders already held. For example, with 10 loaded the call is
        // listOrders(10, 10), so each page picks up where the last one ended.
        val myBlog =
            myOrderList?.size?.let { apiInterface?.listOrders(it, 10) }

        myBlog?.enqueue(object : Callback<AllOrdersResponse?> {
            override fun onFailure(call: Call<AllOrdersResponse?>, t: Throwable) {
                Log.e(TAG, t.toString(), t)
                // The failure is logged even when the activity is finishing; only the state and
                // view updates are skipped.
                if (isFinishing) return
                isLoading = false
                progressBar?.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<AllOrdersResponse?>, response: Response<AllOrdersResponse?>
            ) {
                if (isFinishing) return

                progressBar?.visibility = View.GONE
                isLoading = false

                try {
                    val resp = response.body()
                    val list = resp?.payload
                    // New items are appended, not replaced, so earlier pages stay in the list.
                    list?.let { myOrderList?.addAll(it.filterNotNull()) }

                    if (list != null) {
                        // When a page comes back empty or null, neither notifyDataSetChanged nor
                        // setLoaded runs.
                        if ((list.isNotEmpty()) && allOrderListAdapter != null) {
                            allOrderListAdapter?.notifyDataSetChanged()
                            allOrderListAdapter?.setLoaded()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, e.localizedMessage, e)
                }
            }
        })

    }

    override fun onViewDetails(myorder: Myorder?) {//Opens the order details activity
        val intent = Intent()
        intent.setClass(this, OldOrderDetailActivity::class.java)
        // Passes the order ID under the key "skorderId"; a null order puts a null ID.
        intent.putExtra("skorderId", myorder?.orderID);
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow acts like back, and the event is still passed on to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    /**
     * Returns this activity; it serves as the context for the layout manager and the adapter.
     */
    override fun getActivity(): BaseActivity {
        return this
    }

    companion object {
        private val TAG = OldOrderMasterActivity::class.java.simpleName
    }
}
