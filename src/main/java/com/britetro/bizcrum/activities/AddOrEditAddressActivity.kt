/*
 * Lets the user add a new delivery address or edit an existing one, and saves it to the backend.
 * The form starts from an Address passed in the launching intent, or from one inside an
 * OrderPlacePayload, which opens the screen in post-order mode with a locked PIN code. Typing a
 * six-character PIN code looks up the state, city and serviceability. Picking a spot on the map
 * reverse-geocodes it into address lines and a PIN code, which is then looked up the same way.
 * Continue runs validate(), which checks the fields and copies them into address, then the address
 * length check, then the save request. Network failures can offer a retry that resends the request
 * that failed.
 */
package com.britetro.bizcrum.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.api.models.AddressSaveResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.OrderPlacePayload
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.StateCityByPinResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.customwidgets.SkEditText
import com.britetro.bizcrum.databinding.ActivityAddOrEditAddressBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.RevGeoLocation
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddOrEditAddressActivity : BaseActivity(), View.OnClickListener, SkEditText.TextChangesWhenFocusHandler, SkEditText.OnFocusLooseListener, BUser.FetchCallback {

    /**
     * The address being edited, or a new one created in onCreate or checkZipCode. validate()
     * writes the form into it, and triggerSaveAddress() sends it. Most methods return early or
     * skip work while it is null.
     */
    private var address: Address? = null
    private lateinit var binding: ActivityAddOrEditAddressBinding
    /**
     * Fixed in onCreate: true when an Address arrived through the intent or the order payload. It
     * switches the titles, the button text and the analytics labels. When it is true, validate()
     * also skips the serviceability check.
     */
    private var isEditMode = false
    /**
     * True only when the order payload carries addressDetails. The PIN code field is then
     * disabled, and every exit (back or a successful save) returns the payload with RESULT_OK.
     */
    private var postOrderNonEditableMode = false
    /**
     * Order payload from the intent. It is passed back unchanged as the result, and its sellers'
     * values become skOrderIds in validate().
     */
    private var orderPlacePayload: OrderPlacePayload? = null
    private var addressLimit: Int = 0

    /**
     * Latest serviceability from a PIN code lookup, stored even when the lookup itself failed. For
     * a new address, validate() refuses to continue while it is null or its status is 0.
     */
    var serviceability: StateCityByPinResponse.Serviceability? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_or_edit_address)
        // The extras are keyed by the simple class name, so callers must put them under the same
        // key.
        address = intent.getParcelableExtra(Address::class.java.simpleName)
        addressLimit = 89

        orderPlacePayload = intent.getParcelableExtra(OrderPlacePayload::class.java.simpleName)
        // An order payload that has addressDetails overrides any plain Address extra and turns on
        // post-order mode.
        if (orderPlacePayload != null) {
            if (orderPlacePayload!!.addressDetails != null) {
                address = orderPlacePayload!!.addressDetails
                postOrderNonEditableMode = true
            }
        }
        // This must run after the payload check so that an address taken from the payload also
        // counts as an edit.
        isEditMode = address != null
        title = if (isEditMode) getString(R.string.edit_Address_delivery_address)
        else getString(R.string.add_new_address)
        binding.toolbar.title = if (isEditMode) getString(R.string.edit_Address_delivery_address)
        else getString(R.string.add_new_address)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        // The map controls start hidden. fillLocationText() at the end of onCreate decides whether
        // they are shown.
        binding.revGeoAddressET.visibility = View.GONE
        binding.mapContainer.visibility = View.GONE
        binding.setOnMapBT.visibility = View.GONE

        // The PIN code is locked once an order has been placed, so city, state and serviceability
        // cannot change through a new lookup.
        binding.zipCodeET.isEnabled = !postOrderNonEditableMode

        binding.deliveryAddressTv.text = getString(R.string.delivery_address)
        binding.representativeNameTIL.hint = getString(R.string.representative_name)
        binding.zipCodeTIL.hint = getString(R.string.pincode)
        binding.stateTIL.hint = getString(R.string.state)
        binding.cityTIL.hint = getString(R.string.city)
        binding.addressLine1TIL.hint = getString(R.string.shop_no_floor_building)
        binding.addressLine2TIL.hint = getString(R.string.street_locality)
        binding.landmarkTIL.hint = getString(R.string.landmark)
        binding.altPhoneTIL.hint = getString(R.string.alternative_mobile_number)
        binding.mapLocationTv.text = getString(R.string.map_location)
        binding.setOnMapBT.text = getString(R.string.set_on_map)

        // The placeholder map is drawn with rounded corners through the custom Glide
        // transformation.
        val emptyMap = R.drawable.empty_map
        Glide.with(this).load(emptyMap)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(binding.mapIV)

        val bUser = BUser.getCurrentUser()
        // Without a current user, the rest of the setup is skipped: no text watchers, no prefill,
        // and no default address is created.
        bUser ?: return
        val hasRepName = Methods.valid(bUser.representativeName)
        // A new address is marked as the default before any field is filled in.
        if (address == null) {
            address = Address()
            address!!.isDefault = true
        }
        address ?: return
        binding.companyNameTV.text = getString(R.string.add_or_edit_address_activity_company_name, bUser.companyName)
        if (hasRepName) {
            binding.representativeNameTV.text = getString(R.string.add_or_edit_address_activity_owner_name, bUser.representativeName)
            binding.representativeNameTV.visibility = View.VISIBLE
            binding.representativeNameContainer.visibility = View.GONE
        } else {
            binding.representativeNameTV.text = null
            binding.representativeNameTV.visibility = View.GONE
            binding.representativeNameContainer.visibility = View.VISIBLE
            binding.representativeNameET.setText(null)
        }
        binding.mobileNumberTV.text = getString(R.string.add_or_edit_address_activty_phone_number, bUser.companyPhone)
        if (isEditMode) binding.continueBT.text = getString(R.string.add_or_edit_address_activty_update_address)
        else binding.continueBT.text = getString(R.string.add_or_edit_address_activty_save_Address)
        if (postOrderNonEditableMode) binding.addressLine1ET.requestFocus()
        else if (hasRepName) binding.representativeNameET.requestFocus()
        else binding.zipCodeET.requestFocus()

        // State and city are read-only. They are filled only from a PIN code lookup.
        binding.stateET.isEnabled = false
        binding.cityET.isEnabled = false
        binding.zipCodeET.setText(address!!.zipCode)
        binding.zipCodeET.enableTextWatcher(true)
        binding.zipCodeET.textChangesWhenFocusHandler = this
        binding.cityET.enableTextWatcher(true)
        binding.cityET.textChangesWhenFocusHandler = this
        binding.stateET.enableTextWatcher(true)
        binding.stateET.textChangesWhenFocusHandler = this
        binding.addressLine1ET.enableTextWatcher(true)
        binding.addressLine1ET.textChangesWhenFocusHandler = this
        binding.addressLine2ET.enableTextWatcher(true)
        binding.addressLine2ET.textChangesWhenFocusHandler = this
        binding.addressLine2ET.onFocusLooseListener = this
        binding.landmarkET.enableTextWatcher(true)
        binding.landmarkET.textChangesWhenFocusHandler = this
        binding.altPhoneET.enableTextWatcher(true)
        binding.altPhoneET.textChangesWhenFocusHandler = this
        // This runs after the PIN code text and watchers are set up, and copies the remaining
        // saved fields into the form.
        fillLocationText()
    }

    /**
     * Click listeners are attached only while the activity is resumed and are removed again in
     * onPause, so no taps are handled in the background.
     */
    override fun onResume() {
        super.onResume()
        binding.setOnMapBT.setOnClickListener(this)
        binding.continueBT.setOnClickListener(this)
        binding.revGeoAddressET.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden before the listeners are removed, so it does not stay open over
        // the next screen.
        Methods.hideSoftKeyboard(getActivity())
        binding.setOnMapBT.setOnClickListener(null)
        binding.continueBT.setOnClickListener(null)
        binding.revGeoAddressET.setOnClickListener(null)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * In post-order mode, leaving without saving still reports RESULT_OK with the payload, so the
     * caller can carry on with the order.
     */
    override fun onBackPressed() {
        if (postOrderNonEditableMode) {
            val intent = Intent()
            intent.putExtra(OrderPlacePayload::class.java.simpleName, orderPlacePayload)
            setResult(RESULT_OK, intent)
            finish()
        } else super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.setOnMapBT -> {
                navigateToMap()
                val eventAction = "setonmap_click"
                val eventLabel = if (isEditMode) "Edit Address" else "Add Address"
                val eventCategory = if (isEditMode) "event_editaddress" else "event_addaddress"
                CleverTapEvent.Builder().createEvent(getActivity(), eventCategory)
                        .setLabel(eventLabel)
                        .setAction(eventAction)
                        .addCustomDimension("page_source", screenTag)
                        .build()
                        .send()
            }

            R.id.revGeoAddressET -> {
                // Editing the geo address goes through the same validation as saving. This fills
                // address before the map opens, and the map is not opened if any field is invalid.
                if (!validate()) return
                navigateToMap()
                val eventAction = "editgeoaddress_click"
                val eventLabel = if (isEditMode) "Edit Address" else "Add Address"
                val eventCategory = if (isEditMode) "event_editaddress" else "event_addaddress"
                CleverTapEvent.Builder().createEvent(this, eventCategory)
                        .setAction(eventAction)
                        .setLabel(eventLabel)
                        .build()
                        .send()
            }
            R.id.continueBT -> {
                // validate() both checks the fields and writes them into address. It must pass
                // before the length check and the request, or stale values would be sent.
                if (!validate()) return
                if (!validateAddressLength()) {
                    showSnackbar("Address must have less than 90 characters", -1, null)
                    return
                }
                triggerSaveAddress()
                val eventAction = if (isEditMode) "updateaddress_click" else "saveaddress_click"
                val eventLabel = if (isEditMode) "Edit Address" else "Add Address"
                val eventCategory = if (isEditMode) "event_editaddress" else "event_addaddress"
                CleverTapEvent.Builder().createEvent(this, eventCategory)
                        .setAction(eventAction)
                        .setLabel(eventLabel)
                        .build()
                        .send()
            }
        }
    }

    /**
     * Opens the map picker for a result handled in onActivityResult. It pre-fills the map with
     * whatever location data the form has.
     */
    private fun navigateToMap() {
        val intent = Intent(getActivity(), SelectLocationActivity::class.java)
        intent.putExtra("pageSource", title)
        // With the set-on-map button hidden, only a saved geo location is passed. If there is
        // none, the map opens with nothing pre-filled.
        if (binding.setOnMapBT.visibility == View.GONE && address != null) {
            if (address!!.hasValidGeoLocation()) {
                val preFilledLocation = RevGeoLocation()
                preFilledLocation.latitude = address!!.latitude
                preFilledLocation.longitude = address!!.longitude
                preFilledLocation.reverseGeoLocation = address!!.geoAddress
                intent.putExtra(RevGeoLocation::class.java.simpleName, preFilledLocation)
                startActivityForResult(intent, REQUEST_CODE_GET_LAT_LNG)
                return
            }
        }

        if (binding.setOnMapBT.visibility == View.VISIBLE) {
            val preFilledLocation = RevGeoLocation()
            if (address != null) {
                if (address!!.hasValidGeoLocation()) {
                    preFilledLocation.latitude = address!!.latitude
                    preFilledLocation.longitude = address!!.longitude
                    preFilledLocation.reverseGeoLocation = address!!.geoAddress
                }
            }
            preFilledLocation.city = binding.cityET.text.toString()
            preFilledLocation.state = binding.stateET.text.toString()
            preFilledLocation.locality = binding.addressLine2ET.text.toString()
            intent.putExtra(RevGeoLocation::class.java.simpleName, preFilledLocation)
        }

        startActivityForResult(intent, REQUEST_CODE_GET_LAT_LNG)
    }


    /**
     * Sends address to the save endpoint asynchronously. It assumes validate() has already copied
     * the form into address.
     */
    private fun triggerSaveAddress() {
        address ?: return
        Log.d(TAG, "Updating / Saving Address")
        val apiInterface = ApiClient.getApiInterface()
        binding.spinKit.visibility = View.VISIBLE
        val call = apiInterface?.saveAddressV6(address!!)
        // The source name on the request tag lets onFailure decide to offer a retry that calls
        // this method again.
        val requestTag: RequestTag? = call?.request()?.tag() as? RequestTag
        requestTag?.source = "updateAddress"

        call?.enqueue(object : Callback<AddressSaveResponse> {
            override fun onResponse(call: Call<AddressSaveResponse>, response: Response<AddressSaveResponse>) {
                // A response that arrives after the activity started finishing is ignored, so no
                // views or results are touched.
                if (isFinishing) return
                binding.progressBar.visibility = View.GONE
                binding.spinKit.visibility = View.GONE
                // A missing body only hides the spinners and logs. The user gets no message and
                // stays on the form.
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }
                val saveAddressResponse = response.body()
                if (saveAddressResponse != null) {
                    Log.e(TAG, saveAddressResponse.message1.toString())
                    // Status 1 means the save succeeded. Any other status shows the server message
                    // and keeps the form open.
                    if (saveAddressResponse.status == 1) {

                        syncUser()
                        // The saved city, state and PIN code become the preferred location.
                        // Clearing tTL drops its expiry, and any error here is logged without
                        // stopping the success path.
                        try {
                            val prefLocation = PreferredGeoLocation.getInstance()
                            if (prefLocation != null) {
                                prefLocation.city = address!!.city
                                prefLocation.state = address!!.state
                                prefLocation.zipCode = address!!.zipCode
                                prefLocation.tTL = null
                                prefLocation.updateInstance()
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString(), e)
                        }
                        Toast.makeText(getActivity(), "" + saveAddressResponse.message1, Toast.LENGTH_SHORT).show()
                        // The result is set before finish(), so the caller receives it. Post-order
                        // mode also returns the payload.
                        if (postOrderNonEditableMode) {
                            val intent = Intent()
                            intent.putExtra(OrderPlacePayload::class.java.simpleName, orderPlacePayload)
                            setResult(RESULT_OK, intent)
                        } else setResult(RESULT_OK)
                        finish()
                    } else {
                        showSnackbar(saveAddressResponse.message1, Snackbar.LENGTH_LONG, null)
                    }
                }
            }

            // Save failures go through the shared handler, which can offer a retry tagged
            // "updateAddress".
            override fun onFailure(call: Call<AddressSaveResponse>, t: Throwable) {
                this@AddOrEditAddressActivity.onFailure(call as Call<BaseApiResponse>, t)
            }
        })
    }

    /**
     * Copies address into the form fields. The geo address field is shown only when address has a
     * valid geo location, and the map controls are shown either way.
     */
    private fun fillLocationText() {
        address ?: return
        binding.stateET.setText(address!!.state)
        binding.cityET.setText(address!!.city)
        binding.addressLine1ET.setText(address!!.line1)
        binding.addressLine2ET.setText(address!!.line2)
        binding.landmarkET.setText(address!!.landmark)
        binding.altPhoneET.setText(address!!.phoneOptional)

        var hasGeoAddress = false
        // The saved geo address is shown here without a RevGeoLocation tag, so validate() does not
        // overwrite the saved coordinates from it.
        if (address!!.hasValidGeoLocation()) {
            binding.revGeoAddressET.setText(address!!.geoAddress)
            binding.revGeoAddressET.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.VISIBLE
            hasGeoAddress = true
        } else {
            binding.revGeoAddressET.visibility = View.GONE
        }

        if (hasGeoAddress) {
            binding.setOnMapBT.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.VISIBLE
            binding.continueBT.isEnabled = true
        } else {
            binding.setOnMapBT.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.VISIBLE
            binding.continueBT.isEnabled = true
        }
    }

    private fun showSetLocation() {
        binding.mapContainer.visibility = View.VISIBLE
        binding.setOnMapBT.visibility = View.VISIBLE
        binding.revGeoAddressET.visibility = View.GONE
    }

    /**
     * Looks up state, city and serviceability for a PIN code and updates both the form and
     * address.
     */
    private fun checkZipCode(zipCode: String) {
        Methods.hideSoftKeyboard(this)
        // An address is created if missing, so the lookup result always has somewhere to go.
        if (address == null) {
            address = Address()
            address?.isDefault = true
        }

        val apiInterface = ApiClient.getApiInterface()
        binding.spinKit.visibility = View.VISIBLE
        val call = apiInterface?.getStateCityByPinV6(zipCode)
        val requestTag: RequestTag? = call?.request()?.tag() as? RequestTag
        // Tagged so that a connection failure can retry this lookup with the current PIN code
        // text.
        requestTag?.source = "getStateCityByPin"
        call?.enqueue(object : Callback<StateCityByPinResponse> {
            override fun onResponse(call: Call<StateCityByPinResponse>, response: Response<StateCityByPinResponse>) {
                if (isFinishing) return
                binding.progressBar.visibility = View.GONE
                binding.spinKit.visibility = View.GONE
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }
                val pinCodeResponse = response.body()
                if (pinCodeResponse != null) {
                    // Serviceability is stored before the status check, so a failed lookup still
                    // replaces the previous value.
                    serviceability = pinCodeResponse.serviceability
                    // On success, the PIN code is copied from the field rather than from the
                    // argument, so it matches what the user sees.
                    if (pinCodeResponse.status == 1) {
                        address?.city = pinCodeResponse.city
                        address?.state = pinCodeResponse.state
                        address?.zipCode = binding.zipCodeET.text.toString()
                        binding.cityTIL.error = null
                        binding.stateTIL.error = null
                        binding.cityET.setText(pinCodeResponse.city)
                        binding.stateET.setText(pinCodeResponse.state)
                    } else {
                        address?.zipCode = null
                        address?.city = null
                        address?.state = null
                        binding.cityET.setText(null)
                        binding.stateET.setText(null)
                        binding.zipCodeTIL.error = pinCodeResponse.message1
                        return
                    }
                }
                // A serviceable PIN code gives a toast and clears the field error. Otherwise the
                // server message is shown as the PIN code error.
                serviceability?.let {
                    if (serviceability!!.status == 1) {
                        binding.zipCodeTIL.error = null
                        Toast.makeText(this@AddOrEditAddressActivity, "" + serviceability!!.message, Toast.LENGTH_SHORT).show()
                    } else {
                        binding.zipCodeTIL.error = "" + serviceability!!.message
                    }

                }
            }

            override fun onFailure(call: Call<StateCityByPinResponse>, t: Throwable) {
                this@AddOrEditAddressActivity.onApiFailure(null, null, null, call as Call<BaseApiResponse>, t)
                this@AddOrEditAddressActivity.onFailure(call as Call<BaseApiResponse>, t)
            }
        })
    }

    /**
     * Refreshes the current user in the background after a save. The result arrives in onFetch.
     * Nothing is sent while finishing or offline.
     */
    private fun syncUser() {
        if (isFinishing) return

        if (Methods.isInternetConnected(this, true)) {
            BUser.getCurrentUser()?.fetchInBackground(this, this)
        }
    }

    /**
     * Turns a geocoder result into display text and form fields, then looks up its PIN code.
     */
    private fun processRevGeoData(locationAddress: android.location.Address?) {
        val addresses: MutableList<String> = ArrayList()
        if (locationAddress != null) {
            val maxAddressIndex = locationAddress.maxAddressLineIndex
            if (maxAddressIndex >= 0) {
                var i = 0
                while (true) {
                    addresses.add(locationAddress.getAddressLine(i))
                    if (i == maxAddressIndex) break
                    i++
                }
            }
        }
        Log.i(TAG, "Address found")
        // Lines are joined with the system line separator. A missing property falls back to
        // joining with no separator.
        val separator = System.getProperty("line.separator")
        val addressFragments = TextUtils.join(separator ?: "", addresses)
        Log.i(TAG, addressFragments)
        populateRevGeoAddress(addressFragments, locationAddress)
        // The PIN code field is set and the lookup is called directly, so the city, state and
        // serviceability follow the picked location.
        if (locationAddress != null) {
            binding.zipCodeET.setText(locationAddress.postalCode)
            checkZipCode(locationAddress.postalCode)
        }
    }

    override fun getActivity(): BaseActivity {
        return this
    }

    private fun populateRevGeoAddress(revGeoAddr: String, locationAddress: android.location.Address?) {
        var addressLines = revGeoAddr.split(",")
        // With more than three parts, the last three are dropped. For example, "A, B, C, D, E, F"
        // keeps A, B and C.
        if (addressLines.size > 3) addressLines = addressLines.subList(0, addressLines.size - 3)

        // Index of the last part that goes into address line 1; the rest goes into line 2
        val addressLimit = when {
            addressLines.size == 1 -> addressLines.size.minus(1)
            addressLines.size == 2 -> addressLines.size.minus(2)
            addressLines.size == 3 -> {
                addressLines.size.minus(2)
            }
            else -> {
                addressLines.size.minus(3)
            }
        }

        var addressLine1 = ""
        var addressLine2 = ""
        addressLines.forEachIndexed { index, addressLine ->
            if (index <= addressLimit) {
                if (!addressLine.contains("+")) {
                    addressLine1 += addressLine.trim()
                    if (index < addressLimit)
                        addressLine1 += ", "
                }
            } else {
                addressLine2 += addressLine.trim()
                if (index < addressLines.size - 1)
                    addressLine2 += ", "
            }
        }
        binding.addressLine1ET.setText(addressLine1)
        binding.addressLine2ET.setText(addressLine2)
        // The landmark is cleared because it belonged to the previous address.
        binding.landmarkET.setText(null)
        // The tag carries coordinates only when a geocoder result exists. validate() copies them
        // into address only if the location reports itself complete.
        val location = RevGeoLocation()
        if (locationAddress != null) {
            location.latitude = locationAddress.latitude
            location.longitude = locationAddress.longitude
            location.reverseGeoLocation = revGeoAddr
        }
        binding.revGeoAddressET.setText(revGeoAddr)
        binding.revGeoAddressET.tag = location
        binding.revGeoAddressET.visibility = View.VISIBLE
    }

    /**
     * Shared failure handler for the save and PIN code requests. The spinner is always hidden, but
     * errors other than timeouts and connection failures are only logged.
     */
    fun onFailure(call: Call<BaseApiResponse>, t: Throwable) {
        if (isFinishing) return
        binding.spinKit.visibility = View.GONE
        Log.e(TAG, t.toString())
        // A timeout shows a slow-connection message with no retry.
        if (t is SocketTimeoutException) {
            showSnackbar(getString(R.string.internet_is_slow), Snackbar.LENGTH_LONG, null)
            return
        }
        if (t is UnknownHostException || t is ConnectException) {
            val requestTag: RequestTag? = call.request()?.tag() as? RequestTag
            val apiSource = requestTag?.source
            var retryCallback: RetryCallback? = null
            // Only requests tagged "updateAddress" or "getStateCityByPin" get an indefinite
            // snackbar with a retry, and that retry sends the request again. Other sources get a
            // short snackbar with no action.
            if (apiSource == "updateAddress" || apiSource == "getStateCityByPin")
                retryCallback = object : RetryCallback() {
                    override fun onRetry() {
                        if (apiSource == "getStateCityByPin") checkZipCode(binding.zipCodeET.text.toString())
                        else if (validate()) triggerSaveAddress()
                    }
                }

            showSnackbar(getString(R.string.please_check_your_internet_connection), if (retryCallback != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT, retryCallback)
        }
    }

    /**
     * Shows a choice between two PIN codes for a picked location. Each button dismisses the dialog
     * and keeps the reverse-geocoded lines only when the location's locality contains the address
     * city, ignoring case. Otherwise it clears the address lines.
     */
    private fun showPinCodeMismatchWarning(title: String, message: String, pincode1: String, pincode2: String,
                                           revGeoAddr: String, locationAddress: android.location.Address?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_pincode_mismatch)
        dialog.setCancelable(true)
        // The dialog can be closed with back but not by tapping outside it.
        dialog.setCanceledOnTouchOutside(false)
        val dialogTitleTV = dialog.findViewById<TextView>(R.id.titleTV)!!
        dialogTitleTV.text = title
        val dialogMessageTV = dialog.findViewById<TextView>(R.id.error_msg)!!
        dialogMessageTV.text = message
        val pincode1Bt = dialog.findViewById<Button>(R.id.pincode1BT)!!
        val pincode2Bt = dialog.findViewById<Button>(R.id.pincode2BT)!!
        pincode1Bt.text = pincode1
        pincode2Bt.text = pincode2
        pincode1Bt.setOnClickListener {
            dialog.dismiss()
            var useExisting = false
            if (locationAddress != null && locationAddress.locality != null) {
                // When address city is null, the text compared is the literal "null".
                if (locationAddress.locality!!.lowercase(Locale.ROOT)
                        .contains(address?.city?.lowercase(Locale.ROOT).toString())) {
                    useExisting = true
                }
            }
            if (useExisting) {
                populateRevGeoAddress(revGeoAddr, locationAddress)
            } else {
                clearAddressForm()
            }
        }
        pincode2Bt.setOnClickListener {
            dialog.dismiss()
            // The second choice also puts that PIN code into the field. It is looked up at the
            // end, after the address lines are settled.
            binding.zipCodeET.setText(pincode2)
            var useExisting = false
            if (locationAddress != null && locationAddress.locality != null) {
                if (locationAddress.locality!!.lowercase(Locale.ROOT).contains(
                        address?.city?.lowercase(Locale.ROOT).toString())) {
                    useExisting = true
                }
            }
            if (useExisting) {
                populateRevGeoAddress(revGeoAddr, locationAddress)
            } else {
                clearAddressForm()
            }
            checkZipCode(pincode2)
        }
        dialog.show()
    }

    /**
     * Only the free-text lines are cleared. PIN code, city, state and phone stay as they are.
     */
    private fun clearAddressForm() {
        binding.addressLine1ET.setText(null)
        binding.addressLine2ET.setText(null)
        binding.landmarkET.setText(null)
    }

    private fun setTagOnEditLocation(location: RevGeoLocation?) {
        binding.setOnMapBT.tag = location
    }

    /**
     * Returns false at the first failing rule, after showing the matching error. Passing runs can
     * also write fields into address, so it must pass before any save or map request.
     */
    private fun validate(): Boolean {
        Methods.hideSoftKeyboard(this)
        if (address == null) {
            Toast.makeText(this, getString(R.string.add_or_edit_address_activity_del_na), Toast.LENGTH_SHORT).show()
            return false
        }
        // Old errors are cleared first, so only the current problems stay marked.
        binding.representativeNameTIL.error = null
        binding.zipCodeTIL.error = null
        binding.cityTIL.error = null
        binding.stateTIL.error = null
        binding.addressLine1TIL.error = null
        binding.addressLine2TIL.error = null
        val zipCode = binding.zipCodeET.text.toString()
        var hasError = false
        // The representative name is required only when its input is shown, which happens when the
        // user has no name on record.
        if (binding.representativeNameContainer.visibility == View.VISIBLE) {
            if (!binding.representativeNameET.hasValidText()) {
                binding.representativeNameTIL.error = " "
                hasError = true
            }
        }
        // The empty-field pass marks each missing field with a blank error, then shows one
        // snackbar for all of them.
        if (!binding.zipCodeET.hasValidText() || !binding.zipCodeET.hasValidLength(6,6)) {
            binding.zipCodeTIL.error = " "
            hasError = true
        }
        if (!binding.stateET.hasValidText()) {
            binding.stateTIL.error = " "
            hasError = true
        }
        if (!binding.cityET.hasValidText()) {
            binding.cityTIL.error = " "
            hasError = true
        }
        if (!binding.addressLine1ET.hasValidText()) {
            binding.addressLine1TIL.error = " "

            hasError = true
        }
        if (!binding.addressLine2ET.hasValidText()) {
            binding.addressLine2TIL.error = " "
            hasError = true
        }
        if (hasError) {
            showSnackbar(getString(R.string.add_or_edit_address_activity_fields_marked), Snackbar.LENGTH_SHORT, null)
            return false
        }
        if (binding.representativeNameContainer.visibility == View.VISIBLE) {
            if (!binding.representativeNameET.hasValidLength(5, 30)) {
                binding.representativeNameTIL.error = getString(R.string.add_or_edit_address_activity_min_max_et)
                return false
            }
        }
        if (!binding.zipCodeET.hasValidLength(6, 6)) {
            binding.zipCodeTIL.error = getString(R.string.add_or_edit_address_activity_pc)
            return false
        }

        if (!binding.addressLine1ET.hasValidLength(1, 60)) {
            binding.addressLine1TIL.error = getString(R.string.add_or_edit_address_activity_min_max_one_digit)
            return false
        }
        if (!binding.addressLine2ET.hasValidLength(5, 60)) {
            binding.addressLine2TIL.error = getString(R.string.add_or_edit_address_activity_min_max_et)
            return false
        }
        if (binding.landmarkET.hasValidText()) {
            if (!binding.landmarkET.hasValidLength(5, 30)) {
                binding.landmarkTIL.error = getString(R.string.add_or_edit_address_activity_min_max_et)
                return false
            }
        }
        // From here on, address is changed even if a later check fails. The PIN code is written
        // before the serviceability check.
        address?.zipCode = zipCode
        // Only new addresses need a serviceable PIN code. Edits skip this check.
        if (!isEditMode) {
            if (serviceability == null) {
                Toast.makeText(this, getString(R.string.add_or_edit_address_activity_del_above_pc), Toast.LENGTH_SHORT).show()
                return false
            }
            if (serviceability!!.status == 0){
                Toast.makeText(this, ""+serviceability!!.message, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        val line1 = binding.addressLine1ET.text.toString()
        val line2 = binding.addressLine2ET.text.toString()
        address?.line1 = line1
        address?.line2 = line2
        address?.landmark = binding.landmarkET.text.toString()
        val altPhone = binding.altPhoneET.text.toString()
        if (binding.altPhoneET.hasValidText()) {
            if (!binding.altPhoneET.hasValidLength(10, 10)) {
                binding.altPhoneTIL.error = getString(R.string.add_or_edit_address_activity_valid_ph_no)
                return false
            }
        }

        if (binding.revGeoAddressET.tag != null && binding.revGeoAddressET.tag is RevGeoLocation && binding.revGeoAddressET.visibility == View.VISIBLE) {
            val revGeoLocation = binding.revGeoAddressET.tag as RevGeoLocation
            if (revGeoLocation.isCompleteLocation) {
                address?.latitude = revGeoLocation.latitude
                address?.longitude = revGeoLocation.longitude
                address?.geoAddress = revGeoLocation.reverseGeoLocation
            }
        }
        address?.phoneOptional = altPhone
        if (binding.representativeNameContainer.visibility == View.VISIBLE) {
            if (binding.representativeNameET.hasValidText()) {
                address?.representativeName = binding.representativeNameET.text.toString()
            }
        }
        // In post-order mode, each seller's value (blank when null) becomes an order id.
        // updateOrder is true only when at least one id was collected.
        if (postOrderNonEditableMode) {
            var skOrderIds: ArrayList<String>? = null
            if (orderPlacePayload?.sellers != null) {
                for (keyValueItem in orderPlacePayload!!.sellers!!) {
                    if (skOrderIds == null) skOrderIds = ArrayList()
                    val value = if (keyValueItem?.value != null) keyValueItem.value else ""
                    skOrderIds.add(value!!)
                }
            }
            address?.skOrderIds = skOrderIds
            address?.updateOrder = skOrderIds != null && !skOrderIds.isEmpty()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GET_LAT_LNG) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // The map returns a platform Address under the RevGeoLocation key. A failure
                    // while reading or processing it is logged and the form stays as it was.
                    val resultLocation = data.getParcelableExtra<android.location.Address>(RevGeoLocation::class.java.simpleName)
                    processRevGeoData(resultLocation)
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
            // Continue is enabled again after any map result, including a cancel.
            binding.continueBT.isEnabled = true
        }
    }

    private fun validateAddressLength(): Boolean {
        var textLength = binding.addressLine1ET.text.toString().length
        textLength += binding.addressLine2ET.text.toString().length
        textLength += binding.landmarkET.text.toString().length
        return textLength <= addressLimit
    }

    /**
     * Only the PIN code field reacts to typing here. Other watched fields are handled after the
     * change.
     */
    override fun onTextChangedWhenFocus(editText: SkEditText?, t: CharSequence?) {

        when (editText) {
            binding.zipCodeET -> {
                val pinCode = t.toString()
                if (pinCode.isNotEmpty()) {
                    Log.e(TAG, pinCode)
                    // A lookup starts as soon as six characters are typed. Any other length,
                    // including empty, clears city and state in both address and the form, so no
                    // stale pair remains.
                    if (pinCode.length == 6) {
                        binding.zipCodeTIL.error = null
                        checkZipCode(pinCode)
                    } else {
                        binding.zipCodeTIL.error = null
                        address?.city = null
                        address?.state = null
                        binding.cityET.setText(null)
                        binding.stateET.setText(null)
                        binding.cityTIL.error = null
                        binding.stateTIL.error = null
                    }

                } else {
                    binding.zipCodeTIL.error = null
                    binding.cityTIL.error = null
                    binding.stateTIL.error = null
                    binding.cityET.setText(null)
                    binding.stateET.setText(null)
                    address?.city = null
                    address?.state = null
                }
            }
        }
    }

    override fun afterTextChangedWhenFocus(editText: SkEditText?) {

        when (editText) {
            binding.addressLine1ET -> {
                binding.addressLine1TIL.error = null
            }
            binding.addressLine2ET -> {
                binding.addressLine2TIL.error = null
                setTagOnEditLocation(null)
                showSetLocation()
            }
            binding.landmarkET -> {
                binding.landmarkTIL.error = null
            }
            binding.altPhoneET -> {
                binding.altPhoneTIL.error = null
            }
        }
    }

    override fun onFocusLoose(editText: SkEditText?) {
        if (editText == binding.addressLine2ET) {

        }
    }

    /**
     * Called when the background user fetch from syncUser() finishes. The dark-store flag and
     * seller id are saved even when the fetch failed, and are null if no user came back.
     */
    override fun onFetch(status: Boolean, bUser: BUser?) {
        if (isFinishing) return
        Log.d(TAG, if (status) "fetch success" else "fetch error")
        val sellerId = bUser?.sellerId
        sharedViewModel.saveIsDarkStore(bUser?.isDarkstore, sellerId)
    }

    companion object {
        private val TAG = AddOrEditAddressActivity::class.java.simpleName
        /**
         * Request code that identifies the map picker's result in onActivityResult.
         */
        const val REQUEST_CODE_GET_LAT_LNG = 1212
    }

}
