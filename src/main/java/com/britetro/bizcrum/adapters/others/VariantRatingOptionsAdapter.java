/*
 * Lists the variant options of a rating question, each with an image and a star bar, and in
 * editable mode writes each star pick back into its option. onBindViewHolder links a star bar to
 * its option through the bar's tag and registers the adapter as the bar's listener; onRatePicked
 * reads that tag, stores the score and scrolls to the next option. Scrolling needs the
 * RecyclerView captured in onAttachedToRecyclerView, so it happens only once the adapter is
 * attached.
 */
package com.britetro.bizcrum.adapters.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranevik.starratingbar.StarRatingBar;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.VariantRatingQuestion;
import com.britetro.bizcrum.tools.Methods;

import java.util.List;

public class VariantRatingOptionsAdapter extends RecyclerView.Adapter<VariantRatingOptionsAdapter.VariantViewHolder>
        implements View.OnClickListener, StarRatingBar.RatingListener {

    private Context mContext;
    private List<VariantRatingQuestion.Option> list;
    private VariantRatingCallback ratingCallback;
    private RecyclerView recyclerView;
    /**
     * Fixed at construction; decides on each bind whether bars accept input and carry an option
     * tag.
     */
    private boolean isEditable;

    public VariantRatingOptionsAdapter(Context context, List<VariantRatingQuestion.Option> list, boolean editable) {
        mContext = context;
        this.list = list;
        this.isEditable = editable;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and list.get is never reached.
        return list == null ? 0 : list.size();
    }

    public VariantRatingCallback getRatingCallback() {
        return ratingCallback;
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public VariantRatingOptionsAdapter setRatingCallback(VariantRatingCallback ratingCallback) {
        this.ratingCallback = ratingCallback;
        return this;
    }

    @Override
    public void onBindViewHolder(VariantViewHolder holder, int position) {
        VariantRatingQuestion.Option element = list.get(position);
        VariantViewHolder.getRatingBar(holder).setRating(element.getRating());
        VariantViewHolder.getContainer(holder).setBackground(Methods.shapeRoundedCornersDrawable(6, "#ffffff", 1, "#2c252525"));
        // Glide loads the image asynchronously; the app icon shows while loading and stays if the
        // load fails.
        Glide.with(VariantViewHolder.getImageView(holder).getContext())
                .load(element.getImageUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                .into(VariantViewHolder.getImageView(holder));
        // Rows are recycled, so one branch runs on every bind: a bar reused in read-only mode must
        // lose the option tag and listener left by an earlier editable bind.
        VariantViewHolder.getRatingBar(holder).setReadOnly(!isEditable);
        if (isEditable) {
            VariantViewHolder.getRatingBar(holder).setTag(element);
            VariantViewHolder.getRatingBar(holder).setListener(this);
        } else {
            VariantViewHolder.getRatingBar(holder).setTag(null);
            VariantViewHolder.getRatingBar(holder).removeRatingListener();
        }
    }

    @Override
    public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rating_option_variant_layout, parent, false);
        return new VariantViewHolder(view);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRatePicked(StarRatingBar ratingBar, int index, int score) {
        // The instanceof test skips bars whose tag was cleared in read-only mode, and a null tag
        // as well.
        if (ratingBar != null && ratingBar.getTag() instanceof VariantRatingQuestion.Option) {
            VariantRatingQuestion.Option option = (VariantRatingQuestion.Option) ratingBar.getTag();
            option.setRating(score);
            // Scroll on to the next option once this one is rated
            int optionIndex = list.indexOf(option);
            // With five options, rating the third (index 2) scrolls to index 3; rating the fifth
            // gives 5, which fails the size check, so nothing scrolls. indexOf uses equals, so the
            // first equal option in the list decides the index.
            int position = optionIndex + 1;
            if(position < list.size() && recyclerView != null){
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }

    public interface VariantRatingCallback {
        void onTapRating(int element, int rating);
    }

    /**
     * The static getters take the holder explicitly and return views looked up once in the
     * constructor.
     */
    public static class VariantViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private ImageView imageIV;
        private StarRatingBar ratingBar;

        public VariantViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            imageIV = itemView.findViewById(R.id.imageIV);
            ratingBar = itemView.findViewById(R.id.orderRatingBar);
        }

        public static ImageView getImageView(VariantViewHolder holder) {
            return holder.imageIV;
        }

        public static View getContainer(VariantViewHolder holder) {
            return holder.container;
        }

        public static StarRatingBar getRatingBar(VariantViewHolder holder) {
            return holder.ratingBar;
        }
    }
}
