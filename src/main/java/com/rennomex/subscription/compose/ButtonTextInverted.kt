/*
 * Holds a label and draws it as 16sp text, colored from the textColorInverted color resource,
 * inside a Row's scope.
 */
package com.rennomex.subscription.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.rennomex.subscription.R as ResourceIds

internal class ButtonTextInverted(val label: String) {

    @Composable
    fun RowScope.drawLabel() {
        // Unlike ButtonText, no maxLines is set here, so a long label wraps onto more lines.
        Text(
            text = label,
            color = colorResource(id = ResourceIds.color.textColorInverted),
            fontSize = 16.sp
        )
    }
}
