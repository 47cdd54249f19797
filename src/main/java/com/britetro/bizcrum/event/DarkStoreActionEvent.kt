/*
 * Carries an optional source that stays null unless the sender supplies one.
 */
package com.britetro.bizcrum.event

class DarkStoreActionEvent(var source: String? = null)
