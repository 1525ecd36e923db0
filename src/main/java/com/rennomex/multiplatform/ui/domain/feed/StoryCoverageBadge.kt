/*
 * Sorts a story's left, center and right coverage into one of four badges, each tied to a
 * BiasIconMeaning. withCoverageBadge uses the chart's distribution when a chart is given, and
 * otherwise maps the coverage's iconType string directly.
 */
package com.rennomex.multiplatform.ui.domain.feed

import com.rennomex.multiplatform.ui.domain.BiasIconMeaning

enum class StoryCoverageBadge(val iconMeaning: BiasIconMeaning) {
    LEFT_ABSENT(BiasIconMeaning.BLINDSPOT_RIGHT),
    RIGHT_ABSENT(BiasIconMeaning.BLINDSPOT_LEFT),
    LEFT_HEAVY(BiasIconMeaning.LEFT_BIAS),
    RIGHT_HEAVY(BiasIconMeaning.RIGHT_BIAS);

    companion object {
        fun fromDistribution(
            left: Double,
            center: Double,
            right: Double,
            fallbackIconType: String? = null,
        ): StoryCoverageBadge? {
            val values = listOf(left, center, right)
            // Negative, NaN or infinite values give no badge.
            if (values.any { !it.isFinite() || it < 0.0 }) return null
            val denominator = left + center + right
            // All-zero counts or a sum that overflows also give null, so the divisions below never
            // divide by zero.
            if (!denominator.isFinite() || denominator <= 0.0) return null

            val leftShare = left / denominator
            val rightShare = right / denominator
            // Checks run in order, absent before heavy; for example 8/1/1 gives leftShare 0.8 and
            // rightShare 0.1, so the result is RIGHT_ABSENT rather than LEFT_HEAVY.
            return when {
                rightShare >= 0.7 && leftShare <= 0.1 -> LEFT_ABSENT
                leftShare >= 0.7 && rightShare <= 0.1 -> RIGHT_ABSENT
                leftShare >= 0.6 && rightShare < 0.25 -> LEFT_HEAVY
                rightShare >= 0.6 && leftShare < 0.25 -> RIGHT_HEAVY
                else -> when (BiasIconMeaning.getBiasIcon(fallbackIconType)) {
                    // When no threshold matches, a blindspot icon type falls back to a heavy
                    // badge, and any other icon type gives null.
                    BiasIconMeaning.BLINDSPOT_RIGHT -> RIGHT_HEAVY
                    BiasIconMeaning.BLINDSPOT_LEFT -> LEFT_HEAVY
                    else -> null
                }
            }
        }

        fun fromIconType(iconType: String): StoryCoverageBadge? = when (BiasIconMeaning.getBiasIcon(iconType)) {
            BiasIconMeaning.BLINDSPOT_RIGHT -> LEFT_ABSENT
            BiasIconMeaning.BLINDSPOT_LEFT -> RIGHT_ABSENT
            BiasIconMeaning.LEFT_BIAS -> LEFT_HEAVY
            BiasIconMeaning.RIGHT_BIAS -> RIGHT_HEAVY
            else -> null
        }
    }
}

fun StoryBiasCoverageV1.withCoverageBadge(chart: StoryBiasChartV1?): StoryBiasCoverageV1 = copy(
    badge = if (chart == null) {
        StoryCoverageBadge.fromIconType(iconType)
    } else {
        StoryCoverageBadge.fromDistribution(chart.left.toDouble(), chart.center.toDouble(), chart.right.toDouble(), iconType)
    },
)
