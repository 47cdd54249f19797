/*
 * Renders the answer options of one rating question as thumbs, stars or smileys, chosen by
 * displayType (1, 2 or 4), and keeps their selection and colors consistent. The visual state lives
 * on the RatingQuestion.Option objects themselves: prepare writes selected flags and background
 * and foreground color strings onto them, and onBindViewHolder only reads those values back into
 * the views. The constructor replays prepare on any preselected option, so a freshly built adapter
 * over the same list shows the same colors. A click selects the tapped option, recolors the list,
 * refreshes this adapter and, if a callback is set, notifies the owner about 100 ms later.
 */
package com.britetro.bizcrum.adapters.others;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.RatingQuestion;
import com.britetro.bizcrum.tools.Methods;

import java.util.List;

/**
 * Implements View.OnClickListener itself, so one listener instance serves every option container;
 * the clicked Option is recovered from the view's tag.
 */
public class RatingOptionsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<RatingQuestion.Option> list;

    /**
     * Fixed for the adapter's life; it drives both which holder onCreateViewHolder builds and
     * which branch of prepare runs, and values other than 1, 2 and 4 get a DummyViewHolder and no
     * coloring.
     */
    private int displayType;
    /**
     * When false, containers get no click listener and a null tag, so options cannot be changed
     * from the list.
     */
    private boolean isEditable;

    /**
     * Indexed by the chosen option's position when the list has at most five options, e.g.
     * choosing the third of five stars paints stars 0 to 2 with RATING_STAR_COLORS[2].
     */
    private String[] RATING_STAR_COLORS = {"#D0021B", "#F04848", "#FF9B49", "#75CB16", "#00C29C"};
    /**
     * Smiley counterpart of RATING_STAR_COLORS, used the same way under the same five-option
     * limit.
     */
    private String[] RATING_SMILEY_COLORS = {"#e84b47", "#ff7043", "#f8e71c", "#63dd18", "#00c09c"};

    private String DEFAULT_SMILEY_BG_COLOR = "#00000000";
    private String DEFAULT_OTHER_BG_COLOR = "#00000000";

    /**
     * Stays null until setUpdateCallback is called, which happens after the constructor, so the
     * constructor's prepare pass never posts a callback.
     */
    private RatingOptionUpdateCallback updateCallback;


    /**
     * Replays prepare for each option already marked selected, without refreshing the view. For
     * display types 1, 2 and 4 prepare deselects every other option, so the first selected option
     * in list order wins: with options 1 and 3 both selected, processing option 1 clears option 3,
     * and the loop then skips it.
     */
    public RatingOptionsAdapter(Context context, int displayType, List<RatingQuestion.Option> options, boolean isEditable) {
        this.mContext = context;
        this.list = options;
        this.displayType = displayType;
        this.isEditable = isEditable;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (list.get(i).isSelected())
                        prepare(list.get(i), false);
                }
            }
        }
    }

    /**
     * Returns this so it can be chained onto the constructor, as RatingQuestionsAdapter does.
     */
    public RatingOptionsAdapter setUpdateCallback(RatingOptionUpdateCallback callback) {
        this.updateCallback = callback;
        return this;
    }

    /**
     * Applies the selection rule for the current displayType to the whole list, treating option as
     * the one just chosen. invokeCallback only controls notifyDataSetChanged; each of the three
     * branches tries the parent callback regardless. Relies on list being non-null, which holds
     * for the constructor loop and for clicks on bound items.
     */
    private void prepare(RatingQuestion.Option option, boolean invokeCallback) {

        if (option == null)
            return;

        // 1: thumbs, 2: stars, 4: smileys
        if (displayType == 1) {

            // Thumbs are single-choice: the chosen option gets one fill for a yes option and
            // another for a no option with a white icon, while an unselected one gets the neutral
            // fill and a translucent dark icon.
            if (option.isSelected()) {
                if (option.isYes())
                    option.setBackgroundColor("#00c29c");
                else
                    option.setBackgroundColor("#f04848");

                option.setForegroundColor("#ffffff");
            } else {
                option.setBackgroundColor("#f5f5f5");
                option.setForegroundColor("#993b4b5e");
            }

            // Every other option is reset to the unselected colors, which is what makes the choice
            // exclusive.
            for (int i = 0; i < list.size(); i++) {
                RatingQuestion.Option otherOption = list.get(i);
                if (otherOption != null) {
                    if (otherOption != option) {
                        otherOption.setSelected(false);

                        otherOption.setBackgroundColor("#f5f5f5");
                        otherOption.setForegroundColor("#993b4b5e");
                    }
                }
            }

            // Only click-driven calls refresh the list; the constructor path runs before any
            // binding, so the first bind picks up the colors anyway.
            if (invokeCallback) {
                notifyDataSetChanged();
            }

            updateParentCallback();
        } else if (displayType == 2) {

            // Stars first reset every other option, then refill from the first star up to the
            // chosen one, so stars after the chosen one keep the neutral colors.
            for (int i = 0; i < list.size(); i++) {
                RatingQuestion.Option otherOption = list.get(i);
                if (otherOption != null) {
                    if (otherOption != option) {
                        otherOption.setSelected(false);

                        otherOption.setBackgroundColor("#f5f5f5");
                        otherOption.setForegroundColor("#993b4b5e");
                    }
                }
            }

            if (option.isSelected()) {
                // The fill depends on the chosen position. With seven options and the fifth
                // chosen, index 4 gives percentage (5 * 100) / 7 = 71, which lands in the third
                // band.
                int thisOptionIndex = list.indexOf(option);
                int percentage = ((thisOptionIndex + 1) * 100) / list.size();

                for (int i = thisOptionIndex; i >= 0; i--) {
                    RatingQuestion.Option opt = list.get(i);

                    if (opt != null) {
                        // Lower stars are drawn filled but keep selected false, so only the chosen
                        // option reports as selected.
                        if (opt != option)
                            opt.setSelected(false);

                        opt.setForegroundColor("#ffffff");

                        // Up to five options index the palette directly, so all filled stars share
                        // the chosen star's color; larger lists use the percentage bands instead.
                        if (list.size() <= RATING_STAR_COLORS.length && RATING_STAR_COLORS.length != 0) {
                            opt.setBackgroundColor(RATING_STAR_COLORS[thisOptionIndex]);
                        } else {
                            // Bands include their upper bound: 30 falls in the first band, 31 in
                            // the second, 80 in the third.
                            if (percentage > 0 && percentage <= 30) {
                                opt.setBackgroundColor("#d0021b");
                            } else if (percentage > 30 && percentage <= 50) {
                                opt.setBackgroundColor("#f04848");
                            } else if (percentage > 50 && percentage <= 80) {
                                opt.setBackgroundColor("#75cb16");
                            } else if (percentage > 80 && percentage <= 100) {
                                opt.setBackgroundColor("#00c29c");
                            }
                        }
                    }
                }
            }

            if (invokeCallback) {
                notifyDataSetChanged();
            }

            updateParentCallback();
        } else if (displayType == 4) {

            // Smileys reset every other option to null colors rather than the neutral strings used
            // by thumbs and stars.
            for (int i = 0; i < list.size(); i++) {
                RatingQuestion.Option otherOption = list.get(i);
                if (otherOption != null) {
                    if (otherOption != option) {
                        otherOption.setSelected(false);

                        otherOption.setBackgroundColor(null);
                        otherOption.setForegroundColor(null);
                    }
                }
            }

            if (option.isSelected()) {

                option.setForegroundColor("#ffffff");

                int thisOptionIndex = list.indexOf(option);
                int percentage = ((thisOptionIndex + 1) * 100) / list.size();

                for (int i = thisOptionIndex; i >= 0; i--) {
                    RatingQuestion.Option opt = list.get(i);

                    if (opt != null) {

                        // With at most five options, lower smileys take the chosen smiley's color
                        // for both icon and fill while the chosen one keeps its white icon; with
                        // more options, lower smileys get a black icon and the percentage-band
                        // fill.
                        if (list.size() <= RATING_SMILEY_COLORS.length && RATING_SMILEY_COLORS.length != 0) {
                            if (opt != option) {
                                opt.setSelected(false);
                                opt.setForegroundColor(RATING_SMILEY_COLORS[thisOptionIndex]);
                            }

                            opt.setBackgroundColor(RATING_SMILEY_COLORS[thisOptionIndex]);
                        } else {
                            if (opt != option) {
                                opt.setSelected(false);
                                opt.setForegroundColor("#000000");
                            }

                            if (percentage > 0 && percentage <= 30) {
                                opt.setBackgroundColor("#d0021b");
                            } else if (percentage > 30 && percentage <= 50) {
                                opt.setBackgroundColor("#f04848");
                            } else if (percentage > 50 && percentage <= 80) {
                                opt.setBackgroundColor("#75cb16");
                            } else if (percentage > 80 && percentage <= 100) {
                                opt.setBackgroundColor("#00c29c");
                            }
                        }

                    }
                }
            }

            if (invokeCallback) {
                notifyDataSetChanged();
            }

            updateParentCallback();
        }

    }

    /**
     * Posts the callback on a Handler bound to the calling thread's Looper with a 100 ms delay, so
     * the owner's refresh runs after this adapter's own notifyDataSetChanged rather than inside
     * it. The null check is repeated inside run because setUpdateCallback may change the field
     * before the post fires.
     */
    private void updateParentCallback() {
        if (updateCallback == null)
            return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (updateCallback != null) {
                    updateCallback.onOptionValueUpdated();
                }
            }
        }, 100);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Reads only the colors and flags prepare stored on the option; a holder not matched below,
     * such as DummyViewHolder, is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RatingQuestion.Option option = list.get(position);

        if (holder instanceof ThumbViewHolder) {
            ThumbViewHolder myHolder = (ThumbViewHolder) holder;

            // isYes picks the up or down icon; the tint then comes from the stored foreground
            // color.
            if (option.isYes()) {
                myHolder.getOptionIV().setImageResource(R.drawable.thumb_up);
            } else {
                myHolder.getOptionIV().setImageResource(R.drawable.thumb_down);
            }

            myHolder.getContainer().setBackground(
                    Methods.shapeRoundedCornersDrawable(8, option.getBackgroundColor())
            );

            myHolder.getOptionIV().setColorFilter(
                    Color.parseColor(option.getForegroundColor()), PorterDuff.Mode.SRC_IN
            );

            // The option is stored as the container's tag so onClick can find it; when not
            // editable both listener and tag are cleared so a recycled holder cannot keep an
            // earlier option's listener.
            if (isEditable) {
                myHolder.getContainer().setOnClickListener(this);
                myHolder.getContainer().setTag(option);
            } else {
                myHolder.getContainer().setOnClickListener(null);
                myHolder.getContainer().setTag(null);
            }
        } else if (holder instanceof StarViewHolder) {
            StarViewHolder myHolder = (StarViewHolder) holder;

            myHolder.getTitleTV().setText(option.getOptText());

            myHolder.getContainer().setBackground(
                    Methods.shapeRoundedCornersDrawable(8, option.getBackgroundColor())
            );

            myHolder.getTitleTV().setTextColor(Color.parseColor(option.getForegroundColor()));

            myHolder.getOptionIV().setColorFilter(
                    Color.parseColor(option.getForegroundColor()), PorterDuff.Mode.SRC_IN
            );

            if (isEditable) {
                myHolder.getContainer().setOnClickListener(this);
                myHolder.getContainer().setTag(option);
            } else {
                myHolder.getContainer().setOnClickListener(null);
                myHolder.getContainer().setTag(null);
            }
        } else if (holder instanceof SmileyViewHolder) {
            SmileyViewHolder myHolder = (SmileyViewHolder) holder;

            // The option text picks the smiley image, with "5" and any other text sharing the last
            // image; the enabled image is used only for the selected option, so lower smileys that
            // prepare colored still show the disabled image.
            switch (option.getOptText()) {
                case "1":
                    if (option.isSelected())
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_enabled_1);
                    else
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_disabled_1);
                    break;
                case "2":
                    if (option.isSelected())
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_enabled_2);
                    else
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_disabled_2);
                    break;
                case "3":
                    if (option.isSelected())
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_enabled_3);
                    else
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_disabled_3);
                    break;
                case "4":
                    if (option.isSelected())
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_enabled_4);
                    else
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_disabled_4);
                    break;
                case "5":
                default:
                    if (option.isSelected())
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_enabled_5);
                    else
                        myHolder.getOptionIV().setImageResource(R.drawable.rating_smiley_disabled_5);
                    break;
            }

            // Smileys get a circular background rather than rounded corners; the stored color may
            // be null after prepare resets an option, and this call passes DEFAULT_SMILEY_BG_COLOR
            // alongside it.
            myHolder.getContainer().setBackground(
                    Methods.shapeCircularDrawable(option.getBackgroundColor(DEFAULT_SMILEY_BG_COLOR))
            );

            myHolder.getOptionIV().setColorFilter(
                    Color.parseColor(option.getForegroundColor()), PorterDuff.Mode.SRC_IN
            );

            if (isEditable) {
                myHolder.getContainer().setOnClickListener(this);
                myHolder.getContainer().setTag(option);
            } else {
                myHolder.getContainer().setOnClickListener(null);
                myHolder.getContainer().setTag(null);
            }
        }

    }

    /**
     * Tapping always selects and never toggles: an option that is already selected stays selected
     * and the list is just recolored. prepare then deselects the rest and refreshes.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof RatingQuestion.Option) {
            RatingQuestion.Option option = (RatingQuestion.Option) v.getTag();

            option.setSelected(true);

            prepare(option, true);
        }
    }

    /**
     * The viewType argument is ignored; every item uses the layout for displayType, with a dummy
     * layout for any other value.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (displayType == 1)
            return new ThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_option_thumb_layout, parent, false));
        else if (displayType == 2)
            return new StarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_option_star_layout, parent, false));
        else if (displayType == 4)
            return new SmileyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_option_smiley_layout, parent, false));

        return new DummyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_option_dummy_layout, parent, false));
    }

    /**
     * Holds the thumb container and icon; the title view is looked up but no getter exposes it.
     */
    public static class ThumbViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private ImageView optionIV;
        private TextView titleTV;

        public ThumbViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            titleTV = itemView.findViewById(R.id.titleTV);
            optionIV = itemView.findViewById(R.id.optionIV);
        }

        public ImageView getOptionIV() {
            return optionIV;
        }

        public View getContainer() {
            return container;
        }

    }

    /**
     * Star items tint both the title text and the icon with the same stored foreground color.
     */
    public static class StarViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private ImageView optionIV;
        private TextView titleTV;

        public StarViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);

            titleTV = itemView.findViewById(R.id.titleTV);
            optionIV = itemView.findViewById(R.id.optionIV);
        }

        public TextView getTitleTV() {
            return titleTV;
        }

        public View getContainer() {
            return container;
        }

        public ImageView getOptionIV() {
            return optionIV;
        }

    }

    /**
     * Has no title view; the smiley image alone shows the value.
     */
    public static class SmileyViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private ImageView optionIV;

        public SmileyViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            optionIV = itemView.findViewById(R.id.optionIV);
        }

        public ImageView getOptionIV() {
            return optionIV;
        }

        public View getContainer() {
            return container;
        }

    }


    /**
     * Used for unknown display types; onBindViewHolder has no branch for it, so its layout is
     * shown unchanged.
     */
    public static class DummyViewHolder extends RecyclerView.ViewHolder {

        public DummyViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Implemented by RatingQuestionsAdapter to clear error messages once an answer is chosen.
     */
    public interface RatingOptionUpdateCallback {
        public void onOptionValueUpdated();
    }

}
