/*
 * Shows a bottom sheet where the user picks a saved address or types a six-digit pincode, saves
 * that choice on the server and then reports it back to the caller. Saved addresses are loaded
 * into a horizontal list. Tapping one saves it through triggerSaveAddress, or through
 * saveSelectedPinCode if it is not complete. Typing a pincode runs checkZipCode, which fills the
 * shared address field with city and state and enables submit; submit then sends that location
 * through saveSelectedPinCode. A save with status 1 leads on to savePrefLocationAndExit and
 * fetchUserAppConfig, and only the reply from fetchUserAppConfig calls the listener and dismisses
 * the sheet.
 */
package com.britetro.bizcrum.bottomsheet

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.SelectLocationActivity
import com.britetro.bizcrum.adapters.generic.AddressBottomsheetSelectionAdapter
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.api.models.AddressResponse
import com.britetro.bizcrum.api.models.AddressSaveResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.PinCodeRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SavePinCodeResponse
import com.britetro.bizcrum.api.models.StateCityByPinResponse
import com.britetro.bizcrum.api.models.UserAppConfig
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.databinding.BottomsheetAddressSelectionBinding
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.conditionalVisibility
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toastIt
import com.britetro.bizcrum.viewmodels.SharedViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The shared view model is optional; when it is null, the app config results are fetched but not
 * stored anywhere. As a BUser.FetchCallback the sheet receives the result of the user refresh
 * started in syncUser.
 */
class AddressSelectionBottomsheet(private val sharedViewModel: SharedViewModel? = null) :
    BottomSheetDialogFragment(), BUser.FetchCallback {
    /**
     * Built in onCreateView around the list field; setAdapter can replace it afterwards.
     */
    private var adapter: AddressBottomsheetSelectionAdapter? = null
    /**
     * Holds the location from the last pincode lookup. checkZipCode creates it lazily and fills it
     * in or clears it, and the submit button copies its city, state and zip code.
     */
    private var address: Address? = null
    lateinit var binding: BottomsheetAddressSelectionBinding
    private var listener: AddressSelectionBottomsheetListener? = null
    /**
     * Set from each pincode lookup reply and checked right after it; elsewhere it is only read
     * through its getter.
     */
    private var serviceability: StateCityByPinResponse.Serviceability? = null
    /**
     * Handed to the adapter when the adapter is built. getUserAddresses clears and refills this
     * same instance, so the adapter is notified about the object it already holds.
     */
    private var list :ArrayList<Address> = arrayListOf()

    /**
     * Looks up city and state for a pincode, and enables submit only if both the lookup status and
     * the serviceability status equal 1. If the lookup has status 1 but serviceability status 0,
     * the address keeps its city, state and zip, but submit stays disabled and the pincode field
     * shows the message.
     */
    private fun checkZipCode(zipCode: String) {
        Methods.hideSoftKeyboard(requireActivity())
        // Creating the address here lets the later address!! accesses in the reply rely on it
        // being non-null.
        if (address == null) {
            address = Address().apply {
                isDefault = true
            }
        }

        val client = ApiClient.getApiInterface()
        binding.progressBar.showIt()
        binding.errorMsg.text = ""
        val call: Call<StateCityByPinResponse> = client?.getStateCityByPinV6(zipCode) ?: return
        (call.request().tag() as? RequestTag)?.source = "getStateCityByPin"
        // When the request tag is a RequestTag, it is labelled with a source name before the call
        // is queued; the same pattern is used for every call in this class.
        call.enqueue(object : Callback<StateCityByPinResponse> {
            override fun onFailure(call: Call<StateCityByPinResponse>, t: Throwable) {
                binding.progressBar.hideIt()
                "Unable to fetch results".toastIt(context)
            }

            override fun onResponse(
                call: Call<StateCityByPinResponse>,
                response: Response<StateCityByPinResponse>
            ) {
                binding.progressBar.hideIt()
                // The reply can arrive after the sheet has been detached, and the code below uses
                // resources that need an attached fragment. The spinner is hidden before this
                // check, so it is never left showing.
                if (context == null) return
                if (response.body() == null) {
                    Log.e("TAG", "Response is NULL")
                    return
                }
                response.body()?.run {
                    this@AddressSelectionBottomsheet.serviceability = this.serviceability
                    // On a failed lookup the stored location is cleared, so submit cannot send a
                    // location from an earlier pincode. The return also skips the serviceability
                    // check.
                    if (this.status != 1) {
                        binding.errorMsg.text = this.message
                        address!!.apply {
                            this.zipCode = null
                            city = null
                            state = null
                        }
                        binding.submitTv.isEnabled = false
                        binding.submitTv.setTextColor(resources.getColor(R.color.container_color6))
                        return
                    }
                    binding.errorMsg.text = ""
                    address!!.city = this.city
                    address!!.state = this.state
                    address!!.zipCode = zipCode
                    this@AddressSelectionBottomsheet.serviceability = serviceability
                    binding.submitTv.isEnabled = true
                    binding.submitTv.setTextColor(Color.parseColor("#2B65BB"))
                }
                // This reads the field assigned from the reply above. When the reply carries no
                // serviceability, the check is skipped and submit stays enabled from the lookup
                // step.
                serviceability?.run {
                    if (this.status != 1) {
                        binding.errorMsg.text = this.message
                        binding.pincodeEt.error = "" + this.message
                        binding.submitTv.isEnabled = false
                        binding.submitTv
                            .setTextColor(resources.getColor(R.color.container_color6))
                        return
                    }
                    binding.errorMsg.text = ""
                    binding.pincodeEt.error = null
                    binding.submitTv.isEnabled = true
                    binding.submitTv.setTextColor(Color.parseColor("#2B65BB"))
                }
            }
        })
    }

    /**
     * Final step of every successful save. It stores the bottom bar config and dark store info in
     * the shared view model, then notifies the listener and dismisses the sheet. On failure
     * nothing happens, so the sheet stays open and the listener is not called.
     */
    private fun fetchUserAppConfig(address: Address) {
        val apiInterface = ApiClient.getApiInterface() ?: return
        val call: Call<UserAppConfig> = apiInterface.userAppConfig
        (call.request()
            .tag() as? RequestTag)?.source = "UserAppConfig"
        call.enqueue(object : Callback<UserAppConfig> {
            override fun onFailure(call: Call<UserAppConfig>, t: Throwable) {}
            override fun onResponse(
                call: Call<UserAppConfig>,
                response: Response<UserAppConfig>
            ) {
                if(context == null)
                    return
                // A reply without a body still notifies the listener and closes the sheet; it only
                // skips the view model updates.
                if (response.body() != null) {
                    val userConfig = response.body()
                    if (userConfig != null) {
                        userConfig.payload?.run {
                            val bottomBarList = userConfig.payload!!.bottomBarConfig
                            userConfig.payload!!.run {
                                this@AddressSelectionBottomsheet.sharedViewModel?.saveBottomBarList(bottomBarList)
                                val darkStoreData= userConfig.payload?.darkStoreInfo
                                this@AddressSelectionBottomsheet.sharedViewModel?.saveDarkStoreData(darkStoreData)
                                // A missing or zero dark store id counts as no dark store, with
                                // seller 0. For example, a darkStore of 42 calls
                                // saveIsDarkStore(true, 42), and null calls saveIsDarkStore(false,
                                // 0).
                                if((darkStoreData?.darkStore ?: 0L )> 0L){
                                    this@AddressSelectionBottomsheet.sharedViewModel?.saveIsDarkStore(isDarkStore = true, sellerId = darkStoreData?.darkStore)
                                }else{
                                    this@AddressSelectionBottomsheet.sharedViewModel?.saveIsDarkStore(isDarkStore = false, sellerId = 0L)
                                }

                            }
                        }
                    }
                    listener?.onAddressUpdated(address)
                    dismiss()
                }else{
                    listener?.onAddressUpdated(address)
                    dismiss()
                }
            }
        })
    }

    /**
     * Loads the first page (start 0) of the user's saved addresses into the list. An empty or
     * missing list leaves the current entries as they are.
     */
    private fun getUserAddresses() {
        binding.horizontalLoading.showIt()
        val apiInterface = ApiClient.getApiInterface() ?: return
        val request = BaseRequest()
        request.start = 0
        val call: Call<AddressResponse> =
            apiInterface.getAddressesV6(request)
        (call.request()
            .tag() as? RequestTag)?.source = "loadAddress"
        call.enqueue(object : Callback<AddressResponse> {
            override fun onFailure(call: Call<AddressResponse>, t: Throwable) {
                binding.horizontalLoading.hideIt()
                "Unable to fetch results".toastIt(context)
            }
            override fun onResponse(
                call: Call<AddressResponse>,
                response: Response<AddressResponse>
            ) {
                binding.horizontalLoading.hideIt()
                if (response.body() != null) {
                    // sortedByDescending on a Boolean puts true first and keeps server order among
                    // equal keys. For example, [A(false), B(true), C(false)] becomes [B, A, C].
                    response.body()!!.list?.takeIf { it.isNotEmpty() }?.run {
                        this@AddressSelectionBottomsheet.list.clear()
                        // Default address goes first
                        this@AddressSelectionBottomsheet.list.addAll(response.body()!!.list!!.sortedByDescending { it.isDefault })
                        adapter?.notifyDataSetChanged()
                        binding.horizontalLoading.hideIt()
                    }
                }
            }
        })
    }

    /**
     * Drives the progress bar that appears from an address tap or a submit until a save ends.
     */
    private fun showMainProgressBar(status: Boolean) {
        binding.motherProgressBar.conditionalVisibility(status)
    }

    /**
     * Hides the progress bar and, when online, asks BUser to refresh the current user in the
     * background. The result comes back to onFetch, which only logs it, so the save flow does not
     * wait for the refresh.
     */
    private fun syncUser() {
        if (context == null) return
        showMainProgressBar(false)
        if (Methods.isInternetConnected(context, true)) {
            val currentUser: BUser? = BUser.getCurrentUser()
            currentUser?.fetchInBackground(context, this)
        }
    }

    /**
     * Copies the saved location into the PreferredGeoLocation instance and persists it with
     * updateInstance. It then reads the instance again and sends geo info to CleverTap only if
     * that location is valid. It always ends with fetchUserAppConfig, which closes the sheet. If
     * getInstance returns null, the copy and the analytics update are both skipped.
     */
    private fun savePrefLocationAndExit(address: Address) {
        var preferredGeoLocation = PreferredGeoLocation.getInstance()
        if (preferredGeoLocation != null) {
            preferredGeoLocation.city = address.city
            preferredGeoLocation.state = address.state
            preferredGeoLocation.zipCode = address.zipCode
            preferredGeoLocation.updateInstance()
        }

        preferredGeoLocation = PreferredGeoLocation.getInstance()
        if (preferredGeoLocation?.isValidGeoLocation == true) {
            CleverTapHandler
                .getInstance()!!
                .updateUserGeoInfo(
                    context,
                    preferredGeoLocation.city,
                    preferredGeoLocation.state,
                    preferredGeoLocation.zipCode
                )
        }

        fetchUserAppConfig(address)
    }

    /**
     * Sends only city, state and zip code, never the rest of the address. When there is no
     * connection it just hides the progress bar, and the sheet stays as it is.
     */
    private fun saveSelectedPinCode(address: Address) {
        if (Methods.isInternetConnected(requireContext(), true)) {
            val client: ApiInterface = ApiClient.getApiInterface() ?: return
            val pinCodeRequest = PinCodeRequest()
            pinCodeRequest.city = address.city
            pinCodeRequest.state = address.state
            pinCodeRequest.zipCode = address.zipCode
            val call: Call<SavePinCodeResponse> = client.saveSelectedPinCode(pinCodeRequest)
            (call.request().tag() as? RequestTag)?.source =
                "saveSelectedPinCode"
            call.enqueue(object : Callback<SavePinCodeResponse> {
                override fun onFailure(call: Call<SavePinCodeResponse>, t: Throwable) {
                    showMainProgressBar(false)
                    if (context != null) Toast.makeText(
                        context,
                        "" + t.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onResponse(
                    call: Call<SavePinCodeResponse>,
                    response: Response<SavePinCodeResponse>
                ) {
                    if (response.body() == null) {
                        Log.e("AddressSelectionBottoms", "Response is NULL")
                        return
                    }
                    val resp: BaseApiResponse = response.body() ?: return
                    Log.e("AddressSelectionBottoms", "" + resp.message1)
                    // Only status 1 moves on to the user sync and exit. Otherwise the sheet stays
                    // open, the progress bar is hidden and the server message is toasted.
                    if (resp.status == 1) {
                        syncUser()
                        savePrefLocationAndExit(address)
                    } else {
                        showMainProgressBar(false)
                    }
                    // The server message is toasted whether the save succeeded or not.
                    if (context != null) Toast.makeText(
                        context,
                        "" + resp.message1,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
        } else {
            showMainProgressBar(false)
        }
    }

    /**
     * Saves a full address on the server. The address is marked as default before sending, which
     * also changes the object the adapter passed in. If the status is not 1, the same address is
     * retried as a pincode-only save. In that case the user can see two toasts, one from this
     * reply and one from the fallback.
     */
    private fun triggerSaveAddress(address: Address?) {
        address ?: return
        val apiInterface: ApiInterface = ApiClient.getApiInterface() ?: return
        val call: Call<AddressSaveResponse> = apiInterface.run {
            address.isDefault = true
            this.saveAddressV6(address)
        } ?: return
        (call.request().tag() as? RequestTag)?.source = "updateAddress"
        call.enqueue(object : Callback<AddressSaveResponse> {
            override fun onFailure(call: Call<AddressSaveResponse>, t: Throwable) {
                showMainProgressBar(false)
                if (context != null) Toast.makeText(
                    context,
                    "" + t.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onResponse(
                call: Call<AddressSaveResponse>,
                response: Response<AddressSaveResponse>
            ) {
                if (response.body() == null) {
                    Log.e("AddressSelectionBottoms", "Response is NULL")
                    return
                }
                val resp: BaseApiResponse = response.body() ?: return
                Log.e("AddressSelectionBottoms", "" + resp.message1)
                if (resp.status == 1) {
                    syncUser()
                    savePrefLocationAndExit(address)
                } else {
                    saveSelectedPinCode(address)
                }
                if (context != null) Toast.makeText(
                    context,
                    "" + resp.message1,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    /**
     * Gives the dialog the app's custom bottom sheet style.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    /**
     * Plain accessors over the private fields. The listener is assigned only through setListener,
     * so a caller must set it before the sheet is used, or a completed selection closes without
     * being reported.
     */
    fun getAdapter(): AddressBottomsheetSelectionAdapter? {
        return this.adapter
    }

    fun getAddress(): Address? {
        return this.address
    }

    fun getList(): ArrayList<Address> {
        return this.list
    }

    fun getListener(): AddressSelectionBottomsheetListener? {
        return this.listener
    }

    fun getServiceability(): StateCityByPinResponse.Serviceability? {
        return this.serviceability
    }

    fun setAddress(address: Address?) {
        this.address = address
    }

    fun setAdapter(adapter: AddressBottomsheetSelectionAdapter?) {
        this.adapter = adapter;
    }

    fun setList(list: ArrayList<Address>) {
        this.list = list
    }

    fun setListener(listener: AddressSelectionBottomsheetListener?) {
        this.listener = listener
    }

    fun setServiceability(serviceability: StateCityByPinResponse.Serviceability?) {
        this.serviceability = serviceability
    }

    /**
     * Handles the result of the location picker opened from currentLocationTv, without checking
     * the request code. Putting the returned pincode into the field fires the TextWatcher, so a
     * valid six-digit value starts checkZipCode just as typing would.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            val  pincode = data?.getStringExtra("pincode")
            if(pincode != null)
                binding.pincodeEt.setText(pincode)
        }
    }
    /**
     * Each time the dialog is shown, the sheet is forced to the expanded state so it does not open
     * partly collapsed. The !! throws if the material container view is not found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.britetro.bizcrum.R.id.design_bottom_sheet
            )!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    /**
     * A null savedInstanceState means a normal first creation, so the sheet is kept open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its constructor values and listener, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Inflates the binding first, because every listener and callback below uses it. The adapter
     * is built around the list field before getUserAddresses starts, so the refill can notify an
     * adapter that is already attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomsheetAddressSelectionBinding.inflate(inflater, container, false)


        binding.closeIv.setOnClickListener { dismiss() }

        adapter = AddressBottomsheetSelectionAdapter(context,
            list,
            object : AddressBottomsheetSelectionAdapter.AddressBottomSheetSelectionListener {
                // A complete address is saved in full; otherwise only its pincode location is
                // saved. The progress bar stays up until one of these paths hides it or closes the
                // sheet.
                override fun onNewAddressSelected(address: Address) {
                    Methods.hideSoftKeyboard(requireActivity())
                    showMainProgressBar(true)
                    if (address.isComplete) {
                        triggerSaveAddress(address)
                    } else {
                        saveSelectedPinCode(address)
                    }
                }
            }, BUser.getCurrentUser())
        binding.addressSelectionRv.layoutManager =
            LinearLayoutManager(
                binding.addressSelectionRv.context, RecyclerView.HORIZONTAL, false
            )
        binding.addressSelectionRv.adapter = adapter

        getUserAddresses()

        binding.currentLocationTv.setOnClickListener {
            startActivityForResult(Intent(activity, SelectLocationActivity::class.java),100)
        }

        binding. pincodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit and clears the error first. A valid six-character value starts a
            // lookup and leaves the submit state to its reply. Anything else disables submit: five
            // characters give no message, while six characters rejected by isValidPincode show
            // "Invalid Pincode". The stored address is not cleared here, so it still holds the
            // last lookup result.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val zipCode = s.toString()
                binding.errorMsg.text = ""
                if (zipCode.length == 6 && Methods.isValidPincode(zipCode)) {
                    checkZipCode(zipCode)
                    return
                }
                if (zipCode.length == 6) {
                    binding.errorMsg.text = "Invalid Pincode"
                }
                binding.submitTv.isEnabled = false
                binding.submitTv.setTextColor(resources.getColor(R.color.container_color6))
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Checks only the text length, so it depends on checkZipCode having enabled the button. It
        // sends a new Address that copies city, state and zip from the last lookup; isDefault and
        // other fields are not carried over. This new object is what later reaches the listener.
        binding.submitTv.setOnClickListener {
            Methods.hideSoftKeyboard(requireActivity())
            val zipCode = binding.pincodeEt.text.toString()
            if (zipCode.length == 6) {
                showMainProgressBar(true)
                val address = Address()
                address.city = this.address?.city
                address.state = this.address?.state
                address.zipCode = this.address?.zipCode
                saveSelectedPinCode(address)
            } else {
                binding.pincodeEt.error = "Invalid Input"
            }
        }
        return binding.root
    }

    /**
     * Receives the user refresh started in syncUser and only logs whether it succeeded.
     */
    override fun onFetch(status: Boolean, bUser: BUser?) {
        Log.d("AddressSelectionBottoms", if (status) "fetch success" else "fetch error")
    }

    /**
     * Implemented by the caller. It receives the address that was just saved, passed in through
     * fetchUserAppConfig right before the sheet dismisses.
     */
    interface AddressSelectionBottomsheetListener {
        fun onAddressUpdated(address: Address?)
    }
}

private const val TAG = "AddressSelectionBottoms"
