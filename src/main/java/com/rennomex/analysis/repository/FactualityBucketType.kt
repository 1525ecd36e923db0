package com.rennomex.analysis.repository

import java.util.Locale

/**
 * Order matters: "VERY LOW" also contains "LOW", so the VERY_ entries must come before HIGH and
 * LOW.
 */
enum class FactualityBucketType(val factualityName: String) {
    VERY_HIGH("Very High"),
    HIGH("High"),
    MIXED("Mixed"),
    VERY_LOW("Very Low"),
    LOW("Low");

    companion object {
        // First bucket whose name is contained in the text (case-insensitive); falls back to MIXED
        fun getFactualityBucket(text: String?): FactualityBucketType =
            entries.find { text?.uppercase(Locale.US)?.contains(it.factualityName.uppercase(Locale.US)) == true }
                ?: MIXED
    }
}
