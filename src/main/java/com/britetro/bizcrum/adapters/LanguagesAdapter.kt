/*
 * Shows a list of languages, each row with a name, a radio button and a Glide-loaded icon, and
 * reports the chosen language code to a listener. While binding, a row is drawn selected when its
 * code is found in the device's first configured locale. On click, handleClickEvent highlights the
 * tapped row and clears the previous one. previousVH links binding and clicks: it remembers the
 * one holder currently shown as selected, so only that holder needs resetting.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.languages.Language
import android.view.View

class LanguagesAdapter(private val context:Context,private val list:ArrayList<Language>?):RecyclerView.Adapter<LanguagesAdapter.LanguagesVH>() {
    /**
     * Holder currently drawn with the blue border and checked radio button, or null when no
     * visible row is selected.
     */
    private var previousVH:LanguagesVH?=null
    private var listener:UserSelectedLanguageListener?=null

    fun setListener(listener: UserSelectedLanguageListener?) {
        this.listener = listener
    }

    /**
     * Notifies the listener before repainting. With nothing remembered, only the tapped row is
     * highlighted. Otherwise the remembered row gets the grey border and is unchecked, and the
     * tapped row takes its place. Tapping the remembered holder changes nothing.
     */
    private fun handleClickEvent(holder: LanguagesVH, code:String?) {
        listener?.selectedLanguage(code)
        if (previousVH == null) {
            holder.container.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_blue)
            holder.languageRb.isChecked = true
            previousVH = holder
        } else {
            if (previousVH != holder) {
                holder.container.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_blue)
                holder.languageRb.isChecked = true
                previousVH?.container?.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_grey)
                previousVH?.languageRb?.isChecked = false
                previousVH = holder


            }
        }
    }

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount(): Int =list?.size?:0

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onBindViewHolder(holder: LanguagesVH, position: Int) {
        val data=list?.get(position)
        holder.languageTv.text=data?.language
         // locales needs API 24, hence RequiresApi. The match is a substring test on the locale's
         // string form, so a code "en" matches "en_US".
         val localList= context.resources.configuration.locales.get(0).toString()
        if(data?.languagecode?.let { localList.contains(it) } == true){
            holder.container.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_blue)
            holder.languageRb.isChecked = true
            previousVH = holder
        } else {
            holder.container.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_grey)
            holder.languageRb.isChecked = false
            // Holders are recycled, so one rebound to an unselected language must stop counting as
            // selected. Otherwise a later click would repaint a row that now shows a different
            // language.
            if (previousVH == holder) {
                previousVH = null
            }
        }
        // The radio button and the whole row share one handler. Clicks on the already selected row
        // are dropped, so the listener is not called twice for it.
        holder.languageRb.setOnClickListener {
            if(previousVH!=holder) {
                handleClickEvent(holder,data?.languagecode)
            }

        }
        holder.container.setOnClickListener {
            if(previousVH!=holder) {
                handleClickEvent(holder,data?.languagecode)
            }
        }

        Glide.with(context).load(data?.iconUrl).into(holder.languageIv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagesVH {
        return LanguagesVH(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_language_selection,parent,false))
    }
    inner class LanguagesVH(itemView:View):RecyclerView.ViewHolder(itemView){
        val container:ConstraintLayout=itemView.findViewById(R.id.languages_vh_container)
        val languageRb:RadioButton=itemView.findViewById(R.id.languages_vh_radio_btn)
        val languageTv:TextView=itemView.findViewById(R.id.languages_vh_tv)
        val languageIv:ImageView=itemView.findViewById(R.id.languages_vh_iv)



    }
    /**
     * Receives the tapped row's code, which may be null when the item or its code is null.
     */
    interface UserSelectedLanguageListener{
        fun selectedLanguage(lang:String?)
    }
}
