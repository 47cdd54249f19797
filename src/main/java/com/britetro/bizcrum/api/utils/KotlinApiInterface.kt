/*
 * Declares five Retrofit endpoints. The two suspend ones return the decoded body directly, and the
 * three others return a Call that the caller must execute or enqueue itself. Query and header
 * arguments are nullable, and Retrofit drops any query parameter or header whose value is null.
 */
package com.britetro.bizcrum.api.utils

import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.SimilarProductsResponse
import com.britetro.bizcrum.api.models.UpdateUserPrefResponse
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandsContainerData
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryContainerData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The part of ApiInterface that Kotlin callers await as suspend functions or call with named
 * arguments, which only Kotlin declarations allow. Only ApiInterface extends it, and Retrofit
 * serves both through ApiInterface. Paths are listed in notes/api-paths.md.
 */
interface KotlinApiInterface {

    @POST("user/data/updateUserPreferenceV2/")
    suspend fun updateUserPreferenceV2(@Body userPreference: UserPreference?): UpdateUserPrefResponse

    /**
     * A null productId leaves the productId query out of the URL entirely.
     */
    @GET("order/data/getSimilarProducts/")
    suspend fun getSimilarProducts(@Query("productId") productId: Long?): SimilarProductsResponse

    @GET("general/notification/notifyMe/")
    fun notifyMe(
        @Query("eventName") eventName: String?,
        @Query("domainNiche") domainNiche: String?,
        @Query("linkId") linkId: Long?
    ): Call<NotifyMeResponse>

    /**
     * sellerRole travels as the seller-type header rather than as a query parameter. The category
     * variant below takes the same four arguments in the same order.
     */
    @GET("home/container/getSellerShopBrandsContainerData/")
    fun getSellerShopBrandsContainerData(
        @Header("seller-type") sellerRole: String?,
        @Query("sellerId") sellerId: Long?,
        @Query("requestType") requestType: String?,
        @Query("containerIdentifier") containerIdentifier: String?
    ): Call<SellerBrandsContainerData>

    @GET("home/container/getSellerShopCategoryContainerData/")
    fun getSellerShopCategoryContainerData(
        @Header("seller-type") sellerRole: String?,
        @Query("sellerId") sellerId: Long?,
        @Query("requestType") requestType: String?,
        @Query("containerIdentifier") containerIdentifier: String?
    ): Call<SellerCategoryContainerData>
}
