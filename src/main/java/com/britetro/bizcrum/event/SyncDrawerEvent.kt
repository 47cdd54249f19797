/*
 * No data inside; the class type itself is the signal.
 */
package com.britetro.bizcrum.event

class SyncDrawerEvent
