/*
 * Renders a list of QualityMaterialInfo entries as rows in one of three layouts: text,
 * bottom-sheet or image, chosen by each entry's type string. getItemViewType maps that string to
 * an int, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it by
 * checking the holder's class. The showDivider flag is fixed at construction and applies the same
 * padding, divider and font pairing to every row. Each row's icon comes from
 * getImageForMaterialType. Image rows with details open a full-screen dialog that loads the first
 * detail as an image. Bottom-sheet rows with more than one detail open MaterialBottomSheet through
 * the supplied fragmentManager.
 */
package com.britetro.bizcrum.adapters.generic

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.qualities.v2.QualityMaterialInfo
import com.britetro.bizcrum.databinding.ViewholderMaterialTypeBottomsheetBinding
import com.britetro.bizcrum.databinding.ViewholderMaterialTypeImageBinding
import com.britetro.bizcrum.databinding.ViewholderMaterialTypeTextBinding
import com.britetro.bizcrum.fragments.MaterialBottomSheet
import com.britetro.bizcrum.util.doNotShow
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class ContainerQualityMaterialDetailsAdapter(val mContext: Context?, val list: List<QualityMaterialInfo>?,
                                             val showDivider: Boolean, val fragmentManager: FragmentManager?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var MATERIAL_TYPE_TEXT = 0
        private set
    val MATERIAL_TYPE_BS = 1
    val MATERIAL_TYPE_IMAGE = 2

    /**
     * Both typefaces are loaded from assets once, when the adapter is built, and reused on every
     * bind instead of being created per row.
     */
    val regularFont = Typeface.createFromAsset(mContext?.assets, "poppins_light.ttf")
    val boldFont = Typeface.createFromAsset(mContext?.assets, "poppins_bold.ttf")

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list gives the text type. Unknown or null type strings also fall back to text, so
        // a type of "VIDEO" renders as a plain text row.
        val qInfo = list?.get(position) ?: return MATERIAL_TYPE_TEXT

        return when(qInfo.type) {
            "TEXT" -> MATERIAL_TYPE_TEXT
            "BOTTOMSHEET" -> MATERIAL_TYPE_BS
            "IMAGE" -> MATERIAL_TYPE_IMAGE
            else -> MATERIAL_TYPE_TEXT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // data is null only if list is null. Every field read below uses safe calls and
        // empty-string defaults, so a null entry binds as blank text.
        val data = list?.get(position)

        // The branch is picked by holder class rather than by view type. onCreateViewHolder builds
        // the class that matches each view type, so the two always agree.
        if (holder is MaterialTypeImageViewholder) {

            val binding = holder.binding

            // With the divider on, rows get 10px vertical padding, a bold title and a light
            // subtitle. With it off, padding is removed and the fonts swap. Both branches set
            // every property because recycled views would otherwise keep the previous row's
            // styling.
            if (showDivider) {
                binding.mainContainer.setPadding(0, 10, 0, 10)
                binding.divider.showIt()
                binding.materialTypeTitleTv.typeface = boldFont
                binding.materialTypeSubtitleTv.typeface = regularFont
            } else {
                binding.mainContainer.setPadding(0, 0, 0, 0)
                binding.materialTypeTitleTv.typeface = regularFont
                binding.materialTypeSubtitleTv.typeface = boldFont
                binding.divider.doNotShow()
            }

            binding.materialTypeImageIv.setImageDrawable(getImageForMaterialType(data?.imageType))
            // Html.fromHtml renders any markup in title and subtitle. A null value becomes empty
            // text.
            binding.materialTypeTitleTv.text = Html.fromHtml(data?.title?: "")
            binding.materialTypeSubtitleTv.text = Html.fromHtml(data?.subtitle?: "")
            // With non-empty details, an info icon is drawn at the end of the subtitle, and
            // tapping it opens the image dialog with details[0] as the image link. The else branch
            // clears the icon, listener and clickability, which a recycled view may still carry.
            if (!data?.details.isNullOrEmpty()) {
                binding.materialTypeSubtitleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.info_blue_small, 0)
                binding.materialTypeSubtitleTv.setOnClickListener {
                    showImageDialog(data?.details?.get(0))
                }
            } else {
                binding.materialTypeSubtitleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.materialTypeSubtitleTv.setOnClickListener(null)
                binding.materialTypeSubtitleTv.isClickable = false
            }

        } else if (holder is MaterialTypeBottomSheetViewholder) {

            val binding = holder.binding

            if (showDivider) {
                binding.mainContainer.setPadding(0, 10, 0, 10)
                binding.divider.showIt()
                binding.materialTypeTitleTv.typeface = boldFont
                binding.materialTypeSubtitleTv.typeface = regularFont
            } else {
                binding.mainContainer.setPadding(0, 0, 0, 0)
                binding.materialTypeTitleTv.typeface = regularFont
                binding.materialTypeSubtitleTv.typeface = boldFont
                binding.divider.doNotShow()
            }

            binding.materialTypeImageIv.setImageDrawable(getImageForMaterialType(data?.imageType))
            binding.materialTypeTitleTv.text = Html.fromHtml(data?.title?: "")
            // The first detail becomes the subtitle. For example, details of ["A","B","C"] show
            // "A" with "2 More Materials" below it, and tapping that line opens the bottom sheet
            // with the title and all three entries.
            if (!data?.details.isNullOrEmpty()) {
                binding.materialTypeSubtitleTv.showIt()
                binding.materialTypeSubtitleTv.text = Html.fromHtml(data?.details?.get(0)?: "")
                if (data?.details?.size!! > 1) {
                    binding.materialTypeDetailsTv.showIt()
                    binding.materialTypeDetailsTv.text = "${(data.details!!.size) - 1} More Materials"
                    binding.materialTypeDetailsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rounded_chevron_down_blue, 0)
                    binding.materialTypeDetailsTv.setOnClickListener {
                        showBottomsheetData(data.title, data.details)
                    }
                } else {
                    // With exactly one detail, the "more" line is hidden and its text and chevron
                    // are cleared so a recycled row cannot show a stale count.
                    binding.materialTypeDetailsTv.hideIt()
                    binding.materialTypeDetailsTv.text = ""
                    binding.materialTypeDetailsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                // With no details, both lines are hidden and their texts emptied.
                binding.materialTypeSubtitleTv.hideIt()
                binding.materialTypeDetailsTv.hideIt()
                binding.materialTypeDetailsTv.text = ""
                binding.materialTypeSubtitleTv.text = ""
            }

        } else if (holder is MaterialTypeTextViewholder) {

            val binding = holder.binding

            if (showDivider) {
                binding.mainContainer.setPadding(0, 10, 0, 10)
                binding.divider.showIt()
                binding.materialTypeTitleTv.typeface = boldFont
                binding.materialTypeSubtitleTv.typeface = regularFont
            } else {
                binding.mainContainer.setPadding(0, 0, 0, 0)
                binding.materialTypeTitleTv.typeface = regularFont
                binding.materialTypeSubtitleTv.typeface = boldFont
                binding.divider.doNotShow()
            }

            // Text rows show icon, title and subtitle only, with no click handling.
            binding.materialTypeImageIv.setImageDrawable(getImageForMaterialType(data?.imageType))
            binding.materialTypeTitleTv.text = Html.fromHtml(data?.title?: "")
            binding.materialTypeSubtitleTv.text = Html.fromHtml(data?.subtitle?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than image or bottom sheet gets the text layout, matching the
        // fallback in getItemViewType.
        return if (viewType == MATERIAL_TYPE_IMAGE) {
            val binding = ViewholderMaterialTypeImageBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            MaterialTypeImageViewholder(binding)
        } else if (viewType == MATERIAL_TYPE_BS) {
            val binding = ViewholderMaterialTypeBottomsheetBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            MaterialTypeBottomSheetViewholder(binding)
        } else {
            val binding = ViewholderMaterialTypeTextBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            MaterialTypeTextViewholder(binding)
        }
    }

    class MaterialTypeImageViewholder(val binding: ViewholderMaterialTypeImageBinding): RecyclerView.ViewHolder(binding.root) {}

    class MaterialTypeBottomSheetViewholder(val binding: ViewholderMaterialTypeBottomsheetBinding):
        RecyclerView.ViewHolder(binding.root) {}

    class MaterialTypeTextViewholder(val binding: ViewholderMaterialTypeTextBinding): RecyclerView.ViewHolder(binding.root) {}

    /**
     * A null or empty imageType and any unrecognised value all get the generic material icon,
     * while "TEXTURE" and "MAKING" have their own. The result is null when mContext is null.
     */
    private fun getImageForMaterialType(imageType: String?): Drawable? {
        if (imageType.isNullOrEmpty()) {
            return mContext?.getDrawable(R.drawable.ic_material_material)
        }
        return when (imageType) {
            "TEXTURE" -> {
                mContext?.getDrawable(R.drawable.ic_material_texture)
            }
            "MAKING" -> {
                mContext?.getDrawable(R.drawable.ic_material_making)
            }
            else -> {
                mContext?.getDrawable(R.drawable.ic_material_material)
            }
        }
    }

    /**
     * The sheet is built even without a fragmentManager but is shown only when one is present,
     * under the tag "MATERIAL_BS".
     */
    private fun showBottomsheetData(title: String?, details: List<String>?) {
        val bs = MaterialBottomSheet(mContext, title, details)
        fragmentManager?.let {
            bs.show(it, "MATERIAL_BS")
        }
    }

    private fun showImageDialog(imageLink: String?) {
        // No dialog can be built without a context, so the tap does nothing.
        if (mContext == null) {
            return
        }

        val dialog = Dialog(mContext)
        dialog.setContentView(R.layout.dialog_qualities_material_type_image)
        // The transparent background and the MATCH_PARENT layout, applied after setContentView,
        // make the dialog fill the screen. It closes via the close icon, back, or a touch outside.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val closeIv: ImageView = dialog.findViewById(R.id.ic_close_iv)
        val materialIv: ImageView = dialog.findViewById(R.id.material_iv)

        closeIv.setOnClickListener {
            dialog.dismiss()
        }

        // Glide loads the link asynchronously into materialIv. Because dialog.show() follows
        // immediately, the image can appear after the dialog is already visible.
        Glide.with(mContext)
            .load(imageLink)
            .into(materialIv)

        dialog.show()
    }
}
