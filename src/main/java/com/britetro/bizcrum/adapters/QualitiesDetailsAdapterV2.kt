/*
 * Shows each QualitiesInfoData as a detail card in a RecyclerView, with category and catalog text,
 * a catalog image, an optional video link, a save toggle and buttons to view or share the catalog.
 * Rows get view type 1 unless the item list is empty. In that case both the view type and the
 * holder come from SuperAdapter. onBindViewHolder fills a card only when the holder is a
 * QualitiesDetailsViewholder. All user actions go out through qualityListener, which each click
 * handler reads at click time, so setListener works whether it is called before or after binding.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ContainerQualityMaterialDetailsAdapter
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesInfoData
import com.britetro.bizcrum.databinding.ViewholderQualityDetailV2Binding
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class QualitiesDetailsAdapterV2(
    val context: Context?,
    tList: List<QualitiesInfoData>?,
    val fragmentManager: FragmentManager?
) : SuperAdapter<QualitiesInfoData>() {

    /**
     * items is inherited from SuperAdapter and gets the passed list as is, so a null list stays
     * null.
     */
    init {
        items = tList
    }

    /**
     * While this is null, clicks on the video, view products and share do nothing, and Save only
     * changes the item and the button.
     */
    var qualityListener: QualitiesDetailsAdapterListener? = null

     class QualitiesDetailsViewholder(val binding :ViewholderQualityDetailV2Binding) : RecyclerView.ViewHolder(binding.root)


     /**
      * Type 1 marks a normal card row. With an empty items list, the type and the holder made for
      * it are left to SuperAdapter. A null items list does not count as empty here, so it also
      * yields 1.
      */
     override fun getItemViewType(position: Int): Int {
          return if(items?.isEmpty() == true) super.getItemViewType(position) else 1

          }

     override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
          super.onBindViewHolder(viewHolder, position)

          // A null entry skips all binding below, so the holder keeps whatever the earlier bind
          // put in it.
          val item = items?.get(position)
          if (item != null) {
               if (viewHolder is QualitiesDetailsViewholder) {
                    with(viewHolder.binding){

                         // A new layout manager and inner adapter are set on every bind, so a
                         // recycled row shows this item's catalog.qualityInfo rather than the
                         // previous item's.
                         catalogRv.layoutManager = LinearLayoutManager(catalogRv.context)

                         catalogRv.adapter = ContainerQualityMaterialDetailsAdapter(
                              catalogRv.context,
                              item.catalog?.qualityInfo,
                              false,fragmentManager
                         )

                         // The video label appears only when the link is non-empty, and both the
                         // label and the image report that same link.
                         if(item.video != null && item.video?.data?.videoLink?.isNotEmpty() == true){
                              videoTV.showIt()
                              videoTV.setOnClickListener {
                                   qualityListener?.onPlayVideoClicked(item.video?.data?.videoLink)
                              }
                              qualityIv.setOnClickListener {
                                   qualityListener?.onPlayVideoClicked(item.video?.data?.videoLink)

                              }
                         }else{
                              videoTV.hideIt()
                              // Clearing the image listener stops a recycled row from still
                              // opening the video of an item bound to it earlier.
                              qualityIv.setOnClickListener(null)
                         }

                         viewProductsBtn.text = "${item.catalog?.count} Products in this catalog"

                         categoryTitle.text = item.category?.gender
                         categorySubtitle.text = item.category?.group
                         groupDescTv.text = item.catalog?.title
                         groupSubDescTv.text = item.catalog?.description

                         // The catalog image loads with a placeholder; with no context the load is
                         // skipped and the image view keeps its previous content.
                         context?.let {
                             Glide.with(it)
                                 .load(item.catalog?.imageUrl)
                                 .placeholder(ContextCompat.getDrawable(it, R.drawable.ic_quality_placeholder))
                                 .into(qualityIv)
                         }

                         // isSaved is nullable and only true counts as saved, so null shows the
                         // Save state. The background is set only when a context exists, but the
                         // text and icon are always updated.
                         if(item.isSaved == true){
                              if (context != null) {
                                   savedIb.background = ContextCompat.getDrawable(
                                        context,
                                        R.drawable.rounded_border_empty_shape_grey_bg_accent)
                              }
                              savedIb.text = "Saved"
                              savedIb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_blue, 0, 0, 0)
                         }else{
                             context?.let {
                                 savedIb.background =
                                     ContextCompat.getDrawable(it, R.drawable.rounded_grey_border_grey_fill)
                             }
                              savedIb.text = "Save"
                              savedIb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_grey, 0, 0, 0)
                         }
                         // The listener gets the state being switched to (false to unsave, true to
                         // save) before item.isSaved is flipped. The button is restyled at once,
                         // without waiting for a rebind, and the flipped flag keeps later binds in
                         // step. Example: isSaved is null, a tap sends true, sets isSaved to true
                         // and shows Saved.
                         savedIb.setOnClickListener {
                             val qListener = qualityListener
                              if (item.isSaved == true){
                                  qListener?.onSavedClicked(item,false)
                                   item.isSaved = false
                                   if (context != null) {
                                        savedIb.background = ContextCompat.getDrawable(
                                             context,
                                             R.drawable.rounded_grey_border_grey_fill)
                                   }

                                   savedIb.text = "Save"
                                   savedIb.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.bookmark_grey, 0, 0, 0)
                              }else{
                                  qListener?.onSavedClicked(item,true)
                                   item.isSaved = true
                                   savedIb.text = "Saved"
                                   if (context != null) {
                                        savedIb.background = ContextCompat.getDrawable(
                                             context,
                                             R.drawable.rounded_border_empty_shape_grey_bg_accent)
                                   }
                                   savedIb.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.bookmark_blue, 0, 0, 0)
                              }
                         }

                         // View products and share both hand over the item converted with
                         // toHomeContainer.
                         viewProductsBtn.setOnClickListener {
                              val qListener = qualityListener
                             qListener?.onViewProductsClicked(item.toHomeContainer())
                         }
                         shareBtn.setOnClickListener {
                              val qListener = qualityListener
                              qListener?.onShareClicked(item.toHomeContainer())
                         }
                    }
               }
          }
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
          return if (viewType == 1) {
               val binding =
                    ViewholderQualityDetailV2Binding.inflate(LayoutInflater.from(parent.context),
                         parent,
                         false)
               QualitiesDetailsViewholder(binding)

          } else {
               super.onCreateViewHolder(parent, viewType)
          }
     }

     interface QualitiesDetailsAdapterListener {
          fun onViewProductsClicked(item: HomeContainer?)
          fun onSavedClicked(item: QualitiesInfoData?, saveItem: Boolean)
          fun onShareClicked(hc: HomeContainer?)
          fun onPlayVideoClicked(videoLink: String?)
     }

     /**
      * Has the same effect as assigning qualityListener directly.
      */
     fun setListener(listener: QualitiesDetailsAdapterListener){
          this.qualityListener = listener
     }
}
