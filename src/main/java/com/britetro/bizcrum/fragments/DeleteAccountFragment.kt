/*
 * Lets the signed-in user delete their account after giving a reason and confirming it with a
 * one-time code. The reason field gates the delete button. Pressing the button asks the server for
 * a code and opens a dialog with four single-character fields. requestOTP stores the returned
 * token in the shared `token` field, and deleteAccount later sends that token with the typed code,
 * the reason and the company phone. Success logs the user out through the host activity, which
 * must be a DynamicHomeActivity for the call and WhatsApp links to work; a failure restores or
 * closes the dialog state so the user can try again.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.DeleteAccountRequest
import com.britetro.bizcrum.api.models.GenOtpResponse
import com.britetro.bizcrum.api.models.GeneralResponse
import com.britetro.bizcrum.api.models.OtpGenReq
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.DialogOtpConfirmationBinding
import com.britetro.bizcrum.databinding.FragmentDeleteAccountBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toastIt
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountFragment : BaseHomeFragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set only by a successful code request and overwritten by each later one, so the newest token
     * is the one deleteAccount sends.
     */
    var token: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment has no context yet, the safe call leaves the title null.
        title = context?.getString(R.string.delete_account)



        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentDeleteAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_delete_account,
            container, false
        )
        // The dark-store flag from Methods picks which customer-care number is dialled: the _ds
        // number when it is true.
        binding.callUsTv.setOnClickListener {
            (requireActivity() as DynamicHomeActivity).callOnPhone(getString(if (Methods.getIsDarkStorePincode(requireContext())) R.string.customer_care_contact_number_ds else R.string.customer_care_contact_number))
        }
        // Starts disabled; only the reason watcher below enables it.
        binding.deleteAccountBtn.disableButton(true)
        binding.whatsAppUsTv.setOnClickListener {
            (requireActivity() as DynamicHomeActivity).openWhatsApp()
        }
        binding.cancelBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.deleteAccountEt.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
                // The button needs more than five characters: "hello" (5) keeps it disabled and
                // "hello!" (6) enables it. The empty check only matters for a null sequence, since
                // length > 5 already excludes empty text.
                if (!s.isNullOrEmpty() && s.length > 5) {
                    binding.deleteAccountBtn.enableButton(true)
                } else {
                    binding.deleteAccountBtn.disableButton(true)
                }


            }

        })
        binding.deleteAccountBtn.setOnClickListener {

            // Repeats the watcher's more-than-five-characters rule, so a short reason never opens
            // the dialog even if the button was left enabled.
            val reason = binding.deleteAccountEt.text ?: return@setOnClickListener
            if (reason.isEmpty()) return@setOnClickListener
            if (reason.length > 0 && reason.length > 5){
                val deleteReason = binding.deleteAccountEt.text.toString()
                showOTPDialog(deleteReason)
            }

        }


        return binding.root
    }


    /**
     * Sends the deletion request with the four-character code and the stored token, driving the
     * dialog through progress, success and failure states through otpBinding. The dialog is only
     * dismissed on success.
     */
    private fun deleteAccount(
        deleteOtp: String,
        reason: String,
        otpBinding: DialogOtpConfirmationBinding,
        dialog: Dialog?
    ) {

        // The code response may not have arrived or may have failed. In that case a new code is
        // requested and nothing is sent; the dialog keeps its typed digits so the user can press
        // confirm again once the token is set.
        if (token.isNullOrEmpty()) {
            requestOTP()
            return
        }

        // Hides the close icon, the OTP fields and the confirm button while the request runs, so
        // the code cannot be edited or resent mid-call.
        otpBinding.closeIv.hideIt()
        otpBinding.deleteAccountTitleTv.text = "Deleting Account . . ."
        otpBinding.deleteAccountSubtitleTv.text = ""
        otpBinding.deleteAccountFinalBtn.hideIt()
        otpBinding.otpLayout.hideIt()
        otpBinding.progressBar.showIt()
        // token is non-empty after the check above; the fallback only satisfies the nullable type.
        val foundOtpToken = token ?: ""
        val foundOtp = deleteOtp
        // Falls back to an empty string when there is no current user.
        val companyNumber = BUser.getCurrentUser()?.companyPhone ?: ""


        // Arguments are positional, so their order must follow the DeleteAccountRequest
        // constructor.
        val request =
            DeleteAccountRequest(
                foundOtp,
                foundOtpToken,
                true,
                "mobile",
                "delete_account",
                reason,
                companyNumber
            )
        val call = ApiClient.getApiInterface()?.deleteUserAccount(request)
        call?.enqueue(object : Callback<GeneralResponse> {
            override fun onResponse(
                call: Call<GeneralResponse>,
                response: Response<GeneralResponse>
            ) {
                otpBinding.progressBar.hideIt()
                // Only a parsed body with status 1 counts as success. An HTTP error gives a null
                // body and takes the else branch.
                if (response.body() != null && response.body()?.status == 1) {
                    (activity as? DynamicHomeActivity)?.logout()
                    dialog?.dismiss()
                } else {

                    // Restores the entry state with the user's digits still in the fields,
                    // allowing a retry. The server message is shown in red as the subtitle.
                    dialog?.setCancelable(true)
                    otpBinding.closeIv.showIt()
                    otpBinding.deleteAccountTitleTv.text = "Enter OTP for Account deletion"
                    otpBinding.deleteAccountFinalBtn.enableButton(true)
                    otpBinding.otpLayout.showIt()
                    otpBinding.deleteAccountFinalBtn.showIt()


                    otpBinding.deleteAccountSubtitleTv.text = response.body()?.message
                    otpBinding.deleteAccountSubtitleTv.setTextColor(Color.RED)
                }
            }

            // On a transport failure the OTP fields and confirm button stay hidden and only the
            // close icon returns. The user must close the dialog and press delete again, which
            // requests a fresh code.
            override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                dialog?.setCancelable(true)
                otpBinding.progressBar.hideIt()

                otpBinding.deleteAccountTitleTv.text =
                    "Something went wrong! Please try again..."
                otpBinding.deleteAccountFinalBtn.hideIt()
                otpBinding.closeIv.showIt()
                otpBinding.otpLayout.hideIt()


                otpBinding.deleteAccountSubtitleTv.text = t.message
                otpBinding.deleteAccountSubtitleTv.setTextColor(Color.RED)
            }
        })

    }

    /**
     * True only when each of the four fields holds exactly one character. It also enables or
     * disables the confirm button, so each field's watcher calls it to keep the button in step.
     */
    private fun isOtpFilled(binding: DialogOtpConfirmationBinding): Boolean {
        if (binding.otpField1.text.length == 1
            && binding.otpField2.text.length == 1
            && binding.otpField3.text.length == 1
            && binding.otpField4.text.length == 1
        ) {
            binding.deleteAccountFinalBtn.enableButton(true)
            return true
        } else {
            binding.deleteAccountFinalBtn.disableButton(true)
            return false
        }
    }

    /**
     * Called when the dialog opens, from deleteAccount when no token is held, and from the
     * snackbar retry. Both callbacks return early when isFragmentActive is false, so no toast or
     * snackbar is shown then.
     */
    fun requestOTP() {
        val call = ApiClient.getApiInterface()
            ?.generateDeleteAccountOTP(
                OtpGenReq(
                    "mobile",
                    BUser.getCurrentUser()?.companyPhone,
                    "delete_account",
                    null,
                    true
                )
            )
        call?.enqueue(object : Callback<GenOtpResponse> {
            override fun onResponse(call: Call<GenOtpResponse>, response: Response<GenOtpResponse>) {
                if(!isFragmentActive) return
                val otpResponse = response.body()

                if (otpResponse != null && otpResponse.status == 1) {
                    token = otpResponse.otpToken
                } else if (otpResponse != null) {
                    otpResponse.message?.toastIt(context)
                } else {
                    // A missing body with no message falls back to the generic verification error
                    // string.
                    val txt: String = "" + getString(
                        R.string.fragment_otp_verification_error
                    )
                    txt.toastIt(context)
                }
            }

            override fun onFailure(call: Call<GenOtpResponse>, t: Throwable) {
                if(!isFragmentActive) return
                // Timeouts and socket errors map to the slow-server text, while unknown host and
                // refused connections map to the check-connection text. Anything else gets the
                // generic error. Retry simply repeats requestOTP.
                val error = if (t is SocketTimeoutException || t is SocketException)
                    getString(R.string.internet_is_slow_or_server_not_responding)
                else if (t is UnknownHostException || t is ConnectException)
                    getString(R.string.please_check_your_internet_connection)
                else getString(R.string.app_some_error)
                showSnackbar2(error, 0, object : RetryCallback() {
                    override fun onRetry() {
                        requestOTP()
                    }
                })
            }
        })
    }

    /**
     * Requests a code first, then builds a new dialog on every call. It cannot be cancelled by
     * back press or outside touch, so the close icon is the only way out until a request fails.
     */
    private fun showOTPDialog(reason: String) {
        if (context == null) return
        requestOTP()

        val dialog = Dialog(requireContext())
        // b is the dialog's own binding, separate from the fragment's binding field; every handler
        // below works on b.
        val b = DialogOtpConfirmationBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(b.root)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        b.deleteAccountFinalBtn.disableButton(true)
        b.otpLayout.showIt()
        b.progressBar.hideIt()
        b.closeIv.setOnClickListener { dialog.dismiss() }
        b.deleteAccountTitleTv.text = "Confirm OTP for Account deletion"
        b.deleteAccountSubtitleTv.text =
            "We've sent OTP to number: +91-" + BUser.getCurrentUser()?.companyPhone
        // Each of the four fields follows the same pattern. afterTextChanged sets isActivated
        // while the field is non-empty. onTextChanged re-checks the confirm button, moves focus
        // forward when a character is typed and back when the field is cleared. The first field
        // has no earlier field to return to.
        b.otpField1.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {

                if (!(b.otpField1.text.toString().equals(""))) {


                    b.otpField1.isActivated = true
                } else {
                    b.otpField1.isActivated = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isOtpFilled(b)
                if (!(b.otpField1.text.toString().equals(""))) {
                    b.otpField2.requestFocus()
                }
            }

        })
        b.otpField2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                if (!(b.otpField2.text.toString().equals(""))) {


                    b.otpField2.isActivated = true
                } else {
                    b.otpField2.isActivated = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isOtpFilled(b)
                if (!b.otpField2.text.toString().equals("")) {
                    b.otpField3.requestFocus()
                } else {
                    b.otpField1.requestFocus()
                }
            }

        })
        b.otpField3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {


                if (!(b.otpField3.text.toString().equals(""))) {

                    b.otpField3.isActivated = true
                } else {
                    b.otpField3.isActivated = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                isOtpFilled(b)
                if (!b.otpField3.text.toString().equals("")) {
                    b.otpField4.requestFocus()
                } else {
                    b.otpField2.requestFocus()
                }
            }

        })

        b.otpField4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {


                if (!(b.otpField4.text.toString().equals(""))) {

                    b.otpField4.isActivated = true
                } else {
                    b.otpField4.isActivated = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The keyboard is hidden once all four fields are filled; activity!! throws if the
                // fragment is detached at that moment.
                if (isOtpFilled(b)) {
                    Methods.hideSoftKeyboard(activity!!)
                }
                // The last field keeps focus when filled, since no field follows it.
                if (!b.otpField4.text.toString().equals("")) {
                    b.otpField4.requestFocus()
                } else {

                    b.otpField3.requestFocus()
                }
            }
        })
        b.deleteAccountFinalBtn.setOnClickListener {
            // Joins the fields in order, so 1, 2, 3, 4 gives "1234". Only a code of exactly four
            // characters is sent.
            val foundOtp = ""+b.otpField1.text+b.otpField2.text+b.otpField3.text+b.otpField4.text

            if (foundOtp.length==4){
                deleteAccount(foundOtp,reason,b,dialog)
            }
        }
        // Widens the dialog to full screen width after the content view is set and before it is
        // shown.
        dialog.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(extraParams: ExtraParams): DeleteAccountFragment {
            val fragment = DeleteAccountFragment()
            val args = Bundle().apply {
                putString("param1", fragment.param1)
                putString("param2", fragment.param2)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
