/*
 * Draws one row of a settings list in Jetpack Compose: a title, an optional description below it
 * and a trailing icon. The `unlocked` flag picks both what a tap does and which icon shows: an
 * open-setting arrow when unlocked, a lock when not. The `special` flag adds a small gap after the
 * title. When `special` is also unlocked, a yellow dot sits in that gap. Two previews show the
 * combinations in light and dark mode.
 */
package com.rennomex.more.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

/**
 * A tap calls `action` when `unlocked` is true and `unlock` otherwise. Only that one callback is
 * bound per composition, so a change in `unlocked` takes effect on recomposition.
 */
@Composable
fun SettingsOption(
    text: String,
    description: String?,
    unlocked: Boolean,
    special: Boolean,
    action: () -> Unit,
    unlock: () -> Unit
) {
    GroundKmpAppTheme {
        // One colour, the theme's onBackground, is read once and used for the title, the
        // description and the icon tint so they always match.
        val textColor = MaterialTheme.colorScheme.onBackground

        // `clickable` comes before `background` and `padding`, so the whole padded row, 14dp
        // insets included, answers taps.
        Column(
            modifier = Modifier
                .clickable(onClick = if (unlocked) action else unlock)
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 14.dp, top = 8.dp, bottom = 8.dp, end = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The Box stacks the badge over the title. Special titles get 6dp end padding,
                    // and the 6dp badge, aligned TopEnd, fills that gap instead of covering the
                    // last letter.
                    Box(modifier = Modifier.wrapContentHeight()) {
                        Text(
                            text,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                            modifier = Modifier.padding(end = if (special) 6.dp else 0.dp),
                            color = textColor,
                            lineHeight = 18.sp
                        )

                        // Small badge shown for special items that are unlocked
                        if (special && unlocked) {
                            Box(
                                modifier = Modifier
                                    .size(6.dp)
                                    .clip(CircleShape)
                                    .background(colorResource(AppResources.color.brandYellow))
                                    .align(Alignment.TopEnd)
                            )
                        }
                    }
                }

                // The weighted spacer takes the width the title and icon leave free, which pushes
                // the icon to the row's trailing edge.
                Spacer(Modifier.weight(1f))

                // The unlocked icon keeps its drawable's own size and uses a fixed literal content
                // description.
                if (unlocked) {
                    Image(
                        painter = painterResource(AppResources.drawable.ic_action_open_setting),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        contentDescription = "Open setting",
                        colorFilter = ColorFilter.tint(textColor)
                    )
                } else {
                    // The lock is fixed at 24dp with a 4dp gap before it. Its content description
                    // comes from a string resource, so it follows the app's localisation.
                    Image(
                        painter = painterResource(AppResources.drawable.ic_lock),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(24.dp),
                        contentDescription = stringResource(AppResources.string.subscribe_hide_read_stories_description_text),
                        colorFilter = ColorFilter.tint(textColor)
                    )
                }
            }

            // A null description drops the second line and its 8dp top gap. A non-null but empty
            // string still lays out a padded, empty Text.
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                        fontWeight = FontWeight(480),
                        color = textColor
                    )
                )
            }
        }
    }
}

/**
 * Both preview annotations render the same list, once with the day theme and once with the night
 * theme.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SettingsOptionPreview() {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(
            8.dp,
            Alignment.CenterVertically
        )
    ) {
        SettingsOption(
            "Option",
            "Option description for unlocked and special item",
            unlocked = true,
            special = true,
            action = {},
            unlock = {})
        // Locked and special: the title keeps its 6dp end padding but shows no badge, because the
        // badge needs both flags.
        SettingsOption("Option", "Option description for locked item", false, true, {}, {})
        // With no description, the row shrinks to just the title line.
        SettingsOption("Option", null, false, true, {}, {})
        // Unlocked and not special: no end padding, no badge and the open-setting arrow, the
        // plainest unlocked case.
        SettingsOption("Option", "Option description for normal item", true, false, {}, {})
        SettingsOption("Option", null, true, false, {}, {})
    }
}
