/*
 * Writes the new state of the video auto-play switch into the "MyPref" shared preferences under
 * "video_auto_play" and returns true so the switch accepts it.
 */
package app.retweet.ui

import android.content.Context

import androidx.preference.Preference
import androidx.preference.SwitchPreference

import app.prefs.PrefsHelper

/**
 * Stores the video auto-play switch state when it changes.
 */
class VideoAutoPlayListener(val switchPreference: SwitchPreference) : Preference.OnPreferenceChangeListener {
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    PrefsHelper.getInstance(switchPreference.context)
    // Throws if newValue is null or not a Boolean.
    val autoPlay = newValue as Boolean
    PrefsHelper.appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("video_auto_play", autoPlay).apply()
    return true
  }
}
