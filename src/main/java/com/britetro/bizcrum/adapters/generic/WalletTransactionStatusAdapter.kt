/*
 * Shows a vertical timeline of transaction tracking steps in a RecyclerView, with one row per
 * entry of the given list. onCreateViewHolder inflates each row's binding. onBindViewHolder picks
 * an icon and text colors from the step's nullable status flag, then hides the connector above the
 * first row and below the last, so the line runs only between steps. getItemCount and binding both
 * read the same list, so changes to it must be reported to the adapter.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewholderTransactionStatusBinding
import com.britetro.bizcrum.models.wallet.transactionDetail.TransactionDetailModel
import java.util.ArrayList

class WalletTransactionStatusAdapter(
    private val context: Context,
    private val transactionTrackList: ArrayList<TransactionDetailModel.TransactionData.TransactionTrack>
) : RecyclerView.Adapter<WalletTransactionStatusAdapter.WalletTransactionStatusViewHolder>() {

    inner class WalletTransactionStatusViewHolder(val binding: ViewholderTransactionStatusBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: WalletTransactionStatusViewHolder, position: Int) {
        val transactionTrack = transactionTrackList[position]
        val binding = holder.binding
        /**
         * A true status gets the success icon, with the title in appBlack and the subtitle in
         * appTextColor_op_70.
         */
        if (transactionTrack.status != null && transactionTrack.status == true) {
            binding.transactionStatusIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_transaction_success
                )
            )
            binding.transactionStatusTitle.text = transactionTrack.label
            binding.transactionStatusTitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.appBlack
                )
            )
            binding.transactionStatusSubtitle.text = transactionTrack.text
            binding.transactionStatusSubtitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.appTextColor_op_70
                )
            )
        } else if (transactionTrack.status != null && transactionTrack.status == false) {
            // This branch runs only for a false status and differs from the true branch only in
            // the drawable.
            binding.transactionStatusIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_transaction_failed
                )
            )
            binding.transactionStatusTitle.text = transactionTrack.label
            binding.transactionStatusTitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.appBlack
                )
            )
            binding.transactionStatusSubtitle.text = transactionTrack.text
            binding.transactionStatusSubtitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.appTextColor_op_70
                )
            )
        } else {
            // A null status lands here. Every branch sets the icon, both texts and both colors,
            // because a recycled holder would otherwise keep the previous row's styling.
            binding.transactionStatusIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_transaction_null
                )
            )
            binding.transactionStatusTitle.text = transactionTrack.label
            binding.transactionStatusTitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.appTextColor_op_80
                )
            )
            binding.transactionStatusSubtitle.text = transactionTrack.text
            binding.transactionStatusSubtitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.ayp_red
                )
            )
        }
        /**
         * With three steps, row 0 hides topView, row 2 hides bottomView and row 1 shows both. With
         * a single step, both are hidden. The else branches matter for the same recycling reason.
         */
        if (position == 0) {
            binding.topView.visibility = View.INVISIBLE
        } else {
            binding.topView.visibility = View.VISIBLE
        }
        if (position == transactionTrackList.size - 1) {
            binding.bottomView.visibility = View.INVISIBLE
        } else {
            binding.bottomView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletTransactionStatusViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ViewholderTransactionStatusBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WalletTransactionStatusViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return transactionTrackList.size
    }
}
