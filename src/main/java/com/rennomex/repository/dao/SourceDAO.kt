/*
 * Caches lists of story sources per key and rewrites a source's bias fields in every key that
 * lists it. changeBias and restoreBias both build a copy with the same four bias fields set from
 * one label. biasToValue turns that label into the numeric detailedBias.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.extensions.replace
import com.rennomex.repository.objects.StorySourceObject
import timber.log.Timber

class SourceDAO {
    private val sourcesByKey = mutableMapOf<String, List<StorySourceObject>>()

    /**
     * Replaces any list already under the key instead of merging into it.
     */
    fun addToSources(
        key: String,
        results: List<StorySourceObject>,
    ) {
        Timber.d("Sources create DAO for key $key")
        sourcesByKey[key] = results
    }

    /**
     * A bias of "reset" falls back to biasOriginal, so changeBias(id, "reset") ends the same as
     * restoreBias(id). For example, "leanLeft" sets the three label fields to leanLeft and
     * detailedBias to -1f.
     */
    fun changeBias(
        sourceId: String,
        bias: String,
    ) {
        sourcesByKey.keys.forEach { key ->
            sourcesByKey[key]
                ?.firstOrNull { it.sourceId == sourceId }
                ?.let { item ->
                    val resolvedBias = resolveBias(item, bias)

                    sourcesByKey[key] = (sourcesByKey[key] as MutableList<StorySourceObject>)
                        .replace(
                            item.copy(
                                biasYourRating = resolvedBias,
                                biasAvarage = resolvedBias,
                                detailedBias = biasToValue(resolvedBias),
                                biasSortLabel = resolvedBias
                            )
                        ) { it.sourceId == sourceId }
                }

            // Logged once per key, whether or not that key held the source.
            Timber.d("Source $sourceId was updated with bias $bias")
        }
    }

    fun restoreBias(sourceId: String) {
        sourcesByKey.keys.forEach { key ->
            sourcesByKey[key]
                ?.firstOrNull { it.sourceId == sourceId }
                ?.let { item ->
                    sourcesByKey[key] = (sourcesByKey[key] as MutableList<StorySourceObject>)
                        .replace(
                            item.copy(
                                biasYourRating = item.biasOriginal,
                                biasAvarage = item.biasOriginal,
                                detailedBias = biasToValue(item.biasOriginal),
                                biasSortLabel = item.biasOriginal
                            )
                        ) { it.sourceId == sourceId }
                }

            Timber.d("Source $sourceId was updated original bias")
        }
    }

    fun getSources(key: String): List<StorySourceObject> =
        sourcesByKey[key] ?: emptyList()

    fun clear(key: String) {
        Timber.d("Sources clear DAO for key $key")
        sourcesByKey.remove(key)
    }

    fun clear() {
        Timber.d("Sources clear DAO")
        sourcesByKey.clear()
    }

    private fun resolveBias(item: StorySourceObject, bias: String): String =
        if (bias != "reset") bias else item.biasOriginal

    /**
     * Maps labels onto -3 to 3, with left negative, and any label not listed here gives 0f.
     */
    private fun biasToValue(bias: String): Float = when (bias) {
        "left"      -> -2f
        "right"     -> 2f
        "farLeft"   -> -3f
        "farRight"  -> 3f
        "leanLeft"  -> -1f
        "leanRight" -> 1f
        else        -> 0f
    }
}
