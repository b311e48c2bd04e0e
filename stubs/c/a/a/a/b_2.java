// Replacement for a minified permission helper that no registry serves: the callback of
// a_2.a(permissions, callback).
package c.a.a.a;

public interface b_2 {
    /** Every permission asked for is granted. */
    void a();

    /** A permission was denied. */
    void b();

    /** A permission was denied for good ("don't ask again"). */
    void c();
}
