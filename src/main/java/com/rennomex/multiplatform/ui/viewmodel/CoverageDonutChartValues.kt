package com.rennomex.multiplatform.ui.viewmodel

// Non-finite or non-positive percentages count as zero; the rest are scaled by the
// largest value and then rescaled so that they sum to 100.
internal fun List<CoverageBucketUi>.chartPercentages(): List<Double> {
    val values = map { bucket ->
        bucket.percentage.takeIf { it.isFinite() && it > 0.0 } ?: 0.0
    }
    // All-zero or empty input returns the cleaned values unchanged, avoiding division by zero.
    val maxValue = values.maxOrNull()?.takeIf { it > 0.0 } ?: return values
    val normalized = values.map { it / maxValue }
    val total = normalized.sum()
    // Example: 30, 10, 0 become 1, 0.333, 0 after scaling, then 75, 25, 0.
    return normalized.map { it / total * 100.0 }
}
