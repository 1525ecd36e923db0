/*
 * Wraps one string resource id and draws it as 16sp Text inside a RowScope; both the string and
 * its colour are read from resources during composition.
 */
package com.rennomex.core.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rennomex.core.ui.R

// Button content of FeedsDisabled: the given string in the inverted text colour
internal class FeedsDisabledLabel(
    private val labelRes: Int,
) {
    /**
     * Marked Composable because stringResource and colorResource need the composition's resources.
     */
    @Composable
    fun drawLabel(scope: RowScope) {
        Text(
            text = stringResource(id = labelRes),
            color = colorResource(id = R.color.textColorInverted),
            fontSize = 16.sp,
        )
    }
}
