/*
 * Draws a full-width BlindspotSwitch block made of a heading row and a body text below it. The
 * heading row shows a title chosen from bs.current and, when a filter is active, an underlined
 * clear-filter link. The link hands taps to the caller's callback, which is the only way this
 * block reports a clear request. No state is kept here: each recomposition reads bs afresh, so the
 * view changes only when the caller passes a changed value.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.clear_filter
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * function is optional. When it is null, the clear link still shows and reacts to taps but does
 * nothing.
 */
@Composable
internal fun BlindspotSwitchCompose(
    bs: BlindspotSwitch,
    function: (() -> Unit)? = null,
) {
    // The 16dp sides and 8dp top and bottom inset both rows inside the full width.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(Color.Transparent)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title whatever width the unweighted link leaves. This pushes
            // the link to the right edge and makes a long title wrap instead of overlapping it.
            Text(
                text =
                    when (bs.current) {
                        BlindspotActiveFeed.ALL -> bs.allText
                        BlindspotActiveFeed.LEFT -> bs.leftText
                        BlindspotActiveFeed.RIGHT -> bs.rightText
                    },
                modifier = Modifier.weight(1f),
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    ),
            )
            // The link appears only for LEFT or RIGHT, since ALL has no filter to clear.
            if (bs.current != BlindspotActiveFeed.ALL) {
                // A tap calls function through ?.invoke, so a null callback is a silent no-op.
                // Setting lineHeight equal to fontSize keeps the link's line box tight beside the
                // larger title.
                Text(
                    text = stringResource(Res.string.clear_filter),
                    modifier = Modifier.clickable(enabled = true, onClick = { function?.invoke() }),
                    style =
                        TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 12.sp,
                        ),
                )
            }
        }

        // Uses the link's size, weight and font, but passes them as direct Text parameters rather
        // than a TextStyle. The 8dp top padding separates it from the heading row.
        Text(
            text = bs.text,
            modifier = Modifier.padding(top = 8.dp, end = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            lineHeight = 12.sp,
        )
    }
}
