/*
 * Gathers screen name strings as compile-time constants in a companion object, so callers read
 * them as TrackingScreen.HOME without creating an instance.
 */
package com.rennomex.multiplatform.ui.tracking

class TrackingScreen {
    companion object {
        const val RECENT = "Recent"
        const val SAVED = "Saved"
        const val INTERESTS = "Interests"
        const val RECOMMENDED = "Recommended"
        const val SPECTRUM = "AcrossTheSpectrum"
        const val MAP = "Map"
        const val GLOBE = "AcrossTheGlobe"
        const val LIST = "List"
        /**
         * Unlike the other values, these two contain spaces and lowercase words.
         */
        const val MORE_STORIES = "More stories"
        const val INTEREST_PROFILE = "Interest profile"
        const val EVENT = "EvRoom"
        const val INTEREST = "Interest"
        const val HOME = "Home"
        const val PERSPECTIVE = "Perspective"

    }
}
