/*
 * Maps free text to a factuality bucket by searching it for each bucket name.
 */
package com.rennomex.multiplatform.repository.type

enum class FactualityBucketType(val factualityName: String) {
    VERY_HIGH("Very High"),
    HIGH("High"),
    MIXED("Mixed"),
    VERY_LOW("Very Low"),
    LOW("Low");

    companion object {
        fun getFactualityBucket(text: String?): FactualityBucketType {
            // Declaration order settles overlaps: "Very Low" also contains "Low" but reaches
            // VERY_LOW first, and null or unmatched text returns MIXED.
            for (factualityBucketType in entries) {
                if (text?.uppercase()?.contains(factualityBucketType.factualityName.uppercase()) == true) {
                    return factualityBucketType
                }
            }

            return MIXED
        }
    }
}
