/*
 * Drives a subscription screen that loads the app configuration when created and then handles
 * promo codes typed by the user. The UI watches three StateFlows: screen state, a busy flag and a
 * snackbar message. checkReferralCode first asks a validation endpoint what kind of code it is. A
 * valid referral is then redeemed through redeemReferral, while a valid offer code is saved and
 * used to refetch store products. The network work runs on the shared io scope, so config,
 * uiState, progress and snackbarMessage are all updated from background coroutines.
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
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionNewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val configRepository: ConfigRepository,
    private val preferences: LocalPreferencesRepository,
    private val multiplatformLogger: MultiplatformLogger,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    private val multiplatformPurchases: MultiplatformPurchases,
    private val multiplatformEnvironment: MultiplatformEnvironment,
) : ViewModel() {

    /**
     * Holds defaultConfig until the init coroutine swaps in the loaded configuration, so any
     * Content or Redeem state built before that point carries the default.
     */
    private var config: Configuration = defaultConfig

    /**
     * Starts as Loading and changes to Content once the config has loaded; enterPromoCode moves it
     * to Redeem and a successful redemption moves it back to Content with a message.
     */
    private val uiState = MutableStateFlow<SubscriptionUiState>(
        value = SubscriptionUiState.Loading
    )

    /**
     * Set to true when a code check starts, and set back to false on the outcomes that finish a
     * check.
     */
    private val progress = MutableStateFlow(false)

    /**
     * Null means nothing to show; each new message replaces the previous one instead of queueing
     * behind it.
     */
    private val snackbarMessage = MutableStateFlow<SnackBarMessage?>(null)

    init {
        // Runs in viewModelScope, so loading stops if the ViewModel is cleared before the config
        // arrives.
        viewModelScope.launch {
            config = getConfig()
            // The user is read at the moment of this update, so the Content state shows whoever is
            // signed in once loading has finished.
            uiState.update { SubscriptionUiState.Content(
                configuration = config,
                user = currentUser()
            ) }
        }
    }

    /**
     * Reads the stored user again on every call rather than caching it, so each new Content state
     * reflects the latest preferences.
     */
    private fun currentUser(): AuthUser? = multiplatformEnvironment.appPreferences.user

    /**
     * Reached only from checkReferralCode after the validation endpoint reports a valid referral;
     * it starts its own coroutine rather than running inside the caller's.
     */
    private fun redeemReferral(code: String) {
        coroutineScopeProvider.io.launch {
            try {
                // Sends the same code, wrapped in RedeemBody, to the redeem endpoint.
                val watchResponse: HttpResponse = ReferralApi.getRedeemCode(httpClientConfigurator.httpClient, redeemBody = RedeemBody(code))
                if(watchResponse.status.isSuccess()){
                    watchResponse.body<RedeemDTO>().run {
                        // Keeps the subscriptionStatus returned by the server under
                        // "redeem_status" so it can be read from preferences later.
                        preferences.setString("redeem_status", subscriptionStatus)
                        snackbarMessage.update { SnackBarMessage(
                            message = "Referral code successfully redeemed"
                        ) }
                        uiState.update { SubscriptionUiState.Content(
                            message = "Referral code successfully redeemed",
                            configuration = config,
                            user = currentUser()
                        ) }
                    }
                } else{
                    // When the error body has no error text, no snackbar appears, but the busy
                    // flag is still cleared.
                    watchResponse.body<RedeemErrorBody>().error?.let { errorBody ->
                        snackbarMessage.update { SnackBarMessage(
                            message = errorBody
                        ) }
                    }
                    progress.update { false }
                }
            } catch (t: Throwable) {
                // Any Throwable, including a failure to parse the response body, produces this
                // fixed message.
                snackbarMessage.update { SnackBarMessage(
                    message = "Referral code no longer valid"
                ) }
                progress.update { false }
            }
        }
    }

    /**
     * Logs the attempt, then sets progress before starting the network call so the UI can show it
     * is busy right away.
     */
    fun checkReferralCode(code: String) {
        multiplatformLogger.logAmplitudeEvent("Onboarding-RedeemPromo", persistentMapOf("EnteredCode" to code, "Action" to "Redeem"))
        progress.update { true }
        coroutineScopeProvider.io.launch {
            try {
                // Sends the code to the validation endpoint; the result tells whether it is a
                // referral or an offer code and whether it is valid.
                val watchResponse: HttpResponse = ReferralApi.getReferralValidInfo(
                    httpClient = httpClientConfigurator.httpClient,
                    redeemBody = RedeemBody(code)
                )
                if(watchResponse.status.isSuccess()) {
                    watchResponse.body<RedeemValidDTO>().run {
                        // Only "referral" and "offerCode" are handled on their own; any other type
                        // string falls through to the generic invalid-code message.
                        when (type) {
                            "referral" -> {
                                if(valid){
                                    // Stores the code before calling redeemReferral, so the code
                                    // is kept even if redemption later fails.
                                    preferences.setString("code_to_redeem", code)
                                    multiplatformLogger.logAmplitudeEvent(
                                        name = "Onboarding-RedeemPromoSuccess",
                                        properties = persistentMapOf("EnteredCode" to code, "CodeType" to "Referral")
                                    )
                                    redeemReferral(code)
                                }
                                else{
                                    // A null errorCode is logged as "Unknown", so the Error
                                    // property is always present in the event.
                                    multiplatformLogger.logAmplitudeEvent(
                                        name = "Onboarding-RedeemPromoError",
                                        properties = persistentMapOf("EnteredCode" to code, "Error" to (errorCode ?: "Unknown"), "CodeType" to "Referral")
                                    )
                                    progress.update { false }
                                    snackbarMessage.update { SnackBarMessage(
                                        message = "Referral code no longer valid"
                                    ) }
                                }
                            }
                            "offerCode" -> {
                                if(valid){
                                    snackbarMessage.update { SnackBarMessage(
                                        message = "Offer code successfully redeemed"
                                    ) }
                                    multiplatformLogger.logAmplitudeEvent(
                                        name = "Onboarding-RedeemPromoSuccess",
                                        properties = persistentMapOf("EnteredCode" to code, "OfferCode" to offerCode.orEmpty(), "CodeType" to "Offercode")
                                    )
                                    // A null offerCode is stored as an empty string rather than
                                    // leaving the key unset.
                                    preferences.setString("true_code_to_offer", offerCode.orEmpty())
                                    // Only a non-null playStoreTag triggers a product refetch; it
                                    // is stored under "code_to_offer" and passed as the offerCode
                                    // with no product type filter.
                                    playStoreTag?.let { plsToken ->
                                        preferences.setString("code_to_offer", plsToken)
                                        multiplatformPurchases.fetchProducts(
                                            type = null,
                                            offerCode = plsToken
                                        )
                                    }
                                    progress.update { false }
                                    uiState.update { SubscriptionUiState.Content(
                                        message = "Offer code successfully redeemed",
                                        configuration = config,
                                        user = currentUser()
                                    ) }

                                }
                                else{
                                    multiplatformLogger.logAmplitudeEvent(
                                        name = "Onboarding-RedeemPromoError",
                                        properties = persistentMapOf("EnteredCode" to code, "Error" to "Unknown", "CodeType" to "Offercode")
                                    )
                                    progress.update { false }
                                    snackbarMessage.update { SnackBarMessage(
                                        message = "Offer code no longer valid"
                                    ) }
                                }
                            }
                            else -> {
                                // Also covers a null type, because when compares it against the
                                // string literals and finds no match.
                                snackbarMessage.update { SnackBarMessage(
                                    message = "Referral code no longer valid"
                                ) }
                                progress.update { false }
                            }
                        }

                    }
                } else{
                    // Shows the server's error text only when the error body contains one.
                    watchResponse.body<RedeemErrorBody>().error?.let { errorBody ->
                        snackbarMessage.update { SnackBarMessage(
                            message = errorBody
                        ) }
                    }
                }
            } catch (t: Throwable) {
                progress.update { false }
                // A Throwable with no message shows no snackbar; only the busy flag is reset.
                t.message?.let { errorBody ->
                    snackbarMessage.update { SnackBarMessage(
                        message = errorBody
                    ) }
                }
            }
        }
    }

    /**
     * Switches the screen to the code-entry (Redeem) state and logs the code it was given, with no
     * network call.
     */
    fun enterPromoCode(code: String) {
        coroutineScopeProvider.io.launch {
            // Loading and then Redeem are set in the same coroutine, so a collector may only ever
            // see Redeem because StateFlow keeps just the latest value.
            uiState.update { SubscriptionUiState.Loading }
            multiplatformLogger.logAmplitudeEvent(
                name = "Subscribe-OfferCode",
                properties = persistentMapOf("Item" to code)
            )
            // Uses whatever config holds right now, which is defaultConfig if the init load has
            // not finished yet.
            uiState.update { SubscriptionUiState.Redeem(config) }
        }
    }

    /**
     * Asks the repository without forcing a refresh; init calls this once and stores the result in
     * config.
     */
    suspend fun getConfig(): Configuration = configRepository.getConfig(forceUpdate = false)

    fun getProgress(): StateFlow<Boolean> = progress.asStateFlow()

    fun getSnackbarMessage(): StateFlow<SnackBarMessage?> = snackbarMessage.asStateFlow()

    /**
     * Returns the mutable flow itself, typed only as StateFlow, whereas the other getters wrap
     * theirs with asStateFlow.
     */
    fun getUiStateSubscription(): StateFlow<SubscriptionUiState> = uiState
}
