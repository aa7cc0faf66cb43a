// Stand-in for Google AdMob's MobileAds (the ads SDK is not served): initialization completes at once
// and no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back synchronously, unlike AdMob, which reports once initialization finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
