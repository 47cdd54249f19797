/*
 * Collects refund bank details for a return and submits them with a photo of a cancelled cheque or
 * passbook. The photo is picked through an image-picker intent, compressed to base64 and uploaded
 * first. The URL that comes back is kept in cancelledChequeImageUrl, and saveBankDetails refuses
 * to send the initiate-return request without it. Both network calls go through the shared
 * onResponse and onFailure, which tell the host when a call ends and branch on the response type.
 * Saved bank data arrives from the host InitiateReturnActivity when the view is created, or later
 * through the event bus, and updateUI copies it into the fields.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.InitiateReturnActivity
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.models.InitiateReturnRequest
import com.britetro.bizcrum.api.models.InitiateReturnResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BankDetail
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ImagePickerJv
import com.squareup.otto.Subscribe

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A simple [Fragment] subclass.
 * Use the [RRBankDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class RRBankDetailsFragment : VPBaseFragment(), View.OnClickListener {

	/**
	 * Set in onAttach and cleared in onDetach, so callbacks that arrive after detach skip the host
	 * notifications.
	 */
	private var mListener: InteractionListener? = null
	private lateinit var accountET: EditText
	private lateinit var beneficiaryET: EditText
	private lateinit var bankNameET: EditText
	private lateinit var ifscCodeET: EditText
	private lateinit var saveBankDetailsCB: CheckBox
	private lateinit var docImageIV: ImageView
	private lateinit var uploadImageBT: Button
	private lateinit var submitBT: Button
	/**
	 * Holds either the URL returned by an image upload or the saved cheque URL from bankDetail;
	 * submission is blocked until Methods.valid accepts it.
	 */
	private var cancelledChequeImageUrl: String? = null

	/**
	 * A null value means no saved details exist, and saveBankDetails then always sends checked =
	 * true.
	 */
	private var bankDetail: BankDetail? = null
	private var consignmentId: Long = 0
	private var skConsignmentId: String? = null
	private var sellerName: String? = null
	private var isEdited = false
	/**
	 * Read only in updateUI, and only when bankDetail is non-null, to decide whether the save
	 * checkbox is shown.
	 */
	private var showCheckbox = false

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// 234 is the request code used by onPickImage; every other code goes to the superclass.
		if (requestCode == 234) {
			// A null bitmap, for example when picking is cancelled, leaves the screen unchanged
			// and uploads nothing.
			val bitmap = ImagePickerJv.getImageFromResult(requireActivity(), resultCode, data, true)
			if (bitmap != null) {
				docImageIV.setImageBitmap(bitmap)
				// The local bitmap is shown at once. When the upload succeeds, updatePhotoUI
				// replaces it with the image at the returned URL.
				BitmapToBase64ConverterNew()
					.setAutoCompressionBySize(false)
					.applyStandardCompression(false)
					.setCallback(object : BitmapToBase64ConverterNew.Callback {
						override fun onBitmapCompress(base64Image: String?) {
							uploadImage(base64Image)
						}
					}).convert(bitmap)
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is InteractionListener) {
			mListener = context
		} else {
			// The host activity must implement InteractionListener, or attaching fails
			// immediately.
			throw RuntimeException("$context must implement InteractionListener")
		}
	}

	override fun onClick(view: View) {
		when (view.id) {
			R.id.uploadImageBT,
			R.id.docImageIV -> {
				// A null activity counts as permission missing and leads to a permission request.
				val isPermissionEnabled: Boolean = activity?.let { Methods.CheckingPermissionIsEnabledOrNot(it) } == true
				if (isPermissionEnabled) {
					onPickImage()
				} else {
					// 101 is the request code that onRequestPermissionsResult checks for.
					Methods.RequestMultiplePermission(this, 101)
				}
				// The analytics event is sent on every tap, whether the picker opens or a
				// permission request is shown.
				CleverTapEvent.Builder()
					.createEvent(activity, "event_initiatereturn")
					.setAction("upload_document_verification")
					.setLabel("Initiate Return")
					.addCustomDimension("consignment_id", "" + consignmentId)
					.useCommonDimension(false)
					.build().send()
			}
			R.id.submitBT -> {
				checkAndSave()
				CleverTapEvent.Builder()
					.createEvent(activity, "event_initiatereturn")
					.setAction("bank_submit_button")
					.setLabel("Initiate Return")
					.addCustomDimension("consignment_id", "" + consignmentId)
					.useCommonDimension(false)
					.build().send()
			}
			else -> {}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// newInstance always supplies a Bundle, so requireArguments does not throw here. Missing
		// keys give 0 and null.
		consignmentId = requireArguments().getLong("ConsignmentId")
		skConsignmentId = requireArguments().getString("SkConsignmentId")
		sellerName = requireArguments().getString("SellerName")
		// Retaining the instance keeps fields such as the uploaded URL across configuration
		// changes.
		retainInstance = true
		// The subscription lasts from onCreate to onDestroy, so events can arrive while no view
		// exists.
		EventBus.getInstance()?.register(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_rrbank_details, container, false)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getInstance()?.unregister(this)
	}

	override fun onDetach() {
		super.onDetach()
		mListener = null
	}

	@Subscribe
	fun onReceiveInfo(event: GenericEvent?) {
		Log.d(TAG, "Initiate Returns items event")

		// Events whose tag is not an InitiateReturnResponse are ignored.
		if (event != null && event.tag is InitiateReturnResponse) {
			bankDetail = (event.tag as InitiateReturnResponse).bankDetail
			// While inactive, the detail is only stored; the fields are filled when updateUI next
			// runs.
			if (isFragmentActive) {
				updateUI()
			}
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
	                                        grantResults: IntArray) {
		if (requestCode == 101) {
			if (grantResults.isNotEmpty()) {
				// On Android 13 or later with at least two results, only the first two are
				// checked. Otherwise three results are needed. For example, a single result on
				// Android 13 reaches the final else and shows the denied toast. If results are
				// present but denied, the matching branch simply does nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && grantResults.size >= 2) {
					val isAllPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED &&
							grantResults[1] == PackageManager.PERMISSION_GRANTED
					if (isAllPermissionGranted) {
						onPickImage()
					}
				} else if (grantResults.size >= 3) {
					val isAllPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED &&
							grantResults[1] == PackageManager.PERMISSION_GRANTED &&
							grantResults[2] == PackageManager.PERMISSION_GRANTED
					if (isAllPermissionGranted) {
						onPickImage()
					}
				} else {
					Toast.makeText(requireActivity(), getString(R.string.app_permission_denied), Toast.LENGTH_SHORT).show()
				}
			} else {
				Toast.makeText(requireActivity(), getString(R.string.app_permission_denied), Toast.LENGTH_SHORT).show()
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		accountET = view.findViewById(R.id.accountET)
		beneficiaryET = view.findViewById(R.id.beneficiaryET)
		bankNameET = view.findViewById(R.id.bankNameET)
		ifscCodeET = view.findViewById(R.id.ifscCodeET)
		saveBankDetailsCB = view.findViewById(R.id.saveBankDetailsCB)
		// Hidden by default; updateUI shows it only when bankDetail exists and showCheckbox is
		// true.
		saveBankDetailsCB.visibility = View.GONE
		docImageIV = view.findViewById(R.id.docImageIV)
		uploadImageBT = view.findViewById(R.id.uploadImageBT)
		submitBT = view.findViewById(R.id.submitBT)
		submitBT.setOnClickListener(this)
		uploadImageBT.setOnClickListener(this)

		docImageIV.setOnClickListener(this)

		// Values from the host activity override the consignment id read from the arguments,
		// falling back to 0 if the activity is null.
		if (activity is InitiateReturnActivity) {
			val activity = activity as InitiateReturnActivity?
			consignmentId = activity?.consignmentId ?: 0L
			val response = activity?.response
			if (response != null) {
				isEdited = response.isEdited
				showCheckbox = response.showSaveCheckbox
				bankDetail = response.bankDetail
			}
		}

		// updateUI runs first so that a saved cheque URL can be filled in before updatePhotoUI
		// loads it.
		updateUI()
		updatePhotoUI()
	}

	override fun onVisible() {
		super.onVisible()
	}

	/**
	 * Only stores the value; the fields update the next time updateUI runs.
	 */
	fun setBankDetail(bankDetail: BankDetail?) {
		this.bankDetail = bankDetail
	}

	fun setConsignmentId(consignmentId: Long) {
		this.consignmentId = consignmentId
	}

	private fun onFailure(call: Call<*>, t: Throwable) {
		Log.e(TAG, t.toString())
		// When the fragment is inactive, the method returns before onApiCallEnd, so the host is
		// not told that the call ended.
		if (!isFragmentActive) {
			return
		}
		mListener?.onApiCallEnd()

		// Cancelled calls are neither recorded nor shown to the user.
		if (!call.isCanceled) {
			recordNonFatal(TAG, call, t)
		}
		if (call.isCanceled) {
			Log.e(TAG, "request was cancelled")
			return
		}
		var message = getString(R.string.app_some_error)

		// Timeouts and socket errors map to the slow-network message, and unknown-host or connect
		// errors map to the no-connection message. Anything else keeps the generic error.
		if (t is SocketTimeoutException || t is SocketException) {
			message = getString(R.string.internet_is_slow_or_server_not_responding)
		} else if (t is UnknownHostException || t is ConnectException) {
			message = getString(R.string.please_check_your_internet_connection)
		}
		// Only the initiate-return call, tagged in saveBankDetails, gets a retry action. A null
		// source compares unequal, and upload failures get none.
		val tag = call.request().tag() as? RequestTag
		val source = tag?.source
		showNoInternet(false, message, if (source.equals("initiateReturn")) object : RetryCallback() {
			override fun onRetry() {
				saveBankDetails()
			}
		} else null)
	}

	private fun onPickImage() {
		startActivityForResult(ImagePickerJv.getPickImageIntent(requireActivity()), 234)
	}

	private fun onResponse(response: Response<*>) {
		Log.d(TAG, "Response :$response")
		if (!isFragmentActive) {
			return
		}
		mListener?.onApiCallEnd()
		// An empty body ends the loading state but shows nothing to the user.
		if (response.body() == null) {
			Log.e(TAG, "Response is NULL")
			return
		}
		val apiResponse = response.body() as BaseApiResponse?
		Log.e(TAG, "" + apiResponse?.message)

		// The body's runtime type tells the upload reply apart from the submit reply, and status 1
		// marks success in both. Every failed upload path shows the same retry toast.
		if (apiResponse is ImageUploadResponse) {
			if (apiResponse.status == 1) {
				val payload = apiResponse.payload
				if (payload != null) {
					val imageURL = payload.imageURL

					if (Methods.valid(imageURL)) {
						cancelledChequeImageUrl = imageURL
						updatePhotoUI()
					} else {
						Toast.makeText(activity, "Unable to upload image, please try again...", Toast.LENGTH_SHORT).show()
					}
				} else {
					Toast.makeText(activity, "Unable to upload image, please try again...", Toast.LENGTH_SHORT).show()
				}
			} else {
				Toast.makeText(activity, "Unable to upload image, please try again...", Toast.LENGTH_SHORT).show()
			}
		} else if (apiResponse is GenericResponse) {
			if (apiResponse.status == 1) {
				// On success, the host is told with the server message; on failure, the message is
				// shown as a toast.
				mListener?.onSuccessReturnInitiated(apiResponse.message1)
			} else {
				Toast.makeText(activity, "" + apiResponse.message1, Toast.LENGTH_SHORT).show()
			}
		}
	}

	/**
	 * Fields are checked in on-screen order, then the photo URL. The first failing check shows its
	 * toast and stops.
	 */
	private fun saveBankDetails() {
		val accountNo = accountET.getText().toString()
		val beneficiary = beneficiaryET.getText().toString()
		val bankName = bankNameET.getText().toString()
		val ifscCode = ifscCodeET.getText().toString()

		if (!Methods.valid(accountNo)) {
			Toast.makeText(activity, "Enter valid Account No", Toast.LENGTH_SHORT).show()
			return
		}
		if (!Methods.valid(beneficiary)) {
			Toast.makeText(activity, "Enter valid Beneficiary Name", Toast.LENGTH_SHORT).show()
			return
		}

		if (!Methods.valid(bankName)) {
			Toast.makeText(activity, "Enter valid Bank Name", Toast.LENGTH_SHORT).show()
			return
		}

		if (!Methods.valid(ifscCode)) {
			Toast.makeText(activity, "Enter valid IFSC Code", Toast.LENGTH_SHORT).show()
			return
		}

		if (!Methods.valid(cancelledChequeImageUrl)) {
			Toast.makeText(activity, "Upload Cancel Cheque or Passbook Photo", Toast.LENGTH_SHORT).show()
			return
		}
		val apiInterface = ApiClient.getApiInterface()
		val request = InitiateReturnRequest()
		// The lambda trims leading and trailing characters at or below the space character; for
		// example " 1234\n" becomes "1234".
		request.accountNumber = accountNo.trim { it <= ' ' }
		request.consignmentID = consignmentId
		request.bankName = bankName.trim { it <= ' ' }
		request.beneficiary = beneficiary.trim { it <= ' ' }
		// The IFSC code is uppercased with the default locale, for example "abcd0123456" becomes
		// "ABCD0123456".
		request.ifsc = ifscCode.uppercase(Locale.getDefault())
		request.cancelledCheque = cancelledChequeImageUrl
		// With no saved detail, checked is forced true. With a saved detail, it follows the
		// checkbox only when the checkbox is visible; otherwise it is left at the request's
		// default.
		if (bankDetail == null) {
			request.checked = true
		} else {
			if (saveBankDetailsCB.visibility == View.VISIBLE) {
				request.checked = saveBankDetailsCB.isChecked
			}
		}
		val call = apiInterface?.initiateReturn(request)
		// The source tag lets onFailure offer a retry that calls saveBankDetails again.
		val tag = call?.request()?.tag()
		if (tag is RequestTag) {
			tag.source = "initiateReturn"
		}
		mListener?.onApiCallStart(getString(R.string.app_please_wait), null)
		call?.enqueue(object : Callback<GenericResponse> {
			override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
				this@RRBankDetailsFragment.onFailure(call, t)
			}

			override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
				this@RRBankDetailsFragment.onResponse(response)
			}
		})
	}

	private fun updatePhotoUI() {
		// The grey plus drawable is shown while loading, when the URL is null and when loading
		// fails.
		Glide.with(requireActivity())
			.load(cancelledChequeImageUrl)
			.apply(RequestOptions.placeholderOf(R.drawable.plus_grey))
			.apply(RequestOptions.errorOf(R.drawable.plus_grey))
			.apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
			.into(docImageIV)
	}

	private fun updateUI() {
		if (bankDetail != null) {
			accountET.setText(bankDetail?.accountNumber)
			beneficiaryET.setText(bankDetail?.beneficiary)
			bankNameET.setText(bankDetail?.bankName)
			ifscCodeET.setText(bankDetail?.ifsc)
			// A URL from an earlier upload is kept. Otherwise the saved cheque URL, which may be
			// null, is used.
			if (!Methods.valid(cancelledChequeImageUrl)) {
				cancelledChequeImageUrl = bankDetail?.cancelledCheque
			}
			saveBankDetailsCB.visibility = if (showCheckbox) View.VISIBLE else View.GONE
		}
	}

	private fun uploadImage(base64Image: String?) {
		// A null string means the bitmap conversion produced nothing, so no request is made.
		if (base64Image == null) {
			Toast.makeText(activity, "Unable to Upload Image", Toast.LENGTH_SHORT).show()

			return
		}
		val apiInterface = ApiClient.getApiInterface()

		val call = apiInterface?.uploadImage(base64Image, false)
		val tag = call?.request()?.tag()
		if (tag is RequestTag) {
			// With this source tag, onFailure offers no retry for failed uploads.
			tag.source = "UploadImage"
		}
		mListener?.onApiCallStart("Image Uploading, Please wait...", null)
		call?.enqueue(object : Callback<ImageUploadResponse> {
			override fun onFailure(call: Call<ImageUploadResponse>, t: Throwable) {
				this@RRBankDetailsFragment.onFailure(call, t)
			}

			override fun onResponse(call: Call<ImageUploadResponse>, response: Response<ImageUploadResponse>) {
				this@RRBankDetailsFragment.onResponse(response)
			}
		})
	}

	fun checkAndSave() {
		val baseActivity = baseActivity
		// Submission goes ahead only when the base activity reports a connection. The retry
		// callback runs the whole check again, and a null base activity sends nothing.
		if (baseActivity?.checkConnectionAndLoad(-2, object : RetryCallback() {
				override fun onRetry() {
					checkAndSave()
				}
			}) == true) {
			saveBankDetails()
		}
	}

	/**
	 * Extends the base API listener, whose onApiCallStart and onApiCallEnd wrap each request made
	 * here.
	 */
	interface InteractionListener : BaseFragment.BaseApiInteractionListener {
		fun onSubmitBankDetails()
		fun onSuccessReturnInitiated(message: String?)
	}

	companion object {
		private val TAG = RRBankDetailsFragment::class.java.simpleName
		private const val ARG_PARAM1 = "param1"
		private const val ARG_PARAM2 = "param2"

		/**
		 * A null bundle becomes an empty one, so onCreate's requireArguments succeeds and the
		 * consignment id starts at 0.
		 */
		fun newInstance(bundle: Bundle?, pageSource: String?, title: String?): RRBankDetailsFragment {
			val fragment = RRBankDetailsFragment()
			fragment.title = title
			fragment.pageSource = pageSource
			fragment.arguments = bundle ?: Bundle()
			return fragment
		}
	}
}
