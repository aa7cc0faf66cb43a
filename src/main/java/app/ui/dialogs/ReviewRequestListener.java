package app.ui.dialogs;

import a.d.b.d.a.i.a_2;
import a.d.b.d.a.i.n;
import a.d.b.d.a.i.r;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.util.StringBuilders;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestListener<ResultT> implements a_2<ReviewInfo> {
    public final Activity activity;
    public final a.d.b.d.a.g.c_2 reviewManager;

    @Override
    public final void a(r<ReviewInfo> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        if (request.h()) {
            Object result = request.g();
            Intrinsics.checkExpressionValueIsNotNull(result, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            a.d.b.d.a.g.c_2 reviewManager = this.reviewManager;
            Activity activity = this.activity;
            // Launch the review flow through the Play Core dialog activity
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            // The completion source is created and given to the result receiver before
            // startActivity, and flow is read from it only afterwards.
            n completionSource = new n();
            intent.putExtra("result_receiver", new a.d.b.d.a.g.b(reviewManager.b, completionSource));
            activity.startActivity(intent);
            r flow = completionSource.a;
            Intrinsics.checkExpressionValueIsNotNull(flow, "reviewManager.launchRevi\u2026low(activity, reviewInfo)");
            EmptyReviewListener emptyReviewListener = EmptyReviewListener.INSTANCE;
            Executor executor = a.d.b.d.a.i.e_2.a;
            // EmptyReviewListener and ReviewFailureListener are both registered on the same
            // executor, a.d.b.d.a.i.e_2.a.
            flow.b.a(new a.d.b.d.a.i.g_2(executor, emptyReviewListener));
            flow.e();
            flow.b(executor, new ReviewFailureListener(this));
            Intrinsics.checkExpressionValueIsNotNull(flow, "flow.addOnCompleteListen…                        }");
            // Returning here limits the toast below to the case where request.h() is false.
            return;
        }
        Activity activity = this.activity;
        StringBuilder builder = StringBuilders.newBuilder("In-app review request failed, reason=");
        builder.append(request.f());
        String message = builder.toString();
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(message, "msg");
        Toast.makeText(activity, message, 0).show();
    }

    public ReviewRequestListener(a.d.b.d.a.g.c_2 reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }
}
