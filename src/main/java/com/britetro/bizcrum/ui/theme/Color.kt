package com.britetro.bizcrum.ui.theme

import androidx.compose.ui.graphics.Color

/** Brand colour: buttons (with black text) and highlights. */
val colorPrimary = Color(0xFFF2B705)
val colorLiveTrackingCard = Color(0xFFFFF6DA)
val colorLightGrayDivider = Color(0xFFEEEEEE)
val colorAppLightGrey = Color(0xFFD9D9D9)
val colorAppDescription = Color(0xFF6B6B6B)
val colorAppBoxBackground = Color(0xFFF5F5F5)
