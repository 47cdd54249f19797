/*
 * Shows a set of image URLs or paths, passed in through the launching intent, as a swipeable pager
 * with a page indicator, opening at a chosen index. onCreate reads both extras and then calls
 * loadAddedProductImages.
 */
package com.britetro.bizcrum.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.britetro.bizcrum.adapters.others.PinchZoomProductDetailsAdapter
import com.britetro.bizcrum.databinding.ActivityPinchZoomProductDetailsBinding

class PinchZoomProductDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPinchZoomProductDetailsBinding
    private lateinit var adapter: PinchZoomProductDetailsAdapter
    private var list: ArrayList<String>? = null

    /**
     * When the "imagesList" extra is absent, the list is null and the pager layout keeps the
     * visibility it was inflated with. An empty list hides it.
     */
    private fun loadAddedProductImages(position: Int) {
        if (list != null) {
            val count: Int = list!!.size
            if (count <= 0) {
                binding.viewpagerLayout.visibility = View.GONE
                return
            } else {
                adapter = PinchZoomProductDetailsAdapter(this, list!!)
                binding.pager.adapter = adapter
                // The indicator is bound only after the pager has its adapter, so it can read the
                // page count.
                binding.circlePageIndicator.setViewPager(binding.pager)
                binding.viewpagerLayout.visibility = View.VISIBLE
                binding.pager.currentItem = position
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPinchZoomProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to the first image when the caller sends no position.
        val position: Int = intent.getIntExtra("itemPosition", 0)
        list = intent.getStringArrayListExtra("imagesList")

        loadAddedProductImages(position)

        binding.backPressIV.setOnClickListener(View.OnClickListener {
            finish()
        })
    }
}
