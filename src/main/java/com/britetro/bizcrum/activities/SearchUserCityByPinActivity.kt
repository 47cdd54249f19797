/*
 * Lets the user enter a six-character pincode, looks up its city, state and serviceability from
 * the server, and on submit saves it, stores it in the PreferredGeoLocation singleton and moves on
 * to the home or auth screen. Typing exactly six characters calls findStateCity. Both that lookup
 * and the save in saveSelectedPinCode are enqueued with Retrofit, and both hand their results to
 * the shared onResponse and onFailure, which branch on the body type or the request tag.
 * selectedZipCode, selectedCity and selectedState carry a good lookup result through to
 * continueNext and the save. After a successful save, savePrefLocationAndExit builds the next
 * intent and fetchUserAppConfig launches it.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonSyntaxException
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.LoginScreenConfig
import com.britetro.bizcrum.api.models.PinCodeRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SavePinCodeResponse
import com.britetro.bizcrum.api.models.StateCityByPinResponse
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.api.models.UserAppConfig
import com.britetro.bizcrum.api.models.ZipCodeRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.FindAIdNew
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
 * The activity is its own click listener for the submit button. onClick reacts only to submitBT's
 * id, and the listener is attached only while the activity is started.
 */
class SearchUserCityByPinActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled only by a lookup that returns a valid city and state with serviceability present.
     * resetValues clears all three to null when a lookup shows no service, no valid city and
     * state, or an API error.
     */
    private var selectedZipCode: String? = null
    private var selectedCity: String? = null
    private var selectedState: String? = null
    private var progressBar: ProgressBar? = null
    private var zipCodeET: EditText? = null
    private var scrollView: ScrollView? = null
    private var submitBT: Button? = null
    private var messageTV: TextView? = null
    private var cityStateTV: TextView? = null
    /**
     * Read once when the activity is built. It prefills the field and lets continueNext tell an
     * unchanged pincode from a new one. savePrefLocationAndExit fetches its own instance instead
     * of using this field.
     */
    private val location: PreferredGeoLocation? = PreferredGeoLocation.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_pincode_layout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        scrollView = findViewById(R.id.scrollView)
        submitBT = findViewById(R.id.submitBT)
        messageTV = findViewById(R.id.messageTV)
        cityStateTV = findViewById(R.id.cityStateTV)
        val pinCodeTv: TextView = findViewById(R.id.pinCodeTV)
        val pinCodeTvSubTitle: TextView = findViewById(R.id.pincode_subtitle)
        val pinCodeTvSubTitleLong: TextView = findViewById(R.id.pincode_subtitle_long)
        pinCodeTv.text = getString(R.string.pincode)
        pinCodeTvSubTitle.text = getString(R.string.quickly_enter_your_pincode)
        pinCodeTvSubTitleLong.text = getString(R.string.we_use_your_pincode)
        zipCodeET = findViewById(R.id.zipCodeET)
        if (zipCodeET != null) zipCodeET?.hint =
            getString(R.string.enter_your_delivery_pincode)

        submitBT?.text = getString(R.string.app_submit)
        progressBar = findViewById(R.id.progressBar)
        // The lookup fires from onTextChanged, so each edit that leaves exactly six characters
        // starts one request. For example, typing the sixth digit calls findStateCity, while a
        // five-digit entry only hides the city and message views and disables submit.
        zipCodeET?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                if (text.isNotEmpty()) {
                    Log.e(TAG, text)
                    if (text.length == 6) {
                        findStateCity(text)
                    } else {
                        val value =
                            zipCodeET?.text.toString().lowercase(Locale.getDefault())
                        Log.e(TAG, value)
                        disableControls()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Returning false lets the EditText still handle the touch normally. Each touch only
        // schedules a scroll that brings the submit button into view.
        zipCodeET?.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            moveUp()
            false
        })
        // setText goes through the TextWatcher above, so a stored six-character pincode starts a
        // lookup by itself 800 ms after creation.
        if (location != null && location.isValidGeoLocation) {
            Handler().postDelayed({ zipCodeET?.setText(location.zipCode) }, 800)
        }
        // The ad id and the limited-tracking flag are saved through Methods.saveAId. Any exception
        // from saving is logged and not rethrown, and find() starts the lookup.
        val findAId: FindAIdNew = FindAIdNew(this@SearchUserCityByPinActivity,
            object : FindAIdNew.AIdCallback {
                override fun onFindAId(aId: String?, isLimitedAdTrackingEnabled: Boolean) {
                    try {
                        Methods.saveAId(
                            applicationContext,
                            aId,
                            isLimitedAdTrackingEnabled
                        )
                    } catch (e: Exception) {
                        Log.e("FindAId", e.toString())
                    }
                }
            })
        findAId.find()
        val actionBar = supportActionBar
        // Relies on the toolbar having been set as the support action bar above. The title is
        // blanked so only the up arrow shows.
        actionBar!!.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = ""
    }

    /**
     * Creates a new Handler on each call and scrolls scrollView to submitBT 200 ms later.
     */
    private fun moveUp() {
        Handler().postDelayed({ Methods.scrollToView(scrollView, submitBT) }, 200)
    }

    /**
     * The up arrow is sent through onBackPressed, so it also sets RESULT_OK before the superclass
     * handles the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getActivity(): BaseActivity {
        return this
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}
    /**
     * Paired with onStop, so submit clicks are handled only while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        submitBT!!.setOnClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        submitBT!!.setOnClickListener(null)
    }

    /**
     * RESULT_OK is set on every back navigation. That includes the up arrow and continueNext when
     * the pincode did not change.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        Methods.hideSoftKeyboard(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.submitBT) {
            continueNext()
        }
    }

    private fun resetValues() {
        selectedZipCode = null
        selectedCity = null
        selectedState = null
    }

    /**
     * The selected values are left untouched here. Submit stays disabled until a later
     * six-character lookup enables it again.
     */
    private fun disableControls() {
        cityStateTV!!.visibility = View.GONE
        messageTV!!.visibility = View.GONE
        submitBT!!.isEnabled = false
    }

    /**
     * Checks again for exactly six characters before any network work. A string that fails
     * Methods.valid or has another length only shows the invalid-pin toast.
     */
    private fun findStateCity(strZipCode: String) {
        if (Methods.valid(strZipCode) && strZipCode.length == 6) {
            if (Methods.isInternetConnected(this, true)) {
                // The field stays disabled until the request completes or fails, which enables it
                // again.
                zipCodeET!!.isEnabled = false
                val apiInterface = ApiClient.getApiInterface() ?: return
                val request: ZipCodeRequest = ZipCodeRequest()
                request.zipCode = strZipCode
                val call: Call<StateCityByPinResponse?> =
                    apiInterface.findStateCityByZipCode(request) ?: return
                // Tags the request so onFailure can recognise it. Only a JsonSyntaxException on a
                // call tagged findStateCityByZipCode gets the parsing-error message.
                if (call.request().tag() is RequestTag) {
                    val tag: RequestTag = call.request().tag() as RequestTag
                    tag.source = "findStateCityByZipCode"
                }
                // The bar is hidden again by onResponse or onFailure, whichever runs.
                progressBar!!.visibility = View.VISIBLE
                call.enqueue(object : Callback<StateCityByPinResponse?> {
                    override fun onFailure(call: Call<StateCityByPinResponse?>, t: Throwable) {
                        this@SearchUserCityByPinActivity.onFailure(call, t)
                    }

                    override fun onResponse(
                        call: Call<StateCityByPinResponse?>,
                        response: Response<StateCityByPinResponse?>
                    ) {
                        this@SearchUserCityByPinActivity.onResponse(response)
                    }
                })
            }
        } else {
            Toast.makeText(
                this, getString(R.string.search_user_by_pin_activity_invalid_pin),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends the three selected values. Unlike the lookup, it shows a blocking progress dialog
     * instead of the progress bar.
     */
    private fun saveSelectedPinCode() {
        if (Methods.isInternetConnected(this, true)) {
            zipCodeET!!.isEnabled = false
            val apiInterface = ApiClient.getApiInterface()
            val request: PinCodeRequest = PinCodeRequest()
            request.city = selectedCity
            request.state = selectedState
            request.zipCode = selectedZipCode
            val call: Call<SavePinCodeResponse?> = apiInterface?.saveSelectedPinCode(request)!!
            if (call.request().tag() is RequestTag) {
                val tag: RequestTag = call.request().tag() as RequestTag
                tag.source = "saveSelectedPinCode"
            }
            // Cancelling the dialog cancels the call. The cancelled call then reaches onFailure,
            // which restores the UI and returns before showing any error.
            progressDialog = Methods.setUpProgressDialog(
                this,
                getString(R.string.app_please_wait),
                false
            ) { dialogInterface ->
                if (!call.isCanceled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<SavePinCodeResponse?> {
                override fun onFailure(call: Call<SavePinCodeResponse?>, t: Throwable) {
                    this@SearchUserCityByPinActivity.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<SavePinCodeResponse?>,
                    response: Response<SavePinCodeResponse?>
                ) {
                    this@SearchUserCityByPinActivity.onResponse(response)
                }
            })
        }
    }

    /**
     * The CleverTap event is sent on every submit, using whatever selectedZipCode holds at that
     * moment.
     */
    fun continueNext() {
        //------------------CleverTap GeoPinZipCode-------------------
        CleverTapEvent.Builder().createEvent(
            this@SearchUserCityByPinActivity,
            "event_pincode"
        ).setAction("submit_click")
            .setLabel("Pincode")
            .addCustomDimension("page_source", screenTag)
            .addCustomDimension("pin_code", selectedZipCode)
            .build().send()
        // Example: a stored valid pincode 560001 and a selected 560034 send "Pincode Updated" with
        // old 560001 and new 560034. The new value is parsed to Int, so selectedZipCode must be
        // numeric here.
        if (location != null && location.isValidGeoLocation
            && location.zipCode != selectedZipCode
        ) {
            val properties: Properties = Properties()
            properties.putValue("old_pincode", location.zipCode)
            properties.putValue("new_pincode", selectedZipCode!!.toInt())
            properties.putValue("source", "HOMEPAGE")
            SegmentHandlerV2.sendEvent(
                this@SearchUserCityByPinActivity,
                "Pincode Updated",
                properties,
                true
            )
        }
        // If the stored valid pincode equals the selection, the screen just closes without a save
        // call. Any other case, including no valid stored location, saves through the server.
        if (location != null && location.isValidGeoLocation) {
            if (location.zipCode != selectedZipCode) {
                saveSelectedPinCode()
            } else onBackPressed()
        } else saveSelectedPinCode()
    }

    /**
     * Copies each of the four notification-related extras from the launching intent, where
     * present, onto the given intent and returns that same intent. A null intent gives null back.
     */
    private fun packPushRedirectionDataIfExists(intent: Intent?): Intent? {
        var inIntent: Intent? = intent
        if (inIntent == null) return null
        val myInit = getIntent()
        if (myInit.hasExtra("M_SOURCE")) {
            inIntent.putExtra("M_SOURCE", myInit.getStringExtra("M_SOURCE"))
        }
        if (myInit.hasExtra("KEY_NOTIF_ACTION")) {
            inIntent.putExtra("KEY_NOTIF_ACTION", myInit.getStringExtra("KEY_NOTIF_ACTION"))
        }
        if (myInit.hasExtra("KEY_NOTIF_BUNDLE_DATA")) {
            inIntent.putExtra(
                "KEY_NOTIF_BUNDLE_DATA",
                myInit.getBundleExtra("KEY_NOTIF_BUNDLE_DATA")
            )
        }
        if (myInit.hasExtra("KEY_NOTIF_REF_LINK")) {
            inIntent.putExtra("KEY_NOTIF_REF_LINK", myInit.getStringExtra("KEY_NOTIF_REF_LINK"))
        }
        return inIntent
    }

    /**
     * Runs only after a successful save. It writes the selection into the singleton and persists
     * it with updateInstance.
     */
    private fun savePrefLocationAndExit() {
        //------------------Save Location Info---------------------
        var preferredLocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
        if (preferredLocation != null) {
            preferredLocation.city = selectedCity
            preferredLocation.state = selectedState
            preferredLocation.zipCode = selectedZipCode
            preferredLocation.updateInstance()
        }
        //------------- CleverTap Geo Info update -------------------
        preferredLocation = PreferredGeoLocation.getInstance()
        if (preferredLocation != null && preferredLocation.isValidGeoLocation) {
            val city: String? = preferredLocation.city
            val state: String? = preferredLocation.state
            val postalCode: String? = preferredLocation.zipCode
            val cleverTapHandler: CleverTapHandler? =
                CleverTapHandler.getInstance()
            cleverTapHandler!!.updateUserGeoInfo(this, city, state, postalCode)
        }
        var intentNewHome: Intent? = null
        val user: BUser? = BUser.getCurrentUser()
        // A logged-in user goes home with the task cleared, so this screen and everything below it
        // are removed. A user who is not logged in with a valid session goes to the auth host instead.
        if (user != null && user.isValidLoginSession && user.isLogin) {
            if (user.isValidLoginSession && user.isLogin) {
                intentNewHome = Intent(this, DynamicHomeActivity::class.java)
                intentNewHome.setFlags(
                    (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        } else {
            intentNewHome = Intent(this, AuthHostActivity::class.java)
            intentNewHome.putExtra("launchFromSplash", true)
        }
        intentNewHome = packPushRedirectionDataIfExists(intentNewHome)
        // Each parcelable is forwarded under its class's simple name, the same key it was read
        // with. The two boolean flags are copied only when true.
        val data = getIntent().getParcelableExtra<UpdateInfo?>(
            UpdateInfo::class.java.simpleName
        )
        if (data != null) intentNewHome!!.putExtra(UpdateInfo::class.java.simpleName, data)
        val configData = getIntent().getParcelableExtra<LoginScreenConfig?>(
            LoginScreenConfig::class.java.simpleName
        )
        if (configData != null) intentNewHome!!.putExtra(
            LoginScreenConfig::class.java.simpleName,
            configData
        )
        val offerData = getIntent().getParcelableExtra<AppOffers?>(AppOffers::class.java.simpleName)
        if (offerData != null) intentNewHome!!.putExtra(AppOffers::class.java.simpleName, offerData)
        if (getIntent().getBooleanExtra("fromRegistration", false)) {
            intentNewHome!!.putExtra("fromRegistration", true)
        }
        if (getIntent().getBooleanExtra("fromLogin", false)) {
            intentNewHome!!.putExtra("fromLogin", true)
        }
        // Navigation waits for the app-config call, so this activity stays open until that call
        // completes.
        fetchUserAppConfig(intentNewHome)
    }

    /**
     * Once the call completes, the target starts and this activity finishes whether the call
     * succeeds, returns no body or fails. Config data is stored only when both the body and its
     * payload are present.
     */
    private fun fetchUserAppConfig(targetIntent: Intent?) {
        val apiInterface = ApiClient.getApiInterface() ?: return
        val call: Call<UserAppConfig?> =
            apiInterface.getUserAppConfig() ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag = call.request().tag() as RequestTag
            tag.source = "UserAppConfig"
        }
        call.enqueue(object : Callback<UserAppConfig?> {
            override fun onResponse(
                call: Call<UserAppConfig?>,
                response: Response<UserAppConfig?>
            ) {
                if (response.body() != null) {
                    val userAppConfig: UserAppConfig = response.body()!!
                    val payload = userAppConfig.payload
                    if (payload != null) {
                        // Save Bottom Navigation Data
                        val bottomBarConfig = payload.bottomBarConfig
                        // Both values are saved before startActivity below, so they are in
                        // sharedViewModel before the next screen is launched.
                        sharedViewModel.saveBottomBarList(bottomBarConfig)

                        // DarkStore Tagging
                        val zDarkStoreInfo = payload.darkStoreInfo
                        sharedViewModel.saveDarkStoreData(zDarkStoreInfo)
                    }

                    startActivity(targetIntent)
                    finish()
                } else {
                    startActivity(targetIntent)
                    finish()
                }
            }

            override fun onFailure(call: Call<UserAppConfig?>, t: Throwable) {
                startActivity(targetIntent)
                finish()
            }
        })
    }

    /**
     * Shared result handler for both the pincode lookup and the pincode save; the body's type
     * decides which branch runs. A null body only hides the progress indicators and enables the
     * pincode field again, and nothing runs once the activity is finishing.
     */
    fun onResponse(response: Response<*>) {
        if (isFinishing) {
            return
        }
        // The dialog reference is cleared after dismissing so a later result does not dismiss it
        // again.
        if (progressDialog != null) {
            if (progressDialog?.isShowing!!) {
                progressDialog?.dismiss()
            }
            progressDialog = null
        }
        if (progressBar != null) {
            if (progressBar?.getVisibility() == View.VISIBLE) {
                progressBar?.setVisibility(View.GONE)
            }
        }
        zipCodeET?.isEnabled = true
        if (response.body() == null) {
            return
        }
        val responseModel: Any? = response.body()
        // A successful save stores the dark-store flag and seller id first, then
        // savePrefLocationAndExit updates the location and navigates. A save the API rejects only
        // shows its message as a toast.
        if (responseModel is SavePinCodeResponse) {
            val mResponse = responseModel
            if (mResponse.isApiSuccess) {
                //------------------isDarkstore flag saving-------------
                val sellerId: Long? = mResponse.sellerId
                val isDarkstore: Boolean? = mResponse.isDarkstore
                sharedViewModel.saveIsDarkStore(
                    isDarkstore,
                    sellerId
                )

                //--------------------- Save Location Info and Update Geo Info --------------------
                savePrefLocationAndExit()
            } else {
                Toast.makeText(this, "" + mResponse.getMessage(), Toast.LENGTH_SHORT).show()
            }
        } else if (responseModel is StateCityByPinResponse) {
            zipCodeET!!.isEnabled = true
            val mResponse = responseModel
            if (mResponse.isApiSuccess) {
                cityStateTV!!.visibility = View.VISIBLE
                messageTV!!.visibility = View.GONE
                // Example: city "Pune" and state "Maharashtra" render as the city_name label
                // followed by bold "Pune, Maharashtra". If city and state match ignoring case,
                // such as "Delhi" and "delhi", only the city is shown.
                if (mResponse.hasValidState() && mResponse.hasValidCity()) {
                    val stringBuilder: StringBuilder = StringBuilder()
                    stringBuilder.append(getString(R.string.city_name))
                    stringBuilder.append(": ")
                    stringBuilder.append("<b>")
                    if (mResponse.city != null && mResponse.city
                            .equals(mResponse.state, ignoreCase = true)
                    ) {
                        stringBuilder.append(mResponse.city)
                    } else {
                        stringBuilder.append(mResponse.city)
                        stringBuilder.append(", ")
                        stringBuilder.append(mResponse.state)
                    }
                    stringBuilder.append("</b>")
                    cityStateTV!!.text = Html.fromHtml(stringBuilder.toString())
                    val serviceability: StateCityByPinResponse.Serviceability? =
                        mResponse.serviceability
                    // Three outcomes follow. A missing serviceability disables submit and clears
                    // the selection. A status of 0 enables submit, shows the server message and
                    // stores the selection. Any other status stores the selection and enables
                    // submit, while messageTV stays hidden from the GONE set above.
                    if (serviceability == null) {
                        //not serviceable
                        submitBT!!.isEnabled = false
                        resetValues()
                        messageTV!!.visibility = View.VISIBLE
                        messageTV!!.text =
                            getString(R.string.search_user_by_pin_activity_pin_serve_error)
                    } else if (serviceability.status == 0) {
                        //serviceable, show the returned message
                        submitBT!!.isEnabled = true
                        messageTV!!.visibility = View.VISIBLE
                        messageTV!!.text = serviceability.message
                        val city: String? = mResponse.city
                        selectedCity = city
                        val state: String? = mResponse.state
                        selectedState = state
                        val zipCode: String? = mResponse.zipCode
                        selectedZipCode = zipCode
                    } else {
                        //serviceable and success
                        val city: String? = mResponse.city
                        selectedCity = city
                        val state: String? = mResponse.state
                        selectedState = state
                        val zipCode: String? = mResponse.zipCode
                        selectedZipCode = zipCode
                        submitBT!!.isEnabled = true
                    }
                } else {
                    //can't find city and state. Please try again
                    cityStateTV!!.visibility = View.GONE
                    submitBT!!.isEnabled = false
                    resetValues()
                    messageTV!!.visibility = View.VISIBLE
                    messageTV!!.text =
                        getString(R.string.search_user_by_pin_activity_unable_find_city)
                }
            } else {
                // A failed API result shows the server's message, disables submit and clears the
                // selection.
                messageTV!!.visibility = View.VISIBLE
                cityStateTV!!.visibility = View.GONE
                messageTV!!.text = mResponse.getMessage()
                submitBT!!.isEnabled = false
                resetValues()
            }
        }
    }

    /**
     * The error is logged even when the activity is finishing. After that, the shared UI restore
     * runs the same way as in onResponse.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        Log.e(TAG, t.toString(), t)
        if (isFinishing) {
            return
        }
        logApiFailure(TAG, call, t)
        if (progressDialog != null) {
            if (progressDialog?.isShowing!!) {
                progressDialog?.dismiss()
            }
            progressDialog = null
        }
        if (progressBar != null) {
            if (progressBar?.getVisibility() == View.VISIBLE) {
                progressBar?.setVisibility(View.GONE)
            }
        }
        zipCodeET?.isEnabled = true
        // A cancelled call stops here, so cancelling the save dialog leaves the submit state and
        // messages as they were.
        if (call.isCanceled) {
            return
        }
        // Any other failure disables submit, but the selected values stay as they were.
        submitBT!!.isEnabled = false
        var strMsg: String = getString(R.string.app_some_error)
        // ConnectException is a subclass of SocketException, so this check must come first for it
        // to get the connection message. Timeouts and other socket errors get the slow-server
        // message, and anything else keeps the generic one.
        if (t is UnknownHostException || t is ConnectException) {
            strMsg = getString(R.string.please_check_your_internet_connection)
        } else if (t is SocketTimeoutException || t is SocketException) {
            strMsg = getString(R.string.internet_is_slow_or_server_not_responding)
        }
        val source: String? = if (call.request().tag() is RequestTag) {
            (call.request().tag() as RequestTag).source
        } else null
        // The parsing message overrides any earlier choice, but only for the lookup call.
        if (source == "findStateCityByZipCode" && t is JsonSyntaxException) {
            strMsg = getString(R.string.response_parsing_error)
        }
        showNoInternet(false, strMsg, null)
    }

    companion object {
        /**
         * Used as the log tag and passed to logApiFailure.
         */
        private val TAG: String = SearchUserCityByPinActivity::class.java.simpleName
        const val REQUEST_CODE: Int = 421
    }
}
