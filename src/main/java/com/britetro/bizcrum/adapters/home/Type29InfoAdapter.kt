/*
 * Shows a list of BaseItem rows, each with a title, a subtitle and an optional image, and forwards
 * row taps to a TapListener. onCreateViewHolder inflates the view-binding layout. onBindViewHolder
 * fills the row and stores its item as the tag of mainView. The adapter itself is the click
 * listener, so onClick reads the item back from that tag instead of looking up a position.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ItemviewType29InnerRecyclerviewBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class Type29InfoAdapter(context: Context, private var list: List<BaseItem>, var listener: TapListener<Any>?) : RecyclerView.Adapter<Type29InfoAdapter.Type29InfoViewHolder>(), View.OnClickListener {
    private var mContext: Context = context

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mainView){
            if (listener!=null){
                if (v.tag is BaseItem){
                    val baseItem = v.tag as BaseItem
                    // The page source is written onto the item held in the list itself, so the
                    // value stays on that item after the tap.
                    baseItem.appPageSource = "SUBCAT_PAGE"
                    listener?.onItemTap(baseItem)
                }
            }
        }

    }

    override fun onBindViewHolder(holder: Type29InfoViewHolder, position: Int) {
        val baseItem = list[position]
        Methods.validateAndSetText(holder.binding.key, baseItem.title, true)
        Methods.setTextColor(mContext, holder.binding.key, baseItem.titleColor, R.color.titleColor)

        // A fully transparent title colour hides the title view, so it takes no space instead of
        // drawing invisible text.
        if (baseItem.titleColor == "#00000000"){
            holder.binding.key.visibility = View.GONE
        }
        Methods.validateAndSetText(holder.binding.value, baseItem.subTitle, true)
        // The image is shown only when Methods.isValidUrl accepts the URL. Glide shows bijnis_icon
        // while loading and if loading fails.
        if (Methods.isValidUrl(baseItem.imageUrl)) {
            holder.binding.imgView.visibility = View.VISIBLE
            Glide.with(mContext).load(baseItem.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                    .into(holder.binding.imgView)
        }else{
            holder.binding.imgView.visibility  = View.GONE
        }
        // The tag carries the bound item so the shared onClick can tell which row was tapped.
        holder.binding.mainView.tag = baseItem
        holder.binding.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Type29InfoViewHolder {
        val bind = ItemviewType29InnerRecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Type29InfoViewHolder(bind)
    }


    class Type29InfoViewHolder(itemView: ItemviewType29InnerRecyclerviewBinding) : RecyclerView.ViewHolder(itemView.root) {
        var binding: ItemviewType29InnerRecyclerviewBinding
        init {
            this.binding = itemView
        }
    }
}
