/*
 * Extends RequestTag with a boolean status and appends it to the parent's toString, e.g. true
 * gives the parent's text followed by "{ status=true}".
 */
package com.britetro.bizcrum.api.models;

public class DndRequestTag extends RequestTag {
    private boolean status;

    public DndRequestTag(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return super.toString() + "{ status=" + status + "}";
    }
}
