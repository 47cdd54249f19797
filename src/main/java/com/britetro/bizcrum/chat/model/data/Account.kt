package com.britetro.bizcrum.chat.model.data

/**
 * Throws IndexOutOfBoundsException without "@"; text after a second "@" is dropped.
 */
internal val String.localPartDomainPart: Pair<String, String>
    get() {
        val localParts = this.split("@")
        return Pair(localParts[0], localParts[1])
    }
