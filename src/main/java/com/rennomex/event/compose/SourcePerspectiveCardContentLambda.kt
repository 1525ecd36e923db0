/*
 * Shows one perspective card for the first sample source under a fixed header string, in the same
 * padded, full-width column as the other single-card samples.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SourcePerspectiveCardContentLambda {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // getSampleSource(0) is passed unchanged, unlike the source card and recommended card
            // samples, which copy it with an empty articleId.
            SourcePerspectiveCardCompose(
                source = getSampleSource(0),
                perspectiveHeader = "acrossTheGlobe"
            )
        }
    }
}
