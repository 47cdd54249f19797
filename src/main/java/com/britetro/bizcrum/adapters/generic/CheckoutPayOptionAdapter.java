/*
 * Shows checkout payment options in a RecyclerView as single-choice rows. Options whose
 * getTemporaryBlocked is true use a separate, non-selectable layout. addAll fills the option list,
 * and onBindViewHolder shows each option's selected, allowed and payment-info state, tagging
 * clickable views with their option. Clicks come back to onClick, which either opens a popup with
 * the option's long message or marks the tapped option as the only selected one, rebinds every row
 * and tells the PaymentOptionListener. Selection is stored on the option objects themselves, so
 * getSelectedPaymentOption reads it back from the list.
 */
package com.britetro.bizcrum.adapters.generic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.CheckoutResponse;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;
import java.util.List;

public class CheckoutPayOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder tests for the literal 0, so
     * the disabled value must stay 0.
     */
    private final int PAY_OPTION_DISABLED = 0;
    private final int PAY_OPTION_ENABLED = 1;
    private Context context;
    /**
     * Mutable list backing every position; the selection flags are kept on its elements rather
     * than in the adapter.
     */
    private List<CheckoutResponse.Payload.PaymentOption> list = new ArrayList<>();

    /**
     * Receives selections and taps on blocked rows; onClick's selection path does nothing while
     * this is null.
     */
    private PaymentOptionListener listener;
    public CheckoutPayOptionAdapter(Context context) {

        this.context = context;

    }
    /**
     * Builds a new dialog on each call, showing the option's subtitle, short message and
     * HTML-rendered long message; an option without a long message opens nothing.
     */
    private void codPopup(final CheckoutResponse.Payload.PaymentOption paymentOption) {
        if (paymentOption == null || paymentOption.getLongMessage() == null) return;
        final Dialog dialogy;
        dialogy = new Dialog(context);
        dialogy.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogy.setContentView(R.layout.new_cod_popup);
        // A transparent window background leaves only the popup layout's own drawing visible
        // instead of the default dialog frame.
        dialogy.getWindow().setBackgroundDrawable(new ColorDrawable(Color
                .TRANSPARENT));
        dialogy.setCancelable(true);
        dialogy.setCanceledOnTouchOutside(true);
        TextView titleTv = dialogy.findViewById(R.id.titleTV);
        TextView subTitleTv = dialogy.findViewById(R.id.subTitleTV);
        TextView messageTv = dialogy.findViewById(R.id.messageTV);
        titleTv.setText(paymentOption.getSubTitle());
        subTitleTv.setText(paymentOption.getShortMessage());
        messageTv.setText(Html.fromHtml(paymentOption.getLongMessage()));
        dialogy.show();
    }

    /**
     * for adding the list
     */
    public void addAll(List<CheckoutResponse.Payload.PaymentOption> list, boolean clearPrevious, boolean isMoreDataAvailable) {
        // A null list is ignored and leaves the current items in place. Items are appended after
        // the optional clear and the adapter is notified. The listener is told of a preselected
        // option only when isMoreDataAvailable is true.
        if (list == null) return;
        if (clearPrevious) clear(false);
        this.list.addAll(list);
        notifyDataSetChanged();
        if (isMoreDataAvailable) {
            if (listener != null) {
                // Scans the whole list, including items kept from before, and reports only the
                // first selected option; isAllowed is not checked here, unlike in
                // getSelectedPaymentOption.
                for (int o = 0; o < this.list.size(); o++) {
                    CheckoutResponse.Payload.PaymentOption  paymentOption = this.list.get(o);
                    if (paymentOption != null && paymentOption.isSelected()) {
                        listener.onPaymentOptionSelected(paymentOption);
                        return;
                    }
                }
            }
        }
    }

    /**
     * for clearing the list
     *
     * @param notify a flag for notify adapter to update recyclerview
     */
    public void clear(boolean notify) {
        if (!list.isEmpty()) {
            this.list.clear();
        }
        // Clearing skips the notify unless asked, so addAll can clear and then notify only once
        // after appending.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row uses the enabled layout when its option is not temporarily blocked; a blocked
        // option gets 0 and is inflated as a disabled row.
        if(list != null && !list.get(position).getTemporaryBlocked()){
            return PAY_OPTION_ENABLED;
        }else if(list != null && list.get(position).getTemporaryBlocked()){
            return PAY_OPTION_DISABLED;
        }
        return super.getItemViewType(position);
    }

    /**
     * Returns the live backing list, so changes made through it reach the RecyclerView only after
     * a notify call.
     */
    public List<CheckoutResponse.Payload.PaymentOption> getList() {
        return list;
    }

    public PaymentOptionListener getListener() {
        return listener;
    }

    /**
     * Returns the first option that is both selected and allowed; a selected but disallowed
     * option, or no selection at all, yields null.
     */
    public CheckoutResponse.Payload.PaymentOption getSelectedPaymentOption() {
        if (list != null) {
            for (int o = 0; o < list.size(); o++) {
                CheckoutResponse.Payload.PaymentOption paymentOption = list.get(o);
                if (paymentOption != null && paymentOption.isSelected() && paymentOption.isAllowed()) {
                    return paymentOption;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckoutResponse.Payload.PaymentOption paymentOption = list.get(position);
        if(holder instanceof PayOptionViewHolder)
        {
            PayOptionViewHolder payOptionViewHolder = (PayOptionViewHolder) holder;
            // Every view is set in both branches below because holders are recycled and would
            // otherwise keep the previous row's text, visibility, tag or listener.
            payOptionViewHolder.getRadioBT().setChecked(paymentOption.isSelected());
            payOptionViewHolder.getTitleTV().setText(paymentOption.getTitle());

            //subTitle
            if (Methods.valid(paymentOption.getSubTitle())) {
                payOptionViewHolder.getSubTitleTV().setText(paymentOption.getSubTitle());
                payOptionViewHolder.getSubTitleTV().setVisibility(View.VISIBLE);
            } else {
                payOptionViewHolder.getSubTitleTV().setText(null);
                payOptionViewHolder.getSubTitleTV().setVisibility(View.GONE);
            }
            if (Methods.valid(paymentOption.getShortMessage())) {
                payOptionViewHolder.getShortMessageTV().setText(paymentOption.getShortMessage());
                payOptionViewHolder.getExtraMessageBox().setVisibility(View.VISIBLE);
                // The option travels in the view tag so the shared onClick can tell which row's
                // message box was tapped.
                payOptionViewHolder.getExtraMessageBox().setTag(paymentOption);
                payOptionViewHolder.getExtraMessageBox().setOnClickListener(this);
            } else {
                payOptionViewHolder.getShortMessageTV().setText(null);
                payOptionViewHolder.getExtraMessageBox().setVisibility(View.GONE);
                payOptionViewHolder.getExtraMessageBox().setTag(null);
                payOptionViewHolder.getExtraMessageBox().setOnClickListener(null);
            }
            if (paymentOption.isAllowed()) {
                payOptionViewHolder.getRadioBT().setEnabled(true);
                payOptionViewHolder.getRadioBT().setTag(paymentOption);
                payOptionViewHolder.getRadioBT().setOnClickListener(this);
                payOptionViewHolder.getClickableView().setTag(paymentOption);
                payOptionViewHolder.getClickableView().setOnClickListener(this);
            } else {
                // A disallowed option keeps the row clickable with its tag, so a tap still reaches
                // onClick, which shows the option's error message as a toast instead of selecting
                // it.
                payOptionViewHolder.getRadioBT().setEnabled(false);
                payOptionViewHolder.getRadioBT().setTag(null);
                payOptionViewHolder.getRadioBT().setOnClickListener(null);
                //clickable
                payOptionViewHolder.getClickableView().setTag(paymentOption);
                payOptionViewHolder.getClickableView().setOnClickListener(this);

            }


            //payment info
            CheckoutResponse.PaymentInfo paymentInfo = paymentOption.getPaymentInfo();
            // Extra payment details appear only under the selected option, so after another row is
            // selected and all rows rebind, this row hides them.
            if (paymentInfo != null && paymentInfo.hasValidInfo() && paymentOption.isSelected()) {
                payOptionViewHolder.getAvailablePmtOptionContainer().setVisibility(View.VISIBLE);
                Methods.validateAndSetText(payOptionViewHolder.getPmtTitleTV(), paymentInfo.getTitle(), true, true);
                Methods.validateAndSetText(payOptionViewHolder.getPmtDescriptionTV(), paymentInfo.getDescription(), true, true);
            } else {
                payOptionViewHolder.getPmtTitleTV().setText(null);
                payOptionViewHolder.getPmtDescriptionTV().setText(null);
                payOptionViewHolder.getAvailablePmtOptionContainer().setVisibility(View.GONE);
            }
        }else if(holder instanceof PayOptionDisabledViewHolder){
            PayOptionDisabledViewHolder payOptionDisabledViewHolder = (PayOptionDisabledViewHolder) holder;
            payOptionDisabledViewHolder.getTitleTv().setText(paymentOption.getTitle());
            payOptionDisabledViewHolder.getSubtitleTv().setText(paymentOption.getShortMessage());
            // Blocked rows cannot be selected; a tap only asks the listener to explain the blocked
            // option.
            payOptionDisabledViewHolder.getClickableView().setOnClickListener(v -> {
                listener.onCODDisabledInfoSelected();
            });

        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id: the message box opens the popup, while the radio button and
        // row view fall through to the default branch.
        switch (v.getId()) {
            case R.id.extraMessageBox: {
                if (v.getTag() instanceof CheckoutResponse.Payload.PaymentOption) {
                    CheckoutResponse.Payload.PaymentOption paymentOption = (CheckoutResponse.Payload.PaymentOption) v.getTag();
                    codPopup(paymentOption);
                }
                break;
            }
            default: {
                if (listener != null && v.getTag() instanceof CheckoutResponse.Payload.PaymentOption) {
                    CheckoutResponse.Payload.PaymentOption paymentOption = (CheckoutResponse.Payload.PaymentOption) v.getTag();
                    if (!paymentOption.isAllowed()) {
                        // String concatenation turns the error message into text for the toast.
                        Toast.makeText(context, "" + paymentOption.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paymentOption.setSelected(true);
                    //setting other's to not selected
                    for (int o = 0; o < list.size(); o++) {
                        CheckoutResponse.Payload.PaymentOption otherPaymentOption = list.get(o);
                        if (paymentOption != otherPaymentOption) {
                            otherPaymentOption.setSelected(false);
                        }
                    }
                    // Rebinding all rows refreshes every radio button and payment-info panel
                    // before the listener learns of the choice.
                    notifyDataSetChanged();
                    listener.onPaymentOptionSelected(paymentOption);
                }
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches PAY_OPTION_DISABLED; any other type, including PAY_OPTION_ENABLED, gets the full
        // selectable layout.
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_pay_option_disabled_item, parent, false);
            return new PayOptionDisabledViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_pay_option_single_item, parent, false);
        return new PayOptionViewHolder(v);
    }

    public void setListener(PaymentOptionListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for the host screen: a chosen option, and a tap on a blocked row.
     */
    public interface PaymentOptionListener {
        void onPaymentOptionSelected(CheckoutResponse.Payload.PaymentOption paymentOption);
        void onCODDisabledInfoSelected();
    }

    /**
     * Looks up every child view once when the row is created, so binding only sets values.
     */
    public final static class PayOptionViewHolder extends RecyclerView.ViewHolder {
        private View clickableView;
        private RadioButton radioBT;
        private TextView titleTV;
        private TextView subTitleTV;
        private View extraMessageBox;
        private TextView shortMessageTV;
        private View availablePmtOptionContainer;
        private TextView pmtTitleTV;
        private TextView pmtDescriptionTV;

        public PayOptionViewHolder(View itemView) {
            super(itemView);
            this.clickableView = itemView.findViewById(R.id.clickableView);
            this.radioBT = itemView.findViewById(R.id.radioBT);
            this.titleTV = itemView.findViewById(R.id.titleTV);
            this.subTitleTV = itemView.findViewById(R.id.subTitleTV);
            this.extraMessageBox = itemView.findViewById(R.id.extraMessageBox);
            this.shortMessageTV = itemView.findViewById(R.id.shortMessageTV);
            this.availablePmtOptionContainer = itemView.findViewById(R.id.availablePmtOptionContainer);
            this.pmtTitleTV = itemView.findViewById(R.id.pmtTitleTV);
            this.pmtDescriptionTV = itemView.findViewById(R.id.pmtDescriptionTV);
        }

        View getAvailablePmtOptionContainer() {
            return availablePmtOptionContainer;
        }

        View getClickableView() {
            return clickableView;
        }

        View getExtraMessageBox() {
            return extraMessageBox;
        }

        TextView getPmtDescriptionTV() {
            return pmtDescriptionTV;
        }

        TextView getPmtTitleTV() {
            return pmtTitleTV;
        }

        RadioButton getRadioBT() {
            return radioBT;
        }

        TextView getShortMessageTV() {
            return shortMessageTV;
        }

        TextView getSubTitleTV() {
            return subTitleTV;
        }

        TextView getTitleTV() {
            return titleTV;
        }
    }

    /**
     * Holds the three views of the blocked-row layout; it has no radio button because such rows
     * cannot be chosen.
     */
    public final static class PayOptionDisabledViewHolder extends RecyclerView.ViewHolder {
        private View clickableView;
        private TextView titleTv;
        private TextView subtitleTv;
        public PayOptionDisabledViewHolder(@NonNull View itemView) {
            super(itemView);
            clickableView = itemView.findViewById(R.id.clickableView);
            titleTv = itemView.findViewById(R.id.titleTv);
            subtitleTv = itemView.findViewById(R.id.subtitleTv);
        }

        View getClickableView() {
            return clickableView;
        }

        TextView getSubtitleTv() {
            return subtitleTv;
        }

        TextView getTitleTv() {
            return titleTv;
        }
    }
}
