package com.britetro.bizcrum.chat.systemdesign.theme

import androidx.compose.ui.graphics.Color

// Ten distinct mid-tone hues for contact thumbnails; white initials stay readable on each.
val red400 = Color(0xFFEF5350)
val pink400 = Color(0xFFEC407A)
val deepPurple400 = Color(0xFF7E57C2)
val indigo400 = Color(0xFF5C6BC0)
val blue400 = Color(0xFF42A5F5)
val teal400 = Color(0xFF26A69A)
val green400 = Color(0xFF66BB6A)
val lime400 = Color(0xFF9CCC65)
val amber400 = Color(0xFFFFB300)
val deepOrange400 = Color(0xFFFF7043)
