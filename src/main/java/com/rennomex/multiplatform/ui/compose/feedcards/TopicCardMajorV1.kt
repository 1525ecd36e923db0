package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_topic_label
import org.jetbrains.compose.resources.stringResource

/**
 * Preview of the topic label text alone, using the overlay label colour and small label style.
 */
@Preview
@Composable
fun TopicLabelPreview() {
    // The 12dp by 8dp padding frames the label as it would sit on a topic card.
    Text(
        text = stringResource(Res.string.feed_v1_topic_label),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = MaterialTheme.groundColors.typography_labels_label_primary_overlay,
        style = MaterialTheme.groundTypography.labelSm,
    )
}
