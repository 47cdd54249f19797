/*
 * Renders a checkout bill breakdown as a RecyclerView list of BillItem rows, choosing a row layout
 * for each item from its flags and its BillItemDetails. getItemViewType classifies each row,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it,
 * building a fresh child adapter of this same class for rows whose details hold sub-items, so the
 * breakdown can nest level inside level. The adapter is itself the click listener of its rows:
 * collapsible rows flip their details' default status and rebind the whole list, while other rows
 * open a dialog, again backed by a child adapter, or pass the details to the popup listener. An
 * optional ColorConfiguration, set before binding, recolours rows and is handed on to the child
 * adapters of collapsible rows.
 */
package com.britetro.bizcrum.adapters.generic;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.BillItem;
import com.britetro.bizcrum.models.BillItemDetails;
import com.britetro.bizcrum.models.ColorConfiguration;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;
import java.util.List;

public class CheckoutBillDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; rows that
     * match no more specific code fall back to TYPE_ITEM and the plain single-item layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_UPSIDE_EXPANDABLE = 2;
    private static final int TYPE_DOWNSIDE_EXPANDABLE = 3;
    private static final int TYPE_NET_PAYABLE = 4;
    private static final int TYPE_TOTAL = 5;
    private static final int TYPE_GROUP = 6;
    private static final int TYPE_OFFER = 7;

    /**
     * Backing rows, owned by this adapter; addAll and clear mutate it in place and the caller
     * decides whether to notify, so row positions always index straight into this list.
     */
    private List<BillItem> list;
    /**
     * Used for colours, dimensions, nested adapters and the details dialog, not for inflation,
     * which takes the parent's context.
     */
    private Context context;
    /**
     * Not called in the code shown here; it is only stored and passed to the child adapters of
     * collapsible and group rows so that every nesting level shares it.
     */
    private BillItemActionListener listener;
    /**
     * Null until set; while null, every colour override in onBindViewHolder is skipped and rows
     * keep their layout colours.
     */
    private ColorConfiguration colorConfiguration;
    /**
     * Receives the details of rows that are flagged as external data and carry an external API;
     * onClick does nothing for such rows while this is null.
     */
    public CheckoutBillDetailsPopupListener popupListener;

    public interface BillItemActionListener {
        void onHandleBillDetailsInfo(BillItem billItem);

        void onSellerDiscountInfoClick();
    }

    public interface CheckoutBillDetailsPopupListener {
        void onShowBijnisCashRefundPopup(BillItemDetails details);
    }

    /**
     * Flipped at each nesting level, since every child adapter gets the opposite of its parent's
     * value; the dialog adapter is set to false.
     */
    private boolean isNested;

    /**
     * Starts with an empty list and no colour configuration or listeners; those are set through
     * the setters and addAll before the adapter is attached.
     */
    public CheckoutBillDetailsAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
    }


    /**
     * Opens a dialog listing the details' items through a new adapter of this class. A null
     * context quietly does nothing, while null details show a short toast instead of a dialog.
     */
    private void showPopup(BillItemDetails details) {
        if (context == null) {
            return;
        }
        if (details == null) {
            Toast.makeText(context, "No information available to show", Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.AppDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.seller_discount_list_dialog_layout);
        // Clears the window's default background, so only what the dialog layout draws itself
        // shows behind its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView titleTV = dialog.findViewById(R.id.titleTV);
        titleTV.setText(details.getTitle());

        TextView subTitleTV = dialog.findViewById(R.id.subTitleTV);
        Methods.validateAndSetText(subTitleTV, details.getSubTitle(), true);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        CheckoutBillDetailsAdapter adapter = new CheckoutBillDetailsAdapter(context);

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Title check is case-insensitive through toLowerCase; for example "Seller Discount" takes
        // this branch, while a null title or "Delivery Charges" takes the else branch.
        if (details.getTitle() != null && details.getTitle().toLowerCase().contains("discount")) {
            adapter.setColorConfiguration(new ColorConfiguration.Builder()
                    .recyclerViewBackgroundColor(ContextCompat.getColor(context, R.color.appWhite))
                    .expandableTitleColor(ContextCompat.getColor(context, R.color.appTextColor_op_100))
                    .expandActionColor(ContextCompat.getColor(context, R.color.colorAccent))
                    .totalColor(ContextCompat.getColor(context, R.color.colorAccent))
                    .titleColor(ContextCompat.getColor(context, R.color.appTextColor_op_100))
                    .build());
            // Margins apply only if the layout parameters support them; here the sides get dimen_2
            // and the top dimen_8, against dimen_8 sides and a dimen_4 top in the other branch,
            // with dimen_16 at the bottom in both.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams)
                        .setMargins(
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_2),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_8),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_2),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_16)
                        );
            }
        } else {
            adapter.setColorConfiguration(new ColorConfiguration.Builder()
                    .recyclerViewBackgroundColor(ContextCompat.getColor(context, R.color.primaryBoxBackgroundColor))
                    .expandableTitleColor(ContextCompat.getColor(context, R.color.appTextColor_op_100))
                    .expandActionColor(ContextCompat.getColor(context, R.color.colorAccent))
                    .totalColor(ContextCompat.getColor(context, R.color.colorAccent))
                    .titleColor(ContextCompat.getColor(context, R.color.appOrange))
                    .build());

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams)
                        .setMargins(
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_8),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_4),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_8),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_16)
                        );
            }
        }

        // The dialog list is a top-level list, so its nesting flag is reset instead of flipped.
        adapter.setNested(false);
        // Items are appended in their given order with no notify, since the adapter is only
        // attached to the RecyclerView below, which then reads the full list.
        adapter.addAll(details.getItems(), false, false, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        ImageView closeIV = dialog.findViewById(R.id.closeIV);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Nothing runs on dismiss; closing the dialog leaves this adapter's rows unchanged.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
    }

    public boolean isNested() {
        return isNested;
    }

    public void setNested(boolean nested) {
        isNested = nested;
    }

    public void setColorConfiguration(ColorConfiguration colorConfiguration) {
        this.colorConfiguration = colorConfiguration;
    }

    public ColorConfiguration getColorConfiguration() {
        return colorConfiguration;
    }

    public void setPopupListener(CheckoutBillDetailsPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        // Each branch inflates the layout for one view type; the two expandable holders and the
        // group holder also receive the adapter's context to build their nested list's layout
        // manager.
        if (itemType == TYPE_FOOTER) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.checkout_bill_details_footer_item, parent, false);
            return new FooterViewHolder(view);
        } else if (itemType == TYPE_OFFER) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.checkout_bill_details_footer_item_offer, parent, false);
            return new FooterOfferViewHolder(view);
        } else if (itemType == TYPE_UPSIDE_EXPANDABLE) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.checkout_upside_expandable_bill_details_single_item, parent, false);
            return new TopExpandableViewHolder(context, view);
        } else if (itemType == TYPE_DOWNSIDE_EXPANDABLE) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.checkout_expandable_bill_details_single_item, parent, false);
            return new ExpandableViewHolder(context, view);
        } else if (itemType == TYPE_GROUP) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.checkout_group_bill_details_single_item, parent, false);
            return new GroupViewHolder(context, view);
        } else if (itemType == TYPE_TOTAL) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.checkout_bill_details_total_single_item, parent, false);
            // Total rows reuse BaseItemViewHolder with their own layout, so onBindViewHolder binds
            // them in the BaseItemViewHolder branch and tells them apart through isTotal.
            return new BaseItemViewHolder(view);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.checkout_bill_details_single_item, parent, false);
            return new BaseItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class, so the order of these instanceof checks must
        // match the holders built for each view type.
        BillItem element = list.get(position);

        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.keyTV.setText(element.getKey());
            footerViewHolder.valueTV.setText(element.getValue());
            // Empty or null colour strings leave the card colour as it was; any non-empty string
            // goes through Color.parseColor, which throws on text it cannot parse.
            if (element.getBgColor() != null && !element.getBgColor().isEmpty()) {
                int bgColor = Color.parseColor(element.getBgColor());
                footerViewHolder.itemContainer.setCardBackgroundColor(bgColor);
            }

            int topBottomDimen = context.getResources().getDimensionPixelSize(R.dimen.dimen_16);
            // Net payable rows get dimen_16 above and below, and grand total rows only above,
            // since both share this footer layout.
            if (element.isNetPayable()) {
                Methods.setMargins(footerViewHolder.itemContainer, 0, topBottomDimen, 0, topBottomDimen);
            } else {
                Methods.setMargins(footerViewHolder.itemContainer, 0, topBottomDimen, 0, 0);
            }
        } else if (holder instanceof FooterOfferViewHolder) {
            FooterOfferViewHolder footerOfferViewHolder = (FooterOfferViewHolder) holder;
            // Passes both the key text view and its container to Methods.validateAndSetText, so
            // how an empty key is handled is decided there.
            Methods.validateAndSetText(footerOfferViewHolder.keyTV, footerOfferViewHolder.mainView, element.getKey(), true, true);
        } else if (holder instanceof TopExpandableViewHolder) {
            TopExpandableViewHolder topExpandableViewHolder = (TopExpandableViewHolder) holder;
            topExpandableViewHolder.keyTV.setText(element.getKey());
            topExpandableViewHolder.valueTV.setText(element.getValue());

            Methods.validateAndSetText(topExpandableViewHolder.subTitleTV, element.getDescription(), true);

            BillItemDetails details = element.getDetails();

            if (details != null) {
                // The "view more / view less" label is the click target, and the row's BillItem is
                // its tag so onClick can find the details to toggle.
                topExpandableViewHolder.expandActionTV.setOnClickListener(this);
                topExpandableViewHolder.expandActionTV.setTag(element);

                // Default status is the expanded flag: onClick toggles it and calls
                // notifyDataSetChanged, so each bind rebuilds the nested adapter from the current
                // state.
                if (details.getDefaultStatus()) {
                    CheckoutBillDetailsAdapter adapter = new CheckoutBillDetailsAdapter(context);
                    // The child shares the colour configuration and listener, and gets the
                    // details' items in reverse order when they expand upward. Because this
                    // holder's layout manager lays out in reverse, [A, B, C] is stored as [C, B,
                    // A] and then drawn top to bottom as A, B, C.
                    adapter.setNested(!isNested);
                    adapter.setColorConfiguration(colorConfiguration);
                    adapter.setListener(listener);
                    adapter.addAll(element.getDetails().getItems(), false, details.expandInUpDirection(), false);

                    topExpandableViewHolder.recyclerView.setAdapter(adapter);

                    topExpandableViewHolder.recyclerView.setVisibility(View.VISIBLE);
                    topExpandableViewHolder.expandActionTV.setVisibility(View.VISIBLE);
                    // The label is wrapped in an HTML underline tag and rendered through
                    // Html.fromHtml, so it shows underlined.
                    topExpandableViewHolder.expandActionTV.setText(Html.fromHtml("<u>" + context.getText(R.string.view_less_ps) + "</u>"));
                } else {
                    topExpandableViewHolder.recyclerView.setVisibility(View.GONE);
                    topExpandableViewHolder.expandActionTV.setVisibility(View.VISIBLE);
                    topExpandableViewHolder.expandActionTV.setText(Html.fromHtml("<u>" + context.getText(R.string.view_more_ps) + "</u>"));
                }
            } else {
                // Rows without details clear the adapter, click listener and tag, because a
                // recycled holder may still carry those from an earlier expandable row.
                topExpandableViewHolder.recyclerView.setAdapter(null);

                topExpandableViewHolder.expandActionTV.setOnClickListener(null);
                topExpandableViewHolder.expandActionTV.setTag(null);

                topExpandableViewHolder.recyclerView.setVisibility(View.GONE);
                topExpandableViewHolder.expandActionTV.setVisibility(View.GONE);
            }

            // A colour value of 0 counts as unset and is skipped, so a colour that packs to int 0
            // cannot be applied through the configuration.
            if (colorConfiguration != null) {
                if (colorConfiguration.getRecyclerViewBackgroundColor() != 0) {
                    topExpandableViewHolder.mainView.setBackgroundColor(colorConfiguration.getRecyclerViewBackgroundColor());
                    topExpandableViewHolder.recyclerView.setBackgroundColor(colorConfiguration.getRecyclerViewBackgroundColor());
                }

                if (colorConfiguration.getExpandableTitleColor() != 0) {
                    topExpandableViewHolder.keyTV.setTextColor(colorConfiguration.getExpandableTitleColor());
                    topExpandableViewHolder.valueTV.setTextColor(colorConfiguration.getExpandableTitleColor());

                    // Expand-action and subtitle colours apply only when a title colour is also
                    // set, because they are nested inside that check.
                    if (colorConfiguration.getExpandActionColor() != 0) {
                        topExpandableViewHolder.expandActionTV.setTextColor(colorConfiguration.getExpandActionColor());
                    }
                    if (colorConfiguration.getExpandableSubtitleColor() != 0) {
                        topExpandableViewHolder.subTitleTV.setTextColor(colorConfiguration.getExpandableSubtitleColor());
                    }
                }
            }
        } else if (holder instanceof ExpandableViewHolder) {
            ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) holder;
            expandableViewHolder.keyTV.setText(element.getKey());
            expandableViewHolder.valueTV.setText(element.getValue());

            Methods.validateAndSetText(expandableViewHolder.subTitleTV, element.getDescription(), true);

            // This layout shows the expand state as a plus or minus icon to the left of the key,
            // so the action label is always hidden and the key text is the click target.
            expandableViewHolder.expandActionTV.setVisibility(View.GONE);

            BillItemDetails details = element.getDetails();

            if (details != null) {
                expandableViewHolder.keyTV.setOnClickListener(this);
                expandableViewHolder.keyTV.setTag(element);

                if (details.getDefaultStatus()) {
                    CheckoutBillDetailsAdapter adapter = new CheckoutBillDetailsAdapter(context);
                    // The items are passed reversed only when the details expand upward, but this
                    // type is chosen only when they do not, so they stay in order. With this
                    // holder's reversed layout, [A, B, C] is drawn top to bottom as C, B, A.
                    adapter.setNested(!isNested);
                    adapter.setColorConfiguration(colorConfiguration);
                    adapter.setListener(listener);
                    adapter.addAll(element.getDetails().getItems(), false, details.expandInUpDirection(), false);
                    expandableViewHolder.recyclerView.setAdapter(adapter);
                    expandableViewHolder.recyclerView.setVisibility(View.VISIBLE);
                    expandableViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collapsible_minus, 0, 0, 0);
                } else {
                    expandableViewHolder.recyclerView.setVisibility(View.GONE);
                    expandableViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.expandable_plus, 0, 0, 0);
                }
            } else {
                expandableViewHolder.recyclerView.setAdapter(null);

                expandableViewHolder.keyTV.setOnClickListener(null);
                expandableViewHolder.keyTV.setTag(null);

                expandableViewHolder.recyclerView.setVisibility(View.GONE);
                expandableViewHolder.expandActionTV.setVisibility(View.GONE);

                // Clears any plus or minus icon a recycled holder may still show.
                expandableViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (colorConfiguration != null) {
                if (colorConfiguration.getRecyclerViewBackgroundColor() != 0) {
                    expandableViewHolder.mainView.setBackgroundColor(colorConfiguration.getRecyclerViewBackgroundColor());
                    expandableViewHolder.recyclerView.setBackgroundColor(colorConfiguration.getRecyclerViewBackgroundColor());
                }

                if (colorConfiguration.getExpandableTitleColor() != 0) {
                    expandableViewHolder.keyTV.setTextColor(colorConfiguration.getExpandableTitleColor());
                    expandableViewHolder.valueTV.setTextColor(colorConfiguration.getExpandableTitleColor());

                    // Subtitle colour is applied only when a title colour is also set.
                    if (colorConfiguration.getExpandableSubtitleColor() != 0) {
                        expandableViewHolder.subTitleTV.setTextColor(colorConfiguration.getExpandableSubtitleColor());
                    }
                }
            }
        } else if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

            // Element colour strings are applied first; the colour configuration below can
            // override the text colour, but only when the element's background string is null.
            if (element.getTextColor() != null && !element.getTextColor().isEmpty()) {
                int textColor = Color.parseColor(element.getTextColor());
                groupViewHolder.keyTV.setTextColor(textColor);
            }

            if (element.getBgColor() != null && !element.getBgColor().isEmpty()) {
                int bgColor = Color.parseColor(element.getBgColor());
                groupViewHolder.groupCard.setCardBackgroundColor(bgColor);
            }


            groupViewHolder.keyTV.setText(element.getKey());
            groupViewHolder.valueTV.setText(element.getValue());

            Methods.validateAndSetText(groupViewHolder.subTitleTV, element.getDescription(), true);

            BillItemDetails details = element.getDetails();

            if (details != null) {
                // Group children always show, with no collapse state, and get the listener but not
                // the colour configuration, so they keep their layout colours.
                CheckoutBillDetailsAdapter adapter = new CheckoutBillDetailsAdapter(context);
                adapter.setNested(!isNested);
                adapter.setListener(listener);
                adapter.addAll(element.getDetails().getItems(), false, false, false);

                groupViewHolder.recyclerView.setAdapter(adapter);
                groupViewHolder.recyclerView.setVisibility(View.VISIBLE);

                // Only groups marked as external data that also carry an external API get the info
                // icon and a click target, which onClick routes to the popup listener.
                if ((details.getExternalData()) && (details.getExternalApi() != null)) {
                    groupViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_info_icon_yellow, 0);
                    groupViewHolder.keyTV.setOnClickListener(this);
                    groupViewHolder.keyTV.setTag(element);
                }else{
                    groupViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    groupViewHolder.keyTV.setOnClickListener(null);
                    groupViewHolder.keyTV.setTag(null);
                }
                // The divider line is shown only when the group has child rows beneath it.
                groupViewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.lineView.setVisibility(View.GONE);

                groupViewHolder.recyclerView.setAdapter(null);

                groupViewHolder.keyTV.setOnClickListener(null);
                groupViewHolder.keyTV.setTag(null);

                groupViewHolder.recyclerView.setVisibility(View.GONE);

                groupViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // An empty background string still counts as a value here, so configuration colours
            // apply only when the string is null. For example, bgColor "" with a non-zero
            // configured title colour leaves the layout's text colour untouched.
            if (colorConfiguration != null && element.getBgColor() == null) {
                if (colorConfiguration.getRecyclerViewBackgroundColor() != 0) {
                    groupViewHolder.mainView.setBackgroundColor(colorConfiguration.getRecyclerViewBackgroundColor());
                    groupViewHolder.recyclerView.setBackgroundColor(colorConfiguration.getRecyclerViewBackgroundColor());
                }

                if (colorConfiguration.getExpandableTitleColor() != 0) {
                    groupViewHolder.keyTV.setTextColor(colorConfiguration.getExpandableTitleColor());
                    groupViewHolder.valueTV.setTextColor(colorConfiguration.getExpandableTitleColor());

                    if (colorConfiguration.getExpandableSubtitleColor() != 0) {
                        groupViewHolder.subTitleTV.setTextColor(colorConfiguration.getExpandableSubtitleColor());
                    }
                }
            }
        } else if (holder instanceof BaseItemViewHolder) {
            // Serves both TYPE_ITEM and TYPE_TOTAL rows, so the colour rules below branch on
            // isTotal.
            BaseItemViewHolder baseItemViewHolder = (BaseItemViewHolder) holder;
            baseItemViewHolder.valueTV.setText(element.getValue());
            baseItemViewHolder.keyTV.setText(element.getKey());

            // Total rows use only the configured total colour and ignore the element's own text
            // colour. Other rows prefer the element's colour string and fall back to the
            // configured title colour.
            if (element.isTotal()) {
                if (colorConfiguration != null && colorConfiguration.getTotalColor() != 0) {
                    baseItemViewHolder.keyTV.setTextColor(colorConfiguration.getTotalColor());
                    baseItemViewHolder.valueTV.setTextColor(colorConfiguration.getTotalColor());
                }
            } else {
                // Blank colour strings are skipped; non-blank ones must parse.
                if (element.getTextColor() != null && !element.getTextColor().isEmpty()) {
                    baseItemViewHolder.keyTV.setTextColor(Color.parseColor(element.getTextColor()));
                    baseItemViewHolder.valueTV.setTextColor(Color.parseColor(element.getTextColor()));
                } else if (colorConfiguration != null && colorConfiguration.getTitleColor() != 0) {
                    baseItemViewHolder.keyTV.setTextColor(colorConfiguration.getTitleColor());
                    baseItemViewHolder.valueTV.setTextColor(colorConfiguration.getTitleColor());
                }
            }

            Methods.validateAndSetText(baseItemViewHolder.subTitleTV, element.getDescription(), true);

            BillItemDetails details = element.getDetails();

            // Only details flagged for popup display get the info icon and a click target;
            // clearing the tag and listener otherwise keeps a recycled holder from opening another
            // row's details.
            if (details != null && details.showAsPopup()) {
                baseItemViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_info_icon_yellow, 0);
                baseItemViewHolder.keyTV.setTag(element);
                baseItemViewHolder.keyTV.setOnClickListener(this);
            } else {
                baseItemViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                baseItemViewHolder.keyTV.setTag(null);
                baseItemViewHolder.keyTV.setOnClickListener(null);
            }
            // Both branches set the style explicitly, so a recycled holder does not keep the
            // previous row's weight; the value view takes the key view's current typeface as its
            // base.
            if (element.getShowBold()){
                baseItemViewHolder.keyTV.setTypeface(baseItemViewHolder.keyTV.getTypeface(), Typeface.BOLD);
                baseItemViewHolder.valueTV.setTypeface(baseItemViewHolder.keyTV.getTypeface(), Typeface.BOLD);
            }else{
                baseItemViewHolder.keyTV.setTypeface(Typeface.create(baseItemViewHolder.keyTV.getTypeface(), Typeface.NORMAL));
                baseItemViewHolder.valueTV.setTypeface(Typeface.create(baseItemViewHolder.keyTV.getTypeface(), Typeface.NORMAL));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only top-level rows; nested rows are counted by their own child adapters.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the plain item type for an empty list instead of indexing into it.
        if (list.isEmpty()) {
            return TYPE_ITEM;
        }
        BillItem element = list.get(position);

        // The checks are ordered, and the first match wins. Details shown as collapsible decide
        // the type before any total flags; for example, a grand total row whose details expand
        // upward becomes TYPE_UPSIDE_EXPANDABLE, not TYPE_FOOTER. Group details come next, then
        // grand total or net payable, then total saving, then total.
        if (element.getDetails() != null && element.getDetails().showAsCollapsible()) {
            if (element.getDetails().expandInUpDirection()) {
                return TYPE_UPSIDE_EXPANDABLE;
            } else {
                return TYPE_DOWNSIDE_EXPANDABLE;
            }
        } else if (element.getDetails() != null && element.getDetails().showAsGroup()) {
            return TYPE_GROUP;
        } else if (element.isGrandTotal() || element.isNetPayable()) {
            return TYPE_FOOTER;
        }else if (element.isTotalSaving()) {
            return TYPE_OFFER;
        }else if (element.isTotal()) {
            return TYPE_TOTAL;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a BillItem in onBindViewHolder react; views whose tag was cleared
        // to null are ignored.
        if (v.getTag() instanceof BillItem) {
            BillItem element = (BillItem) v.getTag();

            if (element.getDetails() != null && element.getDetails().showAsCollapsible()) {
                BillItemDetails details = element.getDetails();
                // Flips this row's expanded state, then collapses every other row that has
                // details, and notifyDataSetChanged rebinds every row from the new flags. For
                // example, with X expanded, tapping Y expands Y and collapses X; tapping X again
                // leaves every row collapsed.
                details.setDefaultStatus(!details.getDefaultStatus());

                // Only one collapsible item stays expanded at a time
                for (int i = 0; i < list.size(); i++) {
                    BillItem checkElement = list.get(i);
                    if (element != checkElement && checkElement.hasDetails()) {
                        BillItemDetails checkDetails = checkElement.getDetails();
                        checkDetails.setDefaultStatus(false);
                    }
                }
                // A full rebind is needed because the child adapters are built from the default
                // status during binding.
                notifyDataSetChanged();
            } else {

                if (element.getDetails() == null) {
                    return;
                }

                BillItemDetails details = element.getDetails();

                // External data with an API takes priority over popup display, so a row with both
                // flags goes to the popup listener and does not open the dialog.
                if(details.getExternalData() && details.getExternalApi() != null){
                    if(popupListener != null){
                        popupListener.onShowBijnisCashRefundPopup(details);
                    }
                }else if(details.showAsPopup()) {
                    showPopup(details);
                }
            }
        }
    }

    /**
     * Holds the card, key and value views of the grand total and net payable layout; the card
     * allows the background colour and margins set in onBindViewHolder.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private CardView itemContainer;
        private TextView keyTV;
        private TextView valueTV;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
        }
    }

    /**
     * Holds the key text and its container for total-saving rows.
     */
    public static final class FooterOfferViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV;
        private View mainView;

        public FooterOfferViewHolder(@NonNull View itemView) {
            super(itemView);
            keyTV = itemView.findViewById(R.id.keyTV);
            mainView = itemView.findViewById(R.id.mainView);
        }
    }

    /**
     * Holds the views of a collapsible row whose details expand upward, including the label that
     * toggles it and the nested list of child rows.
     */
    public static final class TopExpandableViewHolder extends RecyclerView.ViewHolder {

        private TextView keyTV;
        private TextView valueTV;
        private TextView subTitleTV;
        private TextView expandActionTV;
        private RecyclerView recyclerView;
        private View mainView;

        public TopExpandableViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
            subTitleTV = itemView.findViewById(R.id.subTitleTV);
            expandActionTV = itemView.findViewById(R.id.expandActionTV);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // The third argument turns on reverse layout, so position 0 is drawn at the bottom of
            // the nested list; upward rows store their children reversed to cancel this out.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Holds the views of a collapsible row whose details expand downward; the key text toggles it
     * and the action label stays hidden.
     */
    public static final class ExpandableViewHolder extends RecyclerView.ViewHolder {

        private TextView keyTV;
        private TextView valueTV;
        private TextView subTitleTV;
        private TextView expandActionTV;
        private RecyclerView recyclerView;
        private View mainView;

        public ExpandableViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
            subTitleTV = itemView.findViewById(R.id.subTitleTV);
            expandActionTV = itemView.findViewById(R.id.expandActionTV);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Also lays out in reverse, and downward children are stored in order, so they appear
            // bottom to top.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }


    /**
     * Holds the views of an always-open group row, including its card, divider line and nested
     * list of child rows.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView keyTV, valueTV, subTitleTV;
        private RecyclerView recyclerView;
        private CardView groupCard;
        private View lineView, mainView;

        public GroupViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
            subTitleTV = itemView.findViewById(R.id.subTitleTV);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            groupCard = itemView.findViewById(R.id.group_card);
            lineView = itemView.findViewById(R.id.line_view);
            // Unlike the expandable holders, group children are laid out in normal top-to-bottom
            // order.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Holds the key, value and subtitle views shared by plain and total rows.
     */
    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {

        private TextView keyTV;
        private TextView valueTV;
        private TextView subTitleTV;
        private View mainView;

        public BaseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
            subTitleTV = itemView.findViewById(R.id.subTitleTV);
        }
    }

    /**
     * Returns the adapter's own backing list, so changes made through it show up at the next bind
     * without any notify call.
     */
    public List<BillItem> getList() {
        return list;
    }

    /**
     * Convenience overload that always appends in the given order.
     */
    public void addAll(List<BillItem> list, boolean isPrepend, boolean notify) {
        addAll(list, isPrepend, false, notify);
    }

    /**
     * A null list is ignored. When isPrepend is true the current rows are cleared first, so the
     * new items replace them. With reverseTraverse the items are appended last to first; for
     * example, adding [A, B, C] to [X] gives [X, C, B, A]. Pass notify as false only when the
     * adapter is attached afterwards or the caller notifies itself.
     */
    public void addAll(List<BillItem> list, boolean isPrepend, boolean reverseTraverse, boolean notify) {
        if (list == null) {
            return;
        }
        if (isPrepend) {
            clear(false);
        }
        if (reverseTraverse) {
            for (int i = list.size() - 1; i >= 0; i--) {
                this.list.add(list.get(i));
            }
        } else {
            this.list.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }


    /**
     * Empties the rows, and calls notifyDataSetChanged when notify is true even if the list was
     * already empty.
     */
    public void clear(boolean notify) {
        if (!list.isEmpty()) {
            list.clear();
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Set this before binding, because child adapters copy the listener when they are created and
     * do not see later changes.
     */
    public void setListener(BillItemActionListener listener) {
        this.listener = listener;
    }

    public BillItemActionListener getListener() {
        return listener;
    }
}
