/*
 * Singleton that reads and writes the app theme and an ad show counter, all kept in the private
 * preferences file "MyPref".
 */
package app.prefs;

import android.content.Context;

public class PrefsHelper {

    public static PrefsHelper instance;
    public static Context appContext;

    /**
     * The context is stored only on the first call; later calls ignore their argument and keep
     * using that first context.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper();
            appContext = context;
        }
        return instance;
    }

    public String getAppTheme() {
        // Falls back to "light" when no theme has been saved.
        return appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("app_theme", "light");
    }

    /**
     * Returns 0 until a count has been stored.
     */
    public int getAdShowCount() {
        return appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("ad_show_count", 0);
    }

    public void resetAdShowCount() {
        // apply() updates memory at once and writes to disk later, so getAdShowCount sees 0 right
        // after this call.
        appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("ad_show_count", 0).apply();
    }

    public void setAdShowCount(int value) {
        appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("ad_show_count", value).apply();
    }

}
