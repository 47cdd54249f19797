/*
 * Shows images that Glide loads from the strings in a caller-owned mutable list. After them comes
 * an add tile, shown while fewer than maxImageLimit images are present. A thumbnail's remove
 * button deletes its entry from that list in place. The add tile only asks the
 * UploadImageActionListener for more, so the caller adds to the list and notifies. Item count,
 * view type and footer visibility are all derived from the current list size on each call.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R

class UploadImageAdapter(private val mContext: Context, private val list: MutableList<String>, private var maxImageLimit: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }

    /**
     * These annotations keep the Java accessor names getmListener and setmListener.
     */
    @get:JvmName("getmListener")
    @set:JvmName("setmListener")
    var mListener: UploadImageActionListener? = null

    /**
     * This is recomputed on each access, so removing an image from a full list brings the add tile
     * back. With a limit of 3 and 3 images there are 3 items; after one removal there are 2 images
     * plus the footer.
     */
    private val isShowFooter: Boolean
        get() = list.size < maxImageLimit

    override fun getItemCount(): Int {
        return if (isShowFooter) list.size + 1 else list.size
    }

    /**
     * The footer is always the last position, equal to list.size. With 2 images and room for more,
     * position 2 is the add tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isShowFooter && position == list.size) {
            TYPE_FOOTER
        } else TYPE_ITEM
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ImageViewHolder) {
            val image = list[position]
            Glide.with(mContext).load(image)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                    .into(viewHolder.imageView)
            // The tag holds the bound position. Each removal calls notifyDataSetChanged, which
            // rebinds the rows with fresh positions.
            viewHolder.removeBT.tag = position
            viewHolder.removeBT.setOnClickListener(this)
        } else if (viewHolder is AddImageViewHolder) {
            viewHolder.addImageView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.removeBT && v.tag is Int) {
            val position: Int = (v.tag as Int)
            // An out-of-range tag skips the removal, but the adapter still refreshes and the
            // listener is still called.
            if (position >= 0 && position < this.list.size) {
                this.list.removeAt(position)
            }
            notifyDataSetChanged()
            mListener?.afterRemoveImage()
        } else if (v.id == R.id.addImageView) {
            mListener?.onAddMoreTap()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.return_add_image_single_item, parent, false)
            AddImageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.return_image_upload_single_item, parent, false)
            ImageViewHolder(view)
        }
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val removeBT: ImageButton = view.findViewById(R.id.removeBT)
    }

    class AddImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addImageView: View = view.findViewById(R.id.addImageView)
    }

    interface UploadImageActionListener {
        fun afterRemoveImage()
        fun onAddMoreTap()
    }
}
