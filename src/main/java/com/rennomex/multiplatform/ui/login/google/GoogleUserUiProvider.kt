/*
 * Signs a user in with Google on Android, first through Credential Manager and then through a
 * Firebase browser OAuth flow. signIn requests a Google ID token using the option from
 * buildGoogleIdOption, maps the returned credential to a GoogleAccount, and turns Credential
 * Manager errors into GoogleBrowserFallbackRequired. signInWithBrowserFallback runs the platform
 * Firebase provider flow and reports the signed-in user as a Result. Both methods need a non-null
 * activity.
 */
package com.rennomex.multiplatform.ui.login.google

import android.app.Activity
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth as PlatformFirebaseAuth
import com.google.firebase.auth.OAuthProvider as PlatformOAuthProvider
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.login.CancellationError
import com.rennomex.multiplatform.ui.login.GetCredentialsError
import com.rennomex.multiplatform.ui.login.GoogleBrowserFallbackRequired
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.auth.auth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A [GoogleUserUiProvider] class is responsible for managing the user side of Google signing
 * providing feedback to the UI layer
 */
class GoogleUserUiProvider(
    private val activity: Activity?,
    private val securityKeyProvider: SecurityKeyProvider,
    private val credentialManager: CredentialManager,
    private val logger: MultiplatformLogger
) {
    /**
     * Bridges a Play services Task into a suspend call: success resumes with the task's value,
     * failure rethrows its exception, and a cancelled task surfaces as CancellationError.
     */
    private suspend fun <T> await(task: Task<T>): T =
        suspendCancellableCoroutine { cont ->
            task.addOnSuccessListener { res ->
                cont.resume(res)
            }.addOnFailureListener { e ->
                cont.resumeWithException(e)
            }.addOnCanceledListener {
                cont.resumeWithException(CancellationError())
            }
        }

    private fun buildRequest(): GetCredentialRequest =
        GetCredentialRequest
            .Builder()
            .addCredentialOption(buildGoogleIdOption())
            .build()

    /**
     * Turning off the authorized-accounts filter offers every Google account on the device, and
     * turning off auto-select makes the user pick one explicitly. The server client id is used as
     * the audience of the issued ID token.
     */
    private fun buildGoogleIdOption(): GetGoogleIdOption =
        GetGoogleIdOption
            .Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(securityKeyProvider.serverClientId)
            .setAutoSelectEnabled(false)
            .build()

    /**
     * Only a CustomCredential of the Google ID token type is mapped; any other credential yields
     * null. A token that fails to parse is logged and also yields null. A missing display name
     * becomes an empty string.
     */
    private fun Credential.toGoogleAccount(): GoogleAccount? =
        when {
            this is CustomCredential && this.type ==
                GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                try {
                    val token = GoogleIdTokenCredential.createFrom(this.data)
                    GoogleAccount(
                        token.idToken,
                        null,
                        token.displayName ?: "",
                        token.id,
                        token.profilePictureUri?.toString()
                    )
                } catch (e: GoogleIdTokenParsingException) {
                    logger.logError(e, "Google Credentials Token Failure")
                    null
                }
            }
            else -> null
        }

    @Throws(GoogleBrowserFallbackRequired::class)
    suspend fun signIn(): GoogleAccount? {
        try {
            // Credential Manager needs an activity context to show its account picker.
            val activity = activity ?: throw GetCredentialsError("Activity is null")

            val response = credentialManager.getCredential(
                context = activity,
                request = buildRequest()
            )

            return response.credential.toGoogleAccount()
        } catch (e: NoCredentialException) {
            throw GoogleBrowserFallbackRequired(e)
        } catch (e: GetCredentialException) {
            throw GoogleBrowserFallbackRequired(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is only logged, so signIn returns null, the same result as an
            // unrecognized credential.
            logger.logError(e, "Google Credentials Failure")
        }
        return null
    }

    suspend fun signInWithBrowserFallback(linkAccount: Boolean): Result<FirebaseUser> {
        val activity = activity ?: return Result.failure(
            IllegalStateException("Activity is null")
        )
        return try {
            // The platform classes under the gitlive wrapper, whose accessors to them are Android-only.
            val provider = PlatformOAuthProvider.newBuilder("google.com").build()
            val auth = PlatformFirebaseAuth.getInstance()
            // A pending result exists when an earlier browser flow is still in progress; awaiting
            // it resumes that flow instead of starting a second one.
            val pendingAuthResult = auth.pendingAuthResult
            when {
                pendingAuthResult != null -> await(pendingAuthResult)

                else -> {
                    val currentUser = auth.currentUser
                    // Links only when linking is requested and a user is already signed in; if
                    // linkAccount is true but no user is signed in, it falls through to a plain
                    // sign-in.
                    if (linkAccount && currentUser != null) {
                        await(
                            currentUser.startActivityForLinkWithProvider(
                                activity,
                                provider
                            )
                        )
                    } else {
                        await(
                            auth.startActivityForSignInWithProvider(
                                activity,
                                provider
                            )
                        )
                    }
                }
            }

            // The outcome is read from the gitlive wrapper's current user, not from the awaited
            // result, and a null user becomes a failure.
            Firebase.auth.currentUser?.let { Result.success(it) }
                ?: Result.failure(IllegalStateException("Firebase user is null"))
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
