/*
 * Binds experts to cards showing name, experience, expert categories and a round profile photo. A
 * tap on the request-visit button is passed to onRequestVisit together with the row's position.
 * When an expert is already requested, the card's button is disabled and a notice is shown.
 * updateList replaces the data and refreshes the rows only when asked to.
 */
package com.britetro.bizcrum.adapters.expert

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.Expert
import com.britetro.bizcrum.tools.Methods

class ExpertAdapter(
    private val mContext: Context,
    private var experts: List<Expert>,
    private val onRequestVisit: (Expert, Int) -> Unit
) : RecyclerView.Adapter<ExpertAdapter.ExpertViewHolder>() {

    override fun getItemCount(): Int = experts.size

    /**
     * With notify false, only the backing list is swapped. Rows already on screen keep their old
     * content until the caller refreshes them or they are rebound.
     */
    fun updateList(experts: List<Expert>, notify: Boolean) {
        this.experts = experts
        if (notify) notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ExpertViewHolder, position: Int) {
        val expert = experts[position]
        holder.tvName.text = expert.name
        holder.tvExperience.text = expert.experience
        // Titles are joined with " | ", so categories titled Tax and Audit read "Categories Expert
        // in: Tax | Audit". A null list gives the fallback text instead.
        val categories = expert.categories?.joinToString(" | ") { it.title.toString() } ?: "No categories available"
        holder.tvCategories.text = "Categories Expert in: $categories"

        if (Methods.isValidUrl(expert.imageUrl)) {
            Glide.with(mContext)
                .load(expert.imageUrl)
                .placeholder(R.drawable.profile_placeholder)
                .error(R.drawable.profile_placeholder)
                .circleCrop()
                .into(holder.imgProfile)
        } else {
            // Clearing first stops an image load started for an earlier expert in this recycled
            // view from landing after the placeholder is set.
            Glide.with(mContext).clear(holder.imgProfile)
            holder.imgProfile.setImageResource(R.drawable.profile_placeholder)
        }

        // The button and the notice are set on every bind in both states, because a recycled
        // holder would otherwise keep the previous expert's state.
        holder.btnRequestVisit.isEnabled = !expert.isRequested
        holder.alreadyRequestRaisedLl.visibility = if (expert.isRequested) View.VISIBLE else View.GONE
        holder.btnRequestVisit.setOnClickListener {
            // Passes the position this row was bound with, together with the expert.
            onRequestVisit(expert, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_expert, parent, false)
        return ExpertViewHolder(view)
    }

    inner class ExpertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        val tvExperience: TextView = itemView.findViewById(R.id.tvExperience)
        val tvCategories: TextView = itemView.findViewById(R.id.tvCategories)
        val btnRequestVisit: Button = itemView.findViewById(R.id.btnRequestVisit)
        val alreadyRequestRaisedLl: LinearLayout = itemView.findViewById(R.id.alreadyRequestRaisedLl)
    }
}
