package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Renders a themed horizontal divider line.
 *
 * @param horizontalPadding Padding applied on both horizontal sides of the divider.
 */
@Composable
fun InterestProfileDivider(horizontalPadding: Dp) {
    // Padding comes after the height, so the line stays 1dp tall and the horizontal padding
    // shortens it inside the full width.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(horizontal = horizontalPadding),
        color = MaterialTheme.colorScheme.surfaceVariant,
    )
}
