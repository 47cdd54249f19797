/*
 * Keeps a single FavSyncAdapter for the whole process. It is created on the first onCreate while
 * holding LOCK, and its binder is handed to the system on every bind.
 */
package com.britetro.bizcrum.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The bound service through which the system runs FavSyncAdapter. */
public class FavSyncService extends Service {

    private static final Object LOCK = new Object();
    private static FavSyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        synchronized (LOCK) {
            // The adapter is built with the application context because it is static and outlives
            // this service instance.
            if (syncAdapter == null) syncAdapter = new FavSyncAdapter(getApplicationContext(), true, false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
