package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Alternative: Constrain top to parent and bottom to aboveRef's top, span parent
internal class ConstrainTopParentBottomAboveRefAlt(
    private val aboveRef: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    /**
     * Same links as ConstrainTopParentBottomAboveRef; aboveRef must belong to the same
     * ConstraintLayout as the child.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            // Linking to aboveRef's top keeps the child ending where aboveRef begins.
            bottom.linkTo(aboveRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
