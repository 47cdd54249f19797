/*
 * Binds BaseItems to image cards like a plain image adapter, but plays animated GIFs and can add a
 * countdown timer to items that are not SkInfoItem. One Handler is created per adapter and shared
 * by every holder. Each holder keeps a single CustomTimerRunnable on that Handler: refreshTime
 * reschedules it with a new remaining time, and stopTimer zeroes it and cancels it. Binding picks
 * the timer state from the item's timerConfig, and detaching a view stops its timer. Taps go to
 * the listener, or else to the EventBus as a GenericEvent tagged with source.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.customwidgets.DTimerView
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.SkInfoItem
import com.britetro.bizcrum.tools.CustomTimerRunnable

class SkInfoImageWithTimerAdapter @JvmOverloads constructor(private val mContext: Context, private val list:List<BaseItem>, private val cardSizeInPixel:Int = 0): RecyclerView.Adapter<SkInfoImageWithTimerAdapter.InfoCardViewHolder>(),
    View.OnClickListener {
    /**
     * 0 means no custom layout. It is read only in onCreateViewHolder, so it must be set before
     * holders are created; holders that already exist keep their layout.
     */
    @LayoutRes
    private var layout:Int = 0

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so timer
     * posts run on that thread.
     */
    private val timerHandler = Handler()
    var listener: TapListener<Any>? = null
    var source:String? = null
        private set

    class InfoCardViewHolder(view: View, cardSizeInPixel: Int, handler: Handler?):RecyclerView.ViewHolder(view){
        val rootView = view.findViewById<View>(R.id.rootView)
        val imgView = view.findViewById<ImageView>(R.id.imgView)
        val timerView = view.findViewById<DTimerView>(R.id.timerView)
        private val handler: Handler? = handler
        /**
         * Built once per holder and reused on every bind, so rebinding changes its remaining time
         * instead of adding a second runnable.
         */
        private val customTimerRunnable = CustomTimerRunnable(handler, timerView)

        init {
            if(cardSizeInPixel > 0 && cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                (rootView.layoutParams as RecyclerView.LayoutParams).width = cardSizeInPixel
                rootView.requestLayout()
            }
        }

        /**
         * removeCallbacks before postDelayed leaves at most one pending post of this runnable, so
         * rebinding twice quickly does not double the ticks. The first run comes after 100 ms.
         */
        fun refreshTime(leftTime: Long){

            customTimerRunnable.setMillisUntilFinished(leftTime)
            handler?.removeCallbacks(customTimerRunnable)
            handler?.postDelayed(customTimerRunnable, 100)

        }

        /**
         * A null handler turns this into only a reset of the remaining time to 0.
         */
        fun stopTimer(){
            customTimerRunnable.setMillisUntilFinished(0L)
            handler?.removeCallbacks(customTimerRunnable)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onClick(v: View) {
        if(v.id == R.id.rootView && v.tag is SkInfoItem){
            val item = v.tag as SkInfoItem
            if(listener != null)
                listener?.onItemTap(source, item)
            else
                EventBus.getInstance()?.post(GenericEvent(source, item))
        }else if(v.id == R.id.rootView && v.tag is BaseItem){
            val item = v.tag as BaseItem
            if(listener != null)
                listener?.onItemTap(source, item)
            else
                EventBus.getInstance()?.post(GenericEvent(source, item))
        }
    }

    fun setLayout(@LayoutRes layout: Int){
        this.layout = layout
    }
    fun setSource(mSource:String?):SkInfoImageWithTimerAdapter{
        source  = mSource

        return this
    }

    override fun onBindViewHolder(holder: InfoCardViewHolder, position: Int) {
        val item = list.get(position)
        if(item is SkInfoItem) {
            holder.imgView.visibility = View.VISIBLE

            // onResourceReady is overridden, so the base target's transition handling is skipped.
            // start() is called explicitly so the GIF plays once it is set.
            if(item.isGif()){
                Glide.with(mContext)
                    .asGif()
                    .load(item.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)))
                    .into(object : ImageViewTarget<GifDrawable>(holder.imgView){
                        override fun setResource(resource: GifDrawable?) {
                            holder.imgView.setImageDrawable(resource)
                        }

                        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                            holder.imgView.setImageDrawable(resource)
                            resource.start()
                        }
                    })

            }else{
                // The non-GIF path sets the loaded drawable directly and likewise skips the
                // transition.
                val drawableTarget = object : DrawableImageViewTarget(holder.imgView){
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        holder.imgView.setImageDrawable(resource)
                    }
                }

                Glide.with(mContext)
                    .asDrawable()
                    .load(item.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)))
                    .into(drawableTarget)
            }

            holder.rootView.tag = item
            holder.rootView.setOnClickListener(this)

            /**
             * Hide Timer for SkInfoItem
             */
            holder.timerView.visibility = View.GONE

        }else{

            holder.imgView.visibility = View.VISIBLE
            if(item.isGif()){
                Glide.with(mContext)
                    .asGif()
                    .load(item.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)))
                    .into(object : ImageViewTarget<GifDrawable>(holder.imgView){
                        override fun setResource(resource: GifDrawable?) {
                            holder.imgView.setImageDrawable(resource)
                        }

                        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                            holder.imgView.setImageDrawable(resource)
                            resource.start()
                        }
                    })

            }else{
                val drawableTarget = object : DrawableImageViewTarget(holder.imgView){
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        holder.imgView.setImageDrawable(resource)
                    }
                }

                Glide.with(mContext)
                    .asDrawable()
                    .load(item.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)))
                    .into(drawableTarget)
            }

            holder.rootView.tag = item
            holder.rootView.setOnClickListener(this)

            // isValid is tested before hasEnded, so a config that passes both takes the
            // running-countdown branch.
            val timerConfig = item.timerConfig

            if(timerConfig != null && timerConfig.isValid()){

                holder.timerView.isHideWhenZero = timerConfig.hideWhenZero
                holder.timerView.timerEndMassage = timerConfig.timerEndText
                holder.timerView.setTitle(timerConfig.title, true)
                holder.timerView.titleColor = timerConfig.parsedColor
                holder.timerView.timerEndColor = timerConfig.parsedColor
                holder.timerView.visibility = View.VISIBLE
                // Called after the view is made visible, with timerConfig.time given as the
                // remaining milliseconds.
                holder.refreshTime(timerConfig.time)
            }else if(timerConfig != null && timerConfig.hasEnded()){
                // Stopping first cancels any runnable left from this recycled holder's earlier
                // item before its end state is shown.
                holder.stopTimer()
                holder.timerView.setTitle(timerConfig.title, true)
                holder.timerView.isHideWhenZero = timerConfig.hideWhenZero
                holder.timerView.titleColor = timerConfig.parsedColor
                holder.timerView.timerEndColor = timerConfig.parsedColor
                holder.timerView.timerEndMassage = timerConfig.timerEndText
                // hideTimer(true) together with the end text and colour shows a finished state
                // instead of a countdown.
                holder.timerView.hideTimer(true)
                holder.timerView.visibility = View.VISIBLE
            }else{
                // Covers a null config and one that is neither valid nor ended. Stopping prevents
                // a recycled holder from going on ticking for another item.
                holder.stopTimer()
                holder.timerView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoCardViewHolder {
        // Falls back to the default item layout when none was set
        val layout = if(this.layout == 0)
                    R.layout.skinfo_only_with_timer_image_adapter_single_item
                else this.layout
        val view = LayoutInflater.from(parent.context).inflate(layout,parent,false)

        // Every holder gets the same timerHandler, so all card timers post to one looper.
        return InfoCardViewHolder(view,cardSizeInPixel, timerHandler)
    }

    /**
     * Cancels the pending tick of a card that leaves the window, so off-screen cards do not keep
     * posting.
     */
    override fun onViewDetachedFromWindow(holder: InfoCardViewHolder) {
        holder.stopTimer()
    }
}
