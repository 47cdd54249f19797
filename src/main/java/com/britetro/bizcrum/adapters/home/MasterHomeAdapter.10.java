package com.britetro.bizcrum.adapters.home;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dranevik.utplayer.core.player.YouTubePlayer;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.helpers.GridInfoSpacesItemDecoration;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecoration;
import com.britetro.bizcrum.composecomponents.ComposeContent;
import com.britetro.bizcrum.databinding.AmountToBePaidHomeLayoutBinding;
import com.britetro.bizcrum.databinding.ContainerTypeDeliveryLocationBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterMyAccountBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterNoProductsAdapterBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType40SingleItemBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterYoutubeVideoPlayerBinding;
import com.britetro.bizcrum.databinding.RescheduleDeliveryHomeAdapterRvLayoutBinding;
import com.britetro.bizcrum.databinding.SubcatHeaderContainerBinding;
import com.britetro.bizcrum.databinding.Type28HomeAdapterSingleItemBinding;
import com.britetro.bizcrum.databinding.ViewholderCodDisableBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityInfoBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityMaterialBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityVideoBinding;
import com.britetro.bizcrum.databinding.ViewholderIndicatorInsideCarouselBinding;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.TypeExpertContainer;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;

/**
 * Adapter for the home screen that renders many block types, each with its own view holder below.
 * It also handles plain view clicks, slider clicks and sticky headers.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {
    //Youtube Player Service
    YouTubePlayer youTubePlayer;

    /**
     * Heading, subheading and a nested list whose layout depends on the constructor flag.
     */
    public static class Type8ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final RecyclerView subRecyclerView;

        public Type8ViewHolder(View view, boolean horizontalRecyclerView) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);

            // The nested list's size changes with the bound content, so RecyclerView must not
            // assume a fixed size.
            subRecyclerView.setHasFixedSize(false);

            // The caller chooses at creation between a horizontal strip and a four-column grid. A
            // holder cannot switch modes later, so the two modes need separate view types.
            if (horizontalRecyclerView) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                subRecyclerView.setLayoutManager(layoutManager);
            } else {
                // Four columns; items wrap onto new rows.
                subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            }
        }

        /**
         * Static accessors take the holder explicitly and return the view found in the
         * constructor.
         */
        static TextView getHeadingTV(Type8ViewHolder holder) {
            return holder.headingTV;
        }

        static TextView getSubHeadingTV(Type8ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type8ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }


    /**
     * Heading over a vertical nested list.
     */
    public static class Type10ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;

        private final RecyclerView subRecyclerView;

        public Type10ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);

            subRecyclerView = view.findViewById(R.id.subRecyclerView);

            subRecyclerView.setHasFixedSize(false);

            // LinearLayoutManager is already vertical by default; the orientation is set
            // explicitly anyway.
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static TextView getHeadingTV(Type10ViewHolder holder) {
            return holder.headingTV;
        }

        static RecyclerView getSubRecyclerView(Type10ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }


    /**
     * Horizontal strip with a heading. Item spacing comes from the decoration below, not from the
     * item layout.
     */
    public static class Type11ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;

        private final RecyclerView subRecyclerView;

        public Type11ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);


            int itemSpace = view.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            // Added once per holder in the constructor. Adding it at bind time would stack another
            // offset on every rebind.
            subRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

                    // The first item gets the full space on its left and half on its right. Every
                    // other item gets half on each side, so two neighbours are also a full space
                    // apart. Example with itemSpace 16: first item left 16, right 8; the others 8
                    // and 8, so the gap between them is 8 + 8 = 16. Integer halving drops odd
                    // remainders: with 15 the halves are 7, so the gap is 14.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        // Sets both sides to the full space first; the next line halves only the
                        // right side.
                        outRect.right = outRect.left = itemSpace;
                        outRect.right /= 2;

                    } else {
                        outRect.left = itemSpace / 2;
                        outRect.right = itemSpace / 2;
                    }

                }
            });


            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static TextView getHeadingTV(Type11ViewHolder holder) {
            return holder.headingTV;
        }

        static RecyclerView getSubRecyclerView(Type11ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }


    /**
     * Heading, subheading and a two-column grid of info items with fixed spacing.
     */
    public static class Type12ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final RecyclerView subRecyclerView;

        public Type12ViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);

            subRecyclerView.setHasFixedSize(false);

            int spacingInPixels = view.getResources().getDimensionPixelSize(R.dimen.home_grid_info_item_space);
            // Two-column grid. The spacing decoration is added only here in the constructor, so it
            // is applied once per holder.
            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            subRecyclerView.addItemDecoration(new GridInfoSpacesItemDecoration(spacingInPixels));
        }

        static View getContainerView(Type12ViewHolder holder) {
            return holder.containerView;
        }

        static TextView getHeadingTV(Type12ViewHolder holder) {
            return holder.headingTV;
        }

        static TextView getSubHeadingTV(Type12ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type12ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }


    /**
     * Static card with an image, an indicator icon and three text fields; it has no nested list.
     */
    public static class Type13ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final ImageView containerIV;
        private final ImageView indicatorIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;


        public Type13ViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            containerIV = itemView.findViewById(R.id.containerIV);
            indicatorIV = itemView.findViewById(R.id.indicatorIV);
            headingTV = itemView.findViewById(R.id.headingTV);
            subHeadingTV = itemView.findViewById(R.id.subHeadingTV);
            descriptionTV = itemView.findViewById(R.id.descTV);
        }

        static View getContainerView(Type13ViewHolder holder) {
            return holder.containerView;
        }

        static TextView getDescriptionTV(Type13ViewHolder holder) {
            return holder.descriptionTV;
        }

        static TextView getHeadingTV(Type13ViewHolder holder) {
            return holder.headingTV;
        }

        static ImageView getIndicatorIV(Type13ViewHolder holder) {
            return holder.indicatorIV;
        }

        static TextView getSubHeadingTV(Type13ViewHolder holder) {
            return holder.subHeadingTV;
        }
    }


    /**
     * Card with a title icon, texts and a horizontal brand strip with fixed spacing between items.
     */
    public static class Type14ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final ImageView containerIV;
        private final ImageView titleIconIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final RecyclerView subRecyclerView;

        public Type14ViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            containerIV = itemView.findViewById(R.id.containerIV);
            titleIconIV = itemView.findViewById(R.id.titleIconIV);
            headingTV = itemView.findViewById(R.id.headingTV);
            subHeadingTV = itemView.findViewById(R.id.subHeadingTV);
            descriptionTV = itemView.findViewById(R.id.descTV);
            subRecyclerView = itemView.findViewById(R.id.subRecyclerView);

            // Added once per holder. The space comes from a dimension resource, so it scales with
            // screen density.
            int spacingInPixels = itemView.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space);
            subRecyclerView.addItemDecoration(new SpacesBrandsItemDecoration(spacingInPixels));
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static View getContainerView(Type14ViewHolder holder) {
            return holder.containerView;
        }

        static TextView getHeadingTV(Type14ViewHolder holder) {
            return holder.headingTV;
        }

        static TextView getSubHeadingTV(Type14ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type14ViewHolder holder) {
            return holder.subRecyclerView;
        }

        static ImageView getTitleIconIV(Type14ViewHolder holder) {
            return holder.titleIconIV;
        }
    }


    /**
     * Image card whose image height is tied to the screen width. Title and description sit in a
     * separate layout.
     */
    public static class Type16ViewHolder extends AbstractViewHolder {
        private final View clickableParent;
        private final LinearLayout cardView;
        private final ImageView imageIV;
        private final View descriptionLayout;
        private final TextView titleTV;
        private final TextView descriptionTV;


        public Type16ViewHolder(View itemView) {
            super(itemView);

            clickableParent = itemView.findViewById(R.id.clickableParent);
            cardView = itemView.findViewById(R.id.cardView);
            imageIV = itemView.findViewById(R.id.imageIV);
            descriptionLayout = itemView.findViewById(R.id.descriptionLayout);
            titleTV = itemView.findViewById(R.id.titleTV);
            descriptionTV = itemView.findViewById(R.id.descriptionTV);

            // Only the height is overwritten. The width and other parameters keep what the layout
            // file set.
            ViewGroup.LayoutParams layoutParams = imageIV.getLayoutParams();
            // The height follows the current screen width at a fixed width-to-height ratio of
            // 1.9254. The cast truncates: a 1080 px width gives 560.9, so 560. It is computed only
            // when the holder is created. If SCREEN_WIDTH_IN_PX is 0 at that point, the image gets
            // zero height.
            layoutParams.height = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX / 1.9254);
            imageIV.setLayoutParams(layoutParams);
        }

        static View getClickableParent(Type16ViewHolder holder) {
            return holder.clickableParent;
        }

        static TextView getDescriptionTV(Type16ViewHolder holder) {
            return holder.descriptionTV;
        }

        static ImageView getImageIV(Type16ViewHolder holder) {
            return holder.imageIV;
        }

        static TextView getTitleTV(Type16ViewHolder holder) {
            return holder.titleTV;
        }
    }


    /**
     * Heading, subheading and a horizontal nested list inside a RelativeLayout that callers can
     * reach.
     */
    public static class Type17ViewHolder extends AbstractViewHolder {
        private final RecyclerView subRecyclerView;
        private final RelativeLayout mainLayout;
        private final TextView headingTV;
        private final TextView subHeadingTV;

        public Type17ViewHolder(View view) {
            super(view);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            mainLayout = view.findViewById(R.id.mainLayout);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static TextView getHeadingTV(Type17ViewHolder holder) {
            return holder.headingTV;
        }

        static RelativeLayout getMainLayout(Type17ViewHolder holder) {
            return holder.mainLayout;
        }

        static TextView getSubHeadingTV(Type17ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type17ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }


    /**
     * Heading only.
     */
    public static class Type20ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;

        public Type20ViewHolder(View itemView) {
            super(itemView);
            headingTV = itemView.findViewById(R.id.headingTV);
        }

        static TextView getHeadingTV(Type20ViewHolder holder) {
            return holder.headingTV;
        }
    }

    /**
     * The holders from here on keep the whole generated binding. Callers reach the views through
     * the public binding field rather than separate accessors.
     */
    public static class Type28ViewHolder extends AbstractViewHolder {
        public Type28HomeAdapterSingleItemBinding binding;

        public Type28ViewHolder(Type28HomeAdapterSingleItemBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class TypeAmountToBePaidViewHolder extends AbstractViewHolder {
        public AmountToBePaidHomeLayoutBinding binding;

        public TypeAmountToBePaidViewHolder(AmountToBePaidHomeLayoutBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class TypeDeliveryLocationViewHolder extends AbstractViewHolder {
        public ContainerTypeDeliveryLocationBinding binding;

        public TypeDeliveryLocationViewHolder(ContainerTypeDeliveryLocationBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * The rating list is only looked up here. No layout manager is set in this constructor.
     */
    public static class OrdersRatingViewHolder extends AbstractViewHolder {
        RecyclerView ratingRecyclerView;

        public OrdersRatingViewHolder(View view) {
            super(view);
            ratingRecyclerView = view.findViewById(R.id.rating_selection_home_adapter_rv);
        }
    }

    public static class RescheduleDeliveryViewHolder extends AbstractViewHolder {
        public RescheduleDeliveryHomeAdapterRvLayoutBinding binding;

        public RescheduleDeliveryViewHolder(RescheduleDeliveryHomeAdapterRvLayoutBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holds the player layout binding. The player itself is the adapter-level youTubePlayer field.
     */
    public static class TypeYoutubePlayerViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterYoutubeVideoPlayerBinding binding;

        public TypeYoutubePlayerViewHolder(MasterHomeAdapterYoutubeVideoPlayerBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class TypeSubcatHeaderContainerViewHolder extends AbstractViewHolder {
        public SubcatHeaderContainerBinding binding;

        public TypeSubcatHeaderContainerViewHolder(SubcatHeaderContainerBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class CODDisableAlertViewholder extends AbstractViewHolder {
        public ViewholderCodDisableBinding binding;

        public CODDisableAlertViewholder(ViewholderCodDisableBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class ContainerQualityInfo extends AbstractViewHolder {
        public ViewholderContainerQualityInfoBinding binding;

        public ContainerQualityInfo(ViewholderContainerQualityInfoBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class ContainerQualityMaterial extends AbstractViewHolder {
        public ViewholderContainerQualityMaterialBinding binding;

        public ContainerQualityMaterial(ViewholderContainerQualityMaterialBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class ContainerQualityVideo extends AbstractViewHolder {
        public ViewholderContainerQualityVideoBinding binding;

        public ContainerQualityVideo(ViewholderContainerQualityVideoBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Private, unlike the other holders, so only this adapter can create it.
     */
    private static class IndicatorInsideCarouselViewHolder extends AbstractViewHolder {
        public ViewholderIndicatorInsideCarouselBinding binding;

        public IndicatorInsideCarouselViewHolder(ViewholderIndicatorInsideCarouselBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class TypeMyAccountViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterMyAccountBinding binding;

        public TypeMyAccountViewHolder(MasterHomeAdapterMyAccountBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class TypeNoProductsFoundViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterNoProductsAdapterBinding binding;

        public TypeNoProductsFoundViewHolder(MasterHomeAdapterNoProductsAdapterBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    public static class Type40ViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterType40SingleItemBinding binding;

        public Type40ViewHolder(MasterHomeAdapterType40SingleItemBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Uses the same generated binding as Type40. Only the holder class differs.
     */
    public static class Type41ViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterType40SingleItemBinding binding;

        public Type41ViewHolder(MasterHomeAdapterType40SingleItemBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }



    /**
     * Not static because bind reaches the adapter's activity and context through
     * MasterHomeAdapter.this. Each holder therefore keeps a reference to its adapter.
     */
    public class ExpertVisitViewHolder extends AbstractViewHolder {

        public ComposeView composeView;


        /**
         * The item layout must contain a ComposeView with id compose_view, or composeView is null.
         */
        public ExpertVisitViewHolder(@NonNull  View itemView) {
            super(itemView);
            composeView = itemView.findViewById(R.id.compose_view);

        }


        /**
         * Sets the expert block's Compose content through the adapter's activity.
         */
        public void bind(TypeExpertContainer expert,TapListener tapListener,Context mContext) {
            composeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    composeView.isAttachedToWindow();
                }
            });



            // With no activity, bind returns before setting any content. A recycled ComposeView
            // then keeps what it showed for its previous item.
            if(getActivity(MasterHomeAdapter.this)==null){
                return;
            }else{
                // The click callback is a Kotlin function returning Unit. From Java the lambda
                // must return a value, so it returns null.
                ComposeContent.INSTANCE.setContentExpertFromJavaActivity(getActivity(MasterHomeAdapter.this), expert.getExpert(),()->{
                    ExtensionFunctionsKt.toastIt("I am clicked from container",getMContext(MasterHomeAdapter.this));
                    return null;
                });
            }

        }

    }

}
