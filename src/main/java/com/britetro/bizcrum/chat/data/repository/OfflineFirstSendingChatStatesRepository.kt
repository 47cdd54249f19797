/*
 * Queue of outgoing chat states kept in the sending_chat_state table. updateSendingChatState
 * upserts one state. The stream returns the DAO's rows as models.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.data.model.asEntity
import com.britetro.bizcrum.chat.database.dao.SendingChatStateDao
import com.britetro.bizcrum.chat.database.model.asExternalModel
import com.britetro.bizcrum.chat.model.data.SendingChatState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class OfflineFirstSendingChatStatesRepository @Inject constructor(
    private val sendingChatStateDao: SendingChatStateDao
) : SendingChatStatesRepository {

    /**
     * Empty lists are filtered out, so collectors receive nothing while the queue is empty.
     */
    override val sendingChatStatesStream: Flow<List<SendingChatState>>
        get() = sendingChatStateDao.getSendingChatStateEntitiesStream()
            .filter { it.isNotEmpty() }
            .map { entities -> entities.map { it.asExternalModel() } }

    /**
     * An upsert, so passing a state with an existing id replaces that row, for example to mark it
     * consumed.
     */
    override suspend fun updateSendingChatState(sendingChatState: SendingChatState) {
        sendingChatStateDao.upsert(sendingChatState.asEntity())
    }
}
