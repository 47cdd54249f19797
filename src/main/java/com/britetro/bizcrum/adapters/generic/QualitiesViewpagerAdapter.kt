/*
 * Gives ViewPager2 a fixed number of QualitiesSavedFragmentV2 pages. Each page gets its own index
 * and the shared seller type through its arguments Bundle.
 */
package com.britetro.bizcrum.adapters.generic

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.britetro.bizcrum.fragments.QualitiesSavedFragmentV2

class QualitiesViewpagerAdapter(
        val fragment: Fragment,
        val size: Int,
        val sellerType: String?,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // The page count is fixed when the adapter is built, so changing it means building a new
        // adapter.
        return size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = QualitiesSavedFragmentV2()
        val bundle = Bundle()
        bundle.putInt("position",position)
        bundle.putString("sellerType",sellerType)
        fragment.arguments = bundle
        return fragment
    }
}
