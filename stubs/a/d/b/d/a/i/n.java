// Stand-in for Play Core's task completion source, under the obfuscated names the app calls: a is
// the task it completes.
package a.d.b.d.a.i;

public final class n<T> {
    public final r<T> a = new r<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception exception) {
        a.complete(null, exception);
    }
}
