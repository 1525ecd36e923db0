package com.rennomex.source.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.rennomex.source.R

/**
 * Close label drawn in the inverted text color at 16sp. The RowScope parameter is accepted but not
 * used.
 */
@Composable
private fun closeButtonText(scope: RowScope) {
    Text(
        text = stringResource(id = R.string.close),
        color = colorResource(id = R.color.textColorInverted),
        fontSize = 16.sp
    )
}

/**
 * Exposed as a lambda value so it fits slots typed as a composable RowScope content block.
 */
internal val closeButtonLambda: @Composable (RowScope) -> Unit = { closeButtonText(it) }
