package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherBiasInputDialogState
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel
import obdebex.ground_multiplatform.generated.resources.publisher_bias_input_description
import obdebex.ground_multiplatform.generated.resources.publisher_bias_input_original_rating
import obdebex.ground_multiplatform.generated.resources.publisher_bias_input_title
import obdebex.ground_multiplatform.generated.resources.publisher_bias_input_update_title
import obdebex.ground_multiplatform.generated.resources.save
import org.jetbrains.compose.resources.stringResource

/**
 * Ordered list of bias codes, shown as radio rows from far left to far right.
 */
private val biasCodes: List<String> =
  listOf("farLeft", "left", "leanLeft", "center", "leanRight", "right", "farRight")

/**
 * A modal bottom sheet dialog that collects a user's political bias rating for a publisher.
 *
 * The sheet contains a vertical list of seven bias options, a "Save" confirm button, and a
 * dismiss button. The IME (keyboard) insets are used as the sheet's content window insets.
 *
 * @param state Current UI state driving the title, selected radio, original rating label, and
 *   "Save" button enabled state.
 * @param onBiasInputValueChange Called with the bias code string when the user taps a row or
 *   radio button.
 * @param onBiasInputConfirm Called when the user taps "Save".
 * @param onBiasInputDismiss Called when the user taps the dismiss button or the sheet is dismissed.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun PublisherBiasInputDialogCompose(
  state: PublisherBiasInputDialogState,
  onBiasInputValueChange: (String) -> Unit,
  onBiasInputConfirm: () -> Unit,
  onBiasInputDismiss: () -> Unit,
) {
  // Skipping the partially expanded state opens the sheet fully, so all seven rows and both
  // buttons are visible without dragging.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  ModalBottomSheet(
    onDismissRequest = onBiasInputDismiss,
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.getGroundColors().backgrounds_page_primary,
    contentWindowInsets = { WindowInsets.ime },
  ) {
    PublisherBiasInputDialogContent(
      state = state,
      onBiasInputValueChange = onBiasInputValueChange,
      onBiasInputConfirm = onBiasInputConfirm,
      onBiasInputDismiss = onBiasInputDismiss,
      modifier = Modifier.navigationBarsPadding(),
    )
  }
}

/**
 * The vertical content of the bias input sheet: a title, optional body description, seven
 * tappable bias rows (each with a radio button), and the confirm/cancel action buttons.
 *
 * @param modifier Applied to the root [Column]; [PublisherBiasInputDialogCompose] passes
 *   navigation bar padding.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun PublisherBiasInputDialogContent(
  state: PublisherBiasInputDialogState,
  onBiasInputValueChange: (String) -> Unit,
  onBiasInputConfirm: () -> Unit,
  onBiasInputDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // A null currentRating means the user has not rated this publisher yet, which picks the
    // first-time title; any rating picks the update title.
    val titleRes =
      if (state.currentRating == null) {
        Res.string.publisher_bias_input_title
      } else {
        Res.string.publisher_bias_input_update_title
      }

    Text(
      text = stringResource(titleRes),
      color = MaterialTheme.getGroundColors().typography_titles_titles_normal,
      style = MaterialTheme.getGroundTypography().sectionTitleLg,
    )

    // The description only appears for a first rating; otherwise a 12dp spacer keeps the gap above
    // the rows the same as the description's bottom padding.
    if (state.currentRating == null) {
      Text(
        text = stringResource(Res.string.publisher_bias_input_description),
        modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
        color = MaterialTheme.getGroundColors().typography_normal_text_normal_high,
        style = MaterialTheme.getGroundTypography().bodySubtext,
      )
    } else {
      Spacer(modifier = Modifier.height(12.dp))
    }

    // Rows follow biasCodes order, so the list always reads from far left to far right.
    biasCodes.forEach { code ->
      val baseLabel = getBiasFromCode(code)
      Row(
        modifier =
          Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickable(enabled = !state.isSaving) {
              onBiasInputValueChange(code)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The row matching originalRating gets the label wrapped by the original-rating string, so
        // the user can tell it apart from their own pick; no row is marked when originalRating
        // matches no code.
        val label =
          if (code == state.originalRating) {
            stringResource(Res.string.publisher_bias_input_original_rating, baseLabel)
          } else {
            baseLabel
          }
        Text(
          text = label,
          modifier = Modifier.weight(1f),
          color = MaterialTheme.getGroundColors().typography_normal_text_normal_high,
          style = MaterialTheme.getGroundTypography().bodyNormal,
        )
        // The radio shows the pending choice when one exists and falls back to initialRating
        // otherwise, so a previously saved rating appears selected before the user taps anything.
        RadioButton(
          selected = code == (state.selectedRating ?: state.initialRating),
          onClick = { onBiasInputValueChange(code) },
          enabled = !state.isSaving,
          colors =
            RadioButtonDefaults.colors(
              selectedColor = MaterialTheme.getGroundColors().fills_normal_fill_normal_max,
              unselectedColor = MaterialTheme.getGroundColors().strokes_opaque_stroke_low,
            ),
        )
      }
    }

    // Save stays disabled until the user has picked a row in this session; a pre-selected
    // initialRating alone does not enable it, and no save can start while one is in flight.
    Button(
      onClick = onBiasInputConfirm,
      modifier =
        Modifier
          .fillMaxWidth()
          .padding(top = 20.dp)
          .height(45.dp),
      enabled = !state.isSaving && state.selectedRating != null,
      shape = RectangleShape,
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.getGroundColors().fills_normal_fill_normal_max,
          contentColor = MaterialTheme.getGroundColors().typography_normal_invert_text_invert_max,
        ),
    ) {
      // While saving, a spinner replaces the label inside the disabled button, keeping its 45dp
      // size unchanged.
      if (state.isSaving) {
        CircularProgressIndicator(
          modifier = Modifier.size(20.dp),
          color = MaterialTheme.getGroundColors().typography_normal_invert_text_invert_max,
          strokeWidth = 2.dp,
        )
      } else {
        Text(
          text = stringResource(Res.string.save),
          style = MaterialTheme.getGroundTypography().labelLg,
        )
      }
    }

    TextButton(
      onClick = onBiasInputDismiss,
      modifier =
        Modifier
          .fillMaxWidth()
          .height(45.dp),
      enabled = !state.isSaving,
    ) {
      Text(text = stringResource(Res.string.cancel))
    }
  }
}
