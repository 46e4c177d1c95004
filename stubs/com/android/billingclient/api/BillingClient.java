// Stand-in for Play Billing's com.android.billingclient.api.BillingClient: there is no store
// here. It connects at once and answers unpaid: no purchases and no product details, unless a
// test's own call puts some in offeredSkuDetails. Answers arrive on the main thread, as the real
// client's do.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final List<SkuDetails> offeredSkuDetails = new ArrayList<>();

    public @interface BillingResponseCode {
        int OK = 0;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BillingResult ok = new BillingResult(BillingResponseCode.OK);

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Setup always succeeds and never disconnects, unlike the real client, which needs the Play
     * Store.
     */
    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(ok));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : offeredSkuDetails) {
            if (params.skus.contains(details.getSku()) && params.type.equals(details.getType())) {
                found.add(details);
            }
        }
        main.post(() -> listener.onSkuDetailsResponse(ok, found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(ok, new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(ok));
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
