/*
 * Builds a constraint that pins a composable's top to a reference's bottom and centers it
 * horizontally between the parent's start and end edges.
 */
package com.rennomex.eventlist.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

internal class BelowReferenceConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.constrainBelowReference()
    }

    private fun ConstrainScope.constrainBelowReference() {
        // The top is linked only to the reference, so the height stays free and the element hangs
        // directly under it.
        top.linkTo(reference.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
