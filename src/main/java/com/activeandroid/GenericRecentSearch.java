/*
 * Maps each stored search to a row of the GenericRecentSearch table through the Model base class,
 * with one public field per column plus plain getters and setters. The title column is unique with
 * a replace-on-conflict rule, so saving a second row with an existing title overwrites the earlier
 * row instead of adding a duplicate. The type field is meant to hold one of the SEARCH_TYPE
 * constants, but nothing here checks it.
 */
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "GenericRecentSearch")
public class GenericRecentSearch extends Model {

    /**
     * Values for the type column, which is stored as a plain int, so any other int is accepted
     * too.
     */
    public static final int SEARCH_TYPE_GENERIC = 0;
    public static final int SEARCH_TYPE_PRODUCT = 1;
    public static final int SEARCH_TYPE_BRAND = 2;
    public static final int SEARCH_TYPE_SELLER = 3;

    /**
     * Saving a title that is already present replaces that row: two saves of the same title leave
     * one row, holding the later subtitle and time.
     */
    @Column(name = "title", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String title;

    @Column(name = "subtitle")
    public String subtitle;

    @Column(name = "time")
    public long time;

    @Column(name = "description")
    public String description;

    @Column(name = "objectId")
    public long objectId;

    @Column(name = "type")
    public int type;

    @Column(name = "target")
    public String target;

    @Column(name = "targetRequest")
    public String targetRequest;

    public GenericRecentSearch() {
    }

    public String getDescription() {
        return description;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetRequest() {
        return targetRequest;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetRequest(String targetRequest) {
        this.targetRequest = targetRequest;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
