/*
 * Maps a theme name to an AppCompat night-mode constant and applies it app-wide.
 */
package app.retweet.ui;

import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class NightMode {
    public static final void setDefaultNightMode2(String thema) {
        int value;
        if (Intrinsics.areEqual(thema, "light")) {
            value = 1;
        } else if (Intrinsics.areEqual(thema, "dark")) {
            value = 2;
        } else {
            // Any other name, null included, gives -1 (follow the system) on API 29 and up, and 3
            // (auto-battery) below that.
            value = Build.VERSION.SDK_INT >= 29 ? -1 : 3;
        }
        AppCompatDelegate.setDefaultNightMode(value);
    }
}
