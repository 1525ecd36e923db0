/*
 * Gson-mapped holder whose "features" JSON array becomes a list of PaidFeature.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.dao.objects.PaidFeature

data class FeatureList(
    @SerializedName("features")
    val features: List<PaidFeature>
)
