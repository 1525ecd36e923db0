/*
 * Maps source sort labels to bias and factuality buckets, and builds empty ordered bucket maps for
 * callers to fill with Source items.
 */
package com.rennomex.multiplatform.ui.domain.utils

import com.rennomex.multiplatform.repository.type.BiasBucketType
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Delegates to the companion lookup, which decides how a null or unknown label is bucketed.
 */
fun getBiasBucket(sortLabel: String?): BiasBucketType {
    return BiasBucketType.Companion.getBiasBucket(sortLabel)
}

fun getFactualityBucket(sortLabel: String?): FactualityBucketType {
    return FactualityBucketType.Companion.getFactualityBucket(sortLabel)
}

/**
 * linkedMapOf keeps insertion order, so iteration runs from far left to far right; each call
 * returns a fresh map whose buckets each have their own empty list.
 */
fun getMapForBias(): MutableMap<BiasBucketType, MutableList<Source>> {
    return linkedMapOf(
        BiasBucketType.FAR_LEFT to mutableListOf(),
        BiasBucketType.LEFT to mutableListOf(),
        BiasBucketType.LEAN_LEFT to mutableListOf(),
        BiasBucketType.CENTER to mutableListOf(),
        BiasBucketType.LEAN_RIGHT to mutableListOf(),
        BiasBucketType.RIGHT to mutableListOf(),
        BiasBucketType.FAR_RIGHT to mutableListOf()
    )
}

/**
 * Same pattern, ordered from very high to very low.
 */
fun getMapForFactuality(): MutableMap<FactualityBucketType, MutableList<Source>> {
    return linkedMapOf(
        FactualityBucketType.VERY_HIGH to mutableListOf(),
        FactualityBucketType.HIGH to mutableListOf(),
        FactualityBucketType.MIXED to mutableListOf(),
        FactualityBucketType.LOW to mutableListOf(),
        FactualityBucketType.VERY_LOW to mutableListOf()
    )
}
