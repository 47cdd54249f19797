/*
 * Hosts a two-page pager with a fixed tab strip labelled Saved and All Catalogs, and sets the home
 * toolbar for it. onCreateView sets the toolbar and inflates the layout. It gives the pager an
 * adapter built with the host activity's sellerType, then styles the tabs and links them to the
 * pager. updateToolbar reapplies the same toolbar options, but only while the fragment is added
 * and has a view.
 */
package com.britetro.bizcrum.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.QualitiesViewpagerAdapter
import com.britetro.bizcrum.databinding.FragmentQualitiesMasterBinding
import com.britetro.bizcrum.interfaces.ManualResumable

class QualitiesMasterFragment : BaseHomeFragment(), ManualResumable {
    private lateinit var binding: FragmentQualitiesMasterBinding

    /**
     * Position 0 is Saved, and every other position falls back to All Catalogs.
     */
    private fun getTabName(position: Int): String {
        return when (position) {
            0 -> return "Saved"
            1 -> return "All Catalogs"
            else -> return "All Catalogs"
        }
    }

    private fun setTabDivider(tabLayout: TabLayout?) {
        // A TabLayout's first child holds the tab views; a null tabLayout throws here.
        var tabStrip=tabLayout!!.getChildAt(0)

        context?.let { context->
            if (tabStrip is LinearLayout){
                // Dividers appear only between tabs. Each is a 5 by 1 pixel bar in the primary
                // colour with 20 pixels of divider padding.
                tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                gradientDrawable.setSize(5, 1)
                tabStrip.dividerPadding =20
                tabStrip.dividerDrawable = gradientDrawable
            }
        }

    }

    private fun setTabSelectedListner(tabLayout: TabLayout?) {
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        BaseHomeActivity.ToolbarOptionBuilder().setTitle(title ?: "Catalogs").setShowTruck(true)
            .setShowBottomNavigation(false).setShowCall(true).apply { setShowBookmarkIcon(false) }
            .apply { applyToolbarOptions(this) }

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_qualities_master, container, false
        )
        // The cast fails if any other activity hosts this fragment; sellerType is read from it for
        // the adapter.
        val activity = getActivity() as DynamicHomeActivity
        val sellerType = activity.sellerType
        binding.qualitiesViewpager.adapter =
            QualitiesViewpagerAdapter(this, 2, sellerType)
        binding.qualitiesTablayout.tabMode = TabLayout.MODE_FIXED
        setTabSelectedListner(binding.qualitiesTablayout)
        setTabDivider(binding.qualitiesTablayout)
        // This runs after the adapter is set, because the mediator reads the pager's adapter when
        // it attaches.
        TabLayoutMediator(
            binding.qualitiesTablayout,
            binding.qualitiesViewpager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = getTabName(position) }.attach()
        // With two pages, a limit of 1 keeps the other page built next to the current one.
        binding.qualitiesViewpager.setOffscreenPageLimit(1)
        return binding.root
    }

    override fun updateToolbar() {
        // Skips the update when the fragment is not added or its view is gone.
        if (!isAdded() || view == null) return
        BaseHomeActivity.ToolbarOptionBuilder().setTitle(title ?: "Catalogs").setShowTruck(true)
            .setShowBottomNavigation(false).setShowCall(true).apply { setShowBookmarkIcon(false) }
            .apply { applyToolbarOptions(this) }
    }


}
