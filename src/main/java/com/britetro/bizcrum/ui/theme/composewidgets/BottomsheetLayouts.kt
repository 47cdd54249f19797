/*
 * Two stateless composables build bottom-sheet chrome. ButtonCard draws a full-width, white,
 * elevated strip with an optional cancel button beside a submit button. TopLayout draws a header
 * row with an optional leading image, a title and a close icon. All behaviour comes from the flags
 * and callbacks the caller passes in. In ButtonCard, the single isEnabled flag is handed to both
 * buttons.
 */
package com.britetro.bizcrum.ui.theme.composewidgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.R
import com.britetro.bizcrum.ui.theme.poppins
import com.britetro.bizcrum.util.isNull

@Composable
fun ButtonCard(
    mainButton: String,
    cancelButton: String? = null,
    hideCancel: Boolean,
    isEnabled: Boolean,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
) {
    // A zero-size corner cut gives square edges, and the 8dp elevation lifts the strip above the
    // sheet content behind it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically),
        shape = CutCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
        border = null
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When hideCancel is true, the submit button is the only weighted child and takes the
            // whole row width. Otherwise the width splits 35/65 between cancel and submit.
            if (!hideCancel)
                // A null cancelButton label becomes an empty string rather than hiding the button;
                // only hideCancel removes it.
                BijCancelButton(
                    text = cancelButton ?: "",
                    modifier = Modifier
                        .weight(0.35f)
                        .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                    isEnabled,
                    onCancel = { onCancel() }
                )
            // The cancel button has no end padding, so the gap between the two buttons is just
            // this button's 8dp start padding.
            BijSubmitButton(
                text = mainButton,
                modifier = Modifier
                    .weight(0.65f)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                onClick = { onSubmit() },
                enabled = isEnabled
            )

        }
    }

}


@Composable
fun TopLayout(title: String, painter: Painter? = null, dismiss: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is drawn only when painter.isNull() returns false, and the non-null assertion
        // below relies on that check.
        if (!painter.isNull())
            Image(
                painter = painter!!,
                contentDescription = null,
                modifier = Modifier.padding(start = 9.dp)
            )

        Text(
            text = title,
            modifier = Modifier
                .padding(start = 12.dp),
            color = Color(0xFF252525),
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            fontFamily = poppins,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
        // The weighted spacer takes all free width, pushing the close icon to the far end.
        Spacer(modifier = Modifier.weight(1f))
        // Because clickable comes after padding, the 9dp end padding is not part of the tap area.
        Image(
            painter = painterResource(id = R.drawable.ic_close_grey_circle),
            contentDescription = null,
            modifier = Modifier.padding(end = 9.dp).clickable(onClick = { dismiss() })
        )
    }
}
