/*
 * Renders a list of VariantColor entries as "add to truck" rows and lets the user choose a set
 * size and a unit count for each. getItemViewType picks the combo layout when isCombo is 1 and the
 * flexible layout otherwise, and onBindViewHolder fills the row that matches the holder's class.
 * Each row's spinners store their VariantColor in the view tag and route taps to this adapter's
 * onClick. onClick either passes the tap to the host through ATTListener or opens a unit-picker
 * dialog. That dialog writes the chosen count back into the shared VariantColor, rebinds every row
 * and asks the host to recalculate prices. isCombo, setConfiguration and isShowFooter are read
 * only during binding, so the host must set them before the rows are bound or notify the adapter
 * after changing them.
 */
package com.britetro.bizcrum.adapters.generic

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.AddToTruckComboSingleItemBinding
import com.britetro.bizcrum.databinding.AddToTruckFixedSingleItemBinding
import com.britetro.bizcrum.databinding.AddToTruckSingleItemBinding
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.SelectableUnit
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.Units
import com.britetro.bizcrum.models.VariantColor
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.ui.composeComponents.ColorChangingCircle
import com.britetro.bizcrum.ui.theme.BijnisAppMainTheme

/**
 * The list is held by reference and is never copied. The pair dialog changes its entries in place,
 * so the host sees those changes without receiving a callback. mContext supplies the string
 * resources, the Glide requests and the dialogs.
 */
class AddToTruckAdapter(
    private val mContext: Context, basePrice: String?, private val list: List<VariantColor>?,
    private val isFreeze: Boolean,
    private val unitText: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Receives row actions such as remove, change color, set-size taps and price recalculation.
     * Each call site checks for null first, so if no listener is set these events are dropped.
     */
    var listener: ATTListener? = null
    /**
     * Only a tap on colorNameTV reaches this listener. Only flexible rows bound with
     * setConfiguration 2 and isCombo 0 register that click.
     */
    var clvControlListener: ColorListVisibilityControlListener? = null


    private val setSizeChooserText: String = mContext.getString(R.string.choose_set_size)
    /**
     * Built once when the adapter is created, from a resource string, a space and unitText. It
     * serves as the empty pair-spinner label and, with "Select " in front, as the dialog title.
     */
    private val pairChooserText: String = mContext.getString(R.string.no_of_pairs) + " " + unitText
    /**
     * Controls whether changeColorBT is visible in flexible rows. It takes effect only on the next
     * bind.
     */
    var isShowFooter = false

    /**
     * Together with isCombo, selects the view type passed to SetSizeAdapter in combo rows. Values
     * 1 and 2 have their own mapping; any other value falls back to type 1. In flexible non-combo
     * rows, 2 also enables the color-name info tap.
     */
    var setConfiguration: Int = 0
    private var isCombo: Int = 0

    /**
     * Changing this value does not notify the adapter. Existing rows keep their old layout until
     * the host triggers a refresh.
     */
    fun setIsCombo(isCombo: Int) {
        this.isCombo = isCombo
    }

    /**
     * Returns clones of vc's set sizes, leaving out any size whose id is already selected in
     * another row for the same variant id. For example, if vc has sizes A, B and C and a second
     * row with the same id has B selected, the result is clones of A and C. The result is null
     * when vc or its setSize is null, and also when setSize contains only null entries.
     */
    fun getAvailableSetSizeList(vc: VariantColor?): List<SetSize>? {
        if (vc?.setSize == null) {
            return null
        }

        var clonedList: MutableList<SetSize>? = null
        val setSize = vc?.setSize
        if (setSize != null) {
            for (i in setSize.indices) {
                val size = setSize[i]
                if (size != null) {
                    // The list is created lazily, so input made up only of null entries yields
                    // null rather than an empty list. Non-null sizes whose clone comes back null
                    // are skipped, and the result can then be an empty list.
                    if (clonedList == null) clonedList = ArrayList<SetSize>()
                    val clone = size.makeClone()
                    if (clone != null) {
                        clonedList.add(clone)
                    }
                }
            }
        }

        // After a removal, i is decremented before the increment. The element that shifted into
        // slot i is therefore checked next instead of being skipped.
        var i = 0
        while (i < (if (clonedList == null) 0 else clonedList.size)) {
            // if size already opted, remove it
            val found = findMatchingSetSizeInList(vc, clonedList!![i])
            if (found != null) {
                clonedList.removeAt(i)
                i--
            }
            i++
        }

        return clonedList
    }

    /**
     * Searches the adapter's list for a different object (checked by reference with !==) that has
     * the same id as vc. It returns that entry's set size with the matching id, but only if that
     * size is selected. Because vc itself is excluded by identity, its own selection never counts
     * as a conflict.
     */
    private fun findMatchingSetSizeInList(vc: VariantColor?, size: SetSize?): SetSize? {
        if (vc == null || size == null) return null
        if (list == null || list.isEmpty()) return null

        for (vc_i in list) {
            if (vc !== vc_i && vc.id == vc_i?.id) {
                val match = vc_i?.findSetSizeById(size.id)
                if (match != null && match.isSelected) {
                    return match
                }
            }
        }

        return null
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * The type depends only on isCombo and not on position, so every row uses the same layout at
     * any given time.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isCombo == 1) {
            TYPE_ITEM_COMBO
        } else {
            TYPE_ITEM_FLEXIBLE
        }
    }

    inner class FlexibleItemViewHolder(val binding: AddToTruckSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var setSize: SetSize? = null
        var variantColor: VariantColor? = null
        var selectedSetSizePosition: Int = 0
    }

    inner class FixedItemViewHolder(val binding: AddToTruckFixedSingleItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        var variantColor: VariantColor? = null
    }

    /**
     * The nested layout manager is set once when the holder is created. Each bind then only swaps
     * in a new SetSizeAdapter.
     */
    inner class ComboItemViewHolder(context: Context?, val binding: AddToTruckComboSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var variantColor: VariantColor? = null

        init {
            if (binding.recyclerView != null) {
                binding.recyclerView.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
            }
        }
    }

    /**
     * The branch is chosen by the holder's class, not by the viewType integer. Each branch
     * rewrites every view it touches, because recycled holders still carry the previous row's
     * state.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ComboItemViewHolder) {
            val item = list?.get(position)
            viewHolder.variantColor = item

            // The pair spinner shows the selected unit count as a bare number when it is above 0,
            // and the prompt text otherwise. A non-null optedSetSize implies that item is
            // non-null, so the !! cannot fail inside this branch.
            val colorSel = item?.optedSetSize
            if (colorSel != null) {
                var pairText = pairChooserText
                if (item?.getSelectedUnits()!! > 0) {
                    pairText = item?.getSelectedUnits().toString() + ""
                }
                viewHolder.binding.pairSpinner.setText(pairText)
            } else {
                viewHolder.binding.pairSpinner.setText(pairChooserText)
            }

            // The description is filled through Methods.validateAndSetText only when sizeInfo
            // exists and isCombo is 1. In every other case it is hidden.
            if (item != null && item.sizeInfo != null) {
                val sizeInfo = item.sizeInfo
                if (item.sizeInfo != null && isCombo == 1) {
                    Methods.validateAndSetText(viewHolder.binding.descriptionTV, sizeInfo?.description, true, true)
                } else {
                    viewHolder.binding.descriptionTV.visibility = View.GONE
                }
            } else {
                viewHolder.binding.descriptionTV.visibility = View.GONE
            }

            // When isFreeze is set, the spinner is disabled. The tag carries the bound item, so
            // onClick can act on the right VariantColor. The chevron background is reset on every
            // bind and is replaced by the pencil further down once a selection exists.
            viewHolder.binding.pairSpinner.isEnabled = !isFreeze
            viewHolder.binding.pairSpinner.tag = item
            viewHolder.binding.pairSpinner.setOnClickListener(this)
            viewHolder.binding.pairSpinner.setBackgroundResource(R.drawable.selectable_spinner_shape)
            viewHolder.binding.pairSpinner.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.rounded_chevron_down_blue, 0
            )

            // Prices are shown only when a set size is opted and at least one unit is chosen. For
            // example, with skPrice 250 and 3 units, the row shows the currency prefix with the
            // formatted 250, then "X 3 <unitText> =", then the subtotal if it is positive.
            if (colorSel != null && item?.getSelectedUnits()!! > 0) {
                viewHolder.binding.priceTV.setText(
                    mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(
                        colorSel.skPrice
                    )
                )
                viewHolder.binding.priceTV.visibility = View.VISIBLE

                if (colorSel.extraSKPrice > 0) {
                    viewHolder.binding.extraPriceTV.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.extraPriceTV.visibility = View.GONE
                }

                viewHolder.binding.pairsTV.setText("X " + item?.getSelectedUnits() + " " + unitText + " =")
                viewHolder.binding.pairsTV.visibility = View.VISIBLE

                if (colorSel.subtotal > 0) {
                    viewHolder.binding.subtotalTV.setText(
                        mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(
                            colorSel.subtotal
                        )
                    )
                    viewHolder.binding.subtotalTV.visibility = View.VISIBLE
                } else {
                    // The text is cleared as well as hidden, so a recycled row never briefly shows
                    // a stale amount.
                    viewHolder.binding.subtotalTV.text = null
                    viewHolder.binding.subtotalTV.visibility = View.GONE
                }

                // The pencil icon and rounded background mark a filled choice in combo rows.
                // Flexible rows use these two backgrounds the other way round.
                viewHolder.binding.pairSpinner.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.pencil_small, 0
                )
                viewHolder.binding.pairSpinner.setBackgroundResource(R.drawable.rounded_selectable_spinner_shape)
            } else {
                viewHolder.binding.priceTV.text = null
                viewHolder.binding.pairsTV.text = null
                viewHolder.binding.subtotalTV.text = null
                viewHolder.binding.priceTV.visibility = View.GONE
                viewHolder.binding.extraPriceTV.visibility = View.GONE
                viewHolder.binding.subtotalTV.visibility = View.GONE
            }

            // view type passed to SetSizeAdapter, depending on set configuration and combo mode
            var adapterSetSVT: Int
            // The mapping works like this: config 1 without combo gives 1, config 1 with combo
            // gives 3, config 2 without combo gives 2, and config 2 with combo gives 4. Anything
            // else gives 1. For example, setConfiguration 2 with isCombo 1 passes 4.
            adapterSetSVT = if (setConfiguration == 1 && isCombo == 0) {
                1
            } else if (setConfiguration == 1 && isCombo == 1) {
                3
            } else if (setConfiguration == 2 && isCombo == 0) {
                2
            } else if (setConfiguration == 2 && isCombo == 1) {
                4
            } else {
                1
            }

            // A fresh SetSizeAdapter is created on every bind, so size rows never share state
            // between recycled holders.
            val adapter = SetSizeAdapter(mContext, false, true, adapterSetSVT)
            if (viewHolder.binding.recyclerView != null) {
                viewHolder.binding.recyclerView.adapter = adapter
            }

            val sizeInfo = item?.sizeInfo
            if (sizeInfo != null) {
                if (sizeInfo.hasSizeList()) {
                    viewHolder.binding.recyclerViewContainer.visibility = View.VISIBLE

                    // Null entries are dropped before the list is handed over. This is why the
                    // cast to MutableList<SetSize> matches the actual contents.
                    val sizes: MutableList<SetSize?> = ArrayList()
                    if (sizeInfo.list != null) {
                        for (size in sizeInfo.list!!) {
                            if (size != null) {
                                sizes.add(size)
                            }
                        }
                    }

                    adapter.addAll(sizes as MutableList<SetSize>?, true, true)
                    viewHolder.binding.totalUnitsTV.text = sizeInfo.subTitle
                    viewHolder.binding.totalUnitsTV.visibility = View.VISIBLE
                } else {
                    // When there is no size list, the nested adapter is cleared and its container
                    // is hidden along with the total-units label.
                    adapter.clear(true)
                    viewHolder.binding.totalUnitsTV.visibility = View.GONE
                    viewHolder.binding.recyclerViewContainer.visibility = View.GONE
                }
            } else {
                viewHolder.binding.totalUnitsTV.visibility = View.GONE
                viewHolder.binding.recyclerViewContainer.visibility = View.GONE
            }

            // Loads the variant image with 10-pixel rounded corners, using the app icon as both
            // the placeholder and the error image.
            Glide.with(mContext).load(item?.defaultImageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(viewHolder.binding.imageIV)

            // Combo rows never show the color selection panel.
            viewHolder.binding.colorSelectionPanel.visibility = View.GONE
        } else if (viewHolder is FlexibleItemViewHolder) {
            val item = list?.get(position)
            // The callback receives the position captured when this row was bound. Rows that move
            // without being rebound therefore report their old index.
            viewHolder.binding.changeColorBT.setOnClickListener(View.OnClickListener {
                if (listener != null) {
                    listener!!.onChangeColor(position)
                }
            })
            viewHolder.variantColor = item

            val setSize = item?.optedSetSize
            // The chosen size text is shown only if Methods.valid accepts sizeText. Otherwise the
            // row shows the chooser prompt with a down chevron.
            if (setSize != null && Methods.valid(setSize.sizeText)) {
                viewHolder.binding.setSizeSpinner.setText(setSize.sizeText)
                viewHolder.binding.setSizeSpinner.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.pencil_small, 0
                )
                viewHolder.binding.setSizeSpinner.setBackgroundResource(R.drawable.selectable_spinner_shape)
            } else {
                viewHolder.binding.setSizeSpinner.setBackgroundResource(R.drawable.rounded_selectable_spinner_shape)
                viewHolder.binding.setSizeSpinner.setText(setSizeChooserText)
                viewHolder.binding.setSizeSpinner.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.rounder_blue_chevron_down, 0
                )
            }

            viewHolder.binding.setSizeSpinner.isEnabled = !isFreeze
            viewHolder.binding.setSizeSpinner.tag = item
            viewHolder.binding.setSizeSpinner.setOnClickListener(this)

            if (setSize != null && item?.getSelectedUnits()!! > 0) {
                item.getSelectedUnits()
            }

            // The background is first reset to the normal card, then switched to the error card
            // when the opted set reports qtyMismatch and no units are selected. The reset is
            // needed because a recycled row may still show the error card.
            viewHolder.binding.mainContentView.setBackgroundResource(R.drawable.rounded_corners_shape_for_image_card)
            if (setSize != null && setSize.qtyMismatch && item?.getSelectedUnits()!! <= 0) {
                viewHolder.binding.mainContentView.setBackgroundResource(R.drawable.rounded_corners_shape_for_error_card)
            }

            if (setSize != null && item?.getSelectedUnits()!! > 0) {
                viewHolder.binding.priceTV.setText(
                    mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(
                        setSize.skPrice
                    )
                )
                viewHolder.binding.priceTV.visibility = View.VISIBLE

                if (setSize.extraSKPrice > 0) {
                    viewHolder.binding.extraPriceTV.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.extraPriceTV.visibility = View.GONE
                }

                viewHolder.binding.pairsTV.setText("X " + item.getSelectedUnits() + " " + unitText + " =")
                viewHolder.binding.pairsTV.visibility = View.VISIBLE

                if (setSize.subtotal > 0) {
                    viewHolder.binding.subtotalTV.setText(
                        mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(
                            setSize.subtotal
                        )
                    )
                    viewHolder.binding.subtotalTV.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.subtotalTV.text = null
                    viewHolder.binding.subtotalTV.visibility = View.GONE
                }
            } else {
                viewHolder.binding.priceTV.text = null
                viewHolder.binding.pairsTV.text = null
                viewHolder.binding.subtotalTV.text = null
                viewHolder.binding.priceTV.visibility = View.GONE
                viewHolder.binding.extraPriceTV.visibility = View.GONE
                viewHolder.binding.subtotalTV.visibility = View.GONE
            }

            viewHolder.binding.colorSelectionPanel.visibility = View.VISIBLE

            // The Compose label is shown whenever colorCode is non-null. The circle is drawn only
            // for a non-empty code, so an empty code shows the "Color:" label alone.
            if (item?.colorCode != null) {
                viewHolder.binding.composeUI.visibility = View.VISIBLE;
                viewHolder.binding.composeUI.setContent {
                    BijnisAppMainTheme() {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "Color:",
                                modifier = Modifier.padding(end = 4.dp),
                                color = colorResource(R.color.appTextColor_op_100),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_regular)),
                                lineHeight = 14.sp
                            )

                            // Color changing circle
                            if (!item?.colorCode.isNullOrEmpty()) {
                                // The !! holds here because the enclosing check has already ruled
                                // out null and empty values.
                                ColorChangingCircle(item?.colorCode!!, 18.dp)
                            }
                        }
                    }
                }
            } else {
                viewHolder.binding.composeUI.visibility = View.GONE;
            }

            viewHolder.binding.colorNameTV.setText(item?.colorName)

            // Only in configuration 2 without combo does the color name get an exclamation icon
            // and a tap that opens the color list through clvControlListener. The else branch
            // removes both, so recycled rows do not keep them.
            if (setConfiguration == 2 && isCombo == 0) {
                viewHolder.binding.colorNameTV.setText(item?.colorName)
                viewHolder.binding.colorNameTV.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.blue_exclamation, 0
                )
                viewHolder.binding.colorNameTV.setOnClickListener(this)
            } else {
                viewHolder.binding.colorNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                viewHolder.binding.colorNameTV.setOnClickListener(null)
            }


            viewHolder.binding.changeColorBT.visibility = if (isShowFooter) View.VISIBLE else View.GONE
            // The label is underlined across its full length, including the trailing space.
            val content = SpannableString("Change Color ")
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            viewHolder.binding.changeColorBT.setText(content)

            // The remove button appears only when the list holds more than one color. With a
            // single row there is no remove control.
            viewHolder.binding.removeBT.visibility = if ((if (list == null) 0 else list.size) > 1) View.VISIBLE else View.GONE
            viewHolder.binding.removeBT.tag = item
            viewHolder.binding.removeBT.setOnClickListener(this)

            // The spacer appears only under the last row. For example, with 4 items only position
            // 3 shows it.
            viewHolder.binding.spacerView.visibility = if (position == (if (list == null) 0 else list.size) - 1) View.VISIBLE else View.GONE

            Glide.with(mContext).load(item?.defaultImageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(viewHolder.binding.imageIV)

            viewHolder.binding.unitLabelTV.setText(mContext.getString(R.string.add_to_truck_adapter_size) + unitText)
        } else if (viewHolder is FixedItemViewHolder) {
            val item = list?.get(position)
            viewHolder.variantColor = item

            // The fixed layout shows the opted set's size text, or the chooser prompt if that text
            // is not valid.
            val colorSel = item?.optedSetSize
            if (colorSel != null && Methods.valid(colorSel.sizeText)) {
                viewHolder.binding.setSizeSpinner.setText(colorSel.sizeText)
            } else {
                viewHolder.binding.setSizeSpinner.setText(setSizeChooserText)
            }

            viewHolder.binding.setSizeSpinner.isEnabled = !isFreeze
            viewHolder.binding.setSizeSpinner.tag = item
            viewHolder.binding.setSizeSpinner.setOnClickListener(this)
            if (colorSel != null) {
                var pairText = pairChooserText

                // When the set carries a default unit count, the label combines it with the chosen
                // count. For example, a default of 6 and 2 selected gives "6 <unitText> x 2".
                // Without a default, the label is the chosen count alone, or the prompt when that
                // count is 0.
                if (colorSel.defaultSelectedUnits > 0) {
                    pairText = colorSel.defaultSelectedUnits.toString() + " " + unitText
                    if (item?.getSelectedUnits()!! > 0) {
                        pairText += " x " + item?.getSelectedUnits()
                    }
                } else {
                    if (item?.getSelectedUnits()!! > 0) pairText = item?.getSelectedUnits().toString() + ""
                }
                viewHolder.binding.pairSpinner.setText(pairText)
            } else {
                viewHolder.binding.pairSpinner.setText(pairChooserText)
            }

            viewHolder.binding.pairSpinner.isEnabled = !isFreeze
            viewHolder.binding.pairSpinner.tag = item
            viewHolder.binding.pairSpinner.setOnClickListener(this)

            if (colorSel != null && item?.getSelectedUnits()!! > 0) {
                viewHolder.binding.priceTV.setText(
                    mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(
                        colorSel.skPrice
                    )
                )
                viewHolder.binding.priceTV.visibility = View.VISIBLE

                if (colorSel.extraSKPrice > 0) {
                    viewHolder.binding.extraPriceTV.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.extraPriceTV.visibility = View.GONE
                }

                // Unlike the other layouts, the multiplier here is
                // totalSelectedPairsForCalculation rather than getSelectedUnits.
                viewHolder.binding.pairsTV.setText("X " + item.totalSelectedPairsForCalculation + " " + unitText + " =")
                viewHolder.binding.pairsTV.visibility = View.VISIBLE

                if (colorSel.subtotal > 0) {
                    viewHolder.binding.subtotalTV.setText(
                        mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(
                            colorSel.subtotal
                        )
                    )
                    viewHolder.binding.subtotalTV.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.subtotalTV.text = null
                    viewHolder.binding.subtotalTV.visibility = View.GONE
                }
            } else {
                viewHolder.binding.priceTV.text = null
                viewHolder.binding.pairsTV.text = null
                viewHolder.binding.subtotalTV.text = null
                viewHolder.binding.priceTV.visibility = View.GONE
                viewHolder.binding.extraPriceTV.visibility = View.GONE
                viewHolder.binding.subtotalTV.visibility = View.GONE
            }

            viewHolder.binding.colorSelectionPanel.visibility = View.GONE

            Glide.with(mContext).load(item?.defaultImageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(viewHolder.binding.imageIV)
        }
    }

    /**
     * Callbacks to the host screen. From this adapter, onRemoveColor, onChangeColor and
     * onTapSetSize pass the tapped row, and triggerRecalculatePrice fires after a unit count is
     * picked in the dialog.
     */
    interface ATTListener {
        fun onAddColor()

        fun onRemoveColor(variantColor: VariantColor?)

        fun onChangeColor(position: Int)

        fun onAddMoreSizeSet(variantColor: VariantColor?)

        fun onTapSetSize(variantColor: VariantColor?)

        fun triggerRecalculatePrice()
    }

    /**
     * When the item already has units and its opted set defines a positive interval, this resets
     * the units to that set's minimum. It does nothing for a null item, for zero selected units,
     * or for a missing set or units.
     */
    private fun resetToMinPairAfterSetSizeChange(item: VariantColor?) {
        if (item == null) return

        val optedSetSize = item.optedSetSize
        if (item.getSelectedUnits() <= 0) return

        var pairUnits: Units? = null
        if (optedSetSize != null) {
            pairUnits = optedSetSize.units
        }

        if (pairUnits != null && pairUnits.interval > 0) {
            item.setSelectedUnits(pairUnits.min)
        }
    }

    /**
     * Dispatch is by view id. The tag type check ensures the cast to VariantColor cannot fail.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.setSizeSpinner && v.tag is VariantColor) {
            if (listener != null) {
                listener?.onTapSetSize(v.tag as VariantColor)
            }
        } else if (v.id == R.id.pairSpinner && v.tag is VariantColor) {
            // Pair selection is handled inside the adapter through a dialog instead of being
            // passed to the listener.
            openPairSelectionDialog("Select " + pairChooserText, v.tag as VariantColor, unitText)
        } else if (v.id == R.id.removeBT && v.tag is VariantColor) {
            if (listener != null) {
                listener!!.onRemoveColor(v.tag as VariantColor)
            }
        } else if (v.id == R.id.colorNameTV) {
            if (clvControlListener != null) {
                clvControlListener!!.onViewMoreTap()
            }
        }
    }

    /**
     * The dialog requires an opted set size and shows a toast otherwise. The preselected value is
     * the set's defaultSelectedUnits when it is positive, or else the item's current units.
     */
    private fun openPairSelectionDialog(title: String, item: VariantColor?, unitText: String) {
        if (item == null) return

        val selectedSet = item.optedSetSize
        if (selectedSet == null) {
            Toast.makeText(mContext, "Please select Size first", Toast.LENGTH_SHORT).show()
            return
        }

        var currentlySelectedPairCount = (if (selectedSet != null) selectedSet.defaultSelectedUnits else null) ?: 0
        if (currentlySelectedPairCount <= 0) currentlySelectedPairCount = item.getSelectedUnits()

        val pairUnits = selectedSet?.units

        // This local list shadows the adapter's list field. Options run from min up to max in
        // steps of interval; for example, min 6, max 24 and interval 6 give 6, 12, 18 and 24. When
        // interval is not positive or units is null, no options are built, which also prevents an
        // endless loop with a zero step.
        val list: MutableList<SelectableUnit> = ArrayList<SelectableUnit>()
        if (pairUnits != null && pairUnits.interval > 0) {
            var pairCount = pairUnits.min
            while (pairCount <= pairUnits.max) {
                val pairCountItem: SelectableUnit = SelectableUnit(pairCount)
                if (currentlySelectedPairCount != null && pairCount == currentlySelectedPairCount) {
                    pairCountItem.isSelected = true
                }
                list.add(pairCountItem)
                pairCount += pairUnits.interval
            }
        }

        // The window background is made transparent so the layout's own shape forms the visible
        // dialog edge.
        val dialog = Dialog(mContext, R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout)
        if (dialog.window != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)

        val layoutManager = LinearLayoutManager(
            mContext
        )
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager

        val adapter = UnitSelectionAdapter(mContext, true)
        adapter.appendUnitText = true
        adapter.unitText = unitText
        recyclerView.adapter = adapter

        adapter.addAll(list, true, true)

        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = title

        // Choosing an option commits at once. The item's units become the picked value, or 0 if
        // nothing is selected. The dialog then closes and every row is rebound, because price and
        // subtotal texts depend on the count. Finally the host recalculates.
        adapter.setListener(object : UnitSelectionAdapter.UnitItemActionListener {
            override fun onItemSelected() {
                val pair: SelectableUnit? = adapter.getSelectedItem()
                if (pair == null) {
                    item.setSelectedUnits(0)
                } else {
                    item.setSelectedUnits(pair.unit)
                }
                dialog.dismiss()
                notifyDataSetChanged()
                if (listener != null) {
                    listener?.triggerRecalculatePrice()
                }
            }
        })

        // Both footer buttons are hidden because selecting a row already commits and dismisses the
        // dialog.
        val button1 = dialog.findViewById<Button>(R.id.button1)
        val button2 = dialog.findViewById<Button>(R.id.button2)
        button1.visibility = View.GONE
        button2.visibility = View.GONE

        dialog.show()
    }

    /**
     * Each layout is inflated with the parent for layout parameters but is not attached, as
     * RecyclerView requires. Any type other than combo or fixed gets the flexible holder.
     */
    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM_COMBO ->
                return ComboItemViewHolder(
                    mContext,
                    AddToTruckComboSingleItemBinding.inflate(LayoutInflater.from(paramViewGroup.context), paramViewGroup, false)
                )

            TYPE_ITEM_FIXED ->
                return FixedItemViewHolder(
                    AddToTruckFixedSingleItemBinding.inflate(LayoutInflater.from(paramViewGroup.context), paramViewGroup, false)
                )

            else ->
                return FlexibleItemViewHolder(
                    AddToTruckSingleItemBinding.inflate(LayoutInflater.from(paramViewGroup.context), paramViewGroup, false)
                )
        }
    }

    interface ColorListVisibilityControlListener {
        fun onViewMoreTap()
    }

    /**
     * These integers appear only in getItemViewType and onCreateViewHolder. They must stay
     * distinct for the when branches to resolve correctly.
     */
    companion object {
        private const val TYPE_ITEM_FLEXIBLE = 0
        private const val TYPE_ITEM_FIXED = 1
        private const val TYPE_ITEM_COMBO = 2
    }
}
