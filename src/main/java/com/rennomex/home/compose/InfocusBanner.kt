package com.rennomex.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rennomex.home.R as R_2

/**
 * Turn off button label
 */
internal val infocusTurnOffLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R_2.string.turn_off),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp
    )
}

/**
 * Update button label
 */
internal val infocusUpdateLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R_2.string.update),
        color = colorResource(R_2.color.textColorInverted),
        fontSize = 16.sp
    )
}
