/*
 * Shows a fixed list of BaseItem cards, each with a title, subtitle, image and optional background
 * tint, and turns taps into notifications. onBindViewHolder fills a recycled holder and stores the
 * item in its root view's tag. onClick reads the item back from that tag. setSource supplies a
 * label that travels with every tap, whether it goes to the listener or to the EventBus.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class SkSellerInfoAdapter(
    private val mContext: Context,
    private val list: List<BaseItem>
) : RecyclerView.Adapter<SkSellerInfoAdapter.MarketInfoCardViewHolder>(), View.OnClickListener {
    /**
     * Label forwarded unchanged with every tap; it stays null until setSource is called.
     */
    private var source: String? = null
    var listener: TapListener<BaseItem>? = null

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Views whose tag isn't a BaseItem are ignored. A set listener takes precedence and gets the
     * source plus the item; otherwise a GenericEvent wrapping the item, marked with the source, is
     * posted to the EventBus.
     */
    override fun onClick(v: View) {
        if (v.tag is BaseItem) {
            if (listener != null) {
                listener?.onItemTap(source, v.tag as BaseItem)
            } else {
                EventBus.getInstance()?.post(GenericEvent(v.tag).setSource(source))
            }
        }
    }

    /**
     * Returns the adapter itself so the source can be set in the same expression that creates it.
     */
    fun setSource(source: String?): SkSellerInfoAdapter {
        this.source = source
        return this
    }


    override fun onBindViewHolder(holder: MarketInfoCardViewHolder, position: Int) {
        val model = list[position]
        holder.titleTV.setText(model.title)
        holder.subTitleTV.setText(model.subTitle)
        Methods.setTextColor(mContext, holder.titleTV, model.titleColor, R.color.titleColor)
        Methods.setTextColor(mContext, holder.subTitleTV, model.titleColor, R.color.subTitleColor)
        // Any failure here, such as a color string Color.parseColor rejects or a missing
        // background, is logged and skipped. The background is left as it was, and the image and
        // click wiring below still run.
        try {
            if (model.backgroundColor != null && !model.backgroundColor.isNullOrEmpty()) {
                // mutate() gives this view its own drawable state, so recoloring it doesn't tint
                // other views built from the same background resource.
                val drawable = (holder.mainView.getBackground() as Drawable).mutate()
                // Only these three drawable kinds are recolored, each from the first entry of
                // backgroundColor passed through Methods.rectifyColorCode; any other kind is left
                // untouched.
                if (drawable is ShapeDrawable) {
                    (drawable as ShapeDrawable).getPaint().setColor(
                        Color.parseColor(
                            Methods.rectifyColorCode(
                                model.backgroundColor?.get(
                                    0
                                )
                            )
                        )
                    )
                } else if (drawable is GradientDrawable) {
                    (drawable as GradientDrawable).setColor(
                        Color.parseColor(
                            Methods.rectifyColorCode(
                                model.backgroundColor?.get(
                                    0
                                )
                            )
                        )
                    )
                } else if (drawable is ColorDrawable) {
                    (drawable as ColorDrawable).setColor(
                        Color.parseColor(
                            Methods.rectifyColorCode(
                                model.backgroundColor?.get(
                                    0
                                )
                            )
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }
        // One icon serves both as the placeholder while loading and as the image shown when the
        // load fails.
        Glide.with(mContext).load(model.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .into(holder.imageView)

        // Reset on every bind because holders are recycled, so a tap always reports the item
        // currently shown.
        holder.mainView.setTag(model)
        holder.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketInfoCardViewHolder {
        val context = parent.context

        // attachToRoot is false because RecyclerView attaches item views itself.
        val marketItemView =
            LayoutInflater.from(context).inflate(R.layout.sk_seller_info_adapter_single_item, parent, false)

        return MarketInfoCardViewHolder(marketItemView)
    }

    class MarketInfoCardViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val mainView: View
        val imageView: ImageView
        val titleTV: TextView
        val subTitleTV: TextView

        init {
            mainView = view.findViewById(R.id.mainView)
            imageView = view.findViewById(R.id.imageView)
            titleTV = view.findViewById(R.id.titleTV)
            subTitleTV = view.findViewById(R.id.subTitleTV)
        }
    }

    companion object {
        private val TAG = SkSellerInfoAdapter::class.java.simpleName
    }


}
