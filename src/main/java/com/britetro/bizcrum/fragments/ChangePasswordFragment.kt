/*
 * Lets the signed-in user change their password: two input fields are checked, trimmed and sent to
 * the server, and the reply is shown in an alert dialog. The Save button runs submitForm, which
 * validates the old field first and then the new one, trims both values and passes them to
 * changePassword. changePassword shows a wait dialog and holds it in progressDialog until a
 * Retrofit callback or onDestroy dismisses it. Both callbacks check isFragmentActive before
 * touching any UI. showMessageDialog clears both fields after every server reply and leaves the
 * screen only after a success.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.GeneralResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentChangePasswordBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordFragment : BaseHomeFragment(), ManualResumable {

    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * Set on each send in changePassword and dismissed by whichever comes first: a callback or
     * onDestroy.
     */
    private var progressDialog: ProgressDialog? = null

    private fun changePassword(newPass: String, currPass: String) {
        // If this check returns false, no wait dialog is shown and no request is made.
        if (Methods.isInternetConnected(requireActivity(), true)) {
            progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.change_password_activity_wait), false, null)
            // The new password comes before the current one here, the same order as this method's
            // parameters. The email comes from the current user and may be null.
            val call = ApiClient.apiInterface?.changePwd(BUser.currentUser?.emailId, newPass, currPass)

            call?.enqueue(object : Callback<GeneralResponse> {
                override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                    // Returns early when the fragment is no longer active, because getString and
                    // requireActivity need an attached fragment. requireActivity throws
                    // IllegalStateException when the fragment is detached.
                    if (!isFragmentActive) return

                    if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
                    val baseApiResponse = response.body()
                    // Only status 1 counts as success. Retrofit gives a null body for non-2xx HTTP
                    // responses, so those fall through to the generic message.
                    if (baseApiResponse != null && baseApiResponse.status == 1) {
                        showMessageDialog(getString(R.string.change_password_activity_password_success), true)
                    } else {
                        // The server's message1 text is shown as it arrives, with no local
                        // wording.
                        if (baseApiResponse != null) showMessageDialog(baseApiResponse.message1, false)
                        else showMessageDialog(getString(R.string.change_password_activity_went_wrong), false)
                    }
                }

                // On a network failure the wait dialog is dismissed and a generic error is shown.
                // The typed passwords stay in the fields.
                override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                    if (!isFragmentActive) return
                    if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
                    Toast.makeText(requireActivity(), getString(R.string.change_password_activity_went_wrong), Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * The soft input mode is changed only when the view actually takes focus, so the keyboard is
     * forced open just in that case.
     */
    private fun requestFocus(view: View?) {
        if (view?.requestFocus() == true) {
            requireActivity().window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Both fields are cleared and focus returns to the old-password field whatever the outcome.
     * chkMsg marks success: only then does OK also pop this fragment off the back stack.
     */
    private fun showMessageDialog(msg: String?, chkMsg: Boolean) {
        binding.typeNewPasswordET.setText("")
        binding.enterOldPasswordET.setText("")
        binding.enterOldPasswordET.requestFocus()
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.change_password_activity_change_passowrd))

        builder.setMessage(msg)
        builder.setPositiveButton(R.string.change_password_activity_ok) { dialog, _ ->
            dialog.cancel()
            if (chkMsg) fragmentManager?.popBackStackImmediate()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun submitForm() {
        // Validation stops at the first failing field, so only one toast appears and the new
        // password is not checked while the old one is blank.
        if (!validateOldPassword()) return
        if (!validateNewPassword()) return

        var oldPassword = binding.enterOldPasswordET.text.toString()
        var newPassword = binding.typeNewPasswordET.text.toString()

        // strip leading and trailing whitespace / control characters
        var startPos = 0
        // Characters with code 32 or below count as whitespace. For "  ab " (length 5), startPos
        // moves from 0 to 2 at 'a' and end trimming begins. endPos drops from 4 to 3, stops at
        // 'b', and subSequence(2, 4) gives "ab". If the text is all blanks, startPos passes
        // tempPos and the result is "". An empty field gives endPos -1 and also yields "".
        var endPos = oldPassword.length - 1
        var tempPos = endPos
        var trimmingStart = true
        while (startPos <= tempPos) {
            val c = oldPassword[if (trimmingStart) startPos else endPos]
            if (c <= ' ') {
                if (trimmingStart)
                    ++startPos
                else
                    --endPos
            } else {
                if (trimmingStart)
                    trimmingStart = false
                else
                    break
            }
        }
        oldPassword = oldPassword.subSequence(startPos, endPos + 1).toString()


        // Every position variable must be reset here because the same ones are reused from the
        // old-password pass.
        startPos = 0
        endPos = newPassword.length - 1
        tempPos = endPos
        trimmingStart = true
        while (startPos <= tempPos) {
            val c = newPassword[if (trimmingStart) startPos else endPos]
            if (c <= ' ') {
                if (trimmingStart)
                    ++startPos
                else
                    --endPos
            } else {
                if (trimmingStart)
                    trimmingStart = false
                else
                    break
            }
        }
        newPassword = newPassword.subSequence(startPos, endPos + 1).toString()

        // Both values reach the server in trimmed form, matching what the validators checked.
        changePassword(newPassword, oldPassword)
    }

    /**
     * The new password is trimmed and tested twice: first for emptiness, then for a minimum length
     * of 6. Inner spaces are kept and counted.
     */
    private fun validateNewPassword(): Boolean {
        var password = binding.typeNewPasswordET.text.toString()

        var startPos = 0
        var endPos = password.length - 1
        var tempPos = endPos
        var trimmingStart = true
        while (startPos <= tempPos) {
            val c = password[if (trimmingStart) startPos else endPos]
            if (c <= ' ') {
                if (trimmingStart)
                    ++startPos
                else
                    --endPos
            } else {
                if (trimmingStart)
                    trimmingStart = false
                else
                    break
            }
        }
        password = password.subSequence(startPos, endPos + 1).toString()
        if (password.isEmpty()) {
            Toast.makeText(requireActivity(), getString(R.string.change_password_activity_new_password), Toast.LENGTH_LONG).show()
            requestFocus(binding.typeNewPasswordET)
            return false
        }

        // The field is read again and trimmed the same way. Nothing changes it in between, so the
        // result equals the value at 156.
        password = binding.typeNewPasswordET.text.toString()
        var startPos1 = 0
        var endPos1 = password.length - 1
        var tempPos1 = endPos1
        var trimmingStart1 = true
        while (startPos1 <= tempPos1) {
            val c = password[if (trimmingStart1) startPos1 else endPos1]
            if (c <= ' ') {
                if (trimmingStart1)
                    ++startPos1
                else
                    --endPos1
            } else {
                if (trimmingStart1)
                    trimmingStart1 = false
                else
                    break
            }
        }

        password = password.subSequence(startPos1, endPos1 + 1).toString()
        // The trimmed length is counted in UTF-16 chars. For example, "  abc12  " trims to "abc12"
        // (5 chars) and is rejected, while "abc 12" (6 chars) passes.
        if (password.length < 6) {
            Toast.makeText(requireActivity(), getString(R.string.change_password_activity_min_char), Toast.LENGTH_LONG).show()
            requestFocus(binding.typeNewPasswordET)
            return false
        }
        return true
    }

    /**
     * The old password is only checked for being non-blank after trimming. It has no length rule.
     */
    private fun validateOldPassword(): Boolean {
        var password = binding.enterOldPasswordET.text.toString()

        var startPos = 0
        var endPos = password.length - 1
        var tempPos = endPos
        var trimmingStart = true
        while (startPos <= tempPos) {
            val c = password[if (trimmingStart) startPos else endPos]
            if (c <= ' ') {
                if (trimmingStart)
                    ++startPos
                else
                    --endPos
            } else {
                if (trimmingStart)
                    trimmingStart = false
                else
                    break
            }
        }
        password = password.subSequence(startPos, endPos + 1).toString()
        if (password.isEmpty()) {
            Toast.makeText(requireActivity(), getString(R.string.change_password_activity_old_password), Toast.LENGTH_LONG).show()
            requestFocus(binding.enterOldPasswordET)
            return false
        }
        return true

    }

    /**
     * The toolbar title is applied before the layout is inflated. binding is assigned here, and
     * every other method that uses it relies on this having run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(getString(R.string.change_password_activity_title))
        applyToolbarOptions(builder)

        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)

        binding.changePasswordTitle.text = getString(R.string.change_your_password_here)
        binding.oldPassTil.hint = getString(R.string.enter_old_password)
        binding.newPassTil.hint = getString(R.string.type_new_password)
        binding.changePasswordSaveBT.text = getString(R.string.app_save)
        binding.changePasswordSaveBT.setOnClickListener {
            submitForm()
        }
        // Each touch listener returns the result of Methods.togglePasswordVisibility, which
        // decides whether the touch event is consumed.
        binding.enterOldPasswordET.setOnTouchListener { v, event ->
            Methods.togglePasswordVisibility(requireActivity(), event, binding.enterOldPasswordET)
        }
        binding.typeNewPasswordET.setOnTouchListener { v, event ->
            Methods.togglePasswordVisibility(requireActivity(), event, binding.typeNewPasswordET)
        }
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses and drops the dialog so it does not outlive the fragment.
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        // The reference is dropped as well as the dialog dismissed.
        progressDialog = null
    }

    override fun updateToolbar() {
        // The toolbar is reapplied only while the fragment is added and its view exists, using the
        // same title as onCreateView.
        if (isAdded && view != null) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
            builder.setTitle(getString(R.string.change_password_activity_title))
            applyToolbarOptions(builder)
        }
    }

    companion object {
        /**
         * The ExtraParams object is stored as a Parcelable in the arguments Bundle, which the
         * framework keeps when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams): ChangePasswordFragment {
            val f = ChangePasswordFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            f.arguments = args
            return f
        }
    }
}
