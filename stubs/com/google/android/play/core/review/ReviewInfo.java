// Stand-in for Play Core's ReviewInfo, under the obfuscated member name the app calls: a() is the
// PendingIntent of the review screen.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent reviewIntent;

    public ReviewInfo(PendingIntent reviewIntent) {
        this.reviewIntent = reviewIntent;
    }

    public PendingIntent a() {
        return reviewIntent;
    }
}
