package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.saveable.Saver
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.viewmodel.CoverageSectionsUi

/**
 * Holds a pending [CoverageSection] to scroll to and scrolls the list so that section sits just
 * below the pinned header.
 *
 * A section that is not in the given list clears the pending section without scrolling; an unset
 * section does nothing. After a scroll the pending section is cleared.
 */
public class CoverageSectionScrollState(initialSection: CoverageSection?) {
  private var section: CoverageSection? = initialSection

  public suspend fun scrollToSection(
    sections: List<CoverageSection>,
    headerHeightPx: Int,
    scroll: suspend (Int, Int) -> Unit,
  ) {
    val current = section ?: return
    // The sections start at lazy list index 1 because one item comes before them. For example,
    // OWNERSHIP in [BIAS, OWNERSHIP] scrolls to index 2.
    val lazyListIndex = sections
      .indexOf(current)
      .takeIf { it >= 0 }
      ?.plus(1)
    // A section missing from the list could never be reached, so it is dropped instead of being
    // retried on later calls.
    if (lazyListIndex == null) {
      section = null
      return
    }
    if (headerHeightPx <= 0) {
      // Header not measured yet: keep the section pending.
      return
    }
    // A negative offset keeps the target item below the pinned header.
    scroll(lazyListIndex, -headerHeightPx)
    // Clearing the section after the scroll means a later call does not scroll again.
    section = null
  }

  public companion object {
    /**
     * Saves the pending section's name; an empty string means no pending section.
     */
    public val Saver: Saver<CoverageSectionScrollState, String> =
      Saver(
        save = { it.section?.name ?: "" },
        restore = { name ->
          val restored = CoverageSection.entries.firstOrNull { it.name == name }
          CoverageSectionScrollState(initialSection = restored)
        }
      )
  }
}

/**
 * The breakdown sections present in this UI state, in fixed order (bias → factuality →
 * ownership).
 */
public fun CoverageSectionsUi.breakdownSectionOrder(): List<CoverageSection> {
  // The order here sets the scroll target index, so it has to match the order the sections are
  // laid out in the list.
  return buildList {
    if (bias != null) add(CoverageSection.BIAS)
    if (factuality != null) add(CoverageSection.FACTUALITY)
    if (ownership != null) add(CoverageSection.OWNERSHIP)
  }
}
