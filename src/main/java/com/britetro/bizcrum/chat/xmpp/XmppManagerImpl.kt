/*
 * Owns the app's single XMPP TCP connection and keeps it in step with the stored account and
 * connection status. A login builds a configuration, connects and authenticates on an IO
 * dispatcher, and then takes one of two paths. On failure it maps the error to an account status;
 * on success it enables reconnection, initializes the roster and message managers, starts pinging
 * and marks the account Online. The registered listener's Smack callbacks redo that initialization
 * after a resume or reconnect and record stream errors, launching suspending work in a supervisor
 * scope. The fields account and xmppConnection are shared by these paths and are cleared both by
 * logout, which also resets the stored account, and by onCleared, which does not.
 */
package com.britetro.bizcrum.chat.xmpp

import android.util.Log
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.model.data.AccountStatus
import com.britetro.bizcrum.chat.model.data.ConnectionStatus
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.util.DeviceIdHandler
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.StreamError
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.ping.PingManager
import org.jxmpp.jid.parts.Resourcepart

private const val TAG = "XmppManagerImpl"

/** Host (name or address) to connect to instead of the jid's domain, e.g. 127.0.0.1. */
const val XMPP_HOST_SETTING = "bizcrum.xmppHost"

/** Port to connect to instead of 5222. */
const val XMPP_PORT_SETTING = "bizcrum.xmppPort"

/** Smack security mode (required, ifpossible or disabled) instead of required. */
const val XMPP_SECURITY_SETTING = "bizcrum.xmppSecurity"

/**
 * Blocking Smack work runs on the injected ioDispatcher in connectAndLogin,
 * connectionSuccessHandler and logout, while the private login itself runs on Dispatchers.IO.
 */
class XmppManagerImpl @Inject constructor(
    private val rosterManager: RosterManager,
    private val messageManager: MessageManager,
    private val preferencesRepository: PreferencesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : XmppManager {

    /**
     * Account of the latest login call, set before connecting so the reconnect and error callbacks
     * can use it; logout and onCleared set it to null, which makes onReconnectionAuthenticated
     * skip its setup.
     */
    private var account: Account? = null
    /**
     * Holds the private login's result: the connection after an attempt that connected and logged
     * in (authenticated or not), or null after a failure; onReconnectionAuthenticated also
     * replaces it.
     */
    private var xmppConnection: XMPPTCPConnection? = null

    /**
     * Passed to the private login as onConnectionCreated, so the listener is attached before
     * connect and also sees the first authentication.
     */
    internal fun addConnectionListener(connection: XMPPTCPConnection) {
        connection.addConnectionListener(xmppConnectionListener)
    }

    /**
     * Sends re-authentications to onReconnectionAuthenticated and error closes to
     * onConnectionClosedOnError.
     */
    private val xmppConnectionListener: ConnectionListener = object : ConnectionListener {
            override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
                Log.d(TAG, "authenticated (ConnectionListener), resumed: $resumed")
                // First logins are finished by connectionSuccessHandler (xmppConnection is set after
                // them); resumed sessions and ReconnectionManager's new logins of the stored
                // connection are handled here.
                if (connection != null && (resumed || connection === xmppConnection)) {
                    onReconnectionAuthenticated(connection)
                }
            }

            override fun connected(connection: XMPPConnection?) {
                Log.d(TAG, "connected (ConnectionListener) ${connection?.isConnected}")
            }

            override fun connecting(connection: XMPPConnection?) {
                Log.d(TAG, "connecting... (ConnectionListener)")
            }

            override fun connectionClosed() {
                Log.d(TAG, "connectionClosed (ConnectionListener)")
            }


            override fun connectionClosedOnError(e: Exception?) {
                Log.d(TAG, "connectionClosedOnError (ConnectionListener) with error: $e")
                onConnectionClosedOnError(e)
            }
    }

    private val connectionListener = SimpleConnectionListener(::onReconnectionAuthenticated, ::onConnectionClosedOnError)

    /**
     * With no dispatcher in its context, work launched from Smack callbacks runs on
     * Dispatchers.Default; the SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Throws before the first login completes, after a failed login, and after logout or
     * onCleared, since each of these leaves xmppConnection null.
     */
    override val connection: XMPPTCPConnection
        get() = xmppConnection ?: throw NoSuchElementException("Connection is not established.")

    override suspend fun initialize() {
        // Once a connection is held, repeated calls do nothing and the existing session is kept.
        if (xmppConnection != null) return

        preferencesRepository.updateConnectionStatus(ConnectionStatus())
        SmackConfiguration.DEBUG = false

        // Only the first stored value is read; an empty flow gives null and no login happens.
        val existedAccount = preferencesRepository.getAccount().firstOrNull()
        Log.d(TAG, "initialize -> $existedAccount")
        existedAccount?.let { existingAccount ->
            Log.d(TAG, "initialize -> existedAccount?.let -> ${existingAccount.alreadyLoggedIn}")
            // A stored account without alreadyLoggedIn stays logged out until login is called
            // explicitly.
            if (existingAccount.alreadyLoggedIn) {
                login(existingAccount)
            }
        }
    }

    override suspend fun login(account: Account) {
        this.account = account

        // The connection is stored only after the whole attempt finishes; a failure stores null
        // here, replacing any connection held before.
        xmppConnection = login(
            account = account,
            configurationBuilder = { acc -> getConfiguration(acc) },
            connectionBuilder = { config -> XMPPTCPConnection(config) },
            onConnectionCreated = { conn -> addConnectionListener(conn) },
            successHandler = { acc, conn -> connectionSuccessHandler(acc, conn) },
            failureHandler = { acc, throwable -> connectionFailureHandler(acc, throwable) }
        )
    }

    override suspend fun logout() {
        // Any exception is logged and swallowed, so the caller never sees a failed logout.
        withContext(ioDispatcher) {
            try {


                xmppConnection?.let { connection ->
                    // Disable automatic reconnection
                    ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection()

                    // Remove connection listener
                    connection.removeConnectionListener(xmppConnectionListener)

                    // Disable ping manager
                    val pingManager = PingManager.getInstanceFor(connection)
                    pingManager.setPingInterval(0)

                    // Disconnect from server
                    if (connection.isConnected) {
                        // instantShutdown closes the connection without the graceful stream close
                        // that disconnect performs.
                        connection.instantShutdown()
                    }
                }

                // Reached even when no connection was held, so logout also resets state after a
                // failed login.
                xmppConnection = null
                account = null

                // Update preferences
                preferencesRepository.updateAccount(Account.createEmptyAccount())
                preferencesRepository.updateConnectionStatus(ConnectionStatus())

                Log.d(TAG, "Logout successful: Reconnection, pinging, listeners all disabled.")
            } catch (ex: Exception) {
                Log.e(TAG, "Logout failed", ex)
            }
        }
    }



    /**
     * Synchronous teardown like logout, which also clears the roster and message managers; unlike
     * logout, it leaves the stored account and connection status unchanged.
     */
    override fun onCleared() {
        xmppConnection?.let { connection ->
            // Remove listeners
            connection.removeConnectionListener(xmppConnectionListener)

            // Disable reconnection
            ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection()

            // Disable ping manager
            PingManager.getInstanceFor(connection).pingInterval = 0

            // Disconnect
            if (connection.isConnected) {
                connection.instantShutdown() // fast disconnect (not graceful)
            }

            // Clear managers
            rosterManager.onCleared()
            messageManager.onCleared(connection)
        }

        xmppConnection = null
        account = null
        Log.d(TAG, "onCleared: XMPP resources cleaned up")
    }

    private fun configureReconnectionManager(connection: XMPPTCPConnection) {
        Log.d(TAG, "Configure reconnection manager")
        val reconnectionManager = ReconnectionManager.getInstanceFor(connection)
        reconnectionManager.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY)
        reconnectionManager.setFixedDelay(5)
        reconnectionManager.enableAutomaticReconnection()
    }

    /**
     * connect and login run in sequence on ioDispatcher; any throwable from either, such as an
     * unreachable host or rejected credentials, becomes a failed Result instead of propagating.
     */
    private suspend fun connectAndLogin(connection: XMPPTCPConnection): Result<XMPPTCPConnection> {
        return runCatching {
            withContext(ioDispatcher) {
                connection.connect()
                connection.login()
                connection
            }
        }
    }

    /**
     * An unreachable endpoint gives ServerNotFound, a stream error gives PolicyViolation, and
     * every other throwable gives Unauthorized, including an invalid resource id or security
     * setting from getConfiguration.
     */
    private suspend fun connectionFailureHandler(account: Account, throwable: Throwable) {
        when (throwable) {
            is SmackException.EndpointConnectionException -> {
                preferencesRepository.updateAccount(account.copy(status = AccountStatus.ServerNotFound))
            }
            is XMPPException.StreamErrorException -> {
                preferencesRepository.updateAccount(account.copy(status = AccountStatus.PolicyViolation))
            }
            else -> {
                preferencesRepository.updateAccount(account.copy(status = AccountStatus.Unauthorized))
            }
        }
    }

    /**
     * A connection that is connected but not authenticated is still returned and stored, marked
     * Unauthorized, with no reconnection, managers or pinging set up.
     */
    private suspend fun connectionSuccessHandler(account: Account, connection: XMPPTCPConnection): XMPPTCPConnection {
        val accountStatus = if (!connection.isAuthenticated) {
            AccountStatus.Unauthorized
        } else {
            // Automatic reconnection is enabled only here, after an authenticated login; a failed
            // or unauthenticated attempt never enables it.
            configureReconnectionManager(connection)
            // The managers are bound to the new connection and account;
            // onReconnectionAuthenticated initializes the same pair again after each resume or
            // reconnect.
            withContext(ioDispatcher) {
                rosterManager.initialize(connection)
                messageManager.initialize(connection, account)
            }
            setupPingManager(connection)
            AccountStatus.Online
        }

        preferencesRepository.updateAccount(account.copy(status = accountStatus))
        // The first flag is always true here, while the second follows the actual state, e.g.
        // (true, false) for an unauthenticated connection.
        preferencesRepository.updateConnectionStatus(ConnectionStatus(true, connection.isAuthenticated))
        Log.d(TAG, "isConnected: ${connection.isConnected}")
        Log.d(TAG, "isAuthenticated: ${connection.isAuthenticated}")

        return connection
    }

    override suspend fun register(account: Account) {
        TODO("Not yet implemented")
    }

    /**
     * Example: a port property of abc gives null from toIntOrNull, so 5222 is used; a security
     * value of Required (wrong case) makes valueOf throw, which login records as Unauthorized.
     */
    internal fun getConfiguration(account: Account): XMPPTCPConnectionConfiguration {
        // Resourcepart.from throws on an invalid id; login catches that and reports it through
        // connectionFailureHandler as Unauthorized.
        // The settings XMPP_HOST_SETTING, XMPP_PORT_SETTING and XMPP_SECURITY_SETTING (system
        // properties) point the connection at another server; unset, the jid's domain on 5222
        // with TLS required is used.
        val xmppConfig = XMPPTCPConnectionConfiguration.builder()
            .setUsernameAndPassword(account.localPart,account.password)
            .setPort(System.getProperty(XMPP_PORT_SETTING)?.toIntOrNull() ?: 5222)
            .setLanguage(Locale.US)
            .setXmppDomain(account.domainPart)
            .setHost(System.getProperty(XMPP_HOST_SETTING) ?: account.domainPart)
            .setSecurityMode(
                System.getProperty(XMPP_SECURITY_SETTING)?.let { ConnectionConfiguration.SecurityMode.valueOf(it) }
                    ?: ConnectionConfiguration.SecurityMode.required
            )
            .setResource(Resourcepart.from(DeviceIdHandler.instance?.uniqueDeviceIdV2 ?: BriteTroApplication.deviceid))
            .setConnectTimeout(20000)
            .build()
        Log.d(TAG, "xmppConfig::: $xmppConfig")
        return xmppConfig
    }


    /**
     * Sets a 30-second ping interval on the connection's PingManager; logout and onCleared set it
     * back to 0.
     */
    private fun setupPingManager(connection: XMPPTCPConnection) {
        val pingManager = PingManager.getInstanceFor(connection)
        pingManager.pingInterval = 30
        Log.d(TAG, "PingManager initialized with interval: ${30}s")
    }


    /**
     * Runs on Smack's callback thread. Any error close detaches the message manager, but only a
     * StreamErrorException changes stored state; other errors leave the account status and
     * connection status as they were.
     */
    internal fun onConnectionClosedOnError(e: Exception?) {
        // Messages written while the connection is down stay ShouldSend: the message manager
        // sends them when a login or reconnect initializes it again.
        xmppConnection?.let { messageManager.onCleared(it) }
        when (e) {
            is XMPPException.StreamErrorException -> {
                if (e.streamError.condition == StreamError.Condition.policy_violation) {
                    Log.e(TAG, "Policy violation: stopping reconnection")
                }
                // The repository updates are suspending, so they are launched in scope; every
                // stream error, not only a policy violation, marks the stored account
                // Unauthorized.
                scope.launch {
                    account?.let { acc ->
                        preferencesRepository.updateAccount(acc.copy(status = AccountStatus.Unauthorized))
                    }
                    // Records the connection's flags as they are when the launched work runs, not
                    // when the error arrived.
                    xmppConnection?.let { connection ->
                        preferencesRepository.updateConnectionStatus(
                            ConnectionStatus(connection.isConnected, connection.isAuthenticated)
                        )
                    }
                }
            }
        }
    }

    /**
     * Adopts the re-authenticated connection as xmppConnection and repeats the manager setup that
     * connectionSuccessHandler performs after a first login, then announces presence.
     */
    internal fun onReconnectionAuthenticated(connection: XMPPConnection) {
        Log.d(TAG, "Handling re-authentication after resume or reconnect")
        // Connections that are not XMPPTCPConnection are ignored.
        val xmppTcpConnection = connection as? XMPPTCPConnection ?: return
        xmppConnection = xmppTcpConnection
        scope.launch {
            // After logout or onCleared the account is null, so a late callback only updates the
            // stored connection.
            val acc = account ?: return@launch
            rosterManager.initialize(xmppTcpConnection)
            messageManager.initialize(xmppTcpConnection, acc)
            setOnlinePresence(xmppTcpConnection, acc)
        }
    }

    /**
     * Sends nothing unless the connection is both connected and authenticated.
     */
    fun setOnlinePresence(connection: XMPPTCPConnection, account: Account) {
        if (connection.isConnected && connection.isAuthenticated) {
            // Acknowledges stream-management state on a resumed session before announcing
            // availability (a new login has no stream management to acknowledge).
            if (connection.isSmEnabled) connection.sendSmAcknowledgement()
            connection.sendStanza(Presence(Presence.Type.available))
        }
    }

    /**
     * Every step is injected and runs in a fixed order: build the configuration, create the
     * connection, register listeners, then connect and log in. Exactly one of successHandler or
     * failureHandler follows, and the result is the handler's connection on success or null on any
     * failure.
     */
    private suspend fun login(
        account: Account,
        configurationBuilder: (Account) -> XMPPTCPConnectionConfiguration,
        connectionBuilder: (XMPPTCPConnectionConfiguration) -> XMPPTCPConnection,
        onConnectionCreated: (XMPPTCPConnection) -> Unit,
        successHandler: suspend (Account, XMPPTCPConnection) -> XMPPTCPConnection,
        failureHandler: suspend (Account, Throwable) -> Unit
    ): XMPPTCPConnection? = withContext(Dispatchers.IO) {
        return@withContext try {

            val xmppConfig = configurationBuilder(account)
            val connection = connectionBuilder(xmppConfig)
            // Registration happens before connect so the first authenticated event is delivered.
            onConnectionCreated(connection) // Usually adds listeners

            val loginResult = connectAndLogin(connection)

            if (loginResult.isFailure) {
                val throwable = loginResult.exceptionOrNull()!!
                // The failed connection is detached and, when the socket opened but login failed
                // (e.g. a wrong password), disconnected, so no socket stays open.
                connection.removeConnectionListener(xmppConnectionListener)
                if (connection.isConnected) connection.disconnect()
                failureHandler(account, throwable)
                null
            } else {
                successHandler(account, loginResult.getOrThrow())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Exceptions from building the configuration or the connection end up here and skip
            // the listener removal above.
            failureHandler(account, e)
            null
        }
    }
}
