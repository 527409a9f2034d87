package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import c.i.b.b_2;

public class PermissionHelper {

    public static PermissionHelper instance;

    /**
     * Creates one shared instance on the first call. The helper holds no state.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public boolean hasPermission(Activity activity, String permission) {
        return c.i.c.a.a(activity,
                permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Skips the request when the check already reports PERMISSION_GRANTED. Otherwise it asks for
     * this one permission with requestCode.
     */
    public void requestPermission(Activity activity, String permission, int requestCode) {
        if (c.i.c.a.a(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            b_2.b(activity,
                    new String[]{permission},
                    requestCode);
        }
    }

}
