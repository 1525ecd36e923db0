/*
 * Previews two bar composables with fixed inputs. The first four functions wrap ContentGraph in
 * GroundKmpAppTheme, two in the default theme and two with darkMode = true. Each of those passes
 * its own left, center and right percentages, a zero interval and no-op pause and resume
 * callbacks. The last four call BiasBarWithIndicator directly, outside the theme, with equal
 * section values. Only their colour strings and lean flags differ.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.feeditems.BiasBarWithIndicator
import com.rennomex.multiplatform.ui.domain.BiasPercentage

/**
 * Each ContentGraph preview passes interval = 0L and empty onPause and onResume lambdas, so no
 * outside code reacts when those callbacks fire.
 */
@Composable
@Preview
fun BiasBarWithIndicatorPreview() = GroundKmpAppTheme {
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
 * This pair differs from the two above only by darkMode = true and its own percentage split.
 */
@Composable
@Preview
fun BiasBarWithIndicatorDarkPreview() = GroundKmpAppTheme(darkMode = true) {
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
fun BiasBarWithIndicatorViewedDarkPreview() = GroundKmpAppTheme(darkMode = true) {
    ContentGraph(
        leftPercent = 11F,
        centerPercent = 42F,
        rightPercent = 47F,
        interval = 0L,
        onPause = {},
        onResume = {}
    )
}

/**
 * Every BiasBarWithIndicator preview uses the same BiasPercentage of three 33f values, each
 * followed by 3, and colorOffset 0. Any difference on screen therefore comes only from the colour
 * strings and the lean flags.
 */
@Preview(showBackground = true)
@Composable
fun greyBiasBarsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BiasBarWithIndicator(
            modifier = Modifier.fillMaxWidth(),
            biasSectionValues = BiasPercentage(33f,3,33f,3, 33f,3),
            colorOffset = 0,
            leftColorString = "#F7F7F7",
            middleColorString = "#999795",
            rightColorString = "#666462",
            shouldLeanLeft = true,
            shouldLeanRight = false
        )
    }
}

/**
 * This preview and secondBiasBarsPreview pass identical arguments. An eight-digit middle colour
 * string sits between six-digit left and right ones, and shouldLeanRight is set instead of
 * shouldLeanLeft.
 */
@Preview(showBackground = true)
@Composable
fun firstBiasBarsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BiasBarWithIndicator(
            modifier = Modifier.fillMaxWidth(),
            biasSectionValues = BiasPercentage(33f,3,33f,3, 33f,3),
            colorOffset = 0,
            leftColorString = "#204986",
            middleColorString = "#1A343332",
            rightColorString = "#802727",
            shouldLeanLeft = false,
            shouldLeanRight = true
        )
    }
}

@Preview(showBackground = true)
@Composable
fun secondBiasBarsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BiasBarWithIndicator(
            modifier = Modifier.fillMaxWidth(),
            biasSectionValues = BiasPercentage(33f,3,33f,3, 33f,3),
            colorOffset = 0,
            leftColorString = "#204986",
            middleColorString = "#1A343332",
            rightColorString = "#802727",
            shouldLeanLeft = false,
            shouldLeanRight = true
        )
    }
}

/**
 * This preview leans left like greyBiasBarsPreview, but each colour moves one slot: grey's middle
 * and right strings become its left and middle.
 */
@Preview(showBackground = true)
@Composable
fun darkBiasBarsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BiasBarWithIndicator(
            modifier = Modifier.fillMaxWidth(),
            biasSectionValues = BiasPercentage(33f,3,33f,3, 33f,3),
            colorOffset = 0,
            leftColorString = "#999795",
            middleColorString = "#666462",
            rightColorString = "#1A1A19",
            shouldLeanLeft = true,
            shouldLeanRight = false
        )
    }
}
