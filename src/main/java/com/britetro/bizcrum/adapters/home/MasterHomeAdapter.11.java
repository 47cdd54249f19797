package com.britetro.bizcrum.adapters.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecoration;
import com.britetro.bizcrum.databinding.HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding;
import com.britetro.bizcrum.databinding.HomeAdapterProductListTopFilterViewBinding;
import com.britetro.bizcrum.databinding.HomeAdapterProductListViewBinding;
import com.britetro.bizcrum.databinding.HomeAdapterProductViewBinding;
import com.britetro.bizcrum.databinding.ViewholderInfinitePlpClusterFilterBinding;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.ndr.NdrOrdersData;

public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface{

    private String pageSource = "Home/";
    private MasterHomeAdapter.Callback callback;


    /**
     * Every callback carries the page source so the receiver can tell where the tap came from.
     */
    public interface Callback {
        void onViewAll(String pageSource, HomeContainer container);
        /**
         * The page source passed here is the category built by the holder, with the container
         * title added.
         */
        void onCancelContainer(String pageSource, HomeContainer container);
        void onSliderTap(String pageSource, BaseItem item);
        void onSingleItemTap(String pageSource, Object object);
    }


    /**
     * Base for every holder in this adapter. It looks up the views shared by the layouts. The
     * container, page source and callback start null and are filled in through the setters after
     * construction.
     */
    public abstract static class AbstractViewHolder extends RecyclerView.ViewHolder {

        private HomeContainer container;
        private String pageSource;
        protected ImageView backgroundImage;
        ViewGroup mainLayout;
        ViewGroup cardView;
        protected ImageButton closeButton;
        private MasterHomeAdapter.Callback callback;

        public AbstractViewHolder(View view) {
            super(view);
            // Initialize close button
            this.closeButton = view.findViewById(R.id.closeIB);
            // Only some layouts have a close button, so a holder may have none and no listener is
            // attached.
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback and container are read when the button is tapped, not when
                        // the holder is built, so values given later through setCallback and
                        // setContainer are the ones used.
                        if (callback != null) {
                            // The category is the holder's page source, a slash, then the
                            // container title. For example, "Home" and "Deals" give "Home/Deals".
                            String category = getPageSource() + "/" + container.getTitle();
                            callback.onCancelContainer(category, container);
                        }
                    }
                });
            }
            backgroundImage = view.findViewById(R.id.backgroundImageView);
            cardView = view.findViewById(R.id.cardView);
            mainLayout = view.findViewById(R.id.mainLayout);
            if(container != null && container.getShowFullWidth() != null && Boolean.FALSE.equals(container.getShowFullWidth())){
                cardView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        }

        /**
         * Tells whether the inflated layout has a backgroundImageView at all.
         */
        protected boolean hasBackgroundImage() {
            return backgroundImage != null;
        }

        /**
         * Does nothing when the layout has no close button, so callers need no null check.
         */
        protected void setCloseVisible(boolean isVisible) {
            if (closeButton == null) {
                return;
            }
            closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        public HomeContainer getContainer() {
            return container;
        }

        public String getPageSource() {
            return pageSource;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setContainer(HomeContainer container) {
            this.container = container;
        }

        public void setPageSource(String pageSource) {
            this.pageSource = pageSource;
        }
    }

    // Product Viewholder
    public static class ProductViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductViewBinding binding;

        public ProductViewHolder(HomeAdapterProductViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    // Productlist viewholder
    public static class ProductGridViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductListViewBinding binding;

        public ProductGridViewHolder(HomeAdapterProductListViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Hides the second product view
            binding.product2.setVisibility(View.GONE);
        }

    }

    /**
     * Uses only the shared lookups from the base holder and binds no views of its own.
     */
    public static class EmptyViewHolder extends AbstractViewHolder {

        public EmptyViewHolder(View binding) {
            super(binding);
        }

    }

    // Productlisttopfilter viewholder
    public static class PlpTopFilterViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductListTopFilterViewBinding binding;

        public PlpTopFilterViewHolder(HomeAdapterProductListTopFilterViewBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            // The shimmer starts visible on every new holder of this type.
            binding.shimmerFilter.setVisibility(View.VISIBLE);
            // Filters scroll sideways in normal, not reversed, order.
            binding.filtersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

    }

    // PlpTopFilterInfiniteHomeViewHolder viewholder
    public static class PlpTopFilterInfiniteHomeViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductListTopFilterViewBinding binding;

        public PlpTopFilterInfiniteHomeViewHolder(HomeAdapterProductListTopFilterViewBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            binding.shimmerFilter.setVisibility(View.VISIBLE);
            // Same setup as PlpTopFilterViewHolder on the same binding type, kept as a separate
            // holder class.
            binding.filtersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

    }

    // Productlisttopfilter viewholder
    public static class PlpTopFilterWithMultipleCombinationsViewHolder extends AbstractViewHolder {

        private final HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding binding;

        public PlpTopFilterWithMultipleCombinationsViewHolder(HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            binding.shimmerFilter.setVisibility(View.VISIBLE);
            binding.filtersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Both filter lists scroll sideways. The inline list starts hidden while the main list
            // and shimmer show.
            binding.inlineFiltersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.inlineFiltersRv.setVisibility(View.GONE);
        }

    }

    // Cluster filter viewholder
    public static class PlpClusterFilterWithMultipleCombinationsViewHolder extends AbstractViewHolder {

        private final ViewholderInfinitePlpClusterFilterBinding binding;

        public PlpClusterFilterWithMultipleCombinationsViewHolder(ViewholderInfinitePlpClusterFilterBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    // DeliveryLocationViewHolder viewholder
    public static class DeliveryLocationViewHolder extends AbstractViewHolder {

        private final TextView titleTV;
        private final TextView subtitleTV;

        public DeliveryLocationViewHolder(View binding) {
            super(binding);
            titleTV=binding.findViewById(R.id.titleTV);
            // The subtitle id in the layout is subTitleTV, with a capital T.
            subtitleTV=binding.findViewById(R.id.subTitleTV);
        }

    }

    public static class SliderViewHolder extends AbstractViewHolder {

        public SliderViewHolder(View binding) {
            super(binding);
        }

    }


    public static class Type21ViewHolder extends AbstractViewHolder {

        private final View containerView;
        private final ImageView containerIV;
        private final ImageView titleIconIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final RecyclerView subRecyclerView;

        public Type21ViewHolder(View binding) {
            super(binding);
            containerView = binding.findViewById(R.id.containerView);
            containerIV = binding.findViewById(R.id.containerIV);
            titleIconIV = binding.findViewById(R.id.titleIconIV);
            headingTV = binding.findViewById(R.id.headingTV);
            subHeadingTV = binding.findViewById(R.id.subHeadingTV);
            descriptionTV = binding.findViewById(R.id.descTV);
            subRecyclerView = binding.findViewById(R.id.subRecyclerView);
            // False means a change in the list's content may also change the list's own size.
            subRecyclerView.setHasFixedSize(false);
            // The decoration is added once, here, because holders are reused across positions.
            // Adding it on each bind would stack another spacing every time.
            int space = binding.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space);
            subRecyclerView.addItemDecoration(new SpacesBrandsItemDecoration(space));
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

    }

    public static class Type22ViewHolder extends AbstractViewHolder {

        private final View containerView;
        private final ImageView containerIV;
        private final ImageView titleIconIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final RecyclerView subRecyclerView;

        public Type22ViewHolder(View binding) {
            super(binding);
            containerView = binding.findViewById(R.id.containerView);
            containerIV = binding.findViewById(R.id.containerIV);
            titleIconIV = binding.findViewById(R.id.titleIconIV);
            headingTV = binding.findViewById(R.id.headingTV);
            subHeadingTV = binding.findViewById(R.id.subHeadingTV);
            descriptionTV = binding.findViewById(R.id.descTV);
            subRecyclerView = binding.findViewById(R.id.subRecyclerView);
            // This holder uses a two-column grid with no spacing decoration, while Type21 uses a
            // horizontal row with brand spacing.
            GridLayoutManager  layoutManager = new GridLayoutManager(binding.getContext(), 2);
            subRecyclerView.setHasFixedSize(false);
            subRecyclerView.setLayoutManager(layoutManager);
        }

    }


    /**
     * Reports a tap on the NDR button with its category and order data.
     */
    public interface MasterHomeAdapterInteractionListener {
        void onNdrButtonTap(String category, NdrOrdersData ndrOrdersData);
    }


}
