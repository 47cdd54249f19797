package com.britetro.bizcrum.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.britetro.bizcrum.ui.theme.colorAppBoxBackground
import com.britetro.bizcrum.ui.theme.colorAppDescription
import com.britetro.bizcrum.ui.theme.colorLightGrayDivider
import com.britetro.bizcrum.ui.theme.colorLiveTrackingCard
import com.britetro.bizcrum.ui.theme.poppins
import com.britetro.bizcrum.ui.theme.composewidgets.BijSubmitButton

/**
 * Card with the partner name and count in the left column, and the tracking id and live-tracking
 * button in the right. enabled is passed through to the button, and onClick runs from its click
 * lambda.
 */
@Composable
fun LiveTrackingLayout(
    deliveryPartnerName: String, cartons: String, trackingId: String, enabled: Boolean = true,
    onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Divider(Modifier.fillMaxWidth(), thickness = 5.dp, colorLightGrayDivider)
        // SpaceBetween pins the two columns to opposite edges. Any leftover width goes between
        // them rather than stretching either column.
        Row(
            Modifier
                .fillMaxWidth()
                .background(colorLiveTrackingCard)
                .padding(horizontal = 22.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TitleSubtitleLayout(Modifier, "Delivery Partner", deliveryPartnerName)
                // The top padding spaces this pair from the one above. TitleSubtitleLayout applies
                // the caller's modifier to its whole column.
                TitleSubtitleLayout(Modifier.padding(top = 12.dp), "Count", cartons)
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TitleSubtitleLayout(Modifier, "Tracking Id", trackingId)
                val shape = RoundedCornerShape(6.dp)
                // The fixed 200.dp width holds even when the tracking id is shorter, so the right
                // column is at least that wide.
                BijSubmitButton(
                    "LIVE TRACKING",
                    Modifier
                        .width(200.dp)
                        .padding(top = 12.dp),
                    shape, enabled
                ) {
                        onClick()
                }
            }
        }
    }
}

@Composable
fun TitleSubtitleLayout(modifier: Modifier, title: String, subtitle: String) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                color = Color(0xFF252525),
                textAlign = TextAlign.Right,
            )
        )
        Text(
            text = subtitle, style = TextStyle(
                fontSize = 14.sp,
                fontFamily = poppins,
                fontWeight = FontWeight(600),
                color = Color(0xFF252525),
                textAlign = TextAlign.Right,
            )
        )
    }
}

@Composable
fun TrackOrderHeaderLayout(sellerName: String, orderId: String) {
    Row(Modifier.fillMaxWidth().background(colorAppBoxBackground).padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // The weights split the row's inner width 70/30. With a 360.dp row less 36.dp padding,
        // that gives 226.8.dp and 97.2.dp. basicMarquee scrolls a long seller name instead of
        // wrapping it.
        Text(modifier = Modifier.basicMarquee().weight(0.7f),
            text = sellerName, style = TextStyle(color = Color(0XFF252525), fontSize = 14.sp,
            fontFamily = poppins, fontWeight = FontWeight(600), textAlign = TextAlign.Left))
        // fillMaxWidth stretches the text across its 30% slot, so the right alignment puts the id
        // at the row's end. maxLines = 1 keeps it on one line.
        Text(modifier = Modifier.weight(0.3f).fillMaxWidth(),
            text = orderId, style = TextStyle(color = colorAppDescription, fontSize = 12.sp,
            fontFamily = poppins, fontWeight = FontWeight(400), letterSpacing = 0.5.sp,
            textAlign = TextAlign.Right), maxLines = 1)
    }
}
