// Stand-in for Google Mobile Ads' com.google.android.gms.ads.RequestConfiguration (see MobileAds).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        /**
         * The ids are ignored; the real builder keeps them.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
