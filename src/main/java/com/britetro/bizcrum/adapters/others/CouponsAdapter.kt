/*
 * Lists coupons in a RecyclerView built on SuperAdapter and reports Apply taps to a
 * CouponItemActionListener. onCreateViewHolder inflates the coupon row for view type 103 and hands
 * every other type to SuperAdapter. onBindViewHolder fills each CouponViewHolder, picks its
 * background from the row position and wires the Apply button. When copyClipboard is true, a tap
 * first puts the coupon code on the clipboard and shows a toast, then calls the deep-linked
 * callback. Otherwise it calls the plain callback.
 */
package com.britetro.bizcrum.adapters.others

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.models.Coupon

@StabilityInferred(parameters = 0)
class CouponsAdapter(
    arrayList: List<Coupon>?,
    private val context: Context,
    private val copyClipboard: Boolean) :
    SuperAdapter<Coupon>() {

    var couponItemActionListener: CouponItemActionListener? = null
    init {
        // The constructor list becomes the adapter's items as given, null included.
        items = arrayList
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // SuperAdapter binds its own holder types first; the rest runs only for coupon rows.
        super.onBindViewHolder(viewHolder, position)
        if(viewHolder is CouponViewHolder) {
            val coupon = items?.get(position)
            // Backgrounds repeat every four rows: position 5 gives 5 % 4 = 1, so shape_promo2.
            when(position%4) {
                0 -> viewHolder.promoBackground.setBackgroundResource(R.drawable.shape_promo1)
                1 -> viewHolder.promoBackground.setBackgroundResource(R.drawable.shape_promo2)
                2 -> viewHolder.promoBackground.setBackgroundResource(R.drawable.shape_promo3)
                3 -> viewHolder.promoBackground.setBackgroundResource(R.drawable.shape_promo4)
            }
            viewHolder.promoText.setText(coupon?.promoText)
            viewHolder.title.setText(coupon?.title)
            viewHolder.subtitle.setText(coupon?.subtitle)
            viewHolder.expireOn.setText(coupon?.expireOn)
            // Shows the localized label followed by the coupon code.
            viewHolder.couponCode.setText(context.getString(R.string.adapter_coupon_code)+coupon?.couponCode)
            viewHolder.applyBT.setText(context.getString(R.string.app_apply))
            // The lambda captures this bind's coupon, and each rebind replaces the listener, so a
            // recycled row applies the coupon it currently shows.
            viewHolder.applyBT.setOnClickListener {
                if(copyClipboard) {
                    // Any exception in the clipboard step is caught and dropped, so the toast may
                    // not appear, but the deep-linked callback below still runs.
                    try {
                        val manager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putString("couponCode", coupon?.couponCode)
                        intent.putExtras(bundle)
                        // The clip holds an Intent whose extras carry the code under the key
                        // "couponCode", not plain text.
                        manager.setPrimaryClip(ClipData.newIntent("coupon", intent))
                        Toast.makeText(context, context.getString(R.string.adapter_coupon_code_applied), Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                    }
                    couponItemActionListener?.onCouponApplyTappedDeepLinked(coupon)
                }
                else {
                    couponItemActionListener?.onCouponApplyTapped(coupon)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = viewType
        val view: View
        // Only view type 103 gets the coupon layout, and onBindViewHolder fills only
        // CouponViewHolder instances.
        if(type == 103) {
            view = LayoutInflater.from(context).inflate(R.layout.coupon_single_item, parent, false)
            return CouponViewHolder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * The public var already generates a JVM setter named setCouponItemActionListener, so this
     * method needs a different JVM name to compile.
     */
    @JvmName("setCouponItemActionListener1")
    fun setCouponItemActionListener(couponItemActionListener: CouponItemActionListener?) {
        this.couponItemActionListener = couponItemActionListener
    }

    /**
     * Exactly one of the two methods fires per tap, chosen by copyClipboard.
     */
    interface CouponItemActionListener {
        fun onCouponApplyTapped(coupon: Coupon?)
        fun onCouponApplyTappedDeepLinked(coupon: Coupon?)
    }
    /**
     * Looks up all seven views once per holder, so binding only sets their content.
     */
    inner class CouponViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val promoBackground: FrameLayout
        val promoText: TextView
        val title: TextView
        val subtitle: TextView
        val expireOn: TextView
        val couponCode: TextView
        val applyBT: TextView
        init {
            promoBackground = itemView.findViewById(R.id.promoBackground)
            promoText = itemView.findViewById(R.id.promoText)
            title = itemView.findViewById(R.id.title)
            subtitle = itemView.findViewById(R.id.subtitle)
            expireOn = itemView.findViewById(R.id.expireOn)
            couponCode = itemView.findViewById(R.id.couponCode)
            applyBT = itemView.findViewById(R.id.applyBT)
        }
    }
}
