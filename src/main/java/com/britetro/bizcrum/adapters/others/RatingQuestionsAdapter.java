/*
 * Lists the questions of a rating form, choosing per item a selection row, a free-text input row
 * or a variant rating row from the question's class and flags. Selection rows build a fresh
 * RatingOptionsAdapter on every bind and register this adapter as its callback, so a chosen option
 * leads back to onOptionValueUpdated, which clears errors on answered mandatory questions and
 * rebinds the whole list. Free-text answers flow the other way through notifyTextChanged, which
 * writes the text into the first option of the question tagged on the edit field. Answers are kept
 * on the question and option objects, and each rebind redraws from them.
 */
package com.britetro.bizcrum.adapters.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.BaseRatingQuestion;
import com.britetro.bizcrum.api.models.RatingQuestion;
import com.britetro.bizcrum.api.models.VariantRatingQuestion;
import com.britetro.bizcrum.customwidgets.EditNotifierEditText;

import java.util.List;

/**
 * Acts as both the text-change listener for every input row and the option update callback for
 * every selection row, so one instance routes answer changes from both.
 */
public class RatingQuestionsAdapter extends RecyclerView.Adapter implements EditNotifierEditText.TextChangeNotifier,
        RatingOptionsAdapter.RatingOptionUpdateCallback {

    /**
     * Questions that are neither RatingQuestion nor VariantRatingQuestion get this type;
     * onCreateViewHolder gives them a SelectionViewHolder, but onBindViewHolder binds nothing
     * because the question class check fails.
     */
    private static final int VIEW_TYPE_VOID = 0;
    private static final int VIEW_TYPE_SELECTION = 1;
    private static final int VIEW_TYPE_INPUT = 2;
    private static final int VIEW_TYPE_ITEM_RATING = 101;

    private Context mContext;
    private List<BaseRatingQuestion> list;
    private List<String> ratingVariantList;

    /**
     * Forwarded to every nested options adapter and applied to the comment field.
     */
    private boolean isEditable;

    /**
     * The list is kept by reference, so answers written into its questions are visible to the
     * caller that passed it in.
     */
    public RatingQuestionsAdapter(Context context, List<BaseRatingQuestion> list, boolean isEditable) {
        this.mContext = context;
        this.list = list;
        this.isEditable = isEditable;
        this.ratingVariantList = ratingVariantList;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * getUserInput is checked first, so such a question always shows a text field even if it also
     * has options.
     */
    @Override
    public int getItemViewType(int position) {
        BaseRatingQuestion baseRatingQuestion = list.get(position);
        if (baseRatingQuestion instanceof RatingQuestion) {
            RatingQuestion bean = (RatingQuestion) list.get(position);
            if (bean.isGetUserInput())
                return VIEW_TYPE_INPUT;
            return VIEW_TYPE_SELECTION;
        } else if (baseRatingQuestion instanceof VariantRatingQuestion) {
            return VIEW_TYPE_ITEM_RATING;
        }
        return VIEW_TYPE_VOID;
    }

    /**
     * Stores the current text as the remarks of the first option and marks it selected, even when
     * the text is empty; a question with no options or a tag that is not a RatingQuestion is
     * ignored. It does not call onOptionValueUpdated, so typing never clears an error message or
     * rebinds the list.
     */
    @Override
    public void notifyTextChanged(EditText editText) {
        if (editText != null) {
            if (editText.getTag() instanceof RatingQuestion) {
                RatingQuestion ratingQuestion = (RatingQuestion) editText.getTag();

                List<RatingQuestion.Option> options = ratingQuestion.getOptions();

                if (options != null && !options.isEmpty()) {
                    RatingQuestion.Option option = options.get(0);

                    option.setSelected(true);
                    option.setRemarks(editText.getText().toString());
                }

            }
        }
    }

    /**
     * Each branch checks both the holder class and the question class, so a mismatch binds
     * nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseRatingQuestion baseRatingQuestion = list.get(position);
        if (holder instanceof SelectionViewHolder && baseRatingQuestion instanceof RatingQuestion) {
            SelectionViewHolder myHolder = (SelectionViewHolder) holder;
            RatingQuestion ratingQuestion = (RatingQuestion) baseRatingQuestion;

            myHolder.getTitleTV().setText(ratingQuestion.getqText());
            myHolder.getStarIV().setVisibility(ratingQuestion.isMandatory() ? View.VISIBLE : View.GONE);

            // The error text comes from the question's own state, which onOptionValueUpdated
            // updates before rebinding.
            if (ratingQuestion.hasError()) {
                myHolder.getErrorTV().setText(ratingQuestion.getErrorMessage());
                myHolder.getErrorTV().setVisibility(View.VISIBLE);
            } else {
                myHolder.getErrorTV().setVisibility(View.GONE);
            }

            List<RatingQuestion.Option> options = ratingQuestion.getOptions();

            // A new options adapter is created on every bind; its constructor re-derives colors
            // from the options' stored selection, so recycled rows show the right state. A null
            // option list hides the option strip.
            if (options != null) {

                RatingOptionsAdapter optionsAdapter = new RatingOptionsAdapter(mContext, ratingQuestion.getDisplayViewType(), options, isEditable)
                        .setUpdateCallback(this);

                myHolder.getRecyclerView().setAdapter(optionsAdapter);
                myHolder.getRecyclerView().setVisibility(View.VISIBLE);
            } else {
                myHolder.getRecyclerView().setAdapter(null);
                myHolder.getRecyclerView().setVisibility(View.GONE);
            }

        } else if (holder instanceof InputViewHolder && baseRatingQuestion instanceof RatingQuestion) {
            InputViewHolder myHolder = (InputViewHolder) holder;
            RatingQuestion ratingQuestion = (RatingQuestion) baseRatingQuestion;

            myHolder.getTitleTV().setText(ratingQuestion.getqText());
            // The optional label is shown on every text input row, regardless of isMandatory.
            myHolder.getOptionalTV().setVisibility(View.VISIBLE);

            if (ratingQuestion.hasError()) {
                myHolder.getErrorTV().setText(ratingQuestion.getErrorMessage());
                myHolder.getErrorTV().setVisibility(View.VISIBLE);
            } else {
                myHolder.getErrorTV().setVisibility(View.GONE);
            }

            List<RatingQuestion.Option> options = ratingQuestion.getOptions();

            // The comment text and its enabled state come from the first option only.
            if (options != null && !options.isEmpty()) {
                RatingQuestion.Option option = options.get(0);

                myHolder.getCommentET().setText(option.getRemarks());
                myHolder.getCommentET().setEnabled(isEditable);
            }

            // Only editable forms attach this adapter as notifier and tag the field with its
            // question, which notifyTextChanged needs to know where to store the text.
            if (isEditable) {
                myHolder.getCommentET().setTextChangeNotifier(this);
                myHolder.getCommentET().setTag(ratingQuestion);
            }

        } else if (holder instanceof VariantRatingViewHolder && baseRatingQuestion instanceof VariantRatingQuestion) {

            VariantRatingViewHolder myHolder = (VariantRatingViewHolder) holder;
            VariantRatingQuestion ratingQuestion = (VariantRatingQuestion) baseRatingQuestion;

            myHolder.getTitleTV().setText(ratingQuestion.getqText());
            myHolder.getStarIV().setVisibility(ratingQuestion.isMandatory() ? View.VISIBLE : View.GONE);

            List<VariantRatingQuestion.Option> options = ratingQuestion.getOptions();

            // Variant options use VariantRatingOptionsAdapter without an update callback, so
            // choosing one does not reach onOptionValueUpdated.
            if (options != null) {

                VariantRatingOptionsAdapter optionsAdapter = new VariantRatingOptionsAdapter(mContext, options, isEditable);
                myHolder.getRecyclerView().setAdapter(optionsAdapter);
                myHolder.getRecyclerView().setVisibility(View.VISIBLE);
            } else {
                myHolder.getRecyclerView().setAdapter(null);
                myHolder.getRecyclerView().setVisibility(View.GONE);

            }

        }
    }

    /**
     * VIEW_TYPE_SELECTION and VIEW_TYPE_VOID both reach the final SelectionViewHolder; variant
     * rows reuse the selection layout but their holder does not look up the error view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_INPUT)
            return new InputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_input_adapter_item_layout, parent, false));
        else if (viewType == VIEW_TYPE_ITEM_RATING)
            return new VariantRatingViewHolder(parent.getContext(),LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_selection_adapter_item_layout, parent, false));
        return new SelectionViewHolder(parent.getContext(),LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_selection_adapter_item_layout, parent, false));
    }

    /**
     * Runs from the option adapter's delayed post. It only clears errors: a mandatory
     * RatingQuestion with a selected option loses its message, but no error is set here and
     * non-mandatory questions are untouched. notifyDataSetChanged then rebinds every row,
     * replacing each options adapter with a new one built from the updated options.
     */
    @Override
    public void onOptionValueUpdated() {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                BaseRatingQuestion baseRatingQuestion = list.get(i);
                if (baseRatingQuestion instanceof RatingQuestion) {
                    RatingQuestion bean = (RatingQuestion) baseRatingQuestion;

                    if (bean.isMandatory()) {
                        RatingQuestion.Option selected = bean.findSelected();

                        if (selected != null)
                            bean.setErrorMessage(null);
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Sets up a horizontal LinearLayoutManager once per holder; each bind only swaps the adapter.
     */
    public static class SelectionViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;

        private TextView titleTV;
        private ImageView starIV;
        private TextView errorTV;
        private RecyclerView recyclerView;

        public SelectionViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext = mContext;
            titleTV = itemView.findViewById(R.id.titleTV);
            errorTV = itemView.findViewById(R.id.errorTV);
            starIV = itemView.findViewById(R.id.starIV);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        public TextView getTitleTV() {
            return titleTV;
        }

        public ImageView getStarIV() {
            return starIV;
        }

        public TextView getErrorTV() {
            return errorTV;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }
    }

    /**
     * Like SelectionViewHolder but with a LinearSnapHelper, so a fling in the option strip settles
     * on an item.
     */
    public static class VariantRatingViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;

        private TextView titleTV;
        private ImageView starIV;
        private RecyclerView recyclerView;

        public VariantRatingViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext = mContext;
            titleTV = itemView.findViewById(R.id.titleTV);
            starIV = itemView.findViewById(R.id.starIV);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public TextView getTitleTV() {
            return titleTV;
        }

        public ImageView getStarIV() {
            return starIV;
        }
    }

    /**
     * Holds the text input row; commentET is an EditNotifierEditText so edits can reach
     * notifyTextChanged.
     */
    public static class InputViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTV;
        private TextView errorTV;
        private TextView optionalTV;
        private EditNotifierEditText commentET;

        public InputViewHolder(View itemView) {
            super(itemView);

            optionalTV = itemView.findViewById(R.id.optionalTV);
            titleTV = itemView.findViewById(R.id.titleTV);
            commentET = itemView.findViewById(R.id.commentET);
            errorTV = itemView.findViewById(R.id.errorTV);
        }

        public TextView getTitleTV() {
            return titleTV;
        }

        public TextView getOptionalTV() {
            return optionalTV;
        }

        public TextView getErrorTV() {
            return errorTV;
        }

        public EditNotifierEditText getCommentET() {
            return commentET;
        }

    }

}
