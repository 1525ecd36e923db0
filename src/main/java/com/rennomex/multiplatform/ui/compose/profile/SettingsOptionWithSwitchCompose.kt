/*
 * Renders one settings row: a title, an optional subtitle, and either a Material switch or a lock
 * image at the right, all inside GroundKmpAppTheme. With hasSwitch true, the column itself is not
 * clickable. Toggles go through the switch, which updates local checked state and then reports it
 * through onCheckedChange. With hasSwitch false, tapping anywhere on the column calls onClick, and
 * the lock image takes the switch's place. The local checked state also sets the title's font and
 * the thumb icon, so the row reacts to a toggle before any new isChecked arrives.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

/**
 * Only one callback is reachable for a given hasSwitch value: onCheckedChange when it is true,
 * onClick when it is false. Callers still have to pass both.
 */
@Composable
fun SettingsOptionWithSwitchCompose(
    title: String,
    subtitle: String?,
    isChecked: Boolean,
    hasSwitch: Boolean,
    hasBadge: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
) {
    GroundKmpAppTheme {
        // Vertical padding depends on hasSwitch: 0 dp top and bottom with a switch, 8 dp each
        // without. A lock row therefore gets 16 dp of extra height from padding alone.
        Column(
            modifier = Modifier
                .clickable(
                    enabled = !hasSwitch,
                    onClick = onClick,
                )
                .background(color = MaterialTheme.colorScheme.background)
                .padding(
                    start = 14.dp,
                    top = if (hasSwitch) 0.dp else 8.dp,
                    end = 14.dp,
                    bottom = if (hasSwitch) 0.dp else 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Seeded from isChecked, then driven by the switch
            var checkedState by remember(isChecked) { mutableStateOf(isChecked) }
            // checkedState is remembered keyed on isChecked, so a later change to isChecked from
            // the caller reseeds it and the switch follows the caller's new value.
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Box lets the badge dot overlay the title's top-right corner. When hasBadge
                // is set, the title's end padding equals the dot's 6 dp size, so the dot sits in
                // that gap rather than over the text.
                Box(
                    modifier = Modifier
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        title,
                        modifier = Modifier.padding(end = if (hasBadge) 6.dp else 0.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(
                            Font(
                                if (checkedState) {
                                    Res.font.sohne_kraftig
                                } else {
                                    Res.font.sohne_buch
                                },
                            ),
                        ),
                    )
                    // The dot needs both flags. With hasBadge true and hasSwitch false, the 6 dp
                    // title padding is still applied, but nothing is drawn in it.
                    if (hasBadge && hasSwitch) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(md_theme_ground_brand_yellow)
                                .align(Alignment.TopEnd),
                        )
                    }
                }
                // The weighted spacer takes all the remaining width, which pushes the switch or
                // lock to the row's end edge.
                Spacer(modifier = Modifier.weight(1f))
                if (hasSwitch) {
                    // On a toggle, local state is set before the callback runs, so the switch
                    // flips even if the caller ignores the event. The callback receives the new
                    // value. If the caller keeps passing the same isChecked, the local value stays
                    // as it is across recompositions.
                    Switch(
                        checked = checkedState,
                        onCheckedChange = {
                            checkedState = it
                            onCheckedChange(checkedState)
                        },
                        thumbContent = if (checkedState) {
                            {
                                Icon(
                                    imageVector = Icons.Filled.Check,
                                    contentDescription = null,
                                    modifier = Modifier.size(SwitchDefaults.IconSize),
                                )
                            }
                        } else {
                            null
                        },
                    )
                } else {
                    // The lock is tinted with onSurface and shows whenever hasSwitch is false,
                    // whatever isChecked holds.
                    Image(
                        painter = painterResource(Res.drawable.ic_m_lock),
                        contentDescription = "Lock icon",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                    )
                }
            }

            // Only a null subtitle is skipped. An empty string still adds a Text with its 8 dp
            // bottom padding, and its line height equals its 12 sp font size.
            subtitle?.let {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        lineHeight = 12.sp,
                    ),
                )
            }
        }
    }
}
