/*
 * Binds a container's packaging list into rows, each loading an image from a URL with Glide and
 * showing a key followed by its value in bold. The row count and each bind read the same nullable
 * itemList, so a null list yields zero rows and no bind calls.
 */
package com.britetro.bizcrum.adapters.pdp

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.BoxPackaging
import com.britetro.bizcrum.models.productDetail.PDPPackagingContainer

@StabilityInferred(parameters = 0)
class BoxPackagingAdapter(
    val context: Context,
    val pdpContainer: PDPPackagingContainer
) : RecyclerView.Adapter<BoxPackagingAdapter.BrandQualitiesViewHolder>() {

    override fun getItemCount(): Int {
        return pdpContainer.itemList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BrandQualitiesViewHolder, position: Int) {
        val pack: BoxPackaging? = pdpContainer.itemList?.get(position)
        Glide.with(context).load(pack?.imgUrl).into(holder.imageIV)
        // A null value becomes an empty string, and the span then covers 0..0; otherwise the span
        // runs over the whole value, e.g. value "10" is bolded in full.
        val subTitle = SpannableString(pack?.value ?: "")
        val boldSpan = StyleSpan(Typeface.BOLD)
        subTitle.setSpan(
            boldSpan,
            0,
            pack?.value?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Joining the key, a space and the bolded value gives text such as "Size 10" for key
        // "Size", with only "10" in bold.
        val builder = SpannableStringBuilder()
        builder.append(pack?.key)
        builder.append(" ")
        builder.append(subTitle)
        // BufferType.SPANNABLE keeps the bold span on the displayed text.
        holder.titleTV.setText(builder, TextView.BufferType.SPANNABLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandQualitiesViewHolder {
        val mView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.box_packaging_item, parent, false)
        return BrandQualitiesViewHolder(mView)
    }

    @StabilityInferred(parameters = 0)
    class BrandQualitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageIV: ImageView = itemView.findViewById(R.id.imageIV)
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
    }
}
