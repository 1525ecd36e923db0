/*
 * Draws a full-width bar with a share button and a delete button grouped at its right end. It
 * holds no state: the caller sets the bar height and button size and supplies the two click
 * callbacks.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ActionsRow(
    rowHeight: Dp,
    buttonSize: Dp,
    onDelete: () -> Unit,
    onShare: () -> Unit
) {
    // The vertical padding comes out of rowHeight: with rowHeight 48.dp, 28.dp is left for the
    // buttons, so a buttonSize of 40.dp is held to 28.dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Declared first, so with End arrangement it sits left of the delete button, which takes
        // the right edge.
        IconButton(
            onClick = onShare,
            modifier = Modifier
                .width(buttonSize)
                .height(buttonSize)
        ) { Icon(Icons.Default.Share, contentDescription = "Share") }

        // Fixed 12.dp gap between the two buttons, whatever buttonSize is.
        Spacer(Modifier.width(12.dp))

        IconButton(
            onClick = onDelete,
            modifier = Modifier
                .width(buttonSize)
                .height(buttonSize)
        ) { Icon(Icons.Default.Delete, contentDescription = "Delete") }
    }
}
