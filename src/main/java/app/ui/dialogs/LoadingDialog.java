/*
 * Shows a modal loading Dialog built from activity_dialog_neon, with a message in its tvTip view.
 * The dialog is kept in the dialog field so that dismissLoading can close it and clear the
 * reference. Each showLoading creates a new Dialog and overwrites the field, so dismissLoading
 * acts on the most recently shown one.
 */
package app.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.hd.neon.wallpapers.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog {
    public Dialog dialog;
    public final Context context;

    public final void dismissLoading() {
        Dialog current = this.dialog;
        // Nothing happens unless a dialog exists and is showing; a dialog that is not showing
        // stays referenced.
        if (current != null && current.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    public LoadingDialog(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @SuppressLint({"SetTextI18n"})
    public final void showLoading(String loadingMsg) {
        Intrinsics.checkParameterIsNotNull(loadingMsg, "loadingMsg");
        this.dialog = new Dialog(this.context);
        Dialog contentDialog = this.dialog;
        if (contentDialog != null) {
            contentDialog.setContentView(R.layout.activity_dialog_neon);
        }
        Dialog windowDialog = this.dialog;
        if (windowDialog != null) {
            Window window = windowDialog.getWindow();
            if (window != null) {
                // A transparent background, so only the layout's own content is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        Dialog tipDialog = this.dialog;
        // If the layout has no tvTip view, the message is not set and the dialog shows without it.
        TextView textView = tipDialog != null ? (TextView) tipDialog.findViewById(R.id.tvTip) : null;
        if (textView != null) {
            textView.setText(loadingMsg);
        }
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
        Dialog touchDialog = this.dialog;
        // These two settings are applied after show(); with both false, neither an outside tap nor
        // back closes the dialog, which leaves closing to the caller.
        if (touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false);
        }
        Dialog cancelDialog = this.dialog;
        if (cancelDialog != null) {
            cancelDialog.setCancelable(false);
        }
    }
}
