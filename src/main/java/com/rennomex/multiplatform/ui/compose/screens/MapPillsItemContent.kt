/*
 * Renders one pill of a lazy list: chooses its label, adds selected-state semantics and a tab-role
 * click handler, then draws it with MapPill.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import com.rennomex.multiplatform.ui.compose.map.MapPill
import com.rennomex.multiplatform.ui.domain.map.Pill

private class MapPillsItemContent(
  private val pills: List<Pill>,
  private val mapTopText: String,
  private val atLocationText: String,
  private val onPillClick: (Pill) -> Unit
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    val pill = this.pills[index]
    // The map_top id takes precedence over atLocation; every other pill shows its own text.
    val text =
      when {
        pill.id == "map_top" -> this.mapTopText
        pill.atLocation -> this.atLocationText
        else -> pill.text
      }
    // The remember keys keep these lambda objects stable until the pill or callback changes.
    val applier = remember(pill) { PillSemanticsApplier(pill) }
    val clickAction = remember(this.onPillClick, pill) { PillClickAction(this.onPillClick, pill) }
    val modifier =
      Modifier
        .semantics(mergeDescendants = false, applier)
        .clickable(role = Role.Tab, onClick = clickAction)
    MapPill(pill, text, modifier)
  }
}
