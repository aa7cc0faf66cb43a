// Stand-in for Play Core's task failure listener, under the obfuscated name the app calls.
package a.d.b.d.a.i;

public interface b {
    void b(Exception exception);
}
