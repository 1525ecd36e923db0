/*
 * Previews BlindspotSwitchCompose with one fixed BlindspotSwitch of type BLINDSPOT_SWITCH.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotSwitchCompose
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.views.ItemType

@Preview
@Composable
fun BlindspotSwitchUiItemPreview() {
    // The values are positional: a description string, then "Left", "Right" and "Center", two true
    // flags, and BlindspotActiveFeed.LEFT last.
    BlindspotSwitchCompose(
        bs = BlindspotSwitch(
            ItemType.BLINDSPOT_SWITCH,
            "Description text",
            "Left",
            "Right",
            "Center",
            true,
            true,
            BlindspotActiveFeed.LEFT
        )
    )
}
