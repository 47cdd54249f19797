/*
 * Renders the checkout payment choices as a radio-style list and reports the user's pick to a
 * PaymentOptionListener. Each option's temporaryBlocked flag picks one of two row layouts: enabled
 * rows show the selection state and are clickable, while blocked rows only forward a tap to
 * onCODDisabledInfoSelected. Selection state lives on the PaymentOption objects themselves, so
 * onClick, addAll and getSelectedPaymentOption all read and write the same isSelected flags in the
 * shared list. Set the listener before calling addAll with notify, or the initial selection is not
 * reported.
 */
package com.britetro.bizcrum.adapters.generic

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class CheckoutPayDarkStoreOptionAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Receives selection changes and blocked-option taps; while it is null, taps on enabled rows
     * do nothing.
     */
    var listener: PaymentOptionListener? = null
    private var PAY_OPTION_DISABLED = 0
    private val PAY_OPTION_ENABLED = 1

    private var selectedTitleColor = "#252525"
    private var unselectedTitleColor = "#4C4C4C"

    /**
     * Backing list; addAll and clear change it in place, and rows read options from it by adapter
     * position.
     */
    val list: MutableList<CheckoutResponse.Payload.PaymentOption>? =
        arrayListOf()

    /**
     * A null itemList leaves the list and the UI untouched; when notify is true, the first option
     * already marked selected is reported to the listener, so the caller learns the preselected
     * method without a tap.
     */
    fun addAll(
        itemList: MutableList<CheckoutResponse.Payload.PaymentOption>?,
        clearBeforeAdd: Boolean,
        notify: Boolean
    ) {
        if (itemList == null) return

        if (clearBeforeAdd) clear(false)

        list?.addAll(itemList)

        if (notify) {
            notifyDataSetChanged()

            if (listener != null) {
                list?.forEach {
                    if (it.isSelected) {
                        listener?.onPaymentOptionSelected(it)
                        // Returns from addAll itself (inline forEach), so at most one preselected
                        // option is reported.
                        return
                    }
                }
            }
        }
    }

    fun clear(update: Boolean) {
        if (list != null && list.isNotEmpty()) list.clear()
        if (update) notifyDataSetChanged()
    }

    override fun getItemCount() = list?.size ?: 0

    /**
     * A null temporaryBlocked falls through to the default type 0, which equals
     * PAY_OPTION_DISABLED, so such rows get the blocked layout.
     */
    override fun getItemViewType(position: Int): Int {

        if (list?.get(position)?.temporaryBlocked == false)
            return PAY_OPTION_ENABLED
        else if (list?.get(position)?.temporaryBlocked == true)
            return PAY_OPTION_DISABLED

        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PAY_OPTION_DISABLED) {
            val convertView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.checkout_pay_option_disabled_item_v2, viewGroup, false)
            PayOptionDisabledViewHolder(convertView)
        } else {
            val convertView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.checkout_pay_option_single_item_v2, viewGroup, false)
            PayOptionViewHolder(convertView)
        }
    }

    /**
     * Unlike addAll's report, this also requires isAllowed, so a selected but disallowed option
     * gives null.
     */
    fun getSelectedPaymentOption(): CheckoutResponse.Payload.PaymentOption? {
        if (list != null) {
            for (i in 0 until list.size) {
                val option = list[i]
                if (option != null && option.isSelected && option.isAllowed) {
                    return option
                }
            }
        }
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = list?.get(position)

        if (holder is PayOptionViewHolder && option != null) {

            // The divider is hidden on the last row only, so no line trails the list.
            if(position == (list?.size ?: 0)-1){
                holder.divider.hideIt()
            } else {
                holder.divider.showIt()
            }

            holder.title.text = option.title

            var subTitle = option.subTitle

            // Appends the short message in brackets, e.g. subTitle "Cash on delivery" with
            // shortMessage "Fee applies" shows "Cash on delivery (Fee applies)".
            if(!option.shortMessage.isNullOrEmpty()) {
                subTitle = "$subTitle (${option.shortMessage})"
            }
            Methods.validateAndSetText(holder.subTitle,subTitle,true,true)



            // Falls back to the theme colour when the server colour is not a valid code, since
            // parseColor would otherwise throw.
            if (Methods.isValidColorCode(option.subTitleColor))
                holder.subTitle.setTextColor(Color.parseColor(option.subTitleColor))
            else
                holder.subTitle.setTextColor(ContextCompat.getColor(context, R.color.checkoutSubTitleColor))

            if (Methods.valid(option.imageUrl)) {
                Glide.with(context)
                    .load(option.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                    .into(holder.optionLogo)
            } else {
                // Cancels any Glide load left from a recycled row so it cannot later overwrite the
                // local icon.
                Glide.with(context).clear(holder.optionLogo)
                val labelText = option.checkoutLabel
                // Without an image URL, a label equal to "pay now" in any letter case picks the
                // online icon; any other label gets the COD icon.
                if (labelText.equals("pay now",true)){
                    holder.optionLogo.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_pay_online_dark_store))
                } else {
                    holder.optionLogo.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_pay_cod_dark_store))
                }
            }

            if (option.isSelected) {
                holder.imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.radiobtn_selected)
                )
                holder.title.setTextColor(Color.parseColor(selectedTitleColor))

                val typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
                holder.title.setTypeface(typeface, Typeface.BOLD)

            } else {
                holder.imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.radiobtn_unselected)
                )
                holder.title.setTextColor(Color.parseColor(unselectedTitleColor))

                val typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
                holder.title.setTypeface(typeface, Typeface.NORMAL)
            }

            // Every tappable part of the row carries the option as its tag, so onClick can find
            // the option from whichever view was hit.
            holder.clickableView.tag = option
            holder.clickableView.setOnClickListener(this)

            holder.optionLogo.tag = option
            holder.optionLogo.setOnClickListener(this)

            holder.textLayout.tag = option
            holder.textLayout.setOnClickListener(this)

            holder.subTitle.tag = option
            holder.subTitle.setOnClickListener(this)


        } else if (holder is PayOptionDisabledViewHolder && option != null) {

            if(position == (list?.size ?: 0)-1){
                holder.divider.hideIt()
            } else {
                holder.divider.showIt()
            }

            holder.title.text = option.title

                Methods.validateAndSetText(holder.subTitle, option.subTitle, true, true)


            if (Methods.valid(option.imageUrl)) {
                Glide.with(context)
                    .load(option.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                    .into(holder.optionLogo)
            } else {
                val labelText = option.checkoutLabel
                if (labelText.equals("pay now",true)){
                    holder.optionLogo.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_pay_online_dark_store))
                } else {
                    holder.optionLogo.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_pay_cod_dark_store))
                }
            }

            // Blocked rows are not tagged and bypass onClick, so they can never become selected.
            holder.clickableView.setOnClickListener {
                listener?.onCODDisabledInfoSelected()
            }
        }
    }

    /**
     * A tap on a view with id extraMessageBox opens the info popup instead of selecting; other
     * tagged taps select the option.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.extraMessageBox && v.tag is CheckoutResponse.Payload.PaymentOption) {
            val option = v.tag as CheckoutResponse.Payload.PaymentOption
            codPopup(option)
        } else if (listener != null && v.tag is CheckoutResponse.Payload.PaymentOption) {
            val option = v.tag as CheckoutResponse.Payload.PaymentOption
            // A disallowed option only shows its error in a toast, and the current selection stays
            // unchanged.
            if (!option.isAllowed) {
                Toast.makeText(context, "${option.errorMessage}", Toast.LENGTH_SHORT).show()
                return
            }

            // Marks the tapped option and clears every other one, keeping at most one selected,
            // then redraws all rows before notifying the listener.
            option.isSelected = true
            list?.forEach {
                if (option != it) {
                    it.isSelected = false
                }
            }
            notifyDataSetChanged()

            listener?.onPaymentOptionSelected(option)
        }
    }

    /**
     * Shows nothing when longMessage is null; the dialog has no title bar and closes on back or
     * outside touch.
     */
    private fun codPopup(option: CheckoutResponse.Payload.PaymentOption?) {
        if (option != null && option.longMessage != null) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.new_cod_popup)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
            val subTitleTV = dialog.findViewById<TextView>(R.id.subTitleTV)
            val messageTV = dialog.findViewById<TextView>(R.id.messageTV)

            titleTV.text = option.subTitle
            subTitleTV.text = option.shortMessage

            // longMessage is rendered as HTML, so markup in it is formatted rather than shown as
            // text.
            messageTV.text = Html.fromHtml(option.longMessage)

            dialog.show()
        }
    }

    /**
     * onPaymentOptionSelected fires from addAll and from taps on allowed options;
     * onCODDisabledInfoSelected fires from taps on blocked rows.
     */
    interface PaymentOptionListener {
        fun onPaymentOptionSelected(paymentOption: CheckoutResponse.Payload.PaymentOption?)
        fun onCODDisabledInfoSelected()
    }

    class PayOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subTitle: TextView = itemView.findViewById(R.id.subTitle)

        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val optionLogo: ImageView = itemView.findViewById(R.id.optionLogo)

        val clickableView: ConstraintLayout = itemView.findViewById(R.id.clickableView)
        val textLayout: LinearLayout = itemView.findViewById(R.id.textLayout)

        val divider: View = itemView.findViewById(R.id.divider)
    }

    /**
     * Finds the same views as the enabled holder but without textLayout; its imageView is never
     * bound here.
     */
    class PayOptionDisabledViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subTitle: TextView = itemView.findViewById(R.id.subTitle)

        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val optionLogo: ImageView = itemView.findViewById(R.id.optionLogo)

        val clickableView: ConstraintLayout = itemView.findViewById(R.id.clickableView)
        val divider: View = itemView.findViewById(R.id.divider)
    }
}
