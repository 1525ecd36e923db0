/*
 * Collects a flow of one-off events only while the lifecycle is at least STARTED, handing each
 * value to the latest callback.
 */
package com.rennomex.multiplatform.ui.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Composable
fun <T> ObserveAsEvents(
    flow: Flow<T>,
    onEvent: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Wrapping the callback lets a new lambda from recomposition be used without restarting
    // collection.
    val unwrapCallback = rememberUpdatedState(onEvent)
    // A new lifecycle owner or flow cancels and restarts the collection.
    LaunchedEffect(key1 = lifecycleOwner, key2 = flow) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Main.immediate runs the collection on the main thread and skips a redispatch when
            // already there.
            withContext(Dispatchers.Main.immediate) {
                flow.collect { unwrapCallback.value(it) }
            }
        }
    }
}
