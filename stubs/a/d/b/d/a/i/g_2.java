// Stand-in for Play Core's queued complete listener, under the obfuscated name the app calls: hands
// the completed task to its listener on its executor.
package a.d.b.d.a.i;

import java.util.concurrent.Executor;

public final class g_2<T> {
    private final Executor executor;
    private final a_2<T> listener;

    public g_2(Executor executor, a_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
