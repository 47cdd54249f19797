// Stand-in for the WebEngage SDK (com.webengage.sdk.android.actions.render.PushNotificationData).
package com.webengage.sdk.android.actions.render;

import android.os.Bundle;

public class PushNotificationData {

    private final String title;
    private final String contentText;
    private final String experimentId;
    private final CallToAction primeCallToAction;
    private final Bundle customData;
    private int smallIcon;

    public PushNotificationData(String title, String contentText, String experimentId,
                                CallToAction primeCallToAction, Bundle customData) {
        this.title = title;
        this.contentText = contentText;
        this.experimentId = experimentId;
        this.primeCallToAction = primeCallToAction;
        this.customData = customData;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public CallToAction getPrimeCallToAction() {
        return primeCallToAction;
    }

    public Bundle getCustomData() {
        return customData;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }
}
