/*
 * A singleton constraint lambda that links only the element's top to the parent's top.
 */
package com.rennomex.core.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToParent : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
        }
    }
}
