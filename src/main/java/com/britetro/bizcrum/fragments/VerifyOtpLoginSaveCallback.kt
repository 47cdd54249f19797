/*
 * Handles the result of saving the user after OTP verification. On success, the user's selected
 * address updates the shared PreferredGeoLocation. Source type 1 then shows a login-success toast
 * and moves to the next screen, while any other source type shows the invalid-verification
 * message. A failed save shows a try-again toast.
 */
package com.britetro.bizcrum.fragments

import android.widget.Toast

import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BAddress
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.models.PreferredGeoLocation

class VerifyOtpLoginSaveCallback(private val fragment: VerifyOtpFragment) : BUser.SaveCallback {
    @Override
    override fun onSave(status: Boolean, skUser: BUser?) {
        if (status) {
            if (skUser?.userSelectedAddress != null) {
                val address: BAddress? = skUser.userSelectedAddress
                val preferredGeoLocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
                // The location changes only when city, state and zip code are all present, so a
                // partial address never overwrites it. All three fields are set together before
                // updateInstance is called.
                if (preferredGeoLocation != null && address?.city != null && address.state != null && address.zipCode != null) {
                    preferredGeoLocation.city = address.city
                    preferredGeoLocation.state = address.state
                    preferredGeoLocation.zipCode = address.zipCode
                    preferredGeoLocation.updateInstance()
                }
            }

            // Source type 1 is the login flow
            if (fragment.sourceType == 1) {
                Toast.makeText(fragment.activity, "" + fragment.getString(R.string.fragment_otp_verification_login_success), Toast.LENGTH_SHORT).show()
                fragment.takeUserToNextScreen()
            } else {
                Toast.makeText(fragment.activity, "" + fragment.getString(R.string.fragment_otp_verification_invalid), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(fragment.activity, "" + fragment.getString(R.string.fragment_otp_verification_try_again), Toast.LENGTH_SHORT).show()
        }
    }
}
