/*
 * Failure listener for a launched in-app review flow: it shows a short toast on the owning
 * ReviewRequestListener's activity, with a fixed prefix followed by the exception's text.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFailureListener implements OnFailureListener {
    public final ReviewRequestListener owner;

    @Override
    public final void onFailure(Exception exception) {
        // String concatenation turns a null exception into the text "null" instead of throwing.
        String message = "In-app review request failed, reason=" + exception;
        Activity activity = this.owner.activity;
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(message, "msg");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public ReviewFailureListener(ReviewRequestListener owner) {
        this.owner = owner;
    }
}
