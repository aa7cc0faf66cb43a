// Stand-in for Play Core's task listener queue: the listeners of one task, each run once.
package a.d.b.d.a.i;

import java.util.ArrayDeque;

public final class q<T> {
    private final ArrayDeque<g_2<T>> listeners = new ArrayDeque<>();

    public synchronized void a(g_2<T> listener) {
        listeners.add(listener);
    }

    synchronized void runAll(r<T> task) {
        for (g_2<T> listener; (listener = listeners.poll()) != null; ) {
            listener.run(task);
        }
    }
}
