/*
 * Supplies a two-page pager of brand lists. Page 0 is a PopularBrandFragment and page 1 an
 * OtherBrandFragment, both built from the constructor's source string and the current request. Tab
 * titles come from a two-entry array in the same order.
 */
package com.britetro.bizcrum.adapters.others

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.britetro.bizcrum.api.models.BrandHomeRequest
import com.britetro.bizcrum.fragments.BrandListConfigurationFragment
import com.britetro.bizcrum.fragments.OtherBrandFragment
import com.britetro.bizcrum.fragments.PopularBrandFragment

@StabilityInferred(parameters = 0)
class BrandListAdapter(paramFragmentManager: FragmentManager, paramFragment: Fragment, source: String) :
    FragmentPagerAdapter(paramFragmentManager!!) {
    val PAGE_COUNT: Int = 2
    /**
     * Read only when getItem builds a page, so a value set later reaches only pages created after
     * the change.
     */
    var request: BrandHomeRequest? = null
    private val titles = arrayOf("Popular", "Other")
    var parentFragment: Fragment
    private val mSource = source

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItem(paramInt: Int): Fragment {
        var baseFragment: BrandListConfigurationFragment? = null
        when (paramInt) {
            0 -> baseFragment = PopularBrandFragment.newInstance(mSource, request)

            1 -> baseFragment = OtherBrandFragment.newInstance(mSource, request)

        }
        // Any position other than 0 or 1 leaves baseFragment null and the !! throws; getCount
        // keeps positions to 0 and 1.
        return baseFragment!!
    }

    override fun getPageTitle(paramInt: Int): CharSequence? {
        // Indexes the two-entry titles array, so it covers the same positions as getItem.
        return titles[paramInt]
    }

    init {
        parentFragment = paramFragment
    }
}
