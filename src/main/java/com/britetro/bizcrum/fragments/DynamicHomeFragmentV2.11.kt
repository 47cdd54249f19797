package com.britetro.bizcrum.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.segment.analytics.Properties
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HighlightViewData
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.tools.Constants
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import com.britetro.bizcrum.viewmodels.MasterHomeVM
import kotlinx.coroutines.launch

/**
 * Home screen fragment. It shows the delivery header, the super-category rail and the master home
 * list, and answers the adapter, filter, rating, address and favourite callbacks the list raises.
 */
class DynamicHomeFragmentV2 : BaseProductListFragment(),
    ManualResumable,
    View.OnClickListener,
    MasterHomeAdapter.Callback,
    TapListener<Any>,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
    UpdateBannerUiHandler,
    HomeRatingsAdapter.HomeRatingActionListener,
    NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
    SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener,
    AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
    MasterHomeAdapter.ProductListCallback {

  private var request: ProductListRequest? = null
  private var list: ArrayList<HomeContainer> = arrayListOf()
  internal var darkStoreId: Long? = null
  var mListener: InteractionListener? = null
  private var config: ThemeConfig? = null
  private var entityName: String? = null
  internal lateinit var totalProds: String
  private var mAdapter: MasterHomeAdapter? = null
  private lateinit var mLayoutManager: LinearLayoutManager

  private var sellerType: String? = null
  internal var viewModel: HomeDashboardViewModel? = null
  private var _adapter: SuperCategoriesRailAdapter? = null
  private var entitiesPayload: Payload? = null
  private var selectedTextColor: String = ""
  private var orientation: Int? = 0
  private var isDarkStore: Boolean? = false

  internal var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null

  internal lateinit var binding: FragmentDynamicHomeBinding

  private var filterDialog: FilterDialog? = null

  interface InteractionListener : BaseFragment.BaseInteractionListener {
    fun onContinueShopping()

    fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)

    fun navigateToSearch(source: String?, query: String?)

    fun onSearchVoiceButtonTap()

    fun handleAddToCollection(variant: SkVariant?, position: Int)

    fun destroyUpdateInfo()

    fun onPageScrolled(yDirection: Int)

    fun highlightView(highlightViewData: HighlightViewData)

    fun onFragmentViewCreated()

    fun navigateToProductDetails(
      extraParams: ExtraParams?,
      id: Long,
      productScore: Double,
      prodPosition: Int
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Log.d("PERFORMANCE_DHFragV2","onViewCreated_Called")
    filterDialog = FilterDialog()

    // A null sellerType is read as "BRAND" for every shared view model lookup and for the view
    // model setup below.
    entitiesPayload = sharedViewModel?.getDynamicHomePageHeaders(sellerType ?: "BRAND")

    val entity = this.sharedViewModel?.getSelectedEntity(sellerType ?: "BRAND")
    entityName = entity?.displayName

    // The view model's selected entity is used only when the shared view model gives no name and a
    // view model is already held. On the very first view creation viewModel is still null, so the
    // name stays empty here.
    if (entityName.isNullOrEmpty()){
      if (viewModel != null) {
        entityName = viewModel?.get_selectedEntity()
      }
    }

    binding.icSupportIv.setOnClickListener {
      launchSupport("HOME", "")
    }

    binding.icTruckIv.setOnClickListener {
      launchOrdersList(Constants.Fragments.ACTIVE_ORDERS)
    }

    hideIt(binding.bottomProgressBar)
    binding.recyclerView.setMotionEventSplittingEnabled(false)
    binding.recyclerView.setHasFixedSize(false)

    // The view model is created and seeded only once per fragment instance. When the view is
    // recreated, the existing one keeps its seller type, entity and home data. Injectable
    // containers are fetched only for a dark store, and a missing entity name is passed as "none".
    if (viewModel == null) {
      viewModel = ViewModelProvider(this)[HomeDashboardViewModel::class.java]
      viewModel?.setSellerType(sellerType ?: "BRAND")
      if (isDarkStore == true) viewModel?.fetchInjectableContainers(
        requireContext(), "HOME", null, null, entityName ?: "none"
      )
      viewModel?.setSelectedEntity(entityName ?: "none")
      entitiesPayload?.entities?.let { viewModel?.initializeHomePageData(it) }
    }

    // The header layout ends up visible on every branch below; only its logo, texts and padding
    // differ.
    binding.darkStoreLayout.visibility = View.VISIBLE

    if(entitiesPayload != null){

      if(entitiesPayload?.deliveryInfo!=null){
        entitiesPayload?.deliveryInfo.let {
          binding.darkStoreTitle.text = Html.fromHtml(it?.validHeaderText)
          binding.darkStoreSubtitle.text = Html.fromHtml(it?.validSubtitleText)
          Glide.with(requireContext()).load(
            (it?.deliveryIcon)
          ).apply(
            RequestOptions.placeholderOf(
              com.britetro.bizcrum.R.drawable.bijnis_icon_big
            )
          ).apply(
            RequestOptions.errorOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big)
          ).into(binding.darkStoreLogo)
        }
      }

      // The rail is built only when there is at least one entity. That keeps the grid span count
      // below at 1 or more, which GridLayoutManager requires.
      if(entitiesPayload?.entities!=null && entitiesPayload?.entities?.isNotEmpty()==true){
        entitiesPayload?.tabOrientation?.let {
          orientation = entitiesPayload?.tabOrientation
        }

        // Up to three entities share the width as equal grid columns, e.g. 2 entities give span
        // count 2. Four or more scroll horizontally in one row.
        if((entitiesPayload?.entities?.size?:0)<=3){
          binding.superCategoriesRv.layoutManager = GridLayoutManager(context, entitiesPayload?.entities?.size?:0)
        }
        else {
          binding.superCategoriesRv.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
          )
        }

        // The !! holds here because entitiesPayload is non-null only if sharedViewModel was
        // non-null when it was read.
        _adapter = SuperCategoriesRailAdapter(
          requireContext(),
          sellerType ?: "BRAND",
          viewModel,
          entitiesPayload?.entities,
          orientation?:0,
          selectedTextColor,
          this,
          sharedViewModel!!
        )

        binding.superCategoriesRv.adapter = _adapter
      }
    }
    else {
      // Without header data, dark store data supplies the logo and delivery time text. Failing
      // that, a location icon with "Deliver To" is shown.
      if(sharedViewModel?.darkStoreData!=null){
        binding.darkStoreLayout.visibility = View.VISIBLE
        // setPadding takes pixels. The remote logo fills the view, while the fallback location
        // icon is inset by 10 px horizontally and 20 px vertically.
        binding.darkStoreLogo.setPadding(
          0,0,0, 0
        )
        sharedViewModel?.darkStoreData!!.darkStoreDeliveryLogo.let {
          Glide.with(requireContext())
            .load(it)
            .apply(RequestOptions.placeholderOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big))
            .into(binding.darkStoreLogo)
        }
        binding.darkStoreTitle.text = Html.fromHtml(sharedViewModel?.darkStoreData!!.darkStoreDeliveryTimeText)

        // A valid location shows its complete address, or "zip, city" when that address is empty,
        // e.g. zip 400001 and city Pune give "400001, Pune". An absent or invalid location keeps
        // the default text.
        var addressText = "No Selected Address"
        val geoLocation = PreferredGeoLocation.getInstance()
        if (geoLocation != null && geoLocation.isValidGeoLocation) {
          val ll = geoLocation.completeAddress
          addressText = if (ll.isEmpty()) {
            geoLocation.zipCode
              .toString() + ", " + geoLocation.city
          } else {
            geoLocation.completeAddress
          }
        }
        binding.darkStoreSubtitle.text = Html.fromHtml(addressText)
      }
      else {
        binding.darkStoreLayout.visibility = View.VISIBLE

        binding.darkStoreLogo.setImageDrawable(
          ContextCompat.getDrawable(
            requireContext(),
            com.britetro.bizcrum.R.drawable.ic_td_location
          )
        )

        binding.darkStoreLogo.setPadding(
          10, 20,10,20
        )


        binding.darkStoreTitle.text = "Deliver To"

        binding.darkStoreSubtitle.visibility = View.VISIBLE

        var addressText = "No Selected Address"
        val geoLocation = PreferredGeoLocation.getInstance()
        if (geoLocation != null && geoLocation.isValidGeoLocation) {
          val ll = geoLocation.completeAddress
          addressText =
            if (ll.isEmpty()) geoLocation.zipCode.toString() + ", " + geoLocation.city else geoLocation.completeAddress
        }
        binding.darkStoreSubtitle.text = Html.fromHtml(addressText)
      }
    }

    // Unlike the lookups above, a null sellerType is not defaulted here. It fails the
    // case-insensitive match and gets the factory background.
    if (sellerType.equals("BRAND", ignoreCase = true)) {
      binding.searchContainer.background = ContextCompat.getDrawable(
        requireActivity(),
        com.britetro.bizcrum.R.drawable.rounded_brands
      )
    } else {
      binding.searchContainer.background = ContextCompat.getDrawable(
        requireActivity(),
        com.britetro.bizcrum.R.drawable.rounded_factory
      )
    }

    // The list adapter is built once per fragment instance and reused when the view is recreated,
    // so list contents survive.
    if (null == mAdapter) {

      viewLifecycleOwner.lifecycleScope.launch {
        // The isObserved check avoids attaching a second filter observer to the same view model.
        if(viewModel?.isObserved() == false) {
          val filterObserver = EntityFilterObserver()
          viewModel?.getPlpFilterResponseForEntity(getEntityName())
            ?.observe(
              viewLifecycleOwner, filterObserver
            )
        }
      }

      val listApiConfig = getApiConfig()
      var masterHomeVM: MasterHomeVM? = null
      // MasterHomeVM is shared at activity scope and only when a list API config exists; otherwise
      // the adapter gets null.
      if (listApiConfig != null) {
        masterHomeVM = ViewModelProvider(requireActivity())[MasterHomeVM::class.java]
        masterHomeVM.setListApiConfig(listApiConfig)
      }

      mAdapter = MasterHomeAdapter(activity, list, this, masterHomeVM, viewModel).setListener { source, data ->
        onItemTap(source, data)
      }

      mAdapter?.setSharedViewModel(sharedViewModel)
      mAdapter?.setIsCalledOnHomePage(true)
      mAdapter?.setAppCompactActivity(requireActivity())
      mAdapter?.setSellerType(sellerType)
      mAdapter?.setProductCallback(this)
      mAdapter?.setShowFavourite(true)
      mAdapter?.setHomeRatingActionListener(this)
      mAdapter?.setProductListCallback(filterListUpdateListener)
      mAdapter?.setPlpListner(
        object : ProductTapListener<SkVariant> {
          override fun showFilterBottomSheetUi(
            viewType: FilterDialog.FILTER_VIEW_TYPE?,
            @DrawableRes icon: Int,
            totalProds: String?,
            selectedPillsFilter: GenericFilter?,
            filterSource: String?
          ) {
            // A request without a view type is dropped. A missing product count becomes "" and a
            // missing source becomes "Home".
            if (viewType != null) {
              this@DynamicHomeFragmentV2.showFilterBottomSheet(
                viewType,
                icon,
                totalProds ?: "",
                selectedPillsFilter, filterSource ?: "Home"
              )
            }
          }

          override fun toBeHighLightedView(view: View, text: String, position: Int) {
          }

          override fun highlightView(view: View, text: String) {
            // The highlight shows only while "HOME_guide_shown" is unset, and never when
            // preferences are unavailable.
            val sharedPrefs: SharedPreferences = getSharedPreferences() ?: return
            if (!(sharedPrefs.getBoolean("HOME_guide_shown", false))) {
              mListener?.highlightView(
                HighlightViewData(
                  view,
                  false,
                  true,
                  true,
                  text,
                  "HOME",
                  "DynamicHomeFragmentV2_" + sellerType
                )
              )
            }
          }

          override fun onFilterSelectedUi(selectedFilter: GenericFilter?) {
            onFilterSelected(selectedFilter)
          }

          override fun onFilterTagSelectedForApplication(
            filter: GenericFilter,
            isApplied: Boolean
          ) {
            // The filter is flagged as changed before it is applied, so the apply step sees it as
            // a change.
            filter.setIsGenericFilterChanged(true)
            onApplyFilter(filter, true, filter.name, null, true)
          }

          override fun onUpdateFavourite(
            skVariant: SkVariant?,
            position: Int,
            isFavourite: Boolean
          ) {
            // When isFavourite is false, the host handles adding to a collection. When it is true,
            // the variant is sent to the favourites API, which needs a logged-in user with a valid
            // session token; otherwise a register request is posted with the title or "".
            if (!isFavourite) { //if we are not in favourite page
              mListener?.handleAddToCollection(skVariant, position)
            } else {
              val user: BUser? = BUser.getCurrentUser()
              if (user == null || !user.isLogin || !Methods.valid(user.sessionToken)) {
                EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
              } else {
                val apiInterface: ApiInterface? = ApiClient.getApiInterface()
                val collectionRequest = VariantCollectionRequest()
                val variantIds: ArrayList<Long> = ArrayList()
                // A null variant sends an empty id list.
                skVariant?.let {
                  variantIds.add(it.id)
                }
                collectionRequest.setVariantIds(variantIds)
                val call = apiInterface?.addVariantsToFavourite(collectionRequest)
                // The source is recorded only when the request tag is a RequestTag.
                val r: RequestTag? = call?.request()?.tag() as? RequestTag
                r?.setSource("updateFavRequest")
                call?.enqueue(
                  UpdateFavouriteCallback(
                    this@DynamicHomeFragmentV2,
                    skVariant,
                    position, view
                  )
                )
              }
            }
          }

          // A target other than "product-details" (case-sensitive) goes to the host. A null or
          // empty target opens product details. Positions are 1-based: an item missing from
          // variantList has indexOf -1 and is reported as 0, and a null variantList gives 1.
          override fun onItemTap(item: SkVariant?) {
            if (item == null) return
            val mPosition = variantList?.indexOf(item)
            if (!item.target.isNullOrEmpty() && !item.target.equals("product-details", false)) {
              mListener?.onItemTap(item)
            } else {
              launchProDetails(item, (mPosition ?: 0) + 1)
            }
            // With a linear (or grid) layout manager, the first visible row is saved rather than
            // the tapped index.
            val currentItemPosition: Int? =
              if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                (binding.recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
              } else {
                mPosition
              }
            setLastVisibleItemPosition(currentItemPosition)
            CleverTapEvent.Builder()
              .createEvent(activity, "event_productlist")
              .setAction("list_click_" + ((mPosition ?: 0) + 1))
              .setLabel(item.title)
              .addCustomDimension("product_score", item.productScore)
              .addCustomDimension("product_is_locked", item.isLocked)
              .addCustomDimension("dark_store_seller_id", darkStoreId)
              .useCommonDimension()
              .build()
              .send()

            val properties = Properties()
            properties["seller_id"] = item.sellerId
            properties["brand"] = item.brandName
            properties["product_id"] = item.productId.toString()
            properties["variant_id"] = item.id.toString()
            properties["price"] = item.skPrice
            // A non-positive mrp or product score is sent as null, not 0.
            properties["mrp"] = if(item.mrp > 0.0) item.mrp else null

            // An moq that cannot be parsed is sent as null instead of failing the event.
            try {
              val moq = Methods.extractInt(item.moq)
              properties["moq"] = moq?.toInt()
            } catch (e: Exception) {
              properties["moq"] = null
            }
            properties["position"] = (mPosition ?: 0) + 1
            properties["category"] = item.category
            properties["sub_category"] = item.subCategory
            properties["image_url"] = item.imageUrl
            properties["name"] = item.title
            properties["seller"] = item.sellerName
            properties["variant_count"] = item.getvCount()
            properties["variant_tag"] = item.variantTag
            properties["source"] = pageSource
            properties["product_score"] = if(item.productScore > 0.0) item.productScore else null
            properties["l3category_id"] = item.subCategoryId
            // Funnel fields are added only with a funnel id, and the source funnel id only when
            // present.
            if (ctrInfo?.funnelId != null) {
              properties["funnel_id"] = ctrInfo?.funnelId
              properties["funnel_type"] = ctrInfo?.funnelType
              ctrInfo?.sourceFunnelId?.let { properties["source_funnel_id"] = it }
            }
            properties["darkStoreId"] = darkStoreId
            SegmentHandlerV2.sendEvent(activity, "Product Clicked", properties, true)
          }

          // Same handling as the single-argument onItemTap; source is not used.
          override fun onItemTap(source: String?, item: SkVariant?) {
            if (item == null) return
            val mPosition = variantList?.indexOf(item)
            if (!item.target.isNullOrEmpty() && !item.target.equals("product-details", false)) {
              mListener?.onItemTap(item)
            } else {
              launchProDetails(item, (mPosition ?: 0) + 1)
            }
            val currentItemPosition: Int? =
              if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                (binding.recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
              } else {
                mPosition
              }
            setLastVisibleItemPosition(currentItemPosition)
            CleverTapEvent.Builder()
              .createEvent(activity, "event_productlist")
              .setAction("list_click_" + ((mPosition ?: 0) + 1))
              .setLabel(item.title)
              .addCustomDimension("product_score", item.productScore)
              .addCustomDimension("product_is_locked", item.isLocked)
              .addCustomDimension("dark_store_seller_id", darkStoreId)
              .useCommonDimension()
              .build()
              .send()

            val properties = Properties()
            properties["seller_id"] = item.sellerId
            properties["brand"] = item.brandName
            properties["product_id"] = item.productId.toString()
            properties["variant_id"] = item.id.toString()
            properties["price"] = item.skPrice
            properties["mrp"] = if(item.mrp > 0.0) item.mrp else null

            try {
              val moq = Methods.extractInt(item.moq)
              properties["moq"] = moq?.toInt()
            } catch (e: Exception) {
              properties["moq"] = null
            }
            properties["position"] = (mPosition ?: 0) + 1
            properties["category"] = item.category
            properties["sub_category"] = item.subCategory
            properties["image_url"] = item.imageUrl
            properties["name"] = item.title
            properties["seller"] = item.sellerName
            properties["variant_count"] = item.getvCount()
            properties["variant_tag"] = item.variantTag
            properties["source"] = pageSource
            properties["product_score"] = if(item.productScore > 0.0) item.productScore else null
            properties["l3category_id"] = item.subCategoryId
            if (ctrInfo?.funnelId != null) {
              properties["funnel_id"] = ctrInfo?.funnelId
              properties["funnel_type"] = ctrInfo?.funnelType
              ctrInfo?.sourceFunnelId?.let { properties["source_funnel_id"] = it }
            }
            properties["darkStoreId"] = darkStoreId
            SegmentHandlerV2.sendEvent(activity, "Product Clicked", properties, true)
          }

        }
      )

      mAdapter?.useRecyclerViewPool(true)
      mAdapter?.setPageSource("Home/")
    }

    // Layout manager, animator, adapter and sticky decoration are attached together, only when the
    // RecyclerView has no layout manager yet, so the decoration is not added twice.
    if (null == binding.recyclerView.layoutManager) {
      mLayoutManager = LinearLayoutManager(activity)
      binding.recyclerView.layoutManager = mLayoutManager
      binding.recyclerView.itemAnimator = DefaultItemAnimator()
      binding.recyclerView.adapter = mAdapter
      initStickyItemDecorator()
    }

    setVisitTag(false)


    // filterList must be non-null before the emptiness check below; a null list would skip the
    // observer.
    if (null == filterList) {
      filterList = arrayListOf()
    }

    if(viewModel!=null){

      // A second filter observer, tied to this fragment, is attached only while no filters are
      // loaded, behind the same isObserved guard.
      if(filterList?.isEmpty() == true){
        viewLifecycleOwner.lifecycleScope.launch {
          if(viewModel?.isObserved() == false) {
            val filterObserverV2 = EntityFilterObserverWithFragment((this@DynamicHomeFragmentV2))
            viewModel?.getPlpFilterResponseForEntity(getEntityName())
              ?.observe(
                viewLifecycleOwner, filterObserverV2
              )
          }
        }
      }
    }

    binding.pincodeAddressSelectorLl.setOnClickListener {
      launchLocationSelection(
        sellerType, "HOME"
      )
    }

    // The first-run guide points at the super-category rail, under the same "HOME_guide_shown"
    // flag as the list highlight.
    var prefs: SharedPreferences? = getSharedPreferences()
    if (prefs != null && !prefs.getBoolean("HOME_guide_shown", false)) {
      if (mListener != null) {
        mListener!!.highlightView(
          HighlightViewData(
            binding.superCategoriesRv,
            false,
            true,
            true,
            "Choose from apparel or footwear",
            "HOME",
            "DynamicHomeFragmentV2_" + sellerType
          )
        )
      }
    }

    // The host is told only after all views, adapters and listeners are wired.
    mListener?.onFragmentViewCreated()

    Log.d("PERFORMANCE_DHFragV2","onViewCreated_Finished")
  }

  companion object

  /**
   * Adds filter and highlight hooks to the product adapter's tap listener, for use by the home
   * list.
   */
  interface ProductTapListener<T> : SkProductAdapter.ProductTapListener<T> {
    fun onFilterSelectedUi(selectedFilter: GenericFilter?)

    fun showFilterBottomSheetUi(viewType: FilterDialog.FILTER_VIEW_TYPE?,
                                @DrawableRes icon: Int,
                                totalProds: String?,
                                selectedPillsFilter: GenericFilter?,
                                filterSource: String?)

    fun onFilterTagSelectedForApplication(filter: GenericFilter, isApplied: Boolean)

    fun toBeHighLightedView(
      view: View,
      text: String,
      position: Int
    )
    fun highlightView(
      view: View,
      text: String,
    )
  }

}
