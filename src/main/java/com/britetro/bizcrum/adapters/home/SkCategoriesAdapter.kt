package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class SkCategoriesAdapter(private val mContext: Context, list: List<BaseItem>)
    : RecyclerView.Adapter<SkCategoriesAdapter.MarketInfoCardViewHolder>(),
    View.OnClickListener {

    private val list: List<BaseItem>
    private var listener: TapListener<Any>? = null
    private var source: String? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View) {
        if(listener != null && v.id == R.id.mainView && v.tag is BaseItem) {
            val baseItem = v.tag as BaseItem
            baseItem.isSelected = true
            for (i in 0 until list.size) {
                val listBaseItem = list[i]
                if (listBaseItem !== baseItem) {
                    listBaseItem.isSelected = false
                }
            }
            listener!!.onItemTap(source, list)
        }
    }
    fun setListener(listener: TapListener<Any>?): SkCategoriesAdapter {
        this.listener = listener
        return this
    }
    fun setSource(source: String?): SkCategoriesAdapter {
        this.source = source
        return this
    }

    class MarketInfoCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val titleTV: TextView = view.findViewById(R.id.titleTV)

    }

    override fun onBindViewHolder(holder: MarketInfoCardViewHolder, position: Int) {
        val one = list[position]
        holder.titleTV.text = one.title
        Methods.setTextColor(mContext, holder.titleTV, one.titleColor, R.color.titleColor)
        Glide.with(mContext).load(one.imageUrl).apply(RequestOptions().placeholder(R.drawable.bijnis_icon_big)).apply(RequestOptions().error(R.drawable.bijnis_icon_big)).into(holder.imageView)
        holder.mainView.tag = one
        holder.mainView.setOnClickListener(this)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketInfoCardViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.home_category_single_item, parent, false)
        return MarketInfoCardViewHolder(v)
    }

    init {
        this.list = list
    }

    companion object {
        private val TAG = SkCategoriesAdapter::class.java.simpleName
    }
}
