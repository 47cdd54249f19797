/*
 * Contains no data, so only its type reaches the receiver.
 */
package com.britetro.bizcrum.event

class ToolbarWishlistClickedEvent
