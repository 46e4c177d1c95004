/*
 * Handles purchase updates from the billing library. On an OK result it acknowledges each purchase
 * that is in the PURCHASED state and not yet acknowledged, using the activity's billing client.
 * Pending purchases and ones already acknowledged are skipped. The outcome of each acknowledgement
 * is only logged.
 */
package app.purchase

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.elrivia.videodownloader.activities.MainActivityA

/** Purchases bought or owned: each paid one not yet acknowledged is acknowledged with the store. */
class BillingEventListener(private val context: Context, private val activity: MainActivityA) :
    PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        // A null purchase list ends the call, just as a non-OK response does above.
        for (purchase in purchases ?: return) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                activity.billingManager.billingClient.acknowledgePurchase(params) {
                    Log.d("jordan-subs", "acknowledged in ${context.packageName}: ${it.responseCode}")
                }
            }
        }
    }
}
