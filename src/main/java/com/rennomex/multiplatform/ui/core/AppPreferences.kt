package com.rennomex.multiplatform.ui.core

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import com.rennomex.multiplatform.repository.map.Place
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Preference store shared by common UI code. settingsChanges defaults to an empty flow, so an
 * implementation that does not override it never emits, and collectors complete at once. user
 * and getUserPlaceLocation may be null, and user accepts null. getUserPlaceLocations
 * returns a list rather than null.
 */
interface AppPreferences {

    /**
     * Emits settings change events. Empty unless the implementor provides them.
     */
    fun settingsChanges(): Flow<SettingsChangedEvent> = emptyFlow()
    /**
     * Check if the user is on the free tier or not.
     */
    fun isFreeUser(): Boolean

    /**
     * Check if user's paywalls are hidden or not.
     */
    fun isPaywallsHidden(): Boolean

    /**
     * Check if running on a tablet.
     */
    fun isTablet(): Boolean

    /**
     * Returns the string preference stored under [key], or [defaultValue].
     */
    fun getString(key: String, defaultValue: String): String

    /**
     * Returns the boolean preference stored under [key], or [defaultValue].
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Stores a boolean preference under [key].
     */
    fun setBoolean(key: String, flag: Boolean)

    /**
     * Retrieves the current user ID.
     */
    fun getUserId(): String

    /**
     * The current user; setting it updates the stored user.
     */
    var user: AuthUser?

    /**
     * Gets the user's place location.
     */
    fun getUserPlaceLocation(): Place?

    /**
     * Returns the user's list of places.
     */
    fun getUserPlaceLocations(): List<Place>

    /**
     * Check whether the reading style is compact or normal.
     */
    fun isCompactCardsEnabled(): Boolean

    /**
     * Check whether already read stories are hidden.
     */
    fun isHideReadStoriesEnabled(): Boolean


    /**
     * Check if the user enabled the auto translate titles or not.
     */
    fun isAutoTranslateEnabled(): Boolean
}
