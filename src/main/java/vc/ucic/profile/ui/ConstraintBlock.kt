/*
 * Supplies a reusable ConstraintLayout lambda that pins a child to all four parent edges and
 * stretches its height between them, leaving width unset.
 */
package vc.ucic.profile.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstraintBlock : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // This stretch works only because both vertical links above give it a span to fill.
        constrainAs.height = Dimension.fillToConstraints
    }
}
