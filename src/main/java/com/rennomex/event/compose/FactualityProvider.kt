/*
 * Supplies three factuality labels as sample String inputs for Compose previews.
 */
package com.rennomex.event.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class FactualityProvider : PreviewParameterProvider<String> {
    override val values = sequenceOf(
        "Low Factuality",
        "Mixed Factuality",
        "High Factuality"
    )
}
