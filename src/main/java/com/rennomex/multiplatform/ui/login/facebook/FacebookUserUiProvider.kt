/*
 * Wraps the Facebook login flow in a suspending call that returns a FacebookAccount, or null when
 * the user cancels or the SDK reports an error. signIn registers a callback on the injected
 * CallbackManager, then launches the login with profile and email permissions. On success it saves
 * the user id in local preferences and fetches the email through a Graph "me" request before
 * resuming.
 */
package com.rennomex.multiplatform.ui.login.facebook

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlin.coroutines.resume
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class FacebookUserUiProvider(
    private val activity: Activity?,
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val preferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
) {

    /**
     * Each outcome resumes the continuation once: success after the Graph response arrives, cancel
     * and error immediately.
     */
    suspend fun signIn(): FacebookAccount? = suspendCancellableCoroutine { continuation ->
        loginManager
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

                override fun onSuccess(result: LoginResult) {
                    val facebookAccessKey = result.accessToken.userId
                    val facebookAccessToken = result.accessToken.token

                    // This is written before the Graph request, so the identifier is kept even
                    // when the email lookup fails.
                    preferencesRepository.setString(
                        "facebook_identifier",
                        facebookAccessKey
                    )

                    GraphRequest.newMeRequest(
                        result.accessToken,
                        object : GraphRequest.GraphJSONObjectCallback {
                            override fun onCompleted(
                                jsonObject: JSONObject?,
                                response: GraphResponse?
                            ) {
                                // A Graph failure does not fail the sign-in: the account still
                                // carries the token and id, and only the email is left empty.
                                if (response?.error != null) {
                                    continuation.resume(
                                        FacebookAccount(
                                            displayName = "",
                                            token = facebookAccessToken,
                                            id = facebookAccessKey,
                                            email = "",
                                        )
                                    )
                                    // Returning here keeps the continuation from being resumed a
                                    // second time, which a cancellable continuation rejects with
                                    // an exception.
                                    return
                                }
                                // Email is empty when jsonObject is null or lacks the field,
                                // because optString falls back to an empty string; displayName
                                // stays empty in both branches.
                                continuation.resume(
                                    FacebookAccount(
                                        displayName = "",
                                        token = facebookAccessToken,
                                        id = facebookAccessKey,
                                        email = jsonObject?.optString("email").orEmpty(),
                                    )
                                )
                            }
                        }
                    ).executeAsync()
                }

                override fun onCancel() {
                    continuation.resume(null)
                }

                override fun onError(exception: FacebookException) {
                    // A stale session is logged out; failures while doing so are ignored
                    try {
                        if (exception is FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut()
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    // The failure goes to analytics with the SDK message, or an empty string when
                    // there is none.
                    logger.logAmplitudeEvent(
                        "Registration-LoginFail",
                        persistentMapOf(
                            "Service" to "Facebook",
                            "Error" to (exception.message ?: "")
                        )
                    )
                    continuation.resume(null)
                }
            })

        // Login starts only after the callback is registered; with a null activity nothing is
        // launched, and the call stays suspended until it is cancelled.
        activity?.let {
            loginManager.logInWithReadPermissions(
                activity = it,
                permissions = listOf("public_profile", "email")
            )
        }
    }
}
