// Stand-in for Play Core's review manager, under the obfuscated name the app calls (Play's review
// service cannot be reached here): a review flow's screen is the app's store page.
package a.d.b.d.a.g;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import a.d.b.d.a.i.n;
import a.d.b.d.a.i.r;

import com.google.android.play.core.review.ReviewInfo;

public final class c_2 {
    public final Handler b = new Handler(Looper.getMainLooper());
    private final Context context;
    private Exception failure;

    public c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    // Makes the next review flow requests fail with reason, as when Play's review service refuses.
    public void failRequests(Exception reason) {
        failure = reason;
    }

    public r<ReviewInfo> requestReviewFlow() {
        n<ReviewInfo> source = new n<>();
        b.post(() -> {
            if (failure != null) {
                source.setException(failure);
                return;
            }
            Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            source.setResult(new ReviewInfo(PendingIntent.getActivity(context, 0, review, PendingIntent.FLAG_IMMUTABLE)));
        });
        return source.a;
    }
}
