/*
 * Collects a shop name, a pincode, a shop address, product categories and a WhatsApp consent
 * choice, and uses them to create a buyer account before sending the new user on to the next
 * screen. Text watchers in onCreate keep the submit button's state current, and a six-character
 * pincode starts checkZipCode, whose response fills userCity, userState and userPincode. Submit
 * checks those fields and calls sendCreateBuyerCall. A successful account creation starts
 * fetchUserAppConfig, saves the user and its location, and then runs syncUserDetails,
 * updateUserDetails, processPostRegisterEvents and navigateToNextScreen in that order.
 * isRegistrationIncomplete and reason, which the config fetch updates, decide whether onPause
 * reports a failed onboarding event.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.OnboardingCategoriesAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BottomBarElement
import com.britetro.bizcrum.api.models.CreateAccountRequest
import com.britetro.bizcrum.api.models.DarkStoreInfo
import com.britetro.bizcrum.api.models.LoginResponse
import com.britetro.bizcrum.api.models.OnBoardingInfo
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.StateCityByPinResponse
import com.britetro.bizcrum.api.models.SuperCategoriesResponse
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.api.models.UserAppConfig
import com.britetro.bizcrum.api.models.WhatsappConsentCheckRequest
import com.britetro.bizcrum.api.models.WhatsappConsentCheckResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.databinding.ActivityOnboardingV3Binding
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.RevGeoLocation
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.hideKeyboard
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toastIt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnboardingV3Activity : BaseActivity() {
    private lateinit var binding: ActivityOnboardingV3Binding
    /**
     * Read from the "lUser" extra. It supplies otpObjectId for the create-account call and the
     * country code and number for the failure event, and its mobile number is the fallback for
     * companyPhone.
     */
    private var lUser: LUser? = null

    /**
     * The next three fields are set only by a pincode lookup that returns status 1, and a lookup
     * with any other status clears them. Submit refuses to continue while any of them is null or
     * empty.
     */
    private var userState: String? = null
    private var userCity: String? = null
    private var userPincode: String? = null
    private var shopAddress: String? = null
    /**
     * Mirrors the city, state and zip code from the latest pincode lookup; checkZipCode marks it
     * as the default address.
     */
    val address = Address()
    /**
     * Set by each pincode lookup response, and forced to false when serviceability is missing or
     * the call fails.
     */
    var isInServiceableArea = false
    /**
     * Taken from the "companyPhone" extra, then from lUser's mobile number, then an empty string.
     * It is sent to both the consent check and the create-account request.
     */
    var companyPhone = ""
    /**
     * Overwritten from the checkbox when the account is submitted; its value is then reported as
     * "whatsapp tnc" in the Signed Up event.
     */
    private var whatsAppConsent = false
    /**
     * The adapter callback replaces the whole contents on each change, so this list always holds
     * the adapter's latest selection.
     */
    var listOfSelectedCategory: ArrayList<SuperCategoryData> = arrayListOf()
    /**
     * Starts as true, so pausing before the config fetch succeeds sends a failed-onboarding event.
     * It is cleared by the pincode-only shortcut and by any config response that has a body.
     */
    var isRegistrationIncomplete = true
    /**
     * The error message used in the failure event. The default remains until fetchUserAppConfig
     * fails or returns no body.
     */
    var reason = "activity_paused"
    /**
     * Ensures post-register analytics and navigation happen only once, even though syncUserDetails
     * reaches updateUserDetails twice.
     */
    private var isPostRegisterDone = false

    /**
     * Filled once by loadSuperCategories and handed to the categories adapter by reference. Once
     * it is non-empty, later loads return at once.
     */
    val listOfCategories = arrayListOf<SuperCategoryData>()

    override fun getActivity(): BaseActivity {
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_v3)
        // a logged-in user who only lacks a location is asked for the pincode alone
        if (intent.getBooleanExtra("inputPincode", false) && BUser.hasLoggedIn()) {
            // Cleared before finish() so that the onPause that follows does not report a failed
            // onboarding.
            isRegistrationIncomplete = false
            // All extras are forwarded so the pincode screen gets the same inputs.
            startActivity(Intent(this, SearchUserCityByPinActivity::class.java).putExtras(intent))
            finish()
            return
        }
        lUser = intent.getParcelableExtra("lUser")
        companyPhone = intent.getStringExtra("companyPhone") ?: lUser?.mobileNumber ?: ""
        // Both requests start before the views are set to their first state. Their callbacks use
        // binding, which setContentView has already assigned.
        loadSuperCategories()
        checkAndUpdateWhatsappConsent(companyPhone)
        binding.userInputLl.showIt()
        binding.accountProgressLl.hideIt()
        // Submit starts disabled; only enablePinCodeSubmitButton, driven by the two text watchers,
        // enables it.
        binding.submitBtn.disableButton(true)
        binding.spinKit.hideIt()
        binding.waConsentCB.isChecked = true
        binding.waConsentCB.text = Html.fromHtml(getString(R.string.wa_consent))
        // The picked location comes back through onActivityResult, which fills the pincode and the
        // address.
        binding.detectTv.setOnClickListener {
            startActivityForResult(
                Intent(getActivity(), SelectLocationActivity::class.java),
                100
            )
        }

        binding.companyNameET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Empty Method
            }

            // Every change to the shop name re-evaluates the submit button against the current
            // pincode text.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                enablePinCodeSubmitButton(
                    binding.pinCodeEt, binding.companyNameET, binding.submitBtn
                )
            }

            override fun afterTextChanged(editable: Editable?) {
                // Empty Method
            }
        })
        binding.pinCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                enablePinCodeSubmitButton(
                    binding.pinCodeEt, binding.companyNameET, binding.submitBtn
                )
                // The lookup runs only when the length is exactly six. For example, typing
                // "560001" triggers it, a seventh character does not, and deleting back to six
                // triggers it again. Setting the text from onActivityResult also passes through
                // here.
                if (!s.isNullOrEmpty() && s.length == 6) {
                    val pCode = s.toString()
                    checkZipCode(pCode)
                    binding.pinCodeEt.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.submitBtn.setOnClickListener {
            hideKeyboard()
            // These fields are filled only by a successful lookup, so a typed pincode whose lookup
            // failed or is still pending stops here.
            if (userPincode.isNullOrEmpty() || userState.isNullOrEmpty() || userCity.isNullOrEmpty()) {
                "Invalid Zipcode".toastIt(this)
                return@setOnClickListener
            }
            shopAddress = binding.shopAddressEt.text?.toString()
            if (shopAddress.isNullOrEmpty()) {
                binding.shopAddressEt.error = "Please enter shop address"
                return@setOnClickListener
            }
            // The categories are also checked for emptiness in sendCreateBuyerCall, which runs
            // after the address and connectivity checks.
            if (listOfSelectedCategory == null) {
                "Please select a valid category".toastIt(this)
                return@setOnClickListener
            }
            val shopName = binding.companyNameET.text.toString()
            val pincode = userPincode
            val city = userCity
            val state = userState
            if (Methods.isInternetConnected(this, true)) {
                // The pincode field stays locked while the account request is in flight. Each
                // failure path in sendCreateBuyerCall turns it back on.
                binding.pinCodeEt.isEnabled = false
                sendCreateBuyerCall(shopName, pincode ?: "", city ?: "", state ?: "")
            }
        }
    }

    /**
     * Asks the server whether this phone number already gave consent; if so, the consent row is
     * hidden. Both outcomes set whatsAppConsent to true, and the value finally sent comes from the
     * checkbox at submit time. A failed call leaves the row as the layout defines it.
     */
    private fun checkAndUpdateWhatsappConsent(companyPhone: String) {
        val apiInterface: ApiInterface? = ApiClient.getApiInterface()
        val client = apiInterface?.checkAndUpdateWhatsAppConsent(
            WhatsappConsentCheckRequest(companyPhone)
        )
        client?.enqueue(object : Callback<WhatsappConsentCheckResponse?> {
            override fun onResponse(
                call: Call<WhatsappConsentCheckResponse?>,
                response: Response<WhatsappConsentCheckResponse?>
            ) {
                // Consent counts as given only when the body is present and its consent value
                // equals 1.
                val isConsentChecked = response.body() != null && response.body()?.consent == 1
                if (isConsentChecked) {
                    binding.waConsentLl.hideIt()
                    whatsAppConsent = true
                } else {
                    binding.waConsentLl.showIt()
                    binding.waConsentCB.isChecked = true
                    whatsAppConsent = true
                }
            }

            override fun onFailure(call: Call<WhatsappConsentCheckResponse?>, t: Throwable) {

            }
        })
    }

    /**
     * Splits the geocoded text on commas into short and detailed parts, but writes the unchanged
     * full string into the shop address field. Only commas split the text; processRevGeoData joins
     * address lines with the platform line separator.
     */
    private fun populateRevGeoAddress(revGeoAddr: String) {

        var addressList = revGeoAddr.split(",")
        // The last three comma-separated parts are dropped only when there are more than three.
        // For example, "A, B, C, D, E" keeps "A" and " B".
        if (addressList.size > 3) {
            addressList = addressList.subList(0, addressList.size - 3)
        }
        val listItemModifiedSize = 3
        // Sets the last index that goes into the short address. A list of 1 or 2 gives 0, a list
        // of 3 gives 1, and a list of n from 4 up gives n−3. For example, eight input parts trim
        // to five, which gives index 2.
        val shortAddressDisplaySize: Int =
                if (addressList.size == 1) addressList.size - 1 else if (addressList.size == 2) addressList.size - 2 else if (addressList.size == 3) addressList.size - 2 else addressList.size - listItemModifiedSize

        var shortAddress = ""
        var detailedAddress = ""
        for ((index, addr) in addressList.withIndex()) {
            // Indexes above the cutoff go to the detailed address. Indexes at or below it go to
            // the short address, except parts containing "+", which are skipped.
            if (index > shortAddressDisplaySize) {
                detailedAddress += addr.trim()
                if (index < addressList.size - 1) {
                    detailedAddress = "$detailedAddress, "
                }
            } else {
                if (!addr.contains("+")) {
                    shortAddress += addr.trim()
                    if (index < shortAddressDisplaySize) {
                        shortAddress += ", "
                    }
                }
            }
        }

        binding.shopAddressEt.setText(revGeoAddr)
        binding.shopAddressEt.visibility = View.VISIBLE
        // The event carries the full geocoded string and the pincode text at this moment.
        // onActivityResult sets any returned pincode before calling this, so a returned pincode is
        // already included.
        val builder = CleverTapEvent.Builder()
            .createEvent(this, "detect_location")
            .setAction("location_detected").setLabel(revGeoAddr)
        builder.addCustomDimension("pin_code", binding.pinCodeEt.text.toString())
            .useCommonDimension()
            .build()
            .send()
    }

    /**
     * Joins every address line of the platform Address with the line separator. A null address, or
     * one whose maxAddressLineIndex is −1, produces an empty string, and that string is still
     * passed on.
     */
    private fun processRevGeoData(address: android.location.Address?) {
        val addressFragments: MutableList<String?> =
                ArrayList()
        if (address != null) {
            for (i: Int in 0..address.maxAddressLineIndex) {
                addressFragments.add(address.getAddressLine(i))
            }
        }
        Log.i(TAG, "Address found")
        val revGeoData = TextUtils.join(System.getProperty("line.separator") ?: "", addressFragments)
        Log.i(TAG, revGeoData)
        populateRevGeoAddress(revGeoData)
    }

    /**
     * Shows the spinner, then asks the server for the city, state and serviceability of the
     * pincode. The result updates both the address object and the user* fields that submit checks.
     */
    private fun checkZipCode(zipCode: String?) {
        Methods.hideSoftKeyboard(this)
        address.isDefault = true
        val apiInterface: ApiInterface? = ApiClient.getApiInterface()
        binding.spinKit.showIt()
        val call = apiInterface?.getStateCityByPinV6(zipCode) ?: return
        // The request is labelled only when its tag is a RequestTag; other tags are left alone.
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag?
            tag!!.source = "getStateCityByPin"
        }
        call.enqueue(object : Callback<StateCityByPinResponse?> {
            override fun onResponse(
                call: Call<StateCityByPinResponse?>,
                response: Response<StateCityByPinResponse?>
            ) {
                // If the activity is finishing, the response is ignored and the views are not
                // touched.
                if (isFinishing) {
                    return
                }
                binding.spinKit.hideIt()
                if (response.body() != null) {
                    val res = response.body()!!
                    val serviceability: StateCityByPinResponse.Serviceability? = res.serviceability
                    // City, state and pincode are stored whenever status is 1, whether or not the
                    // area is serviceable, so the submit checks pass in both cases.
                    if (res.status == 1) {
                        binding.pincodeNotServiceableTv.hideIt()
                        address.city = res.city
                        address.state = res.state
                        address.zipCode = zipCode
                        userCity = res.city
                        userState = res.state
                        userPincode = zipCode

                        // When serviceability is missing, the area is treated as not serviceable
                        // and the message views keep their current state.
                        if (serviceability != null) {
                            if (serviceability.status == 1) {
                                isInServiceableArea = true
                                binding.cityStateTv.showIt()
                                binding.cityStateTv.text = "${res.city}, ${res.state}"
                                binding.pincodeNotServiceableTv.hideIt()
                            } else {
                                isInServiceableArea = false
                                binding.cityStateTv.hideIt()
                                binding.pincodeNotServiceableTv.showIt()
                                binding.pincodeNotServiceableTv.text = serviceability.message

                            }
                        } else {
                            isInServiceableArea = false

                        }
                    } else {
                        // A status other than 1 clears every stored value, so an earlier valid
                        // pincode cannot be submitted along with this one.
                        address.zipCode = null
                        address.city = null
                        address.state = null
                        userCity = null
                        userState = null
                        userPincode = null
                        binding.pincodeNotServiceableTv.showIt()
                        binding.pincodeNotServiceableTv.text = res.message
                    }
                    return
                }
                // With no body, the spinner is hidden and the values from any earlier successful
                // lookup remain stored.
                Log.e(TAG, "Response is NULL")
            }

            // A network failure shows the error text but does not clear userCity, userState or
            // userPincode.
            override fun onFailure(call: Call<StateCityByPinResponse?>, t: Throwable) {
                binding.spinKit.hideIt()
                binding.pincodeNotServiceableTv.showIt()
                binding.pincodeNotServiceableTv.text = t.message
                isInServiceableArea = false
            }
        })
    }

    /**
     * Only resultCode is checked, so any OK result carrying these extras is applied. The pincode
     * is set first, so its watcher can start a lookup before the address is processed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val pincode = data?.getStringExtra("pincode")
            val rawAddress = data?.getParcelableExtra<android.location.Address>(RevGeoLocation::class.java.simpleName)
            if (pincode != null) binding.pinCodeEt.setText(pincode)
            if (rawAddress != null) processRevGeoData(rawAddress)
        }
    }

    /**
     * Checks the address and category selection again, switches to the progress view and posts the
     * account request. Each outcome other than success restores the form, the submit button and
     * the pincode field.
     */
    private fun sendCreateBuyerCall(shopName: String, pincode: String, city: String, state: String) {
        shopAddress = binding.shopAddressEt.text.toString()
        if (shopAddress.isNullOrEmpty()) {
            binding.shopAddressEt.error = "Please enter shop address"
            return
        }
        // The caller disabled the pincode field just before this call, so this return turns it
        // back on.
        if (listOfSelectedCategory.isEmpty()) {
            binding.pinCodeEt.isEnabled = true
            "Please select a valid category".toastIt(this)
            return
        }
        // The value sent is whatever the checkbox shows at submit time, regardless of what the
        // consent check set earlier.
        whatsAppConsent = binding.waConsentCB.isChecked
        binding.userInputLl.hideIt()
        binding.accountProgressLl.showIt()
        binding.submitBtn.disableButton(true)
        val apiInterface: ApiInterface? = ApiClient.getApiInterface()
        // The OTP object id from lUser is passed with the request body; it is null when no lUser
        // extra was given.
        val call = apiInterface?.createUserAccountV3(
                lUser?.otpObjectId,
                CreateAccountRequest(
                        companyName = shopName,
                        companyPhone = companyPhone,
                        companyAddress = shopAddress!!,
                        selectedCategories = listOfSelectedCategory,
                        whatsAppConsent = whatsAppConsent,
                        pincode = pincode,
                        city = city,
                        state = state

                )
        )
        call?.enqueue(object : Callback<LoginResponse?> {
            override fun onResponse(call: Call<LoginResponse?>, response: Response<LoginResponse?>) {
                if (response.body() != null) {
                    val loginResponse = response.body()
                    // The body was just checked as non-null, so this branch is reached only if a
                    // second read of the body returns null.
                    if (loginResponse == null) {
                        binding.submitBtn.enableButton(true)
                        binding.pinCodeEt.isEnabled = true
                        binding.userInputLl.showIt()
                        binding.accountProgressLl.hideIt()
                        "Response is Null, Please try again...".toastIt(this@OnboardingV3Activity)
                    } else if (loginResponse.status == 0) {
                        Toast.makeText(getActivity(), "${loginResponse.message}", Toast.LENGTH_SHORT).show()
                        binding.submitBtn.enableButton(true)
                        binding.pinCodeEt.isEnabled = true
                        binding.userInputLl.showIt()
                        binding.accountProgressLl.hideIt()
                    } else if (loginResponse.status == 1 && loginResponse.payload != null) {
                        val bUser: BUser? = loginResponse.payload
                        // The config fetch runs in parallel with the save below; its outcome alone
                        // decides isRegistrationIncomplete and reason.
                        fetchUserAppConfig(bUser)

                        // The save result only chooses which toast to show; the flow continues
                        // without waiting for it.
                        bUser!!.saveInBackground(object : BUser.SaveCallback {
                            override fun onSave(status: Boolean, bUser: BUser?) {
                                if (status) {
                                    ContextCompat.getString(this@OnboardingV3Activity, R.string.verify_otp_activity_user_registered)
                                        .toastIt(this@OnboardingV3Activity)
                                } else {
                                    ContextCompat.getString(this@OnboardingV3Activity, R.string.verify_otp_activity_session_error)
                                        .toastIt(this@OnboardingV3Activity)
                                }
                            }
                        })
                        // The submitted city, state and pincode are written to the shared
                        // preferred location, which is then read again. CleverTap receives the geo
                        // info only if the stored location reports itself as valid.
                        val preferredGeoLocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
                        preferredGeoLocation?.apply {
                            this.city = city
                            this.state = state
                            this.zipCode = pincode
                            updateInstance()
                        }

                        val preferredLocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
                        if ((preferredLocation?.isValidGeoLocation) == true) {
                            val selectedCity = preferredLocation.city
                            val selectedState = preferredLocation.state
                            val selectedPinCode = preferredLocation.zipCode
                            CleverTapHandler.getInstance()?.updateUserGeoInfo(this@OnboardingV3Activity, selectedCity, selectedState, selectedPinCode)
                        }
                        Methods.setShowOnboarding(this@OnboardingV3Activity, false)
                        syncUserDetails(false, bUser)
                    } else {
                        binding.submitBtn.enableButton(true)
                        binding.pinCodeEt.isEnabled = true
                        binding.userInputLl.showIt()
                        binding.accountProgressLl.hideIt()
                        ContextCompat.getString(this@OnboardingV3Activity, R.string.verify_otp_activity_payload_null)
                            .toastIt(this@OnboardingV3Activity)
                    }
                } else {
                    binding.submitBtn.enableButton(true)
                    binding.pinCodeEt.isEnabled = true
                    binding.userInputLl.showIt()
                    binding.accountProgressLl.hideIt()
                    "Response is Null, Please try again...".toastIt(this@OnboardingV3Activity)
                }
            }

            override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                // Unlike the other failure paths, this one also dismisses any progress dialog.
                hideProgressBar()
                binding.submitBtn.enableButton(true)
                binding.pinCodeEt.isEnabled = true
                binding.userInputLl.showIt()
                binding.accountProgressLl.hideIt()
                "${t.message}".toastIt(this@OnboardingV3Activity)
            }
        })
    }

    /**
     * Enables the button once the pincode has at least six characters and the shop name at least
     * four. For example, "Ravi" with "560001" enables it, while "Abc" disables it. Either value of
     * isInServiceableArea enables the button, so only the two lengths decide.
     */
    private fun enablePinCodeSubmitButton(pincodeEt: EditText, shopNameEt: EditText, button: Button) {
        if (pincodeEt.text != null && pincodeEt.text.toString().isNotEmpty() && pincodeEt.text.toString().length >= 6) {
            if (shopNameEt.text != null && shopNameEt.text.toString().isNotEmpty() && shopNameEt.text.toString().length >= 4) {
                if (isInServiceableArea) {
                    button.enableButton(true)
                } else {
                    button.enableButton(true)
                }
            } else {
                button.disableButton(true)
            }
        } else {
            button.disableButton(true)
        }
    }

    /**
     * With a connection, this handles the given user at once, then fetches the stored current user
     * and handles that result too. isPostRegisterDone stops the second pass from repeating
     * analytics and navigation, but the fetch still updates the dark-store flag. Without a
     * connection, only a snackbar is shown and no navigation happens.
     */
    private fun syncUserDetails(syncFromServer: Boolean, bUser: BUser?) {
        val isInternetConnected: Boolean = Methods.isInternetConnected(this, false)
        if (isInternetConnected) {
            val currentBUser: BUser? = bUser
            updateUserDetails(currentBUser, currentBUser?.onboardingInfo)
            val bUser2: BUser? = BUser.getCurrentUser()
            bUser2?.fetchInBackground(getActivity(), object : BUser.FetchCallback {
                override fun onFetch(status: Boolean, bUser: BUser?) {
                    Log.d(TAG, if (status) "fetch success" else "fetch error")
                    updateUserDetails(bUser, bUser?.onboardingInfo)
                    sharedViewModel.saveIsDarkStore(bUser?.isDarkstore, bUser?.sellerId)
                }
            })
            return
        }
        showSnackbar(getString(R.string.please_recheck_your_internet_connection), null, -1, null)
    }

    /**
     * Skips a null user. Exceptions from the profile update or the post-register work are caught
     * and printed rather than passed on.
     */
    private fun updateUserDetails(bUser: BUser?, onBoardingInfo: OnBoardingInfo?) {
        if (bUser == null) {
            return
        }
        try {
            CleverTapHandler.getInstance()?.updateUserProfile(getActivity(), false)
            processPostRegisterEvents(bUser, onBoardingInfo)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the Crashlytics, Facebook and Segment sign-up signals and then navigates away.
     */
    private fun processPostRegisterEvents(bUser: BUser?, onBoardingInfo: OnBoardingInfo?) {
        Log.d(TAG, "Register Event Detected")
        if (isPostRegisterDone) return
        // The flag is set before any work, so a second call returns at once even if this first
        // pass throws.
        isPostRegisterDone = true
        logCrashlyticsUser()
        logFbCompletedRegistrationEvent(null)
        val singInProperties = Properties()
        bUser?.apply {
            singInProperties.put("userId", "${this.objectId}")
            singInProperties.put("email", this.emailId)
            singInProperties.put("phone", this.companyPhone)
            singInProperties.put("name", this.representativeName)
            singInProperties.put("pincode", this.userSelectedAddress?.zipCode)
            singInProperties.put("retail_shop", true)
            singInProperties.put("shop_name", this.companyName)
            singInProperties.put("profile_type", this.profileType)
            // The seller id is read from the shared view model at this moment; the later fetch
            // callback in syncUserDetails may update it afterwards.
            singInProperties.put("dsSellerid", this@OnboardingV3Activity.sharedViewModel.darkStoreSellerId)
            singInProperties.put("whatsapp tnc", this@OnboardingV3Activity.whatsAppConsent)
            singInProperties.put("source", "Organic")
        }
        SegmentHandlerV2.sendEvent(this, "Signed Up", singInProperties, true)
        Methods.setShowOnboarding(this, false)
        // The user's dark-store flag alone chooses the destination screen.
        navigateToNextScreen(onBoardingInfo, bUser?.isDarkstore)
    }

    private fun logCrashlyticsUser() {
        // The current user is read after a two-second delay. The Crashlytics user id is set only
        // if a user exists then and Methods.valid accepts its session token.
        Handler().postDelayed(Runnable {
            val currentUser: BUser? = BUser.getCurrentUser()
            if (currentUser == null) {
                return@Runnable
            }
            if (Methods.valid(currentUser.sessionToken)) {
                FirebaseCrashlytics.getInstance().setUserId("${currentUser.objectId}")
            }
        }, 2000L)
    }

    /**
     * Records that the intro was shown, then starts one of two screens with flags that clear the
     * task, which removes this activity. Only the dark-store route forwards the onboarding info.
     */
    private fun navigateToNextScreen(onBoardingInfo: OnBoardingInfo?, isDarkStore: Boolean?) {
        val prefs = Methods.getSharedPreferences(this, packageName, 0)
        prefs?.edit()?.putBoolean("migrated_user_intro_shown", true)
            ?.apply()
        if (isDarkStore == true) {
            val intent = Intent(this, DsIntroActivity::class.java)
            intent.putExtra(OnBoardingInfo::class.java.simpleName, onBoardingInfo)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            return
        }
        val intent = Intent(this, DynamicHomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun logFbCompletedRegistrationEvent(registrationMethod: String?) {
        val logger: AppEventsLogger = AppEventsLogger.newLogger(this)
        val params: Bundle = createBundleForFbEvent(true)
        // Called with null here, so the registration-method parameter is left out.
        if (registrationMethod != null) params.putString(
                AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD,
                registrationMethod
        )
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
    }

    /**
     * Adds the user id and profile type only for a current user whose login session is valid and
     * logged in. Otherwise the bundle is returned empty.
     */
    private fun createBundleForFbEvent(needUserId: Boolean): Bundle {
        val params = Bundle()
        if (needUserId) {
            val bUser = BUser.getCurrentUser()
            if (bUser != null && bUser.isValidLoginSession && bUser.isLogin) {
                params.putString("UserId", "${bUser.objectId}")
                params.putString("profile_type", bUser.profileType)
            }
        }
        return params
    }

    private fun fetchUserAppConfig(bUser: BUser?) {
        val apiInterface: ApiInterface? = ApiClient.getApiInterface()
        // The user's session token is passed as both arguments. The method returns without a
        // request if no API interface is available.
        val call = apiInterface?.getUserAppConfig(
                bUser?.sessionToken,
                bUser?.sessionToken
        ) ?: return
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag?
            tag!!.source = "UserAppConfig"
        }
        call.enqueue(object : Callback<UserAppConfig?> {
            override fun onResponse(call: Call<UserAppConfig?>, response: Response<UserAppConfig?>) {
                if (response.body() != null) {
                    // Any non-null body counts as complete registration, even when the payload
                    // inside it is null.
                    isRegistrationIncomplete = false
                    val userAppConfig = response.body()
                    val payload = userAppConfig?.payload
                    if (payload != null) {
                        val bottomBarElements: List<BottomBarElement> = payload.bottomBarConfig
                        sharedViewModel?.saveBottomBarList(bottomBarElements)
                        val darkStoreInfo: DarkStoreInfo? = payload.darkStoreInfo
                        sharedViewModel.saveIsDarkStore(bUser?.isDarkstore, bUser?.sellerId)
                        sharedViewModel?.saveDarkStoreData(darkStoreInfo)
                    }
                } else {
                    isRegistrationIncomplete = true
                    // A missing body records the HTTP status message as the reason for the failure
                    // event, or a generic message when there is none.
                    reason = response.message() ?: "Something went wrong!"

                }
            }

            override fun onFailure(call: Call<UserAppConfig?>, t: Throwable) {
                isRegistrationIncomplete = true
                reason = t.message ?: "onFailure_called"

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any progress dialog that is still showing so it is not left attached to a
        // destroyed window.
        hideProgressBar()
    }

    private fun hideProgressBar() {
        // The dialog reference is cleared after dismissal, so a later call does nothing.
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
            progressDialog = null
        }
    }

    /**
     * Loads categories once, shows them in a horizontal list whose selections feed
     * listOfSelectedCategory, and caches the response.
     */
    private fun loadSuperCategories() {
        if (listOfCategories.isNotEmpty()) return
        binding.categoriesShimmer.showIt()
        binding.categoriesShimmer.startShimmer()
        val apiInterface: ApiInterface? = ApiClient.getApiInterface()
        val call: Call<SuperCategoriesResponse?>? = apiInterface?.getCategories()
        call?.enqueue(object : Callback<SuperCategoriesResponse?> {
            override fun onResponse(
                    call: Call<SuperCategoriesResponse?>, response: Response<SuperCategoriesResponse?>
            ) {
                // Stops if the activity is gone before the response arrives, which leaves the list
                // and the cache untouched.
                if (!isActivityAlive()) return
                binding.categoriesShimmer.hideIt()
                if (response.isSuccessful) {
                    response.body()?.let { res ->
                        res.data?.let { listOfCategories.addAll(it) }
                        binding.categoriesRv.layoutManager =
                                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
                        binding.categoriesRv.adapter = OnboardingCategoriesAdapter(
                                getActivity(),
                                listOfCategories,
                                object : OnboardingCategoriesAdapter.OnboardingSelectedCategoryListener {
                                    override fun onCategorySelected(
                                            list: List<SuperCategoryData>
                                    ) {
                                        listOfSelectedCategory.clear()
                                        listOfSelectedCategory.addAll(list)
                                    }
                                },
                                true
                        )
                        // The cache is written only for a successful response that has a body.
                        saveSuperCategories(res, 300)
                    }
                }
            }

            override fun onFailure(call: Call<SuperCategoriesResponse?>, t: Throwable) {
                binding.categoriesShimmer.hideIt()
                Toast.makeText(
                        getActivity(), "Something went wrong, Please try again!", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Stores the whole response as JSON under the "FILE" key, with the given version, in the
     * "SUPER-CATEGORIES" preferences. A null payload writes nothing.
     */
    private fun saveSuperCategories(payload: SuperCategoriesResponse?, version: Int) {
        if (payload == null) {
            return
        }
        val editor = getSharedPreferences("SUPER-CATEGORIES", MODE_PRIVATE).edit()
        editor.putString("FILE", Gson().toJson(payload))
        editor.putInt("version", version)
        editor.apply()
    }

    /**
     * Builds the failure event from the current form contents: shop name, address text and
     * checkbox state. The phone is a "+" followed by lUser's country code and mobile number.
     */
    fun shootOnboardingFailedEvent(message: String) {
        val onboardingFailedProperties = Properties()
        onboardingFailedProperties.put("phone", "+${lUser?.countryCode}${lUser?.mobileNumber}")
        onboardingFailedProperties.put("retail_shop", true)
        onboardingFailedProperties.put("shop_name", binding.companyNameET.text.toString())
        onboardingFailedProperties.put("delivery_address", binding.shopAddressEt.text.toString())
        onboardingFailedProperties.put("whatsapp tnc", binding.waConsentCB.isChecked)
        onboardingFailedProperties.put("error_message", message)
        SegmentHandlerV2.sendEvent(this, "Onboarding failed", onboardingFailedProperties, true)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including going to the background and the navigation after sign-up.
        // For example, leaving before submitting sends the event with "activity_paused".
        if (isRegistrationIncomplete) shootOnboardingFailedEvent(reason)
    }

    companion object {
        private const val TAG = "OnboardingV3Activity"
    }
}
