package com.rennomex.onboarding.fragment

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrains all four edges of a composable to the matching edges of its parent.
 */
object FillParentConstraints : (ConstrainScope) -> Unit {
  /**
   * The object is itself a function, so it can be passed wherever a constrainAs block is expected.
   */
  override fun invoke(scope: ConstrainScope) = constrainToParent(scope)

  private fun constrainToParent(scope: ConstrainScope) {
    with(scope) {
      top.linkTo(parent.top)
      bottom.linkTo(parent.bottom)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
    }
  }
}
