/*
 * Renders a preview of a source's rating labels. For each value from
 * InterestRatingLabelPreviewProvider, a full-width column shows the name as a title, followed by
 * the bias, factuality and ownership sections built from that same value.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.interest.InterestBiasCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFactualityCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestOwnershipCompose

/**
 * The PreviewParameter annotation makes the preview tool render this once per value in the
 * provider's sequence, so its two entries give two previews.
 */
@Preview
@Composable
fun InterestRatingLabelPreview(
    @PreviewParameter(InterestRatingLabelPreviewProvider::class) data: InterestRatingLabelPreviewData
) {
    // Everything is wrapped in GroundKmpAppTheme, so its theme is in effect before groundColors
    // and groundTypography are read below.
    GroundKmpAppTheme {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .background(MaterialTheme.groundColors.backgrounds_page_primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.name,
                style = MaterialTheme.groundTypography.sectionTitleSm,
                color = MaterialTheme.groundColors.typography_normal_text_normal_high,
                modifier = Modifier.padding(16.dp)
            )
            // The three sections stack top to bottom in call order under the title and start at
            // the left edge because of Alignment.Start.
            InterestBiasCompose(data.bias)
            InterestFactualityCompose(data.factuality)
            InterestOwnershipCompose(data.ownership)
        }
    }
}
