/*
 * Builds the list rows for wallet entries tied to orders, one row per PayloadItem, where the
 * purposeCode passed at construction picks which amounts and labels each row shows and where its
 * button leads. Binding reads each item's fields by position, fills the order text, then shows or
 * hides the two amount rows. The click listener it sets casts the context to DynamicHomeActivity,
 * so the adapter only works when created with that activity. Every row of one adapter takes the
 * same branch, because purposeCode never changes after construction.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.databinding.ViewholderWalletUsedInOrderBinding
import com.britetro.bizcrum.models.wallet.walletOrders.PayloadItem
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class UsedInOrderAdapter(
    private val context: Context,
    private val payload: List<PayloadItem>,
    private val isRefund: Boolean,
    private val purposeCode: Int
) :
    RecyclerView.Adapter<UsedInOrderAdapter.UsedInOrderViewHolder>() {
    override fun getItemCount(): Int {
        return payload.size
    }

    override fun onBindViewHolder(holder: UsedInOrderViewHolder, position: Int) {
        val rw: PayloadItem = payload[position]
        // Destructuring is positional: each name binds to PayloadItem's component1 to component15
        // in declaration order, and underscores skip components, so reordering PayloadItem's
        // properties silently shifts every value here.
        val (pgAmount, pgDiscountAmount, coAmount, coDiscountAmount, purpose, amount, withOrderDetails, _, orderNumber, piecesCount, _, order_id, _, _, numberOfItems) = rw

        holder.binding.uioSellerName.text = orderNumber
        holder.binding.uioOrderId.text = "Order ID: $order_id"
        holder.binding.uioOrderAmt.text = amount
        // For numberOfItems 3 and piecesCount 24 this reads "(3 Item | 24 Units)", with no plural
        // handling.
        holder.binding.uioItemdetails.text = "($numberOfItems Item | $piecesCount Units)"

        // Codes outside 1, 2, 3, 4 and 8 fall to the empty branch, so those rows get only the four
        // texts above: the button keeps its layout text, gets no listener, and both amount rows
        // keep their layout visibility.
        when (purposeCode) {
            1 -> {
                holder.binding.uioOrderDetailsBtn.setText(context.getString(R.string.adapter_wallet_order_details))
                holder.binding.walletTitleTV.setText(context.getString(R.string.adapter_wallet_bijnis_cash_used))
                // Math.abs makes any nonzero amount count, so a pgAmount of -50 shows the row just
                // as 50 would, and only exactly zero hides it.
                if (Math.abs(pgAmount) > 0) {
                    holder.binding.bijnisCashRl.visibility = (View.VISIBLE)
                    holder.binding.walletAmountTV.text ="₹" + Methods.getFormattedAmountV3(pgAmount)
                } else {
                    // Visibility is set in both branches because RecyclerView reuses holders, and
                    // a row hidden or shown for an earlier item must not carry over.
                    holder.binding.bijnisCashRl.visibility = (View.GONE)
                }
                if (Math.abs(coAmount) > 0) {
                    holder.binding.bijcoinTitleTV.text = "Bijnis Coin Used"
                    holder.binding.bijnisCoinRl.visibility = (View.VISIBLE)
                    holder.binding.bijcoinAmountTV.text = Methods.getFormattedAmountV3(coAmount)
                } else {
                    holder.binding.bijnisCoinRl.visibility = (View.GONE)
                }

                // The cast throws ClassCastException if the adapter was built with any context
                // other than a DynamicHomeActivity, but only when the button is tapped, not at
                // bind time.
                holder.binding.uioOrderDetailsBtn.setOnClickListener(View.OnClickListener {
                    (context as DynamicHomeActivity).navigateToOrderDetails(
                        "source",
                        0,
                        withOrderDetails,
                        0,
                        false,
                        false
                    )
                })
            }

            // Codes 2, 3 and 8 bind identically, using the discount amounts with the refunded
            // title in place of the used amounts from code 1.
            2 -> {
                holder.binding.uioOrderDetailsBtn.setText(context.getString(R.string.adapter_wallet_order_details))
                holder.binding.walletTitleTV.setText(context.getString(R.string.adapter_wallet_bijnis_refunded))
                if (Math.abs(pgDiscountAmount) > 0) {
                    holder.binding.bijnisCashRl.setVisibility(View.VISIBLE)
                    holder.binding.walletAmountTV.setText("₹" + Methods.getFormattedAmountV3(pgDiscountAmount))
                } else {
                    holder.binding.bijnisCashRl.setVisibility(View.GONE)
                }
                if (Math.abs(coDiscountAmount) > 0) {
                    holder.binding.bijcoinTitleTV.setText("Bijnis Coin Refunded")
                    holder.binding.bijnisCoinRl.setVisibility(View.VISIBLE)
                    holder.binding.bijcoinAmountTV.setText(Methods.getFormattedAmountV3(coDiscountAmount))
                } else {
                    holder.binding.bijnisCoinRl.setVisibility(View.GONE)
                }

                holder.binding.uioOrderDetailsBtn.setOnClickListener(View.OnClickListener {
                    (context as DynamicHomeActivity).navigateToOrderDetails(
                        "source",
                        0,
                        withOrderDetails,
                        0,
                        false,
                        false
                    )
                })
            }

            3, 8 -> {
                holder.binding.uioOrderDetailsBtn.setText(context.getString(R.string.adapter_wallet_order_details))
                holder.binding.walletTitleTV.setText(context.getString(R.string.adapter_wallet_bijnis_refunded))
                if (Math.abs(pgDiscountAmount) > 0) {
                    holder.binding.bijnisCashRl.setVisibility(View.VISIBLE)
                    holder.binding.walletAmountTV.setText("₹" + Methods.getFormattedAmountV3(pgDiscountAmount))
                } else {
                    holder.binding.bijnisCashRl.setVisibility(View.GONE)
                }
                if (Math.abs(coDiscountAmount) > 0) {
                    holder.binding.bijcoinTitleTV.setText("Bijnis Coin Refunded")
                    holder.binding.bijnisCoinRl.setVisibility(View.VISIBLE)
                    holder.binding.bijcoinAmountTV.setText(Methods.getFormattedAmountV3(coDiscountAmount))
                } else {
                    holder.binding.bijnisCoinRl.setVisibility(View.GONE)
                }

                holder.binding.uioOrderDetailsBtn.setOnClickListener(View.OnClickListener {
                    (context as DynamicHomeActivity).navigateToOrderDetails(
                        "source",
                        0,
                        withOrderDetails,
                        0,
                        false,
                        false
                    )
                })
            }

            4 -> {
                // This is the only branch whose button opens the return flow rather than order
                // details, and it passes order_id, purpose and orderNumber from the destructured
                // item.
                holder.binding.uioOrderDetailsBtn.setText(context.getString(R.string.adapter_wallet_return_details))
                holder.binding.walletTitleTV.setText(context.getString(R.string.adapter_wallet_bijnis_refunded))
                // A nonzero pgDiscountAmount, negative or positive, shows the cash row, as in the
                // other branches.
                if (Math.abs(pgDiscountAmount) > 0) {
                    holder.binding.bijnisCashRl.setVisibility(View.VISIBLE)
                    holder.binding.bijcoinTitleTV.setText("Bijnis Coin Refunded")
                    holder.binding.walletAmountTV.setText("₹" + Methods.getFormattedAmountV3(pgDiscountAmount))
                } else {
                    holder.binding.bijnisCashRl.setVisibility(View.GONE)
                }
                if (Math.abs(coDiscountAmount) > 0) {
                    holder.binding.bijnisCoinRl.setVisibility(View.VISIBLE)
                    holder.binding.bijcoinAmountTV.setText(Methods.getFormattedAmountV3(coDiscountAmount))
                } else {
                    holder.binding.bijnisCoinRl.setVisibility(View.GONE)
                }

                holder.binding.uioOrderDetailsBtn.setOnClickListener(View.OnClickListener {
                    (context as DynamicHomeActivity).navigateToInitiateReturnActivity(
                        order_id,
                        purpose,
                        orderNumber
                    )
                })
            }

            else -> {}
        }
    }

    /**
     * The holder only keeps the generated binding, and onBindViewHolder reaches every view through
     * it.
     */
    inner class UsedInOrderViewHolder(val binding: ViewholderWalletUsedInOrderBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while passing parent
     * still lets the row's layout params be applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsedInOrderViewHolder {
        return UsedInOrderViewHolder(
            ViewholderWalletUsedInOrderBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
