package com.britetro.bizcrum.chat.model.data

/**
 * Throws IndexOutOfBoundsException without "@"; text after a second "@" is dropped.
 */
internal val String.localPartDomainPart: Pair<String, String>
    get() {
        val localParts = this.split("@")
        return Pair(localParts[0], localParts[1])
    }

/**
 * The chat login: a full jid and its two parts, the password, and where the login stands.
 */
data class Account(
    val jid: String,
    val localPart: String,
    val domainPart: String,
    val password: String,
    val status: AccountStatus
) {
    /**
     * A stored account that was online when last seen logs in again on start.
     */
    val alreadyLoggedIn: Boolean
        get() = status == AccountStatus.Online

    companion object {
        fun create(jid: String, password: String): Account {
            val (localPart, domainPart) = jid.localPartDomainPart
            return Account(jid, localPart, domainPart, password, AccountStatus.ShouldLogin)
        }

        fun createEmptyAccount() = Account("", "", "", "", AccountStatus.NotSet)
    }
}
