/*
 * Composes a loading screen inside a ConstraintLayout scope: a 40 dp circular progress indicator
 * in the R.color.textColor colour, placed with ConstrainToParentEdges. The scope's helpers hash is
 * read before the scope is reset and compared again after composing, and onDone runs only when the
 * two values differ.
 */
package com.rennomex.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class LoadingScreenContent(
    private val scope: ConstraintLayoutScope,
    private val onDone: () -> Unit,
    private val index: Int
) {
    @Composable
    fun invoke(){
        val helpersHashCode = scope.helpersHashCode
        // Resetting before createRefs makes each composition create its references from scratch.
        scope.reset()

        val (reference) = scope.createRefs()
        val textColor = colorResource(id = R.color.textColor)
        CircularProgressIndicator(
            modifier =
            with(scope) {
                Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .constrainAs(reference, ConstrainToParentEdges)
            },
            color = textColor,
            strokeWidth = 4.dp
        )
        // helpers changed while composing the content
        if(scope.helpersHashCode != helpersHashCode) onDone()
    }
}
