/*
 * Full-width Compose buttons for cancel and submit actions, both with 16sp Poppins labels drawn
 * without font padding. When disabled, each button fades to 40% opacity, and its click lambda
 * checks `enabled` before calling the callback, so taps do nothing. The cancel button is white
 * with a thin grey border, while the submit button is filled with `colorPrimary`.
 */
package com.britetro.bizcrum.ui.theme.composewidgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.ui.theme.colorPrimary
import com.britetro.bizcrum.ui.theme.poppins

@Composable
fun BijCancelButton(text: String, modifier: Modifier,enabled:Boolean,onCancel : () -> Unit) {
    val alpha = if (enabled) 1f else 0.4f
    // Material's own `enabled` flag keeps its default, so the button keeps its normal colors and
    // still takes taps; the alpha and the guard in `onClick` supply the disabled look and
    // behavior.
    Button(
        onClick = {if(enabled) onCancel()},
        modifier = modifier.fillMaxWidth().alpha(alpha),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xC2B9BBBD))
    ) {
        // When disabled, the label turns light grey on top of the 0.4 alpha already applied to the
        // whole button.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 4.dp),
            color = if(enabled) Color.Black else Color(0xFFADADAD),
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            fontFamily = poppins,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
/**
 * A null `shape` falls back to the same 4dp rounded corners as the cancel button, and `enabled`
 * defaults to true, whereas cancel callers must pass it.
 */
@Composable
fun BijSubmitButton(text: String, modifier: Modifier, shape: Shape?=null,enabled :Boolean=true,onClick : () -> Unit) {
    val alpha = if (enabled) 1f else 0.4f
    Button(
        onClick = { if (enabled) onClick() },
        modifier = modifier.fillMaxWidth().alpha(alpha),
        shape = shape?: RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorPrimary)
    ) {
        // The label stays black in both states, so the 0.4 alpha alone marks the disabled state.
        Text(
            text = text, modifier = Modifier.padding(vertical = 4.dp), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight(600), fontFamily = poppins,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
