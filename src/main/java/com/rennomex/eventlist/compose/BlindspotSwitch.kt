/*
 * Renders a blindspot switch item as a vertical block: a header row with a tinted icon and a bold
 * label, followed by a smaller description text. BlindspotSwitchUiItem only reads the
 * BlindspotSwitch it is given and attaches no click handlers or state, so the label changes only
 * when the caller passes an item with a different current value. Two previews draw a sample item
 * in light and night modes.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Internal, so it is callable only within this module; the preview below is the only caller shown.
 */
@Composable
internal fun BlindspotSwitchUiItem(item: BlindspotSwitch) {
    // Outer block with 16dp side padding and 8dp top and bottom padding, drawn over the
    // transparentColor resource so whatever lies behind the list shows through.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.transparentColor))
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is tinted with the same textColor resource as both texts, so the icon and
            // labels always share one color.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_blindspot_icon),
                contentDescription = stringResource(id = R.string.blindspot_image_description),
                colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
            )
            // The label names the feed selected in item.current; item.allText, leftText and
            // rightText are the texts themselves.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = when (item.current) {
                    // The when is used as a value without an else, so it must cover every
                    // BlindspotActiveFeed constant; adding a constant makes this fail to compile
                    // until a branch is added.
                    BlindspotActiveFeed.ALL -> item.allText
                    BlindspotActiveFeed.LEFT -> item.leftText
                    BlindspotActiveFeed.RIGHT -> item.rightText
                },
                style = TextStyle(
                    color = colorResource(R.color.textColor),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.universal_sans_680)
                    ),
                    fontWeight = FontWeight(680),
                )
            )
        }
        // The description sits below the header row at 12sp in the lighter 480 font; with no
        // maxLines set, long text wraps onto as many lines as it needs.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.textColor),
            text = item.text,
            fontSize = 12.sp,
            fontFamily = FontFamily(
                Font(R.font.universal_sans_480)
            ),
        )
    }

}

/**
 * The same composable is previewed twice, once with the night UI mode off and once with it on.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, backgroundColor = 0)
@Composable
fun BlindspotSwitchUiItemPreview() {
    // Arguments are positional, so their order must match the BlindspotSwitch constructor; every
    // text slot gets the app_name string, and both boolean slots get true.
    BlindspotSwitchUiItem(
        BlindspotSwitch(
            ItemType.BLINDSPOT_SWITCH,
            stringResource(R.string.app_name),
            stringResource(R.string.app_name),
            stringResource(R.string.app_name),
            stringResource(R.string.app_name),
            true,
            true,
            current = BlindspotActiveFeed.ALL
        )
    )
}
