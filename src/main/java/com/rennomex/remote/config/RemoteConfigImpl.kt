/*
 * Firebase-backed RemoteConfig. Construction gets the shared Firebase instance, applies a
 * 60-second minimum fetch interval and the bundled XML defaults, and registers a real-time update
 * listener that only logs. Each property getter reads one fixed key. If getting the instance
 * threw, the reference stays null and every getter returns its hard-coded fallback instead.
 * Calling init() starts fetchAndActivate, and onFetchComplete logs the outcome.
 */
package com.rennomex.remote.config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import timber.log.Timber

class RemoteConfigImpl : RemoteConfig {

    private var remoteConfig: FirebaseRemoteConfig? = null

    @Volatile
    private var fetchTask: Task<Boolean>? = null

    init {
        val myConfigSettings = buildSettings {
            applyMinimumFetchInterval(it)
        }

        // Any Throwable here is swallowed and remoteConfig stays null, so construction never fails
        // and the getters use their fallbacks.
        try {
            this.remoteConfig = FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(myConfigSettings)
                setDefaultsAsync(R.xml.remote_config_defaults)

                addOnConfigUpdateListener(object : ConfigUpdateListener {
                    override fun onError(error: FirebaseRemoteConfigException) {
                        Timber.e(error, "Ground Remote Config update error with code: %s", error.code)
                    }

                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        Timber.d("Ground Remote Config updated keys: %s", configUpdate.updatedKeys)
                    }
                })
            }
        } catch (ignored: Throwable) {
        }
    }

    override val compactCard: Boolean
        get() = remoteConfig?.getBoolean("compact_mode_default_seen_android") ?: false

    override val newsRoomOder: String
        get() = remoteConfig?.getString("newsroom_order_android") ?: "full-coverage"

    override val bannerConfig: String
        get() = remoteConfig?.getString("banner_subscribe") ?: "D"

    override val trialConfig: String
        get() = remoteConfig?.getString("trial_subscribe") ?: "N"

    override val trialScreenSubscription: String
        get() = remoteConfig?.getString("trial_screen_premium_vantage_default_android") ?: "premium"

    /**
     * The key is passed through unchanged, and the result is an empty string when no Firebase
     * instance was obtained.
     */
    override fun getABTest(abTestName: String): String {
        return remoteConfig?.getString(abTestName) ?: ""
    }

    /**
     * The task is stored in a volatile field, so its latest value is visible across threads. With
     * a null instance, the chain short-circuits and the field becomes null.
     */
    override fun init() {
        this.fetchTask = remoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener {
                onFetchComplete(it)
            }
    }

    private fun applyMinimumFetchInterval(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(60L)
    }

    /**
     * A successful task's Boolean comes from fetchAndActivate and tells whether the active values
     * changed. A failed task is only logged.
     */
    private fun onFetchComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            val updated = task.result
            Timber.d("Ground Remote Config params updated: $updated")
        } else {
            Timber.d("Ground Remote Config params not updated: $task.")
        }
    }

    /**
     * Runs the given block on a fresh builder and then builds it, so settings changes stay in one
     * lambda.
     */
    private fun buildSettings(init: (FirebaseRemoteConfigSettings.Builder) -> Unit): FirebaseRemoteConfigSettings {
        return FirebaseRemoteConfigSettings.Builder()
            .apply(init)
            .build()
    }

    companion object
}
