package com.rennomex.onboarding.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the parent horizontally from its top down to the top of [reference].
 */
fun constrainAboveReference(reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
    return {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // Ending at the reference's top, with fillToConstraints height, makes this element take
        // exactly the space above the reference.
        bottom.linkTo(reference.top)
        height = Dimension.fillToConstraints
    }
}
