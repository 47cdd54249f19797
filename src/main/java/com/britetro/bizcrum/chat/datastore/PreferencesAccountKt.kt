/*
 * Maps the stored account to the external Account model, copying fields as they are and turning a
 * null status into AccountStatus.NotSet.
 */
package com.britetro.bizcrum.chat.datastore

import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.model.data.AccountStatus

fun PreferencesAccount.asExternalModel() = Account(
    jid = jid,
    localPart = localPart,
    domainPart = domainPart,
    password = password,
    status = AccountStatus.valueOf(status?.name ?: AccountStatus.NotSet.name)
)
