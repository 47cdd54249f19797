/*
 * Builds and renders the rows of a navigation side menu in a RecyclerView. The constructors store
 * the context and display flags, then call initList, which appends entries for the current user
 * and reports how many rows carry an alert to the alert-count callback. onCreateViewHolder picks a
 * layout from each entry's type, onBindViewHolder fills it, and row taps come back through onClick
 * to the SlideMenuListener. The list is shared mutable state: onFetchCount, showAlertOn and
 * removeAlertFrom edit entries in place, while reInitMenuList and the resume hook clear and
 * rebuild it, so flag changes show only after the next rebuild.
 */
package com.britetro.bizcrum.adapters.generic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.dranevik.badgetextview.BadgeTextView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.models.SlideMenuItem
import com.britetro.bizcrum.persistence.PushNotifRepository

class SlideMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, View.OnClickListener,
    PushNotifRepository.FetchCountCallback, BaseHomeActivity.ActivityLifeCycleListener {
    /**
     * View type ids stored on each SlideMenuItem; getItemViewType returns them and
     * onCreateViewHolder maps them to layouts. TYPE_MENU is 0, the same value getItemViewType
     * falls back to when the list is null.
     */
    companion object {
        val TYPE_MENU: Int = 0
        val TYPE_MENU_NO_ICON: Int = 1
        val TYPE_FOOTER: Int = 4
        val TYPE_DIVIDER: Int = 5
        val TYPE_MENU_WITH_DND_SWITCH: Int = 6
        val TYPE_MENU_WITH_APP_VERSION: Int = 7
        val TYPE_MENU_BOLD: Int = 8

    }

    private val mContext: Context
    private var appOffers: AppOffers? = null
    var alertCountCallback: SlideMenuAlertCountCallback? = null
    var isShowAppVersion: Boolean = false
        private set
    var appVersionText: String? = null
        private set
    /**
     * Every constructor sets this to an empty ArrayList before calling initList. initList only
     * appends, so any rebuild must clear it first or entries would be duplicated.
     */
    private var list: MutableList<SlideMenuItem>? = null
    private var pushNotifRepository: PushNotifRepository? = null
    var listener: SlideMenuListener? = null
    /**
     * Set to false at the start of initList and back to true only when a current user was found.
     * It stays false when there is no user, and onActivityResume then skips the rebuild.
     */
    var isInitialized: Boolean = false
    /**
     * Number of rows with an alert, as last computed by getAlertCount after a build or a fetched
     * count.
     */
    private var activeAlertCount: Int = 0
    private var couponCount: Int = 0
    /**
     * Only the six-argument constructor can set this; when true the sampling entry becomes the
     * first row.
     */
    private var showSamplingTag: Boolean = false

    /**
     * Counts rows, not alert totals: a row with alertCount 5 and another with only an alertIcon
     * set give 2. A null list gives 0.
     */
    @Synchronized
    private fun getAlertCount(): Int {
        var count = 0
        list?.let {
            for (menuItem in it) {
                if ((menuItem.alertIcon > 0) || (menuItem.alertCount > 0)) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Appends rows in display order for the current user and does not clear the list itself. With
     * no current user nothing is added, the callback is not called and isInitialized stays false.
     * It reads showSamplingTag, isShowAppVersion and appVersionText, so constructors must set
     * those before calling it.
     */
    @Synchronized
    private fun initList() {
        isInitialized = false
        val user = BUser.getCurrentUser()
        if (user != null) {
            val tempList = ArrayList<SlideMenuItem>()
            if(showSamplingTag){
                this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_SAMPLING, TYPE_MENU, R.drawable.ic_sampling_icon, mContext.resources.getString(R.string.fragment_product_sampling)).setShowIndicator(true))
            }
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_BANK_DETAILS,TYPE_MENU, R.drawable.sidemenu_gst_bank,mContext.resources.getString(R.string.verification_bank_details)).setShowIndicator(true))
            // The preferences row, and below the DND switch and sign-out rows, need both a valid
            // login session and a logged-in user.
            if(user.isValidLoginSession && user.isLogin) {
                this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_YOUR_PREF,TYPE_MENU, R.drawable.side_menu_your_pref,mContext.resources.getString(R.string.your_pref_varities)).setShowIndicator(true))
            }
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_RAISE_ESCALATION,TYPE_MENU, R.drawable.side_menu_raise_complaint,mContext.resources.getString(R.string.raise_complaint)).setShowIndicator(true))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_MY_ADDRESSES,TYPE_MENU, R.drawable.sidemenu_address_list, mContext.resources.getString(R.string.address)).setShowIndicator(true))
            // Both dividers use SM_OTHER, so showAlertOn or removeAlertFrom with SM_OTHER would
            // only reach the first divider.
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_OTHER,TYPE_DIVIDER))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_BIJNIS_SCHOOL,TYPE_MENU, R.drawable.sidemenu_bijnis_school, mContext.resources.getString(R.string.bijnis_school)).setShowIndicator(true))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_W_WE_OFFER,TYPE_MENU, R.drawable.sidemenu_whatweoffer, mContext.resources.getString(R.string.what_we_offer)).setShowIndicator(true))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_SELL_ON_SK,TYPE_MENU, R.drawable.sidemenu_sellonsk, mContext.resources.getString(R.string.sell_on_bijnis)).setShowIndicator(true))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_RATE_US,TYPE_MENU, R.drawable.ic_rating, mContext.resources.getString(R.string.rate_us)).setShowIndicator(true))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_FRIEND_SHARE,TYPE_MENU, R.drawable.ic_friend_share, mContext.resources.getString(R.string.share_app_with_friend)).setShowIndicator(true))
            this.list?.add((SlideMenuItem(SlideMenuItem.MenuType.SM_ABOUT_BIJ,TYPE_MENU, R.drawable.ic_about_bij, mContext.resources.getString(R.string.about_us_txt)).setShowIndicator(true)))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_TNC,TYPE_MENU, R.drawable.ic_tnc, mContext.resources.getString(R.string.terms_n_conditions)).setShowIndicator(true))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_SETTINGS,TYPE_MENU, R.drawable.ic_settings, mContext.resources.getString(R.string.settings)).setShowIndicator(true))
            this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_OTHER,TYPE_DIVIDER))
            // appVersionText goes in as the subtitle that VersionItemViewHolder shows under the
            // title.
            if (isShowAppVersion) {
                this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_APP_VERSION, TYPE_MENU_WITH_APP_VERSION,mContext.resources.getString(R.string.app_version), appVersionText))
            }
            if (user.isValidLoginSession && user.isLogin) {
                this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_DND_TOGGLE,TYPE_MENU_WITH_DND_SWITCH,0,mContext.resources.getString(R.string.acc_dnd)))
                // The sign-out row carries a hex title color, which onBindViewHolder applies with
                // Color.parseColor.
                this.list?.add(SlideMenuItem(SlideMenuItem.MenuType.SM_SIGN_OUT,TYPE_MENU_BOLD, R.drawable.ic_logout,mContext.resources.getString(R.string.acc_signout),"#D40007" ))
            }
            // The count is reported synchronously, so during construction the callback runs before
            // the constructor returns.
            activeAlertCount = getAlertCount()
            val count: Int = activeAlertCount
            alertCountCallback?.let {
                if (alertCountCallback != null) {
                    it.onSlideMenuAlertCountUpdate(count)
                    return@let
                }
                return@let
            }

            isInitialized = true
        }

    }

    override fun getItemCount()= list?.size ?: 0

    /**
     * A null list yields 0, which is TYPE_MENU.
     */
    override fun getItemViewType(position: Int)= list?.get(position)?.type?:0

    override fun onActivityDestroy() {}

    override fun onActivityPause() {}

    /**
     * Rebuilds the whole menu on each resume so login state and flags are re-read, but only after
     * a build that found a user.
     */
    override fun onActivityResume() {
        if (!isInitialized) return
        reInitMenuList()
    }

    override fun onActivityStart() {}

    override fun onActivityStop() {}

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list?.get(position)
        if (item != null)
            if (holder is ItemViewHolder) {
                holder.titleTV.text = item.title
                if (item.icon > 0) {
                    holder.iconIV.setImageResource(item.icon)
                    holder.iconIV.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the icon's space so titles of rows with and without icons
                    // stay aligned.
                    holder.iconIV.visibility = View.INVISIBLE
                }
                // A numeric badge wins over an alert icon: with alertCount 3 and an alertIcon set,
                // the badge shows "3" and the icon is hidden with GONE. With neither, the icon
                // slot stays INVISIBLE and the badge is GONE.
                if (item.alertCount > 0) {
                    holder.alertCountTV.visibility = View.VISIBLE
                    holder.alertIconIV.visibility = View.GONE
                    holder.alertCountTV.text = item.alertCount.toString()
                } else {
                    if (item.alertIcon > 0) {
                        holder.alertCountTV.visibility = View.GONE
                        holder.alertIconIV.setImageResource(item.alertIcon)
                        holder.alertIconIV.visibility = View.VISIBLE
                    } else {
                        holder.alertIconIV.visibility = View.INVISIBLE
                        holder.alertCountTV.visibility = View.GONE
                    }
                }
                if(item.showIndicator){
                    holder.indicatorIV.visibility=View.VISIBLE
                }else{
                    holder.indicatorIV.visibility=View.GONE
                }

                // The color is set only when titleColor is non-null. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                if(item.titleColor!=null){
                    holder.titleTV.setTextColor(Color.parseColor(item.titleColor))
                }

                // The item is kept as the view tag so onClick can recover which entry was tapped.
                holder.rootView.tag = item
                holder.rootView.setOnClickListener(this)
            }
            else if (holder is NoIconItemViewHolder) {
                holder.titleTV.text = item.title

                if(item.titleColor!=null){
                    holder.titleTV.setTextColor(Color.parseColor(item.titleColor))
                }

                holder.rootView.tag = item
                holder.rootView.setOnClickListener(this)
            }else if (holder is SwitchItemViewHolder){
                // Only the title is bound for the DND row; the switch view is looked up in the
                // holder but not touched here.
                holder.titleTV.text = item.title
            }else if (holder is VersionItemViewHolder){
                holder.titleTV.text = item.title
                holder.subtitleTV.text = item.subtitle
            }else if (holder is BoldItemViewHolder){
                holder.titleTV.text = item.title
                if (item.icon > 0) {
                    holder.iconIV.setImageResource(item.icon)
                    holder.iconIV.visibility = View.VISIBLE
                } else {
                    holder.iconIV.visibility = View.INVISIBLE
                }
                if(item.titleColor!=null){
                    holder.titleTV.setTextColor(Color.parseColor(item.titleColor))
                }
                holder.rootView.tag = item
                holder.rootView.setOnClickListener(this)
            }

    }

    /**
     * Branches are tested in order and the first match wins. Within this adapter only rootView
     * views receive this listener, so row taps arrive through onSlideMenuItemTap. The last two
     * branches need no SlideMenuItem tag. Nothing happens when listener is null.
     */
    override fun onClick(v: View) {
        if (listener != null && v.id == R.id.loginBT && v.tag is SlideMenuItem) {
            listener?.onLoginTap(v.tag as SlideMenuItem?)
        } else if (listener != null && v.id == R.id.registerBT && v.tag is SlideMenuItem) {
            listener?.onRegisterTap(v.tag as SlideMenuItem?)
        } else if (listener != null && v.id == R.id.editProfile && v.tag is SlideMenuItem) {
            listener?.onEditProfile(v.tag as SlideMenuItem?)
        } else if (listener != null && v.id == R.id.editProfileContainer && v.tag is SlideMenuItem) {
            listener?.onEditProfile(v.tag as SlideMenuItem?)
        } else if (listener != null && v.id == R.id.rootView && v.tag is SlideMenuItem) {
            listener?.onSlideMenuItemTap(v.tag as SlideMenuItem?)
        } else if (listener != null && v.id == R.id.codDetailsTV) {
            listener?.onViewCodLimitTap()
        } else if (listener != null && v.id == R.id.codDetailsSyncTV) {
            listener?.onRequestCodSync()
        }
    }

    /**
     * Each view type maps to its own layout; anything not matched, including TYPE_MENU and
     * TYPE_FOOTER, gets the standard row layout with icon, badge and indicator.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_DIVIDER) {
            DividerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.slide_menu_big_divider,
                    parent,
                    false
                )
            )
        }
        else if (viewType == TYPE_MENU_NO_ICON) {
            NoIconItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.slide_menu_other_single_item,
                    parent,
                    false
                )
            )
        }
        else if (viewType == TYPE_MENU_WITH_DND_SWITCH) {
            SwitchItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.slide_menu_switch_other_single_item,
                    parent,
                    false
                )
            )
        }
        else if (viewType == TYPE_MENU_WITH_APP_VERSION) {
            VersionItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.slide_menu_version_other_single_item,
                    parent,
                    false
                )
            )
        }
        else if (viewType == TYPE_MENU_BOLD) {
            BoldItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.slide_menu_bold_single_item,
                    parent,
                    false
                )
            )
        }
        else {
            ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.slide_menu_single_item,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Called with the tag passed when a count was requested; a tag that is not a SlideMenuItem is
     * ignored. The count is written onto that entry, the alert row total is recomputed and
     * reported, and every row is rebound.
     */
    override fun onFetchCount(tag: Any?, count: Int) {
        if (tag is SlideMenuItem) {
            tag.setAlertCount(count)
            activeAlertCount = getAlertCount()
            val count: Int = activeAlertCount
            alertCountCallback?.let {
                if (alertCountCallback != null) {
                    it.onSlideMenuAlertCountUpdate(count)
                    return@let
                }
                return@let
            }

            notifyDataSetChanged()

        }
    }

    /**
     * Empties the list and notifies first, then rebuilds and notifies again. The lock is the
     * adapter instance, and initList takes the same lock again, which JVM monitors allow.
     */
    @Synchronized
    fun reInitMenuList() {
        list?.clear()
        notifyDataSetChanged()
        initList()
        notifyDataSetChanged()
    }

        /**
         * Clears the alert icon on the first entry whose menuType matches and stops there. If no
         * entry matches, no notify is made. activeAlertCount is not recomputed here.
         */
        @Synchronized
        fun removeAlertFrom(type: SlideMenuItem.MenuType) {
        if (list != null) {
            for (item in list!!) {
                if (type == item.menuType) {
                    item.alertIcon = 0
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Stores the value only; the menu is not rebuilt.
     */
    fun setCouponCount(couponCount: Int) {
        this.couponCount = couponCount
    }

    /**
     * Only stores the flag and text; they appear after the next reInitMenuList, resume rebuild or
     * updateMyOrdersWarningSign.
     */
    fun setShowAppVersion(showAppVersion: Boolean,appVersionText: String?) {
        this.isShowAppVersion = showAppVersion
        this.appVersionText = appVersionText
    }

    /**
     * Puts the given drawable as the alert icon on the first entry whose menuType matches, then
     * rebinds all rows. Like removeAlertFrom it leaves activeAlertCount and the callback
     * untouched.
     */
    @Synchronized
    fun showAlertOn(type: SlideMenuItem.MenuType, @DrawableRes alertIcon: Int) {
        if (list != null) {
            for (item in list!!) {
                if (type == item.menuType) {
                    item.alertIcon = alertIcon
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Rebuilds like reInitMenuList but notifies once, after initList, and does not take the
     * adapter lock itself.
     */
    fun updateMyOrdersWarningSign() {
        list?.clear()
        initList()
        notifyDataSetChanged()
    }

    class BaseHolder
    constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each view is looked up once when the holder is created, so binding only sets values.
     */
    class ItemViewHolder
    constructor(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val iconIV: ImageView = view.findViewById(R.id.iconIV)
        val alertIconIV: ImageView = view.findViewById(R.id.alertIconIV)
        val rootView: View = view.findViewById(R.id.rootView)
        val alertCountTV: BadgeTextView = view.findViewById(R.id.alertCountTV)
        val indicatorIV: ImageView = view.findViewById(R.id.indicatorIV)
    }

    /**
     * Only the title is exposed; the root view and switch are held privately and given no
     * listener.
     */
    class SwitchItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        private val rootView: View = view.findViewById(R.id.rootView)
        private val switchBT: Switch = view.findViewById(R.id.switchBT)
    }

    class NoIconItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val rootView: View = view.findViewById(R.id.rootView)
    }

    class BoldItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val iconIV: ImageView = view.findViewById(R.id.iconIV)
        val rootView: View = view.findViewById(R.id.rootView)
    }

    class VersionItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val subtitleTV: TextView = view.findViewById(R.id.subtitleTV)
        private val rootView: View = view.findViewById(R.id.rootView)
    }

    class FooterViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)

    class DividerViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)


    /**
     * onClick decides which of these is called from the tapped view's id.
     */
    interface SlideMenuListener {
        fun onSlideMenuItemTap(item: SlideMenuItem?)
        fun onLoginTap(item: SlideMenuItem?)
        fun onRegisterTap(item: SlideMenuItem?)
        fun onEditProfile(item: SlideMenuItem?)
        fun onViewCodLimitTap()
        fun onRequestCodSync()
    }

    /**
     * Receives the number of rows with an alert after each build and after each fetched count.
     */
    interface SlideMenuAlertCountCallback {
        fun onSlideMenuAlertCountUpdate(alertCount: Int)
    }

    /**
     * The default argument means Java callers also get a one-argument constructor with a null
     * callback.
     */
    @JvmOverloads
    constructor(context: Context, alertCountCallback: SlideMenuAlertCountCallback? = null) : super() {
        mContext = context
        list = ArrayList()
        pushNotifRepository = PushNotifRepository(context)
        this.alertCountCallback = alertCountCallback
        initList()
    }

    constructor(context: Context, appOffers: AppOffers?, alertCountCallback: SlideMenuAlertCountCallback?) : super() {
        mContext = context
        list = ArrayList()
        this.appOffers = appOffers
        pushNotifRepository = PushNotifRepository(context)
        this.alertCountCallback = alertCountCallback
        initList()
    }

    /**
     * Sets every flag initList reads before calling it, so the first build already reflects the
     * version and sampling options.
     */
    constructor(
        context: Context,
        appOffers: AppOffers?,
        alertCountCallback: SlideMenuAlertCountCallback?,
        showAppVersion: Boolean,
        appVersionText: String?,
        showSamplingTag: Boolean?,
    ) : super() {
        mContext = context
        list = ArrayList()
        this.appOffers = appOffers
        pushNotifRepository = PushNotifRepository(context)
        this.alertCountCallback = alertCountCallback
        this.isShowAppVersion = showAppVersion
        this.appVersionText = appVersionText
        // A null showSamplingTag leaves the field at false, so the sampling row is left out.
        if (showSamplingTag !=null){
            this.showSamplingTag= showSamplingTag
        }
        initList()
    }
}
