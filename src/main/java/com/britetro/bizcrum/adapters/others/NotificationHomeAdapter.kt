/*
 * Supplies a two-tab FragmentPagerAdapter in which each tab is a NotificationListFragment. getItem
 * builds the query params for a tab: the signed-in user's id and a list of filter codes. The
 * source string and tab index go with them into newInstance. Tab titles are read from string
 * resources when the adapter is built.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.fragments.NotificationListFragment

class NotificationHomeAdapter(contxt: Context?, paramFragmentManager: FragmentManager, paramFragment: Fragment, source: String) : FragmentPagerAdapter(paramFragmentManager) {
    private val PAGE_COUNT = 2
    /**
     * With a null context, both titles are null and getPageTitle returns null for each tab.
     */
    private val titles = arrayOf(contxt?.getString(R.string.app_menu_orders), contxt?.getString(R.string.whats_new))
    var parentFragment: Fragment
    private val mSource: String = source


    init {
        parentFragment = paramFragment
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItem(paramInt: Int): Fragment {
        var myResult: NotificationListFragment? = null
        val userId = ArrayList<Long>()
        val filter = ArrayList<Int>()
        val currentUser = BUser.currentUser
        // The user id is added only for a valid, logged-in session. Otherwise userIds is passed as
        // an empty list.
        if (currentUser != null && currentUser.isValidLoginSession && currentUser.isLogin) {
            userId.add(currentUser.objectIdAsLong)
        }
        // getCount limits positions to 0 and 1, the only cases here. Tab 0 gets filter [2], and
        // tab 1 gets [1, 3, 0] in that order.
        when (paramInt) {
            0 -> {
                val params = HashMap<String, Any?>()
                filter.add(2)
                params["userIds"] = userId
                params["filter"] = filter
                myResult = NotificationListFragment.newInstance(mSource, paramInt, params)
            }
            1 -> {
                filter.add(1)
                filter.add(3)
                filter.add(0)
                val params = HashMap<String, Any?>()
                params["userIds"] = userId
                params["filter"] = filter
                myResult = NotificationListFragment.newInstance(mSource, paramInt, params)
            }
        }
        return myResult!!
    }

    override fun getPageTitle(paramInt: Int): CharSequence? {
        return titles[paramInt]
    }
}
