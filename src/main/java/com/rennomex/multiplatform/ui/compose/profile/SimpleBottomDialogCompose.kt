package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.SimpleBottomDialogContentCompose

/**
 * A composable bottom dialog that displays a title and a subtitle.
 *
 * This dialog is presented as a [ModalBottomSheet]. Dismissing the sheet triggers the [onDismiss]
 * callback.
 *
 * @param title Dialog header to be displayed
 * @param subtitle Text displayed below the header.
 * @param onDismiss Callback to be invoked when the dialog is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleBottomDialogCompose(
  title: String,
  subtitle: String,
  onDismiss: () -> Unit
) {
  // skipPartiallyExpanded opens the sheet fully, with no half-height resting state.
  val sheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true,
  )
  // The empty drag handle and rectangular shape give a flat panel rather than a grabbable sheet.
  ModalBottomSheet(
    onDismissRequest = { onDismiss() },
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.colorScheme.background,
    dragHandle = {},
    contentWindowInsets = { WindowInsets.ime }
  ) {
    // Insets handed to the sheet cover only the IME, so navigation bar padding is applied to the
    // content here instead.
    SimpleBottomDialogContentCompose(
      modifier = Modifier.navigationBarsPadding(),
      text = title,
      buttonText = subtitle,
      onClick = onDismiss,
    )
  }
}

@Preview(showBackground = true)
@Composable
fun SimpleBottomDialogComposePreview() {
  // Preview needs the app theme because the sheet reads MaterialTheme colors.
  GroundKmpAppTheme {
    SimpleBottomDialogCompose(
      title = "ble",
      subtitle = "lsj",
      onDismiss = {},
    )
  }
}
