/*
 * Drives a code-redemption screen: it loads the configuration, shows a redeem form prefilled from
 * saved state, checks an entered code with the referral API, and then redeems a referral, stores
 * an offer code and opens a subscription screen, or reports an error. Screen state, a snackbar
 * message and a busy flag are exposed as StateFlows. checkReferralCode sets the busy flag, and
 * every branch it reaches clears it, either directly or through redeemReferral, completeRedemption
 * or openSubscribeScreen. After a successful referral redemption, refreshAccount runs before
 * completeRedemption picks the final screen.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.ReferralApi
import com.rennomex.multiplatform.repository.body.RedeemBody
import com.rennomex.multiplatform.repository.body.RedeemErrorBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.RedeemDTO
import com.rennomex.multiplatform.repository.dto.RedeemValidDTO
import com.rennomex.multiplatform.repository.extensions.defaultConfig
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class RedeemViewModel(
    private val savedState: SavedStateHandle,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val localPreferences: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val environment: MultiplatformEnvironment,
    private val userRemoteRepository: UserRemoteRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager
) : ViewModel() {
    /**
     * Last configuration that loaded. getConfig overwrites it on success and returns it unchanged
     * on failure, so until the first load succeeds it holds defaultConfig.
     */
    private var config = defaultConfig

    /**
     * Stays Loading until init has a configuration, then becomes Redeem. Later steps switch it to
     * Error, Subscribe, SignUp or Finished.
     */
    private val _uiState = MutableStateFlow<UiStateReferral>(UiStateReferral.Loading)
    private val _snackbarMessage = MutableStateFlow<SnackBarMessage?>(null)
    private val _progress = MutableStateFlow(false)

    val progress: StateFlow<Boolean> = _progress.asStateFlow()
    val uiState: StateFlow<UiStateReferral> = _uiState
    val snackbarMessage = _snackbarMessage.asStateFlow()

    init {
        viewModelScope.launch {
            config = getConfig()

            // The code field is prefilled from the saved-state key "code_to_redeem", and an empty
            // string is used when that key is absent.
            _uiState.value = UiStateReferral.Redeem(
                savedState["code_to_redeem"] ?: "",
                config
            )
        }
    }

    /**
     * Nothing happens when there is no stored user or the user is a guest. Cancellation is
     * rethrown so the launching coroutine still stops, while any other failure is only logged, so
     * redeemReferral still goes on to completeRedemption.
     */
    private suspend fun refreshAccount() {
        val user = environment.appPreferences.user ?: return
        if (user.isGuest()) return
        try {
            val userInfo = userRemoteRepository.getUser(user.userId)
            // The fetched user is converted to the auth form and stored as JSON under "user",
            // replacing the stored copy.
            localPreferences.setString("user", Json.encodeToString(userInfo.toAuthUser()))
            // Waits for any pending paid-feature update job, so the cache update below starts only
            // after that job has finished.
            paidFeatureStorage.getFeatureUpdateJob()?.join()
            cacheManager.updateCache()
        } catch (e: CancellationException)
        {
            throw e
        } catch ( e: Exception) {
            logger.logError(e, "Failed to refresh account after referral redemption")
        }
    }

    /**
     * Removes both offer-code keys that the offerCode branch of handleReferralValidity writes.
     */
    fun cleanPromoCode() {
        viewModelScope.launch {
            localPreferences.clear("code_to_offer")
            localPreferences.clear("true_code_to_offer")
        }
    }

    fun checkReferralCode(code: String) {
        // Runs in the io scope from MultiplatformCoroutines rather than in viewModelScope.
        coroutines.io.launch {
            _progress.value = true
            try {
                val response = ReferralApi.getReferralValidInfo(
                    httpClientConfigurator.getHttpClient(), RedeemBody(code)
                )
                if (response.status.isSuccess()) {
                    val redeemDto = response.body<RedeemValidDTO>()
                    handleReferralValidity(code, redeemDto)
                } else {
                    // A null error field shows no message, but progress is still cleared.
                    // redeemReferral clears it either way.
                    val jsonErrorResponse = response.body<RedeemErrorBody>()
                    jsonErrorResponse.error?.let {
                        _snackbarMessage.value = SnackBarMessage(message = it)
                    }
                    _progress.value = false
                }
            } catch (e: Throwable) {
                // Any failure, including one while parsing the response body, replaces the screen
                // with a fixed error message and a freshly loaded configuration.
                _uiState.value = UiStateReferral.Error(
                    Res.drawable.ic_m_empty_placeholder,
                    "Unknown error",
                    "Please try again later.",
                    getConfig()
                )
                _progress.value = false
            }
        }
    }

    private suspend fun handleReferralValidity(code: String, redeemDto: RedeemValidDTO) {
        // The response type picks the branch: "referral", "offerCode", or anything else. For
        // example, type "referral" with valid true stores the code under "code_to_redeem" and
        // calls redeemReferral.
        when (redeemDto.type) {
            "referral" -> {
                if (redeemDto.valid) {
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoSuccess",
                        persistentMapOf(
                            "EnteredCode" to code,
                            "CodeType" to "Referral"
                        )
                    )
                    localPreferences.setString("code_to_redeem", code)
                    // Progress is left on here, and redeemReferral clears it when it finishes.
                    redeemReferral(code)
                } else {
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoError",
                        persistentMapOf(
                            "EnteredCode" to code,
                            "Error" to (redeemDto.errorCode ?: "Unknown"),
                            "CodeType" to "Referral"
                        )
                    )
                    _snackbarMessage.value =
                        SnackBarMessage(message = "Referral code $code not valid")
                    _progress.value = false
                }
            }

            "offerCode" -> {
                if (redeemDto.valid) {
                    _snackbarMessage.value =
                        SnackBarMessage(message = "Offer code successfully redeemed")
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoSuccess",
                        persistentMapOf(
                            "EnteredCode" to code,
                            "OfferCode" to (redeemDto.offerCode ?: ""),
                            "CodeType" to "Offercode"
                        )
                    )
                    // When the response has no offer code, an empty string is stored here.
                    localPreferences.setString(
                        "true_code_to_offer",
                        redeemDto.offerCode ?: ""
                    )
                    // Without a store tag the subscribe screen is never opened, and progress is
                    // cleared here instead.
                    redeemDto.playStoreTag?.let {
                        localPreferences.setString("code_to_offer", it)
                        openSubscribeScreen()
                    }
                    // When a store tag was present, openSubscribeScreen has already cleared
                    // progress, so setting it false again changes nothing.
                    _progress.value = false
                } else {
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoError",
                        persistentMapOf(
                            "EnteredCode" to code,
                            "Error" to "Unknown",
                            "CodeType" to "Offercode"
                        )
                    )
                    _snackbarMessage.value =
                        SnackBarMessage(message = "Offer code no longer valid")
                    _progress.value = false
                }
            }

            else -> {
                // Any other type, or a null type, is reported as an invalid code with no analytics
                // event.
                _snackbarMessage.value = SnackBarMessage(message = "Code $code is not valid")
                _progress.value = false
            }
        }
    }

    // Falls back to the last known configuration when loading fails.
    suspend fun getConfig(): Configuration {
        try {
            // Every failure, including cancellation, is swallowed, so callers always receive a
            // configuration.
            config = configRepository.getConfig(false)
        } catch (_: Throwable) {
        }

        return config
    }

    /**
     * Performs the actual redemption. It is called from handleReferralValidity after a valid
     * referral check, and it is also public, so it can run without a prior check.
     */
    fun redeemReferral(code: String) {
        coroutines.io.launch {
            try {
                val response = ReferralApi.getRedeemCode(
                    httpClientConfigurator.getHttpClient(), RedeemBody(code)
                )

                if (response.status.isSuccess()) {
                    val redeemDto = response.body<RedeemDTO>()
                    // The subscription status from the response is stored under "redeem_status"
                    // before the account refresh.
                    localPreferences.setString("redeem_status", redeemDto.subscriptionStatus)

                    _snackbarMessage.value =
                        SnackBarMessage(message = "Referral code successfully redeemed")
                    refreshAccount()
                    // completeRedemption runs after refreshAccount returns, whether the refresh
                    // succeeded or only logged its failure.
                    completeRedemption()
                } else {
                    val jsonErrorResponse = response.body<RedeemErrorBody>()
                    jsonErrorResponse.error?.let {
                        _snackbarMessage.value = SnackBarMessage(message = it)
                    }
                    _progress.value = false
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a cancelled job does not show up as an Error
                // screen.
                if (e is CancellationException) {
                    throw e
                }

                // The exception's own message is shown when present, falling back to "Unknown
                // error".
                _uiState.value = UiStateReferral.Error(
                    Res.drawable.ic_m_empty_placeholder,
                    e.message ?: "Unknown error",
                    "Please try again later.",
                    getConfig()
                )
                _progress.value = false
            }
        }
    }

    /**
     * Clears progress and ends the flow: a guest user is sent to SignUp, and any other user goes
     * to Finished.
     */
    fun completeRedemption() {
        _progress.value = false
        _uiState.value =
            if (environment.appPreferences.user.isGuest())
                UiStateReferral.SignUp
            else
                UiStateReferral.Finished
    }

    fun openSubscribeScreen() {
        // Progress is cleared at once, before the configuration load that the coroutine below
        // starts.
        _progress.value = false
        try {
            viewModelScope.launch {
                // The configuration is loaded on the io context, and the Subscribe state is set
                // from that context with whatever getConfig returns, which may be the last cached
                // configuration.
                withContext(coroutines.ioContext) {
                    val configuration = getConfig()
                    _uiState.value = UiStateReferral.Subscribe(configuration)
                }
            }
        } catch (_: Throwable) {

        }
    }
}
