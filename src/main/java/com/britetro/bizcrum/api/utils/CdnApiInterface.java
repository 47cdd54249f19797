/*
 * Declares Retrofit GET endpoints that fetch update info, brands, sellers, products, filters,
 * recommendations, static data and home structures. Most calls send a getCall query token. Several
 * come in pairs: one variant uses a fixed path resolved against the Retrofit base URL, and the
 * other takes the target through @Url. Header parameters add sessionToken, deviceId or seller-type
 * to individual requests. Each method returns an unexecuted Call that the caller must enqueue or
 * execute.
 */
package com.britetro.bizcrum.api.utils;

import com.britetro.bizcrum.api.models.BrandListResponse;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RecommendedListResponse;
import com.britetro.bizcrum.api.models.SellerContainerResponse;
import com.britetro.bizcrum.api.models.SellerInfoResponseV2;
import com.britetro.bizcrum.api.models.SellerListResponse;
import com.britetro.bizcrum.api.models.StaticDataResponse;
import com.britetro.bizcrum.api.models.UpdateResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CdnApiInterface {
    /**
     * Each map entry becomes one query parameter. Retrofit throws when the request is built if any
     * key or value is null.
     */
    @GET("general/static-data/getUpdateInfo/")
    Call<UpdateResponse> checkForUpdate(@QueryMap Map<String, Object> params);

    /**
     * This overload sends the caller's session and device headers along with arbitrary query
     * parameters from the map.
     */
    @GET("brands/data/getBrands/")
    Call<BrandListResponse> getBrandList(
            @Header("sessionToken") String session,
            @Header("deviceId") String deviceID,
            @QueryMap Map<String, Object> params
    );

    /**
     * Same path and headers as the map overload, but the only query parameter here is getCall.
     */
    @GET("brands/data/getBrands/")
    Call<BrandListResponse> getBrandList(
            @Header("sessionToken") String session,
            @Header("deviceId") String deviceID,
            @Query("getCall") String token
    );

    @GET
    Call<BrandListResponse> getBrandList(@Url String baseUrl, @Query("getCall") String token);

    /**
     * The fixed Content-Type header is added to every request this method makes, alongside the
     * getCall token.
     */
    @GET("product/data/getSellerContainer/")
    @Headers({"Content-Type: application/json"})
    Call<SellerContainerResponse> getSellerContainer(@Query("getCall") String token);

    @GET("product/data/getSellerInfoV2/")
    @Headers({"Content-Type: application/json"})
    Call<SellerInfoResponseV2> getSellerInfoV2(@Query("getCall") String token);

    @GET("general/static-data/view/")
    Call<StaticDataResponse> getStaticData(@QueryMap Map<String, Object> params);

    @GET("product/data/getProductList/")
    @Headers({"Content-Type: application/json"})
    Call<ProductListResponse> loadAllProductsV6(@Query("getCall") String token);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<ProductListResponse> loadAllProductsV6(@Url String baseUrl, @Query("getCall") String token);

    /**
     * loadEntityHomeStructure below sends the same path and query as this method, so callers get
     * identical requests from either one.
     */
    @GET("home/structure/getStructure/")
    Call<HomeResponse> loadHomeStructure(@Query("getCall") String token);

    @GET("home/structure/getStructure/")
    Call<HomeResponse> loadEntityHomeStructure(@Query("getCall") String token);

    @GET("product/data/getProductFilters/")
    @Headers({"Content-Type: application/json"})
    Call<FilterListResponse> loadProductFiltersV6(@Query("getCall") String token);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<FilterListResponse> loadProductFiltersV6(@Url String baseUrl, @Query("getCall") String token);

    @GET("product/data/getRecommendedProducts/")
    @Headers({"Content-Type: application/json"})
    Call<RecommendedListResponse> loadRecommendedProducts(@Query("getCall") String token);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<RecommendedListResponse> loadRecommendedProducts(@Url String baseUrl, @Query("getCall") String token);

    /**
     * The target URL is always passed in, since there is no fixed path. A null sellerType makes
     * Retrofit leave the seller-type header out.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Call<ProductListResponse> loadSellerTopProducts(@Url String baseUrl, @Query("getCall") String token, @Header("seller-type") String sellerType);

    /**
     * The session token travels as a header, while getCall stays a query parameter.
     */
    @GET("user/data/getSellerList/")
    @Headers({"Content-Type: application/json"})
    Call<SellerListResponse> loadSellersV6(@Header("sessionToken") String session, @Query("getCall") String token);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<SellerListResponse> loadSellersV6(@Header("sessionToken") String session, @Url String baseUrl, @Query("getCall") String token);
}
