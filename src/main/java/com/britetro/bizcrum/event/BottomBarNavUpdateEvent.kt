/*
 * Holds no data, so receivers can react only to its type.
 */
package com.britetro.bizcrum.event

class BottomBarNavUpdateEvent
