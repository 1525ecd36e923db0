/*
 * Emits a bias label, a locality label and a factuality label as consecutive items of the caller's
 * flow row.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

object SourceRecommendedFlowContentLambda {

    /**
     * Declared on FlowRowScope, so it can only be called from inside a FlowRow content block.
     */
    @Composable
    fun FlowRowScope.Content() {
        BiasLabel(
            label = "Bias",
            leftColor = "#204986",
            rightColor = "#802727",
            centerColor = "#FFFFFF"
        )
        LocationLabel(label = "Locality")
        FactualityLabel(
            isFactual = true,
            label = "Factuality",
            click = {}
        )
    }
}
