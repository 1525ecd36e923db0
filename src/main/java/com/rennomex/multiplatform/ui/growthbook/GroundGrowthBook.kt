/*
 * Wraps the GrowthBook SDK behind MultiplatformGrowthBook and publishes its progress through four
 * state flows. configure builds and initializes the SDK with converted attributes; identify
 * replaces those attributes and then refreshes. configure and refresh first set
 * featuresLoadCompletedFlow to false, and the SDK's refresh handler sets it back to true, so
 * observers wait between the two. Lookups go through getExperiment and toGrowthBookExperiment,
 * which keep only string or boolean values from a qualifying source. A remembered new-UI override
 * is reapplied as a forced feature each time configure builds an SDK, so setNewUiEnabled works
 * before or after configure.
 */
@file:JvmName("GroundGrowthBookKt")

package com.rennomex.multiplatform.ui.growthbook

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.core.isGuest
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBArray
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.model.GBNull
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.model.toGbBoolean
import com.sdk.growthbook.model.toGbString
import com.sdk.growthbook.network.GBNetworkDispatcherKtor
import com.sdk.growthbook.utils.GBError
import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import com.sdk.growthbook.model.GBFeatureSource

/**
 * sdk stays null until configure runs, and every SDK call below goes through a null check, so
 * calls made earlier do nothing on the SDK side.
 */
class GroundGrowthBook(
    private val mutableInitialLoadCompletedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false),
    private val mutableGrowthBookStatusFlow: MutableStateFlow<String?> = MutableStateFlow(null),
    private val mutableGrowthLogsFlow: MutableStateFlow<String?> = MutableStateFlow(null),
    private val mutableFeaturesLoadCompletedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false),

    private var sdk: GrowthBookSDK? = null
) : MultiplatformGrowthBook {

    /**
     * Read-only views of the private mutable flows; only this class writes them.
     */
    override val initialLoadCompletedFlow: StateFlow<Boolean> = mutableInitialLoadCompletedFlow
    override val featuresLoadCompletedFlow: StateFlow<Boolean> = mutableFeaturesLoadCompletedFlow
    override val growthBookStatusFlow: StateFlow<String?> = mutableGrowthBookStatusFlow
    override val growthLogsFlow: StateFlow<String?> = mutableGrowthLogsFlow

    // Remembered so the forced value can be reapplied once the SDK is configured
    private var newUiEnabled: Boolean? = null

    override fun configure(
        apiKey: String,
        apiHost: String,
        attr: Map<String, Any?>
    ) {
        // Cleared here so observers wait for the new SDK's refresh handler to set it true again.
        mutableFeaturesLoadCompletedFlow.value = false
        // Each attribute value is converted by getGBvalue, so unsupported types reach the SDK as
        // GBNull.
        val newAttrs =
            attr.map { (key, value) ->
                key to getGBvalue(value)
            }.toMap()
        val listener = GBNetworkDispatcherKtor()
        val sdkBuilder =
            GBSDKBuilder(
                apiKey = apiKey,
                hostURL = apiHost,
                attributes = newAttrs,
                networkDispatcher = listener,
                encryptionKey = "insert_your_encryption_key_if_you_are_using_encryption",
                trackingCallback = { experiment, result ->
                    logExperimentViewed(
                        experiment,
                        result
                    )
                }
            )
        // The handler runs for both successful and failed refreshes, and in both cases it marks
        // loading as complete.
        sdkBuilder.setRefreshHandler { isRefreshed, error ->
            this.handleRefreshResult(isRefreshed, error)
        }
        sdkBuilder.setFeatureUsageCallback { feature: String, result: GBFeatureResult ->
            logFeatureUsage(
                feature,
                result
            )
        }
        val gb = sdkBuilder.initialize()
        // sdk must be assigned before setNewUiEnabled runs, because that method returns early
        // while sdk is null.
        sdk = gb
        setNewUiEnabled(newUiEnabled)
    }

    /**
     * Returns null before configure, and also for any feature that toGrowthBookExperiment rejects.
     */
    override fun getExperiment(name: String ): GrowthBookExperiment? =
        sdk?.feature(name).toGrowthBookExperiment()

    /**
     * Nested lists convert recursively, for example listOf("a", 1, 2.5) becomes GBArray(GBString,
     * GBNumber, GBNull); Long, Double and any other type become GBNull.
     */
    fun getGBvalue(value: Any?): GBValue = when {
        value is String -> GBString(value = value)
        value is Int -> GBNumber(value = value)
        value is Boolean -> GBBoolean(value = value)
        value is List<*> -> {
            GBArray(value.mapNotNull { getGBvalue(it) })
        }

        else -> GBNull
    }

    override fun identify(
        user: AuthUser,
        version: String,
        osVersion: String,
        deviceId: String,
        storeCountryCode: String
    ) {
        // Clears any earlier "Refreshed at" status so it is not shown for the newly identified
        // user.
        mutableGrowthBookStatusFlow.update { null }
        mutableGrowthLogsFlow.update { "Ground GrowthBook user identified with id: ${user.userId} ${user.registered} $storeCountryCode" }
        // Without an SDK the attributes are dropped, yet refresh still sets
        // featuresLoadCompletedFlow to false, and it stays false until a later configure triggers
        // the handler.
        if (sdk != null) {
            // This replaces the attribute set from configure; a null email or registration date is
            // sent as an empty string, and hasPaidSubscription is the negation of isFree.
            sdk?.setAttributes(
                mapOf(
                    "id" to user.userId.toGbString(),
                    "email" to (user.email ?: "").toGbString(),
                    "registrationDate" to (user.registered ?: "").toGbString(),
                    "playStoreCountryCode" to storeCountryCode.toGbString(),
                    "appVersion" to version.toGbString(),
                    "androidVersion" to osVersion.toGbString(),
                    "deviceId" to deviceId.toGbString(),
                    "hasPaidSubscription" to (!user.isFree()).toGbBoolean(),
                    "isGuest" to user.isGuest().toGbBoolean(),
                )
            )
        }
        refresh()
    }

    override suspend fun isEnabled(name: String) : Boolean = super.isEnabled(name)

    override fun refresh() {
        mutableFeaturesLoadCompletedFlow.value = false
        mutableGrowthBookStatusFlow.update { null }
        sdk?.refreshCache()
        print("GrowthBook Features refreshed successfully")
    }

    override fun setNewUiEnabled(newUiEnabled: Boolean?) {
        this.newUiEnabled = newUiEnabled
        val gb = sdk ?: return

        // Removes only this key, so any other forced features survive; a null argument therefore
        // clears the override.
        val withoutNewUi = gb.forcedFeatures - "enableGroundNewsNewUi"
        val newForced =
            if (newUiEnabled == null) {
                withoutNewUi
            } else {
                withoutNewUi + ("enableGroundNewsNewUi" to GBBoolean(value = newUiEnabled))
            }
        gb.setForcedFeatures(newForced)
    }

    private fun logFeatureUsage(
        feature: String,
        result: GBFeatureResult
    ) {
        mutableGrowthLogsFlow.update { "Ground GrowthBook feature usage: $feature $result" }
    }

    private fun handleRefreshResult(
        isRefreshed: Boolean,
        error: GBError?
    ) {
        // On failure the status becomes null and the GBError is not kept anywhere.
        mutableGrowthBookStatusFlow.update {
            when (isRefreshed) {
                true -> {
                    "Refreshed at ${Clock.System.now().toEpochMilliseconds()}"
                }
                false -> null
            }
        }
        // Nothing in this class sets the initial-load flag back to false, so it stays true after
        // the first callback.
        mutableInitialLoadCompletedFlow.value = true
        mutableFeaturesLoadCompletedFlow.value = true
    }

    private companion object {
        /**
         * Writes to standard output only and touches none of the flows.
         */
        private fun logExperimentViewed(
            experiment: GBExperiment,
            result: GBExperimentResult
        ) {
            print("Viewed Experiment")
            print("Experiment Id: ${experiment.key}")
            print("Variation Id: ${result.variationId}")
        }
    }
}

/**
 * Accepts a result only if it came from an experiment the user is in, or from a default, forced or
 * override value, and then only if its value is a string or a boolean. For example, a forced
 * GBBoolean(true) maps to GrowthBookExperimentBoolean(true), while a GBNumber from any source maps
 * to null.
 */
fun GBFeatureResult?.toGrowthBookExperiment(): GrowthBookExperiment? {
    if (this == null) {
        return null
    }
    when (this.source) {
        GBFeatureSource.experiment -> {
            // A null experimentResult or inExperiment counts as not in the experiment.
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
