/*
 * Defines a composable modifier extension that remembers a touch callback which plays a long-press
 * haptic on every pointer event and returns false.
 */
package com.rennomex.multiplatform.ui.compose.common

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalHapticFeedback

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Modifier.pointerFilter(): Modifier {
    val hapticFeedback = LocalHapticFeedback.current
    // Keyed on the haptic provider, so the lambda is rebuilt only when that provider changes.
    val onTouchEvent = remember(hapticFeedback) {
        { event: MotionEvent ->
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // Returning false leaves the event unconsumed, so other handlers still receive it.
            false
        }
    }
    // The filtered modifier is built but not applied; the receiver is returned unchanged.
    pointerInteropFilter(onTouchEvent = onTouchEvent)
    return this
}
