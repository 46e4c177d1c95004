// Stand-in for Facebook Audience Network's com.facebook.ads.AdError: every load ends in NO_FILL.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
