/*
 * Builds one white rounded card from a nullable expert. A header row pairs a circular photo with
 * the name above the experience line. A categories line follows when the expert has a category
 * list, and a full-width brand-coloured button closes the column. The button's click and content
 * come from the shared DsComponentsEmptyClick and DsComponentsButtonContent values, so each card's
 * button differs only in whether it is enabled.
 */
package com.britetro.bizcrum.ui.composeComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.britetro.bizcrum.models.Expert
import com.britetro.bizcrum.ui.theme.colorAppBoxBackground
import com.britetro.bizcrum.ui.theme.colorAppDescription
import com.britetro.bizcrum.ui.theme.colorPrimary
import com.britetro.bizcrum.ui.theme.poppins

/**
 * An expert's card: photo, name, experience, the categories they know and the visit request
 * button, which is off once a visit was requested. Nothing is shown without an expert.
 */
@Composable
fun ExpertVisitCard(expert: Expert?) {
    // Returning before the Card means the composable emits nothing, so no empty card or padding
    // takes up space.
    if (expert == null) return
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The photo is cropped to fill a 56 dp circle; the light box background shows
                // inside the circle until the image loads, or when it can't load.
                AsyncImage(
                    model = expert.imageUrl,
                    contentDescription = expert.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(colorAppBoxBackground)
                )
                Column {
                    Text(expert.name, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = poppins, color = Color.Black)
                    Text(expert.experience, fontSize = 12.sp, fontFamily = poppins, color = colorAppDescription)
                }
            }
            // Titles are joined with a bar: categories titled Tax and Audit read "Tax | Audit".
            val categories = expert.categories?.joinToString(" | ") { it.title.toString() }
            // A null category list leaves the line out altogether.
            if (categories != null) {
                Text("Categories Expert in: $categories", fontSize = 12.sp, fontFamily = poppins, color = colorAppDescription)
            }
            // Only the enabled state depends on the expert: once isRequested is true, the button
            // is disabled and takes no clicks.
            Button(
                onClick = DsComponentsEmptyClick,
                enabled = !expert.isRequested,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary),
                content = DsComponentsButtonContent
            )
        }
    }
}
