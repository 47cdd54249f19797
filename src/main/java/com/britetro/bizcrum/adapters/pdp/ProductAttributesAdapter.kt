/*
 * Renders a tree of product attributes as nested lists. A row whose attribute has child values
 * hosts a RecyclerView driven by a new instance of this class one level deeper, while a leaf with
 * both a name and a value shows "name : value". The level travels as viewType, which selects one
 * of three row layouts and the recycled-view pool given to the nested list.
 */
package com.britetro.bizcrum.adapters.pdp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.productDetail.MoreQualitySameDesignResponse.SkVariantV2
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class ProductAttributesAdapter(
    private var context: Context,
    private var list: List<SkVariantV2.ProductAttributed>?,
    private var viewType: Int = VIEW_TYPE_LEVEL_1
    ) :
    RecyclerView.Adapter<ProductAttributesAdapter.ViewHolder>() {

    private var useRecyclerViewPool = true
    /**
     * Keys 1 to 20 each hold a pool; the map is built per adapter instance, so a pool is shared
     * only by holders this instance creates.
     */
    private var poolMap: MutableMap<Int, RecyclerView.RecycledViewPool>? = HashMap()

    init {
        // one shared pool per nesting level
        for (i in 1..20) {
            poolMap?.put(i, RecyclerView.RecycledViewPool())
        }
    }

    /**
     * Returns null when pooling is off or the level has no entry, e.g. level 21 or deeper; the
     * nested list then keeps its default pool.
     */
    private fun getRecycledPool(position: Int): RecyclerView.RecycledViewPool? {
        return if (useRecyclerViewPool && poolMap?.containsKey(position) == true) {
            poolMap?.get(position)
        }else null
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Levels above 3 reuse the level-1 layout, so a fourth level of nesting looks like the
        // first.
        val layout = when(viewType){
            VIEW_TYPE_LEVEL_1 -> R.layout.itemview_product_attribute_level_1
            VIEW_TYPE_LEVEL_2 -> R.layout.itemview_product_attribute_level_2
            VIEW_TYPE_LEVEL_3 -> R.layout.itemview_product_attribute_level_3
            else -> R.layout.itemview_product_attribute_level_1
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        val holder = ViewHolder(view)
        getRecycledPool(viewType)?.let {
            holder.attributeRv?.setRecycledViewPool(it)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list?.get(position)
        Methods.validateAndSetText(holder.key, item?.name, true)
        // Clearing first stops a recycled holder from still showing the previous item's children
        // when the new item has none.
        holder.attributeRv?.adapter = null
        if(!item?.values.isNullOrEmpty() && holder.attributeRv != null){
            // The child adapter gets viewType + 1, e.g. rows at level 2 nest a level-3 adapter.
            holder.attributeRv?.adapter = ProductAttributesAdapter(context, item?.values, viewType + 1)
        }
        else if(Methods.valid(item?.name) && Methods.valid(item?.value)){
            holder.key?.visibility = View.VISIBLE
            holder.key?.text = "${item?.name} : ${item?.value}"
        }
    }

    fun getList(): List<SkVariantV2.ProductAttributed>?{
        return list
     }

    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rootView:View? = itemView.findViewById(R.id.rootView)
        val key:TextView? = itemView.findViewById(R.id.key)
        val attributeRv:RecyclerView? = itemView.findViewById(R.id.attributeRv)
    }
    companion object{
        const val VIEW_TYPE_LEVEL_1 = 1
        const val VIEW_TYPE_LEVEL_2 = 2
        const val VIEW_TYPE_LEVEL_3 = 3
    }
}
