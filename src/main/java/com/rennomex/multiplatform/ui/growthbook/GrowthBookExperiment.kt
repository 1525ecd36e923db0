/*
 * Resolved feature value, limited to string or boolean, either possibly null.
 */
package com.rennomex.multiplatform.ui.growthbook

sealed class GrowthBookExperiment {
    data class GrowthBookExperimentString(val value: String?) : GrowthBookExperiment()
    data class GrowthBookExperimentBoolean(val value: Boolean?) : GrowthBookExperiment()
}
