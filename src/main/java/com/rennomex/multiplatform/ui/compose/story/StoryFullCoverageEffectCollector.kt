/*
 * Bridges the view model's effect stream to the UI: each OpenSubscription effect is forwarded with
 * its required tier to whichever callback the held State currently contains.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.runtime.State

import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageEffect
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier

import kotlinx.coroutines.flow.FlowCollector

internal class StoryFullCoverageEffectCollector(
    private val onRequiredTier: State<(StoryRoomRequiredTier) -> Unit>,
) : FlowCollector<StoryFullCoverageEffect> {
    override suspend fun emit(value: StoryFullCoverageEffect) {
        when (value) {
            is StoryFullCoverageEffect.OpenSubscription -> onRequiredTier.value(value.requiredTier)
        }
    }
}
