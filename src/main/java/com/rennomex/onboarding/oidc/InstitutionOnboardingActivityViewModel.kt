/*
 * Runs the institution sign-in step of onboarding. It sends a redirect's code and state, together
 * with the device time zone, the push token and the installation id, to one of two institution
 * endpoints and posts the resulting account state to actionState. It then finishes sign-in in one
 * of three ways: proceeding as the returned user, updating that user's policy, or logging out the
 * current user first. Work happens inside Firebase token completion listeners and on the IO scope,
 * so results reach observers through postValue. Failures surface as an UNKNOWN or RETRY state with
 * an empty institution name and null session and user.
 */
package com.rennomex.onboarding.oidc

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.api.InstitutionApi
import com.rennomex.multiplatform.repository.body.InstitutionBody
import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.InstitutionStateDTO
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.login.LogoutListener
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.onboarding.data.OnboardingScreen
import com.rennomex.onboarding.oidc.domain.AccountState
import com.rennomex.onboarding.oidc.domain.InstitutionState
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import java.util.TimeZone
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

class InstitutionOnboardingActivityViewModel(
    application: Application,
    private val preferences: Preferences,
    private val navigation: Navigation,
    private val logoutService: LogoutService,
    private val configRepository: ConfigRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Written only through postValue, so IO coroutines can update it. If several values are posted
     * before the main thread runs, observers see only the latest one.
     */
    private val actionStateMutable = MutableLiveData<InstitutionState>()
    val actionState: LiveData<InstitutionState>
        get() = actionStateMutable

    /**
     * Only proceedWithUser posts here, and only INTERESTS, for a newly registered user.
     */
    private var onboardingScreenMutable = MutableLiveData<OnboardingScreen>()
    val onboardingScreenData: LiveData<OnboardingScreen>
        get() = onboardingScreenMutable

    /**
     * Segment values for setLoginParameters that pick the endpoint. Any other segment posts
     * nothing.
     */
    companion object {
        const val OA = "oa-redirect"
        const val OD = "od-redirect"
    }

    fun openFeedbackActivity(context: Context) {
        coroutineScopeProvider.io.launch {
            // A cached configuration may be used.
            val config = configRepository.getConfig(forceUpdate = false)
            // The config fetch ran on IO; navigation is done in the main scope's context with the
            // fetched feedback email and the stored user.
            withContext(coroutineScopeProvider.main.coroutineContext) {
                navigation.openLegacyFeedbackActivity(context, config.feedbackEmail, preferences.user)
            }
        }
    }

    /**
     * The push token is requested first, and the request is built inside its completion listener,
     * so the call returns at once and its result arrives only through actionState. A failed token
     * task does not stop the flow; the token is sent as null. code and state are forwarded as
     * given, null included.
     */
    fun setLoginParameters(segment: String, code: String?, state: String?) {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                val token = if (tokenTask.isSuccessful) {
                    tokenTask.result
                } else null

                coroutineScopeProvider.io.launch {
                    try {
                    // OA and OD share the request body and decoding. They differ in the endpoint
                    // and in the state posted on an HTTP error: OA posts RETRY, OD posts UNKNOWN.
                    // For example, a 500 from getOAState yields InstitutionState(RETRY, "", null,
                    // null).
                    when (segment) {
                        OA -> {
                            val body = InstitutionBody(
                                code,
                                state,
                                TimeZone.getDefault().id,
                                token,
                                preferences.installationId
                            )
                            val response = InstitutionApi.getOAState(
                                httpClientConfigurator.httpClient,
                                body
                            )
                            if (!response.status.isSuccess()) {
                                actionStateMutable.postValue(
                                    InstitutionState(
                                        AccountState.RETRY,
                                        "",
                                        null,
                                        null
                                    )
                                )
                                return@launch
                            }
                            // The body is decoded only after the status check. A decoding failure
                            // is caught below and becomes UNKNOWN.
                            val responseData = response.body<InstitutionStateDTO>()

                            // responseType is mapped through AccountState.getStateFromString. The
                            // user is converted only when present, so a successful response can
                            // still carry a null session or user.
                            actionStateMutable.postValue(
                                InstitutionState(
                                    AccountState.getStateFromString(responseData.responseType),
                                    responseData.institutionName,
                                    responseData.sessionId,
                                    responseData.user?.toAuthUser()
                                )
                            )
                        }

                        OD -> {
                            val body = InstitutionBody(
                                code,
                                state,
                                TimeZone.getDefault().id,
                                token,
                                preferences.installationId
                            )
                            val response = InstitutionApi.getODState(
                                httpClientConfigurator.httpClient,
                                body
                            )
                            if (!response.status.isSuccess()) {
                                actionStateMutable.postValue(
                                    InstitutionState(
                                        AccountState.UNKNOWN,
                                        "",
                                        null,
                                        null
                                    )
                                )
                                return@launch
                            }
                            val responseData = response.body<InstitutionStateDTO>()

                            actionStateMutable.postValue(
                                InstitutionState(
                                    AccountState.getStateFromString(responseData.responseType),
                                    responseData.institutionName,
                                    responseData.sessionId,
                                    responseData.user?.toAuthUser()
                                )
                            )
                        }

                        else -> {
                            // An unrecognised segment posts nothing, so an observer waiting on
                            // actionState gets no update.
                            return@launch
                        }
                    }
                    } catch (e: Exception) {
                        // Any Exception from building, sending or decoding the request is logged
                        // and reported as UNKNOWN, so a known segment still gets a result.
                        Timber.e(e, "Institution state request failed")
                        actionStateMutable.postValue(
                            InstitutionState(
                                AccountState.UNKNOWN,
                                "",
                                null,
                                null
                            )
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // This catches only what is thrown synchronously while getting the Firebase instance
            // or attaching the listener. Errors inside the listener's coroutine go to the inner
            // catch.
            actionStateMutable.postValue(
                InstitutionState(
                    AccountState.UNKNOWN,
                    "",
                    null,
                    null
                )
            )
        }
    }

    /**
     * The user and session are stored, and feature updates subscribed, before the token step. They
     * therefore stay in place even when the token task fails and UNKNOWN is posted. On success the
     * token is registered with the session, and then a newly registered user gets INTERESTS while
     * any other user triggers close. close is called from the IO coroutine.
     */
    fun proceedWithUser(session: String, user: AuthUser, close: () -> Unit) {
        preferences.setUser(user, session)
        CrashlyticsHelper.setUserIdentifier(user.userId)
        paidFeatureStorage.subscribeForFeaturesUpdate()

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e(task.exception, "getToken failed")
                actionStateMutable.postValue(
                    InstitutionState(
                        AccountState.UNKNOWN,
                        "",
                        null,
                        null
                    )
                )
                return@addOnCompleteListener
            }

            // Send the FCM registration token to the server
            coroutineScopeProvider.io.launch {
                // task.result is passed through toString and paired with the session given to this
                // method.
                val response =
                    InstitutionApi.updateToken(
                        httpClientConfigurator.httpClient,
                        UserTokenUpdate(
                            task.result.toString(),
                            session
                        )
                    )

                // A failed token update only skips the debug log; the flow moves on either way.
                if (response.status.isSuccess()) {
                    Timber.d("Push token updated")
                }
                // Routing waits for the token update to return, so a slow server delays the next
                // screen.
                if (user.newlyRegistered) {
                    onboardingScreenMutable.postValue(OnboardingScreen.INTERESTS)
                } else {
                    close()
                }
            }
        }
    }

    /**
     * Stores the user, registers the push token and reports a token failure exactly as
     * proceedWithUser does. The difference is that it ends with close whatever newlyRegistered is
     * and never posts an onboarding screen.
     */
    fun updateUserPolicy(session: String, user: AuthUser, close: () -> Unit) {
        preferences.setUser(user, session)
        CrashlyticsHelper.setUserIdentifier(user.userId)
        paidFeatureStorage.subscribeForFeaturesUpdate()

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e(task.exception, "getToken failed")
                actionStateMutable.postValue(
                    InstitutionState(
                        AccountState.UNKNOWN,
                        "",
                        null,
                        null
                    )
                )
                return@addOnCompleteListener
            }

            // Send the FCM registration token to the server
            coroutineScopeProvider.io.launch {
                val response =
                    InstitutionApi.updateToken(
                        httpClientConfigurator.httpClient,
                        UserTokenUpdate(
                            task.result.toString(),
                            session
                        )
                    )

                // The status only decides whether the debug log runs; close follows either way.
                if (response.status.isSuccess()) {
                    Timber.d("Push token updated")
                }

                close()
            }
        }
    }

    /**
     * The current user is logged out first, and everything else runs from the listener's
     * userIsLoggedOut callback. The new user and session are stored only after logout reports
     * completion; if that callback never comes, nothing further happens.
     */
    fun logoutUserAndContinueWithLogin(session: String, user: AuthUser, close: () -> Unit) {
        logoutService.logout(object : LogoutListener {
            override fun userIsLoggedOut() {
                preferences.setUser(user, session)
                CrashlyticsHelper.setUserIdentifier(user.userId)
                paidFeatureStorage.subscribeForFeaturesUpdate()

                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // A failed token task posts UNKNOWN and skips close, although the new user
                        // is already stored.
                        Timber.e(task.exception, "getToken failed")
                        actionStateMutable.postValue(
                            InstitutionState(
                                AccountState.UNKNOWN,
                                "",
                                null,
                                null
                            )
                        )
                        return@addOnCompleteListener
                    }

                    coroutineScopeProvider.io.launch {
                        // Unlike the other two paths, a null token skips the server update, and
                        // close still runs afterwards.
                        task.result?.let { token ->
                            val response = InstitutionApi.updateToken(
                                httpClientConfigurator.httpClient,
                                UserTokenUpdate(token, session)
                            )

                            if (response.status.isSuccess()) {
                                Timber.d("Push token updated")
                            }
                        }

                        close()
                    }
                }
            }
        })
    }
}
