/*
 * Loads the home screen's container list from the API and passes it to a HomeStructureView. The
 * request is enqueued with this controller as the Retrofit callback, and both callbacks run the
 * BaseController handler and notifyApiCallEnd first. Unlike a per-element parse, the whole payload
 * is converted as one HomeContainer array. A single bad element therefore discards every
 * container, and the view then receives null.
 */
package com.britetro.bizcrum.controllers.home;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer;
import com.britetro.bizcrum.controllers.BaseController;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.view.home.HomeStructureView;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HomeStructureController extends BaseController {

    /**
     * Null when built with the one-argument constructor; callbacks skip the view in that case.
     */
    private HomeStructureView view;

    private static final String TAG = "HomeStructureController";

    public HomeStructureController(Context context) {
        super(context);
    }

    public HomeStructureController(Context context, HomeStructureView view) {
        super(context);
        this.view = view;
    }

    /**
     * Does nothing at all when checkInternetConnection reports no connection, including no start
     * notice.
     */
    public void loadInjectableContainerList() {
        if (checkInternetConnection()) {
            Log.d(TAG, "Loading Api called");
            Call baseApiResponseCall =
                    ApiClient.getApiInterface().getInjectableContainerList();
            // Closed by notifyApiCallEnd in whichever callback Retrofit invokes.
            notifyApiCallStart();
            baseApiResponseCall.enqueue(this);
        }
    }

    @Override
    public void onFailure(final Call<BaseApiResponse> call, Throwable e) {
        super.onFailure(call, e);
        notifyApiCallEnd();

        if (view != null) {
            view.onErrorWhileGettingInjectionData(e, "Some error occurred while getting list");
        }
    }

    @Override
    public void onResponse(final Call<BaseApiResponse> call, final Response<BaseApiResponse> response) {
        super.onResponse(call, response);
        notifyApiCallEnd();
        // Null for an unsuccessful HTTP response; then, as with any non-HomeResponse body,
        // instanceof is false and the view gets no callback.
        BaseApiResponse responseData = response.body();

        if (responseData instanceof HomeResponse) {
            processHomeResponseData((HomeResponse) responseData);
        }
    }

    private void processHomeResponseData(final HomeResponse homeResponse) {
        // Stays null if parsing throws or Gson returns null, for example for a null payload, so
        // the view can receive null rather than an empty list.
        List<HomeContainer> homeContainerList = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
            Gson gson = gsonBuilder.create();
            HomeContainer[] containerArray =
                    gson.fromJson(homeResponse.getPayload(), HomeContainer[].class);
            if (containerArray != null) {
                // Arrays.asList is fixed-size and backed by the array, so the view cannot add or
                // remove items on it.
                homeContainerList = Arrays.asList(containerArray);
            }
        } catch (Exception e) {
            // The whole parse is abandoned here; partial results are not kept.
            Log.e(TAG, "" + e.getLocalizedMessage(), e);
        }

        if (view != null) {
            // Receivers of this call must handle a null list as well as a populated one.
            view.onGetInjectedContainerList(homeContainerList);
        }
    }
}
