/*
 * Has no fields; its class alone is the whole message.
 */
package com.britetro.bizcrum.event

class BottomBarUpdateEvent
