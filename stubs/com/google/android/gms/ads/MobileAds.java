// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds: no ad service is
// started; initialize reports completion on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    // The stand-in makes no ad requests, so the configuration has nothing to apply to.
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
