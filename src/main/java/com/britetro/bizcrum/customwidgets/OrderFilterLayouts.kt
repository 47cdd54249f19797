/*
 * Compose sheets for filtering the My orders list: a date range sheet and two radio-list sheets
 * for sort order and status, each reading its options from OrderFilterViewModel's list and
 * reporting the choice through FilterSelect. The radio sheets seed the view model's list from
 * sortFilterData or statusFilterData, marking the entry whose value matches the current setting,
 * then share OrderFilterRadioList for drawing and selection. Dates are formatted and parsed with
 * one pattern under Locale.ROOT, so the strings don't change with the device language. Each sheet
 * calls its dismiss callback after the listener.
 */
package com.britetro.bizcrum.customwidgets

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.ui.theme.composewidgets.ButtonCard
import com.britetro.bizcrum.ui.theme.composewidgets.TopLayout
import com.britetro.bizcrum.ui.theme.getPoppins
import com.britetro.bizcrum.viewmodels.OrderFilterViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates travel to FilterSelect.onFilterSelect as dd-MM-yyyy strings (MyOrdersFragment.dateToMillis). */
private const val ORDER_FILTER_DATE_FORMAT = "dd-MM-yyyy"

/**
 * A fresh formatter per call shares no state between callers; Locale.ROOT keeps the digits plain
 * whatever the default locale.
 */
private fun formatOrderFilterDate(calendar: Calendar): String =
    SimpleDateFormat(ORDER_FILTER_DATE_FORMAT, Locale.ROOT).format(calendar.time)

/**
 * Returns null for text that doesn't fit the pattern, so callers fall back to today or block
 * Apply; the formatter is lenient, so a day of 32 rolls into the next month instead of failing.
 */
private fun parseOrderFilterDate(text: String): Calendar? = try {
    SimpleDateFormat(ORDER_FILTER_DATE_FORMAT, Locale.ROOT).parse(text)?.let { date ->
        Calendar.getInstance().apply { time = date }
    }
} catch (e: ParseException) {
    null
}

/**
 * Date sheet of My orders: the day-count chips (timeGap days back from today) or Custom with a
 * start and an end date. Apply hands the option's label and the dd-MM-yyyy range to the listener;
 * Clear All resets every filter of the host.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OrderDateRangeFilterLayout(
    viewModel: OrderFilterViewModel,
    listener: FilterSelect?,
    onApplyFilter: () -> Unit,
    startDateStrController: String,
    endDateController: String
) {
    val context = LocalContext.current
    val options by viewModel.list.collectAsState()
    val selected = options.firstOrNull { it.isSelected }
    // The option with timeGap -1 is the Custom range; with nothing selected isCustom is false.
    val isCustom = selected?.timeGap == -1

    // Seeded once from the controller strings; remember has no keys here, so later changes to
    // those parameters don't reach the boxes in the same composition.
    var startDateStr by remember { mutableStateOf(startDateStrController) }
    var endDateStr by remember { mutableStateOf(endDateController) }

    // Opens the picker on the date in current, or today when current doesn't parse, and writes the
    // picked day back as a pattern string.
    fun pickDate(current: String, onPicked: (String) -> Unit) {
        val calendar = parseOrderFilterDate(current) ?: Calendar.getInstance()
        val dialog = DatePickerDialog(
            context,
            { _, year, month, day ->
                val picked = Calendar.getInstance()
                // The picker's month is zero-based like Calendar's; set keeps the current time of
                // day, which the formatted date drops.
                picked.set(year, month, day)
                onPicked(formatOrderFilterDate(picked))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Days after today can't be picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    // Apply needs a selection and, for Custom, two parseable dates; a day-count chip is enough
    // alone. The button below stays enabled, so a tap that fails this test does nothing.
    val canApply = selected != null &&
            (!isCustom || (parseOrderFilterDate(startDateStr) != null && parseOrderFilterDate(endDateStr) != null))

    Column(
        modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same callback that follows Apply is passed as the title row's dismiss.
        TopLayout(title = "Date Range", dismiss = onApplyFilter)

        FlowRow(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Each chip's lambda selects its option in the view model, and the list flow then
            // recomposes this with the new selection.
            options.forEach { option ->
                DateOptions(option) { viewModel.selectFilter(option) }
            }
        }

        // The date boxes show only for Custom; picked dates stay in the state above when switching
        // to a chip and back.
        if (isCustom) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 15.dp, end = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OrderFilterDateBox(startDateStr, Modifier.weight(1f)) {
                    pickDate(startDateStr) { startDateStr = it }
                }
                OrderFilterDateBox(endDateStr, Modifier.weight(1f)) {
                    pickDate(endDateStr) { endDateStr = it }
                }
            }
        }

        Spacer(modifier = Modifier.height(15.dp))

        // Clear All drops the selection in the view model, lets the host clear every filter and
        // closes the sheet, with no date check.
        ButtonCard(
            mainButton = "Apply",
            cancelButton = "Clear All",
            hideCancel = false,
            isEnabled = true,
            onSubmit = {
                if (canApply && selected != null) {
                    val from: String
                    val to: String
                    if (isCustom) {
                        from = startDateStr
                        to = endDateStr
                    } else {
                        // to is formatted before the shift, since add changes the same Calendar.
                        val today = Calendar.getInstance()
                        to = formatOrderFilterDate(today)
                        // timeGap 7 gives from as today minus 7 days and to as today; a null
                        // timeGap gives from equal to to.
                        today.add(Calendar.DAY_OF_YEAR, -(selected.timeGap ?: 0))
                        from = formatOrderFilterDate(today)
                    }
                    // A null option key is sent as an empty label.
                    listener?.onFilterSelect(selected.key ?: "", from, to)
                    onApplyFilter()
                }
            },
            onCancel = {
                viewModel.deselectFilter()
                listener?.clearAll()
                onApplyFilter()
            }
        )
    }
}

@Composable
private fun OrderFilterDateBox(text: String, modifier: Modifier, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = modifier
            .background(color = Color(0x78F4F4F4), shape = RoundedCornerShape(9.dp))
            .border(width = 0.5.dp, color = Color(0xFFD3D3D3), shape = RoundedCornerShape(9.dp))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        color = Color(0xFF595959),
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = getPoppins(),
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Sort sheet of My orders: one radio row per sort order, the current one (sortingValue) checked.
 * Apply hands the chosen order's value and label to the listener.
 */
@Composable
fun OrderSortByFilterLayout(
    viewModel: OrderFilterViewModel,
    listener: FilterSelect?,
    sortingValue: Int,
    onApply: () -> Unit
) {
    // Keyed on sortingValue, so the list is reseeded only when the current sort changes and row
    // taps survive recomposition; e.g. sortingValue 2 marks the entry with value 2L, and with no
    // match nothing is selected and Apply stays disabled.
    remember(sortingValue) {
        viewModel._list.value = viewModel.sortFilterData.map { it.copy(isSelected = it.value == sortingValue.toLong()) }
    }
    // item.value is a Long, narrowed back to Int for the listener.
    OrderFilterRadioList(viewModel, "Sort By", onApply) { item ->
        listener?.onSortingOptionSelected(item.value.toInt(), item.key)
    }
}

/**
 * Status sheet of My orders (tabs other than fragment type 2, see OrderFilterAdapter): one radio
 * row per order status, the current one (orderStatus) checked. Apply hands the chosen status's
 * value and label to the listener.
 */
@Composable
fun OrderStatusFilterLayout(
    viewModel: OrderFilterViewModel,
    fragmentType: Int,
    orderStatus: Int,
    listener: FilterSelect?,
    onApplyFilter: () -> Unit
) {
    // Keyed on both fragmentType and orderStatus, so either change reseeds the list from
    // statusFilterData.
    remember(fragmentType, orderStatus) {
        viewModel._list.value = viewModel.statusFilterData.map { it.copy(isSelected = it.value == orderStatus.toLong()) }
    }
    OrderFilterRadioList(viewModel, "Status", onApplyFilter) { item ->
        listener?.onStatusOptionSelected(item.value.toInt(), item.key)
    }
}

@Composable
private fun OrderFilterRadioList(
    viewModel: OrderFilterViewModel,
    title: String,
    onDone: () -> Unit,
    onApply: (SelectedKV) -> Unit
) {
    val options by viewModel.list.collectAsState()
    // If several options were marked, the first one counts.
    val selected = options.firstOrNull { it.isSelected }

    Column(
        modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopLayout(title = title, dismiss = onDone)

        Spacer(modifier = Modifier.height(15.dp))

        // The whole row is the selectable target with the radio role, so the row and its label
        // share one touch area and one accessibility node.
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = option.isSelected,
                        enabled = true,
                        role = Role.RadioButton,
                        onClick = { viewModel.selectFilter(option) }
                    )
                    .padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is handled by the row; the radio button only reflects it
                RadioButton(
                    selected = option.isSelected,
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

                // A null key shows as blank text.
                Text(
                    text = option.key ?: "",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF595959),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = getPoppins(),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }

        Spacer(modifier = Modifier.height(15.dp))

        // Unlike the date sheet, Apply is disabled until an option is selected; the cancel button
        // is hidden and its handler does nothing.
        ButtonCard(
            mainButton = "Apply",
            hideCancel = true,
            isEnabled = selected != null,
            onSubmit = {
                selected?.let {
                    // The listener gets the choice before onDone closes the sheet.
                    onApply(it)
                    onDone()
                }
            },
            onCancel = {}
        )
    }
}
