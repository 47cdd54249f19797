/*
 * Handles the Retrofit result of an image upload started from TruckFragment, writing the returned
 * image URL into the fragment's checkout request. Both outcomes first dismiss and drop the
 * progress dialog and hide the waiting indicator. A response is then checked in order: empty body,
 * rejected session, service status, and finally the upload payload. Failed calls and unusable URLs
 * surface a toast instead.
 */
package com.britetro.bizcrum.fragments

import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.tools.Methods

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TruckImageUploadCallback(private val fragment: TruckFragment) : Callback<ImageUploadResponse?> {
    @Override
    override fun onResponse(call: Call<ImageUploadResponse?>, response: Response<ImageUploadResponse?>) {
        // A response that arrives after the fragment is inactive is ignored, since
        // requireActivity, the dialogs and the toasts need an attached fragment.
        if (!fragment.isFragmentActive) return
        if (fragment.progressDialog?.isShowing() == true) fragment.progressDialog?.dismiss()
        fragment.progressDialog = null
        fragment.hideWaiting()
        // A null body, which Retrofit also returns for a non-2xx reply, is only logged and no
        // toast is shown.
        if (response.body() == null) {
            Log.e(TruckFragment.TAG, "Response is NULL")
            return
        }
        val baseApiResponse: BaseApiResponse? = response.body()
        // When the session is unauthorised or forbidden, the app restarts at AuthHostActivity with
        // the session reset and the server's message, and this activity is finished so back does
        // not return to it.
        if (baseApiResponse != null && (baseApiResponse.isUnAuthorisedAccess || baseApiResponse.isForbidden)) {
            if (fragment.isFragmentActive) {
                val intent = Intent(fragment.getActivity(), AuthHostActivity::class.java)
                intent.putExtra("defaultTabIndex", 1)
                intent.putExtra("resetSession", true)
                // A forbidden reply passes on the server's showAlert flag, while an unauthorised
                // one always shows the alert.
                intent.putExtra("showAlert", if (baseApiResponse.isForbidden) baseApiResponse.showAlert else true)
                intent.putExtra("errorMessage", baseApiResponse.getMessage())
                intent.putExtra("errorDescription", baseApiResponse.description)
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            }
            return
        }
        // When the service status is set, at most one dialog is shown, in the priority force
        // update, maintenance, skippable update. With none of these flags set, nothing is shown,
        // and the upload result is never read.
        if (baseApiResponse != null && baseApiResponse.isServiceStatus()) {
            if (baseApiResponse.isForceUpdate) {
                Methods.showForceUpdateDialog(fragment.requireActivity(), baseApiResponse.getMessage())
            } else if (baseApiResponse.isUnderMaintenance) {
                Methods.showMaintenanceDialog(fragment.requireActivity(), baseApiResponse.getMessage(), TruckUploadBackFallback1(fragment))
            } else if (baseApiResponse.isSkippableUpdate) {
                Methods.showServiceUpdateDialog(fragment.requireActivity(), baseApiResponse.getMessage(), TruckUploadBackFallback2(fragment))
            }
            return
        }
        val uploadResponse: ImageUploadResponse = baseApiResponse as ImageUploadResponse
        // Success needs status 1 and a payload. Any other reply toasts the server message, and a
        // null message shows as the text null through string concatenation.
        if (uploadResponse.status == 1 && uploadResponse.getPayload() != null) {
            var imageUrl: String? = null
            if (uploadResponse.getPayload() != null) {
                imageUrl = uploadResponse.getPayload()?.getImageURL()
            }
            // When Methods.valid rejects the URL, orderVerifyDoc is reset to null so an earlier
            // upload's document does not stay attached. If checkoutRequest is null, neither branch
            // stores anything.
            if (Methods.valid(imageUrl)) {
                fragment.checkoutRequest?.orderVerifyDoc = imageUrl
            } else {
                fragment.checkoutRequest?.orderVerifyDoc = null
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.fragment_checkout_upload_error), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(fragment.getActivity(), "" + uploadResponse.message, Toast.LENGTH_SHORT).show()
        }
    }

    @Override
    override fun onFailure(call: Call<ImageUploadResponse?>, t: Throwable) {
        // Logged before the activity check, so the failure is recorded even when the fragment is
        // gone.
        Log.e(TruckFragment.TAG, "Upload failed", t)
        if (!fragment.isFragmentActive) return
        if (fragment.progressDialog?.isShowing() == true) fragment.progressDialog?.dismiss()
        fragment.progressDialog = null
        fragment.hideWaiting()
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.fragment_checkout_upload_error), Toast.LENGTH_SHORT).show()
    }
}
