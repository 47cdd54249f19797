/*
 * Android service that owns the chat session. On creation it initializes the XMPP manager and
 * then, in the same coroutine, hands each login or registration reported by the accounts collector
 * to it. A second coroutine watches the stored account and posts a notification under one fixed id
 * each time the status changes to Online, Unauthorized or ServerNotFound. A logout event on the
 * app event bus logs out and stops the service; onDestroy unregisters, cancels both coroutines and
 * clears the manager.
 */
package com.britetro.bizcrum.chat.xmpp

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.model.data.AccountStatus
import com.britetro.bizcrum.chat.xmpp.collector.AccountsCollector
import com.britetro.bizcrum.chat.xmpp.notification.NotificationManager
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.LogoutEvent
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

private const val TAG = "XmppService"
private const val NOTIFICATION_ID = 7301

/**
 * Holds the XMPP session while the app runs: logs in again with a stored account, logs in each
 * account the chat screens ask for, and shows the session's state in a silent notification.
 */
@AndroidEntryPoint(Service::class)
class XmppService : Hilt_XmppService() {

    @Inject
    lateinit var xmppManager: XmppManager

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var accountsCollector: AccountsCollector

    @Inject
    lateinit var notificationManager: NotificationManager

    /**
     * SupervisorJob keeps a failure in one of the two coroutines from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        EventBus.getInstance().register(this)
        scope.launch {
            xmppManager.initialize()
            // Runs only after initialize returns, so no login or register reaches the manager
            // before it is set up.
            accountsCollector.collectAccounts(
                onNewLogin = { account -> xmppManager.login(account) },
                onNewRegister = { account -> xmppManager.register(account) }
            )
        }
        scope.launch {
            // distinctUntilChangedBy drops emissions that repeat the last status, e.g. Online,
            // Online, Unauthorized posts two notifications, not three.
            preferencesRepository.getAccount().distinctUntilChangedBy { it.status }.collect { account ->
                if (account.status == AccountStatus.Online || account.status == AccountStatus.Unauthorized ||
                    account.status == AccountStatus.ServerNotFound
                ) {
                    notificationManager.sendNotification(
                        NOTIFICATION_ID,
                        notificationManager.getNotification("Chat", "${account.jid}: ${account.status}")
                    )
                }
            }
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Sign-out ends the chat session and the service.
     */
    @Subscribe
    fun onLogout(event: LogoutEvent?) {
        scope.launch {
            xmppManager.logout()
            // stopSelf runs only after logout returns, and it leads to onDestroy, which cancels
            // this scope.
            stopSelf()
        }
    }

    override fun onDestroy() {
        EventBus.getInstance().unregister(this)
        scope.cancel()
        // The manager is cleared after the scope is cancelled, so no coroutine of this service
        // still calls into it.
        xmppManager.onCleared()
        super.onDestroy()
    }

    companion object {
        /**
         * Starts the service when it isn't running; a running one is left as it is.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, XmppService::class.java))
        }
    }
}
