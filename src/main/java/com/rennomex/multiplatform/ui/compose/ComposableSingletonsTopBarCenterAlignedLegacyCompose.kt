/*
 * Provides a RowScope lambda that emits nothing and a plain lambda that draws a back arrow icon
 * tinted with the theme's onBackground color.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

val emptyTopBarTitleLambda: @Composable RowScope.() -> Unit = { emptyTopBarTitleContent() }

val backIconLambda: @Composable () -> Unit = { renderBackIcon() }

@Composable
private fun RowScope.emptyTopBarTitleContent() {
}

@Composable
private fun renderBackIcon() {
        // The AutoMirrored arrow flips in right-to-left layouts. The content description is fixed
        // English text, not a string resource.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Localized description",
            tint = MaterialTheme.colorScheme.onBackground
        )
}
