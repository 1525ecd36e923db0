/*
 * Helpers for grouping sources by bias and factuality: two pass a sort label to the bucket enums'
 * lookup, and two build an ordered map of empty source lists per bucket.
 */
package com.rennomex.analysis.bias

import com.rennomex.analysis.repository.BiasBucketType
import com.rennomex.analysis.repository.FactualityBucketType
import vc.ucic.domain.Source

/**
 * The nullable label is passed straight through, so null handling is up to the enum's lookup.
 */
fun getBiasBucket(sortLabel: String?): BiasBucketType {
    return BiasBucketType.getBiasBucket(sortLabel)
}

fun getFactualityBucket(sortLabel: String?): FactualityBucketType {
    return FactualityBucketType.getFactualityBucket(sortLabel)
}

/**
 * linkedMapOf keeps insertion order, so iteration runs from far left to far right, and each call
 * creates new empty lists.
 */
fun getMapForBias(): Map<BiasBucketType, List<Source>> {
    return linkedMapOf(
        BiasBucketType.FAR_LEFT to ArrayList<Source>(),
        BiasBucketType.LEFT to ArrayList<Source>(),
        BiasBucketType.LEAN_LEFT to ArrayList<Source>(),
        BiasBucketType.CENTER to ArrayList<Source>(),
        BiasBucketType.LEAN_RIGHT to ArrayList<Source>(),
        BiasBucketType.RIGHT to ArrayList<Source>(),
        BiasBucketType.FAR_RIGHT to ArrayList<Source>()
    )
}

/**
 * Iteration runs from very high to very low factuality, with new empty lists on each call.
 */
fun getMapForFactuality(): Map<FactualityBucketType, List<Source>> {

    return linkedMapOf(
        FactualityBucketType.VERY_HIGH to ArrayList<Source>(),
        FactualityBucketType.HIGH to ArrayList<Source>(),
        FactualityBucketType.MIXED to ArrayList<Source>(),
        FactualityBucketType.LOW to ArrayList<Source>(),
        FactualityBucketType.VERY_LOW to ArrayList<Source>()
    )
}
