/*
 * Lets the user pick a location by panning a map, then returns the reverse-geocoded address under
 * the map centre to the caller. onCreate loads the map asynchronously. onMapReady then centres on
 * a complete location passed in the intent, or falls back to the device's last known fix, asking
 * for permissions, enabling location services and starting fused location updates as needed. Once
 * a camera animation finishes and attaches the idle listener, each camera stop triggers a reverse
 * geocode whose Address is stored on the address field's tag. The save button reads that tag,
 * replaces its coordinates with the map centre and finishes with RESULT_OK.
 */
package com.britetro.bizcrum.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.databinding.ActivitySelectLocationBinding
import com.britetro.bizcrum.locations.LocationUpdateHandler
import com.britetro.bizcrum.models.RevGeoLocation
import com.britetro.bizcrum.tools.Methods

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

/**
 * The activity itself is the location update callback, the map-ready and camera-idle listener, the
 * save button's click listener and the callback for animated camera moves.
 */
class SelectLocationActivity : BaseActivity(), LocationUpdateHandler.LocationUpdateCallback, OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener, View.OnClickListener, CancelableCallback {
    private lateinit var binding: ActivitySelectLocationBinding
    /**
     * Created in onCreate with this activity and passed to every fused location request and
     * removal, so adding and removing updates refer to the same object.
     */
    private var locationUpdateHandler: LocationUpdateHandler? =null
    /**
     * Stays null until initLocationRequest runs, so requestLocationUpdates and
     * removeLocationUpdate do nothing before location services have been checked once.
     */
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mMap: GoogleMap? = null
    /**
     * Location supplied by the caller; when it is complete, the map opens on it instead of on the
     * device position.
     */
    private var revGeoLocation: RevGeoLocation? = null
    /**
     * Last camera target sent for reverse geocoding; onCameraIdle skips a lookup when the camera
     * stops on the same coordinates again.
     */
    private var lastCameraPosition: LatLng? = null
    /**
     * Applied only by animated camera moves; instant moves keep the current zoom.
     */
    private val defaultMapZoom = 16

    private var geocoder: Geocoder?=null
    /**
     * Set once a usable fix has been taken; while it is non-null, onStart no longer restarts
     * location updates.
     */
    private var mostRecentLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_location)
        /*
         * setup toolbar
         * */
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setTitle(getString(R.string.set_location))
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        // initMap, called a few lines below, hides this overlay again.
        binding.overlayTV.visibility = View.VISIBLE
        binding.overlayTV.text = null
        binding.progressContainer.visibility = View.GONE
        binding.saveLocationBT.setOnClickListener(this)
        val `in` = intent
        // screenTag is declared in the base activity; a missing extra gives "default_source".
        screenTag = `in`.getStringExtra("pageSource") ?: "default_source"
        // Falls back to a new RevGeoLocation, so onMapReady always has an object to test with
        // isCompleteLocation.
        revGeoLocation = `in`.getParcelableExtra<RevGeoLocation>(RevGeoLocation::class.java.simpleName) ?: RevGeoLocation()

        locationUpdateHandler = LocationUpdateHandler(this)
        initMap()
        // findReverseGeo does no lookup while this is still null.
        geocoder = Geocoder(this, Locale.getDefault())
    }

    override fun getActivity(): BaseActivity =
        this

    override fun onLocationAvailability(locationAvailability: LocationAvailability?) {

    }

    // function for checking gps status
    private fun checkLocationServiceStatus(highAccuracy: Boolean): Boolean {
        // Returns false after showing a dialog when location cannot be used; returns true only
        // after initLocationRequest has started updates.
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager

        // With neither provider present on the device, the only choice in the dialog closes the
        // screen.
        if (lm.getProvider(LocationManager.GPS_PROVIDER) == null && lm.getProvider(LocationManager.NETWORK_PROVIDER) == null) {
            AlertDialog.Builder(this)
                .setMessage("Your device does't support location services")
                .setPositiveButton("Done") { dialogInterface, i -> finish() }
                .show()
            return false
        }

        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

        val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // Both providers disabled: the dialog opens the system location settings, and the return
        // lands in onActivityResult under REQUEST_ENABLE_LOCATION_REQUEST_CODE.
        if (!gpsEnabled && !networkEnabled) {
            AlertDialog.Builder(this)
                .setMessage(R.string.gps_network_not_enabled)
                .setPositiveButton(
                    R.string.open_location_settings
                ) { _, _ ->
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        REQUEST_ENABLE_LOCATION_REQUEST_CODE
                    )
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
            return false
        } else {
            // At least one provider is enabled, so the request is built and updates start;
            // highAccuracy selects the priority.
            initLocationRequest(highAccuracy)
        }
        return true
    }

    private fun initLocationRequest(highAccuracy: Boolean) {
        // Updates every 10 s and never faster than 5 s; requestLocationUpdates sets the priority
        // on this same object again.
        mLocationRequest = LocationRequest.create().apply {
            interval = UPDATE_INTERVAL
            fastestInterval = FASTEST_UPDATE_INTERVAL
            priority = if (highAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        // The client is created only here, which is what lets later update requests take effect.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        requestLocationUpdates(highAccuracy)
    }


    /**
     * With no callback, the camera jumps to the point and keeps its zoom. With a callback, it
     * animates over 1000 ms to zoom 16 and reports the end or cancellation to the callback. A null
     * location or a map that is not ready yet does nothing.
     */
    private fun animateCameraToLocation(
        location: LatLng?,
        cancelableCallback: CancelableCallback?
    ) {
        mMap?.let { map ->
            if(null != location) {
                if (null == cancelableCallback) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(location))
                } else {
                    val cameraUpdate =
                        CameraUpdateFactory.newLatLngZoom(location, defaultMapZoom.toFloat())
                    map.animateCamera(cameraUpdate, 1000, cancelableCallback)
                }
            }
        }
    }

    /**
     * Both checks must pass, and the five-minute limit of isRecentLocation is the tighter one. A
     * fix 3 minutes old is used. A fix 20 minutes old is not stale (under an hour) but also not
     * recent, so it is ignored and updates keep running.
     */
    override fun onLocationResult(locationResult: LocationResult?) {
        locationResult?.lastLocation?.let { location ->
            Log.d(TAG, "location update $location")
            if(!isStaleLocation(location) && isRecentLocation(location)) {
                // Updates stop before the camera moves, so only the first usable fix moves the map
                // and later fixes cannot pull it away from where the user pans.
                removeLocationUpdate()
                mostRecentLocation = location
                // Resolves to the Location overload, which animates over 2000 ms.
                animateCameraToLocation(location, cancelableCallback = this)
            }
        }
    }

    /**
     * The idle listener is attached only after the first animation ends or is cancelled, so
     * reverse geocoding starts from the animated target. mMap is non-null here because animations
     * are started only inside mMap?.let.
     */
    override fun onCancel() {
        mMap!!.setOnCameraIdleListener(this)
    }

    override fun onFinish() {
        mMap!!.setOnCameraIdleListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Restarts updates only while no fix has been taken: fine permission gives high accuracy,
        // coarse only gives balanced, neither does nothing. Before initLocationRequest has run,
        // the null client makes this a no-op.
        mostRecentLocation?:run {
            val permissionGranted = fineLocationGranted()
            val coarseLocationGranted = coarseLocationGranted()
            if(permissionGranted)
                requestLocationUpdates(true)
            else
                if(coarseLocationGranted)
                    requestLocationUpdates(false)
        }

    }

    override fun onStop() {
        super.onStop()
        // Updates stop whenever the screen leaves the foreground; onStart resumes them if a fix is
        // still needed.
        removeLocationUpdate()
    }


    /**
     * Sets the priority on the shared request on every call. highAccuracy only matters with fine
     * permission; coarse permission always forces balanced. For example, fine granted with
     * highAccuracy false gives balanced. Nothing happens while the client, request or handler is
     * null.
     */
    private fun requestLocationUpdates(highAccuracy: Boolean) {
        mFusedLocationProviderClient?.let {client ->
            val permissionGranted = fineLocationGranted()
            val coarseLocationGranted = coarseLocationGranted()
            if(permissionGranted) {
                mLocationRequest?.let { locationRequest->
                    locationUpdateHandler?.let{callback->
                        highAccuracy.apply {
                            locationRequest.priority = if(this)
                                LocationRequest.PRIORITY_HIGH_ACCURACY
                            else
                                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                        }

                        client.requestLocationUpdates(locationRequest, callback, null)
                    }
                }
            }
            else if(coarseLocationGranted) {
                mLocationRequest?.let { locationRequest->
                    locationUpdateHandler?.let{ callback->
                        locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                        client.requestLocationUpdates(locationRequest,callback, null)
                    }
                }
            }
            else {
                Log.e("LocationUpdates", "No location permissions granted.")
            }
        }
    }

    /**
     * Removal goes through the same handler object that was registered and is attempted only while
     * some location permission is held.
     */
    private fun removeLocationUpdate() {
        mFusedLocationProviderClient?.let {
            val permissionGranted = fineLocationGranted()
            val coarseLocationGranted = coarseLocationGranted()
            if(permissionGranted || coarseLocationGranted)
                locationUpdateHandler?.let {callback->
                    it.removeLocationUpdates(callback)
                }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first, because both camera helpers do nothing while mMap is null.
        mMap = googleMap
        revGeoLocation?.let {
            // A complete location is animated to with a callback that attaches the idle listener.
            // An incomplete or null revGeoLocation goes to triggerFallback instead.
            if(it.isCompleteLocation) {
                animateCameraToLocation(LatLng(it.latitude, it.longitude), object: CancelableCallback {
                    override fun onCancel() {
                        mMap!!.setOnCameraIdleListener(this@SelectLocationActivity)
                    }

                    override fun onFinish() {
                        mMap!!.setOnCameraIdleListener(this@SelectLocationActivity)
                    }

                })
            }
            else {
                triggerFallback()
            }
        } ?: triggerFallback()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.saveLocationBT -> {
                // Saving needs the tag to hold an Address with both coordinates and a
                // six-character postal code that passes Methods.isValidPincode; any other case
                // falls through to the toast.
                val addressTag = binding.revGeoAddressET.tag
                if (addressTag is Address) {
                    if(addressTag.hasLatitude() && addressTag.hasLongitude()) {
                        val pincode = addressTag.postalCode
                        if (pincode != null && pincode.length == 6 && Methods.isValidPincode(pincode)){
                            // Centre of the map view in pixels, for example 1080 by 1600 gives
                            // (540, 800). The projection turns it into map coordinates that
                            // replace the geocoded ones in the Address.
                            val currentX =binding.mapContainer.measuredWidth/2
                            val currentY = binding.mapContainer.measuredHeight/2
                            val centeredLatLng = mMap!!.projection.fromScreenLocation(Point(currentX, currentY))
                            addressTag.latitude = centeredLatLng.latitude
                            addressTag.longitude = centeredLatLng.longitude
                            // The analytics event is sent before the result intent is built.
                            CleverTapEvent.Builder().createEvent(getActivity(), "event_maplocation")
                                .setAction("saveloacation_click").setLabel("Map Location")
                                .build().send()
                            // The result carries the postal code under "pincode" and the whole
                            // Address under the RevGeoLocation class's simple name.
                            val results = Intent()
                            results.putExtra("pincode", addressTag.postalCode)
                            results.putExtra(RevGeoLocation::class.java.simpleName, addressTag)
                            setResult(Activity.RESULT_OK, results)
                            finish()
                            return
                        }
                    }
                }
                // Reached by every failed check, because the success path returns.
                Toast.makeText(this, "Please select a valid location", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initMap() {
        binding.overlayTV.visibility = View.GONE
        binding.overlayTV.text = null
        // The !! throws if the layout has no SupportMapFragment with id map; getMapAsync later
        // calls onMapReady on this activity.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        // Returning false leaves touches unconsumed, so they still reach the map.
        binding.mapContainer.setOnTouchListener{ _, _ ->
            return@setOnTouchListener false
        }
    }


    /**
     * LatLng compares by value, so a camera that stops on the same coordinates does not start a
     * second lookup.
     */
    override fun onCameraIdle() {
        mMap?.cameraPosition?.target?.let {position->
             if(position != lastCameraPosition) {
                 lastCameraPosition = position
                 findReverseGeo(position.latitude, position.longitude)
             }
        }
    }

    private fun findReverseGeo(lat: Double, lon: Double) {
        // Without a connection, the error path clears the address and disables save before any
        // coroutine starts.
        if (!isNetworkAvailable()) {
            handleReverseGeoError("No internet connection. Please try again.")
            return
        }
        // The lookup waits on the network, so it runs off the main thread; the screen is updated
        // back on the main thread.
        lifecycleScope.launch {
            try {
                // With a null geocoder, the coroutine ends without changing the screen.
                geocoder?.let { geo ->
                    val list = withContext(Dispatchers.IO) { geo.getFromLocation(lat, lon, /* maxResults */ 1) }
                    // A null or empty list is treated as an error, which is what keeps list[0]
                    // below from failing.
                    if (list.isNullOrEmpty()) {
                        handleReverseGeoError("No address found")
                        return@launch
                    }
                    updateAddressUI(list[0])
                }
            } catch (e: IOException) {
                handleReverseGeoError("Network issue. Retry later.")
            } catch (e: IllegalArgumentException) {
               handleReverseGeoError("Invalid coordinates provided.")
            }
        }
    }

    /**
     * The tag keeps any earlier Address, but the save button stays disabled, so onClick cannot
     * read it until a later successful lookup enables the button again.
     */
    private fun handleReverseGeoError(message: String) {
        binding.revGeoAddressET.setText(null)
        binding.saveLocationBT.setEnabled(false)
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A null fix, or one an hour (3,600,000 ms) old or older, counts as stale. triggerFallback
     * relies on null counting as stale before it dereferences lastLocation.
     */
    private fun isStaleLocation(location: Location?): Boolean {
       return location?.let {
           val now = System.currentTimeMillis()
           val locationTime = it.time
           (now - locationTime) >= 3_600_000
       }?: true
    }

    /**
     * True within five minutes (300,000 ms); a fix taken 4 minutes ago gives 240,000, which
     * passes. Null counts as recent, unlike isStaleLocation.
     */
    private fun isRecentLocation(location: Location?): Boolean {
        return location?.let {
            val now = System.currentTimeMillis()
            val locationTime = it.time
            val timeSinceFix = now - locationTime
            timeSinceFix <= 5 * 60 * 1000
        } ?: true
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no active network, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnected
    }

    private fun updateAddressUI(address: Address?) {
        // Save is enabled before the text is set. A maxAddressLineIndex of -1 means the address
        // has no lines, so the loop is skipped and the text is empty.
        binding.saveLocationBT.isEnabled = true
        val lines = mutableListOf<String?>()
        address?.let {
            val mx: Int = it.maxAddressLineIndex
            if (mx >= 0)
                for (i in 0..mx)
                    lines.add(it.getAddressLine(i))
        }
        Log.i(TAG, "Address found")
        val addrEx: String = TextUtils.join(System.getProperty("line.separator") ?: "", lines)
        Log.i(TAG, addrEx)
        binding.revGeoAddressET.setText(addrEx)
        // onClick reads this Address object from the tag; the text only displays it.
        binding.revGeoAddressET.tag = address
    }

    private fun openManualLocationDialog() {
        // Leaves the screen through normal back navigation; no dialog is shown.
        onBackPressed()
    }

    private fun requestPermissions() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Returns early only when both permissions are already held. Otherwise the request may
        // follow a rationale snackbar, and its result arrives in onRequestPermissionsResult under
        // REQUEST_PERMISSIONS_REQUEST_CODE.
        if (permissions.all { permission ->
                ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
            }) {
            return
        }
        if (permissions.any { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            }) {
            Snackbar.make(
                findViewById(R.id.masterView),
                R.string.permission_rationale_location,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.ok) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        REQUEST_PERMISSIONS_REQUEST_CODE
                    )
                }
                .show()
        } else {
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(
                this,
                permissions,
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }
    /**
     * Used for device fixes. It animates over 2000 ms, twice as long as the LatLng overload, and
     * jumps without zooming when no callback is given.
     */
    private fun animateCameraToLocation(location: Location?, cancelableCallback: CancelableCallback?) {
        mMap?.let { map ->
            if(null !== location) { //Location with given coordinates was set so render that location
                val latLng = LatLng(location.latitude, location.longitude)
                if (null == cancelableCallback) { //cancelCallback wasn't specified
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                } else {
                    val cameraUpdate =
                        CameraUpdateFactory.newLatLngZoom(latLng, defaultMapZoom.toFloat())
                    map.animateCamera(cameraUpdate, 2000, cancelableCallback)
                }
            }
        }
    }

    private fun fallbackToManualLocationInput() {
        // Called when the user declines to enable location services
        Toast.makeText(
            this,
            R.string.manual_location_input_message,
            Toast.LENGTH_SHORT
        ).show()

        // Runs after the toast, so the message stays visible as the screen closes.
        openManualLocationDialog()
    }

    private fun triggerFallback() {
        var permissionGranted = fineLocationGranted()
        val coarseLocationGranted = coarseLocationGranted()
        // Without any location permission, the flow stops here and resumes from
        // onRequestPermissionsResult once the user answers.
        if(!permissionGranted && !coarseLocationGranted) {
            requestPermissions()
            return
        }
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        // Check if device supports location services and if one or more location providers are available
        val locationProvider = locationManager.getBestProvider(Criteria(), true)
        permissionGranted = fineLocationGranted()
        val coarsePermissionGranted = coarseLocationGranted()
        if (locationProvider == null) {
            /* The Device does not support location services.
             - Start location prompt dialog if location services are disabled*/
            checkLocationServiceStatus(permissionGranted)
            return
        }
        @SuppressLint("MissingPermission")
        var lastLocation = locationManager.getLastKnownLocation(locationProvider)
        // A null or hour-old fix needs a fresh one. When services are enabled,
        // checkLocationServiceStatus has already started updates through initLocationRequest, and
        // the branch below calls requestLocationUpdates again with the same handler object.
        if(isStaleLocation(lastLocation)) {
            val enabled = checkLocationServiceStatus(permissionGranted)
            if(enabled) {
                if(permissionGranted)
                    requestLocationUpdates(true)
                else if(coarsePermissionGranted)
                    requestLocationUpdates(false)
                else
                    Snackbar.make(
                        findViewById(R.id.masterView),
                        R.string.permission_denied_explanation_location,
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(R.string.settings) {
                            // Build intent that displays the App settings screen.
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", "com.britetro.bizcrum", null)
                            intent.data = uri
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        .show()
            }

            return
        }

        // Set most recent location
        mostRecentLocation = lastLocation
        // A fix under an hour old is used here directly, even one older than the five minutes
        // onLocationResult would accept. The !! holds because a null fix counts as stale and has
        // already returned above.
        animateCameraToLocation(LatLng(lastLocation!!.latitude, lastLocation.longitude), cancelableCallback = this)
    }

    private fun fineLocationGranted(): Boolean {
       return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }
    private fun coarseLocationGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }


    // Result of the location settings screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_LOCATION_REQUEST_CODE) {
            // After returning from settings, accuracy follows whichever location permission is
            // held. The settings screen gives no OK result, so a provider switched on counts.
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            if (resultCode == Activity.RESULT_OK || lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                //if the user grants location permissions here, then the location will be shared via location updates
                val permissionGranted = fineLocationGranted()
                val coarseLocationGranted = coarseLocationGranted()
                // checkLocationServiceStatus checks the providers again, and starts updates at the
                // accuracy the held permission allows.
                if (permissionGranted) {
                    checkLocationServiceStatus(true)
                } else if (coarseLocationGranted) {
                    checkLocationServiceStatus(false)
                } else {
                    Snackbar.make(
                        findViewById(R.id.masterView),
                        R.string.permission_denied_explanation_location,
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(R.string.settings) {
                            // Build intent that displays the App settings screen.
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts(
                                "package",
                                "com.britetro.bizcrum", null
                            )
                            intent.data = uri
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        .show()
                }
            } else {
                // User chose not to make required location settings changes.
                handleLocationServicesDenied()
            }
        }
    }

    private fun handleLocationServicesDenied() {
            // Try again reopens the location settings, returning here through onActivityResult;
            // cancel shows a toast and leaves the screen.
            AlertDialog.Builder(this)
                .setTitle(R.string.location_services_disabled)
                .setMessage(R.string.location_services_required)

                .setPositiveButton(R.string.try_again) { _, _ ->
                    val callGPSSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // This result is handled again by onActivityResult.
                    startActivityForResult(callGPSSettingIntent, REQUEST_ENABLE_LOCATION_REQUEST_CODE)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    fallbackToManualLocationInput()
                }
                .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(TAG, "onRequestPermissionResult " + requestCode +" " + grantResults.size)
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was canceled.")
            } else {
                // grantResults runs parallel to permissions, so each result is found by its
                // permission's position. The contains check keeps indexOf from returning -1. For
                // example, [FINE, COARSE] with [DENIED, GRANTED] selects coarse and balanced
                // accuracy.
                val permissionGranted = permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                        grantResults[permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)] == PackageManager.PERMISSION_GRANTED

                val coarsePermissionGranted = permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                        grantResults[permissions.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION)] == PackageManager.PERMISSION_GRANTED

                if (permissionGranted) {
                    checkLocationServiceStatus(true)
                } else if (coarsePermissionGranted) {
                    checkLocationServiceStatus(false)
                } else {
                    // With neither permission granted, a snackbar that stays until dismissed
                    // offers this app's details screen in the system settings.
                    Snackbar.make(
                        findViewById(R.id.masterView),
                        R.string.permission_denied_explanation_location,
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(R.string.settings) { // Build intent that displays the App settings screen.
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts(
                                "package",
                                "com.britetro.bizcrum", null
                            )
                            intent.data = uri
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        .show()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private val TAG = SelectLocationActivity::class.java.simpleName
        /**
         * Intervals in milliseconds, read only by initLocationRequest.
         */
        private const val UPDATE_INTERVAL:Long = 10 * 1000 /* 10 secs */
        private const val FASTEST_UPDATE_INTERVAL:Long  = 5 * 1000  /* 5 secs */
        private const val MAX_WAIT_TIME = UPDATE_INTERVAL * 3 /* Every 3 update intervals */

        /**
         * These codes keep permission-dialog results apart from location-settings results in their
         * separate callbacks.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
        private const val REQUEST_ENABLE_LOCATION_REQUEST_CODE = 35
    }
}
