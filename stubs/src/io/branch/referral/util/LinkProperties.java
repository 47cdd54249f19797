// Stand-in for the Branch deep-link SDK (io.branch.referral.util.LinkProperties).
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the SDK's class, no tags, alias, campaign or stage can be set here.
 */
public class LinkProperties {

    private String feature;
    private String channel;
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getFeature() {
        return feature;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}
