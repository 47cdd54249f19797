/*
 * A shared dimension of 100 dp, for layouts that reuse that size.
 */
package com.britetro.bizcrum.ui.theme

import androidx.compose.ui.unit.dp

val dp_100 = 100.dp
