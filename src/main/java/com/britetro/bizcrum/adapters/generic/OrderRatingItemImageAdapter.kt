/*
 * Shows a list of image URLs as tappable thumbnails, with an optional footer cell that holds a
 * message. The constructor takes the URLs and the footer text and rejects a null list.
 * setShowFooter and setAllowTap return the adapter so calls can be chained. getItemCount and
 * getItemViewType both use the footer flag to add one trailing cell after the images.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.VariantOrderRatingImageFooterItemBinding
import com.britetro.bizcrum.databinding.VariantOrderRatingImageItemBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkVariant

class OrderRatingItemImageAdapter(
    private val mContext: Context,
    list: List<String>?,
    footerMessage:String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Assigned in init after the null check, so it is never null afterwards.
     */
    private val list: List<String>
    private var listener: TapListener<String>? = null
    private var isShowFooter = false
    private var isAllowTap = true
    /**
     * This default is always replaced by the constructor argument in init, because property
     * initializers run before the init block.
     */
    private var footerMessage:String = "Items"
    class ImageViewHolder(val binding: VariantOrderRatingImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(val binding: VariantOrderRatingImageFooterItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun isAllowTap(): Boolean {
        return isAllowTap
    }

    fun isShowFooter(): Boolean {
        return isShowFooter
    }

    override fun getItemCount(): Int {
        // The footer only counts when there is at least one image. For example, 3 URLs with the
        // footer on give 4 cells, while an empty list gives 0.
        return if (isShowFooter && list.isNotEmpty()) list.size + 1 else list.size
    }

    // 2 = footer, 1 = image cell
    override fun getItemViewType(position: Int): Int {
        // The footer is the slot just past the last image. With 3 URLs, position 3 is type 2. The
        // position > 0 check keeps the footer off an empty list.
        return if (isShowFooter && position > 0 && position == list.size) 2 else 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ImageViewHolder) {
            // Only image cells reach this index, so position is always below list.size.
            val skMedia = list[position]
            // Each string is loaded as a Glide model, with the app icon as the placeholder and as
            // the image on error.
            Glide.with(viewHolder.binding.imageIV.context).load(skMedia)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                .into(viewHolder.binding.imageIV)
            // Taps on the cell are sent to this adapter's onClick, which switches on the view id.
            viewHolder.binding.mainView.setOnClickListener(this)
        } else if (viewHolder is FooterViewHolder) {
            viewHolder.binding.textView.setText(footerMessage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            FooterViewHolder( VariantOrderRatingImageFooterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false))
        } else ImageViewHolder(
            VariantOrderRatingImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mainView -> {
                v.tag is SkVariant
            }
        }
    }

    /**
     * This only stores the flag; it returns this for chaining, like setShowFooter.
     */
    fun setAllowTap(allowTap: Boolean): OrderRatingItemImageAdapter {
        isAllowTap = allowTap
        return this
    }

    fun setListener(listener: TapListener<String>?) {
        this.listener = listener
    }

    /**
     * Call notifyDataSetChanged after changing this on an adapter already in use, since the item
     * count and view types depend on it.
     */
    fun setShowFooter(showFooter: Boolean): OrderRatingItemImageAdapter {
        isShowFooter = showFooter
        return this
    }

    /**
     * Throws NullPointerException with a message instead of letting the non-null property take a
     * null value.
     */
    init {
        if (list == null) {
            throw NullPointerException("Images list can't be null")
        }
        this.footerMessage = footerMessage
        this.list = list
    }

    companion object
}
