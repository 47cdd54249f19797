/*
 * Loads the dashboard's container list from the API and passes the parsed HomeContainer list to a
 * HomeStructureView. loadInjectableContainerList enqueues the call with this controller as the
 * Retrofit callback. onResponse and onFailure then arrive later, and each first runs the
 * BaseController handler and notifyApiCallEnd to close the start notice. Each payload element is
 * parsed on its own, so the view receives whatever entries parsed, possibly an empty list but
 * never null.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DashboardStructureController extends BaseController{
    /**
     * Null when the one-argument constructor was used; every callback checks this before
     * reporting, so results are then silently dropped.
     */
    private HomeStructureView view;

    private static final String TAG = "DashboardStructureController";

    public DashboardStructureController(Context context) {
        super(context);
    }

    public DashboardStructureController(Context context, HomeStructureView view) {
        super(context);
        this.view = view;
    }

    /**
     * If checkInternetConnection fails, nothing happens: no start notice, no request, and no
     * callback reaches the view.
     */
    public void loadInjectableContainerList() {
        if (checkInternetConnection()) {
            Log.d(TAG, "Loading Api called");
            Call baseApiResponseCall =
                    ApiClient.getApiInterface().getDashboardInjectableContainers();
            // Paired with the notifyApiCallEnd in onResponse or onFailure, whichever Retrofit
            // calls for this request.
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
        // body() is null for an unsuccessful HTTP response, so instanceof fails and the view is
        // not told anything. The same happens for a body that is not a HomeResponse.
        BaseApiResponse responseData = response.body();

        if (responseData instanceof HomeResponse) {
            processHomeResponseData((HomeResponse) responseData);
        }
    }

    private void processHomeResponseData(final HomeResponse homeResponse) {
        List<HomeContainer> homeContainerList = new ArrayList<>();
        // A new Gson with HomePayloadDeserializer registered is built on every response, so each
        // HomeContainer is parsed through that deserializer.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
        Gson gson = gsonBuilder.create();

        // Parse each container separately so one bad entry does not drop the rest
        if (homeResponse.getPayload() != null && !homeResponse.getPayload().isJsonNull()) {
            // Example: a payload of three elements where the second throws while parsing gives a
            // list of two containers, the first and third, plus one logged error.
            for (int i=0; i<homeResponse.getPayload().size(); i++) {
                try {
                    HomeContainer container = gson.fromJson(homeResponse.getPayload().get(i), HomeContainer.class);
                    homeContainerList.add(container);
                } catch (Exception e) {
                    // Concatenating with "" gives Log a non-null message even when the exception
                    // has no localized message.
                    Log.e(TAG, "" + e.getLocalizedMessage(), e);
                }
            }
        }

        if (view != null) {
            // Reached even when the payload is null or every entry failed; the view then receives
            // an empty list.
            view.onGetInjectedContainerList(homeContainerList);
        }
    }
}
