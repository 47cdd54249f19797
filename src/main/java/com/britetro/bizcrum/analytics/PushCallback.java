/*
 * Handles push notification callbacks from the WebEngage SDK. On receipt it sets the small icon
 * and saves a copy of the notification through PushNotifRepository. On a click it opens an
 * activity for the notification's prime call-to-action. buildNavigation is the click path shared
 * by both click callbacks: for LINK actions it first stores the UTM source, campaign and medium
 * from the custom data through UtmRepository, then starts the activity with the action, the custom
 * bundle and a campaign id as extras. extractCampaignId supplies the campaign id to both the
 * stored record and the launch intent, while findPayload supplies the payload to the stored record
 * only.
 */
package com.britetro.bizcrum.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.SearchUserCityByPinActivity;
import com.britetro.bizcrum.activities.SplashActivity;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.persistence.PushNotifRepository;
import com.britetro.bizcrum.persistence.PushNotification;
import com.britetro.bizcrum.persistence.UtmBean;
import com.britetro.bizcrum.persistence.UtmRepository;
import com.britetro.bizcrum.tools.Methods;
import com.webengage.sdk.android.actions.render.CallToAction;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.Date;

public class PushCallback implements PushNotificationCallbacks {
    private static final String TAG=PushCallback.class.getSimpleName();

    /**
     * Returns true only when an activity was started, which happens only for a LINK-type
     * call-to-action; a null cta, a null type, any other type, or a null action on a prime action
     * all give false. The prime path picks the target activity by whether a current user is stored
     * and posts an app_launch event after the UTM insert, while the non-prime path always opens
     * SplashActivity and adds single-top and brought-to-front flags.
     */
    private boolean buildNavigation(Context context, CallToAction cta, PushNotificationData data) {
        if (cta!=null) {
            if(cta.isPrimeAction()) {
                String action = cta.getAction();
                if(action!=null) {
                    CallToAction.TYPE type = cta.getType();
                    if(type!=null) {
                        switch (type) {
                            case LINK:
                                // UTM values are read only when there is a context and a non-empty
                                // custom bundle; a record is saved only if both source and
                                // campaign pass Methods.valid, while medium may be null.
                                Bundle bundle=data.getCustomData();

                                /**
                                 * UTM code implementation
                                 */
                                if(context!=null&&bundle!=null&&!bundle.isEmpty()){

                                    String source=bundle.getString("utmSource",null);
                                    final String campaign=bundle.getString("utmCampaign",null);
                                    String medium=bundle.getString("utmMedium",null);
                                    if(Methods.valid(source)&&Methods.valid(campaign)){
                                        final UtmBean utmBean=new UtmBean();
                                        utmBean.setCreatedAt(new Date());
                                        utmBean.setUtmSource(source);
                                        utmBean.setUtmCampaign(campaign);
                                        utmBean.setUtmMedium(medium);
                                        UtmRepository repository=new UtmRepository(context);
                                        // The app_launch event is posted from inside the insert
                                        // callback, so it follows insertOrUpdate's status report
                                        // and uses the saved bean's values; any exception from
                                        // building or posting it is only logged and does not stop
                                        // the navigation below.
                                        repository.insertOrUpdate(utmBean, new UtmRepository.InsertCallback() {
                                            @Override
                                            public void onUtmInsert(Long status) {
                                                Log.d(TAG,"Utm Param Saved Status:"+status);
                                                try{
                                                    UtmEvent event=UtmEvent.builder("app_launch").utmCampaign(utmBean.getUtmCampaign()).utmMedium(utmBean.getUtmMedium()).utmSource(utmBean.getUtmSource()).build();
                                                    com.britetro.bizcrum.event.EventBus.getInstance().post(event);
                                                }catch (Exception e){
                                                    Log.e(TAG,e.toString());
                                                }
                                            }
                                        });
                                    }
                                }
                                Intent intent=null;
                                // A stored current user is sent to SplashActivity; with none, the
                                // user goes to SearchUserCityByPinActivity instead.
                                SKUser user=SKUser.getCurrentUser();
                                if(user!=null) { // a user is stored
                                    intent=new Intent(context, SplashActivity.class);
                                } else {
                                    intent=new Intent(context, SearchUserCityByPinActivity.class);
                                }

                                // The extras carry a fixed source marker, the raw action string,
                                // the whole custom bundle and the campaign id, which is null when
                                // the experiment id is missing or empty.
                                intent.putExtra("M_SOURCE", "Notification");
                                intent.putExtra("KEY_NOTIF_ACTION",action);
                                intent.putExtra("KEY_NOTIF_BUNDLE_DATA",data.getCustomData());
                                intent.putExtra("KEY_NOTIF_REF_LINK",extractCampaignId(data));
                                // FLAG_ACTIVITY_NEW_TASK is required by Android to start an
                                // activity from a context that may not be an Activity; CLEAR_TOP
                                // removes activities above an existing instance of the target.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                                return true;
                        }
                    }
                }
            } else {
                // Unlike the prime branch, a null action is not rejected here and is passed on as
                // the KEY_NOTIF_ACTION extra.
                String action = cta.getAction();
                CallToAction.TYPE type=cta.getType();
                if(type!=null) {
                    switch (type) {
                        case LINK:
                            Bundle bundle = data.getCustomData();

                            /**
                             * UTM code implementation
                             */
                            if (context != null && bundle != null && !bundle.isEmpty()) {

                                String source = bundle.getString("utmSource", null);
                                final String campaign = bundle.getString("utmCampaign", null);
                                String medium = bundle.getString("utmMedium", null);
                                if (Methods.valid(source) && Methods.valid(campaign)) {
                                    final UtmBean utmBean = new UtmBean();
                                    utmBean.setCreatedAt(new Date());
                                    utmBean.setUtmSource(source);
                                    utmBean.setUtmCampaign(campaign);
                                    utmBean.setUtmMedium(medium);
                                    UtmRepository repository = new UtmRepository(context);
                                    // On this path only the save status is logged; no app_launch
                                    // event is posted.
                                    repository.insertOrUpdate(utmBean, new UtmRepository.InsertCallback() {
                                        @Override
                                        public void onUtmInsert(Long status) {
                                            Log.d(TAG, "Utm Param Saved Status:" + status);
                                        }
                                    });
                                }
                            }
                            Intent intent = null;
                            intent = new Intent(context, SplashActivity.class);

                            intent.putExtra("M_SOURCE", "Notification");
                            intent.putExtra("KEY_NOTIF_ACTION", action);
                            intent.putExtra("KEY_NOTIF_BUNDLE_DATA", data.getCustomData());
                            intent.putExtra("KEY_NOTIF_REF_LINK", extractCampaignId(data));
                            // SINGLE_TOP together with CLEAR_TOP lets a SplashActivity already at
                            // the top receive the new intent instead of being recreated.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            context.startActivity(intent);
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Takes the text before the first "||" in the experiment id, so "abc||v2" gives "abc" and an
     * id without "||" comes back whole; a null notification or a null or empty experiment id gives
     * null.
     */
    private String extractCampaignId(PushNotificationData pushNotif) {
        String campaignId=null;
        if(pushNotif!=null&&pushNotif.getExperimentId()!=null&&!pushNotif.getExperimentId().isEmpty()){
            String experimentId=pushNotif.getExperimentId();
            // Both pipes are escaped because an unescaped | is regex alternation, and "||" alone
            // would match the empty string and split between every character.
            String [] arr=experimentId.split("\\|\\|");
            if(arr!=null&&arr.length>=1){
                campaignId=arr[0];
            }
        }
        return campaignId;
    }

    @Override
    public boolean onPushNotificationActionClicked(Context context, PushNotificationData pushNotificationData, String s) {
        boolean status=buildNavigation(context,pushNotificationData.getPrimeCallToAction(),pushNotificationData);
        Log.d(TAG,"**** status on click:"+status);
        return status;
    }

    @Override
    public boolean onPushNotificationClicked(Context context, PushNotificationData pushNotificationData) {
        boolean status=buildNavigation(context,pushNotificationData.getPrimeCallToAction(),pushNotificationData);
        Log.d(TAG,"******* status on click:"+status);
        return status;
    }

    @Override
    public PushNotificationData onPushNotificationReceived(Context context, PushNotificationData pushNotificationData) {
        // The app's push icon is set on the same data object that is handed back to the SDK at the
        // end.
        pushNotificationData.setSmallIcon(R.drawable.ic_push);

        if(pushNotificationData!=null){
            CallToAction cta = pushNotificationData.getPrimeCallToAction();
            String payload=findPayload(pushNotificationData);
                // A record is saved when a prime call-to-action exists, with its action as the
                // action URL, or, without one, only when a valid payload exists; build or insert
                // failures are logged so the notification is still returned.
                if(cta!=null) {
                    try {
                        PushNotification pushNotif = new PushNotification(0, 1);
                        pushNotif.setTitle(pushNotificationData.getTitle());
                        pushNotif.setDescription(pushNotificationData.getContentText());
                        pushNotif.setPayload(payload);
                        pushNotif.setImageUrl(null);
                        pushNotif.setActionUrl(cta.getAction());
                        pushNotif.setCampaignId(extractCampaignId(pushNotificationData));
                        PushNotifRepository notifRepository = new PushNotifRepository(context);
                        notifRepository.insertNotification(pushNotif);
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                } else {
                    if(Methods.valid(payload)){
                        try {
                            PushNotification pushNotif = new PushNotification(0, 1);
                            pushNotif.setTitle(pushNotificationData.getTitle());
                            pushNotif.setDescription(pushNotificationData.getContentText());
                            pushNotif.setPayload(payload);
                            pushNotif.setImageUrl(null);
                            pushNotif.setActionUrl(null);
                            pushNotif.setCampaignId(extractCampaignId(pushNotificationData));
                            PushNotifRepository notifRepository = new PushNotifRepository(context);
                            notifRepository.insertNotification(pushNotif);
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                }
        }

        return pushNotificationData;
    }

    /**
     * Returns the custom data's "payload" string, or null when the notification is null, its
     * custom bundle is null or empty, or the key is absent.
     */
    private String findPayload(PushNotificationData pushNotificationData) {
        String payload=null;
        if(pushNotificationData==null){
            return payload;
        }
        Bundle customData=pushNotificationData.getCustomData();
        if(customData!=null&&!customData.isEmpty()){
            if(customData.containsKey("payload")){
                try{
                    payload=customData.getString("payload");
                }catch (Exception e){
                    Log.e(TAG,e.toString());
                }
            }
        }
        return payload;
    }

    private void processUtmData(Context context, Bundle bundle) {
        //UTM Data

        if(context!=null&&bundle!=null&&!bundle.isEmpty()){

            String source=bundle.getString("utmSource",null);
            String campaign=bundle.getString("utmCampaign",null);
            String medium=bundle.getString("utmMedium",null);
            if(Methods.valid(source)&&Methods.valid(campaign)){
                UtmBean utmBean=new UtmBean();
                utmBean.setCreatedAt(new Date());
                utmBean.setUtmSource(source);
                utmBean.setUtmCampaign(campaign);
                utmBean.setUtmMedium(medium);
                UtmRepository repository=new UtmRepository(context);
                repository.insertOrUpdate(utmBean, new UtmRepository.InsertCallback() {
                    @Override
                    public void onUtmInsert(Long status) {
                        Log.d(TAG,"Utm Param Saved Status:"+status);
                    }
                });
            }
        }
    }

    @Override
    public void onPushNotificationShown(Context context, PushNotificationData pushNotificationData) {

    }

    @Override
    public void onPushNotificationDismissed(Context context, PushNotificationData pushNotificationData) {

    }
}
