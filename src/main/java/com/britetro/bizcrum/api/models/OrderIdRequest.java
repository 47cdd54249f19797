package com.britetro.bizcrum.api.models;

/**
 * Names an order, or one size of a variant, for the truck and order edit calls. Unset ids stay
 * null and are left out of the JSON. Written in Java so that Kotlin callers can use both the
 * property form and the setters.
 */
public class OrderIdRequest extends BaseRequest {
    private Long orderID;
    private Long productID;
    private Long variantID;
    private Long sizeID;
    private boolean brandTrading;
    private boolean nonBrand;

    public Long getOrderID() {
        return orderID;
    }

    public void setOrderID(Long orderID) {
        this.orderID = orderID;
    }

    public Long getProductID() {
        return productID;
    }

    public void setProductID(Long productID) {
        this.productID = productID;
    }

    public Long getVariantID() {
        return variantID;
    }

    public void setVariantID(Long variantID) {
        this.variantID = variantID;
    }

    public Long getSizeID() {
        return sizeID;
    }

    public void setSizeID(Long sizeID) {
        this.sizeID = sizeID;
    }

    public boolean isBrandTrading() {
        return brandTrading;
    }

    public void setBrandTrading(boolean brandTrading) {
        this.brandTrading = brandTrading;
    }

    public boolean isNonBrand() {
        return nonBrand;
    }

    public void setNonBrand(boolean nonBrand) {
        this.nonBrand = nonBrand;
    }
}
