package app.retweet.util;

import android.content.Context;

/**
 * The app's shared helper calls.
 */
public final class AppHelper {
    /** The anchored adaptive banner size for the screen's width. */
    public static com.google.android.gms.ads.AdSize adaptiveBannerSize(android.app.Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density));
    }

    /**
     * Shortens a name for a feed row to max characters, marking the cut with "...".
     */
    public static String shorten(String text, int max) {
        if (text != null && text.length() > max) {
            return text.substring(0, max) + "...";
        }
        return text;
    }

    /**
     * Opens the Twitter app, or its site when the app is not installed.
     */
    public static void openTwitter(Context context) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
        if (intent == null) {
            intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://twitter.com/"));
        }
        context.startActivity(intent);
    }

    /** Opens this app's page in the store app, or on the store's web site when no store app is there. */
    public static void openStorePage(android.app.Activity activity) {
        String page = "details?id=" + activity.getPackageName();
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://" + page)));
        } catch (android.content.ActivityNotFoundException e) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/" + page)));
        }
    }

    /** Colours the status bar for the stored theme: black when dark, the primary dark colour otherwise. */
    public static void colorStatusBar(android.app.Activity activity) {
        boolean dark = "dark".equals(app.prefs.PrefsHelper.getInstance(activity.getApplicationContext()).getAppTheme());
        activity.getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(activity,
                dark ? app.retweetit.R.color.md_black_1000 : app.retweetit.R.color.colorPrimaryDark));
    }
}
