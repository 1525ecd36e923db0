/*
 * Keeps pinned interest ids in an in-memory map that is loaded once at construction from a JSON
 * string stored in preferences under "pinned_interests". Each pin or unpin changes the map, then
 * rewrites the whole map as JSON under that key.
 */
package com.rennomex.following.repository

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.rennomex.core.preferences.Preferences
import java.lang.reflect.Type
import timber.log.Timber

class PinRepositoryImpl(
    private val preferences: Preferences
) : PinRepository {

    private val pinnedInterests: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * A failed read or parse is only logged, and the repository starts with no pins.
     */
    init {
        try {

            val gsonTypeToken: Type = object : TypeToken<Map<String, Boolean>>() {}.type
            val pinStr = preferences.getStringValue("pinned_interests", "")
            val parsedPinnedInterest = if (pinStr.isNullOrEmpty()) mutableMapOf<String, Boolean>() else {
                GsonBuilder().setDateFormat("MMM d, yyyy h:mm:ss a").create().fromJson<Map<String, Boolean>>(
                    pinStr,
                    gsonTypeToken
                )
            }
            parsedPinnedInterest.forEach {
                pinnedInterests[it.key] = it.value
            }

        } catch (e: Exception) {
            Timber.e(e, "Unable to get pinned interests")
        }
    }
    override suspend fun pinInterest(id: String) {
        // A pinned id maps to true; unpinning removes the key rather than storing false.
        pinnedInterests[id] = true
        preferences.setStringValue(
            "pinned_interests",
            GsonBuilder().setDateFormat("MMM d, yyyy h:mm:ss a").create().toJson(pinnedInterests)
        )
    }

    override suspend fun unpinInterest(id: String) {
        pinnedInterests.remove(id)
        preferences.setStringValue(
            "pinned_interests",
            GsonBuilder().setDateFormat("MMM d, yyyy h:mm:ss a").create().toJson(pinnedInterests)
        )
    }

    override suspend fun getPinnedInterest(): Map<String, Boolean> {
        // Returns the live map itself, so later pin or unpin calls show through it.
        return pinnedInterests
    }

}
