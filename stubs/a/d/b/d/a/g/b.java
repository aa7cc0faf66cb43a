// Stand-in for Play Core's review result receiver, under the obfuscated name the app calls: completes
// the review flow's task when PlayCoreDialogWrapperActivity reports that the review screen is done.
package a.d.b.d.a.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import a.d.b.d.a.i.n;

public final class b extends ResultReceiver {
    private final n<Void> completionSource;

    public b(Handler handler, n<Void> completionSource) {
        super(handler);
        this.completionSource = completionSource;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completionSource.setResult(null);
    }
}
