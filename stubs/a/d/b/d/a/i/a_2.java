// Stand-in for Play Core's task complete listener, under the obfuscated name the app calls.
package a.d.b.d.a.i;

public interface a_2<T> {
    void a(r<T> task);
}
