/*
 * Shows a row of variant colors, each with a color stripe, a product image and a selected or
 * unselected frame, in whichever row layout the constructor receives. Callers fill the list
 * through addAll, and each bind reads the item's colorful, colorCode, checked and defaultImageUrl.
 * A tap plays an animation, and only once it ends does the adapter mark the tapped item checked,
 * uncheck the rest, refresh and report the choice through the optional Callback. Selection state
 * therefore lives on the VariantColor objects themselves, not in the adapter.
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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.VariantColor
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.SkUtils

/**
 * JvmOverloads also generates a constructor taking only the context for Java callers, which uses
 * the default stripe layout.
 */
@StabilityInferred(parameters = 0)
class VariantColorImageAdapter @kotlin.jvm.JvmOverloads constructor(
    private val mContext: Context, private val layout: Int =
        R.layout.variant_image_color_stripe_single_item
) : RecyclerView.Adapter<VariantColorImageAdapter.ViewHolder>() {
    /**
     * It is called only after the selection animation finishes, with the tapped item and its index
     * in the list at that moment.
     */
    interface Callback {
        fun onColorSelected(variantColor: VariantColor?, position: Int)
    }

    var callback: Callback? = null

    /**
     * Entries may be null, and a null entry binds as a white stripe with the unselected frame and
     * cannot be selected.
     */
    internal val list: MutableList<VariantColor?> = ArrayList<VariantColor?>()
    private val spacingInPixels: Int

    init {
        spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_8)
    }

    /**
     * A null list returns at once and changes nothing, even when clearBeforeAdd is true. It clears
     * with clear(false) so that at most one full refresh happens, at the end.
     */
    fun addAll(addAll: List<VariantColor?>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (addAll == null) return

        if (clearBeforeAdd) {
            clear(false)
        }

        list.addAll(addAll)

        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Passing update as false lets addAll batch the clear and the append into one notification.
     */
    fun clear(update: Boolean) {
        if (!list.isEmpty()) {
            list.clear()
        }

        if (update) {
            notifyDataSetChanged()
        }
    }

    private var selectedID = 0

    /**
     * selectedID is stored even when addAll is null and nothing else changes.
     */
    fun addAll(
        addAll: List<VariantColor?>?, clearBeforeAdd: Boolean, notify: Boolean,
        selectedID: Int
    ) {
        this.selectedID = selectedID

        addAll(addAll, clearBeforeAdd, notify)
    }

    /**
     * When true, tapping an already checked color does nothing: no animation, no re-check, no
     * callback. When false, it replays and reports again.
     */
    var showCheck: kotlin.Boolean = false

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val variantColor = list.get(position)

        // The listeners below read holder.variantColor at tap time, so a recycled holder always
        // acts on the item it currently shows.
        holder.variantColor = variantColor

        // colorful takes precedence, so colorCode is ignored for such items.
        if (variantColor != null && variantColor.colorful) {
            holder.stripeView.background = SkUtils.MULTI_COLOR_GRADIENT_BG
        } else {
            Methods.setBackgroundColor(
                mContext, holder.stripeView,
                variantColor?.colorCode, R.color.appWhite
            )
        }


        // Only the frame drawable reflects checked, because tickIV is hidden in both cases.
        if (variantColor != null && variantColor.checked) {
            holder.childView.background = ContextCompat.getDrawable(
                mContext, R.drawable.variant_selector_is_selected
            )

            holder.tickIV.visibility = View.GONE
        } else {
            holder.childView.background = ContextCompat.getDrawable(
                mContext, R.drawable.variant_selector_is_unselected
            )
            holder.tickIV.visibility = View.GONE
        }

        // A placeholder shows while loading and the same icon on failure, so a row never keeps a
        // previous item's image.
        Glide.with(holder.imageView.context)
            .load(variantColor?.defaultImageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon)) // Placeholder image
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
            .into(holder.imageView)
        holder.rootView.setOnClickListener(View.OnClickListener { updateSelection(holder.view, holder.variantColor) })

        // mainView and llVariantColorBackground are nullable because some row layouts lack those
        // ids, and the code below skips them there.
        if (holder.mainView != null) {
            holder.mainView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    updateSelection(holder.view, holder.variantColor)
                }
            })
        }

        if (holder.llVariantColorBackground != null) {
            // mutate() gives this row its own drawable state, so tinting it does not recolor other
            // views sharing the same background resource.
            val wrappedDrawable =
                DrawableCompat.wrap(holder.llVariantColorBackground.getBackground().mutate())
            // Color.parseColor needs a valid color string such as #RRGGBB; a malformed colorCode
            // throws here for layouts that include this view. A null one tints with white.
            val colorCode = if (variantColor != null) variantColor.colorCode else null
            DrawableCompat.setTint(
                wrappedDrawable,
                if (colorCode != null) Color.parseColor(colorCode)
                else ContextCompat.getColor(mContext, R.color.appWhite)
            )
            holder.llVariantColorBackground.setBackground(wrappedDrawable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return ViewHolder(view)
    }


    /**
     * The five non-null views must exist in whichever layout was passed; if one is missing,
     * assigning its null to a non-null property throws when the holder is created.
     */
    @StabilityInferred(parameters = 0)
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var variantColor: VariantColor? = null

        val rootView: View = view.findViewById(R.id.rootContainerView)
        val mainView: View? = view.findViewById(R.id.mainView)
        val llVariantColorBackground: View? = view.findViewById(R.id.llVariantColorBackground)
        val childView: View = view.findViewById(R.id.childContainerView)
        val stripeView: View = view.findViewById(R.id.stripeView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val tickIV: ImageView = view.findViewById(R.id.tickIV)
    }


    /**
     * The guards run before the animation, so a null item or an already checked one under
     * showCheck never starts it.
     */
    private fun updateSelection(view: View?, selectedColor: VariantColor?) {
        if (view == null) return

        if (selectedColor == null) return

        if (this.showCheck && selectedColor.checked) return

        val animation = AnimationUtils.loadAnimation(
            view.context, R.anim.list_item_selection
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }


            override fun onAnimationEnd(animation: Animation) {
                // Check the tapped color, uncheck all others and remember its position
                selectedColor.checked = true
                // The loop compares with equals, so any other entry equal to the tapped one stays
                // checked, and position ends at the last equal index. For example, for [A, B, C]
                // with C tapped, A and B are unchecked and position is 2. If the item has left the
                // list, position stays 0.
                val size = list.size
                var position = 0
                for (i in 0..<size) {
                    val item = list.get(i)

                    if (item != selectedColor) {
                        if (item != null) item.checked = false
                    } else {
                        position = i
                    }
                }

                // Refreshing the whole list is needed because any row may have flipped from
                // checked to unchecked.
                notifyDataSetChanged()

                if (callback != null) callback!!.onColorSelected(selectedColor, position)
            }


            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        view.startAnimation(animation)
    }
}
