/*
 * Builds the app's font family from seven bundled font resources, one for each weight from Thin to
 * Black, so a FontWeight picks the matching file. AppTypography starts from Material's default
 * type scale and copies each of its fifteen styles with only the font family swapped, keeping
 * sizes, weights and spacing. The theme passes it to MaterialTheme.
 */
package com.britetro.bizcrum.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.britetro.bizcrum.R

/** The app's typeface, in every weight it ships; a field, so getPoppins() below keeps its JVM name. */
@JvmField
val poppins = FontFamily(
    Font(R.font.poppins_thin, FontWeight.Thin),
    Font(R.font.poppins_light, FontWeight.Light),
    Font(R.font.poppins_regular, FontWeight.Normal),
    Font(R.font.poppins_medium, FontWeight.Medium),
    Font(R.font.poppins_semibold, FontWeight.SemiBold),
    Font(R.font.poppins_bold, FontWeight.Bold),
    Font(R.font.poppins_black, FontWeight.Black)
)

/**
 * A plain function, so Java code can call TypeKt.getPoppins(); it returns the same instance as the
 * poppins field.
 */
fun getPoppins(): FontFamily = poppins

/** Material's type scale set in the app's typeface. */
internal val AppTypography = Typography().let { base ->
    Typography(
        displayLarge = base.displayLarge.copy(fontFamily = poppins),
        displayMedium = base.displayMedium.copy(fontFamily = poppins),
        displaySmall = base.displaySmall.copy(fontFamily = poppins),
        headlineLarge = base.headlineLarge.copy(fontFamily = poppins),
        headlineMedium = base.headlineMedium.copy(fontFamily = poppins),
        headlineSmall = base.headlineSmall.copy(fontFamily = poppins),
        titleLarge = base.titleLarge.copy(fontFamily = poppins),
        titleMedium = base.titleMedium.copy(fontFamily = poppins),
        titleSmall = base.titleSmall.copy(fontFamily = poppins),
        bodyLarge = base.bodyLarge.copy(fontFamily = poppins),
        bodyMedium = base.bodyMedium.copy(fontFamily = poppins),
        bodySmall = base.bodySmall.copy(fontFamily = poppins),
        labelLarge = base.labelLarge.copy(fontFamily = poppins),
        labelMedium = base.labelMedium.copy(fontFamily = poppins),
        labelSmall = base.labelSmall.copy(fontFamily = poppins)
    )
}
