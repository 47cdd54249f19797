/*
 * Holds the sign-up form that ApiInterface sends as the JSON body of signUp and doSignUp. Every
 * field has a plain getter and setter with no checks, so the request carries whatever the screens
 * set. Strings and the list that are never set stay null.
 */
package com.britetro.bizcrum.api.models;

import com.britetro.bizcrum.models.GenericAnswer;

import java.util.List;

/**
 * Creates a shop account after the phone number is verified. extraInfo carries the analytics
 * context. Written in Java so that Kotlin callers can use both the property form and the setters.
 */
public class SignupRequest extends BaseApiRequest {
    /**
     * This class sends aaId as a body field, whereas loginWithOTP sends a value of the same name
     * as a query parameter.
     */
    private String aaId;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up in this
     * request.
     */
    private List<GenericAnswer> answerList;
    private String city;
    private String companyName;
    private String companyPhone;
    /**
     * Country and countryCode are stored apart; nothing here keeps the name and the code
     * consistent with each other.
     */
    private String country;
    private String countryCode;
    /**
     * Typed Object so that any structure can be attached; Gson writes a field of this type using
     * its runtime class.
     */
    private Object extraInfo;
    /**
     * Primitive flags default to false, so legacy and whatsAppConsent are false unless their
     * setters are called.
     */
    private boolean legacy;
    private String ownerName;
    private String password;
    private String profileParentId;
    private String profileType;
    private String referral;
    private String signupMethod;
    private String state;
    private boolean whatsAppConsent;

    public String getAaId() {
        return aaId;
    }

    public void setAaId(String aaId) {
        this.aaId = aaId;
    }

    public List<GenericAnswer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<GenericAnswer> answerList) {
        this.answerList = answerList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The getter is named get rather than is, so Kotlin still reads it as the property legacy.
     */
    public boolean getLegacy() {
        return legacy;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProfileParentId() {
        return profileParentId;
    }

    public void setProfileParentId(String profileParentId) {
        this.profileParentId = profileParentId;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public String getSignupMethod() {
        return signupMethod;
    }

    public void setSignupMethod(String signupMethod) {
        this.signupMethod = signupMethod;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Named like getLegacy, so Kotlin sees the property whatsAppConsent.
     */
    public boolean getWhatsAppConsent() {
        return whatsAppConsent;
    }

    public void setWhatsAppConsent(boolean whatsAppConsent) {
        this.whatsAppConsent = whatsAppConsent;
    }
}
