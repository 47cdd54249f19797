/*
 * Shows a row of rating smileys, one per Option, and keeps a single one marked as selected.
 * Binding gives each item its unselected icon and its label from the option's numeric value. A tap
 * reports the value and question through SelectedRatingInterface, switches the tapped item to its
 * selected icon, and turns the previously tapped holder back to unselected. The field
 * ratingsSmileyViewHolder carries the last tapped holder from one click to the next.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.userRating.ordersToRate.Option
import com.britetro.bizcrum.models.userRating.ordersToRate.Question__1
import com.britetro.bizcrum.tools.Methods

class RatingsSmileyAdapter(
    private val mContext: Context?, private val options: List<Option>?,
    private val selectedRatingInterface: SelectedRatingInterface
) :
    RecyclerView.Adapter<RatingsSmileyAdapter.RatingsSmileyViewHolder>() {


    /**
     * Holder tapped last. It stays null until the first tap, and it decides whether any icon has
     * to be reverted.
     */
    private var ratingsSmileyViewHolder: RatingsSmileyViewHolder? = null

    override fun getItemCount(): Int {
        // A null list means zero items, so binding only runs when options is non-null.
        return if (options != null) {
            options!!.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingsSmileyViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_rating_smiley, parent, false)
        return RatingsSmileyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RatingsSmileyViewHolder, position: Int) {

        val option: Option? = options?.get(position)

        // Example: optionValue "3" is parsed to 3 and passed to getUnselectedSmiley(3), while a
        // null optionValue falls back to "0". A non-numeric value makes Integer.parseInt throw
        // NumberFormatException. A null context clears the image.
        holder.ratingImage.setImageDrawable(
            mContext?.let {
                ContextCompat.getDrawable(
                    it,
                    Methods.getUnselectedSmiley(
                        Integer.parseInt(
                            option?.optionValue ?: "0"
                        )
                    )
                )
            }
        )

        holder.ratingLl.setOnClickListener {

            // The callback fires before any icon changes, with the same parsed value and the
            // option's question.
            selectedRatingInterface.updateRatingSelectedUI(
                Integer.parseInt(
                    option?.optionValue ?: "0"
                ), option?.question
            )

            // First tap: no earlier holder exists, so only the tapped item changes.
            if (ratingsSmileyViewHolder == null) {

                holder.ratingImage.setImageDrawable(
                    mContext?.let {
                        ContextCompat.getDrawable(
                            it,
                            Methods.getSelectedSmiley(
                                Integer.parseInt(
                                    (option?.optionValue ?: "0")
                                )
                            )
                        )
                    }
                )

            } else if (ratingsSmileyViewHolder !== holder) {

                holder.ratingImage.setImageDrawable(
                    mContext?.let {
                        ContextCompat.getDrawable(
                            it,
                            Methods.getSelectedSmiley(
                                Integer.parseInt(
                                    (option?.optionValue ?: "0")
                                )
                            )
                        )
                    }
                )

                // The earlier holder keeps no numeric value, so its unselected icon is looked up
                // from the text it shows. If the same item is tapped twice, both holders are one
                // object, so this branch is skipped and it stays selected.
                ratingsSmileyViewHolder?.ratingImage?.setImageDrawable(
                    mContext?.let {
                        ContextCompat.getDrawable(
                            it,
                            Methods.getUnSelectedSmileyOnBasicOfText(
                                ratingsSmileyViewHolder?.ratingText?.text.toString()
                            )
                        )
                    }
                )

            }

            // This is recorded after the icons are swapped, so the next tap compares against this
            // holder.
            ratingsSmileyViewHolder = holder
        }


        // The revert step above reads this label back, so getSmileyText and
        // getUnSelectedSmileyOnBasicOfText must stay in step for the right icon to return.
        holder.ratingText.text =
            Methods.getSmileyText(Integer.parseInt(option?.optionValue ?: "0"))


    }


    class RatingsSmileyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ratingLl: LinearLayout = itemView.findViewById(R.id.viewholder_rating_smiley_layout)
        val ratingImage: ImageView = itemView.findViewById(R.id.viewholder_rating_smiley_iv)
        val ratingText: TextView = itemView.findViewById(R.id.viewholder_rating_smiley_text)

    }

    /**
     * The host implements this to react to the chosen rating.
     */
    interface SelectedRatingInterface {
        fun updateRatingSelectedUI(rating: Int, questions: Question__1?)
    }
}
