/*
 * Shared stateless function that dismisses whichever dialog it is given and ignores the button
 * index; DialogHelper uses INSTANCE as its default OK action.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissClickListener extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public Unit invoke(DialogInterface dialogInterface, Integer which) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
        // Returning Unit satisfies DialogClickListener's non-null result check.
        return Unit.INSTANCE;
    }

    public DismissClickListener() {
        super(2);
    }
}
