/*
 * A plain mutable holder in which each field has only a getter and a setter, with the shared
 * request fields inherited from BaseApiRequest. Unset object fields stay null, and combo and edit
 * stay false.
 */
package com.britetro.bizcrum.api.models;

import com.britetro.bizcrum.models.SelectedItem;

import java.util.List;

/**
 * Body of addToTruckV6: the chosen sizes of one variant with the delivery location. Written in
 * Java so that Kotlin callers can use both the property form and the setters.
 */
public class ATTRequest extends BaseApiRequest {
    /**
     * setList stores the caller's list as given, so later changes to that list show here.
     */
    private List<SelectedItem> list;
    /**
     * combo and edit start false until their setters are called.
     */
    private boolean combo;
    private boolean edit;
    private String city;
    private String state;
    private String zipCode;
    private CtrInfo ctrInfo;
    private UtmData utmData;

    public List<SelectedItem> getList() {
        return list;
    }

    public void setList(List<SelectedItem> list) {
        this.list = list;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public CtrInfo getCtrInfo() {
        return ctrInfo;
    }

    public void setCtrInfo(CtrInfo ctrInfo) {
        this.ctrInfo = ctrInfo;
    }

    public UtmData getUtmData() {
        return utmData;
    }

    public void setUtmData(UtmData utmData) {
        this.utmData = utmData;
    }
}
