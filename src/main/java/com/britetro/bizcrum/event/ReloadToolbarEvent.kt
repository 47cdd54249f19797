/*
 * Has no members, so receivers can act only on its type.
 */
package com.britetro.bizcrum.event

class ReloadToolbarEvent
