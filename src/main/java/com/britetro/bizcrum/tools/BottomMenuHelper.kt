/*
 * Shows or removes a text badge on one item of a BottomNavigationView by adding an inflated
 * wallet_badge_layout view as an extra child of that item. showBadge clears any existing badge
 * first, so repeated calls replace the text instead of stacking badges.
 */
package com.britetro.bizcrum.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.britetro.bizcrum.R

object BottomMenuHelper {
    /**
     * remove the Badge from the bottom nav menu item
     * @param bottomNav
     * @param menuItemId
     */
    @JvmStatic
    fun removeBadge(bottomNav: BottomNavigationView?, @IdRes menuItemId: Int) {
        if (bottomNav == null) {
            return
        }
        val menu = bottomNav.findViewById<BottomNavigationItemView>(menuItemId)!!
        // A third child is treated as the badge added by showBadge. An item with fewer children is
        // left alone.
        if (menu.childCount == 3) {
            menu.removeViewAt(2)
        }
    }

    /**
     * showing the Badge on Bottom menu
     * @param context
     * @param bottomNav
     * @param menuId
     * @param value
     */
    @JvmStatic
    fun showBadge(context: Context?, bottomNav: BottomNavigationView?, @IdRes menuId: Int, value: String?) {
        if (bottomNav == null) {
            return
        }
        removeBadge(bottomNav, menuId)
        val bottomMenuItemView = bottomNav.findViewById<BottomNavigationItemView>(menuId)!!
        val badgeLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.wallet_badge_layout, bottomNav, false)
        // The inflated layout's root must itself be a TextView, or this cast throws.
        val textView = badgeLayout as TextView
        textView.text = value
        bottomMenuItemView.addView(textView)
    }
}
