/*
 * Runs a transparent activity that starts a Branch session for the launching intent and returns
 * the resulting link parameters to the caller as an activity result. onStart first requires the
 * "branch" and "branch_force_new_session" extras, cancelling otherwise. When the session callback
 * succeeds, string-encoded "targetRequest" and "payload" values are replaced by parsed JSON
 * objects, and the whole parameter object is returned as a string under "referringParams" with
 * RESULT_OK; a Branch error yields RESULT_CANCELED.
 */
package com.britetro.bizcrum.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.britetro.bizcrum.R
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

class BranchListenerActivity : AppCompatActivity() {
    companion object {
        private val TAG = BranchListenerActivity::class.java.simpleName
        const val ACTIVITY_REQUEST_CODE = 380
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branch_listener)
        // A transparent window lets the previous screen stay visible while the session is set up.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        val intent = intent
        // Both extras must be present; a null intent or a missing extra ends the activity at once
        // with RESULT_CANCELED, and no session is started.
        if (intent == null || !intent.hasExtra("branch") || !intent.hasExtra("branch_force_new_session")) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        Branch.sessionBuilder(this).withCallback(object : Branch.BranchReferralInitListener {
            override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                if (error == null) {
                    Log.e("BRANCH SDK", referringParams.toString())
                    try {
                        // targetRequest is parsed only when target is also present as a string;
                        // for example the string {"a":1} becomes a nested object with key a.
                        if (referringParams != null && referringParams.has("target") && referringParams["target"] is String && referringParams.has("targetRequest") && referringParams["targetRequest"] is String) {
                            //Object is a string
                            try {
                                referringParams.put("targetRequest", JSONObject(referringParams.getString("targetRequest")))
                            } catch (e: Exception) {
                                Log.e(TAG, e.toString(), e)
                                // On a parse failure the key is set to null, which org.json treats
                                // as removing the mapping.
                                referringParams.put("targetRequest", null)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString(), e)
                    }
                    try {
                        if (referringParams != null && referringParams.has("payload") && referringParams["payload"] is String) {
                            //Object is a string
                            try {
                                // Same conversion as for targetRequest, with the key removed when
                                // parsing fails.
                                referringParams.put("payload", JSONObject(referringParams.getString("payload")))
                            } catch (e: Exception) {
                                Log.e(TAG, e.toString(), e)
                                referringParams.put("payload", null)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString(), e)
                    }
                    val resultIntent = Intent()
                    // If referringParams were null, toString on the nullable value would send the
                    // text null.
                    resultIntent.putExtra("referringParams", referringParams.toString())
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                } else {
                    Log.e("BRANCH SDK", error.message)
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }).withData(intent.data).init()
    }
}
