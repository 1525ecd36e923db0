/*
 * Previews HomeFeedSwitchUiItem with a FeedSwitch of three options, typed top, blindspot and my,
 * where only the second is active and only the third has isMy set; switchCheck is passed as null.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.feeditems.HomeFeedSwitchUiItem
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import kotlinx.collections.immutable.persistentListOf

/**
 * Both Preview annotations show the same content and differ only in uiMode, so the item is drawn
 * once per mode.
 */
@Preview(
    showBackground = true,
    uiMode = 16
)
@Preview(
    showBackground = true,
    uiMode = 32
)
@Composable
fun HomeFeedSwitchUiItemPreview() {
    // Colors and icon sources are empty strings and every display name is the same, so the options
    // differ only by type and by the isMy and isActive flags.
    HomeFeedSwitchUiItem(
        feedSwitchSection = FeedSwitch(
            buttons = persistentListOf(
                FeedOption(
                    type = "top",
                    displayName = "Feed Option",
                    color = "",
                    isMy = false,
                    islocked = false,
                    iconMiddleSrc = "",
                    isActive = false
                ),
                FeedOption(
                    type = "blindspot",
                    displayName = "Feed Option",
                    color = "",
                    isMy = false,
                    islocked = false,
                    iconMiddleSrc = "",
                    isActive = true
                ),
                FeedOption(
                    type = "my",
                    displayName = "Feed Option",
                    color = "",
                    isMy = true,
                    islocked = false,
                    iconMiddleSrc = "",
                    isActive = false
                )
            )
        ),
        switchCheck = null
    )
}
