/*
 * Singleton that holds one canFocus value shared by all callers. Reading it before any write
 * throws, so check hasCanFocusOverride first, and clear it to reset.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck

internal object FocusPropertiesState : FocusProperties {
    private var canFocusOverride: Boolean? = null

    override var canFocus: Boolean
        get() = canFocusOverride
            ?: throwIllegalStateExceptionForNullCheck("canFocus is read before it is written")
        set(value) {
            canFocusOverride = value
        }

    fun hasCanFocusOverride(): Boolean = canFocusOverride != null

    fun clearCanFocusOverride() {
        canFocusOverride = null
    }
}
