// Stand-in for Google AdMob's OnInitializationCompleteListener (the ads SDK is not served).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
