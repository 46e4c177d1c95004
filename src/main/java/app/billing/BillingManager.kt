/*
 * Builds one Play Billing client for the activity and reports its purchase updates to the
 * listener, which BillingSubsQuery also feeds with owned purchases. Queries are handed to
 * startServiceConnection as tasks and run only from the setup callback after an OK response;
 * isServiceConnected follows setup and disconnection.
 */
package app.billing

import android.app.Activity
import app.purchase.BillingEventListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Holds the Play Billing client; queries run once it is connected. */
class BillingManager(activity: Activity, val listener: BillingEventListener) {
    val billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build()

    var isServiceConnected = false

    /** Connects, then runs [task]; a failed setup runs nothing. */
    fun startServiceConnection(task: Runnable) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any other response code leaves the flag false and drops the task.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true
                    task.run()
                }
            }

            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
            }
        })
    }
}
