/*
 * Loads the user's referral code and then the app configuration when the view model is created,
 * and publishes both together as Content. Until both calls succeed, uiState stays Loading. Any
 * failure in either step only posts a snackbar message, which the screen clears through
 * clearSnackMessages.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.api.ReferralApi
import com.rennomex.multiplatform.repository.body.RedeemErrorBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.RedeemInfoDTO
import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import io.ktor.client.call.body
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RecommendViewModel (
    private val httpClientConfigurator: HttpClientConfigurator,
    private val configRepository: ConfigRepository,
    private val multiplatformCoroutines: MultiplatformCoroutines,
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow<RecommendUiState>(RecommendUiState.Loading)
    val uiState: StateFlow<RecommendUiState>
        get() = _uiStateFlow

    private val _snackBarFlow = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = _snackBarFlow.asStateFlow()

    init {
        getCode()
    }

    fun clearSnackMessages() {
        _snackBarFlow.value = null
    }

    /**
     * Fetches the code first and the configuration second, so a failed code request skips the
     * configuration call. On failure the snackbar shows the exception message, or "Unknown Error."
     * when it has none, and uiState is left unchanged. Calling it again retries both steps.
     */
    fun getCode() {
        viewModelScope.launch {
            runCatching {
                val code =  getCodeForRecommendation()
                val config = getConfig()

                code to config
            }.onFailure { error ->
                _snackBarFlow.update { SnackBarMessage(message = error.message ?: "Unknown Error.") }
            }.onSuccess { result ->
                _uiStateFlow.update { RecommendUiState.Content(result.first, result.second) }
            }
        }
    }

    /**
     * Runs on the I/O context. A non-success HTTP status becomes an exception carrying the error
     * field of the decoded RedeemErrorBody, and getCode shows that text in the snackbar.
     */
    suspend fun getCodeForRecommendation(): String = withContext(multiplatformCoroutines.ioContext) {
        val response = ReferralApi.getReferralInfo(httpClientConfigurator.httpClient)

        if (response.status.isSuccess()) {
            response.body<RedeemInfoDTO>().yourCode
        } else {
            throw Exception(response.body<RedeemErrorBody>(typeInfo<RedeemErrorBody>()).error)
        }
    }

    suspend fun getConfig(): Configuration = withContext(multiplatformCoroutines.ioContext) {
        configRepository.getConfig(false)
    }
}
