/*
 * A singleton constraint lambda that pins the element's bottom to the parent's bottom and centres
 * it horizontally; its top stays unconstrained.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

// Alternative: Another programmatic constraint object
internal object ConstrainBottomToParentAlt : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
