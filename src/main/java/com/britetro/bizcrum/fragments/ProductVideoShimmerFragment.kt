/*
 * Shows a placeholder shimmer layout for a product video page. Its factory writes the product,
 * position and seller type into arguments. onCreate reads back the product and a one-based
 * position. The view only inflates the data-bound shimmer layout, and no listener or data is
 * attached to it here.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.FragmentProductVideoShimmerBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2

/**
 * Keys written by newInstance and read back in onCreate.
 */
private const val PRODUCT_VIDEO = "productVideo"
private const val POSITION = "position"
private const val SELLER_TYPE = "seller_type"

/**
 * A simple [Fragment] subclass.
 * Use the [ProductVideoShimmerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
 class ProductVideoShimmerFragment : Fragment() {
    private var productVideo: ProductDetailsV2? = null
    private var position: Int? = null
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var  binding: FragmentProductVideoShimmerBinding
var listener: TapListener<ProductDetailsV2>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productVideo = it.getParcelable(PRODUCT_VIDEO)
            // Stored one-based, so index 2 becomes 3. A missing key gives 1.
            position = it.getInt(POSITION)+1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
         binding= DataBindingUtil.inflate(inflater,R.layout.fragment_product_video_shimmer,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply { }
    }

    companion object {
        @JvmStatic
        fun newInstance(videoUrl: ProductDetailsV2?, position: Int, sellerType: String?) =
            ProductVideoShimmerFragment().apply {
                arguments = Bundle().apply {
                    // Uses the same keys that onCreate reads, and the product may be null.
                    putParcelable(PRODUCT_VIDEO, videoUrl)
                    putInt(POSITION, position)
                    putString(SELLER_TYPE, sellerType)
                }
            }
    }

}
