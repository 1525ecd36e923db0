/*
 * Names the three collapsible sections whose expanded state PublisherAnalysisModule tracks.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

enum class PublisherAnalysisSection {
  BIAS,
  FACTUALITY,
  OWNERSHIP,
}
