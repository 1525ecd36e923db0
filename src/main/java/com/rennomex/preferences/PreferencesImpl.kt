/*
 * Implements Preferences mostly by forwarding typed reads and writes to localPreferencesRepository
 * under fixed string keys. The signed-in user is stored as JSON under "user" and decoded again on
 * every access, so every user-derived flag reflects the latest stored value. Alert notification
 * IDs are kept as one JSON list under "notificationIds" that is read, extended and rewritten as a
 * whole. List scroll states and location-post flags live only in in-memory maps of this instance
 * and are never persisted. removeProperty and clearAll block the calling thread until the
 * repository finishes.
 */
package com.rennomex.preferences

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Parcelable
import android.text.TextUtils
import com.rennomex.core.preferences.getDefaultValueDependingOnApi
import com.rennomex.core.utils.PreferenceHelper
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.NotificationProperties
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.core.UserObject
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Deprecated("Use AppPreferences or repository")
class PreferencesImpl(val context: Context,
    val localPreferencesRepository: LocalPreferencesRepository,
    val coroutineScope: CoroutineScope
): Preferences {

    /**
     * Cached once; spanCount and isNightModeEnabled read its configuration at call time, so
     * orientation and system theme changes are seen.
     */
    private val resources: Resources = context.resources

    /**
     * Read once at construction and later embedded as a string in the stored credentials by
     * setUser.
     */
    private val installTime = PreferenceHelper.getInstallTime(context)

    /**
     * In-memory only, keyed by id; flags are lost when this instance is discarded.
     */
    private val locationPostFlags: HashMap<String, Boolean> = HashMap()

    private val listStates: MutableMap<String, Parcelable> = mutableMapOf()

    /**
     * ignoreUnknownKeys lets stored JSON that carries extra fields still decode into the current
     * data classes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Any decode failure, malformed or otherwise, yields an empty list instead of an exception.
     */
    fun parseNotifications(currentNotifications: String): List<NotificationProperties> {
        return try {
            json.decodeFromString<List<NotificationProperties>>(currentNotifications)
        } catch (e: Throwable) {
            emptyList()
        }
    }

    override val isTablet: Boolean get() = getBooleanValue("isDeviceTablet", false)

    override fun setTablet(tablet: Boolean) {
        setBooleanValue("isDeviceTablet", tablet)
    }

    override fun addNotificationForAlert(alertId: String, notificationRequestCode: Int) {
        // The whole list is rewritten on each add, so if the stored JSON cannot be parsed it is
        // replaced by a list holding only the new entry.
        val currentNotificationsJson = getStringValue("notificationIds", "") ?: ""
        val currentNotifications = if (currentNotificationsJson.isNotEmpty()) {
            parseNotifications(currentNotificationsJson)
        } else {
            emptyList()
        }
        // No de-duplication: adding the same alertId twice keeps both entries, and lookups return
        // the earlier one.
        val newNotification = NotificationProperties(notificationRequestCode, alertId)
        setStringValue("notificationIds", json.encodeToString<List<NotificationProperties>>(
            currentNotifications + newNotification
        ))
    }

    /**
     * Returns the first stored notification id for the alert, or -1 when nothing is stored, no
     * entry matches, or reading fails.
     */
    override fun getNotificationFromAlert(alertId: String): Int {
        return try {
            // This local json is the stored string and shadows the Json field; parseNotifications
            // still decodes with the field.
            val json = getStringValue("notificationIds", "") ?: ""
            if (!json.isNullOrEmpty()) {
                val list: List<NotificationProperties> = parseNotifications(json)
                list.firstOrNull { it.alertId == alertId }?.notificationId ?: -1
            } else {
                -1
            }
        } catch(e: Throwable) {
            -1
        }
    }

    /**
     * Limited when any one condition holds; for example a paid user with sessionCount 3 is
     * limited, and so is a user with fewer sessions once limitAnimations has run.
     */
    override fun animationsLimited(): Boolean {
        val user = this.user
        // With no stored user the left side is null, so the check is false and the user is not
        // treated as free.
        val isFreeUser = user?.subscriptionStatus == SubscriptionStatus.FREE.status
        val isExtensiveUser = this.sessionCount >= 3
        val read = getBooleanValue("carousel_action", false)
        return isFreeUser || isExtensiveUser || read
    }

    override fun limitAnimations() {
        setBooleanValue("carousel_action", true)
    }

    override fun setCompactCardsEnabled(checked: Boolean) {
        setBooleanValue("compact_cards", checked)
    }

    override fun areNotificationsEnabled(): Boolean {
        return getNotificationManager().areNotificationsEnabled()
    }

    private fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun setStringValue(key: String, value: String) {
        localPreferencesRepository.setString(key, value ?: "")
    }

    /**
     * A null default is passed to the repository as an empty string.
     */
    override fun getStringValue(key: String, defValue: String?): String {
        return localPreferencesRepository.getString(key, defValue ?: "")
    }

    override fun setIntProperty(key: String, value: Int) {
        localPreferencesRepository.setInt(key, value)
    }

    override fun setLongValue(key: String, value: Long) {
        localPreferencesRepository.setLong(key, value)
    }

    override fun getLongValue(key: String, defValue: Long): Long {
        return localPreferencesRepository.getLong(key, defValue)
    }

    override fun getIntProperty(key: String, defValue: Int): Int {
        return localPreferencesRepository.getInt(key, defValue)
    }

    override fun setBooleanValue(key: String, value: Boolean) {
        localPreferencesRepository.setBoolean(key, value)
    }

    override fun getBooleanValue(key: String, defValue: Boolean): Boolean {
        return localPreferencesRepository.getBoolean(key, defValue)
    }

    override fun containsBooleanKey(key: String): Boolean {
        return localPreferencesRepository.hasBooleanProperty(key)
    }

    override fun removeProperty(property: String) {
        // runBlocking blocks the caller until the repository has cleared the key.
        runBlocking { localPreferencesRepository.clear(property) }
    }

    override fun wasOnboardingDone(): Boolean {
        return getBooleanValue("onboarding", false)
    }

    override fun setOnboardingDone(done: Boolean) {
        setBooleanValue("onboarding", done)
    }

    override fun setAuthAttempted(attempted: Boolean) {
        setBooleanValue("com.ic.authAttempted", attempted)
    }

    /**
     * One column on non-tablets; on tablets 2 in portrait and 3 in any other orientation.
     */
    override val spanCount: Int
        get() {
        val isTablet = this.isTablet
        return if (isTablet) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                2
            } else {
                3
            }
        } else {
            1
        }
    }

    override val isNightModeEnabled: Boolean
        get() {
        // Stored value 1 forces dark mode, 0 follows the system setting, and any other value means
        // light; the fallback when unset comes from getDefaultValueDependingOnApi.
        return when (getIntProperty("night_mode_value", getDefaultValueDependingOnApi())) {
            1 -> true
            0 -> isSystemDarkMode()
            else -> false
        }
    }

    private fun isSystemDarkMode(): Boolean {
        // Masking uiMode isolates its night bits before comparing with UI_MODE_NIGHT_YES.
        return resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    override val isAutoPlayEnabled: Boolean
        get() {
        return getBooleanValue("auto_play", true)
    }

    override val isAutoTranslateEnabled: Boolean
        get() {
        return getBooleanValue("auto_translate", true)
    }

    override val isHideReadStoriesEnabled: Boolean
        get() {
        // True only when the stored user's filterViewed is exactly the text "filterViewed"; with
        // no user it is false.
        this.user?.let { user ->
            return user.filterViewed.equals("filterViewed")
        }
        return false
    }

    override val isGuidanceBannerShown: Boolean
        get() {
        return getBooleanValue("guidanceBanner", false)
    }

    override val isGuidanceBannerClicked: Boolean
        get() {
        return getBooleanValue("guidanceBannerClicked", false)
    }

    override val sessionCount: Int
        get() {
        return getIntProperty("sessionCount", 0)
    }

    override val sessionCountAfterSubscription: Int
        get() {
        return getIntProperty("sessionCountAfterSubscription", 0)
    }

    override val isPaywallsHiddden: Boolean
        get() {
        // No stored user means paywalls are not hidden.
        val user = this.user ?: return false
        return user.filterPaywalls
    }

    override val user: AuthUser?
        get() {
        return loadUser()
    }

    /**
     * Missing or empty value gives null, and a decode exception also gives null, so callers cannot
     * tell a corrupt record from no user.
     */
    private fun loadUser(): AuthUser? {
        val userValue = getStringValue("user", null)
        return if (userValue.isNullOrEmpty()) null else try {
            json.decodeFromString<AuthUser?>(userValue)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null argument leaves the stored user in place; it does not clear it.
     */
    override fun updateUser(user: AuthUser?) {
        if (user != null) {
            setStringValue("user", json.encodeToString(user))
        }
    }

    override val customFeeds: String
        get() {
        return getStringValue("custom_feeds_new", "") ?: ""
    }

    override val profiles: String
        get() {
        return getStringValue("profiles", "") ?: ""
    }

    override val installationId: String?
        get() {
        return getStringValue("installationId", null)
    }

    override val deviceId: String
        get() {
        // First read creates an uppercase random UUID and persists it, so later reads return the
        // same id.
        var deviceId = getStringValue("deviceId", "")
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().uppercase(Locale.US)
            setStringValue("deviceId", deviceId)
        }
        return deviceId
    }

    /**
     * A non-empty argument overwrites the stored id; an empty one keeps the existing id or creates
     * one through the deviceId getter, whose value is returned.
     */
    override fun generateDeviceId(deviceId: String): String? {
        if (deviceId.isNotEmpty()) {
            setStringValue("deviceId", deviceId)
        }
        return this.deviceId
    }

    override fun cleanListState(listState: String?) {
        // A null key is a no-op.
        listState?.let { listStates.remove(it) }
    }

    /**
     * A null state leaves a state saved before; cleanListState removes it.
     */
    override fun putListState(listKey: String, listState: Parcelable?) {
        listState?.let { listStates[listKey] = it }
    }

    override fun getListState(listKey: String): Parcelable? = listStates[listKey]

    override val language: String
        get() {
        return getStringValue("language")
    }

    override fun setLanguage(languageCode: String, language: String) {
        setStringValue("language", languageCode)
        setStringValue("languageFullName", language)
    }

    override fun displayOnlyLocationPosts(id: String): Boolean {
        // Ids never set report false.
        return locationPostFlags.getOrElse(id) { false }
    }

    override fun setDisplayOnlyLocationPosts(id: String, isChecked: Boolean) {
        if (id != null) {
            locationPostFlags[id] = isChecked
        }
    }

    override val isCommentsEnabled: Boolean
        get() {
        val user = this.user ?: return false
        return user.commentsEnabled
    }

    override val isCompactCardsEnabled: Boolean
        get() {
        return getBooleanValue("compact_cards", false)
    }

    override fun setAdsPersonalized(personalized: Boolean) {
        setBooleanValue("ads_personalized", personalized)
    }

    override val adsPersonalized: Boolean
        get() {
        return getBooleanValue("ads_personalized", false)
    }

    override fun incrementAlertsSeen() {
        // Read-then-write increment; a missing key starts from 0, so the first call stores 1.
        val sessionCount = getIntProperty("alertsSeen", 0)
        setIntProperty("alertsSeen", sessionCount + 1)
    }

    /**
     * Always bumps sessionCount; sessionCountAfterSubscription grows only while the stored user is
     * pro, so for a free user sessionCount goes from 2 to 3 and the other count stays unchanged.
     */
    override fun incrementSessionCount() {
        val sessionCount = getIntProperty("sessionCount", 0)
        setIntProperty("sessionCount", sessionCount + 1)

        val user = this.user
        if (user != null && user.isPro()) {
            val sessionBonusCount = getIntProperty("sessionCountAfterSubscription", 0)
            setIntProperty("sessionCountAfterSubscription", sessionBonusCount + 1)
        }
    }

    override fun clearAll() {
        // Blocks the calling thread until every stored value is cleared.
        runBlocking { localPreferencesRepository.clearAll() }
    }

    override val sessionId: String
        get() {
        return getStringValue("sessionId", null)
    }

    /**
     * Nothing is written unless both user and sessionId are non-null; then the session id, user
     * JSON and a credentials record combining user, session id and install time are stored
     * together.
     */
    override fun setUser(user: AuthUser?, sessionId: String?) {
        safeLet(user, sessionId) { user, sessionId ->
            setStringValue("sessionId", sessionId)
            setStringValue("user", json.encodeToString(user))

            val userObject = UserObject(user, sessionId, installTime.toString())
            setStringValue("credentials", json.encodeToString(userObject))
        }
    }

    /**
     * Runs block only when both arguments are non-null, passing them as non-null types.
     */
    fun <T1 : Any, T2 : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> Unit) {
        if (p1 != null && p2 != null) block(p1, p2)
    }
}
