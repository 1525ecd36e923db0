/*
 * Exposes a Preferences store through the AppPreferences interface by forwarding flag and string
 * reads and writes, and by presenting the user and display settings as properties. Each property
 * reads the store again on every access, so callers always see the current stored state rather
 * than a cached copy. Both place properties parse the same "userLocation" entry, a JSON array of
 * UserPlaceDTO objects, and convert each entry to a Place. One returns the whole list and the
 * other returns only its first element.
 */
package com.rennomex.repository.multiplatform

import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.core.isPremium
import com.rennomex.multiplatform.ui.core.isVantage
import com.rennomex.multiplatform.ui.domain.extensions.toPlace
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class MultiplatformAppPreferences(
    val preferences: Preferences
) : AppPreferences {

    override fun setBoolean(key: String, flag: Boolean) {
        preferences.setBooleanValue(key, flag)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBooleanValue(key, defaultValue)
    }

    override fun getString(key: String, default: String): String {
        // The store may return null, so the elvis operator substitutes the caller's default and
        // this method never returns null.
        return preferences.getStringValue(key, default) ?: default
    }

    override val isFreeUser: Boolean
        get() = preferences.user.isFree()

    override val isVantageUser: Boolean
        get() = preferences.user.isVantage()

    override val isPremiumUser: Boolean
        get() = preferences.user.isPremium()

    override val userId: String?
        get() = preferences.user?.userId

    override val user: AuthUser?
        get() = preferences.user

    override val isCompactCardsEnabled: Boolean
        get() = preferences.isCompactCardsEnabled

    override val isHideReadStoriesEnabled: Boolean
        get() = preferences.isHideReadStoriesEnabled

    override val userPlaceLocations: List<Place>
        get() {
            // A missing key yields "", and orEmpty turns a null result into "", so both cases skip
            // parsing and produce an empty list.
            val gsonString = preferences.getStringValue("userLocation", "").orEmpty()
            val userPlaceList = if (gsonString.isNotEmpty()) {
                // A stored string that is not valid JSON for this list makes decodeFromString
                // throw, and nothing here catches it.
                Json.decodeFromString<List<UserPlaceDTO>>(gsonString).map { it.toPlace() }
            } else {
                emptyList()
            }
            return userPlaceList
        }

    override val userPlaceLocation: Place?
        get() {
            val gsonString = preferences.getStringValue("userLocation", "").orEmpty()
            val userPlaceList = if (gsonString.isNotEmpty()) {
                Json.decodeFromString<List<UserPlaceDTO>>(gsonString).map { it.toPlace() }
            } else {
                emptyList()
            }
            // For a stored array of three places this returns the first; "[]" or a missing key
            // gives null.
            return if (userPlaceList.isNotEmpty()) userPlaceList[0] else null
        }

    override val isTablet: Boolean
        get() = preferences.isTablet
}
