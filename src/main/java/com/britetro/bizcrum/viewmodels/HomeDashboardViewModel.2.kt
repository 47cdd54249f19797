package com.britetro.bizcrum.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CouponCountData
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TypeProductListTopFilterContainer
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.TypeHomeDashboardContainer
import com.britetro.bizcrum.models.brandMall.BrandMallExploreMore
import com.britetro.bizcrum.models.brandMall.BrandMallHeader
import com.britetro.bizcrum.models.brandMall.BrandMallResponse
import com.britetro.bizcrum.tools.Methods
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeDashboardViewModel : ViewModel() {

    private val plpFilterId: Int
    private lateinit var clusterShopHeader: MutableLiveData<BaseApiResponse>
    private lateinit var brandMallHeader: MutableLiveData<BaseApiResponse>
    private lateinit var brandMallExploreMore: MutableLiveData<BrandMallExploreMore>

    companion object {
        val TAG: String? = HomeDashboardViewModel::class.java.simpleName
    }

    private fun getAggregatorBrandDetail(aggregatorId: Long) {
        // A second call returns here while the current value reports it is still loading, so only
        // one request runs at a time for this field.
        if (brandMallExploreMore.value?.isLoading == true) return
        val toBeSetInPage = BrandMallExploreMore(null)
        // A placeholder with status 51 is published before the request is made, so observers see
        // it before any result arrives.
        toBeSetInPage.status = 51
        brandMallExploreMore.value = toBeSetInPage

        val responseHandler: Call<BrandMallExploreMore>? = ApiClient.getApiInterface()?.getAggregatorBrandDetail(aggregatorId)
        if (responseHandler == null) return
        (responseHandler.request().tag() as RequestTag?)!!.source = "walletDetails"
        responseHandler.enqueue(object : Callback<BrandMallExploreMore> {
            override fun onFailure(call: Call<BrandMallExploreMore>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallExploreMore(null)
                response.status = 0
                response.message = t.toString()
                // A failure is reported as status 0, with the throwable's text as the message.
                getBrandMallExploreMore().value = response
            }

            override fun onResponse(call: Call<BrandMallExploreMore>, response: Response<BrandMallExploreMore>) {
                // Retrofit's body() is null for a non-2xx response, so observers then receive
                // null.
                getBrandMallExploreMore().value = response.body()
            }
        })
    }

    private fun getBrandMallCard(aggregatorId: Long, sellerId: Long) {
        // Each aggregator/seller pair gets its own slot. For example, aggregator 12 and seller 7
        // give the key "12_7", so cards for different pairs load independently.
        val keyUsed = "${aggregatorId}_$sellerId"
        if (getBrandMallBrandCard(keyUsed).isLoading) return
        var toBeSetInPage = BrandMallResponse(null)
        toBeSetInPage.status = 51
        addBrandMallBrandCard(keyUsed, toBeSetInPage)

        val responseHandler: Call<BrandMallResponse>? = ApiClient.getApiInterface()?.getBrandDetailForMall(aggregatorId, sellerId)
        if (responseHandler == null) return
        (responseHandler.request().tag() as RequestTag?)!!.source = "brandMallDetails"
        responseHandler.enqueue(object : Callback<BrandMallResponse> {
            override fun onFailure(call: Call<BrandMallResponse>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallResponse(null)
                response.status = 0
                response.message = t.toString()
                addBrandMallBrandCard(keyUsed,response)
            }

            override fun onResponse(call: Call<BrandMallResponse>, response: Response<BrandMallResponse>) {
                addBrandMallBrandCard(keyUsed,response.body())
            }
        })
    }

    /**
     * Each call returns a new container with type 607 and the current plpFilterId.
     */
    private fun getPlpFilterContainer(): HomeContainer {
        val container = TypeProductListTopFilterContainer()
        container.type = 607
        container.id = plpFilterId
        return container
    }

    private fun getSellerContainerCard(sellerId: Long) {
        // This shares clusterShopHeader with loadClusterShopHeader, so a pending request from
        // either method blocks the other.
        if (clusterShopHeader.value?.isLoading == true) return
        val toBeSetInPage = BrandMallHeader(null)
        toBeSetInPage.status = 51
        clusterShopHeader.value = toBeSetInPage

        val responseHandler: Call<BrandMallHeader>? = ApiClient.getApiInterface()?.getSellerInfoV3(sellerId)
        responseHandler?.enqueue(object : Callback<BrandMallHeader> {
            override fun onFailure(call: Call<BrandMallHeader>, t: Throwable) {
                val response = BrandMallHeader(null)
                response.status = 0
                response.message = t.toString()
                getClusterShopHeader().value = response
            }

            override fun onResponse(call: Call<BrandMallHeader>, response: Response<BrandMallHeader>) {
                getClusterShopHeader().value = response.body()
            }
        })
    }

    /**
     * This toggles the filter container: it is added when absent from the entity's list and
     * removed when present. A null or empty id, or a missing list, leaves everything unchanged.
     */
    private fun injectInfinitePLPFilter(entityId: String?) {
        if (entityId.isNullOrEmpty()) return
        val plpFilterContainer = getPlpFilterContainer()
        if (getHomeResponseObserver(entityId)?.value != null &&
            getHomeResponseObserver(entityId)?.value?.contains(plpFilterContainer) != true
        ) {
            getHomeResponseObserver(entityId)?.value?.add(plpFilterContainer)
        } else if (getHomeResponseObserver(entityId)?.value != null) {
            getHomeResponseObserver(entityId)?.value?.remove(plpFilterContainer)
        }
    }

    private fun loadBrandMallHeader(sellerId: Long, shopType: String?, containerType: String?, sellerType: String?) {
        if (brandMallHeader.value?.isLoading == true) return
        val toBeSetInPage = BrandMallHeader(null)
        toBeSetInPage.status = 51
        brandMallHeader.value = toBeSetInPage

        val responseHandler: Call<BrandMallHeader>? = ApiClient.getApiInterface()
            ?.getSellerShopContainerData(sellerId,shopType,containerType,sellerType)
        if (responseHandler == null) return
        (responseHandler.request().tag() as RequestTag?)!!.source = "walletDetails"
        responseHandler.enqueue(object : Callback<BrandMallHeader> {
            override fun onFailure(call: Call<BrandMallHeader>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallHeader(null)
                response.status = 0
                response.message = t.toString()
                getBrandMallHeader().value = response
            }

            override fun onResponse(call: Call<BrandMallHeader>, response: Response<BrandMallHeader>) {
                getBrandMallHeader().value = response.body()
            }
        })
    }

    /**
     * Status 51 and an empty list are stored under the key before the filters are added and the
     * call is made.
     */
    private fun loadBrandMallProducts(sellerType: String?, superCategory: SelectedSuperCategory, keyToUsed: String, request: ProductListRequest) {
        addProductToBrandMall(keyToUsed,51,"Loading", ArrayList())
        // The filters are added to the passed request itself before it is sent.
        request.addSellerTypeFilter(sellerType)
        request.addSuperCategoryFilter(superCategory.categoryId,superCategory.categoryName)

        val call: Call<ProductListResponse>? = ApiClient.getApiInterface()?.loadAllProductsV6(sellerType,"webp", "https://api.shop.example/g/ba/product/data/getProductListV2/", request)
        if (call == null) return
        // The tag is written only when it is a RequestTag. For key "mall", the source becomes
        // "mall_loadProductList" and requestInfo holds the request's string form.
        if (call.request().tag() is RequestTag) {
            (call.request().tag() as RequestTag?)!!.source = "${keyToUsed}_loadProductList"
            (call.request().tag() as RequestTag?)!!.requestInfo = "$request"
        }
        call.enqueue(object : Callback<ProductListResponse> {
            override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
                addProductToBrandMall(keyToUsed,0,t.toString(), ArrayList())
            }

            override fun onResponse(call: Call<ProductListResponse>, response: Response<ProductListResponse>) {
                // When the body or its status is null, status 1 is stored.
                addProductToBrandMall(keyToUsed,response.body()?.status?:1,response.body()?.message, response.body()?.payload)
            }
        })
    }

    private fun loadClusterShopHeader(sellerId: Long, shopType: String?, containerType: String?, sellerType: String?) {
        if (clusterShopHeader.value?.isLoading == true) return
        val toBeSetInPage = BrandMallHeader(null)
        toBeSetInPage.status = 51
        clusterShopHeader.value = toBeSetInPage

        val responseHandler: Call<BrandMallHeader>? = ApiClient.getApiInterface()
            ?.getSellerShopContainerData(sellerId,shopType,containerType,sellerType)
        if (responseHandler == null) return
        (responseHandler.request().tag() as RequestTag?)!!.source = "walletDetails"
        responseHandler.enqueue(object : Callback<BrandMallHeader> {
            override fun onFailure(call: Call<BrandMallHeader>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallHeader(null)
                response.status = 0
                response.message = t.toString()
                getClusterShopHeader().value = response
            }

            override fun onResponse(call: Call<BrandMallHeader>, response: Response<BrandMallHeader>) {
                getClusterShopHeader().value = response.body()
            }
        })
    }

    //Api for loading offer details
    private fun loadOfferDetails(model: TypeHomeDashboardContainer.Request) {
        // This method has no in-flight guard, so repeated calls each start a request.
        Log.d(TAG,"Loading Api called")
        val returnCall: Call<CouponCountData>? = ApiClient.getApiInterface()?.getCouponsValueData(model.relativeUrl)
        if (returnCall == null) return
        if (returnCall.request().tag() is RequestTag) {
            (returnCall.request().tag() as RequestTag?)!!.source = "getCouponList"
        }
        returnCall.enqueue(object : Callback<CouponCountData> {
            override fun onFailure(call: Call<CouponCountData>, t: Throwable) {
                // On failure, both the detail and the text are cleared to null.
                getOfferDetail().postValue(null)
                getOfferApiResponse().postValue(null)
            }

            override fun onResponse(call: Call<CouponCountData>, response: Response<CouponCountData>) {
                getOfferDetail().value = response.body()
                // A null body, data or total counts as 0. For example, a total of 1500 shows the
                // amount formatted by Methods.commaSeparateAmount, while a total of 0 shows the
                // plain text.
                if (response.body()?.data?.total?:0 >= 1){
                    getOfferApiResponse().value = "Coupons available worth ₹${Methods.commaSeparateAmount(response.body()?.data?.total ?: 0)}"
                }
                else{
                    getOfferApiResponse().value = "Coupons available"
                }
            }
        })
    }

}
