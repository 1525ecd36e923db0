package vc.ucic.util

import android.app.Activity

/**
 * Finishes the activity if any of the required string extras are missing, and returns whether the
 * activity finished.
 **/
fun Activity.finishIfMissingStringExtras(vararg keys: String): Boolean {
    // Stops at the first missing or blank extra, calling finish only once.
    keys.forEach { extraKey ->
        if (intent.getStringExtra(extraKey).isNullOrBlank()) {
            finish()
            return true
        }
    }
    return false
}
