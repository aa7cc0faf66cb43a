/*
 * Adapts a two-argument Kotlin function to DialogInterface.OnClickListener, forwarding the dialog
 * and the clicked button index.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Function2 callback;

    public DialogClickListener(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The callback must return a non-null value such as Unit, or the check throws.
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(dialogInterface, i), "invoke(...)");
    }
}
