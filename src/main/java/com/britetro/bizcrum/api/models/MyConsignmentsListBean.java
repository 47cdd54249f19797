/*
 * Gson model for one row of a consignment list: date, id, items, remarks, status, status colour,
 * value and seller name. Every field is a String bound by @SerializedName to a JSON key spelled
 * like the field, so dates, ids and amounts arrive as text and are neither parsed nor checked
 * here. A key missing from the JSON leaves its field null. The getters and setters only read and
 * write fields.
 */
package com.britetro.bizcrum.api.models;

import com.google.gson.annotations.SerializedName;

public class MyConsignmentsListBean {

    /**
     * The date string is kept as sent, with no parsing or format check.
     */
    @SerializedName("consignmentDate")
    private String consignmentDate;
    @SerializedName("consignmentId")
    private String consignmentId;
    @SerializedName("consignmentItems")
    private String consignmentItems;
    @SerializedName("consignmentRemarks")
    private String consignmentRemarks;
    @SerializedName("consignmentStatus")
    private String consignmentStatus;
    /**
     * Kept as the raw string from the JSON; this class does not turn it into a colour value.
     */
    @SerializedName("consignmentStatusColor")
    private String consignmentStatusColor;
    /**
     * The value is text, so any arithmetic on it needs parsing by the caller first.
     */
    @SerializedName("consignmentValue")
    private String consignmentValue;
    /**
     * Seller name for this consignment row, null when the key is absent.
     */
    @SerializedName("sellerName")
    private String sellerName;

    public String getConsignmentDate() {
        return consignmentDate;
    }

    public String getConsignmentId() {
        return consignmentId;
    }

    public String getConsignmentItems() {
        return consignmentItems;
    }

    public String getConsignmentRemarks() {
        return consignmentRemarks;
    }

    public String getConsignmentStatus() {
        return consignmentStatus;
    }

    public String getConsignmentStatusColor() {
        return consignmentStatusColor;
    }

    public String getConsignmentValue() {
        return consignmentValue;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setConsignmentDate(String consignmentDate) {
        this.consignmentDate = consignmentDate;
    }

    public void setConsignmentId(String consignmentId) {
        this.consignmentId = consignmentId;
    }

    public void setConsignmentItems(String consignmentItems) {
        this.consignmentItems = consignmentItems;
    }

    public void setConsignmentRemarks(String consignmentRemarks) {
        this.consignmentRemarks = consignmentRemarks;
    }

    public void setConsignmentStatus(String consignmentStatus) {
        this.consignmentStatus = consignmentStatus;
    }

    public void setConsignmentStatusColor(String consignmentStatusColor) {
        this.consignmentStatusColor = consignmentStatusColor;
    }

    public void setConsignmentValue(String consignmentValue) {
        this.consignmentValue = consignmentValue;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
}
