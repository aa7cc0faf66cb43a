/*
 * Handles the result of requesting in-app review info. On success it launches the review flow on
 * the stored activity with that info and registers EmptyReviewListener and ReviewFailureListener
 * on the resulting task. On failure it shows a short toast with the request's exception. The
 * activity and ReviewManager come from the constructor, and ReviewFailureListener reuses them
 * through this instance.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.widget.Toast;

import app.util.StringBuilders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final ReviewManager reviewManager;

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        if (request.isSuccessful()) {
            // getResult is read only after isSuccessful returns true; a null result fails the
            // check with an exception.
            ReviewInfo reviewInfo = request.getResult();
            Intrinsics.checkExpressionValueIsNotNull(reviewInfo, "request.result");
            Task<Void> flow = this.reviewManager.launchReviewFlow(this.activity, reviewInfo);
            Intrinsics.checkExpressionValueIsNotNull(flow, "reviewManager.launchRevi\u2026low(activity, reviewInfo)");
            Executor executor = TaskExecutors.MAIN_THREAD;
            // EmptyReviewListener and ReviewFailureListener are both registered on the same
            // executor, TaskExecutors.MAIN_THREAD.
            flow.addOnCompleteListener(executor, EmptyReviewListener.INSTANCE);
            flow.addOnFailureListener(executor, new ReviewFailureListener(this));
            // flow still refers to the task returned by launchReviewFlow; the return values of the
            // add calls are not kept.
            Intrinsics.checkExpressionValueIsNotNull(flow, "flow.addOnCompleteListen…                        }");
            // Returning here limits the toast below to the case where the request failed.
            return;
        }
        Activity activity = this.activity;
        StringBuilder builder = StringBuilders.newBuilder("In-app review request failed, reason=");
        // Uses the same prefix as ReviewFailureListener, so both failure paths read alike; a null
        // exception is appended as "null".
        builder.append(request.getException());
        String message = builder.toString();
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(message, "msg");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public ReviewRequestListener(ReviewManager reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }
}
