/*
 * Counts named interactions in memory and mirrors them to the "UserInteractions" SharedPreferences
 * as a JSON map plus a last-save timestamp. On construction the map is restored only if that
 * timestamp falls today; otherwise the stored map is dropped. Each increment or reset rewrites the
 * whole map and the timestamp.
 */
package com.rennomex.core.ui.interactions

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import timber.log.Timber
import java.util.Date

@Suppress("TooGenericExceptionCaught")
@Deprecated("Do not use. Needs to be removed.")
class UserActionRecorder(context: Context) {

    private val preferences: SharedPreferences
    private val editor: SharedPreferences.Editor
    private val interactionCounts: MutableMap<String, Int> = mutableMapOf()
    private var isPro = false

    init {
        preferences = context.getSharedPreferences("UserInteractions", Context.MODE_PRIVATE)
        editor = preferences.edit()
        runCatching {
            // With no saved date, the current time is used as the default, so a first run counts
            // as today and parses the default empty JSON object.
            val lastDate = preferences.getLong(DATE, Date().time)
            if (isToday(lastDate)) {
                val typeToken = object : TypeToken<MutableMap<String, Int>>() {}.type
                val savedJson = preferences.getString(INTERACTIONS, JSONObject().toString()).orEmpty()
                val dateState = GsonBuilder().setDateFormat("MMM d, yyyy h:mm:ss a").create().fromJson<MutableMap<String, Int>>(savedJson, typeToken)
                dateState.entries.forEach {
                    interactionCounts[it.key] = it.value
                }
            } else {
                // It's a new day, reset the interactions
                preferences.edit().remove(INTERACTIONS).apply()
            }
        }.onFailure {
            Timber.e(it, "User actions failed to restore")
        }.onSuccess {
            Timber.d("User actions restored")
        }
    }

    private fun isToday(date: Long): Boolean = DateUtils.isToday(date)

    /**
     * Keys are the prefix joined with the event id, so event 42 is counted under
     * "eventInteractionLimit42".
     */
    fun recordModalInteraction(eventId: String) = incrementInteraction(EVENT_INTERACTIONS_LIMIT + eventId)

    private fun incrementInteraction(actionName: String) {
        val currentCount = interactionCounts[actionName] ?: 0
        interactionCounts[actionName] = currentCount + 1

        save()
    }

    private fun save() {
        val gson = GsonBuilder().setDateFormat("MMM d, yyyy h:mm:ss a").create()
        val stateMapJson = gson.toJson(interactionCounts)
        editor.putString(INTERACTIONS, stateMapJson).apply()
        // Both writes go through the one shared editor, and each apply() commits asynchronously.
        editor.putLong(DATE, Date().time).apply()
    }

    fun resetEventInteraction(eventId: String) = reset(EVENT_INTERACTIONS_LIMIT + eventId)

    /**
     * Takes the full stored key, whereas resetEventInteraction adds the event prefix itself.
     */
    fun reset(key: String) {
        interactionCounts.remove(key)
        save()
    }

    @Suppress("Unused")
    fun isEventActionLimitReached(eventId: String): Boolean = false

    fun setIsPRO(isProUser: Boolean) {
        isPro = isProUser
    }

    companion object {
        const val DATE = "date"
        const val INTERACTIONS = "interactionMap"
        const val EVENT_INTERACTIONS_LIMIT = "eventInteractionLimit"
    }
}
