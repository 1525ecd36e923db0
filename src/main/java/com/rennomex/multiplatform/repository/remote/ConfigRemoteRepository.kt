/*
 * Loads the app configuration over HTTP through ConfigApi and keeps it in memory, returning the
 * stored value until a caller forces a refresh. Failures fall back to a placeholder from
 * createEmptyConfiguration unless the caller asks for an exception. Config updates are passed to
 * UserRemoteRepository.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.api.ConfigApi
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.dto.ConfigDTO
import com.rennomex.multiplatform.repository.extensions.toConfiguration
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.client.call.body
import io.ktor.http.isSuccess

class ConfigRemoteRepository(
    private val httpClientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger,
    private val userRemoteRepository: UserRemoteRepository
) :
    ConfigRepository {

    /**
     * Set by the first getConfig call that completes; it stays unset if that call throws, so the
     * next call fetches again.
     */
    private lateinit var configuration: Configuration

    override suspend fun getConfig(forceUpdate: Boolean, canFail: Boolean): Configuration {
        // A request happens only when nothing is stored yet or forceUpdate is true; otherwise the
        // stored value returns at once.
        if (!::configuration.isInitialized || forceUpdate) {
            configuration =
                try {
                    val httpResponse = ConfigApi.getRemoteConfig(httpClientConfigurator.httpClient)
                    // A non-success status is not treated as an error: it yields the placeholder,
                    // which is then stored, and canFail has no effect on this path.
                    if (!httpResponse.status.isSuccess()) {
                        createEmptyConfiguration()
                    } else {
                        httpResponse.body<ConfigDTO>().toConfiguration()
                    }
                } catch (exception: Throwable) {
                    // Throwing here skips the assignment, so any configuration stored earlier is
                    // kept.
                    if (canFail) throw Exception("Get config failed, no default available")
                    val fallbackConfig = createEmptyConfiguration()
                    logger.logError(exception, "getConfig() failed")
                    fallbackConfig
                }
        }

        return configuration
    }

    override suspend fun updateConfig(update: UserUpdateBody) {
        userRemoteRepository.updateUser(userUpdate = update)
    }

    fun createEmptyConfiguration(): Configuration {
        return Configuration(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            null,
            "",
            "",
            true,
            "",
            ""
        )
    }
}
