// Stand-in for Play Core's task executors, under the obfuscated name the app calls: a runs each
// listener on the main thread.
package a.d.b.d.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
