@file:JvmName("GroundGrowthBookKt")

package com.rennomex.multiplatform.ui.growthbook

import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.model.GBFeatureSource
import com.sdk.growthbook.model.GBString

fun GBFeatureResult?.toGrowthBookExperiment(): GrowthBookExperiment? {
    if (this == null) {
        return null
    }
    when (this.source) {
        GBFeatureSource.experiment -> {
            // Experiment-sourced values count only when the user is actually in the experiment;
            // otherwise null so callers use their default.
            if (this.experimentResult?.inExperiment != true) {
                return null
            }
        }
        GBFeatureSource.defaultValue,
        GBFeatureSource.force,
        GBFeatureSource.override,
        -> Unit
        else -> return null
    }
    return when (val v = this.gbValue) {
        is GBString -> {
            GrowthBookExperiment.GrowthBookExperimentString(
                value = v.value
            )
        }
        is GBBoolean -> {
            GrowthBookExperiment.GrowthBookExperimentBoolean(
                value = v.value
            )
        }
        else -> null
    }
}
