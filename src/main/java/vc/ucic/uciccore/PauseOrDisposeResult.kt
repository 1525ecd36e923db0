/*
 * A private pause-or-dispose effect result whose run callback has an empty body, so pausing or
 * disposing does nothing.
 */
package vc.ucic.uciccore

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

private class PauseOrDisposeResult constructor(
	private val scope: LifecycleResumePauseEffectScope
) : LifecyclePauseOrDisposeEffectResult {

	override fun runPauseOrOnDisposeEffect() {
	}
}
