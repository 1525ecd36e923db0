/*
 * Answers feature-flag queries for the shared repository layer. One specific key is answered by
 * beta membership, and every other key is passed straight to GrowthBook.
 */
package vc.ucic.di

import com.rennomex.multiplatform.repository.core.FeatureFlagProvider
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook

class GrowthBookFeatureFlagProvider(
    private val membership: BetaMembership,
    private val book: MultiplatformGrowthBook,
) : FeatureFlagProvider {

    override suspend fun isEnabled(key: String): Boolean {
        return when (key) {
            // The new-UI flag is answered by beta membership instead of GrowthBook.
            "enableGroundNewsNewUi" -> {
                // For this key only, initialize() is awaited on every call and always before
                // isNewUiEnabled() is read.
                membership.initialize()
                membership.isNewUiEnabled()
            }
            else -> {
                book.isEnabled(key)
            }
        }
    }
}
