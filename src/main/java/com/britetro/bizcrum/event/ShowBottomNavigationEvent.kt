/*
 * Has no fields; receivers react to its type only.
 */
package com.britetro.bizcrum.event

class ShowBottomNavigationEvent
