/*
 * Binds the XMPP roster of a connection to the contacts repository. On initialize the roster is
 * loaded if needed and its entries are written as contacts, then a coroutine watches contacts
 * flagged for the roster and asks the server to add each one. The scope is replaced on every
 * initialize, so only the latest connection's watcher runs, and onCleared stops it.
 */
package com.britetro.bizcrum.chat.xmpp

import android.util.Log
import com.britetro.bizcrum.chat.data.repository.ContactsRepository
import com.britetro.bizcrum.chat.xmpp.collector.ContactsCollector
import com.britetro.bizcrum.chat.xmpp.model.asExternalModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jxmpp.jid.impl.JidCreate

private const val TAG = "RosterManagerImpl"

/**
 * Keeps the server roster and the local contacts in step: stored roster entries become contacts,
 * and contacts flagged for the roster are added to it with a subscription request.
 */
class RosterManagerImpl @Inject constructor(
    private val contactsCollector: ContactsCollector,
    private val contactsRepository: ContactsRepository
) : RosterManager {

    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override suspend fun initialize(connection: XMPPTCPConnection) {
        // Cancelling first ends the watcher bound to an earlier connection; a cancelled scope
        // can't launch again, hence the new one on the next line.
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val roster = Roster.getInstanceFor(connection)
        // accept_all approves every incoming subscription request without asking the user.
        roster.subscriptionMode = Roster.SubscriptionMode.accept_all
        try {
            // A load or update failure is only logged, and the watcher below still starts.
            if (!roster.isLoaded) roster.reloadAndWait()
            contactsRepository.updateContacts(roster.entries.map { it.asExternalModel() })
        } catch (e: Exception) {
            Log.e(TAG, "loading the roster failed", e)
        }
        scope.launch {
            contactsCollector.collectShouldAddToRosterContacts { contacts ->
                contacts.filter { it.jid.isNotEmpty() }.forEach { contact ->
                    try {
                        // Each contact is handled on its own, so one failed add is logged and the
                        // rest of the batch still goes out; contacts with an empty jid were
                        // filtered out above.
                        roster.createItemAndRequestSubscription(JidCreate.bareFrom(contact.jid), contact.jid, null)
                    } catch (e: Exception) {
                        Log.e(TAG, "adding ${contact.jid} to the roster failed", e)
                    }
                }
            }
        }
    }

    override suspend fun reconnect(connection: XMPPTCPConnection) {
        initialize(connection)
    }

    override fun onCleared() {
        scope.cancel()
    }
}
