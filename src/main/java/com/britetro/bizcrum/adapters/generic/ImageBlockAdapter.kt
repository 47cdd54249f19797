/*
 * Shows a list of image URL strings as rounded images, using the same generated row binding as the
 * BaseItem image block adapter. A null list shows no rows. Each bind loads the URL with Glide,
 * stores the URL string in the row's mainView tag and registers the adapter as that view's click
 * listener.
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
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.databinding.GenericImageBlockSingleItemBinding

class ImageBlockAdapter(private val mContext: Context, private val list: List<String>?)
    : RecyclerView.Adapter<ImageBlockAdapter.BrandImageViewHolder>(),
        View.OnClickListener {

    override fun getItemCount(): Int {
        // A null list gives zero rows, so binding never runs against it.
        return list?.size?:0
    }

    override fun onClick(v: View) {

    }

    override fun onBindViewHolder(holder: BrandImageViewHolder, position: Int) {
           // The position always lies within getItemCount, so get stays in range whenever the list
           // is present.
           val item = list?.get(position)

           // The same drawable is the placeholder while loading and the error image on failure,
           // and the rounded-corner transformation covers all corners.
           Glide.with(mContext).
                   load(item).
                   apply(
                           RequestOptions.
                                   placeholderOf(R.drawable.bijnis_icon_big)).
                   apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                   .apply(
                           RequestOptions.bitmapTransform(
                                   RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
                   .into(holder.binding.imageView);

            // The tag holds the URL string itself and is replaced on every bind because holders
            // are recycled.
            holder.binding.mainView.tag = item
           holder.binding.mainView.setOnClickListener(this)
    }


    /**
     * Passing attachToRoot false lets the parent supply layout params while RecyclerView adds the
     * row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandImageViewHolder {
        return BrandImageViewHolder(mContext,
                GenericImageBlockSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class BrandImageViewHolder(context: Context, val binding: GenericImageBlockSingleItemBinding)
        : RecyclerView.ViewHolder(binding.getRoot())

}
