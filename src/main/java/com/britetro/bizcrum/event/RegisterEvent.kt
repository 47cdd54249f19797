/*
 * Copies the constructor's syncRequired into a mutable isSyncRequired property.
 */
package com.britetro.bizcrum.event

class RegisterEvent(syncRequired: Boolean) {
    var isSyncRequired: Boolean = syncRequired
}
