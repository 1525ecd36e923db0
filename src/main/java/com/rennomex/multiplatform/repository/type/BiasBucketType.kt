/*
 * Maps bias labels to buckets, each with a display name and a signed weight from -3 to 3 centered
 * on zero.
 */
package com.rennomex.multiplatform.repository.type

enum class BiasBucketType(val biasName: String, val weight: Float) {
    FAR_LEFT("Far Left", -3f),
    LEFT("Left", -2f),
    LEAN_LEFT("Lean Left", -1f),
    CENTER("Center", 0f),
    LEAN_RIGHT("Lean Right", 1f),
    RIGHT("Right", 2f),
    FAR_RIGHT("Far Right", 3f);

    companion object {
        /**
         * Matches biasName exactly but ignores case, so "lean right" gives LEAN_RIGHT, while null
         * or unmatched text falls back to CENTER.
         */
        fun getBiasBucket(text: String?): BiasBucketType {
            for (biasBucketType in entries) {
                if (biasBucketType.biasName.uppercase() == text?.uppercase()) {
                    return biasBucketType
                }
            }

            return CENTER
        }
    }
}
