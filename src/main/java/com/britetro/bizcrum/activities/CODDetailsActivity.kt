/*
 * An activity that fetches the COD limit from the server, shows the remaining and total amounts in
 * one text view, and copies both values into the locally stored logged-in user. onCreate sets up
 * the toolbar, clears the text and calls checkAndLoad, which runs load at once or hands load to
 * the base class as a retry action. load shows a progress dialog and enqueues the request. The
 * response path dismisses the dialog, fills the text and saves the user, while the failure path
 * picks an error message and may offer a retry. onBackPressed reads the shared valuesChanged flag
 * to decide whether the caller gets RESULT_OK.
 */
package com.britetro.bizcrum.activities

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CodLimitResponse
import com.britetro.bizcrum.api.models.DummyRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.ActivityCoddetailsBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.tools.Methods

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CODDetailsActivity : BaseActivity() {
    private val mTitle = ""
    private lateinit var binding: ActivityCoddetailsBinding
    /**
     * Set to true only inside the user-save callback, when a stored limit was non-null and
     * differed from the server value; onBackPressed reads it.
     */
    var valuesChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCoddetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.toolbar.title = mTitle
        setSupportActionBar(binding.toolbar.toolbar)

        // For the Up button to be seen on the action bar.
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Cleared so that no text shows until a successful response fills it.
        binding.codLimitTV.text = null
        checkAndLoad()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up button goes through onBackPressed so that it returns the same result as
                // the back key.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When nothing changed, setResult is not called and the activity's default result stays in
        // place.
        if (this.valuesChanged) setResult(Activity.RESULT_OK)
        finish()
    }

    private fun checkAndLoad() {
        // When the base check returns true, load runs immediately; otherwise the callback keeps
        // load for a later retry.
        if (super.checkConnectionAndLoad(-2, object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            })) {
            load()
        }
    }

    fun load() {
        val call: Call<CodLimitResponse>? = ApiClient.getApiInterface()?.getCodLimit(DummyRequest())
        if (call == null) {
            return
        } else {
            (call.request().tag() as? RequestTag)?.source = "getCodLimit"
            progressDialog = Methods.setUpProgressDialog(this,
                getString(R.string.app_please_wait),
                false,
                null)

            call.enqueue(object : Callback<CodLimitResponse> {
                override fun onResponse(call: Call<CodLimitResponse>,
                                        response: Response<CodLimitResponse>) {
                    // Returns early once the activity is finishing, so the dialog and views are
                    // not touched after that point.
                    if (isFinishing) return
                    if (progressDialog != null) {
                        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
                        progressDialog = null
                    }
                    response.body()?.let {
                        // Only a status of 1 with a non-null payload counts as success; any other
                        // body shows its message1 in a toast.
                        if (it.status == 1 && it.payload != null) {
                            binding.codLimitTV.text = getString(R.string.cod_details_activity_cod_limit_consumed, it.payload?.remainingCodLimit, it.payload?.codLimit)

                            val currentUser = BUser.getCurrentUser()
                            if (currentUser != null) {
                                // The local user is updated only when it is logged in and its
                                // session token passes Methods.valid; otherwise only an error is
                                // logged.
                                if (currentUser.isLogin && Methods.valid(currentUser.sessionToken)) {
                                    // The old values are captured before they are overwritten so
                                    // that onSave can compare them with the server's values.
                                    val oldCodLimit = currentUser.codLimit
                                    val oldRemainingCod = currentUser.remainingCodLimit
                                    currentUser.codLimit = it.payload?.codLimit
                                    currentUser.remainingCodLimit = it.payload?.remainingCodLimit
                                    currentUser.saveInBackground(object : BUser.SaveCallback {
                                        override fun onSave(status: Boolean, bUser: BUser?) {
                                            if (status) {
                                                Log.d(TAG, "Cod limit Synced with User")
                                                // A null old value counts as unchanged. For example,
                                                // old limit 5000, new limit 5000 and old remaining
                                                // null returns without setting the flag. Old
                                                // remaining 3000 with new remaining 2500 sets
                                                // valuesChanged to true.
                                                if ((oldCodLimit == null
                                                                || oldCodLimit == it.payload?.codLimit)
                                                        && (oldRemainingCod == null
                                                                || oldRemainingCod == it.payload?.remainingCodLimit))
                                                    return
                                                else valuesChanged = true
                                            } else {
                                                Log.e(TAG, "Unable to sync Local user instance with COD Limit")
                                            }
                                        }
                                    })
                                } else {
                                    Log.e(TAG, "Invalid User's Local session")
                                }
                            }

                        } else Toast.makeText(this@CODDetailsActivity,
                            "" + it.message1, Toast.LENGTH_SHORT).show()
                    } ?: run {
                        // A null body, for example from an HTTP error response, falls back to a
                        // generic error toast.
                        Toast.makeText(this@CODDetailsActivity,
                            getString(R.string.app_error_occurred_try_again),
                            Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<CodLimitResponse>,
                                       t: Throwable) {
                    if (isFinishing) return
                    if (progressDialog != null) {
                        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
                        progressDialog = null
                    }
                    // The dialog is dismissed first, so a cancelled call ends quietly with no
                    // message.
                    if (call.isCanceled) return

                    var message = getString(R.string.app_error_occurred_try_again)
                    // Timeout and socket errors report a slow server. Unknown-host and connect
                    // errors ask the user to check the connection, and anything else keeps the
                    // generic message.
                    if (t is SocketTimeoutException || t is SocketException)
                        message = getString(R.string.internet_is_slow_or_server_not_responding)
                    else if (t is UnknownHostException || t is ConnectException)
                        message = getString(R.string.please_check_your_internet_connection)


                    var callback: RetryCallback? = null
                    // Only the "getCodLimit" source gets a retry that calls load again; for any
                    // other source, null is passed to showNoInternet.
                    when ((call.request().tag() as? RequestTag)?.source) {
                        "getCodLimit" -> {
                            callback = object : RetryCallback() {
                                override fun onRetry() {
                                    load()
                                }
                            }
                        }
                    }
                    showNoInternet(false, message, callback)
                }
            })
        }
    }

    companion object {
        val TAG = CODDetailsActivity::class.java.simpleName
        const val REQUEST_CODE = 432
    }

    /**
     * Gives the base class this instance as its activity.
     */
    override fun getActivity(): BaseActivity =
        this
}
