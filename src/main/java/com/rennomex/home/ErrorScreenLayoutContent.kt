/*
 * Lays out the error-state screen inside a ConstraintLayout scope supplied by the caller. On each
 * composition it resets the scope, takes three references, and places an image, a 28 sp title and
 * a 14 sp hint against them. The title and hint each build their constrain block from the other's
 * reference, and a packed vertical chain joins the two. The helper hash is sampled before the
 * reset and compared after the chain is made, so the order is reset, refs, children, chain, then
 * comparison.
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

// Content of the error-state ConstraintLayout: a placeholder image and a packed vertical chain
// of a centered title and a smaller centered hint below it.
class ErrorScreenLayoutContent(
  private val scope: ConstraintLayoutScope,
  private val index: Int,
  private val onHelpersChanged: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    // This value is captured before reset, which would otherwise clear it, so that the final check
    // has the previous pass's helpers to compare against.
    val helpersHashCode = scope.helpersHashCode
    // The reset has to come before createRefs so that each pass receives the same three
    // references.
    scope.reset()
    val createRefs = scope.createRefs()
    val component1InErrorScreenLayoutContentDeclarations =
      createRefs.component1()
    val component2InErrorScreenLayoutContentDeclarations =
      createRefs.component2()
    val component3InErrorScreenLayoutContentDeclarations =
      createRefs.component3()

    Image(
      painter = painterResource(R.drawable.ic_feed_empty_placeholder),
      contentDescription = stringResource(R.string.blindspot_empty_image),
      modifier = with(scope) {
        // The third reference is outside the chain, so the image's position depends only on
        // ConstrainToParentFill2, with 20 dp of padding on every side.
        Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(
          ref = component3InErrorScreenLayoutContentDeclarations,
          constrainBlock = ConstrainToParentFill2,
        )
      },
    )
    Text(
      text = stringResource(R.string.something_went_wrong),
      modifier = with(scope) {
        Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(
          ref = component1InErrorScreenLayoutContentDeclarations,
          constrainBlock = remember(component2InErrorScreenLayoutContentDeclarations) {
            ConstrainBelowFirstReference2(
              component2InErrorScreenLayoutContentDeclarations,
            )
          },
        )
      },
      color = colorResource(R.color.textColor),
      fontSize = 28.sp,
      fontFamily = FontFamily(Font(R.font.universal_sans_680)),
      textAlign = TextAlign.Center,
    )
    Text(
      text = stringResource(R.string.please_restart_try_later),
      modifier = with(scope) {
        // The hint has only horizontal padding, so the space between the two texts is the title's
        // 20 dp bottom padding plus none from the hint.
        Modifier.padding(start = 20.dp, end = 20.dp).height(IntrinsicSize.Min)
          .constrainAs(
            ref = component2InErrorScreenLayoutContentDeclarations,
            constrainBlock = remember(component1InErrorScreenLayoutContentDeclarations) {
              ConstrainBelowReference(
                component1InErrorScreenLayoutContentDeclarations,
              )
            },
          )
      },
      color = colorResource(R.color.textColor),
      fontSize = 14.sp,
      fontFamily = FontFamily(Font(R.font.universal_sans_680)),
      textAlign = TextAlign.Center,
    )
    // The chain treats title and hint as one packed group, so the group moves as a whole while the
    // texts stay adjacent.
    scope.createVerticalChain(
      component1InErrorScreenLayoutContentDeclarations,
      component2InErrorScreenLayoutContentDeclarations,
      chainStyle = ChainStyle.Packed,
    )
    // Helpers created during this pass differ from the previous ones: the layout must update
    if (scope.helpersHashCode != helpersHashCode) onHelpersChanged()
  }
}
