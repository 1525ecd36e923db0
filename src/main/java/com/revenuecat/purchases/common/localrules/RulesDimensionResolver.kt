/*
 * Builds one snapshot of rule dimensions. It asks each provider, in list order, for values at a
 * single evaluation instant and merges them into one map, then adds caller-supplied custom
 * variables. The first provider exception or merge error ends the run with a failed Result. The
 * app user id is read before and after collection, and a snapshot is returned only if both reads
 * match.
 */
package com.revenuecat.purchases.common.localrules

import com.revenuecat.purchases.common.DateProvider
import com.revenuecat.purchases.common.DefaultDateProvider
import com.revenuecat.purchases.rules.Value
import java.util.concurrent.CancellationException

@OptIn(InternalRCRules::class)
internal class RulesDimensionResolver(
    private val providers: List<RulesDimensionProvider>,
    private val currentAppUserId: () -> String,
    private val dateProvider: DateProvider = DefaultDateProvider(),
) {
    suspend fun snapshot(
        customVariables: Map<String, RulesDimensionValue> = emptyMap(),
    ): Result<RulesDimensionSnapshot> {
        val expectedAppUserId = currentAppUserId()
        // Read once, so evaluated_at and every provider see the same instant.
        val evaluationDate = dateProvider.now
        val dimensions = mutableMapOf<String, Value>(
            "evaluated_at" to Value.IntValue(evaluationDate.time),
        )

        providers.forEach { provider ->
            val result = try {
                provider.dimensions(evaluationDate)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Falls back to toString when the exception has no message.
                return Result.failure(
                    RulesDimensionResolutionException.ProviderFailed(
                        providerName = provider.name,
                        reason = e.message ?: e.toString(),
                    ),
                )
            }
            // A non-null merge result is an error, and it stops the remaining providers.
            mergeDimensions(dimensions, result)?.let { error ->
                return Result.failure(error)
            }
        }

        mergeCustomVariables(
            target = dimensions,
            namespace = "custom",
            values = customVariables,
        )?.let { error ->
            return Result.failure(error)
        }

        // The collected dimensions are discarded if the user switched while providers were running.
        if (currentAppUserId() != expectedAppUserId) {
            return Result.failure(RulesDimensionResolutionException.AppUserChanged())
        }

        return Result.success(
            RulesDimensionSnapshot(
                values = dimensions,
                evaluationDate = evaluationDate,
            ),
        )
    }
}
