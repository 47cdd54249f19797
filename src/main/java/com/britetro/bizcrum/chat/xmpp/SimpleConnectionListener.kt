/*
 * Adapts Smack's ConnectionListener to two callbacks supplied by the owner: one runs when a
 * session is authenticated again by resumption, the other whenever the connection closes on an
 * error. The remaining events are only logged.
 */
package com.britetro.bizcrum.chat.xmpp

import android.util.Log
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.XMPPConnection

private const val TAG = "ConnectionListener"
class SimpleConnectionListener(
    private val onResumedAuthenticated: (conn: XMPPConnection) -> Unit,
    private val onConnectionClosedOnError: (err: Exception?) -> Unit
): ConnectionListener {
    override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
        Log.d(TAG, "authenticated (ConnectionListener), resumed: $resumed")
        // A fresh, non-resumed login or a null connection is ignored, so only resumed sessions
        // reach the callback.
        if (resumed && connection != null)
            onResumedAuthenticated(connection)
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
