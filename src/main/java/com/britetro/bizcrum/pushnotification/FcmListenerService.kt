/*
 * Receives Firebase Cloud Messaging pushes and turns them into stored records and system
 * notifications. onMessageReceived copies the data payload into a Bundle and asks CleverTap
 * whether it sent the push. CleverTap pushes go either to the template handler or to
 * processCleverTapNotification, which also serves push-amp payloads arriving through the local
 * broadcast receiver registered in onCreate. Other pushes need a "message" key; Gson parses them
 * into a PushBean, and processNotification stores them for the logged-in target user and posts an
 * image or text notification. The notification manager field is set inside processNotification, so
 * the two send methods and createImportantChannel must only run after it.
 */
package com.britetro.bizcrum.pushnotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.activities.SplashScreenActivity
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.models.PushBean
import com.britetro.bizcrum.persistence.PushNotifRepository
import com.britetro.bizcrum.persistence.PushNotification
import com.britetro.bizcrum.tools.Methods
import java.net.URL
import java.net.URLConnection
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import org.json.JSONObject

class FcmListenerService : FirebaseMessagingService() {

    /**
     * Assigned only in processNotification. Reading it earlier throws
     * UninitializedPropertyAccessException, so the send methods and createImportantChannel depend
     * on that call order.
     */
    private lateinit var mNotificationManager: NotificationManager

    companion object {
        private val TAG = FcmListenerService::class.java.simpleName

        /**
         * Channel id used for the app's own push notifications
         */
        const val NOTIFICATION_CHANNEL_ID: String = "10001"
    }

    /**
     * Handles CleverTap push-amp payloads delivered through LocalBroadcastManager while this
     * service exists. It passes no RemoteMessage, so the push is displayed through
     * CleverTapAPI.createNotification with the Bundle.
     */
    private val cltpAmpPushReceiver = object : BroadcastReceiver() {


        override fun onReceive(context: Context, intent: Intent) {
            // Intents without the payload Bundle are ignored.
            val extras = intent.getBundleExtra("cltp_amp_payload") ?: return
            val info = CleverTapAPI.getNotificationInfo(extras)
            if (info.fromCleverTap) {
                processCleverTapNotification(extras,null)
            }
        }
    }

    /**
     * Used only for image notifications. The first value is the delay before vibrating, then on
     * and off durations in milliseconds alternate.
     */
    private val vibrate = longArrayOf(0, 100, 200, 300)

    override fun onCreate() {
        super.onCreate()
        // Registering here and unregistering in onDestroy ties the receiver to the service's
        // lifetime.
        LocalBroadcastManager.getInstance(this).registerReceiver(cltpAmpPushReceiver,
            IntentFilter("ACTION_CLEVER_TAP_PUSH_AMP")
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cltpAmpPushReceiver)

    }




    private var autoCancel: Boolean = true

    /**
     * Registers four CleverTap channels, each at maximum importance, with the last argument
     * turning badges on. It runs before every CleverTap display so that a channel named in a
     * payload exists when the SDK posts to it.
     */
    private fun createCtNotificitionsChannels() {
        CleverTapAPI.createNotificationChannel(
            applicationContext, "bijnis_important", "Important", "Important Notifications",
            NotificationManagerCompat.IMPORTANCE_MAX, true
        )
        CleverTapAPI.createNotificationChannel(
            applicationContext, "bijnis_dev_test", "DevTest", "Dev testing Notifications",
            NotificationManagerCompat.IMPORTANCE_MAX, true
        )
        CleverTapAPI.createNotificationChannel(
            applicationContext, "bijnis_marketing", "Marketing", "Marketing Notifications",
            NotificationManagerCompat.IMPORTANCE_MAX, true
        )
        CleverTapAPI.createNotificationChannel(
            applicationContext, "bijnis_information", "Information", "Information Notifications",
            NotificationManagerCompat.IMPORTANCE_MAX, true
        )
    }

    /**
     * Stores a CleverTap push in the local table, then has CleverTap render it. Storage is
     * attempted only when the payload has both wzrk_pn and nm; without them the push is still
     * shown. Inside that branch, a null or empty nt or nm returns early, so such pushes are
     * neither stored nor shown. With a RemoteMessage the FCM handler renders the push; otherwise
     * the push-amp Bundle goes to CleverTapAPI.createNotification.
     */
    private fun processCleverTapNotification(extras: Bundle?, remoteMessage: RemoteMessage?) {

        // Null or empty extras end here, before any channel is made.
        if (extras == null || extras.isEmpty()) {
            return
        }
        val canShowNotif = extras.containsKey("wzrk_pn")
            && extras.containsKey("nm")
        val utm_sc = extras.getString("utm_source", null)
        val utm_cmp = extras.getString("utm_campaign", null)
        val utm_md = extras.getString("utm_medium", null)


        if (canShowNotif) {

            // Store in db
            val nt = extras.getString("nt", null)
            if (nt == null || nt.isEmpty()) {
                return
            }
            val body = extras.getString("nm")
            if (body == null || body.isEmpty()) {
                return
            }
            val bodyHtml = extras.getString("payload")

            try {

                val currentUser = BUser.getCurrentUser()
                // Pushes received without a valid login session are stored under user id 0.
                val userID: Long = if (currentUser != null && currentUser.isValidLoginSession) currentUser!!.objectIdAsLong else 0

                // The second argument is 3 here and 2 in processNotification, so records from the
                // two sources differ in storage.
                val pushBean = PushNotification(userID, 3)

                pushBean.title=nt
                pushBean.description=(body)
                pushBean.payload=(bodyHtml)
                // CleverTap records carry no image, action URL or campaign id; only the UTM values
                // from the payload are kept.
                pushBean?.setImageUrl(null)
                pushBean?.setActionUrl(null)
                pushBean?.campaignId = (null)
                pushBean?.utmMedium = (utm_md)
                pushBean?.utmSource = (utm_sc)
                pushBean?.utmCampaign = (utm_cmp)
                PushNotifRepository(this).insertNotification(pushBean)


            } catch (ex: Exception) {
                // A storage failure is logged and does not stop the notification from being
                // rendered below.
                Log.d(TAG, ex.toString())
            }
        }



        createCtNotificitionsChannels()
        if(remoteMessage!=null){
            CTFcmMessageHandler().createNotification(applicationContext, remoteMessage)
        }else{
            CleverTapAPI.createNotification(applicationContext, extras)
        }

    }

    /**
     * Stores and shows a push from the app's own backend. Pushes without a valid message, or whose
     * userId is not the logged-in user's id, are dropped before storage. After storing, it builds
     * a tap intent and either downloads the image or falls back to a text layout.
     */
    private fun processNotification(pushBean: PushBean?) {

        if (pushBean == null || !Methods.valid(pushBean.message)) {
            return
        }

        val currentUser = BUser.getCurrentUser()
        if (currentUser == null || !currentUser.isValidLoginSession
            || currentUser.objectIdAsLong != pushBean.userId
        ) {
            // User is not currently logged in, or have different login, not matching with targeted push, so returning

            Log.v(
                TAG,
                "User is not logged in or have different login, not matching with targeted push, so returning..."
            )

            return
        }

        try {

            val userID: Long =
                if (currentUser != null && currentUser.isValidLoginSession) currentUser.objectIdAsLong else 0

            val pushNotification = PushNotification(userID, 2)

            pushNotification.title=pushBean.title
            pushNotification?.description = pushBean.message
            pushNotification?.payload = pushBean.payload
            pushNotification?.imageUrl = pushBean.imageUrl
            pushNotification?.utmCampaign = pushBean.utmCampaign
            pushNotification?.utmMedium = pushBean.utmMedium
            pushNotification?.utmSource = pushBean.utmSource
            pushNotification?.useUtm = pushBean.useUtm

            PushNotifRepository(this).insertNotification(pushNotification);


        } catch (ex: Exception) {
            Log.d(TAG, ex.toString())
        }





        // Set here because the send methods and createImportantChannel read this field.
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent: Intent



        // Keeps the low 32 bits of the epoch milliseconds as the PendingIntent request code. Two
        // pushes a millisecond apart get different codes, so an earlier immutable PendingIntent
        // carrying other extras is not matched and reused.
        val notifId = System.currentTimeMillis().toInt()

        intent = Intent(this, DynamicHomeActivity::class.java)

        intent.putExtra("M_SOURCE", "Notification")
        intent.putExtra("KEY_NOTIF_ACTION", "go_push")
        // The PushBean is passed as an extra with the go_push action for DynamicHomeActivity to
        // read.
        intent.putExtra("KEY_NOTIF_DATA", pushBean)
        // SINGLE_TOP with CLEAR_TOP reuses an existing DynamicHomeActivity and clears the
        // activities above it. NEW_TASK is needed because a service has no activity task of its
        // own.
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)

        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, notifId, intent, PendingIntent.FLAG_IMMUTABLE)
        try {
            var image: Bitmap? = null
            // When the URL passes the check, the image is downloaded synchronously over a
            // connection instrumented by Firebase Performance. A stream that does not decode
            // yields null and falls back to the text layout. A network exception lands in the
            // catch, and then nothing is posted for that push.
            if (pushBean!!.isValidImageUrl) {
                val url = URL(pushBean.imageUrl)
                val connection = url.openConnection()
                val instrumented = FirebasePerfUrlConnection.instrument(connection) as URLConnection
                val input = instrumented.inputStream

                image = BitmapFactory.decodeStream(input)
                if (image != null) {
                    sendNotificationWithImage(pushBean, image, pendingIntent)
                } else {
                    sendNotificationWithoutImage(pushBean, pendingIntent)
                }

            } else {
                sendNotificationWithoutImage(pushBean, pendingIntent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a notification whose expanded form shows the downloaded picture, with the launcher
     * icon as the large icon. The HTML-rendered message serves as both the collapsed text and the
     * summary. createImportantChannel runs before notify so that the channel exists on Android 8
     * and later.
     */
    private fun sendNotificationWithImage(
        nm: PushBean?,
        image: Bitmap?,
        pendingIntent: PendingIntent
    ) {
        if (nm == null) return


        val mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        mBuilder.setSmallIcon(R.drawable.ic_push)
        mBuilder.setContentTitle(nm.title)
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        mBuilder.setContentText(Html.fromHtml(nm.message))
        mBuilder.setTicker(nm.title).setVibrate(vibrate)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)

        mBuilder.setAutoCancel(true).setContentIntent(pendingIntent)
        mBuilder.setWhen(System.currentTimeMillis())

        mBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                this.applicationContext.resources,
                R.mipmap.ic_launcher
            )
        )
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
        bigPictureStyle.bigLargeIcon(
            BitmapFactory.decodeResource(
                this.applicationContext.resources,
                R.mipmap.ic_launcher
            )
        )
        if (image != null) {
            bigPictureStyle.bigPicture(image)
        }

        bigPictureStyle.setBigContentTitle(nm.title)
        bigPictureStyle.setSummaryText(Html.fromHtml(nm.message))
        mBuilder.setStyle(bigPictureStyle)

        mBuilder.setContentIntent(pendingIntent)
        createImportantChannel()

        val notifID = Methods.generateNotifId()

        mNotificationManager.notify(notifID, mBuilder.build())
    }

    /**
     * Makes the channel that the app's own pushes post to, from Android 8. Once a channel exists,
     * Android keeps the importance, lights and vibration set the first time. Later calls with the
     * same id do not change them.
     */
    private fun createImportantChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationChannel =
            NotificationChannel(NOTIFICATION_CHANNEL_ID, "Important", NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.enableLights(true)
        notificationChannel.setBypassDnd(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // Durations in milliseconds, alternating off and on and starting with an off period.
        notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        mNotificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Text-only variant. BigTextStyle lets the expanded notification show the whole HTML-rendered
     * message, while the collapsed view shows it as content text.
     */
    private fun sendNotificationWithoutImage(nm: PushBean?, pendingIntent: PendingIntent) {
        if (nm == null) return

        val mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.applicationContext.resources,
                    R.drawable.ic_push_large
                )
            )
            .setContentTitle(nm.title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(Html.fromHtml(nm.message)))
            .setContentText(Html.fromHtml(nm.message))

        mBuilder.setAutoCancel(true)
        mBuilder.setContentIntent(pendingIntent)
        mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
        }
        createImportantChannel()


        val notifID = Methods.generateNotifId()

        mNotificationManager.notify(notifID, mBuilder.build())
    }

    /**
     * Entry point for FCM messages; a message with an empty data map does nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        if (!Methods.isProduction()) {
            Log.d(TAG, "Received Push: $data")
        }

        try {
            // check if the message contains a data payload.
            if (data.size > 0) {
                try {
                    // The payload map is copied into a Bundle because CleverTap's origin check
                    // reads a Bundle.
                    val newExtra = Bundle()
                    for (entry in remoteMessage.data.entries) {
                        newExtra.putString(entry.key, entry.value)
                    }
                    val info = CleverTapAPI.getNotificationInfo(newExtra)
                    if (info.fromCleverTap) {
                        // pt_id marks a push template, which CTFcmMessageHandler renders without a
                        // local record being stored.
                        if(remoteMessage.data.containsKey("pt_id")){
                            Log.d(TAG,"pushTemplate: pt_id found")

                            showCleverPushTemplate(remoteMessage)
                        }else{
                            processCleverTapNotification(newExtra,remoteMessage)
                        }

                        return  // just return if from CleverTap
                    }
                } catch (ex: Exception) {
                    // A failure during the CleverTap check is logged, and the message falls
                    // through to the app's own handling below.
                    Log.e(FcmListenerService::class.java.simpleName, ex.toString())
                    Log.e(FcmListenerService::class.java.simpleName, "Error while parsing push message")
                }

                // Else process the remote-message
                if (data.containsKey("message")) {


                    // Process the remote message

                    val jsonObj = JSONObject(data)
                    // The data map becomes a JSONObject and then a JSON string so that Gson can
                    // map its keys onto PushBean fields; every value in it is a string.
                    val pushModelObj = Gson().fromJson(
                        jsonObj.toString(),
                        PushBean::class.java
                    )

                    // Use the app name as title, if title not available
                    if (pushModelObj != null && !Methods.valid(pushModelObj.title)) {
                        val titleToUse = this.getString(R.string.appName)

                        pushModelObj.title = (titleToUse)
                    }

                    processNotification(pushModelObj)

                } else {
                    Log.e(FcmListenerService::class.java.simpleName, "Invalid FCM Message")
                }
            }
        } catch (ex: Exception) {
            // Errors such as malformed JSON end here, so one bad push does not crash the service.
            Log.e(FcmListenerService::class.java.simpleName, "Invalid FCM Message", ex)
        }
    }

    /**
     * Makes sure the CleverTap channels exist, then lets the SDK draw the template; the returned
     * status is only logged.
     */
    private fun showCleverPushTemplate(message: RemoteMessage) {

        createCtNotificitionsChannels()
        val status = CTFcmMessageHandler().createNotification(applicationContext, message)
        Log.d(TAG,"pushTemplate: status = "+status)
    }

    /**
     * Called when FCM issues a new registration token, which is handed to
     * Methods.storeRegistrationId with the application context.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        if (!Methods.isProduction()) {
            Log.d(TAG, newToken)
        }

        // Store the new registration ID
        Methods.storeRegistrationId(applicationContext, newToken)
    }


    /**
     * Builds a countdown notification from a push-template payload. pt_timer_threshold and
     * wzrk_ttl are read as numbers, and missing or non-numeric values become 0; for example,
     * wzrk_ttl 1000 and threshold 60 give an expiry of 1060. Tapping opens SplashScreenActivity
     * with pt_dl1 as the wzrk_dl extra. A single id from Methods.generateNotifId is reused for
     * every redraw.
     */
    private fun showCustomTimerTemplate(message: RemoteMessage?) {

        createCtNotificitionsChannels()


        if(message!=null){
            val data = message.data
            if(data!=null){

                Log.d("PUSH_NOTIF_RJAIN",data.toString())

                val notifTitle = data["pt_title"]
                val notifMsg = data["pt_msg"]
                val deepLink = data["pt_dl1"]
                val notifMsgClr = data["pt_msg_clr"]
                val bgUrl = data["pt_bg"]
                val cd_threshold = data["pt_timer_threshold"]?.toLongOrNull()?:0L
                var sTime = data["wzrk_ttl"]?.toLongOrNull()?:0L
                val expiryTime = sTime+cd_threshold
                val notifId = Methods.generateNotifId()


                val resultIntent = Intent(this,
                    SplashScreenActivity::class.java)

                // Pass the deep link to the result intent
                val bundle = Bundle()
                bundle.putSerializable("wzrk_dl",deepLink)
                resultIntent.putExtras(bundle)

                val condition: (Int) -> Boolean  = { count -> sTime > expiryTime }
                callFunctionEverySecond(condition,expiryTime,sTime,notifId,notifTitle,notifMsg,resultIntent)



            }
        }
    }

    /**
     * Schedules a TimerTask that redraws the notification, first after 1 ms and then every 10,000
     * ms at a fixed rate. cTime starts at sTime and grows by one per run, and each run shows
     * expiryTime minus cTime as the remaining value. The task passes its run count to condition
     * and cancels the timer once that returns true.
     */
    fun callFunctionEverySecond(condition: (Int) -> Boolean,expiryTime:Long,sTime:Long,notifId:Int,title: String?, msg: String?, resultIntent: Intent,) {
        var started = false
        var timer = Timer()
        var cTime = sTime
        timer.scheduleAtFixedRate(object : TimerTask() {
            var counter = 0




            override fun run() {

                // Percentage of expiryTime still left. For example, expiryTime 1000 with cTime 900
                // gives 10, and cTime 500 gives 50. max raises anything under 10 to 10, so the bar
                // is never drawn empty.
                var progress = (((expiryTime - cTime) * 100f) / expiryTime).toInt()
                updateTimerNotification(
                    notifId,
                    title,
                    msg,
                    resultIntent,
                    (max(progress,10)),
                    expiryTime-cTime,
                    started)

                // Set after the first draw, so only the first call receives false.
                started = true

                cTime+=1

                if(condition(counter)){
                    timer.cancel()
                }

                counter++



            }




        }, 1, 10000)


    }

    // Function to format time in hh:mm:ss format
    fun formatTime(seconds: Long): String {
        // Splits the seconds into hours, minutes and seconds; for example, 3725 gives 01:02:05.
        // Hours are not capped at 24, so 90000 gives 25:00:00.
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }


    /**
     * Redraws the timer notification. Using notifId as both the PendingIntent request code and the
     * notify id replaces the same notification on each tick, and FLAG_UPDATE_CURRENT refreshes the
     * intent's extras. Both custom layouts show the title, the remaining time and a progress bar
     * out of 100, and the expanded one adds the message. It posts to the marketing channel made by
     * createCtNotificitionsChannels.
     */
    fun updateTimerNotification(notifId: Int, title: String?, msg: String?,resultIntent: Intent, progress:Int,timer:Long,isShowingTimer:Boolean) {

        val notificationTitle = title+" | "+formatTime(timer)

        val resultPendingIntent: PendingIntent? = PendingIntent.getActivity(
            this,
            notifId,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val contentView = RemoteViews(packageName, R.layout.notification_custom_timer)
        val bigView = RemoteViews(packageName, R.layout.notification_expanded_custom_timer)

        contentView.setTextViewText(R.id.titleTv,notificationTitle)
        contentView.setProgressBar(R.id.notificationProgressBar,100, progress, false)


        bigView.setTextViewText(R.id.titleTv, notificationTitle)
        bigView.setTextViewText(R.id.subTitleTv, msg)
        bigView.setProgressBar(R.id.notificationProgressBar,100,progress,false)


        val builder = NotificationCompat.Builder(this, "bijnis_marketing")
        builder.setSmallIcon(R.drawable.ic_push)
        builder.setContentTitle(title)
        builder.setContentText(msg)
        builder.setContentIntent(resultPendingIntent)
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(bigView)
        builder.setUsesChronometer(true)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        // Ongoing keeps the notification from being swiped away, only-alert-once keeps the
        // repeated updates silent after the first, and with auto-cancel off a tap does not remove
        // it.
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(false)

        val notification = builder.build()


        with(NotificationManagerCompat.from(this)) {
            // notificationId is a unique int for each notification that you must define
            notify(notifId, notification)
        }
        Log.d("RJAIN_NOTIFICATION", "ID: "+notifId+" | PROG: "+progress+" | TMR: "+timer)
    }

}
