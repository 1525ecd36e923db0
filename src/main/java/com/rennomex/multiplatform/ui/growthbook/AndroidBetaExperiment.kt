/*
 * Keeps a user attribute in step with a GrowthBook boolean experiment. Each non-null status
 * emission reads the experiment and sends one of two attribute values through updateUser, and
 * failures are handed to onError. The function suspends for as long as the status flow keeps
 * emitting.
 */
package com.rennomex.multiplatform.ui.growthbook

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.filterNotNull

suspend fun registerAndroidBetaExperiment(
    growthBook: MultiplatformGrowthBook,
    updateUser: suspend (userAttribute: String, attributeValue: String) -> Unit,
    onError: (Throwable) -> Unit
) {
    // wait for the GrowthBook status to be available and then update the user attribute
    growthBook.growthBookStatusFlow
        .filterNotNull()
        .collect {
            val experiment = growthBook.getExperiment("enableGroundNewsNewUi")
            // A missing experiment, or one that is not a boolean experiment, counts as disabled.
            val isBetaEnabled =
                (experiment as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value ?: false
            val userAttribute = "beta-user-v2"
            val attributeValue =
                if (isBetaEnabled) "android-beta-v1" else "android-legacy"
            try {
                updateUser(
                    userAttribute,
                    attributeValue
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that collect stops with its coroutine instead of
                // reaching onError.
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }
}
