/*
 * Fills the best-price block of the product detail screen from a coupon response, or hides the
 * block when the response, its data or its list is null or empty. The handler is itself a function
 * of the response, so it can be passed wherever such a lambda is expected, for example to
 * FunctionObserver. Only the first coupon is used. Tapping the filled block opens a bottom sheet
 * for that coupon and logs Segment and CleverTap events. A shine animation is started and kept
 * replaying through ShineAnimationListener.
 */
package com.britetro.bizcrum.adapters.home

import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.customwidgets.BestPriceBottomSheet
import com.britetro.bizcrum.databinding.LayoutProductDetailMainBinding
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.util.isNull

class BestPriceCouponHandler(
    private val binding: LayoutProductDetailMainBinding,
    private val adapter: MasterPdpAdapter,
    private val productDetails: ProductDetailsV2
) : (GenericResponse<List<Coupon>>?) -> Unit {

    override fun invoke(it: GenericResponse<List<Coupon>>?) {
        // Any null or empty step in this chain falls through to the elvis branch at the end, which
        // hides the whole container.
        it?.data?.takeIf { list -> !list.isNullOrEmpty() }?.let { list ->
            val coupon = list[0]
            binding.bestPriceContainer.visibility = View.VISIBLE
            binding.priceTv.text = "\u20B9${coupon.discountedPrice}! \uD83D\uDD25"
            // The margin line shows only for a non-null margin above zero: a margin of 12 gives
            // "12% Margin", while 0 or null hides the line.
            if (!coupon.bestMargin.isNull() && coupon.bestMargin!! > 0) {
                binding.bestPriceMarginTv.visibility = View.VISIBLE
                binding.bestPriceMarginTv.text = "${coupon.bestMargin}% Margin"
            } else binding.bestPriceMarginTv.visibility = View.GONE
            binding.bestPriceMOVTv.text = Html.fromHtml("Minimum order value <b>\u20B9${coupon.mov}</b>")
            binding.bestPriceContainer.setOnClickListener {
                val fragment: DialogFragment = BestPriceBottomSheet(coupon)
                // With no child fragment manager, a tap does nothing: no sheet is shown and
                // neither analytics event is sent.
                adapter.childFragmentManager?.let { manager ->
                    fragment.show(manager, "BESTPRICE_BS")
                    adapter.shootSegmentEventBestPriceClicked(productDetails)
                    CleverTapEvent.Builder().createEvent(adapter.context, "event_productdetail")
                        .setAction("best_price_click")
                        .addCustomDimension("variant_id", adapter.variantId)
                        .addCustomDimension("product_name", productDetails.title)
                        .addCustomDimension("super_category", productDetails.superCategory)
                        .addCustomDimension("seller_id", productDetails.sellerId)
                        .addCustomDimension("seller_type", if (productDetails.isBrand) "BRAND" else "BRAND_AGGREGATOR")
                        .useCommonDimension()
                        .build().send()
                }
            }
            val shineAnimation: Animation =
                AnimationUtils.loadAnimation(adapter.context, R.anim.left_right)
            binding.shine.startAnimation(shineAnimation)
            // ShineAnimationListener starts this same animation again each time it ends, so the
            // shine keeps replaying after the first run.
            shineAnimation.setAnimationListener(ShineAnimationListener(binding, shineAnimation))
        } ?: binding.bestPriceContainer.setVisibility(View.GONE)

    }
}
