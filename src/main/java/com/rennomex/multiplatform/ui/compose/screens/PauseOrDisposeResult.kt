package com.rennomex.multiplatform.ui.compose.screens

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * No-op [androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult] used as
 * `onPauseOrDispose` for effects that do nothing on teardown.
 */
public class PauseOrDisposeResult(
    public val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Intentionally empty: there is no resource to release when the lifecycle pauses or the effect
     * leaves composition.
     */
    override fun runPauseOrOnDisposeEffect() {}
}
