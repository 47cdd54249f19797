package com.britetro.bizcrum.event

class GenericEvent(
    private var source: String?,
    var tag: Any // For extra info recievers
) {
    /**
     * Builds an event from only a tag; the source starts null.
     */
    constructor(tag: Any) : this(null, tag)

    fun getSource(): String? {
        return source
    }

    // Returns this event so calls can be chained
    fun setSource(source: String?): GenericEvent {
        this.source = source
        return this
    }
}
