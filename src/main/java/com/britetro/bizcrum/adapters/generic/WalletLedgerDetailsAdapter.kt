/*
 * Binds wallet ledger entries into RecyclerView rows, using three row layouts and three holder
 * classes chosen by purpose code and by whether the list holds cash or coins. getItemViewType
 * picks a type, onCreateViewHolder inflates the layout and holder for that type, and
 * onBindViewHolder fills the holder by checking its class, so all three steps must agree on which
 * type maps to which holder. The isCash flag is fixed at construction and changes row choice,
 * icons, currency prefixes and the expiry line. Rows with navigation report taps to an optional
 * TransactionsListener, which can be set after construction.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.wallet.transactionDetail.Result

import java.text.DecimalFormat

@StabilityInferred(parameters = 0)
class WalletLedgerDetailsAdapter(private val context: Context, list: ArrayList<Result>?, private val isCash: Boolean) : SuperAdapter<Result>() {


    companion object {
        private const val TAG = "WalletLedgerDetailsAdap"
    }

    /**
     * View-type ids returned by getItemViewType and matched again in onCreateViewHolder; they must
     * stay distinct from each other.
     */
    private var CASH_NORMAL_VIEW = 0
    private val CASH_PENDING_VIEW = 1
    private val COINS_ADDED_VIEW = 2
    private val COINS_REFUNDED_VIEW = 3
    private val COINS_USED_VIEW = 4
    private val COINS_EXPIRED_VIEW = 5

    /**
     * Values of Result.operationCode: 1 is a credit (green amount, plus sign, isRefund true on
     * tap) and 2 is a debit (red amount, minus sign).
     */
    private val OPERATION_CREDIT = 1
    private val OPERATION_DEBIT = 2
    private var transactionsListener: TransactionsListener? = null
    /**
     * DecimalFormat uses only the last grouping interval, so this pattern groups by three. For
     * example, 1234567.891 becomes "1,234,567.89". At most two fraction digits are kept and none
     * are padded, so 50.0 becomes "50".
     */
    var formatter: DecimalFormat = DecimalFormat("##,##,##,##,###.##")

    init {
        // A null list is accepted; onBindViewHolder then does nothing, because items?.isNotEmpty()
        // is not true.
        items = list
    }

    /**
     * The click lambdas read this field when a row is tapped, so a listener set after binding
     * still gets taps, and null turns taps into no-ops.
     */
    fun setTransactionsListener(transactionsListener: TransactionsListener?) {
        this.transactionsListener = transactionsListener
    }

    /**
     * The order of checks decides the type. Purpose code 9 gives COINS_EXPIRED_VIEW in both cash
     * and coin lists. Every other coin entry gives COINS_ADDED_VIEW. A cash entry gives
     * CASH_PENDING_VIEW for purpose code 5 and CASH_NORMAL_VIEW otherwise. For example,
     * purposeCode 5 gives 1 in a cash list but 2 in a coin list.
     */
    override fun getItemViewType(position: Int): Int {
        // An empty list takes SuperAdapter's type; onCreateViewHolder likewise hands any type it
        // does not recognise back to SuperAdapter.
        if (items?.isEmpty() == true) return super.getItemViewType(position)
        items?.get(position)?.let { item->
            if (item.purposeCode == 9) {
                return COINS_EXPIRED_VIEW
            }
        }
        if(!isCash)return COINS_ADDED_VIEW
        items?.get(position)?.let { item->
            if (item.purposeCode == 5) {
                return CASH_PENDING_VIEW
            }
        }
        return CASH_NORMAL_VIEW
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // SuperAdapter binds first. The code below acts only on this adapter's three holder
        // classes, so holders of any other class are left as SuperAdapter bound them.
        super.onBindViewHolder(viewHolder, position)

        if( items?.isNotEmpty() == true) {
            val trd : Result? = items?.get(position)
            trd?.let { Transaction->

                if(viewHolder is WalletExpiryViewholder){
                    // Expired rows show the amount in grey with no sign or currency prefix,
                    // whatever the operation code.
                    viewHolder.ledgerDetailsTv.text = Transaction.purpose
                    viewHolder.ledgerTimestampTv.text = Transaction.createdOn
                    viewHolder.ledgerAmt.setTextColor(ContextCompat.getColor(context, R.color.app_grey))
                    viewHolder.ledgerAmt.text = formatter.format(Transaction.amount)

                }

                if (viewHolder is WalletLedgerDetailsViewHolder) {

                    // Cash rows always use the wallet icon, while coin rows choose their icon by
                    // operation code.
                    if (isCash) {
                        viewHolder.ledgerIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_wallet
                            )
                        )
                    } else if(Transaction.operationCode != null ) {
                        if (Transaction.operationCode == OPERATION_CREDIT) {
                            viewHolder.ledgerIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_wallet_coin1
                                )
                            )
                        } else if (Transaction.operationCode == OPERATION_DEBIT  && Transaction.purposeCode != null && Transaction.purposeCode != 9) {
                            viewHolder.ledgerIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_wallet_coin2
                                )
                            )
                        }
                    }

                    viewHolder.ledgerDetailsTv.text = Transaction.purpose
                    viewHolder.ledgerTimestampTv.text = Transaction.createdOn

                    if(Transaction.operationCode != null ) {
                        if (Transaction.operationCode == OPERATION_CREDIT) {
                            viewHolder.ledgerAmt.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.appDarkGreen
                                )
                            )
                            // For a credit of 1500.5, this shows "+ ₹1,500.5" in a cash list and
                            // "1,500.5" in a coin list.
                            viewHolder.ledgerAmt.text = if (isCash) "+ ₹${formatter.format(Transaction.amount)}" else formatter.format(
                                Transaction.amount)
                        } else if (Transaction.operationCode == OPERATION_DEBIT  && Transaction.purposeCode != null && Transaction.purposeCode != 9) {
                            viewHolder.ledgerAmt.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.ayp_red
                                )
                            )
                            viewHolder.ledgerAmt.text = if (isCash) "- ₹${formatter.format(Transaction.amount)}" else formatter.format(
                                Transaction.amount)
                        }
                    }

                    // The expiry line appears only on coin credits for which areCoinsExpired() is
                    // true. The <i> tag italicises the label, and expiryDate is appended as it is.
                    // Every other row hides the line, which clears any text left from a reused
                    // holder.
                    if(!isCash && Transaction.operationCode != null && Transaction.operationCode == OPERATION_CREDIT && Transaction.areCoinsExpired()){
                        viewHolder.expiryTv.visibility = View.VISIBLE
                        val str : String= "<i>To Be Expired On </i>"+Transaction.expiryDate
                        viewHolder.expiryTv.text = Html.fromHtml(str)

                    }else {
                        viewHolder.expiryTv.visibility = View.GONE
                    }

                    // Clear the listener and indicator before binding, because the holder may be
                    // reused from a row that had navigation; otherwise a tap could still fire for
                    // that earlier row.
                    viewHolder.itemView.setOnClickListener(null)
                    viewHolder.indicatorIv.visibility = View.INVISIBLE
                    if (Transaction.navigation !=  null) {
                        viewHolder.indicatorIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_indicator_grey
                            )
                        )
                        // The purpose text is copied into the navigation item's title, which
                        // changes the Result's own data and not only the view, so the listener
                        // receives the row label.
                        Transaction.navigation!!.title = Transaction.purpose
                        viewHolder.indicatorIv.visibility = View.VISIBLE
                        viewHolder.itemView.setOnClickListener {
                            // isRefund is true only for credits. Null operation or purpose codes
                            // are sent as 0, and the amount is passed unformatted.
                            transactionsListener?.onTransactionItemTap(Transaction.navigation, (Transaction.operationCode != null && Transaction.operationCode == OPERATION_CREDIT), Transaction.operationCode ?: 0, Transaction.purposeCode ?: 0, Transaction.amount)
                        }
                    } else if(Transaction.operationCode != null && Transaction.operationCode == OPERATION_CREDIT  && Transaction.navigation ==  null){
                        viewHolder.indicatorIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_refund
                            )
                        )
                        viewHolder.indicatorIv.visibility = View.VISIBLE
                    }else {
                        viewHolder.indicatorIv.visibility = View.INVISIBLE
                    }

                } else if (viewHolder is WalletLedgerDetailsTransaferViewHolder) {
                    // Pending cash rows (purpose code 5) always get the bank-transfer icon and a
                    // red "- ₹" amount, whatever their operation code.
                    viewHolder.ledgerIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_transfer_to_bank
                        )
                    )
                    viewHolder.ledgerDetailsTv.text = Transaction.purpose
                    viewHolder.ledgerTimestampTv.text = Transaction.createdOn
                    // Cleared for the same reason as in the other holder: reused holders must not
                    // keep an earlier row's tap action.
                    viewHolder.itemView.setOnClickListener(null)
                    if (Transaction.navigation !=  null) {
                        Transaction.navigation!!.title = Transaction.purpose
                        viewHolder.itemView.setOnClickListener {
                            transactionsListener?.onTransactionItemTap(Transaction.navigation, (Transaction.operationCode != null && Transaction.operationCode == OPERATION_CREDIT), Transaction.operationCode ?: 0, Transaction.purposeCode ?: 0, Transaction.amount)
                        }
                        viewHolder.indicatorIv.visibility = View.VISIBLE
                    } else {
                        viewHolder.indicatorIv.visibility = View.INVISIBLE
                    }

                    viewHolder.ledgerAmt.setTextColor(ContextCompat.getColor(context, R.color.ayp_red))
                    viewHolder.ledgerAmt.text = "- ₹"+formatter.format(Transaction.amount)
                }
            }
        }

    }

    /**
     * CASH_NORMAL_VIEW and COINS_ADDED_VIEW inflate different layouts into the same holder class,
     * so both layouts must contain all six ids that holder looks up. Any type not listed here
     * falls back to SuperAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType ==  CASH_NORMAL_VIEW) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_bijnis_cash_ledger, parent, false)
            return WalletLedgerDetailsViewHolder(view)
        } else if (viewType ==  CASH_PENDING_VIEW) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_bijnis_cash_ledger_pending_view, parent, false)
            return WalletLedgerDetailsTransaferViewHolder(view)
        } else if (viewType ==  COINS_ADDED_VIEW) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_bijnis_coin_added, parent, false)
            return WalletLedgerDetailsViewHolder(view)
        } else if (viewType ==  COINS_EXPIRED_VIEW) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_bijnis_coin_expired, parent, false)
            return WalletExpiryViewholder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Views are looked up once per holder. A missing id leaves null in a non-null property, which
     * fails when the holder is created.
     */
    inner class WalletLedgerDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ledgerIcon: ImageView = itemView.findViewById(R.id.status_icon)
        val ledgerDetailsTv: TextView = itemView.findViewById(R.id.status_tv)
        val ledgerTimestampTv: TextView = itemView.findViewById(R.id.status_timestamp_tv)
        val ledgerAmt: TextView = itemView.findViewById(R.id.status_amount_tv)
        val expiryTv: TextView = itemView.findViewById(R.id.status_amount_expiry_tv)
        val indicatorIv: ImageView = itemView.findViewById(R.id.dot_indicator_image)
    }
    /**
     * Expired rows look up no icon or indicator, so the coin-expired layout only needs the three
     * text views.
     */
    inner class WalletExpiryViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ledgerDetailsTv: TextView = itemView.findViewById(R.id.status_tv)
        val ledgerTimestampTv: TextView = itemView.findViewById(R.id.status_timestamp_tv)
        val ledgerAmt: TextView = itemView.findViewById(R.id.status_amount_tv)
    }

    inner class WalletLedgerDetailsTransaferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ledgerIcon: ImageView = itemView.findViewById(R.id.status_icon)
        val ledgerDetailsTv: TextView = itemView.findViewById(R.id.status_tv)
        val ledgerTimestampTv: TextView = itemView.findViewById(R.id.status_timestamp_tv)
        val ledgerAmt: TextView = itemView.findViewById(R.id.status_amount_tv)
        val indicatorIv: ImageView = itemView.findViewById(R.id.dot_indicator_image)
    }

    interface TransactionsListener {
        /**
         * Called on a tap of a row whose Result has navigation; baseItem is that navigation
         * object, with its title already set to the row's purpose.
         */
        fun onTransactionItemTap(baseItem: BaseItem?, isRefund: Boolean, operationCode: Int, purposeCode: Int,amount: Double?)
    }
}
