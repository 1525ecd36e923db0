/*
 * Caches lists of story sources under caller-chosen keys and applies a user's bias choice to a
 * source, or rolls it back, wherever that source appears. changeBias and restoreBias walk every
 * key and take the first entry with the source id. They build an updated copy and store the result
 * of replace back under that key. A source listed under several keys is therefore updated in each.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.repository.extensions.replace

class SourceDAO {

    private val sourcesByKey = mutableMapOf<String, List<StorySourceObject>>()

    fun addToSources(key: String, results: List<StorySourceObject>) {
        // Overwrites any list already held for the key rather than merging.
        sourcesByKey[key] = results
    }

    fun getSources(key: String): List<StorySourceObject> {
        return sourcesByKey[key] ?: emptyList()
    }

    fun changeBias(sourceId: String, bias: String) {
        for (key in sourcesByKey.keys) {
            val source = sourcesByKey[key]?.firstOrNull { item -> item.sourceId == sourceId }
            if (source != null) {
                // For bias "leanRight" all three labels become "leanRight" and detailedBias
                // becomes 1f; "reset" uses biasOriginal instead.
                val resolvedBias = resolveBias(source, bias)
                val updatedSource = source.copy(
                    biasAvarage = resolvedBias,
                    biasYourRating = resolvedBias,
                    biasSortLabel = resolvedBias,
                    detailedBias = biasScore(resolvedBias)
                )
                sourcesByKey[key] = (sourcesByKey[key] as MutableList<StorySourceObject>).replace(updatedSource) { item: StorySourceObject -> item.sourceId == sourceId }
            }
        }
    }

    fun restoreBias(sourceId: String) {
        for (key in sourcesByKey.keys) {
            val source = sourcesByKey[key]?.firstOrNull { item -> item.sourceId == sourceId }
            if (source != null) {
                val originalBias = source.biasOriginal
                val updatedSource = source.copy(
                    biasAvarage = originalBias,
                    biasYourRating = originalBias,
                    biasSortLabel = originalBias,
                    detailedBias = biasScore(originalBias)
                )
                sourcesByKey[key] = (sourcesByKey[key] as MutableList<StorySourceObject>).replace(updatedSource) { item: StorySourceObject -> item.sourceId == sourceId }
            }
        }
    }

    private fun resolveBias(source: StorySourceObject, bias: String): String {
        return if (bias == "reset") source.biasOriginal else bias
    }

    private fun biasScore(bias: String): Float {
        // Maps the seven labels to a score from -3 to 3; any other text scores 0.
        return when (bias) {
            "farLeft" -> -3f
            "left" -> -2f
            "leanLeft" -> -1f
            "center" -> 0f
            "leanRight" -> 1f
            "right" -> 2f
            "farRight" -> 3f
            else -> 0f
        }
    }

    /**
     * Drops one key's list and leaves the other keys untouched.
     */
    fun clear(key: String) {
        sourcesByKey.remove(key)
    }

    fun clear() {
        sourcesByKey.clear()
    }
}
