/*
 * Renders a bill breakdown as a RecyclerView list of BillItem rows. getItemViewType picks a row
 * kind from each item's flags, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Group and collapsible rows host a fresh instance of this same adapter
 * over the item's detail items, so a breakdown can nest to any depth. The adapter is also the
 * click listener for info-icon key labels: a click reads the BillItem tagged on the view and then
 * toggles collapse state, hands external-data details to popupListener, or opens a dialog that
 * lists the details in yet another instance of this adapter.
 */
package com.britetro.bizcrum.adapters.generic;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.BillItem;
import com.britetro.bizcrum.models.BillItemDetails;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;
import java.util.List;

public class CheckoutBillDetailsAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Backing rows, filled only by addAll and emptied only by clear; neither redraws unless its
     * refresh flag is true.
     */
    private List<BillItem> list = new ArrayList<>();
    private Context context;
    /**
     * Handed unchanged to every child adapter built while binding group and collapsible rows, so
     * the whole nested tree shares one listener.
     */
    private BillItemActionListener listener;

    /**
     * Read only when binding a group row, whose child adapter gets the opposite value: top level
     * false gives children true and grandchildren false.
     */
    private boolean isNested;

    public CheckoutBillDetailsAdapterV2(Context context) {
        this.context = context;
    }

    public void setListener(BillItemActionListener listener) {
        this.listener = listener;
    }

    public BillItemActionListener getListener() {
        return listener;
    }

    public boolean isNested() {
        return isNested;
    }

    public void setNested(boolean nested) {
        isNested = nested;
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct, and any unmatched value falls through to the plain item layout.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_EXPANDABLE = 2;
    private final static int TYPE_TOTAL = 5;
    private final static int TYPE_NET_PAYABLE = 4;
    private final static int TYPE_GROUP = 6;
    private final static int TYPE_DIVIDER = 7;
    private final static int TYPE_OFFER = 8;

    /**
     * Opens a cancelable, untitled dialog that lists the details' items through a new non-nested
     * instance of this adapter. It does nothing without a context and shows a toast when details
     * is null.
     */
    private void showPopup(BillItemDetails details) {

        if (context == null) {
            return;
        }
        if (details == null) {
            Toast.makeText(context, "No information available to show", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = new Dialog(context, R.style.AppDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.seller_discount_list_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView titleTV = dialog.findViewById(R.id.titleTV);
        TextView subTitleTV = dialog.findViewById(R.id.subTitleTV);
        titleTV.setText(details.getTitle());
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);

        // The popup adapter gets no action or popup listener, so its rows hold no reference back
        // to this adapter's listeners.
        CheckoutBillDetailsAdapterV2 adapter = new CheckoutBillDetailsAdapterV2(context);
        Methods.validateAndSetText(subTitleTV, details.getSubTitle(), true);

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // A title containing "discount" in any case gets narrow side margins (dimen_2) and a
        // dimen_8 top; any other title gets dimen_8 sides and a dimen_4 top, and both keep a
        // dimen_16 bottom. Margins apply only when the params support them.
        if (details.getTitle() != null && details.getTitle().toLowerCase().contains("discount")) {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params)
                        .setMargins(context.getResources().getDimensionPixelSize(R.dimen.dimen_2),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_8),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_2),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_16));
            }

        } else {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params)
                        .setMargins(context.getResources().getDimensionPixelSize(R.dimen.dimen_8),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_4),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_8),
                                context.getResources().getDimensionPixelSize(R.dimen.dimen_16));
            }
        }

        adapter.setNested(false);
        // Appends without a redraw, because the adapter is attached and drawn for the first time
        // on the following lines.
        adapter.addAll(details.getItems(), false, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        ((ImageView) dialog.findViewById(R.id.closeIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dialog.show();
    }

    /**
     * A null list leaves the rows untouched. With clear set, the old rows are dropped without a
     * redraw, so a call such as addAll(items, true, false, true) notifies only once, after the new
     * rows are appended.
     */
    public void addAll(List<BillItem> list, boolean clear, boolean isRefresh, boolean refreshList) {
        if (list == null)
            return;
        if (clear)
            clear(false);
        this.list.addAll(list);
        if (refreshList)
            notifyDataSetChanged();
    }

    /**
     * Shorthand for the four-argument form with isRefresh false.
     */
    public void addAll(List<BillItem> list, boolean clear, boolean refreshList) {
        addAll(list, clear, false, refreshList);
    }

    public void clear(boolean refreshList) {
        if (!this.list.isEmpty())
            this.list.clear();

        if (refreshList)
            notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the lookup from indexing an empty list.
        if (this.list.isEmpty())
            return TYPE_ITEM;
        // Checks run in priority order: divider, collapsible, group, grand total or net payable,
        // total saving, total. For example, an item flagged isTotal whose details say showAsGroup
        // becomes TYPE_GROUP, and a grand total that is also a total becomes TYPE_FOOTER.
        BillItem item = this.list.get(position);
        if (item.isDivider()) {
            return TYPE_DIVIDER;
        } else if (item.getDetails() != null && item.getDetails().showAsCollapsible()) {
            return TYPE_EXPANDABLE;
        } else if (item.getDetails() != null && item.getDetails().showAsGroup()) {
            return TYPE_GROUP;
        } else if (item.isGrandTotal() || item.isNetPayable()) {
            return TYPE_FOOTER;
        } else if (item.isTotalSaving()) {
            return TYPE_OFFER;
        } else if (item.isTotal()) {
            return TYPE_TOTAL;
        }
        return TYPE_ITEM;
    }

    /**
     * The adapter's context, not the parent's, is given to the group and expandable holders so
     * they can build their vertical layout managers.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_bill_details_footer_item_v2, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_OFFER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_bill_details_footer_item_offer, parent, false);
            return new FooterOfferViewHolder(view);
        } else if (viewType == TYPE_EXPANDABLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_upside_expandable_bill_details_single_item_v2, parent, false);
            return new TopExpandableViewHolder(context, view);
        } else if (viewType == TYPE_GROUP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_group_bill_details_single_item_v2, parent, false);
            return new GroupViewHolder(context, view);
        } else if (viewType == TYPE_TOTAL) {
            // Totals and plain items share BaseItemViewHolder and are bound the same way; only the
            // inflated layout differs.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_bill_details_total_single_item_v2, parent, false);
            return new BaseItemViewHolder(view);
        } else if (viewType == TYPE_DIVIDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_bill_details_divider, parent, false);
            return new DividerViewHolder(view);
        } else {
            // Handles TYPE_ITEM and any view type not matched above.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_bill_details_single_item_v2, parent, false);
            return new BaseItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillItem item = this.list.get(position);

        // Each branch binds by the holder's class, so it must agree with the holder
        // onCreateViewHolder built for the item's type.
        if (holder instanceof FooterOfferViewHolder) {
            FooterOfferViewHolder offerViewHolder = (FooterOfferViewHolder) holder;
            // An offer row shows only the item's key; value and description are not bound.
            Methods.validateAndSetText(offerViewHolder.keyTV, offerViewHolder.mainView, item.getKey(), true, true);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            Methods.validateAndSetText(footerViewHolder.keyTV, footerViewHolder.keyTV, item.getKey(), true, true);
            footerViewHolder.valueTV.setText(item.getValue());
            Methods.validateAndSetText(footerViewHolder.subTitleTV, item.getDescription(), true);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // code is validated first.
            if (Methods.isValidColorCode(item.getDescriptionColor())) {
                footerViewHolder.subTitleTV.setTextColor(Color.parseColor(item.getDescriptionColor()));
            }

            // Net payable rows get a dimen_16 margin above and below, and grand total rows only
            // above. Both branches always set margins, so a recycled footer never keeps the
            // previous row's spacing.
            int defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.dimen_16);
            if (item.isNetPayable()) {
                Methods.setMargins(footerViewHolder.itemContainer, 0, defaultPadding, 0, defaultPadding);
            } else {
                Methods.setMargins(footerViewHolder.itemContainer, 0, defaultPadding, 0, 0);
            }

        } else if (holder instanceof TopExpandableViewHolder) {
            TopExpandableViewHolder expandableViewHolder = (TopExpandableViewHolder) holder;
            BillItemDetails details = item.getDetails();
            // A bordered row gets the group background and a fixed bottom padding of 30 px, while
            // its other paddings stay as they are.
            if (item.getShowBorder()) {
                expandableViewHolder.mainView.setBackground(ContextCompat.getDrawable(context, R.drawable.dark_store_bill_summary_group_background));
                expandableViewHolder.mainView.setPadding(expandableViewHolder.mainView.getPaddingLeft(),
                        expandableViewHolder.mainView.getPaddingTop(),
                        expandableViewHolder.mainView.getPaddingRight(),
                        30);
            }
            // Each bind builds a new child adapter over the detail items and shares this adapter's
            // action listener. Without items, the whole row is hidden and its old child adapter is
            // detached.
            if (details != null && item.getDetails() != null && item.getDetails().getItems() != null) {
                CheckoutBillDetailsAdapterV2 adapter = new CheckoutBillDetailsAdapterV2(context);
                adapter.setListener(listener);
                adapter.addAll(item.getDetails().getItems(), false, false);
                expandableViewHolder.recyclerView.setAdapter(adapter);
                expandableViewHolder.recyclerView.setVisibility(View.VISIBLE);
                expandableViewHolder.mainView.setVisibility(View.VISIBLE);
            } else {
                expandableViewHolder.recyclerView.setAdapter(null);
                expandableViewHolder.recyclerView.setVisibility(View.GONE);
                expandableViewHolder.mainView.setVisibility(View.GONE);
            }

        } else if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

            if (item.getShowBorder()) {
                groupViewHolder.mainView.setBackground(ContextCompat.getDrawable(context, R.drawable.dark_store_bill_summary_group_background));
                groupViewHolder.mainView.setPadding(groupViewHolder.mainView.getPaddingLeft(),
                        groupViewHolder.mainView.getPaddingTop(),
                        groupViewHolder.mainView.getPaddingRight(),
                        30);
            }
            // Text colors are applied only to values that pass the validity check, since
            // Color.parseColor throws on text it cannot parse.
            if (Methods.isValidColorCode(item.getTextColor())) {
                groupViewHolder.valueTV.setTextColor(Color.parseColor(item.getTextColor()));
            }
            Methods.validateAndSetText(groupViewHolder.keyTV, groupViewHolder.keyTV, item.getKey(), true, true);
            groupViewHolder.valueTV.setText(item.getValue());

            Methods.validateAndSetText(groupViewHolder.subTitleTV, item.getDescription(), true);
            if (Methods.isValidColorCode(item.getDescriptionColor()))
                groupViewHolder.subTitleTV.setTextColor(Color.parseColor(item.getDescriptionColor()));

            BillItemDetails details = item.getDetails();
            // Group rows with details show their children in a nested adapter whose isNested flag
            // is flipped from this one's, plus a divider line.
            if (details != null) {
                CheckoutBillDetailsAdapterV2 adapter = new CheckoutBillDetailsAdapterV2(context);
                adapter.setNested(!isNested);
                adapter.setListener(listener);
                adapter.addAll(item.getDetails().getItems(), false, false);
                groupViewHolder.recyclerView.setAdapter(adapter);
                groupViewHolder.recyclerView.setVisibility(View.VISIBLE);

                // The info icon and click routing are added only when the details carry external
                // data and a non-null external API. The item is stored as the view tag so onClick
                // can recover it.
                if (details.getExternalData() && details.getExternalApi() != null) {
                    groupViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.info_icon_blue_outlined, 0);
                    groupViewHolder.keyTV.setOnClickListener(this);
                    groupViewHolder.keyTV.setTag(item);
                } else {
                    groupViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    groupViewHolder.keyTV.setOnClickListener(null);
                    groupViewHolder.keyTV.setTag(null);
                }

                groupViewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.lineView.setVisibility(View.GONE);
                groupViewHolder.recyclerView.setAdapter(null);
                groupViewHolder.keyTV.setOnClickListener(null);
                groupViewHolder.keyTV.setTag(null);
                groupViewHolder.recyclerView.setVisibility(View.GONE);
                groupViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        } else if (holder instanceof BaseItemViewHolder) {
            BaseItemViewHolder baseItemViewHolder = (BaseItemViewHolder) holder;

            // Unlike group and expandable rows, the bordered base row also forces a top padding of
            // 20 px.
            if (item.getShowBorder()) {
                baseItemViewHolder.mainView.setBackground(ContextCompat.getDrawable(context, R.drawable.dark_store_bill_summary_group_background));
                baseItemViewHolder.mainView.setPadding(baseItemViewHolder.mainView.getPaddingLeft(),
                        20,
                        baseItemViewHolder.mainView.getPaddingRight(),
                        30);
            }

            if (Methods.isValidColorCode(item.getTextColor())) {
                baseItemViewHolder.valueTV.setTextColor(Color.parseColor(item.getTextColor()));
            }

            baseItemViewHolder.valueTV.setText(item.getValue());

            Methods.validateAndSetText(baseItemViewHolder.keyTV, baseItemViewHolder.keyTV, item.getKey(), true, true);

            Methods.validateAndSetText(baseItemViewHolder.subTitleTV, item.getDescription(), true);
            if (Methods.isValidColorCode(item.getDescriptionColor())) {
                baseItemViewHolder.subTitleTV.setTextColor(Color.parseColor(item.getDescriptionColor()));
            }

            BillItemDetails details = item.getDetails();
            // Only details marked showAsPopup make the key tappable; onClick then opens showPopup
            // for them.
            if (details != null && details.showAsPopup()) {
                baseItemViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.info_icon_blue_outlined, 0);
                baseItemViewHolder.keyTV.setTag(item);
                baseItemViewHolder.keyTV.setOnClickListener(this);
            } else {
                baseItemViewHolder.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                baseItemViewHolder.keyTV.setTag(null);
                baseItemViewHolder.keyTV.setOnClickListener(null);
            }

            // The value label copies the key label's typeface, so the key must be styled first. In
            // the normal branch, the key is rebuilt with Typeface.create so that a bold face left
            // by an earlier bind is actually removed.
            if (item.getShowBold()) {
                baseItemViewHolder.keyTV.setTypeface(baseItemViewHolder.keyTV.getTypeface(), Typeface.BOLD);
                baseItemViewHolder.valueTV.setTypeface(baseItemViewHolder.keyTV.getTypeface(), Typeface.BOLD);
            } else {
                baseItemViewHolder.keyTV.setTypeface(Typeface.create(baseItemViewHolder.keyTV.getTypeface(), Typeface.NORMAL));
                baseItemViewHolder.valueTV.setTypeface(baseItemViewHolder.keyTV.getTypeface(), Typeface.NORMAL);
            }

        }
    }

    /**
     * Consulted only by this instance's onClick; child adapters built while binding are not given
     * it.
     */
    public CheckoutBillDetailsPopupListener popupListener;

    public void setPopupListener(CheckoutBillDetailsPopupListener listener) {
        this.popupListener = listener;
    }

    /**
     * Click handler for key labels tagged with a BillItem; views without such a tag are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof BillItem) {
            BillItem item = (BillItem) v.getTag();

            if (item != null && item.getDetails() != null) {
                // Collapsible details flip their own default status and set it to false on every
                // other item with details in this adapter's list, then redraw everything. For
                // example, with A true and B false, a click on B leaves B true and A false.
                if (item.getDetails() != null && item.getDetails().showAsCollapsible()) {
                    // Toggle the clicked item and collapse every other item with details
                    BillItemDetails details = item.getDetails();
                    details.setDefaultStatus(!details.getDefaultStatus());

                    for (int index = 0; index < this.list.size(); index++) {
                        BillItem billItem = this.list.get(index);
                        if (item != billItem && billItem.hasDetails()) {
                            billItem.getDetails().setDefaultStatus(false);
                        }
                    }

                    notifyDataSetChanged();

                } else {

                    BillItemDetails details = item.getDetails();

                    // External-data details take priority over showAsPopup. When popupListener is
                    // null, such a click does nothing.
                    if (details.getExternalData() && details.getExternalApi() != null) {
                        if (this.popupListener != null) {
                            this.popupListener.onShowBijnisCashRefundPopup(details);
                        }
                    } else if (details.showAsPopup()) {
                        showPopup(details);
                    }
                }
            }
        }
    }

    /**
     * Divider rows only show their inflated layout; nothing is bound to them.
     */
    public static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the key, value, subtitle and container views of total and plain rows, looked up once
     * by id when the holder is created.
     */
    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV;
        private TextView valueTV;


        private TextView subTitleTV;
        private View mainView;

        public BaseItemViewHolder(View view) {
            super(view);
            this.mainView = view.findViewById(R.id.mainView);
            this.keyTV = view.findViewById(R.id.keyTV);
            this.valueTV = view.findViewById(R.id.valueTV);
            this.subTitleTV = view.findViewById(R.id.subTitleTV);
        }
    }

    /**
     * Holds the header views, divider line and child list of a group row. The layout manager is
     * set once here, so each bind only swaps the child adapter.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV;
        private View mainView;
        private TextView valueTV;
        private RecyclerView recyclerView;
        private TextView subTitleTV;
        private View lineView;

        public GroupViewHolder(Context context, View view) {
            super(view);
            this.mainView = view.findViewById(R.id.mainView);
            this.keyTV = view.findViewById(R.id.keyTV);
            this.valueTV = view.findViewById(R.id.valueTV);
            this.subTitleTV = view.findViewById(R.id.subTitleTV);
            this.recyclerView = view.findViewById(R.id.recyclerView);
            this.lineView = view.findViewById(R.id.line_view);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }

    /**
     * Holds the container and child list of a collapsible row; its layout manager is likewise set
     * once at creation.
     */
    public static final class TopExpandableViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private View mainView;


        public TopExpandableViewHolder(Context context, View view) {
            super(view);
            this.mainView = view.findViewById(R.id.mainView);
            this.recyclerView = view.findViewById(R.id.recyclerView);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }

    /**
     * Holds the grand total and net payable views; itemContainer is the view whose margins are set
     * per row in onBindViewHolder.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV;
        private TextView valueTV;

        private TextView subTitleTV;

        private RelativeLayout itemContainer;

        public FooterViewHolder(View view) {
            super(view);
            this.keyTV = view.findViewById(R.id.keyTV);
            this.subTitleTV = view.findViewById(R.id.subTitleTV);
            this.valueTV = view.findViewById(R.id.valueTV);
            this.itemContainer = view.findViewById(R.id.itemContainer);
        }
    }

    /**
     * Holds the total-saving row, which binds only its key text together with its container view.
     */
    public static final class FooterOfferViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV;
        private View mainView;

        public FooterOfferViewHolder(View view) {
            super(view);
            this.keyTV = view.findViewById(R.id.keyTV);
            this.mainView = view.findViewById(R.id.mainView);
        }
    }

    /**
     * The listener type passed down through nested adapters; none of its methods is called in this
     * class.
     */
    public interface BillItemActionListener {
        public void onHandleBillDetailsInfo(BillItem item);

        public void onSellerDiscountInfoClick();
    }

    /**
     * Receives details that carry external data when their key label is clicked.
     */
    public interface CheckoutBillDetailsPopupListener {
        public void onShowBijnisCashRefundPopup(BillItemDetails details);
    }
}
