/*
 * Shows up to five name/value attribute rows, hiding each row when it is bound and sliding it in
 * from the left after a delay that grows with every bind.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.sampling.sampleList.AttributesItem

class SampleProductDescriptionAdapter(
    private val context: Context?,
    private val descriptionList: List<AttributesItem>
) : RecyclerView.Adapter<SampleProductDescriptionAdapter.ProductDescriptionViewHolder>() {
    /**
     * Delay in milliseconds for the next row's animation; it starts at 100 and only grows, so the
     * first bound row appears after 100 ms, the second after 200 ms, and so on.
     */
    private var delayAnimate = 100
    private fun setAnimation(view: View?) {
        // The row stays invisible until its animation starts, so it does not show in place before
        // sliding in.
        view?.visibility = View.INVISIBLE
        // The no-argument Handler posts to the looper of the calling thread, which here is the
        // thread that binds rows.
        Handler().postDelayed({
            val animation: Animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
            if (view != null) {
                view.startAnimation(animation)
                view.visibility = View.VISIBLE
            }
        }, delayAnimate.toLong())
        delayAnimate += 100
    }

    override fun getItemCount(): Int {
        // Caps the list at five rows: 8 attributes show only the first 5, while 3 show all 3.
        return Math.min(descriptionList.size, 5)
    }

    override fun onBindViewHolder(holder: ProductDescriptionViewHolder, position: Int) {
        val item = descriptionList[position]
        holder.keyTv.text = item.name
        holder.valuetv.text = item.value
        setAnimation(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDescriptionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.viewholder_product_descrition, parent, false)
        return ProductDescriptionViewHolder(view)
    }

    class ProductDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyTv: TextView
        val valuetv: TextView

        init {
            keyTv = itemView.findViewById(R.id.viewholder_product_desc_key_tv)
            valuetv = itemView.findViewById(R.id.viewholder_product_desc_value_tv)
        }
    }
}
