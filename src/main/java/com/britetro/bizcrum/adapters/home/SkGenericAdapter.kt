package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.customwidgets.ClickShrinkHaptikFbkEffect
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.persistence.PushNotifRepository
import com.britetro.bizcrum.tools.Methods

import java.util.ArrayList

@StabilityInferred(parameters = 0)
class SkGenericAdapter
    : RecyclerView.Adapter<SkGenericAdapter.GenericCardViewHolder>, View.OnClickListener,
    PushNotifRepository.FetchCountCallback {
    private var list: List<BaseItem>? = null
    var listener: TapListener<BaseItem>? = null
    private var layout = R.layout.itemview_grade
    private var activeAlertCount = 0
    var alertCountCallback: SlideMenuAlertCountCallback? = null
    private var marginLastItem = 30
    private var pushNotifRepository: PushNotifRepository? = null
    private var cardSizeInPixel = 0
    private lateinit var mContext: Context

    var isInitialized = false

    constructor(context: Context, list: List<BaseItem>) : super() {
        mContext = context
        this.list = list
        listener = null
    }

    @Synchronized
    private fun getAlertCount(): Int {
        var count = 0
        if(list != null) {
            for (baseItem in list!!) {
                if ((baseItem.notificationCount ?: 0) > 0) {
                    count++
                }
            }
        }
        return count
    }

    override fun getItemCount(): Int {
        return if(list != null) list!!.size else 0
    }

    override fun onClick(v: View) {
        if(v.id == R.id.mainView
            && listener != null
            && v.tag is BaseItem) {
            val one = v.tag as BaseItem
            one.appPageSource = "SUBCAT_PAGE"
            if(listener != null) {
                listener!!.onItemTap(one)
            }
        }
    }

    constructor(context: Context,
                list: List<BaseItem>,
                listener: TapListener<BaseItem>?) : super() {
        mContext = context
        this.list = list
        this.listener = listener
    }

    constructor(context: Context,
                marginLastItem: Int,
                list: List<BaseItem>?,
                listener: TapListener<BaseItem>?,
                layout: Int) : super() {
        mContext = context
        this.list = list
        this.listener = listener
        this.layout = layout
        this.marginLastItem = marginLastItem
        pushNotifRepository = PushNotifRepository(context)
        triggerUpdateNotificationCount()
    }

    constructor(context: Context, list: List<BaseItem>?, listener: TapListener<BaseItem>?, layout: Int, alertCountCallback: SlideMenuAlertCountCallback?) : super() {
        mContext = context
        this.list = list
        this.listener = listener
        this.layout = layout
        pushNotifRepository = PushNotifRepository(context)
        this.alertCountCallback = alertCountCallback
        triggerUpdateNotificationCount()
    }

    constructor(context: Context,
                list: List<BaseItem>?,
                listener: TapListener<BaseItem>?,
                layout: Int,
                cardSizeInPixel: Int = 0) : super() {
        mContext = context
        this.list = list
        this.listener = listener
        this.layout = layout
        this.cardSizeInPixel = cardSizeInPixel
        pushNotifRepository = PushNotifRepository(context)
        triggerUpdateNotificationCount()
    }

    override fun onFetchCount(tag: Any?, count: Int) {
        if(tag is BaseItem) {
            tag.notificationCount = count
            activeAlertCount = getAlertCount()
            if(alertCountCallback != null) {
                alertCountCallback?.onSlideMenuAlertCountUpdate(activeAlertCount)
            }
            notifyDataSetChanged()
        }
    }

    fun triggerUpdateNotificationCount() {
        if(list != null) {
            for (one in list!!) {
                if (one.target == "notifications" && pushNotifRepository != null) {
                    val objectIds: MutableList<Long> = ArrayList()
                    objectIds.add(0L)
                    val currentUser = BUser.currentUser
                    if(currentUser != null) {
                        if (currentUser.isValidLoginSession && currentUser.isLogin) {
                            objectIds.add(currentUser.objectIdAsLong)
                        }
                    }
                    if(pushNotifRepository != null) {
                        pushNotifRepository!!.fetchUnreadNotificationCount(
                            objectIds,
                            null,
                            one,
                            this
                        )
                    }
                }
            }
        }
    }

    class GenericCardViewHolder(view: View, cardSizeInPixel: Int) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        var borderLayout: View? = view.findViewById(R.id.borderLayout)
        var key: TextView? = view.findViewById(R.id.key)
        val imgView: ImageView = view.findViewById(R.id.imgView)
        var isNewIv: LottieAnimationView? = view.findViewById(R.id.isNewIv)
        val dividerView: View? = null
        var value: TextView? = view.findViewById(R.id.value)
        var countTv: TextView? = view.findViewById(R.id.count_tv)

        init {
            if(cardSizeInPixel > 0 && cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                val constraintLayoutParams = mainView.layoutParams as RecyclerView.LayoutParams
                constraintLayoutParams.width = cardSizeInPixel
                mainView.requestLayout()
            }
        }
    }

    override fun onBindViewHolder(holder: GenericCardViewHolder, position: Int) {
        if(list == null) {
            return
        }
        val one = list!![position] ?: return
        if (position == list!!.size - 1) {
            val layoutParams = holder.mainView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = marginLastItem
            holder.mainView.layoutParams = layoutParams
        } else {
            val layoutParams = holder.mainView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = 0
            holder.mainView.layoutParams = layoutParams
        }
        ClickShrinkHaptikFbkEffect(holder.itemView)
        if (holder.key != null) {
            Methods.validateAndSetText(holder.key, one.title, true)
        }
        if (holder.value != null) {
            Methods.validateAndSetText(holder.value, one.subTitle, true)
        }
        Glide.with(mContext)
            .load(one.imageUrl)
            .thumbnail(0.1f)
            .placeholder(R.drawable.bijnis_icon).apply(RequestOptions().error(R.drawable.bijnis_icon))
            .into(holder.imgView)
        if (layout == R.layout.itemview_dashboard_menu) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) holder.imgView.setBackgroundTintList(ColorStateList.valueOf(
                Color.parseColor("#FFDB7B")
            ))
        }
        holder.mainView.tag = one
        holder.mainView.setOnClickListener(this)
        if (holder.isNewIv != null) {
            if (one.isNewItem) {
                if (holder.isNewIv != null) holder.isNewIv!!.visibility = View.VISIBLE
            } else {
                if (holder.isNewIv != null) holder.isNewIv!!.visibility = View.GONE
            }
        }
        if (holder.borderLayout != null) {
            // Without an explicit setting, only the card at position 7 gets a border
            if (one.showBorder ?: (position == 7)) {
                if (holder.borderLayout != null) holder.borderLayout!!.visibility = View.VISIBLE
            } else {
                if (holder.borderLayout != null) holder.borderLayout!!.visibility = View.GONE
            }
        }
        if ("notifications" == one.target) {
            if (one.notificationCount != null
                && one.notificationCount != 0) {
                if (holder.countTv != null) {
                    holder.countTv!!.visibility = View.VISIBLE
                }
                if (holder.countTv != null && one.notificationCount != null) holder.countTv!!.text =
                    one.notificationCount.toString()
            } else {
                if (holder.countTv != null) {
                    holder.countTv!!.visibility = View.GONE
                }
            }
        } else {
            if (holder.countTv != null) {
                holder.countTv!!.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericCardViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return GenericCardViewHolder(v, cardSizeInPixel)
    }

    interface SlideMenuAlertCountCallback {
        fun onSlideMenuAlertCountUpdate(count: Int)
    }
}
