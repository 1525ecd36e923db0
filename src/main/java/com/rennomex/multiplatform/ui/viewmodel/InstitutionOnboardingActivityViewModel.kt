/*
 * Handles the institution login flow after a redirect and then signs the returned user in.
 * setLoginParameters posts the redirect's code and state to one of two backend endpoints and
 * publishes the resulting InstitutionState through actionState. proceedWithUser, updateUserPolicy
 * and logoutUserAndContinueWithLogin each store the user and session, rebuild the HTTP client,
 * logger user info and beta membership, subscribe to paid-feature updates, and send the push
 * token; each then calls onContinue on the main dispatcher. proceedInFlight is set only by
 * proceedWithUser and is cleared by every path that finishes through resetInFlightAndRun. Each
 * proceed attempt is traced in diagnostics under its own attempt id.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.InstitutionApi
import com.rennomex.multiplatform.repository.body.InstitutionBody
import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.InstitutionStateDTO
import com.rennomex.multiplatform.repository.extensions.defaultConfig
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.onboarding.oidc.AccountState
import com.rennomex.multiplatform.ui.domain.onboarding.oidc.InstitutionState
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.LogoutListener
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.login.TokenProvider
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import io.ktor.util.date.getTimeMillis
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class InstitutionOnboardingActivityViewModel(
    private val logoutService: LogoutService,
    private val configRepository: ConfigRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val tokenProvider: TokenProvider,
    private val betaMembership: BetaMembership
) : ViewModel() {
    // Guards against handling a repeated tap while a proceed attempt is running
    @Volatile
    private var proceedInFlight = false
    /**
     * Incremented only by nextAttemptId, so attempt ids started in the same millisecond by this
     * instance still differ.
     */
    private var attemptCounter = 0L

    companion object {
        /**
         * setLoginParameters matches the redirect against these two values; any other string makes
         * it return without publishing a state.
         */
        const val OA = "oa-redirect"
        const val OD = "od-redirect"
    }

    /**
     * Used here only to serialize the AuthUser into the string that is stored together with the
     * session id.
     */
    val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Starts as defaultConfig and is replaced once the init coroutine finishes, so any
     * InstitutionState published before that carries defaultConfig.
     */
    private var config: Configuration = defaultConfig

    init {
        // Runs in viewModelScope, so the config load is cancelled if the ViewModel is cleared
        // before it completes.
        viewModelScope.launch {
            config = getConfig()
        }
    }

    /**
     * Clears the guard and runs the callback in the same main-dispatcher task, so the callback
     * already sees proceedInFlight false. updateUserPolicy and logoutUserAndContinueWithLogin also
     * end here, so they clear the guard even though they never set it.
     */
    private fun resetInFlightAndRun(block: () -> Unit) {
        coroutines.main.launch {
            proceedInFlight = false
            block()
        }
    }

    /**
     * Callers run this right after setUserAndSession. The new client is then built after the new
     * user and session are stored, and the logger reads back the "user" value that was just
     * written. Later getHttpClient calls in the same caller receive the recreated client.
     */
    private suspend fun reinitialize() {
        httpClientConfigurator.recreateClient()
        logger.updateUserInfo(localPreferencesRepository.getString("user"), localPreferencesRepository)
        betaMembership.initialize()
    }

    private fun logProceedStage(
        attemptId: String,
        stage: String,
        hasSession: Boolean,
        hasUser: Boolean,
        extra: String = ""
    ) {
        // Puts a separating space in front of extra only when extra has content; for example,
        // extra "pushTokenPresent=true" ends the line with "hasUser=true pushTokenPresent=true".
        val suffix = if (extra.isBlank()) "" else " $extra"
        logger.logEvent("InstitutionProceed attemptId=$attemptId stage=$stage hasSession=$hasSession hasUser=$hasUser$suffix")
    }

    private fun logProceedTerminal(
        attemptId: String,
        outcome: String,
        attemptStartedAt: Long,
        hasSession: Boolean,
        hasUser: Boolean,
        tokenUpdateHttpStatus: String? = null,
        pushTokenPresent: Boolean? = null
    ) {
        // Measured from the time proceedWithUser captured; an attempt started at 1000 and ending
        // at 1450 reports elapsedMs=450.
        val elapsedMs = getTimeMillis() - attemptStartedAt
        logger.logEvent(
            "InstitutionProceedTerminal attemptId=$attemptId outcome=$outcome elapsedMs=$elapsedMs hasSession=$hasSession hasUser=$hasUser tokenUpdateHttpStatus=${tokenUpdateHttpStatus ?: "n/a"} pushTokenPresent=${pushTokenPresent ?: false}"
        )
        // Carries the same values as the text event, with the same defaults: a null status becomes
        // "n/a" and a null pushTokenPresent becomes false.
        val params = persistentMapOf(
            "Service" to "Institution",
            "Flow" to "InstitutionProceed",
            "AttemptId" to attemptId,
            "Result" to outcome,
            "ElapsedMs" to elapsedMs,
            "HasSession" to hasSession,
            "HasUser" to hasUser,
            "TokenUpdateHttpStatus" to (tokenUpdateHttpStatus ?: "n/a"),
            "PushTokenPresent" to (pushTokenPresent ?: false)
        )
        logger.logAmplitudeEvent("Institution-LoginDiagnostics", params)
    }

    suspend fun getConfig(): Configuration {
        // Runs the repository read on the IO context so that callers on the main thread are not
        // blocked.
        return withContext(coroutines.ioContext) { configRepository.getConfig(false) }
    }

    /**
     * Holds null until the first result arrives. Failure paths publish AccountState.UNKNOWN,
     * except a non-success response from the OA endpoint, which publishes RETRY.
     */
    private val mutableActionState = MutableStateFlow<InstitutionState?>(null)
    val actionState: StateFlow<InstitutionState?> = mutableActionState

    private fun nextAttemptId(): String {
        attemptCounter += 1
        // For example, the third attempt at time 5000 gets the id "institution-5000-3".
        return "institution-${getTimeMillis()}-$attemptCounter"
    }

    /**
     * Logs the current user out first, then runs the same store, reinitialize and token sequence
     * as proceedWithUser inside the logout callback. This path has no stage logging and never sets
     * the guard. onContinue runs whether or not the token update succeeds, and on an exception
     * UNKNOWN is published first.
     */
    fun logoutUserAndContinueWithLogin(sessionId: String, user: AuthUser, onContinue: () -> Unit) {
        logoutService.logout(object : LogoutListener {
            override fun userIsLoggedOut() {
                coroutines.io.launch {
                    try {
                        localPreferencesRepository.setUserAndSession(json.encodeToString(user), sessionId)
                        reinitialize()
                        paidFeatureStorage.subscribeForFeaturesUpdate()
                        val pushToken = tokenProvider.getToken()
                        val httpClient = httpClientConfigurator.getHttpClient()
                        val res = InstitutionApi.updateToken(
                            httpClient = httpClient,
                            userTokenUpdate = UserTokenUpdate(pushToken, localPreferencesRepository.getString("installationId").takeIf { !it.isBlank() })
                        )
                        // A non-success status only skips this log line; the flow still goes on to
                        // onContinue.
                        if (res.status.isSuccess()) {
                            logger.logEvent("Push token updated")
                        }
                        resetInFlightAndRun(onContinue)
                    } catch (ex: Throwable) {
                        logger.logError(ex, "getToken failed")
                        mutableActionState.value = InstitutionState(AccountState.UNKNOWN, "", null, null, config)
                        resetInFlightAndRun(onContinue)
                    }
                }
            }
        })
    }

    /**
     * Every call gets a new attempt id, and the click is logged before the guard check, so ignored
     * repeat taps also appear in diagnostics under their own ids.
     */
    fun proceedWithUser(sessionId: String?, user: AuthUser?, onContinue: () -> Unit) {
        val attemptId = nextAttemptId()
        val attemptStartedAt = getTimeMillis()

        logProceedStage(attemptId, "get_started_clicked", sessionId != null, user != null)
        if (proceedInFlight) {
            logProceedStage(attemptId, "duplicate_tap_ignored", sessionId != null, user != null)
            return
        }
        // Stays true until resetInFlightAndRun runs on the main dispatcher; each branch below ends
        // there, so the next tap is accepted only after onContinue has been posted.
        proceedInFlight = true

        // Both values are needed to sign in. Otherwise the else branch publishes UNKNOWN and still
        // calls onContinue, so the screen moves on in either case.
        if (sessionId != null && user != null) {
            logProceedStage(attemptId, "persist_user_session_started", sessionId != null, user != null)
            coroutines.io.launch {
                try {
                    localPreferencesRepository.setUserAndSession(json.encodeToString(user), sessionId)

                    reinitialize()

                    paidFeatureStorage.subscribeForFeaturesUpdate()

                    logProceedStage(attemptId, "token_fetch_started", sessionId != null, user != null)
                    val pushToken = tokenProvider.getToken()
                    // Records only whether the token is non-blank, never the token itself.
                    logProceedStage(
                        attemptId,
                        "token_fetch_completed",
                        sessionId != null,
                        user != null,
                        extra = "pushTokenPresent=${pushToken.isNotBlank()}"
                    )

                    val httpClient = httpClientConfigurator.getHttpClient()
                    val res = InstitutionApi.updateToken(
                        httpClient = httpClient,
                        userTokenUpdate = UserTokenUpdate(pushToken, localPreferencesRepository.getString("installationId").takeIf { !it.isBlank() })
                    )
                    if (res.status.isSuccess()) {
                        logger.logEvent("Push token updated")
                    }
                    // Keeps the numeric status as text for the diagnostics; a 204 response is
                    // reported as "204".
                    val tokenUpdateStatus = res.status.value.toString()

                    // The outcome is "success" whenever no exception was thrown; whether the token
                    // update itself succeeded is shown only by the separate HTTP status field.
                    logProceedTerminal(
                        attemptId,
                        "success",
                        attemptStartedAt,
                        true,
                        true,
                        tokenUpdateHttpStatus = tokenUpdateStatus,
                        pushTokenPresent = pushToken.isNotBlank()
                    )
                    resetInFlightAndRun(onContinue)
                } catch (ex: Throwable) {
                    logger.logError(ex, "getToken failed")
                    mutableActionState.value = InstitutionState(AccountState.UNKNOWN, "", null, null, config)
                    logProceedTerminal(attemptId, "token_update_failed", attemptStartedAt, true, true)
                    resetInFlightAndRun(onContinue)
                }
            }
        } else {
            // This Throwable is created only so that the presence flags reach logError with a
            // stack trace.
            val throwable = Throwable("Institution login failed: hasSession=${sessionId != null} hasUser=${user != null}")
            logger.logError(throwable, "Institution Session or User is null")
            mutableActionState.value = InstitutionState(AccountState.UNKNOWN, "", null, null, config)
            logProceedTerminal(attemptId, "missing_session_or_user", attemptStartedAt, false, false)
            resetInFlightAndRun(onContinue)
        }
    }

    /**
     * Fetches the push token and sends it with the code, state, device time zone and
     * installationId to the OA or OD endpoint. The response is decoded as an InstitutionStateDTO,
     * and its responseType is mapped to an AccountState. That state is published together with the
     * institution name, session id and converted user. Any exception, including one from decoding,
     * publishes UNKNOWN.
     */
    fun setLoginParameters(redirect: String, code: String?, state: String?) {
        coroutines.io.launch {
            try {
                val pushToken = tokenProvider.getToken()
                // Every branch that reaches the code below either assigns result or returns, so it
                // is always initialized when it is read.
                lateinit var result: InstitutionStateDTO
                when (redirect) {
                    OA -> {
                        val httpClient = httpClientConfigurator.getHttpClient()
                        val viewModel = InstitutionApi.getOAState(
                            httpClient = httpClient,
                            InstitutionBody(
                                code = code,
                                state = state,
                                timeZoneId = TimeZone.currentSystemDefault().id,
                                pushId = pushToken,
                                installationId = localPreferencesRepository.getString("installationId")
                            )
                        )
                        if (viewModel.status.isSuccess()) {
                            result = viewModel.body()
                        } else {
                            // For the OA redirect, a non-success status gives RETRY rather than
                            // UNKNOWN, unlike the OD branch.
                            mutableActionState.value = InstitutionState(AccountState.RETRY, "", null, null, config)
                            return@launch
                        }
                    }

                    OD -> {
                        val httpClient = httpClientConfigurator.getHttpClient()
                        val viewModel = InstitutionApi.getODState(
                            httpClient = httpClient,
                            InstitutionBody(
                                code = code,
                                state = state,
                                timeZoneId = TimeZone.currentSystemDefault().id,
                                pushId = pushToken,
                                installationId = localPreferencesRepository.getString("installationId")
                            )
                        )
                        if (viewModel.status.isSuccess()) {
                            result = viewModel.body()
                        } else {
                            mutableActionState.value = InstitutionState(AccountState.UNKNOWN, "", null, null, config)
                            return@launch
                        }
                    }

                    else -> return@launch
                }
                val accountState = AccountState.getStateFromString(result.responseType)
                // The registration-login analytics event is sent only for SUCCESS; every other
                // state is published without it.
                if (accountState == AccountState.SUCCESS) {
                    trackSuccessLoginToInstitution()
                }
                mutableActionState.value = InstitutionState(
                    accountState,
                    result.institutionName,
                    result.sessionId,
                    result.user?.toAuthUser(),
                    config
                )
            } catch (ex: Throwable) {
                mutableActionState.value = InstitutionState(AccountState.UNKNOWN, "", null, null, config)
            }
        }
    }

    fun trackSuccessLoginToInstitution() {
        val params = persistentMapOf("Service" to "Institution")
        logger.logAmplitudeEvent("Registration-Login", params)
    }

    /**
     * Runs the same store, reinitialize and push-token sequence without logging out and without
     * checking the guard. onContinue runs after the token update whether it succeeds or fails, and
     * an exception publishes UNKNOWN before continuing.
     */
    fun updateUserPolicy(sessionId: String, user: AuthUser, onContinue: () -> Unit) {
        coroutines.io.launch {
            try {
                localPreferencesRepository
                    .setUserAndSession(json.encodeToString(user), sessionId)

                reinitialize()

                paidFeatureStorage.subscribeForFeaturesUpdate()
                val pushToken = tokenProvider.getToken()
                val httpClient = httpClientConfigurator.getHttpClient()
                val res = InstitutionApi.updateToken(
                    httpClient = httpClient,
                    userTokenUpdate = UserTokenUpdate(pushToken, localPreferencesRepository.getString("installationId").takeIf { !it.isBlank() })
                )
                if (res.status.isSuccess()) {
                    logger.logEvent("Push token updated")
                }
                resetInFlightAndRun(onContinue)
            } catch (ex: Throwable) {
                logger.logError(ex, "getToken failed")
                mutableActionState.value = InstitutionState(AccountState.UNKNOWN, "", null, null, config)
                resetInFlightAndRun(onContinue)
            }
        }
    }
}
