/*
 * Supplies the three bias strings to BiasLabelPreview, which renders one preview per value in the
 * listed order.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Provider for the bias label
 */
class BiasProvider : PreviewParameterProvider<String> {

    override val values: Sequence<String> = sequenceOf(
        "Center",
        "Left",
        "Right"
    )
}
