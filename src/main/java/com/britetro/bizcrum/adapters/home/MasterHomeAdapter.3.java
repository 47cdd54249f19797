package com.britetro.bizcrum.adapters.home;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.BuyAgainContainerAdapter;
import com.britetro.bizcrum.adapters.ds.SkFilterBasedProductAdapter;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.databinding.ContainerBuyAgainBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType40SingleItemBinding;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.Type26Container;
import com.britetro.bizcrum.models.Type40Container;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.util.FontCache;
import com.britetro.bizcrum.viewmodels.SharedViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds home screen containers of several types, and also serves as the sticky header source and
 * click target for sliders and views.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {
    private static final String TAG;

    private final Context mContext;
    private final ArrayList<HomeContainer> list;
    ArrayList<SkVariant> skVariantList = new ArrayList<>();
    DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener = null;
    TopInlineFilterTagsAdapter filterTagsAdapter;
    private SharedViewModel sharedViewModel;
    public static class Type41ViewHolder extends AbstractViewHolder {

        public MasterHomeAdapterType40SingleItemBinding binding;
        public Type41ViewHolder(MasterHomeAdapterType40SingleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Builds the horizontal "buy again" strip. Its progress bar tracks how far the user has
     * scrolled through the items.
     */
    private void renderBuyAgainContainerUi(ContainerBuyAgainBinding binding, HomeContainer container) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // The list is backed by the adapter's shared skVariantList field, not by data from the
        // container. A selection reaches the listener only when both the listener and the variant
        // are non-null.
        BuyAgainContainerAdapter adapter = new BuyAgainContainerAdapter(mContext, skVariantList, new BuyAgainContainerAdapter.BuyAgainContainerClickedListener() {
            @Override
            public void onProductSelected(@Nullable SkVariant variant) {
                if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null && variant != null)
                    MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("BUY_AGAIN_CONTAINER", variant);
            }
        });
        if (container.getBackgroundColor() != null && !container.getBackgroundColor().isEmpty()) {
            GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.buy_again_gradient);
            int[] allcolors = new int[2];

            try {
                allcolors[0] = Color.parseColor(container.getBackgroundColor().get(0));
                // With a single colour, both gradient ends get the same value, giving a flat fill.
                // Only the first two colours are ever used.
                if (container.getBackgroundColor().size() > 1) {
                    allcolors[1] = Color.parseColor(container.getBackgroundColor().get(1));
                } else {
                    allcolors[1] = Color.parseColor(container.getBackgroundColor().get(0));
                }

                gradientDrawable.setColors(allcolors);
                binding.mainContainer.setBackground(gradientDrawable);
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }

        }
        // "View more" is shown only when the container has a target.
        if (container.getTarget() != null) {
            binding.viewMoreTv.setVisibility(View.VISIBLE);
            binding.viewMoreTv.setOnClickListener(v -> {
                onViewMoreClicked(container, v);
            });
        } else {
            binding.viewMoreTv.setVisibility(View.GONE);
        }
        binding.titleTv.setText(container.getTitle());
        binding.buyAgainRv.setLayoutManager(layoutManager);
        binding.buyAgainRv.setAdapter(adapter);
        adapter.setData(skVariantList);
        binding.mainContainer.setVisibility(View.VISIBLE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.buyAgainRv.setVisibility(View.VISIBLE);
        binding.buyAgainRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totItems = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fraction of items seen so far, counting the last visible one. With 10 items and
                // position 4 last visible, (4 + 1) / 10 = 0.5, so the bar shows 50. With no items
                // the float division gives NaN, and the int cast turns that into 0.
                float percentScrolled = (lastVisibleItem + 1) / (float) totItems;
                int percentScrolledInt = (int) ((percentScrolled) * 100);
                binding.progressBar.setProgress(percentScrolledInt);
            }
        });
    }

    private void renderCategoryList(Type26Container thisContainer, HomeContainer container, TypeMainCategoryViewHolder holder) {
        if (Methods.valid(container.getTitle())) {
            Methods.validateAndSetText(TypeMainCategoryViewHolder.getHeadingTV(holder), container.getTitle(), true);
            Methods.setTextColor(TypeMainCategoryViewHolder.getHeadingTV(holder).getContext(),TypeMainCategoryViewHolder.getHeadingTV(holder), container.getTitleColor(), R.color.titleColor);
            // Alignment, size and font are applied only when a title is valid and a container
            // config exists. Alignment defaults to "LEFT" and size to getPx(6).
            if(container.getContainerConfig()!=null) {
                if(container.getContainerConfig().hasValidTitleAlignment()){
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setGravity(Methods.getAlignment(container.getContainerConfig().getTitleAlignment()));
                }else{
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setGravity(Methods.getAlignment("LEFT"));
                }
                if(container.getContainerConfig().hasValidFontSize()){
                    int sp=ExtensionFunctionsKt.getPx(container.getContainerConfig().getFontSize());
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setTextSize(sp);
                }else{
                    int sp=ExtensionFunctionsKt.getPx(6);
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setTextSize(sp);
                }
                if(container.getContainerConfig().hasValidFontFamily()){
                    // A font that fails to load, or a null typeface, leaves the heading's current
                    // typeface in place.
                    try {
                        Typeface typeface = FontCache.INSTANCE.getTypeface(mContext, container.getContainerConfig().getFontFamily());
                        if (typeface != null)
                            TypeMainCategoryViewHolder.getHeadingTV(holder).setTypeface(typeface);
                    } catch (Exception e) {
                        Log.e("ERROR : ", e.getMessage());
                    }
                }

            }
        } else {
            // Without a valid title the heading is cleared and hidden, and none of the config
            // styling is applied.
            TypeMainCategoryViewHolder.getHeadingTV(holder).setText(null);
            TypeMainCategoryViewHolder.getHeadingTV(holder).setVisibility(View.GONE);
        }
        if (thisContainer.getObjectList() != null) {
            // A null or non-positive grid count falls back to a single horizontal row. A positive
            // count gives a grid with that many spans.
            int gridCount = thisContainer.getGridCount() != null ? thisContainer.getGridCount() : 0;
            if (gridCount > 0) {
                TypeMainCategoryViewHolder.getSubRecyclerView(holder).setLayoutManager(new GridLayoutManager(mContext, gridCount));
            } else {
                TypeMainCategoryViewHolder.getSubRecyclerView(holder).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }

            // The second argument is 250 only when the pincode is a dark store and the container
            // is locked. Otherwise it is 50.
            SkGenericAdapter adapter = new SkGenericAdapter(mContext, sharedViewModel.isDarkStorePincode() && container.isLocked() ? 250 : 50, thisContainer.getObjectList(), new TapListener() {
                @Override
                public void onItemTap(Object mainObject) {
                    // With no listener set, taps are dropped entirely, including the UTM event.
                    if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                        if (mainObject instanceof BaseItem) {
                            BaseItem tapModel = (BaseItem) mainObject;
                            // Taps fall back to "HOME" as the page source when the adapter has
                            // none.
                            if (MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this) != null) {
                                tapModel.setAppPageSource(MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this));
                            } else {
                                tapModel.setAppPageSource("HOME");
                            }

                            // The first tap with no CtrInfo creates one with funnel type "object"
                            // and stores it. Later taps on any container then reuse that same
                            // instance.
                            if (getCtrInfo() != null) {
                                tapModel.setCtrInfo(getCtrInfo());
                            } else {
                                //CtrInfo tracker to track all products click on home screen
                                CtrInfo ctrInfo = new CtrInfo();
                                ctrInfo.setFunnelType("object");
                                setCtrInfo(ctrInfo);
                                tapModel.setCtrInfo(ctrInfo);
                            }
                            // For dark-store pincodes, "group_categories" taps go to the unlock
                            // handler with the item's index instead of sending a container click.
                            // The listener is still notified afterwards in both cases.
                            if (MasterHomeAdapter.getSharedViewModel(MasterHomeAdapter.this).isDarkStorePincode() && "group_categories".equals(thisContainer.getDataSource())) {
                                onUnlockedCategorySelected(tapModel, Methods.getIndexOfItem(thisContainer.getObjectList(), tapModel));
                            } else {
                                MasterHomeAdapter.sendContainerClick(MasterHomeAdapter.this, tapModel);
                            }
                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), tapModel);

                        } else
                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), mainObject);

                        // Posted on every tap while a listener is set, whether or not the tapped
                        // object is a BaseItem.
                        UtmEvent utmEvent=UtmEvent.builder("container_click")
                                .utmTerms(thisContainer.getUtmTerms())
                                .utmContent(thisContainer.getUtmContent())
                                .utmBrand(thisContainer.getUtmBrand())
                                .build();
                        EventBus.getInstance().post(utmEvent);
                    }
                }


                // This overload ignores actionType. It reuses an existing CtrInfo but never
                // creates one, and it sends no container click or UTM event.
                @Override
                public void onItemTap(String actionType, Object object) {
                    if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                        if (object instanceof BaseItem) {
                            BaseItem tapModel = (BaseItem) object;
                            if (MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this) != null) {
                                tapModel.setAppPageSource(MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this));
                            } else {
                                tapModel.setAppPageSource("HOME");
                            }
                            if (getCtrInfo() != null) {
                                tapModel.setCtrInfo(getCtrInfo());
                            }

                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), tapModel);
                        } else
                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), object);
                    }

                }
            }, R.layout.dashboard_category_view);
            TypeMainCategoryViewHolder.getSubRecyclerView(holder).setAdapter(adapter);
            // Left padding of 10 raw pixels, not dp.
            TypeMainCategoryViewHolder.getSubRecyclerView(holder).setPadding(10, 0, 0, 0);

            // The unlock row appears only for a locked container on a dark-store pincode. Its
            // click sends a new BaseItem whose only target is "ds-category".
            if (sharedViewModel.isDarkStorePincode() && container.isLocked()) {
                TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.VISIBLE);
                TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseItem baseItem = new BaseItem();
                        baseItem.setTarget("ds-category");
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), baseItem);
                    }
                });
            } else {
                TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.GONE);
            }
        } else {
            // A null object list removes the adapter, so the sub-list shows no items.
            TypeMainCategoryViewHolder.getSubRecyclerView(holder).setAdapter(null);
        }
    }
    /**
     * Shows the given variants in a filter-based product list, with each item sized from the
     * screen width.
     */
    private void renderFilterBasePlp(Type41ViewHolder holder, Type40Container thisContainer, List<SkVariant> skVariantList) {
        // The cast applies to the screen width before the integer math, so this is 40% of the
        // width rounded down. For example, 1080 px gives 43200 / 100 = 432, and 1079 px gives 431.
        int itemWidth = (int) DynamicHomeActivity.SCREEN_WIDTH_IN_PX * 40 / 100;
        holder.binding.subRecyclerView.setAdapter(new SkFilterBasedProductAdapter(mContext, skVariantList, new TapListener() {
            @Override
            public void onItemTap(Object mainObject) {
                if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                    if (mainObject instanceof BaseItem) {
                        BaseItem tapModel = (BaseItem) mainObject;
                        // The page source is set only when the item has none, unlike the category
                        // list, which always overwrites it.
                        if (tapModel.getAppPageSource() == null) {
                            tapModel.setAppPageSource("CONTAINER");
                        }
                        // The tapped item's id is overwritten with the container id before the
                        // listener and the container click see it.
                        tapModel.set_id(thisContainer.get_id());
                        if (getCtrInfo() != null) {
                            tapModel.setCtrInfo(getCtrInfo());
                        } else {
                            //CtrInfo tracker to track all products click on home screen
                            CtrInfo ctrInfo = new CtrInfo();
                            // CtrInfo created here has funnel type "container". Once stored, it is
                            // reused by later taps in every container.
                            ctrInfo.setFunnelType("container");
                            setCtrInfo(ctrInfo);
                            tapModel.setCtrInfo(ctrInfo);
                        }
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), tapModel);
                        MasterHomeAdapter.sendContainerClick(MasterHomeAdapter.this, tapModel);
                    } else
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), mainObject);
                }
            }

            // This overload does not set the container id or CtrInfo, and sends no container
            // click.
            @Override
            public void onItemTap(String actionType, Object object) {
                if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                    if (object instanceof BaseItem) {
                        BaseItem tapModel = (BaseItem) object;
                        if (tapModel.getAppPageSource() == null) {
                            tapModel.setAppPageSource("CONTAINER");
                        }
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), tapModel);
                    } else
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), object);
                }
            }
        }, itemWidth));
    }
}
