// Stand-in for Google AdMob's InitializationStatus (the ads SDK is not served).
package com.google.android.gms.ads.initialization;

/**
 * Lacks AdMob's getAdapterStatusMap.
 */
public final class InitializationStatus {
}
