/*
 * Shows a full-width modal bottom sheet with a title, a description and two buttons: one reports a
 * premium choice and one only closes. Each button starts the sheet's hide animation in a coroutine
 * and calls onDismiss once that coroutine completes, and only if the sheet is no longer visible. A
 * dismissal that does not come through a button goes through onDismissRequest directly to
 * onDismiss, with no visibility check. The caller shows and removes the sheet, and it learns of
 * each close through onDismiss. The preview renders the sheet inside the app theme with empty
 * callbacks.
 */
package com.rennomex.multiplatform.ui.compose.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_description
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_title
import obdebex.ground_multiplatform.generated.resources.sohne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * onPremiumClick always receives the fixed label "Premium" and is called before any hiding starts.
 * onDismiss may therefore follow it, or may not if the hide does not complete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionDialogCompose(
  onDismiss: () -> Unit,
  onPremiumClick: (String) -> Unit,
) {
  // The scope is tied to this composition. It is needed because hide() is a suspend function and
  // the click lambdas are not.
  val scope: CoroutineScope = rememberCoroutineScope()
  // With skipPartiallyExpanded set to true, the sheet opens fully expanded and hide() moves it
  // straight to hidden, with no half-open stop between the two.
  val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // RectangleShape and an empty dragHandle give a square sheet with no handle. safeDrawingPadding
  // keeps the sheet clear of system bars and cutouts, and the IME-only content insets keep the
  // content above the keyboard.
  ModalBottomSheet(
    onDismissRequest = onDismiss,
    modifier = Modifier.safeDrawingPadding(),
    sheetState = modalSheetState,
    containerColor = MaterialTheme.colorScheme.background,
    shape = RectangleShape,
    dragHandle = {},
    contentWindowInsets = { WindowInsets.ime },
    content = {
      Spacer(modifier = Modifier.size(24.dp))
      Text(
        text = stringResource(Res.string.blindspot_limit_title),
        modifier = Modifier.padding(horizontal = 16.dp),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 26.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(Res.font.sohne)),
            lineHeight = 40.sp,
          ),
      )
      Spacer(modifier = Modifier.size(8.dp))
      Text(
        text = stringResource(Res.string.blindspot_limit_description),
        modifier = Modifier.padding(horizontal = 16.dp),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(Res.font.sohne)),
          ),
      )
      Spacer(modifier = Modifier.size(25.dp))
      Button(
        onClick = {
          onPremiumClick("Premium")
          scope.launch { modalSheetState.hide() }.invokeOnCompletion {
            // invokeOnCompletion runs whether hide() finished or was cancelled, for example if the
            // user drags the sheet during the animation. The isVisible check makes onDismiss fire
            // only when the sheet really ended up hidden.
            if (!modalSheetState.isVisible) {
              onDismiss()
            }
          }
        },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(44.dp).fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
          ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
        content = {
          Text("Premium")
        },
      )

      Button(
        onClick = {
          scope.launch { modalSheetState.hide() }.invokeOnCompletion {
            // This is the same hide-then-dismiss sequence as the Premium button, without calling
            // onPremiumClick. The transparent container and border make this a text-only button.
            if (!modalSheetState.isVisible) {
              onDismiss()
            }
          }
        },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(44.dp).fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, Color.Transparent),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
          ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
        content = {
          Text("Close")
        },
      )
    },
  )
}

@Preview
@Composable
fun SubscriptionDialogPreview() {
  // The theme supplies the colorScheme values the sheet reads. Because the callbacks are empty,
  // taps in the preview only animate the sheet closed.
  GroundKmpAppTheme {
    SubscriptionDialogCompose(
      onDismiss = {},
      onPremiumClick = {},
    )
  }
}
