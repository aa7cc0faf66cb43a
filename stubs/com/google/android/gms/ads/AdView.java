// Stand-in for Google AdMob's AdView (the ads SDK is not served): an empty view that keeps the
// request it was asked to load and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoading() {
        // Stays true after any loadAd, unlike AdMob, where loading ends.
        return request != null;
    }

    public void pause() {
    }
}
