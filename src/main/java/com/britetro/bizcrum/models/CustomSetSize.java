/*
 * Serializable set-size choice holding a size string, a selected flag and a custom-cut flag that
 * starts false.
 */
package com.britetro.bizcrum.models;

import java.io.Serializable;

public class CustomSetSize implements Serializable {
    private String setSize;
    private boolean isSelected;
    private boolean isCustomCut = false;

    public CustomSetSize(String setSize, boolean isSelected) {
        this.setSize = setSize;
        this.isSelected = isSelected;
    }

    /**
     * Leaves setSize null and isSelected false until the setters run.
     */
    public CustomSetSize() {
    }

    public String getSetSize() {
        return setSize;
    }

    public boolean isCustomCut() {
        return isCustomCut;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCustomCut(boolean customCut) {
        isCustomCut = customCut;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSetSize(String setSize) {
        this.setSize = setSize;
    }

    @Override
    public String toString() {
        // For a selected size "A" this gives "Selected = true, A".
        return "Selected = " + isSelected + ", " + setSize;
    }

}
