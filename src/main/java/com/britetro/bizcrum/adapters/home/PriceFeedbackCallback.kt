package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.api.models.PriceFeedbackRequest
import com.britetro.bizcrum.databinding.LayoutProductDetailMainBinding
import com.britetro.bizcrum.fragments.PriceReviewDialogFragment

class PriceFeedbackCallback(private val adapter: MasterPdpAdapter, private val binding: LayoutProductDetailMainBinding): PriceReviewDialogFragment.DialogCallback{
    override fun onPriceFeedbackSubmitted(suggestedPrice: String?) {
        // suggestedPrice may be null and is sent unchanged, with skPrice as text and
        // matchingProductFound false; no colour list or binding accompanies price feedback.
        adapter.updateFeedback(PriceFeedbackRequest.FeedbackType.PRICE, PriceFeedbackRequest.Feedback(
            matchingProductFound = false,
            skPrice = adapter.pD2.skPrice.toString(),
            suggestionPrice = suggestedPrice), null, null, binding)
    }
}
