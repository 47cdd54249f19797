/*
 * Provides a do-nothing click handler for parameters that require a callback.
 */
package com.britetro.bizcrum.ui.composeComponents

val DsComponentsEmptyClick: () -> Unit = {}
