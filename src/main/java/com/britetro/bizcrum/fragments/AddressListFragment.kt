/*
 * Shows the user's saved addresses one page at a time and lets the user add, edit, delete or pick
 * a default, sending each change to the server. checkAndLoad and load request a page starting at
 * the offset in start. Every network reply goes through the shared onResponse or onFailure, which
 * branch on the body type or on the source string stored in the request tag ("loadAddress",
 * "removeAddress", "updateAddress", "switchAddress"). The list, start, the selected address,
 * removingAddress and oldPincode are state shared across these callbacks. The allowEdit and
 * allowDelete arguments choose between a manage mode, where both are true, and a
 * select-and-continue mode.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AddOrEditAddressActivity
import com.britetro.bizcrum.adapters.generic.AddressListAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.api.models.AddressResponse
import com.britetro.bizcrum.api.models.AddressSaveResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.RemoveAddressRequest
import com.britetro.bizcrum.api.models.RemoveAddressResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "allowEdit"
private const val ARG_PARAM2 = "allowDelete"

/**
 * Implements three listeners: load-more paging from AutoLoadRecyclerView, clicks on the two bottom
 * buttons, and row actions (edit, remove, make default) from the adapter.
 */
class AddressListFragment : BaseHomeFragment(), AutoLoadRecyclerView.LoadMoreListener,
        View.OnClickListener,AddressListAdapter.AddressActionListener {
    private var mAdapter: AddressListAdapter? = null
    /**
     * Created once and reused for every page; only its start field changes between calls.
     */
    private var request: BaseRequest? = null
    /**
     * The same list instance is handed to the adapter, so adding or removing items here changes
     * what the adapter shows once it is notified.
     */
    private var list: MutableList<Address>? = null
    private var mRecyclerView: AutoLoadRecyclerView? = null
    /**
     * Set by onRemoveAddress before the confirmation dialog opens. A later RemoveAddressResponse
     * with status 1 removes exactly this object from list.
     */
    private var removingAddress: Address? = null
    /**
     * Zip code of a default address seen while loading the first list. It is compared with the
     * saved address's zip to decide whether to send the "Pincode Updated" event.
     */
    private var oldPincode: String? = null
    /**
     * The selected address object.
     */
    var address: Address? = null
    private var context: Context? = null
    /**
     * True only between onResume and onPause or onStop. processResponse refreshes the adapter only
     * while this is true.
     */
    private var hasResumed: Boolean = false
    private var mListener: AddressActionNotifyListener? = null
    private var addNewAddressBT: TextView? = null
    private var continueBT: TextView? = null
    /**
     * Paging offset sent with each load. After every page it equals list.size, and it is reset to
     * 0 whenever the list is cleared for a reload.
     */
    private var start = 0
    private var spin_kit: View? = null
    private var bottomLayout: View? = null
    private var allowEdit: Boolean = false
    private var allowDelete: Boolean = false
    private var topBar: View? = null
    private var titleTV: TextView? = null
    /**
     * Set after the add/edit screen returns OK. From then on, default addresses in reloaded pages
     * no longer overwrite oldPincode, so the pincode event still compares against the zip from the
     * first load.
     */
    private var isAddressListReloaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, both flags stay false, which gives the select-and-continue
        // mode.
        if (arguments != null) {
            allowEdit = arguments!!.getBoolean("allowEdit", false)
            allowDelete = arguments!!.getBoolean("allowDelete", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context = getContext()
        spin_kit = view.findViewById(R.id.spin_kit)

        mRecyclerView = view.findViewById(R.id.recyclerView)
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView?.layoutManager = mLayoutManager
        val defaultSpacing = resources.getDimensionPixelSize(R.dimen.dimen_16)
        mRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the first row gets a computed top offset. For example, with defaultSpacing
                // 48px, a measured row height of 60px and parent paddingTop 0, top = 96 - 60 - 0 =
                // 36px. A row taller than 96px gives a negative offset and pulls the row upward.
                if (parent.getChildLayoutPosition(view) == 0) {
                    //Measure the first view so that its height is known here
                    view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //top offset = 2*default after subtracting the height of the view and the padding
                    val topoffset = 2 * defaultSpacing - view.measuredHeight - parent.paddingTop
                    outRect.set(defaultSpacing, topoffset, defaultSpacing, defaultSpacing)
                } else {
                    //Give it default offset
                    outRect.set(defaultSpacing, defaultSpacing, defaultSpacing, defaultSpacing)
                }

            }
        })
        // A new empty list is made each time the view is created, so rows loaded under an earlier
        // view are not kept.
        list = ArrayList()


        mAdapter = AddressListAdapter(context, list)
        // Selecting a row's radio button switches the default address only in manage mode, where
        // both edit and delete are allowed.
        mAdapter!!.isSwitchDefaultAddressOnRadioSelection = allowDelete && allowEdit
        mAdapter?.isDeleteAllowed = allowDelete
        mAdapter?.isEditAllowed = allowEdit
        mAdapter?.listener = this
        mRecyclerView?.adapter = mAdapter

        addNewAddressBT = view.findViewById(R.id.addNewAddressBT)
        addNewAddressBT?.text = getString(R.string.add_new_address)
        bottomLayout = view.findViewById(R.id.bottomLayout)
        continueBT = view.findViewById(R.id.continueBT)
        titleTV = view.findViewById(R.id.titleTV)
        // This runs before any data arrives, so in manage mode the list is still empty and the
        // bottom bar starts hidden.
        updateButtonVisibility()

        setNoDataCallback()
        checkAndLoad()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is preferred as the listener. The parent fragment is used only if the
        // activity does not implement the interface. If neither does, mListener stays null and
        // update notifications are dropped.
        if (context is AddressActionNotifyListener)
            mListener = context
        else if ((parentFragment is AddressActionNotifyListener)) {
            // Fall back to the parent fragment as the listener
            mListener = parentFragment as AddressActionNotifyListener
        }
    }

    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) {
            load()
        } else {
            // While offline, an indefinite snackbar is shown. Its retry calls load directly and
            // does not check the connection again.
            showSnackbar2(getString(R.string.please_check_your_internet_connection), Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            })
        }
    }

    /**
     * Marks the recycler as loading, adds a progress row, then requests the page beginning at
     * start. If no API interface is available, it returns without sending anything.
     */
    private fun load() {

        Log.d(TAG, "Loading Api called")

        val apiInterface = ApiClient.getApiInterface()

        mRecyclerView?.setLoading()

        if (request == null) {
            request = BaseRequest()
        }
        request?.start = start

        mAdapter?.setShowProgress(mRecyclerView, true, true)
        val call = apiInterface?.getAddressesV6(request) ?: return
        // The source string is stored in the request tag so that onFailure can choose the matching
        // retry action.
        call.request().tag()?.run {
            if (this is RequestTag) {
                this.source = "loadAddress"
            }
        }
        call.enqueue(object : Callback<AddressResponse> {
            override fun onResponse(call: Call<AddressResponse>, response: Response<AddressResponse>) {
                // Both callbacks forward to the fragment's shared onResponse and onFailure, which
                // also handle the remove and save calls.
                this@AddressListFragment.onResponse(call,response)
            }

            override fun onFailure(call: Call<AddressResponse>, t: Throwable) {
                this@AddressListFragment.onFailure(call,t)
            }
        })
    }

    private fun processResponse(response: AddressResponse) {
        if (activity?.isFinishing == true) return

        // Status 0 detaches the load-more listener, so scrolling stops requesting more pages.
        // Status 1 attaches it again and clears the loading flag. Any other status leaves the
        // listener as it is.
        when (response.status) {
            0 -> {
                Log.e(TAG, "${response.message}")
                mRecyclerView?.loadMoreListener = null
            }
            1 -> {
                if (mRecyclerView?.loadMoreListener == null) {
                    mRecyclerView?.loadMoreListener = this@AddressListFragment
                }
                mRecyclerView?.setLoaded()
            }
        }
        if (response.list != null) {
            for (address in response.list!!) {
                list!!.add(address)
                // If a page holds several default addresses, the last one wins. After a reload
                // (isAddressListReloaded), this step is skipped.
                if (address.isDefault && !isAddressListReloaded)
                    oldPincode = address.zipCode
            }
            // Moves the offset past what is loaded. For example, a first page of 10 addresses sets
            // start to 10, so the next load asks for items from 10 on.
            start = list?.size?:0
        }

        // When nothing is loaded, the adapter shows its no-data row, whose retry button opens the
        // add screen (see setNoDataCallback).
        if (list!!.isEmpty()) {
            mAdapter?.setShowNoData(true, true, false)
            topBar?.visibility = View.GONE
        } else {
            mAdapter?.setShowProgress(mRecyclerView, false, false)
            topBar?.visibility = View.VISIBLE
        }
        updateButtonVisibility()
        if (hasResumed)
            mRecyclerView?.adapter?.notifyDataSetChanged()

        // Sends the page-load analytics event after every processed page, including load-more
        // pages and reloads.
        CleverTapEvent.Builder().createEvent(activity, "event_manageaddress")
                .setAction("page_load")
                .setLabel("Manage Address")
                .addCustomDimension("page_source", pageSource)
                .useCommonDimension()
                .build()
                .send()
    }

    override fun onEditAddress(address: Address?) {
        if (address == null) {
            // A null row gets only a toast; no screen is opened.
            Toast.makeText(context, getString(R.string.address_list_activity_add_null), Toast.LENGTH_SHORT).show()
            return
        }
        navigateToAddOrEditAddress(address)
        CleverTapEvent.Builder().createEvent(activity, "event_manageaddress")
                .setAction("edit_click")
                .setLabel("Manage Address")
                .build()
                .send()
    }

    private fun navigateToAddOrEditAddress(address: Address?) {
        val intent = Intent(context, AddOrEditAddressActivity::class.java)
        intent.putExtra("pageSource",title)
        // A null address means a new address, so only this branch logs the add-new click.
        if (address != null) {
            intent.putExtra(Address::class.java.simpleName, address)
        } else {
            CleverTapEvent.Builder().createEvent(activity, "event_manageaddress")
                    .setAction("addnewaddress_click")
                    .setLabel("Manage Address")
                    .build()
                    .send()
        }

        // Request code 12 is matched in onActivityResult, which reloads the list after an OK
        // result.
        startActivityForResult(intent, 12)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // Home/up does not just pop this fragment: onBackPressed finishes the whole
                // activity with RESULT_OK.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by AutoLoadRecyclerView when the user scrolls near the end, as long as a load-more
     * listener is attached.
     */
    override fun onLoadMore(tag: Any?) {
        Log.d(TAG, "OnLoad More Called")
        load()
    }

    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {

    }

    override fun onRemoveAddress(address: Address?) {
        // The address is stored before the checks, so it is set even when the request is refused
        // for a null or default address.
        this.removingAddress = address

        if (address == null) {
            Toast.makeText(context, getString(R.string.address_list_activity_add_null), Toast.LENGTH_SHORT).show()
            return
        }
        // The default address cannot be deleted; the user is shown a toast instead.
        if (address.isDefault) {
            Toast.makeText(context, getString(R.string.address_list_activity_not_del), Toast.LENGTH_SHORT).show()
            return
        }

        // Returns when the fragment has no context, because requireContext on the next line would
        // throw.
        context ?: return
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be dismissed by back or by tapping outside; only the two buttons close
        // it.
        dialog.setCancelable(false)

        val message = dialog.findViewById(R.id.message) as TextView
        val button1 = dialog.findViewById(R.id.button1) as Button
        val button2 = dialog.findViewById(R.id.button2) as Button
        message.text = "Are you sure you wish to delete this address?"
        button2.text = getString(R.string.app_yes)
        button2.setOnClickListener { view ->
            dialog.dismiss()
            deleteAddress(address)
        }

        button1.text = getString(R.string.app_no)
        button1.setOnClickListener { view -> dialog.dismiss() }

        dialog.show()
    }

    override fun onMakeDefaultAddress(address: Address?) {
        // The tapped row becomes the selected address. Saving with the "switchAddress" tag makes
        // onResponse reload the whole list when it succeeds.
        this.address = address
        pushAddress("switchAddress")
    }

    private fun deleteAddress(address: Address?) {
        Log.d(TAG, "Remove address api called")
        val apiInterface = ApiClient.getApiInterface()

        spin_kit!!.visibility = View.VISIBLE
        val request = RemoveAddressRequest()
        // A null address sends objectId 0.
        request.objectId = (address?.objectId ?: 0L)


        val call = apiInterface?.removeAddress(request) ?: return
        call.request().tag()?.run {
            if (this is RequestTag) {
                this.source = "removeAddress"
            }
        }
        call.enqueue(object : Callback<RemoveAddressResponse> {
            override fun onResponse(call: Call<RemoveAddressResponse>, response: Response<RemoveAddressResponse>) {
                this@AddressListFragment.onResponse(call, response)
                // The parent is notified after every server reply, whatever status the reply
                // carries.
                notifyAddressUpdateToParent()
            }

            override fun onFailure(call: Call<RemoveAddressResponse>, t: Throwable) {
               this@AddressListFragment.onFailure(call,t)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.addNewAddressBT -> navigateToAddOrEditAddress(null)
            R.id.continueBT -> validate()
        }
    }

    private fun validate() {
        // In manage mode updateButtonVisibility labels the continue button "add new address". This
        // case-insensitive text check makes that button open the add screen instead of validating.
        if (continueBT?.text.toString().equals(getString(R.string.add_new_address),true)) {
            navigateToAddOrEditAddress(null)
            return
        }
        if (list != null && !list?.isEmpty()!!) {
            address = null
            // Picks the first address flagged as default. This becomes the address pushed to the
            // server.
            for (i in list!!.indices) {
                if (list!![i].isDefault) {
                    address = list!![i]
                    break
                }
            }
            if (address == null) {
                showSnackbar2(getString(R.string.address_list_activity_pl_sel_add), Snackbar.LENGTH_SHORT, null)
                return
            }

            if (address!!.hasLine1Address()&& address!!.hasCity()&& address!!.hasState()&& address!!.hasZipCode()) {
                pushAddress("updateAddress")
                return
            }
            showSnackbar2(getString(R.string.address_list_activity_add_incomplete), Snackbar.LENGTH_SHORT, null)
            return
        }
        showSnackbar2(getString(R.string.address_list_activity_no_add_found), Snackbar.LENGTH_SHORT, null)
    }

    override fun onResume() {
        super.onResume()
        // Button listeners are attached only while the fragment is resumed and cleared in onPause,
        // so clicks are ignored when it is not in the foreground.
        continueBT?.setOnClickListener(this)
        addNewAddressBT?.setOnClickListener(this)

        hasResumed = true

    }

    override fun onPause() {
        super.onPause()
        continueBT?.setOnClickListener(null)
        addNewAddressBT?.setOnClickListener(null)

        hasResumed = false
    }

    /**
     * Saves the selected address. The tag ("updateAddress" or "switchAddress") decides both the
     * retry in onFailure and the follow-up in onResponse. Returns without a call when no address
     * is selected.
     */
    private fun pushAddress(tag: String) {
        if (address == null)
            return
        Log.d(TAG, "Updating Address")
        val apiInterface = ApiClient.getApiInterface()
        spin_kit?.visibility = View.VISIBLE

        val call = apiInterface?.saveAddressV6(address) ?: return
        call.request().tag()?.run {
            if (this is RequestTag) {
                this.source = tag
            }
        }
        call.enqueue(object : Callback<AddressSaveResponse> {
            override fun onResponse(call: Call<AddressSaveResponse>, response: Response<AddressSaveResponse>) {
                // On any reply with a response object, the parent is notified first, then the
                // reply is processed, then the current user is fetched again. This happens even
                // when the save status is not 1.
                notifyAddressUpdateToParent()
                this@AddressListFragment.onResponse(call, response)
                syncUser()
            }

            override fun onFailure(call: Call<AddressSaveResponse>, t: Throwable) {
                this@AddressListFragment.onFailure(call, t)
            }
        })
    }

    // Refreshes the current user and stores its dark store flag and seller id
    private fun syncUser() {
        val context = this.context ?: return
        // Does nothing while offline or when there is no current user.
        if (Methods.isInternetConnected(context, true)) {
            BUser.getCurrentUser()?.fetchInBackground(this.context, object : BUser.FetchCallback {
                override fun onFetch(status: Boolean, bUser: BUser?) {
                    sharedViewModel.saveIsDarkStore(bUser?.isDarkstore, bUser?.sellerId)
                }
            })
        }
    }

    override fun onStop() {
        super.onStop()
        hasResumed = false
    }

    private fun updateButtonVisibility() {

        // Returns if the fragment is not active, for example when a late network reply arrives.
        if (!isFragmentActive)
            return
        // Manage mode hides the separate add button and shows the bottom bar only when addresses
        // exist, with the continue button acting as add-new. Select mode always shows add and
        // continue.
        if (allowDelete && allowEdit) {
            titleTV?.text = getString(R.string.address_list)
            addNewAddressBT?.visibility = View.GONE
            if (list == null || list?.isEmpty()!!) {
                continueBT?.visibility = View.GONE
                bottomLayout?.visibility = View.GONE
            } else {
                continueBT?.visibility = View.VISIBLE
                bottomLayout?.visibility = View.VISIBLE
                continueBT?.text = getString(R.string.add_new_address)
            }
        } else {
            titleTV?.text = getString(R.string.address_list_activity_sel_add)
            continueBT?.text = getString(R.string.address_list_activity_continue)
            bottomLayout?.visibility = View.VISIBLE
            continueBT?.visibility = View.VISIBLE
            addNewAddressBT?.visibility = View.VISIBLE
        }
    }

    private fun setNoDataCallback() {
        if (mAdapter == null)
            return
        mAdapter?.setNoDataMessage(getString(R.string.address_list_activity_no_delivery), getString(R.string.address_list_activity_add_address))
        mAdapter?.noDataImageResource = R.drawable.no_addresses_icon
        // The no-data row's retry action opens the add-address screen, not a reload.
        mAdapter?.setRetryCallback(getString(R.string.address_list_activity_retry_cb), object : RetryCallback() {
            override fun onRetry() {
                navigateToAddOrEditAddress(null)
            }
        })
    }

    private fun reloadAddresses() {
        if (list == null || mAdapter == null) {
            return
        }
        // Clears the list and the offset, and detaches load-more so that no page is requested
        // during the reload. The next status 1 reply attaches it again. The adapter is notified at
        // once so the old rows disappear, and the fresh load starts 200 ms later.
        synchronized(this) {
            list!!.clear()
            start = 0
            mRecyclerView?.loadMoreListener = null
            mAdapter?.notifyDataSetChanged()
            Handler().postDelayed({ checkAndLoad() }, 200)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result from the add/edit screen (request code 12) triggers a reload from
            // offset 0. Cancel results and other request codes are ignored.
            if (requestCode == 12) {
                isAddressListReloaded = true
                list!!.clear()
                start = 0
                checkAndLoad()
            }
        }
    }

    fun onBackPressed() {
        // Reports RESULT_OK to whatever started the activity and closes it.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()

    }

    fun onFailure(call: Call<*>, t: Throwable) {
        // Cancelled calls are not recorded as non-fatal errors.
        if (!call.isCanceled) {
            super.recordNonFatal(TAG, call, t)
        }
        if (activity?.isFinishing == true) return
        spin_kit?.visibility = View.GONE
        Log.e(TAG, "$t")
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        } else if (t is SocketTimeoutException || t is SocketException) {
            showSnackbar2(getString(R.string.internet_is_slow), Snackbar.LENGTH_LONG, null)
            mAdapter?.notifyDataSetChanged()
        } else if (t is UnknownHostException || t is ConnectException) {
            var callback: RetryCallback? = null
            when ((call.request().tag() as? RequestTag)?.source) {
                "updateAddress" -> {
                    callback = object : RetryCallback() {
                        override fun onRetry() {
                            validate()
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                }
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
                    if (mRecyclerView?.loadMoreListener != null) {
                        mRecyclerView?.setLoaded()
                    }
                }
            }

            showSnackbar2(getString(R.string.please_check_your_internet_connection), if (callback != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT, callback)
        }
        // Clears the loading flag whenever load-more is active, so a failed page can be requested
        // again by scrolling.
        if (mRecyclerView?.loadMoreListener != null) {
            mRecyclerView?.setLoaded()
        }
    }

    fun onResponse(call: Call<*>?, response: Response<*>?) {
        if (activity?.isFinishing == true) return
        spin_kit?.visibility = View.GONE
        // A reply without a body only hides the spinner; list and paging state stay as they were.
        if (response?.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        var body: Any? = response?.body() ?: null
        // Branches on the body type, because the load, remove and save calls all share this
        // handler.
        when (body) {
            is AddressResponse ->
                processResponse(body)
            is RemoveAddressResponse ->{
                if (removingAddress != null) {
                    // On status 1 the stored address is removed from the local list; the server
                    // list is not loaded again. Any other status shows the server message.
                    if (body.status == 1) {
                        removingAddress?.let {
                            list?.remove(it)
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        showSnackbar2(body.message, Snackbar.LENGTH_LONG, null)
                    }
                }
            }
            is AddressSaveResponse -> {
                Log.e(TAG, "${body.message}")
                if (body.status == 1) {
                    address?.run {
                        try {
                            // The event is sent only when the zip changed. For example, an old
                            // "560001" and a new "110001" send 560001 and 110001 as integers. A
                            // zip that is not numeric makes toInt throw; the catch logs it, and
                            // the preferred-location update below is skipped as well.
                            if (oldPincode != zipCode) {
                                val properties = Properties()
                                properties.put("old_pincode", oldPincode?.toInt())
                                properties.put("new_pincode", zipCode?.toInt())
                                properties.put("source", pageSource?.uppercase(Locale.getDefault()))
                                SegmentHandlerV2.sendEvent(activity, "Pincode Updated", properties, true)
                            }
                            // Copies the saved address's city, state and zip into the preferred
                            // location and clears tTL before updateInstance is called.
                            PreferredGeoLocation.getInstance()?.run {
                                city = this@AddressListFragment.address?.city
                                state = this@AddressListFragment.address?.state
                                zipCode = this@AddressListFragment.address?.zipCode
                                tTL = null
                                updateInstance()
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString(), e)
                        }
                    }
                    // A successful "switchAddress" reloads the list so that the default flags
                    // match the server. Any other successful save only shows the server message.
                    if ((call?.request()?.tag() as? RequestTag)?.source.equals("switchAddress", true)) {
                        reloadAddresses()
                    } else {
                        Toast.makeText(context, "${body.message}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // On a failed save the adapter is refreshed and the server message is shown.
                    mAdapter?.notifyDataSetChanged()
                    showSnackbar2(body.message, Snackbar.LENGTH_LONG, null)
                }
            }
        }
    }

    fun notifyAddressUpdateToParent() {
        // Does nothing when onAttach found no listener.
        mListener?.onAddressActionPerformed()
    }

    /**
     * Implemented by the host activity or the parent fragment. It is called after an address is
     * deleted or saved.
     */
    interface AddressActionNotifyListener {
        fun onAddressActionPerformed()
    }

    companion object {
        private val TAG = AddressListFragment::class.java.simpleName

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment AddressListFragment.
         */
        @JvmStatic
        fun newInstance(param1: Boolean, param2: Boolean): AddressListFragment =
                AddressListFragment().apply {
                    // param1 becomes allowEdit and param2 becomes allowDelete. Passing true for
                    // both gives the manage mode.
                    arguments = Bundle().apply {
                        putBoolean("allowEdit", param1)
                        putBoolean("allowDelete", param2)
                    }
                }
    }


}
