/*
 * Renders two recommended-source cards stacked in one column. They share identical text fields and
 * differ only in whether a source is attached, so both cases appear side by side.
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
import vc.ucic.domain.RecomendedSource

object SourceRecommendedCardContentLambda {

    @Composable
    fun Content() {
        // With two children, spacedBy(12.dp) puts a 12 dp gap between the cards, in addition to
        // the 12 dp padding around the whole column.
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            SourceRecommendedCardCompose(
                recomendedSource = RecomendedSource(
                    title = "Header",
                    tier = "Tier",
                    paywall = "SubHeader",
                    description = "Description",
                    source = getSampleSource(0).copy(articleId = "")

                ),

            )

            // Same text as the card above, but source is null, so RecomendedSource must accept a
            // missing source and the card is shown without one.
            SourceRecommendedCardCompose(
                recomendedSource = RecomendedSource(
                    title = "Header",
                    tier = "Tier",
                    paywall = "SubHeader",
                    description = "Description",
                    source = null

                ),

            )

        }
    }
}
