/*
 * Renders one feed option row with a label, an optional yellow dot marking it as highlighted, and
 * a switch pushed to the far end. The composable keeps its own checked and highlighted state,
 * seeded once from the initial parameters. A toggle updates that state, clears the highlight, and
 * then reports the new value through onToggled. The checked value also picks the label's font and
 * whether the switch thumb shows a check icon.
 */
package com.rennomex.multiplatform.ui.compose.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font

@Composable
fun FeedOptionWithSwitch(
    text: String,
    initialChecked: Boolean,
    initialHighlighted: Boolean,
    onToggled: (Boolean) -> Unit
) {
    // remember has no keys, so once the row is shown, later changes to initialChecked or
    // initialHighlighted from the caller do not reset these values.
    var checked by remember { mutableStateOf(initialChecked) }
    var highlighted by remember { mutableStateOf(initialHighlighted) }

    // Local state is set before onToggled runs, so the row redraws with the new value even if the
    // caller ignores the callback. The highlight is cleared on every toggle, on or off, and
    // nothing here sets it back to true.
    fun onFeedOptionToggled(value: Boolean) {
        checked = value
        highlighted = false
        onToggled(value)
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The 6.dp end padding, applied only while highlighted, matches the dot's 6.dp
                // size. It widens the Box so the dot at TopEnd sits in that gap instead of over
                // the last letter.
                Text(
                    text = text,
                    modifier = Modifier.padding(end = if (highlighted) 6.dp else 0.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(
                        Font(
                            if (checked) {
                                // The font resource follows checked, so the label's typeface
                                // changes on each toggle.
                                Res.font.sohne_kraftig
                            } else {
                                Res.font.sohne_buch
                            }
                        )
                    )
                )

                if (highlighted) {
                    // The dot is drawn after the text in the same Box, so it paints on top,
                    // aligned to the Box's top-right corner.
                    Box(Modifier.size(6.dp).clip(CircleShape).background(md_theme_ground_brand_yellow).align(alignment = Alignment.TopEnd))
                }
            }

            // Weight 1f takes all remaining row width and pushes the switch to the end, since the
            // 0.dp spacedBy adds no gaps.
            Spacer(Modifier.weight(1f))

            // The lambda's checked parameter shadows the outer state and carries the requested new
            // value. In the colours, checked and unchecked swap surfaceVariant and outline between
            // thumb and track. The disabled states reuse the same pairs at 0.38 alpha.
            Switch(
                checked = checked,
                onCheckedChange = { checked -> onFeedOptionToggled(checked) },
                thumbContent = if (checked) {
                    {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(SwitchDefaults.IconSize)
                        )
                    }
                } else {
                    // With null thumbContent, the unchecked thumb is drawn with no icon.
                    null
                },
                colors = SwitchDefaults.colors(
                    // Checked
                    checkedThumbColor =  MaterialTheme.colorScheme.surfaceVariant,
                    checkedTrackColor = MaterialTheme.colorScheme.outline,
                    checkedBorderColor = MaterialTheme.colorScheme.outline,

                    // Unchecked
                    uncheckedThumbColor = MaterialTheme.colorScheme.outline,
                    uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                    uncheckedBorderColor = MaterialTheme.colorScheme.outline,

                    // Disabled
                    disabledCheckedThumbColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
                    disabledCheckedTrackColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
                    disabledCheckedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),

                    disabledUncheckedThumbColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
                    disabledUncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
                    disabledUncheckedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
                )
            )
        }
    }
}
