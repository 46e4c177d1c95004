package app.billing

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/** Asks the store for the details (price, trial, text) of [skus] of type [skuType]. */
class BillingProductQuery(
    private val manager: BillingManager,
    private val skus: MutableList<String>,
    private val skuType: String,
    private val listener: SkuDetailsResponseListener
) : Runnable {
    override fun run() {
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build()
        // The details arrive later on the listener; run returns at once.
        manager.billingClient.querySkuDetailsAsync(params, listener)
    }
}
