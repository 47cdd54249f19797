/*
 * Contract for handing contacts awaiting roster addition to a callback.
 */
package com.britetro.bizcrum.chat.xmpp.collector

import com.britetro.bizcrum.chat.model.data.Contact

interface ContactsCollector {
    suspend fun collectShouldAddToRosterContacts(addToRoster:suspend (List<Contact>)->Unit)
}
