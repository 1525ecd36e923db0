/*
 * Sends two client metrics from a background coroutine each time trackUserProperties is called;
 * the call returns at once.
 */
package vc.ucic

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.displayCompactMode
import kotlinx.coroutines.launch

/**
 * Tracks user properties for analytics.
 */
internal class AnalyticsHelper(
    private val analyticsRemoteRepository: AnalyticsRemoteRepository,
    private val growthBook: MultiplatformGrowthBook,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) {
    fun trackUserProperties() {
        // The coroutine runs on the io scope with a BackendRefreshReason context element.
        // runCatching discards any failure, so if the first metric throws, the second is never
        // sent.
        coroutineScopeProvider.io.launch(BackendRefreshReason(REFRESH_USER_PROPERTIES)) {
            runCatching {
                // The flag is sent as the numeric value, 1 when compact mode is on and 0
                // otherwise, with a null string value.
                val compactModeIso = if (growthBook.displayCompactMode()) 1 else 0
                analyticsRemoteRepository.trackClientMetric(
                    "compactDefaultOn",
                    null,
                    compactModeIso,
                )
                
                analyticsRemoteRepository.trackClientMetric(
                    "newsRoomOrder",
                    "full-coverage",
                    null,
                )
            }
        }
    }

    private companion object {
        const val REFRESH_USER_PROPERTIES = "analytics.user_properties"
    }
}
