/*
 * Handles submission from the colour request bottom sheet. The sheet is dismissed first, then
 * COLOR feedback goes to adapter.updateFeedback with the skPrice text, the chosen colour keys as
 * selectedIds and the colours given at construction; no size list or binding is passed.
 */
package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.api.models.PriceFeedbackRequest
import com.britetro.bizcrum.fragments.BottomsheetRequestColor
import com.britetro.bizcrum.models.VariantColorV2

class RequestColorSetsCallback(private val color: BottomsheetRequestColor, private val adapter: MasterPdpAdapter, private val colors :ArrayList<VariantColorV2>): BottomsheetRequestColor.BottomSheetCallback {
    override fun submitSelectedRequestedColors(selectedColorsKeys: ArrayList<Long>) {
        color.dismiss()
        adapter.updateFeedback(PriceFeedbackRequest.FeedbackType.COLOR, PriceFeedbackRequest.Feedback(
            currentPrice = adapter.pD2.skPrice.toString(),
            selectedIds = selectedColorsKeys
        ), colors, null,null)
    }

}
