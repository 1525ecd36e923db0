/*
 * Renders one source card from fixed sample data inside a padded, full-width column, with no
 * state, no callbacks and nothing loaded.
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
import com.rennomex.multiplatform.repository.type.SortOder

object SourceCardContentLambda {

    @Composable
    fun Content() {
        // spacedBy(12.dp) only adds gaps between children, so with the single card below only the
        // 12 dp padding around the column has an effect.
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The sample source is copied with articleId replaced by an empty string and paired
            // with SortOder.BIAS and an empty list, so the card is drawn with nothing in that
            // list.
            SourceCardCompose(
                source = getSampleSource(0).copy(articleId = ""),
                filterOder = SortOder.BIAS,
                list = emptyList(),
            )

        }
    }
}
