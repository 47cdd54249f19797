/*
 * Lists Item key/value pairs, each with an image, in one of two row layouts picked for the whole
 * list by the constructor's itemType. getItemViewType turns itemType into a view type, and
 * onCreateViewHolder turns that view type into a layout id. A value starting with "<" goes to a
 * separate subtitle view below a bold key. Any other value is joined to its key on one line, with
 * only the value in bold.
 */
package com.britetro.bizcrum.adapters.generic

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

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.Item
import com.britetro.bizcrum.tools.Methods

class GenericKeyValueImageAdapter(val context:Context, val list: List<Item>?, val itemType : Int?) : RecyclerView.Adapter<GenericKeyValueImageAdapter.GenericKeyValueImageViewHolder>() {
    var listener: KeyValueItemTapListener? = null

    override fun getItemCount():Int{
        return list?.size ?:0
    }
    /**
     * Every position gets the same type. A null itemType, or any value other than the two
     * constants, keeps the default of 0 that RecyclerView returns, which is TYPE_BOX_PACKAGING.
     * For example, itemType 1 gives the warranty layout and itemType 7 gives the box packaging
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)
        if (itemType != null) {
            when(itemType){
                TYPE_BOX_PACKAGING ->
                    viewType = TYPE_BOX_PACKAGING
                TYPE_WARRANTY ->
                    viewType = TYPE_WARRANTY
            }
        }
        return viewType
    }

    /**
     * These values serve as both the constructor's itemType codes and the adapter's view types.
     */
    companion object {
        val TYPE_BOX_PACKAGING = 0
        val TYPE_WARRANTY = 1

    }

    override fun onBindViewHolder(holder: GenericKeyValueImageViewHolder, position: Int) {
        var item = list?.get(position)
        Glide.with(context).load(item?.imageUrl).into(holder.imageIV)

        // Values starting with "<" are shown as markup below the key
        if(item != null && item.value?.startsWith("<") == true){
            // The check uses the raw value, so a value with whitespace before "<" takes the
            // one-line path.
            Methods.validateAndSetText(holder.titleTV,item.key, true)
            holder.titleTV.setTypeface(null, Typeface.BOLD)
            Methods.validateAndSetText(holder.subTitleTV,item.value, true , true)
        }else{
            // The span is set on the value before it is appended, so it covers only the value.
            // With key "Warranty" and value "1 year", the text reads "Warranty 1 year" and
            // characters 9 to 14 are bold. A null value gives an empty span of length 0.
            var spannable = SpannableString(item?.value ?: "")
            var span = StyleSpan(Typeface.BOLD) // Bold style for the value
            val length = item?.value?.length?:0
            spannable.setSpan(span, 0,length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            var builder = SpannableStringBuilder()
            builder.append(item?.key)
            builder.append(" ");
            builder.append(spannable);
            // BufferType.SPANNABLE keeps the bold span on the displayed text.
            holder.titleTV.setText(builder, TextView.BufferType.SPANNABLE)
            holder.subTitleTV.setVisibility(View.GONE);
        }
    }

    /**
     * The view type comes from getItemViewType, so the layout follows itemType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericKeyValueImageViewHolder {
        val layoutId: Int
        when (viewType) {
            TYPE_BOX_PACKAGING -> layoutId = R.layout.box_packaging_item
            TYPE_WARRANTY -> layoutId = R.layout.warrenty_item
            else -> throw IllegalArgumentException("Invalid type")
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return GenericKeyValueImageViewHolder(view)
    }

    /**
     * Both layouts must contain imageIV, titleTV and subTitleTV, because the non-null types throw
     * when a view is missing.
     */
    class GenericKeyValueImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageIV: ImageView = itemView.findViewById(R.id.imageIV)
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
        val subTitleTV: TextView = itemView.findViewById(R.id.subTitleTV)

    }
    interface KeyValueItemTapListener {
        fun onKeyValueItemTap(item: Item?)
    }
}
