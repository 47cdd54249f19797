/*
 * Gives older screens a view of the stored BUser by passing it through Gson's JSON tree, so fields
 * match by their serialized names. Every read builds a fresh SKUser from BUser.getCurrentUser, so
 * two calls return separate objects. Saving and fetching convert back with toBUser and hand the
 * work to BUser. They then convert BUser's result for the caller's callback.
 */
package com.britetro.bizcrum.api.models;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The older screens' view of the logged-in user. It holds no store of its own: it is read from
 * and written back to the stored BUser, under the same JSON names, so both stay one user.
 */
public class SKUser {
    /**
     * A plain Gson skips static fields and leaves null fields out of toJsonTree. toBUser relies on
     * the second rule when it overlays fields.
     */
    private static final Gson GSON = new Gson();

    @SerializedName("object_id") private String objectId;
    @SerializedName("access_token") private String sessionToken;
    @SerializedName("is_login") private boolean login;
    @SerializedName("email_id") private String emailId;
    @SerializedName("profile_type") private String profileType;
    @SerializedName("profile_picture") private String profilePicture;
    @SerializedName("company_name") private String companyName;
    @SerializedName("representative_name") private String representativeName;
    @SerializedName("company_phone") private String companyPhone;
    @SerializedName("city") private String city;
    @SerializedName("state") private String state;
    @SerializedName("country_code") private String countryCode;
    @SerializedName("country") private String country;
    @SerializedName("order_verify_done") private boolean orderVerifyDone;
    @SerializedName("buyer_type") private String buyerType;
    @SerializedName("user_selected_address") private BAddress userSelectedAddress;
    @SerializedName("last_login") private long lastLogin;

    public interface SaveCallback {
        void onSave(boolean status, SKUser user);
    }

    public interface FetchCallback {
        void onFetch(boolean status, SKUser user);
    }

    /** The stored user, or null when nobody is logged in. */
    public static SKUser getCurrentUser() {
        return fromBUser(BUser.getCurrentUser());
    }

    public static boolean hasLoggedIn() {
        return BUser.hasLoggedIn();
    }

    public static SKUser fromBUser(BUser bUser) {
        if (bUser == null) return null;
        return GSON.fromJson(GSON.toJsonTree(bUser), SKUser.class);
    }

    /** This user's fields laid over the stored user's, so fields this view lacks are kept. */
    BUser toBUser() {
        BUser stored = BUser.getCurrentUser();
        // With no stored user, the merge starts from an empty object, so the result holds only
        // this view's fields.
        JsonObject merged = stored != null ? GSON.toJsonTree(stored).getAsJsonObject() : new JsonObject();
        // Only non-null fields of this view appear in its tree, so a null here keeps the stored
        // value, while primitives always overwrite. For example, a null emailId leaves the stored
        // email, but a lastLogin of 0 replaces the stored one.
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(this).getAsJsonObject().entrySet()) {
            merged.add(e.getKey(), e.getValue());
        }
        return GSON.fromJson(merged, BUser.class);
    }

    public void saveInBackground(final SaveCallback callback) {
        toBUser().saveInBackground(new BUser.SaveCallback() {
            @Override
            public void onSave(boolean status, BUser bUser) {
                // On success the caller gets a new SKUser built from the saved BUser. On failure
                // it gets this same object unchanged. A null callback is simply skipped.
                if (callback != null) callback.onSave(status, status ? fromBUser(bUser) : SKUser.this);
            }
        });
    }

    /** deviceId is sent by the interceptor on every call, so it is not needed here. */
    public void fetchInBackground(Context context, String deviceId, final FetchCallback callback) {
        toBUser().fetchInBackground(context, new BUser.FetchCallback() {
            @Override
            public void onFetch(boolean status, BUser bUser) {
                // Follows the same rule as saving: a fresh SKUser on success, and this object on
                // failure.
                if (callback != null) callback.onFetch(status, status ? fromBUser(bUser) : SKUser.this);
            }
        });
    }

    public boolean isValidLoginSession() {
        // A token of only spaces counts as no session: "  " trims to empty, so the method returns
        // false.
        return sessionToken != null && !sessionToken.trim().isEmpty();
    }

    public String getObjectId() { return objectId; }
    public String getSessionToken() { return sessionToken; }
    public boolean isLogin() { return login; }
    public String getEmailId() { return emailId; }
    public String getProfileType() { return profileType; }
    public String getProfilePicture() { return profilePicture; }
    public String getCompanyName() { return companyName; }
    public String getRepresentativeName() { return representativeName; }
    public String getCompanyPhone() { return companyPhone; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getCountryCode() { return countryCode; }
    public String getCountry() { return country; }
    public boolean isOrderVerifyDone() { return orderVerifyDone; }
    public String getBuyerType() { return buyerType; }
    public BAddress getUserSelectedAddress() { return userSelectedAddress; }
    public long getLastLogin() { return lastLogin; }

    /**
     * This is the only setter. The new value reaches the stored user only through
     * saveInBackground, which overlays it by way of toBUser.
     */
    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }
}
