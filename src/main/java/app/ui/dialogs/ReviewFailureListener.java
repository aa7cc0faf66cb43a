package app.ui.dialogs;

import a.d.b.d.a.i.b;

import android.app.Activity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFailureListener implements b {
    public final ReviewRequestListener owner;

    @Override
    public final void b(Exception exception) {
        ReviewRequestListener reviewRequestListener = this.owner;
        String message = "In-app review request failed, reason=" + exception;
        Activity activity = reviewRequestListener.activity;
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(message, "msg");
        Toast.makeText(activity, message, 0).show();
    }

    public ReviewFailureListener(ReviewRequestListener owner) {
        this.owner = owner;
    }
}
