/*
 * Supplies three sample bias labels for BiasLabel's Compose previews.
 */
package com.rennomex.event.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class BiasProvider: PreviewParameterProvider<String> {
    override val values: Sequence<String> = sequenceOf("Center","Left","Right")
}
