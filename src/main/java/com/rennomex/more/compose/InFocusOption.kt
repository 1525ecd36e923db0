/*
 * Renders a settings section with a heading, a subtext line, one switch row per available feed
 * option and a closing divider. InFocusOption walks item.profiles in list order and hands each
 * row's toggle to onFeedOptionToggled, which passes the option's id and the new state to the
 * caller's callback. No state is kept here: each switch's checked value is read from the option's
 * isEnabled, so a row only shows a new position once the caller supplies an updated item. A
 * preview draws sample options in light and dark modes with a callback that does nothing.
 */
package com.rennomex.more.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R
import com.rennomex.more.domain.InFocusItem
import com.rennomex.more.domain.SpecialFeedOptions

/**
 * The caller owns the data: infocusFeedEnabled is invoked with (id, isOn) for each toggle and is
 * expected to feed a changed item back in.
 */
@Composable
fun InFocusOption(
    item: InFocusItem,
    infocusFeedEnabled: (String, Boolean) -> Unit
) {
    Box(
        modifier = Modifier.padding(top = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(start = 14.dp, end = 14.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        ) {
            Text(
                text = stringResource(R.string.settings_infocus),
                style = TextStyle(
                    color = colorResource(R.color.textColor),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                )
            )
            Text(
                text = stringResource(R.string.settings_infocus_subtext),
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                style = TextStyle(
                    color = colorResource(R.color.textColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    lineHeight = 14.sp
                ),
            )
            // Options flagged isNotAvailable get no row at all rather than a disabled one. An
            // empty profiles list leaves just the heading, subtext and divider.
            item.profiles.forEach { feedOption ->
                if (!feedOption.isNotAvailable) {
                    // showIndicator mirrors isNewToUser. The Boolean the row passes to its action
                    // is forwarded unchanged as isOn.
                    FeedOptionWithSwitch(
                        text = feedOption.text,
                        checked = feedOption.isEnabled,
                        showIndicator = feedOption.isNewToUser,
                        action = { onFeedOptionToggled(
                            infocusFeedEnabled = infocusFeedEnabled,
                                feedOption = feedOption,
                            isOn = it
                        ) }
                    )
                }
            }
            // The one-dp divider spans the column's full width and closes the section below the
            // last row.
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(fraction = 1f)
                    .height(1.dp)
                    .align(Alignment.CenterHorizontally),
                color = colorResource(R.color.dividerColor)
            )
        }
    }
}

/**
 * Toggles are keyed by the option's id, not its text or position, so the callback must look
 * options up by id.
 */
private fun onFeedOptionToggled(
    infocusFeedEnabled: (String, Boolean) -> Unit,
    feedOption: SpecialFeedOptions,
    isOn: Boolean
) {
    infocusFeedEnabled.invoke(feedOption.id, isOn)
}

@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
fun InFocusOptionPreview() {
    // The third sample is flagged unavailable, so only two rows render, and the second one shows
    // the new-to-user indicator.
    val feedOptions = listOf(
        SpecialFeedOptions(
            id = "id",
            text = "",
            icon = "Topic 1",
            date = 0L,
            isEnabled = false,
            isNewToUser = false,
            isNotAvailable = false
        ),
        SpecialFeedOptions(
            id = "id",
            text = "",
            icon = "Topic 2",
            date = 0L,
            isEnabled = false,
            isNewToUser = true,
            isNotAvailable = false
        ),
        SpecialFeedOptions(
            id = "id",
            text = "",
            icon = "Topic 3",
            date = 0L,
            isEnabled = false,
            isNewToUser = false,
            isNotAvailable = true
        ),
    )
    InFocusOption(
        item = InFocusItem(feedOptions),
        infocusFeedEnabled = ::ignoreFeedOptionToggle
    )
}

/**
 * Because nothing updates the item, switches in the preview snap back to their isEnabled value
 * after a tap.
 */
private fun ignoreFeedOptionToggle(id: String, isOn: Boolean) {}
