/*
 * Shows the return items of one consignment, lets the user set how many units of each to return,
 * attach images and reasons, remove items, and hand the complete ones to the host. Item data
 * arrives as an InitiateReturnResponse on the event bus and is copied into the shared list and
 * defaultReasons, which the adapter reads directly. Image editing goes through
 * UploadReturnImageActivity under request code 210, and a successful result or a successful delete
 * makes the host reload. The host activity must implement InteractionListener, and removal
 * requests report back through onResponse and onFailure.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.UploadReturnImageActivity
import com.britetro.bizcrum.adapters.generic.InitiateEditReturnItemAdapter
import com.britetro.bizcrum.adapters.generic.UnitSelectionAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.InitiateReturnResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.models.ReturnReason
import com.britetro.bizcrum.models.ReturnVariant
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.SelectableUnit
import com.britetro.bizcrum.tools.Methods
import com.squareup.otto.Subscribe
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives row actions from InitiateEditReturnItemAdapter through InitiateOrEditReturnListener,
 * and handles the submit button through View.OnClickListener.
 */
class InitiateReturnFragment : VPBaseFragment(), View.OnClickListener, InitiateEditReturnItemAdapter.InitiateOrEditReturnListener {

    /**
     * Stays 0 when no arguments are given, and is sent both to the upload screen and to the delete
     * request.
     */
    private var consignmentId: Long = 0
    private var skConsignmentId: String? = null
    /**
     * Set from the last processed response; decides whether removing an item may ask for
     * confirmation first.
     */
    private var isEdited: Boolean = false
    private var sellerName: String? = null
    /**
     * The same instance is handed to the adapter, so it is only ever cleared and refilled, never
     * replaced.
     */
    private var list: MutableList<ReturnVariant>? = null
    /**
     * Created as an ArrayList in onCreate, which is what lets the cast to ArrayList pass when it
     * is put into intents.
     */
    private var defaultReasons: MutableList<ReturnReason>? = null
    private lateinit var mRecyclerView: RecyclerView
    private var mReturnItemAdapter: InitiateEditReturnItemAdapter? = null
    private lateinit var submitBT: Button
    private var mListener: InteractionListener? = null
    var isFirst = true
    /**
     * Set by triggerRemove and dismissed and cleared by whichever of onResponse or onFailure runs
     * first while the fragment is active.
     */
    private var progressDialog: ProgressDialog? = null
    private var modified: Boolean = false

    /**
     * Missing keys leave consignmentId at 0 and the two strings null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            consignmentId = requireArguments().getLong("ConsignmentId")
            skConsignmentId = requireArguments().getString("SkConsignmentId")
            sellerName = requireArguments().getString("SellerName")
        }
        list = ArrayList()
        defaultReasons = ArrayList()
        // The list and reasons survive configuration changes, and the bus registration made here
        // lasts until onDestroy, across recreated views.
        retainInstance = true
        // From here on onReceiveInfo can run even before a view exists, which is why
        // processResponse checks isFragmentActive before touching views.
        EventBus.getInstance()?.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_initiate_return, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRecyclerView = view.findViewById(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = linearLayoutManager

        // The adapter is built once per view and released in onDestroyView. processResponse clears
        // and refills the same list instance, so notifyDataSetChanged is enough while a view exists.
        if (mReturnItemAdapter == null) {
            // The list is always set by onCreate before this point, so the adapter is built here
            // whenever it is null.
            list?.let {
                mReturnItemAdapter = InitiateEditReturnItemAdapter(requireActivity(), it)
            }
            mReturnItemAdapter?.listener = this
        }
        mRecyclerView.adapter = mReturnItemAdapter

        submitBT = view.findViewById(R.id.submitBT)
        submitBT.setOnClickListener(this)
    }

    override fun onVisible() {
        super.onVisible()
    }

    /**
     * Dropping the adapter makes the next onViewCreated bind a fresh one, and any notify while no
     * view exists becomes a no-op.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mReturnItemAdapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getInstance()?.unregister(this)
    }

    /**
     * A null item is ignored. The request code 210 is the one onActivityResult checks; the item
     * and the default reasons travel as extras.
     */
    fun onUploadImagesTap(returnVariant: ReturnVariant?) {

        if (returnVariant == null) return

        val i = Intent(activity, UploadReturnImageActivity::class.java)
        i.putExtra("ConsignmentId", consignmentId)
        i.putExtra(ReturnVariant::class.java.simpleName, returnVariant)
        i.putExtra("defaultReasons", defaultReasons as ArrayList<ReturnReason>?)
        i.putExtra("M_SOURCE", "Initiate Return")
        startActivityForResult(i, 210)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_initiatereturn")
            .setAction("upload_images_reasons")
            .setLabel("Initiate Return")
            .addCustomDimension("product_title", returnVariant.title)
            .useCommonDimension(false)
            .build()
            .send()
    }

    /**
     * The dialog title is "Select " followed by the unit, for example "Select Pair".
     */
    override fun onReturnPairSelected(returnVariant: ReturnVariant?) {
        openPairSelectionDialog("Select " + returnVariant?.moqUnit, returnVariant)
    }

    /**
     * Offers one choice per unit from 1 to totalPairs. For example, totalPairs 3 and returnPairs 2
     * gives the choices 1, 2 and 3 with 2 preselected. If totalPairs is below 1 the list is empty,
     * and a returnPairs outside the range leaves nothing preselected.
     */
    private fun openPairSelectionDialog(title: String, returnVariant: ReturnVariant?) {

        if (returnVariant == null) return

        val list = ArrayList<SelectableUnit>()
        for (i in 1..returnVariant.totalPairs) {
            val selectable = SelectableUnit(i)
            if (i == returnVariant.returnPairs) {
                selectable.isSelected = true
            }
            list.add(selectable)
        }

        val dialog = Dialog(requireActivity(), R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        val adapter = UnitSelectionAdapter(requireActivity(), true)
        recyclerView.adapter = adapter
        adapter.addAll(list, true, true)

        (dialog.findViewById<TextView>(R.id.titleTV)).text = title

        val positiveBT: Button = dialog.findViewById(R.id.button1)
        val negativeBT: Button = dialog.findViewById(R.id.button2)
        // button2 is the confirm button here and button1 the cancel button.
        negativeBT.text = "SELECT"

        negativeBT.setOnClickListener(View.OnClickListener {

            val selectedItem = adapter.getSelectedItem()
            // With nothing selected, a toast names the unit and the dialog stays open.
            if (selectedItem == null) {
                Toast.makeText(activity, getString(R.string.fragment_initiate_return_sel) + returnVariant.moqUnit, Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            dialog.dismiss()
            // If the item already has images and reasons, a new count goes through the upload
            // screen on a clone and the original item is not touched. For example, returnPairs 2
            // with one image and one reason, changed to 3, opens the upload screen. Otherwise the
            // count is written straight into the shared item.
            if (hasPairsChanged(selectedItem.unit, returnVariant)) {
                val returnVariant1 = returnVariant.makeClone()
                // If cloning fails, a toast is shown and the count stays as it was.
                if (returnVariant1 == null) {
                    Toast.makeText(activity, getString(R.string.fragment_initiate_return_sel1) + returnVariant.moqUnit + getString(R.string.fragment_initiate_return_sel2), Toast.LENGTH_SHORT).show()
                    return@OnClickListener
                }
                returnVariant1.returnPairs = selectedItem.unit
                onUploadImagesTap(returnVariant1)
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_initiatereturn")
                    .setAction("select_pairs")
                    .setLabel("Initiate Return")
                    .addCustomDimension("product_title", returnVariant.title)
                    .useCommonDimension(false)
                    .build()
                    .send()
            } else {
                returnVariant.returnPairs = selectedItem.unit
                mReturnItemAdapter?.notifyDataSetChanged()
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_initiatereturn")
                    .setAction("select_pairs")
                    .setLabel("Initiate Return")
                    .addCustomDimension("product_title", returnVariant.title)
                    .useCommonDimension(false)
                    .build()
                    .send()
            }
        })

        positiveBT.text = getString(R.string.app_cancel)
        positiveBT.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Returns true only for a non-null item whose count differs from the selection and which
     * already has at least one image and one reason.
     */
    private fun hasPairsChanged(selectedPairs: Int, returnVariant: ReturnVariant?): Boolean {
        return (returnVariant != null) && returnVariant.returnPairs != selectedPairs && (returnVariant.returnImages?.size
            ?: 0) > 0 && (returnVariant.returnReasons?.size ?: 0) > 0
    }

    /**
     * Unlike onUploadImagesTap, there is no null check here; a null item is put into the intent as
     * it is, and the same request code 210 applies.
     */
    override fun onEditImagesTap(returnVariant: ReturnVariant?) {
        val i = Intent(activity, UploadReturnImageActivity::class.java)
        i.putExtra("ConsignmentId", consignmentId)
        i.putExtra(ReturnVariant::class.java.simpleName, returnVariant)
        i.putExtra("defaultReasons", defaultReasons as ArrayList<ReturnReason>?)
        i.putExtra("M_SOURCE", "Initiate Return")
        startActivityForResult(i, 210)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_initiatereturn")
            .setAction("edit_button")
            .setLabel("Initiate Return")
            .addCustomDimension("product_title", returnVariant?.title)
            .useCommonDimension(false)
            .build()
            .send()
    }

    override fun onRemoveTap(returnVariant: ReturnVariant?) {

        if (returnVariant == null) return

        // Only for edited returns, this counts complete items: a non-zero count with non-empty
        // images and reasons. The count covers the whole list, not just the tapped item.
        if (isEdited) {
            var pCount = 0
            list?.let {
                for (element in it) {
                    if (element.returnPairs != 0 && element.returnImages != null && (element.returnImages?.size
                            ?: 0) > 0 && element.returnReasons != null && (element.returnReasons?.size ?: 0) > 0) {
                        pCount++
                    }
                }
            }

            // Removing the last complete item needs confirmation
            if (pCount == 1) {
                openClearConfirmDialog(returnVariant)
            } else {
                triggerRemove(returnVariant)
            }
        } else {
            triggerRemove(returnVariant)
        }
        // The event is sent as soon as removal is requested, even if the user later cancels the
        // confirmation.
        CleverTapEvent.Builder()
            .createEvent(activity, "event_initiatereturn")
            .setAction("clear_button")
            .setLabel("Initiate Return")
            .addCustomDimension("product_title", returnVariant.title)
            .useCommonDimension(false)
            .build()
            .send()
    }

    /**
     * Not cancelable, so only the two buttons close it: Continue deletes the item and Cancel
     * leaves the list unchanged.
     */
    private fun openClearConfirmDialog(returnVariant: ReturnVariant) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        val message = dialog.findViewById<TextView>(R.id.message)
        val noCancel: Button = dialog.findViewById(R.id.button1)
        val okAcknowledge: Button = dialog.findViewById(R.id.button2)
        message.text = getString(R.string.fragment_initiate_return_return_req)
        okAcknowledge.text = getString(R.string.app_continue)
        okAcknowledge.setOnClickListener { v ->
            dialog.dismiss()
            triggerRemove(returnVariant)
        }
        noCancel.text = getString(R.string.app_cancel)
        noCancel.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitBT -> {
                // Nothing happens while no host is attached.
                if (mListener != null) {
                    val selectedList = ArrayList<ReturnVariant>()
                    // Keeps, in list order, only items with a non-zero count and at least one
                    // image and one reason; this is the same test used by onRemoveTap and
                    // canInitiateReturn.
                    list?.forEach { variant ->
                        if (variant.returnPairs != 0 &&
                            variant.returnImages != null &&
                            (variant.returnImages?.size ?: 0) > 0 &&
                            variant.returnReasons != null &&
                            (variant.returnReasons?.size ?: 0) > 0) {
                            selectedList.add(variant)
                        }
                    }
                    // With no complete item, a toast is shown, and neither the host call nor the
                    // analytics event happens.
                    if (selectedList.isEmpty()) {
                        Toast.makeText(activity, getString(R.string.fragment_initiate_return_error), Toast.LENGTH_SHORT).show()
                        return
                    }
                    mListener?.onCompleteInitiate(selectedList)
                    var title: String? = null
                    if (!selectedList.isEmpty()) {
                        // The analytics event carries only the first selected item's title.
                        title = selectedList[0].title
                    }
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_initiatereturn")
                        .setAction("preview_item")
                        .setLabel("Initiate Return")
                        .addCustomDimension("product_title", title)
                        .useCommonDimension(false)
                        .build()
                        .send()
                }
            }
        }
    }

    /**
     * Returns true if at least one item passes the completeness test, and drives whether the
     * submit button is enabled after each response.
     */
    private fun canInitiateReturn(): Boolean {
        var pCount = 0
        list?.let {
            for (element in it) {
                if (element.returnPairs != 0 &&
                    element.returnImages != null &&
                    (element.returnImages?.size ?: 0) > 0 &&
                    element.returnReasons != null &&
                    (element.returnReasons?.size ?: 0) > 0) {
                    pCount++
                }
            }
        }
        return pCount != 0
    }

    /**
     * Only bus events whose tag is an InitiateReturnResponse are handled; any other tag is
     * ignored.
     */
    @Subscribe
    fun onReceiveInfo(genericEvent: GenericEvent?) {
        Log.d(TAG, "Initiate Returns items event")
        val tag: Any? = genericEvent?.tag
        if (tag is InitiateReturnResponse) {
            processResponse(tag)
        }
    }

    /**
     * An API error still shows its message and then replaces the data with whatever payload came
     * back. A null response empties both lists and sets isEdited to false.
     */
    private fun processResponse(response: InitiateReturnResponse?) {
        if (response != null && response.isApiError()) {
            showSnackbar2(response.message, 0, null)
        }
        list?.clear()
        if (response?.payload != null) {
            response.payload?.forEach { list?.add(it) }
        }
        isEdited = response != null && response.isEdited

        defaultReasons?.clear()
        if (response?.defaultReasons != null) {
            response.defaultReasons?.forEach { defaultReasons?.add(it) }
        }
        // The data is updated even when the fragment is not active. Only the view update is
        // skipped, and a later view reads the updated list through its new adapter.
        if (!isFragmentActive()) return
        mReturnItemAdapter?.notifyDataSetChanged()
        submitBT.isEnabled = canInitiateReturn()
    }

    /**
     * Tags the request with the source "deleteReturnItem", which onFailure reads back from the
     * request tag.
     */
    private fun triggerRemove(returnVariant: ReturnVariant) {
        Log.d(TAG, "Remove Item Api called")
        val call = ApiClient.getApiInterface()?.deleteReturnItemV6(consignmentId, returnVariant.odId)
        val rTag = call?.request()?.tag()
        if (rTag is RequestTag) {
            rTag.source = "deleteReturnItem"
        }
        // The progress dialog is opened before the request is enqueued, so one of the two
        // callbacks must close it.
        progressDialog = Methods.setUpProgressDialog(requireActivity(),
            getString(R.string.fragment_initiate_return_removing), false, null)

        call?.enqueue(object : Callback<GenericResponse> {
            override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
                // Both callbacks go to the fragment's own onResponse and onFailure, which check
                // isFragmentActive before touching the UI.
                this@InitiateReturnFragment.onResponse(response)
            }

            override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
                this@InitiateReturnFragment.onFailure(call, t)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from request 210 counts; a cancelled upload screen changes nothing.
        if (requestCode == 210 && resultCode == Activity.RESULT_OK) {
            modified = true
            mListener?.reloadInfo()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement InteractionListener throws immediately.
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface InteractionListener : BaseFragment.BaseApiInteractionListener {
        /**
         * Receives the complete items collected on submit. reloadInfo, used after uploads and
         * deletes, comes from BaseApiInteractionListener.
         */
        fun onCompleteInitiate(returnVariants: List<ReturnVariant>?)
    }

    fun onFailure(call: Call<*>, t: Throwable) {
        // A failure is recorded as non-fatal before the active check, so it is logged even after
        // the view is gone. A cancelled call is not recorded.
        if (!call.isCanceled) super.recordNonFatal(TAG, call, t)
        if (!isFragmentActive()) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        // A cancelled call is only logged; no error is shown to the user.
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        var error = getString(R.string.app_some_error)
        // Unknown hosts and refused connections get the connection message, other timeouts and
        // socket errors the slow-server message, and anything else the generic one.
        if (t is UnknownHostException || t is ConnectException) {
            error = getString(R.string.please_check_your_internet_connection)
        } else if (t is SocketTimeoutException || t is SocketException) {
            error = getString(R.string.internet_is_slow_or_server_not_responding)
        }
        val rTag = call.request().tag()
        var REQ_TAG: String? = null
        if (rTag is RequestTag) {
            REQ_TAG = rTag.source
        }
        if ("deleteReturnItem" == REQ_TAG) {
            showNoInternet(false, error, null)
        } else {
            showNoInternet(false, error, null)
        }
    }

    fun onResponse(response: Response<*>) {
        // When the fragment is inactive, nothing happens, and the progress dialog is left as it
        // is.
        if (!isFragmentActive()) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        // Retrofit gives a null body for unsuccessful HTTP responses, so these end here with only
        // the progress dialog closed.
        val genericResponse = response.body() ?: return
        // The InitiateReturnResponse check comes first, so such a body is processed as item data
        // even if it is also a GenericResponse.
        if (genericResponse is InitiateReturnResponse) {
            processResponse(genericResponse)
        } else if (genericResponse is GenericResponse) {
            Toast.makeText(activity, "" + genericResponse.message1, Toast.LENGTH_SHORT).show()
            // The server message is shown for every status, but only status 1 makes the host
            // reload.
            if (genericResponse.status == 1) {
                mListener?.reloadInfo()
            }
        }
    }

    companion object {
        private val TAG = InitiateReturnFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(args: Bundle?, pageSource: String?, title: String?): InitiateReturnFragment {
            val fragment = InitiateReturnFragment()
            fragment.title = title
            fragment.pageSource = pageSource
            fragment.setArguments(args ?: Bundle())
            return fragment
        }
    }
}
