package app.retweet.ui

import android.content.Context

import androidx.preference.Preference

import app.retweet.SettingsActivity2.SettingsFragment

import app.prefs.PrefsHelper

/**
 * Stores and applies the app theme picked in the theme preference.
 */
class ThemeChangeListener(val fragment: SettingsFragment) : Preference.OnPreferenceChangeListener {
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    // the new value has to be a String
    newValue as String

    // The new theme is the value picked.
    val mThemeNew = newValue

    // apply() writes the preference asynchronously
    PrefsHelper.getInstance(fragment.activity)
    // getInstance runs before PrefsHelper.appContext is read.
    PrefsHelper.appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("app_theme", mThemeNew).apply()
    NightMode.setDefaultNightMode2(mThemeNew)
    return true // updates the preference
  }
}
