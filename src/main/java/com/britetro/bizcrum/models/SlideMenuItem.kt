/*
 * Holds the data for one entry of a slide menu: a MenuType category, an integer type, icons, texts
 * and an arbitrary tag. The secondary constructors each fill a different subset of these fields,
 * and alertCount and showIndicator change only through chainable setters.
 */
package com.britetro.bizcrum.models

class SlideMenuItem(var menuType: MenuType, var type: Int) {
    var icon = 0
    var alertIcon = 0
    var title: String? = null
    var titleColor: String? = null
    var subtitle: String? = null
    var alertCount = 0
        /**
         * This field is writable only through setAlertCount, which returns the item so calls can
         * be chained, as in SlideMenuItem(t, 1, i, title).setAlertCount(3).setShowIndicator(true).
         */
        private set
    var showIndicator = false
        private set
    var tag: Any? = null

    /**
     * The first two secondary constructors leave type at 0. Any field a constructor doesn't set
     * keeps its default, which is 0 for icons and null for texts.
     */
    constructor(menuType: MenuType, title: String?) : this(menuType, 0) {
        this.title = title
    }

    constructor(menuType: MenuType, icon: Int, title: String?) : this(menuType, 0) {
        this.icon = icon
        this.title = title
    }

    constructor(menuType: MenuType, type: Int, icon: Int, title: String?) : this(menuType, type) {
        this.icon = icon
        this.title = title
    }

    constructor(menuType: MenuType, type: Int, icon: Int, title: String?, titleColor: String?) : this(menuType, type) {
        this.icon = icon
        this.title = title
        this.titleColor = titleColor
    }

    constructor(menuType: MenuType, type: Int, title: String?, subTitle: String?) : this(menuType, type) {
        this.title = title
        subtitle = subTitle
    }

    constructor(menuType: MenuType, type: Int, icon: Int, alertIcon: Int, title: String?) : this(menuType, type) {
        this.icon = icon
        this.alertIcon = alertIcon
        this.title = title
    }

    fun setAlertCount(alertCount: Int): SlideMenuItem {
        this.alertCount = alertCount
        return this
    }

    fun setShowIndicator(showIndicator: Boolean): SlideMenuItem {
        this.showIndicator = showIndicator
        return this
    }

    /**
     * These are the categories of menu entry, and the enum itself carries no behaviour.
     */
    enum class MenuType {
        SM_RAISE_ESCALATION,
        SM_HEADER,
        SM_MY_ORDERS,
        SM_QUICK_LINKS,
        SM_TRACKING,
        SM_RETURNS_REFUND,
        SM_LANGUAGE,
        SM_SAMPLING,
        SM_MY_FAVOURITES,
        SM_MY_COUPONS,
        SM_BANK_DETAILS,
        SM_W_WE_OFFER,
        SM_SELL_ON_SK,
        SM_CALL_US,
        SM_SETTINGS,
        SM_SIGN_OUT,
        SM_OTHER,
        SM_NOTIFICATIONS,
        SM_MY_OFFERS,
        SM_MY_ADDRESSES,
        SM_DND_TOGGLE,
        SM_BUY_AGAIN,
        SM_APP_VERSION,
        SM_YOUR_PREF,
        SM_BIJNIS_SCHOOL,
        SM_ABOUT_BIJ,
        SM_TNC,
        SM_FRIEND_SHARE,
        SM_RATE_US,
    }
}
