/*
 * Draws a ForYouSwitch as one full-width row, with its text as a bold 16sp title on the left and
 * its action string as a smaller underlined label on the right. The row reads only the passed-in
 * ForYouSwitch and has no state of its own. A tap on the action label is passed to the optional
 * onClick callback, and a preview shows the row inside the app theme.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.ForYouSwitch

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import io.github.aakira.napier.Napier

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ForYouSwitchCompose(
    fys: ForYouSwitch,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            .fillMaxWidth()
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f makes the Row measure the action label first, then give the title all
        // remaining width, so long title text wraps instead of pushing the action label out of the
        // row.
        Text(
            text = fys.text,
            modifier = Modifier.weight(weight = 1f),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                fontSize = 16.sp,
                fontWeight = FontWeight(680),
            )
        )
        // Only this label carries the click modifier, so taps on the title or the row padding do
        // nothing.
        Text(
            text = fys.action,
            modifier = Modifier.clickable {
                // When onClick is null (the default), the label still takes taps, but the ?. call
                // turns them into nothing.
                onClick?.invoke()
            },
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

@Preview
@Composable
fun OpenForYouTopBarIconPreview() {
    val thing = ForYouSwitch("Just For You", "", false)

    GroundKmpAppTheme {
        // In the preview, a tap only writes a debug log line through Napier.
        ForYouSwitchCompose(
            fys = thing,
            onClick = {
                Napier.d { "HERE" }
            }
        )
    }
}
