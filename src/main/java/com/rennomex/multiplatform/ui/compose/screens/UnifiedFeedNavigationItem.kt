/*
 * Draws one tab of the section navigation inside a lazy list, with the section title over a thin
 * underline. Both are styled by whether the section id equals selectedSectionId. Taps run a
 * remembered SectionClickAction built from every argument.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import kotlinx.coroutines.CoroutineScope

@Composable
private fun LazyItemScope.UnifiedFeedNavigationItem(
  items: List<UnifiedFeedSection>,
  selectedSectionId: String?,
  onSectionClick: (String) -> Unit,
  scope: CoroutineScope,
  listState: LazyListState,
  index: Int,
) {
  // Indexes items directly, so index must lie within its bounds or this throws.
  val section = items[index]
  // Selection is decided by id equality, so sections sharing an id would all look selected.
  val isSelected = section.id == selectedSectionId
  // Keyed on all six constructor arguments, so a change to any of them rebuilds the action, while
  // recompositions with unchanged inputs reuse the same instance.
  val click = remember(onSectionClick, section, isSelected, scope, listState, index) {
    SectionClickAction(onSectionClick, section, isSelected, scope, listState, index)
  }
  // The fixed height with bottom arrangement keeps the title and underline at the tab's lower
  // edge.
  Column(
    modifier = Modifier
      .height(NavigationItemHeight)
      .clickable(onClick = click)
      .padding(vertical = 0.dp, horizontal = 10.dp),
    verticalArrangement = Arrangement.Bottom,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // One unwrapped line, so long titles end in an ellipsis rather than making the tab taller.
    Text(
      text = section.title,
      style = MaterialTheme.groundTypography.bodyNormalBold,
      color = if (isSelected) {
        MaterialTheme.groundColors.typography_normal_text_normal_max
      } else {
        MaterialTheme.groundColors.typography_normal_text_normal_low
      },
      maxLines = 1,
      softWrap = false,
      overflow = TextOverflow.Ellipsis,
      modifier = Modifier.padding(bottom = 10.dp),
    )
    // Underline indicator, only visible for the selected section
    Box(
      modifier = Modifier
        .height(3.dp)
        .width(64.dp + 16.dp)
        .background(
          color = if (isSelected) {
            MaterialTheme.groundColors.fills_normal_fill_normal_max
          } else {
            // Unselected tabs still lay out the 80dp by 3dp bar, only transparent, so switching
            // selection does not resize the tab.
            Color.Transparent
          },
          shape = RoundedCornerShape(
            topStart = 2.dp,
            topEnd = 2.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp,
          ),
        ),
    )
  }
}
