/*
 * Shows a full-height modal bottom sheet that asks the user to subscribe, with a title, a subtitle
 * and two buttons. The public composable owns the sheet state and a coroutine scope, and builds a
 * helper that animates the sheet closed before it runs any callbacks. It passes that helper to the
 * private content composable as two click handlers: one with a follow-up action and one without. A
 * private composable draws the custom drag handle, and a file-level constant sets the top corner
 * radius.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import kotlinx.coroutines.launch

/**
 * Modal bottom sheet that prompts the user to subscribe. Both actions hide the sheet
 * before the dismiss callback (and, for the primary action, the action itself) runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionPrimerV1Compose(
  title: String,
  subtitle: String,
  onPrimaryAction: () -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Scope tied to this composition; the hide animation runs in it because the click handlers are
  // not suspend functions.
  val coroutineScope = rememberCoroutineScope()
  // Skipping the partially expanded state means the sheet opens straight to full height and never
  // rests half open.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // The remember keys rebuild the helper whenever the scope, the state or onDismiss changes, so it
  // never calls an outdated onDismiss. The optional argument is extra work to run only after the
  // sheet has hidden.
  val onSheetDismiss: ((() -> Unit)?) -> Unit = remember(coroutineScope, sheetState, onDismiss) {
    { onHidden: (() -> Unit)? ->
      coroutineScope
        .launch { sheetState.hide() }
        .invokeOnCompletion {
          // invokeOnCompletion runs even if the hide job is cancelled, so this check makes sure
          // neither callback fires while the sheet is still showing.
          if (!sheetState.isVisible) {
            // onDismiss always runs first. For the upgrade button, the order is: hide, then
            // onDismiss, then onPrimaryAction.
            onDismiss()
            onHidden?.invoke()
          }
        }
    }
  }

  // Only the top corners are rounded, because the sheet sits against the bottom edge of the
  // screen.
  val shape = RoundedCornerShape(
    topStart = cornerRadius,
    topEnd = cornerRadius,
    bottomEnd = 0.dp,
    bottomStart = 0.dp,
  )

  // Dismissals that the sheet handles itself (scrim tap, swipe, back) call onDismiss directly and
  // never run the primary action. Content insets cover only the keyboard, so the navigation bar
  // inset is added separately on the content.
  ModalBottomSheet(
    onDismissRequest = onDismiss,
    modifier = modifier,
    sheetState = sheetState,
    dragHandle = { SubscriptionPrimerHandleV1Compose() },
    contentWindowInsets = { WindowInsets.ime },
    shape = shape,
    containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    scrimColor = MaterialTheme.groundColors.fills_overlays_fill_overlay,
    tonalElevation = 0.dp,
  ) {
    // navigationBarsPadding stops the buttons from sitting under the system navigation bar, since
    // the sheet's own insets leave that out.
    SubscriptionPrimerContentV1Compose(
      title = title,
      subtitle = subtitle,
      onPrimaryAction = { onSheetDismiss(onPrimaryAction) },
      onDismiss = { onSheetDismiss(null) },
      modifier = Modifier.navigationBarsPadding(),
    )
  }
}

/**
 * Lays out the title, the subtitle and two 48dp full-width buttons from top to bottom with fixed
 * gaps. It only forwards clicks; it does no hiding itself.
 */
@Composable
private fun SubscriptionPrimerContentV1Compose(
  title: String,
  subtitle: String,
  onPrimaryAction: () -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Uses the same color as the sheet container, so the content matches the sheet background.
  Surface(
    modifier = modifier.fillMaxWidth(),
    color = MaterialTheme.groundColors.backgrounds_page_primary,
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 10.dp, bottom = 12.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        style = MaterialTheme.groundTypography.headlineMd.withoutFontPadding(),
      )
      Spacer(modifier = Modifier.height(5.dp))
      Text(
        text = subtitle,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
        style = MaterialTheme.groundTypography.bodySubtext.withoutFontPadding(),
      )
      Spacer(modifier = Modifier.height(34.dp))
      // The button label is fixed text and is not built from any parameter.
      Button(
        onClick = onPrimaryAction,
        modifier = Modifier
          .fillMaxWidth()
          .height(48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
        ),
      ) {
        Text(
          text = "Upgrade @ \$3.99",
          style = MaterialTheme.groundTypography.utilityMd.withoutFontPadding(),
        )
      }
      Spacer(modifier = Modifier.height(16.dp))
      // The secondary button uses the page background with a 1dp border, and it takes the
      // dismiss-only path with no follow-up action.
      Button(
        onClick = onDismiss,
        modifier = Modifier
          .fillMaxWidth()
          .height(48.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
          width = 1.dp,
          color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
        ),
        colors = ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        ),
      ) {
        Text(
          text = "Continue",
          style = MaterialTheme.groundTypography.utilityMd.withoutFontPadding(),
        )
      }
    }
  }
}

@Composable
private fun SubscriptionPrimerHandleV1Compose() {
  // A 16dp-tall row that fills the width and centers the grip at its top.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(16.dp),
    contentAlignment = Alignment.TopCenter,
  ) {
    // The grip is 36x5dp, moved 4dp down; its 2.5dp corner radius is half its height, so both ends
    // are fully round.
    Box(
      modifier = Modifier
        .offset(y = 4.dp)
        .width(36.dp)
        .height(5.dp)
        .background(
          color = MaterialTheme.groundColors.fills_normal_fill_normal_min_action,
          shape = RoundedCornerShape(2.5.dp),
        ),
    )
  }
}

/**
 * Used only for the top corners of the sheet shape.
 */
private val cornerRadius = 16.dp
