/*
 * Declares the app's REST calls for Retrofit to implement at run time. Each method maps its
 * arguments to the path, headers, query and JSON body of one request and returns an unsent Call. A
 * request goes out only when its Call is executed or enqueued, and a Call runs only once, so a
 * retry needs clone(). Several paths have overloads that differ only in which headers or body type
 * the caller supplies. Request models in this package, such as OrderIdRequest and
 * SaveRatingRequest, arrive here as @Body arguments.
 */
package com.britetro.bizcrum.api.utils;

import com.britetro.bizcrum.api.models.ATTRemoveResponse;
import com.britetro.bizcrum.api.models.ATTRequest;
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.api.models.Address;
import com.britetro.bizcrum.api.models.AddressResponse;
import com.britetro.bizcrum.api.models.AddressSaveResponse;
import com.britetro.bizcrum.api.models.AllOrdersResponse;
import com.britetro.bizcrum.api.models.AttDataResponse;
import com.britetro.bizcrum.api.models.AttResponse;
import com.britetro.bizcrum.api.models.BankDetailsRequest;
import com.britetro.bizcrum.api.models.BaseRequest;
import com.britetro.bizcrum.api.models.BillSummaryResponse;
import com.britetro.bizcrum.api.models.BranchLinkRequest;
import com.britetro.bizcrum.api.models.BranchLinkResponse;
import com.britetro.bizcrum.api.models.BrandHomeRequest;
import com.britetro.bizcrum.api.models.BrandListResponse;
import com.britetro.bizcrum.api.models.BuyAgainListResponse;
import com.britetro.bizcrum.api.models.BuyAgainRequest;
import com.britetro.bizcrum.api.models.BuyerSupportResponse;
import com.britetro.bizcrum.api.models.CLogEvent;
import com.britetro.bizcrum.api.models.CancelOrderRequest;
import com.britetro.bizcrum.api.models.CancelOrderResponse;
import com.britetro.bizcrum.api.models.CategoryListResponse;
import com.britetro.bizcrum.api.models.CategoryResponse;
import com.britetro.bizcrum.api.models.CheckEmailResponse;
import com.britetro.bizcrum.api.models.CheckGstStatusResponse;
import com.britetro.bizcrum.api.models.CheckMobileResponse;
import com.britetro.bizcrum.api.models.CheckoutRequest;
import com.britetro.bizcrum.api.models.CheckoutResponse;
import com.britetro.bizcrum.api.models.CodLimitResponse;
import com.britetro.bizcrum.api.models.CollectionCreatedResponse;
import com.britetro.bizcrum.api.models.CollectionEditNameRequest;
import com.britetro.bizcrum.api.models.CollectionNameResponse;
import com.britetro.bizcrum.api.models.CollectionVariantsResponse;
import com.britetro.bizcrum.api.models.ConfigResponse;
import com.britetro.bizcrum.api.models.ConsignmentIdRequest;
import com.britetro.bizcrum.api.models.ConsignmentListResponse;
import com.britetro.bizcrum.api.models.CouponCountData;
import com.britetro.bizcrum.api.models.CouponCountResponse;
import com.britetro.bizcrum.api.models.CouponListResponse;
import com.britetro.bizcrum.api.models.CreateAccountRequest;
import com.britetro.bizcrum.api.models.CredRequest;
import com.britetro.bizcrum.api.models.CredResponse;
import com.britetro.bizcrum.api.models.DeleteAccountRequest;
import com.britetro.bizcrum.api.models.DeleteCollectionRequest;
import com.britetro.bizcrum.api.models.DeleteCollectionResponse;
import com.britetro.bizcrum.api.models.DeviceCityResponse;
import com.britetro.bizcrum.api.models.DictionaryResponse;
import com.britetro.bizcrum.api.models.DndRequest;
import com.britetro.bizcrum.api.models.DndStatusResponse;
import com.britetro.bizcrum.api.models.DndUpdateResponse;
import com.britetro.bizcrum.api.models.DownloadInvoiceResponse;
import com.britetro.bizcrum.api.models.DummyRequest;
import com.britetro.bizcrum.api.models.EditOrderResponse;
import com.britetro.bizcrum.api.models.EntityHomeRequest;
import com.britetro.bizcrum.api.models.EntityListResponse;
import com.britetro.bizcrum.api.models.EstimationRequest;
import com.britetro.bizcrum.api.models.FavouriteListResponse;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.FilteredBrandListRequest;
import com.britetro.bizcrum.api.models.GenOtpResponse;
import com.britetro.bizcrum.api.models.GeneralResponse;
import com.britetro.bizcrum.api.models.GenericResponse;
import com.britetro.bizcrum.api.models.PriceFeedbackRequest;
import com.britetro.bizcrum.api.models.GetInvoiceRequest;
import com.britetro.bizcrum.api.models.GetOrderRatingQuestionsRequest;
import com.britetro.bizcrum.api.models.GetRatingQuesRequest;
import com.britetro.bizcrum.api.models.GetRatingQuesResponse;
import com.britetro.bizcrum.api.models.GstRequest;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.api.models.HomeStructRequest;
import com.britetro.bizcrum.api.models.ImageUploadResponse;
import com.britetro.bizcrum.api.models.InitiateReturnRequest;
import com.britetro.bizcrum.api.models.InitiateReturnResponse;
import com.britetro.bizcrum.api.models.InjectableContainerRequest;
import com.britetro.bizcrum.api.models.JourneyResponse;
import com.britetro.bizcrum.api.models.LoginResponse;
import com.britetro.bizcrum.api.models.MyConsignmentsDetailsResponse;
import com.britetro.bizcrum.api.models.MyNewOrderSummaryResponse;
import com.britetro.bizcrum.api.models.MyNewOrdersItemsResponse;
import com.britetro.bizcrum.api.models.MyNewOrdersListResponse;
import com.britetro.bizcrum.api.models.MyOrderRequest;
import com.britetro.bizcrum.api.models.MyOrdersRequest;
import com.britetro.bizcrum.api.models.NdrFeedbackRequest;
import com.britetro.bizcrum.api.models.NewOrdersListResponse;
import com.britetro.bizcrum.api.models.NotificationLinkResponse;
import com.britetro.bizcrum.api.models.OTPResponse;
import com.britetro.bizcrum.api.models.OrderDetailsRequest;
import com.britetro.bizcrum.api.models.OrderDetailsResponse;
import com.britetro.bizcrum.api.models.OrderIdRequest;
import com.britetro.bizcrum.api.models.OrderRatingQuestionsResponse;
import com.britetro.bizcrum.api.models.OrderRatingSubmitResponse;
import com.britetro.bizcrum.api.models.OrderResponse;
import com.britetro.bizcrum.api.models.OtpGenReq;
import com.britetro.bizcrum.api.models.PinCodeRequest;
import com.britetro.bizcrum.api.models.PriceRequest;
import com.britetro.bizcrum.api.models.PriceResponse;
import com.britetro.bizcrum.api.models.ProductDeliveryDetailsResponse;
import com.britetro.bizcrum.api.models.ProductDetailAchievmentsResponse;
import com.britetro.bizcrum.api.models.ProductDetailBestPriceResponse;
import com.britetro.bizcrum.api.models.ProductDetailDescriptionResponse;
import com.britetro.bizcrum.api.models.ProductDetailFactoryInfoResponse;
import com.britetro.bizcrum.api.models.ProductDetailOffersResponse;
import com.britetro.bizcrum.api.models.ProductDetailRequest;
import com.britetro.bizcrum.api.models.ProductDetailReturnPolicyResponse;
import com.britetro.bizcrum.api.models.ProductDetailSellerInfoResponse;
import com.britetro.bizcrum.api.models.ProductDetailVariantResponse;
import com.britetro.bizcrum.api.models.ProductDetailsResponse;
import com.britetro.bizcrum.api.models.ProductDetailsResponseV2;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.ProductOverlayImagesResponse;
import com.britetro.bizcrum.api.models.ProductOverlayRequest;
import com.britetro.bizcrum.api.models.ProductPriceBreakupResponse;
import com.britetro.bizcrum.api.models.ProductPriceRequest;
import com.britetro.bizcrum.api.models.ProductSizeSetsResponse;
import com.britetro.bizcrum.api.models.ProductVideosResponse;
import com.britetro.bizcrum.api.models.RMVisitRequest;
import com.britetro.bizcrum.api.models.RMVisitRequestedResponse;
import com.britetro.bizcrum.api.models.ReBuyProductListRequest;
import com.britetro.bizcrum.api.models.ReBuyProductListResponse;
import com.britetro.bizcrum.api.models.RecommendedListResponse;
import com.britetro.bizcrum.api.models.RecommendedProductsRequest;
import com.britetro.bizcrum.api.models.ReelViewedReq;
import com.britetro.bizcrum.api.models.RemoveAddressRequest;
import com.britetro.bizcrum.api.models.RemoveAddressResponse;
import com.britetro.bizcrum.api.models.RemoveProductResponse;
import com.britetro.bizcrum.api.models.RequestPriceUnlockRequest;
import com.britetro.bizcrum.api.models.RequestPriceUnlockResponse;
import com.britetro.bizcrum.api.models.RmConversationResponse;
import com.britetro.bizcrum.api.models.RmConversationsResponse;
import com.britetro.bizcrum.api.models.RnRStatusDetailsResponse;
import com.britetro.bizcrum.api.models.RnRStatusResponse;
import com.britetro.bizcrum.api.models.SaveEntityRequest;
import com.britetro.bizcrum.api.models.SaveOrderRatingRequest;
import com.britetro.bizcrum.api.models.SavePinCodeResponse;
import com.britetro.bizcrum.api.models.SaveRatingRequest;
import com.britetro.bizcrum.api.models.SaveReturnItemIdRequest;
import com.britetro.bizcrum.api.models.SaveReturnItemResponse;
import com.britetro.bizcrum.api.models.SearchRequest;
import com.britetro.bizcrum.api.models.SellerContainerResponse;
import com.britetro.bizcrum.api.models.SellerInfoRequest;
import com.britetro.bizcrum.api.models.SellerInfoResponseV2;
import com.britetro.bizcrum.api.models.SellerListRequest;
import com.britetro.bizcrum.api.models.SellerListResponse;
import com.britetro.bizcrum.api.models.SetOrderRatingRequest;
import com.britetro.bizcrum.api.models.SetRatingResponse;
import com.britetro.bizcrum.api.models.SignupDataResponse;
import com.britetro.bizcrum.api.models.SignupRequest;
import com.britetro.bizcrum.api.models.StateCityByPinResponse;
import com.britetro.bizcrum.api.models.StaticDataResponse;
import com.britetro.bizcrum.api.models.SubscribeRequest;
import com.britetro.bizcrum.api.models.SuperCategoriesResponse;
import com.britetro.bizcrum.api.models.SyncReq;
import com.britetro.bizcrum.api.models.TopSearchRequest;
import com.britetro.bizcrum.api.models.TruckListResponse;
import com.britetro.bizcrum.api.models.UpdateFavRequest;
import com.britetro.bizcrum.api.models.UpdateFavResponse;
import com.britetro.bizcrum.api.models.UpdateProfileRequest;
import com.britetro.bizcrum.api.models.UpdateProfileResponse;
import com.britetro.bizcrum.api.models.UpdateProfileWithEmailResponse;
import com.britetro.bizcrum.api.models.UpdateUserPrefResponse;
import com.britetro.bizcrum.api.models.UploadImageRequest;
import com.britetro.bizcrum.api.models.UserAppConfig;
import com.britetro.bizcrum.api.models.UserPreference;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.api.models.VariantCollectionRequest;
import com.britetro.bizcrum.api.models.VariantFilterResponse;
import com.britetro.bizcrum.api.models.VariantRemovalResponse;
import com.britetro.bizcrum.api.models.VerificationResponse;
import com.britetro.bizcrum.api.models.VerifyBankOTPResponse;
import com.britetro.bizcrum.api.models.VerifyInfoRequest;
import com.britetro.bizcrum.api.models.VerifyOtpResponse;
import com.britetro.bizcrum.api.models.VrfyOtpResponse;
import com.britetro.bizcrum.api.models.WhatsappConsentCheckRequest;
import com.britetro.bizcrum.api.models.WhatsappConsentCheckResponse;
import com.britetro.bizcrum.api.models.ZipCodeRequest;
import com.britetro.bizcrum.api.models.qualities.FilteredQualitiesRequest;
import com.britetro.bizcrum.api.models.qualities.QualitiesFilter;
import com.britetro.bizcrum.api.models.qualities.QualityUpsertResponse;
import com.britetro.bizcrum.api.models.qualities.SeriesResponseData;
import com.britetro.bizcrum.api.models.qualities.UpsertQualitySeriesRequest;
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesCatalogListResponse;
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesStructureResponse;
import com.britetro.bizcrum.api.models.response.ProductDetailPackagingResponse;
import com.britetro.bizcrum.api.models.response.ProductDetailsWarrantyResponse;
import com.britetro.bizcrum.models.ProductCatalogInfoResponse;
import com.britetro.bizcrum.models.TagInfoRequest;
import com.britetro.bizcrum.models.TagInfoResponse;
import com.britetro.bizcrum.models.brandMall.BrandMallExploreMore;
import com.britetro.bizcrum.models.brandMall.BrandMallHeader;
import com.britetro.bizcrum.models.brandMall.BrandMallResponse;
import com.britetro.bizcrum.models.brandMall.ProductDetailBrandMallInfoResponse;
import com.britetro.bizcrum.models.brandShop.ShopCategoryResponse;
import com.britetro.bizcrum.models.codBlocked.CodDisabledResponse;
import com.britetro.bizcrum.models.collections.FavouriteCollectionResponse;
import com.britetro.bizcrum.models.productDetail.MoreQualitySameDesignResponse;
import com.britetro.bizcrum.models.productDetail.MoreQualitySimilarDesignResponse;
import com.britetro.bizcrum.models.reOrder.ReOrderRequest;
import com.britetro.bizcrum.models.reOrder.ReOrderResponse;
import com.britetro.bizcrum.models.sampling.sampleFeedback.SampleFeedbackRequest;
import com.britetro.bizcrum.models.sampling.sampleFilter.SamplingFilter;
import com.britetro.bizcrum.models.sampling.sampleList.ProductSampleList;
import com.britetro.bizcrum.models.sampling.sampleList.SamplingListRequest;
import com.britetro.bizcrum.models.sampling.sampleProductDetails.SampleProductDetail;
import com.britetro.bizcrum.models.userRating.OrdersRatedResponse;
import com.britetro.bizcrum.models.userRating.bottomSheetRating.BottomSheetRating;
import com.britetro.bizcrum.bottomsheet.rating.RatingBottomSheetResponse;
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderItemsToRate;
import com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating.SendItemLevelRatings;
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest;
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.SendOrderLevelRatings;
import com.britetro.bizcrum.models.wallet.WalletBankDetail;
import com.britetro.bizcrum.models.wallet.OrderRefundDetails.OrderRefundDetail;
import com.britetro.bizcrum.models.wallet.ledgerDetail.LedgerDetail;
import com.britetro.bizcrum.models.wallet.transactionDetail.LedgerTransactionDetails;
import com.britetro.bizcrum.models.wallet.transactionDetail.OrderListRequest;
import com.britetro.bizcrum.models.wallet.transactionDetail.TransactionDetailModel;
import com.britetro.bizcrum.models.wallet.transferMode.SaveTransferModeDetailsRequest;
import com.britetro.bizcrum.models.wallet.transferMode.TransferModeDetails;
import com.britetro.bizcrum.models.wallet.walletDetail.WalletDetails;
import com.britetro.bizcrum.models.wallet.walletOrders.WalletOrderResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the main REST host. Annotated paths are relative to the client's base URL;
 * an @Url argument replaces the path (a full URL or one relative to the base). The endpoints that
 * Kotlin callers await as suspend functions or call with named arguments are in KotlinApiInterface.
 * Every path is listed in notes/api-paths.md, which the stand-in backend follows. Bodies that
 * callers build from their own nested classes (VerifyOtpFragment, ForgotPasswordFragment,
 * WalletVerifyOtpFragment) are taken as Object, so that this interface does not depend on those
 * screens; Gson writes them by their runtime class.
 */
public interface ApiInterface extends KotlinApiInterface {

    // ---- start, configuration and logs ----

    @GET("general/static-data/view/")
    Call<StaticDataResponse> getStaticData(@Query("buildVersion") Integer buildVersion,
                                           @Query("appVersion") String appVersion,
                                           @Query("platform") String platform);

    /**
     * No argument shapes this request; the path alone selects it. getStaticData, by contrast,
     * sends build, app version and platform as query values.
     */
    @GET("general/config/getConfig/")
    Call<ConfigResponse> getConfig();

    /**
     * Each map entry becomes one query pair built from the value's string form, so
     * {"buildVersion": 120} gives buildVersion=120. A null map, key or value makes Retrofit throw
     * while building the request, so leave an entry out rather than setting it to null.
     */
    @GET("general/static-data/getUpdateInfo/")
    Call<com.britetro.bizcrum.api.models.UpdateResponse> checkForUpdate(@QueryMap Map<String, Object> params);

    /**
     * getAppConfig and getJourney post the same CredRequest type to different paths, so one filled
     * request object can be passed to both calls.
     */
    @POST("general/config/getAppConfig/")
    Call<CredResponse> getAppConfig(@Body CredRequest request);

    /**
     * Answers with JourneyResponse. Because the body type is shared with getAppConfig, a field
     * added to CredRequest reaches both endpoints.
     */
    @POST("general/config/getJourney/")
    Call<JourneyResponse> getJourney(@Body CredRequest request);

    /**
     * Analytics events post as UtmEvent, and request logs post as CLogEvent in the next method.
     * Both answer with GenericResponse, so callers handle one response shape.
     */
    @POST("general/logs/logEvent/")
    Call<GenericResponse> logEvent(@Body UtmEvent event);

    @POST("general/logs/logRequest/")
    Call<GenericResponse> logRequest(@Body CLogEvent event);

    /**
     * Answers with GeneralResponse, the type forgotPassword and changePwd also return, not the
     * GenericResponse of the log calls.
     */
    @POST("general/notification/pushSubscribe/")
    Call<GeneralResponse> pushSubscribe(@Body SubscribeRequest request);

    /**
     * The action string becomes the action query value and is percent-encoded by Retrofit. A null
     * action drops the parameter and sends the bare path.
     */
    @GET("general/notification/getNotificationLinkData/")
    Call<NotificationLinkResponse> getNotificationLinkData(@Query("action") String action);

    @POST("general/share/getBranchIOLink/")
    Call<BranchLinkResponse> getBranchIOLink(@Body BranchLinkRequest request);

    /**
     * Both headers are plain strings, so the dark-store flag must already be text such as "true".
     * A null header value is left out of the request, and zipCode travels separately as a query
     * value.
     */
    @GET("general/support/buyerSupport/")
    Call<BuyerSupportResponse> buyerSupport(@Header("Is-Dark-Store") String isDarkStore,
                                            @Header("regZipCode") String regZipCode,
                                            @Query("zipCode") String zipCode);

    // ---- login, sign-up and account ----

    @GET("user/auth/checkUserMobileNumberExistence/")
    Call<CheckMobileResponse> checkUserMobileNumberExistence(@Query("countryCode") String countryCode,
                                                             @Query("mobileNumber") String mobileNumber,
                                                             @Query("attempt") Integer attempt);

    /**
     * Uses the same path as the three-argument overload, which sends no sessionToken or deviceId
     * header of its own. Here a null session or deviceId is omitted, so passing nulls builds the
     * same request as the shorter form.
     */
    @GET("user/auth/checkUserMobileNumberExistence/")
    Call<CheckMobileResponse> checkUserMobileNumberExistence(@Header("sessionToken") String session,
                                                             @Header("deviceId") String deviceId,
                                                             @Query("countryCode") String countryCode,
                                                             @Query("mobileNumber") String mobileNumber,
                                                             @Query("attempt") Integer attempt);

    /**
     * The email travels as a query value and Retrofit percent-encodes it, so an "&" inside it is
     * sent as %26 and cannot start a new parameter. A null attempt drops that parameter.
     */
    @GET("user/auth/checkUserExistence/")
    Call<CheckEmailResponse> checkUserExistence(@Query("emailId") String emailId,
                                                @Query("attempt") Integer attempt);

    /**
     * Adds explicit sessionToken and deviceId headers to the same existence check. Null values are
     * left out, which turns this into the shorter overload's request.
     */
    @GET("user/auth/checkUserExistence/")
    Call<CheckEmailResponse> checkUserExistence(@Header("sessionToken") String session,
                                                @Header("deviceId") String deviceId,
                                                @Query("emailId") String emailId,
                                                @Query("attempt") Integer attempt);

    /**
     * The body is typed Object, so the compiler never checks its shape. Renaming a field in the
     * caller's class changes the JSON key this endpoint receives.
     */
    @POST("user/auth/generateOtp/")
    Call<GenOtpResponse> generateOtp(@Body Object request);

    @POST("user/auth/loginWithOtpV2/")
    Call<LoginResponse> loginWithOtpV2(@Body Object request);

    /**
     * Answers with VrfyOtpResponse, a different type from the VerifyOtpResponse returned by the
     * GET verifyOTP. URL paths are case-sensitive, so verifyOtp and verifyOTP are two separate
     * requests.
     */
    @POST("user/auth/verifyOtp/")
    Call<VrfyOtpResponse> verifyOtp(@Body Object request);

    /**
     * The map is written as one JSON object with keys in the map's own iteration order. A
     * LinkedHashMap keeps insertion order, while a HashMap promises no order.
     */
    @POST("user/auth/attemptLoginV7/")
    Call<LoginResponse> attemptLoginV7(@Body Map<String, Object> params);

    /**
     * Every credential goes in the URL query, where Retrofit percent-encodes each value. A
     * password "a&b" is therefore sent as a%26b and cannot split into two parameters. Null header
     * or query values are dropped.
     */
    @GET("user/auth/attemptLoginV6/")
    Call<LoginResponse> attemptLoginV6(@Header("sessionToken") String session,
                                       @Header("deviceId") String deviceId,
                                       @Query("emailId") String emailId,
                                       @Query("password") String password,
                                       @Query("aId") String aId,
                                       @Query("attempt") Integer attempt);

    /**
     * Sends the number as countryCode and mobileNumber query values. At the Retrofit level both
     * headers are optional, since null ones are omitted.
     */
    @GET("user/auth/sendOTP/")
    Call<OTPResponse> sendOTP(@Header("sessionToken") String session,
                              @Header("deviceId") String deviceId,
                              @Query("countryCode") String countryCode,
                              @Query("mobileNumber") String mobileNumber,
                              @Query("attempt") Integer attempt);

    /**
     * Carries the otp together with the otpToken query value, which sendOTP does not send.
     */
    @GET("user/auth/verifyOTP/")
    Call<VerifyOtpResponse> verifyOTP(@Header("sessionToken") String session,
                                      @Header("deviceId") String deviceId,
                                      @Query("countryCode") String countryCode,
                                      @Query("mobileNumber") String mobileNumber,
                                      @Query("otp") String otp,
                                      @Query("otpToken") String otpToken);

    /**
     * All eight arguments are Strings, so swapping two of them still compiles. Check the order
     * countryCode, mobileNumber, otp, password, aaId, otpToken at each call site.
     */
    @GET("user/auth/loginWithOTP/")
    Call<LoginResponse> loginWithOTP(@Header("sessionToken") String session,
                                     @Header("deviceId") String deviceId,
                                     @Query("countryCode") String countryCode,
                                     @Query("mobileNumber") String mobileNumber,
                                     @Query("otp") String otp,
                                     @Query("password") String password,
                                     @Query("aaId") String aaId,
                                     @Query("otpToken") String otpToken);

    /**
     * userName and auth are both query strings. With both null, only the path and any non-null
     * headers are sent.
     */
    @GET("user/auth/forgotPassword/")
    Call<GeneralResponse> forgotPassword(@Header("sessionToken") String session,
                                         @Header("deviceId") String deviceId,
                                         @Query("userName") String userName,
                                         @Query("auth") String auth);

    /**
     * Mixes a query value and a JSON body: otpToken goes in the URL and the untyped body carries
     * the rest. Renaming a field in the body's class changes the key that is sent.
     */
    @POST("user/auth/resetPassword/")
    Call<LoginResponse> resetPassword(@Query("otpToken") String otpToken,
                                      @Body Object request);

    /**
     * The three String queries come in the order emailId, newPassword, oldPassword. Swapping the
     * two passwords still compiles, so each call site must keep this order.
     */
    @GET("user/auth/changePwd/")
    Call<GeneralResponse> changePwd(@Query("emailId") String emailId,
                                    @Query("newPassword") String newPassword,
                                    @Query("oldPassword") String oldPassword);

    /**
     * The five-argument form adds explicit session and device headers. With both null it builds
     * the same request as the three-argument form.
     */
    @GET("user/auth/changePwd/")
    Call<GeneralResponse> changePwd(@Header("sessionToken") String session,
                                    @Header("deviceId") String deviceId,
                                    @Query("emailId") String emailId,
                                    @Query("newPassword") String newPassword,
                                    @Query("oldPassword") String oldPassword);

    /**
     * Answers with LoginResponse, the same type the login calls return, so one handler type can
     * process both a synced session and a fresh login.
     */
    @POST("user/auth/syncSessionV2/")
    Call<LoginResponse> syncSessionV2(@Body SyncReq request);

    /**
     * An Integer of 3 becomes version=3, and the QueryMap overload sends the same request from
     * {"version": 3}. A null version here just drops the parameter, whereas a null map value in
     * the overload throws.
     */
    @GET("user/auth/getSignupData/")
    Call<SignupDataResponse> getSignupData(@Query("version") Integer version);

    /**
     * Lets callers add more query pairs next to version without a new method. The map must hold no
     * null key or value.
     */
    @GET("user/auth/getSignupData/")
    Call<SignupDataResponse> getSignupData(@QueryMap Map<String, Object> params);

    /**
     * Posts a SignupRequest with the otpToken as a query value. doSignUp posts the same type
     * without the token, so one filled request can go to either path.
     */
    @POST("user/auth/signUp/")
    Call<LoginResponse> signUp(@Query("otpToken") String otpToken, @Body SignupRequest request);

    @POST("user/auth/doSignUp/")
    Call<LoginResponse> doSignUp(@Body SignupRequest request);

    /**
     * Shaped like signUp, with otpToken in the query and the form in the body, but the body type
     * is CreateAccountRequest.
     */
    @POST("user/auth/createUserAccountV3/")
    Call<LoginResponse> createUserAccountV3(@Query("otpToken") String otpToken,
                                            @Body CreateAccountRequest request);

    /**
     * Takes an OtpGenReq rather than the untyped body generateOtp uses, and answers with the same
     * GenOtpResponse type.
     */
    @POST("user/auth/generateDeleteAccountOTP/")
    Call<GenOtpResponse> generateDeleteAccountOTP(@Body OtpGenReq request);

    /**
     * The delete request is a DeleteAccountRequest, a separate type from the OtpGenReq used to
     * request its code. The answer is a GeneralResponse.
     */
    @POST("user/auth/deleteUserAccount/")
    Call<GeneralResponse> deleteUserAccount(@Body DeleteAccountRequest request);

    /**
     * Sends a map body written like attemptLoginV7's. A map value that is itself an object becomes
     * a nested JSON object.
     */
    @POST("user/data/updateBuyerMobile/")
    Call<GenericResponse> updateBuyerMobile(@Body Map<String, Object> params);

    @POST("user/data/checkAndUpdateWhatsAppConsent/")
    Call<WhatsappConsentCheckResponse> checkAndUpdateWhatsAppConsent(@Body WhatsappConsentCheckRequest request);

    /**
     * Profile edits travel as four query strings on a GET. A null one is dropped, so that field is
     * absent from the request rather than sent empty.
     */
    @GET("user/data/updateProfile/")
    Call<UpdateProfileResponse> updateProfile(@Header("sessionToken") String session,
                                              @Header("deviceId") String deviceId,
                                              @Query("companyName") String companyName,
                                              @Query("concernPerson") String concernPerson,
                                              @Query("countryName") String countryName,
                                              @Query("countryCode") String countryCode);

    /**
     * Both overloads post the same UpdateProfileRequest. This one sends no session or device
     * header of its own; the next one adds them, and null headers are omitted.
     */
    @POST("user/data/updateProfileWithEmail/")
    Call<UpdateProfileWithEmailResponse> updateProfileWithEmail(@Body UpdateProfileRequest request);

    @POST("user/data/updateProfileWithEmail/")
    Call<UpdateProfileWithEmailResponse> updateProfileWithEmail(@Header("sessionToken") String session,
                                                                @Header("deviceId") String deviceId,
                                                                @Body UpdateProfileRequest request);

    /**
     * Sends the image inside an UploadImageRequest body. The next overload puts the image string
     * in the query instead.
     */
    @POST("user/data/uploadImage/")
    Call<ImageUploadResponse> uploadImage(@Body UploadImageRequest request);

    /**
     * The whole image string goes into the URL as the image query value, percent-encoded. An
     * isPublic of true becomes isPublic=true, and null drops it.
     */
    @POST("user/data/uploadImage/")
    Call<ImageUploadResponse> uploadImage(@Query("image") String base64Image,
                                          @Query("isPublic") Boolean isPublic);

    /**
     * The no-argument form. The next overload adds explicit sessionToken and Authorization
     * headers.
     */
    @GET("user/config/getUserAppConfig/")
    Call<UserAppConfig> getUserAppConfig();

    /**
     * The Authorization given here is kept by ResponseInterceptor instead of the stored session.
     */
    @GET("user/config/getUserAppConfig/")
    Call<UserAppConfig> getUserAppConfig(@Header("sessionToken") String session,
                                         @Header("Authorization") String authorization);

    /**
     * Posts the UserPreference model itself as the body rather than wrapping it in a request type.
     */
    @POST("user/data/updateUserPreference/")
    Call<UpdateUserPrefResponse> updateUserPreference(@Body UserPreference request);

    /**
     * constant is sent as decimal text, so 2 becomes constant=2, and null drops it.
     */
    @GET("user/data/getDndStatus/")
    Call<DndStatusResponse> getDndStatus(@Query("constant") Integer constant);

    /**
     * Answers with DndUpdateResponse, a different type from the DndStatusResponse that
     * getDndStatus reads.
     */
    @POST("user/data/updateDndStatus/")
    Call<DndUpdateResponse> updateDndStatus(@Body DndRequest request);

    /**
     * Loads entities as an EntityListResponse. saveShowcaseEntities posts the choice back in a
     * SaveEntityRequest, so the read and write types differ.
     */
    @GET("user/data/showcaseEntities/")
    Call<EntityListResponse> getShowcaseEntities();

    @POST("user/data/saveShowcaseEntities/")
    Call<GenericResponse> saveShowcaseEntities(@Body SaveEntityRequest request);

    // ---- location and addresses ----

    @GET("user/address/getStateCityByPinV6/")
    Call<StateCityByPinResponse> getStateCityByPinV6(@Query("zipCode") String zipCode);

    /**
     * Returns the same answer type as getStateCityByPinV6, but the pincode goes in a
     * ZipCodeRequest body rather than the query. A ZipCodeRequest whose zipCode is null still
     * posts a body.
     */
    @POST("user/address/findStateCityByZipCode/")
    Call<StateCityByPinResponse> findStateCityByZipCode(@Body ZipCodeRequest request);

    /**
     * Answers with SavePinCodeResponse, not the StateCityByPinResponse the lookup calls return.
     */
    @POST("user/address/saveSelectedPinCode/")
    Call<SavePinCodeResponse> saveSelectedPinCode(@Body PinCodeRequest request);

    /**
     * Returns the same StateCityByPinResponse as the lookups. The next overload adds explicit
     * session and device headers.
     */
    @GET("user/address/updateBuyerAddByPincode/")
    Call<StateCityByPinResponse> updateBuyerAddByPincode(@Query("zipCode") String zipCode);

    @GET("user/address/updateBuyerAddByPincode/")
    Call<StateCityByPinResponse> updateBuyerAddByPincode(@Header("sessionToken") String session,
                                                         @Header("deviceId") String deviceId,
                                                         @Query("zipCode") String zipCode);

    /**
     * query carries the free text to match. A null query drops the parameter.
     */
    @GET("user/address/getDeviceCity/")
    Call<DeviceCityResponse> getDeviceCity(@Header("sessionToken") String session,
                                           @Header("deviceId") String deviceId,
                                           @Query("query") String query);

    /**
     * Sends the city and state as query values and answers with LoginResponse, the type the login
     * calls return.
     */
    @GET("user/address/setDeviceLocation/")
    Call<LoginResponse> setDeviceLocation(@Header("sessionToken") String session,
                                          @Header("deviceId") String deviceId,
                                          @Query("city") String city,
                                          @Query("state") String state);

    /**
     * Posts the plain BaseRequest type, as loadTruckV6 and getVerificationInfoV6 also do.
     */
    @POST("user/address/getAddressesV6/")
    Call<AddressResponse> getAddressesV6(@Body BaseRequest request);

    /**
     * Posts the Address model itself as the body and answers with AddressSaveResponse.
     */
    @POST("user/address/saveAddressV6/")
    Call<AddressSaveResponse> saveAddressV6(@Body Address address);

    @POST("user/address/removeAddress/")
    Call<RemoveAddressResponse> removeAddress(@Body RemoveAddressRequest request);

    // ---- home structure and containers ----

    @GET("home/structure/getStructure/")
    Call<HomeResponse> loadHomeStructure();

    /**
     * Uses the same path as the GET form but as a POST with a seller-type header and a
     * HomeStructRequest body. Only the HTTP method tells the two apart.
     */
    @POST("home/structure/getStructure/")
    Call<HomeResponse> loadHomeStructure(@Header("seller-type") String sellerType,
                                         @Body HomeStructRequest request);

    /**
     * loadEntityHomeStructure and loadInfiniteCategoryStructure post the same EntityHomeRequest
     * type to different paths, and both answer with HomeResponse.
     */
    @POST("home/structure/getEntityStructure/")
    Call<HomeResponse> loadEntityHomeStructure(@Body EntityHomeRequest request);

    @POST("home/structure/getInfiniteCategoryStructure/")
    Call<HomeResponse> loadInfiniteCategoryStructure(@Body EntityHomeRequest request);

    /**
     * seller-type is a plain header, and null leaves it out.
     */
    @POST("home/structure/getInjectableContainerForPage/")
    Call<HomeResponse> getInjectableContainerForPage(@Header("seller-type") String sellerType,
                                                     @Body InjectableContainerRequest request);

    /**
     * This and the dashboard call take no arguments and answer with HomeResponse, like the
     * structure calls.
     */
    @GET("home/structure/getInjectableContainerList/")
    Call<HomeResponse> getInjectableContainerList();

    @GET("home/structure/getDashboardInjectableContainers/")
    Call<HomeResponse> getDashboardInjectableContainers();

    /**
     * The two overloads differ only in body type: HomeStructRequest here and ProductListRequest in
     * the next one. A literal null body will not compile because the call is ambiguous. A null
     * variable of either type makes Retrofit throw.
     */
    @POST("home/structure/getSearchStructure/")
    Call<HomeResponse> loadSearchStructure(@Header("seller-type") String sellerType,
                                           @Body HomeStructRequest request);

    @POST("home/structure/getSearchStructure/")
    Call<HomeResponse> loadSearchStructure(@Header("seller-type") String sellerType,
                                           @Body ProductListRequest request);

    @GET("home/structure/getSearchStructureForDarkStore/")
    Call<HomeResponse> loadSearchStructureForDarkStore();

    /**
     * Shares the HomeStructRequest type with the home and search structure calls.
     */
    @POST("home/structure/getTrackingStructure/")
    Call<HomeResponse> loadTrackingStructure(@Header("seller-type") String sellerType,
                                             @Body HomeStructRequest request);

    /**
     * entityId is a Long sent as decimal text, so 42 becomes entityId=42. The four-argument
     * overload adds groupName on the same path.
     */
    @GET("home/structure/getDynamicStructure/")
    Call<HomeResponse> loadDynamicStructure(@Header("seller-type") String sellerType,
                                            @Query("entityId") Long entityId,
                                            @Query("entityType") String entityType);

    /**
     * With groupName null, this builds the same request as the three-argument form, since Retrofit
     * drops null query values.
     */
    @GET("home/structure/getDynamicStructure/")
    Call<HomeResponse> loadDynamicStructure(@Header("seller-type") String sellerType,
                                            @Query("entityId") Long entityId,
                                            @Query("entityType") String entityType,
                                            @Query("groupName") String groupName);

    /**
     * shopType uses the same query name that getSellerShopContainerData sends.
     */
    @GET("home/structure/getSellerShopStructure/")
    Call<HomeResponse> getSellerShopStructure(@Header("seller-type") String sellerType,
                                              @Query("entityId") Long entityId,
                                              @Query("shopType") String shopType);

    /**
     * Uses the same entityId and entityType query names as loadDynamicStructure, but answers with
     * SeriesResponseData rather than HomeResponse.
     */
    @GET("home/structure/getSeriesStructure/")
    Call<SeriesResponseData> loadSeriesStructure(@Query("entityId") Long entityId,
                                                 @Query("entityType") String entityType);

    /**
     * catalogId is a String here, as in loadProductCatalogInfo, while most other ids in this
     * interface are Longs.
     */
    @GET("home/structure/getCatalogStructure/")
    Call<QualitiesStructureResponse> loadCatalogStructure(@Query("catalogId") String catalogId,
                                                          @Query("entityType") String entityType);

    @GET("home/container/checkCodAlert/")
    Call<CodDisabledResponse> checkCodAlert();

    @POST("home/container/requestRMVisit/")
    Call<RMVisitRequestedResponse> requestRMVisit(@Body RMVisitRequest request);

    /**
     * getSellerInfoV3 and getSellerShopContainerData both answer with BrandMallHeader.
     */
    @GET("home/container/getSellerInfoV3/")
    Call<BrandMallHeader> getSellerInfoV3(@Query("sellerId") Long sellerId);

    /**
     * The seller-type header is the last parameter here, though most methods put it first.
     * Retrofit maps parameters by annotation, so the order matters only to callers.
     */
    @GET("home/container/getSellerShopContainerData/")
    Call<BrandMallHeader> getSellerShopContainerData(@Query("sellerId") Long sellerId,
                                                     @Query("shopType") String shopType,
                                                     @Query("containerType") String containerType,
                                                     @Header("seller-type") String sellerType);

    @GET("home/container/getAggregatorBrandDetail/")
    Call<BrandMallExploreMore> getAggregatorBrandDetail(@Query("aggregatorId") Long aggregatorId);

    /**
     * Takes both aggregatorId and sellerId, and a null one is dropped from the query.
     */
    @GET("home/container/getBrandDetailForMall/")
    Call<BrandMallResponse> getBrandDetailForMall(@Query("aggregatorId") Long aggregatorId,
                                                  @Query("sellerId") Long sellerId);

    @GET
    Call<CouponCountData> getCouponsValueData(@Url String url);

    @GET
    Call<ShopCategoryResponse> getShopCategory(@Url String url);

    @GET("home/container/getSellerDiscount/")
    Call<ProductDetailBestPriceResponse> getSellerDiscount(@Header("seller-type") String sellerType,
                                                           @Query("sellerId") Long sellerId);

    /**
     * Posts the same SellerInfoRequest as getSellerInfoV2 and adds a seller-type header.
     */
    @POST("home/container/getSellerContainer/")
    Call<SellerContainerResponse> getSellerContainer(@Header("seller-type") String sellerType,
                                                     @Body SellerInfoRequest request);

    @POST("home/container/getSellerInfoV2/")
    Call<SellerInfoResponseV2> getSellerInfoV2(@Body SellerInfoRequest request);

    // ---- categories, brands, sellers and search ----

    @GET("category/data/getCategories/")
    Call<SuperCategoriesResponse> getCategories();

    /**
     * Uses the same path as the no-argument getCategories but adds a seller-type header and reads
     * the answer as CategoryListResponse rather than SuperCategoriesResponse. The overload a
     * caller picks decides the parse type.
     */
    @GET("category/data/getCategories/")
    Call<CategoryListResponse> getCategories(@Header("seller-type") String sellerType);

    @GET("category/data/getCategoriesForDs/")
    Call<CategoryResponse> getCategoriesForDs();

    /**
     * categoryId is a String query value.
     */
    @GET("category/data/getBuySubCategory/")
    Call<CategoryResponse> getBuySubCategory(@Query("categoryId") String categoryId);

    /**
     * This and the ViaVariantId call post the same RequestPriceUnlockRequest type to two paths,
     * and both answer with RequestPriceUnlockResponse.
     */
    @POST("category/data/unlockPriceRangeForCategory/")
    Call<RequestPriceUnlockResponse> unlockPriceRangeForCategory(@Body RequestPriceUnlockRequest request);

    @POST("category/data/unlockPriceRangeForCategoryViaVariantId/")
    Call<RequestPriceUnlockResponse> unlockPriceRangeForCategoryViaVariantId(@Body RequestPriceUnlockRequest request);

    @POST
    Call<BrandListResponse> getBrandList(@Url String url, @Body BrandHomeRequest request);

    @POST("brands/data/getFilteredBrands/")
    Call<BrandListResponse> getFilteredBrands(@Body FilteredBrandListRequest request);

    /**
     * page becomes page=N, for example page=2, and null drops it.
     */
    @GET("brands/data/searchBestSellingBrands/")
    Call<BrandListResponse> searchBestSellingBrands(@Query("page") Integer page);

    /**
     * phrase is percent-encoded, so a space in a search is sent escaped.
     */
    @GET("brands/data/searchBrands/")
    Call<BrandListResponse> searchBrands(@Query("phrase") String phrase);

    /**
     * The seller list and its filters both post a SellerListRequest to caller-supplied URLs.
     */
    @POST
    Call<SellerListResponse> loadSellersV6(@Url String url, @Body SellerListRequest request);

    @POST
    Call<FilterListResponse> loadSellerFiltersV6(@Header("seller-type") String sellerType,
                                                 @Url String url,
                                                 @Body SellerListRequest request);

    @POST("search/data/getAutoSuggest/")
    Call<DictionaryResponse> getAutoSuggest(@Header("seller-type") String sellerType,
                                            @Body SearchRequest request);

    /**
     * Top searches post a TopSearchRequest with a seller-type header. getTopSearchesForDS is a GET
     * with a subCatGroupId query and no header.
     */
    @POST("search/data/getTopSearches/")
    Call<DictionaryResponse> getTopSearches(@Header("seller-type") String sellerType,
                                            @Body TopSearchRequest request);

    @GET("search/data/getTopSearchesForDS/")
    Call<DictionaryResponse> getTopSearchesForDS(@Query("subCatGroupId") Integer subCatGroupId);

    // ---- product lists and filters ----

    @POST("product/data/getProductList/")
    Call<ProductListResponse> loadAllProductsV6(@Body ProductListRequest request);

    /**
     * Unlike the fixed-path overload, this one posts to a caller-given URL with seller-type and
     * image-format headers. Both read a ProductListResponse from the same ProductListRequest type.
     */
    @POST
    Call<ProductListResponse> loadAllProductsV6(@Header("seller-type") String sellerType,
                                                @Header("image-format") String imageFormat,
                                                @Url String url,
                                                @Body ProductListRequest request);

    @POST("product/data/getProductFilters/")
    Call<FilterListResponse> loadProductFiltersV6(@Body ProductListRequest request);

    @POST
    Call<FilterListResponse> loadProductFiltersV6(@Header("seller-type") String sellerType,
                                                  @Url String url,
                                                  @Body ProductListRequest request);

    /**
     * The buy-again products, filters and listing calls all post ProductListRequest. Products and
     * listing both answer with ProductListResponse.
     */
    @POST("product/data/getBuyAgainProducts/")
    Call<ProductListResponse> loadAllBuyAgainProducts(@Body ProductListRequest request);

    @POST("product/data/getBuyAgainFilters/")
    Call<FilterListResponse> loadBuyAgainFilters(@Body ProductListRequest request);

    @POST("product/data/getBuyAgainListing/")
    Call<ProductListResponse> getBuyAgainListing(@Body ProductListRequest request);

    @POST("product/data/getRecommendedProducts/")
    Call<RecommendedListResponse> loadRecommendedProducts(@Body RecommendedProductsRequest request);

    @POST
    Call<RecommendedListResponse> loadRecommendedProducts(@Header("seller-type") String sellerType,
                                                          @Url String url,
                                                          @Body RecommendedProductsRequest request);

    /**
     * The image-format header is a plain string passed through unchanged, and null leaves it out.
     */
    @POST("product/data/loadReBuyProducts/")
    Call<ReBuyProductListResponse> loadReBuyProducts(@Header("image-format") String imageFormat,
                                                     @Body ReBuyProductListRequest request);

    @POST("product/data/getBuyHistory/")
    Call<BuyAgainListResponse> getBuyHistory(@Header("seller-type") String sellerType,
                                             @Body BuyAgainRequest request);

    /**
     * Reels are paged by an Integer page query, and reelViewed reports back one reel at a time.
     */
    @GET("product/data/loadProductDetailReel/")
    Call<ProductVideosResponse> loadProductDetailReel(@Query("page") Integer page);

    /**
     * The answer is parsed as CheckMobileResponse, the type the mobile number check uses.
     */
    @POST("product/data/reelViewed/")
    Call<CheckMobileResponse> reelViewed(@Body ReelViewedReq request);

    @POST("product/data/getTagInfo/")
    Call<TagInfoResponse> getTagInfo(@Body TagInfoRequest request);

    // ---- product page ----

    @POST("product/detail/loadProductDetails/")
    Call<ProductDetailsResponse> loadProductDetails(@Header("sessionToken") String session,
                                                    @Header("deviceId") String deviceId,
                                                    @Body ProductDetailRequest request);

    /**
     * Posts the same ProductDetailRequest as loadProductDetails but answers with
     * ProductDetailsResponseV2. It sends image-format instead of session and device headers.
     */
    @POST("product/detail/loadProductDetailsV3/")
    Call<ProductDetailsResponseV2> loadProductDetailsV3(@Header("image-format") String imageFormat,
                                                        @Body ProductDetailRequest request);

    @POST("product/detail/loadProductPriceBreakup/")
    Call<ProductPriceBreakupResponse> loadProductPriceBreakup(@Header("seller-type") String sellerType,
                                                              @Body ProductPriceRequest request);

    @GET("product/detail/loadProductDetailAcheivments/")
    Call<ProductDetailAchievmentsResponse> loadProductDetailAcheivments(@Header("seller-type") String sellerType,
                                                                        @Query("productId") Long productId);

    @GET("product/detail/loadProductCatalogInfo/")
    Call<ProductCatalogInfoResponse> loadProductCatalogInfo(@Query("productId") Long productId,
                                                            @Query("catalogId") String catalogId);

    @POST("product/detail/loadProductDeliveryDetails/")
    Call<ProductDeliveryDetailsResponse> loadProductDeliveryDetails(@Header("seller-type") String sellerType,
                                                                    @Body ProductDetailRequest request);

    @GET
    Call<ProductDetailDescriptionResponse> loadProductDetailDescription(@Url String url,
                                                                        @Header("seller-type") String sellerType);

    /**
     * Takes the same form as the description call, a caller-built address plus a seller-type
     * header, and reads the answer as MoreQualitySameDesignResponse.
     */
    @GET
    Call<MoreQualitySameDesignResponse> loadProductQualities(@Url String url,
                                                             @Header("seller-type") String sellerType);

    @GET("product/detail/loadProductMoreDesignSameQuality/")
    Call<MoreQualitySimilarDesignResponse> loadProductMoreDesignSameQuality(@Header("seller-type") String sellerType,
                                                                            @Query("targetObjectId") Long targetObjectId);

    /**
     * Offers, box packaging, warranty and best-price offers all key on a variantId query with a
     * seller-type header.
     */
    @GET("product/detail/loadProductDetailOffers/")
    Call<ProductDetailOffersResponse> loadProductDetailOffers(@Header("seller-type") String sellerType,
                                                              @Query("variantId") Long variantId);

    /**
     * Sends up to three ids, and any null one is left out of the query. A call with only sellerId
     * set therefore sends sellerId alone.
     */
    @GET("product/detail/loadProductBrandMallInfo/")
    Call<ProductDetailBrandMallInfoResponse> loadProductBrandMallInfo(@Header("seller-type") String sellerType,
                                                                      @Query("superCategoryId") String superCategoryId,
                                                                      @Query("aggregatorId") Long aggregatorId,
                                                                      @Query("sellerId") Long sellerId);

    @GET("product/detail/loadProductBoxPackaging/")
    Call<ProductDetailPackagingResponse> loadProductBoxPackaging(@Header("seller-type") String sellerType,
                                                                 @Query("variantId") Long variantId);

    @GET("product/detail/loadProductWarranty/")
    Call<ProductDetailsWarrantyResponse> loadProductWarranty(@Header("seller-type") String sellerType,
                                                             @Query("variantId") Long variantId);

    /**
     * Factory info and variants key on targetObjectId rather than on variantId or productId.
     */
    @GET("product/detail/loadProductFactoryInfo/")
    Call<ProductDetailFactoryInfoResponse> loadProductFactoryInfo(@Header("seller-type") String sellerType,
                                                                  @Query("targetObjectId") Long targetObjectId);

    @GET("product/detail/loadProductSellerInfo/")
    Call<ProductDetailSellerInfoResponse> loadProductSellerInfo(@Header("seller-type") String sellerType,
                                                                @Query("sellerId") Long sellerId);

    /**
     * Sends no seller-type header. variantId, productId and source are each dropped from the query
     * when null.
     */
    @GET("product/detail/loadProductSizeSetsV2/")
    Call<ProductSizeSetsResponse> loadProductSizeSetsV2(@Query("variantId") Long variantId,
                                                        @Query("productId") Long productId,
                                                        @Query("source") String source);

    /**
     * Sends no query at all; only the seller-type header varies the request.
     */
    @GET("product/detail/loadProductReturnPolicy/")
    Call<ProductDetailReturnPolicyResponse> loadProductReturnPolicy(@Header("seller-type") String sellerType);

    @GET("product/detail/loadProductVariants/")
    Call<ProductDetailVariantResponse> loadProductVariants(@Header("seller-type") String sellerType,
                                                           @Query("targetObjectId") Long targetObjectId);

    /**
     * Takes the same query and header as loadProductDetailOffers but answers with
     * ProductDetailBestPriceResponse, the type getSellerDiscount also returns.
     */
    @GET("product/detail/loadBestPriceOffers/")
    Call<ProductDetailBestPriceResponse> loadBestPriceOffers(@Header("seller-type") String sellerType,
                                                             @Query("variantId") Long variantId);

    @POST("product/detail/getProductOverlayImages/")
    Call<ProductOverlayImagesResponse> getProductOverlayImages(@Body ProductOverlayRequest request);

    // ---- favourites and collections ----

    @POST("favourite/data/addVariantsToFavourite/")
    Call<AddToCollectionResponse> addVariantsToFavourite(@Body VariantCollectionRequest request);

    /**
     * Adding to favourites answers with AddToCollectionResponse, but removing answers with
     * VariantRemovalResponse, so the two callers parse different types.
     */
    @POST("favourite/data/removeVariantsFromFavourites/")
    Call<VariantRemovalResponse> removeVariantsFromFavourites(@Body VariantCollectionRequest request);

    @POST("favourite/data/updateFavouriteV6/")
    Call<UpdateFavResponse> updateFavouriteV6(@Body UpdateFavRequest request);

    @GET("favourite/data/getFavouriteList/")
    Call<FavouriteListResponse> getFavouriteList();

    /**
     * Favourite variants are paged with a ProductListRequest, like the product lists.
     */
    @POST("favourite/data/getVariantsInFavourites/")
    Call<ProductListResponse> getVariantsInFavourites(@Body ProductListRequest request);

    @GET("favourite/collection/getListOfCollections/")
    Call<FavouriteCollectionResponse> getListOfCollections();

    /**
     * variantId is sent as decimal text, and null drops it.
     */
    @GET("favourite/collection/getListOfCollectionsWithVariantFilter/")
    Call<VariantFilterResponse> getListOfCollectionsWithVariantFilter(@Query("variantId") Long variantId);

    /**
     * Creating a collection, adding to it and removing from it all post VariantCollectionRequest,
     * the same type the favourite add and remove calls use.
     */
    @POST("favourite/collection/createANewCollection/")
    Call<CollectionCreatedResponse> createANewCollection(@Body VariantCollectionRequest request);

    @POST("favourite/collection/addVariantsToCollection/")
    Call<AddToCollectionResponse> addVariantsToCollection(@Body VariantCollectionRequest request);

    @POST("favourite/collection/removeVariantsFromCollection/")
    Call<AddToCollectionResponse> removeVariantsFromCollection(@Body VariantCollectionRequest request);

    @POST("favourite/collection/getVariantsInCollection/")
    Call<CollectionVariantsResponse> getVariantsInCollection(@Body ProductListRequest request);

    @POST("favourite/collection/editCollectionName/")
    Call<CollectionNameResponse> editCollectionName(@Body CollectionEditNameRequest request);

    @POST("favourite/collection/deleteCollection/")
    Call<DeleteCollectionResponse> deleteCollection(@Body DeleteCollectionRequest request);

    // ---- sampling and qualities ----

    @POST("sampling/data/getProductSampleList/")
    Call<ProductSampleList> getProductSampleList(@Body SamplingListRequest request);

    /**
     * The liked-samples list posts the same SamplingListRequest as the full sample list and also
     * answers with ProductSampleList.
     */
    @POST("sampling/data/getBuyerLikedProductSampleList/")
    Call<ProductSampleList> getBuyerLikedProductSampleList(@Body SamplingListRequest request);

    /**
     * This and the liked-samples filter load take no arguments, and both answer with
     * SamplingFilter.
     */
    @GET("sampling/data/getProductSampleFilterData/")
    Call<SamplingFilter> getProductSampleFilterData();

    @GET("sampling/data/getBuyerLikedSamplesFilters/")
    Call<SamplingFilter> getBuyerLikedSamplesFilters();

    /**
     * sampleId is an Integer query sent as decimal text.
     */
    @GET("sampling/data/getProductSampleDetailsList/")
    Call<SampleProductDetail> getProductSampleDetailsList(@Query("sampleId") Integer sampleId);

    @POST("sampling/data/submitSamplingFeedback/")
    Call<GenericResponse> submitSamplingFeedback(@Body SampleFeedbackRequest request);

    /**
     * Saved and all filtered qualities post the same FilteredQualitiesRequest with a seller-type
     * header.
     */
    @POST("qualities/data/getSavedFilteredQualitiesV2/")
    Call<QualitiesCatalogListResponse> getSavedFilteredQualitiesV2(@Header("seller-type") String sellerType,
                                                                   @Body FilteredQualitiesRequest request);

    @POST("qualities/data/getAllFilteredQualitiesV2/")
    Call<QualitiesCatalogListResponse> getAllFilteredQualitiesV2(@Header("seller-type") String sellerType,
                                                                 @Body FilteredQualitiesRequest request);

    /**
     * all is a Boolean query: true gives all=true, false gives all=false, and null drops it.
     */
    @GET("qualities/data/getAllQualitiesFilter/")
    Call<QualitiesFilter> getAllQualitiesFilter(@Header("seller-type") String sellerType,
                                                @Query("all") Boolean all);

    /**
     * The two overloads differ only in body type, FilteredQualitiesRequest here and
     * UpsertQualitySeriesRequest in the next one. A literal null body will not compile because the
     * call is ambiguous.
     */
    @POST("qualities/data/upsertQualitySeries/")
    Call<QualityUpsertResponse> upsertQualitySeries(@Header("seller-type") String sellerType,
                                                    @Body FilteredQualitiesRequest request);

    @POST("qualities/data/upsertQualitySeries/")
    Call<QualityUpsertResponse> upsertQualitySeries(@Header("seller-type") String sellerType,
                                                    @Body UpsertQualitySeriesRequest request);

    // ---- truck (cart), add to truck and checkout ----

    @POST("truck/data/loadTruckV6/")
    Call<TruckListResponse> loadTruckV6(@Body BaseRequest request);

    /**
     * Takes the ProductDetailRequest type that the product page also posts, though the path sits
     * under truck.
     */
    @POST("truck/data/getAttData/")
    Call<AttDataResponse> getAttData(@Body ProductDetailRequest request);

    @POST("truck/data/getPriceV6/")
    Call<PriceResponse> getPriceV6(@Body PriceRequest request);

    /**
     * Adding to the truck and adding to an estimation both answer with AttResponse.
     */
    @POST("truck/data/addToTruckV6/")
    Call<AttResponse> addToTruckV6(@Body ATTRequest request);

    @POST("truck/data/addToEstimation/")
    Call<AttResponse> addToEstimation(@Body EstimationRequest request);

    /**
     * removeFromTruck and removeItemFromTruck post the same OrderIdRequest. Which of its order,
     * product, variant or size ids are set is left to the caller.
     */
    @POST("truck/data/removeFromTruck/")
    Call<ATTRemoveResponse> removeFromTruck(@Body OrderIdRequest request);

    @POST("truck/data/removeItemFromTruck/")
    Call<ATTRemoveResponse> removeItemFromTruck(@Body OrderIdRequest request);

    /**
     * checkoutV6, getPayableOptions and placeOrderV6 post the same CheckoutRequest type. One built
     * request can therefore be sent to each path in turn, each through its own Call.
     */
    @POST("truck/data/checkoutV6/")
    Call<CheckoutResponse> checkoutV6(@Body CheckoutRequest request);

    /**
     * The answer is read only as the base BaseApiResponse, so Gson ignores any JSON fields that
     * type does not declare.
     */
    @POST("truck/data/getPayableOptions/")
    Call<com.britetro.bizcrum.api.models.BaseApiResponse> getPayableOptions(@Body CheckoutRequest request);

    @POST("truck/data/placeOrderV6/")
    Call<com.britetro.bizcrum.api.models.PlaceOrderResponse> placeOrderV6(@Body CheckoutRequest request);

    /**
     * initPayment and checkOrderStatus use their own request and response types, named here in
     * full rather than imported.
     */
    @POST("truck/data/initPayment/")
    Call<com.britetro.bizcrum.api.models.InitPaymentResponse> initPayment(@Body com.britetro.bizcrum.api.models.InitPaymentRequest request);

    @POST("truck/data/checkOrderStatus/")
    Call<com.britetro.bizcrum.api.models.CheckOrderStatusResponse> checkOrderStatus(@Body com.britetro.bizcrum.api.models.CheckOrderStatusRequest request);

    @GET("truck/data/getTruckCount/")
    Call<com.britetro.bizcrum.api.models.TruckCountResponse> getTruckCount();

    /**
     * The path sits under home structure, though the method is listed among the truck calls. It
     * takes only the seller-type header.
     */
    @GET("home/structure/getHomePageEntities/")
    Call<com.britetro.bizcrum.models.home.entities.HomeEntitiesResponse> getHomePageEntities(@Header("seller-type") String sellerType);

    /**
     * gstNumber is a query string, and null drops it.
     */
    @GET("truck/data/getGstStatus/")
    Call<CheckGstStatusResponse> getGstStatus(@Query("gstNumber") String gstNumber);

    @POST("truck/data/getCodLimit/")
    Call<CodLimitResponse> getCodLimit(@Body DummyRequest request);

    /**
     * The coupon list and count both page with start, sent as decimal text, and null drops it.
     */
    @GET("truck/coupon/getCouponList/")
    Call<CouponListResponse> getCouponList(@Query("start") Integer start);

    @GET("truck/coupon/getCouponCount/")
    Call<CouponCountResponse> getCouponCount(@Query("start") Integer start);

    /**
     * Every order detail goes in the query, and only the sessionToken header is sent explicitly.
     * showPaymentOption true becomes showPaymentOption=true, and null values are dropped.
     */
    @GET("truck/data/confirmOrder/")
    Call<GeneralResponse> confirmOrder(@Header("sessionToken") String session,
                                       @Query("pincode") String pincode,
                                       @Query("couponCode") String couponCode,
                                       @Query("paymentOption") String paymentOption,
                                       @Query("showPaymentOption") Boolean showPaymentOption,
                                       @Query("paymentMode") String paymentMode,
                                       @Query("transactionId") String transactionId,
                                       @Query("paymentStatus") String paymentStatus,
                                       @Query("paymentRemarks") String paymentRemarks);

    // ---- orders ----

    @POST("order/data/getMyNewOrdersNew/")
    Call<NewOrdersListResponse> getMyNewOrdersNew(@Body MyOrdersRequest request);

    /**
     * The older list takes a plain BaseRequest and answers with MyNewOrdersListResponse.
     * getMyNewOrdersNew instead takes a MyOrdersRequest with type, filter and sort.
     */
    @POST("order/data/getMyNewOrders/")
    Call<MyNewOrdersListResponse> getMyNewOrders(@Body BaseRequest request);

    /**
     * The details and summary of a new order post the same MyOrderRequest type.
     */
    @POST("order/data/getMyNewOrdersDetails/")
    Call<MyNewOrdersItemsResponse> getMyNewOrdersDetails(@Body MyOrderRequest request);

    @POST("order/data/getMyNewOrdersSummary/")
    Call<MyNewOrderSummaryResponse> getMyNewOrdersSummary(@Body MyOrderRequest request);

    /**
     * When OrderDetailsRequest is built from a link's text, "123" becomes orderId 123 and "12a"
     * becomes null. In the second case the body names no order.
     */
    @POST("order/data/getOrdersDetailsNew/")
    Call<OrderDetailsResponse> getOrdersDetailsNew(@Body OrderDetailsRequest request);

    /**
     * Fetching an order for editing and removing a product from it both post an OrderIdRequest.
     */
    @POST("order/data/getAnOrderV6/")
    Call<EditOrderResponse> getAnOrderV6(@Body OrderIdRequest request);

    @POST("order/data/removeProduct/")
    Call<RemoveProductResponse> removeProduct(@Body OrderIdRequest request);

    @POST("order/data/cancelOrder/")
    Call<CancelOrderResponse> cancelOrder(@Body CancelOrderRequest request);

    /**
     * The invoice download and the mailed invoice both post the same GetInvoiceRequest.
     */
    @POST("order/data/downloadInvoice/")
    Call<DownloadInvoiceResponse> downloadInvoice(@Body GetInvoiceRequest request);

    @POST("order/data/getInvoiceOnMail/")
    Call<GeneralResponse> getInvoiceOnMail(@Body GetInvoiceRequest request);

    /**
     * A GET overload on the same path that puts consignmentId and email in the query instead of a
     * body. Either one is dropped when null.
     */
    @GET("order/data/getInvoiceOnMail/")
    Call<GeneralResponse> getInvoiceOnMail(@Query("consignmentId") Long consignmentId,
                                           @Query("email") String email);

    /**
     * start and size become query values, so 0 and 20 give start=0&size=20. Either one is dropped
     * when null.
     */
    @GET("order/data/listOrders/")
    Call<AllOrdersResponse> listOrders(@Query("start") Integer start, @Query("size") Integer size);

    /**
     * orderId is a String here, though updateOrder takes a Long.
     */
    @GET("order/data/orderDetails/")
    Call<BillSummaryResponse> orderDetails(@Query("orderId") String orderId);

    @GET("order/data/updatePaymentDetails/")
    Call<GeneralResponse> updatePaymentDetails(@Query("orderId") String orderId,
                                               @Query("transactionId") String transactionId);

    /**
     * order is a free-text query value, so any braces, quotes or spaces in it are percent-encoded
     * by Retrofit.
     */
    @GET("order/data/updateOrder/")
    Call<OrderResponse> updateOrder(@Query("orderId") Long orderId, @Query("order") String masterOrder);

    @POST("order/tracking/getMyConsignments/")
    Call<ConsignmentListResponse> getMyConsignments(@Query("start") Integer start,
                                                    @Query("trackMode") String trackMode);

    /**
     * The same ConsignmentIdRequest type serves the return-item and refund listings, and
     * InitiateReturnRequest and SaveReturnItemIdRequest extend it.
     */
    @POST("order/tracking/getConsignmentDetail/")
    Call<MyConsignmentsDetailsResponse> getConsignmentDetail(@Body ConsignmentIdRequest request);

    @POST("order/data/getReOrderList/")
    Call<ReOrderResponse> getReOrderList(@Body ReOrderRequest request);

    /**
     * Refund details are read from a caller-built address.
     */
    @GET
    Call<OrderRefundDetail> getOrderRefundDetail(@Url String url);

    @POST("order/ndr/saveNdrFeedback/")
    Call<GenericResponse> saveNdrFeedback(@Body NdrFeedbackRequest request);

    // ---- returns and refunds ----

    @POST("return/data/getConsignmentItemsForReturnV6/")
    Call<InitiateReturnResponse> getConsignmentItemsForReturnV6(@Body ConsignmentIdRequest request);

    /**
     * Removes one saved item by its consignmentId and odId pair. The odId is the same one that
     * SaveReturnItemIdRequest carries when the item is saved.
     */
    @GET("return/data/deleteReturnItemV6/")
    Call<GenericResponse> deleteReturnItemV6(@Query("consignmentId") Long consignmentId,
                                             @Query("odId") Long odId);

    /**
     * Takes one item per call; the body carries the pair count, reasons and images for that odId.
     */
    @POST("return/data/saveReturnItemV6/")
    Call<SaveReturnItemResponse> saveReturnItemV6(@Body SaveReturnItemIdRequest request);

    /**
     * Answers only with a GenericResponse. The bank fields of InitiateReturnRequest travel in the
     * same body.
     */
    @POST("return/data/initiateReturn/")
    Call<GenericResponse> initiateReturn(@Body InitiateReturnRequest request);

    /**
     * Paged by start, like the coupon list.
     */
    @GET("return/data/getReturnAndRefundStatusV6/")
    Call<RnRStatusResponse> getReturnAndRefundStatusV6(@Query("start") Integer start);

    @POST("return/data/getRefundItemsListV6/")
    Call<RnRStatusDetailsResponse> getRefundItemsListV6(@Body ConsignmentIdRequest request);

    // ---- ratings ----

    @GET("rating/data/getOrderToRate/")
    Call<RatingBottomSheetResponse> getOrderToRate(@Header("Authorization") String authorization,
                                           @Query("platform") String platform,
                                           @Query("userType") String userType,
                                           @Query("appVersion") String appVersion,
                                           @Query("buildVersion") String buildVersion);

    /**
     * isEditable is an Integer, not a Boolean, so callers pass a number, and 1 gives isEditable=1.
     */
    @GET("rating/data/getItemsToRateInAnOrder/")
    Call<OrderItemsToRate> getItemsToRateInAnOrder(@Query("orderId") Long orderId,
                                                   @Query("isEditable") Integer isEditable);

    @POST("rating/data/getRatingQuestionsWithResponse/")
    Call<GetRatingQuesResponse> getRatingQuestionsWithResponse(@Body GetRatingQuesRequest request);

    @POST("rating/data/getOrderRatingQuestions/")
    Call<OrderRatingQuestionsResponse> getOrderRatingQuestions(@Body GetOrderRatingQuestionsRequest request);

    /**
     * Posts a SaveRatingRequest, whose answers are sent in the order addAnswer was called.
     */
    @POST("rating/data/saveFullRating/")
    Call<GenericResponse> saveFullRating(@Body SaveRatingRequest request);

    @POST("rating/data/saveOrderRatings/")
    Call<GenericResponse> saveOrderRatings(@Body SaveOrderRatingRequest request);

    @POST("rating/data/saveOrderLevelRatings/")
    Call<OrderRatingSubmitResponse> saveOrderLevelRatings(@Body OrderLevelRatingRequest request);

    @POST("rating/data/setOrderRating/")
    Call<SetRatingResponse> setOrderRating(@Body SetOrderRatingRequest request);

    /**
     * Item-level ratings answer with OrdersRatedResponse, while order-level ratings return no
     * body.
     */
    @POST("rating/data/sendItemLevelRatings/")
    Call<OrdersRatedResponse> sendItemLevelRatings(@Body SendItemLevelRatings request);

    /**
     * Call<Void> discards any response body, so callers learn the outcome only from the HTTP
     * status.
     */
    @POST("rating/data/sendOrderLevelRatings/")
    Call<Void> sendOrderLevelRatings(@Body SendOrderLevelRatings request);

    /**
     * Takes the same Authorization header and four query values as getOrderToRate, plus a
     * SendOrderLevelRatings body. buildVersion is a String here, while getStaticData takes it as
     * an Integer.
     */
    @POST("rating/data/skipOrderRatings/")
    Call<Void> skipOrderRatings(@Header("Authorization") String authorization,
                                @Query("platform") String platform,
                                @Query("userType") String userType,
                                @Query("appVersion") String appVersion,
                                @Query("buildVersion") String buildVersion,
                                @Body SendOrderLevelRatings request);

    // ---- wallet, verification and bank ----

    @GET("wallet/data/getMyWalletDetails/")
    Call<WalletDetails> getMyWalletDetails();

    /**
     * The ledger is read from a caller-built address, like the refund detail.
     */
    @GET
    Call<LedgerDetail> getMyWalletLedgerDetail(@Url String url);

    /**
     * Takes four query values, each dropped when null. isExpired is an Integer flag and
     * transactionType is a String.
     */
    @GET("wallet/data/getMyWalletLedgerTransactionDetail/")
    Call<LedgerTransactionDetails> getMyWalletLedgerTransactionDetail(@Query("page") Integer page,
                                                                      @Query("walletType") Integer walletType,
                                                                      @Query("isExpired") Integer isExpired,
                                                                      @Query("transactionType") String transactionType);

    /**
     * transactionId is an Integer, sent as decimal text.
     */
    @GET("wallet/data/getTransactionDetail/")
    Call<TransactionDetailModel> getTransactionDetail(@Query("transactionId") Integer transactionId);

    @POST("wallet/data/getWalletOrders/")
    Call<WalletOrderResponse> getWalletOrders(@Body OrderListRequest request);

    /**
     * amount is a Double, sent as Double.toString formats it: 100.0 becomes amount=100.0 and 250.5
     * becomes amount=250.5.
     */
    @GET("wallet/data/getTransferModeDetails/")
    Call<TransferModeDetails> getTransferModeDetails(@Query("amount") Double amount);

    @POST("wallet/data/saveTransferModeDetails/")
    Call<GenericResponse> saveTransferModeDetails(@Body SaveTransferModeDetailsRequest request);

    /**
     * The four bank OTP calls take untyped bodies, like the login OTP calls. Generating a code
     * answers with GenOtpResponse, and verifying answers with VerifyBankOTPResponse.
     */
    @POST("wallet/otp/generateSaveBankDetailsOtp/")
    Call<GenOtpResponse> generateSaveBankDetailsOtp(@Body Object request);

    @POST("wallet/otp/generateTransferToBankOtp/")
    Call<GenOtpResponse> generateTransferToBankOtp(@Body Object request);

    @POST("wallet/otp/verifyBankDetailsOtp/")
    Call<VerifyBankOTPResponse> verifyBankDetailsOtp(@Body Object request);

    @POST("wallet/otp/verifyTransferToBankOtp/")
    Call<VerifyBankOTPResponse> verifyTransferToBankOtp(@Body Object request);

    @GET("wallet/data/getWalletBankDetails/")
    Call<WalletBankDetail> getWalletBankDetails();

    /**
     * Verification info posts a plain BaseRequest, as getAddressesV6 and loadTruckV6 do.
     */
    @POST("user/verification/getVerificationInfoV6/")
    Call<VerificationResponse> getVerificationInfoV6(@Body BaseRequest request);

    @POST("user/verification/saveVerifyInfoV6/")
    Call<GenericResponse> saveVerifyInfoV6(@Body VerifyInfoRequest request);

    @POST("user/verification/saveGstV6/")
    Call<GenericResponse> saveGstV6(@Body GstRequest request);

    /**
     * Bank details saved here use BankDetailsRequest, a typed body, unlike the untyped bodies of
     * the wallet bank OTP calls.
     */
    @POST("user/verification/saveBankDetailsV6/")
    Call<GenericResponse> saveBankDetailsV6(@Body BankDetailsRequest request);

    // ---- chat ----

    @GET("chat/data/getConversations/")
    Call<RmConversationsResponse> getConversations();

    /**
     * peerJid is a String query value and is percent-encoded, so characters such as @ or / in it
     * are escaped.
     */
    @GET("chat/data/getConversation/")
    Call<RmConversationResponse> getConversation(@Query("peerJid") String peerJid);

    /**
     * Though listed with the chat calls, it posts to a product detail path with a
     * PriceFeedbackRequest body.
     */
    @POST("product/detail/submitPriceFeedback/")
    Call<GenericResponse> submitPriceFeedback(@Body PriceFeedbackRequest request);
}
