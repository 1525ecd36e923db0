/*
 * Holds fixed screen-name strings in a companion object, so callers use them as compile-time
 * constants without creating an instance.
 */
package com.rennomex.tracking

class TrackingScreen {
    companion object {
        const val HOME = "Home"
        /**
         * Some values differ from their constant names, such as EVENT holding "EvRoom", so search
         * by value when matching them elsewhere.
         */
        const val EVENT = "EvRoom"
        const val PERSPECTIVE = "Perspective"
        const val INTERESTS = "Interests"
        const val INTEREST = "Interest"
        const val INTEREST_PROFILE = "Interest profile"
        const val SAVED = "Saved"
        const val RECOMMENDED = "Recommended"
        const val RECENT = "Recent"
        const val MAP = "Map"
        const val SPECTRUM = "AcrossTheSpectrum"
        const val GLOBE = "AcrossTheGlobe"
        const val MORE_STORIES = "More stories"
        const val LIST = "List"
    }
}
