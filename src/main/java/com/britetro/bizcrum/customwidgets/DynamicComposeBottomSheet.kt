/*
 * Shows a titled list of colors with their quantities in a bottom sheet that opens fully expanded
 * and cannot be dragged. newInstance packs the title and list into the fragment arguments.
 * onCreate reads them back into the list and title fields, and onCreateView renders them through
 * ColorList, which draws one ColorInfo row per item. The sheet closes from the header's dismiss
 * action and also whenever the fragment pauses.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.ui.composeComponents.ColorChangingCircle
import com.britetro.bizcrum.ui.theme.BijnisAppMainTheme
import com.britetro.bizcrum.ui.theme.colorAppLightGrey
import com.britetro.bizcrum.ui.theme.composewidgets.TopLayout

class DynamicComposeBottomSheet : BottomSheetDialogFragment() {
    /**
     * onCreate overwrites both fields from the arguments, so values assigned before that point are
     * replaced.
     */
    var list: ArrayList<ColorItem>? = null
    var title: String? = null

    @Composable
    fun ColorInfo(colorName: String, colorCode: String, units: String, isLast: Boolean) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    ColorChangingCircle(colorCode = colorCode, size = 40.dp)
                    Text(text = colorName, modifier = Modifier.padding(10.dp))
                }
                Text(text = units, modifier = Modifier.padding(10.dp))
            }
            if (!isLast) {
                Divider(
                    modifier = Modifier.padding(top = 10.dp), thickness = 1.dp, color = colorAppLightGrey)
            }
        }
    }
    @Composable
    fun ColorList(list: ArrayList<ColorItem>, onDismiss: () -> Unit) {
        // onCreate already defaults the title, so this fallback only applies if the field is set
        // to null afterwards.
        val title = this.title ?: "Color Set"
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TopLayout(title = title, dismiss = { onDismiss() })
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                modifier = Modifier.fillMaxWidth().height(1.dp), color = Color(0xFFDEDEDE)
            )
            Spacer(modifier = Modifier.height(12.dp))
            LazyColumn(
                modifier = Modifier.padding(horizontal = 12.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A row counts as last when its index equals list.lastIndex, so with three items
                // only index 2 skips its divider. A null name shows blank, a null code falls back
                // to "#000000", and a colorQty of 5 reads "5 units".
                itemsIndexed(list) { index, item ->
                    val colorName = item.colorName ?: ""
                    val colorCode = item.colorCode ?: "#000000"
                    ColorInfo(colorName = colorName, colorCode = colorCode, units = "${item.colorQty} units", isLast = index == list.lastIndex)
                }
                // This extra item after the rows leaves space at the end of the scrolled list.
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedDialogTheme)
        title = arguments?.getString("TITLE") ?: "Color Set"
        // The keys must match the ones newInstance writes. If the list is missing, the field stays
        // null and onCreateView shows an empty list.
        list = arguments?.getParcelableArrayList<ColorItem>("DYNAMIC_LIST")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        // Open fully expanded and keep the sheet fixed in place
        dialog.setOnShowListener { di ->
            val bottomSheet = di as BottomSheetDialog
            val layout =
                bottomSheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = bottomSheet.behavior
            // With dragging off and hiding disabled, a swipe cannot collapse or hide the sheet.
            // Skipping the collapsed state keeps it from settling half-open, so it only closes
            // through dismiss().
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            behavior.skipCollapsed = true
            behavior.isHideable = false

        }
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BijnisAppMainTheme {
                    // An empty list stands in for a null one so ColorList always gets a value. The
                    // header's dismiss closes the whole fragment.
                    ColorList(list ?: ArrayList(), onDismiss = { dismiss() })
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on every pause means the sheet does not come back after the app is
        // backgrounded or the screen is recreated, so callers must show it again.
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            list: ArrayList<ColorItem>
        ): DynamicComposeBottomSheet {
            // The data goes into arguments rather than fields because the arguments bundle is
            // restored when the fragment is recreated, and onCreate reads it from there.
            val args = Bundle()
            args.putString("TITLE", title)
            args.putParcelableArrayList("DYNAMIC_LIST", list)
            val fragment = DynamicComposeBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

}
