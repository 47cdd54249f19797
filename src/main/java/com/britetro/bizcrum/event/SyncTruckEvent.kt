/*
 * Field-less class whose type alone tells receivers what happened.
 */
package com.britetro.bizcrum.event

class SyncTruckEvent
