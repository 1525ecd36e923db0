/*
 * Checks the user settings and app configuration remote repositories over one fake backend and one
 * recording logger. The config repository is built on top of the user repository, so both use the
 * same configurator. Settings are read with a comma-joined list of keys and updated by posting
 * only the fields that were set. getConfig is checked for its field mapping and for how it handles
 * an unreadable body, which depends on canFail: it returns a logged empty default when canFail is
 * false and throws when it is true.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.remote.ConfigRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Notification settings and the app configuration read by the settings screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSettingsTest {
    private val backend = FakeBackend()
    private val logger = RecordingLogger()
    /**
     * One configurator and one logger serve both repositories, so errors logged by either show up
     * in logger.errors.
     */
    private val configurator = backend.configurator(logger)

    private val users = UserRemoteRepository(configurator, logger, unusedPreferences(), AndroidCoroutines())
    private val config = ConfigRemoteRepository(configurator, logger, users)

    @Test
    fun notificationSettingsAreAskedForByKey() = runBlocking {
        backend.answer(200, """{"data":{"settings":{"optOutDailyDigestPNs":true}}}""")

        val settings = users.getNotificationSettingsV7(listOf("optOutDailyDigestPNs", "blindspotFilter"))

        assertEquals("/api/v7/user/settings", backend.lastRequest.url.encodedPath)
        // Keys are joined with commas into a single keys parameter, in the order given.
        assertEquals("optOutDailyDigestPNs,blindspotFilter", backend.lastRequest.url.queryParameter("keys"))
        assertEquals(true, settings.optOutDailyDigestPNs)
    }

    @Test
    fun aNotificationUpdateSendsOnlyTheChangedFields() = runBlocking {
        backend.answer(200, """{"data":{"user":{"id":"u1","pnLevel":"2","pnSound":true}}}""")

        // Only pnLevel and pnSound are set; every other field stays unset.
        val user = users.updateNotificationsV7(UserUpdateBody().apply { pnLevel = "2"; pnSound = true })

        assertEquals("/api/v7/user/set", backend.lastRequest.url.encodedPath)
        // Exact equality here means unset fields are left out of the JSON rather than sent as
        // null.
        assertEquals("""{"pnLevel":"2","pnSound":true}""", backend.bodies.last())
        assertEquals("2", user.pnLevel)
    }

    @Test
    fun theConfigurationIsMappedWithTheLoginPageAsAccountFallback() = runBlocking {
        backend.answer(200, CONFIG)

        val configuration = config.getConfig(forceUpdate = true, canFail = false)

        assertEquals("https://news.example/about", configuration.about)
        assertEquals("https://news.example/terms", configuration.terms)
        // webAccountPage is null in the body, so account takes a login page address instead.
        assertEquals("https://app.example/login", configuration.account)
        // homeTabFeed.feedType maps to homeTab.type.
        assertEquals("local", configuration.homeTab?.type)
        assertEquals(false, configuration.hideWebLinks)
    }

    @Test
    fun anUnreadableConfigurationFallsBackToTheEmptyOneAndIsLogged() = runBlocking {
        // A truncated JSON body that cannot be decoded.
        backend.answer(200, """{"aboutPage":""")

        val configuration = config.getConfig(forceUpdate = true, canFail = false)

        assertEquals("", configuration.about)
        // The empty default hides web links, the opposite of the parsed false in the previous
        // test.
        assertEquals(true, configuration.hideWebLinks)
        // The failure is logged exactly once with this message, and the call still returns a
        // value.
        assertEquals("getConfig() failed", logger.errors.single().second)
    }

    @Test
    fun aConfigurationThatMayFailThrowsInstead() = runBlocking {
        backend.answer(200, "not json")

        try {
            config.getConfig(forceUpdate = true, canFail = true)
            fail("an unreadable configuration must throw when it may fail")
        } catch (e: Exception) {
            // With canFail true there is no fallback, and the exception says no default is
            // available.
            assertEquals("Get config failed, no default available", e.message)
        }
    }

    private companion object {
        /**
         * Every key is present, several of them empty or null, so the mapping test pins down how
         * null fields such as webAccountPage are handled.
         */
        const val CONFIG = """{"aboutPage":"https://news.example/about","helpCenter":"https://news.example/help",
            "termsConditions":"https://news.example/terms","privacyPolicy":"https://news.example/privacy",
            "feedbackEmail":"feedback@news.example","appStoreReview":"","appStore":"","playStore":"",
            "aboutBias":"","blindspotSubscribe":"","burstYourBubbleSubscribe":"","blindspotShare":"",
            "webAccountPage":null,"homeTabFeed":{"feedType":"local","name":"Local","icon":null},
            "subscriptionsEmail":"","hideWebLinks":false,"aboutFactuality":"","aboutOwnership":"",
            "aboutBlindspot":"","dataDeletion":null,"showCancel":null}"""
    }
}
