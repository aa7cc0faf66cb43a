/*
 * Singleton completion listener for the in-app review flow task; it only checks that the task is
 * non-null, so completion itself triggers nothing.
 */
package app.ui.dialogs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyReviewListener implements OnCompleteListener<Void> {
    public static final EmptyReviewListener INSTANCE = new EmptyReviewListener();

    @Override
    public final void onComplete(Task<Void> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
