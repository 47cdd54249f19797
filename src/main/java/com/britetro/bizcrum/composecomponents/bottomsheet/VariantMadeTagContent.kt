/*
 * Returns a ColumnScope content lambda that shows a variant's variantMadeTag as one line of small
 * black Poppins Medium text, padded 10dp on the sides and 4dp above and below.
 */
package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SkVariant

/**
 * The tag goes through toString, so any value type can be shown, and a nullable tag that is null
 * would appear as the text null. A long tag is cut to one line and ends in an ellipsis.
 */
internal fun VariantMadeTagContent(
    variant: SkVariant,
): @Composable ColumnScope.() -> Unit = {
    Text(
        text = variant.variantMadeTag.toString(),
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        color = Color.Black,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(Font(R.font.poppins_medium)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
