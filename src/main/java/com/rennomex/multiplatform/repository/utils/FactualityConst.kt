/*
 * Gives factuality ratings in three forms: short display text, raw keys such as "veryHigh", and
 * longer labels ending in " Factuality". UNKNOWN exists only as a raw key, with no display text or
 * label.
 */
package com.rennomex.multiplatform.repository.utils

//Factuality Constants
const val HIGH_FACTUALITY = "High"
const val MIXED_FACTUALITY = "Mixed"
const val LOW_FACTUALITY = "Low"
const val VERY_HIGH_FACTUALITY = "Very High"
const val VERY_LOW_FACTUALITY = "Very Low"

//Raw factuality values
const val HIGH = "high"
const val LOW = "low"
const val MIXED = "mixed"
const val UNKNOWN = "unknown"
const val VHIGH = "veryHigh"
const val VLOW = "veryLow"

//Factuality Labels
const val HIGH_FACTUALITY_LABEL = "High Factuality"
const val LOW_FACTUALITY_LABEL = "Low Factuality"
const val MIXED_FACTUALITY_LABEL = "Mixed Factuality"
const val VERY_HIGH_FACTUALITY_LABEL = "Very High Factuality"
const val VERY_LOW_FACTUALITY_LABEL = "Very Low Factuality"
