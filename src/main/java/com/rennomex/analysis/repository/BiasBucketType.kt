/*
 * Maps seven bias buckets to display names and signed weights.
 */
package com.rennomex.analysis.repository

import java.util.Locale

/**
 * Weights run from -3 to 3, centred on CENTER at 0, with left buckets negative.
 */
enum class BiasBucketType(val biasName: String, val weight: Float) {
    FAR_LEFT("Far Left", -3f),
    LEFT("Left", -2f),
    LEAN_LEFT("Lean Left", -1f),
    CENTER("Center", 0f),
    LEAN_RIGHT("Lean Right", 1f),
    RIGHT("Right", 2f),
    FAR_RIGHT("Far Right", 3f);

    /**
     * A null text never matches, so getBiasBucket(null) returns CENTER, while "lean left" returns
     * LEAN_LEFT.
     */
    companion object {
        // Case-insensitive match on the bias name; falls back to CENTER
        fun getBiasBucket(text: String?): BiasBucketType =
            values().find { bias -> bias.biasName.uppercase(Locale.US) == text?.uppercase(Locale.US) }
                ?: CENTER
    }
}
