/*
 * Wraps a string resource id and renders it as 16sp text in the inverted text color, resolving
 * both resources at composition time.
 */
package com.rennomex.core.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rennomex.core.ui.R

/**
 * A custom label that is shown inside a Button.
 */
class FeedsOrderDisabledLabel(@StringRes private val stringRes: Int) {

    /**
     * Because this is a RowScope extension, it can only be called from row content, such as a
     * Button's content lambda.
     */
    @Composable
    fun RowScope.RenderLabel() {
        Text(
            text = stringResource(id = stringRes),
            color = colorResource(id = R.color.textColorInverted),
            fontSize = 16.sp,
        )
    }
}
