/*
 * Renders one interest row for map search results: the shared search interest composable receives
 * the interest, environment and all three click callbacks unchanged. When showDivider is true, a
 * thin divider in the translucent stroke color is drawn over the row's bottom edge.
 */
package com.rennomex.multiplatform.ui.compose.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.search.SearchInterestV1Composable
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.getGroundColors

@Composable
fun MapSearchLocationItemV1(
    interest: Interest,
    environment: MultiplatformEnvironment,
    onClick: (Interest) -> Unit,
    onLongClick: (Interest) -> Unit,
    onActionClick: (Interest) -> Unit,
    showDivider: Boolean,
) {
    // Box lets the divider align to the row's bottom and overlay it, rather than being stacked
    // below it.
    Box {
        SearchInterestV1Composable(
            interest,
            environment,
            onClick,
            onLongClick,
            onActionClick,
            8.dp,
            true,
        )

        if (showDivider) {
            // 16dp horizontal padding insets the divider from both sides, and zero vertical
            // padding keeps it on the bottom edge.
            HorizontalDivider(
                modifier = Modifier.align(alignment = Alignment.BottomCenter).padding(vertical = 0.dp, horizontal = 16.dp),
                color = MaterialTheme.getGroundColors().strokes_tranlucent_stroke_translucent_min,
            )
        }
    }
}
