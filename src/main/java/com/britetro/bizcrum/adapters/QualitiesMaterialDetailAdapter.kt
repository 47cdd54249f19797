/*
 * Renders a list of HTML strings, one TextView row per entry, each parsed with Html.fromHtml. A
 * null list gives zero rows, and a null entry is bound as empty text.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R

class QualitiesMaterialDetailAdapter(val mContext: Context?, val details: List<String?>?) :
     RecyclerView.Adapter<QualitiesMaterialDetailAdapter.QualitiesMaterialDetailViewholder>() {

     override fun getItemCount(): Int {
          return details?.size ?: 0
     }

     override fun onBindViewHolder(holder: QualitiesMaterialDetailViewholder, position: Int) {
          val htmlText = details?.get(position)
          with(holder) {
               // A null entry becomes an empty string, so the row shows no text.
               detailTv.text = Html.fromHtml(htmlText ?: "")
          }
     }

     override fun onCreateViewHolder(
          parent: ViewGroup,
          viewType: Int,
     ): QualitiesMaterialDetailViewholder {
          val inflater = LayoutInflater.from(parent.context)
          return QualitiesMaterialDetailViewholder(inflater.inflate(R.layout.viewholder_qualities_material_detail,
               parent,
               false))

     }

     /**
      * detailTv is looked up once when the holder is created and reused on every bind.
      */
     class QualitiesMaterialDetailViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
          val detailTv: TextView

          init {
               detailTv = itemView.findViewById(R.id.detailTv)
          }
     }
}
