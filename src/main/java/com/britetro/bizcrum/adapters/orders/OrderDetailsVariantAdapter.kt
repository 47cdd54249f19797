/*
 * Shows the variants of an order as RecyclerView rows, using either a plain row layout or a combo
 * row layout depending on the adapter-wide isCombo flag. Each row gets the variant's text, an
 * image loaded by Glide, an optional colored status label and a list of cancel reasons built in
 * code, each with an optional info icon that opens an HTML tooltip of its details. Combo rows may
 * also host a nested SetSizeAdapter, whose "view more" tap calls back into this adapter to open a
 * dialog listing colors. Tapping a row's action view posts a GenericEvent on the shared Otto bus
 * that targets the product details of that variant. The builder-style setters hold configuration
 * that is read at bind time, so they should be called before the list is shown.
 */
package com.britetro.bizcrum.adapters.orders

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ColorListAdapter
import com.britetro.bizcrum.adapters.generic.SetSizeAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.MyNewOrderCancelReason
import com.britetro.bizcrum.api.models.ProductVariant
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ColorInfo
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.tools.Methods
import com.squareup.otto.Bus
import com.tooltip.Tooltip

/**
 * Acts as its own click listener for both the row action view and the color label, telling them
 * apart by view id and by the type of the view's tag. It is also the listener the nested
 * SetSizeAdapter calls when its colors link is tapped. A null list is treated as empty.
 */
@StabilityInferred(parameters = 0)
class OrderDetailsVariantAdapter(
    private val mContext: Context,
    private val list: List<ProductVariant>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener,
    SetSizeAdapter.ColorListVisibilityControlListener {
    /**
     * Holds the one tooltip currently open from any row, so opening a tooltip from another cancel
     * reason dismisses this one first and at most one tooltip from this adapter is visible at a
     * time.
     */
    private var mTooltip: Tooltip? = null
    /**
     * A value of 1 selects the combo layout for every row and any other value selects the normal
     * layout; the value also feeds the choice of set-size layout type.
     */
    private var isCombo = 0
    /**
     * Read only when binding combo rows that have a size list; values 1 and 2 pick a set-size
     * layout type, and any other value leaves the default.
     */
    private var setConfiguration = 0
    /**
     * Copied onto the BaseItem sent when a row is tapped, but only when it is not null.
     */
    private var ctrInfo: CtrInfo? = null
    /**
     * Passed through to ColorListAdapter whenever the color dialog is opened.
     */
    private var moqUnits: String? = null
    /**
     * A null list yields zero rows, so onBindViewHolder is never asked for a position in it.
     */
    override fun getItemCount(): Int {
        return if (list != null) list.size else 0
    }

    /**
     * Every row gets the same view type because the choice depends only on the adapter-wide flag
     * and not on position; changing isCombo after rows are bound does not rebind them by itself.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isCombo == 1) ITEM_VIEW_TYPE_COMBO else ITEM_VIEW_TYPE_NORMAL
    }

    /**
     * Both branches reset every view they touch (status visibility, color icon and listener,
     * cancel rows, nested adapter) because holders are recycled between variants and would
     * otherwise show stale data.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: ProductVariant? = list?.get(position)

        // Read through the nullable item; a null list leaves the cancel area empty after it is
        // cleared below.
        val cancelList: ArrayList<MyNewOrderCancelReason>? = item?.cancelList

        if (viewHolder is SellerOrderItemViewHolder) {
            val holder = viewHolder
            holder.varientColor.text = item?.variantColor
            holder.varientSetSize.text = item?.variantSetSize
            // Always visible in the normal row; only combo rows hide this label when a size list
            // is shown.
            holder.varientSetSize.visibility = View.VISIBLE

            holder.skOrderValue.text = item?.skOrderValue

            // A null status hides the label, so a recycled row does not keep the previous
            // variant's status.
            if (item?.skOrderStatus == null) {
                holder.skOrderStatus.visibility = View.GONE
            } else {
                holder.skOrderStatus.text = item.skOrderStatus
                holder.skOrderStatus.visibility = View.VISIBLE

                // Color.parseColor throws for a null or malformed color string, and the exception
                // is swallowed so the label keeps its text with its previous colors. Because the
                // text color is parsed first, a bad text color also skips the background.
                try {
                    holder.skOrderStatus.setTextColor(
                        Color.parseColor(
                            item.skOrderStatusTextColor
                        )
                    )
                    holder.skOrderStatus.setBackgroundColor(
                        Color.parseColor(
                            item.skOrderStatusBgColor
                        )
                    )
                } catch (ignored: Exception) {
                }
            }

            // The tag carries the variant to onClick, which needs both a ProductVariant tag and
            // the actionView id to open product details.
            holder.actionView.setOnClickListener(this)
            holder.actionView.tag = item

            // The same drawable serves as the placeholder while loading and as the fallback when
            // the load fails or the image is null.
            Glide.with(mContext).load(item?.variantImage).apply(
                RequestOptions.placeholderOf(
                    R.drawable.bijnis_icon
                )
            )
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                .into(holder.imageIV)

            val colorInfo: ColorInfo? = item?.colorInfo
            // With color info, an info icon is drawn at the end of the color text and taps open
            // the color dialog through onClick. Without it, both the icon and the listener are
            // cleared so a recycled row does not keep them.
            if (colorInfo != null) {
                holder.varientColor.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.info_blue_tiny,
                    0
                )
                holder.varientColor.tag = colorInfo
                holder.varientColor.setOnClickListener(this)
            } else {
                holder.varientColor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                holder.varientColor.setOnClickListener(null)
            }


            // Cancel rows are rebuilt on each bind, and clearing first stops a recycled holder
            // from piling up rows from earlier variants.
            holder.cancelLayout.removeAllViews()
            if (cancelList != null) {
                // Each reason is destructured into its first two components: the message shown in
                // the row and the optional list of detail lines for the tooltip.
                for ((errorMsg, errorDtls) in cancelList) {
                    val sb: StringBuilder = StringBuilder()

                    val errorCL: RelativeLayout = RelativeLayout(mContext)
                    // Padding and margin values here are raw pixels, not scaled units.
                    errorCL.setPadding(16, 10, 16, 10)
                    errorCL.background = Methods.shapeRoundedCornersDrawable(
                        8,
                        mContext.resources.getColor(R.color.appErrorBackgroundColor)
                    )
                    // A MATCH_PARENT width with a 20-pixel bottom margin stacks the reason rows at
                    // full width, with a gap between them inside cancelLayout.
                    val llp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    llp.bottomMargin = 20
                    val rlp1: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val rlp2: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The message is pinned to the left and the info icon to the right of the same
                    // RelativeLayout.
                    rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

                    val errorTV: TextView = TextView(mContext)
                    errorTV.setText(errorMsg)
                    errorTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    errorTV.setTextColor(mContext.resources.getColor(R.color.appErrorColor))
                    errorTV.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))

                    val moreInfoIV: ImageView = ImageView(mContext)
                    moreInfoIV.setImageResource(R.drawable.more_info_icon_red)
                    moreInfoIV.setPadding(16, 4, 4, 4)

                    // With no details, the icon is hidden and no listener is set, so only the
                    // message shows.
                    if (errorDtls == null || errorDtls.isEmpty()) {
                        moreInfoIV.visibility = View.GONE
                    } else {
                        moreInfoIV.visibility = View.VISIBLE
                        // Details are joined with HTML line breaks and no trailing break. For
                        // example, ["Out of stock", "Refund issued"] gives "Out of stock<br
                        // />Refund issued", which Html.fromHtml renders as two lines.
                        for (i in errorDtls.indices) {
                            sb.append(errorDtls.get(i))
                            if (i != (errorDtls.size - 1)) {
                                sb.append("<br />")
                            }
                        }
                        // The lambda captures this reason's own StringBuilder, so each icon shows
                        // its own details even though the tooltip field is shared by all rows.
                        moreInfoIV.setOnClickListener { v ->
                            if (mTooltip != null) {
                                // An open tooltip is dismissed before the field is cleared, so
                                // replacing it never leaves an orphaned popup on screen.
                                if (mTooltip!!.isShowing()) {
                                    if (mTooltip != null) {
                                        mTooltip!!.dismiss()
                                    }
                                }
                                mTooltip = null
                            }
                            // The new tooltip is anchored above the tapped icon and closes on a
                            // tap or on cancel; it is stored so the next icon tap can dismiss it.
                            mTooltip =
                                Tooltip.Builder(v)
                                    .setDismissOnClick(true)
                                    .setGravity(Gravity.TOP)
                                    .setPadding(14f)
                                    .setText(Html.fromHtml(sb.toString()))
                                    .setCornerRadius(10f)
                                    .setTextColor(v.getContext().getResources().getColor(R.color.appWhite))
                                    .setBackgroundColor(v.getContext().getResources().getColor(R.color.semiTransparent))
                                    .setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                                    .setTextSize(R.dimen.text_size_12)
                                    .setCancelable(true)
                                    .show()
                        }
                    }

                    errorCL.addView(errorTV, rlp1)
                    errorCL.addView(moreInfoIV, rlp2)
                    holder.cancelLayout.addView(errorCL, llp)
                }
            }
        } else if (viewHolder is SellerOrderComboItemViewHolder) {
            // Combo rows set the same text fields first, then may override the color text with the
            // size description below.
            val holder = viewHolder
            holder.varientColor.text = item?.variantColor
            holder.varientSetSize.text = item?.variantSetSize
            holder.skOrderValue.text = item?.skOrderValue

            val sizeInfo: SizeInfo? = item?.sizeInfo

            // Size list path: the size description replaces the color text, the separate set-size
            // label is hidden, and a nested SetSizeAdapter lists the sizes with a total units line
            // under it.
            if (sizeInfo != null && sizeInfo.hasSizeList()) {
                holder.varientColor.text = sizeInfo.description
                holder.varientSetSize.visibility = View.GONE

                // Set-size layout type chosen from the set configuration and combo flag
                var sspType: Int = 1

                // Worked mapping: setConfiguration 1 gives type 1, or 3 when combo;
                // setConfiguration 2 gives type 2, or 4 when combo; any other value keeps 1. Combo
                // holders are created only while isCombo is 1, so this branch normally yields 3 or
                // 4.
                if (setConfiguration == 1 && isCombo == 0) {
                    sspType = 1
                } else if (setConfiguration == 1 && isCombo == 1) {
                    sspType = 3
                } else if (setConfiguration == 2 && isCombo == 0) {
                    sspType = 2
                } else if (setConfiguration == 2 && isCombo == 1) {
                    sspType = 4
                }
                // A new nested adapter is created on each bind, so no state carries over from the
                // variant that last used this holder.
                val adapter: SetSizeAdapter =
                    SetSizeAdapter(mContext, false, false, sspType)
                adapter.setShowAll(true, false)
                adapter.addAll(sizeInfo.list, true, false)

                val colorInfo: ColorInfo? = item?.colorInfo
                // With a color list, the nested adapter gets a label such as "View 5 colors" for a
                // count of 5, plus the ColorInfo to hand back on tap. Otherwise both are cleared.
                if (colorInfo != null && colorInfo.hasColorList()) {
                    adapter.viewMoreText = "View " + colorInfo.getColorCount() + " colors"
                    adapter.colorInfo = colorInfo
                } else {
                    adapter.viewMoreText = null
                    adapter.colorInfo = null
                }

                // The nested adapter reports taps on its colors link to onViewMoreTap here, which
                // opens the color dialog.
                adapter.clvControlListener = this

                holder.setSizeRecyclerView.setAdapter(adapter)
                holder.setSizeRecyclerView.visibility = View.VISIBLE

                holder.totalUnitsTV.text = sizeInfo.subTitle
                holder.totalUnitsTV.visibility = View.VISIBLE
            } else {
                // Without a size list, the nested adapter is detached and hidden and the set-size
                // label is shown again, undoing an earlier binding of this recycled holder.
                holder.setSizeRecyclerView.setAdapter(null)
                holder.setSizeRecyclerView.visibility = View.GONE
                holder.totalUnitsTV.visibility = View.GONE
                holder.varientSetSize.visibility = View.VISIBLE
            }

            // Status, action tag, image and cancel rows follow the same rules as in the normal
            // row.
            if (item?.skOrderStatus == null) {
                holder.skOrderStatus.visibility = View.GONE
            } else {
                holder.skOrderStatus.text = item.skOrderStatus
                holder.skOrderStatus.visibility = View.VISIBLE

                try {
                    holder.skOrderStatus.setTextColor(
                        Color.parseColor(
                            item.skOrderStatusTextColor
                        )
                    )
                    holder.skOrderStatus.setBackgroundColor(
                        Color.parseColor(
                            item.skOrderStatusBgColor
                        )
                    )
                } catch (ignored: Exception) {
                }
            }

            holder.actionView.setOnClickListener(this)
            holder.actionView.tag = item

            Glide.with(mContext).load(item?.variantImage).apply(
                RequestOptions.placeholderOf(
                    R.drawable.bijnis_icon
                )
            )
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                .into(holder.imageIV)

            // Cleared before rebuilding for the same recycling reason as in the normal row.
            holder.cancelLayout.removeAllViews()
            if (cancelList != null) {
                for ((errorMsg, errorDtls) in cancelList) {
                    val sb: StringBuilder = StringBuilder()

                    val errorCL: RelativeLayout = RelativeLayout(mContext)
                    errorCL.setPadding(16, 10, 16, 10)
                    errorCL.background = Methods.shapeRoundedCornersDrawable(
                        8,
                        mContext.resources.getColor(R.color.appErrorBackgroundColor)
                    )
                    val llp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    llp.bottomMargin = 20
                    val rlp1: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val rlp2: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

                    val errorTV: TextView = TextView(mContext)
                    errorTV.setText(errorMsg)
                    errorTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    errorTV.setTextColor(mContext.resources.getColor(R.color.appErrorColor))
                    errorTV.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))

                    val moreInfoIV: ImageView = ImageView(mContext)
                    moreInfoIV.setImageResource(R.drawable.more_info_icon_red)
                    moreInfoIV.setPadding(16, 4, 4, 4)

                    if (errorDtls == null || errorDtls.isEmpty()) {
                        moreInfoIV.visibility = View.GONE
                    } else {
                        moreInfoIV.visibility = View.VISIBLE
                        for (i in errorDtls.indices) {
                            sb.append(errorDtls.get(i))
                            if (i != (errorDtls.size - 1)) {
                                sb.append("<br />")
                            }
                        }
                        moreInfoIV.setOnClickListener { v ->
                            if (mTooltip != null) {
                                if (mTooltip!!.isShowing()) {
                                    if (mTooltip != null) {
                                        mTooltip!!.dismiss()
                                    }
                                }
                                mTooltip = null
                            }
                            mTooltip =
                                Tooltip.Builder(v)
                                    .setDismissOnClick(true)
                                    .setGravity(Gravity.TOP)
                                    .setPadding(14f)
                                    .setText(Html.fromHtml(sb.toString()))
                                    .setCornerRadius(10f)
                                    .setTextColor(v.getContext().getResources().getColor(R.color.appWhite))
                                    .setBackgroundColor(v.getContext().getResources().getColor(R.color.semiTransparent))
                                    .setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                                    .setTextSize(R.dimen.text_size_12)
                                    .setCancelable(true)
                                    .show()
                        }
                    }

                    errorCL.addView(errorTV, rlp1)
                    errorCL.addView(moreInfoIV, rlp2)
                    holder.cancelLayout.addView(errorCL, llp)
                }
            }
        }
    }

    /**
     * Dispatches on both the tag type and the view id, so a tag of the right type on a different
     * view does nothing.
     */
    override fun onClick(v: View) {
        val obj: Any? = v.tag

        // Row tap: builds a BaseItem that targets product details with the order-details page
        // source and a JSON request holding the variant id, then posts it as a GenericEvent on the
        // shared bus for subscribers to handle.
        if (obj is ProductVariant && v.id == R.id.actionView) {
            try {
                // The first component of the ProductVariant is sent as variantId.
                val (varId) = obj

                val item: BaseItem = BaseItem()

                item.target = "product-details"
                item.appPageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.ORDER_DETAILS.toString()

                val request: JsonObject = JsonObject()
                request.addProperty("variantId", varId)

                item.tgtRequest = request
                // When ctrInfo is null, the item's own ctrInfo is left as constructed.
                if (ctrInfo != null) {
                    item.ctrInfo = ctrInfo
                }

                // If there is no bus instance, nothing is posted.
                val bus: Bus? = EventBus.getInstance()
                bus?.post(GenericEvent(item))
            } catch (e: java.lang.Exception) {
                Log.e(OrderDetailsVariantAdapter::class.java.getSimpleName(), e.toString(), e)
            }
        } else if (obj is ColorInfo && v.id == R.id.varientColor) {
            showColorListDialog("Colors", obj.colorDetails, moqUnits)
        }
    }

    /**
     * Each view type inflates its own layout without attaching it to the parent, since
     * RecyclerView attaches it. Only the combo holder takes the context, which it uses for its
     * nested list's layout manager.
     */
    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        if (viewType == ITEM_VIEW_TYPE_COMBO) {
            holder = SellerOrderComboItemViewHolder(
                mContext,
                LayoutInflater.from(paramViewGroup.context)
                    .inflate(R.layout.adapter_myorder_combo_item_varient, paramViewGroup, false)
            )
        } else {
            holder = SellerOrderItemViewHolder(
                LayoutInflater.from(
                    paramViewGroup.context
                ).inflate(R.layout.adapter_myorder_item_varient, paramViewGroup, false)
            )
        }
        return holder
    }

    /**
     * Looks up the normal row's views once at creation so binding needs no further lookups; cancel
     * reasons go into the skCancelLayout container.
     */
    inner class SellerOrderItemViewHolder(var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val imageIV: ImageView
        val varientColor: TextView
        val varientSetSize: TextView
        val skOrderValue: TextView
        val skOrderStatus: TextView
        val cancelLayout: LinearLayout
        val actionView: View

        init {
            imageIV = view.findViewById<ImageView>(R.id.imageIV)
            varientColor = view.findViewById<TextView>(R.id.varientColor)
            varientSetSize = view.findViewById<TextView>(R.id.varientSetSize)
            skOrderValue = view.findViewById<TextView>(R.id.skOrderValue)
            skOrderStatus = view.findViewById<TextView>(R.id.skOrderStatus)
            cancelLayout = view.findViewById<LinearLayout>(R.id.skCancelLayout)
            actionView = view.findViewById(R.id.actionView)
        }
    }

    /**
     * Looks up the combo row's views once and gives the nested set-size list a vertical
     * LinearLayoutManager, so each bind only swaps its adapter.
     */
    inner class SellerOrderComboItemViewHolder(context: Context?, var view: View) :
        RecyclerView.ViewHolder(view) {
        val imageIV: ImageView
        val varientColor: TextView
        val varientSetSize: TextView
        val skOrderValue: TextView
        val skOrderStatus: TextView
        val cancelLayout: LinearLayout
        private val breaklineView: View
        val actionView: View

        val setSizeRecyclerView: RecyclerView
        val totalUnitsTV: TextView

        init {
            imageIV = view.findViewById<ImageView>(R.id.imageIV)
            varientColor = view.findViewById<TextView>(R.id.varientColor)
            varientSetSize = view.findViewById<TextView>(R.id.varientSetSize)
            skOrderValue = view.findViewById<TextView>(R.id.skOrderValue)
            skOrderStatus = view.findViewById<TextView>(R.id.skOrderStatus)
            cancelLayout = view.findViewById<LinearLayout>(R.id.skCancelLayout)
            breaklineView = view.findViewById<View>(R.id.breakLineView)
            actionView = view.findViewById(R.id.actionView)

            setSizeRecyclerView = view.findViewById<RecyclerView>(R.id.setSizeRecyclerView)
            setSizeRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            )

            totalUnitsTV = view.findViewById<TextView>(R.id.totalUnitsTV)
        }
    }

    /**
     * Called by the nested SetSizeAdapter; returns without effect when either the ColorInfo or the
     * title is null, and otherwise opens the color dialog with the given title.
     */
    override fun onViewMoreTap(title: String?, colorInfo: ColorInfo?) {
        if (colorInfo == null) {
            return
        }

        if (title != null) {
            showColorListDialog(title, colorInfo.colorDetails, moqUnits)
        }
    }

    override fun onViewMoreTap(title: String?, colorInfo: ColorInfo?, moqUnit: String?) {
    }

    /**
     * Builds and shows a new dialog on each call; a null list returns without showing anything.
     * The moqUnits parameter shadows the field of the same name, and callers pass the field.
     */
    private fun showColorListDialog(title: String?, listItems: MutableList<ColorItem>?, moqUnits: String?) {
        if (listItems == null) {
            return
        }

        val dialog: Dialog = Dialog(mContext, R.style.DialogThemeWidth90)
        // The title feature has to be requested before setContentView, as Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.color_list_recycler_view_dialog_white_layout)
        val window: Window? = dialog.getWindow()
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses, taps outside the dialog and the close button all dismiss it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val rv: RecyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        rv.setLayoutManager(layoutManager)
        val adapter: ColorListAdapter = ColorListAdapter(mContext, listItems as ArrayList<ColorItem>, moqUnits)
        rv.setAdapter(adapter)

        val heading: TextView = dialog.findViewById<TextView>(R.id.titleTV)
        heading.setText(title)

        val crossButton: View = dialog.findViewById(R.id.button1)
        crossButton.setOnClickListener(View.OnClickListener { dialog.dismiss() })

        dialog.show()
    }


    /**
     * The setters return this so configuration can be chained after construction. None of them
     * notifies the adapter, so values set after rows are bound apply only to rows bound later.
     */
    fun setCtrInfo(ctrInfo: CtrInfo?): OrderDetailsVariantAdapter {
        this.ctrInfo = ctrInfo
        return this
    }

    /**
     * Should be set before rows are created, because getItemViewType reads it to choose the layout
     * for every row.
     */
    fun setIsCombo(isCombo: Int): OrderDetailsVariantAdapter {
        this.isCombo = isCombo
        return this
    }

    fun isCombo(): Int {
        return this.isCombo
    }

    fun setSetConfiguration(setConfiguration: Int): OrderDetailsVariantAdapter {
        this.setConfiguration = setConfiguration
        return this
    }

    fun getSetConfiguration(): Int {
        return setConfiguration
    }

    fun setMoqUnits(moqUnits: String?): OrderDetailsVariantAdapter {
        this.moqUnits = moqUnits
        return this
    }

    /**
     * View type ids: combo is used only while isCombo is 1, and normal is used otherwise.
     */
    companion object {
        private const val ITEM_VIEW_TYPE_NORMAL = 0
        private const val ITEM_VIEW_TYPE_COMBO = 1
    }
}
