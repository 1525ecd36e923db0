/*
 * Declares the store for app settings and user state: typed key-value getters and setters, session
 * and alert counters, the signed-in AuthUser with its session id, saved list and navigation state,
 * and place locations. Extension properties on a nullable AuthUser turn the stored subscription
 * string into a SubscriptionStatus and derive guest and tier flags from it, so callers can test a
 * user that may be absent.
 */
package com.rennomex.core.preferences

import android.os.Parcelable
import com.rennomex.core.preferences.items.AuthUser
import com.rennomex.core.preferences.items.Place
import com.rennomex.core.preferences.items.SubscriptionStatus
import java.util.ArrayDeque

// todo: split?
@Suppress("FunctionName")
interface Preferences {

    // todo: move to preferences impl
    var isCompactCardsEnabled: Boolean

    // todo: move to preferences impl
    var isTablet: Boolean

    // todo: move to preferences impl
    var isHideReadStoriesEnabled: Boolean

    fun isCommentsEnabled(): Boolean

    fun isAutoTranslateEnabled(): Boolean

    fun isAutoPlayEnabled(): Boolean

    fun isNightModeEnabled(): Boolean

    fun isPaywallsHiddden(): Boolean

    fun incrementSessionCount()

    fun containsKey(key: String?): Boolean

    fun limitAnimations()

    fun animationsLimited(): Boolean

    fun getSessionCount(): Int

    fun getSessionCountAfterSubscription(): Int

    fun incrementAlertsSeen()

    fun setIntProperty(key: String?, value: Int)

    fun getIntProperty(key: String?, defValue: Int): Int

    fun getLongValue(key: String?, defValue: Long): Long

    fun setLanguage(languageCode: String?, language: String?)

    fun addNotificationForAlert(alertId: String, requestCode: Int)

    fun getNotificationFromAlert(alertId: String): Int

    fun isGuidanceBannerShown(): Boolean

    fun setDisplayOnlyLocationPosts(postId: String?, selection: Boolean)

    fun setNavigationStack(backStack: ArrayDeque<Int>?)

    fun setUser(authUser: AuthUser?, sessionId: String?)

    fun updateUser(authUser: AuthUser?)

    fun getUser(): AuthUser?

    fun getCustomFeeds(): String

    fun getDeviceId(): String?

    fun generateDeviceId(deviceId: String): String?

    fun getInstallationId(): String?

    val profiles: String

    fun getSessionId(): String?

    fun getLanguage(): String?

    fun getSpanCount(): Int

    fun wasOnboardingDone(): Boolean

    var adsPersonalized: Boolean

    fun setOnboardingDone(done: Boolean)

    fun areNotificationsEnabled(): Boolean

    fun putListState(listKey: String, listState: Parcelable?)

    fun isGuidanceBannerClicked(): Boolean

    fun getListState(listKey: String): Parcelable?

    fun cleanListState(listKey: String)

    fun setAuthAttempted(authAttempted: Boolean)

    fun setStringValue(key: String?, value: String?)

    /**
     * notSetValue defaults to null, so callers may omit it.
     */
    fun getStringValue(key: String?, notSetValue: String? = null): String?

    fun setBooleanValue(key: String?, value: Boolean)

    fun getBooleanValue(key: String?, notSetValue: Boolean): Boolean

    fun setLongValue(key: String?, value: Long)

    fun removeProperty(key: String?)

    fun clearSetGeofence(): Boolean

    fun displayOnlyLocationPosts(id: String?): Boolean

    fun getUserPlaceLocations(): List<Place>

    fun getUserPlaceLocation(): Place?

    fun clearAll()
}

/**
 * A null user maps to INVALID; otherwise the stored subscriptionStatus string is parsed by
 * SubscriptionStatus.fromString.
 */
val AuthUser?.subscription: SubscriptionStatus
    get() = if (this == null) SubscriptionStatus.INVALID else SubscriptionStatus.fromString(subscriptionStatus)

/**
 * A null user counts as a guest; a present user takes its isGuestUser flag.
 */
val AuthUser?.isGuest: Boolean
    get() = this?.isGuestUser ?: true

/**
 * Only PREMIUM, VANTAGE and SUPPORTER count; a null user resolves to INVALID and gives false.
 */
val AuthUser?.isPremium: Boolean
    get() = when(subscription) {
        SubscriptionStatus.PREMIUM,
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER-> true
        else -> false
    }

/**
 * Negative test: every status other than FREE and INVALID gives true, so PREMIUM, VANTAGE and
 * SUPPORTER are all pro, while a null user gives false.
 */
val AuthUser?.isPro: Boolean
    get() = when(subscription) {
        SubscriptionStatus.FREE,
        SubscriptionStatus.INVALID -> false
        else -> true
    }

/**
 * Narrower than isPremium: SUPPORTER is premium, pro and vantage, whereas PREMIUM is premium and
 * pro but not vantage.
 */
val AuthUser?.isVantage: Boolean
    get() = when(subscription) {
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER -> true
        else -> false
    }
