/*
 * Collects a six-digit delivery pincode, looks up its city and state, and saves the choice before
 * handing control back to the host. Each edit in the pincode field that reaches six characters
 * starts a lookup, and the lookup response fills selectedCity, selectedState and selectedZipCode
 * and decides whether submit is enabled. Submitting compares the selection with the stored
 * PreferredGeoLocation. If it changed, the fragment saves it on the server, writes it to the local
 * singleton, fetches the user app config and then calls navigateToNext. The fragment is itself the
 * Retrofit callback for the save request, and both callbacks share the progress dialog, the
 * progress bar and the enabled state of the pincode field.
 */
package com.britetro.bizcrum.adapters.fragment

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonSyntaxException
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.PinCodeRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SavePinCodeResponse
import com.britetro.bizcrum.api.models.StateCityByPinResponse
import com.britetro.bizcrum.api.models.UserAppConfig
import com.britetro.bizcrum.api.models.ZipCodeRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.FindAIdNew
import com.britetro.bizcrum.databinding.FragmentSelectLocationBinding
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.interfaces.RegistrationInteractionListener
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Callback<SavePinCodeResponse> so that saveSelectedPinCode can enqueue with this; its
 * result arrives in the onFailure and onResponse overrides near the end of the class, not in an
 * anonymous object.
 */
class SelectLocationFragment : BaseFragment(), retrofit2.Callback<SavePinCodeResponse> {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach and used for every navigateToNext call, including those from the config
     * request and from an unchanged pincode.
     */
    private var mListener:PincodeListener? = null
    private val TAG = "SelectLocationFragment"
    /**
     * Read once when the fragment is constructed, then used both to prefill the field and to
     * compare the old pincode with the new one in continueNext.
     */
    private val location = PreferredGeoLocation.getInstance()

    private lateinit var binding: FragmentSelectLocationBinding
    /**
     * These values are written only by the lookup response and are sent as-is in the
     * PinCodeRequest and copied into the stored location.
     */
    private var selectedCity: String? = null
    private var selectedState: String? = null
    private var selectedZipCode: String? = null
    /**
     * Created by saveSelectedPinCode; both save callbacks dismiss it and set it back to null so a
     * later save starts with a fresh dialog.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the parent fragment, so an activity that implements
        // PincodeListener wins; if neither implements it, attaching throws and the fragment cannot
        // be used.
        mListener = if (context is PincodeListener) {
            context
        } else if (parentFragment is PincodeListener) {
            parentFragment as PincodeListener?
        } else {
            throw RuntimeException(context.toString() + " must implement InteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; without them both params stay null.
        if (arguments != null) {
            param1 = arguments!!.getString(ARG_PARAM1)
            param2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_location,
            container,
            false
        )
        binding.zipCodeET.hint = getString(R.string.enter_your_delivery_pincode)

        binding.submitBT.text = getString(R.string.app_submit)


        binding.zipCodeET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit. Exactly six characters starts a lookup, any other non-empty
            // length hides the result and disables submit, and an empty field returns early and
            // leaves the controls as they were. For example, typing "56003" disables submit, and
            // adding a "4" gives length 6 and calls findStateCity.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val pincode = s.toString()
                if (pincode.isEmpty()) return
                Log.e(TAG, pincode)

                if (pincode.length == 6) {
                    findStateCity(pincode)
                } else {
                    var fullText = binding.zipCodeET.text.toString().lowercase(Locale.getDefault())
                    Log.e(TAG, fullText)
                    disableControls()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Returning false leaves the touch unconsumed, so the EditText still handles it (focus,
        // cursor) while moveUp schedules a scroll.
        binding.zipCodeET.setOnTouchListener { v, event ->
            moveUp() // Scroll
            false
        }

        // When a valid location is already stored, its zip code is set into the field after 800
        // ms. setText fires the TextWatcher, so a stored six-digit code starts a lookup on its
        // own.
        location?.let {
            if (it.isValidGeoLocation){
                Handler().postDelayed({ binding.zipCodeET.setText(it.zipCode) }, 800 );
            }
        }

        // Getting AID
        val findAId = FindAIdNew(requireActivity(), callback = object : FindAIdNew.AIdCallback {
            // requireContext throws IllegalStateException when the fragment is no longer attached,
            // and the catch keeps a late callback from crashing.
            override fun onFindAId(aid: String?, isLimitedAdTrackingEnabled: Boolean) {
                try {
                    Methods.saveAId(requireContext(), aid, isLimitedAdTrackingEnabled)
                }catch (e:Exception){
                    Log.e("FindAId",e.toString())
                }
            }
        })
        findAId.find()

        // Submit stays disabled until a lookup response enables it, so continueNext normally runs
        // with selected values present.
        binding.submitBT.setOnClickListener { continueNext() }


        return binding.root
    }

    /**
     * Hides the city and message rows and blocks submit while the typed pincode is incomplete.
     */
    private fun disableControls(){
        binding.cityStateTV.visibility = View.GONE
        binding.messageTV.visibility = View.GONE
        binding.submitBT.isEnabled = false
    }

    /**
     * The caller already checks that the length is six, so the invalid branch here is reached only
     * when Methods.valid rejects the text. If there is no connection, nothing else in this method
     * runs.
     */
    private fun findStateCity(pinCode: String) {

        val isValid = Methods.valid(pinCode)

        if (isValid && pinCode.length == 6) {
            if (Methods.isInternetConnected(requireContext(), true)) {
                // The field is locked so the text cannot change while a lookup is in flight; each
                // callback unlocks it.
                binding.zipCodeET.isEnabled = false
                val apiInterface = ApiClient.getApiInterface()
                val request = ZipCodeRequest()
                request.zipCode = pinCode
                val zipCodeRequest = apiInterface?.findStateCityByZipCode(request) ?: return
                // When the call carries a RequestTag, its source is named so failure handling can
                // tell which request failed.
                val requestTag = zipCodeRequest.request().tag()
                if (requestTag is RequestTag) {
                    requestTag.source = "findStateCityByZipCode"
                }
                binding.progressBar.visibility = View.VISIBLE
                zipCodeRequest.enqueue(object:Callback<StateCityByPinResponse>{
                    // A null context means the fragment has been detached, so no view work is
                    // done. The spinner is hidden before the cancel check, so a cancelled call
                    // still clears it. The message is picked by exception type: timeout or socket
                    // errors give the slow-network text, unknown host or connect errors give the
                    // check-connection text, a JsonSyntaxException on this request gives the
                    // parsing text, and anything else gives the generic error.
                    override fun onFailure(call: Call<StateCityByPinResponse>, t: Throwable) {
                        Log.e(TAG, t.toString(), t)
                        if (context == null) return
                        binding.zipCodeET.isEnabled = true

                        if (binding.progressBar != null){
                            if (binding.progressBar.visibility == View.VISIBLE)
                                binding.progressBar.visibility = View.GONE
                        }

                        if (zipCodeRequest.isCanceled) return

                        binding.submitBT.isEnabled = false
                        var retryMessage = getString(R.string.app_some_error)
                        if (t is SocketTimeoutException || t is SocketException) {
                            retryMessage = getString(R.string.internet_is_slow_or_server_not_responding)
                        } else if (t is UnknownHostException || t is ConnectException) {
                            retryMessage = getString(R.string.please_check_your_internet_connection)
                        }
                        val tag = zipCodeRequest.request().tag()
                        val source = if (tag is RequestTag) {
                            tag.source
                        } else {
                            null
                        }

                        if (source == "findStateCityByZipCode") {
                            if (t is JsonSyntaxException) {
                                retryMessage = getString(R.string.response_parsing_error)
                            }
                        }
                        showNoInternet(false, retryMessage, null)
                    }

                    // A null body, for example on an HTTP error, or a body with isApiSuccess false
                    // goes to the final else branch, which shows the body's message (null when
                    // there is no body) and clears the selection.
                    override fun onResponse(call: Call<StateCityByPinResponse>, response: Response<StateCityByPinResponse>) {
                        if (context == null) return
                        binding.progressBar.visibility = View.GONE
                        val responseBody = response.body()
                        binding.zipCodeET.isEnabled = true
                        if (responseBody != null && responseBody.isApiSuccess) {
                            binding.cityStateTV.visibility = View.VISIBLE
                            binding.messageTV.visibility = View.GONE

                            // selectedCity, selectedState and selectedZipCode are set only on the
                            // serviceable branches. The values from a previous successful lookup
                            // are cleared when city or state is invalid.
                            if (responseBody.hasValidState() && responseBody.hasValidCity()) {
                                val output = StringBuilder()
                                output.append(getString(R.string.city_name))
                                    .append(": ")
                                    .append("<b>")

                                // Compared ignoring case: city "Delhi" with state "DELHI" shows
                                // "Delhi" once, while "Pune" with "Maharashtra" shows "Pune,
                                // Maharashtra".
                                if (responseBody.city?.equals(responseBody.state,true) == true){
                                    output.append(responseBody.city)
                                }else{
                                    output.append(responseBody.city).append(", ").append(responseBody.state)
                                }

                                output.append("</b>")

                                // fromHtml turns the <b> tags into bold text in the TextView.
                                binding.cityStateTV.text = Html.fromHtml(output.toString())

                                // A null serviceability blocks submit with the not-served message.
                                // A status of 0 still enables submit but also shows the server's
                                // message. Any other status enables submit with the message row
                                // left hidden from the line above.
                                val ser = responseBody.serviceability
                                if (ser == null) {
                                    binding.submitBT.isEnabled = false
                                    resetValues()
                                    binding.messageTV.visibility = View.VISIBLE
                                    binding.messageTV.text = getString(R.string.search_user_by_pin_activity_pin_serve_error)
                                } else if (ser.status == 0) {
                                    binding.submitBT.isEnabled = true
                                    binding.messageTV.visibility = View.VISIBLE
                                    binding.messageTV.text = ser.message
                                    selectedCity = responseBody.city
                                    selectedState = responseBody.state
                                    selectedZipCode = responseBody.zipCode

                                } else {
                                    selectedCity = responseBody.city
                                    selectedState = responseBody.state
                                    selectedZipCode = responseBody.zipCode
                                    binding.submitBT.isEnabled = true
                                }
                            } else {
                                binding.messageTV.visibility = View.VISIBLE
                                binding.messageTV.text = getString(R.string.search_user_by_pin_activity_unable_find_city)
                                binding.cityStateTV.visibility = View.GONE
                                binding.submitBT.isEnabled = false
                                resetValues()
                            }
                        } else {
                            binding.messageTV.visibility = View.VISIBLE
                            binding.cityStateTV.visibility = View.GONE
                            binding.messageTV.text = responseBody?.message
                            binding.submitBT.isEnabled = false
                            resetValues()
                        }
                    }
                })
            }

        } else {
            // Invalid pincodes only produce a snackbar; the controls keep whatever state the text
            // watcher gave them.
            val activity = baseActivity
            activity?.showSnackbar(getString(R.string.search_user_by_pin_activity_invalid_pin),
                null,
                -1,
                null)

        }
    }

    /**
     * Every outcome ends in navigateToNext, whether the call fails, the body is null or the
     * payload is null, so a config problem never blocks moving on. Only a non-null payload first
     * stores the bottom bar list and dark store data in sharedViewModel.
     */
    private fun getUserAppConfig() {
        val apiInterface = ApiClient.getApiInterface()
        val configResponseCall = apiInterface?.getUserAppConfig() ?: return
        val requestTag = configResponseCall.request().tag()
        if (requestTag is RequestTag) {
            requestTag.source = "UserAppConfig"
        }
        configResponseCall.enqueue(object :Callback<UserAppConfig>{
            override fun onFailure(call: Call<UserAppConfig>, t: Throwable) {
                Log.d(TAG, t.message ?: "Something went wrong!")
                mListener?.navigateToNext()
            }

            override fun onResponse(call: Call<UserAppConfig>, response: Response<UserAppConfig>) {
                if (response.body() != null) {
                    val body = response.body()
                    if (body?.payload != null) {
                        sharedViewModel?.saveBottomBarList(body.payload.bottomBarConfig)
                        sharedViewModel?.saveDarkStoreData(body.payload.darkStoreInfo)
                        mListener?.navigateToNext()
                    } else {
                        mListener?.navigateToNext()
                    }
                }else{
                    mListener?.navigateToNext()
                }
            }
        })
    }

    /**
     * Handler() binds to the current thread's looper, so the scroll to the submit button runs on
     * that thread after 200 ms.
     */
    private fun moveUp() {
        Handler().postDelayed({
            Methods.scrollToView(binding.scrollView,binding.submitBT)
        },200)

    }

    private fun resetValues(){
        selectedZipCode = null
        selectedCity = null
        selectedState = null
    }

    /**
     * Runs only after the server accepts the pincode. The selection is copied into the singleton
     * and persisted with updateInstance, then read back. CleverTap geo info is updated only if the
     * stored location counts as valid. getUserAppConfig then performs the navigation.
     */
    private fun savePrefLocationAndExit() {
        val instance = PreferredGeoLocation.getInstance()
        instance?.apply {
            city = selectedCity
            state = selectedState
            zipCode = selectedZipCode

            updateInstance()
        }

        val preferredGeoLocation = PreferredGeoLocation.getInstance()

        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
            val city = preferredGeoLocation.city
            val state = preferredGeoLocation.state
            val zipCode = preferredGeoLocation.zipCode

            val cHandler = CleverTapHandler.getInstance()
            cHandler?.updateUserGeoInfo(requireContext(), city, state, zipCode)
        }

        getUserAppConfig()

    }

    /**
     * If there is no connection, nothing happens and the field stays enabled. Cancelling the
     * progress dialog cancels the call, which then reaches onFailure, where the dialog is cleared
     * and the isCanceled check returns before any error is shown.
     */
    private fun saveSelectedPinCode() {
        if (Methods.isInternetConnected(requireContext(), true)) {
            binding.zipCodeET.isEnabled = false
            val apiInterface = ApiClient.getApiInterface()
            val startDate = PinCodeRequest()
            startDate.city = selectedCity
            startDate.state = selectedState
            startDate.zipCode = selectedZipCode
            val getVerifyPhoneOTPCall = apiInterface?.saveSelectedPinCode(startDate) ?: return
            val requestTag = getVerifyPhoneOTPCall.request().tag()
            if (requestTag is RequestTag) {
                requestTag.source = "saveSelectedPinCode"
            }
            progressDialog = Methods.setUpProgressDialog(requireContext(),
                getString(R.string.app_please_wait),
                false,
                DialogInterface.OnCancelListener { dialog ->
                    if (!getVerifyPhoneOTPCall.isCanceled) {
                        getVerifyPhoneOTPCall.cancel()
                    }
                })
            getVerifyPhoneOTPCall.enqueue(this)
        }

    }

    /**
     * The submit event is always sent first. With a valid stored location and a different pincode,
     * a Segment event is sent and the new pincode is saved. With the same pincode, the fragment
     * navigates at once without a server call. With no valid stored location, the pincode is
     * always saved.
     */
    fun continueNext(){

        CleverTapEvent.Builder()
            .createEvent(activity,"event_pincode")
            .setAction("submit_click")
            .setLabel("Pincode")
            .addCustomDimension("page_source",pageSource).addCustomDimension("pin_code",selectedZipCode)
            .build().send()

        location?.let { loc->
            if (loc.isValidGeoLocation){
                if (loc.zipCode != selectedZipCode){
                    val p = Properties()
                    // A null pincode is recorded as the number 0 instead of being left out.
                    p.put("old_pincode",loc.zipCode ?: 0)
                    p.put("new_pincode",selectedZipCode ?: 0)
                    p.put("source","HOMEPAGE")
                    SegmentHandlerV2.sendEvent(activity,"Pincode Updated",p, true)
                }
            }
        }

        if (location != null && location.isValidGeoLocation){
            if (location.zipCode != selectedZipCode){
                saveSelectedPinCode()
            }else{
                mListener?.navigateToNext()
            }
        }else{
            saveSelectedPinCode()
        }

    }

    /**
     * The field is unlocked before the isFragmentActive check, so it is re-enabled even when the
     * remaining UI work is skipped. The non-fatal is recorded before the cancel check, so a
     * user-cancelled save is recorded too, but it shows no error and leaves submit enabled.
     */
    override fun onFailure(call: Call<SavePinCodeResponse>, t: Throwable) {

        Log.e(TAG, t.toString(), t)
        binding.zipCodeET.isEnabled = true
        if (!isFragmentActive) return
        recordNonFatal(TAG, call, t)
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        if (binding.progressBar != null){
            if (binding.progressBar.visibility == View.VISIBLE)
                binding.progressBar.visibility = View.GONE
        }

        if (call.isCanceled) return

        binding.submitBT.isEnabled = false
        var retryMessage = getString(R.string.app_some_error)
        if (t is SocketTimeoutException || t is SocketException) {
            retryMessage = getString(R.string.internet_is_slow_or_server_not_responding)
        } else if (t is UnknownHostException || t is ConnectException) {
            retryMessage = getString(R.string.please_check_your_internet_connection)
        }
        val tag = call.request().tag()
        val source = if (tag is RequestTag) {
            tag.source
        } else {
            null
        }

        if (source == "findStateCityByZipCode") {
            if (t is JsonSyntaxException) {
                retryMessage = getString(R.string.response_parsing_error)
            }
        }
        showNoInternet(false, retryMessage, null)
    }

    /**
     * Progress UI is cleared before the body is checked, so a null body returns silently with the
     * field usable again. On success, the dark-store flag and seller id are stored before
     * savePrefLocationAndExit continues the flow. On failure, the server message is shown, or an
     * empty string when it is null.
     */
    override fun onResponse(
        call: Call<SavePinCodeResponse>,
        response: Response<SavePinCodeResponse>
    ) {

        if (!isFragmentActive) return
        binding.zipCodeET.isEnabled = true

        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        if (binding.progressBar.visibility == View.VISIBLE) {
            binding.progressBar.visibility = View.GONE
        }
        if (response.body() == null) return
        val responseBody = response.body()
        if (responseBody is SavePinCodeResponse) {
            if (responseBody.isApiSuccess) {
                sharedViewModel.saveIsDarkStore(responseBody.isDarkstore, responseBody.sellerId)
                savePrefLocationAndExit()
            } else {
                val activity = baseActivity
                activity?.showSnackbar(responseBody.message ?: "", null, -1, null)
            }
        }
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SelectLocationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SelectLocationFragment().apply {
                    // These keys are read back in onCreate.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * Hosts must implement this to hold the fragment (see onAttach). navigateToNext, used
     * throughout the fragment, comes from the RegistrationInteractionListener parent.
     */
    interface PincodeListener : RegistrationInteractionListener{

        fun updatePincodeFlag()
    }

}
