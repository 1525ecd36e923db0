/*
 * Shows the story media menu in a modal bottom sheet and routes its two taps to the caller's
 * callbacks. The sheet has square corners, no drag handle and the theme's background color, and it
 * insets its content only for the on-screen keyboard. A tap first runs onAction or onFinished,
 * then animates the sheet closed in a coroutine, and calls onDismiss only once the sheet is no
 * longer visible.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryAltMediaMenuDialogCompose(
  onDismiss: () -> Unit,
  onFinished: () -> Unit,
  onAction: () -> Unit,
) {
  // hide() suspends, so it needs a coroutine scope that lives with this composable and is
  // cancelled when the composable leaves composition.
  val scope: CoroutineScope = rememberCoroutineScope()
  // With the half-open state skipped, the sheet opens fully and hide() goes straight to hidden.
  val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  ModalBottomSheet(
    onDismissRequest = { onDismiss() },
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.colorScheme.background,
    dragHandle = {},
    contentWindowInsets = { WindowInsets.ime },
    content = {
      StoryAltMediaScreenMenuComposable(
        modifier = Modifier.navigationBarsPadding(),
        onFirstAction = {
          onAction()
          // Dismiss only once the sheet has finished hiding
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            // invokeOnCompletion also runs when the hide job is cancelled, so checking visibility
            // keeps onDismiss from firing while the sheet is still on screen.
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
        onSecondAction = {
          onFinished()
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
      )
    },
  )
}

@Composable
fun StoryAltMediaMenuDialogComposePreview() {
  // The theme wraps empty content, so this preview draws nothing of the sheet.
  GroundKmpAppTheme {}
}
