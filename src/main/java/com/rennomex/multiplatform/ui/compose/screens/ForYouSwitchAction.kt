/*
 * Routes a switch tap to one of two optional callbacks, chosen by the switch's hasFollowing flag.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.ForYouSwitch

/** Named implementation for handling ForYou switch clicks. */
class ForYouSwitchAction(
    val forYouSwitch: Any,
    val onHasFollowing: (() -> Unit)?,
    val onNoFollowing: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the value is not a ForYouSwitch. A null callback
        // makes the tap do nothing.
        if ((forYouSwitch as ForYouSwitch).hasFollowing) {
            onHasFollowing?.invoke()
        } else {
            onNoFollowing?.invoke()
        }
    }
}
