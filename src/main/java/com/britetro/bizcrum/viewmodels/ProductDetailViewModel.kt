/*
 * Drives the sections of a product detail screen. Each section has its own LiveData holding a
 * GenericResponse, and each has a public checkAndLoad method that checks connectivity and then
 * either runs a private loader or posts a no-internet state with a retry callback. A loader
 * returns early while its section is LOADING, stamps the Retrofit call's RequestTag with a source
 * string, marks the section LOADING and enqueues the call. Replies usually pass through the shared
 * onResponse, which picks the LiveData by the body's class. Failures, unauthorised replies and
 * empty bodies are routed by the tag's source in showNoInternet and showUnAuthorised.
 */
package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.GenericResponse.Companion.error
import com.britetro.bizcrum.api.GenericResponse.Companion.noInternet
import com.britetro.bizcrum.api.GenericResponse.Companion.success
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.PackagingInfo
import com.britetro.bizcrum.api.models.ProductDeliveryDetailsResponse
import com.britetro.bizcrum.api.models.ProductDetailAchievmentsResponse
import com.britetro.bizcrum.api.models.ProductDetailBestPriceResponse
import com.britetro.bizcrum.api.models.ProductDetailDescriptionResponse
import com.britetro.bizcrum.api.models.ProductDetailFactoryInfoResponse
import com.britetro.bizcrum.api.models.ProductDetailOffersResponse
import com.britetro.bizcrum.api.models.ProductDetailRequest
import com.britetro.bizcrum.api.models.ProductDetailReturnPolicyResponse
import com.britetro.bizcrum.api.models.ProductDetailSellerInfoResponse
import com.britetro.bizcrum.api.models.ProductDetailVariantResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.ProductSizeSetRequest
import com.britetro.bizcrum.api.models.ProductSizeSetsResponse
import com.britetro.bizcrum.api.models.RecommendedListResponse
import com.britetro.bizcrum.api.models.RecommendedProductsRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.ReturnPolicyInfo
import com.britetro.bizcrum.api.models.StateCityByPinResponse
import com.britetro.bizcrum.api.models.WarrantyInfo
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesInfoData
import com.britetro.bizcrum.api.models.response.ProductDetailPackagingResponse
import com.britetro.bizcrum.api.models.response.ProductDetailsWarrantyResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RequestHeaderEntitiesEvent
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.AchievementInfo
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.models.Delivery
import com.britetro.bizcrum.models.PreferredGeoLocation.Companion.getInstance
import com.britetro.bizcrum.models.ProductCatalogInfoResponse
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.brandMall.ProductDetailBrandMallInfoResponse
import com.britetro.bizcrum.models.productDetail.MoreQualitySameDesignResponse
import com.britetro.bizcrum.models.productDetail.MoreQualitySimilarDesignResponse
import com.britetro.bizcrum.models.productDetail.ProductDetailDescription
import com.britetro.bizcrum.tools.Methods.isInternetConnected

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every handler writes LiveData through value, which must run on the main thread. Retrofit's
 * enqueue on Android delivers callbacks on the main thread, so the callbacks below can set value
 * directly. The connectivity checks run on the calling thread, so callers must also be on the main
 * thread.
 */
class ProductDetailViewModel : ViewModel() {

    private val TAG = ProductDetailViewModel::class.java.simpleName

    /**
     * Section states. Each field is a nullable var because resetViewModel swaps in fresh
     * instances. The handlers read the field when a reply arrives, so a reply to a call sent
     * before a reset is written into the new instance. A LOADING status in a field is what stops
     * that section's loader from sending a second request.
     */
    var returnPolicyInfo: MutableLiveData<GenericResponse<ReturnPolicyInfo>>? = MutableLiveData()
    var packagingInfo: MutableLiveData<GenericResponse<PackagingInfo>>? = MutableLiveData()
    var warrantyInfo: MutableLiveData<GenericResponse<WarrantyInfo>>? = MutableLiveData()
    var delivery: MutableLiveData<GenericResponse<Delivery>>? = MutableLiveData()
    var sizeInfo: MutableLiveData<GenericResponse<SizeInfo>>? = MutableLiveData()
    /**
     * Written by loadOffers and by loadBestPrice, which fills it with the same coupons as
     * bestPriceInfo. The offline branch of checkAndCheckZipCode also writes here.
     */
    var specialDiscountInfo: MutableLiveData<GenericResponse<List<Coupon>>>? = MutableLiveData()
    /**
     * Only loadBestPrice sets this field. Failed and unauthorised best-price calls are routed by
     * the productBestPrice source, which updates this field but not specialDiscountInfo.
     */
    var bestPriceInfo: MutableLiveData<GenericResponse<List<Coupon>>>? = MutableLiveData()
    var productDescription: MutableLiveData<GenericResponse<ProductDetailDescription>>? = MutableLiveData()
    var variants: MutableLiveData<GenericResponse<ProductDetailVariantResponse.ProductDetailVariantData>>? = MutableLiveData()
    var achievementInfo: MutableLiveData<GenericResponse<AchievementInfo>>? = MutableLiveData()
    var sellInfo: MutableLiveData<GenericResponse<SkSeller>>? = MutableLiveData()
    var brandMallInfo: MutableLiveData<GenericResponse<ProductDetailBrandMallInfoResponse.BrandMallInfo>>? = MutableLiveData()
    var catalogInfo: MutableLiveData<GenericResponse<QualitiesInfoData>>? = MutableLiveData()
    var factoryInfo: MutableLiveData<GenericResponse<ProductDetailFactoryInfoResponse.FactoryInfo>>? = MutableLiveData()
    var moreQualitySameDesign: MutableLiveData<GenericResponse<MoreQualitySameDesignResponse.MoreQualitySameDesign>>? = MutableLiveData()
    var moreDesignSameQuality: MutableLiveData<GenericResponse<MoreQualitySimilarDesignResponse.MoreQualitySimilarDesign>>? = MutableLiveData()

    /**
     * Product lists. recommendedProductList, moreProducts and sellersTopProductList carry the
     * payload list, while catalogTopProductList keeps the whole ProductListResponse. None of these
     * four has a branch in showNoInternet or showUnAuthorised, so a network failure or an
     * unauthorised reply leaves them in their current state.
     */
    var recommendedProductList: MutableLiveData<GenericResponse<List<SkVariant>>>? = MutableLiveData()
    var moreProducts: MutableLiveData<GenericResponse<List<SkVariant>>>? = MutableLiveData()
    var sellersTopProductList: MutableLiveData<GenericResponse<List<SkVariant>>>? = MutableLiveData()
    var catalogTopProductList: MutableLiveData<GenericResponse<ProductListResponse>>? = MutableLiveData()
    /**
     * Passed as the seller-type argument by most loaders, and a null value is passed through
     * unchanged. The brand mall, more-products and both top-product loaders take a seller type
     * from their own arguments instead. Catalog info and size sets send none.
     */
    var mSellerType: String? = null
    /**
     * Read by loadRecommended for the path appended to the fixed base URL. Reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException, so this must be set before a
     * recommended load.
     */
    lateinit var recommendedApiConfig: ApiConfig
    /**
     * Path of the listing API used by the seller top, catalog top and more-products loaders. The
     * same lateinit rule applies, so it must be set before any of those loads.
     */
    lateinit var listingApiConfig: ApiConfig
    /**
     * Read only when a recommended load finds no signed-in user, to add the page to the recorded
     * report. It must be set by then, or that path throws.
     */
    lateinit var pageSource: String
    /**
     * Used for the connectivity checks, the toast and string lookups. A null context makes every
     * checkAndLoad method take its offline branch. Assigning a context replaces noInternetMsg with
     * the localized slow-server text when that text is non-empty. The initializer writes the
     * backing field directly, so the setter does not run during construction.
     */
    var mContext: Context? = null
        set(value) {
            field = value
            val conMsg = value?.getString(R.string.internet_is_slow_or_server_not_responding)
            if (!conMsg.isNullOrEmpty()) {
                noInternetMsg = conMsg
            }
        }
    /**
     * This default stays in use until a context is assigned. It is the text shown by the offline
     * states of the checkAndLoad methods, by the generic branch of onFailure and by empty reply
     * bodies.
     */
    private var noInternetMsg = "It seems you have low internet connectivity, Or server is not responding"
    /**
     * Runs after the field initializers above, so resetViewModel replaces the LiveData they
     * created. mContext is still null here, so noInternetMsg keeps its default until the setter
     * runs.
     */
    init {
        resetViewModel()

        val conMsg = mContext?.getString(R.string.internet_is_slow_or_server_not_responding)
        if(!conMsg.isNullOrEmpty()){
            noInternetMsg = conMsg
        }
    }

    /**
     * Sends the pincode and hands the reply to the shared handlers under the source
     * updateBuyerAddByPincode. Neither showNoInternet nor showUnAuthorised has a branch for that
     * source, so failures of this call change no section state.
     */
    private fun checkZipCode(zipcode: String) {
        val call = ApiClient.getApiInterface()?.updateBuyerAddByPincode(zipcode) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "updateBuyerAddByPincode"
        }
        call.enqueue(object : Callback<StateCityByPinResponse?> {
            override fun onFailure(call: Call<StateCityByPinResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<StateCityByPinResponse?>, response: Response<StateCityByPinResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Sends mSellerType with the product id. The product id also goes into the tag's requestInfo.
     * When ApiClient yields no interface, the method returns without changing any state.
     */
    private fun loadAcheivments(productId: Long) {
        // Guard against overlapping requests: while a call for this section is in flight, repeat
        // calls return at once. onFailure ignores cancelled calls, so a cancelled call leaves
        // LOADING in place, and this loader then stays blocked until resetViewModel replaces the
        // LiveData.
        if (achievementInfo?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product Achievements")
        val call = ApiClient.getApiInterface()?.loadProductDetailAcheivments(mSellerType, productId) ?: return
        // The tag's source is the key that onFailure, showNoInternet and showUnAuthorised use to
        // find this section, so it must match their branch names exactly. requestInfo is only
        // descriptive, and the routing reads source alone.
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productDetailAchievements"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "productId: $productId"
        }
        // LOADING is set after the call object exists and before enqueue, so a missing API
        // interface leaves the state untouched. error() here only carries the LOADING status.
        achievementInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailAchievmentsResponse?> {
            override fun onFailure(call: Call<ProductDetailAchievmentsResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailAchievmentsResponse?>, response: Response<ProductDetailAchievmentsResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Sends productId and catalogId with no seller type. The tag records only the product id.
     */
    private fun loadCatalogInfo(productId: Long, catalogId: String?) {
        if (catalogInfo?.value?.status == Status.LOADING) {
            return
        }
        val call = ApiClient.getApiInterface()?.loadProductCatalogInfo(productId, catalogId) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productCatalogInfo"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "productId: $productId"
        }
        catalogInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductCatalogInfoResponse?> {
            override fun onFailure(call: Call<ProductCatalogInfoResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductCatalogInfoResponse?>, response: Response<ProductCatalogInfoResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Loads a product list for the catalog from the request JSON stored on baseItem, using
     * baseItem's own seller type. A null baseItem, a missing target JSON or a null parse result
     * each end as NO_DATA without sending a request. JSON that Gson cannot parse makes fromJson
     * throw, and that exception is not caught here.
     */
    private fun loadCatalogTopProducts(baseItem: BaseItem?) {
        Log.d(TAG, "Loading Seller Top Products called")

        if (catalogTopProductList?.value?.status == Status.LOADING) {
            return
        }

        if (baseItem == null) {
            catalogTopProductList?.value = error(Status.NO_DATA)
            return
        }
        if (baseItem.targetRequest == null) {
            Log.d(TAG, "Target is Missing")
            catalogTopProductList?.value = error(Status.NO_DATA)
            return
        }
        // The request is parsed again on every call, so the city and state written below go onto
        // this new object and not onto baseItem.
        val targetRequest = Gson().fromJson(baseItem.targetRequest, ProductListRequest::class.java)
            ?: run {
                catalogTopProductList?.value = error(Status.NO_DATA)
                return
            }

        // When the stored location is valid, its city and state override whatever the request JSON
        // held. Otherwise the request keeps its own values.
        val geoLocation = getInstance()
        if (geoLocation?.isValidGeoLocation == true) {
            targetRequest.city = geoLocation.city
            targetRequest.state = geoLocation.state
        }
        // The request URL is the fixed base URL followed by listingApiConfig.path, and the literal
        // webp is passed as the second argument.
        val api = listingApiConfig.path
        val call = ApiClient.getApiInterface()?.loadAllProductsV6(
            baseItem.sellerType, "webp",
            "https://api.marketplace.example/g/ba/" + api, targetRequest
        ) ?: return
        // The seller top and more-products loaders share the loadProductList source, so tag-based
        // routing cannot tell these three calls apart.
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "loadProductList"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = targetRequest.toString()
        }
        catalogTopProductList?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductListResponse?> {
            // In the shared failure handler, the loadProductList source matches no section, so
            // this list keeps its LOADING state after a network failure.
            override fun onFailure(call: Call<ProductListResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductListResponse?>, response: Response<ProductListResponse?>) {
                // This call handles its own reply because the shared handler would put a
                // ProductListResponse into sellersTopProductList. A null body ends as NO_DATA.
                if(response?.body() == null){
                    Log.e(TAG, "Response is NULL")
                    catalogTopProductList?.value = error(Status.NO_DATA)
                    return
                }
                val body = response.body() as BaseApiResponse
                // Applies the same show rule as the shared handler. showUnAuthorised has no
                // loadProductList branch, so an unauthorised or forbidden reply leaves
                // catalogTopProductList at LOADING.
                if (body.isUnAuthorisedAccess || body.isForbidden) {
                    var show = true
                    if(body.isForbidden) {
                        if(body.showAlert != null){
                            show = body.showAlert
                        }
                    }
                    showUnAuthorised(call, show, body.message, body.description)
                } else {
                    // Unlike the shared handler, this branch stores the whole response rather than
                    // its payload.
                    if(body.status == 1){
                        catalogTopProductList?.value = success(body as ProductListResponse)
                    }else{
                        catalogTopProductList?.value = error(Status.NO_DATA)
                    }
                }
            }
        })
    }

    /**
     * The context argument is used only for the user sync after a reply. The connectivity check in
     * checkAndLoadDeliveryInfo uses mContext.
     */
    private fun loadDeliveryInfo(context: Context?, productDetailRequest: ProductDetailRequest, sharedViewModel: SharedViewModel) {
        if (delivery?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product Delivery Details")
        // Sends the whole ProductDetailRequest, but only its variantId is copied into the tag.
        val call = ApiClient.getApiInterface()?.loadProductDeliveryDetails(mSellerType, productDetailRequest) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productDeliveryDetailDescription"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: " + productDetailRequest.variantId
        }
        delivery?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDeliveryDetailsResponse?> {
            override fun onFailure(call: Call<ProductDeliveryDetailsResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDeliveryDetailsResponse?>, response: Response<ProductDeliveryDetailsResponse?>) {
                // Runs for every reply, including empty or unauthorised ones, but never on
                // failure. First the shared handler sets the delivery state. Then the current user
                // is fetched again if the device is online. Last, a RequestHeaderEntitiesEvent is
                // posted on the event bus.
                this@ProductDetailViewModel.onResponse(call, response)
                syncUser(context, sharedViewModel)
                val bus = EventBus.getInstance()
                bus?.post(RequestHeaderEntitiesEvent())
            }
        })
    }

    /**
     * The request URL is the fixed base, then url, then productId, joined with no separator. For
     * example, url desc/ with productId 42 gives a path ending in desc/42. A null url is joined as
     * the text null.
     */
    private fun loadDescription(url: String?, productId: Long) {

        if (productDescription?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product Description")
        val call = ApiClient.getApiInterface()?.loadProductDetailDescription("https://api.marketplace.example/g/" + url + productId, mSellerType) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productDetailDescription"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "productId: $productId"
        }
        productDescription?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailDescriptionResponse?> {
            override fun onFailure(call: Call<ProductDetailDescriptionResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailDescriptionResponse?>, response: Response<ProductDetailDescriptionResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Only targetObjectId is sent, and productId goes only into the tag. The log text matches the
     * one in loadMoreQualitySameDesign, but the source string differs and routes to
     * moreDesignSameQuality.
     */
    private fun loadMoreDesignSameQuality(targetObjectId: Long, productId: Long) {
        if (moreDesignSameQuality?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product with Same Quality in Same Design")
        val call = ApiClient.getApiInterface()?.loadProductMoreDesignSameQuality(mSellerType, targetObjectId) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productDetailMoreDesignSameQuality"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "productId: $productId"
        }
        moreDesignSameQuality?.value = error(Status.LOADING)
        call.enqueue(object : Callback<MoreQualitySimilarDesignResponse?> {
            override fun onFailure(call: Call<MoreQualitySimilarDesignResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<MoreQualitySimilarDesignResponse?>, response: Response<MoreQualitySimilarDesignResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * The seller type comes from the argument, not from mSellerType. A null request, or a null
     * result from makeClone, ends as NO_DATA without sending a request.
     */
    private fun loadMoreProducts(sellerType: String?, baseItem: ProductListRequest?) {
        Log.d(TAG, "Loading Seller Top Products called")

        if (moreProducts?.value?.status == Status.LOADING) {
            return
        }

        if (baseItem == null) {
            moreProducts?.value = error(Status.NO_DATA)
            return
        }
        val targetRequest = baseItem.makeClone()
        if (targetRequest == null) {
            moreProducts?.value = error(Status.NO_DATA)
            return
        }

        // The location override is written onto the object that makeClone returned, not onto
        // baseItem.
        val geoLocation = getInstance()
        if (geoLocation?.isValidGeoLocation == true) {
            targetRequest.city = geoLocation.city
            targetRequest.state = geoLocation.state
        }
        val api = listingApiConfig.path
        val call = ApiClient.getApiInterface()?.loadAllProductsV6(
            sellerType, "webp",
            "https://api.marketplace.example/g/ba/" + api, targetRequest
        ) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "loadProductList"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = targetRequest.toString()
        }
        moreProducts?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductListResponse?> {
            override fun onFailure(call: Call<ProductListResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            // Handled here so the list lands in moreProducts rather than sellersTopProductList. A
            // null body gives a null status, which is not 1, so it ends as NO_DATA. There is no
            // separate unauthorised check, so any reply whose status is not 1 becomes NO_DATA.
            override fun onResponse(call: Call<ProductListResponse?>, response: Response<ProductListResponse?>) {
                if (response.body()?.status == 1) {
                    moreProducts?.value = success(response.body()?.payload)
                } else {
                    moreProducts?.value = error(Status.NO_DATA)
                }
            }
        })
    }

    /**
     * The path is built as in loadDescription but ends with targetObjectId. productId is used only
     * in the tag.
     */
    private fun loadMoreQualitySameDesign(url: String?, targetObjectId: Long, productId: Long) {
        if (moreQualitySameDesign?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product with Same Quality in Same Design")
        val call = ApiClient.getApiInterface()?.loadProductQualities("https://api.marketplace.example/g/" + url + targetObjectId, mSellerType) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productDetailMoreQualitySameDesign"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "productId: $productId"
        }
        moreQualitySameDesign?.value = error(Status.LOADING)
        call.enqueue(object : Callback<MoreQualitySameDesignResponse?> {
            override fun onFailure(call: Call<MoreQualitySameDesignResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<MoreQualitySameDesignResponse?>, response: Response<MoreQualitySameDesignResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Runs only when the offers state is neither LOADING nor NO_DATA; having no value yet or any
     * other status lets it through. loadBestPrice writes LOADING to the same field, so a
     * best-price call in flight also blocks this loader.
     */
    private fun loadOffers(variantId: Long) {
        if (specialDiscountInfo?.value?.status != Status.LOADING && specialDiscountInfo?.value?.status != Status.NO_DATA) {
            Log.e(TAG, "Loading Product Offers")
            val call = ApiClient.getApiInterface()?.loadProductDetailOffers(mSellerType, variantId) ?: return
            if (call.request().tag() is RequestTag) {
                val tag: RequestTag? = call.request().tag() as RequestTag?
                tag!!.source = "productDetailOffers"
                val tag1: RequestTag? = call.request().tag() as RequestTag?
                tag1!!.requestInfo = "variantId: $variantId"
            }
            specialDiscountInfo?.value = error(Status.LOADING)
            call.enqueue(object : Callback<ProductDetailOffersResponse?> {
                override fun onFailure(call: Call<ProductDetailOffersResponse?>, t: Throwable) {
                    this@ProductDetailViewModel.onFailure(call, t)
                }

                override fun onResponse(call: Call<ProductDetailOffersResponse?>, response: Response<ProductDetailOffersResponse?>) {
                    this@ProductDetailViewModel.onResponse(call, response)
                }
            })
        }
    }

    /**
     * A null superCategoryId is sent as the text 0, so null becomes 0 and 17 stays 17. The seller
     * type comes from the argument. sellerId is recorded in the tag under the variantId label.
     */
    private fun loadProductBrandMallInfo(sellerType: String?, superCategoryId: Long?, aggregatorId: Long, sellerId: Long) {
        if (brandMallInfo?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "loadProductBrandMallInfo ::: " + (sellerType?:"") + " ::: " + superCategoryId)

        val call = ApiClient.getApiInterface()?.loadProductBrandMallInfo(sellerType, (superCategoryId?:0L).toString(), aggregatorId, sellerId) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productBrandInfo"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: $sellerId"
        }
        brandMallInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailBrandMallInfoResponse?> {
            override fun onFailure(call: Call<ProductDetailBrandMallInfoResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailBrandMallInfoResponse?>, response: Response<ProductDetailBrandMallInfoResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Sends mSellerType and variantId. The reply's class, ProductDetailPackagingResponse, selects
     * the branch in onResponse that fills packagingInfo.
     */
    private fun loadProductDetailsBoxPackaging(variantId: Long) {
        if (packagingInfo?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product Box Packaging")
        val call = ApiClient.getApiInterface()?.loadProductBoxPackaging(mSellerType, variantId) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productBoxPackaging"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: $variantId"
        }
        packagingInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailPackagingResponse?> {
            override fun onFailure(call: Call<ProductDetailPackagingResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailPackagingResponse?>, response: Response<ProductDetailPackagingResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * A null variantId is sent as 0, while the tag records the text null, so requestInfo and the
     * actual request differ in that case.
     */
    private fun loadProductDetailsWarranty(variantId: Long?) {

        if (warrantyInfo?.value?.status == Status.LOADING) {
            return
        }

        Log.e(TAG, "Loading Product Warranty")
        val call = ApiClient.getApiInterface()?.loadProductWarranty(mSellerType, variantId?:0L) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productWarranty"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: $variantId"
        }
        warrantyInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailsWarrantyResponse?> {
            override fun onFailure(call: Call<ProductDetailsWarrantyResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailsWarrantyResponse?>, response: Response<ProductDetailsWarrantyResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Sends mSellerType with targetObjectId. The tag labels the id as variantId.
     */
    private fun loadProductFactoryInfo(targetObjectId: Long) {
        if (factoryInfo?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product FactoryInfo")
        val call = ApiClient.getApiInterface()?.loadProductFactoryInfo(mSellerType, targetObjectId) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productFactoryInfo"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: $targetObjectId"
        }
        factoryInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailFactoryInfoResponse?> {
            override fun onFailure(call: Call<ProductDetailFactoryInfoResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailFactoryInfoResponse?>, response: Response<ProductDetailFactoryInfoResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * A null sellerId is sent as 0, while the tag keeps the original value.
     */
    private fun loadProductSellerInfo(sellerId: Long?) {
        if (sellInfo?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product SellerInfo")
        val call = ApiClient.getApiInterface()?.loadProductSellerInfo(mSellerType, sellerId?:0L) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productSellerInfo"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: $sellerId"
        }
        sellInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailSellerInfoResponse?> {
            override fun onFailure(call: Call<ProductDetailSellerInfoResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailSellerInfoResponse?>, response: Response<ProductDetailSellerInfoResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Sends the variant and product ids with the fixed pdp argument and no seller type.
     */
    private fun loadProductSizeSets(productSizeSetRequest: ProductSizeSetRequest) {
        if (sizeInfo?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product Size Sets")
        val call = ApiClient.getApiInterface()?.loadProductSizeSetsV2(productSizeSetRequest.variantID, productSizeSetRequest.productID,"pdp") ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productSizeSets"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: " + productSizeSetRequest.variantID
        }
        // LOADING is set only when no size value exists yet, so on a reload the current sizes stay
        // visible while the call runs. Because the status is then not LOADING, the guard above
        // does not block a second overlapping reload.
        if (sizeInfo?.value == null) {
            sizeInfo?.value = error(Status.LOADING)
        }
        call.enqueue(object : Callback<ProductSizeSetsResponse?> {
            override fun onFailure(call: Call<ProductSizeSetsResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductSizeSetsResponse?>, response: Response<ProductSizeSetsResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    private fun loadRecommended(targetObjectId: Long) {
        if (recommendedProductList?.value?.status == Status.LOADING) {
            return
        }

        Log.e(TAG, "Loading Recommended Products")

        // With no signed-in user, the load stops here. A toast is shown, and a
        // NullPointerException carrying targetObjectId and pageSource is recorded to Crashlytics
        // without being thrown. recommendedProductList is left as it was.
        if(BUser.currentUser == null){
            Toast.makeText(mContext, mContext?.getString(R.string.fragment_pdp_invalid_session), Toast.LENGTH_SHORT).show()
            val message = mContext?.getString(R.string.fragment_pdp_invalid_session_Desc)  + targetObjectId +  mContext?.getString(R.string.fragment_pdp_src) + pageSource
            val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(NullPointerException(message))
            return
        }
        // categoryAgnostic is always true. The location fills city and state only when it is
        // valid.
        val recommendRequest = RecommendedProductsRequest()

        recommendRequest.variantId = targetObjectId
        recommendRequest.categoryAgnostic = true

        val geoLocation = getInstance()
        if (geoLocation != null && geoLocation.isValidGeoLocation) {
            recommendRequest.city = geoLocation.city
            recommendRequest.state = geoLocation.state
        }
        if (recommendedApiConfig != null) {
            val call = ApiClient.getApiInterface()?.loadRecommendedProducts(mSellerType,
                "https://api.marketplace.example/g/ba/" + recommendedApiConfig.path, recommendRequest) ?: return
            if (call.request().tag() is RequestTag) {
                val tag: RequestTag? = call.request().tag() as RequestTag?
                tag!!.source = "recommendedList"
                val tag1: RequestTag? = call.request().tag() as RequestTag?
                tag1!!.requestInfo = "variantId: $targetObjectId"
            }
            recommendedProductList?.value = error(Status.LOADING)
            call.enqueue(object : Callback<RecommendedListResponse?> {
                override fun onFailure(call: Call<RecommendedListResponse?>, t: Throwable) {
                    this@ProductDetailViewModel.onFailure(call, t)
                }

                override fun onResponse(call: Call<RecommendedListResponse?>, response: Response<RecommendedListResponse?>) {
                    this@ProductDetailViewModel.onResponse(call, response)
                }
            })
        } else {
            Log.e(TAG, "Recommended api path not configured")
        }
    }

    /**
     * The request carries only mSellerType; targetObjectId appears only in the tag.
     */
    private fun loadReturnPolicy(targetObjectId: Long) {
        if (returnPolicyInfo?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product Policy")
        val call = ApiClient.getApiInterface()?.loadProductReturnPolicy(mSellerType) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productReturnPolicy"
            val requestTag: RequestTag? = call.request().tag() as RequestTag?
            requestTag!!.requestInfo = "variantId: $targetObjectId"
        }
        returnPolicyInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailReturnPolicyResponse?> {
            override fun onFailure(call: Call<ProductDetailReturnPolicyResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailReturnPolicyResponse?>, response: Response<ProductDetailReturnPolicyResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Parses baseItem's request JSON into a new object, adds the seller and super category
     * filters, then applies the location. baseItem's stored JSON is not changed. Replies go to the
     * shared handler, whose ProductListResponse branch fills sellersTopProductList with the
     * payload.
     */
    private fun loadSellerTopProducts(baseItem: BaseItem?, superCategoryId: Long?, superCategoryName: String?) {
        if (sellersTopProductList?.value?.status == Status.LOADING) {
            return
        }
        Log.d(TAG, "Loading Seller Top Products called")
        if (baseItem == null) {
            sellersTopProductList?.value = error(Status.NO_DATA)
            return
        }
        if (baseItem.targetRequest == null) {
            Log.d(TAG, "Target is Missing")
            sellersTopProductList?.value = error(Status.NO_DATA)
            return
        }
        val targetRequest = Gson().fromJson(baseItem.targetRequest, ProductListRequest::class.java)
            ?: run {
                sellersTopProductList?.value = error(Status.NO_DATA)
                return
            }

        // Add tag name for seller listing
        targetRequest.addSellerFilterName()
        // Add category filter
        targetRequest.addSuperCategoryFilter(superCategoryId, superCategoryName)

        val geoLocation = getInstance()
        if (geoLocation != null && geoLocation.isValidGeoLocation) {
            targetRequest.city = geoLocation.city
            targetRequest.state = geoLocation.state
        }

        val api = listingApiConfig.path
        val call = ApiClient.getApiInterface()?.loadAllProductsV6(baseItem.sellerType, "webp",
            "https://api.marketplace.example/g/ba/" + api, targetRequest) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "loadProductList"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = targetRequest.toString()
        }
        sellersTopProductList?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductListResponse?> {
            override fun onFailure(call: Call<ProductListResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductListResponse?>, response: Response<ProductListResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Sends mSellerType with targetObjectId. An empty reply, a failure or an unauthorised reply
     * are all routed by the productVariants source.
     */
    private fun loadVariants(targetObjectId: Long) {
        if (variants?.value?.status == Status.LOADING) {
            return
        }
        Log.e(TAG, "Loading Product Variants")
        val call = ApiClient.getApiInterface()?.loadProductVariants(mSellerType, targetObjectId) ?: return
        if (call.request().tag() is RequestTag) {
            val tag: RequestTag? = call.request().tag() as RequestTag?
            tag!!.source = "productVariants"
            val tag1: RequestTag? = call.request().tag() as RequestTag?
            tag1!!.requestInfo = "variantId: $targetObjectId"
        }
        variants?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailVariantResponse?> {
            override fun onFailure(call: Call<ProductDetailVariantResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailVariantResponse?>, response: Response<ProductDetailVariantResponse?>) {
                this@ProductDetailViewModel.onResponse(call, response)
            }
        })
    }

    /**
     * Maps the call's source to its section and sets UNAUTHORIZED with the show flag, message and
     * description. A missing or unknown source, such as loadProductList or recommendedList,
     * changes nothing. A section whose field has been set to null also changes nothing.
     */
    private fun showUnAuthorised(call: Call<*>, show: Boolean?, message: String?, description: String?) {
        var requestSource: String? = ""
        if (call.request().tag() is RequestTag) {
            requestSource = (call.request().tag() as RequestTag).source
        }
        when (requestSource) {
            "productVariants" -> {
                if (this.variants == null) return
                variants?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productDetailDescription" -> {
                if (this.productDescription == null) return
                productDescription?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productDetailOffers" -> {
                if (this.specialDiscountInfo == null) return
                specialDiscountInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productReturnPolicy" -> {
                if (this.returnPolicyInfo == null) return
                returnPolicyInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productDetailAchievements" -> {
                if (this.achievementInfo == null) return
                achievementInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productSellerInfo" -> {
                if (this.sellInfo == null) return
                sellInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productCatalogInfo" -> {
                if (this.catalogInfo == null) return
                catalogInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productBrandInfo" -> {
                if (this.brandMallInfo == null) return
                brandMallInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productFactoryInfo" -> {
                if (this.factoryInfo == null) return
                factoryInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productDetailMoreQualitySameDesign" -> {
                if (this.moreQualitySameDesign == null) return
                moreQualitySameDesign?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productDetailMoreDesignSameQuality" -> {
                if (this.moreDesignSameQuality == null) return
                moreDesignSameQuality?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productDeliveryDetailDescription" -> {
                if (this.delivery == null) return
                delivery?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productSizeSets" -> {
                if (this.sizeInfo == null) return
                sizeInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productBestPrice" -> {
                // Only bestPriceInfo is set here, so specialDiscountInfo, which loadBestPrice
                // marked LOADING, keeps that state.
                if (this.bestPriceInfo == null) return
                bestPriceInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productBoxPackaging" -> {
                if (this.packagingInfo == null) return
                packagingInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
            "productWarranty" -> {
                if (this.warrantyInfo == null) return
                warrantyInfo?.value = error(Status.UNAUTHORIZED, show, message, description)
            }
        }
    }

    /**
     * Fetches the current user again in the background, only when the connectivity check passes
     * and a user is signed in. SyncUserFetchCallback receives sharedViewModel. With no signed-in
     * user, nothing is fetched.
     */
    private fun syncUser(context: Context?, sharedViewModel: SharedViewModel) {
        if (isInternetConnected(context, true)) {
            val currentUser = BUser.currentUser
            currentUser?.fetchInBackground(context, SyncUserFetchCallback(sharedViewModel))
        }
    }

    /**
     * The offline state goes to specialDiscountInfo, and its retry runs this method again.
     */
    fun checkAndCheckZipCode(zipcode: String) {
        if (mContext != null && isInternetConnected(mContext)) {
            checkZipCode(zipcode)
        } else {
            specialDiscountInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndCheckZipCode(zipcode)
                }
            })
        }
    }

    /**
     * Each checkAndLoad method follows one pattern. A missing mContext or no connection posts a
     * no-internet state with noInternetMsg and a retry callback; otherwise the private loader
     * runs. Most retries call the checkAndLoad method again so the check repeats. Catalog info,
     * catalog top products and more products retry their loader directly, which skips the
     * connectivity check.
     */
    fun checkAndLoadAcheivments(productId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadAcheivments(productId)
        } else {
            achievementInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadAcheivments(productId)
                }
            })
        }
    }

    fun checkAndLoadCatalogInfo(productId: Long, catalogId: String?) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadCatalogInfo(productId, catalogId)
        } else {
            catalogInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    loadCatalogInfo(productId, catalogId)
                }
            })
        }
    }

    fun checkAndLoadCatalogTopProducts(baseItem: BaseItem?) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadCatalogTopProducts(baseItem)
        } else {
            catalogTopProductList?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    loadCatalogTopProducts(baseItem)
                }
            })
        }
    }

    /**
     * Connectivity is judged with mContext, while the context argument is passed on for the user
     * sync.
     */
    fun checkAndLoadDeliveryInfo(context: Context?, productDetailRequest: ProductDetailRequest, sharedViewModel: SharedViewModel) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadDeliveryInfo(context, productDetailRequest, sharedViewModel)
        } else {
            delivery?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadDeliveryInfo(context, productDetailRequest, sharedViewModel)
                }
            })
        }
    }

    fun checkAndLoadDescription(url: String?, productId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadDescription(url, productId)
        } else {
            productDescription?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadDescription(url, productId)
                }
            })
        }
    }

    fun checkAndLoadMoreDesignSameQuality(targetObjectId: Long, productId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadMoreDesignSameQuality(targetObjectId, productId)
        } else {
            moreDesignSameQuality?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadMoreDesignSameQuality(targetObjectId, productId)
                }
            })
        }
    }

    fun checkAndLoadMoreProducts(sellerType: String, targetRequest: ProductListRequest) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadMoreProducts(sellerType, targetRequest)
        } else {
            moreProducts?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    loadMoreProducts(sellerType, targetRequest)
                }
            })
        }
    }

    fun checkAndLoadMoreQualitySameDesign(url: String?, targetObjectId: Long, productId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadMoreQualitySameDesign(url, targetObjectId, productId)
        } else {
            moreQualitySameDesign?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadMoreQualitySameDesign(url, targetObjectId, productId)
                }
            })
        }
    }

    fun checkAndLoadOffers(variantId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadOffers(variantId)
        } else {
            specialDiscountInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadOffers(variantId)
                }
            })
        }
    }

    fun checkAndLoadProductBrandMallInfo(sellerType: String?, superCategoryId: Long?, aggregatorId: Long, sellerId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadProductBrandMallInfo(sellerType, superCategoryId,aggregatorId, sellerId)
        } else {
            brandMallInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadProductBrandMallInfo(sellerType, superCategoryId, aggregatorId, sellerId)
                }
            })
        }
    }

    fun checkAndLoadProductDetailsBoxPackaging(variantId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadProductDetailsBoxPackaging(variantId)
        } else {
            packagingInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadProductDetailsBoxPackaging(variantId)
                }
            })
        }
    }

    fun checkAndLoadProductDetailsWarranty(variantId: Long?) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadProductDetailsWarranty(variantId)
        } else {
            warrantyInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadProductDetailsWarranty(variantId)
                }
            })
        }
    }

    fun checkAndLoadProductFactoryInfo(targetObjectId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadProductFactoryInfo(targetObjectId)
        } else {
            factoryInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadProductFactoryInfo(targetObjectId)
                }
            })
        }
    }

    fun checkAndLoadProductSellerInfo(sellerId: Long?) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadProductSellerInfo(sellerId)
        } else {
            sellInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadProductSellerInfo(sellerId)
                }
            })
        }
    }

    fun checkAndLoadProductSizeSets(productSizeSetRequest: ProductSizeSetRequest) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadProductSizeSets(productSizeSetRequest)
        } else {
            sizeInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadProductSizeSets(productSizeSetRequest)
                }
            })
        }
    }

    fun checkAndLoadRecommended(targetObjectId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadRecommended(targetObjectId)
        } else {
            recommendedProductList?.value = noInternet(noInternetMsg?:"Internet not available", null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadRecommended(targetObjectId)
                }
            })
        }
    }

    fun checkAndLoadReturnPolicy(targetObjectId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadReturnPolicy(targetObjectId)
        } else {
            returnPolicyInfo?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadReturnPolicy(targetObjectId)
                }
            })
        }
    }

    fun checkAndLoadSellerTopProducts(baseItem: BaseItem?, superCategoryId: Long?, superCategoryName: String?) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadSellerTopProducts(baseItem, superCategoryId, superCategoryName)
        } else {
            sellersTopProductList?.value = noInternet(noInternetMsg, null, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadSellerTopProducts(baseItem, superCategoryId, superCategoryName)
                }
            })
        }
    }

    /**
     * If variants has been set to null, a fresh LiveData is created so the offline state has a
     * holder. Observers of an earlier instance will not see this state.
     */
    fun checkAndLoadVariants(targetObjectId: Long) {
        if (mContext != null && isInternetConnected(mContext)) {
            loadVariants(targetObjectId)
        } else {
            if (variants == null) {
                variants = MutableLiveData()
            }
            if (variants != null) {
                variants?.value = noInternet(noInternetMsg ?: mContext?.getString(R.string.please_check_your_internet_connection)?:"It seems you are not connected to internet", null, object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoadVariants(targetObjectId)
                    }
                })
            }
        }
    }

    /**
     * Has no LOADING guard, so every call sends a request. It marks both the offers and best price
     * sections LOADING, which also blocks loadOffers until the reply arrives. A reply with status
     * 1 fills both fields with the same coupons through the shared handler.
     */
    fun loadBestPrice(variantId: Long) {
        Log.e(TAG, "Loading Product Best Price")
        val call = ApiClient.getApiInterface()?.loadBestPriceOffers(mSellerType, variantId) ?: return
        val reqTag = call.request().tag()
        if (reqTag is RequestTag) {
            reqTag.source = "productBestPrice"
            reqTag.requestInfo = "productId: $variantId"
        }
        specialDiscountInfo?.value = error(Status.LOADING)
        bestPriceInfo?.value = error(Status.LOADING)
        call.enqueue(object : Callback<ProductDetailBestPriceResponse?> {
            override fun onFailure(call: Call<ProductDetailBestPriceResponse?>, t: Throwable) {
                this@ProductDetailViewModel.onFailure(call, t)
            }

            override fun onResponse(call: Call<ProductDetailBestPriceResponse?>, response: Response<ProductDetailBestPriceResponse?>) {
                // A null body sets both sections to NO_DATA here instead of the no-internet state
                // the shared handler would set. That NO_DATA then also keeps loadOffers from running.
                if (response?.body() == null) {
                    specialDiscountInfo?.value = error(Status.NO_DATA)
                    bestPriceInfo?.value = error(Status.NO_DATA)
                } else {
                    this@ProductDetailViewModel.onResponse(call, response)
                }
            }
        })
    }

    /**
     * Cancelled calls are ignored, so a cancelled request never produces a connectivity state.
     * Timeouts and socket errors show the slow-server message with the overlay. Unknown host and
     * refused connections show the check-your-connection message. Any other throwable shows the
     * slow-server message with the overlay.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        Log.e(TAG, t.toString())
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        // Both branches pass mContext?.getString, so with no context the message is null.
        // showNoInternet then throws at msg!! for any source it handles, so mContext must be set
        // before requests are made.
        if (t is SocketTimeoutException || t is SocketException) {
            showNoInternet(mContext?.getString(R.string.internet_is_slow_or_server_not_responding), call, null, true)
        } else if (t is UnknownHostException || t is ConnectException) {
            // recommendedList is the one exempted source. For it, an unknown host or refused
            // connection sets show to false and skips showNoInternet; every other source calls it
            // with show set to true.
            var show = true
            val rTag: RequestTag? = call.request().tag() as? RequestTag
            if (rTag != null && rTag.source != null) {
                val source = rTag.source
                if (source != null) {
                    when (source) {
                        "recommendedList" -> {
                            show = false
                        }
                    }
                }
            }
            if (show) showNoInternet(mContext?.getString(R.string.please_check_your_internet_connection), call, null, show)
        } else {
            // Uses noInternetMsg, which is never null, so this branch does not depend on mContext.
            showNoInternet(noInternetMsg, call, null, true)
        }
    }

    /**
     * Shared handler for most calls. Retrofit gives a null body for non-2xx replies, so those show
     * the slow-server message with the overlay. Unauthorised always raises the prompt. For forbidden,
     * the server's showAlert decides when it is present. Status 1 means success; anything else
     * becomes NO_DATA, except delivery, which becomes ERROR.
     */
    fun onResponse(call: Call<*>, response: Response<*>){
        if(response?.body() == null){
            Log.e(TAG, "Response is NULL")
            showNoInternet(noInternetMsg, call, null, true)
            // These sources have no branch in showNoInternet
            when ((call.request().tag() as? RequestTag)?.source) {
                "loadProductList" -> sellersTopProductList?.value = error(Status.NO_DATA)
                "recommendedList" -> recommendedProductList?.value = error(Status.NO_DATA, ArrayList())
            }
            return
        }

        // Every reply type handled here must extend BaseApiResponse, because this cast throws
        // ClassCastException otherwise.
        val body = response.body() as BaseApiResponse
        // Example: an unauthorised reply that is not forbidden gives show true. A forbidden reply
        // with showAlert false gives show false, even when it is also unauthorised. A forbidden
        // reply with a null showAlert keeps true.
        if (body.isUnAuthorisedAccess || body.isForbidden) {
            var show = true
            if(body.isForbidden) {
                if(body.showAlert != null){
                    show = body.showAlert
                }
            }
            showUnAuthorised(call, show, body.message, body.description)
        } else {
            // The section is chosen by the body's runtime class. A body whose class has no branch
            // changes no state.
            when (body) {
                is ProductDetailFactoryInfoResponse -> {
                    if (body.status == 1) {
                        factoryInfo?.value = success(body.data)
                    } else {
                        factoryInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailSellerInfoResponse -> {
                    if (body.status == 1) {
                        sellInfo?.value = success(body.data)
                    } else {
                        sellInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailBrandMallInfoResponse -> {
                    if (body.status == 1) {
                        brandMallInfo?.value = success(body.data)
                    } else {
                        brandMallInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductCatalogInfoResponse -> {
                    if (body.status == 1) {
                        catalogInfo?.value = success(body.data)
                    } else {
                        catalogInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailDescriptionResponse -> {
                    if (body.status == 1) {
                        productDescription?.value = success(body.data)
                    } else {
                        productDescription?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailVariantResponse -> {
                    if (body.status == 1) {
                        variants?.value = success(body.data)
                    } else {
                        variants?.value = error(Status.NO_DATA)
                    }
                }
                is ProductListResponse -> {
                    // Every ProductListResponse that reaches this handler fills
                    // sellersTopProductList. For this reason the catalog top and more-products
                    // loaders handle their own replies.
                    if (body.status == 1) {
                        sellersTopProductList?.value = success(body.payload)
                    } else {
                        sellersTopProductList?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailReturnPolicyResponse -> {
                    if (body.status == 1) {
                        returnPolicyInfo?.value = success(body.data)
                    } else {
                        returnPolicyInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductSizeSetsResponse -> {
                    if (body.status == 1) {
                        sizeInfo?.value = success(body.data)
                    } else {
                        sizeInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailAchievmentsResponse -> {
                    if (body.status == 1) {
                        achievementInfo?.value = success(body.data)
                    } else {
                        achievementInfo?.value = error(Status.NO_DATA)
                    }
                }
                is MoreQualitySameDesignResponse -> {
                    if (body.status == 1) {
                        moreQualitySameDesign?.value = success(body.data)
                    } else {
                        moreQualitySameDesign?.value = error(Status.NO_DATA)
                    }
                }
                is MoreQualitySimilarDesignResponse -> {
                    if (body.status == 1) {
                        moreDesignSameQuality?.value = success(body.data)
                    } else {
                        moreDesignSameQuality?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailPackagingResponse -> {
                    if (body.status == 1) {
                        packagingInfo?.value = success(body.data)
                    } else {
                        packagingInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailsWarrantyResponse -> {
                    if (body.status == 1) {
                        warrantyInfo?.value = success(body.data)
                    } else {
                        warrantyInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailOffersResponse -> {
                    if (body.status == 1) {
                        specialDiscountInfo?.value = success(body.data)
                    } else {
                        specialDiscountInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDetailBestPriceResponse -> {
                    // A reply with status 1 writes the same coupon list into both fields, so the
                    // offers section shows the best-price coupons.
                    if (body.status == 1) {
                        bestPriceInfo?.value = success(body.data)
                        specialDiscountInfo?.value = success(body.data)
                    } else {
                        specialDiscountInfo?.value = error(Status.NO_DATA)
                        bestPriceInfo?.value = error(Status.NO_DATA)
                    }
                }
                is ProductDeliveryDetailsResponse -> {
                    if (body.status == 1) {
                        delivery?.value = success(body.data)
                    } else {
                        delivery?.value = error(Status.ERROR)
                    }
                }
                is RecommendedListResponse -> {
                    // NO_DATA is sent with an empty list, so observers receive an empty list
                    // rather than null data.
                    if (body.status == 1) {
                        recommendedProductList?.value = success(body.payload)
                    } else {
                        recommendedProductList?.value = error(Status.NO_DATA, ArrayList())
                    }
                }
            }
        }

    }


    /**
     * Replaces every section with a new, empty LiveData. This clears the LOADING guards and the
     * NO_DATA state that blocks loadOffers. Observers must attach to the new instances, because
     * ones on the old instances get no further updates. Replies to calls sent before the reset are
     * written into the new instances.
     */
    fun resetViewModel() {
        returnPolicyInfo = MutableLiveData()
        packagingInfo = MutableLiveData()
        warrantyInfo = MutableLiveData()
        delivery = MutableLiveData()
        sizeInfo = MutableLiveData()
        specialDiscountInfo = MutableLiveData()
        bestPriceInfo = MutableLiveData()
        productDescription = MutableLiveData()
        variants = MutableLiveData()
        achievementInfo = MutableLiveData()
        sellInfo = MutableLiveData()
        brandMallInfo = MutableLiveData()
        catalogInfo = MutableLiveData()
        factoryInfo = MutableLiveData()
        moreQualitySameDesign = MutableLiveData()
        moreDesignSameQuality = MutableLiveData()
        recommendedProductList = MutableLiveData()
        sellersTopProductList = MutableLiveData()
        catalogTopProductList = MutableLiveData()
    }

    /**
     * Called by onFailure and by onResponse for empty bodies, both with a null callback, so those
     * states carry no retry callback, unlike the offline states from the checkAndLoad methods. An
     * unknown or missing source changes nothing, and msg must be non-null for any source that
     * matches.
     */
    fun showNoInternet(msg: String? = noInternetMsg, call: Call<*>, callback: RetryCallback?, showOverlay: Boolean) {
        var requestSource: String? = ""
        if (call.request().tag() is RequestTag) {
            requestSource = (call.request().tag() as RequestTag).source
        }
        when (requestSource) {
            "productVariants" -> {
                if (this.variants == null) return
                variants?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productDetailDescription" -> {
                if (this.productDescription == null) return
                productDescription?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productDetailOffers" -> {
                if (this.specialDiscountInfo == null) return
                specialDiscountInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productReturnPolicy" -> {
                if (this.returnPolicyInfo == null) return
                returnPolicyInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productDetailAchievements" -> {
                if (this.achievementInfo == null) return
                achievementInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productSellerInfo" -> {
                if (this.sellInfo == null) return
                sellInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productCatalogInfo" -> {
                if (this.catalogInfo == null) return
                catalogInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productBrandInfo" -> {
                if (this.brandMallInfo == null) return
                brandMallInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productFactoryInfo" -> {
                if (this.factoryInfo == null) return
                factoryInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productDetailMoreQualitySameDesign" -> {
                if (this.moreQualitySameDesign == null) return
                moreQualitySameDesign?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productDetailMoreDesignSameQuality" -> {
                if (this.moreDesignSameQuality == null) return
                moreDesignSameQuality?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productDeliveryDetailDescription" -> {
                if (this.delivery == null) return
                delivery?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productSizeSets" -> {
                if (this.sizeInfo == null) return
                sizeInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productBestPrice" -> {
                if (this.bestPriceInfo == null) return
                bestPriceInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productBoxPackaging" -> {
                if (this.packagingInfo == null) return
                packagingInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
            "productWarranty" -> {
                if (this.warrantyInfo == null) return
                warrantyInfo?.value = noInternet(msg!!, null, callback, showOverlay)
            }
        }
    }

    /**
     * Replaces one set in the current size list in place, then reassigns the same GenericResponse
     * so observers are notified. For example, with 3 sets, parentIndex 2 replaces the last one,
     * while 3 or -1 only prints a message and observers are still notified. With no value, data or
     * list, the value is reassigned unchanged.
     */
    fun updateSizeInfo(setSize: SetSize, parentIndex: Int) {
        val infoResponse = sizeInfo ?: return
        var value: GenericResponse<SizeInfo>? = infoResponse.value
        if (value != null && value.data != null && value.data.list != null) {
            // The list is cast and changed in place, so the object held inside the current value
            // is altered directly.
            val list = value.data.list as MutableList<SetSize?>
            if (parentIndex >= 0 && parentIndex < list.size) {
                list[parentIndex] = setSize
            } else {
                println("Index " + parentIndex + " is out of bounds for list size " + list.size)
            }
        }
        // Setting value, even to the same object, makes LiveData dispatch it again to active
        // observers.
        infoResponse.value = value
    }
}
