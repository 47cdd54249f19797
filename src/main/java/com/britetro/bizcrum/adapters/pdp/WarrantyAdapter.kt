/*
 * Shows a product's warranty or packaging entries as a list, one row per entry, each with an image
 * and a line of text. The row count and row contents both come from the container's itemList, and
 * it is read at the moment it is needed rather than copied. Each row is built in two steps:
 * onCreateViewHolder inflates the row layout, and onBindViewHolder then fills in the image and
 * text for the given position.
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
class WarrantyAdapter(
    val context: Context,
    val pdpContainer: PDPPackagingContainer,
) : RecyclerView.Adapter<WarrantyAdapter.WarrentyAdapterViewHolder>() {

    /**
     * When itemList is null this returns 0, so no row is bound and get(position) is never called
     * on a missing list.
     */
    override fun getItemCount(): Int {
        return pdpContainer.itemList?.size ?: 0
    }

    override fun onBindViewHolder(holder: WarrentyAdapterViewHolder, position: Int) {
        val config: BoxPackaging? = pdpContainer.itemList?.get(position)
        // The image is loaded from the entry's imgUrl into the recycled ImageView, which replaces
        // whatever image the row held before.
        Glide.with(context).load(config?.imgUrl).into(holder.imageIV)

        // The value is bolded over its whole length, from 0 to value.length. Because the span is
        // set before the value is appended, it moves along with the text into the builder.
        var spannableKey = SpannableString(config?.value)
        spannableKey.setSpan(StyleSpan(Typeface.BOLD), 0, config?.value?.length ?: 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The plain key comes first, then a space, then the bold value. For example, key
        // "Warranty" and value "1 Year" render as "Warranty 1 Year" with only "1 Year" in bold.
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(config?.key)
        spannableBuilder.append(" ")
        spannableBuilder.append(spannableKey)
        holder.titleTV.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarrentyAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.warrenty_item, parent, false)
        return WarrentyAdapterViewHolder(view)
    }

    @StabilityInferred(parameters = 0)
    class WarrentyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageIV: ImageView = itemView.findViewById(R.id.imageIV)
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
    }
}
