/*
 * Supplies three sample location strings that the label previews render one at a time.
 */
package com.rennomex.event.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class LocationProvider: PreviewParameterProvider<String> {
    override val values: Sequence<String> = sequenceOf("Local",
            "International",
            "National"
            )
}
