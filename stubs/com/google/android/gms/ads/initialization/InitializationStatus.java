// Stand-in for Google Mobile Ads' InitializationStatus: the stand-in starts no ad adapters.
package com.google.android.gms.ads.initialization;

/**
 * Empty in this stub, unlike the Google Mobile Ads interface, which declares
 * getAdapterStatusMap().
 */
public interface InitializationStatus {
}
