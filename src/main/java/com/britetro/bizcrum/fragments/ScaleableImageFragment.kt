/*
 * Shows one image from a URL as a pager item and reports taps to a callback along with the item's
 * position. The arguments carry the URL and position, which onCreate reads back. onAttach resolves
 * the callback from the parent fragment or, when there is no parent, from the host activity, and
 * throws if neither applies. The image is loaded with Glide in onResume, and the click listener is
 * attached in onResume and removed in onPause, so taps are only delivered while the fragment is
 * resumed.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R

class ScaleableImageFragment : BaseFragment(), View.OnClickListener {

    interface ItemActionCallback {
        fun onItemTap(position: Int)
    }

    /**
     * -1 means no position, and onClick ignores taps while it holds. For example, position 0 is
     * reported but -1 is not.
     */
    private var position: Int = -1
    private var url: String? = null
    private var mListener: ItemActionCallback? = null
    private lateinit var imageView: ImageView

    companion object {
        @JvmStatic
        fun newInstance(url: String?, position: Int): ScaleableImageFragment {
            val bundle = Bundle()
            bundle.putString("IMAGE_URL", url)
            bundle.putInt("IMAGE_POSITION", position)
            val fragment = ScaleableImageFragment()
            fragment.arguments = bundle
            return fragment;
        }
    }

    fun getUrl(): String? {
        return url;
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val listener: ItemActionCallback?
        if (parentFragment != null && parentFragment is ItemActionCallback) {
            listener = parentFragment as ItemActionCallback?
        } else if (parentFragment == null && context is Activity && context is ItemActionCallback) {
            listener = context as ItemActionCallback?
        } else {
            throw RuntimeException(
                if (parentFragment == null) context.toString() + " must implement " +
                        ItemActionCallback::class.java.simpleName
                else parentFragment.toString() + " must implement " +
                        ItemActionCallback::class.java.simpleName
            )
        }
        mListener = listener
    }

    override fun onClick(v: View) {
        if (mListener != null && position > -1) {
            if (mListener != null) {
                mListener!!.onItemTap(position)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            url = bundle.getString("IMAGE_URL")
            position = bundle.getInt("IMAGE_POSITION", -1)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val scaleImageLayout = inflater.inflate(R.layout.image_viewpager_item, container, false) as ViewGroup
        imageView = scaleImageLayout.findViewById(R.id.image)
        return scaleImageLayout
    }


    override fun onPause() {
        super.onPause()
        // Detaches the listener so taps are not forwarded while the fragment is paused.
        imageView.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, using centre crop and the same drawable as both placeholder and
        // error image, so a URL changed through setUrl appears at the next resume.
        Glide.with(requireActivity())
            .load(url)
            .centerCrop()
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .into(imageView)
        imageView.setOnClickListener(this)
    }

    /**
     * This only replaces the field. The arguments still hold the original URL, which onCreate
     * reads again if the fragment is created anew.
     */
    fun setUrl(url: String?) {
        this.url = url
    }

}
