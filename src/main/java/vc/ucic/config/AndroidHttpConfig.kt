/*
 * Supplies the shared HTTP client with base URLs and identity values. Device details are read once
 * from Build, while sessionId, language and userAgent are getters that reread preferences or
 * getLanguage() on every access, so a preference change reaches the next request without
 * rebuilding this object.
 */
package vc.ucic.config

import android.os.Build

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfig
import com.rennomex.multiplatform.repository.client.apiEndpoint
import com.rennomex.multiplatform.repository.getLanguage

class AndroidHttpConfig(
    val preferences: LocalPreferencesRepository,
    val version: String,
    val code: String,
    val store: String,
    val appIdentifier: String,
) : HttpClientConfig {
    val osVersion: String = Build.VERSION.RELEASE
    val phoneModel: String = Build.MODEL
    /**
     * Only endpoint goes through apiEndpoint; cloundFrontEndpoint is the literal URL unchanged.
     */
    override val endpoint: String = apiEndpoint("https://api.newsapp.example/api/")
    override val cloundFrontEndpoint: String = "https://api.newsapp.example/api/"
    override val versionName: String
        get() = version
    /**
     * Empty string when no session has been stored.
     */
    override val sessionId: String
        get() = preferences.getString("sessionId", "")
    override val language: String
        get() = getLanguage()
    override val userAgent: String
        get() {
            // auto_translate counts as true when it has never been set. The two branches differ
            // only by the /translate= segment, which carries the stored language preference, e.g.
            // "newsapp 5.1(42)/lang=en/translate=de/platform=Android/..."; edits to one branch
            // must be mirrored in the other.
            return if (preferences.getBoolean(
                    "auto_translate", true
                )
            ) {
                "newsapp $version($code)" +
                        "/lang=${getLanguage()}" +
                        "/translate=${preferences.getString("language", "")}" +
                        "/platform=Android" +
                        "/version=$osVersion" +
                        "/device=$phoneModel" +
                        "/store=$store" +
                        "/applicationIdentifier=$appIdentifier"
            } else {
                "newsapp $version($code)" +
                        "/lang=${getLanguage()}" +
                        "/platform=Android" +
                        "/version=$osVersion" +
                        "/device=$phoneModel" +
                        "/store=$store" +
                        "/applicationIdentifier=$appIdentifier"
            }
        }
}
