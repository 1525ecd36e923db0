package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.story.MissingSource

/**
 * The perspective pager's page for a slot (a bias group, factuality or locality) that no source of
 * the story fills: the slot's title over the "no source" text, in a card of the same size and
 * frame as [SourcePerspectiveCardCompose]. [perspectivePrefix] is the perspective tab the pager
 * shows ("acrossTheSpectrum", ...).
 */
@Composable
fun SourceMissingCardCompose(missingSource: MissingSource, perspectivePrefix: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(346.dp)
            .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = missingSource.title,
            style = TextStyle(color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight(800)),
        )
        Text(
            text = missingSource.text,
            style = TextStyle(color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp),
        )
    }
}
