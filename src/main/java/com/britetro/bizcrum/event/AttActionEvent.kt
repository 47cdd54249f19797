/*
 * Carries an optional source string that is null when omitted.
 */
package com.britetro.bizcrum.event

class AttActionEvent(var source: String? = null)
