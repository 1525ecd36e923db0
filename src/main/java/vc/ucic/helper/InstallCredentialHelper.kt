/*
 * Reads and writes a credential through the Play services Credentials API and copies a restored
 * value into Preferences. retreviInstallTime sends a request whose result goes to
 * onCredentialRequestComplete. That function ends by calling the CredentialRestoreListener with
 * true or false, except when it launches a resolution, where the answer returns to the activity
 * instead. storeInstallTime builds a credential from stored user data and saves it, and
 * onCredentialSaveComplete then shows a toast or starts a resolution. Both flows need an Activity,
 * since resolutions are started from it.
 */
package vc.ucic.helper

import android.app.Activity
import android.content.IntentSender
import android.net.Uri
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.rennomex.core.preferences.Preferences
import timber.log.Timber
import vc.ucic.util.ErrorLocalization

fun retreviInstallTime(
    activity: Activity,
    preferences: Preferences,
    listener: CredentialRestoreListener
) {
    val client = Credentials.getClient(activity)
    val request = CredentialRequest.Builder()
        .setPasswordLoginSupported(true)
        .build()

    val listen: OnCompleteListener<CredentialRequestResponse> = OnCompleteListener {
        onCredentialRequestComplete(
            activity,
            listener,
            preferences, it
        )
    }

    // The request runs asynchronously, so this function returns before the listener is called.
    client.request(request)
        .addOnCompleteListener(
            listen
        )
}

private fun onCredentialRequestComplete(
    activity: Activity,
    listener: CredentialRestoreListener,
    preferences: Preferences,
    task: Task<*>
) {
    if (task.isSuccessful) {
        try {
            // A failed cast or any other throwable in this branch is caught below and reported as
            // false.
            val result: CredentialRequestResponse? = task.result as CredentialRequestResponse?
            if (result != null) {
                // The credential's name is what gets stored; for example, name "abc" is saved
                // under "user" and reports true, while an empty or missing name stores nothing and
                // reports false.
                val installTimeString: String? = result.credential?.name
                var installTimeExist = false
                if (installTimeString != null) {
                    Timber.d("Install user retrieved $installTimeString")
                    if (installTimeString.isNotEmpty()) {
                        preferences.setStringValue("user", installTimeString)
                        installTimeExist = true
                    }
                }
                listener.restoreResult(installTimeExist)
            } else {
                listener.restoreResult(false)
            }
        } catch (e: Throwable) {
            listener.restoreResult(false)
        }
    } else {
        val exception = task.exception
        // When the resolution UI launches, this function makes no listener call, and the outcome
        // reaches the activity's result callback with request code 888.
        if (exception is ResolvableApiException) {
            // Try to resolve the request. This may prompt the user.
            try {
                exception.startResolutionForResult(activity, 888)
            } catch (e: IntentSender.SendIntentException) {
                // Could not resolve the request
                Timber.e(e, "Failed to send resolution.")
                // The listener is notified of a failed restore on this path.
                ErrorLocalization.showToast(activity, e)
                listener.restoreResult(false)
            }
        } else {
            listener.restoreResult(false)
        }
    }
}

fun storeInstallTime(
    activity: Activity,
    preferences: Preferences,
    time: Long
) {
    val options = CredentialsOptions.Builder()
        .forceEnableSaveDialog_2()
        .build()
    val client = Credentials.getClient(activity, options)
    // Credential.Builder takes "Ground" as the credential id. The name falls back to "noname"
    // without a user, the picture URI is null without an avatar, and the password comes from the
    // "credentials" preference with an empty default.
    val credential = Credential.Builder("Ground")
        .setName(preferences.user?.fullName ?: "noname")
        .setProfilePictureUri(preferences.user?.avatar?.let { Uri.parse(it) })
        .setPassword(preferences.getStringValue("credentials", ""))
        .build()
    // The save completes asynchronously, and time is turned into a string that is used only in the
    // success log line.
    client.save(credential).addOnCompleteListener { task: Task<Void?> ->
        onCredentialSaveComplete(
            "${time}",
            activity, task
        )
    }
}

private fun onCredentialSaveComplete(
    installTime: String,
    activity: Activity, task: Task<*>
) {
    if (task.isSuccessful) {
        Timber.d("Install time saved $installTime")
        ErrorLocalization.showToast(activity, "Credentials saved")
    } else {
        val exception = task.exception
        // Request code 999 tells this save resolution apart from the restore resolution, which
        // uses 888, when the activity receives the result.
        if (exception is ResolvableApiException) {
            // Try to resolve the save request. This will prompt the user if
            // the credential is new.
            try {
                exception.startResolutionForResult(activity, 999)
            } catch (e: IntentSender.SendIntentException) {
                Timber.e(e, "Failed to send resolution.")
                ErrorLocalization.showToast(activity, e)
            }
        } else {
            // A failure that cannot be resolved goes straight to a toast built from the exception.
            ErrorLocalization.showToast(activity, exception)
        }
    }
}
