/*
 * Lets the user rate one or more orders in turn, with optional voice feedback for each order; the
 * orders come in through the launching intent. onCreate turns the intent's order list into
 * orderIdList and editableMap, starts loading upload credentials through loadCred, and loads the
 * first order's items into the adapter through getOrderItemsToRate. Submit and Next both call
 * findAndUploadAudioFilesIfAny, which uploads the recording at filePath if one exists and then
 * calls uploadAndSubmitRating. That method checks the view model's answers, sends them, and then
 * either closes the screen or moves orderNo on to the next order. The recording view and
 * bottom-sheet callbacks enable and disable the Submit and Next buttons together through
 * updateSubmitState.
 */
package com.britetro.bizcrum.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.OrderItemsToRateAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CredRequest
import com.britetro.bizcrum.api.models.CredResponse
import com.britetro.bizcrum.api.models.GetOrderRatingQuestionsRequest
import com.britetro.bizcrum.api.models.SaveOrderRatingRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AudioRecordingViewV2
import com.britetro.bizcrum.databinding.ActivityGetRatingNew2Binding
import com.britetro.bizcrum.fragments.AudioFeedbackBottomSheetDialog
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.userRating.bottomSheetRating.Order
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderItemsToRate
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.SendOrderLevelRatings
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.uploadutility.S3FileUploader
import com.britetro.bizcrum.uploadutility.UploadTask
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmField
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetRatingActivityNew2 : BaseActivity(), AudioRecordingViewV2.AudioRecordingCallback,ApiClient.ApiCallback<BaseApiResponse> {

    /**
     * Request code for every permission request made here; onRequestPermissionsResult checks it
     * before looking at the grant results.
     */
    private val REQUEST_RECORD_AUDIO_PERMISSION = 200
    /**
     * Set by onStartRecordingTap or onAudioPermissionMissing. openAudioBottomSheet dereferences it
     * with !!, so one of those must run first.
     */
    private var audioRecordingView: AudioRecordingViewV2? = null
    /**
     * Path of the latest recording, set by onCreateOrUpdateAudioFile. buildTaskForOption reads it
     * to build the upload, and attemptRemoveRecording reads it to delete the local file.
     */
    private var filePath: String? = null
    /**
     * Id of the order on screen. It starts as the first intent entry and is replaced with
     * orderIdList[orderNo] after each successful send. Each use falls back to 0L when it is null.
     */
    private var orderId: Long? = 0L
    /**
     * Holds the credential result only when isValidCred returns true; a null or invalid response
     * leaves the earlier value in place.
     */
    private var credResponse: CredResponse? = null

    private lateinit var binding: ActivityGetRatingNew2Binding
    private lateinit var adapter: OrderItemsToRateAdapter
    private lateinit var viewmodel: OrderRatingViewModel

    /**
     * Order ids in intent order, with a missing orderID stored as 0L. The list is indexed by
     * orderNo to find the next order.
     */
    private val orderIdList: ArrayList<Long> = ArrayList()
    /**
     * Maps order id to its isEditable flag, with 0 used when the flag is missing. The value is
     * sent to getItemsToRateInAnOrder. For a repeated id, the later entry overwrites the earlier
     * one.
     */
    private val editableMap: HashMap<Long, Int> = HashMap()
    /**
     * Number of orders loaded so far, and also the index of the next order in orderIdList. It
     * starts at 1 because onCreate loads the first order. With 3 orders: the first send loads
     * orderIdList[1] and sets this to 2, the second send loads orderIdList[2] and sets it to 3,
     * and the third send sees 3 == size and goes back.
     */
    private var orderNo = 1

    private var isFromDynamicHomeActivity: Boolean = false
    private val TAG = "GetRatingActivityNew2"
    /**
     * Bucket name handed to the uploader in findAndUploadAudioFilesIfAny.
     */
    private val DEFAULT_BUCKET = "bijnis"


    companion object {
        @JvmField
        val REQUEST_CODE = 139
    }


    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * Handles only credential responses started by loadCred. A null response returns after the
     * progress dialog is dismissed, and any other body type is ignored.
     */
    override fun onApiResponse(
      tag: Any?,
      request: BaseApiRequest?,
      call: Call<BaseApiResponse>?,
      response: Response<BaseApiResponse>?
    ) {
      if (!super.isActivityAlive()) return
      super.dismissProgress()

      if (response == null) {
        return
      }

      if (response.body() is CredResponse) {
        processCredResponse(response.body() as CredResponse)
      }
    }

    /**
     * Shows a non-cancelable progress dialog only for question-loading and save-rating requests;
     * other requests start without it.
     */
    override fun onApiStart(tag: Any?, request: BaseApiRequest?) {
      if (!super.isActivityAlive()) return

      if (request is GetOrderRatingQuestionsRequest) {
        super.showProgress(getString(R.string.app_please_wait), false, null)
      } else if (request is SaveOrderRatingRequest) {
        super.showProgress(getString(R.string.app_please_wait), false, null)
      }
    }

    /**
     * Only a GetOrderRatingQuestionsRequest gets a retry action, and that action reruns loadCred.
     * Any other request shows the message with no retry.
     */
    override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
      if (!super.isActivityAlive()) return
      super.dismissProgress()

      var loadListener: RetryCallback? = null
      var isRetryable = false

      if (request is GetOrderRatingQuestionsRequest) {
        isRetryable = true
        loadListener = object : RetryCallback() {
          override fun onRetry() {
            loadCred()
          }
        }
      }

      super.showNoInternet(
        isRetryable,
            getString(R.string.please_check_your_internet_connection),
        loadListener
      )
    }

    /**
     * On a null or invalid credential the user sees a short error toast and the field keeps its
     * previous value.
     */
    private fun processCredResponse(credResponse: CredResponse?) {
      if (credResponse == null || !credResponse.isValidCred()) {
        Toast.makeText(this, getString(R.string.app_something_wrong_short), Toast.LENGTH_SHORT).show()
        return
      }
      this.credResponse = credResponse
    }

    /**
     * Reads the order list from the intent and fills orderIdList and editableMap. It then starts
     * loading credentials, wires the close, Next and Submit buttons, and loads the first order's
     * items.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_rating_new2)
        viewmodel = ViewModelProvider(this).get(OrderRatingViewModel::class.java)


        // A missing extra becomes an empty list. The empty case toasts and returns before any
        // button or request is set up.
        val orderRatingList = intent.getParcelableArrayListExtra<Order>("basicOrderRatingList") ?: arrayListOf()
        isFromDynamicHomeActivity =  intent.getBooleanExtra("isFromDynamicHomeActivity",
          false
        )
        if (orderRatingList.isEmpty()) {
            Toast.makeText(this, "Unable to load orders for rating", Toast.LENGTH_SHORT).show()
            return
        }

        // Each order is recorded in both collections, and the entry at index 0 becomes the current
        // orderId.
        for (rating in orderRatingList) {
            orderIdList.add(rating.orderID ?: 0L)
            editableMap.put(rating.orderID ?: 0L, rating.isEditable ?: 0)
            if (orderRatingList.indexOf(rating) == 0) {
                orderId = rating.orderID
            }
        }

        // Clears the changed flag and binds the view model to the first order before any items
        // arrive.
        viewmodel.isRatingChanged(false)
        viewmodel.setOrderId(orderId ?: 0L)

        // The credential request runs alongside the item request started at the end of onCreate.
        loadCred()

        setSupportActionBar(binding.myToolbar)

        // When online, this sends a skip request for the current order and goes back whatever the
        // outcome. When offline, it goes back at once without telling the server.
        binding.closeImg.setOnClickListener {
            if (Methods.isInternetConnected(this@GetRatingActivityNew2)) {
                val sendOrderLevelRatings = SendOrderLevelRatings(orderId ?: 0L, null, null, true)

                val call = ApiClient.apiInterface?.skipOrderRatings(BUser.getCurrentUser()?.sessionToken,
                    "android", "buyer", "10.5.2",
                    "300", sendOrderLevelRatings
                )

                showProgress(getString(R.string.app_please_wait), false)

                // Both callbacks check that the activity is still alive before calling
                // onBackPressed, so a finished screen is not touched.
                call?.enqueue(object : Callback<Void> {
                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        if (!super@GetRatingActivityNew2.isActivityAlive()) return
                        onBackPressed()
                    }

                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (!super@GetRatingActivityNew2.isActivityAlive()) return
                        dismissProgress()
                        onBackPressed()
                    }
                })

            } else {
                onBackPressed()
            }
        }

        binding.fragmentOrderRatingRv.layoutManager = LinearLayoutManager(this)

        // Next appears only when more than one order was passed in. It sends false, which loads
        // the next order after a successful send, while Submit sends true, which goes back.
        if (orderIdList.size > 1) {
            binding.nextBT.visibility = View.VISIBLE
            binding.nextBT.setOnClickListener {
                // Next stays disabled until updateSubmitState or a successful send enables it
                // again.
                binding.nextBT.isEnabled = false
                //call submit rating
                findAndUploadAudioFilesIfAny(false)
            }
        }

        binding.submitBT.setOnClickListener {
            binding.submitBT.isEnabled = false // disabling button as submit has been clicked
            findAndUploadAudioFilesIfAny(true)
        }
        // The second argument is true when the first order's editable flag is 0.
        getOrderItemsToRate(orderId ?: 0L, editableMap[orderId ?: 0L] == 0)

    }

    /**
     * Shows the inline progress bar and asks for the order's items, passing the editable flag from
     * editableMap (null when the id is absent). On success it stores the data in the view model,
     * builds a new adapter and sets the toolbar title.
     */
    private fun getOrderItemsToRate(orderId: Long, isThisNewRating: Boolean) {

        binding.ratingProgressbar.visibility = View.VISIBLE

        val call = ApiClient.apiInterface?.getItemsToRateInAnOrder(orderId, editableMap[orderId] )

        call?.enqueue(object : Callback<OrderItemsToRate> {
            override fun onFailure(call: Call<OrderItemsToRate>, t: Throwable) {
                binding.ratingProgressbar.visibility = View.GONE
                // The progress bar is hidden before the finishing check, so it is cleared even
                // while the activity is closing.
                if (this@GetRatingActivityNew2.isFinishing) {
                    return
                }

                dismissProgress()
                Log.e(TAG, t.toString())

                // A cancelled call is only logged. Otherwise, the message is mapped: a
                // SocketTimeoutException shows the slow-server text, an UnknownHostException shows
                // the check-connection text, and other errors show t.message or the generic error
                // text.
                if (call.isCanceled) {
                    Log.e(TAG, "request was cancelled")
                } else {
                    var error = t.message
                    if (error == null) error = getString(R.string.app_some_error)

                    if (t is SocketTimeoutException || t is SocketException) {
                        error = getString(R.string.internet_is_slow_or_server_not_responding)
                    } else if (t is UnknownHostException || t is ConnectException) {
                        error = getString(R.string.please_check_your_internet_connection)
                    }

                    // If showNoInternet throws, the same message is shown as a toast.
                    try {
                        showNoInternet(false, error, null)
                    } catch (e: Exception) {
                        Toast.makeText(this@GetRatingActivityNew2, error, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onResponse(call: Call<OrderItemsToRate>, response: Response<OrderItemsToRate>) {
                     binding.ratingProgressbar.visibility = View.GONE
                    // A non-success code shows a toast with the code and order id. A successful
                    // response with a null body only hides the progress bar.
                    if(response.isSuccessful) {
                        response.body()?.let {
                            viewmodel.setRatingsData(it.data)

                            // The activity is passed in as the recording callback, so each item's
                            // recording view reports back to the overrides below.
                            adapter = OrderItemsToRateAdapter(this@GetRatingActivityNew2, it.data!!, this@GetRatingActivityNew2)
                            binding.fragmentOrderRatingRv.adapter = adapter
                            binding.myToolbar.setTitle(it.data?.companyName + " (" +it.data?.city + ")")
                            // Submit is enabled only when the server's isEditingDisabled value is false.
                            // A null value throws.
                            binding.submitBT.isEnabled = !(it.data?.isEditingDisabled!!)
                        }
                    }
                else Toast.makeText(this@GetRatingActivityNew2, "Error Code: ${response.code()} Order ID: $orderId", Toast.LENGTH_SHORT).show()
                }

        })

    }

    /**
     * Disables both buttons before opening the sheet, so nothing can be sent while recording
     * starts. The sheet or a permission request follows.
     */
    override fun onStartRecordingTap(audioRecordingView: AudioRecordingViewV2?) {
        updateSubmitState(false)
        this.audioRecordingView = audioRecordingView
        openAudioBottomSheet()
        CleverTapEvent.Builder()
            .createEvent(getActivity(), "event_orderrating")
            .setAction("audio_record_click")
            .setLabel("Audio Feedback")
            .useCommonDimension()
            .build()
            .send()
    }

    /**
     * Each new or updated recording replaces the path, so only the latest file is uploaded.
     */
    override fun onCreateOrUpdateAudioFile(filePath: String?) {
        this.filePath = filePath
    }

    /**
     * Requests only the permissions reported missing. A missing storage permission adds both the
     * read and the write permission. If the view is null, nothing is stored or requested.
     */
    override fun onAudioPermissionMissing(audioRecordingView: AudioRecordingViewV2?,
                                                   hasRecordAudioPermission: Boolean,
                                                   hasStoragePermission: Boolean) {

        if(audioRecordingView == null) return
        this.audioRecordingView = audioRecordingView

        val permissions = ArrayList<String>()
        if (!hasRecordAudioPermission) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        if (!hasStoragePermission) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The result arrives in onRequestPermissionsResult, which opens the sheet when every
        // request was granted.
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUEST_RECORD_AUDIO_PERMISSION)

    }

    /**
     * With both permissions granted, this opens the feedback sheet for the stored recording view
     * and passes its audioFilePath under the "filePath" argument. Without them, it requests the
     * missing ones, and onRequestPermissionsResult loops back here.
     */
    private fun openAudioBottomSheet() {

        val hasStoragePermission = hasStoragePermission()
        val hasRecordPermission = hasRecordPermission()

        if(hasRecordPermission && hasStoragePermission) {

            // Any exception from validateState is ignored, and the sheet still opens.
            try {
                audioRecordingView!!.validateState()
            } catch (exception: Exception) {

            }

            val feedbackDialog = AudioFeedbackBottomSheetDialog()
            feedbackDialog.setAudioFeedbackCallback(object : AudioFeedbackBottomSheetDialog.AudioFeedbackCallback {
                override fun afterStartRecording() {
                    CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_recordaudio")
                        .setAction("start_recording_click")
                        .setLabel("Start Recording")
                        .useCommonDimension()
                        .build()
                        .send()
                }

                override fun afterStopRecording() {
                    // Both stopping and closing the sheet mark the recording as done and enable
                    // Submit and Next again.
                    viewmodel.recordingDoneUpdate(true)
                    updateSubmitState(true)
                    CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_recordaudio")
                        .setAction("stop_recording_click")
                        .setLabel("Stop Recording")
                        .useCommonDimension()
                        .build()
                        .send()
                }

                override fun onPermissionMissing(audioPermission: Boolean, storagePermission: Boolean) {
                    /* Empty */
                }

                override fun onCloseAudioBottomSheet() {
                    viewmodel.recordingDoneUpdate(true)
                    updateSubmitState(true)
                }
            })
            val bundle = Bundle()
            bundle.putString("filePath", audioRecordingView!!.audioFilePath)
            feedbackDialog.arguments = bundle
            feedbackDialog.show(supportFragmentManager, "AudioFeedbackDialog")
        } else {

            // Storage permissions are added before the microphone one here, the reverse of
            // onAudioPermissionMissing. The grant check does not depend on this order.
            val permissions = ArrayList<String>()
            if (!hasStoragePermission) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (!hasRecordPermission) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            ActivityCompat.requestPermissions(this@GetRatingActivityNew2, permissions.toTypedArray(), REQUEST_RECORD_AUDIO_PERMISSION)
        }
    }

    /**
     * Storage counts as granted only when both read and write are granted.
     */
    private fun hasStoragePermission(): Boolean {
        val readGranted = (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
        val writeGranted = (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
        return readGranted && writeGranted
    }

    private fun hasRecordPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Open Settings leaves both
     * buttons in their current state, while Cancel enables them again.
     */
    private fun showAlert(title: String?, description: String?) {

        val dialog = Dialog(this@GetRatingActivityNew2)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        val messageTV = dialog.findViewById<TextView>(R.id.message)
        val yesBT: Button = dialog.findViewById<Button>(R.id.button1)
        val noBT: Button = dialog.findViewById<Button>(R.id.button2)

        messageTV.text = description
        noBT.text = "Open Settings"
        noBT.setOnClickListener { v: View? ->
            dialog.dismiss()
            navigateToSettingScreen()

        }
        yesBT.text = getString(R.string.app_cancel)
        yesBT.setOnClickListener { view: View? ->
            dialog.dismiss()
            updateSubmitState(true)
        }
        dialog.show()
    }

    private fun navigateToSettingScreen() {
        try {

            // Opens this app's details screen in the system settings. If that throws, a toast is
            // shown instead.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this@GetRatingActivityNew2, "Unable to open permission screen", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Playback disables sending, and stopping playback enables it again.
     */
    override fun onStartPlay() {
        updateSubmitState(false)
    }

    override fun onStopPlay() {
        updateSubmitState(true)
    }

    /**
     * Stopping a recording keeps sending disabled; the sheet's afterStopRecording or
     * onCloseAudioBottomSheet enables it again.
     */
    override fun onStopRecording() {
        updateSubmitState(false)
    }

    /**
     * Submit and Next always share one enabled state here.
     */
    private fun updateSubmitState(enableSubmit: Boolean) {
        binding.submitBT.isEnabled = enableSubmit
        binding.nextBT.isEnabled = enableSubmit
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var allGranted = true
        when (requestCode) {
            REQUEST_RECORD_AUDIO_PERMISSION -> {
                // Grant results are checked in order, and the loop stops at the first denial.
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        break
                    }
                }
            }
        }
        // When everything was granted, the recording flow restarts at openAudioBottomSheet;
        // otherwise the settings alert is shown.
        if (allGranted) {
            openAudioBottomSheet()
        } else {
            showAlert("Permission Missing", "Microphone and Storage permissions are required to record and share your audio feedback. So that we may serve you better")
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * Checks every item in the view model before sending. An item rated 5 needs no selected
     * answers, and any other rating needs at least one. Null or empty items set the empty-answer
     * flag and enable the buttons again without a network call.
     */
    private fun uploadAndSubmitRating(isAllRatingDoneClicked: Boolean) {
        if(!viewmodel.getOrderRatingData().orderItems.isNullOrEmpty()) {
            var selectAnswerCheck: Int = 0
            viewmodel.getOrderRatingData().orderItems!!.forEach {
                if (it.orderItemRating != 5 && (it.selectedAnswers.isNullOrEmpty())) {
                    viewmodel.setSelectedAnswerEmpty(true)
                    updateSubmitState(true)
                    // This stops at the first failing item, so later items are not checked.
                    return
                }
                viewmodel.setSelectedAnswerEmpty(false)
                // The rating is sent once, when the last item passes and every item before it has
                // passed too. For example, with 3 items where the second fails, checking stops
                // there and nothing is sent.
                if (++selectAnswerCheck == viewmodel.getOrderRatingData().orderItems!!.size) {
                    // Sends the whole rating object held by the view model for the current order.
                    val call = ApiClient.apiInterface?.sendOrderLevelRatings(viewmodel.getOrderRatingData())
                    call?.enqueue(object : Callback<Void> {
                        // On failure the buttons are enabled again and the current order stays on
                        // screen. Errors are mapped the same way as in getOrderItemsToRate, but
                        // without the toast fallback.
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            binding.ratingProgressbar.visibility = View.GONE
                            if (this@GetRatingActivityNew2.isFinishing) {
                                return
                            }

                            dismissProgress()

                            if (!super@GetRatingActivityNew2.isActivityAlive()) {
                                return
                            }
                            updateSubmitState(true)

                            Log.e(TAG, t.toString())

                            if (call.isCanceled) {
                                Log.e(TAG, "request was cancelled")
                            } else {
                                var error = t.message
                                if (error == null) error = getString(R.string.app_some_error)

                                if (t is SocketTimeoutException || t is SocketException) {
                                    error = getString(R.string.internet_is_slow_or_server_not_responding)
                                } else if (t is UnknownHostException || t is ConnectException) {
                                    error = getString(R.string.please_check_your_internet_connection)
                                }
                                showNoInternet(false, error, null)
                            }
                        }

                        override fun onResponse(
                            call: Call<Void>,
                            response: Response<Void>
                        ) {
                            binding.ratingProgressbar.visibility = View.GONE
                            if (response.isSuccessful) {
                                viewmodel.recordingDoneUpdate(false)

                                // we have reached last order Item and have nothing left to rate for orders
                                if (orderNo == orderIdList.size || isAllRatingDoneClicked) {
                                    onBackPressed()
                                } else {
                                    // The view model is reset before the next orderId is set, so
                                    // answers from the previous order are not carried over.
                                    viewmodel.resetViewModel()
                                    orderId = orderIdList[orderNo]  // setting viewmodel for next order item
                                    viewmodel.setOrderId(orderId ?: 0L)
                                    getOrderItemsToRate(orderId?: 0L, editableMap[orderId ?: 0L] == 0)
                                    // orderNo is raised after the next order is requested. Once it
                                    // reaches the list size, Next is hidden.
                                    orderNo++
                                    if(orderIdList.size <= orderNo) {
                                        binding.nextBT.visibility = View.GONE // removing button as only one order is left for now
                                    }
                                    // Only Next is enabled here; getOrderItemsToRate sets Submit
                                    // once the new items arrive.
                                    binding.nextBT.isEnabled = true
                                }
                            } else {
                                // A non-success code keeps the same order on screen and enables
                                // both buttons so the user can send again.
                                Toast.makeText(this@GetRatingActivityNew2, "Error Code: ${response.code()} Order ID: $orderId", Toast.LENGTH_SHORT).show()
                                updateSubmitState(true)
                            }
                        }
                    })
                }
            }
        } else {
            viewmodel.setSelectedAnswerEmpty(true)
            updateSubmitState(true)
        }
    }

    /**
     * Returns null when the path is null or the file does not exist. The extension is the text
     * after the last dot, or null when the only dot is at index 0 or there is none; a null
     * extension becomes the text "null" in the name. For "/x/rec.m4a" with index 42, the key is
     * "buyer-app/feedback/voice/<dd-MM-yy>/release-audio-feedback-42.m4a", all lowercased.
     */
    private fun buildTaskForOption(index: Long, optionFilePath: String?): UploadTask? {
        if (optionFilePath == null) {
            return null
        }
        val optionFile = File(optionFilePath)
        if (optionFile.exists()) {
            val ext = if (optionFile.name.lastIndexOf('.') > 0) optionFile.name.substring(
                optionFile.name.lastIndexOf('.') + 1) else null
            val dateFolderName: String? = SimpleDateFormat("dd-MM-yy").format(Date())
            val date_wise_filename = "audio-feedback-" + index.toString() + "." + ext
            val folder = "buyer-app/feedback/voice/"+dateFolderName+"/"+"Release".lowercase(
                Locale.ROOT)+"-"+date_wise_filename
            return UploadTask.createTask(optionFilePath,folder.lowercase(Locale.ROOT), optionFile)
        }
        return null
    }

    /**
     * Builds at most one upload task, from filePath and the current orderId. With a task, it
     * uploads first and sends the rating only after a remote URL comes back. With no task, it
     * sends the rating right away.
     */
    private fun findAndUploadAudioFilesIfAny(isAllRatingDoneClicked: Boolean) {

        // at most one recording per order is uploaded
        val uploadTasks = ArrayList<UploadTask>()
        val recordingTask = buildTaskForOption(orderId ?: 0L, filePath)
        if (recordingTask != null) uploadTasks.add(recordingTask)

        if (uploadTasks.isNotEmpty()) {
            val fileUploader = S3FileUploader(this, DEFAULT_BUCKET, uploadTasks,
                object : S3FileUploader.UploadTaskListener {
                    override fun onTaskCompleted(taskList: List<UploadTask>) {
                        dismissProgress()
                        // Only the first task is checked. Without a remote URL, the rating is not
                        // sent and the local recording is kept so the user can try again.
                        if (taskList[0].remoteUrl != null) {
                            val uploadedTask: UploadTask = taskList[0]
                            val audioUrl: String? = uploadedTask.remoteUrl
                            viewmodel.setAudioUrl(orderId ?: 0L,audioUrl)
                            uploadAndSubmitRating(isAllRatingDoneClicked)
                        } else {
                            Toast.makeText(
                                this@GetRatingActivityNew2,
                                "Unable to upload audio files, Please Try Again!",
                                Toast.LENGTH_SHORT
                            ).show()
                            updateSubmitState(true)
                            return
                        }
                        // uploadAndSubmitRating only queues the network call, so the local file is
                        // deleted right after the upload, before the rating response arrives.
                        afterFileUpload()
                        uploadTasks.clear()
                    }

                    // On upload failure the error is shown, the local recording stays, and both
                    // buttons are enabled for another try.
                    override fun onTaskFailure(error: Throwable) {
                        dismissProgress()
                        Toast.makeText(this@GetRatingActivityNew2, error.toString(), Toast.LENGTH_SHORT)
                            .show()
                        updateSubmitState(true)
                    }
                })
            // The progress dialog shown here is dismissed in both listener callbacks.
            showProgress()
            fileUploader.enqueue()
        } else {
            uploadAndSubmitRating(isAllRatingDoneClicked)
            // Runs when there was nothing to upload. attemptRemoveRecording does nothing when
            // filePath is null.
            afterFileUpload()
        }
    }

    private fun afterFileUpload() {
        attemptRemoveRecording()
    }

    /**
     * For either value of isFromDynamicHomeActivity, this starts DynamicHomeActivity in a new,
     * cleared task and finishes this screen.
     */
    private fun afterSubmitSuccess() {
        if (isFromDynamicHomeActivity) {
            val mainActivity = Intent(this@GetRatingActivityNew2, DynamicHomeActivity::class.java)
            mainActivity.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainActivity)
            finish()
        } else {
            val mainActivity = Intent(this@GetRatingActivityNew2, DynamicHomeActivity::class.java)
            mainActivity.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainActivity)
            finish()
        }
    }

    /**
     * Deletes the local recording if it exists. This runs after each upload that returns a URL
     * and again on destroy. filePath keeps its value afterwards.
     */
    private fun attemptRemoveRecording() {
        // Delete failures are only logged. The success log line is written whenever filePath is
        // set, even if there was no file to delete.
        try {
            if (filePath != null) {
                val tmp = File(filePath!!)
                if (tmp.exists()) {
                    tmp.delete()
                }
                Log.d(TAG, "DELETED RECORDING")
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Deletes any recording that is still on disk before the activity goes away.
     */
    override fun onDestroy() {
        attemptRemoveRecording()
        dismissProgress()
        super.onDestroy()
    }

    /**
     * The app-config request asks for the "s3_access_buyer" entry. Its result reaches
     * onApiResponse, which hands it to processCredResponse, and a connection failure is handled by
     * onInternetError.
     */
    private fun loadCred() {
        ApiClient.getInstance()?.getAppConfig(
          context = this,
          screenTag = TAG,
          apiCallback = this,
          // Method's call back is passed as we want to use Interface methods declared above
          request = CredRequest("s3_access_buyer")
        )
    }

}
