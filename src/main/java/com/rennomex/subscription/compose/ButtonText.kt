/*
 * Holds a label and draws it as one line of 16sp text in the theme's onBackground color, inside a
 * Row's scope.
 */
package com.rennomex.subscription.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class ButtonText(val label: String) {

    @Composable
    fun RowScope.drawLabel() {
        // maxLines = 1 stops a long label from wrapping; any extra text is clipped.
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            maxLines = 1
        )
    }
}
