package com.britetro.bizcrum.models

import com.britetro.bizcrum.chat.model.data.Conversation

/**
 * A class to hold connect with rm banner.
 */
open class ConnectWithRMContainer : HomeContainer() {
    var rmDetails: Conversation? = null
    var groupCatIds: List<Long>? = null
    var videoUrl: String? = null
    var ctaText: String? = null
    /**
     * Held as an Int rather than a Boolean; starts at 0.
     */
    var isRequested = 0
}
