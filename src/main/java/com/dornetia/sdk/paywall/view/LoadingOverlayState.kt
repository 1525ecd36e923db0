package com.dornetia.sdk.paywall.view

import com.dornetia.sdk.analytics.internal.trackable.InternalDornetiaEvent
import com.dornetia.sdk.config.options.PaywallOptions
import com.dornetia.sdk.misc.primitives.Reducer
import com.dornetia.sdk.misc.primitives.TypedAction
import com.dornetia.sdk.paywall.view.delegate.PaywallLoadingState
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Behavioral state for the paywall loading overlay.
 *
 * Platform code provides capabilities via [LoadingOverlayContext] and reads
 * the state to decide what to render.
 *
 * ## Contract with [PaywallViewState]
 *
 * This state owns behavioral timing. [PaywallViewState] owns paywall data and
 * crash-retry counting. Actions read it via [LoadingOverlayContext.paywallState]
 * and write it via [LoadingOverlayContext.updatePaywall].
 *
 * @param lastHandled The last loading state that was acted upon; compared
 *   against incoming states via [OverlayChange.of].
 * @param pendingHide Whether a delayed reveal is in flight.
 */
data class LoadingOverlayState(
    val lastHandled: PaywallLoadingState = PaywallLoadingState.Unknown,
    val pendingHide: PendingHide = PendingHide.None,
) {
    /**
     * Whether a delayed reveal is pending.
     */
    sealed class PendingHide {
        /** No reveal is currently pending. */
        object None : PendingHide()

        /** A reveal is scheduled; [job] runs the delay and then fires [Actions.Reveal]. */
        data class Delayed(val job: Job) : PendingHide()
    }

    // -- State updates --

    sealed class Updates(override val reduce: (LoadingOverlayState) -> LoadingOverlayState) :
        Reducer<LoadingOverlayState> {
        /** Record what state has been processed; clear any pending reveal. */
        data class Handled(val loadingState: PaywallLoadingState) :
            Updates({ state ->
                state.copy(
                    lastHandled = loadingState,
                    pendingHide = PendingHide.None,
                )
            })

        /** A reveal timer has been scheduled; record the job handle so it can be canceled. */
        data class HideAfterDelay(val job: Job) :
            Updates({ state ->
                state.copy(pendingHide = PendingHide.Delayed(job))
            })

        /** Reveal has completed; clear the [pendingHide] flag so future preemption is a no-op. */
        object HideDone :
            Updates({ state -> state.copy(pendingHide = PendingHide.None) })
    }

    // -- Actions --

    sealed class Actions(
        override val execute: suspend (LoadingOverlayContext) -> Unit,
    ) : TypedAction<LoadingOverlayContext> {
        /** React to a new loading state by updating the overlay. */
        data class LoadingStateChanged(
            val current: PaywallLoadingState,
            val isPresented: Boolean,
        ) : Actions({ context ->
            // Nothing to do until the paywall is presented.
            if (!isPresented) return@Actions

            val last = context.state.value.lastHandled
            /**
             * Both fields are read before the Handled update below, which resets pendingHide to
             * None and overwrites lastHandled.
             */
            val pending = context.state.value.pendingHide

            // Always cancel a pending reveal, even when no overlay change follows.
            if (pending is PendingHide.Delayed) {
                pending.job.cancel()
            }

            /**
             * Recording the new state before dispatching makes a repeated identical state resolve
             * to OverlayChange.None on the next call, and drops the canceled job from state.
             */
            context.update(Updates.Handled(current))
            /**
             * The change is decided from the pair (previous handled state, current state), so the
             * same current state can lead to different overlay actions.
             */
            when (OverlayChange.of(last, current)) {
                OverlayChange.None -> Unit
                OverlayChange.ShowSpinner -> {
                    context.immediate(ShowSpinner)
                }
                OverlayChange.ShowShimmer -> {
                    context.showShimmer()
                }
                OverlayChange.RevealAfterDelay -> {
                    // Reveal after the presentation delay; the job is recorded
                    // on state so it can be canceled.
                    val job = context.delayScope.launch {
                        // If this job is canceled during the delay, Reveal never runs; a later
                        // loading state or a new RevealAfterDelay replaces it.
                        delay(context.presentationDelayMillis())
                        // Dispatched as an effect from inside the delayed job rather than run
                        // immediately, since this coroutine runs after the action has returned.
                        context.effect(Reveal)
                    }
                    // The job is launched before it is recorded, so a very short delay could fire
                    // Reveal first; Reveal's HideDone would then be overwritten by this Delayed
                    // entry, leaving a finished job to be canceled later, which has no effect.
                    context.update(Updates.HideAfterDelay(job))
                }
                OverlayChange.Reveal -> {
                    context.immediate(Reveal)
                }
            }
        })

        /** Show the transaction spinner overlay (gated by TransactionBackgroundView). */
        object ShowSpinner : Actions(
            { context ->
                if (context.transactionBackgroundView() == PaywallOptions.TransactionBackgroundView.SPINNER) {
                    // With any other background view option the spinner is never shown, though
                    // Reveal still calls hideSpinner.
                    context.showSpinner()
                }
            },
        )

        /**
         * Dismiss the spinner and shimmer overlays to reveal the WebView.
         * Also runs [EndShimmer] to record shimmer timing analytics.
         */
        object Reveal : Actions(
            { context ->
                context.update(Updates.HideDone)
                // Both overlays are hidden whichever one was shown, so Reveal also works when
                // neither is visible.
                context.hideSpinner()
                context.hideShimmer()
                // Record shimmer timing analytics.
                context.immediate(EndShimmer)
                // Reset crash-retry budget.
                context.updatePaywall(PaywallViewState.Updates.ResetCrashRetry)
            },
        )

        /**
         * End shimmer timing and emit the [InternalDornetiaEvent.ShimmerLoad]
         * analytics event for completion (deduped via the paywall's shimmerLoadingInfo).
         */
        object EndShimmer : Actions(
            { context ->
                val state = context.paywallState()
                // A non-null endAt means completion was already recorded; this keeps repeated
                // Reveals from emitting more than one Complete event.
                if (state.paywall.shimmerLoadingInfo.endAt == null) {
                    // The duration is computed from the state read above, before ShimmerEnded
                    // changes it.
                    val shimmerDuration = shimmerVisibleDuration(
                        startAt = state.paywall.shimmerLoadingInfo.startAt,
                        lastOpen = state.lastOpen,
                        now = Date(),
                    )
                    // Marking the shimmer ended before tracking is launched makes a second
                    // EndShimmer, even one that runs before the tracker finishes, see endAt as set
                    // and skip.
                    context.updatePaywall(PaywallViewState.Updates.ShimmerEnded)
                    val event = InternalDornetiaEvent.ShimmerLoad(
                        state = InternalDornetiaEvent.ShimmerLoad.State.Complete,
                        paywallIdentifier = state.paywall.identifier,
                        durationMs = shimmerDuration,
                        presentationDelayMs = state.paywall.presentation.delay,
                        isBrandedPaywall = context.preloadingEnabled(),
                    )
                    // Tracking is launched on delayScope so analytics delivery does not hold up
                    // the reveal.
                    context.delayScope.launch {
                        context.tracker(event)
                    }
                }
            },
        )

        /**
         * Emit the [InternalDornetiaEvent.ShimmerLoad] analytics event for the start
         * of a shimmer display.
         */
        object TrackShimmerStart : Actions(
            { context ->
                val paywall = context.paywallState().paywall
                // durationMs is null because no duration exists until the shimmer ends; EndShimmer
                // supplies it.
                val event = InternalDornetiaEvent.ShimmerLoad(
                    state = InternalDornetiaEvent.ShimmerLoad.State.Started,
                    paywallIdentifier = paywall.identifier,
                    durationMs = null,
                    presentationDelayMs = paywall.presentation.delay,
                    isBrandedPaywall = context.preloadingEnabled(),
                )
                context.delayScope.launch {
                    context.tracker(event)
                }
            },
        )
    }
}
