package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import kotlinx.coroutines.launch

/**
 * The story menu as a bottom sheet. Each action hides the sheet and then dismisses the dialog
 * once the sheet is no longer visible.
 */
@Composable
fun StoryMenuDialogCompose(
    properties: StoryProperties,
    onDismiss: () -> Unit,
    onSubscriptionRequest: (SubscriptionRequiredSource) -> Unit,
    onSeventhItem: (StoryProperties) -> Unit,
    onFirstItem: (StoryProperties) -> Unit,
    onSecondItem: (StoryProperties) -> Unit,
    onThirdItem: (StoryProperties) -> Unit,
    onFourthItem: (StoryProperties) -> Unit,
    onFifthItem: (StoryProperties) -> Unit,
    onSixthItem: (StoryProperties) -> Unit
) {
    // Each action launches the suspending hide() call in this scope. The scope belongs to this
    // composition, so leaving the composition cancels it along with any hide still running.
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet opens at full height and hide() animates straight
    // to hidden. isVisible turns false once that animation ends, with no half-height stop in
    // between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swipe, scrim and back dismissals reach onDismiss directly through onDismissRequest. Menu
    // actions run their item callback first and then launch hide(). invokeOnCompletion fires
    // whether hide finished or was cancelled, so the isVisible check keeps onDismiss from running
    // while the sheet is still on screen. Only IME insets apply to the sheet itself, so the
    // keyboard pushes the content up; space for the navigation bar comes from the content's
    // modifier instead.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        contentWindowInsets = { WindowInsets.ime }
    ) {
        // Keep the menu clear of the system navigation bar.
        StoryScreenMenuComposable(
            modifier = Modifier.navigationBarsPadding(),
            properties = properties,
            onSubscriptionRequired = { source ->
                onSubscriptionRequest(source)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            },
            onFullBiasAnalysis = {
                onSeventhItem(properties)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            },
            onShare = {
                onFirstItem(properties)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            },
            onShowLess = {
                onSecondItem(properties)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            },
            onFollow = {
                onThirdItem(properties)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            },
            onListOption = {
                onFourthItem(properties)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            },
            onOption = {
                onFifthItem(properties)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            },
            onDebug = {
                onSixthItem(properties)
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
            }
        )
    }
}

/**
 * The preview wraps an empty block in the app theme, so it renders neither the sheet nor the menu.
 * StoryMenuDialogCompose is not called here, and none of its callbacks or properties are exercised
 * by this preview.
 */
@Preview
@Composable
fun StoryMenuDialogComposePreview() {
    GroundKmpAppTheme {}
}
