/*
 * Drives the "view more size sets" row of a product detail binding in response to callbacks from a
 * size-set adapter. Each callback rewrites the row's visibility, label and trailing chevron. Taps
 * on the row are routed to the MasterPdpAdapter. onViewMoreTap forwards the color details to that
 * adapter's callback.
 */
package com.britetro.bizcrum.adapters.home

import android.view.View
import com.britetro.bizcrum.R
import com.britetro.bizcrum.bottomsheet.att.SetSizeAdapterV2
import com.britetro.bizcrum.databinding.LayoutProductDetailSizeSetsBinding
import com.britetro.bizcrum.models.SizeInfo

class SetSizeVisibilityListener(
    private val binding: LayoutProductDetailSizeSetsBinding,
    private val adapter: MasterPdpAdapter,
    private val sizeInfo: SizeInfo?
) : SetSizeAdapterV2.VisibilityControlListener {

    override fun onVisibilityChangeSetSizesList(
        size: Int,
        maxDisplaySizeCount: Int,
        maxAllowedVisibility: Int
    ) {
        // When more sets exist than fit, the label counts the hidden ones: size 7 with
        // maxDisplaySizeCount 4 gives "View 3 more size sets" with a down chevron.
        if (size > maxDisplaySizeCount) {
            val text = "View " + ((size - maxDisplaySizeCount)).toString() + " more size sets"
            binding.viewMoreSetSizesContainer.visibility = View.VISIBLE
            binding.viewMoreSetSizesTV.text = text
            binding.viewMoreSetSizesTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down_blue, 0)
        } else {
            // A non-zero size equal to the limit is treated as the expanded list. A zero size or a
            // size below the limit leaves the row unchanged.
            if (size > 0 && size == maxDisplaySizeCount) {
                binding.viewMoreSetSizesContainer.visibility = View.VISIBLE
                binding.viewMoreSetSizesTV.text = "View less"
                binding.viewMoreSetSizesTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_up_blue, 0)
                binding.viewMoreSetSizesContainer.setOnClickListener(adapter)
            }
        }
    }

    override fun expandSetSizeListUI(text: String?) {
        binding.viewMoreSetSizesContainer.visibility = View.VISIBLE
        binding.viewMoreSetSizesTV.text = text
        binding.viewMoreSetSizesTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_up_blue, 0)
    }

    override fun collapseSetSizeListUI(text: String?) {
        binding.viewMoreSetSizesContainer.visibility = View.VISIBLE
        binding.viewMoreSetSizesTV.text = text
        binding.viewMoreSetSizesTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down_blue, 0)
    }

    override fun hideShowMoreSizeSetUI() {
        binding.viewMoreSetSizesTV.text = null
        binding.viewMoreSetSizesContainer.visibility = View.GONE
    }

    override fun onViewMoreTap() {
        // Without size info, nothing is forwarded to the callback.
        val info = sizeInfo ?: return
        val colorInfo = info.colorInfo
        adapter.callback?.onViewMoreTap("Colors", colorInfo?.colorDetails)
    }
}
