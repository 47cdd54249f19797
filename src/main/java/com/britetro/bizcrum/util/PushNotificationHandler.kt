/*
 * Turns the extras of a notification-launched Intent into navigation on the home activity.
 * checkHasNavigatedFromPushNotification reads the source, action and referral link, saves the
 * referral, then branches on the action. An internal push carries a JSON payload that is parsed
 * into a BaseItem. A custom-scheme link is stripped to a path whose first segment picks a screen.
 * An http(s) link is opened in an outside viewer. Some targets need server data, so
 * fetchNotificationData requests it behind a cancellable progress dialog and completes the tap
 * when the response arrives.
 */
package com.britetro.bizcrum.util

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.NotificationLinkResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.PushBean
import com.britetro.bizcrum.models.SegmentCampaign
import com.britetro.bizcrum.models.SegmentSingleton
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.britetro.bizcrum.tools.Methods
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds a nullable activity reference; the entry point and both network callbacks re-read it and
 * stop when it is null or finishing.
 */
class PushNotificationHandler(var activity: DynamicHomeActivity?) {

    /**
     * Shared between fetchNotificationData and its callbacks; it is set to null after dismissal so
     * a later callback does not dismiss it twice.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Asks the server for the item behind the full action URL, then builds and taps it
     * asynchronously; target is the first path segment and fills the tracking fields. Returns
     * silently when no API interface or call is available.
     */
    private fun fetchNotificationData(source: String?, action: String?, target: String) {
        try {
            val apiInterface = ApiClient.apiInterface ?: return
            val call = apiInterface.getNotificationLinkData(action) ?: return
            val tag: Any? = call.request().tag()
            // Marks the request with its origin when the call carries a RequestTag, so shared
            // network handling can tell this request apart.
            if (tag is RequestTag) tag.source = "fetchNotification"

            // The dialog's cancel callback cancels the call, which then lands in onFailure, where
            // isCanceled suppresses the error log.
            progressDialog = Methods.setUpProgressDialog(activity!!, "Loading...", false) {
                if (!call.isCanceled) call.cancel()
            }
            call.enqueue(object : Callback<NotificationLinkResponse> {
                override fun onResponse(
                    call: Call<NotificationLinkResponse>, response: Response<NotificationLinkResponse>
                ) {
                    // Callbacks run after the request completes, so the activity may have been
                    // cleared or begun finishing in the meantime.
                    val activity = this@PushNotificationHandler.activity
                    if (activity == null || activity.isFinishing) return
                    //hide progress dialog
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                        progressDialog = null
                    }

                    // A missing body, a status of 0 or a missing payload ends the flow with the
                    // dialog already hidden and no navigation.
                    val notificationLinkResponse = response.body() ?: return
                    if (notificationLinkResponse.status == 0) return
                    val payload = notificationLinkResponse.payload ?: return
                    try {
                        val baseItem = Gson().fromJson(payload, BaseItem::class.java)
                        if (baseItem != null) {
                            baseItem.target = target
                            baseItem.fromContainer = true
                            baseItem.utmContent = target
                            baseItem.utmTerms = source
                            // Chooses the brand label by target. For example, "brand-shop" with id
                            // 42 gives "42", and listing targets get a fixed "All ..." label.
                            // Targets not listed leave the label unset.
                            when (target) {
                                "product-listing" -> baseItem.utmBrand = "All Products"
                                "filtered-brand-listing" -> baseItem.utmBrand = "All Brands"
                                "seller-listing" -> baseItem.utmBrand = "All Sellers"
                                "brand-shop" -> baseItem.utmBrand = "${baseItem.id}"
                                "seller-shop" -> baseItem.utmBrand = "${baseItem.id}"
                                "web-view" -> baseItem.utmBrand = baseItem.targetContent
                            }
                        }
                        // Runs even when Gson yields null, so a null item is passed on; a parse
                        // exception is logged and stops navigation.
                        activity.onItemTap(source ?: "", baseItem)
                    } catch (e: Exception) {
                        Log.e(TAG, "$e", e)
                    }
                }

                override fun onFailure(call: Call<NotificationLinkResponse>, thrown: Throwable) {
                    val activity = this@PushNotificationHandler.activity
                    if (activity == null || activity.isFinishing) return
                    //hide progress dialog
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                        progressDialog = null
                    }
                    // A user-cancelled call is an expected outcome and is not logged as an error.
                    if (call.isCanceled) return
                    Log.e(TAG, "Unable to Fetch Notification Data:$thrown")
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "$e", e)
            // Setup errors are logged and rethrown to the caller of
            // checkHasNavigatedFromPushNotification.
            throw e
        }
    }

    private fun isExternalLink(data: String?): Boolean {
        return data != null && (data.startsWith("http://") || data.startsWith("https://"))
    }

    private fun isInternalPush(action: String?): Boolean {
        return action != null && action.equals("go_push", true)
    }

    /**
     * True for any of the three custom schemes, for the internal push keyword (case-insensitive)
     * or for an http(s) link; null always gives false.
     */
    private fun isValidActionUrl(action: String?): Boolean {
        return action != null && (startsWithBijinis(action) || startsWithBritetro(action) || startsWithSkApp(action)) || isInternalPush(
            action
        ) || isExternalLink(action)
    }

    private fun startsWithBijinis(action: String?): Boolean {
        return action != null && action.startsWith("bijnis://")
    }

    private fun startsWithBritetro(action: String?): Boolean {
        return action != null && action.startsWith("britetro://")
    }

    private fun startsWithSkApp(action: String?): Boolean {
        return action != null && action.startsWith("skapp://")
    }

    /**
     * Removes only the leading scheme prefix, so a custom scheme followed by "product-details/55"
     * gives "product-details/55". Returns null for anything that is not one of the three custom
     * schemes, including http(s) links and the internal push keyword.
     */
    private fun trimPrefix(action: String?): String? {
        var url: String? = null
        if (isValidActionUrl(action) && startsWithBritetro(action)) url =
            Regex("britetro:\\/\\/").replaceFirst(action!!, "")
        else if (isValidActionUrl(action) && startsWithSkApp(action)) url =
            Regex("skapp:\\/\\/").replaceFirst(action!!, "")
        else if (isValidActionUrl(action) && startsWithBijinis(action)) url =
            Regex("bijnis:\\/\\/").replaceFirst(action!!, "")
        return url
    }

    /**
     * Entry point for a notification intent, and a missing source becomes an empty string. A
     * NullPointerException is logged and thrown for missing push data, a missing current user, an
     * unusable custom path or an unknown action, so callers must catch it or pre-check with
     * isValidPushData.
     */
    fun checkHasNavigatedFromPushNotification(intent: Intent, delay: Long) {
        val source: String = intent.getStringExtra("M_SOURCE") ?: ""
        val action: String? = intent.getStringExtra("KEY_NOTIF_ACTION")
        val refLink: String? = intent.getStringExtra("KEY_NOTIF_REF_LINK")
        val activity = this.activity ?: return
        if (activity.isFinishing) return

        // The referral is saved before any branch runs, even when the action later fails.
        Methods.saveMarketingReferral(this.activity, refLink)

        if (isInternalPush(action)) {
            val pushBean = intent.getParcelableExtra<PushBean>("KEY_NOTIF_DATA")
            if (pushBean == null) {
                val msg = "$TAG: Push Bean is Null"
                Log.e(TAG, msg)
                throw NullPointerException(msg)
            }
            if (pushBean.payload == null) {
                val msg = "$TAG: Push Bean Payload Null"
                Log.e(TAG, msg)
                throw NullPointerException(msg)
            }

            // The payload is parsed before the user check, so a malformed payload throws from Gson
            // first.
            val baseItem = Gson().fromJson(pushBean.payload,BaseItem::class.java)
            if (BUser.currentUser == null) {
                val msg = "$TAG: SK User object not found in checkHasNavigatedFromPushNotification"
                Log.e(TAG, msg)
                throw NullPointerException(msg)
            }

            // UTM values are stored locally only when the push opts in with useUtm, but the
            // campaign below is recorded whenever any UTM value is valid.
            if (pushBean.hasAnyValidUtm() && pushBean.useUtm) {
                val utm = UtmBean()
                utm.utmCampaign = pushBean.utmCampaign
                utm.utmMedium = pushBean.utmMedium
                utm.utmSource = pushBean.utmSource
                utm.createdAt = Date()
                val repository = UtmRepository(activity)
                repository.insertOrUpdate(utm, object : UtmRepository.InsertCallback {
                    override fun onUtmInsert(id: Long?) {
                        Log.i(TAG, "Push Utm Save status:$id")
                    }
                })
            }

            if (pushBean.hasAnyValidUtm()) {
                val campaign = SegmentCampaign()
                campaign.timestamp = System.currentTimeMillis()
                campaign.name = pushBean.utmCampaign
                campaign.medium = pushBean.utmMedium
                campaign.source = pushBean.utmSource
                SegmentSingleton.getInstance().saveInstance(
                    BriteTroApplication.getAppContext(), campaign
                )
            }

            // Flags the item so onItemTap can tell push-driven taps from in-app ones.
            baseItem.fromPush = true
            activity.onItemTap(source, baseItem)
        } else if (startsWithBritetro(action) || startsWithSkApp(action)) {
            if (BUser.currentUser == null) {
                val msg = "$TAG:SK User object not found in checkHasNavigatedFromPushNotification"
                Log.e(TAG, msg)
                throw NullPointerException(msg)
            }
            val path = trimPrefix(action)
            if (path == null) {
                val msg = "$TAG:Invalid path trimPrefix"
                Log.e(TAG, msg)
                throw NullPointerException(msg)
            }
            // path segments: target first, optional ids after it
            val paths = path.split("/").toTypedArray()
            if (paths.size < 1) return
            val target = paths[0]
            // A target that matches no case does nothing.
            when (target) {
                "home","my-truck","dashboard",
                "register", "login", "mytruck" -> {
                    val baseItem = BaseItem()
                    baseItem.target = target
                    activity.onItemTap(source, baseItem)
                }
                "brand-listing" -> {
                    // Needs an id segment. A non-numeric id is logged, and the item is still
                    // tapped without an id or tracking fields.
                    if (paths.size < 2) return
                    val baseItem = BaseItem()
                    baseItem.target = target
                    try {
                        val id = paths[1].trim { it <= ' ' }.toLong()
                        baseItem.id = id
                        baseItem.fromContainer = true
                        baseItem.utmContent = target
                        baseItem.utmTerms = source
                        baseItem.utmBrand = "All Brands"
                    } catch (e: Exception) {
                        Log.e(TAG, "$e", e)
                    }
                    activity.onItemTap(source, baseItem)
                }
                "brand-shop", "seller-shop",
                "filtered-brand-listing", "product-listing",
                "seller-listing", "web-view" -> {
                    // These targets need data from the server, so the full action is sent rather
                    // than the trimmed path.
                    fetchNotificationData(source, action, target)
                }
                "product-details" -> {
                    if (paths.size < 2) return
                    val baseItem = BaseItem()
                    baseItem.target = target
                    try {
                        val id = paths[1].trim { it <= ' ' }.toLong()
                        baseItem.id = id
                        baseItem.fromContainer = true
                        baseItem.utmContent = target
                        baseItem.utmTerms = source
                        // For example, "product-details/55" gives id 55 and brand label "55".
                        baseItem.utmBrand = "${baseItem.id}"
                    } catch (e: Exception) {
                        Log.e(TAG, "$e", e)
                    }
                    activity.onItemTap(source, baseItem)
                }
                "categories" -> {
                    if (paths.size < 2) return
                    val baseItem = BaseItem()
                    // Categories open as a product listing filtered by ids, so "categories/12/34"
                    // gives category 12 and subcategory 34. Without a third segment the
                    // subcategory stays 0. A parse error leaves tgtRequest unset but the item is
                    // still tapped.
                    baseItem.target = "product-listing"
                    try {
                        val catId = paths[1].trim { it <= ' ' }.toLong()
                        var subCatId = 0L
                        if (paths.size >= 3) subCatId =
                            paths[2].trim { it <= ' ' }.toLong()
                        val filter = GenericFilter.buildCategoriesFilterByCategoryIds(
                            catId, subCatId
                        )
                        val request = ProductListRequest()
                        request.addFilter(filter)
                        baseItem.tgtRequest = Gson().toJsonTree(request)
                    } catch (e: Exception) {
                        Log.e(TAG, "$e",e)
                    }
                    activity.onItemTap(source,baseItem)
                }
                "doc-verification" -> activity.navigateToVerification(source,600L,0)
                "gst-verification" -> activity.navigateToVerification(source,600L,1)
                "bank-details" -> activity.navigateToVerification(source,600L,2)
                "returns-and-refunds" -> activity.navigateToReturnsAndRefunds(source, 600L)
                "track-consignments" -> {
                    // Defaults to 0 when the segment is absent or not an integer:
                    // "track-consignments/3" gives 3 and "track-consignments/x" gives 0.
                    var statusId = 0
                    if (paths.size >= 2) {
                        try {
                            statusId = paths[1].trim { it <= ' ' }.toInt()
                        } catch (e: Exception) {
                            Log.e(TAG, "$e", e)
                        }
                    }
                    activity.navigateToTracking(source, 600L, statusId)
                }

                "my-orders" -> {
                    // Uses the same defaulting as tracking: "my-orders/2" gives 2, and a missing
                    // or non-integer segment gives 0.
                    var orderStatusId = 0
                    if (paths.size >= 2) {
                        try {
                            orderStatusId =
                                paths[1].trim { it <= ' ' }.toInt()
                        } catch (e: Exception) {
                            Log.e(TAG, "$e", e)
                        }
                    }
                    activity.navigateToMyOrders(
                        source, 600L,
                        orderStatusId, null
                    )
                }
            }
        } else if (isExternalLink(action)) {
            try {
                // Shadows the incoming intent; only the view intent is used from here on.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))
                // Checks for a handler first, because starting an unresolved ACTION_VIEW intent
                // would throw; without one, a toast is shown instead.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(intent, BaseActivity.CHECK_HOME_ON_BACK_IF_NEEDED_REQUEST_CODE)
                } else {
                    Log.d(TAG, "No Intent available to handle action")
                    Toast.makeText(activity, "No Web Browser detected to open url", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e(TAG, "$e", e)
            }
        } else {
            Log.e(TAG, "Unknown Action url detected")
            throw NullPointerException("Unknown Action url detected")
        }
    }

    /**
     * Returns false for a null intent or a missing action; otherwise the result is whatever
     * isValidActionUrl gives for the action extra.
     */
    fun isValidPushData(intent: Intent?): Boolean {
        if (intent == null) return false
        val action: String? = intent.getStringExtra("KEY_NOTIF_ACTION")
        return isValidActionUrl(action)
    }

    companion object {
        /**
         * Log tag used by every log call and error message, taken from the simple class name.
         */
        val TAG: String = PushNotificationHandler::class.java.simpleName
    }
}
