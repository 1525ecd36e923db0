/*
 * Shows an interest's action menu in a fully expanded modal bottom sheet, and turns each menu
 * action into an animated hide followed by onDismiss. Each handler launches sheetState.hide() in
 * the remembered scope. When that job ends and the sheet is no longer visible, the handler calls
 * onDismiss. Primary and secondary picks are reported before the hide starts, while an interest
 * pick is reported only after onDismiss. Every picked callback receives this dialog's interest
 * parameter.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.rennomex.multiplatform.ui.domain.Interest

import kotlinx.coroutines.launch

@Composable
fun InterestMenuDialogCompose(
    interest: Interest,
    onDismiss: () -> Unit,
    onBeforeDismiss: () -> Unit,
    onInterestPicked: (Interest) -> Unit,
    onPrimaryPicked: (Interest) -> Unit,
    onSecondaryPicked: (Interest) -> Unit,
) {
    // Hide animations run in this scope, which is tied to the composition and is cancelled when
    // the dialog leaves it.
    val scope = rememberCoroutineScope()
    val sheetState =
        androidx.compose.material3.rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        contentWindowInsets = { WindowInsets.ime },
    ) {
        Modifier.navigationBarsPadding().let { modifier ->
            val onMenuDismiss = {
                onBeforeDismiss()
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion {
                        // A completion handler also runs when the hide job is cancelled, so this
                        // check skips onDismiss if the sheet is still showing.
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                Unit
            }
            val onMenuInterestSelected = { selectedInterest: Interest ->
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                            onInterestPicked(interest)
                        }
                    }
                Unit
            }
            // This is reported at once, so it still reaches the caller even if the hide animation
            // is cancelled.
            val onMenuPrimarySelected = { selectedInterest: Interest ->
                onPrimaryPicked(interest)
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                Unit
            }
            val onMenuSecondarySelected = { selectedInterest: Interest ->
                onSecondaryPicked(interest)
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                Unit
            }
            // Upgrade only dismisses, show-less reports onInterestPicked, block reports
            // onPrimaryPicked, and follow reports onSecondaryPicked.
            InterestScreenMenuComposable(
                modifier = modifier,
                interest = interest,
                onUpgrade = onMenuDismiss,
                onShowLess = onMenuInterestSelected,
                onBlock = onMenuPrimarySelected,
                onFollow = onMenuSecondarySelected,
            )
        }
    }
}
