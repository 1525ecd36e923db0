/*
 * Callbacks that report feature-loading results: a decoded payload model (suspending), parsed
 * features with saved groups and bandits, an unchanged response, or separate feature and
 * saved-group failures, each tagged with isRemote.
 */
package com.sdk.growthbook.features

import com.sdk.growthbook.model.GBContextualBandit
import com.sdk.growthbook.model.GBFeature
import com.sdk.growthbook.utils.GBError
import kotlinx.serialization.json.JsonObject

internal interface FeaturesFlowDelegate {
    suspend fun onPayloadReady(model: FeaturesDataModel)
    fun payloadFetchedSuccessfully(
        features: Map<String, GBFeature>,
        savedGroups: JsonObject,
        contextualBandits: Map<String, GBContextualBandit>,
        isRemote: Boolean,
    )
    fun featuresNotModified()
    fun featuresFetchFailed(error: GBError, isRemote: Boolean)
    fun savedGroupsFetchFailed(error: GBError, isRemote: Boolean)
}
