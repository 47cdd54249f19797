// Stand-in for the Branch deep-link SDK (io.branch.referral.SharingHelper).
package io.branch.referral;

public class SharingHelper {

    public enum SHARE_WITH {
        MESSAGE, WHATS_APP, FACEBOOK, TWITTER, FACEBOOK_MESSENGER, GMAIL, EMAIL, HANGOUT, INSTAGRAM, PINTEREST
    }
}
