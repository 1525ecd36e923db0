// Stand-in for the GrowthBook feature-flag SDK (io.growthbook.sdk:GrowthBook), whose Android and
// JVM builds no registry serves. A small working replacement: it loads the features payload from
// the GrowthBook API (GET {host}/api/features/{key}) and answers each feature with, in order, a
// forced value set by the app, the value of an unconditional force rule, or the default value.
// Targeting conditions, percentage rollouts, experiments and encrypted payloads are not
// evaluated (such rules are skipped), so no experiment is ever viewed. Only the members the app
// calls.
package com.sdk.growthbook

import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.model.GBFeature
import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.model.GBFeatureSource
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.network.NetworkDispatcher
import com.sdk.growthbook.utils.GBError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class GBSDKBuilder(
    private val apiKey: String,
    private val hostURL: String,
    private val attributes: Map<String, GBValue>,
    private val networkDispatcher: NetworkDispatcher,
    private val encryptionKey: String? = null,
    private val trackingCallback: (GBExperiment, GBExperimentResult) -> Unit,
) {
    private var refreshHandler: ((Boolean, GBError?) -> Unit)? = null
    private var featureUsageCallback: ((String, GBFeatureResult) -> Unit)? = null

    fun setRefreshHandler(handler: (isRefreshed: Boolean, gbError: GBError?) -> Unit): GBSDKBuilder =
        apply { refreshHandler = handler }

    fun setFeatureUsageCallback(callback: (featureKey: String, result: GBFeatureResult) -> Unit): GBSDKBuilder =
        apply { featureUsageCallback = callback }

    /** Builds the SDK and starts loading the features. */
    fun initialize(): GrowthBookSDK =
        GrowthBookSDK(
            "${hostURL.trimEnd('/')}/api/features/$apiKey",
            attributes,
            networkDispatcher,
            refreshHandler,
            featureUsageCallback,
        ).also { it.refreshCache() }
}

class GrowthBookSDK internal constructor(
    private val featuresUrl: String,
    attributes: Map<String, GBValue>,
    private val networkDispatcher: NetworkDispatcher,
    private val refreshHandler: ((Boolean, GBError?) -> Unit)?,
    private val featureUsageCallback: ((String, GBFeatureResult) -> Unit)?,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var features: Map<String, GBFeature> = emptyMap()

    @Volatile
    var attributes: Map<String, GBValue> = attributes
        private set

    @Volatile
    var forcedFeatures: Map<String, GBValue> = emptyMap()
        private set

    fun setAttributes(attributes: Map<String, GBValue>) {
        this.attributes = attributes
    }

    fun setForcedFeatures(forcedFeatures: Map<String, GBValue>) {
        this.forcedFeatures = forcedFeatures
    }

    /** Loads the features again; the refresh handler hears whether it worked. */
    fun refreshCache() {
        scope.launch {
            val result = runCatching { parseFeatures(networkDispatcher.get(featuresUrl)) }
            result.onSuccess { features = it }
            refreshHandler?.invoke(result.isSuccess, result.exceptionOrNull()?.let { GBError(it) })
        }
    }

    fun feature(id: String): GBFeatureResult {
        val forced = forcedFeatures[id]
        val feature = features[id]
        val result = when {
            forced != null -> GBFeatureResult(forced, GBFeatureSource.override)
            feature == null -> GBFeatureResult(null, GBFeatureSource.unknownFeature)
            feature.forcedValue != null -> GBFeatureResult(feature.forcedValue, GBFeatureSource.force)
            else -> GBFeatureResult(feature.defaultValue, GBFeatureSource.defaultValue)
        }
        featureUsageCallback?.invoke(id, result)
        return result
    }

    internal companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Reads the "features" object of a payload; a payload without it is an error. */
        fun parseFeatures(payload: String): Map<String, GBFeature> {
            val root = json.parseToJsonElement(payload).jsonObject
            val features = root["features"] as? JsonObject ?: error("The payload has no features")
            return features.mapValues { (_, element) ->
                val feature = element.jsonObject
                val forceRule = (feature["rules"]?.jsonArray ?: emptyList())
                    .map { it.jsonObject }
                    .firstOrNull { rule -> "force" in rule && rule.keys.none { it in CONDITIONAL_KEYS } }
                GBFeature(GBValue.from(feature["defaultValue"]), forceRule?.let { GBValue.from(it["force"]) })
            }
        }

        private val CONDITIONAL_KEYS = setOf("condition", "coverage", "hashAttribute", "range", "filters", "parentConditions", "variations")
    }
}
