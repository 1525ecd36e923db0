/*
 * Lays out the empty-state screen inside a ConstraintLayout scope supplied by the caller. On each
 * composition it resets the scope, takes three references, places an image and a 28 sp centered
 * headline against them, and joins the first two references in a packed vertical chain. It samples
 * the scope's helper hash before the reset, compares it afterwards, and calls onHelpersChanged
 * only when the two differ.
 */
package com.rennomex.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

// Content of the empty-state ConstraintLayout: a placeholder image and a centered headline,
// with the headline placed in a packed vertical chain.
class EmptyScreenLayoutContent(
  private val scope: ConstraintLayoutScope,
  private val index: Int,
  private val onHelpersChanged: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    // This value is read before reset because reset clears the helpers, and it is the baseline for
    // the final comparison.
    val helpersHashCode = scope.helpersHashCode
    // Resetting first makes createRefs hand out the same references on every pass instead of
    // further ones.
    scope.reset()
    val createRefs = scope.createRefs()
    val component1InEmptyScreenLayoutContentDeclarations =
      createRefs.component1()
    val component2InEmptyScreenLayoutContentDeclarations =
      createRefs.component2()
    val component3InEmptyScreenLayoutContentDeclarations =
      createRefs.component3()

    Image(
      painter = painterResource(R.drawable.ic_feed_empty_placeholder),
      contentDescription = stringResource(R.string.blindspot_empty_image),
      modifier = with(scope) {
        // The image uses the third reference, which is not in the chain, so its position comes
        // only from ConstrainToParentFill.
        Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(
          ref = component3InEmptyScreenLayoutContentDeclarations,
          constrainBlock = ConstrainToParentFill,
        )
      },
    )
    Text(
      text = stringResource(R.string.empty_blindspot),
      modifier = with(scope) {
        Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(
          ref = component1InEmptyScreenLayoutContentDeclarations,
          constrainBlock = remember(component2InEmptyScreenLayoutContentDeclarations) {
            ConstrainBelowFirstReference(
              component2InEmptyScreenLayoutContentDeclarations,
            )
          },
        )
      },
      color = colorResource(R.color.textColor),
      fontSize = 28.sp,
      fontFamily = FontFamily(Font(R.font.universal_sans_680)),
      textAlign = TextAlign.Center,
    )
    // Packed keeps the chained items together as one group instead of spreading them over the
    // available height.
    scope.createVerticalChain(
      component1InEmptyScreenLayoutContentDeclarations,
      component2InEmptyScreenLayoutContentDeclarations,
      chainStyle = ChainStyle.Packed,
    )
    // Helpers created during this pass differ from the previous ones: the layout must update
    if (scope.helpersHashCode != helpersHashCode) onHelpersChanged()
  }
}
