/*
 * Serves as the pause-or-dispose half of a resume/pause lifecycle effect. Whenever the lifecycle
 * pauses or the effect leaves composition, it calls the coverage view model's onPause.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageViewModel

internal class StoryScreenRoutePauseOrDispose(
    private val scope: LifecycleResumePauseEffectScope,
    private val model: StoryFullCoverageViewModel,
) : LifecyclePauseOrDisposeEffectResult {

    override fun runPauseOrOnDisposeEffect() {
        model.onPause()
    }
}
