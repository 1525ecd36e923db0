/*
 * Adapts the Android Firebase Remote Config instance to the shared RemoteConfig interface,
 * exposing feature flags and variant strings. The constructor obtains the instance, sets a
 * 60-second minimum fetch interval, loads XML defaults and registers a listener that only logs.
 * init() then fetches and activates remote values. Each getter falls back to a hard-coded value
 * when no instance exists, and several flags are booleans stored as the string "yes".
 */
package vc.ucic.config

import com.lannorio.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.rennomex.multiplatform.ui.core.RemoteConfig

import timber.log.Timber

class AndroidRemoteConfig : RemoteConfig {
    /**
     * Stays null if getInstance() throws, and every member reads it with ?. so the app keeps
     * running on fallbacks.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null

    init {
        // runCatching swallows any exception, so a failure after the assignment leaves
        // remoteConfig set while the later setup steps (defaults, listener) are skipped.
        runCatching {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig?.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder().apply {
                        setMinimumFetchIntervalInSeconds(60)
                    }.build(),
            )

            remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

            remoteConfig?.addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    Timber.d("Acme Remote Config updated keys: ${configUpdate.updatedKeys}")
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    Timber.e(error,"Acme Remote Config update error with code: ${error.code}" )
                }
            })
        }
    }

    /**
     * The empty string is returned only when no instance exists; otherwise the stored value for
     * that key is returned.
     */
    override fun getABTest(abTestName: String): String =
        remoteConfig?.getString(abTestName) ?: ""

    override val bannerConfig: String
        get() = remoteConfig?.getString("banner_subscribe") ?: "D"

    override val compactCard: Boolean
        get() = remoteConfig?.getBoolean("compact_mode_default_seen_android") ?: false

    /**
     * Only the exact, case-sensitive string "yes" turns the flag on, so "Yes", "true" or a missing
     * instance all give false.
     */
    override val dailyBriefing: Boolean
        get() = ((remoteConfig?.getString("daily_briefing_android") ?: "no") == "yes")

    override val newAccountScreen: Boolean
        get() = ((remoteConfig?.getString("create_account_android") ?: "no") == "yes")

    override val newNotificationScreen: Boolean
        get() = ((remoteConfig?.getString("onboarding_notification_screen") ?: "no") == "yes")

    override val newOnboardingTrial: Boolean
        get() = ((remoteConfig?.getString("onboarding_free_trial_skip") ?: "no") == "yes")

    override val newsRoomOder: String
        get() = remoteConfig?.getString("newsroom_order_android") ?: "full-coverage"

    override val trialConfig: String
        get() = remoteConfig?.getString("trial_subscribe") ?: "N"

    override val trialScreenSubscription: String
        get() = remoteConfig?.getString("trial_screen_premium_vantage_default_android") ?: "baseline-premium"

    /**
     * Remote values are not fetched until this is called, and the task's Boolean result reports
     * whether fetched values were activated.
     */
    override fun init() {
        configUpdateTask =
            remoteConfig?.fetchAndActivate()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Timber.d("Acme Remote Config params updated: $updated")
                } else {
                    Timber.d("Acme Remote Config params not updated: $task.")
                }
            }
    }
    @Volatile
    var configUpdateTask: Task<Boolean>? = null

    companion object
}
