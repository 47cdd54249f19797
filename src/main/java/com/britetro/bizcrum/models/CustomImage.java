/*
 * Serializable image record that stores one path in either a remote or a local field, chosen by
 * the isLocal flag at construction. It also holds an id, an action string and a default marker.
 */
package com.britetro.bizcrum.models;

import java.io.Serializable;

public class CustomImage implements Serializable {
    private String id;
    private String imageRemotePath;
    private String imageLocalPath;
    private String actionString;
    private boolean isLocal;
    private boolean isDefault = false;


    public CustomImage(String imagePath, boolean isLocal, String id,
                       boolean isDefault) {
        // Only the field matching isLocal gets the path and the other stays null, so a remote
        // image built with "a.jpg" has a null local path.
        if (!isLocal)
            imageRemotePath = imagePath;
        else
            imageLocalPath = imagePath;
        this.isLocal = isLocal;
        this.id = id;
        this.isDefault = isDefault;


    }
    /**
     * Same as the four-argument form, but leaves isDefault at its false initial value.
     */
    public CustomImage(String imagePath, boolean isLocal, String id) {
        if (!isLocal)
            imageRemotePath = imagePath;
        else
            imageLocalPath = imagePath;
        this.isLocal = isLocal;
        this.id = id;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageRemotePath() {
        return imageRemotePath;
    }

    public void setImageRemotePath(String imageRemotePath) {
        this.imageRemotePath = imageRemotePath;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getActionString() {
        return actionString;
    }

    public void setActionString(String actionString) {
        this.actionString = actionString;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Changes only the flag; neither stored path is moved between the remote and local fields.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

}
