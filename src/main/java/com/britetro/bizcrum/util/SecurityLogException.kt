/*
 * Runtime exception carrying a screen tag and message, used to report failed security checks as
 * non-fatal Crashlytics events.
 */
package com.britetro.bizcrum.util

class SecurityLogException : RuntimeException {
    var screenTag: String
    override var message: String

    constructor(screenTag: String, message: String) {
        this.screenTag = screenTag
        this.message = message
    }

    override fun toString(): String {
        return "Screen Tag: " + screenTag +
                ", Message:" + message +
                ", Trace:" + super.toString()
    }
}
