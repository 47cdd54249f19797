/*
 * Converts an account model into the record kept in the preferences store.
 */
package com.britetro.bizcrum.chat.data.model

import com.britetro.bizcrum.chat.datastore.PreferencesAccount
import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.model.data.AccountStatus

/**
 * Status is rebuilt from its name with AccountStatus.valueOf, which throws if no constant has that
 * name.
 */
fun Account.asPreferences() = PreferencesAccount(
    jid = jid,
    localPart = localPart,
    domainPart = domainPart,
    password = password,
    status = AccountStatus.valueOf(status.name)
)
