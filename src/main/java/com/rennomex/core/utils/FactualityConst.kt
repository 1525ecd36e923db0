/*
 * Keys low, high, mixed and unknown for factuality, with display labels for all but unknown.
 */
package com.rennomex.core.utils

const val LOW = "low"
const val HIGH = "high"
const val UNKNOWN = "unknown"
const val LOW_FACTUALITY_LABEL = "Low Factuality"
const val HIGH_FACTUALITY_LABEL = "High Factuality"
const val MIXED_FACTUALITY_LABEL = "Mixed Factuality"
const val MIXED = "mixed"
