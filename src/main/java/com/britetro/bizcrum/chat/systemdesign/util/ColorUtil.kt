/*
 * Maps a character to one of ten fixed avatar colors, so the same character always gets the same
 * color.
 */
package com.britetro.bizcrum.chat.systemdesign.util

import androidx.compose.ui.graphics.Color
import com.britetro.bizcrum.chat.systemdesign.theme.amber400
import com.britetro.bizcrum.chat.systemdesign.theme.blue400
import com.britetro.bizcrum.chat.systemdesign.theme.deepOrange400
import com.britetro.bizcrum.chat.systemdesign.theme.deepPurple400
import com.britetro.bizcrum.chat.systemdesign.theme.green400
import com.britetro.bizcrum.chat.systemdesign.theme.indigo400
import com.britetro.bizcrum.chat.systemdesign.theme.lime400
import com.britetro.bizcrum.chat.systemdesign.theme.pink400
import com.britetro.bizcrum.chat.systemdesign.theme.red400
import com.britetro.bizcrum.chat.systemdesign.theme.teal400

object ColorUtil {

    /**
     * The order of this list fixes which character gets which color; reordering it recolors every
     * thumbnail.
     */
    private val thumbColors = listOf(
        red400, pink400, deepPurple400, indigo400, blue400,
        teal400, green400, lime400, amber400, deepOrange400
    )

    /**
     * Letters map case-insensitively to 10–35, so 'C' gives 12, and 12 mod 10 = 2 picks
     * deepPurple400. Kotlin's mod keeps the index in 0..9 even for negatives: -1 mod 10 = 9 picks
     * deepOrange400.
     */
    fun getThumbColor(letter: Char): Color {
        // getNumericValue returns a negative value for characters without a numeric value
        return thumbColors[Character.getNumericValue(letter).mod(thumbColors.size)]
    }
}
