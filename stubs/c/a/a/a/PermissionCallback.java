// Replacement for a minified permission helper that no registry serves: the callback of
// PermissionActivity.requestPermissions(permissions, callback).
package c.a.a.a;

public interface PermissionCallback {
    /** Every permission asked for is granted. */
    void onGranted();

    /** A permission was denied. */
    void onDenied();

    /** A permission was denied for good ("don't ask again"). */
    void onPermanentlyDenied();
}
