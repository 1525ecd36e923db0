package vc.ucic.util

import androidx.annotation.VisibleForTesting

import com.rennomex.multiplatform.ui.core.Preferences

import timber.log.Timber

object VersionUtils {
    @VisibleForTesting
    const val MIN_VERSION_KEY = "minimumSupportedAppVersionKey"
    fun updateRequired(preferences: Preferences, currentVersion: String): Boolean {
        // When nothing is stored, 4.19.0 is the minimum; a stored null value means no update is
        // required.
        val minupserv = preferences.getStringValue(MIN_VERSION_KEY, "4.19.0")
        return minupserv != null && !versionIsAtLeastVersion(currentVersion, minupserv)
    }

    /**
     * Check if the checked version is the same or higher than the target one.
     *
     * @return boolean true if checkVersion is the same or higher, false otherwise
     */
    fun versionIsAtLeastVersion(checkVersion: String, targetVersion: String): Boolean = try {
        // Split on dots, e.g. "4.20.1" against "4.19.0" gives 4 == 4, then 20 > 19, so true
        // without checking patch.
        val currAppVersionNumber = checkVersion.split(".")
        val checkVersionNumber = targetVersion.split(".")
        val appMajor = currAppVersionNumber[0].toInt()
        val checkMajor = checkVersionNumber[0].toInt()
        if (appMajor > checkMajor) {
            true
        } else if (appMajor == checkMajor) {
            val appMinor = currAppVersionNumber[1].toInt()
            val checkMinor = checkVersionNumber[1].toInt()
            if (appMinor > checkMinor) {
                true
            } else if (appMinor == checkMinor) {
                // Patch is compared only when both versions have one; "4.19" against "4.19.3"
                // counts as at least that version.
                if (currAppVersionNumber.size > 2 && checkVersionNumber.size > 2) {
                    val appPatch = currAppVersionNumber[2].toInt()
                    val checkPatch = checkVersionNumber[2].toInt()
                    appPatch >= checkPatch
                } else {
                    true
                }
            } else {
                false
            }
        } else {
            false
        }
    } catch (e: Exception) {
        // something went wrong
        // just return true by default to not show the update required screen
        Timber.e(e, "versionIsAtLeastVersion() failed")
        // Any malformed version, such as a non-numeric part or missing minor, counts as up to
        // date, so parse errors never block the app.
        true
    }
}
