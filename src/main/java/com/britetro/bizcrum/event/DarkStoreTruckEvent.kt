/*
 * Pairs a required truck flag with a message that may be null.
 */
package com.britetro.bizcrum.event

class DarkStoreTruckEvent(var isTruck: Boolean, var message: String?)
