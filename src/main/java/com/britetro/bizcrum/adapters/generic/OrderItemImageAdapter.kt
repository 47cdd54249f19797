/*
 * Shows a list of image URL strings in a RecyclerView, loading each into its row with Glide,
 * optionally followed by one footer row with a text message. The constructor fixes the list and
 * the footer text, and chainable setters switch the footer and the tap flag. getItemCount and
 * getItemViewType both read isShowFooter and the list size to decide whether a last footer slot
 * exists. onCreateViewHolder and onBindViewHolder then choose the footer or image binding from
 * that view type. Each bound image row sends its clicks to this adapter's onClick.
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
import com.britetro.bizcrum.databinding.VariantOrderImageFooterItemBinding
import com.britetro.bizcrum.databinding.VariantOrderImageItemBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkVariant

class OrderItemImageAdapter(
    private val mContext: Context,
    list: List<String>?,
    footerMessage: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    companion object {
        private const val TYPE_IMAGE = 1
        private const val TYPE_FOOTER = 2
    }

    var isShowFooter = false
        private set
    private var listener: TapListener<String>? = null
    var isAllowTap = true
        private set
    private val list: List<String>
    private var footerMessage = "Items"

    /**
     * Rejects a null list with a NullPointerException, while a null footerMessage keeps the
     * default "Items".
     */
    init {
        if (list == null) throw NullPointerException("Images list can't be null")
        if (footerMessage != null) {
            this.footerMessage = footerMessage
        }
        this.list = list
    }

    class ImageViewHolder(val binding: VariantOrderImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    class FooterViewHolder(val binding: VariantOrderImageFooterItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        // One extra slot for the footer, shown only when there are images
        return if (isShowFooter && !list.isEmpty()) list.size + 1 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits at index list.size, one past the last image, and position > 0 stops an
        // empty list from producing a footer. For example, 3 images with the footer on give 4
        // items, and position 3 is the footer.
        return if (isShowFooter && position > 0 && position == list.size) TYPE_FOOTER else TYPE_IMAGE
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (viewHolder is ImageViewHolder) {
            val holder = viewHolder
            // Image holders only get positions below list.size, so this index is in range.
            val data = list[position]
            // The same drawable is shown while the image loads and stays in place if the load
            // fails.
            Glide.with(holder.binding.imageIV.context)
                .load(data)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                .into(holder.binding.imageIV)
            // Registers the adapter itself, so every image row's click reaches onClick.
            holder.binding.mainView.setOnClickListener(this)
        } else if (viewHolder is FooterViewHolder) {
            val holder = viewHolder
            holder.binding.textView.text = footerMessage
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag
        when (v.id) {
            R.id.mainView -> {
                val isVariant = tag is SkVariant
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            val footerView = VariantOrderImageFooterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FooterViewHolder(footerView)
        }
        val imageView = VariantOrderImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(imageView)
    }

    /**
     * Returns this so the call can be chained with setShowFooter.
     */
    fun setAllowTap(allowTap: Boolean): OrderItemImageAdapter {
        isAllowTap = allowTap
        return this
    }

    fun setListener(listener: TapListener<String>?) {
        this.listener = listener
    }

    /**
     * getItemCount and getItemViewType read this flag to decide whether to add the footer slot.
     */
    fun setShowFooter(showFooter: Boolean): OrderItemImageAdapter {
        isShowFooter = showFooter
        return this
    }
}
