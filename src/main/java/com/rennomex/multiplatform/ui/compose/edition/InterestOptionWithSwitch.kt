/*
 * Renders one settings row: a title with a slot for a "new" dot, a switch beside it, and an
 * optional subtitle underneath, all inside the app theme. The switch reads a local copy of the
 * checked flag, so a tap shows at once, and each change is also passed to the caller through
 * onCheckedChange. The title's font file follows that local flag, so the title looks heavier while
 * the switch is on.
 */
package com.rennomex.multiplatform.ui.compose.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font

/**
 * The caller keeps the real value and passes it back in as checked. A null subtitle leaves out the
 * whole second line.
 */
@Composable
fun InterestFeedOptionWithSwitchCompose(
    title: String,
    subtitle: String?,
    checked: Boolean,
    isNew: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    GroundKmpAppTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // Keyed on checked, so the local copy starts over whenever the caller passes a
            // different value. For example, with checked=false, a tap sets checkedState to true.
            // If the caller then passes true, the key changes and the state restarts at true. If
            // the caller keeps passing false, the key is unchanged and the switch stays on.
            var checkedState by remember(checked) { mutableStateOf(checked) }

            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    space = 0.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title area only the width left after the switch is
                // measured, so a long title is cut with an ellipsis instead of pushing the switch
                // aside. The 16dp end gap is added only when the dot is shown.
                Row(
                    modifier =
                        Modifier
                            .padding(start = 0.dp, top = 0.dp, end = if (isNew) 16.dp else 0.dp, bottom = 0.dp)
                            .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight change comes from choosing a different font resource, not from a
                    // FontWeight. This is worked out again on each recomposition from
                    // checkedState.
                    val fontRes = if (checkedState) Res.font.sohne_kraftig else Res.font.sohne_buch
                    val family: FontFamily = FontFamily(
                        Font(
                            fontRes,
                        )
                    )
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontFamily = family,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Both branches take up a 6dp box, so the dot's slot after the title is the
                    // same size whether or not the row is new.
                    if (isNew) {
                        Box(
                            Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(md_theme_ground_brand_yellow)
                        )
                    } else {
                        // Placeholder for consistent layout
                        Box(Modifier.size(6.dp))
                    }
                }

                // Sets the local state before calling back, so the switch redraws right away,
                // whatever the caller does with the value.
                val onSwitchCheckedChange = { newChecked: Boolean ->
                    checkedState = newChecked
                    onCheckedChange(newChecked)
                }
                // The check icon is drawn in the thumb only while on. When off, thumbContent is
                // null and the switch shows its plain thumb.
                Switch(
                    checked = checkedState,
                    onCheckedChange = onSwitchCheckedChange,
                    thumbContent = if (checkedState) {
                        {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier.size(SwitchDefaults.IconSize)
                            )
                        }
                    } else null
                )
            }
            // Runs only for a non-null subtitle. An empty string still adds a row with its 8dp
            // bottom gap.
            subtitle?.let {
                val family: FontFamily = FontFamily(
                    Font(
                        Res.font.sohne_buch,
                    )
                )
                // The line height equals the 12sp font size, so lines sit close together if the
                // subtitle wraps.
                val textStyle =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = family,
                        lineHeight = 12.sp,
                    )
                // The 8dp bottom padding is the only space below the row, and it exists only when
                // a subtitle is shown.
                Text(
                    text = it,
                    modifier =
                        Modifier
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 8.dp
                            ),
                    style = textStyle
                )
            }
        }
    }
}
