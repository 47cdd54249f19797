/*
 * Carries a required action and an optional label that defaults to null.
 */
package com.britetro.bizcrum.event

class MyOrderFiltersClevertapEvent(var action: String, var label: String? = null)
