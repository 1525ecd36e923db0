/*
 * Draws an on/off switch whose thumb, track and border colours come from the ground colour set
 * instead of Material's defaults, while the caller keeps the checked state and receives each new
 * value through onCheckedChange.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.groundColors

/** The app's on/off switch: a Material switch in the ground colours. */
@Composable
fun GroundSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The colour set is read once here and shared by the five colour slots below.
    val colors = MaterialTheme.groundColors
    // Only five colour slots are set, so all other slots, including the disabled ones, keep their
    // SwitchDefaults values.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colors.fills_invert_fill_invert_max,
            checkedTrackColor = colors.typography_titles_titles_normal,
            uncheckedThumbColor = colors.fills_normal_fill_normal_max,
            uncheckedTrackColor = colors.strokes_opaque_stroke_low,
            uncheckedBorderColor = colors.strokes_opaque_stroke_high,
        ),
    )
}
