/*
 * Lazily created singleton that checks whether a single runtime permission is granted for an
 * activity, and requests it when it is not.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {

    public static PermissionHelper instance;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public boolean hasPermission(Activity activity, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity,
                permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the system request only when the permission is missing; the answer arrives later in
     * the activity's permission result callback, tagged with requestCode.
     */
    public void requestPermission(Activity activity, String permission, int requestCode) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},
                    requestCode);
        }
    }

}
