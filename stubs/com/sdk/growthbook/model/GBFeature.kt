// Stand-in for the GrowthBook SDK's feature model (not served); see GrowthBookSDK.kt.
package com.sdk.growthbook.model

/** Where a feature's value came from. */
@Suppress("EnumEntryName")
enum class GBFeatureSource { unknownFeature, defaultValue, force, override, experiment, prerequisite, cyclicPrerequisite }

/** A feature of the payload: its default value and the unconditional value a force rule gives. */
data class GBFeature(val defaultValue: GBValue = GBNull, val forcedValue: GBValue? = null)

data class GBExperiment(val key: String)

data class GBExperimentResult(val inExperiment: Boolean, val variationId: Int, val value: GBValue = GBNull)

data class GBFeatureResult(
    val gbValue: GBValue?,
    val source: GBFeatureSource,
    val experiment: GBExperiment? = null,
    val experimentResult: GBExperimentResult? = null,
) {
    val on: Boolean
        get() = when (val v = gbValue) {
            null, GBNull -> false
            is GBBoolean -> v.value
            is GBString -> v.value.isNotEmpty()
            is GBNumber -> v.value.toDouble() != 0.0
            is GBArray -> true
        }
    val off: Boolean get() = !on
}
