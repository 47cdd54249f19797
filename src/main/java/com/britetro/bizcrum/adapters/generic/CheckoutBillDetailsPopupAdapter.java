/*
 * Renders bill lines in a RecyclerView as plain rows, a grand-total footer, or collapsible rows
 * that open upward or downward. A collapsible row holds a nested RecyclerView driven by a new
 * instance of this same adapter, filled with the row's detail items and given the same listener,
 * so details can nest further. The adapter is its own click listener: the clicked view's tag
 * carries the BillItem, and a click either flips the open state stored on the item's details and
 * rebinds the list, or hands the item to the listener.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.BillItem;
import com.britetro.bizcrum.models.BillItemDetails;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;
import java.util.List;

public class CheckoutBillDetailsPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private BillItemActionListener listener;

    private List<BillItem> list = new ArrayList<>();

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_UPSIDE_EXPANDABLE = 2;
    private static final int TYPE_DOWNSIDE_EXPANDABLE = 3;

    public CheckoutBillDetailsPopupAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<BillItem> list, boolean isClearfirst, boolean notifyChange) {
        addAll(list, isClearfirst, false, notifyChange);
    }

    /**
     * A null list returns before any clearing, so existing rows stay. With needToReverse the items
     * are appended last to first: [a, b, c] arrives as c, b, a after any rows already held.
     */
    public void addAll(List<BillItem> list, boolean isClearfirst, boolean needToReverse, boolean notifyChanges) {
        if (list == null)
            return;
        if (isClearfirst)
            clear(false);

        if (needToReverse && list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                this.list.add(list.get(i));
            }
        } else
            this.list.addAll(list);

        if (notifyChanges)
            notifyDataSetChanged();
    }

    public void clear(boolean notifyChanges) {
        if (!list.isEmpty())
            list.clear();

        if (notifyChanges)
            notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Guards list.get when no rows are held.
        if (list.isEmpty()) return TYPE_ITEM;
        final BillItem item = list.get(position);
        // The collapsible check comes first, so an item that is both collapsible and the grand
        // total gets an expandable row, not the footer.
        if(item.getDetails() != null && item.getDetails().showAsCollapsible())
            return item.getDetails().expandInUpDirection() ? TYPE_UPSIDE_EXPANDABLE : TYPE_DOWNSIDE_EXPANDABLE;

        return item.isGrandTotal() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Returns the backing list itself; changes made through it need a notify call from the caller.
     */
    public List<BillItem> getList() {
        return list;
    }

    public BillItemActionListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BillItem item = list.get(position);

        // The holder's class, chosen in onCreateViewHolder from the view type, picks the binding
        // branch.
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder holder1 = (FooterViewHolder) holder;
            holder1.keyTV.setText(item.getKey());
            holder1.valueTV.setText(item.getValue());
        } else if(holder instanceof ExpandableViewHolder) {
            final ExpandableViewHolder holder1 = (ExpandableViewHolder) holder;

            holder1.keyTV.setText(item.getKey());
            holder1.valueTV.setText(item.getValue());
            Methods.validateAndSetText(holder1.subTitleTV, item.getDescription(), true);

            final BillItemDetails details = item.getDetails();
            // Holders are recycled, so each branch sets every listener, tag and visibility it
            // uses, leaving nothing over from an earlier item.
            if(details != null) {
                holder1.expandActionTV.setOnClickListener(this);
                holder1.expandActionTV.setTag(item);

                // The default status is the open state: when true, a new nested adapter is built
                // on every bind from the detail items, reversed when opening upward, and the
                // listener is passed on so taps inside nested rows reach the same handler.
                if(details.getDefaultStatus()) {
                    final CheckoutBillDetailsPopupAdapter adapter = new CheckoutBillDetailsPopupAdapter(context);
                    adapter.setListener(listener);
                    adapter.addAll(item.getDetails().getItems(), false, details.expandInUpDirection(), false);
                    holder1.recyclerView.setAdapter(adapter);

                    holder1.recyclerView.setVisibility(View.VISIBLE);
                    holder1.expandActionTV.setVisibility(View.VISIBLE);
                    holder1.expandActionTV.setText(Html.fromHtml(context.getResources().getString(R.string.view_less)));
                } else {
                    holder1.recyclerView.setVisibility(View.GONE);
                    holder1.expandActionTV.setVisibility(View.VISIBLE);
                    holder1.expandActionTV.setText(Html.fromHtml(context.getResources().getString(R.string.view_more)));
                }

            } else {
                // Without details the row cannot open, so the nested adapter, click handler and
                // tag are dropped and both the nested list and its toggle are hidden.
                holder1.recyclerView.setAdapter(null);
                holder1.expandActionTV.setOnClickListener(null);
                holder1.expandActionTV.setTag(null);

                holder1.recyclerView.setVisibility(View.GONE);
                holder1.expandActionTV.setVisibility(View.GONE);
            }
        } else if (holder instanceof BaseItemViewHolder) {
            final BaseItemViewHolder holder1 = (BaseItemViewHolder) holder;

            holder1.keyTV.setText(item.getKey());
            holder1.valueTV.setText(item.getValue());
            Methods.validateAndSetText(holder1.subTitleTV, item.getDescription(), true);

            final BillItemDetails details = item.getDetails();
            // Only popup-style details get the info icon at the end of the key and a clickable
            // key; the tag set here is what onClick reads.
            if(details != null && details.showAsPopup()) {
                holder1.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_info_icon_blue, 0);
                holder1.keyTV.setTag(item);
                holder1.keyTV.setOnClickListener(this);
            } else {
                holder1.keyTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder1.keyTV.setTag(null);
                holder1.keyTV.setOnClickListener(null);
            }

            // Both the key and the value take their base typeface from keyTV.
            if(item.getShowBold()) {
                holder1.keyTV.setTypeface(holder1.keyTV.getTypeface(), Typeface.BOLD);
                holder1.valueTV.setTypeface(holder1.keyTV.getTypeface(), Typeface.BOLD);
            } else {
                holder1.keyTV.setTypeface(Typeface.create(holder1.keyTV.getTypeface(), Typeface.NORMAL));
                holder1.valueTV.setTypeface(Typeface.create(holder1.keyTV.getTypeface(), Typeface.NORMAL));
            }

            // Applied on every bind, so a recycled row always ends with this value colour.
            holder1.valueTV.setTextColor(context.getResources().getColor(R.color.appTextColor_op_100));
        }
    }

    @Override
    public void onClick(View view) {
        // Views whose tag was cleared during binding carry null and are ignored here.
        final Object object = view.getTag();
        if(!(object instanceof BillItem))
            return;

        BillItem billItem = (BillItem) object;
        // Collapsible items flip their open state, which lives on the details object and so
        // survives rebinding; notifyDataSetChanged then rebinds every row and onBindViewHolder
        // builds or hides the nested list. Other tagged items, such as popup-style rows tapped on
        // their key, go to the listener if one is set.
        if(billItem.getDetails() != null && billItem.getDetails().showAsCollapsible()) {
            final BillItemDetails details = billItem.getDetails();
            details.setDefaultStatus(!details.getDefaultStatus());
            notifyDataSetChanged();
        } else if(listener != null)
            listener.onHandleBillDetailsInfo(billItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to its own layout; the two expandable types share
        // ExpandableViewHolder and differ only in layout, and any other type falls back to the
        // single-item row.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.checkout_bill_details_footer_item, parent, false);
            return new FooterViewHolder(view);
        } else if(viewType == TYPE_UPSIDE_EXPANDABLE) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.checkout_upside_expandable_bill_details_single_item, parent, false);
            return new ExpandableViewHolder(context, view);
        } else if(viewType == TYPE_DOWNSIDE_EXPANDABLE) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.checkout_expandable_bill_details_single_item, parent, false);
            return new ExpandableViewHolder(context, view);
        }

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_bill_details_single_item, parent, false);
        return new BaseItemViewHolder(view);
    }

    /**
     * Nested adapters copy the listener when a row is bound, so set it before binding; a later
     * change reaches nested rows only when they are bound again.
     */
    public void setListener(BillItemActionListener listener) {
        this.listener = listener;
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV, valueTV;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
        }
    }

    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
        private TextView keyTV, valueTV, subTitleTV;

        public BaseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
            subTitleTV = itemView.findViewById(R.id.subTitleTV);
        }
    }

    public static final class ExpandableViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
        private TextView keyTV, valueTV, subTitleTV, expandActionTV;
        private RecyclerView recyclerView;

        public ExpandableViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
            subTitleTV = itemView.findViewById(R.id.subTitleTV);
            expandActionTV = itemView.findViewById(R.id.expandActionTV);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // The third argument reverses the layout so items stack from the bottom. Combined with
            // the reversed fill in addAll, details [a, b, c] are held as c, b, a and drawn with c
            // at the bottom, reading a, b, c from top to bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
        }
    }

    /**
     * Only onHandleBillDetailsInfo is called from this adapter, from onClick, for tagged items
     * whose details are not collapsible.
     */
    public static interface BillItemActionListener {
        void onHandleBillDetailsInfo(BillItem item);
        void onSellerDiscountInfoClick();
    }
}
