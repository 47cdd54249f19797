/*
 * Shows a list of image URLs loaded with Glide, with an optional footer row of text after the last
 * image. The constructor rejects a null list, and setShowFooter and setAllowTap are setters that
 * return the adapter so calls can be chained. getItemCount and getItemViewType together decide
 * whether an extra footer position exists: type 2 is the footer and type 1 is an image.
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder fills whichever holder
 * it receives.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkVariant

class RescheduleDeliveryItemImageAdapter(
    private val mContext: Context,
    list: List<String>?,
    footerMessage: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var listener: TapListener<String>? = null
    private val list: List<String>
    var isShowFooter = false
        private set
    /**
     * The init block always replaces this with the constructor's footerMessage.
     */
    private var footerMessage = "Items"
    var isAllowTap = true
        private set

    /**
     * For example, 3 URLs with the footer on give 4 positions, while an empty list gets no footer
     * and a count of 0.
     */
    override fun getItemCount(): Int =
        if (isShowFooter && list.isNotEmpty()) list.size + 1 else list.size

    override fun getItemViewType(position: Int): Int {
        // With the footer on, only the position one past the last image is type 2; with 3 URLs,
        // position 3 is the footer and positions 0 to 2 are images.
        return if (isShowFooter && position > 0) {
            if (position == list.size)
                2
            else
                1
        } else
            1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is ImageViewHolder) {
            // The index stays in range because image holders only come from positions 0 to
            // list.size - 1, and the footer position takes the other branch.
            list[position].let { imageUrl ->
                viewHolder.let {
                    Glide.with(it.imageView.context)
                        .load(
                            imageUrl
                        )
                        .apply(
                            RequestOptions.placeholderOf(
                                R.drawable.bijnis_icon
                            )
                        )
                        .apply(
                            RequestOptions.errorOf(
                                R.drawable.bijnis_icon
                            )
                        )
                        .into(it.imageView)

                    // Every image row sends its clicks to this adapter's onClick.
                    it.mainView.setOnClickListener(this)
                }
            }
        } else if (viewHolder is FooterViewHolder) {
            viewHolder.textView.text = footerMessage
            viewHolder.mainView.background =
                mContext.getDrawable(R.drawable.rounded_white_box)

        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mainView -> {
                if (v.tag is SkVariant) {

                } else {

                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 2 inflates the footer layout; any other type gets the image layout.
        if (viewType == 2) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.variant_order_image_footer_item, parent, false)
            return FooterViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.variant_order_image_item, parent, false)
            return ImageViewHolder(view)
        }
    }

    fun setAllowTap(allowTap: Boolean): RescheduleDeliveryItemImageAdapter {
        isAllowTap = allowTap
        return this
    }

    fun setListener(listener: TapListener<String>?) {
        this.listener = listener
    }

    /**
     * This does not notify the RecyclerView, so call it before the adapter is attached or follow
     * it with a notify call.
     */
    fun setShowFooter(showFooter: Boolean): RescheduleDeliveryItemImageAdapter {
        isShowFooter = showFooter
        return this
    }

    companion object

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        val textView: TextView = view.findViewById(R.id.textView)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        val imageView: ImageView = view.findViewById(R.id.imageIV)
    }

    /**
     * Kotlin runs initializers in the order they are written, so this block runs after the "Items"
     * default is set and overwrites it. A null list throws here at construction rather than on the
     * first bind.
     */
    init {
        if (list == null) {
            throw NullPointerException("Images list can't be null")
        } else {
            this.footerMessage = footerMessage
            this.list = list
        }
    }
}
