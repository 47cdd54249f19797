package com.britetro.bizcrum.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sdsmdg.tastytoast.TastyToast
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.event.InjectDynamicContainers
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.getDarkerPunchierHex
import com.britetro.bizcrum.util.isValidLottieFileUrl
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import com.britetro.bizcrum.viewmodels.MasterHomeVM
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

class DynamicHomeFragmentV2 : BaseProductListFragment(), MasterHomeAdapter.Callback,
    TapListener<Any>, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
    UpdateBannerUiHandler, HomeRatingsAdapter.HomeRatingActionListener,
    NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener, SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
    SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener, AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
    MasterHomeAdapter.ProductListCallback, ManualResumable,
    View.OnClickListener {
    private var _adapter: SuperCategoriesRailAdapter? = null
    var mAdapter: MasterHomeAdapter? = null
    lateinit var binding: FragmentDynamicHomeBinding
    private var config: ThemeConfig? = null
    private var injectableContainerCount = 0
    var isLoading = false
    var viewModel: HomeDashboardViewModel? = null
    private var sellerType: String? = null
    private var selectedHomePageEntity: HomePageEntity? = null
    var list: ArrayList<HomeContainer> = ArrayList()
    var totalProds: String = ""
    var oldTotalProds: String = ""


    /**
     * Paints the header gradient, the top placeholder, the search box outline and the
     * super-category rail from the entity's colour list. A null or empty list falls back to
     * colorPrimary on the background view only.
     */
    private fun updateColorContainerColor(cols: MutableList<String>?) {
        if (context == null) return;
        if (cols.isNullOrEmpty()) {
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            return
        }
        try {
            // A gradient needs two colours, so a single colour is repeated, e.g. ["#FF0000"]
            // becomes ["#FF0000", "#FF0000"], a flat fill. This adds to the caller's list itself,
            // not to a copy.
            if (cols.size < 2) cols.add(cols[0])
            val colors = IntArray(cols.size)
            // Replaced by the first entry in the loop below, so this value only stands when the
            // list is empty, which was already returned.
            var baseHexFirst = "#FFCB05"
            cols.forEachIndexed { i, color ->
                if (i == 0) {
                    baseHexFirst = color
                    binding.topPlaceHolder.setBackgroundColor(color.toColorInt())
                }
                // toColorInt throws IllegalArgumentException on a malformed hex string, which
                // sends control to the catch and the colorBrandLight fallback.
                colors[i] = color.toColorInt()
            }

            // Search box outline: brand yellow for the light presets, a darker tone of the first colour otherwise
            if (baseHexFirst.equals("#FFCB05", ignoreCase = true) || baseHexFirst.equals(
                    "#FFF6D5",
                    ignoreCase = true
                ) || baseHexFirst.equals("#FFF3D6", ignoreCase = true)
            ) {
                (binding.searchContainer.background as? android.graphics.drawable.GradientDrawable)?.setStroke(
                    3,
                    "#FFCB05".toColorInt()
                )
            } else {
                val hexColor = getDarkerPunchierHex(baseHexFirst)
                (binding.searchContainer.background as? android.graphics.drawable.GradientDrawable)?.setStroke(
                    3,
                    hexColor!!.toColorInt()
                )
            }

            // TOP_BOTTOM keeps colour order, so the first entry sits behind the placeholder at the
            // top.
            binding.backgroundView.background =
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
        } catch (e: Exception) {
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBrandLight
                )
            )
        }
        // Runs after the try/catch, so the rail gets the gradient on both the success and the
        // fallback path.
        Methods.applyGradientFromParentToChild(binding.backgroundView, binding.superCategoriesRv,
            cols.map { it.toColorInt() })
    }


    /**
     * Puts back the product total saved before the filter changed it.
     */
    private fun updateFilterUIOnCloseOrReset() {
        totalProds = oldTotalProds
    }

    private fun updateHeaderUi(selectedHomePageEntity: HomePageEntity?) {
        if (selectedHomePageEntity == null) return
        // An explicit lightTheme wins. Otherwise the text colour decides, and contains is
        // case-sensitive, so "#ffffff" counts as light and "#FFFFFF" does not. Both unset give
        // null.
        val isBgLight = selectedHomePageEntity.lightTheme
            ?: selectedHomePageEntity.textColor?.contains("#fff")
        val bgColor = selectedHomePageEntity.backgroundColor
        val headerData = HeaderData(lightTheme = isBgLight, backgroundColor = bgColor)
        ToolbarHeaderDataManager.updateHeaderData(headerData)
        // The toolbar is hidden and titleless here, and the light flag is on only when it is
        // exactly true, so null means dark.
        val opt = BaseHomeActivity.ToolbarOptionBuilder()
            .setTitle("").setShowToolbar(false)
            .setIsLightTheme(headerData.lightTheme == true)

        applyToolbarOptions(opt)
        // The rail text colour is set only once the rail adapter exists. An invalid or missing
        // colour gives black.
        if (_adapter != null) {
            if (Methods.isValidColorCode(selectedHomePageEntity.textColor)) {
                _adapter?.updateTextColors(selectedHomePageEntity.textColor!!)
            } else {
                //default
                _adapter?.updateTextColors("#000000")
            }
        }
        updateColorContainerColor(selectedHomePageEntity.backgroundColor)

        //lottie
        try {
            val lottieUrl = selectedHomePageEntity.lottieUrl
            if (!lottieUrl.isNullOrEmpty() && lottieUrl.isValidLottieFileUrl()) {
                binding.headerLottie.visibility = View.VISIBLE
                // Clear the running animation only if it has advanced past the first frame, before
                // loading the new URL.
                if (binding.headerLottie.frame > 0)
                    binding.headerLottie.clearAnimation()
                binding.headerLottie.setAnimationFromUrl(lottieUrl)
                binding.headerLottie.playAnimation()
            } else {
                binding.headerLottie.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.d("DynamicHomeFragmentV2", ex.message!!)
        }

        val header = selectedHomePageEntity.textColor
        // One colour tints the title, subtitle, both icons and the chevron. An invalid or missing
        // code gives black for all of them.
        if (Methods.isValidColorCode(header)) {
            binding.darkStoreTitle.setTextColor(Color.parseColor(header))
            binding.darkStoreSubtitle.setTextColor(Color.parseColor(header))
            binding.icSupportIv.imageTintList = ColorStateList.valueOf(Color.parseColor(header))
            binding.icTruckIv.imageTintList = ColorStateList.valueOf(Color.parseColor(header))
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.chevron_down)?.apply {
                setTint(Color.parseColor(header))
            }
            binding.darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        } else {
            binding.darkStoreTitle.setTextColor(Color.parseColor("#000000"))
            binding.darkStoreSubtitle.setTextColor(Color.parseColor("#000000"))
            binding.icSupportIv.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.icTruckIv.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.chevron_down)?.apply {
                setTint(Color.parseColor("#000000"))
            }
            binding.darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }


    }

    /**
     * isLoading is reset before any check, so a later load is not blocked when the view is already
     * gone.
     */
    fun _onFailure(call: Call<BaseApiResponse>, t: Throwable) {
        isLoading = false
        // Cancelled calls are expected, so only real failures are recorded as non-fatal.
        if (!call.isCanceled) {
            super.recordNonFatal("DynamicHomeFragmentV2", call, t)
        }
        Log.e("DynamicHomeFragmentV2", t.toString(), t)
        if (!isFragmentActive()) {
            return
        }
        binding.bottomProgressBar.visibility = View.GONE
        if (call.isCanceled) {
            Log.e("DynamicHomeFragmentV2", "request was cancelled")
            return
        } else {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    if (!isFragmentActive()) return@withContext

                    // The error screen replaces the list only when nothing has been shown yet. A
                    // failed later page keeps the current items. A null adapter also skips this,
                    // because null == 0 is false.
                    if (mAdapter?.itemCount == 0 && isAdded) {
                        binding.loaderHolder.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyScreenNewDesign.root.visibility = View.VISIBLE
                        binding.emptyScreenNewDesign.title.text = "Something went wrong"
                        binding.emptyScreenNewDesign.subtitle.text = "Please reload to try again"
                        binding.emptyScreenNewDesign.button.text = "Retry"
                        binding.emptyScreenNewDesign.button.setOnClickListener {
                            // Retry re-checks the network and shows a warning toast rather than
                            // calling with no connection.
                            if (Methods.isInternetConnected(context))
                                loadHomeStructure()
                            else
                                Methods.showToast(
                                    requireContext(),
                                    "Please check your network connection.",
                                    TastyToast.WARNING
                                )
                        }
                    }
                }

            }
        }
    }

    /**
     * Otto event handler. It runs only while the fragment is active and attached to a
     * DynamicHomeActivity.
     */
    @Subscribe
    fun addInjectableContainers(event: InjectDynamicContainers?) {
        if(!isFragmentActive()) return
        if(context == null) return
        val isShowInjectableExpEnabled = sharedViewModel?.showInjectableContainerOnHomePage
        // Only an explicit false disables injection. A null flag lets it through.
        if (isShowInjectableExpEnabled == false) return
        val injectableList = when (activity) {
            is DynamicHomeActivity -> {
                (activity as DynamicHomeActivity?)?.injectableList
            }
            else -> {
                return
            }
        }
        viewModel?.addInjectableList(injectableList, selectedHomePageEntity)
        // An absent injectable list counts as zero containers.
        injectableContainerCount = injectableList?.size ?: 0
        binding.recyclerView.smoothScrollBy(0, 10)

        // If injection arrives before the adapter exists, the adapter is built here over the same
        // list. The binding guard covers an event arriving before the view is inflated.
        if (mAdapter == null) {
            val apiConfig: ApiConfig? = getListApiConfig()
            // The list view model is activity-scoped, so other fragments get the same instance. It
            // is created only when a list API config exists, and the adapter gets null otherwise.
            val masterHomeVM = if (apiConfig != null) {
                ViewModelProvider(requireActivity()).get(MasterHomeVM::class.java)
                    .apply { setListApiConfig(apiConfig) }
            } else {
                null
            }
            mAdapter = MasterHomeAdapter(activity, list, this, masterHomeVM, viewModel)
                .setListener { s, data -> onNdrOrdersAction(s, data) }
                .apply { setSharedViewModel(this@DynamicHomeFragmentV2.sharedViewModel) }
            mAdapter?.setSellerType(sellerType)
            mAdapter?.setAppCompactActivity(requireActivity())
            mAdapter?.setSellerType(sellerType)
            mAdapter?.setHomeRatingActionListener(this)
            if (::binding.isInitialized) binding.recyclerView.adapter = mAdapter
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Offline, the error screen is shown only if the adapter exists and is empty. A null adapter
     * or existing items leave the screen as it is.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) {
            loadHomeStructure()
        } else {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    if (mAdapter?.itemCount == 0) {
                        binding.emptyScreenNewDesign.title.text = "Something went wrong"
                        binding.emptyScreenNewDesign.subtitle.text = "Please reload to try again"
                        binding.emptyScreenNewDesign.button.text = "Retry"
                        binding.emptyScreenNewDesign.data?.animationRes = R.raw.connection_error
                        // Applies the connection-error animation now, before the screen becomes
                        // visible.
                        binding.emptyScreenNewDesign.executePendingBindings()

                        binding.emptyScreenNewDesign.button.setOnClickListener {
                            if (Methods.isInternetConnected(context))
                                loadHomeStructure()
                            else Methods.showToast(
                                requireContext(),
                                "Please check your network connection.",
                                TastyToast.WARNING
                            )
                        }
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyScreenNewDesign.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
