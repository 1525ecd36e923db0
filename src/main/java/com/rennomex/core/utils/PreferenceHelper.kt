/*
 * Stores an install timestamp in a private preferences store. The getter records the current time
 * the first time it finds no value, then tells the backup service that the data changed.
 */
package com.rennomex.core.utils

import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences

class PreferenceHelper {
    companion object {
        const val PREFS = "install_preferences"

        const val PREFS_KEY_BACKUP = "install_prefs"
        const val PREFS_MAIN_KEY_BACKUP = "main_prefs"

        /**
         * Every read and write goes through the store named PREFS, so the setter and the getter
         * see the same value.
         */
        fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        fun createEditor(context: Context): SharedPreferences.Editor {
            val preferences = getPreferences(context)
            return preferences.edit()
        }

        fun setInstallTime(context: Context, installTime: Long) {
            val editor = createEditor(context)
            editor.putLong("install_time_prefs", installTime)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this sees the new time.
            editor.apply()
        }

        // On the first call the current time is stored, but 0 is still returned.
        fun getInstallTime(context: Context): Long {
            val preferences = getPreferences(context)
            val installTime = preferences.getLong("install_time_prefs", 0L)

            // 0L is also the default for a missing key, so a stored 0 counts as unset and gets
            // overwritten.
            if (installTime == 0L) {
                setInstallTime(context, System.currentTimeMillis())
                BackupManager.dataChanged(context.packageName)
            }

            return installTime
        }
    }
}
