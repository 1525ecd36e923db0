/*
 * Shows a Material 3 modal bottom sheet that wraps BaseBottomDialogContentCompose with a title, an
 * optional body and one or two button labels. The sheet always opens fully expanded.
 * skipPartiallyExpanded is read through updated state by both the sheet's hide check and the
 * dismiss callback. When it is true, neither swipe nor outside tap hides the sheet.
 * showDefaultHandle switches several styles together: page background, overlay scrim, rounded top
 * corners, the handle drawn by BaseBottomDialogHandleV1 and compact content.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import com.rennomex.multiplatform.ui.groundColors

/**
 * @param showDefaultHandle use the standardized handle?
 * @param skipPartiallyExpanded when true, the sheet can't be hidden by swiping or tapping outside it
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomDialogCompose(
  title: String,
  body: String?,
  primaryButtonText: String,
  secondaryButtonText: String?,
  onDismiss: () -> Unit,
  onPrimaryButtonTap: () -> Unit,
  showDefaultHandle: Boolean = false,
  skipPartiallyExpanded: Boolean = false,
) {
  // The sheet state is remembered across recompositions along with the lambda it was first given.
  // Reading through this delegate lets that lambda see the current parameter value, not the first
  // one.
  val skipPartiallyExpandedState by rememberUpdatedState(newValue = skipPartiallyExpanded)

  // The library's skipPartiallyExpanded is hard-coded true, separate from the parameter of the
  // same name. confirmValueChange vetoes only moves to Hidden. For example, with the flag true, a
  // swipe down is rejected and the sheet stays open.
  val modalBottomSheetState =
    rememberModalBottomSheetState(
      skipPartiallyExpanded = true,
      confirmValueChange = { it != SheetValue.Hidden || !skipPartiallyExpandedState },
    )

  // Handle style uses the app palette's page background. Otherwise the Material color scheme
  // background is used.
  val containerColor =
    if (showDefaultHandle) {
      MaterialTheme.groundColors.backgrounds_page_primary
    } else {
      MaterialTheme.colorScheme.background
    }
  val scrimColor =
    if (showDefaultHandle) {
      MaterialTheme.groundColors.fills_overlays_fill_overlay
    } else {
      BottomSheetDefaults.ScrimColor
    }
  val shape =
    if (showDefaultHandle) RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp) else RectangleShape

  // This gates scrim taps and back presses the same way. onDismiss is still passed ungated to the
  // content below, so the content can invoke it directly.
  val onDismissRequest = { if (!skipPartiallyExpandedState) onDismiss() }
  ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    sheetState = modalBottomSheetState,
    containerColor = containerColor,
    scrimColor = scrimColor,
    dragHandle = { if (showDefaultHandle) BaseBottomDialogHandleV1() },
    contentWindowInsets = { WindowInsets.ime },
    shape = shape,
  ) {
    // A null body becomes an empty string. Compact content is tied to the handle style, not chosen
    // on its own.
    BaseBottomDialogContentCompose(
      Modifier.navigationBarsPadding(),
      title,
      body ?: "",
      primaryButtonText,
      secondaryButtonText,
      onPrimaryButtonTap,
      onDismiss,
      isCompact = showDefaultHandle,
    )
  }
}

/**
 * Leaves showDefaultHandle at its default false, so it shows the rectangular, handle-less style
 * with a long mention-formatted body.
 */
@Preview
@Composable
fun BaseBottomDialogComposePreview() {
  GroundKmpAppTheme {
    BaseBottomDialogCompose(
      title = "titleRes/Messaging",
      body =
        "@[Story Title](@story(12345678901234))'s eyewitness account checks out with where the plane first crash landed, placing it a kilometer away from @[Other Story Title](@story(12345678901235))’ location.",
      primaryButtonText = "Back",
      secondaryButtonText = "Proceed",
      onDismiss = {},
      onPrimaryButtonTap = {},
      skipPartiallyExpanded = false,
    )
  }
}

@Composable
fun BaseBottomDialogHandleV1() {
  // The outer 16dp full-width strip reserves handle space. The inner 36 by 5dp bar sits 4dp below
  // its top, and its 2.5dp radius is half its height, so both ends are fully round.
  Box(modifier = Modifier.fillMaxWidth().height(16.dp), contentAlignment = Alignment.TopCenter) {
    Box(
      modifier =
        Modifier
          .offset(y = 4.dp)
          .width(36.dp)
          .height(5.dp)
          .background(
            color = MaterialTheme.groundColors.fills_normal_fill_normal_min_action,
            shape = RoundedCornerShape(2.5.dp),
          )
    )
  }
}
