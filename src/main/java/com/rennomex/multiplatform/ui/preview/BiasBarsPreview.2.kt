package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.feeditems.BiasBarWithIndicator
import com.rennomex.multiplatform.ui.domain.BiasPercentage

/**
 * Each preview wraps a single bar in a Column with 8.dp spacing, so further bar variants can be
 * stacked in the same preview frame without changing the layout.
 */
@Preview(showBackground = true)
@Composable
fun greyBiasBarsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // All four previews pass the same BiasPercentage values and a colorOffset of 0, so any
        // visual difference between them comes only from the color strings and the lean flags.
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

@Preview(showBackground = true)
@Composable
fun firstBiasBarsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // This preview sets shouldLeanRight instead of shouldLeanLeft, so the indicator can be
        // checked on the opposite side from the grey preview.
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

@Preview(showBackground = true)
@Composable
fun darkBiasBarsPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // This uses the same leaning flags as the grey preview with a darker set of hex colors, so
        // indicator placement can be compared across palettes.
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
