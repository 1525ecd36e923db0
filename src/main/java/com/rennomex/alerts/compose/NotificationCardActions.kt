/*
 * Draws a right-aligned row holding a share and a delete icon button for a notification card, and
 * passes each press straight to the caller's lambdas. ActionsRow keeps no state of its own, and
 * the preview renders it in light and dark mode.
 */
package com.rennomex.alerts.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennomex.alerts.R

/**
 * The actions that can come with a notification card.
 *
 * @param buttonSize size to make the buttons. The width will match the height.
 * @param onDelete when the delete button is pressed.
 * @param onShare when the share button is pressed.
 */
@Composable
internal fun ActionsRow(
    buttonSize: Dp,
    onDelete: () -> Unit,
    onShare: () -> Unit,
) {
    // fillMaxWidth with Arrangement.End pushes both buttons to the right edge, inset 14dp at the
    // sides and 10dp top and bottom.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 14.dp,
                vertical = 10.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        // Share is placed first, so it sits left of delete; width and height both use buttonSize,
        // so 24.dp gives a square 24 by 24 button.
        IconButton(
            onClick = onShare,
            modifier = Modifier
                .width(buttonSize)
                .height(buttonSize)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = "Share action",
                tint = colorResource(R.color.textColor)
            )
        }

        // A fixed 12dp gap that does not scale with buttonSize.
        Spacer(modifier = Modifier.width(12.dp))

        IconButton(
            onClick = onDelete,
            modifier = Modifier
                .width(buttonSize)
                .height(buttonSize)
        ) {
            // Both icons take their tint from the textColor resource.
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "Delete action",
                tint = colorResource(R.color.textColor)
            )
        }
    }
}

/**
 * Two previews let the textColor tint be checked in both themes.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ActionsRowPreview() {
    // Empty lambdas suffice because the preview never handles presses.
    ActionsRow(
        buttonSize = 24.dp,
        onDelete = { },
        onShare = { }
    )
}
