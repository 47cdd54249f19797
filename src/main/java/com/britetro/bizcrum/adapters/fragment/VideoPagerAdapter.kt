/*
 * Supplies one ProductVideoFragment for each ProductDetailsV2 in the list given at construction,
 * passing each fragment its position and the shared sellerType. A null list gives zero pages.
 */
package com.britetro.bizcrum.adapters.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.britetro.bizcrum.fragments.ProductVideoFragment
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2

class VideoPagerAdapter : FragmentStateAdapter {

    private var videoUrls: List<ProductDetailsV2>? = null
     val sellerType: String?

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, videoUrls: List<ProductDetailsV2>?, sellerType: String?) : super(fragmentManager, lifecycle) {
        this.videoUrls = videoUrls
        this.sellerType = sellerType
    }


    override fun createFragment(position: Int): Fragment {
        // Position is always below getItemCount, so the list is non-null whenever this runs and
        // get stays in range.
        val video=videoUrls?.get(position)
        return ProductVideoFragment.newInstance(video, position,sellerType)
    }

    override fun getItemCount(): Int {
        return videoUrls?.size ?: 0
    }
}
