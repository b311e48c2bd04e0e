// Replacement for a minified permission helper that no registry serves: a base activity whose
// a(permissions, callback) checks the permissions, requests the missing ones and calls back from
// the user's answer.
package c.a.a.a;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends AppCompatActivity {
    private static final int permissionRequestCode = 4711;
    private b_2 permissionCallback;

    public void a(String[] permissions, b_2 callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (missing.isEmpty()) {
            callback.a();
        } else {
            permissionCallback = callback;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != permissionRequestCode || permissionCallback == null)
            return;
        b_2 callback = permissionCallback;
        permissionCallback = null;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]))
                    callback.b();
                else
                    callback.c();
                return;
            }
        }
        callback.a();
    }
}
