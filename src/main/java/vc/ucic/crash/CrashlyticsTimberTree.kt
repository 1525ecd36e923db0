/*
 * Forwards Timber logs at INFO or above to Crashlytics: with a throwable they become recorded
 * exceptions carrying message and tag keys; otherwise they become plain log lines.
 */
package vc.ucic.crash

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashlyticsTimberTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority < Log.INFO) return
        if (throwable != null) {
            // The keys are set before recordException so that this report carries them.
            FirebaseCrashlytics.getInstance().setCustomKey("message", message)
            tag?.let {
                FirebaseCrashlytics.getInstance().setCustomKey("tag", it)
            }
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } else {
            FirebaseCrashlytics.getInstance().log(message)
        }
    }
}
