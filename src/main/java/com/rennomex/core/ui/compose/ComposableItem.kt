package com.rennomex.core.ui.compose

import androidx.compose.runtime.Composable

/**
 * An item that holds Jetpack Compose content.
 */
class ComposableItem(val content : @Composable () -> Unit){

}
