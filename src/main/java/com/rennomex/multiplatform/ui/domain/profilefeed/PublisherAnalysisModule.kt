/*
 * Holds the three optional publisher analysis sections, their links and an immutable set of
 * expanded sections. toggle never mutates and returns a new copy, so callers must keep the result.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

/**
 * Publisher analysis sections (bias, factuality, ownership) shown on a profile feed.
 */
data class PublisherAnalysisModule(
  val bias: InterestBiasList?,
  val factuality: InterestFactualityList?,
  val ownership: InterestOwnershipList?,
  val links: PublisherAnalysisLinks,
  val useUpdatedUi: Boolean,
  // Sections currently expanded; flipped one at a time by toggle().
  val expandedSections: ImmutableSet<PublisherAnalysisSection> = persistentSetOf(),
) {
  /**
   * True only when all three sections are null; links and expandedSections are ignored.
   */
  val isEmpty: Boolean
    get() = bias == null && factuality == null && ownership == null

  internal fun toggle(section: PublisherAnalysisSection): PublisherAnalysisModule {
    // Membership decides the direction: with {BIAS} expanded, toggling BIAS gives an empty set and
    // toggling OWNERSHIP gives {BIAS, OWNERSHIP}.
    val next = if (section in expandedSections) expandedSections - section
    else expandedSections + section

    return copy(expandedSections = next.toPersistentSet())
  }
}
