// Stand-in for Google AdMob's AdRequest (the ads SDK is not served): a request with no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
