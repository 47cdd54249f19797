/*
 * Carries an optional source string, null when built without arguments.
 */
package com.britetro.bizcrum.event

class EditOrderActionEvent(var source: String? = null)
