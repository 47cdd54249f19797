/*
 * Serializable holder for a push message with a title, message, image and a list of custom
 * key/value pairs. The brand, command, page name and param id getters each scan that list for the
 * first entry with their key. Numeric lookups fall back to -1 and string lookups to null when the
 * list is null or empty or no entry matches.
 */
package com.britetro.bizcrum.analytics;

import com.activeandroid.util.Log;

import java.io.Serializable;
import java.util.List;

public class WebEngagePush implements Serializable {

    private String title;

    private String message;

    private List<CustomKeys> custom;

    private String image;

    /**
     * Matches the brand key case-insensitively and returns the first matching entry's value, which
     * may itself be null.
     */
    public String getBrand() {
        String brand = null;

        if (custom != null && !custom.isEmpty()) {
            for (CustomKeys c : custom) {
                if (c != null && "brand".equalsIgnoreCase(c.getKey())) {
                    try {
                        brand = c.getValue();
                        break;
                    } catch (Exception e) {

                    }
                }
            }
        }
        return brand;
    }

    /**
     * Unlike the other lookups, the commandId key is matched case-sensitively. The value is parsed
     * with Integer.valueOf, so "7" gives 7, while a non-numeric value is logged and the scan moves
     * on to later entries.
     */
    public int getCommand() {
        // Prints the whole custom list, and each entry in the loop below, to standard output on
        // every call.
        System.out.println("Map Array:" + custom);

        int command = -1;

        if (custom != null && !custom.isEmpty()) {
            for (CustomKeys c : custom) {
                System.out.println("Map:" + c);

                if (c != null && "commandId".equals(c.getKey())) {
                    try {
                        command = Integer.valueOf(c.getValue());
                        break;
                    } catch (Exception e) {
                        Log.e("Parsing Error", e);
                    }
                }
            }
        }


        return command;
    }

    public List<CustomKeys> getCustom() {
        return custom;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Same case-insensitive first-match lookup as getBrand, using the pageName key.
     */
    public String getPageName() {
        String pageName = null;

        if (custom != null && !custom.isEmpty()) {
            for (CustomKeys c : custom) {
                if (c != null && "pageName".equalsIgnoreCase(c.getKey())) {
                    try {
                        pageName = c.getValue();
                        break;
                    } catch (Exception e) {
                        Log.e("Parsing Error", e);
                    }
                }
            }
        }

        return pageName;
    }

    public long getParamId() {
        long paramId = -1;

        if (custom != null && !custom.isEmpty()) {
            for (CustomKeys c : custom) {
                if (c != null && "paramId".equalsIgnoreCase(c.getKey())) {
                    try {
                        // Parsed as a long, e.g. "42" gives 42. A value that fails to
                        // parse is logged and later entries are tried; -1 means none succeeded.
                        paramId = Long.valueOf(c.getValue());
                        break;
                    } catch (Exception e) {
                        Log.e("Parsing Error", e);
                    }
                }
            }
        }

        return paramId;
    }

    public String getTitle() {
        return title;
    }

    public void setCustom(List<CustomKeys> custom) {
        this.custom = custom;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The image is not part of this text.
        return "title:" + title + ", message:" + message + ", custom:" + custom;
    }

    /**
     * As a non-static inner class, each CustomKeys holds a reference to its enclosing
     * WebEngagePush, which is serialized along with it.
     */
    public class CustomKeys implements Serializable {
        private String key;

        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "{ key:" + key + ", value:" + value + "}";
        }
    }

}
