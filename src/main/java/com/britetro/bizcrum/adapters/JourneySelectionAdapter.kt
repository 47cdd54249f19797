/*
 * A RecyclerView adapter that shows each JourneyData as a row with a title, a description and an
 * icon loaded by Glide. A tap on a row passes that row's JourneyData to listener.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.JourneyData
import com.britetro.bizcrum.tools.Methods

class JourneySelectionAdapter(val ctx:Context, val journeyData: List<JourneyData>): RecyclerView.Adapter<JourneySelectionAdapter.JourneyViewHolder>() {

    interface JourneySelectedListener{
        fun selectedJourney(data: JourneyData)
    }

    /**
     * Read on each tap, so it can be set at any time; while it is null, taps are ignored.
     */
    var listener: JourneySelectedListener? = null

    override fun getItemCount(): Int {
        return journeyData.size
    }

    override fun onBindViewHolder(holder: JourneyViewHolder, position: Int) {
        val data = journeyData[position]

        holder.titleTv.text = data.title

        // The icon loads only when Methods.isValidUrl accepts the URL. Otherwise iconIv is
        // cleared.
        if(Methods.isValidUrl(data.iconUrl))
           Glide.with(ctx).load(data.iconUrl).into(holder.iconIv)
        else {
           // Clearing cancels any Glide load still pending for a recycled row, so an earlier
           // journey's icon cannot appear on this row.
           Glide.with(ctx).clear(holder.iconIv)
           holder.iconIv.setImageDrawable(null)
        }

        holder.descTv.text = data.description

        holder.itemView.setOnClickListener{
            listener?.selectedJourney(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.viewholder_journey_selection, parent, false)
        return JourneyViewHolder(view)
    }

    /**
     * Looks up the three child views once per holder, so binding does no findViewById calls.
     */
    class JourneyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val titleTv: TextView = itemView.findViewById(R.id.title)
        val descTv: TextView = itemView.findViewById(R.id.desc)
        val iconIv: ImageView = itemView.findViewById(R.id.image)
    }
}
