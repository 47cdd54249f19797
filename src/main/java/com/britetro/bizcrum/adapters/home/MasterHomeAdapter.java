package com.britetro.bizcrum.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dranevik.utplayer.core.player.YouTubePlayer;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.RMVisitRequest;
import com.britetro.bizcrum.api.models.RMVisitRequestedResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.chat.conversation.ConversationsViewModel;
import com.britetro.bizcrum.chat.model.data.Conversation;
import com.britetro.bizcrum.customwidgets.CODOptionDisabledBottomSheet;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType40SingleItemBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterYoutubeVideoPlayerBinding;
import com.britetro.bizcrum.databinding.ViewholderConnectWithRmBinding;
import com.britetro.bizcrum.fragments.BaseProductListFragment;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.interfaces.BrandMallListener;
import com.britetro.bizcrum.interfaces.DynamicHomeHeaderListener;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.ConnectWithRMContainer;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.InternalUtm;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.TypeHomeDashboardContainer;
import com.britetro.bizcrum.models.ndr.NdrOrdersData;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.JsonElementConverter;
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel;
import com.britetro.bizcrum.viewmodels.InfiniteHybridPLPViewModel;
import com.britetro.bizcrum.viewmodels.MasterHomeVM;
import com.britetro.bizcrum.viewmodels.SharedViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface{

    private static final String TAG = "MasterHomeAdapter";

    public interface Callback{

        /**
         * The data argument may be null, so implementations must check it before use.
         */
        void onSingleItemTap(String source, @Nullable Object data);

        void onViewAll(String source, HomeContainer container);

        void onCancelContainer(String source, HomeContainer container);

        void onSliderTap(String source, @Nullable BaseItem data);
    }

    public interface LifeCycleCallback {
        void onStart();
        void onPause();
        void onStop();

        void onResume();
    }

    public interface GenricCallback {
        void goBack();
    }

    public interface MasterHomeAdapterInteractionListener{
        void onNdrButtonTap(String source, NdrOrdersData item);
    }

    public interface ProductListCallback {
        void onUpdateFavourite(SkVariant variant, int position, boolean fav);

        void userUnAuthorised(Boolean status, String message, String uid);

        void noInternet(boolean status, String uidll, RetryCallback errorHandler );

        void setInternalUtmData(InternalUtm internalUtmData);
    }

    ArrayList<SkVariant> skVariantList = new ArrayList<>();

    DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener = null;

    private DynamicHomeHeaderListener headerListener;
    private final ArrayList<HomeContainer> list;
    private final Context mContext;
    private SuperCategoriesRailAdapter _adapter;
    private TapListener mListener;

    private String pageSource = "Home/";
    private String appPageSource;
    private FragmentActivity activity;
    private Callback callback;
    private LifecycleOwner viewLifecycleOwner;
    private final Map<Integer, RecyclerView.RecycledViewPool> poolMap;
    private HomeRatingsAdapter.HomeRatingActionListener closeActionListener;
    private boolean isMenuExpanded;

    private List<SkVariant> recommendedProductList;

    @Nullable
    private HomeDashboardViewModel viewModel;
    private String sellerType;
    private InfiniteHybridPLPViewModel infiniteViewmodel;

    TopInlineFiltersAdapter topInlineFiltersAdapter;
    TopInlineFilterTagsAdapter filterTagsAdapter;
    YouTubePlayer youTubePlayer;
    SharedPreferences sharedPreferences;

    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;

    private boolean showFavourite;
    private String totalProds;
    private String oldTotalProds;
    private boolean isDynamicHomepage;
    private LifecycleOwner homeFragmentViewOwner;

    private boolean isPageLocked;
    private BrandMallListener mBrandMallListener;
    private ProductListCallback productListCallback;
    private CtrInfo ctrInfo;
    private String hardSelectedPillsPos;
    private boolean useRecyclerViewPool;
    private boolean fromDifferentScreen;
    private MasterHomeVM masterHomeVM;
    private ConversationsViewModel conversationsViewModel;
    private Boolean isPlaying;
    private int videoPosition;
    private VideoView videoView;
    private GenricCallback genericCallBack;
    private LifeCycleCallback lifeCycleCallback;
    private int rotationVal;
    private MasterHomeAdapterInteractionListener homeAdapterInteractionListener;

    private SharedViewModel sharedViewModel;

    public MasterHomeAdapter(Context mContext, ArrayList<HomeContainer> list) {
        this(mContext, list, null);
    }

    /**
     * Null means no shared pool: pooling is off, there is no map, or the map has no entry for this
     * key.
     */
    private RecyclerView.RecycledViewPool getRecycledPool(int key){
        if(useRecyclerViewPool && poolMap != null){
            if (poolMap.containsKey(key)) {
                return poolMap.get(key);
            }
        }
        return null;
    }

    /**
     * A null view makes this a no-op. Otherwise the view is hidden before the two-argument
     * overload runs with nulls.
     */
    private void handleNoData(View empty){
        if(empty == null) return;
        empty.setVisibility(View.GONE);

        handleNoData(null, null);
    }

    /**
     * Stopping the shimmer alone would leave the placeholder taking space, so the view is also set
     * to GONE. A null shimmer is ignored.
     */
    private void hideShimmer(ShimmerFrameLayout shimmer) {
        if(shimmer == null){
            return;
        }else {
            shimmer.hideShimmer();
            shimmer.setVisibility(View.GONE);
        }
    }

    /**
     * There is no null check, so callers must pass an existing view.
     */
    private void hideView(View  view){
        view.setVisibility(View.GONE);
    }

    public class ConnectWithRMViewholder extends AbstractViewHolder {
        private final ViewholderConnectWithRmBinding binding;

        public ConnectWithRMViewholder(@NonNull ViewholderConnectWithRmBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    private void dialRmNumber(ConnectWithRMContainer item, View view){
        Long rmNumber = item.getMobile();
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rmNumber));
        mContext.startActivity(intent);
    }

    /**
     * The chat target is taken from the rmDetails of the parsed target request. It is
     * re-serialized into a "chat-to-expert" item for the tap listener. A null request, a parse
     * error, no listener, no details or an invalid peer JID all end in the same toast.
     */
    private void openRmChat(ConnectWithRMContainer item, View view){
        if (item.getTargetRequest() != null) {
            try {
                ProductListRequest productListRequest = new Gson().fromJson(item.getTargetRequest(), ProductListRequest.class);
                Conversation conversationResponse = productListRequest.getRmDetails();

                if (mListener != null && conversationResponse != null && Methods.valid(conversationResponse.getPeerJid())) {
                    BaseItem baseItem = new BaseItem();
                    baseItem.setTarget("chat-to-expert");
                    baseItem.setTargetRequest(JsonElementConverter.INSTANCE.fromStringToJson(new Gson().toJson(conversationResponse)));

                    mListener.onItemTap(baseItem);
                } else {
                    Toast.makeText(mContext, "Invalid chat id", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception exception) {
                Toast.makeText(mContext, "Invalid chat id", Toast.LENGTH_SHORT).show();
                Log.e(TAG, exception.getLocalizedMessage());
            }
        } else {
            Toast.makeText(mContext, "Invalid chat id", Toast.LENGTH_SHORT).show();
        }
    }


    private void requestRmVisit(ConnectWithRMContainer item, ConnectWithRMViewholder holder, View view){

        // A value of 1 means a visit was already requested, so taps send nothing more. The flag is
        // set only after a response that carries data, so failures and empty responses leave it
        // open for another try.
        if(item.isRequested() == 1){
            return;
        }

        // This needs a current user. The request carries that user's id and zip code, plus the
        // container's group category ids.
        RMVisitRequest request = new RMVisitRequest(BUser.getCurrentUser().getObjectIdAsLong(), item.getGroupCatIds(), BUser.getCurrentUser().getZipCode());
        Call<RMVisitRequestedResponse> requester = ApiClient.getApiInterface().requestRMVisit(request);
        requester.enqueue(new retrofit2.Callback<RMVisitRequestedResponse>(){
            @Override
            public void onResponse(Call<RMVisitRequestedResponse> call, Response<RMVisitRequestedResponse> response){
                // Retrofit returns a null body for non-2xx responses, so those cases share the
                // generic toast with network failures.
                if (response.body() != null){
                    RMVisitRequestedResponse myResponse = response.body();
                    if(myResponse.getData() != null){

                        String title = "Visit Requested successfully";

                        // The server title and subtitle are used only when valid. Otherwise the
                        // default title and an empty description stay.
                        if (Methods.isValidString(myResponse.getData().getTitle())){
                            title = myResponse.getData().getTitle();
                        }

                        String description = "";
                        if (Methods.isValidString(myResponse.getData().getSubtitle())){
                            description = myResponse.getData().getSubtitle();
                        }

                        // The item's flag is set here so later binds of this item keep the
                        // requested state. The lines below restyle this holder directly, without
                        // notifying the adapter.
                        item.setRequested(1);
                        MasterHomeAdapter.showRmVisitDialog(MasterHomeAdapter.this, mContext, title, description);

                        holder.binding.rmStatusLl.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2EC885")));
                        holder.binding.rmStatusTv.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.binding.rmStatusTv.setText("Expert visit requested");
                        holder.binding.rmStatusTickIv.setVisibility(View.VISIBLE);
                    } else {
                        // The body is present but has no data, so the server's own message is
                        // shown instead of the generic one.
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<RMVisitRequestedResponse> call, Throwable t) {
                Toast.makeText(mContext, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class Type40ViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterType40SingleItemBinding binding;
        public Type40ViewHolder(MasterHomeAdapterType40SingleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The one-element array lets the video listeners share the prepared MediaPlayer. Slot 0 stays
     * null until preparation completes, and the mute toggle checks for that.
     */
    private static void onAutoVideoPrepared(MediaPlayer[] players, MediaPlayer player) {
        players[0] = player;
    }

    /**
     * This acts on the adapter-wide videoView field, not on anything in the holder. It uses its
     * own paused flag, while onAutoVideoTap asks the view whether it is playing.
     */
    private void toggleAutoVideoPlayback(AtomicBoolean isPaused, TypeAutoVideoPlayerViewHolder holder, View view) {
        if (isPaused.get()) {
            holder.playIcon.setVisibility(View.GONE);
            videoView.start();
            isPaused.set(false);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
            videoView.pause();
            isPaused.set(true);
        }
    }

    /**
     * Volume is per channel, where 1.0 is full and 0.0 is silent. The flag and the icon are
     * switched together so they stay in step.
     */
    private static void toggleAutoVideoMute(MediaPlayer[] players, AtomicBoolean isMuted,
            TypeAutoVideoPlayerViewHolder holder, View view) {
        if (players[0] == null) {
            return;
        }
        if (isMuted.get()) {
            players[0].setVolume(1.0F, 1.0F);
            holder.volumeIcon.setImageResource(com.britetro.bizcrum.R.drawable.baseline_volume_up_24);
            isMuted.set(false);
        } else {
            players[0].setVolume(0.0F, 0.0F);
            holder.volumeIcon.setImageResource(com.britetro.bizcrum.R.drawable.baseline_volume_off_24);
            isMuted.set(true);
        }
    }

    private void onAutoVideoTap(TypeAutoVideoPlayerViewHolder holder, View view) {
        if (videoView.isPlaying()) {
            holder.playIcon.setVisibility(View.VISIBLE);
            videoView.pause();
        } else {
            holder.playIcon.setVisibility(View.GONE);
            videoView.start();
        }
    }

    /**
     * The thumbnail and play icon come back so a finished video looks as it did before playback.
     */
    private static void onAutoVideoCompleted(TypeAutoVideoPlayerViewHolder holder, MediaPlayer player) {
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.VISIBLE);
    }

    // Shows the loader while buffering and hides the overlays once frames render.
    private static boolean onAutoVideoInfo(TypeAutoVideoPlayerViewHolder holder, MediaPlayer player, int what,
            int extra) {
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            holder.loader.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
        }
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            holder.loader.setVisibility(View.VISIBLE);
        }
        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            holder.loader.setVisibility(View.GONE);
        }
        // Returning false marks the info as not handled, so other player handling still runs.
        return false;
    }

    private static boolean onAutoVideoError(TypeAutoVideoPlayerViewHolder holder, MediaPlayer player, int what,
            int extra) {
        if (MediaPlayer.MEDIA_ERROR_UNSUPPORTED == what) {
            holder.thumbnail.setVisibility(View.VISIBLE);
        }
        // Returning false from an error listener makes MediaPlayer call the completion listener
        // next. Only unsupported-media errors show the thumbnail here; other errors leave the
        // overlays as they are.
        return false;
    }

    /**
     * The shimmer is hidden whatever the result. A null value means the load failed; "--" and the
     * reload view appear only if the container asks for a reload, otherwise the old text stays.
     */
    private static void onOfferValueLoaded(TypeOfferViewHolder holder, TypeHomeDashboardContainer container,
            String value) {
        holder.shimmerLayout.setVisibility(View.GONE);
        holder.shimmerLayout.stopShimmer();
        if (value == null) {
            if (container.getReloadRequire()) {
                holder.reloadView.setVisibility(View.VISIBLE);
                holder.valueText.setText("--");
            }
            Log.e(TAG, "Api not found or server is not responding");
        } else {
            holder.reloadView.setVisibility(View.GONE);
            holder.valueText.setText(value);
        }
    }

    /**
     * With no listener set, the tap is dropped.
     */
    private void onDashboardItemTap(BaseItem item) {
        if (mListener != null) {
            mListener.onItemTap(item);
        }
    }

    /**
     * mContext must be a DynamicHomeActivity, or the cast throws ClassCastException.
     */
    private void showCodOptionDisabledSheet(HomeContainer container, View view) {
        new CODOptionDisabledBottomSheet(container)
                .show(((DynamicHomeActivity) mContext).getSupportFragmentManager(), "COD_OPTION_DISABLED");
    }

    /**
     * The thumbnail and play button are hidden first so the player surface is visible when
     * playback starts.
     */
    private void playYoutubeVideo(MasterHomeAdapterYoutubeVideoPlayerBinding binding, View view) {
        binding.thumbnail.setVisibility(View.GONE);
        binding.playBt.setVisibility(View.GONE);

        youTubePlayer.play();
    }

    private void muteYoutubeVideo(MasterHomeAdapterYoutubeVideoPlayerBinding binding, View view) {
        youTubePlayer.setVolume(0);
        binding.soundOffBt.setVisibility(View.VISIBLE);
        binding.soundBt.setVisibility(View.GONE);
    }

    /**
     * Unmuting always restores volume 100, the same scale on which mute uses 0, not any earlier
     * level.
     */
    private void unmuteYoutubeVideo(MasterHomeAdapterYoutubeVideoPlayerBinding binding, View view) {
        youTubePlayer.setVolume(100);
        binding.soundBt.setVisibility(View.VISIBLE);
        binding.soundOffBt.setVisibility(View.GONE);
    }

    /**
     * This runs only when the flag is false. The flag must not be null, since it is unboxed, and
     * viewModel must be set here even though the field is nullable.
     */
    private void onSavedListLoaded(Type40InnerAdapter adapter, long userId, Type40ViewHolder holder, Boolean isLoaded){
        if(!isLoaded) {
            adapter.setData(viewModel.getSavedList().get(userId));
            holder.binding.subRecyclerView.setVisibility(View.VISIBLE);
            hideShimmer(holder.binding.shimmer);
        }
    }
}
