// Stand-in for Play Billing's AcknowledgePurchaseParams (see BillingClient).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The token is dropped here; Play Billing's params keep it.
         */
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
