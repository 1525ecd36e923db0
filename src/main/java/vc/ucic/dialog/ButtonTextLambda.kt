/*
 * Draws a deny-style button label as a Compose Text, taking its string and color from app
 * resources at a fixed 16sp size.
 */
package vc.ucic.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import vc.ucic.R

object ButtonTextLambda {
    /**
     * As a RowScope extension it can only be called inside a Row's content, such as a Material
     * button's content slot.
     */
    @Composable
    fun RowScope.ButtonLabel() {
        Text(
            text = stringResource(id = R.string.camera_permission_button_deny),
            color = colorResource(id = R.color.no_camera_permission),
            fontSize = 16.sp
        )
    }
}
