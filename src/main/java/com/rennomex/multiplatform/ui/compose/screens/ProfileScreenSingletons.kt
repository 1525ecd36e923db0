/*
 * Supplies a 16 dp vertical gap for lazy list items through a single top-level lambda.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// component lambdas

@Composable
fun LazyItemScope.spacerContent() {
    Spacer(Modifier.height(16.dp))
}

/**
 * As a top-level value, this lambda is created once, so every caller passes the same instance.
 */
val spacerLambda: @Composable LazyItemScope.() -> Unit =
    {
        spacerContent()
    }
