/*
 * Drives the app's launch screen. It loads static settings from the server, waits out a minimum
 * display time, asks the server whether a newer build exists, may run the Play in-app update flow,
 * and then opens onboarding, the home screen or the city-by-PIN screen. The activity is its own
 * Retrofit callback for both network calls, and onResponse tells them apart by the type of the
 * response body. Two volatile flags, delayTimerDone and apiCallDone, join the three-second timer
 * with the static data call so that the update check starts only after both have finished. Most
 * update branches end in handleNextStep, which starts the next screen and finishes this one, while
 * onStart separately parses Branch referral parameters into stored UTM attribution and analytics
 * events.
 */
package com.britetro.bizcrum.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.api.models.AppOffers;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.models.StaticDataResponse;
import com.britetro.bizcrum.api.models.UpdateInfo;
import com.britetro.bizcrum.api.models.UpdateResponse;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.BaseApiClient;
import com.britetro.bizcrum.api.utils.CdnApiClient;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.exceptions.TimeRecordException;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.models.AppUpdateSkipHelper;
import com.britetro.bizcrum.models.InAppUpdateLogHelper;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.persistence.UtmBean;
import com.britetro.bizcrum.persistence.UtmRepository;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.UserExperiorConfig;
import com.userexperior.UserExperior;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Callback<BaseApiResponse> so that one pair of onResponse/onFailure methods serves
 * both getStaticData and crossCheckUpdateFromApi. It also implements ProviderInstallListener to
 * receive the result of the security provider install started on old devices.
 */
public class SplashActivity extends BaseActivity implements Callback<BaseApiResponse>, ProviderInstaller.ProviderInstallListener {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Posts delayExpiredRunnable after the minimum splash time. It is kept so that onDestroy and
     * onResponse can remove the pending post.
     */
    public Handler minHandler;
    public Runnable runnable;
    /**
     * Set from the static data response, and read by getAppOffers to forward offers to the next
     * screen. It stays null until that response arrives.
     */
    private StaticDataResponse staticDataResponse;
    /**
     * Server update details, stored only once an update path is entered. handleNextStep forwards
     * them as an extra, and a cancelled flexible update marks them as not to be shown again this
     * session.
     */
    private UpdateInfo updateInfo;

    /**
     * Handshake between the timer and the static data call: whichever finishes second starts
     * crossCheckUpdateFromApi. Example: if data arrives at 1 s, apiCallDone is set and the
     * runnable at 3 s starts the check. If data arrives at 5 s, it finds delayTimerDone already
     * true and starts the check itself.
     */
    private volatile boolean delayTimerDone = false, apiCallDone = false;
    // Runs once the minimum splash delay has passed; continues if static data is already loaded.
    public Runnable delayExpiredRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is set before apiCallDone is read, so a response that arrives later sees
            // the timer as done and starts the check.
            delayTimerDone = true;
            if (apiCallDone) {
                crossCheckUpdateFromApi();
            }
        }
    };
    /**
     * Created in checkForAvailableOrPendingUpdateFromPlayCoreLibrary. triggerUpdate and the
     * downloaded-install branch rely on it having been set there first.
     */
    private AppUpdateManager appUpdateManager = null;

    /**
     * Returns the launch intent's data URI as text, or null when the activity was started without
     * one. Only the home-screen route forwards it.
     */
    private String findCustomDeepLink() {
        Uri data = getIntent().getData();
        if (data != null) {
            return data.toString();
        }
        return null;
    }

    /**
     * Walks the static data response down to its app offers. It returns null if the response, its
     * payload or the offers are missing, so callers add the extra only when offers exist.
     */
    private AppOffers getAppOffers() {
        AppOffers appOffers = null;
        if (staticDataResponse != null && staticDataResponse.getPayload() != null && staticDataResponse.getPayload().getAppOffers() != null) {
            appOffers = staticDataResponse.getPayload().getAppOffers();
        }
        return appOffers;
    }

    /**
     * Requests static settings when the device is online, identifying the client as build 103,
     * version 7.8.6, platform android; the response comes back to onResponse. When offline, a
     * non-cancelable error dialog is shown, and its Retry button calls this method again.
     */
    private void getStaticData() {
        Call call;
        if (Methods.isInternetConnected(this, false)) {

            Map<String, Object> data = new HashMap<>();
            data.put("buildVersion", 103);
            data.put("appVersion", "7.8.6");
            data.put("platform", "android");
            // The CDN endpoint takes the whole map, while the direct endpoint takes the three
            // values as separate arguments read back out of the same map, so both send identical
            // values.
            if (BaseApiClient.Companion.isCdnEnabled()) {
                call = CdnApiClient.getApiInterface().getStaticData(data);
            } else {
                call = ApiClient.getApiInterface().getStaticData((Integer) data.get("buildVersion"), (String) data.get("appVersion"), (String) data.get("platform"));
            }

            ((RequestTag) call.request().tag()).setLogTime(true).setStartTime(System.currentTimeMillis()).setSource("getStaticData");
            // The tag cast just above requires each request to carry a RequestTag. The timing
            // fields set on it are completed in onResponse or onFailure.
            call.enqueue(this);
        } else {
            showErrorDialog(getString(R.string.please_check_your_internet_connection), false);
        }
    }

    /**
     * Shows a custom two-button dialog. Retry dismisses it and restarts from getStaticData, so
     * retrying any failure reruns the whole launch sequence. Exit finishes the activity. With
     * cancelable false, the user must pick one of the two buttons.
     */
    private void showErrorDialog(String message, boolean cancelable) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);

        TextView messageView = (TextView) dialog.findViewById(R.id.message);
        Button retryButton = (Button) dialog.findViewById(R.id.button1);
        Button exitButton = (Button) dialog.findViewById(R.id.button2);

        messageView.setText(message);
        retryButton.setText(getResources().getString(R.string.retry));
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before retrying, so a retry that fails again shows a
                // fresh dialog instead of stacking on this one.
                dialog.dismiss();
                getStaticData();
            }
        });

        exitButton.setText(getResources().getString(R.string.exit));
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SplashActivity.this.finish();
            }
        });

        // Any exception from show() is printed instead of propagating out of the caller.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app update flow on API levels above Lollipop: IMMEDIATE with request code
     * 314 when forced, FLEXIBLE with 215 otherwise. onActivityResult keys on those same codes. It
     * fetches fresh AppUpdateInfo from appUpdateManager, which must already exist. On older
     * devices it falls back to the app's own dialogs, using updateInfo's message or a default
     * text.
     */
    private void triggerUpdate(final boolean forceUpdate) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            try {
                final long startTime = System.currentTimeMillis();
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {

                        // An update already in progress is left alone. A non-forced launch moves
                        // on, while a forced one waits without starting another flow. Availability
                        // values other than the two checked here take no action.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            if (!forceUpdate) {
                                handleNextStep();
                            }
                        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                            Log.i(TAG, "Play store update is available");
                            try {

                                appUpdateManager.startUpdateFlowForResult(
                                        // Pass the info that is returned by 'getAppUpdateInfo()'.
                                        appUpdateInfo,
                                        forceUpdate ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE,
                                        // The current activity making the update request.
                                        SplashActivity.this,
                                        // Include a request code to later monitor this update request.
                                        forceUpdate ? 314 : 215);

                                // Records when the flow was started and whether it was forced. A
                                // later launch that finds an in-progress update uses this to
                                // decide whether to resume it as IMMEDIATE.
                                InAppUpdateLogHelper inAppUpdateLogHelper = InAppUpdateLogHelper.getInAppUpdateLogHelper();
                                if (inAppUpdateLogHelper != null) {
                                    inAppUpdateLogHelper.setLoggedAt(System.currentTimeMillis());
                                    inAppUpdateLogHelper.setForce(forceUpdate);
                                    inAppUpdateLogHelper.updateInstance();
                                }

                            } catch (IntentSender.SendIntentException e) {
                                Log.e(TAG, e.toString());
                                showErrorDialog("Some error Occurred while trying to update", false);
                            }
                        }
                    }
                }).addOnFailureListener(new com.google.android.play.core.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failure to fetch update info is logged as a non-fatal with its elapsed
                        // time, and then the launch proceeds instead of blocking on the update.
                        final long endTime = System.currentTimeMillis();
                        final long duration = endTime - startTime;
                        logNonFatal(TAG, "startTime= " + startTime + ", endTime= " + endTime + ", duration= " + duration, null, e);

                        Log.e(TAG, e.toString());
                        handleNextStep();
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while setting up the request land here, including one from a
                // missing appUpdateManager. They show a non-cancelable error dialog whose Retry
                // restarts from static data.
                Log.e(TAG, e.toString());
                showErrorDialog("Some error Occurred while trying to update", false);
            }
        } else {

            // Below the API level check, the app's own dialogs stand in. The force dialog has no
            // continuation here, while the optional dialog calls handleNextStep when its action
            // completes.
            if (forceUpdate) {
                Methods.showForceUpdateDialog(this, updateInfo != null ? updateInfo.getMessage() : "New Update is Available, Please Download");
            } else {
                Methods.showServiceUpdateDialog(this, updateInfo != null ? updateInfo.getMessage() : "New Update is Available, Please Download", new Fallback() {
                    @Override
                    public void onActionCompleted() {
                        handleNextStep();
                    }
                });
            }
        }
    }

    /**
     * Asks the server for update details using the same build, version and platform values. The
     * UpdateResponse returns to onResponse, which passes a successful payload to onUpdateAvailable
     * and otherwise moves on. It is called once both the timer and the static data call have
     * finished.
     */
    public void crossCheckUpdateFromApi() {
        Log.i(TAG, "checking for update");
        Call call;
        Map<String, Object> data = new HashMap<>();
        data.put("buildVersion", 103);
        data.put("appVersion", "7.8.6");
        data.put("platform", "android");
        if (BaseApiClient.Companion.isCdnEnabled()) {
            call = CdnApiClient.getApiInterface().checkForUpdate(data);
        } else {
            call = ApiClient.getApiInterface().checkForUpdate(data);
        }
        ((RequestTag) call.request().tag()).setLogTime(true).setStartTime(System.currentTimeMillis()).setSource("checkForUpdate");
        call.enqueue(this);
    }


    /**
     * Maps the error code of a failed Play update-info request to an action. Codes 0, -3 and -10
     * fall back to the app's own update dialog, and -6 proceeds to the next screen. Codes -2, -4,
     * -5, -7, -9 and -100 show a non-cancelable error dialog with Retry and Exit. Any other code
     * takes no action in this method.
     */
    private void handleCoreApiException(UpdateInfo updateInfo, @NonNull InstallException e) {
        final int errorCode = e.getErrorCode();
        switch (errorCode) {
            case 0:
                handleCustomAppUpdateUi(updateInfo);
                break;
            case -2:
                showErrorDialog("An error occurred while finding update", false);
                break;
            case -3:
                handleCustomAppUpdateUi(updateInfo);
                break;
            case -4:
                // Invalid request.
                showErrorDialog("Invalid request while update", false);
                break;
            case -6:
                handleNextStep();
                break;
            case -7:
                showErrorDialog("Download not present, Please try later", false);
                break;
            case -9:
                // Play store package is missing in the device
                showErrorDialog("Play store is not found in your device, Please install first and try again", false);
                break;
            case -5:
                // Install error code. Indicates a problem while trying to install an update.
                showErrorDialog("Install is not available, Please try later", false);
                break;
            case -100:
                // Internal error happened. Try again later
                showErrorDialog("Internal error happened, Please try again", false);
                break;
            case -10:
                handleCustomAppUpdateUi(updateInfo);
                break;
            default:
                // No action
        }
    }


    /**
     * Shows the app's own update dialog, using the force dialog for forced updates. Otherwise the
     * optional dialog appears only while stored skip attempts are below the server's skip count.
     * For example, with a skip count of 3 it appears at attempts 0, 1 and 2, and from 3 on the
     * launch moves straight on. Without a stored skip helper it also moves straight on.
     */
    private void handleCustomAppUpdateUi(final UpdateInfo updateInfo) {
        if (updateInfo.isForceUpdate()) {
            Methods.showForceUpdateDialog(this, updateInfo.getMessage());
        } else {
            final AppUpdateSkipHelper appUpdateSkipHelper = AppUpdateSkipHelper.getInstance();
            if (appUpdateSkipHelper != null) {
                if (appUpdateSkipHelper.getSkipAttempt() < updateInfo.getSkipCount()) {
                    Methods.showServiceUpdateDialog(this, updateInfo.getMessage(), new Fallback() {
                        @Override
                        public void onActionCompleted() {
                            // Completing the optional dialog counts as one skip. The current
                            // version and build are stored with the incremented count and
                            // persisted before continuing.
                            appUpdateSkipHelper.setAppVersion("7.8.6");
                            appUpdateSkipHelper.setBuildVersion(103);
                            appUpdateSkipHelper.incrementSkip();
                            appUpdateSkipHelper.updateInstance();

                            if (updateInfo != null) {
                                // Sets the do-not-show flag on this UpdateInfo. On the
                                // onUpdateAvailable path this is the same instance held in the
                                // updateInfo field, which handleNextStep forwards to the next
                                // screen.
                                updateInfo.setDoNotShowInThisSession(true);
                            }

                            handleNextStep();
                        }
                    });
                } else {
                    handleNextStep();
                }
            } else {
                handleNextStep();
            }
        }
    }

    /**
     * Creates the Play update manager and routes on what Play reports. Nothing available moves on,
     * and an available update goes to triggerUpdate with the server's force flag. An in-progress
     * update is resumed as IMMEDIATE only if the stored log says the last flow was forced, and a
     * downloaded install is completed. InstallException failures go to handleCoreApiException,
     * while other failures move on.
     */
    private void checkForAvailableOrPendingUpdateFromPlayCoreLibrary(final UpdateInfo updateInfo) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Creates instance of the manager.
            appUpdateManager = AppUpdateManagerFactory.create(this);

            // A null result from the factory still lets the launch continue to the next screen.
            if (appUpdateManager == null) {
                handleNextStep();
            } else {

                final long startTime = System.currentTimeMillis();
                Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                appUpdateInfoTask.addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {

                        Log.i(TAG, appUpdateInfo.installStatus() + "");
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {

                            Log.i(TAG, "Play store update is not available");
                            handleNextStep();

                        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                            Log.i(TAG, "Play store update is available");
                            triggerUpdate(updateInfo.isForceUpdate());
                        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

                            Log.i(TAG, "Update process is already in progress");
                            InAppUpdateLogHelper inAppUpdateLogHelper = InAppUpdateLogHelper.getInAppUpdateLogHelper();
                            // The log helper must exist, be valid and have recorded a forced flow.
                            // Otherwise an in-progress update does not hold up the launch.
                            if (inAppUpdateLogHelper != null && inAppUpdateLogHelper.isValidObject() && inAppUpdateLogHelper.isForce()) {
                                try {
                                    appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,
                                            AppUpdateType.IMMEDIATE,
                                            SplashActivity.this.getActivity(),
                                            314);

                                    inAppUpdateLogHelper.setLoggedAt(System.currentTimeMillis());
                                    inAppUpdateLogHelper.setForce(true);
                                    inAppUpdateLogHelper.updateInstance();
                                } catch (Exception e) {
                                    Log.e(TAG, e.toString());
                                    handleNextStep();
                                }
                            } else {
                                handleNextStep();
                            }
                        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {

                            // Reached only when availability matched none of the three values
                            // above. The activity is finished, and then completeUpdate is called
                            // to install the downloaded update.
                            if (appUpdateManager != null) {
                                SplashActivity.this.finish();
                                appUpdateManager.completeUpdate();
                            }
                        } else {
                            handleNextStep();
                        }

                    }
                }).addOnFailureListener(new com.google.android.play.core.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        final long endTime = System.currentTimeMillis();
                        final long duration = endTime - startTime;
                        logNonFatal(TAG, "startTime= " + startTime + ", endTime= " + endTime + ", duration= " + duration, null, e);

                        Log.e(TAG, e.toString());
                        // Only an InstallException carries an error code to map; any other failure
                        // lets the launch continue.
                        if (e instanceof InstallException) {
                            handleCoreApiException(updateInfo, (InstallException) e);
                        } else {
                            handleNextStep();
                        }
                    }
                });
            }
        } else {
            // On Lollipop and below, forced updates show the force dialog directly, and others go
            // through the skip-count logic in handleCustomAppUpdateUi.
            if (updateInfo.isForceUpdate()) {
                Methods.showForceUpdateDialog(this, updateInfo.getMessage());
            } else {
                handleCustomAppUpdateUi(updateInfo);
            }
        }
    }


    /**
     * Opens the next screen and finishes this one. Onboarding comes first when
     * Methods.showOnboarding says so. Otherwise, a valid preferred geo location plus a current
     * user leads to DynamicHomeActivity, and anything else leads to SearchUserCityByPinActivity.
     * UpdateInfo and AppOffers are added when present, keyed by their class simple names, so
     * receivers must read them under those keys.
     */
    private void handleNextStep() {

        if (Methods.showOnboarding(this)) {

            Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
            if (updateInfo != null) {
                intent.putExtra(UpdateInfo.class.getSimpleName(), updateInfo);
            }
            final AppOffers appOffers = getAppOffers();
            if (appOffers != null) {
                intent.putExtra(AppOffers.class.getSimpleName(), appOffers);
            }
            startActivity(intent);
            finish();
        } else {

            PreferredGeoLocation geoLocation = PreferredGeoLocation.getInstance();

            if (geoLocation != null && geoLocation.isValidGeoLocation() && SKUser.getCurrentUser() != null) {

                Intent intent = new Intent(SplashActivity.this, DynamicHomeActivity.class);
                // The home screen receives the push-notification extras from the launch intent,
                // and only this route also carries the custom deep link.
                intent = packPushRedirectionDataIfExists(intent);
                // SINGLE_TOP with CLEAR_TOP reuses an existing home instance in the task and
                // clears the activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                if (this.updateInfo != null) {
                    intent.putExtra(UpdateInfo.class.getSimpleName(), updateInfo);
                }

                final AppOffers appOffers = getAppOffers();
                if (appOffers != null) {
                    intent.putExtra(AppOffers.class.getSimpleName(), appOffers);
                }

                String customDeepLink = findCustomDeepLink();
                if (customDeepLink != null) {
                    intent.putExtra("custom_deep_link", customDeepLink);
                }

                startActivity(intent);
                finish();
            } else {

                Intent intent = new Intent(SplashActivity.this, SearchUserCityByPinActivity.class);
                // CLEAR_TASK together with NEW_TASK starts the location screen in a fresh task,
                // removing any activities left in the old one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                intent = packPushRedirectionDataIfExists(intent);
                if (this.updateInfo != null) {
                    intent.putExtra(UpdateInfo.class.getSimpleName(), updateInfo);
                }
                final AppOffers appOffers = getAppOffers();
                if (appOffers != null) {
                    intent.putExtra(AppOffers.class.getSimpleName(), appOffers);
                }

                intent = packPushRedirectionDataIfExists(intent);

                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Sets the Crashlytics user id to the current user's object id after a 200 ms delay on the
     * calling thread's Handler. It does so only for a logged-in user whose session token passes
     * Methods.valid.
     */
    private void logCrashlyticsUser() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final SKUser user = SKUser.getCurrentUser();
                if (user != null && user.isLogin()) {

                    if (Methods.valid(user.getSessionToken())) {
                        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getObjectId()));
                    }
                }
            }
        }, 200);
    }

    /**
     * Decides whether the server's update info should lead to the Play update path. A null payload
     * moves on. The skip helper is reset when the server sends a skip count of 0 or the helper
     * reports a stale object. The update path is taken when this build, 103, is at or below the
     * server's build number: 105 or 103 proceeds, while 100 moves straight on.
     */
    private void onUpdateAvailable(UpdateInfo updateInfo) {

        // A response that arrives after the activity began finishing is ignored, so no new screen
        // or dialog is started.
        if (isFinishing()) {
            return;
        }

        if (updateInfo == null) {
            handleNextStep();
        } else {

            final AppUpdateSkipHelper appUpdateSkipHelper = AppUpdateSkipHelper.getInstance();
            if (appUpdateSkipHelper != null && (updateInfo.getSkipCount() == 0 || appUpdateSkipHelper.hasStaleObject())) {
                appUpdateSkipHelper.reset();
                appUpdateSkipHelper.updateInstance();
            }

            final long buildNumber = 103, apiUpdateBuildNumber = updateInfo.getBuildNumber();
            if (buildNumber <= apiUpdateBuildNumber) {

                // Stored only on the update path, so handleNextStep forwards it to the next
                // screen.
                this.updateInfo = updateInfo;
                if (updateInfo.isForceUpdate()) {
                    checkForAvailableOrPendingUpdateFromPlayCoreLibrary(updateInfo);
                } else {

                    if (appUpdateSkipHelper != null) {
                        // An optional update checks Play while skip attempts are under the count
                        // or the count is 0; once the skips are used up, the launch moves on.
                        if (appUpdateSkipHelper.getSkipAttempt() < updateInfo.getSkipCount() || updateInfo.getSkipCount() == 0) {
                            checkForAvailableOrPendingUpdateFromPlayCoreLibrary(updateInfo);
                        } else {
                            handleNextStep();
                        }
                    } else {
                        checkForAvailableOrPendingUpdateFromPlayCoreLibrary(updateInfo);
                    }
                }
            } else {
                handleNextStep();
            }

        }
    }


    /**
     * A variant of onUpdateAvailable that goes straight to triggerUpdate instead of first asking
     * Play for the update state. It resets the skip helper only inside the update path, and it
     * stores updateInfo only for optional updates.
     */
    private void onUpdateAvailableV2(UpdateInfo updateInfo) {

        if (isFinishing()) {
            return;
        }

        if (updateInfo == null) {
            handleNextStep();
        } else {

            final long buildNumber = 103, apiUpdateBuildNumber = updateInfo.getBuildNumber();

            if (buildNumber <= apiUpdateBuildNumber) {
                final AppUpdateSkipHelper appUpdateSkipHelper = AppUpdateSkipHelper.getInstance();
                if (appUpdateSkipHelper != null && (updateInfo.getSkipCount() == 0 || appUpdateSkipHelper.hasStaleObject())) {
                    appUpdateSkipHelper.reset();
                    appUpdateSkipHelper.updateInstance();
                }

                if (updateInfo.isForceUpdate()) {
                    triggerUpdate(updateInfo.isForceUpdate());
                } else {

                    this.updateInfo = updateInfo;
                    // A skip count of 0 prompts every time, and a stale skip helper also prompts
                    // regardless of the recorded attempts.
                    if (updateInfo.getSkipCount() == 0) {
                        triggerUpdate(updateInfo.isForceUpdate());
                    } else {
                        if (appUpdateSkipHelper != null) {
                            if (appUpdateSkipHelper.hasStaleObject()) {
                                triggerUpdate(updateInfo.isForceUpdate());
                            } else if (appUpdateSkipHelper.getSkipAttempt() < updateInfo.getSkipCount()) {
                                triggerUpdate(updateInfo.isForceUpdate());
                            } else {
                                handleNextStep();
                            }
                        } else {
                            handleNextStep();
                        }
                    }
                }
            } else {
                handleNextStep();
            }
        }
    }

    /**
     * Copies the push-redirection extras (source, notification action, bundle data and referral
     * link) from the launch intent onto the given intent when present, and returns the same
     * instance. A null intent is returned unchanged.
     */
    private Intent packPushRedirectionDataIfExists(Intent intent) {

        if (intent == null) {
            return intent;
        }

        final Intent thisIntent = getIntent();

        if (thisIntent.hasExtra("M_SOURCE")) {
            intent.putExtra("M_SOURCE", thisIntent.getStringExtra("M_SOURCE"));
        }

        if (thisIntent.hasExtra("KEY_NOTIF_ACTION")) {
            intent.putExtra("KEY_NOTIF_ACTION", thisIntent.getStringExtra("KEY_NOTIF_ACTION"));
        }

        if (thisIntent.hasExtra("KEY_NOTIF_BUNDLE_DATA")) {
            intent.putExtra("KEY_NOTIF_BUNDLE_DATA", thisIntent.getBundleExtra("KEY_NOTIF_BUNDLE_DATA"));
        }

        if (thisIntent.hasExtra("KEY_NOTIF_REF_LINK")) {
            intent.putExtra("KEY_NOTIF_REF_LINK", thisIntent.getStringExtra("KEY_NOTIF_REF_LINK"));
        }

        return intent;
    }

    /**
     * Handles Play update flow results by request code. For the forced code 314, cancelling calls
     * triggerUpdate(true) so the user is prompted again, while success and in-app failure only log
     * and do not move on. For the flexible code 215, cancelling counts as a skip, just as in the
     * optional dialog, and every result then continues with handleNextStep.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 314) {

            if (resultCode == RESULT_OK) {
                Log.i(TAG, "App Update started: " + resultCode);
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "Update flow failed! Result code: " + resultCode);
                triggerUpdate(true);
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Log.i(TAG, "Update flow failed! Result code: " + resultCode);
            }

        } else if (requestCode == 215) {
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "Update started: " + resultCode);
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "Update flow failed! Result code: " + resultCode);

                final AppUpdateSkipHelper appUpdateSkipHelper = AppUpdateSkipHelper.getInstance();
                if (appUpdateSkipHelper != null) {
                    appUpdateSkipHelper.setAppVersion("7.8.6");
                    appUpdateSkipHelper.setBuildVersion(103);
                    appUpdateSkipHelper.incrementSkip();
                    appUpdateSkipHelper.updateInstance();

                    if (updateInfo != null) {
                        updateInfo.setDoNotShowInThisSession(true);
                    }
                }
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Log.i(TAG, "Update flow failed! Result code: " + resultCode);
            }


            handleNextStep();
        }
    }

    /**
     * Sets up the full-screen layout and starts session recording when allowed. It then runs the
     * three-second minimum timer and the static data request in parallel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires for
        // requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        if (Methods.isAllowedUserExperior(this)) {
            UserExperior.startRecording(getApplicationContext(), UserExperiorConfig.getInstance().getKey());

            final SKUser user = SKUser.getCurrentUser();
            if (user != null && user.isLogin()) {

                if (Methods.valid(user.getSessionToken())) {
                    try {
                        // A failure to identify the user to the recorder is only logged, so the
                        // launch continues.
                        UserExperior.setUserIdentifier(user.getCompanyPhone());
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }

        minHandler = new Handler();
        // The minimum splash time. crossCheckUpdateFromApi waits for both this timer and the
        // static data result.
        minHandler.postDelayed(delayExpiredRunnable, 3000);
        Bundle params = new Bundle();
        params.putString("screen_name", "Splash");
        params.putString("event_category", "Splash");
        GTMUtils.sendGTMEvent(this, "page_view", params, true);
        getStaticData();

        // On KitKat and older, the Play services security provider is updated asynchronously. Its
        // result only reaches the two listener methods below, and any throwable is logged so the
        // launch continues.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            try {
                ProviderInstaller.installIfNeededAsync(this, this);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }

        logCrashlyticsUser();
    }

    /**
     * Removes the pending timer post so delayExpiredRunnable cannot start an update check after
     * the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (minHandler != null) {
            minHandler.removeCallbacks(delayExpiredRunnable);
        }
        super.onDestroy();
    }

    /**
     * Handles a network or conversion failure for either call. It does nothing if the activity is
     * finishing. Otherwise it records the end time on a timed RequestTag, logs the failure, and
     * shows the error dialog, whose Retry restarts from getStaticData.
     */
    @Override
    public void onFailure(@NonNull Call<BaseApiResponse> call, @NonNull Throwable t) {

        if (isFinishing()) {
            return;
        }

        if (call.request().tag() instanceof RequestTag) {

            RequestTag requestTag = (RequestTag) call.request().tag();
            if (requestTag.getLogTime()) {
                requestTag.setEndTime(System.currentTimeMillis());
            }
        }

        logApiFailure(TAG, call, t);
        Log.e(TAG, t.toString(), t);
        showErrorDialog(getString(R.string.some_error_occurred), false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Provider install results are only logged; the launch never waits for them.
     */
    @Override
    public void onProviderInstallFailed(int i, Intent intent) {
        Log.e(TAG, "On ProviderInstall failed");
    }

    @Override
    public void onProviderInstalled() {
        Log.i(TAG, "On Provider installed");
    }

    /**
     * The shared success path for both calls, told apart by body type. An UpdateResponse goes to
     * onUpdateAvailable when successful with a payload, and otherwise moves on. A
     * StaticDataResponse first updates the recording and monitoring switches, then either shows a
     * service dialog or, on success, sets apiCallDone. A null body from an unsuccessful HTTP
     * response matches neither type and shows the error dialog.
     */
    @Override
    public void onResponse(@NonNull Call<BaseApiResponse> call, @NonNull Response<BaseApiResponse> response) {

        // The end time is recorded before anything else, and any exception from this step is
        // swallowed so it cannot block the launch.
        try {
            if (call.request().tag() instanceof RequestTag) {

                RequestTag requestTag = (RequestTag) call.request().tag();
                if (requestTag.getLogTime()) {
                    requestTag.setEndTime(System.currentTimeMillis());

                    logApiFailure(TAG, call, new TimeRecordException(""));
                }
            }
        } catch (Exception e) {

        }

        final BaseApiResponse apiResponse = response.body();

        if (isFinishing()) {
            return;
        }

        if (apiResponse instanceof UpdateResponse) {
            final UpdateResponse updateResponse = (UpdateResponse) apiResponse;
            if (!updateResponse.isApiSuccess() || updateResponse.getPayload() == null) {
                handleNextStep();
            } else {
                onUpdateAvailable(updateResponse.getPayload());
            }
        } else if (apiResponse instanceof StaticDataResponse) {

            this.staticDataResponse = (StaticDataResponse) apiResponse;
            Methods.updateUserExperiorStatus(this, staticDataResponse.isUserExperior());
            Methods.updateNewrelicStatus(this, staticDataResponse.getNewrelic());
            staticDataResponse.getPayload();

            // A service status takes priority over the normal flow. A forced update blocks, and a
            // skippable update goes to handleNextStep without the server update check. Maintenance
            // finishes the activity when its dialog completes.
            if (staticDataResponse.isServiceStatus()) {
                if (staticDataResponse.isForceUpdate()) {
                    Methods.showForceUpdateDialog(this, staticDataResponse.getMessage());
                } else {
                    if (staticDataResponse.isSkippableUpdate()) {
                        Methods.showServiceUpdateDialog(this, staticDataResponse.getMessage(), new Fallback() {
                            @Override
                            public void onActionCompleted() {
                                handleNextStep();
                            }
                        });
                    } else if (staticDataResponse.isUnderMaintenance()) {
                        Methods.showMaintenanceDialog(this, staticDataResponse.getMessage() + "", new Fallback() {
                            @Override
                            public void onActionCompleted() {
                                SplashActivity.this.finish();
                            }
                        });
                    }
                }
            } else if (staticDataResponse.getPayload() != null) {
                if (staticDataResponse.isApiSuccess()) {
                    this.apiCallDone = true;
                    if (delayTimerDone) {
                        // By now the timer has already run and found apiCallDone false, so the
                        // check starts here; removing the post only clears anything still pending.
                        if (minHandler != null && delayExpiredRunnable != null) {
                            minHandler.removeCallbacks(delayExpiredRunnable);
                        }
                        crossCheckUpdateFromApi();
                    }
                } else {
                    showErrorDialog(getString(R.string.some_error_occurred), false);
                }
            } else {
                showErrorDialog(getString(R.string.some_error_occurred), false);
            }
        } else {
            showErrorDialog(getString(R.string.some_error_occurred), false);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the Play update flow or a dialog, clearing
        // the stored last sync and count times each time.
        super.onResume();
        Methods.clearLastUserSyncTime(this);
        Methods.clearLastUserGetCountTime(this);
    }

    /**
     * Starts a Branch session with the launch intent's data every time the activity starts. The
     * callback reshapes the referral parameters, records UTM attribution, posts analytics events
     * and saves the raw parameters.
     */
    @Override
    public void onStart() {
        super.onStart();

        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.e("BRANCH SDK", referringParams.toString());
                    try {
                        // When targetRequest arrives as a string, it is replaced in place by the
                        // parsed object. If parsing fails, the key is put with null, which
                        // org.json treats as removing the key.
                        if (referringParams != null && referringParams.has("target") && referringParams.get("target") instanceof String &&
                                referringParams.has("targetRequest") && referringParams.get("targetRequest") instanceof String) {
                            try {
                                referringParams.put("targetRequest", new JSONObject(referringParams.getString("targetRequest")));
                            } catch (Exception e) {
                                Log.e(TAG, e.toString(), e);
                                referringParams.put("targetRequest", null);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                    }

                    try {
                        // The same conversion for payload, so the text saved at the end holds it
                        // as a nested object rather than an escaped string.
                        if (referringParams != null && referringParams.has("payload") && referringParams.get("payload") instanceof String) {
                            try {
                                referringParams.put("payload", new JSONObject(referringParams.getString("payload")));
                            } catch (Exception e) {
                                Log.e(TAG, e.toString(), e);
                                referringParams.put("payload", null);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                    }

                    final UtmBean utmBean = new UtmBean();
                    utmBean.setCreatedAt(new Date());

                    // optString with a null fallback yields null for missing keys, and
                    // Methods.valid then tests those values.
                    String branchChannel = referringParams.optString("~channel", null);
                    String branchCampaign = referringParams.optString("~campaign", null);
                    String branchFeature = referringParams.optString("~feature", null);
                    String enslyChannel = referringParams.optString("utm_source", null);
                    String enslyCampaign = referringParams.optString("utm_campaign", null);
                    String enslyFeature = referringParams.optString("utm_medium", null);
                    // Picks the attribution source. Branch's channel/campaign pair wins when both
                    // are valid, then the utm_source/utm_campaign pair; otherwise the Branch
                    // values are stored as they are, even if null. Example: with ~channel absent
                    // but utm_source and utm_campaign present, the utm values are stored along
                    // with utm_medium.
                    if (Methods.valid(branchChannel) && Methods.valid(branchCampaign)) {
                        utmBean.setUtmSource(branchChannel);
                        utmBean.setUtmCampaign(branchCampaign);
                        utmBean.setUtmMedium(branchFeature);
                    } else if (Methods.valid(enslyChannel) && Methods.valid(enslyCampaign)) {
                        utmBean.setUtmSource(enslyChannel);
                        utmBean.setUtmCampaign(enslyCampaign);
                        utmBean.setUtmMedium(enslyFeature);
                    } else {
                        utmBean.setUtmSource(branchChannel);
                        utmBean.setUtmCampaign(branchCampaign);
                        utmBean.setUtmMedium(branchFeature);
                    }

                    // An app_install event is posted when +match_guaranteed is present and false.
                    // Only when that key is absent can a true +is_first_session post it instead.
                    // getBoolean throws on a non-boolean value, which is caught and logged.
                    if (referringParams.has("+match_guaranteed")) {
                        try {
                            if (!referringParams.getBoolean("+match_guaranteed")) {
                                UtmEvent utmEvent = UtmEvent.builder("app_install")
                                        .utmCampaign(utmBean.getUtmCampaign())
                                        .utmMedium(utmBean.getUtmMedium())
                                        .utmSource(utmBean.getUtmSource())
                                        .build();

                                EventBus.getInstance().post(utmEvent);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    } else if (referringParams.has("+is_first_session")) {
                        if (referringParams.optBoolean("+is_first_session", false)) {
                            UtmEvent utmEvent = UtmEvent.builder("app_install")
                                    .utmCampaign(utmBean.getUtmCampaign())
                                    .utmMedium(utmBean.getUtmMedium())
                                    .utmSource(utmBean.getUtmSource())
                                    .build();

                            EventBus.getInstance().post(utmEvent);
                        }
                    }

                    // The app_launch event is posted only from the insert callback, after the UTM
                    // record has been stored.
                    new UtmRepository(SplashActivity.this).insertOrUpdate(utmBean, new UtmRepository.InsertCallback() {
                        @Override
                        public void onUtmInsert(Long insertedId) {
                            try {
                                UtmEvent utmEvent = UtmEvent.builder("app_launch")
                                        .utmCampaign(utmBean.getUtmCampaign())
                                        .utmMedium(utmBean.getUtmMedium())
                                        .utmSource(utmBean.getUtmSource())
                                        .build();

                                EventBus.getInstance().post(utmEvent);
                            } catch (Exception e) {
                                Log.e(TAG, e.toString());
                            }
                        }
                    });

                    // Saves the whole reshaped parameter set as JSON text.
                    Methods.saveBranchData(SplashActivity.this, referringParams.toString());
                } else {
                    Log.e("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }

    /**
     * Returns this activity for calls that need a BaseActivity, such as starting the resumed
     * IMMEDIATE update flow.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
