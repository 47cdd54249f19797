package com.britetro.bizcrum.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * A bound Service that instantiates the authenticator
 * when started.
 */
public class AccountAuthenticatorService extends Service {

    // Instance field that stores the authenticator object
    private SkAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
        Log.d(AccountAuthenticatorService.class.getSimpleName(), "onCreate");

        // Create a new authenticator object
        mAuthenticator = new SkAuthenticator(this);
    }

   /*
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder.
     */

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(AccountAuthenticatorService.class.getSimpleName(), "onBind");

        return mAuthenticator.getIBinder();
    }
}
