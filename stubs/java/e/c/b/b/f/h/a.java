package e.c.b.b.f.h;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library (not served here): its logging and response-bundle helper, under
 * the short names BuyFlowCallback calls.
 */
public final class a {

    private a() {
    }

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in the store's bundle; 6 (ERROR) when it holds none. */
    public static int d(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The debug message in the store's bundle, or "". */
    public static String e(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
