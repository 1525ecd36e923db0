/*
 * Renders a single missing-source card from two literal strings inside a padded, full-width
 * column; nothing is fetched or kept between recompositions.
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
import com.rennomex.event.domain.MissingSource

object SourceMissingCardContentLambda {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // MissingSource takes its two strings by position, so their order decides which field
            // receives each one, and perspectiveHeader is passed as a plain literal string.
            SourceMissingCardCompose(
                missingSource = MissingSource(
                    "title",
                    "source is missing text"
                ),
                perspectiveHeader = "acrossTheSpectrum"
            )

        }
    }
}
