/*
 * Shows previously ordered products in a list that can be replaced wholesale or extended page by
 * page. Each row shows details, stock state, a notify-me or reorder action and up to three colour
 * swatches. Taps go to the view model, to the listener or to the similar-products callback. Every
 * tap also sends a "Navigation Clicked" analytics event tagged with the tab and category most
 * recently passed to setFilterContext. Rows are recycled, so bind and onBindViewHolder set every
 * visibility, colour and margin on every call rather than relying on the row's earlier state.
 */
package com.britetro.bizcrum.adapters.reOrder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.databinding.ItemViewReorderProductBinding
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.models.reOrder.ReOderProduct
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.getLegibleTextColor
import com.britetro.bizcrum.viewmodels.ReOrderViewModel

@StabilityInferred(parameters = 0)
class ReOrderProductAdapter(
    private var productList: MutableList<ReOderProduct>,
    private val viewModel: ReOrderViewModel,
    private val activity: FragmentActivity,
    private val mListener: BaseFragment.BaseInteractionListener?,
    private val onShowSimilarProduct: ((productId: Long) -> Unit),
    private var currentTab: String = "All Products",
    private var selectedCategory: String? = null,
) : RecyclerView.Adapter<ReOrderProductAdapter.ProductViewHolder>() {

    override fun getItemCount(): Int = productList.size

    /**
     * Changes only the tab and category attached to later analytics events. The rows shown do not
     * depend on them, so no refresh is triggered.
     */
    fun setFilterContext(tab: String, category: String?) {
        currentTab = tab
        selectedCategory = category
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateProducts(products: List<ReOderProduct>?, isPaginating: Boolean = false) {
        if (products == null) {
            productList.clear()
            notifyDataSetChanged()
            return
        }

        if (!isPaginating) {
            productList.clear()
            productList.addAll(products)
            notifyDataSetChanged()
        } else {
            if (products.isNotEmpty()) {
                val startPosition = productList.size
                productList.addAll(products)
                notifyItemRangeInserted(startPosition, products.size)
            }
        }
    }

    inner class ProductViewHolder(
        private val binding: ItemViewReorderProductBinding,
        private val onShowSimilarProduct: ((productId: Long) -> Unit),
    ) : RecyclerView.ViewHolder(binding.root) {
        // The notify button's own colours, put back on a row whose product is not notified.
        private val notifyTint = binding.btnNotifyMe.backgroundTintList
        private val notifyTextColors = binding.btnNotifyMe.textColors

        @SuppressLint("SetTextI18n")
        fun bind(product: ReOderProduct) {
            // Bind product data
            Glide.with(binding.imgProduct.context)
                .load(product.imageUrl)
                .placeholder(R.drawable.bijnis_icon)
                .error(R.drawable.bijnis_icon)
                .into(binding.imgProduct)

            binding.txtProductName.text = product.title ?: "Unknown Product"
            binding.txtSizeSet.text = product.sizeSet ?: "N/A"
            binding.txtLotsOrdered.text = "Lots Ordered: "
            binding.txtLotsOrderedNo.text = "${product.lotsOrdered} Lots"
            binding.txtMRP.text = "₹ ${product.mrp}"
            binding.txtLastPurchased.text = "Last Purchased On ${product.lastPurchasedOn ?: "N/A"}"

            // Stock availability visibility
            if (product.inStock) {
                if (product.isDailyStock) {
                    binding.txtDailyStock.visibility = View.VISIBLE
                    binding.txtOutOfStock.visibility = View.GONE
                } else {
                    binding.txtDailyStock.visibility = View.GONE
                    binding.txtOutOfStock.visibility = View.GONE
                }
                binding.btnReorder.visibility = View.VISIBLE
                binding.btnNotifyMe.visibility = View.GONE
                binding.txtAdditionalInfo.visibility = View.GONE
                binding.notifyMessageContainer.visibility = View.GONE
            } else {
                binding.txtDailyStock.visibility = View.GONE
                binding.txtOutOfStock.visibility = View.VISIBLE
                binding.btnReorder.visibility = View.GONE
                binding.btnNotifyMe.visibility = View.VISIBLE
                binding.txtAdditionalInfo.visibility = View.VISIBLE

                // Handle notify me state
                if (product.isNotified) {
                    binding.btnNotifyMe.backgroundTintList = ColorStateList.valueOf("#ACACAC".toColorInt())
                    binding.btnNotifyMe.setTextColor("#FFFFFF".toColorInt())
                    binding.notifyMessageContainer.visibility = View.VISIBLE
                } else {
                    binding.btnNotifyMe.backgroundTintList = notifyTint
                    binding.btnNotifyMe.setTextColor(notifyTextColors)
                    binding.notifyMessageContainer.visibility = View.GONE
                }

                binding.btnNotifyMe.isEnabled = !product.isNotified

                // The tap updates this row's views at once, giving the disabled look, disabled
                // button and message, without waiting for a rebind. The view model is told to send
                // the notification request and to mark the product as notify-disabled.
                binding.btnNotifyMe.setOnClickListener {
                    if (!product.inStock) {
                        viewModel.triggerNotifyMe(product.id)
                        viewModel.setNotifyMeDisabled(product.id)
                        binding.btnNotifyMe.isEnabled = false
                        binding.btnNotifyMe.backgroundTintList = ColorStateList.valueOf("#ACACAC".toColorInt())
                        binding.btnNotifyMe.setTextColor("#FFFFFF".toColorInt())
                        binding.notifyMessageContainer.visibility = View.VISIBLE
                        fireProductClickEvent(product, "NotifyMe Btn")
                    }
                }
            }

            // Handle variant colors
            if (product.variantColors != null) {
                handleVariantColors(product, binding)
            } else {
                binding.availableColorContainer.visibility = View.GONE
            }

            // This listener is attached on every bind, even when the reorder button is hidden for
            // out-of-stock products.
            binding.btnReorder.setOnClickListener {
                mListener?.onItemTap(product)
                fireProductClickEvent(product, "Reorder Btn")
            }

            binding.similarProdsLl.setOnClickListener {
                onShowSimilarProduct.invoke(product.id)
                fireProductClickEvent(product,"Similar Products")
            }
        }
    }

    /**
     * The event records the product id, the current tab, the selected category (which may be null)
     * and which control was tapped, such as "Reorder Btn" or "Similar Products".
     */
    private fun fireProductClickEvent(product: ReOderProduct, btnSelected: String) {
        val properties = Properties()
        properties.apply {
            put("product_id", product.id)
            put("reorders_tab", currentTab)
            put("category", selectedCategory)
            put("button_title",btnSelected)
        }
        SegmentHandlerV2.sendEvent(
            activity,
            "Navigation Clicked",
            properties,
            true
        )
    }

    /**
     * Up to three swatches are shown, and any further variants appear as a "+n" count. For
     * example, five colours show the first three swatches and "+2". A slot whose code fails
     * isValidColorCode is hidden along with its border, but it is still counted in variantCount.
     */
    private fun handleVariantColors(product: ReOderProduct, binding: ItemViewReorderProductBinding) {
        val variantColors = product.variantColors ?: emptyList()
        val variantCount = variantColors.size
        val additionalVariants = if (variantCount > 3) variantCount - 3 else 0

        binding.totalVariantCountTv.text = if (additionalVariants > 0) "+${additionalVariants}" else ""
        binding.availableColorContainer.visibility = if (variantCount > 0) View.VISIBLE else View.GONE

        val colorViews = listOf(binding.firstVariantColor, binding.secondVariantColor, binding.thirdVariantColor)
        val colorBorders = listOf(binding.blackBorderFirst, binding.blackBorderSecond, binding.blackBorderThird)

        for (i in 0 until 3) {
            if (i < variantCount && Methods.isValidColorCode(variantColors[i])) {
                colorViews[i].apply {
                    visibility = View.VISIBLE
                    colorBorders[i].visibility = View.VISIBLE
                    setCardBackgroundColor(variantColors[i].toColorInt())
                }
                // The border contrasts with its swatch: dark for white colours and light for all
                // others, so white swatches stay visible.
                colorBorders[i].backgroundTintList = ColorStateList.valueOf(
                    if (Methods.isWhiteColor(variantColors[i])) "#000000".toColorInt() else "#FFFFFF".toColorInt()
                )
            } else {
                colorViews[i].visibility = View.GONE
                colorBorders[i].visibility = View.GONE
            }
        }
        // The guard keeps variantColors[0] from being read on an empty list. The count's text
        // colour is chosen from the first colour even when the count text is empty.
        if (variantCount > 0) {
            binding.totalVariantCountTv.setTextColor(if (Methods.isWhiteColor(variantColors[0])){
                "#000000".toColorInt()

            }else{
                getLegibleTextColor(variantColors[0])
            })
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(productList[position])

        // Bottom margin in pixels, with extra space after the last item
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is reassigned on every bind, so a recycled row that was last before does not
        // keep the larger gap.
        layoutParams.bottomMargin = if (position == productList.size - 1) {
            260
        } else {
            16
        }
        holder.itemView.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemViewReorderProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The adapter's similar-products callback is passed in explicitly, and inside the holder
        // it shadows the adapter's own property of the same name.
        return ProductViewHolder(binding, onShowSimilarProduct)
    }
}
