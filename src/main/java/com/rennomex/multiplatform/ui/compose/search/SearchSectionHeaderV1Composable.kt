/*
 * Renders a one-line search section title in a full-width row that accessibility services announce
 * as a heading. Its colour and text style come from the ground theme.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography

@Composable
fun SearchSectionHeaderV1Composable(title: String, modifier: Modifier = Modifier) {
  // The row is at least 48 dp tall whatever the text size, and grows when the text is taller.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .semantics {
          // Marks the row as a heading, so screen-reader users can jump from section to section.
          heading()
        },
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    // Long titles are cut to one line with an ellipsis rather than wrapping.
    Text(
      text = title,
      color = getGroundColors(MaterialTheme).typography_titles_titles_normal,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = getGroundTypography(MaterialTheme).sectionTitleMd,
    )
  }
}
