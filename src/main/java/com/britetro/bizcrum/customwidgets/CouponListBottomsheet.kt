/*
 * Shows a list of coupon offers as cards in a bottom-sheet style column. CouponList draws a titled
 * header wired to the dismiss callback, a divider, and a lazy list that turns each Coupon into a
 * ColorInfo card. ColorInfo parses the coupon's promo text as HTML into a Spanned. It then passes
 * that to toAnnotatedString, so Compose Text can show its bold, italic, underline and color
 * markup.
 */
package com.britetro.bizcrum.customwidgets

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.ui.theme.composewidgets.TopLayout
import com.britetro.bizcrum.ui.theme.poppins

@Composable
fun ColorInfo(title:String,subtitle:String,promoText:String) {
    // Wrapping a String in SpannableStringBuilder and calling toString gives back the same
    // characters. Any HTML tags are still raw text here and are only read in the next step.
    val spannedText = SpannableStringBuilder(promoText).toString()
    // FROM_HTML_MODE_COMPACT separates block elements with single newlines instead of blank lines.
    // Tags become spans on the returned Spanned, for example "<b>50%</b> off" becomes "50% off"
    // with a bold span over 0..3.
    val htmlString =  HtmlCompat.fromHtml(spannedText, HtmlCompat.FROM_HTML_MODE_COMPACT)
    Card(
        border = BorderStroke(1.dp, Color(0xFFDDDDDD)),
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(7.dp)),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        ),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        )
    ) {
        // The Box lets the offer icon sit over the top-end corner of the tinted header rather than
        // taking a row of its own.
        Box() {
            // Only the top corners are rounded, so the tinted header follows the card's 7dp top
            // edge while the promo text below sits on the plain white body.
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color(0x99C5E6FF),
                    shape = RoundedCornerShape(
                        topEnd = 7.dp,
                        topStart = 7.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color(0xFF3C3A3A),
                        fontSize = 10.sp,
                        fontFamily = poppins,
                        fontWeight = FontWeight(400),
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                       ),
                )
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = Color(0xFF0C5A97),
                        fontSize = 14.sp,
                        fontFamily = poppins,
                        fontWeight = FontWeight(600),
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_offer_blue_v5),
                modifier = Modifier.align(Alignment.TopEnd),
                contentDescription = null
            )
        }
        // Only the span types handled by toAnnotatedString keep their styling here; text inside
        // other tags still shows, but unstyled.
        Text(
            text =  htmlString.toAnnotatedString(), // Convert HTML to AnnotatedString
            style = TextStyle(
                color = Color(0xFF252525),
                fontSize = 12.sp,
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                lineHeight = 16.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
             ),
            modifier = Modifier.padding(8.dp, 5.dp, 8.dp, 10.dp)
        )
    }
}

/**
 * Copies the plain text first, then replays each supported span as a SpanStyle over the same start
 * and end offsets, so indices line up exactly. Spans of any other type are ignored.
 */
fun Spanned.toAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        append(this@toAnnotatedString.toString())
        // Asking for Any::class.java returns every span over the whole text. Overlapping spans
        // each add their own style, so nested bold and italic combine.
        getSpans(0, this@toAnnotatedString.length, Any::class.java).forEach { span ->
            val spanStart = getSpanStart(span)
            val spanEnd = getSpanEnd(span)
            // StyleSpan values other than BOLD, ITALIC and BOLD_ITALIC add nothing; as a statement
            // this when needs no else branch.
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), spanStart, spanEnd)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), spanStart, spanEnd)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), spanStart, spanEnd)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), spanStart, spanEnd)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), spanStart, spanEnd)
            }
        }
    }
}
@Composable
fun CouponList(list: ArrayList<Coupon>, onDismiss: () -> Unit){
   Column() {
       // The header's close action only forwards to onDismiss; this composable keeps no visibility
       // state of its own.
       TopLayout("Offers", null, { onDismiss() })
       Spacer(modifier = Modifier.height(8.dp))
       Divider(
           modifier = Modifier
               .fillMaxWidth()
               .height(1.dp), color = Color(0xFFDEDEDE)
       )
       Spacer(modifier = Modifier.height(12.dp))
       LazyColumn(modifier = Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)){
           // Rows are built by index from the list. A null title, subtitle or promoText becomes an
           // empty string, so the card still renders, with an empty body when there is no promo
           // text.
           items(list.size){ index ->
               list[index].apply {
                   ColorInfo(title = this.title ?: "",subtitle = this.subtitle ?: "", promoText = this.promoText ?: "")
               }
           }
           // This empty item has no height, but spacedBy still places a 12dp gap before it, adding
           // space after the last card ahead of the bottom Spacer.
           item {
             }
       }
       Spacer(modifier = Modifier.height(12.dp))
    }
}
