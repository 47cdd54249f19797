/*
 * Shows one image, loaded with Glide, that can be pinch-zoomed, and reports taps on it to a
 * callback owned by the parent fragment or the host activity. The image URL, page position and
 * optional tagged-image list arrive as arguments from newInstance and are read in onCreate. Click
 * and scale listeners are attached in onResume and removed in onPause, so taps and zoom changes
 * are handled only while the fragment is resumed. Scale changes switch between an overlay at the
 * fitted size and a reset-zoom button when zoomed in, and the first page may show a one-time pinch
 * hint controlled by a saved flag.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.zoomimage.OnScaleChangedListener
import com.britetro.bizcrum.databinding.ImageViewpagerItemV2Binding
import com.britetro.bizcrum.models.TaggedImage
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class ImageFragment : Fragment(), OnScaleChangedListener {

    private lateinit var mContext: Context
    private lateinit var binding: ImageViewpagerItemV2Binding
    var url: String? = null
    private var position = -1
    private var imageTagLists: ArrayList<TaggedImage>? = null
    private var imageTags: TaggedImage? = null
    private var mListener: ItemActionCallback? = null

    private val positionMap: Array<IntArray> = arrayOf(
        intArrayOf(51, 49, 53),
        intArrayOf(19, 17, 21),
        intArrayOf(83, 81, 85)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The parent fragment is checked first; the activity is used only when there is no parent.
        // A parent that does not implement the callback makes this throw even if the activity
        // implements it.
        if (parentFragment != null && parentFragment is ItemActionCallback) {
            mListener = parentFragment as ItemActionCallback
        } else if (parentFragment == null && context is Activity && context is ItemActionCallback) {
            mListener = context
        } else {
            throw RuntimeException((if (parentFragment == null) context.toString() else parentFragment.toString()) + " must implement ItemActionCallback")
        }
    }

    /**
     * Once a listener is set and position is 0 or more, a tap is forwarded only when imageTagLists
     * is non-null.
     */
    fun onClickView() {
        // onClickView do nothing if index less than 0
        if (mListener != null && position > -1) {
            // With no tag list, for example after the two-argument newInstance, nothing is
            // forwarded.
            imageTagLists?.let { mListener!!.onItemTap(it, position) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("IMAGE_URL")
            position = it.getInt("IMAGE_POSITION", -1)
            imageTagLists = it.getParcelableArrayList("IMAGE_TAG")
            // When a tag list is passed, position has to index into it; without a list, imageTags
            // stays null.
            imageTags = imageTagLists?.get(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.image_viewpager_item_v2,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing these listeners pairs with onResume, which sets them again, so no callback
        // fires while the fragment is paused.
        binding.imageView?.setOnClickListener(null)
        binding.resetZoomIV.setOnClickListener(null)
        binding.imageContainerView.setOnClickListener(null)
        binding.imageView?.setOnScaleChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.imageView?.let {
            // Runs on every resume, reloading the URL each time, with the same drawable used as
            // both placeholder and error image.
            Glide.with(requireActivity()).load(url).apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(it)
            //set the click listener on the image view
            it.setOnClickListener { onClickView() }
        }

        //set the click listener on the fragment container layout
        binding.imageContainerView.setOnClickListener {
            onClickView()
        }

        binding.resetZoomIV?.setOnClickListener {
            // After resetting the zoom the button hides itself; onScaleChange shows it again once
            // the scale rises above 1.
            binding.imageView?.resetZoom()
            binding.resetZoomIV?.hideIt()
        }

        // set the onScale listener
        binding.imageView?.setOnScaleChangeListener(this)
    }

    /**
     * Any scale change dismisses the pinch hint before the overlay and reset button are toggled:
     * at the fitted size the overlay shows, and once zoomed in the reset button does.
     */
    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        //hide the pinch zoom view if it is shown
        binding.pinchZoomAnimView.hideIt()

        // A scale of 1 is treated as the fitted size: at 1.0 the overlay returns, and at 1.5 the
        // reset button shows instead.
        if (binding.imageView.scale <= 1f) {
            binding.imageView.showOverlay = true
            binding.resetZoomIV.hideIt()
        } else {
            binding.resetZoomIV.showIt()
            binding.imageView.showOverlay = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //set layout based on overlay
        imageTags?.imageOverlayData?.let {
            // Overlay data is passed to the image view only when it is non-empty.
            if (it.isNotEmpty()) binding.imageView.setValue(imageTags?.imageOverlayData)
        }

        val showPinchZoomOverlay = Methods.showPinchZoomOverlay(requireContext())
        // Page 0 shows the hint while the saved flag is set. Opening the fragment at any other
        // page with the flag set stores false instead, leaving the hint as the layout has it. When
        // the flag is off, the hint is hidden.
        if (position == 0 && showPinchZoomOverlay) {
            binding.pinchZoomAnimView?.showIt()
        } else if (position != 0 && showPinchZoomOverlay){
            Methods.saveShowPinchZoomOverlay(requireContext(), false)
        } else {
            binding.pinchZoomAnimView?.hideIt()
        }
    }

    interface ItemActionCallback {
        fun onItemTap(list: ArrayList<TaggedImage>, position: Int)
    }

    companion object {

        private val TAG: String = ImageFragment::class.java.simpleName
        private const val COLUMNS = 3
        private const val ROW = 3

        /**
         * Create a new instance of ImageFragment
         */
        @JvmStatic
        fun newInstance(url: String?, position: Int): ImageFragment {
            val args = Bundle()
            args.putString("IMAGE_URL", url)
            args.putInt("IMAGE_POSITION", position)
            val fragment = ImageFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a new instance of ImageFragment
         */
        @JvmStatic
        fun newInstance(url: String?, position: Int, imageTag: ArrayList<TaggedImage>?): ImageFragment {
            val args = Bundle()
            args.putString("IMAGE_URL", url)
            args.putInt("IMAGE_POSITION", position)
            // The list is stored as parcelables and read back in onCreate, where the entry at
            // position becomes imageTags.
            args.putParcelableArrayList("IMAGE_TAG", imageTag)
            val fragment = ImageFragment()
            fragment.arguments = args
            return fragment
        }


    }
}
