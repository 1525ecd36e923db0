package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
@Preview
fun BiasBarWithIndicatorPreview() = GroundKmpAppTheme {
    // The three percentages need not sum to 100 (here 140), so the bar's handling of totals other
    // than 100 shows up in preview.
    ContentGraph(
        leftPercent = 45F,
        centerPercent = 40F,
        rightPercent = 55F,
        interval = 0L,
        onPause = {},
        onResume = {}
    )
}

@Composable
@Preview
fun BiasBarWithIndicatorViewedPreview() = GroundKmpAppTheme {
    ContentGraph(
        leftPercent = 65F,
        centerPercent = 15F,
        rightPercent = 60F,
        interval = 0L,
        onPause = {},
        onResume = {}
    )
}

/**
 * The dark variants mirror the light ones with different splits, so both themes are checked across
 * several bar proportions.
 */
@Composable
@Preview
fun BiasBarWithIndicatorDarkPreview() = GroundKmpAppTheme(darkTheme = true) {
    ContentGraph(
        leftPercent = 25F,
        centerPercent = 60F,
        rightPercent = 55F,
        interval = 0L,
        onPause = {},
        onResume = {}
    )
}

@Composable
@Preview
fun BiasBarWithIndicatorViewedDarkPreview() = GroundKmpAppTheme(darkTheme = true) {
    ContentGraph(
        leftPercent = 11F,
        centerPercent = 42F,
        rightPercent = 47F,
        interval = 0L,
        onPause = {},
        onResume = {}
    )
}
