/*
 * Holds Compose lambdas as single shared instances for the media screen's top bar and content
 * slots. Each lambda calls a private composable. Only backIconLambda emits UI: a back-arrow icon.
 */
package com.rennomex.event.media

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsMediaActivity {
    val titleLambda: @Composable (RowScope) -> Unit = { renderTitle(scope = it) }

    val backIconLambda: @Composable () -> Unit = { renderBackIcon() }

    val emptyContentLambda: @Composable () -> Unit = { renderEmptyContent() }

    @Composable
    private fun renderTitle(scope: RowScope) {
    }

    @Composable
    private fun renderBackIcon() {
        // The tint follows the theme's onBackground color, and the localized back string is the
        // icon's accessibility description.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }

    @Composable
    private fun renderEmptyContent() {
    }
}
