package c.s;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

/**
 * The app's shared helper calls.
 */
public final class m {
    /** The anchored adaptive banner size for the screen's width. */
    public static com.google.android.gms.ads.AdSize G(android.app.Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density));
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> A(Context context, Class<T> klass, String name) {
        return Room.databaseBuilder(context, klass, name);
    }

    public static int H(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * Shortens a name for a feed row to max characters, marking the cut with "...".
     */
    public static String C(String text, int max) {
        if (text != null && text.length() > max) {
            return text.substring(0, max) + "...";
        }
        return text;
    }

    /**
     * Opens the Twitter app, or its site when the app is not installed.
     */
    public static void Z(Context context) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
        if (intent == null) {
            intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://twitter.com/"));
        }
        context.startActivity(intent);
    }

    /** The preference whose key is the string resource res. */
    public static androidx.preference.Preference F(androidx.preference.PreferenceFragmentCompat fragment, int res) {
        return fragment.findPreference(fragment.getString(res));
    }

    /** Opens this app's page in the store app, or on the store's web site when no store app is there. */
    public static void X(android.app.Activity activity) {
        String page = "details?id=" + activity.getPackageName();
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://" + page)));
        } catch (android.content.ActivityNotFoundException e) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/" + page)));
        }
    }

    /** Colours the status bar for the stored theme: black when dark, the primary dark colour otherwise. */
    public static void j0(android.app.Activity activity) {
        boolean dark = "dark".equals(app.prefs.PrefsHelper.getInstance(activity.getApplicationContext()).getAppTheme());
        activity.getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(activity,
                dark ? app.retweetit.R.color.md_black_1000 : app.retweetit.R.color.colorPrimaryDark));
    }
}
