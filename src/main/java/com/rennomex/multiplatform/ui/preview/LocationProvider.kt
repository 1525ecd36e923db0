/*
 * Provides three location names for previews that take a String parameter, one preview per value.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class LocationProvider : PreviewParameterProvider<String> {

    override val values: Sequence<String> =
        sequenceOf(
            "Local",
            "International",
            "National"
        )
}
