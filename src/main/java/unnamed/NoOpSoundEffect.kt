package unnamed

import androidx.compose.ui.platform.SoundEffect

/**
 * A no-op implementation of [SoundEffect] that does nothing.
 */
object NoOpSoundEffect : SoundEffect {
    /**
     * Intentionally empty, so callers can request click feedback without getting sound.
     */
    override fun playClickSound() {
        // No-op
    }
}
