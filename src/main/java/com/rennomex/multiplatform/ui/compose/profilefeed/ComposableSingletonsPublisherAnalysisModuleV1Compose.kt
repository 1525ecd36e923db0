/*
 * Defines preview lambdas for the publisher analysis module. Each one is built with
 * createPublisherAnalysisModule from a different set of PublisherAnalysisSection values and
 * rendered by publisherAnalysisModuleV1 with no-op callbacks. The sets cover a single section in
 * two variants, no sections, and all three sections.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisSection
import com.rennomex.multiplatform.ui.groundColors

internal val biasPreview:
    @Composable
    () -> Unit =
    { buildBiasPreview() }

@Composable
private fun buildBiasPreview() {
  // Only this preview passes true as the second argument, and the others leave it at its default.
  val module = createPublisherAnalysisModule(setOf(PublisherAnalysisSection.BIAS), true)
  publisherAnalysisModuleV1(module = module, onSectionSelect = {}, onRatingActionSelect = { _, _ -> }, onFactActionSelect = {})
}

internal val ownershipPreview:
    @Composable
    () -> Unit =
    { buildOwnershipPreview() }

@Composable
private fun buildOwnershipPreview() {
  // Only this preview draws the page background behind the module, placed at the top start of the
  // Box.
  Box(Modifier.background(MaterialTheme.groundColors.backgrounds_page_primary), Alignment.TopStart) {
    val module = createPublisherAnalysisModule(setOf(PublisherAnalysisSection.OWNERSHIP))
    publisherAnalysisModuleV1(module = module, onSectionSelect = {}, onRatingActionSelect = { _, _ -> }, onFactActionSelect = {})
  }
}

internal val noSectionsPreview:
    @Composable
    () -> Unit =
    { buildNoSectionsPreview() }

@Composable
private fun buildNoSectionsPreview() {
  // No arguments are given, so both the sections and the flag come from
  // createPublisherAnalysisModule's defaults.
  val module = createPublisherAnalysisModule()
  publisherAnalysisModuleV1(module = module, onSectionSelect = {}, onRatingActionSelect = { _, _ -> }, onFactActionSelect = {})
}

internal val allSectionsPreview:
    @Composable
    () -> Unit =
    { buildAllSectionsPreview() }

@Composable
private fun buildAllSectionsPreview() {
  // Passes all three sections at once, and because they form a Set, listing one twice would not
  // add it again.
  val module = createPublisherAnalysisModule(setOf(PublisherAnalysisSection.BIAS, PublisherAnalysisSection.FACTUALITY, PublisherAnalysisSection.OWNERSHIP))
  publisherAnalysisModuleV1(module = module, onSectionSelect = {}, onRatingActionSelect = { _, _ -> }, onFactActionSelect = {})
}
