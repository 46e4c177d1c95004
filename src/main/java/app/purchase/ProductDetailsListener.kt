/*
 * Turns the store's subscription details into strings of sku, price, free trial period and
 * description joined by "|", and keeps them on the activity.
 */
package app.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.elrivia.videodownloader.activities.MainActivityA

/** Keeps the offered plans for openSubscription as "sku|price|trial|description". */
class ProductDetailsListener(private val activity: MainActivityA) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList == null) return
        // The whole list is replaced each time. A failed or null response leaves the previous list
        // in place.
        activity.subscriptionSkus =
            skuDetailsList.map { "${it.sku}|${it.price}|${it.freeTrialPeriod}|${it.description}" }
    }
}
