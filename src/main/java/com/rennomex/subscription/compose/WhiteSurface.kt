package com.rennomex.subscription.compose

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A white surface for the option previews of this package.
 */
@Composable
fun WhiteSurface(content: @Composable () -> Unit) {
    Surface(color = Color.White, content = content)
}
