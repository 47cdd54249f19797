/*
 * Shows a fixed list of ShowcaseEntity rows, each with its name, an optional image loaded through
 * Glide and a check mark when selected. A row tap flips that entity's isSelected in place, redraws
 * all rows and calls onEntitySelectionChange. Several entities can be selected at once, and reset
 * clears them all. onEntityTap is declared on the listener but never called here.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.ShowcaseEntity

class ShowcaseEntitySelectionAdapter(private val mContext: Context, private val list: List<ShowcaseEntity>?) :
    RecyclerView.Adapter<ShowcaseEntitySelectionAdapter.TagViewHolder>() {
    private var listener: EntitySelectionListener? = null

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view.findViewById(R.id.rootView)
        val tagNameTV: TextView = view.findViewById(R.id.tagNameTV)
        val imageIV: ImageView? = view.findViewById(R.id.imageIV)
        val selectionImageIV: ImageView = view.findViewById(R.id.selectionImageIV)
        /**
         * Refreshed on every bind so the click handler toggles whichever entity the recycled row
         * currently shows.
         */
        var entityTag: ShowcaseEntity? = null
    }


    /**
     * Clears the flags on the list's own objects, so the caller's list sees the change too.
     */
    fun reset() {
        if (list == null) return
        list.forEachIndexed { _, selectable -> selectable?.isSelected = false }
        notifyDataSetChanged()
    }


    private fun updateSelection(tag: ShowcaseEntity?) {
        if (tag == null) return
        // Toggles only this entity and leaves the others' selection alone.
        tag.isSelected = !tag.isSelected

        notifyDataSetChanged()

        listener?.onEntitySelectionChange()
    }


    override fun getItemCount(): Int {
        return list?.size?:0
    }


    fun getListener(): EntitySelectionListener? {
        return listener
    }

    /**
     * Returns the adapter so the setter can be chained after construction.
     */
    fun setListener(listener: EntitySelectionListener?): ShowcaseEntitySelectionAdapter {
        this.listener = listener
        return this
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = list?.get(position)
        holder.entityTag = tag

        holder.tagNameTV.text = tag?.entityName

        if (tag?.isSelected == true) {
            holder.selectionImageIV.visibility = View.VISIBLE
        } else {
            holder.selectionImageIV.visibility = View.GONE
        }

        // Reads holder.entityTag at click time instead of capturing tag.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateSelection(holder.entityTag)
            }
        })

        // #section: image
        if (holder.imageIV != null) {
            // The tiny icon is shown while loading and also when the load fails.
            Glide.with(mContext).load(tag?.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_tiny))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_tiny))
                .into(holder.imageIV)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.entity_single_item, parent, false)
        return TagViewHolder(v)
    }


    interface EntitySelectionListener {
        fun onEntityTap(showcaseEntity: ShowcaseEntity?)
        fun onEntitySelectionChange()
    }
}
