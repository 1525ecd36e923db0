/*
 * Stores app settings and session state for the Preferences interface, mostly in one private
 * SharedPreferences file, with a few values kept only in memory. The signed-in user and session id
 * are read from storage once, when the object is built, and cached in fields. After that, the
 * getters return the cached values, and setUser, updateUser and clearAll change the cache and the
 * stored copy. Lists such as alert-to-notification mappings and user places are stored as Gson
 * JSON strings and parsed again on every read. List scroll states and location-post filters live
 * only in maps for the life of this object. Most writes use apply(), which writes to disk
 * asynchronously; clearSetGeofence uses commit() and returns its result.
 */
package com.rennomex.core.preferences

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.rennomex.core.preferences.items.AuthUser
import com.rennomex.core.preferences.items.NotificationProperties
import com.rennomex.core.preferences.items.Place
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.preferences.items.UserObject
import com.rennomex.core.utils.PreferenceHelper
import java.util.ArrayDeque
import java.util.Locale
import java.util.UUID

class PreferencesImpl(val context: Context) : Preferences {
    private val resources = context.resources
    private val sharedPreferences =
        context.getSharedPreferences("com.lannorio.vc.shared_preferences", Context.MODE_PRIVATE)
    /**
     * Read once at construction; setUser later writes it, as a string, into the stored credentials
     * JSON.
     */
    private val installTime = PreferenceHelper.getInstallTime(context)
    /**
     * Keyed by id and never persisted; an id with no entry counts as false in
     * displayOnlyLocationPosts.
     */
    private val locationPostFilters = HashMap<String, Boolean>()

    /**
     * At the moment the list state is saved just until the app process is alive.
     */
    private val listStates = mutableMapOf<String, Parcelable>()

    /**
     * Loaded once here; setUser and clearAll replace it in memory without re-reading storage.
     */
    private var currentSessionId = sharedPreferences.getString("sessionId", null)
    /**
     * No method in this class writes "installationId", so getInstallationId returns whatever was
     * stored before construction, or null.
     */
    private var installationId = sharedPreferences.getString("installationId", null)

    /**
     * A missing or empty string gives null. Malformed JSON is caught and also gives null, so a
     * stored user that cannot be parsed leaves the session signed out. The date pattern controls
     * how date fields in the JSON are parsed.
     */
    private var currentUser: AuthUser? = sharedPreferences.getString("user", null)
        ?.takeIf { it.isNotEmpty() }
        ?.let { userString ->
            try {
                GsonBuilder()
                    .setDateFormat("MMM d, yyyy h:mm:ss a")
                    .create()
                    .fromJson(userString, AuthUser::class.java)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Fetched from the context on each access instead of being cached.
     */
    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val isSystemNightMode: Boolean
        get() {
            // The mask keeps only the night bits of uiMode and drops the other bits packed into
            // the same int; undefined, and any other value, count as not night.
            val nightModeFlags: Int = (resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK)
            when (nightModeFlags) {
                Configuration.UI_MODE_NIGHT_YES -> return true
                Configuration.UI_MODE_NIGHT_NO -> return false
                Configuration.UI_MODE_NIGHT_UNDEFINED -> return false
            }
            return false
        }

    /**
     * Reads, appends to and rewrites the whole JSON list. An empty stored string parses to null in
     * Gson, so the fallback starts a new list. Entries are not deduplicated: with [(5,"a")]
     * stored, adding ("a", 7) gives [(5,"a"),(7,"a")], and getNotificationFromAlert("a") then
     * returns the first match, 5.
     */
    override fun addNotificationForAlert(alertId: String, notificationRequestCode: Int) {
        val notificationsProperties = sharedPreferences.getString("notificationIds", "") ?: ""

        val gson = Gson()

        val notifications = gson.fromJson<List<NotificationProperties>?>(
            notificationsProperties,
            object : TypeToken<List<NotificationProperties>?>() {}.type
        )?.toMutableList() ?: mutableListOf<NotificationProperties>()

        notifications.add(NotificationProperties(notificationRequestCode, alertId))

        val newNotifications = gson.toJson(notifications)
        sharedPreferences.edit().putString("notificationIds", newNotifications).apply()
    }

    /**
     * Returns true if any of three conditions holds: the cached user's status equals FREE's
     * status, three or more sessions have been counted, or limitAnimations has set
     * carousel_action. For example, a session count of 3 gives true whatever the user is.
     */
    override fun animationsLimited(): Boolean {
        val user = getUser()

        return user?.subscriptionStatus == SubscriptionStatus.FREE.status || getSessionCount() >= 3 || getBooleanValue(
            "carousel_action",
            false
        )
    }

    /**
     * Before API 24 there is no platform query, so notifications are reported as enabled.
     */
    override fun areNotificationsEnabled(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }

    override fun cleanListState(listKey: String) {
        listStates.remove(listKey)
    }

    /**
     * Also removes deviceId, so the next getDeviceId call generates a new UUID. The in-memory
     * listStates, locationPostFilters and installationId are left unchanged.
     */
    override fun clearAll() {
        sharedPreferences.edit().clear().apply()

        currentUser = null
        currentSessionId = null
    }

    /**
     * Uses the synchronous commit(), so the caller learns whether the removal was written.
     */
    override fun clearSetGeofence(): Boolean =
        sharedPreferences.edit().remove("com.ic.setRefreshFenceKey").commit()

    override fun containsKey(key: String?): Boolean = sharedPreferences.contains(key)

    /**
     * Only an entry explicitly set to true returns true.
     */
    override fun displayOnlyLocationPosts(id: String?): Boolean =
        locationPostFilters.containsKey(id) && locationPostFilters[id] ?: false

    /**
     * An empty argument leaves the stored id untouched; getDeviceId then returns the stored id or
     * generates one.
     */
    override fun generateDeviceId(deviceId: String): String? {
        if (deviceId.isNotEmpty()) {
            sharedPreferences.edit().putString("deviceId", deviceId).apply()
        }

        return getDeviceId()
    }

    override var adsPersonalized: Boolean
        get() = sharedPreferences.getBoolean("ads_personalized", false)
        set(personalized) {
            sharedPreferences.edit().putBoolean("ads_personalized", personalized).apply()
        }

    override fun getBooleanValue(key: String?, defValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defValue)

    override fun getCustomFeeds() = sharedPreferences.getString("custom_feeds_new", "") ?: ""

    /**
     * Lazily creates the id. The first call with nothing stored saves an uppercase random UUID,
     * and later calls return that value until clearAll or generateDeviceId replaces it.
     */
    override fun getDeviceId(): String? {
        val savedDeviceId = sharedPreferences.getString("deviceId", "")

        return if (TextUtils.isEmpty(savedDeviceId)) {
            UUID.randomUUID().toString().uppercase(Locale.US).also {
                sharedPreferences.edit().putString("deviceId", it).apply()
            }
        } else {
            savedDeviceId
        }
    }

    override fun getInstallationId() = installationId

    override fun getIntProperty(key: String?, defValue: Int) = sharedPreferences.getInt(key, defValue)

    override fun getLanguage() = sharedPreferences.getString("language", "")

    override fun getListState(listKey: String): Parcelable? = listStates[listKey]

    override fun getLongValue(key: String?, defValue: Long): Long =
        sharedPreferences.getLong(key, defValue)

    /**
     * Returns -1 when nothing is stored or no entry has this alertId; otherwise it returns the
     * request code of the first matching entry.
     */
    override fun getNotificationFromAlert(alertId: String): Int {
        val notificationsProperties = sharedPreferences.getString("notificationIds", "") ?: ""

        if (!TextUtils.isEmpty(notificationsProperties)) {
            val notifications = Gson().fromJson<List<NotificationProperties>?>(
                notificationsProperties,
                object : TypeToken<List<NotificationProperties>?>() {}.type
            )!!

            return notifications.find { it.alertId == alertId }?.notificationId ?: -1
        }

        return -1
    }

    override val profiles: String get() = sharedPreferences.getString("profiles", "") ?: ""

    override fun getSessionCount(): Int = sharedPreferences.getInt("sessionCount", 0)

    override fun getSessionCountAfterSubscription(): Int = sharedPreferences.getInt("sessionCountAfterSubscription", 0)

    override fun getSessionId() = currentSessionId

    /**
     * Non-tablets get 1 column; tablets get 2 in portrait and 3 in any other orientation. isTablet
     * is a stored flag that defaults to false, not detected here.
     */
    override fun getSpanCount(): Int {
            if (isTablet) {
                return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 3
            }
            return 1
        }

    override fun getStringValue(key: String?, defValue: String?): String? =
        sharedPreferences.getString(key, defValue)

    override fun getUser() = currentUser

    /**
     * Returns the first stored place, or null if the key is missing or empty or the parsed list is
     * empty.
     */
    override fun getUserPlaceLocation(): Place? {
        val locationsJson = sharedPreferences.getString("userLocation", "")

        if (!TextUtils.isEmpty(locationsJson)) {
            val locations = Gson().fromJson<List<Place>>(
                locationsJson,
                object : TypeToken<List<Place>>() {}.type
            )!!

            if (locations.isNotEmpty()) {
                return locations[0]
            }
        }

        return null
    }

    /**
     * Parses the stored JSON again on every call; returns a new empty list when nothing is stored.
     */
    override fun getUserPlaceLocations(): List<Place> {
        val locationsJson = sharedPreferences.getString("userLocation", "")

        return if (!TextUtils.isEmpty(locationsJson)) {
            Gson().fromJson<List<Place>>(
                locationsJson,
                object : TypeToken<List<Place>>() {}.type
            )!!
        } else {
            ArrayList()
        }
    }

    /**
     * Read and write are separate calls, so two concurrent increments can both read the same
     * count.
     */
    override fun incrementAlertsSeen() {
        sharedPreferences.edit().putInt(
            "alertsSeen", sharedPreferences.getInt("alertsSeen", 0) + 1
        ).apply()
    }

    /**
     * The total session count always increments; the after-subscription count increments only if
     * the cached user is pro at this moment.
     */
    override fun incrementSessionCount() {
        sharedPreferences.edit().putInt(
            "sessionCount", sharedPreferences.getInt("sessionCount", 0) + 1
        ).apply()

        val user = getUser()

        if (user != null && user.isPro) {
            sharedPreferences.edit().putInt(
                "sessionCountAfterSubscription", sharedPreferences.getInt("sessionCountAfterSubscription", 0) + 1
            ).apply()
        }
    }

    override fun isAutoPlayEnabled(): Boolean = sharedPreferences.getBoolean("auto_play", true)

    override fun isAutoTranslateEnabled(): Boolean =
        sharedPreferences.getBoolean("auto_translate", true)

    override fun isCommentsEnabled(): Boolean = currentUser?.commentsEnabled == true

    override var isCompactCardsEnabled: Boolean
        get() = sharedPreferences.getBoolean("compact_cards", false)
        set(checked) {
            setBooleanValue("compact_cards", checked)
        }

    override fun isGuidanceBannerClicked(): Boolean = sharedPreferences.getBoolean("guidanceBannerClicked", false)

    override fun isGuidanceBannerShown(): Boolean {
        return sharedPreferences.getBoolean("guidanceBanner", false)
    }

    override var isHideReadStoriesEnabled: Boolean
        get() = sharedPreferences.getBoolean("hide_read_stories", false)
        set(checked) {
            setBooleanValue("hide_read_stories", checked)
        }

    /**
     * Any stored value other than 0 or 1, such as 2, forces night mode off.
     */
    override fun isNightModeEnabled(): Boolean {
        val nightMode = sharedPreferences.getInt("night_mode_value", getDefaultValueDependingOnApi())

        // 0 follows the system setting, 1 forces night mode on
        return if (nightMode != 0) {
            nightMode == 1
        } else {
            isSystemNightMode
        }
    }

    override fun isPaywallsHiddden(): Boolean {
        val user = getUser()

        // Returns false when no user is cached.
        return user?.filterPaywalls ?: false

    }

    override var isTablet: Boolean
        get() = sharedPreferences.getBoolean("isDeviceTablet", false)
        set(tablet) {
            sharedPreferences.edit().putBoolean("isDeviceTablet", tablet).apply()
        }

    override fun limitAnimations() {
        setBooleanValue("carousel_action", true)
    }

    /**
     * A null state is ignored and any earlier state for the key is kept; cleanListState is the way
     * to drop it.
     */
    override fun putListState(listKey: String, listState: Parcelable?) {
        if (listState != null) {
            listStates[listKey] = listState
        }
    }

    override fun removeProperty(key: String?) {
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * Runs block only when both arguments are non-null, passing them as non-null types.
     */
    fun <T1: Any, T2: Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> Unit) {
        if (p1 != null && p2 != null) {
            block(p1, p2)
        }
    }

    override fun setAuthAttempted(attempted: Boolean) =
        sharedPreferences.edit().putBoolean("com.ic.authAttempted", attempted).apply()

    override fun setBooleanValue(key: String?, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * A null id is ignored, so it never reaches the map.
     */
    override fun setDisplayOnlyLocationPosts(id: String?, isChecked: Boolean) {
        if (id != null) {
            locationPostFilters[id] = isChecked
        }
    }

    override fun setIntProperty(key: String?, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * Two separate edits; a null argument removes that key, as SharedPreferences does for
     * putString with null.
     */
    override fun setLanguage(languageCode: String?, language: String?) {
        sharedPreferences.edit().putString("language", languageCode).apply()
        sharedPreferences.edit().putString("languageFullName", language).apply()
    }

    override fun setLongValue(key: String?, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    /**
     * The caller must pass a non-null deque. Items are written head to tail, each followed by a
     * comma, e.g. [3, 1, 4] becomes "3,1,4,".
     */
    override fun setNavigationStack(backStack: ArrayDeque<Int>?) {
        val stackArray = backStack!!.toTypedArray()

        val stackBuilder = StringBuilder()
        for (item in stackArray) {
            stackBuilder.append(item).append(",")
        }

        sharedPreferences.edit().putString("navigation_stack", stackBuilder.toString()).apply()
    }

    override fun setOnboardingDone(done: Boolean) =
        sharedPreferences.edit().putBoolean("onboarding", done).apply()

    override fun setStringValue(key: String?, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * The cache always takes the arguments, including nulls. Storage is written only when both are
     * non-null, so setUser(null, null) clears memory but leaves the stored user, which is restored
     * the next time this object is built.
     */
    override fun setUser(user: AuthUser?, sessionId: String?) {
        currentUser = user
        currentSessionId = sessionId

        safeLet(user, sessionId) { safeUser, safeSession ->
            sharedPreferences.edit().putString("sessionId", safeSession).apply()
            sharedPreferences.edit().putString("user", Gson().toJson(safeUser)).apply()

            // Bundles the user, the session and the install time into a single credentials JSON.
            val userTokens = UserObject(safeUser, safeSession, installTime.toString())

            sharedPreferences.edit().putString("credentials", Gson().toJson(userTokens)).apply()
        }
    }

    /**
     * A null user clears only the cache; the stored user JSON stays.
     */
    override fun updateUser(user: AuthUser?) {
        currentUser = user
        if (user != null) {
            sharedPreferences.edit().putString("user", Gson().toJson(user)).apply()
        }
    }

    /**
     * Reads the flag written by setOnboardingDone, defaulting to false.
     */
    override fun wasOnboardingDone(): Boolean =
        sharedPreferences.getBoolean("onboarding", false)
}
