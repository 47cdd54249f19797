/*
 * Receives the size sets a user picks in BottomSheetRequestSizeSet, closes the sheet, and forwards
 * the chosen keys to the adapter as SIZE feedback together with the product's current price.
 * sizeNames is a Ref, so the adapter gets the list it holds when submit runs rather than when this
 * callback was built.
 */
package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.api.models.PriceFeedbackRequest
import com.britetro.bizcrum.fragments.BottomSheetRequestSizeSet
import kotlin.jvm.internal.Ref

class SizeSetSubmitCallback(
    private val sheet: BottomSheetRequestSizeSet,
    private val adapter: MasterPdpAdapter,
    private val sizeNames: Ref.ObjectRef<ArrayList<String>>
) : BottomSheetRequestSizeSet.BottomSheetCallback {

    override fun submitSelectedRequestedSizeSet(selectedSizeSetKeys: ArrayList<Long>) {
        sheet.dismiss()
        val feedback =
            PriceFeedbackRequest.Feedback(
                currentPrice = adapter.pD2.skPrice.toString(),
                selectedIds = selectedSizeSetKeys,
            )
        adapter.updateFeedback(
            PriceFeedbackRequest.FeedbackType.SIZE,
            feedback,
            null,
            sizeNames.element,
            null
        )

    }
}
