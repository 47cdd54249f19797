/*
 * Runs a root check when the activity is created. A positive result clears deviceSafe and passes a
 * message to Methods.showSecurityBreachDialog. Subclasses can read deviceSafe, which otherwise
 * stays true.
 */
package com.britetro.bizcrum.activities;

import android.os.Bundle;

import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.SecurityChecks;

public class SecurityCheck extends BaseActivity
{
    protected boolean deviceSafe = true;
    private static final String TAG = SecurityCheck.class.getSimpleName();

    @Override
    public BaseActivity getActivity()
    {
        return SecurityCheck.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        boolean isDeviceRooted = SecurityChecks.isRooted(SecurityCheck.TAG);
        if (isDeviceRooted)
        {
            deviceSafe = false;
            Methods.showSecurityBreachDialog(this, "Device appears to be rooted. Please install the app on some other device");
        }
    }
}
