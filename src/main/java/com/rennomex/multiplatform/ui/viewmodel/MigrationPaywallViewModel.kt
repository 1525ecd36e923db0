/*
 * Runs a migration paywall screen. At start it initializes the paywall, loads config on the IO
 * context and shows Content with the saved campaign and the feedback email. If loading fails, it
 * finishes instead. Purchase, restore, close and presentation errors all go through
 * refreshSubscription, which cancels loading. If the paywall was presented, it then enters
 * Closing, marks migration onboarding complete, refreshes the subscription when given a reason,
 * and finishes. Finishing stores a flag in SavedStateHandle so a recreated instance closes at
 * once, and it sends a Close event.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.type.MigrationOnboardingStatus
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.subscription.refreshPaywallSubscription
import com.rennomex.multiplatform.ui.onboarding.MigrationOnboardingCoordinator
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MigrationPaywallViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val userRemoteRepository: UserRemoteRepository,
	private val configRepository: ConfigRepository,
	private val appPreferences: AppPreferences,
	private val coroutines: MultiplatformCoroutines,
	private val logger: MultiplatformLogger,
	private val subscriptionManager: SubscriptionManager,
	private val paidFeatureStorage: PaidFeatureStorage,
	private val cacheManager: CacheManager,
	private val paywallInitializer: PaywallInitializer,
	private val onboardingCoordinator: MigrationOnboardingCoordinator,
) : ViewModel() {
	/**
	 * A missing or blank campaign under MIGRATION_PAYWALL_CAMPAIGN throws while the view model is
	 * being constructed.
	 */
	private val campaign =
		requireNotNull(savedStateHandle.get<String>(MIGRATION_PAYWALL_CAMPAIGN)) {
			"Migration paywall campaign is required"
		}
			.also { require(it.isNotBlank()) { "Migration paywall campaign must not be blank" } }

	private val uiStateFlow = MutableStateFlow<MigrationPaywallUiState>(MigrationPaywallUiState.Loading)
	val uiState = uiStateFlow.asStateFlow()
	/**
	 * Buffered so the trySend in finish() can store Close until the screen collects events.
	 */
	private val eventChannel = Channel<MigrationPaywallEvent>(Channel.BUFFERED)
	val events = eventChannel.receiveAsFlow()
	/**
	 * Set before the remote call, so onboarding completion is requested at most once per instance.
	 */
	private var onboardingCompletionStarted = false
	private var finishAttempted = false
	/**
	 * Starts in the constructor. refreshSubscription cancels it so that a late config result
	 * cannot overwrite Closing or Finished.
	 */
	private val loadJob: Job =
		viewModelScope.launch {
			// An instance restored after finishing skips loading and sends Close again.
			if (savedStateHandle.get<Boolean>(FINISHED) == true) {
				finish()
				return@launch
			}

			try {
				paywallInitializer.initialize()
				val config = withContext(coroutines.ioContext) { configRepository.getConfig(false) }
				uiStateFlow.value = MigrationPaywallUiState.Content(
					campaign = campaign,
					feedbackEmail = config.feedbackEmail,
				)
			} catch (error: CancellationException) {
				// Rethrown so that cancelling loadJob is neither logged nor turned into finish().
				throw error
			} catch (error: Exception) {
				logger.logError(error, "Migration paywall loading failed")
				finish()
			}
		}

	fun onPaywallError(error: Throwable) {
		// Errors before Content, or once Closing or Finished, are ignored; otherwise the screen
		// closes without a refresh reason.
		if (uiStateFlow.value !is MigrationPaywallUiState.Content) return
		logger.logError(error, "Migration paywall presentation failed")
		refreshSubscription()
	}

	fun onPresented() {
		if (uiStateFlow.value !is MigrationPaywallUiState.Content) return
		// Persisted so that closing after recreation still takes the onboarding-completion path.
		savedStateHandle[PRESENTED] = true
		markFinishAttempted()
	}

	fun onPurchased() {
		refreshSubscription(REFRESH_PURCHASE_COMPLETED)
	}

	fun onRestored() {
		refreshSubscription(REFRESH_PURCHASE_RESTORED)
	}

	fun close() {
		refreshSubscription()
	}

	/**
	 * A null reason means a plain close with no subscription refresh. Example: close() before
	 * onPresented finds PRESENTED unset and finishes at once, without completing onboarding.
	 */
	private fun refreshSubscription(reason: String? = null) {
		if (uiStateFlow.value == MigrationPaywallUiState.Closing) return
		if (uiStateFlow.value == MigrationPaywallUiState.Finished) return

		// A reason is accepted only in Content and counts as presented, so a purchase reported
		// before onPresented still completes onboarding.
		if (reason != null) {
			if (uiStateFlow.value !is MigrationPaywallUiState.Content) return
			savedStateHandle[PRESENTED] = true
		}

		loadJob.cancel()
		markFinishAttempted()
		if (savedStateHandle.get<Boolean>(PRESENTED) != true) {
			finish()
			return
		}

		// Set before launching so that repeated callbacks return early and do not start a second
		// coroutine.
		uiStateFlow.value = MigrationPaywallUiState.Closing

		// When a reason exists, it travels as a BackendRefreshReason context element on this
		// coroutine.
		viewModelScope.launch(
			reason?.let { BackendRefreshReason(it) } ?: EmptyCoroutineContext,
		) {
			if (!onboardingCompletionStarted) {
				onboardingCompletionStarted = true
				try {
					userRemoteRepository.setMigrationOnboardingStatus(MigrationOnboardingStatus.COMPLETE)
				} catch (error: CancellationException) {
					throw error
				} catch (error: Exception) {
					logger.logError(error, "Migration onboarding completion failed")
				}
			}

			if (reason != null) {
				try {
					withContext(coroutines.ioContext) {
						subscriptionManager.refreshPaywallSubscription(
							appPreferences = appPreferences,
							paidFeatureStorage = paidFeatureStorage,
							cacheManager = cacheManager,
							refreshReason = reason,
						)
					}
				} catch (error: CancellationException) {
					throw error
				} catch (error: Exception) {
					// Failures are only logged, so a failed refresh or status update still reaches
					// finish().
					logger.logError(error, "Migration paywall subscription refresh failed")
				}
			}

			finish()
		}
	}

	/**
	 * Order: record the attempt, persist FINISHED, publish Finished, then queue Close; the trySend
	 * result is not checked.
	 */
	private fun finish() {
		markFinishAttempted()
		savedStateHandle[FINISHED] = true
		uiStateFlow.value = MigrationPaywallUiState.Finished
		eventChannel.trySend(MigrationPaywallEvent.Close)
	}

	private fun markFinishAttempted() {
		// This flag exists only in memory, so each instance calls finishAttempt at most once.
		if (finishAttempted) return
		finishAttempted = true
		onboardingCoordinator.finishAttempt()
	}

	private companion object {
		const val PRESENTED = "migrationPaywallPresented"
		const val FINISHED = "migrationPaywallFinished"
		const val REFRESH_PURCHASE_COMPLETED = "migration_paywall_purchase_completed"
		const val REFRESH_PURCHASE_RESTORED = "migration_paywall_purchase_restored"
	}
}

/**
 * The saved-state key the campaign is read from at construction.
 */
internal const val MIGRATION_PAYWALL_CAMPAIGN = "migrationPaywallCampaign"
