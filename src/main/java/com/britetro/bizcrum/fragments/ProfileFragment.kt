/*
 * Shows and edits the signed-in user's shop profile: shop name, owner name, mobile number, email
 * and a profile picture. initUi copies the cached BUser into the form. The parent
 * NewAccountFragment's save button calls onSaveButtonClicked, which validates the form locally,
 * runs the server email check and then sends an update request. The mobile number sits in a locked
 * field: editMobTV unlocks it after a confirm dialog, checks the new number with the server and,
 * on status 2, hands it to AuthHostActivity. A picked picture is converted to Base64, uploaded,
 * and its returned URL is saved as the company logo, while each successful update ends in sync,
 * which refetches the user and redraws the form.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CheckEmailResponse
import com.britetro.bizcrum.api.models.CheckMobileResponse
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.models.UpdateProfileRequest
import com.britetro.bizcrum.api.models.UpdateProfileWithEmailResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.databinding.FragmentProfileBinding
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.tools.CustomInputFilters
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ImagePickerJv
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, Base64 converter callback and save-button listener, so every
 * entry point lands in a method of this class.
 */
class ProfileFragment : BaseHomeFragment(), View.OnClickListener, BitmapToBase64ConverterNew.Callback,
    NewAccountFragment.SaveButtonClickedListener {


    /**
     * Assigned in onCreateView; every other method reads views through it, so none of them may run
     * before onCreateView.
     */
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        // A fixed title to start with; initUi replaces it with the capitalized company name when
        // Methods.valid accepts one.
        title = getString(R.string.edit_profile_activity_title)

        // The four field labels are set here rather than in initUi, so a later redraw after sync
        // leaves them untouched.
        binding.comTil.text = getString(R.string.shop_name)
        binding.repTil.text = getString(R.string.owner_name)
        binding.mobileNumberTIL.text = getString(R.string.mobile_number)
        binding.emailTil.text = getString(R.string.email_id_optional)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()

        // Registers this fragment as the parent's save listener. Any parent that is not a
        // NewAccountFragment makes this cast throw ClassCastException, and with no parent fragment
        // nothing is registered.
        if (parentFragment != null) {
            (parentFragment as NewAccountFragment).setListener(this)
        }
    }

    /**
     * Fills the form from the cached current user. It runs on first view and again after each
     * sync, so it overwrites unsaved typing with the stored values. With no current user it
     * returns after wiring the click listener, and the fields stay as the layout defines them.
     */
    private fun initUi() {
        binding.editMobTV.setOnClickListener(this)

        val user = BUser.getCurrentUser()

        if (user == null) {
            return
        }
        var companyName = user.companyName
        // For example, a stored name accepted by Methods.valid is capitalized and then used for
        // both the title and the field; otherwise the field is blanked.
        if (Methods.valid(companyName)) {
            companyName = Methods.capitalizeString(companyName ?: "")
            title = companyName
            binding.companyNameET.setText(companyName)

        } else {
            binding.companyNameET.setText("")
        }

        var representativeName = user.representativeName
        if (Methods.valid(representativeName)) {
            representativeName = Methods.capitalizeString(representativeName ?: "")
            binding.representativeNameET.setText(representativeName)
        } else {
            binding.representativeNameET.setText("")
        }

        // The field shows companyPhone, which is the same stored value that onSaveButtonClicked
        // later sends instead of the field's text.
        val mobileNumber = user.companyPhone

        if (Methods.valid(mobileNumber)) {
            binding.mobileNumberET.setText(mobileNumber)
        } else {
            binding.mobileNumberET.setText("")
        }

        // Each redraw returns the number to its locked state: the label reads app_edit and the
        // field is disabled and greyed. This matches what a successful profile update leaves.
        binding.editMobTV.text = getString(R.string.app_edit)
        binding. mobileNumberET.isEnabled = false
        binding.mobileNumberET.setTextColor(resources.getColor(R.color.appMediumGrey))

        val emailId = user.emailId

        // Uses isValidEmail rather than Methods.valid, so a stored value that fails the format
        // check is shown as empty.
        if (Methods.isValidEmail(emailId)) {
            binding.emailET.setText(emailId)
        } else {
            binding.emailET.setText("")
        }

        // Passes CustomInputFilters a limit of 30 and a set of letters, digits, '&', '.' and
        // space. The owner-name set below leaves out '&'. validateProfile checks the 30-character
        // limit again on save.
        binding.companyNameET.filters = arrayOf<InputFilter>(CustomInputFilters.LengthWithAllowedCharsFilter(30, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789&. "))
        binding.representativeNameET.filters = arrayOf<InputFilter>(CustomInputFilters.LengthWithAllowedCharsFilter(30, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789. "))
    }


    override fun onClick(v: View) {
        when (v.id) {
            // When Methods reports the permissions missing, they are requested with code 101.
            // onRequestPermissionsResult opens the picker once that code comes back fully granted.
            R.id.userProfileImageLayout -> {


                if (Methods.CheckingPermissionIsEnabledOrNot(context)) {
                    onPickImage()
                } else {
                    Methods.RequestMultiplePermission(this, 101)
                }

            }

            R.id.editMobTV ->run{

                // The button label doubles as state. When it reads app_edit (compared ignoring
                // case), the click asks to unlock the field; any other label, such as the app_save
                // set by the dialog, means the user is submitting a number.
                if (binding.editMobTV.text.toString().equals(getString(R.string.app_edit), true)) {
                    openConfirmDialog()
                } else    {

                    Methods.hideSoftKeyboard(
                        requireActivity()
                    )

                    val mobileNo=binding.mobileNumberET.text.toString()

                    // Only exactly 10 characters pass. For example, "98765" (5) shows the
                    // invalid-number toast and keeps the field editable, because return@run leaves
                    // only the run block.
                    if (mobileNo.length != 10) {
                        Toast.makeText(
                            activity,
                            getString(R.string.edit_profile_activity_invalid_mobileno), Toast.LENGTH_SHORT
                        ).show()
                        return@run
                    }

                    val user = BUser.getCurrentUser()

                    // A number that differs from the stored companyPhone goes to the server check;
                    // with no cached user, null differs from any typed number. An unchanged number
                    // just relocks the field without a request.
                    if (user?.companyPhone != mobileNo) {
                        validateMobileWithServer()
                    } else {
                        binding.mobileNumberET.isEnabled = false
                        binding.mobileNumberET.isClickable = false
                        binding.mobileNumberET.setTextColor(resources.getColor(R.color.appMediumGrey))
                        binding.editMobTV.text = getString(R.string.edit)
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the fragment is detached from its activity. Otherwise it launches the
     * picker with request code 234, which onActivityResult matches.
     */
    private fun onPickImage() {
        val activity = activity ?: return

        val intent = ImagePickerJv.getPickImageIntent(activity)
        startActivityForResult(intent, 234)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty grantResults, as when the request is interrupted, or any denial leaves the picker
        // closed.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) onPickImage()
    }


    /**
     * Builds a two-button confirm dialog from custom_dialog_layout, with button1 as No and button2
     * as Yes. Only Yes unlocks the field; No, or cancelling by tapping outside, leaves it locked.
     */
    private fun openConfirmDialog() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)

        val message = dialog.findViewById<TextView>(R.id.message)
        val cancel = dialog.findViewById<Button>(R.id.button1)
        val ok = dialog.findViewById<Button>(R.id.button2)

        message.text = getString(R.string.edit_profile_activity_mobile_no_change_txt)
        ok.text = getString(R.string.app_yes)
        ok.setOnClickListener {
            dialog.dismiss()
            binding.mobileNumberET.isEnabled = true
            binding.mobileNumberET.isClickable = true
            binding.mobileNumberET.setTextColor(resources.getColor(R.color.appDarkGrey))
            // Switching the label to app_save is what makes the next editMobTV click take the
            // submit branch of onClick.
            binding.editMobTV.text = getString(R.string.app_save)
            binding.mobileNumberET.requestFocus()

            // Puts the cursor after the last digit so typing appends; a 10-digit number gets
            // selection (10, 10).
            val length = binding.mobileNumberET.text.length
            binding.mobileNumberET.setSelection(length, length)

            // Keeps the soft keyboard open for the newly focused field.
            requireActivity().window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        cancel.text = getString(R.string.app_no)
        cancel.setOnClickListener {
            dialog.dismiss()
            Methods.hideSoftKeyboard(requireActivity())
        }

        dialog.show()
    }

    /**
     * Save from the parent passes false, so the stored companyPhone goes into the request rather
     * than the mobile field's text. A changed number is only applied through the editMobTV path
     * and AuthHostActivity.
     */
    override fun onSaveButtonClicked() {
        validateProfile(false)
    }
    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. The order is:
     * shop name start, shop name characters, shop name length, the owner-name rules (only when
     * that name is non-empty), the phone (only when checkPhone is true), and finally the email.
     * Input that passes goes to validateEmailWithServer.
     */
    fun validateProfile(checkPhone: Boolean) {

        Methods.hideSoftKeyboard(requireActivity())

        // The predicate it <= ' ' strips spaces and control characters from both ends, so "  Shop
        // " is checked and sent as "Shop".
        var companyName = binding.companyNameET.text.toString().trim { it <= ' ' }
        var representativeName = binding.representativeNameET.text.toString().trim { it <= ' ' }
        var validMobile: String? = null

        if(checkPhone) {
            validMobile = binding.mobileNumberET.text.toString().trim { it <= ' ' }
        }else{
            validMobile = BUser.getCurrentUser()?.companyPhone ?: ""
        }

        var email = binding.emailET.text.toString().trim { it <= ' ' }

        if (!Methods.isStartAlphanumericCharacter(companyName)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.edit_profile_activity_shop_name_error), Toast.LENGTH_LONG
            ).show()
            return
        }
        else  if (!Methods.isValidCompanyName(companyName)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.edit_profile_activity_shop_name_special_char), Toast.LENGTH_LONG
            ).show()
            return
        } else if (companyName.length > 30) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.edit_profile_activity_shop_length), Toast.LENGTH_LONG
            ).show()
            return
        } else if (!TextUtils.isEmpty(representativeName)&&!Methods.isStartAlphabetCharacter(representativeName)) {
            Toast.makeText(
                    requireActivity(),
                    getString(R.string.edit_profile_activity_owner_name_special_char), Toast.LENGTH_LONG
            ).show()
            return
        }else if (!TextUtils.isEmpty(representativeName)&&!Methods.isValidPersonName(representativeName)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.edit_profile_activity_owner_name_error), Toast.LENGTH_LONG
            ).show()
            return
        }else if (!TextUtils.isEmpty(representativeName)&&representativeName.length > 30) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.edit_profile_activity_owner_name_length), Toast.LENGTH_LONG
            ).show()
            return
        } else if (checkPhone&&!Methods.valid(validMobile)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.edit_profile_activity_invalid_company), Toast.LENGTH_SHORT
            ).show()
            return
        }else {
            // The email is rejected only when Methods.valid accepts it but isValidEmail does not.
            // Otherwise, including when Methods.valid rejects it, the flow moves on.
            if (Methods.valid(email)&&!Methods.isValidEmail(email)) {
                Toast.makeText(
                        requireActivity(),
                        getString(R.string.edit_profile_activity_invalid_email), Toast.LENGTH_LONG
                ).show()
            }else {
                validateEmailWithServer(companyName, representativeName, email, validMobile)
            }
        }

    }
    /**
     * Without a connection, nothing is sent. Otherwise it calls checkUserExistence with the email
     * and 0, and any response hands all four values on to updateProfileWithEmail; this method does
     * not read the response body. A failure shows the throwable's text in a toast and ends the
     * flow.
     */
    private fun validateEmailWithServer(companyName: String, representativeName: String, emailId: String, mobile: String?) {
        if (!Methods.isInternetConnected(requireActivity(), true)) {
            return
        }


        var call: Call<CheckEmailResponse>? = null
        showWaiting(null)

        val api = ApiClient.getApiInterface()

        if (api != null) {
            call = api.checkUserExistence(emailId, 0)
        }

        if (call != null) {
            call!!.enqueue(object : Callback<CheckEmailResponse> {
                override fun onFailure(call: Call<CheckEmailResponse>, t: Throwable) {
                    // Retrofit callbacks can arrive after the fragment has left the screen.
                    // Returning early avoids touching views or requireActivity, which throws
                    // IllegalStateException when the fragment is detached.
                    if (!isFragmentActive) {
                        return
                    }
                    hideWaiting()
                    Toast.makeText(activity, t.toString(), Toast.LENGTH_SHORT).show()
                    Log.e(TAG, t.toString(), t)
                }

                override fun onResponse(call: Call<CheckEmailResponse>, response: Response<CheckEmailResponse>) {

                    if (!isFragmentActive) {
                        return
                    }

                    hideWaiting()
                    updateProfileWithEmail(companyName, representativeName, emailId, mobile)

                }
            })
        }

    }
    /**
     * Sends the names, email and mobile in one UpdateProfileRequest. Status 1 relocks the mobile
     * field, shows message1 and calls sync; any other status shows message1 and changes nothing,
     * and a null body shows the generic couldn't-update toast. Exceptions thrown while handling
     * the response are logged, not rethrown.
     */
    private fun updateProfileWithEmail(compName: String, representativeName: String, emailId: String, mobile: String?) {
        if (!Methods.isInternetConnected(requireActivity(), true)) {
            return
        }

        var call: Call<UpdateProfileWithEmailResponse>? = null
        showWaiting(null)

        val updateProfileRequest = UpdateProfileRequest()
        updateProfileRequest.companyName = compName
        updateProfileRequest.concernPerson = representativeName
        updateProfileRequest.emailId = emailId
        updateProfileRequest.mobileNo = mobile

        val api = ApiClient.getApiInterface()

        if (api != null) {
            call = api.updateProfileWithEmail(updateProfileRequest)
        }

        if (call != null) {
            call!!.enqueue(object : Callback<UpdateProfileWithEmailResponse> {
                override fun onFailure(call: Call<UpdateProfileWithEmailResponse>, t: Throwable) {
                    // Logging comes before the active check, so failures are recorded even after
                    // the fragment is gone.
                    Log.e(TAG, t.toString(), t)

                    if (!isFragmentActive) {
                        return
                    }
                    hideWaiting()
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.edit_profile_activity_profile_couldnt_update), Toast.LENGTH_SHORT
                    )
                        .show()
                }

                override fun onResponse(
                    call: Call<UpdateProfileWithEmailResponse>,
                    response: Response<UpdateProfileWithEmailResponse>,
                ) {
                    if (!isFragmentActive) {
                        return
                    }
                    hideWaiting()

                    try {
                        val responseForEditProfile = response.body()


                            if (responseForEditProfile != null) {

                                Log.d(TAG, responseForEditProfile.message1)

                                    if (responseForEditProfile.status == 1) {
                                        binding.mobileNumberET.isEnabled = false
                                        binding.mobileNumberET.isClickable = false
                                        binding.mobileNumberET.setTextColor(resources.getColor(R.color.appMediumGrey))
                                        binding.editMobTV.text = getString(R.string.app_edit)
                                        Toast.makeText(
                                            requireActivity(),
                                            responseForEditProfile.message1,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        sync()
                                    } else {
                                        Toast.makeText(
                                            requireActivity(),
                                            responseForEditProfile.message1,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }else {
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.edit_profile_activity_profile_couldnt_update),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }




                    } catch (ex: Exception) {
                        Log.e(TAG, ex.localizedMessage, ex)
                    }

                }
            })
        }


    }
    /**
     * Asks the server about the typed number, sending the user's country code and the value 1.
     * Status 2 opens AuthHostActivity under UPDATE_PHONE_REQUESTCODE, carrying an LUser with the
     * country code and number. Any other status keeps the field editable under the save label and
     * shows message1, and a null body shows a generic error.
     */
    private fun validateMobileWithServer() {
        if (!Methods.isInternetConnected(requireActivity(), true)) {
            return
        }

        var call: Call<CheckMobileResponse>? = null
        val api = ApiClient.getApiInterface()
        val user = BUser.getCurrentUser()
        // With no current user, toString on the null country code yields the text "null", and that
        // text is what gets sent.
        val countryCode = user?.countryCode.toString()
        val mobileNumber = binding.mobileNumberET.text.toString()
        if (api != null) {
            call = api.checkUserMobileNumberExistence(countryCode, mobileNumber,1)
        }

        // Unlike the other request methods, the waiting indicator here is shown only after a call
        // exists.
        if (call == null) {
            return
        }

        showWaiting(null)
        call!!.enqueue(object : Callback<CheckMobileResponse> {
            override fun onFailure(call: Call<CheckMobileResponse>, t: Throwable) {
                Log.e(TAG, t.toString())

                if (!isFragmentActive) {
                    return
                }

                hideWaiting()

                Toast.makeText(activity, t.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<CheckMobileResponse>, response: Response<CheckMobileResponse>) {

                if (!isFragmentActive) {
                    return
                }

                hideWaiting()

                val mobileCheckResponse = response.body()

                if (mobileCheckResponse != null) {
                    if (mobileCheckResponse.status == 2) {
                        val user = BUser.getCurrentUser()
                        val intent = Intent(activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 3)
                        // M_SOURCE carries this fragment's current title, which initUi may have
                        // replaced with the company name.
                        intent.putExtra("M_SOURCE", title)

                        val luser = LUser()
                        luser.countryCode = user?.countryCode
                        luser.mobileNumber = mobileNumber

                        // The LUser is keyed by its simple class name, so the receiving screen
                        // must read it under that same key.
                        intent.putExtra(LUser::class.java.simpleName, luser)
                        startActivityForResult(
                            intent,
                            UPDATE_PHONE_REQUESTCODE
                        )
                    } else {
                        binding.mobileNumberET.isEnabled = true
                        binding.mobileNumberET.isClickable = true
                        binding.editMobTV.text = getString(R.string.app_save)
                        Toast.makeText(
                            activity, "" + mobileCheckResponse.message1,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.app_some_error), Toast.LENGTH_SHORT).show();
                }

            }
        })
    }
    /**
     * Receives the Base64 text from BitmapToBase64ConverterNew, which tryToUploadProfileImage
     * started, and uploads it with the flag false. A success whose payload holds a URL accepted by
     * Methods.valid goes to updateProfileImage; a success without a usable URL shows the
     * invalid-image toast. An unsuccessful response shows message1, and a failure only hides the
     * waiting indicator.
     */
    override fun onBitmapCompress(base64Image: String?) {
        val api = ApiClient.getApiInterface()
        var call: Call<ImageUploadResponse>? = null

        if (api != null) {
            call = api.uploadImage(base64Image, false)
        }

        showWaiting(null)

        if (call != null) {
            call!!.enqueue(object : Callback<ImageUploadResponse> {

                override fun onFailure(call: Call<ImageUploadResponse>, t: Throwable) {
                    Log.e(TAG, t.toString())
                    if (!isFragmentActive) {
                        return
                    }
                    hideWaiting()
                }

                override fun onResponse(call: Call<ImageUploadResponse>, response: Response<ImageUploadResponse>) {

                    if (!isFragmentActive) {
                        return
                    }

                    hideWaiting()

                    // A null body ends the flow with no message.
                    if (response.body() == null) {
                        return
                    }

                    val responseForImageUpload: ImageUploadResponse? = response.body()
                    if (responseForImageUpload != null) {
                        if (responseForImageUpload.isApiSuccess && responseForImageUpload.payload != null) {
                            val imageURL = if (responseForImageUpload.payload != null) responseForImageUpload.payload!!.imageURL else null
                            if (Methods.valid(imageURL)) {
                                updateProfileImage(imageURL!!)
                            } else {
                                Toast.makeText(
                                    activity,
                                    getString(R.string.edit_profile_activity_invalid_iamge), Toast.LENGTH_SHORT
                                ).show()
                            }

                        } else {
                            Toast.makeText(activity, "" + responseForImageUpload.message1, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }

    }

    /**
     * Saves the uploaded URL as companyLogo. companyName and mobileNo come from the cached user,
     * not the form, so unsaved edits in the fields are not sent. isApiSuccess leads to a toast and
     * sync; anything else, including a null body, shows the upload-error toast.
     */
    private fun updateProfileImage(imageUrl: String) {

        val user = BUser.getCurrentUser()

        var call: Call<UpdateProfileWithEmailResponse>? = null
        showWaiting(null)
        val updateProfileRequest = UpdateProfileRequest()
        updateProfileRequest.companyLogo = imageUrl
        updateProfileRequest.companyName = user?.companyName
        updateProfileRequest.mobileNo = user?.companyPhone
        val api = ApiClient.getApiInterface()
        if (api != null) {
            call = api.updateProfileWithEmail(updateProfileRequest)
        }
        if (call != null) {
            call!!.enqueue(object : Callback<UpdateProfileWithEmailResponse> {
                override fun onFailure(call: Call<UpdateProfileWithEmailResponse>, t: Throwable) {
                    Log.e(TAG, t.toString())

                    if (!isFragmentActive) {
                        return
                    }

                    hideWaiting()
                }

                override fun onResponse(
                    call: Call<UpdateProfileWithEmailResponse>,
                    response: Response<UpdateProfileWithEmailResponse>,
                ) {
                    if (!isFragmentActive) {
                        return
                    }
                    hideWaiting()


                        val responseForEditProfile = response.body()
                        if (responseForEditProfile != null && responseForEditProfile.isApiSuccess) {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.profile_image_updated),
                                Toast.LENGTH_SHORT
                            ).show()
                            sync()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.edit_profile_activity_upload_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }


                }
            })
        }
    }
    /**
     * Called from onActivityResult. A null bitmap or no connection stops it before conversion;
     * otherwise it converts with size-based compression turned off and reports back to
     * onBitmapCompress.
     */
    private fun tryToUploadProfileImage(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        if (!Methods.isInternetConnected(requireActivity(), true)) {
            return
        }

        BitmapToBase64ConverterNew()
            .setAutoCompressionBySize(false)
            .setCallback(this)
            .convert(bitmap)
    }

    /** A changed number (AuthHostActivity answered RESULT_OK) is fetched and shown; a picked picture is uploaded. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 533 and 234 are the only ones acted on; other codes and non-OK results are
        // ignored.
        if (requestCode == UPDATE_PHONE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            sync()
        } else if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            tryToUploadProfileImage(ImagePickerJv.getImageFromResult(requireContext(), resultCode, data, true))
        }
    }

    /**
     * Refetches the current user in the background. While the fragment is still active, it then
     * redraws the form with initUi, updates the CleverTap profile and stores isDarkstore and
     * sellerId in the shared view model. The fetch status is only logged, so these steps run
     * whether the fetch succeeded or failed.
     */
    private fun sync() {

        if (!isFragmentActive) {
            return
        }

        if (!Methods.isInternetConnected(requireActivity(), true)) {
            return
        }
        showWaiting(null)

        val user = BUser.getCurrentUser() ?: return

        user.fetchInBackground(requireActivity(), object : BUser.FetchCallback {
            override fun onFetch(status: Boolean, user: BUser?) {
                Log.d(TAG, if (status) "fetch success" else "fetch error")

                if (!isFragmentActive) {
                    return
                }

                hideWaiting()
                // initUi reads BUser.getCurrentUser() rather than the user passed to this
                // callback.
                initUi()

                try {
                    // Errors from the analytics update are caught and printed, so they cannot stop
                    // the view-model update below.
                    CleverTapHandler.getInstance()?.updateUserProfile(
                        activity, false
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Uses the callback's user; when it is null, both values passed are null.
                sharedViewModel.saveIsDarkStore(user?.isDarkstore,user?.sellerId)
            }
        })
    }

    companion object {

        private val TAG = ProfileFragment::class.java.simpleName

        /**
         * Request code for AuthHostActivity, kept apart from the picker's 234 and the permission
         * request's 101.
         */
        private const val UPDATE_PHONE_REQUESTCODE = 533

        /**
         * Stores the optional ExtraParams under BaseFragment's argument key; a null value is
         * stored as it is.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.setArguments(args)
            return fragment
        }
    }


}
