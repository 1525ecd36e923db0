/*
 * Declares a deprecated, Android-only contract for persisted app settings, and its deprecation
 * message names AppPreferences as the replacement. It offers typed get and set by string key, plus
 * dedicated members for the signed-in user and session, onboarding, display options, language, ads
 * consent, and saved list scroll state. The Parcelable type in the list-state methods ties the
 * interface to Android.
 */
package com.rennomex.multiplatform.ui.core

import android.os.Parcelable

@Deprecated(
    "Use AppPreferences, this is legacy class for Android Only"
)
interface Preferences {
    fun getBooleanValue(key: String, defValue: Boolean): Boolean

    fun containsBooleanKey(key: String): Boolean

    fun setBooleanValue(key: String, value: Boolean)

    fun getLongValue(key: String, defValue: Long): Long

    fun setLongValue(key: String, value: Long)

    fun getIntProperty(key: String, defValue: Int): Int

    fun setIntProperty(key: String, value: Int)

    /**
     * defValue may be null but the return type is a non-null String, so an implementation must
     * choose a result when both the key and the default are absent.
     */
    fun getStringValue(key: String, defValue: String? = null): String

    fun setStringValue(key: String, value: String)

    fun removeProperty(key: String)

    /**
     * Returns the notification request code stored for an alert id by addNotificationForAlert.
     */
    fun getNotificationFromAlert(alertId: String): Int

    fun addNotificationForAlert(alertId: String, notificationRequestCode: Int)

    fun areNotificationsEnabled(): Boolean

    val user: AuthUser?
    val isCompactCardsEnabled: Boolean
    fun setCompactCardsEnabled(checked: Boolean)

    fun setOnboardingDone(done: Boolean)
    fun wasOnboardingDone(): Boolean
    val isGuidanceBannerShown: Boolean
    val isGuidanceBannerClicked: Boolean
    fun incrementSessionCount()
    val sessionCount: Int
    val sessionCountAfterSubscription: Int
    val isHideReadStoriesEnabled: Boolean
    val isAutoPlayEnabled: Boolean
    val spanCount: Int
    val isCommentsEnabled: Boolean

    /**
     * Takes the session id together with the user, whereas updateUser changes only the user.
     */
    fun setUser(user: AuthUser?, sessionId: String?)
    fun updateUser(user: AuthUser?)

    val isTablet: Boolean
    val isNightModeEnabled: Boolean
    val isPaywallsHiddden: Boolean
    val installationId: String?
    val sessionId: String
    fun clearAll()
    fun animationsLimited(): Boolean

    fun limitAnimations()

    fun setTablet(tablet: Boolean)
    val deviceId: String

    /**
     * The nullable result means a caller cannot assume an id comes back.
     */
    fun generateDeviceId(deviceId: String): String?
    fun setAuthAttempted(attempted: Boolean)

    val language: String
    fun setLanguage(languageCode: String, language: String)
    fun displayOnlyLocationPosts(id: String): Boolean
    fun setDisplayOnlyLocationPosts(id: String, isChecked: Boolean)
    val isAutoTranslateEnabled: Boolean
    val customFeeds: String
    val profiles: String

    fun cleanListState(listState: String?)

    /** A list's saved scroll state under its key, kept while the app runs. */
    fun putListState(listKey: String, listState: Parcelable?)

    /**
     * Returns the Parcelable stored by putListState under the same key, and the return type allows
     * null.
     */
    fun getListState(listKey: String): Parcelable?

    val adsPersonalized: Boolean

    fun setAdsPersonalized(personalized: Boolean)
    fun incrementAlertsSeen()
}
