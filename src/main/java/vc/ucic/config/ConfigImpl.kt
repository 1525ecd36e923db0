package vc.ucic.config

import android.os.Build

import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.client.apiEndpoint
import com.rennomex.multiplatform.repository.getLanguage
import com.rennomex.multiplatform.ui.core.Preferences

/**
 * Config for the Android-only API clients; code, store and appIdentifier may be null and then
 * print as "null" in the user agent.
 */
class ConfigImpl constructor(
    val preferences: Preferences,
    var version: String,
    var code: String?,
    var store: String?,
    var appIdentifier: String?
) : Config {

    var osVersion: String? = Build.VERSION.RELEASE
    var phoneModel: String? = Build.MODEL
    override val mediaEndpoint: String = "https://media.newsapp.example"
    override val endpoint: String = apiEndpoint("https://api.newsapp.example/api/")
    override val versionName: String
        get() = version
    /**
     * Falls back to an empty string when the stored value is null, so callers never see null.
     */
    override val sessionId: String
        get() = preferences.getStringValue("sessionId", "") ?: ""
    override val language: String
        get() = getLanguage()

    override val userAgent: String

        get() {
            // Same layout as the shared client's user agent, but the translate flag and language
            // come from Preferences rather than raw keys.
            return if(preferences.isAutoTranslateEnabled()) {
                "newsapp $versionName($code)" +
                        "/lang=$language" +
                        "/translate=${preferences.getLanguage()}" +
                        "/platform=Android" +
                        "/version=$osVersion" +
                        "/device=$phoneModel" +
                        "/store=$store" +
                        "/applicationIdentifier=${appIdentifier}"
            } else {
                "newsapp $versionName($code)" +
                        "/lang=$language" +
                        "/platform=Android" +
                        "/version=$osVersion" +
                        "/device=$phoneModel" +
                        "/store=$store" +
                        "/applicationIdentifier=${appIdentifier}"
            }
        }
}
