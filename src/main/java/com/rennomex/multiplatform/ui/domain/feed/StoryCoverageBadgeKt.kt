package com.rennomex.multiplatform.ui.domain.feed

/**
 * With a chart, the shares decide the badge and iconType is only the fallback. Without one,
 * iconType alone decides.
 */
fun StoryBiasCoverageV1.withCoverageBadge(chart: StoryBiasChartV1?): StoryBiasCoverageV1 = copy(
    badge = if (chart == null) {
        StoryCoverageBadge.fromIconType(iconType)
    } else {
        StoryCoverageBadge.fromDistribution(chart.left.toDouble(), chart.center.toDouble(), chart.right.toDouble(), iconType)
    },
)
