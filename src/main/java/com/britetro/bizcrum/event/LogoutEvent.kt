/*
 * Has no state; receivers learn only that this type arrived.
 */
package com.britetro.bizcrum.event

class LogoutEvent
