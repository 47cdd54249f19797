/*
 * A RecyclerView adapter that shows variant colours as tiles, each with an image, an optional
 * colour stripe and an optionally tinted background. Its list is filled only through addAll and
 * clear, and the caller decides whether each change redraws the rows. A tap on a tile plays a
 * selection animation. When the animation ends, the adapter redraws every row and then passes the
 * tapped item and its index to the callback. While showCheck is on, tapping an already checked
 * item does nothing.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.VariantColorV2
import com.britetro.bizcrum.tools.Methods

class VariantColorImageAdapterV2 @JvmOverloads constructor(
    private val mContext: Context,
    private val layout: Int = R.layout.variant_image_color_stripe_single_item
) : RecyclerView.Adapter<VariantColorImageAdapterV2.ViewHolder>() {

    private val spacingInPixels: Int = mContext.resources.getDimensionPixelSize(R.dimen.dimen_8)

    /**
     * Holds the caller's items by reference, so the checked flags that onBindViewHolder reads are
     * whatever the caller last set on those objects.
     */
    private val list: MutableList<VariantColorV2> = mutableListOf()
    var callback: Callback? = null
    /**
     * When true, a tap on an item whose checked flag is already set is ignored: there is no
     * animation and no callback.
     */
    var showCheck = false


    interface Callback {
        fun onColorSelected(variantColor: VariantColorV2?, position: Int)
    }

    /**
     * The callback runs only after the animation ends, not at tap time, and this adapter never
     * changes checked itself, so the callback owner must update the flags for the redraw to show a
     * new selection.
     */
    private fun updateSelection(view: View?, variantColor: VariantColorV2?) {
        view ?: return
        variantColor ?: return
        if (showCheck && variantColor.checked) {
            return
        }
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.list_item_selection)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                notifyDataSetChanged()
                // The index is found by identity, so it is this exact object's position, or -1 if
                // the list was cleared or refilled while the animation ran.
                if (callback != null) callback?.onColorSelected(variantColor, list.indexOfFirst { it === variantColor })
            }

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /**
     * A null list is ignored completely, even when clearBeforeAdd is true; clearing passes false
     * so at most one redraw happens.
     */
    fun addAll(sizeList: List<VariantColorV2>?, clearBeforeAdd: Boolean, notify: Boolean) {
        sizeList ?: return
        if (clearBeforeAdd) clear(false)
        list.addAll(sizeList)
        if (notify) notifyDataSetChanged()
    }

    fun clear(update: Boolean) {
        if (!list.isEmpty()) list.clear()
        if (update) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v = list[position]
        holder.variantColor = v
        holder.stripeView?.let {
            Methods.setBackgroundColor(mContext, holder.stripeView, v.colorCode, R.color.appWhite)
        }
        if (v.checked) {
            holder.childView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.variant_selector_is_selected))
            holder.tickIV.visibility = View.GONE
        } else {
            holder.childView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.variant_selector_is_unselected))
            holder.tickIV.visibility = View.GONE
        }
        Glide.with(holder.imageView.context)
            .load(v.getDefaultImageUrl())
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
            .into(holder.imageView)
        // Both listeners read holder.variantColor when the click happens, so a recycled holder
        // reports the item it is bound to now.
        holder.rootView.setOnClickListener { view: View? ->
            updateSelection(
                holder.view,
                holder.variantColor
            )
        }
        holder.mainView?.setOnClickListener { view: View? ->
            updateSelection(
                holder.view,
                holder.variantColor
            )
        }
        // The tint is applied only to colour codes that Methods.valid accepts; mutate() keeps the
        // tint from spreading to other views that share the same background drawable.
        if (holder.llVariantColorBackground != null && Methods.valid(v.colorCode)) {
            val drawable = DrawableCompat.wrap(holder.llVariantColorBackground.background.mutate())
            DrawableCompat.setTint(drawable, Color.parseColor(v.colorCode))
            holder.llVariantColorBackground.background = drawable
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * rootContainerView, childContainerView, imageView and tickIV must exist in the inflated
     * layout; mainView, llVariantColorBackground and stripeView may be missing and are then null.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var variantColor: VariantColorV2? = null

        val rootView: View = view.findViewById(R.id.rootContainerView)
        val mainView: View? = view.findViewById(R.id.mainView)
        val llVariantColorBackground: View? = view.findViewById(R.id.llVariantColorBackground)
        val childView: View = view.findViewById(R.id.childContainerView)
        val stripeView: View? = view.findViewById(R.id.stripeView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val tickIV: ImageView = view.findViewById(R.id.tickIV)

    }

}
