/*
 * Builds AlertsActivityViewModel over an in-memory alerts repository; every other dependency is a
 * reflection proxy answering false or null. runUntil polls the feed state until it matches. One
 * test removes an alert from the shown list and checks the feed still offers more. The other marks
 * an alert read through a slow repository call and checks the shown alert once the view model's
 * read job has completed.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.objects.AlertObject
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notifications feed: its pages and the read state of an opened alert. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertsActivityViewModelTest {
    /** The stored alerts; marking one read takes a moment, as the server call does. */
    private class StoredAlerts(count: Int) : AlertsRepository {
        /**
         * Unseen alerts a1, a2 and so on; the list is mutable so read and remove calls change what
         * later loads return.
         */
        val alerts = (1..count).map { AlertObject("a$it", "openEvent", "s$it", "", "Alert $it", false, "2026-12-01T10:00:00Z") }.toMutableList()
        /**
         * Position and limit are ignored: each load returns a copy of every current alert.
         */
        override suspend fun getAlerts(position: Int, limit: Int, forceUpdate: Boolean, useV7Api: Boolean) = alerts.toList()
        override suspend fun getUnseenAlerts(useV7Api: Boolean) = alerts.count { !it.seen }
        override suspend fun setAlertAsRead(alertId: String, useV7Api: Boolean) {
            // The delay keeps the read in flight, so the feed only changes after readJob finishes.
            delay(300)
            alerts.replaceAll { if (it.id == alertId) it.copy(seen = true) else it }
        }
        override suspend fun removeAlert(alertId: String, useV7Api: Boolean) { alerts.removeAll { it.id == alertId } }
        override suspend fun clearAlerts(useV7Api: Boolean) = alerts.clear()
    }

    /**
     * Methods returning a primitive Boolean get false, since a null there could not be unboxed;
     * every other method returns null.
     */
    private inline fun <reified T> none(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    private fun viewModel(repository: AlertsRepository) = AlertsActivityViewModel(
        repository, none<StoryRepository>(), StringProviderImpl(RuntimeEnvironment.getApplication()), none<ConfigRepository>(),
        none<BetaMembership>(), none<MultiplatformPostHog>(), RecordingLogger(), AndroidCoroutines(),
    )

    /**
     * Empty unless the state is Content, and only Alert entries are kept from its stories.
     */
    private fun AlertsActivityViewModel.shown() = (getUiState().value as? UiStateAlertsFeed.Content)?.stories.orEmpty().filterIsInstance<Alert>()

    @Test
    fun aFullPageStillOffersMoreWhileOneAlertAwaitsRemoval() {
        val model = viewModel(StoredAlerts(15))
        runUntil { model.shown().size == 15 }
        // Once prepared for removal, the alert leaves the shown list, yet hasMore stays true.
        model.prepareRemoveAlert(model.shown().first())
        runUntil { model.shown().size == 14 }
        assertTrue((model.getUiState().value as UiStateAlertsFeed.Content).hasMore)
    }

    @Test
    fun anOpenedAlertShowsAsRead() {
        val model = viewModel(StoredAlerts(3))
        runUntil { model.shown().size == 3 }
        model.setAlertAsRead(model.shown().first())
        // Waits for the read call, delay included, before looking at the shown alert.
        runUntil { model.readJob?.isCompleted == true }
        runUntil { model.shown().first { it.id == "a1" }.seen }
    }
}
