/*
 * Renders StoryPerspectiveDetailV1 in an IDE preview inside PreviewGroundTheme, using a fixed
 * PerspectiveDetailV1Ui with sample cards from createSamplePerspectives, the majority filter, a
 * locked debate and no latest comment. Each callback is bound by function reference to a private
 * top-level function that returns Unit, so taps, typing and submits in the preview have no effect.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.PerspectiveDetailV1Ui
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier

@Preview
@Composable
internal fun renderPerspectiveDetailPreview() = PreviewGroundTheme {
  StoryPerspectiveDetailV1(
    ui =
      PerspectiveDetailV1Ui(
        title = "Perspectives & Debates",
        promptText = "How do different sources interpret the decision?",
        updatedAtEpochMillis = 54L,
        cards = createSamplePerspectives().cards,
        filter = "majority",
        debateDotCount = 0,
        debateIsUnlocked = false,
        latestComment = null,
      ),
    onBackPressed = ::noOpAction,
    onCoverageSectionConsumed = ::handleStringPair,
    onTagPressed = ::handleString,
    onCoverageItemSelected = ::onCoverageItemSelected,
    onCoverageItemActionPressed = ::onCoverageItemAction,
    onDebateInputChanged = ::onTextInput,
    onDebateSubmitPressed = ::onTextSubmit,
    onDebateRequiredTierSelected = ::onRequiredTierSelected,
  )
}

private fun noOpAction() = Unit

/**
 * The parameter shape, a nullable String followed by a String, is what onCoverageSectionConsumed
 * passes, so this reference must keep it to compile.
 */
private fun handleStringPair(first: String?, second: String) = Unit

private fun handleString(value: String) = Unit

private fun onCoverageItemSelected(ui: CoverageItemUi) = Unit

private fun onCoverageItemAction(ui: CoverageItemUi) = Unit

private fun onTextInput(value: String) = Unit

private fun onTextSubmit(value: String) = Unit

private fun onRequiredTierSelected(tier: StoryRoomRequiredTier) = Unit
