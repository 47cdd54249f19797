/*
 * Empty class whose type is its whole meaning to receivers.
 */
package com.britetro.bizcrum.event

class NotificationInsertEvent
