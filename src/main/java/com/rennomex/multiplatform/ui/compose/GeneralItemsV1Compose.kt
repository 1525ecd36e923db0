/*
 * Shows a full-size empty state: a large tinted image with a title and a subtext laid over it, all
 * centred on the screen.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

@Composable
fun EmptyScreenWithSubtextV1(
	modifier: Modifier = Modifier,
	painter: Painter,
	title: String,
	subtext: String,
) {
	// Box stacks its children, so the text column, centred like the image and placed after it, is
	// drawn on top of the image.
	Box(
		modifier = modifier.fillMaxSize(),
		contentAlignment = Alignment.Center,
	) {

		// A null description marks the image as decorative for accessibility; the tint paints the
		// whole image in one stroke colour, whatever colours the painter has.
		Image(
			painter = painter,
			contentDescription = null,
			modifier = Modifier.size(175.dp),
			colorFilter = ColorFilter.tint(color = MaterialTheme.groundColors.strokes_opaque_stroke_min_0d7)
		)

		// Side padding of 24dp keeps the text off the screen edges, and 12dp separates the title
		// from the subtext.
		Column(
			modifier = Modifier
                .fillMaxWidth()
                .padding(
	                horizontal = 24.dp,
	                vertical = 14.dp,
                ),
			verticalArrangement = Arrangement.spacedBy(12.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {

			// Full width with centred alignment keeps every wrapped line of a long title centred.
			Text(
				text = title,
				modifier = Modifier.fillMaxWidth(),
				color = MaterialTheme.groundColors.typography_labels_label_primary_normal_0d7,
				textAlign = TextAlign.Center,
				style = MaterialTheme.groundTypography.sectionTitleLg
			)

			Text(
				text = subtext,
				modifier = Modifier.fillMaxWidth(),
				color = MaterialTheme.groundColors.typography_normal_text_normal_high_0d7,
				textAlign = TextAlign.Center,
				style = MaterialTheme.groundTypography.bodySubtext
			)

		}

	}
}
