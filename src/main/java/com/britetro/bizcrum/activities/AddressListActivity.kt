/*
 * Shows the user's saved addresses in a paged list and lets them pick, add, edit, delete or switch
 * the default address, then saves the chosen default. Each network call (load, remove, save)
 * labels its request with a source string and forwards its result to one shared
 * onResponse/onFailure pair, which branches on the body type and on that label. The list field
 * backs the adapter, start is the paging offset, address holds the address to save, and
 * removingAddress holds the delete that is awaiting a response. Adding or editing goes through
 * startActivityForResult with request code 12, and an OK result clears the list and reloads it
 * from offset 0. A successful save from the continue button finishes with RESULT_OK, while a
 * successful default switch reloads the list and keeps the screen open.
 */
package com.britetro.bizcrum.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.AddressListAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.api.models.AddressResponse
import com.britetro.bizcrum.api.models.AddressSaveResponse
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.RemoveAddressRequest
import com.britetro.bizcrum.api.models.RemoveAddressResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.UserAppConfig
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.event.BottomBarUpdateEvent
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RequestHeaderEntitiesEvent
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

/**
 * Implements Callback<BaseApiResponse> itself so the typed callbacks in deleteAddress, load and
 * pushAddress can all forward into one onResponse/onFailure pair. The click, load-more and
 * adapter-action interfaces make it the listener for the buttons, for paging and for row actions.
 */
class AddressListActivity : BaseActivity(), Callback<BaseApiResponse>, AutoLoadRecyclerView.LoadMoreListener, View.OnClickListener, AddressListAdapter.AddressActionListener {

    /**
     * Passed by reference to the adapter in onCreate, so rows change by mutating this list and
     * then calling notifyDataSetChanged. It is null only before onCreate runs.
     */
    private var list: MutableList<Address>? = null
    /**
     * Created once and reused for every page; only its start offset changes between calls.
     */
    private var request: BaseRequest? = null
    private var mAdapter: AddressListAdapter? = null
    private var mRecyclerView: AutoLoadRecyclerView? = null
    private var spin_kit: View? = null
    private var bottomLayout: View? = null
    private var continueBT: Button? = null
    private var topBar: View? = null
    private var addNewAddressBT: TextView? = null
    private var titleTV: TextView? = null
    /**
     * Read from intent extras in onCreate. When both this and allowDelete are true the screen runs
     * in manage mode, which changes the title, the button texts and whether a radio tap switches
     * the default.
     */
    private var allowEdit = false
    private var allowDelete = false
    /**
     * Set to true after an add/edit result and reset to false by reloadAddresses; processResponse
     * updates oldPincode only while it is false.
     */
    private var isAddressListReloaded = false
    /**
     * Zip of the default address seen while loading. A successful save compares it with the saved
     * zip to decide whether to send the pincode analytics event.
     */
    private var oldPincode: String? = null
    /**
     * Set just before the delete confirmation dialog opens; a remove response with status 1
     * deletes this object from list.
     */
    private var removingAddress: Address? = null
    /**
     * Paging offset sent with each load. It becomes the list size after each page, so after two
     * pages of 10 items the next load asks from 20. Every reload path sets it back to 0.
     */
    private var start = 0
    /**
     * The address pushAddress saves: validate sets it to the first default item, and
     * onMakeDefaultAddress sets it to the tapped row.
     */
    var address: Address? = null


    /**
     * Sends a remove request for the address's objectId (0 when the address is null) and shows the
     * spinner. onFailure has no branch for the "removeAddress" label, so a connection error here
     * shows a short snackbar without a retry.
     */
    private fun deleteAddress(address: Address?) {
        Log.d(TAG, "Remove address api called")
        val apiInterface = ApiClient.getApiInterface()
        spin_kit!!.visibility=View.VISIBLE
        val request = RemoveAddressRequest()
        request.objectId = address?.objectId ?: 0L

        val call = apiInterface?.removeAddress(request)

        // The source is written only when the request already carries a RequestTag; onFailure and
        // onResponse read it back to choose a retry or a follow-up step.
        var requestTagObj = call?.request()?.tag()
        if (requestTagObj is RequestTag) {
            requestTagObj = call?.request()?.tag() as RequestTag
            requestTagObj.source = "removeAddress"
        }


        // The unchecked casts let this typed response reach the shared handlers, which then branch
        // on the runtime type of the body.
        call?.enqueue(object : Callback<RemoveAddressResponse> {
            override fun onFailure(call: Call<RemoveAddressResponse>, t: Throwable) {
                this@AddressListActivity.onFailure(
                    call as Call<BaseApiResponse>,
                    t
                )
            }

            override fun onResponse(
                call: Call<RemoveAddressResponse>,
                response: Response<RemoveAddressResponse>
            ) {
                this@AddressListActivity.onResponse(
                    call as Call<BaseApiResponse>,
                    response as Response<BaseApiResponse>
                )
            }

        })
    }


    /**
     * Fetches the page that starts at the current offset. It marks the recycler as loading and
     * shows the progress row before it builds the call.
     */
    private fun load() {
        Log.d(TAG, "Loading Api called")
        val apiInterface = ApiClient.getApiInterface()

        mRecyclerView!!.setLoading()


        // Lazily created on the first page and kept for later pages.
        if (request == null) {
            request = BaseRequest()
        }
        request!!.start = start
        mAdapter!!.setShowProgress(mRecyclerView, true, true)
        val call = apiInterface?.getAddressesV6(request)

        if (call == null) return

        var requestTagObj = call.request().tag()
        if (requestTagObj is RequestTag) {
            requestTagObj = call.request().tag() as RequestTag
            // The "loadAddress" label lets onFailure offer load as the retry and lets onResponse
            // clear the progress row when the body is null.
            requestTagObj.source = "loadAddress"
        }

        call.enqueue(object : Callback<AddressResponse> {
            override fun onFailure(call: Call<AddressResponse>, t: Throwable) {
                this@AddressListActivity.onFailure(
                    call as Call<BaseApiResponse>,
                    t
                )

            }

            override fun onResponse(
                call: Call<AddressResponse>,
                response: Response<AddressResponse>
            ) {

                this@AddressListActivity.onResponse(
                    call as Call<BaseApiResponse>,
                    response as Response<BaseApiResponse>
                )
            }

        })

    }


    /**
     * Opens the editor and passes the current title as pageSource. A non-null address is sent as
     * an extra keyed by the Address class simple name, which makes it an edit. A null address
     * means add, and only that case sends the add-address analytics event. onActivityResult
     * listens for request code 12.
     */
    private fun navigateToAddOrEditAddress(address: Address?) {
        val intent = Intent(this, AddOrEditAddressActivity::class.java)
        intent.putExtra("pageSource", title)
        if (address != null) {
            intent.putExtra(Address::class.java.simpleName, address)
        } else {
            //analytics for add address section
            val cleverTapEvent = CleverTapEvent.Builder().createEvent(getActivity(), "event_manageaddress")
                .setAction("addnewaddress_click")
                .setLabel("Manage Address")
                .build()
            cleverTapEvent.send()


        }
        startActivityForResult(intent, 12)
    }

    /**
     * Status 0 detaches the load-more listener so no more pages are requested, and status 1
     * reattaches it and marks loading as done. Any other status leaves the paging state unchanged.
     * Items are then appended, the empty state and top bar are toggled, the buttons are refreshed,
     * and a page-load event is sent for every page.
     */
    private fun processResponse(response: AddressResponse) {
        if (isFinishing) return

        if (response.status == 0) {
            Log.e(TAG, response.getMessage().toString())
            mRecyclerView!!.loadMoreListener = null
        } else if (response.status == 1) {
            if (mRecyclerView!!.loadMoreListener == null)
                mRecyclerView!!.loadMoreListener = this
            mRecyclerView!!.setLoaded()
        }


        response.list?.let { list ->

            for (item in list) {
                this.list!!.add(item)
                // After an add/edit result, isAddressListReloaded is true, so oldPincode keeps the
                // default's zip from before that result. A reload after switchAddress clears the
                // flag, so oldPincode then follows the new default.
                if (item.isDefault && !isAddressListReloaded) {
                    oldPincode = item.zipCode
                }
            }

            // If response.list is null this line is skipped and the offset stays where it was.
            this.start = this.list?.size ?: 0
        }

        // The empty view's retry button opens the add-address screen, as set up in
        // setNoDataCallback.
        if (this.list!!.isEmpty()) {
            mAdapter!!.setShowNoData(true, true, false)
            topBar!!.visibility = View.GONE
        } else {
            mAdapter!!.setShowProgress(mRecyclerView, false, false)
            topBar!!.visibility = View.VISIBLE
        }

        updateButtonVisibility()

        if (hasResumed()) {
            val rAdapter = mRecyclerView!!.adapter
            rAdapter?.notifyDataSetChanged()
        }


        //manage address analytics

        val cleverTapEvent = CleverTapEvent.Builder().createEvent(getActivity(), "event_manageaddress")
            .setAction("page_load")
            .setLabel("Manage Address")
            .addCustomDimension("page_source", screenTag)
            .useCommonDimension()
            .build()
        cleverTapEvent.send()


    }


    /**
     * Saves this.address under the given label and does nothing when address is null. The label
     * decides the outcome in onResponse: "switchAddress" reloads the list, while other labels
     * finish the activity on success.
     */
    private fun pushAddress(tag: String) {
        val address = this.address ?: return
        Log.d(TAG, "Updating Address")
        val apiInterface = ApiClient.getApiInterface()
        spin_kit!!.visibility=View.VISIBLE

        val call = apiInterface?.saveAddressV6(address)

        if (call == null) return

        var requestTagObj = call.request().tag()
        if (requestTagObj is RequestTag) {
            requestTagObj = call.request().tag() as RequestTag
            requestTagObj.source = tag
        }


        call.enqueue(object : Callback<AddressSaveResponse> {
            override fun onFailure(call: Call<AddressSaveResponse>, t: Throwable) {
                this@AddressListActivity.onFailure(
                    call as Call<BaseApiResponse>,
                    t
                )

            }

            override fun onResponse(
                call: Call<AddressSaveResponse>,
                response: Response<AddressSaveResponse>
            ) {
                this@AddressListActivity.onResponse(
                    call as Call<BaseApiResponse>,
                    response as Response<BaseApiResponse>
                )
                // Posted after the shared handler has run, whatever status the save returned.
                EventBus.getInstance()?.post(RequestHeaderEntitiesEvent())

            }
        })


    }

    /**
     * Clears the list and the offset and resets isAddressListReloaded, so the next default loaded
     * becomes the new oldPincode. It also detaches load-more, which processResponse reattaches
     * when status is 1. The reload is posted 200 ms later. It returns early if onCreate has not
     * yet created the list or adapter.
     */
    private fun reloadAddresses() {
        if (list == null || mAdapter == null) return

        synchronized(this) {
            list!!.clear()
            start = 0
            isAddressListReloaded = false

            mRecyclerView!!.loadMoreListener = null

            mAdapter!!.notifyDataSetChanged()
            Handler().postDelayed({
                checkAndLoad()
            }, 200)
        }
    }

    /**
     * Sets up the empty state: message, icon, and a retry button that opens the add-address
     * screen. It returns early if the adapter does not exist yet.
     */
    private fun setNoDataCallback() {
        val adapter = mAdapter ?: return
        adapter.setNoDataMessage(
            getString(R.string.address_list_activity_no_delivery),
            getString(R.string.address_list_activity_add_address)
        )
        adapter.noDataImageResource = R.drawable.no_addresses_icon
        val retryText = getString(R.string.address_list_activity_retry_cb)
        adapter.setRetryCallback(retryText, object : RetryCallback() {
            override fun onRetry() {
                navigateToAddOrEditAddress(null)
            }
        }
        )
    }


    /**
     * Runs after a successful save. It stores the bottom bar config and dark-store info in
     * sharedViewModel and posts BottomBarUpdateEvent. A failure, a null body or a null payload
     * leaves everything as it was.
     */
    private fun updateAppConfig() {

        val apiInterface = ApiClient.getApiInterface()
        val userAppConfig = apiInterface?.userAppConfig


        if (userAppConfig == null) return
        var requestTagObj = userAppConfig.request().tag()
        if (requestTagObj is RequestTag) {
            requestTagObj = userAppConfig.request().tag() as RequestTag
            requestTagObj.source = "UserAppConfig"
        }

        userAppConfig.enqueue(object : Callback<UserAppConfig> {
            override fun onFailure(call: Call<UserAppConfig>, t: Throwable) {

            }


            override fun onResponse(
                call: Call<UserAppConfig>,
                response: Response<UserAppConfig>
            ) {
                if (response.body() != null) {
                    response.body()?.payload?.let { payload ->

                        val list = payload.bottomBarConfig
                        sharedViewModel.saveBottomBarList(list)



                        //populate DarkstoreInfo
                        val darkStoreInfo = payload.darkStoreInfo
                        sharedViewModel.saveDarkStoreData(darkStoreInfo)

                        EventBus.getInstance()?.post(BottomBarUpdateEvent())

                    }

                }


            }

        })
    }

    /**
     * In manage mode the top add button is hidden and continueBT becomes the add-new button, shown
     * only when the list has items. In selection mode the continue and add buttons are always
     * shown. validate reads continueBT's text to tell the two modes apart.
     */
    private fun updateButtonVisibility() {
        // Sets the title and button texts and visibility depending on edit/delete permissions
        if (allowDelete && allowEdit) {
            titleTV!!.text = getString(R.string.address_list_activity_saved_addresses)
            addNewAddressBT!!.visibility = View.GONE

            if (list != null && list?.isEmpty() == false) {
                continueBT!!.visibility = View.VISIBLE
                bottomLayout!!.visibility = View.VISIBLE
                continueBT!!.text = getString(R.string.address_list_activity_add_new_addresses)
            } else {
                continueBT!!.visibility = View.GONE
                bottomLayout!!.visibility = View.GONE
            }
        } else {
            titleTV!!.text = getString(R.string.address_list_activity_sel_add)
            continueBT!!.text = getString(R.string.address_list_activity_continue)
            bottomLayout!!.visibility = View.VISIBLE
            continueBT!!.visibility = View.VISIBLE
            addNewAddressBT!!.visibility = View.VISIBLE
        }
    }


    private fun validate() {
        if (continueBT!!.text.toString().equals(getString(R.string.address_list_activity_add_new_addresses), true)) {
            // User clicked add new address option
            navigateToAddOrEditAddress(null)
            return
        }

        if (list == null || list?.isEmpty() == true) {
            showSnackbar(getString(R.string.address_list_activity_no_add_found), Snackbar.LENGTH_SHORT, null)
            return
        }


        // This leaves address on the first default item. If no item is default, address ends as
        // null.
        address = null
        for (item in list!!) {
            if (item.isDefault) {
                address = item
                break
            }
        }

        // User has not selected any address yet
        if (address == null) {
            showSnackbar(getString(R.string.address_list_activity_pl_sel_add), Snackbar.LENGTH_SHORT, null)
            return
        }

        if (address?.hasLine1Address() != true || address?.hasCity() != true ||
            address?.hasState() != true || address?.hasZipCode() != true
        ) {
            showSnackbar(getString(R.string.address_list_activity_add_incomplete), Snackbar.LENGTH_SHORT, null)
            return
        }


        pushAddress("updateAddress")
    }


    /**
     * When offline it shows an indefinite snackbar whose retry calls load directly, without
     * checking connectivity again.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(getActivity())) {
            load()
        } else {
            val txt = getString(R.string.please_check_your_internet_connection)

            showSnackbar(txt, Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            })
        }
    }


    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * An OK result from the editor sets isAddressListReloaded, so oldPincode keeps the default zip
     * from before the edit. It then empties the list, resets the offset and loads page one again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            isAddressListReloaded = true
            list!!.clear()
            mAdapter?.notifyDataSetChanged()
            start = 0
            checkAndLoad()
        }
    }

    /**
     * Always returns RESULT_OK to the caller, whether or not anything changed.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.continueBT -> validate()
            R.id.addNewAddressBT -> navigateToAddOrEditAddress(null)
        }
    }

    /**
     * Reads the mode and pageSource extras, sets the title for the mode, and wires the recycler
     * with bottom spacing after every item. It creates the adapter on the shared list, configures
     * the buttons and the empty state, then starts the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)
        val intent = this?.intent
        screenTag = intent?.getStringExtra("pageSource")
        allowEdit = intent?.getBooleanExtra("allowEdit", false) ?: false
        allowDelete = intent?.getBooleanExtra("allowDelete", false) ?: false
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!

        if (allowEdit && allowDelete) {
            title = getString(R.string.address_list_activity_manage)
            toolbar.title = getString(R.string.address_list_activity_manage)
        } else {
            title = getString(R.string.address_list_activity_saved_add_list)
            toolbar.title = getString(R.string.address_list_activity_saved_add_list)
        }


        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        spin_kit = findViewById<View>(R.id.spin_kit)
        topBar = findViewById<View>(R.id.topBar)
        // Stays hidden until processResponse receives a page with items.
        topBar?.visibility = View.GONE

        mRecyclerView = findViewById<View>(R.id.recyclerView) as AutoLoadRecyclerView?
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView?.layoutManager = mLayoutManager


        // Enforce a padding between sibling items
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16)

        mRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = padding
            }
        })

        list = ArrayList()

        mAdapter = AddressListAdapter(getActivity(), list)
        // The adapter switches the default on a radio tap only in manage mode.
        mAdapter?.isSwitchDefaultAddressOnRadioSelection = allowEdit && allowDelete
        mAdapter?.isDeleteAllowed = allowDelete
        mAdapter?.isEditAllowed = allowEdit
        mAdapter?.listener = this
        mRecyclerView?.adapter = mAdapter

        addNewAddressBT = findViewById(R.id.addNewAddressBT)
        addNewAddressBT?.setText(getString(R.string.add_new_address))
        bottomLayout = findViewById(R.id.bottomLayout)
        continueBT = findViewById(R.id.continueBT)
        titleTV = findViewById(R.id.titleTV)
        // Runs before any data exists, so in manage mode the continue button and bottom layout
        // start out hidden.
        updateButtonVisibility()

        setNoDataCallback()

        checkAndLoad()
    }

    /**
     * Shows a toast for a null row. Otherwise it opens the editor and sends the edit-click
     * analytics event.
     */
    override fun onEditAddress(address: Address?) {
        if (address == null) {
            Toast.makeText(getActivity(), getString(R.string.address_list_activity_add_null), Toast.LENGTH_SHORT).show()
            return
        }
        navigateToAddOrEditAddress(address)
        //manage address analytics
        CleverTapEvent.Builder().createEvent(getActivity(), "event_manageaddress")
            .setAction("edit_click")
            .setLabel("Manage Address")
            .build()
            .send()
    }

    /**
     * Shared failure path. It logs failures that were not cancelled, hides the spinner, and stays
     * silent for cancelled calls. Timeouts and socket errors show a long snackbar with no retry.
     * Unknown-host and connect errors choose a retry from the request label. Other exception types
     * show no snackbar.
     */
    override fun onFailure(call: Call<BaseApiResponse>, t: Throwable) {
        if (!call.isCanceled) {
            logApiFailure(TAG, call, t)
        }

        // Checked after logging, so failures are still recorded while the activity is closing.
        if (isFinishing) return
        spin_kit!!.visibility = View.GONE
        Log.e(TAG, t.toString())

        // We don't want to show snackbar if request was cancelled
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }

        if (t is SocketTimeoutException || t is SocketException) {
            showSnackbar(getString(R.string.internet_is_slow), Snackbar.LENGTH_LONG, null)
            mAdapter?.notifyDataSetChanged()
        } else if (t is UnknownHostException || t is ConnectException) {
            var source: String? = null
            var callback: RetryCallback? = null

            var requestTagObj = call.request().tag()
            if (requestTagObj is RequestTag) {
                requestTagObj = call.request().tag() as RequestTag
                source = requestTagObj.source
            }

            // Labels with no branch here, such as "removeAddress", leave callback null.
            if (source != null) {
                when (source) {
                    "switchAddress" -> {
                        callback = object : RetryCallback() {
                            override fun onRetry() {
                                pushAddress("switchAddress")
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                    "loadAddress" -> {
                        callback = object : RetryCallback() {
                            override fun onRetry() {
                                load()
                            }
                        }
                        if (mRecyclerView!!.loadMoreListener != null) {
                            mRecyclerView!!.setLoaded()
                        }
                    }
                    "updateAddress" -> {
                        // Retrying through validate runs the default and field checks again before
                        // saving.
                        callback = object : RetryCallback() {
                            override fun onRetry() {
                                validate()
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }


            // Indefinite when a retry is offered, so the user can act on it; short otherwise.
            showSnackbar(
                getString(R.string.please_check_your_internet_connection),
                if (callback == null) Snackbar.LENGTH_SHORT
                else Snackbar.LENGTH_INDEFINITE,
                callback
            )
        }

        // Clears the loading state so scrolling can trigger another page after the failure.
        if (mRecyclerView!!.loadMoreListener != null) {
            mRecyclerView!!.setLoaded()
        }
    }

    /**
     * Loads from the current offset, which processResponse keeps equal to the list size.
     */
    override fun onLoadMore(tag: Any?) {
        Log.d(TAG, "OnLoad More Called")
        load()
    }

    /**
     * Saves the tapped address with "switchAddress", so success reloads the list instead of
     * finishing. A null address makes pushAddress do nothing.
     */
    override fun onMakeDefaultAddress(address: Address?) {
        this.address = address
        pushAddress("switchAddress")

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Click listeners are removed here and restored in onResume, so the buttons respond only while
     * the activity is resumed.
     */
    override fun onPause() {
        super.onPause()
        continueBT!!.setOnClickListener(null)
        addNewAddressBT!!.setOnClickListener(null)
    }

    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {

    }

    /**
     * Refuses a null row or the default address with a toast. Otherwise it records removingAddress
     * and asks for confirmation: button2 deletes and button1 only dismisses.
     */
    override fun onRemoveAddress(address: Address?) {
        if (address == null) {
            Toast.makeText(getActivity(), getString(R.string.address_list_activity_add_null), Toast.LENGTH_SHORT).show()
            return
        }

        if (address.isDefault) {
            Toast.makeText(getActivity(), getString(R.string.address_list_activity_not_del), Toast.LENGTH_SHORT).show()
            return
        }

        removingAddress = address
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so only the two buttons can close the dialog.
        dialog.setCancelable(false)

        val messageTV = dialog.findViewById<TextView>(R.id.message)!!
        val button1 = dialog.findViewById<Button>(R.id.button1)!!
        val button2 = dialog.findViewById<Button>(R.id.button2)!!

        messageTV.text = "Are you sure you wish to delete this address?"

        button2.text = getString(R.string.app_yes)
        button2.setOnClickListener {
            dialog.dismiss()
            deleteAddress(address)
        }

        button1.text = getString(R.string.app_no)
        button1.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Null bodies are logged after the progress view has been hidden, and a null page body also
     * clears the progress row.
     */
    override fun onResponse(call: Call<BaseApiResponse>?, response: Response<BaseApiResponse>?) {
        // Branches on the body type: AddressResponse goes to processResponse, and
        // RemoveAddressResponse drops removingAddress from the list on status 1 or shows the
        // server message otherwise. AddressSaveResponse on status 1 updates analytics, location
        // and config, then reloads or finishes depending on the label. On any other status it
        // shows the server message.
        if (isFinishing) return
        spin_kit!!.visibility = View.GONE
        if (response != null && response.body() != null) {
            val apiResponse = response.body()
            if (apiResponse is AddressResponse) {
                processResponse(apiResponse)
            } else if (apiResponse is RemoveAddressResponse) {

                // removingAddress is not cleared after the response, so it keeps pointing at the
                // last address the user confirmed for deletion.
                if (removingAddress != null) {
                    if (apiResponse.status == 1) {
                        val removingAddress= removingAddress
                        if(removingAddress!=null) {
                            list?.remove(removingAddress)
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        val txt = apiResponse.getMessage()
                        showSnackbar(txt, Snackbar.LENGTH_LONG, null)
                    }
                }

            } else if (apiResponse is AddressSaveResponse) {
                Log.e(TAG, apiResponse.getMessage().toString())
                if (apiResponse.status == 1) {
                    // On success it sends the pincode event if the zip changed, copies city, state
                    // and zip into PreferredGeoLocation, saves the dark-store flag and seller, and
                    // refreshes the app config.
                    val addressBackup = address
                    if (addressBackup != null) {
                        try {

                            // toInt throws if either zip is null or not numeric. The catch then
                            // skips only this event.
                            if (oldPincode != addressBackup.zipCode) {
                                // Example: oldPincode "400001" and saved zip "400002" differ, so
                                // the event carries 400001 and 400002 as ints and the upper-cased
                                // screenTag as source.
                                val props = Properties()
                                props.put("old_pincode", oldPincode!!.toInt())
                                props.put("new_pincode", addressBackup.zipCode!!.toInt())
                                props.put("source", screenTag?.uppercase(Locale.getDefault()))
                                SegmentHandlerV2.sendEvent(getActivity(), "Pincode Updated", props, true)
                            }
                        } catch (ex: Exception) {
                            Log.e(TAG, ex.toString(), ex)
                        }

                        try {
                            val instance = PreferredGeoLocation.getInstance()
                            if (instance != null) {
                                instance.city = addressBackup.city
                                instance.state = addressBackup.state
                                instance.zipCode = addressBackup.zipCode
                                instance.tTL = null
                                instance.updateInstance()
                            }
                        } catch (ex: Exception) {
                            Log.e(TAG, ex.toString(), ex)
                        }

                        val viewModel = sharedViewModel
                        viewModel.saveIsDarkStore(
                            apiResponse.isDarkstore,
                            apiResponse.sellerId
                        )
                        updateAppConfig()
                    }

                    var source: String? = null

                    val requestTagObj = call?.request()?.tag()
                    if (requestTagObj is RequestTag) {
                        source = requestTagObj.source
                    }

                    // A successful switch stays on the screen and reloads the list to show the new
                    // default. Any other label shows the server message as a toast, returns
                    // RESULT_OK and closes.
                    if ("switchAddress".equals(source, true)) {
                        reloadAddresses()
                    } else {
                        val txt = "" + apiResponse.getMessage()
                        Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT).show()
                        this@AddressListActivity.setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    // Redraws the rows before showing the server's error message.
                    mAdapter?.notifyDataSetChanged()
                    showSnackbar(apiResponse.getMessage(), Snackbar.LENGTH_LONG, null)
                }

            }
        } else {
            // A null body clears the progress row and loading state only for a "loadAddress"
            // request; other labels are only logged.
            Log.e(TAG, "Response is NULL")
            val requestTagObj = call?.request()?.tag()
            if (requestTagObj is RequestTag && "loadAddress" == requestTagObj.source) {
                mAdapter?.setShowProgress(mRecyclerView, false, false)
                mRecyclerView?.setLoaded()
            }
        }
    }

    /**
     * Reattaches the click listeners that onPause removed.
     */
    override fun onResume() {
        super.onResume()
        continueBT!!.setOnClickListener(this)
        addNewAddressBT!!.setOnClickListener(this)
    }

    companion object {
        private val TAG = AddressListActivity::class.java.simpleName
    }
}
