/*
 * Shows an AlertDialog with a warning icon, a given title and message, and a single OK button that
 * runs onOkClick. The constructor sets onOkClick to DismissClickListener.INSTANCE, so OK closes
 * the dialog.
 */
package app.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {

    public final Context context;
    public final Function2<DialogInterface, Integer, Unit> onOkClick;

    public final void showAlert(String dialogTitle, String dialogMessage) {
        Intrinsics.checkParameterIsNotNull(dialogTitle, "dialogTitle");
        Intrinsics.checkParameterIsNotNull(dialogMessage, "dialogMessage");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(dialogTitle);
        builder.setMessage(dialogMessage);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        Function2<DialogInterface, Integer, Unit> onOkClick = this.onOkClick;
        // onOkClick is wrapped in DialogClickListener; a null value would leave OK without a
        // listener.
        builder.setPositiveButton("OK", onOkClick != null ? new DialogClickListener(onOkClick) : null);
        // Non-cancelable, so neither back nor an outside tap closes it and OK is the way out.
        builder.setCancelable(false);
        builder.show();
    }

    public DialogHelper(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.onOkClick = DismissClickListener.INSTANCE;
    }
}
