// Stand-in for Play Core's task, under the obfuscated names the app calls: h() successful, g() its
// result, f() its exception, b its listener queue, run by e() once the task is complete.
package a.d.b.d.a.i;

import java.util.concurrent.Executor;

public final class r<T> {
    public final q<T> b = new q<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean h() {
        return complete && exception == null;
    }

    public synchronized T g() {
        return result;
    }

    public synchronized Exception f() {
        return exception;
    }

    public void e() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.runAll(this);
    }

    // Adds a listener that runs only when the task fails.
    public r<T> b(Executor executor, b listener) {
        b.a(new g_2<>(executor, task -> {
            if (!task.h()) {
                listener.b(task.f());
            }
        }));
        e();
        return this;
    }

    void complete(T result, Exception exception) {
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            this.complete = true;
        }
        e();
    }
}
