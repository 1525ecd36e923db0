/*
 * Resolves the rewards configured for one ad unit from the AdRewards remote-configuration topic
 * and decodes them from JSON. The suspend rewards call reads inside readConsistent, waits for the
 * topic, takes its "default" blob and passes the text to decode, which walks from the root object
 * to the ad unit's entry and then to each reward. getRewards runs the same call on the class's own
 * coroutine scope and hands the result to a callback, and close cancels that scope. Errors are
 * logged as warnings and yield null, while an absent configuration yields an empty reward list, so
 * callers can tell "nothing configured" from "could not tell".
 */
package com.revenuecat.purchases.ads

import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.common.Config
import com.revenuecat.purchases.common.currentLogHandler
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigManager
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigTopic
import com.revenuecat.purchases.common.remoteconfig.readConsistent
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

internal class ConfiguredAdRewardsProvider(
    private val remoteConfigManager: RemoteConfigManager,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    suspend fun rewards(
        adUnitId: String,
    ): ConfiguredAdRewards? {
        // An empty ID is rejected before the remote configuration is touched.
        if (adUnitId.isEmpty()) return logUnavailable("The ad unit ID must not be empty.")
        return readConsistent(
            provider = remoteConfigManager,
            describe = { "configured rewards for ad unit '$adUnitId'" },
        ) {
            if (remoteConfigManager.isDisabled) {
                return@readConsistent logUnavailable("Remote configuration is disabled.")
            }

            // A null map means the topic is not available, so control falls through to the
            // committed-config check.
            val objectsByUid = remoteConfigManager.awaitTopicAndPrefetchBlobsReady(RemoteConfigTopic.AdRewards)
            if (objectsByUid != null) {
                // The identity transform returns the blob's raw bytes; a missing blob makes the
                // whole result null.
                val data = remoteConfigManager.blobData(RemoteConfigTopic.AdRewards, "default") { it }
                    ?: return@readConsistent logUnavailable("The configured ad rewards blob could not be resolved.")
                return@readConsistent decode(data.decodeToString(), adUnitId)
            }
            // A committed config without the topic means no rewards are configured, so this
            // returns an empty list rather than null.
            if (remoteConfigManager.hasCommittedConfig()) {
                return@readConsistent ConfiguredAdRewards(emptyList())
            }
            return@readConsistent logUnavailable(
                "No committed remote configuration is available for configured ad rewards.",
            )
        }
    }

    fun getRewards(
        adUnitId: String,
        onReceived: (ConfiguredAdRewards?) -> Unit,
    ) {
        // The callback runs on the scope's dispatcher, which defaults to Dispatchers.IO, not on
        // the caller's thread; once close has cancelled the scope, a new launch is cancelled
        // before the callback runs.
        scope.launch {
            onReceived(rewards(adUnitId))
        }
    }

    fun close() {
        scope.cancel()
    }

    companion object {
        /**
         * For example, {"u1":{"reward":{"type":"virtual_currency","code":"GEMS","amount":5}}}
         * gives one VirtualCurrency("GEMS", 5) for "u1" and an empty list for "u2".
         */
        fun decode(data: String, adUnitId: String): ConfiguredAdRewards? {
            val root = try {
                Json.parseToJsonElement(data)
            } catch (error: SerializationException) {
                return logUnavailable("Configured ad rewards contain invalid JSON: ${error.message}")
            }
            val rootObject = root as? JsonObject
                ?: return logUnavailable("Configured ad rewards must be a JSON object.")
            // Only a missing key gives an empty list; a key mapped to JSON null reaches
            // parseRewards and fails the object check, returning null.
            val adUnitConfiguration = rootObject[adUnitId] ?: return ConfiguredAdRewards(emptyList())
            return adUnitConfiguration.parseRewards(adUnitId)
        }

        private fun JsonElement.parseRewards(adUnitId: String): ConfiguredAdRewards? {
            val rewardsObject = this as? JsonObject
                ?: return logUnavailable("Configured rewards for ad unit '$adUnitId' must be an object.")
            // Absent or null more_rewards gives an empty list, and a non-array fails the whole ad
            // unit. Entries that parse to null (JSON null or "no_reward") are dropped, but
            // malformed ones stay as UnsupportedReward.
            val additionalRewards = rewardsObject["more_rewards"]?.takeUnlessNull()?.let { additionalRewardsJson ->
                if (additionalRewardsJson !is JsonArray) {
                    return logUnavailable("more_rewards for ad unit '$adUnitId' must be an array or null.")
                }
                additionalRewardsJson.mapNotNull { it.parseRewardConfiguration() }
            }.orEmpty()
            // The primary reward is always first in the returned list.
            val primaryReward = rewardsObject["reward"]?.parseRewardConfiguration()
            // A "no_reward" primary counts as missing, so
            // {"reward":{"type":"no_reward"},"more_rewards":[entitlement]} returns null.
            return if (primaryReward != null) {
                ConfiguredAdRewards(listOf(primaryReward) + additionalRewards)
            } else if (additionalRewards.isEmpty()) {
                ConfiguredAdRewards(emptyList())
            } else {
                logUnavailable("Ad unit '$adUnitId' has additional rewards without a primary reward.")
            }
        }

        private fun JsonElement.parseRewardConfiguration(): AdRewardConfiguration? {
            val rewardObject = takeUnlessNull() ?: return null
            if (rewardObject !is JsonObject) {
                return logUnsupportedReward(null)
            }
            val type = rewardObject.getStringValue("type")
                ?: return logUnsupportedReward(null)
            return when (type) {
                "no_reward" -> null
                "virtual_currency" -> rewardObject.parseVirtualCurrency()
                "entitlement" -> rewardObject.parseEntitlement()
                else -> logUnsupportedReward(type)
            }
        }

        private fun JsonObject.parseVirtualCurrency(): AdRewardConfiguration {
            val code = getStringValue("code")
            val amount = getPrimitive("amount")?.intOrNull
            // The amount must be a positive unquoted integer within Int range; 0, -3, 2.5 and "5"
            // are all rejected.
            if (code.isNullOrEmpty() || amount == null || amount <= 0) {
                logWarning {
                    "Invalid configured virtual currency reward: expected a non-empty code and positive integer amount."
                }
                return AdRewardConfiguration.UnsupportedReward
            }
            return AdRewardConfiguration.VirtualCurrency(code, amount)
        }

        private fun JsonObject.parseEntitlement(): AdRewardConfiguration {
            val identifier = getStringValue("identifier")
            val durationSeconds = getPrimitive("duration_in_seconds")?.longOrNull
            // For example, 86400 gives a one-day duration. Zero, negative or fractional values are
            // rejected, and a seconds count too large for Duration becomes infinite and fails
            // isFinite.
            val duration = durationSeconds?.takeIf { it > 0 }?.toDuration(DurationUnit.SECONDS)?.takeIf { it.isFinite() }
            if (identifier.isNullOrEmpty() || duration == null) {
                logWarning {
                    "Invalid configured entitlement reward: expected a non-empty identifier and a positive, " +
                        "finite duration in whole seconds."
                }
                return AdRewardConfiguration.UnsupportedReward
            }
            return AdRewardConfiguration.Entitlement(identifier, duration)
        }

        // Only string primitives count as string values.
        private fun JsonObject.getStringValue(key: String): String? =
            (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

        // Only non-string primitives count, so quoted numbers are rejected.
        private fun JsonObject.getPrimitive(key: String): JsonPrimitive? =
            (this[key] as? JsonPrimitive)?.takeUnless { it.isString }

        /**
         * Only the JSON null literal is filtered, not the string "null".
         */
        private fun JsonElement.takeUnlessNull(): JsonElement? = takeUnless { it == JsonNull }

        private fun logUnsupportedReward(type: String?): AdRewardConfiguration {
            logWarning { "Unsupported configured ad reward type: $type" }
            return AdRewardConfiguration.UnsupportedReward
        }

        private fun logUnavailable(message: String): ConfiguredAdRewards? {
            logWarning { "Configured ad rewards unavailable: $message" }
            return null
        }

        private inline fun logWarning(message: () -> String) {
            val level = LogLevel.WARN
            val logHandler = currentLogHandler
            // The message lambda is only evaluated when WARN is enabled, so skipped warnings never
            // build their strings.
            if (Config.logLevel <= level) {
                logHandler.w("[Purchases] - ${level.name}", message())
            }
        }
    }
}
