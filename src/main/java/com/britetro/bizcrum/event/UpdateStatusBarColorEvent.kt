/*
 * Holds a status bar colour as a nullable Int.
 */
package com.britetro.bizcrum.event

class UpdateStatusBarColorEvent (var color: Int?)
