package app.retweet.ui;

import android.os.Build;
import android.util.Log;

import c.b.c.j_2;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class NightMode {
    /**
     * "light" gives 1 and "dark" gives 2. Any other string gives -1 on API 29 and up, and 3 below
     * that.
     */
    public static final void setDefaultNightMode2(String thema) {
        int value;
        if (Intrinsics.areEqual(thema, "light")) {
            value = 1;
        } else if (Intrinsics.areEqual(thema, "dark")) {
            value = 2;
        } else {
            value = Build.VERSION.SDK_INT >= 29 ? -1 : 3;
        }
        int currentMode = j_2.f;
        int[] validModes = {1, 2, -1, 0, 3};
        int i2 = 0;
        // value is always one of these five, so the closing log line is reached only if this list
        // changes.
        while (i2 < 5) {
            if (validModes[i2] != value) {
                i2++;
            } else if (j_2.f != value) {
                j_2.f = value;
                synchronized (j_2.h) {
                    Iterator<WeakReference<j_2>> it = j_2.g.iterator();
                    while (it.hasNext()) {
                        j_2 next = it.next().get();
                        // Weak references that were cleared are skipped. Only live instances get
                        // d().
                        if (next != null) {
                            next.d();
                        }
                    }
                }
                return;
            } else {
                return;
            }
        }
        Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
    }
}
