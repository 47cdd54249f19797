package com.britetro.bizcrum.syncadapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.contentprovider.SkContentProvider;

/**
 * Creates a new account for sync or gets one if it exists already
 *
 */
public class AccountHelper {
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long SYNC_INTERVAL_IN_MINUTES = 120;
    public static final long SYNC_INTERVAL_IN_SECONDS = SYNC_INTERVAL_IN_MINUTES * SECONDS_PER_MINUTE;
    public static final long SYNC_FLEX_TIME_IN_SECONDS = 216;
    /**
     * Creates a new dummy account and makes it eligible for sync.
     * * It also requests a periodic sync.
     * * A newly created account gets an immediate sync.
     *
     *  Returns the dummy account.
     */
    public static Account createOrGetSyncAccount(Context context) {
        Log.e(AccountHelper.class.getSimpleName(), "Package Name:" + context.getPackageName());
        Account account = null;
        try {
            account = getAccount(context);
            // Get an instance of the Android account manager
            AccountManager accountManager =
                    (AccountManager) context.getSystemService(
                            Context.ACCOUNT_SERVICE);
            String authority = SkContentProvider.getAuthority(context);
            boolean accountHasPassword = false;
            try {

                String password = accountManager.getPassword(account);

                accountHasPassword = password != null;
            } catch (Exception e) {
                Log.e(AccountHelper.class.getSimpleName(), e.toString());
            }
            boolean newAccount = false;
            // Add the account with a dummy password if it has none yet
            if (!accountHasPassword &&
                    accountManager.addAccountExplicitly(account, "@108#71_*7", null)) {
                newAccount = true;
                // Inform the system that this account is eligible for
                // auto sync when the network is up
                ContentResolver.setIsSyncable(account, authority, 1);
                //Inform the system that this account is eligible for auto sync
                ContentResolver.setSyncAutomatically(account, authority, true);
            }

            //  Recommend a schedule for automatic synchronization. The system may modify this based
            //  on other scheduled syncs and network utilization.
            //  In API 19 and later versions, we are using syncPeriodic instead of this method
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SyncRequest request = new SyncRequest.Builder()
                        .syncPeriodic(SYNC_INTERVAL_IN_SECONDS, SYNC_FLEX_TIME_IN_SECONDS)
                        .setSyncAdapter(account, authority)
                        .setExtras(new Bundle())
                        .build();

                ContentResolver.requestSync(request);
            } else {
                ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, SYNC_INTERVAL_IN_SECONDS);
            }


            if (newAccount) {
                // Trigger a sync for this account
                Bundle bundle = new Bundle();
                bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
                bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                ContentResolver.requestSync(account, authority, bundle);
            }
        } catch (Exception e) {
            Log.e(AccountHelper.class.getSimpleName(), e.toString());
        }
        return account;
    }

    /**
     * Get an account. This account name and type should not be changed, else we may
     * corrupt the user's device.
     *
     * @param context The context used to read the account name and type
     * @return the sync account
     */
    private static Account getAccount(Context context) {
        return new Account(
                context.getString(R.string.sync_account_name),
                context.getString(R.string.sync_auth_type));
    }

}
