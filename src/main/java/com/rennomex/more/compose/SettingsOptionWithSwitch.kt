/*
 * Renders one settings row: a title, an optional description, and either a switch when the row is
 * unlocked or a lock icon when it is locked. A local boolean state mirrors the caller's checked
 * value, and the switch and the title's font weight both read from it. Toggling the switch updates
 * that state first and then reports the new value through action. While locked, the whole row is
 * clickable and calls unlock. The preview shows five combinations of these flags in light and
 * night modes.
 */
package com.rennomex.more.compose

import android.content.res.Configuration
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R as AppResources
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Suppress("LongMethod", "LongParameterList")
@Composable
fun SettingsOptionWithSwitch(
    text: String,
    description: String?,
    checked: Boolean,
    unlocked: Boolean,
    isSpecial: Boolean,
    action: (Boolean) -> Unit,
    unlock: () -> Unit,
) {
    GroundKmpAppTheme {
        // The row is clickable only while locked, so tapping anywhere on it calls unlock. Once
        // unlocked, clicks are disabled here and taps reach the switch instead. The 8dp vertical
        // padding applies only to the locked layout.
        Column(
            modifier =
            Modifier
                .clickable(enabled = !unlocked, onClick = unlock)
                .background(color = MaterialTheme.colorScheme.background)
                .padding(
                    start = 14.dp,
                    top = if (unlocked) 0.dp else 8.dp,
                    end = 14.dp,
                    bottom = if (unlocked) 0.dp else 8.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The state is seeded from checked and seeded again whenever the caller passes a
            // different checked, because remember is keyed on it.
            val state = remember(checked) { mutableStateOf(checked) }
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.wrapContentHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The font follows the local state, not checked directly. The title switches
                    // to the heavier universal_sans_680 as soon as the switch is turned on, even
                    // before the caller passes a new checked. The 6dp end padding is kept whenever
                    // isSpecial is true, including locked rows that draw no dot.
                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = if (isSpecial) 6.dp else 0.dp,
                                bottom = 0.dp
                            ),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(
                            Font(
                                if (state.value) {
                                    AppResources.font.universal_sans_680
                                } else {
                                    AppResources.font.universal_sans_480
                                },
                            ),
                        ),
                    )
                    // The 6dp dot sits at the Box's top end, inside the 6dp end padding reserved
                    // on the title. It is drawn only when the row is both special and unlocked.
                    if (isSpecial && unlocked) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(color = colorResource(AppResources.color.brandYellow))
                                .align(Alignment.TopEnd),
                        )
                    }
                }
                // The weighted spacer takes all remaining width, pushing the switch or lock icon
                // to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                if (unlocked) {
                    // onCheckedChange writes the local state before calling action, so the switch
                    // and font update at once. If the caller later passes a different checked, the
                    // keyed remember replaces this state with the caller's value. If checked does
                    // not change, the local value stays.
                    Switch(
                        checked = state.value,
                        onCheckedChange = {
                            state.value = it
                            action(it)
                        },
                        thumbContent =
                        if (state.value) {
                            {}
                        } else {
                            // When off, no thumb content is passed, so the switch draws its
                            // default thumb. When on, the thumb gets an empty content lambda.
                            null
                        },
                    )
                } else {
                    // Locked rows show this tinted lock icon in place of the switch, so there is
                    // no way to toggle the option until unlock succeeds.
                    Image(
                        painter = painterResource(AppResources.drawable.ic_lock),
                        contentDescription = stringResource(AppResources.string.subscribe_hide_read_stories_description_text),
                        modifier =
                        Modifier
                            .padding(start = 4.dp)
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    )
                }
            }
            // A null description omits the text entirely, so the row ends after the title line.
            // The line height equals the 12sp font size, keeping wrapped lines tight.
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                        lineHeight = 12.sp
                    ),
                )
            }
        }
    }
}

/**
 * The two previews render the same column in light mode and in night mode with a zero background
 * colour.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SettingsOptionWithSwitchPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        // Unlocked, special and off: shows the switch off, the dot, and the lighter title font.
        SettingsOptionWithSwitch(
            text = "Option",
            description = "Option description for unlocked and special item",
            unlocked = true,
            isSpecial = true,
            checked = false,
            unlock = {},
            action = {},
        )
        // Locked and special: shows the lock icon and no dot, though the title still keeps its 6dp
        // end padding.
        SettingsOptionWithSwitch(
            text = "Option",
            description = "Option description for locked item",
            unlocked = false,
            isSpecial = true,
            checked = false,
            unlock = {},
            action = {},
        )
        // Locked with no description: the row is only the title line plus the lock icon, with 8dp
        // vertical padding.
        SettingsOptionWithSwitch(
            text = "Option",
            description = null,
            unlocked = false,
            isSpecial = true,
            checked = false,
            unlock = {},
            action = {},
        )
        // Unlocked, normal and on: the title uses the heavier font and the switch starts checked.
        SettingsOptionWithSwitch(
            text = "Option",
            description = "Option description for normal item",
            unlocked = true,
            isSpecial = false,
            checked = true,
            unlock = {},
            action = {},
        )
        // Same as the previous case but without a description, showing the row's height with zero
        // vertical padding.
        SettingsOptionWithSwitch(
            text = "Option",
            description = null,
            unlocked = true,
            isSpecial = false,
            checked = true,
            unlock = {},
            action = {},
        )
    }
}
