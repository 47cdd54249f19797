/*
 * Gson model for a carton response, extending BaseApiResponse with money amounts, pair totals, a
 * list of CartonItem entries and two flags. Each field is bound through @SerializedName to a JSON
 * key spelled like the field, so renaming the Java field keeps the wire format while editing an
 * annotation changes it. Amounts and pair counts are int and only totalTaxes is float. The
 * accessors only read and write fields and neither compute nor check anything, so a key missing
 * from the JSON leaves a number at 0, a boolean at false and a String or list at null.
 */
package com.britetro.bizcrum.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartonResponse extends BaseApiResponse {

    @SerializedName("alertMsg")
    private String alertMsg;
    @SerializedName("bulkDiscount")
    private int bulkDiscount;
    @SerializedName("grossAmount")
    private int grossAmount;
    @SerializedName("pairsCategory")
    private String pairsCategory;
    /**
     * Null when the key is absent, so callers that iterate the list have to check for null first.
     */
    @SerializedName("payload")
    private List<CartonItem> payload;
    @SerializedName("totalAmount")
    private int totalAmount;
    @SerializedName("totalPairs")
    private int totalPairs;
    @SerializedName("totalTaxes")
    private float totalTaxes;
    /**
     * The annotation keeps the JSON key isCartonChanged, while the accessors are isCartonChanged()
     * and setCartonChanged(boolean).
     */
    @SerializedName("isCartonChanged")
    private boolean isCartonChanged;
    @SerializedName("showCoupon")
    private boolean showCoupon;

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public int getBulkDiscount() {
        return bulkDiscount;
    }

    public void setBulkDiscount(int bulkDiscount) {
        this.bulkDiscount = bulkDiscount;
    }

    public int getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(int grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getPairsCategory() {
        return pairsCategory;
    }

    public void setPairsCategory(String pairsCategory) {
        this.pairsCategory = pairsCategory;
    }

    public List<CartonItem> getPayload() {
        return payload;
    }

    public void setPayload(List<CartonItem> payload) {
        this.payload = payload;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalPairs() {
        return totalPairs;
    }

    public void setTotalPairs(int totalPairs) {
        this.totalPairs = totalPairs;
    }

    public float getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(float totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    public boolean isCartonChanged() {
        return isCartonChanged;
    }

    public void setCartonChanged(boolean cartonChanged) {
        isCartonChanged = cartonChanged;
    }

    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }
}
