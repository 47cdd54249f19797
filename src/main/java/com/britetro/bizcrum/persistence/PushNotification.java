/*
 * Room entity with one row per received push message: whose it is, its texts, links and UTM tags,
 * and whether it was seen. The constructor stamps createdAt with the current time, and
 * getFormattedCreatedAtDateTime renders it for display. The other columns are filled through the
 * setters, both when a message arrives and when Room reads a row back.
 */
package com.britetro.bizcrum.persistence;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.britetro.bizcrum.tools.Methods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One stored push message of the notification inbox. pushType tells where it came from: 0 and 2
 * are order messages, 1 and 3 marketing ones. Rows belong to userId (0 without a session).
 */
@Entity
public class PushNotification {

    /**
     * Left at 0 until insert. With autoGenerate, Room treats 0 as unset and assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private long userId;

    private int pushType;

    private String title;

    private String description;

    private String payload;

    private String imageUrl;

    private String actionUrl;

    private String campaignId;

    private String utmSource;

    private String utmMedium;

    private String utmCampaign;

    private boolean useUtm;

    /**
     * Starts false, so each new row counts as unseen until setSeen(true) is called.
     */
    private boolean isSeen;

    /**
     * Epoch milliseconds of the moment the row was created.
     */
    private long createdAt;

    public PushNotification(long userId, int pushType) {
        this.userId = userId;
        this.pushType = pushType;
        // Stamped when the object is built, not when it is stored. A row read back from the
        // database gets its stored value through setCreatedAt, which replaces this stamp.
        this.createdAt = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public boolean getUseUtm() {
        return useUtm;
    }

    public void setUseUtm(boolean useUtm) {
        this.useUtm = useUtm;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * True when any one of the three UTM values passes Methods.valid.
     */
    public boolean hasAnyValidUtm() {
        // Checks campaign, then medium, then source, and stops at the first valid one. For
        // example, a row with only utmSource set still returns true.
        return Methods.valid(utmCampaign) || Methods.valid(utmMedium) || Methods.valid(utmSource);
    }

    /**
     * The creation time as shown in the inbox, e.g. "05 Mar 2024, 04:30 PM".
     */
    public String getFormattedCreatedAtDateTime() {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // calls. The default locale supplies the month and AM/PM words, and the device time zone
        // sets the clock.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(createdAt));
    }
}
