/*
 * Serializable holder for a lead or inquiry record: ids, quantities, status texts and colours,
 * category levels, prices, totals, seller and transaction data, and nested Lead objects. Nearly
 * every member is a plain getter or setter. The few derived methods build display strings from
 * fields: a category path, lead time with its unit, a price range with a currency resource, and
 * the sole types as text or JSON. The sole-type list is created with the object, and setSoleType
 * and addSoleType only change its contents, never the reference, so a list obtained from
 * getSoleType stays live across those calls.
 */
package com.britetro.bizcrum.api.models;

import android.content.Context;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.tools.Methods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and serialized instances of the earlier shape then fail to
 * deserialize.
 */
public class Lead implements Serializable {
    /**
     * Three independent long ids; none is derived from another anywhere in this class.
     */
    private long inquiryId;
    private long leadId;
    private long objectId;
    private int qty;
    private String qtyUnit;
    private boolean isFulfilled;
    /**
     * Stored and returned as a raw long with no conversion in this class.
     */
    private long createdAt;
    private String inquiryStatusColor;
    private String inquiryStatusText;
    private String leadStatusText;
    private String leadStatusColor;
    private boolean isReadByBuyer;
    private boolean isSKMSecured;
    private boolean isSKMOpted;
    private boolean isSupVerifyRequired;
    private String leadType;
    /**
     * Written out with the Lead during Java serialization whenever it is non-null, so SKUser must
     * then be Serializable or writing throws NotSerializableException.
     */
    private SKUser owner;
    /**
     * Two separate fields with their own getters and setters; setting one leaves the other
     * unchanged.
     */
    private String desc, description;
    private boolean summaryGenerated;
    private boolean isUnread;
    /**
     * Combined with leadTimeUnit by getLeadTimeAsString.
     */
    private int leadTime;
    private String leadTimeUnit;
    private int feedPriority;
    /**
     * Like owner, serialized with the Lead when non-null, which requires MyInquiriesCount to be
     * Serializable.
     */
    private MyInquiriesCount inquiriesCount;
    private int totalInquiries;
    /**
     * setSelectedInquiry stores the caller's list reference itself, unlike setSoleType, which
     * copies elements into its own list.
     */
    private List<Lead> selectedInquiry;
    private boolean isActive;
    private boolean isSelected;
    private String materialType;
    private String sellerLocation;
    private String sellerName;
    /**
     * subTotal, shipping, taxes and grandTotal are set separately; grandTotal is not computed from
     * the other three here.
     */
    private int subTotal;
    private int shipping;
    private int taxes;
    private int grandTotal;
    private String warranty;
    private String genStatusMsg;
    private String fulfilledTime;
    private String postPicBucket;
    private String postThumbBucket;
    private String type;
    /**
     * cat1 to cat3 are the levels that getCategoryStructureNavigation joins into a path.
     */
    private String cat1;
    private String cat2;
    private String cat3;
    /**
     * minPrice and maxPrice feed getPriceRangeAsString; nothing here enforces that minPrice is at
     * most maxPrice.
     */
    private int minPrice;
    private int maxPrice;
    private String questionData;
    private String statusImg;
    private String statusMsg;
    /**
     * Java serialization follows this reference, so a chain of nested leads is written in full,
     * and a cycle back to an earlier Lead is written as a back-reference.
     */
    private Lead lead;
    private String refImage;
    /**
     * Created together with the object so that addSoleType and setSoleType always have a list to
     * work on.
     */
    private List<String> soleType = new ArrayList<>();
    private String frequency;
    /**
     * transAmt is a long, while the other amount fields are int.
     */
    private long transAmt;
    private long transDate;
    private String billImage;
    /**
     * Held as a String, not a boolean, and returned as given by getIsFrequent.
     */
    private String isFrequent;
    private boolean sellerConfirmation;
    private boolean buyerConfirmation;
    /**
     * Rows of string lists, stored and returned by reference with no copying.
     */
    private ArrayList<ArrayList<String>> answers;
    private int orderQty;
    private String orderQtyUnit;

    /**
     * ArrayList keeps duplicates and nulls, so adding "PU" twice stores it twice.
     */
    public void addSoleType(String sole) {
        this.soleType.add(sole);
    }

    public ArrayList<ArrayList<String>> getAnswers() {
        return answers;
    }

    public String getBillImage() {
        return billImage;
    }

    public String getCat1() {
        return this.cat1;
    }

    public String getCat2() {
        return this.cat2;
    }

    public String getCat3() {
        return this.cat3;
    }

    /**
     * Each deeper level is appended only when every level above it passed Methods.valid. For
     * example, cat1 "Shoes", cat2 "Men" and cat3 "Formal" give "Shoes > Men > Formal". With cat2
     * invalid the result is just "Shoes", even if cat3 is valid. The type is used only when cat1
     * is invalid, and an empty string comes back when neither is.
     */
    public String getCategoryStructureNavigation() {
        String ret = "";
        if (Methods.valid(getCat1())) {
            ret += getCat1();
            if (Methods.valid(getCat2())) {
                ret += " > " + getCat2();
                if (Methods.valid(getCat3())) {
                    ret += " > " + getCat3();
                }
            }
        } else if (Methods.valid(getType())) {
            ret = getType();
        }
        return ret;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDescription() {
        return this.description;
    }

    public int getFeedPriority() {
        return this.feedPriority;
    }

    public String getFreqency() {
        return this.frequency;
    }

    public String getFulfilledTime() {
        return this.fulfilledTime;
    }

    public String getGenStatusMsg() {
        return this.genStatusMsg;
    }

    public int getGrandTotal() {
        return this.grandTotal;
    }

    public MyInquiriesCount getInquiriesCount() {
        return this.inquiriesCount;
    }

    public long getInquiryId() {
        return this.inquiryId;
    }

    public String getInquiryStatusColor() {
        return this.inquiryStatusColor;
    }

    public String getInquiryStatusText() {
        return this.inquiryStatusText;
    }

    public String getIsFrequent() {
        return isFrequent;
    }

    public Lead getLead() {
        return this.lead;
    }

    public long getLeadId() {
        return this.leadId;
    }

    public String getLeadStatusColor() {
        return this.leadStatusColor;
    }

    public String getLeadStatusText() {
        return this.leadStatusText;
    }

    public int getLeadTime() {
        return this.leadTime;
    }

    /**
     * Plain concatenation, so leadTime 5 with unit "days" gives "5 days", and a null unit gives "5
     * null".
     */
    public String getLeadTimeAsString() {
        return this.getLeadTime() + " " + this.getLeadTimeUnit();
    }

    public String getLeadTimeUnit() {
        return this.leadTimeUnit;
    }

    public String getLeadType() {
        return this.leadType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public int getMaxPrice() {
        return this.maxPrice;
    }

    public int getMinPrice() {
        return this.minPrice;
    }

    public long getObjectId() {
        return this.objectId;
    }

    public int getOrderQty() {
        return orderQty;
    }

    public String getOrderQtyUnit() {
        return orderQtyUnit;
    }

    public SKUser getOwner() {
        return this.owner;
    }

    public String getPostPicBucket() {
        return this.postPicBucket;
    }

    public String getPostThumbBucket() {
        return this.postThumbBucket;
    }

    /**
     * Formats the price range, each bound prefixed with the currency string.
     *
     * @param context - context
     * @return returns formatted price as : [rs]min - [rs]max
     */
    public String getPriceRangeAsString(Context context) {
        // The currency resource is looked up twice, once per bound, and the ints are printed with
        // no grouping, so 1500 and 2500 appear as 1500 and 2500 after the prefix.
        return context.getResources().getString(R.string.rs) + this.getMinPrice() + " - " + context.getResources().getString(R.string.rs) + this.getMaxPrice();
    }

    public int getQty() {
        return this.qty;
    }

    public String getQtyUnit() {
        return this.qtyUnit;
    }

    public String getQuestionData() {
        return this.questionData;
    }

    public String getRefImage() {
        return refImage;
    }

    public List<Lead> getSelectedInquiry() {
        return selectedInquiry;
    }

    public String getSellerLocation() {
        return sellerLocation;
    }

    public String getSellerName() {
        return sellerName;
    }

    public int getShipping() {
        return shipping;
    }

    public List<String> getSoleType() {
        return this.soleType;
    }

    /**
     * Builds a fresh JSONArray from the list's elements on each call.
     */
    public JSONArray getSoleTypeAsJsonArray() {
        return new JSONArray(getSoleType());
    }

    public String getSoleTypeAsString() {
        // Falls back to an empty string for a null list.
        if (this.getSoleType() == null) return "";
        // ArrayList.toString gives "[Rubber, PU]", and removing the brackets leaves "Rubber, PU";
        // an empty list gives "". Brackets inside element text are removed too.
        return this.getSoleType().toString().replace("[", "").replace("]", "");
    }

    public String getStatusImg() {
        return this.statusImg;
    }

    public String getStatusMsg() {
        return this.statusMsg;
    }

    public int getSubTotal() {
        return subTotal;
    }

    public int getTaxes() {
        return taxes;
    }

    public int getTotalInquiries() {
        return totalInquiries;
    }

    public long getTransAmt() {
        return transAmt;
    }

    public long getTransDate() {
        return transDate;
    }

    public String getType() {
        return type;
    }

    public String getWarranty() {
        return warranty;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isBuyerConfirmation() {
        return buyerConfirmation;
    }

    public boolean isFulfilled() {
        return this.isFulfilled;
    }

    public boolean isReadByBuyer() {
        return this.isReadByBuyer;
    }

    public boolean isSKMOpted() {
        return this.isSKMOpted;
    }

    public boolean isSKMSecured() {
        return isSKMSecured;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSellerConfirmation() {
        return sellerConfirmation;
    }

    public boolean isSummaryGenerated() {
        return summaryGenerated;
    }

    public boolean isSupVerifyRequired() {
        return isSupVerifyRequired;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAnswers(ArrayList<ArrayList<String>> answers) {
        this.answers = answers;
    }

    public void setBillImage(String billImage) {
        this.billImage = billImage;
    }

    public void setBuyerConfirmation(boolean buyerConfirmation) {
        this.buyerConfirmation = buyerConfirmation;
    }

    public void setCat1(String cat1) {
        this.cat1 = cat1;
    }

    public void setCat2(String cat2) {
        this.cat2 = cat2;
    }

    public void setCat3(String cat3) {
        this.cat3 = cat3;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedPriority(int feedPriority) {
        this.feedPriority = feedPriority;
    }

    public void setFreqency(String frequency) {
        this.frequency = frequency;
    }

    public void setFulfilled(boolean fulfilled) {
        isFulfilled = fulfilled;
    }

    public void setFulfilledTime(String fulfilledTime) {
        this.fulfilledTime = fulfilledTime;
    }

    public void setGenStatusMsg(String genStatusMsg) {
        this.genStatusMsg = genStatusMsg;
    }

    public void setGrandTotal(int grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setInquiriesCount(MyInquiriesCount inquiriesCount) {
        this.inquiriesCount = inquiriesCount;
    }

    public void setInquiryId(long inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setInquiryStatusColor(String inquiryStatusColor) {
        this.inquiryStatusColor = inquiryStatusColor;
    }

    public void setInquiryStatusText(String inquiryStatusText) {
        this.inquiryStatusText = inquiryStatusText;
    }

    public void setIsFrequent(String isFrequent) {
        this.isFrequent = isFrequent;
    }

    public void setLead(Lead lead) {
        this.lead = lead;
    }

    public void setLeadId(long leadId) {
        this.leadId = leadId;
    }

    public void setLeadStatusColor(String leadStatusColor) {
        this.leadStatusColor = leadStatusColor;
    }

    public void setLeadStatusText(String leadStatusText) {
        this.leadStatusText = leadStatusText;
    }

    public void setLeadTime(int leadTime) {
        this.leadTime = leadTime;
    }

    public void setLeadTimeUnit(String leadTimeUnit) {
        this.leadTimeUnit = leadTimeUnit;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;
    }

    public void setOrderQtyUnit(String orderQtyUnit) {
        this.orderQtyUnit = orderQtyUnit;
    }

    public void setOwner(SKUser owner) {
        this.owner = owner;
    }

    public void setPostPicBucket(String postPicBucket) {
        this.postPicBucket = postPicBucket;
    }

    public void setPostThumbBucket(String postThumbBucket) {
        this.postThumbBucket = postThumbBucket;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setQtyUnit(String qtyUnit) {
        this.qtyUnit = qtyUnit;
    }

    public void setQuestionData(String questionData) {
        this.questionData = questionData;
    }

    public void setReadByBuyer(boolean readByBuyer) {
        isReadByBuyer = readByBuyer;
    }

    public void setRefImage(String refImage) {
        this.refImage = refImage;
    }

    public void setSKMOpted(boolean SKMOpted) {
        isSKMOpted = SKMOpted;
    }

    public void setSKMSecured(boolean SKMSecured) {
        isSKMSecured = SKMSecured;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedInquiry(List<Lead> selectedInquiry) {
        this.selectedInquiry = selectedInquiry;
    }

    public void setSellerConfirmation(boolean sellerConfirmation) {
        this.sellerConfirmation = sellerConfirmation;
    }

    public void setSellerLocation(String sellerLocation) {
        this.sellerLocation = sellerLocation;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setShipping(int shipping) {
        this.shipping = shipping;
    }

    /**
     * Clears the list and copies the given elements in, keeping the same list object. Because the
     * clear comes first, passing the list returned by getSoleType empties it before anything is
     * copied.
     */
    public void setSoleType(List<String> soleType) {
        this.soleType.clear();

        // A null argument leaves the list empty rather than null.
        if (soleType != null)
            this.soleType.addAll(soleType);
    }

    public void setStatusImg(String statusImg) {
        this.statusImg = statusImg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setSubTotal(int subTotal) {
        this.subTotal = subTotal;
    }

    public void setSummaryGenerated(boolean summaryGenerated) {
        this.summaryGenerated = summaryGenerated;
    }

    public void setSupVerifyRequired(boolean supVerifyRequired) {
        isSupVerifyRequired = supVerifyRequired;
    }

    public void setTaxes(int taxes) {
        this.taxes = taxes;
    }

    public void setTotalInquiries(int totalInquiries) {
        this.totalInquiries = totalInquiries;
    }

    public void setTransAmt(long transAmt) {
        this.transAmt = transAmt;
    }

    public void setTransDate(long transDate) {
        this.transDate = transDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }
}
