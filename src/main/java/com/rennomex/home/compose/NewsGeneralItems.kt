package com.rennomex.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rennomex.home.R as R_2

/**
 * Get Started button label
 */
internal val newsGetStartedLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R_2.string.get_started),
        color = colorResource(R_2.color.textColorInverted),
        fontSize = 16.sp
    )
}

/**
 * Get Started button label in inverted text color
 */
internal val newsGetStartedInvertedLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R_2.string.get_started),
        color = colorResource(R_2.color.textColorInverted),
        fontSize = 16.sp
    )
}
