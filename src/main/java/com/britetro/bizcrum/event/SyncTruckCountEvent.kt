/*
 * Carries a nullable count that defaults to zero, not null, when omitted.
 */
package com.britetro.bizcrum.event

class SyncTruckCountEvent(var count: Int? = 0)
