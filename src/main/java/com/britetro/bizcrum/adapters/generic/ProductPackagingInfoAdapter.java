/*
 * Shows a list of BasicInfo entries, each as a title, an optional subtitle and an icon loaded from
 * a URL with Glide. The list given to the constructor is the one read on every bind and no method
 * replaces it, so the caller must notify after changing it.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.BasicInfo;

import java.util.List;

public class ProductPackagingInfoAdapter extends RecyclerView.Adapter<ProductPackagingInfoAdapter.ViewHolder> {
    private List<BasicInfo> list;
    private Context context;

    public ProductPackagingInfoAdapter(Context context, List<BasicInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list != null? list.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BasicInfo info = list.get(position);
        holder.titleTV.setText(info.getTitle());
        // Visibility is set on every bind so a recycled row never keeps the subtitle state of
        // another entry; the text is set even when hidden.
        holder.subTitleTV.setVisibility(info.getShowSubtitle()? View.VISIBLE : View.GONE);
        holder.subTitleTV.setText(info.getSubtitle());

        // The request is tied to the icon view's context, and the same icon drawable shows while
        // loading and if loading fails. Loading into iconIV replaces any earlier request for that
        // view, so a recycled row does not show an old image.
        Glide.with(holder.iconIV.getContext())
                .load(info.getImageUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                .into(holder.iconIV);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_packaging_info_adapter_single_item, parent, false);
        return new ProductPackagingInfoAdapter.ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTV, subTitleTV;
        private ImageView iconIV;
        private View splitterView;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconIV = itemView.findViewById(R.id.iconIV);
            this.titleTV = itemView.findViewById(R.id.titleTV);
            this.subTitleTV = itemView.findViewById(R.id.subTitleTV);
            this.splitterView = itemView.findViewById(R.id.splitterView);
        }
    }
}
