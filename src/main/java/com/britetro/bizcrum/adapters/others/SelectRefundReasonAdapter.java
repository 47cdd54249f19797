/*
 * Shows refund reasons as rows of a label and a checkbox, and keeps each reason's selected flag
 * and remark on the reason objects that getReasonTags hands back. Tapping the checkbox or the
 * label updates the flag, then calls setVisibility, which for a reason named "Others" shows the
 * caller's remark panel and binds its edit box to that reason, or hides and clears it. getView
 * also calls setVisibility for each row it draws, so redraws re-sync the panel with the model.
 */
package com.britetro.bizcrum.adapters.others;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.RefundReasons;

import java.util.List;

public class SelectRefundReasonAdapter extends BaseAdapter implements View.OnClickListener {
    public ViewHolder holder;
    private Context context;
    private List<RefundReasons> productFilter;
    private LinearLayout otherLL;
    private EditText otherReasonET;
    /**
     * The single watcher attached to the shared edit box, kept so it can be detached before the
     * box is reloaded.
     */
    private TextWatcher otherWatcher;

    public SelectRefundReasonAdapter(Context context, List<RefundReasons> productFilter, LinearLayout otherLL, EditText otherReasonET) {
        this.context = context;
        this.productFilter = productFilter;
        this.otherLL = otherLL;
        this.otherReasonET = otherReasonET;
    }

    @Override
    public int getCount() {
        return productFilter.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the reason; callers wanting the objects use getReasonTags.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<RefundReasons> getReasonTags() {
        return productFilter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_filter_dialog_single_item, null);
            holder.reasonView = convertView.findViewById(R.id.infoTV);
            holder.selectBox = convertView.findViewById(R.id.infoCB);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reasonView.setText(productFilter.get(position).getReasonText());
        holder.selectBox.setChecked(productFilter.get(position).isSelected());
        RefundReasons temp = productFilter.get(position);
        setVisibility(temp.isSelected(), temp.getReasonText(), temp);
        // The checkbox carries the reason object while the label carries the position, so onClick
        // resolves the tapped row differently depending on which view was hit.
        holder.selectBox.setTag(productFilter.get(position));
        holder.selectBox.setOnClickListener(this);
        holder.reasonView.setTag(position);
        holder.reasonView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.infoCB:
                // By the time onClick runs the checkbox has already toggled itself, so its checked
                // state is copied to the reason rather than flipped.
                CheckBox cb = (CheckBox) v;
                RefundReasons reason = (RefundReasons) cb.getTag();
                reason.setSelected(cb.isChecked());
                setVisibility(reason.isSelected(), reason.getReasonText(), reason);
                notifyDataSetChanged();
                break;
            case R.id.infoTV:
                // The label toggles nothing itself, so the flag is flipped by hand below.
                int pos = (int) v.getTag();
                RefundReasons refundReasons = productFilter.get(pos);
                if (refundReasons.isSelected()) {
                    refundReasons.setSelected(false);
                } else {
                    refundReasons.setSelected(true);
                }
                setVisibility(refundReasons.isSelected(), refundReasons.getReasonText(), refundReasons);
                notifyDataSetChanged();
                break;
        }
    }

    public void setVisibility(boolean visibility, String reasonText, RefundReasons temp) {
        // The name match ignores case, so "others" also opens the panel; any other reason leaves
        // the panel untouched.
        if (visibility && "Others".equalsIgnoreCase(reasonText)) {
            // Without this, setText below would fire the previous watcher and overwrite the remark
            // of whichever reason it was bound to.
            if (otherWatcher != null) {
                otherReasonET.removeTextChangedListener(otherWatcher);
            }
            otherReasonET.setText(temp.getRemarkText());
            int position = otherReasonET.length();
            Selection.setSelection(otherReasonET.getText(), position);
            otherLL.setVisibility(View.VISIBLE);
            otherReasonET.addTextChangedListener(otherWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke is written straight into the bound reason's remark, so the
                    // model stays current without a save step.
                    temp.setRemarkText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (!visibility && "Others".equalsIgnoreCase(reasonText)) {
            // Deselecting "Others" discards its remark both on screen and in the model.
            otherLL.setVisibility(View.GONE);
            otherReasonET.setText("");
            temp.setRemarkText("");
        }
    }

    public class ViewHolder {
        public TextView reasonView;
        public CheckBox selectBox;
    }
}
