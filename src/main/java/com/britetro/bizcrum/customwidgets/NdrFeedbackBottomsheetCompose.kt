/*
 * Builds the Compose content of a bottom sheet for rescheduling a delivery: a header, an order
 * summary, a radio list of reschedule options with date chips and an optional comment box, a call
 * link and a submit button. BottomSheetLayout passes the NdrInfo to the view model and then reads
 * the popup options from it once. RescheduleDeliveryOptions keeps the picked title, one shared
 * list of date chips and the comment box's visibility in local state. It also copies each pick
 * into the view model through selectFirst, selectOne or deselectAll, and into the options'
 * isSelected and subtitle fields. Submit and dismiss only invoke the callbacks and pass no data.
 */
package com.britetro.bizcrum.customwidgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.api.models.NdrPopupOptions
import com.britetro.bizcrum.ui.theme.getPoppins
import com.britetro.bizcrum.ui.theme.composewidgets.ButtonCard
import com.britetro.bizcrum.ui.theme.composewidgets.TopLayout
import com.britetro.bizcrum.viewmodels.NdrFeedbackViewModel
import java.util.Locale

/**
 * Lays the sheet out top to bottom in one vertically scrolling white column with rounded corners.
 */
@Composable
fun BottomSheetLayout(
    ndrInfo: NdrInfo?,
    viewModel: NdrFeedbackViewModel,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    onCall: () -> Unit
) {

    // Throws if ndrInfo is null, and runs again on every recomposition, not only the first.
    viewModel.setNdrInfo(ndrInfo!!)
    // Read only on the first composition, because remember keeps that list afterwards;
    // viewModel.popupOptions must be non-null at that moment or this throws.
    var popupOptions by remember { mutableStateOf(viewModel.popupOptions!!) }

    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopLayout(
            title = "Reschedule Delivery",
            painter = painterResource(id = R.drawable.ic_reschedule_truck),
            dismiss = onDismiss
        )

        // Null fields become empty strings, and an empty units value hides the parenthesised units
        // text in the summary.
        UserInfoContainer(
            companyName = ndrInfo.companyName ?: "",
            netAmount = ndrInfo.netAmount ?: "",
            ndrDate = ndrInfo.ndrDate ?: "",
            units = ndrInfo.units ?: ""
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = Color(0xFFDEDEDE)
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The options are written to in place: their isSelected flags and the comment option's
        // subtitle change as the user picks.
        RescheduleDeliveryOptions(popupOptions = popupOptions, viewModel = viewModel)

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = Color(0xFFDEDEDE)
        )

        Spacer(modifier = Modifier.height(15.dp))

        CallUsLayout(onCall)

        Spacer(modifier = Modifier.height(15.dp))

        // Cancel is hidden, so the empty onCancel is never reached; submit is always enabled,
        // whether or not anything was picked.
        ButtonCard(
            mainButton = "Submit",
            hideCancel = true,
            isEnabled = true,
            onSubmit = onSubmit,
            onCancel = {}
        )

    }

}

/**
 * Shows a one-line prompt in which only the "Call Us" text reacts to taps.
 */
@Composable
fun CallUsLayout(onCall: () -> Unit) {

    Row(
        modifier = Modifier.padding(start = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = "Need help from us? ",
            color = Color(0xFF4A4A4A), fontSize = 14.sp,
            fontFamily = getPoppins(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

        // Only this text is clickable; the prompt before it and the icon after it ignore taps.
        Text(
            text = "Call Us",
            modifier = Modifier.clickable { onCall() },
            color = Color(0xFF1E88E5), fontSize = 14.sp, fontWeight = FontWeight(500),
            fontFamily = getPoppins(),
            textDecoration = TextDecoration.Underline,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

        // Padding is applied after size, so the 18 by 19 dp box leaves a 14 dp wide area for the
        // painter.
        Image(
            painter = painterResource(id = R.drawable.ic_call_us),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp, 19.dp)
                .padding(start = 4.dp)
        )
    }

}

/**
 * Edits a free-text comment and stores it on the given option as its subtitle.
 */
@Composable
fun CommentBox(popupOption: NdrPopupOptions) {
    // Starts empty each time the box enters composition and is never seeded from subtitle. After
    // AnimatedVisibility hides and shows it again, the field is blank while subtitle still holds
    // the earlier text until the next edit.
    var msg by remember { mutableStateOf("") }

    TextField(
        value = msg,
        onValueChange = {
            msg = it
            popupOption.subtitle = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(start = 10.dp, top = 8.dp, end = 10.dp)
            .border(
                width = 0.5.dp,
                color = Color(0xFFD3D3D3),
                shape = RoundedCornerShape(9.dp)
            )
            .background(
                color = Color(0x78F4F4F4),
                RoundedCornerShape(9.dp)
            ),
        label = { Text(text = "Add comments") },
        colors = TextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            unfocusedContainerColor = Color(0x78F4F4F4),
            focusedContainerColor = Color(0x78F4F4F4),
            cursorColor = Color(0xBD474747),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedLabelColor = Color(0xBD474747),
            unfocusedLabelColor = Color(0xBD474747)
        ),
        textStyle = TextStyle(
            fontWeight = FontWeight(300),
            fontFamily = getPoppins()
        ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        )
    )
}

/**
 * Draws one date chip, blue with a check icon when selected and gray otherwise.
 */
@Composable
fun DateOptions(option: SelectedKV, onClick: () -> Unit) {

    val blue = Color(0xFF1E88E5)
    val gray = Color(0xBD474747)

    // The top padding comes before the background, so the chip starts 12 dp below the Box's top,
    // leaving room for the check icon to overlap its corner.
    val unselectedModifier: Modifier =
        Modifier
            .padding(top = 12.dp)
            .background(
                color = Color(0x78F4F4F4),
                shape = RoundedCornerShape(9.dp)
            )
            .border(
                width = 0.5.dp,
                color = Color(0xFFD3D3D3),
                shape = RoundedCornerShape(9.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .wrapContentHeight()

    // The selected style changes the fill to a pale blue and the border to a thicker blue one,
    // 0.75 dp instead of 0.5 dp.
    val selectedModifier: Modifier =
        Modifier
            .padding(top = 12.dp)
            .background(
                color = Color(0xFFF6FBFF),
                shape = RoundedCornerShape(9.dp)
            )
            .border(
                width = 0.75.dp,
                color = blue,
                shape = RoundedCornerShape(9.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .wrapContentHeight()

    Box(modifier = Modifier.wrapContentHeight()) {
        Text(
            text = option.key ?: "",
            modifier = if (!option.isSelected) {
                // Only unselected chips take clicks, so tapping the chip that is already selected
                // does nothing and cannot clear it.
                unselectedModifier.clickable {
                    onClick()
                }
            } else selectedModifier,
            color = if (option.isSelected) blue else gray,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = getPoppins(),
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

        if (option.isSelected) {
            // Aligned top-end and then shifted 4 dp right and 4 dp down, so the 15 dp icon spans 4
            // to 19 dp from the top and straddles the chip's top border at 12 dp.
            Image(
                painter = painterResource(id = R.drawable.checked),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = 4.dp, (4).dp)
                    .size(15.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Renders one radio row per option, followed by date chips when that option has dates and by a
 * collapsible comment box for the "add comments" option.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RescheduleDeliveryOptions(
    popupOptions: List<NdrPopupOptions>,
    viewModel: NdrFeedbackViewModel
) {

    // Rows are matched by title, so no row starts selected unless an option has an empty title,
    // and options that share a title are selected together.
    val (selectedOptionTitle, onOptionSelected) = remember { mutableStateOf("") }

    var showDescription by remember { mutableStateOf(false) }

    // The first option that has dates, or null if none does; it is never reassigned here, so it
    // fixes the source of the one chip list below.
    var selectedOption by remember { mutableStateOf(popupOptions.firstOrNull { it.dateOptions?.isNotEmpty() == true }) }

    // Empty if no option has non-empty dateOptions. It is recomputed on each recomposition, but
    // remember only uses it the first time.
    val initialDateOptions = selectedOption?.dateOptions.orEmpty().map {
        SelectedKV(
            it.key,
            it.value,
            it.isSelected
        )
    }

    // Copies that option's date entries along with their isSelected flags, so dates that were
    // already marked selected start checked.
    var dateOptions by remember {
        mutableStateOf(initialDateOptions)
    }

    popupOptions.forEachIndexed { i, sOption ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The earlier fillMaxWidth fixes the width, so size leaves the row full width and 20
            // dp tall; selectable comes before the start padding, so the whole strip is tappable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(20.dp)
                    .selectable(
                        selected = (sOption.title == selectedOptionTitle),
                        enabled = true,
                        role = Role.RadioButton,
                        onClick = {
                            onOptionSelected(sOption.title ?: "")
                            val current = selectedOption
                            if (current != null && current.id == sOption.id) {
                                // Tapping the row of the option that owns the dates checks its
                                // first date. For example, with dates d0, d1, d2 and d2 picked,
                                // tapping that row again resets the pick to d0.
                                dateOptions = dateOptions.mapIndexed { index, dateOption ->
                                    dateOption.copy(
                                        isSelected = index == 0
                                    )
                                }
                                viewModel.selectFirst()
                            } else {
                                // Tapping any other row unchecks every date, both here and in the
                                // view model.
                                dateOptions = dateOptions.map { it.copy(isSelected = false) }
                                viewModel.deselectAll()
                            }

                            popupOptions.forEach {
                                // One pass sets the tapped option's flag and clears all others.
                                // The comment box is then shown only when the tapped title is "add
                                // comments", compared without case.
                                it.isSelected = it.title == sOption.title
                            }

                            showDescription = popupOptions[i].title?.lowercase(Locale.ROOT) == "add comments"
                        }
                    )
                    .padding(start = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {

                // Selection is handled by the row; the radio button only reflects it
                RadioButton(
                    selected = (sOption.title == selectedOptionTitle),
                    onClick = null,
                    modifier = Modifier
                        .size(16.dp)
                        .focusable(false),
                    enabled = false,
                    colors = RadioButtonDefaults.colors(
                        disabledSelectedColor = Color(0xFF1E88E5),
                        disabledUnselectedColor = Color(0xFF8C8C8C)
                    )
                )

                Text(
                    text = sOption.title ?: "",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF595959),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = getPoppins(),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }

            // Only options with their own dates get chips, but every such option lists the one
            // shared dateOptions list, which comes from the first option with dates.
            if (!sOption.dateOptions.isNullOrEmpty()) {
                FlowRow(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.Top
                ) {

                    // The index is the chip's position in that shared list, and the same index
                    // goes to viewModel.selectOne.
                    dateOptions.forEachIndexed { index, option ->
                        DateOptions(option) {

                            // Picking a chip also selects its parent row, so a date cannot be
                            // chosen without its option.
                            onOptionSelected(sOption.title ?: "")

                            //Group single selected date option
                            dateOptions = dateOptions.map { dateOption ->
                                dateOption.copy(
                                    isSelected = dateOption == dateOptions[index]
                                )
                            }

                            // The view model receives the position, while the local list is
                            // updated by equality with the tapped entry.
                            viewModel.selectOne(index)

                            // As a row tap does, this option's flag is set by title and every
                            // other option's flag is cleared.
                            popupOptions.forEach {
                                it.isSelected = it.title == sOption.title
                            }

                            // Choosing a date closes the comment box even if it was open.
                            showDescription = false
                        }

                    }
                }
            }


            // Lowercasing with Locale.ROOT makes "Add Comments" and "ADD COMMENTS" match as well.
            if (popupOptions[i].title?.lowercase(Locale.ROOT) == "add comments") {
                // The stored comment is cleared once, when this row first composes; a later
                // recomposition keeps it. CommentBox writes it back on each edit, and its own text
                // state is kept apart from this field.
                remember { popupOptions[i].subtitle = null }
                // Expands from and shrinks toward the top edge, so the box grows downward beneath
                // its row.
                AnimatedVisibility(
                    visible = showDescription,
                    enter = expandVertically(expandFrom = Alignment.Top),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top),
                ) {
                    CommentBox(popupOptions[i])
                }
            }
        }

    }
}

/**
 * Shows the order summary card: company name with amount and units on the left, and the placed-on
 * date on the right.
 */
@Composable
fun UserInfoContainer(
    companyName: String,
    netAmount: String,
    ndrDate: String,
    units: String
) {
    // A faint red border and fill, both with 5 dp rounded corners, frame the summary.
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 10.dp)
            .border(
                width = 1.dp,
                color = Color(0x4FD40007),
                shape = RoundedCornerShape(5.dp)
            )
            .background(
                color = Color(0x05D40007),
                shape = RoundedCornerShape(5.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Both columns have weight 1, so each takes half the row, and a long company name is
            // cut with an ellipsis after one line.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = companyName, color = Color(0xFF252525), fontSize = 14.sp,
                    fontWeight = FontWeight.Normal, fontFamily = getPoppins(),
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )

                Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = netAmount, color = Color(0xFF1E88E5), fontSize = 12.sp,
                        fontWeight = FontWeight(500), fontFamily = getPoppins()
                    )

                    // Units are shown only when non-empty; for example, units "3" appends " (3)"
                    // after the amount.
                    if (units.isNotEmpty())
                        Text(
                            text = " ($units)", color = Color(0xFF807E7E),
                            fontSize = 11.sp, fontWeight = FontWeight(400),
                            fontFamily = getPoppins()
                        )
                }

            }

            // Right-aligned so the label and the date line up with the card's right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = "Placed On:", color = Color(0xFF1E88E5), fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = getPoppins()
                )

                Text(
                    text = ndrDate, color = Color(0xFF1E88E5), fontSize = 12.sp,
                    fontWeight = FontWeight(500), fontFamily = getPoppins()
                )
            }
        }
    }
}
