/*
 * Holds no data, so only its type tells receivers anything.
 */
package com.britetro.bizcrum.event

class ReloadDynamicContainersEvent
