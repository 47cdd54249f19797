/*
 * Holds the signed-in user's profile and session token and persists it as Gson JSON in the app's
 * private SharedPreferences under one key, with a static cached copy in B_USER. currentUser
 * returns that cache or lazily parses the stored JSON. save, both saveInBackground variants and
 * updateCurrentUser write with commit() and then re-parse the stored JSON into B_USER, so after a
 * successful write the cache is a new deserialized object rather than the instance that was saved.
 * fetchInBackground sends a sync request through Retrofit; a status of 1 stores the server's user,
 * while any other status, like logout, removes the key and clears B_USER. The methods that touch
 * the session throw when sessionToken fails Methods.valid, and most outcomes post a
 * UserSessionUpdatedEvent.
 */
package com.britetro.bizcrum.api.models

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.segment.analytics.Analytics
import com.segment.analytics.AnalyticsContext
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.UserSessionUpdatedEvent
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

data class BUser constructor(
    @Transient val MUTEX: Any = Any(),
    @SerializedName("object_id") var objectId: String? = null,
    @SerializedName("access_token") var sessionToken: String? = null,
    var onboardingInfo: OnBoardingInfo? = null,
    @SerializedName("chat_info") var chatInfo: ChatInfo? = null,
    @SerializedName("is_login") var isLogin: Boolean = false,
    @SerializedName("isDarkstore") var isDarkstore: Boolean = false,
    @SerializedName("sellerId") var sellerId: Long? = null,
    @SerializedName("email_id") var emailId: String? = null,
    @SerializedName("profile_type") var profileType: String? = null,
    @SerializedName("profile_picture") var profilePicture: String? = null,
    @SerializedName("company_name") var companyName: String? = null,
    @SerializedName("representative_name") var representativeName: String? = null,
    @SerializedName("company_phone") var companyPhone: String? = null,
    @SerializedName("company_address") val companyAddress: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("zip_code") var zipCode: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("gst") var gst: String? = null,
    @SerializedName("is_active") var isActive: Boolean = false,
    @SerializedName("order_verify_type") var orderVerifyType: String? = null,
    @SerializedName("order_verify_doc") var orderVerifyDoc: String? = null,
    @SerializedName("order_verify_done") var isOrderVerifyDone: Boolean = false,
    @SerializedName("buyer_type") var buyerType: String? = null,
    @SerializedName("cod_limit") var codLimit: String? = null,
    @SerializedName("rcod_limit") var remainingCodLimit: String? = null,
    @SerializedName("user_selected_address") var userSelectedAddress: BAddress? = null,
    @SerializedName("show_verification_pending") private var showVerificationPending: Boolean = false,
    @SerializedName("reg_zip_code") var regZipCode: String? = null,
    @SerializedName("is_entity_selected") var isEntitySelected: Boolean = false,
    @SerializedName("del_order_count") var delOrderCount: Int = 0,
    @SerializedName("preference") var preference: UserPreference? = null
) : Serializable {
    // Declared in the class body, so signUpDate is outside the data-class equals, hashCode, copy
    // and componentN functions, but Gson still stores it as sign_up_date. The private setter
    // leaves setSignUpdate as the only way to change it from outside.
    @SerializedName("sign_up_date")
    var signUpDate: Long = 0
        private set

    fun setSignUpdate(signUpdate: Long) {
        this.signUpDate = signUpdate
    }

    // Parses objectId as a decimal Long; any parse failure is logged and yields 0. Example: "1234"
    // gives 1234, while null (turned into "") or "abc" throws NumberFormatException, so the getter
    // returns 0, as it does for a value too large for a Long.
    val objectIdAsLong: Long
        get() {
            try {
                return java.lang.Long.valueOf(objectId ?: "").toLong()
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }

            return 0
        }

    // The backing field is private in the constructor, so this pair of functions is the only
    // access from code; Gson still reads and writes the field directly.
    fun showVerificationPending(): Boolean {
        return showVerificationPending
    }

    fun setShowVerificationPending(showVerificationPending: Boolean) {
        this.showVerificationPending = showVerificationPending
    }

    // Replaces the generated data-class toString, so only these three fields ever appear, whatever
    // else is set.
    override fun toString(): String {
        return "{ objectId = $objectId, companyName = $companyName, sessionToken=$sessionToken }"
    }

    // hasLoggedIn and every write method rely on this same Methods.valid check of the token.
    val isValidLoginSession: Boolean
        get() = Methods.valid(sessionToken)

    // If EventBus.getInstance() returns null, nothing is posted. logout passes null, which tells
    // listeners that no user is signed in.
    private fun notifySessionUpdated(bUser: BUser?) {
        val EventBus = EventBus.getInstance()
        EventBus?.post(UserSessionUpdatedEvent(bUser))
    }

    interface SaveCallback {
        /**
         * called when user successfully updated.
         * @param status
         * true if user successfully updated
         * false if failed.
         * @param bUser current logged in user.
         */
        fun onSave(status: Boolean, bUser: BUser?)
    }

    interface FetchCallback {
        /**
         * called when user successfully fetched.
         * @param status
         * true if user successfully fetched
         * false if failed.
         * @param bUser current logged in user.
         */
        fun onFetch(status: Boolean, bUser: BUser?)
    }

    interface LogoutCallback {
        /**
         * call when user successfully logged out.
         * @param status
         * true if user successfully logged out or
         * false if failed.
         */
        fun onLogout(status: Boolean)
    }

    /**
     * syncs the session with the server and stores the returned user.
     * the result is delivered to [fetchCallback].
     */
    @Synchronized
    fun fetchInBackground(context: Context?, fetchCallback: FetchCallback?) {
        // Both checks throw before any request is made, so a caller with no token or no callback
        // gets an exception and never a callback.
        if (!Methods.valid(sessionToken)) {
            throw RuntimeException("You can't process without valid session")
        }
        if (fetchCallback == null) {
            throw RuntimeException("callback is not defined")
        }
        Methods.getRegistrationId(context)
        // The lock covers only building and enqueuing the call; enqueue returns at once, and both
        // callbacks run later without holding MUTEX.
        synchronized(MUTEX) {
            val apiInterface = ApiClient.getApiInterface()
            var sendSyncV2: Call<LoginResponse>? = null
            var analyticsContext: AnalyticsContext? = null
            // Segment context is optional: if Analytics.with throws, the error is logged and
            // SyncReq is built with a null context.
            try {
                analyticsContext = Analytics.with(context).analyticsContext
            } catch (ex: Exception) {
                Log.e(TAG, ex.message ?: "Couldn't get Segment Analytics")
            }

            val syncReq = SyncReq(
                Methods.getReferrerCode(context),
                Methods.getAId(context),
                analyticsContext
            )
            Log.d("notifySessionUpdated", "call?.enqueue before")
            // When getApiInterface returns null, sendSyncV2 stays null, the safe-call enqueue does
            // nothing and neither callback method runs.
            if (apiInterface != null) {
                sendSyncV2 = apiInterface.syncSessionV2(syncReq)
            }
            sendSyncV2?.enqueue(object : Callback<LoginResponse> {
                // Transport failure reports false with a null user and posts no event.
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    Log.e(TAG, t.toString(), t)
                    fetchCallback.onFetch(false, null)
                }

                override fun onResponse(
                    call: Call<LoginResponse>,
                    response: Response<LoginResponse>
                ) {
                    try {
                        val loginResponse = response.body()
                        Log.d("notifySessionUpdated", "call?.enqueue")
                        // body() is null for an unsuccessful HTTP response, so the !! throws; the
                        // catch below logs it and the final onFetch(false, this) runs.
                        if (loginResponse!!.status == 1) {
                            // Status 1 with a null payload leaves this if without returning, so
                            // storage is left as is and the final onFetch(false, this) runs.
                            if (loginResponse.payload != null) {
                                // The dark-store flag and seller id from the payload are stored
                                // through Methods before the user itself is saved.
                                Methods.saveIsDarkStore(
                                    context,
                                    loginResponse.payload?.isDarkstore,
                                    loginResponse.payload?.sellerId
                                )
                                // save stores the payload, not this object, and refreshes B_USER,
                                // yet the callback receives this@BUser, the caller's instance;
                                // fresh server fields are read through currentUser. The callback
                                // runs first, then the event carries the payload. If save throws,
                                // the outer catch turns it into onFetch(false, this).
                                fetchCallback.onFetch(
                                    this@BUser.save(loginResponse.payload!!),
                                    this@BUser
                                )
                                this@BUser.notifySessionUpdated(loginResponse.payload!!)
                                return
                            }
                        } else {
                            // Any status other than 1 drops the stored user. Putting null for a
                            // key removes it from SharedPreferences, and B_USER is cleared too.
                            try {
                                val sharedPreferences = Methods.getSharedPreferences(
                                    BriteTroApplication.appContext,
                                    BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                                    Context.MODE_PRIVATE
                                )

                                if (sharedPreferences != null) {
                                    sharedPreferences.edit()?.putString(storage_key, null)?.apply()
                                    B_USER = null
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.localizedMessage, e)
                            }

                            // Unlike logout, the event here carries this instance rather than
                            // null, even though the stored user was just removed.
                            fetchCallback.onFetch(false, this@BUser)
                            this@BUser.notifySessionUpdated(this@BUser)
                            return
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.localizedMessage, e)
                    }

                    // Reached for a null body, a null payload with status 1, or any exception in
                    // the branches above.
                    fetchCallback.onFetch(false, this@BUser)
                }
            })
        }
    }

    // Returns false only if preferences are missing or an exception occurs. The stored key is
    // removed asynchronously via apply(). B_USER is cleared as well, so currentUser no longer
    // returns the cached object.
    fun logout(): Boolean {
        if (!Methods.valid(sessionToken)) {
            throw RuntimeException("You can't process without valid session")
        } else {
            synchronized(MUTEX) {
                try {
                    val sharedPreferences = Methods.getSharedPreferences(
                        BriteTroApplication.appContext,
                        BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                        Context.MODE_PRIVATE
                    )
                    if (sharedPreferences != null) {
                        sharedPreferences.edit()?.putString(storage_key, null)?.apply()
                        B_USER = null
                        // Posting null after clearing the key and cache tells listeners the
                        // session has ended.
                        this.notifySessionUpdated(null)
                        return true
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.localizedMessage, e)
                }

                return false
            }
        }

    }

    /**
     * save the specified user in background. when save completed successful then object of this class will be updated.
     * *
     * @param saveCallback callback for listener
     */
    @SuppressLint("StaticFieldLeak")
    @Synchronized
    fun saveInBackground(saveCallback: SaveCallback?) {
        if (!Methods.valid(sessionToken)) {
            throw RuntimeException("You can't process without valid session")
        }
        synchronized(MUTEX) {
            // doInBackground runs on a worker thread and onPostExecute on the main thread. MUTEX
            // is held only while the task is created and started, not during the write.
            val bUserChangeTask = object : AsyncTask<Void, Void, Boolean>() {
                override fun onPostExecute(aBoolean: Boolean) {
                    super.onPostExecute(aBoolean)

                    if (saveCallback != null) {
                        // The callback gets B_USER, the re-parsed copy after a successful write;
                        // after a failure it gets whatever was already cached, which may be null.
                        // It does not get this instance.
                        saveCallback.onSave(aBoolean, B_USER)
                    }
                    // The event is posted whether or not the save succeeded.
                    this@BUser.notifySessionUpdated(this@BUser)

                }

                override fun doInBackground(vararg params: Void): Boolean {

                    try {
                        val sharedPreferences = Methods.getSharedPreferences(
                            BriteTroApplication.appContext,
                            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                            Context.MODE_PRIVATE
                        )

                        // When the preference carries a selected super category, the
                        // SelectedSuperCategory singleton is updated with it, marked for reload
                        // and updatePreferredCategory(false) is called before the user is written.
                        val preference = preference

                        val selectedSuperCategory = preference?.selectedSuperCategory

                        if (selectedSuperCategory != null) {

                            val instance = SelectedSuperCategory.instance

                            instance?.categoryId = selectedSuperCategory.superCategoryId
                            instance?.categoryName = selectedSuperCategory.superCategoryName
                            instance?.categoryIconUrl = selectedSuperCategory.categoryIconUrl

                            instance?.reloadRequire = true
                            instance?.updatePreferredCategory(false)
                        }

                        if (sharedPreferences != null) {
                            // serializeNulls writes null fields as explicit JSON nulls. commit()
                            // writes synchronously and returns true only when the write succeeded,
                            // and only then does updateCurrentUser re-parse the value into B_USER.
                            if (sharedPreferences.edit()
                                    .putString(storage_key, GsonBuilder().serializeNulls().create().toJson(this@BUser))
                                    .commit()
                            ) {

                                return updateCurrentUser()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.localizedMessage, e)
                    }


                    // Returned when preferences are missing, commit() fails, updateCurrentUser
                    // fails or an exception occurs.
                    return false
                }
            }
            bUserChangeTask.execute()

        }

    }

    /**
     * save this user on the calling thread. when save completed successful then the current user will be updated.
     */
    @Synchronized
    fun saveInBackground() {
        // No callback and no event: the result of updateCurrentUser is discarded, and failures are
        // only logged.
        if (!Methods.valid(sessionToken)) {
            throw RuntimeException("You can't process without valid session")
        }
        synchronized(MUTEX) {


            try {
                val sharedPreferences = Methods.getSharedPreferences(
                    BriteTroApplication.appContext,
                    BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                    Context.MODE_PRIVATE
                )

                if (sharedPreferences != null) {
                    if (sharedPreferences.edit()
                            .putString(storage_key, GsonBuilder().serializeNulls().create().toJson(this))
                            .commit()
                    ) {
                        updateCurrentUser()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.localizedMessage, e)
            }

        }
    }

    /**
     * save the specified user. when save completed successful then the current user will be updated.

     * @param selectedUser BUser object which is used to update
     * *
     * @return true if saving has completed successfully else false.
     */
    @Synchronized
    private fun save(selectedUser: BUser): Boolean {
        // The check uses this instance's token, not the token of selectedUser.
        if (!Methods.valid(sessionToken)) {
            throw RuntimeException("You can't process without valid session")
        } else {
            // This lookup is outside any try, so an exception reaches the caller; in
            // fetchInBackground it lands in the catch of onResponse.
            val sharedPreferences = Methods.getSharedPreferences(
                BriteTroApplication.appContext,
                BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                Context.MODE_PRIVATE
            )

            // Short-circuit order: commit() runs only when preferences exist, and
            // updateCurrentUser runs only after a successful commit.
            return sharedPreferences != null && sharedPreferences.edit()
                .putString(storage_key, GsonBuilder().serializeNulls().create().toJson(selectedUser))
                .commit() && updateCurrentUser()
        }

    }

    companion object {
        private val TAG = BUser::class.java.simpleName
        /**
         * Every read, write and removal of the stored user uses this single key.
         */
        private val storage_key = "buser"

        /**
         * Shared cache for the signed-in user; null means either not yet loaded or logged out, and
         * currentUser then reads storage again.
         */
        var B_USER: BUser? = null

        /**
         * currentUser under the call Kotlin callers make.
         */
        @JvmStatic
        @JvmName("currentUserOrNull")
        fun getCurrentUser(): BUser? = currentUser

        @JvmStatic
        fun hasLoggedIn(): Boolean {
            // Reading currentUser may load and parse the stored JSON on first use.
            val user = currentUser
            return user != null && user.isValidLoginSession
        }

        @JvmStatic
        fun isWholesaler(): Boolean {
            val user = currentUser
            // A null user or profileType becomes "", so the result is false; "Wholesaler" or
            // "WHOLESALER" gives true.
            val type = user?.profileType ?: ""
            return "wholesaler".equals(type, ignoreCase = true)
        }

        /**
         * current logged in user.
         *
         * @return current logged in user. If no user found, this method will
         * return null.
         */
        @JvmStatic
        val currentUser: BUser?
            @Synchronized
            get() {

                // A cache hit returns at once without touching storage. After logout, apply() has
                // already removed the key from the in-memory preferences, so the next read finds
                // nothing.
                if (B_USER != null) {
                    return B_USER
                }

                try {
                    val sharedPreferences = Methods.getSharedPreferences(
                        BriteTroApplication.appContext,
                        BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                        Context.MODE_PRIVATE
                    )

                    if (sharedPreferences != null) {
                        // With the key absent, B_USER stays null. Malformed JSON throws inside
                        // fromJson; the error is logged, sent to Crashlytics, and B_USER is
                        // returned unchanged.
                        if (sharedPreferences.contains(storage_key)) {
                            B_USER = GsonBuilder().serializeNulls().create()
                                .fromJson(sharedPreferences.getString(storage_key, null), BUser::class.java)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.localizedMessage, e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                return B_USER
            }


        @Synchronized
        private fun updateCurrentUser(): Boolean {
            try {
                val sharedPreferences = Methods.getSharedPreferences(
                    BriteTroApplication.appContext,
                    BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                    Context.MODE_PRIVATE
                )

                if (sharedPreferences != null) {
                    if (sharedPreferences.contains(storage_key)) {
                        B_USER = GsonBuilder().serializeNulls().create()
                            .fromJson(sharedPreferences.getString(storage_key, null), BUser::class.java)

                        return true
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.localizedMessage, e)
            }

            return false
        }
    }
}
