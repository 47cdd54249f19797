/*
 * Shows the product detail page as a RecyclerView whose rows are the containers of pD2; each
 * container's view tag picks a view type, a binding layout and a bind method. Binding a row
 * registers an observer on that section's LiveData in viewModel, replacing any observer an earlier
 * bind left on the same LiveData. Only on the first bind of that container does it ask the view
 * model to load the section. Each response passes through handleStatus, which switches shimmer,
 * reload view and content and reports connection or session problems to callback. Taps leave
 * through callback, mListener or this adapter's onClick. updateFeedback sends price, colour and
 * size-set feedback straight to the API.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.compose.foundation.lazy.LazyRow
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.SpecialDiscountAdapterV2
import com.britetro.bizcrum.adapters.generic.DescriptionAdapterV2
import com.britetro.bizcrum.adapters.generic.ProductAchievementsAdapter
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.generic.SkVariantImageAdapter
import com.britetro.bizcrum.adapters.others.ImagesViewPagerAdapter
import com.britetro.bizcrum.adapters.pdp.BoxPackagingAdapter
import com.britetro.bizcrum.adapters.pdp.MoreProductAdapter
import com.britetro.bizcrum.adapters.pdp.MoreQualitySameDesignAdapter
import com.britetro.bizcrum.adapters.pdp.QualityListAdapter
import com.britetro.bizcrum.adapters.pdp.WarrantyAdapter
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.models.Item
import com.britetro.bizcrum.api.models.PriceFeedbackRequest
import com.britetro.bizcrum.api.models.ProductDetailRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductSizeSetRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.att.SetSizeAdapterV2
import com.britetro.bizcrum.databinding.LayoutProductDetailAcheivmentBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailAndSpecBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailBrandMallInfoBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailBrandMallViewAllBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailCatalogInfoBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailDeliveryBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailFactoryInfoNewBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailMainBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailMoreProductsBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailNeedHelpBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailOffersBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailRecommendedBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailReturnPolicyBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailSellerInfoBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailSizeSetsBinding
import com.britetro.bizcrum.databinding.LayoutProductDetailVariantImageBinding
import com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding
import com.britetro.bizcrum.enums.PdpContainer
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.fragments.BottomSheetRequestSizeSet
import com.britetro.bizcrum.fragments.BottomsheetRequestColor
import com.britetro.bizcrum.fragments.PriceReviewDialogFragment
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.BoxPackaging
import com.britetro.bizcrum.models.ColorInfo
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.TaggedImage
import com.britetro.bizcrum.models.VariantColorV2
import com.britetro.bizcrum.models.productDetail.MoreQualitySameDesignResponse.SkVariantV2
import com.britetro.bizcrum.models.productDetail.MoreQualitySimilarDesignResponse
import com.britetro.bizcrum.models.productDetail.PDPPackagingContainer
import com.britetro.bizcrum.models.productDetail.ProductDetailContainer
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.ProductDetailViewModel
import com.britetro.bizcrum.viewmodels.SharedViewModel
import kotlin.jvm.internal.Ref

/**
 * Renders the product detail page: one row per container of pD2, in the order the fragment
 * sorted them. Each row is chosen by the container's view tag (a PdpContainer name), loads its
 * section through the view model once and renders the section's LiveData.
 */
class MasterPdpAdapter(
    val context: Context?,
    val callback: Callback?,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ProductDetailViewModel,
    val variantId: Long,
    val pD2: ProductDetailsV2,
    private val title: String,
    val productScore: Double,
    private val isSmallScreen: Boolean,
    val sellerType: String?,
    val childFragmentManager: FragmentManager?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * The delivery row needs this both for its first load and for pincode changes; while it is
     * null, those do nothing.
     */
    var sharedViewModel: SharedViewModel? = null
    /**
     * Receives taps on the shop, brand mall, catalog, factory, view-all and quality items. It is
     * read at tap time, except by the feature list's adapter, which copies it when rendered.
     */
    private var mListener: TapListener<BaseItem>? = null
    /**
     * Fixed when the adapter is built; a null list from pD2 gives an empty page. The order here is
     * the row order.
     */
    private val containers: List<ProductDetailContainer> = pD2.containers ?: ArrayList()
    /**
     * The latest size-set adapter. onClick toggles its show-all state, and the next render copies
     * isShowAll from it so an expanded list stays expanded.
     */
    private var setSizeAdapter: SetSizeAdapterV2? = null

    fun setmListener(listener: TapListener<BaseItem>?) {
        mListener = listener
    }

    override fun getItemCount(): Int = containers.size

    /**
     * The view type is the PdpContainer code of the container's tag; an unknown tag is Dummy and
     * shows nothing.
     */
    override fun getItemViewType(position: Int): Int {
        val tag = containers[position].viewTag
        // Matches the tag against the enum constant names exactly, so "Get_Offers" gives
        // PdpContainer.Get_Offers.type. A null or unknown tag gives the Dummy type.
        return PdpContainer.values().firstOrNull { it.name == tag }?.type ?: PdpContainer.Dummy.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Each view type gets its own binding class, and onBindViewHolder later picks the bind
            // method by that holder class.
            PdpContainer.PDP_Main_View.type -> MainViewHolder(LayoutProductDetailMainBinding.inflate(inflater, parent, false))
            PdpContainer.Get_Offers.type -> OffersViewHolder(LayoutProductDetailOffersBinding.inflate(inflater, parent, false))
            PdpContainer.Get_SizeSet.type -> SizeSetViewHolder(LayoutProductDetailSizeSetsBinding.inflate(inflater, parent, false))
            PdpContainer.Variant_Color.type -> VariantViewHolder(LayoutProductDetailVariantImageBinding.inflate(inflater, parent, false))
            // Both description containers share one layout and one bind method.
            PdpContainer.Product_Detail_Description.type, PdpContainer.PP_Product_Detail_Description.type ->
                DescriptionViewHolder(LayoutProductDetailAndSpecBinding.inflate(inflater, parent, false))
            PdpContainer.Return_Policy.type -> ReturnPolicyViewHolder(LayoutProductDetailReturnPolicyBinding.inflate(inflater, parent, false))
            PdpContainer.Get_Product_Achievement.type -> AchievementViewHolder(LayoutProductDetailAcheivmentBinding.inflate(inflater, parent, false))
            PdpContainer.Delivery_info.type -> DeliveryViewHolder(LayoutProductDetailDeliveryBinding.inflate(inflater, parent, false))
            PdpContainer.Seller_info.type -> SellerInfoViewHolder(LayoutProductDetailSellerInfoBinding.inflate(inflater, parent, false))
            PdpContainer.Brand_Mall_Info.type -> BrandMallViewHolder(LayoutProductDetailBrandMallInfoBinding.inflate(inflater, parent, false))
            PdpContainer.Catalog_Info.type -> CatalogViewHolder(LayoutProductDetailCatalogInfoBinding.inflate(inflater, parent, false))
            PdpContainer.Factory_info.type -> FactoryViewHolder(LayoutProductDetailFactoryInfoNewBinding.inflate(inflater, parent, false))
            PdpContainer.Help.type -> HelpViewHolder(LayoutProductDetailNeedHelpBinding.inflate(inflater, parent, false))
            PdpContainer.View_All_Brands.type -> ViewAllBrandsViewHolder(LayoutProductDetailBrandMallViewAllBinding.inflate(inflater, parent, false))
            PdpContainer.More_Products.type -> MoreProductsViewHolder(LayoutProductDetailMoreProductsBinding.inflate(inflater, parent, false))
            // These five types share one list layout; bindList tells them apart by the view type
            // passed in from onBindViewHolder.
            PdpContainer.Product_Recommended.type, PdpContainer.More_Quality_Same_Design.type,
            PdpContainer.More_Design_Same_Quality.type, PdpContainer.Box_Packaging.type, PdpContainer.Warranty.type ->
                ListViewHolder(LayoutProductDetailRecommendedBinding.inflate(inflater, parent, false))
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    /**
     * The container is looked up by position on every bind, so the bind methods always get the
     * data object that holds the dataLoaded flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val container = containers[position]
        // The holder's class decides the bind method. ListViewHolder also needs the view type,
        // because five types share that holder. EmptyViewHolder matches no branch and stays blank.
        when (holder) {
            is MainViewHolder -> bindMain(holder.binding, position)
            is OffersViewHolder -> bindOffers(holder.binding, container)
            is SizeSetViewHolder -> bindSizeSets(holder.binding, container)
            is VariantViewHolder -> bindVariants(holder.binding, container)
            is DescriptionViewHolder -> bindDescription(holder.binding, container)
            is ReturnPolicyViewHolder -> bindReturnPolicy(holder.binding, container)
            is AchievementViewHolder -> bindAchievements(holder.binding, container)
            is DeliveryViewHolder -> bindDelivery(holder.binding, container)
            is SellerInfoViewHolder -> bindSellerInfo(holder, container)
            is BrandMallViewHolder -> bindBrandMall(holder.binding, container)
            is CatalogViewHolder -> bindCatalog(holder.binding, container)
            is FactoryViewHolder -> bindFactory(holder.binding, container)
            is HelpViewHolder -> bindHelp(holder.binding)
            is ViewAllBrandsViewHolder -> bindViewAllBrands(holder.binding, container)
            is MoreProductsViewHolder -> bindMoreProducts(holder.binding, container)
            is ListViewHolder -> bindList(holder.binding, container, getItemViewType(position))
        }
    }

    // ---- shared helpers ----

    fun showShimmer(shimmer: ShimmerFrameLayout) {
        // Used for both section shimmers and the product-list shimmers in the brand mall and
        // catalog rows.
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }

    fun hideShimmer(shimmer: ShimmerFrameLayout) {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /** The observer that the last render gave each section's LiveData. */
    private val sectionObservers = HashMap<LiveData<*>, Observer<*>>()

    /**
     * Re-observes one section: the observer of an earlier render of the same LiveData is dropped
     * first, so a section is rendered once per change; the page's own observers (its footer's on the
     * size sets) stay.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observe(liveData: LiveData<GenericResponse<T>>?, observer: Observer<in GenericResponse<T>>) {
        // A null LiveData means the view model has no such section yet, so nothing is observed.
        // The map keeps one observer per LiveData, not one per row. The put below returns the
        // previous observer so it can be removed. If two rows bind the same LiveData (the seller
        // and brand mall rows both use sellersTopProductList), only the later bind's observer
        // stays.
        liveData ?: return
        (sectionObservers.put(liveData, observer) as Observer<in GenericResponse<T>>?)?.let { liveData.removeObserver(it) }
        // Observing with lifecycleOwner stops the updates once that owner is destroyed. If the
        // LiveData already holds a value, the new observer gets it at once.
        liveData.observe(lifecycleOwner, observer)
    }

    /**
     * Common handling of a section's status. onData runs for SUCCESS with data; everything else
     * shows the shimmer, the reload view or nothing, and hands connection and session problems to
     * the callback.
     */
    private fun <T> handleStatus(
        response: GenericResponse<T>,
        progress: LayoutShimmerEffectType1Binding,
        reloadView: View,
        reloadButton: View,
        content: View,
        onData: (T) -> Unit
    ) {
        // Each response decides what the row shows. Only SUCCESS with non-null data reaches
        // onData.
        when (response.status) {
            Status.LOADING -> {
                showShimmer(progress.shimmer)
                // LOADING leaves the content view as it was, so a reload shows the shimmer over
                // the old content.
                reloadView.visibility = View.GONE
            }
            Status.SUCCESS -> {
                hideShimmer(progress.shimmer)
                hideView(reloadView)
                val data = response.data
                // SUCCESS without data hides the content, so onData never has to handle null.
                if (data == null) {
                    hideView(content)
                } else {
                    content.visibility = View.VISIBLE
                    onData(data)
                }
            }
            Status.NO_INTERNET -> {
                hideShimmer(progress.shimmer)
                reloadView.visibility = View.VISIBLE
                // The listener is set again on every NO_INTERNET response, so the button retries
                // with the latest response's callback. A null retryCallback makes the tap do
                // nothing.
                reloadButton.setOnClickListener { response.retryCallback?.onRetry() }
                // The host is told as well, so it can show its own overlay or message.
                callback?.noInternet(response.showOverlay, response.message, response.retryCallback)
            }
            Status.UNAUTHORIZED -> {
                hideShimmer(progress.shimmer)
                // UNAUTHORIZED only stops the shimmer and leaves the reload view and content as
                // they were.
                callback?.userUnAuthorised(response.showAlert, response.message, response.description)
            }
            else -> {
                // Any other status, such as an error, hides the shimmer, the reload view and the
                // content.
                hideShimmer(progress.shimmer)
                hideView(reloadView)
                hideView(content)
            }
        }
    }

    /**
     * Each container asks for its section once per render; a rebind only renders again.
     */
    private fun loadOnce(container: ProductDetailContainer, load: () -> Unit) {
        // The flag lives on the container object from pD2, not on the view, so recycling and
        // rebinding never request the section again. It is set before load runs, so it stays set
        // even if load requests nothing.
        if (!container.dataLoaded) {
            container.dataLoaded = true
            load()
        }
    }

    private fun productId(): Long = pD2.productId

    private fun setTitle(view: android.widget.TextView, text: String?) {
        // Methods.valid decides whether text is shown; when it is not valid, the view is hidden
        // and its old text stays.
        if (Methods.valid(text)) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    private fun horizontal(rv: RecyclerView) {
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun vertical(rv: RecyclerView) {
        rv.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Whole amounts drop the decimals and others keep two, with the prefix in front. For example,
     * 250.0 gives the prefix followed by 250, 249.5 gives the prefix followed by 249.50, and null
     * gives the prefix followed by 0. String.format uses the default locale, so the decimal
     * separator follows it.
     */
    private fun price(value: Double?): String = "\u20B9" + (value ?: 0.0).let { if (it % 1.0 == 0.0) it.toLong().toString() else String.format("%.2f", it) }

    // ---- main view: images, title, price, price feedback and best price ----

    private fun bindMain(binding: LayoutProductDetailMainBinding, position: Int) {
        // Without a context the main row stays unbound, and so does its best-price load.
        val ctx = context ?: return
        val images: ArrayList<TaggedImage> = pD2.images ?: ArrayList()
        val urls = ArrayList<String>()
        // Images in pD2.images come first, and a missing url becomes an empty string so positions
        // still match the images. The single imageUrl is used only when the list is empty.
        if (images.isNotEmpty()) {
            images.forEach { urls.add(it.imageUrl ?: "") }
        } else if (pD2.imageUrl != null) {
            urls.add(pD2.imageUrl!!)
        }
        // a tap on an image opens the zoomable gallery of these urls (the pager adapter starts it)
        val imagesAdapter = ImagesViewPagerAdapter(ctx)
        imagesAdapter.addAll(urls, true, false)
        binding.viewPager.setAdapterLazy(imagesAdapter)
        binding.circlePageIndicator.setViewPager(binding.viewPager)
        // The indicator is shown only when there is more than one image.
        binding.circlePageIndicator.visibility = if (urls.size > 1) View.VISIBLE else View.GONE

        setTitle(binding.stockMessageTv, pD2.stockMessage)
        setTitle(binding.subcatTag, pD2.subCatTag?.tagText)
        // The canonical title wins, then the product title, then the title passed to the adapter.
        binding.titleTV.text = pD2.canonicalProductTitle ?: pD2.title ?: title
        setTitle(binding.subTitleTV, pD2.productSubtitle ?: pD2.catalogSubtitle)

        // The display string from the server is preferred; otherwise skPrice is formatted by
        // price.
        binding.skPriceTV.text = pD2.displaySkPrice ?: price(pD2.skPrice)
        val strike = pD2.displayStrikePrice ?: pD2.displayMrp
        setTitle(binding.skStrikePriceTV, strike)
        // The flag is OR'd into the existing paint flags, so binding again does not change
        // anything.
        binding.skStrikePriceTV.paintFlags = binding.skStrikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setTitle(binding.skDiscountTV, pD2.discountText)
        setTitle(binding.mrpTV, pD2.displayMrp)
        setTitle(binding.priceInfoTV, pD2.priceDescription)
        binding.ivSurgeIcon.visibility = if (pD2.isSurgeApplied) View.VISIBLE else View.GONE

        // A moq of zero or less hides the whole minimum-quantity block.
        if (pD2.moq > 0) {
            binding.moqContainer.visibility = View.VISIBLE
            binding.tvMoq.text = pD2.moq.toString()
            binding.tvMoqUnit.text = pD2.moqUnit ?: ""
        } else {
            binding.moqContainer.visibility = View.GONE
        }
        setTitle(binding.tvMoqAndSoldBy, pD2.sellerMOQ)

        if (Methods.valid(pD2.qualityTag)) {
            binding.qualityTag.visibility = View.VISIBLE
            binding.qualityTagName.text = pD2.qualityTag
        } else {
            binding.qualityTag.visibility = View.GONE
        }

        // Price feedback is asked once per variant: thumbs up sends "price is fine", thumbs down
        // asks for the expected price first.
        if (pD2.priceFeedbackSubmitted) {
            // Once feedback has been submitted for this product detail, the thumbs are hidden for
            // the whole page.
            binding.priceFeedbackContainer.visibility = View.GONE
        } else {
            binding.priceFeedbackContainer.visibility = View.VISIBLE
            binding.priceFeedbackThumbsUp.setOnClickListener {
                // Thumbs up sends PRICE feedback with isPriceOk true and the current skPrice as
                // text. It passes no colours or sizes, and hands the binding to the response
                // callback.
                updateFeedback(
                    PriceFeedbackRequest.FeedbackType.PRICE,
                    PriceFeedbackRequest.Feedback(isPriceOk = true, currentPrice = pD2.skPrice.toString()),
                    null, null, binding
                )
            }
            binding.priceFeedbackThumbsDown.setOnClickListener {
                // Without a fragment manager the dialog cannot be shown, so the tap is ignored.
                val manager = childFragmentManager ?: return@setOnClickListener
                val dialog = PriceReviewDialogFragment.newInstance(pD2.skPrice)
                // The dialog reports the entered price through PriceFeedbackCallback, which holds
                // this adapter and the binding.
                dialog.setCallback(PriceFeedbackCallback(this, binding))
                dialog.show(manager, PriceReviewDialogFragment.TAG)
            }
        }

        // The best-price block starts hidden on every bind, so a recycled row never keeps the
        // earlier state.
        binding.bestPriceContainer.visibility = View.GONE
        // removeObservers clears every observer that lifecycleOwner holds on bestPriceInfo, not
        // only the one an earlier bind added. So only one handler stays, and it is built for this
        // binding.
        viewModel.bestPriceInfo?.let { liveData ->
            liveData.removeObservers(lifecycleOwner)
            val handler = BestPriceCouponHandler(binding, this, pD2)
            liveData.observe(lifecycleOwner) { handler(it) }
        }
        // The best price is requested once per container, keyed by variantId.
        containers.getOrNull(position)?.let { container -> loadOnce(container) { viewModel.loadBestPrice(variantId) } }

        // This runs on every bind of the main row, so scrolling it back into view fires the event
        // again.
        callback?.fireUtmEventForPdpView(position)
    }

    // ---- offers ----

    private fun bindOffers(binding: LayoutProductDetailOffersBinding, container: ProductDetailContainer) {
        setTitle(binding.tvOfferTitle, container.title)
        observe(viewModel.specialDiscountInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { coupons ->
                val ctx = context ?: return@handleStatus
                // An empty coupon list hides the section that handleStatus has just made visible.
                if (coupons.isEmpty()) {
                    hideView(binding.mainLayout)
                    return@handleStatus
                }
                // The count label is the number of coupons received.
                binding.tvOfferCount.text = coupons.size.toString()
                horizontal(binding.discountRv)
                binding.discountRv.adapter = SpecialDiscountAdapterV2(ctx, ArrayList(coupons))
            }
        })
        // checkAndLoadOffers is keyed by variantId only.
        loadOnce(container) { viewModel.checkAndLoadOffers(variantId) }
    }

    // ---- size sets ----

    private fun bindSizeSets(binding: LayoutProductDetailSizeSetsBinding, container: ProductDetailContainer) {
        // The response is rendered by renderSizeSets. The request at the end of this method needs
        // both variantId and productId.
        observe(viewModel.sizeInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { sizeInfo ->
                renderSizeSets(binding, sizeInfo)
            }
        })
        loadOnce(container) {
            viewModel.checkAndLoadProductSizeSets(ProductSizeSetRequest(variantId, productId()))
        }
    }

    private fun renderSizeSets(binding: LayoutProductDetailSizeSetsBinding, sizeInfo: SizeInfo) {
        val ctx = context ?: return
        setTitle(binding.setSizeTitleTV, sizeInfo.title)
        setTitle(binding.setSizeDescriptionTV, sizeInfo.description)
        setTitle(binding.colorNameTV, sizeInfo.colorName)

        // The chart image url wins over the gif; if neither is valid, the chart block is hidden.
        val sizeChart = sizeInfo.sizeChartImageUrl ?: sizeInfo.sizeChartGif
        if (Methods.valid(sizeChart)) {
            binding.sizeChartLl.visibility = View.VISIBLE
            Glide.with(ctx).load(sizeChart).into(binding.sizeChartIv)
        } else {
            binding.sizeChartLl.visibility = View.GONE
        }

        // A new adapter is built on each render, but it copies isShowAll from the previous one, so
        // an expanded list stays expanded after a reload.
        val adapter = SetSizeAdapterV2(ctx, false, setSizeAdapter?.isShowAll ?: false)
        adapter.sizeInfo = sizeInfo
        adapter.colorInfo = sizeInfo.colorInfo
        adapter.moqUnit = pD2.moqUnit
        // The visibility listener gets the binding and this render's sizeInfo.
        adapter.listener = SetSizeVisibilityListener(binding, this, sizeInfo)
        adapter.attInteraction = object : SetSizeAdapterV2.AttInteraction {
            override fun onAddEditPress(index: Int, setSize: SetSize?) {
                // The same index is passed as both the parent and the item index. setConfiguration
                // is passed in the viewType slot.
                callback?.onAddEditSizeSet(index, index, sizeInfo.isCombo, variantId, productId(), setSize, sizeInfo.setConfiguration, sizeInfo)
            }

            override fun onDeletePress(index: Int, setSize: SetSize?) {
                callback?.onRemoveItemFromTruck(setSize, index)
            }
        }
        adapter.clvControlListener = object : SetSizeAdapterV2.ColorListVisibilityControlListener {
            override fun onViewMoreTap(title: String?, colorInfo: ColorInfo?) {
                // A null title becomes "Colors". Both overloads do the same thing, and the moqUnit
                // one ignores moqUnit.
                callback?.onViewMoreTap(title ?: "Colors", colorInfo?.colorDetails)
            }

            override fun onViewMoreTap(title: String?, colorInfo: ColorInfo?, moqUnit: String?) {
                callback?.onViewMoreTap(title ?: "Colors", colorInfo?.colorDetails)
            }
        }
        vertical(binding.setSizeRecyclerView)
        binding.setSizeRecyclerView.adapter = adapter
        adapter.addAll(sizeInfo.list, true, true)
        // Stored so that onClick, wired just below, toggles this adapter.
        setSizeAdapter = adapter
        // The adapter is the click listener; onClick checks this container's id.
        binding.viewMoreSetSizesContainer.setOnClickListener(this)

        // Size sets that are not offered can be asked for; the sheet lists the possible ones.
        val possible = sizeInfo.possibleSizeSets
        if (!possible.isNullOrEmpty()) {
            binding.requestSizeRl.visibility = View.VISIBLE
            binding.requestSizeRl.setOnClickListener {
                val manager = childFragmentManager ?: return@setOnClickListener
                val sheet = BottomSheetRequestSizeSet.newInstance(possible)
                // The names are wrapped in a Ref so the callback holds the same list object.
                // mapNotNull drops possible sets that have no value.
                val sizeNames = Ref.ObjectRef<ArrayList<String>>()
                sizeNames.element = ArrayList(possible.mapNotNull { it.value })
                sheet.setBottomSheetCallback(SizeSetSubmitCallback(sheet, this, sizeNames))
                sheet.show(manager, "REQUEST_SIZE_SET")
            }
        } else {
            binding.requestSizeRl.visibility = View.GONE
        }
    }

    // ---- colour variants ----

    private fun bindVariants(binding: LayoutProductDetailVariantImageBinding, container: ProductDetailContainer) {
        observe(viewModel.variants, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { data ->
                // the colour shown (checked) comes first: the chips mark the first and open the others
                val variants: List<VariantColorV2> = (data.siblingVariantList ?: ArrayList()).sortedWith(VariantCheckedComparator())
                if (variants.isEmpty()) {
                    binding.variantColorContainer.visibility = View.GONE
                } else {
                    binding.variantColorContainer.visibility = View.VISIBLE
                    // The chip row is drawn with Compose inside the view; ProductVariantsContent
                    // gets the sorted list and this adapter.
                    val content = ProductVariantsContent(variants, this)
                    binding.variantColorCompose.setContent {
                        LazyRow(content = content)
                    }
                }
                // Colours that are not offered can be asked for.
                val possible = data.possibleColorSets
                if (!possible.isNullOrEmpty()) {
                    binding.requestColorRl.visibility = View.VISIBLE
                    binding.requestColorRl.setOnClickListener {
                        val manager = childFragmentManager ?: return@setOnClickListener
                        val sheet = BottomsheetRequestColor.newInstance(possible)
                        // The callback gets a copy of the sorted variants as the available
                        // colours.
                        sheet.setBottomSheetCallback(RequestColorSetsCallback(sheet, this, ArrayList(variants)))
                        sheet.show(manager, "REQUEST_COLOR")
                    }
                } else {
                    binding.requestColorRl.visibility = View.GONE
                }
            }
        })
        // Variants load once per container, keyed by variantId.
        loadOnce(container) { viewModel.checkAndLoadVariants(variantId) }
    }

    // ---- description and specifications ----

    private fun bindDescription(binding: LayoutProductDetailAndSpecBinding, container: ProductDetailContainer) {
        observe(viewModel.productDescription, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { description ->
                if (Methods.valid(description.productDescription)) {
                    binding.productDescriptionContainer.visibility = View.VISIBLE
                    binding.productDescriptionTV.text = description.productDescription
                } else {
                    binding.productDescriptionContainer.visibility = View.GONE
                }
                val primary = description.description?.primaryData
                if (!primary.isNullOrEmpty()) {
                    binding.llSpecification.visibility = View.VISIBLE
                    vertical(binding.primaryData)
                    // Primary and secondary specifications use the same adapter, each with false.
                    binding.primaryData.adapter = DescriptionAdapterV2(primary, false)
                } else {
                    binding.llSpecification.visibility = View.GONE
                }
                val secondary = description.description?.secondaryData
                if (!secondary.isNullOrEmpty()) {
                    binding.secondaryDataLL.visibility = View.VISIBLE
                    // The secondary title is shown only if it is valid, even when the secondary
                    // rows are shown.
                    setTitle(binding.secondaryDataTitle, description.secondaryDataTitle)
                    vertical(binding.secondaryData)
                    binding.secondaryData.adapter = DescriptionAdapterV2(secondary, false)
                } else {
                    binding.secondaryDataLL.visibility = View.GONE
                }
                val features = description.features
                if (!features.isNullOrEmpty()) {
                    binding.specLayout.visibility = View.VISIBLE
                    // Without a context, the lambda returns after the description and
                    // specifications are drawn, and the feature block keeps its earlier
                    // visibility.
                    val ctx = context ?: return@handleStatus
                    horizontal(binding.productSpecsFeatureRv)
                    // The listener is copied from mListener at render time; a later setmListener
                    // call does not reach this adapter.
                    binding.productSpecsFeatureRv.adapter = SkSellerInfoAdapter(ctx, features).apply { listener = mListener }
                } else {
                    binding.specLayout.visibility = View.GONE
                }
            }
        })
        // The section's api value from the container is passed through with productId.
        loadOnce(container) { viewModel.checkAndLoadDescription(container.api, productId()) }
    }

    // ---- return policy ----

    private fun bindReturnPolicy(binding: LayoutProductDetailReturnPolicyBinding, container: ProductDetailContainer) {
        setTitle(binding.returnPolicyTitleTV, container.title)
        observe(viewModel.returnPolicyInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { info ->
                val ctx = context ?: return@handleStatus
                // The row list gets the callback as its tap listener only if the host implements
                // PolicyItemTapListener; otherwise the listener is null.
                vertical(binding.returnPolicyRV)
                binding.returnPolicyRV.adapter = ReturnPolicyAdapter(ctx, info.list).apply {
                    listener = callback as? ReturnPolicyAdapter.PolicyItemTapListener
                }
                // The policy page opens as a web view through the fragment's click handler.
                if (Methods.valid(info.url)) {
                    binding.viewPolicyBT.visibility = View.VISIBLE
                    // The button carries a BaseItem tag with the title text, the "web-view" target
                    // and the policy url; the host's click handler reads it.
                    binding.viewPolicyBT.tag = BaseItem().apply {
                        this.title = binding.returnPolicyTitleTV.text?.toString()
                        target = "web-view"
                        targetContent = info.url
                    }
                    (callback as? View.OnClickListener)?.let { binding.viewPolicyBT.setOnClickListener(it) }
                } else {
                    binding.viewPolicyBT.visibility = View.GONE
                }
            }
        })
        loadOnce(container) { viewModel.checkAndLoadReturnPolicy(variantId) }
    }

    // ---- achievements ----

    private fun bindAchievements(binding: LayoutProductDetailAcheivmentBinding, container: ProductDetailContainer) {
        observe(viewModel.achievementInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { info ->
                val ctx = context ?: return@handleStatus
                // The response's title wins over the container's.
                setTitle(binding.tvAchievementTitle, info.title ?: container.title)
                horizontal(binding.achievementRecyclerView)
                binding.achievementRecyclerView.adapter = ProductAchievementsAdapter(ctx, info.list)
            }
        })
        // Achievements load by productId, not variantId.
        loadOnce(container) { viewModel.checkAndLoadAcheivments(productId()) }
    }

    // ---- delivery ----

    private fun deliveryRequest(zipCode: String?): ProductDetailRequest {
        // An explicit zip code wins over the stored location, while state and city always come
        // from the stored location. A null sellerId is sent as 0.
        val geo = PreferredGeoLocation.getInstance()
        return ProductDetailRequest(
            sellerID = pD2.sellerId ?: 0L,
            variantId = variantId,
            zipCode = zipCode ?: geo?.zipCode,
            state = geo?.state,
            city = geo?.city,
            sellerType = sellerType
        )
    }

    /** The pincode watcher that the last bind gave each delivery row's field. */
    private val deliveryWatchers = HashMap<View, DeliveryPinCodeWatcher>()

    private fun bindDelivery(binding: LayoutProductDetailDeliveryBinding, container: ProductDetailContainer) {
        setTitle(binding.tvOfferTitle, container.title)
        observe(viewModel.delivery, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { delivery ->
                binding.deliveryLocationTV.setText(delivery.zipCode ?: "")
                // The first non-null of the text info, expected date and message is shown. Setting
                // the field's text above also reaches the pincode watcher added below.
                setTitle(binding.expDeliveryDateTV, delivery.deliveryTextInfo ?: delivery.expDeliveryDate ?: delivery.message)
            }
        })
        // The watcher is keyed by the field view, so binding a recycled row again swaps the
        // watcher rather than stacking another one.
        val pinCodeWatcher = DeliveryPinCodeWatcher(binding)
        // put returns the watcher from the earlier bind of this field, which is removed before the
        // new one is added.
        deliveryWatchers.put(binding.deliveryLocationTV, pinCodeWatcher)?.let { binding.deliveryLocationTV.removeTextChangedListener(it) }
        binding.deliveryLocationTV.addTextChangedListener(pinCodeWatcher)
        binding.changePinCodeBT.setOnClickListener {
            val zipCode = binding.deliveryLocationTV.text?.toString()
            // Without sharedViewModel the tap does nothing, even for a full pincode.
            val shared = sharedViewModel ?: return@setOnClickListener
            // A full pincode moves the buyer there and reloads the delivery estimate for it.
            if (zipCode != null && zipCode.length == 6) {
                // The pincode is checked first, then the delivery info is requested for it. Input
                // that is not six characters long is ignored.
                viewModel.checkAndCheckZipCode(zipCode)
                viewModel.checkAndLoadDeliveryInfo(context, deliveryRequest(zipCode), shared)
            }
        }
        loadOnce(container) {
            // If sharedViewModel is still null here, the flag is set anyway and nothing is
            // requested, so it must be assigned before this row first binds.
            sharedViewModel?.let { viewModel.checkAndLoadDeliveryInfo(context, deliveryRequest(null), it) }
        }
    }

    // ---- seller info and the seller's products ----

    private fun bindSellerInfo(holder: SellerInfoViewHolder, container: ProductDetailContainer) {
        val binding = holder.sellerInfoBinding
        observe(viewModel.sellInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { seller ->
                binding.sellerShopNameTV.text = seller.displayName ?: seller.title ?: pD2.sellerName
                // The display name is preferred over the seller title, and then the seller name
                // from pD2.
                setTitle(binding.headingTV, container.title)
                setTitle(binding.sellerRatingTV, seller.rating)
                // A count of zero or less hides the product-count label.
                setTitle(binding.sellerShopProCountTV, if (seller.count > 0) "${seller.count} Products" else null)
                setTitle(binding.sellerShopMOQTV, pD2.sellerMOQ)
                // The seller object from the response is what mListener receives.
                binding.visitShopBT.setOnClickListener { mListener?.onItemTap(seller) }
                val promo = seller.promoInfo
                if (promo != null) {
                    binding.promoInfoContainer.visibility = View.VISIBLE
                    setTitle(binding.promoTitleTV, promo.title)
                    setTitle(binding.promoSubtitleTV, promo.subTitle)
                    context?.let { Glide.with(it).load(promo.imageUrl).into(binding.promoThumbnailIV) }
                    // The promo tap plays the promo's own targetContent.
                    binding.promoImageContainer.setOnClickListener { callback?.onPlayVideoClicked(promo.targetContent) }
                } else {
                    binding.promoInfoContainer.visibility = View.GONE
                }
                // The top-products observer is registered again on every successful seller
                // response and replaces the one from before. It shares sellersTopProductList with
                // the brand mall row, so whichever row binds later keeps it.
                observe(viewModel.sellersTopProductList, SellerProductsObserver(this, holder, response, container))
                // Only the flag is read here; while it stays false, each successful seller
                // response asks for the top products again.
                if (!container.listDaDaLoaded) {
                    viewModel.checkAndLoadSellerTopProducts(seller, pD2.superCategoryId, pD2.superCategory)
                }
            }
        })
        // The seller info request uses pD2.sellerId as given, null included.
        loadOnce(container) { viewModel.checkAndLoadProductSellerInfo(pD2.sellerId) }
    }

    fun renderSellerProUi(binding: LayoutProductDetailSellerInfoBinding, list: List<SkVariant>, seller: SkSeller?) {
        val ctx = context ?: return
        // An empty list hides the product strip but leaves the rest of the seller row as it is.
        if (list.isEmpty()) {
            binding.sellerProductsContainer.visibility = View.GONE
            return
        }
        binding.sellerProductsContainer.visibility = View.VISIBLE
        binding.sellerProductsRV.visibility = View.VISIBLE
        horizontal(binding.sellerProductsRV)
        // The seller title from the response is the source label; without it, the seller name from
        // pD2 is used.
        binding.sellerProductsRV.adapter = SkVariantImageAdapter(ctx, list)
            .setSource(seller?.title ?: pD2.sellerName)
            .setListener(SellerProTapListener(list, this, binding))
    }

    // ---- brand mall ----

    private fun bindBrandMall(binding: LayoutProductDetailBrandMallInfoBinding, container: ProductDetailContainer) {
        observe(viewModel.brandMallInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { info ->
                val ctx = context ?: return@handleStatus
                // The brand name from the response is preferred, then the seller name from pD2.
                binding.sellerShopNameTV.text = info.brandName ?: pD2.sellerName
                setTitle(binding.headingTV, info.brandMallTitle ?: container.title)
                setTitle(binding.sellerRatingTV, info.brandDescription)
                Glide.with(ctx).load(info.brandLogo).into(binding.brandLogo)
                Glide.with(ctx).load(info.brandMallLogo).into(binding.brandMallLogo)
                // The margin row is shown only for a valid maxMargin, but its text prefers the
                // all-margin message. The minimum-order row works the same way.
                binding.marginLayout.visibility = if (Methods.valid(info.maxMargin)) View.VISIBLE else View.GONE
                binding.marginValue.text = info.maxMarginAllMssg ?: info.maxMargin
                binding.movLayout.visibility = if (Methods.valid(info.movValue)) View.VISIBLE else View.GONE
                binding.movValue.text = info.movText ?: info.movValue
                info.ctaText?.let { binding.visitShopBT.text = it }
                // The tap sends the container itself, turned into a BaseItem, not the brand info.
                binding.visitShopBT.setOnClickListener { mListener?.onItemTap(container.convertToBaseItem()) }
            }
        })
        // Unlike handleStatus, this observer hides only the shimmer on other statuses, so an empty
        // or failed list leaves the product container as it was.
        observe(viewModel.sellersTopProductList, Observer { response ->
            if (response.status == Status.SUCCESS && !response.data.isNullOrEmpty()) {
                val ctx = context ?: return@Observer
                // The non-empty check in the condition above guarantees data is present here.
                val list = response.data!!
                binding.sellerProductsContainer.visibility = View.VISIBLE
                hideShimmer(binding.productProgress.shimmer)
                horizontal(binding.sellerProductsRV)
                binding.sellerProductsRV.adapter = SkVariantImageAdapter(ctx, list)
                    .setListener(BrandMallVariantTapListener(list, this, binding))
            } else if (response.status == Status.LOADING) {
                showShimmer(binding.productProgress.shimmer)
            } else {
                hideShimmer(binding.productProgress.shimmer)
            }
        })
        loadOnce(container) {
            // A null brandId or sellerId is sent as 0.
            viewModel.checkAndLoadProductBrandMallInfo(sellerType, pD2.superCategoryId, container.brandId ?: 0L, pD2.sellerId ?: 0L)
            // Both requests go out on the first bind only; the top products use the container as a
            // BaseItem.
            viewModel.checkAndLoadSellerTopProducts(container.convertToBaseItem(), pD2.superCategoryId, pD2.superCategory)
        }
    }

    // ---- catalog ----

    private fun bindCatalog(binding: LayoutProductDetailCatalogInfoBinding, container: ProductDetailContainer) {
        observe(viewModel.catalogInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { info ->
                val catalog = info.catalog
                // The title falls back to the container title, then to an empty string.
                binding.sellerShopNameTV.text = catalog?.title ?: container.title ?: ""
                setTitle(binding.headingTV, container.title)
                setTitle(binding.subTitle, catalog?.subtitle ?: container.subTitle)
                setTitle(binding.priceRangeValue, catalog?.priceRange)
                // The price-range block follows the same validity check as its label.
                binding.priceRangeLayout.visibility = if (Methods.valid(catalog?.priceRange)) View.VISIBLE else View.GONE
                binding.visitShopBT.setOnClickListener { mListener?.onItemTap(container.convertToBaseItem()) }
                val video = info.video
                // The block is shown when the response has a video, but a tap plays
                // container.videoUrl.
                binding.videoContainer.visibility = if (video != null) View.VISIBLE else View.GONE
                binding.videoContainer.setOnClickListener { callback?.onPlayVideoClicked(container.videoUrl) }
            }
        })
        observe(viewModel.catalogTopProductList, Observer { response ->
            val products = response.data?.payload
            // Products come from the response's payload; an empty or missing payload counts as
            // nothing to show.
            if (response.status == Status.SUCCESS && !products.isNullOrEmpty()) {
                val ctx = context ?: return@Observer
                hideShimmer(binding.productProgress.shimmer)
                binding.sellerProductsContainer.visibility = View.VISIBLE
                horizontal(binding.sellerProductsRV)
                binding.sellerProductsRV.adapter = SkVariantImageAdapter(ctx, products)
                    .setListener(CatalogVariantTapListener(products, this, binding))
            } else if (response.status == Status.LOADING) {
                showShimmer(binding.productProgress.shimmer)
            } else {
                hideShimmer(binding.productProgress.shimmer)
                // Unlike the brand mall strip, the catalog hides its product container when there
                // is nothing to show.
                binding.sellerProductsContainer.visibility = View.GONE
            }
        })
        loadOnce(container) {
            // The catalog is requested by productId and pD2.catalogId, and its top products by the
            // container.
            viewModel.checkAndLoadCatalogInfo(productId(), pD2.catalogId)
            viewModel.checkAndLoadCatalogTopProducts(container.convertToBaseItem())
        }
    }

    // ---- factory ----

    private fun bindFactory(binding: LayoutProductDetailFactoryInfoNewBinding, container: ProductDetailContainer) {
        observe(viewModel.factoryInfo, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.mainLayout) { info ->
                val ctx = context ?: return@handleStatus
                setTitle(binding.headingTV, info.title ?: container.title)
                binding.sellerShopNameTV.text = pD2.sellerName ?: ""
                // The rating label is always hidden in the factory row.
                binding.sellerRatingTV.visibility = View.GONE
                // The first object is the factory and the second the subcategory; either one that
                // is missing hides its view.
                val factory = info.objectList.getOrNull(0)
                val subCategory = info.objectList.getOrNull(1)
                binding.factoryView.visibility = if (factory != null) View.VISIBLE else View.GONE
                factory?.let { item ->
                    binding.factoryTitleTV.text = item.title
                    setTitle(binding.factorySubTitleTV, item.subTitle)
                    Glide.with(ctx).load(item.imageUrl).into(binding.factoryImageIV)
                    binding.factoryView.setOnClickListener { mListener?.onItemTap(item) }
                }
                binding.subCategoryView.visibility = if (subCategory != null) View.VISIBLE else View.GONE
                subCategory?.let { item ->
                    binding.subCategoryTitleTV.text = item.title
                    setTitle(binding.subCategorySubTitleTV, item.subTitle)
                    Glide.with(ctx).load(item.imageUrl).into(binding.subCategoryImageIV)
                    binding.subCategoryView.setOnClickListener { mListener?.onItemTap(item) }
                }
            }
        })
        loadOnce(container) { viewModel.checkAndLoadProductFactoryInfo(variantId) }
    }

    // ---- help, view all ----

    private fun bindHelp(binding: LayoutProductDetailNeedHelpBinding) {
        // Both actions are handled entirely by the host.
        binding.callView.setOnClickListener { callback?.callOnPhone() }
        binding.whatsAppView.setOnClickListener { callback?.openWhatsApp() }
    }

    private fun bindViewAllBrands(binding: LayoutProductDetailBrandMallViewAllBinding, container: ProductDetailContainer) {
        // A null title shows as empty text.
        binding.title.text = container.title ?: ""
        binding.viewAll.text = container.ctaText
        binding.viewAllCta.setOnClickListener { mListener?.onItemTap(container.convertToBaseItem()) }
    }

    // ---- product lists ----

    private val variantTapListener = object : SkProductAdapter.ProductTapListener<SkVariant> {
        // One listener instance serves every MoreProductAdapter list. Each tap loads the tapped
        // variant with a 150 ms delay and true as the first argument.
        override fun onItemTap(item: SkVariant) {
            callback?.loadVariantWithDelay(true, item.id, 150)
        }

        override fun onItemTap(source: String?, item: SkVariant) {
            callback?.loadVariantWithDelay(true, item.id, 150, source)
        }

        override fun onUpdateFavourite(variant: SkVariant?, position: Int, isFavourite: Boolean) {
            callback?.onUpdateFavourite(variant, position, isFavourite)
        }
    }

    private fun bindMoreProducts(binding: LayoutProductDetailMoreProductsBinding, container: ProductDetailContainer) {
        setTitle(binding.title, container.title)
        // The response is drawn by showProducts, which hides the container again if the list is
        // empty.
        observe(viewModel.moreProducts, Observer { response ->
            handleStatus(response, binding.progress, binding.reloadView, binding.btReload, binding.recommendedProContainer) { list ->
                showProducts(binding.recommendedProductsRV, binding.recommendedProContainer, list)
            }
        })
        // View more sends the container as a BaseItem; the tap does not depend on the load.
        binding.btViewMore.setOnClickListener { mListener?.onItemTap(container.convertToBaseItem()) }
        loadOnce(container) {
            // The request body is the container's tgtRequest, parsed as JSON by Gson. With no
            // tgtRequest nothing is requested, and the flag set by loadOnce keeps it that way.
            val request = container.tgtRequest?.let { Gson().fromJson(it, ProductListRequest::class.java) }
            // A null sellerType is sent as an empty string.
            if (request != null) viewModel.checkAndLoadMoreProducts(sellerType ?: "", request)
        }
    }

    private fun showProducts(rv: RecyclerView, content: View, list: List<SkVariant>) {
        // Without a context the list keeps its earlier adapter.
        val ctx = context ?: return
        if (list.isEmpty()) {
            hideView(content)
            return
        }
        horizontal(rv)
        rv.adapter = MoreProductAdapter(ctx, list).apply {
            setListener(variantTapListener)
            // The page title passed to the adapter is the source for every product tap.
            setSource(title)
        }
    }

    private fun bindList(binding: LayoutProductDetailRecommendedBinding, container: ProductDetailContainer, viewType: Int) {
        setTitle(binding.title, container.title)
        // None of the five list types shows a view-more button.
        binding.btViewMore.visibility = View.GONE
        val progress = binding.progress
        val reload = binding.reloadView
        val content = binding.recommendedProContainer
        val rv = binding.recommendedProductsRV
        // The view type picks the LiveData, the request and the list adapter; the progress, reload
        // and content views are shared.
        when (viewType) {
            PdpContainer.Product_Recommended.type -> {
                observe(viewModel.recommendedProductList, Observer { response ->
                    handleStatus(response, progress, reload, binding.btReload, content) { list -> showProducts(rv, content, list) }
                })
                loadOnce(container) { viewModel.checkAndLoadRecommended(variantId) }
            }
            PdpContainer.More_Quality_Same_Design.type -> {
                observe(viewModel.moreQualitySameDesign, Observer { response ->
                    handleStatus(response, progress, reload, binding.btReload, content) { data ->
                        val ctx = context ?: return@handleStatus
                        setTitle(binding.title, data.title ?: container.title)
                        horizontal(rv)
                        // The response title replaces the container title once data arrives.
                        rv.adapter = MoreQualitySameDesignAdapter(ctx, data.objectList).apply {
                            setSource(title)
                            listener = object : SkProductAdapter.ProductTapListener<SkVariantV2> {
                                override fun onItemTap(item: SkVariantV2) {
                                    callback?.loadVariantWithDelay(true, item.id, 150)
                                }

                                override fun onItemTap(source: String?, item: SkVariantV2) {
                                    callback?.loadVariantWithDelay(true, item.id, 150, source)
                                }

                                // Unlike the two tap methods, this one takes the SkVariant type
                                // and passes it to the host unchanged.
                                override fun onUpdateFavourite(variant: SkVariant?, position: Int, isFavourite: Boolean) {
                                    callback?.onUpdateFavourite(variant, position, isFavourite)
                                }
                            }
                        }
                    }
                })
                loadOnce(container) { viewModel.checkAndLoadMoreQualitySameDesign(container.api, variantId, productId()) }
            }
            PdpContainer.More_Design_Same_Quality.type -> {
                observe(viewModel.moreDesignSameQuality, Observer { response ->
                    handleStatus(response, progress, reload, binding.btReload, content) { data ->
                        val ctx = context ?: return@handleStatus
                        setTitle(binding.title, data.name ?: container.title)
                        horizontal(rv)
                        rv.adapter = QualityListAdapter(ctx, data.objectList).apply {
                            setCallBack(object : QualityListAdapter.QualityCallbacks {
                                override fun onQualitySelected(
                                    currentPos: Int,
                                    item: MoreQualitySimilarDesignResponse.MoreQualitySimilarDesign.Quality?
                                ) {
                                    // A null quality is ignored; otherwise mListener gets the
                                    // quality as the tapped item.
                                    item?.let { mListener?.onItemTap(it) }
                                }

                                // The previous selection is ignored.
                                override fun onPreviousSelectedQualityFilter(
                                    pos: Int,
                                    genericFilter: MoreQualitySimilarDesignResponse.MoreQualitySimilarDesign.Quality?
                                ) {
                                }
                            })
                        }
                    }
                })
                loadOnce(container) { viewModel.checkAndLoadMoreDesignSameQuality(variantId, productId()) }
            }
            PdpContainer.Box_Packaging.type -> {
                observe(viewModel.packagingInfo, Observer { response ->
                    handleStatus(response, progress, reload, binding.btReload, content) { info ->
                        val ctx = context ?: return@handleStatus
                        setTitle(binding.title, info.title ?: container.title)
                        vertical(rv)
                        // Box packaging and warranty both become a PDPPackagingContainer through
                        // toPackaging and differ only in the adapter.
                        rv.adapter = BoxPackagingAdapter(ctx, toPackaging(info.title, info.itemCount, info.list))
                    }
                })
                loadOnce(container) { viewModel.checkAndLoadProductDetailsBoxPackaging(variantId) }
            }
            PdpContainer.Warranty.type -> {
                observe(viewModel.warrantyInfo, Observer { response ->
                    handleStatus(response, progress, reload, binding.btReload, content) { info ->
                        val ctx = context ?: return@handleStatus
                        setTitle(binding.title, info.title ?: container.title)
                        vertical(rv)
                        rv.adapter = WarrantyAdapter(ctx, toPackaging(info.title, info.itemCount, info.list))
                    }
                })
                loadOnce(container) { viewModel.checkAndLoadProductDetailsWarranty(variantId) }
            }
        }
    }

    /**
     * Copies each key, value and non-null image url into BoxPackaging. Without an itemCount the
     * count is the list size, so a null itemCount with three entries gives 3. A null list gives no
     * entries and a count of 0 unless itemCount is set.
     */
    private fun toPackaging(title: String?, itemCount: Int?, list: List<Item>?): PDPPackagingContainer {
        val items = ArrayList<BoxPackaging>()
        list?.forEach { item ->
            items.add(BoxPackaging(item.key, item.value).apply { if (item.imageUrl != null) imgUrl = item.imageUrl })
        }
        return PDPPackagingContainer(title, itemCount ?: items.size, items)
    }

    // ---- feedback, events, blink ----

    /**
     * Sends one price, colour or size-set feedback for this variant. The response callback
     * records analytics and shows the outcome.
     */
    fun updateFeedback(
        type: PriceFeedbackRequest.FeedbackType,
        feedback: PriceFeedbackRequest.Feedback,
        availableColors: ArrayList<VariantColorV2>?,
        availableSizes: ArrayList<String>?,
        binding: LayoutProductDetailMainBinding?
    ) {
        // Each request is for this adapter's variantId.
        val request = PriceFeedbackRequest(variantId, type, feedback)
        // Without an API interface nothing is sent and nothing is reported.
        val call = ApiClient.getApiInterface()?.submitPriceFeedback(request) ?: return
        // The call runs asynchronously. Null colour and size lists become empty lists, so the
        // callback never gets null.
        call.enqueue(
            PriceFeedbackResponseCallback(
                type, this, binding, request, feedback,
                availableColors ?: ArrayList(), availableSizes ?: ArrayList()
            )
        )
    }

    fun shootSegmentEventBestPriceClicked(productDetails: ProductDetailsV2) {
        // The event is built from the product details given, not necessarily from pD2.
        sendBestPriceClickedEvent(productDetails, this)
    }

    /**
     * Blinks the row at index three times, to show the user where the page scrolled to.
     */
    fun blinkItem(index: Int, recyclerView: RecyclerView) {
        // Only rows on screen have a holder; for any other index nothing happens.
        val view = recyclerView.findViewHolderForAdapterPosition(index)?.itemView ?: return
        val blink = AlphaAnimation(1f, 0.3f)
        blink.duration = 250
        blink.repeatMode = Animation.REVERSE
        // Five repeats in REVERSE mode give six 250 ms runs, each pair fading to 0.3 and back.
        // That makes the three blinks, 1.5 s in all, after which the view returns to full opacity.
        blink.repeatCount = 5
        view.startAnimation(blink)
    }

    /**
     * Only the size-set view-more container is handled, and it toggles show-all on the latest
     * size-set adapter.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.viewMoreSetSizesContainer -> {
                val adapter = setSizeAdapter ?: return
                // The second argument is passed as true each time.
                adapter.setShowAll(!adapter.isShowAll, true)
            }
        }
    }

    // ---- view holders ----

    class MainViewHolder(val binding: LayoutProductDetailMainBinding) : RecyclerView.ViewHolder(binding.root)
    class OffersViewHolder(val binding: LayoutProductDetailOffersBinding) : RecyclerView.ViewHolder(binding.root)
    class SizeSetViewHolder(val binding: LayoutProductDetailSizeSetsBinding) : RecyclerView.ViewHolder(binding.root)
    class VariantViewHolder(val binding: LayoutProductDetailVariantImageBinding) : RecyclerView.ViewHolder(binding.root)
    class DescriptionViewHolder(val binding: LayoutProductDetailAndSpecBinding) : RecyclerView.ViewHolder(binding.root)
    class ReturnPolicyViewHolder(val binding: LayoutProductDetailReturnPolicyBinding) : RecyclerView.ViewHolder(binding.root)
    class AchievementViewHolder(val binding: LayoutProductDetailAcheivmentBinding) : RecyclerView.ViewHolder(binding.root)
    class DeliveryViewHolder(val binding: LayoutProductDetailDeliveryBinding) : RecyclerView.ViewHolder(binding.root)
    class SellerInfoViewHolder(val sellerInfoBinding: LayoutProductDetailSellerInfoBinding) : RecyclerView.ViewHolder(sellerInfoBinding.root)
    class BrandMallViewHolder(val binding: LayoutProductDetailBrandMallInfoBinding) : RecyclerView.ViewHolder(binding.root)
    class CatalogViewHolder(val binding: LayoutProductDetailCatalogInfoBinding) : RecyclerView.ViewHolder(binding.root)
    class FactoryViewHolder(val binding: LayoutProductDetailFactoryInfoNewBinding) : RecyclerView.ViewHolder(binding.root)
    class HelpViewHolder(val binding: LayoutProductDetailNeedHelpBinding) : RecyclerView.ViewHolder(binding.root)
    class ViewAllBrandsViewHolder(val binding: LayoutProductDetailBrandMallViewAllBinding) : RecyclerView.ViewHolder(binding.root)
    class MoreProductsViewHolder(val binding: LayoutProductDetailMoreProductsBinding) : RecyclerView.ViewHolder(binding.root)
    class ListViewHolder(val binding: LayoutProductDetailRecommendedBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * A plain view for Dummy and any type that no layout matches; it is never bound.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * What the page's host does for the rows: loading another variant, truck actions, dialogs,
     * messages and navigation.
     */
    interface Callback {
        // Implemented by the page's host, which every row calls back through callback.
        fun callOnPhone()
        fun fireUtmEventForPdpView(position: Int)
        // source and forceLoad have defaults, so the product lists call this with three or four
        // arguments.
        fun loadVariantWithDelay(locSorted: Boolean, variantId: Long, delay: Long, source: String? = null, forceLoad: Boolean = false)
        fun noInternet(showOverlayStyle: Boolean, message: String?, retryCallback: RetryCallback?)
        // The size-set row passes one index for both parentIndex and itemIndex, and
        // setConfiguration as viewType.
        fun onAddEditSizeSet(
            parentIndex: Int,
            itemIndex: Int,
            isCombo: Int,
            variantId: Long,
            productId: Long,
            setSize: SetSize?,
            viewType: Int,
            sizeInfo: SizeInfo?
        )
        fun onColorSelected(variantColor: VariantColorV2?, position: Int)
        fun onImageItemClick(imageList: ArrayList<TaggedImage>, position: Int)
        fun onKeyValueItemTap(item: Any)
        fun onPlayVideoClicked(videoLink: String?)
        fun onRemoveItemFromTruck(item: SetSize?, position: Int)
        // The size-set row passes "Colors" as the title when none is given.
        fun onViewMoreTap(title: String, list: ArrayList<ColorItem>?)
        fun openWhatsApp()
        fun scrollToView(type: String)
        fun setInternalUtmData(internalUtm: InternalUtm)
        fun showColorListDialog(title: String, list: ArrayList<ColorItem>?)
        // isError defaults to false.
        fun showSnackbar(isError: Boolean? = false, message: String?)
        fun updateFavouriteUI()
        fun userUnAuthorised(showAlert: Boolean?, message: String?, description: String?)
        fun onUpdateFavourite(variant: SkVariant?, position: Int, isFavourite: Boolean)
    }
}
