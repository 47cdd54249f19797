/*
 * Sync adapter that pulls the user's favourite list from the API on the sync thread and mirrors it
 * into the local favourite repository. It skips the sync when no user is logged in and runs the
 * call synchronously. Failures are reported through the SyncResult I/O counter so the sync
 * framework can see them. The cancel and security callbacks only log after delegating to the base
 * class.
 */
package com.britetro.bizcrum.syncadapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.FavouriteListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.persistence.FavouriteRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class FavSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String TAG = FavSyncAdapter.class.getSimpleName();

    public FavSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        try {
            // Returns without touching syncResult, so a logged-out state is not counted as an
            // error.
            if (!SKUser.hasLoggedIn()) {
                Log.e(TAG, "User is not logged in");
                return;
            }

            final Call<FavouriteListResponse> apiResponse = ApiClient.getApiInterface().getFavouriteList();
            // The request tag is cast to RequestTag and labelled with the call name; a different
            // tag type throws ClassCastException, which the generic catch below handles.
            RequestTag tag = (RequestTag) apiResponse.request().tag();
            tag.setSource("getFavouriteList");
            // execute blocks until the response arrives, which fits here because onPerformSync
            // runs off the main thread.
            Response<FavouriteListResponse> response = apiResponse.execute();
            BaseApiResponse baseApiResponse = response.body();
            // Retrofit leaves the body null for non-2xx responses, so HTTP errors take this branch
            // as well.
            if (baseApiResponse == null) {
                Log.e(FavSyncAdapter.getTag(), "Api not found or server is not responding");
                syncResult.stats.numIoExceptions++;
            } else if (baseApiResponse.isApiSuccess()) {
                if (baseApiResponse instanceof FavouriteListResponse) {
                    FavouriteListResponse listResponse = (FavouriteListResponse) baseApiResponse;

                    FavouriteRepository favRepo = new FavouriteRepository(getContext());
                    // A null or empty payload clears every stored favourite; otherwise the payload
                    // is inserted.
                    if (listResponse.getPayload() != null && !listResponse.getPayload().isEmpty()) {
                        favRepo.insert(listResponse.getPayload());
                    } else {
                        favRepo.deleteAll();
                    }
                }
            } else {
                Log.e(FavSyncAdapter.getTag(), baseApiResponse.getMessage());
                syncResult.stats.numIoExceptions++;
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            syncResult.stats.numIoExceptions++;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }


    }

    @Override
    public void onSecurityException(Account account, Bundle extras, String authority, SyncResult syncResult) {
        super.onSecurityException(account, extras, authority, syncResult);
        Log.d(TAG, "******************* Sync faced security exception ***************");
    }

    @Override
    public void onSyncCanceled() {
        super.onSyncCanceled();
        Log.d(TAG, "******************* Sync cancelled ***************");
    }


    public static String getTag() {
        return TAG;
    }
}
