/*
 * Fetches the Google advertising ID off the main thread through Play Services. It then passes the
 * ID to AIdCallback on the main thread. Any failure to obtain it ends as a null ID rather than an
 * exception.
 */
package com.britetro.bizcrum.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

public class FindAId extends AsyncTask<Void, Void, String> {
    private static final String TAG = FindAId.class.getSimpleName();
    private AIdCallback aIdCallback;
    /**
     * Holds a plain reference to the given context for the task's lifetime.
     */
    private Context weakContext;

    public FindAId(Context context, AIdCallback aIdCallback) {
        this.weakContext = context;
        this.aIdCallback = aIdCallback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(weakContext);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e(TAG, e.toString());
        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }

        // check if adInfo is null
        if (adInfo == null) {
            // unable to obtain adInfo object
            return null;
        }

        // generate Advertising Id
        String _aId = adInfo.getId();

        // the Advertising Id is returned even if the user has limited ad tracking
        adInfo.isLimitAdTrackingEnabled();

        return _aId;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Receives null when the ID could not be obtained.
        if (aIdCallback != null) {
            aIdCallback.onFindAId(s);
        }
    }

    public interface AIdCallback {
        void onFindAId(String aId);
    }
}
