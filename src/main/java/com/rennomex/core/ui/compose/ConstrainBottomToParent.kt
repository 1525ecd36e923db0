package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

// Helper for bottom to parent without trailing lambda
internal object ConstrainBottomToParent : ((ConstrainScope) -> Unit) {
    /**
     * No top link, so the child hugs the parent's bottom and is centred horizontally.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
