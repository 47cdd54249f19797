/*
 * Binds a list of market items into cards that show one of three layouts, locked, requested or
 * unlocked, chosen by each item's status string. A card may carry a rounded background image
 * loaded by Glide. Its texts take the item's titlColor when isValidColor accepts it, and white
 * otherwise. A tap stamps the item with conatinerPos and its row position before passing it to the
 * listener, so one listener can tell both values apart.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.britetro.bizcrum.databinding.ViewholderPriceUnlockObjectBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.PositionInfo
import com.britetro.bizcrum.models.SkMarketInfoItem
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isValidColor
import com.britetro.bizcrum.util.isValidUrl
import com.britetro.bizcrum.util.setBackgroundColorWithAllCornersRadiusToView
import com.britetro.bizcrum.util.showIt

class PriceRangeLockUnlockObjectAdapter(
    val context: Context?,
    val list: List<SkMarketInfoItem>,
    var listener : TapListener<Any>,
    val conatinerPos: Int
): RecyclerView.Adapter<PriceRangeLockUnlockObjectAdapter.PriceRangeLockUnlockObjectVH>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PriceRangeLockUnlockObjectVH, position: Int) {

        val item = list[position]
        val binding = holder.binding

        // The listener is replaced on every bind. It uses the position captured at this bind and
        // changes the item in place before onItemTap receives it.
        binding.mainContainer.setOnClickListener {
            item.positionInfo = PositionInfo(conatinerPos, position)
            listener.onItemTap(item)
        }

        // A non-empty URL shows the image view, and Glide crops the image to fill the view and
        // rounds its corners by 10 pixels.
        if (!(item.bgImageUrl.isNullOrEmpty())){
            binding.bgIv.showIt()
            Glide.with(context!!)
                .load(item.bgImageUrl)
                .transform(
                    CenterCrop(),
                    RoundedCorners(10)
                )
                .into(binding.bgIv)
        } else{
            // Clearing the drawable keeps a recycled holder from showing the previous item's
            // image.
            binding.bgIv.hideIt()
            binding.bgIv.setImageDrawable(null)

        }

      // Only the exact strings "locked", "requested" and "unlocked" match. Any other status runs
      // no branch, so the three containers keep the visibility left from the holder's last bind.
      when(item.status){
          "locked" -> {
              binding.lockedLl.showIt()
              binding.lockedLl.setBackgroundColorWithAllCornersRadiusToView(item.backgroundColor)

              binding.lockTitleTv.text = item.title
              if (item.titlColor.isValidColor()){
                  binding.lockTitleTv.setTextColor(Color.parseColor(item.titlColor))
              } else {
                  binding.lockTitleTv.setTextColor(Color.parseColor("#FFFFFF"))
              }
              // The lock icon always gets this fixed tint, whatever titlColor holds.
              binding.lockIv.imageTintList =
                  ColorStateList.valueOf(Color.parseColor("#EC0510"))


              binding.requestedLl.hideIt()
              binding.unlockedLl.hideIt()


          }
          "requested" -> {
              binding.lockedLl.hideIt()
              binding.unlockedLl.hideIt()

              binding.requestedLl.showIt()
              binding.requestedLl.setBackgroundColorWithAllCornersRadiusToView(item.backgroundColor)
              // Unlike the other two states, this title shows priceRangeText rather than title,
              // and a null subTitle falls back to "Unlock Requested".
              binding.requestedTitleTv.text = item.priceRangeText

              binding.requestedSubtitleTv.text = item.subTitle ?: "Unlock Requested"

              if (item.titlColor.isValidColor()){
                  binding.requestedTitleTv.setTextColor(Color.parseColor(item.titlColor))
                  binding.requestedSubtitleTv.setTextColor(Color.parseColor(item.titlColor))
                  // The icon tint follows the same color as the two texts.
                  binding.requestedIv.imageTintList =
                      ColorStateList.valueOf(Color.parseColor(item.titlColor))
              } else {
                  binding.requestedTitleTv.setTextColor(Color.parseColor("#FFFFFF"))
                  binding.requestedSubtitleTv.setTextColor(Color.parseColor("#FFFFFF"))
                  binding.requestedIv.imageTintList =
                      ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
              }
          }
          "unlocked" -> {
              binding.lockedLl.hideIt()
              binding.requestedLl.hideIt()

              binding.unlockedLl.showIt()
              // A valid bgImageUrl clears the background so the Glide image behind it shows
              // through. Otherwise the card gets its colored, rounded background.
              if (!item.bgImageUrl.isValidUrl()){
                  binding.unlockedLl.setBackgroundColorWithAllCornersRadiusToView(item.backgroundColor)
              } else {
                  binding.unlockedLl.background = null
              }

              binding.unlockedTitleTv.text = item.title

              binding.unlockedSubtitleTv.text = item.subTitle  ?: "Start Buying"

              if (item.titlColor.isValidColor()){
                  binding.unlockedTitleTv.setTextColor(Color.parseColor(item.titlColor))
                  binding.unlockedSubtitleTv.setTextColor(Color.parseColor(item.titlColor))
              } else {
                  binding.unlockedTitleTv.setTextColor(Color.parseColor("#FFFFFF"))
                  binding.unlockedSubtitleTv.setTextColor(Color.parseColor("#FFFFFF"))
              }

          }

      }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceRangeLockUnlockObjectVH {

        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ViewholderPriceUnlockObjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PriceRangeLockUnlockObjectVH(binding = binding)
    }


    class PriceRangeLockUnlockObjectVH(
        val binding: ViewholderPriceUnlockObjectBinding
    ): RecyclerView.ViewHolder(binding.root)


}
