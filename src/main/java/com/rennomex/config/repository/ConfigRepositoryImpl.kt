package com.rennomex.config.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rennomex.config.repository.api.ConfigApi
import com.rennomex.config.repository.domain.getDefaultConfig
import com.rennomex.config.repository.domain.toConfiguration
import com.rennomex.core.preferences.items.DotsObject
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.config.repository.domain.Dots
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import timber.log.Timber
import vc.ucic.utils.StringUtils
import java.util.Date
import com.rennomex.core.preferences.items.isDotNew

class ConfigRepositoryImpl(
    val api: ConfigApi,
    val userRemoteRepository: UserRemoteRepository,
    val preferences: Preferences
) : ConfigRepository {
    /**
     * Stays uninitialized until getConfig first assigns it, so every read is guarded with
     * isInitialized.
     */
    private lateinit var configuration: Configuration

    fun parseDots(dotsAsJSON: String): DotsObject? {
        val gson = GsonBuilder().create()
        // Callers pass only non-empty strings.
        return gson.fromJson(dotsAsJSON, DotsObject::class.java)
    }
    override suspend fun getConfig(forceUpdate: Boolean, canFail: Boolean): Configuration {
        // A cached value is returned without any network call unless forceUpdate is true.
        if (::configuration.isInitialized && !forceUpdate) {
            return configuration
        } else {
            runCatching {
                val result = api.getMobileConfig()
                if (result.isSuccessful) {
                    result.body()?.let {
                        configuration = it.toConfiguration()
                    } ?: run {
                        if (!::configuration.isInitialized) configuration = getDefaultConfig()
                    }
                } else configuration = getDefaultConfig()
            }.onFailure {
                // With canFail true the exception propagates instead, the failure is not logged,
                // and the cached configuration is left as it was.
                if (canFail) {
                    throw Exception("Get config failed, no default available")
                }
                configuration = getDefaultConfig()
                Timber.e(it, "getConfig() failed")
            }
        }
        return configuration
    }

    override suspend fun getDots(update: Boolean): Dots {
        // Any failure, an unsuccessful response or a null body leaves this all-false result.
        var dots: Dots = Dots(false, false, false)
        runCatching {
            val serializedDots = preferences.getStringValue("dots", null)
            // Fetches when forced or when nothing has been stored yet; otherwise the stored JSON
            // alone answers.
            if (update || serializedDots.isNullOrEmpty()) {
                val result = api.getMobileDots()
                if (result.isSuccessful) {
                    result.body()?.let {
                        val localDots = if(serializedDots.isNullOrEmpty()) null else parseDots(serializedDots)
                        // Remote dates come from the response and access dates from the stored
                        // copy, so a refresh keeps the dates recorded by modifyDot. On first fetch
                        // every access date is null.
                        val tempDots = DotsObject(
                            it.topFeedEditionOptsDotDate,
                            localDots?.editionsAccessDate,
                            it.homeTabFeedOptsDotDate,
                            localDots?.feedOptionsBannerAccessDate,
                            localDots?.feedOptionsTabAccessDate,
                        )
                        preferences.setStringValue(
                            "dots",
                            Gson().toJson(tempDots)
                        )
                        dots = tempDots.toDots()
                    }
                }
            } else {
                // A parse failure here is caught by onFailure, and all three flags come back
                // false.
                dots = parseDots(serializedDots)!!.toDots()
            }
        }.onFailure {
            Timber.e(it, "Dots failed with exception")
        }
        return dots
    }

    override suspend fun modifyDot(dotName: String) {
        val today = StringUtils.isoStringFromLocalDate(Date())
        val serializedDots = preferences.getStringValue("dots", null)
        val localDots = if(serializedDots.isNullOrEmpty()) null else parseDots(serializedDots)
        // Each branch rewrites the whole object, copying the stored fields and setting only the
        // matching access date. For example, "homeTabFeedOptsDotDate" sets
        // feedOptionsTabAccessDate. Unknown names store nothing.
        when (dotName) {
            "topFeedEditionOptsDotDate" -> {
                val tempDots = DotsObject(
                    localDots?.editionsRemoteDate,
                    today,
                    localDots?.feedOptionsRemoteDate,
                    localDots?.feedOptionsBannerAccessDate,
                    localDots?.feedOptionsTabAccessDate,
                )
                preferences.setStringValue(
                    "dots",
                    Gson().toJson(tempDots)
                )
            }
            "homeTabFeedOptsDotDate" -> {
                val tempDots = DotsObject(
                    localDots?.editionsRemoteDate,
                    localDots?.editionsAccessDate,
                    localDots?.feedOptionsRemoteDate,
                    localDots?.feedOptionsBannerAccessDate,
                    today
                )
                preferences.setStringValue(
                    "dots",
                    Gson().toJson(tempDots)
                )
            }
            "homeTabFeedOptsBannerDotDate" -> {
                val tempDots = DotsObject(
                    localDots?.editionsRemoteDate,
                    localDots?.editionsAccessDate,
                    localDots?.feedOptionsRemoteDate,
                    today,
                    localDots?.feedOptionsTabAccessDate
                )
                preferences.setStringValue(
                    "dots",
                    Gson().toJson(tempDots)
                )
            }
            else -> {}
        }
    }

    override suspend fun updateConfig(update: UserUpdateBody) {
        // Only forwards the body; the cached configuration is not touched.
        userRemoteRepository.updateUser(update)
    }
}

/**
 * Both feed-options flags compare their own access date against the same feedOptionsRemoteDate.
 */
fun DotsObject.toDots(): Dots = Dots(
    isDotNew(editionsAccessDate, editionsRemoteDate),
    isDotNew(feedOptionsTabAccessDate, feedOptionsRemoteDate),
    isDotNew(feedOptionsBannerAccessDate, feedOptionsRemoteDate),
)
