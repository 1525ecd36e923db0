/*
 * Decides once, when the view model is created, which screen follows the splash, and publishes
 * that choice through a state flow that starts as null. The init coroutine reads the stored user
 * and session id, resets or initializes membership, waits for analytics to initialize, and then
 * prepares either the landing content or a migration campaign. openNextScreen reads the current
 * value and calls the matching callback.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.onboarding.MigrationOnboardingCoordinator
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class SplashViewModel(
    private val preferences: LocalPreferencesRepository,
    private val membership: BetaMembership,
    private val contentProvider: LandingScreenContentProvider,
    private val postHog: MultiplatformPostHog,
    private val migrationCoordinator: MigrationOnboardingCoordinator,
) : ViewModel() {
    /**
     * Null means the decision is still pending.
     */
    private val mutableNextScreen = MutableStateFlow<SplashDestination?>(value = null)
    val nextScreen: StateFlow<SplashDestination?> = mutableNextScreen.asStateFlow()

    init {
        viewModelScope.launch {
            // Started before the preference reads so it can run alongside them; it is awaited only
            // later.
            val sessionReady = async {
                postHog.awaitInitialization()
            }
            // A missing or undecodable stored user becomes null instead of throwing, which then
            // counts as needing onboarding.
            val user = runCatching {
                Json.decodeFromString(
                    AuthUser.serializer(),
                    preferences.getString(key = "user"),
                )
            }.getOrNull()
            // Only a blank stored session id counts as expired here.
            val hasExpiredSession = preferences.getString(key = "sessionId").isBlank()
            // Onboarding is needed without a stored user id or without a session id.
            val needsOnboarding = user?.userId.isNullOrBlank() || hasExpiredSession

            if (needsOnboarding) {
                membership.reset()
            } else {
                membership.initialize()
            }

            // The destination is set only after this, so it is never published before analytics
            // initialization completes.
            sessionReady.await()

            if (needsOnboarding) {
                contentProvider.prepare()
                mutableNextScreen.value = SplashDestination.ONBOARDING
            } else {
                // A non-null campaign becomes a Migration destination carrying it; null falls back
                // to MAIN.
                mutableNextScreen.value = migrationCoordinator.prepare()
                    ?.let(SplashDestination::Migration)
                    ?: SplashDestination.MAIN
            }
        }
    }

    fun openNextScreen(
        launchOnboarding: () -> Unit,
        openMainScreen: () -> Unit,
        openMigrationPaywall: (campaign: String) -> Unit,
    ) {
        when (val destination = nextScreen.value) {
            SplashDestination.MAIN -> openMainScreen()
            SplashDestination.ONBOARDING -> launchOnboarding()
            is SplashDestination.Migration -> {
                openMigrationPaywall(destination.campaign)
            }
            // Calling this before a destination is set does nothing.
            null -> Unit
        }
    }
}
