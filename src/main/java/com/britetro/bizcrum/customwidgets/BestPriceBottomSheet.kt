/*
 * Shows a coupon's best-price details in a rounded bottom sheet. The coupon comes in through the
 * constructor, and onCreateView fills the title, prices and HTML promo and note text from it.
 * Optional rows for the discount description and the margin are hidden when they have no data. The
 * sheet closes itself on its close icon and whenever it is paused.
 */
package com.britetro.bizcrum.customwidgets

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.PdpBestPriceBottomSheetBinding
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.util.isNull

class BestPriceBottomSheet(val coupon: Coupon) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the rounded theme applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetRoundedDialogTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PdpBestPriceBottomSheetBinding.inflate(inflater)
        binding.closeIV.setOnClickListener { dismiss() }

        // promoText is parsed as HTML, so its tags are styled rather than shown.
        binding.promoTextTv.text = Html.fromHtml(coupon.promoText)
        binding.titleTV.text = coupon.title
        binding.subTitleTV.text = coupon.subtitle

        if (coupon.discountDescription.isNullOrEmpty()) {
            binding.discountDescriptionTv.visibility = View.GONE
        } else {
            binding.discountDescriptionTv.visibility = View.VISIBLE
            binding.discountDescriptionTv.text = coupon.discountDescription
        }
        // The margin row appears only for a positive value; for example 12.5 shows "12.5% Margin",
        // while null, 0 or a negative value hides the row.
        if (coupon.bestMargin.isNull() || coupon.bestMargin!! <= 0.toFloat()) {
            binding.bestPriceMarginTv.visibility = View.GONE
        } else {
            binding.bestPriceMarginTv.visibility = View.VISIBLE
            binding.bestPriceMarginTv.text = "${coupon.bestMargin}% Margin"
        }
        binding.discountedPriceTv.text = "\u20b9${coupon.discountedPrice}"
        binding.discountAmountTv.text = "\uD83D\uDD25 \u20b9${coupon.discountAmount} Extra Discount"

        // A positive minimum order value is written into the note, for example "more than ₹500".
        // Otherwise the note falls back to the word MOV.
        if (coupon.mov != null && (coupon.mov ?: 0.toFloat()) > 0f) {
            binding.bottomNoteTv.text = Html.fromHtml("<b>Note:</b> This discount is auto applied at the time of checkout, if you <b>buy for more than \u20b9" + coupon.mov + " from this seller.</b>")
        } else {
            binding.bottomNoteTv.text = Html.fromHtml("<b>Note:</b> This discount is auto applied at the time of checkout, if you <b>buy for more than MOV from this seller.</b>")
        }

        return binding.root
    }

    /**
     * Dismissing on pause means the sheet is gone when the user returns to the screen.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
