/*
 * Adapts LocalPreferencesRepository to AppPreferences by passing raw boolean and string reads and
 * writes straight through. It also derives higher-level answers from stored keys. The signed-in
 * user is kept as JSON under "user". Every user-based check decodes that string again, so it sees
 * the latest saved value. Settings changes are exposed as a flow of the repository's change
 * events.
 */
package com.rennomex.multiplatform.ui.preferences

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.getAuthUserFromString
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.domain.extensions.toPlace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class AndroidAppPreferences(
    val preferences: LocalPreferencesRepository
) : AppPreferences {

    /**
     * Ignoring unknown keys lets stored user JSON that has extra fields still decode. This
     * instance is used both to encode the user and to decode it through getAuthUserFromString.
     */
    val json = Json {
        configureJson()
    }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
    }

    override fun setBoolean(key: String, flag: Boolean) {
        preferences.setBoolean(key, flag)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        return preferences.getString(key, defaultValue)
    }

    /**
     * An empty stored string means no user is saved and reads as null without decoding. Setting
     * null leaves any previously stored user in place.
     */
    override var user: AuthUser?
        get() = getString("user", "").takeIf { it.isNotEmpty() }
            ?.getAuthUserFromString(json)
        set(user) {
            user?.let {
                preferences.setString(
                    "user",
                    json.encodeToString(AuthUser.serializer(), it)
                )
            }
        }

    /**
     * The user may be null here, because isFree is called on a nullable receiver.
     */
    override fun isFreeUser(): Boolean {
        return user.isFree()
    }

    override fun isTablet(): Boolean {
        return preferences.getBoolean("isDeviceTablet", false)
    }

    /**
     * Returns an empty string rather than null when no user is stored.
     */
    override fun getUserId(): String {
        return user?.userId.orEmpty()
    }

    // Stored locations are decoded with the default Json configuration
    override fun getUserPlaceLocations(): List<Place> {
        // A missing or empty "userLocation" value yields an empty list without decoding. Otherwise
        // each stored DTO is mapped to a Place.
        return preferences.getString("userLocation", "")
            .takeIf { it.isNotEmpty() }
            ?.let { Json.decodeFromString(ListSerializer(UserPlaceDTO.serializer()), it) }
            ?.map { it.toPlace() }
            .orEmpty()
    }

    override fun getUserPlaceLocation(): Place? {
        // Decodes the whole list, then returns its first entry, or null when the list is empty.
        return getUserPlaceLocations().takeIf { it.isNotEmpty() }?.get(0)
    }

    override fun isAutoTranslateEnabled(): Boolean {
        // When the key was never written, auto-translate defaults to on, while compact cards
        // default to off.
        return preferences.getBoolean("auto_translate", true)
    }

    override fun isCompactCardsEnabled(): Boolean {
        return preferences.getBoolean("compact_cards", false)
    }

    override fun isHideReadStoriesEnabled(): Boolean {
        // True only when the user's filterViewed value is exactly "filterViewed". A missing user
        // gives false.
        return user?.filterViewed == "filterViewed"
    }

    override fun isPaywallsHidden(): Boolean {
        return user?.filterPaywalls ?: false
    }

    override fun settingsChanges(): Flow<SettingsChangedEvent> {
        // Null values in the repository's change flow are dropped, so collectors receive only real
        // events.
        return preferences.changeEventFlow.filterNotNull()
    }
}
