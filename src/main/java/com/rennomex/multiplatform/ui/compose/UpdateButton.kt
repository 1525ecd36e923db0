/*
 * Renders a small rounded, elevated card labelled "Update" that calls the caller's callback when
 * tapped. It is wrapped in the app theme, so its colors and typography come from that theme. The
 * caller's modifier is extended with a fixed 35 dp height and the click handler.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * The caller must pass a modifier, and it sets the width, since only the height is fixed here.
 */
@Composable
fun UpdateButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {

    // Because of this wrapper, the MaterialTheme values inside come from this theme, not from the
    // theme around the call site.
    GroundKmpAppTheme {
        // The border uses the container's own background color, so it blends into the card edge.
        Card(
            modifier = modifier
                .height(35.dp)
                .clickable(
                onClick = { onClick() },
            ),
            shape = RoundedCornerShape(18.dp),
            colors = CardColors(
                containerColor  = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
            border = BorderStroke(0.5.dp,MaterialTheme.colorScheme.background),
            content = {
                Row(
                    modifier = Modifier.padding(3.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // With one line and ellipsis, a narrow width cuts the label short instead of
                    // wrapping it inside the 35 dp height.
                    Text(
                        text = "Update",
                        modifier = Modifier.padding(horizontal = 2.dp),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.secondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            })
    }
}
