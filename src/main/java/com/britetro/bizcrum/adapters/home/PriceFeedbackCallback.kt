/*
 * Links product-detail feedback to the server and to analytics. PriceFeedbackCallback turns a
 * price suggestion from PriceReviewDialogFragment into PRICE feedback for
 * MasterPdpAdapter.updateFeedback. PriceFeedbackResponseCallback handles the Retrofit reply to
 * PRICE, COLOR or SIZE feedback: on success it logs CleverTap (price only) and Segment events,
 * then shows the server message; otherwise it shows an error snackbar. Both read and write state
 * held on the adapter, chiefly pD2, variantId, context and callback.
 */
package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.api.models.PriceFeedbackRequest
import com.britetro.bizcrum.databinding.LayoutProductDetailMainBinding
import com.britetro.bizcrum.fragments.PriceReviewDialogFragment
import android.view.View
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.models.VariantColorV2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PriceFeedbackCallback(private val adapter: MasterPdpAdapter, private val binding: LayoutProductDetailMainBinding): PriceReviewDialogFragment.DialogCallback{
    override fun onPriceFeedbackSubmitted(suggestedPrice: String?) {
        // suggestedPrice may be null and is sent unchanged, with skPrice as currentPrice text and
        // isPriceOk false; no colour list accompanies price feedback.
        adapter.updateFeedback(PriceFeedbackRequest.FeedbackType.PRICE, PriceFeedbackRequest.Feedback(
            isPriceOk = false,
            currentPrice = adapter.pD2.skPrice.toString(),
            suggestedPrice = suggestedPrice), null, null, binding)
    }
}

/**
 * Each instance carries the request and feedback it answers, so the analytics match what was sent.
 * availableColors is read only for COLOR, and availableSizes only for SIZE.
 */
class PriceFeedbackResponseCallback(
    private val feedbackType: PriceFeedbackRequest.FeedbackType,
    private val adapter: MasterPdpAdapter,
    private val binding: LayoutProductDetailMainBinding?,
    private val request: PriceFeedbackRequest,
    private val feedback: PriceFeedbackRequest.Feedback,
    private val availableColors: ArrayList<VariantColorV2>,
    private val availableSizes: ArrayList<String>
) : Callback<GenericResponse> {

    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        // Only a non-null body with status 1 counts as success. Any other status, or a null body,
        // goes to the error branch below.
        if (response.body() != null && response.body()?.status == 1) {
            val properties = Properties()
            // A Properties instance is used here as a plain map and nested whole under
            // feedback_value.
            val feedbackValueMap: MutableMap<String, Any?> = Properties()
            if (feedbackType == PriceFeedbackRequest.FeedbackType.PRICE) {
                // Marking pD2 lets the adapter remember the submission. If binding is null, the
                // container is left as it is.
                adapter.pD2.priceFeedbackSubmitted = true
                binding?.priceFeedbackContainer?.visibility = View.GONE
                // adapter.context!! throws if the context is null. The label reads
                // request.feedback, so feedback from PriceFeedbackCallback, which sets isPriceOk
                // false, is labelled NOT OK.
                CleverTapEvent.Builder()
                        .createEvent(
                                adapter.context!!,
                                "event_productdetail"
                        )
                        .setAction("pricefeedback_submit")
                        .setLabel(if (request.feedback?.isPriceOk == true) "OK" else "NOT OK")
                        .useCommonDimension()
                        .addCustomDimension(
                                "product_title",
                                adapter.pD2.title
                                        .plus(" ")
                                        .plus(adapter.pD2.brandCounter)
                        )
                        .addCustomDimension(
                                "seller_name",
                                adapter.pD2.sellerName
                        )
                        .build()
                        .send()
                if (request.feedback?.isPriceOk == true) {
                    feedbackValueMap["positive"] = "positive"
                } else {
                    // suggestedPrice may be null, which stores a null value under negative.
                    feedbackValueMap["negative"] = feedback.suggestedPrice
                }
            }
            // COLOR and SIZE share the selectedIds field but use different keys, each paired with
            // its own list of options.
            if (feedbackType == PriceFeedbackRequest.FeedbackType.COLOR) {
                feedbackValueMap["color"] = feedback.selectedIds
                feedbackValueMap["available_colors"] = availableColors
            }
            if (feedbackType == PriceFeedbackRequest.FeedbackType.SIZE) {
                feedbackValueMap["sizeset"] = feedback.selectedIds
                feedbackValueMap["available_sizes"] = availableSizes
            }
            properties["feedback_value"] = feedbackValueMap
            // These keys are sent for every feedback type.
            properties["variant_id"] = adapter.variantId
            properties["current_price"] = adapter.pD2.skPrice
            properties["feedback_type"] = feedbackType.name
            SegmentHandlerV2.sendEvent(adapter.context, "Feedback Given", properties, true)
            adapter.callback?.showSnackbar(message = response.body()?.message)
        } else {
            // The server message is shown as an error only when it is present and non-empty;
            // otherwise the generic app_some_wrong text is used.
            if (response.body() != null
                    && response.body()?.message != null && (response.body()?.message?.isNotEmpty() == true)
            ) {
                adapter.callback?.showSnackbar(true, response.body()?.message)
            } else {
                adapter.callback?.showSnackbar(true, adapter.context?.resources?.getString(R.string.app_some_wrong))
            }
        }
    }

    /**
     * Transport failures show the generic message, and no adapter state is changed.
     */
    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        adapter.callback?.showSnackbar(true, adapter.context?.resources?.getString(R.string.app_some_wrong))
    }

}
