/*
 * Holds a phrase, where it was found and how often it was searched, mapped by Gson under the same
 * JSON key names and serializable for passing between components.
 */
package com.britetro.bizcrum.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dictionary implements Serializable {
    @SerializedName("phrase")
    private String phrase;
    @SerializedName("foundIn")
    private String foundIn;
    @SerializedName("searchCount")
    private int searchCount;

    /**
     * searchCount stays 0 until it is set or filled in from JSON.
     */
    public Dictionary(String phrase,String foundIn) {
        this.phrase = phrase;
        this.foundIn = foundIn;
    }

    public String getFoundIn() {
        return foundIn;
    }

    public void setFoundIn(String foundIn) {
        this.foundIn = foundIn;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
