package app.billing

/** Asks the store for what the user owns of [skuType] and hands it to the purchase listener. */
class BillingSubsQuery(private val manager: BillingManager, private val skuType: String) : Runnable {
    override fun run() {
        // Owned purchases go through the same onPurchasesUpdated path as new ones.
        manager.billingClient.queryPurchasesAsync(skuType) { result, purchases ->
            manager.listener.onPurchasesUpdated(result, purchases)
        }
    }
}
