/*
 * Hosts a paywall view from the Dornetia SDK inside Compose on Android and passes its outcome to
 * the caller's lambdas. A launched effect, keyed on placement, params and the resolved activity,
 * waits for SDK initialization and builds the paywall. It then moves a remembered UI state from
 * Loading to Content or Error. Rendering follows that state: a loading slot, an error handler or
 * fallback screen, or an AndroidView wrapping the view. Callbacks are read through updated-state
 * holders, so new lambdas take effect without rebuilding the paywall.
 */
package com.rennomex.multiplatform.ui.dornetia

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.TrialErrorScreen
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.paywall.presentation.get_paywall.builder.PaywallBuilder
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallResult
import com.dornetia.sdk.paywall.view.PaywallView
import com.dornetia.sdk.paywall.view.delegate.PaywallViewCallback
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Android platform implementation. Presents the real [PaywallView] via the Dornetia
 * SDK builder pattern. Requires a hosting [android.app.Activity] from the Compose
 * [LocalContext].
 */
@Composable
internal fun DornetiaPlatformContent(
  placement: String,
  params: Map<String, Any>,
  onDeclined: (productId: String?) -> Unit,
  onPurchased: (productId: String) -> Unit,
  onRestored: () -> Unit,
  onPageInfo: (DornetiaPageInfo) -> Unit,
  onDismissed: () -> Unit,
  onError: ((Throwable) -> Unit)?,
  loading: (@Composable () -> Unit)?,
) {
  var uiState by remember { mutableStateOf<DornetiaUiState>(DornetiaUiState.Loading) }
  val context = LocalContext.current
  val activity = context.findActivity()

  // These holders let the single remembered callback object and the running effects call the
  // latest lambdas passed in, rather than the ones captured at first composition.
  val currentOnPurchased by rememberUpdatedState(onPurchased)
  val currentOnDeclined by rememberUpdatedState(onDeclined)
  val currentOnRestored by rememberUpdatedState(onRestored)
  val currentOnPageInfo by rememberUpdatedState(onPageInfo)
  val currentOnError by rememberUpdatedState(onError)

  // Remembered once, so every PaywallBuilder run in this composition receives the same delegate
  // instance.
  val callback = remember {
    object : PaywallViewCallback {
      override fun onFinished(
        paywall: PaywallView,
        result: PaywallResult,
        shouldDismiss: Boolean,
      ) {
        when (result) {
          is PaywallResult.Purchased -> currentOnPurchased(result.productId)
          is PaywallResult.Restored -> currentOnRestored()
          is PaywallResult.Declined -> currentOnDeclined(paywall.info.productIds.firstOrNull())
        }
      }
    }
  }

  LaunchedEffect(placement, params, activity) {
    // Without an activity the effect stops at an error. Because activity is an effect key, a later
    // composition that finds one restarts the effect.
    if (activity == null) {
      uiState = DornetiaUiState.Error(
        IllegalStateException(
          "No Activity attached - activity required",
        ),
      )
      return@LaunchedEffect
    }
    uiState = DornetiaUiState.Loading
    // When the SDK is not ready yet, the effect waits up to 10 seconds for hasInitialized to emit
    // true. On timeout withTimeoutOrNull gives null, which fails the check below.
    if (!Dornetia.initialized) {
      val initialized = withTimeoutOrNull(10_000.milliseconds) {
        Dornetia.hasInitialized.first { it }
      }
      if (initialized != true) {
        uiState = DornetiaUiState.Error(
          IllegalStateException("Dornetia not initialized."),
        )
        return@LaunchedEffect
      }
    }
    PaywallBuilder(placement)
      .params(params)
      .delegate(callback)
      .activity(activity)
      .build()
      .onSuccess { view ->
        val info = view.info
        // Only the first product id is looked up. A failed or missing lookup leaves product null,
        // and that null is still passed to toSubscriptionPageInfo.
        val product = info.productIds.firstOrNull()?.let { productId ->
          Dornetia.instance.getProducts(productId)
            .getOrNull()
            ?.get(productId)
        }
        uiState = DornetiaUiState.Content(view, info.toSubscriptionPageInfo(product))
      }
      .onFailure { uiState = DornetiaUiState.Error(it) }
  }

  when (val state = uiState) {
    is DornetiaUiState.Loading -> DornetiaLoading(loading)

    is DornetiaUiState.Error -> {
      // With an error handler, the handler runs once per error state while the loading slot stays
      // on screen. Without one, a dark error screen is shown, and its click reports a decline with
      // no product.
      val handler = currentOnError
      if (handler != null) {
        LaunchedEffect(state) {
          handler(state.throwable)
        }
        DornetiaLoading(loading)
      } else {
        GroundKmpAppTheme(darkMode = true) {
          TrialErrorScreen(onClick = { currentOnDeclined(null) })
        }
      }
    }

    is DornetiaUiState.Content -> {
      val paywall = state.view
      // key ties the effect and the AndroidView to this view instance, so a new view disposes the
      // old host and creates a fresh one.
      key(paywall) {
        LaunchedEffect(paywall) {
          paywall.onViewCreated()
          currentOnPageInfo(state.pageInfo)
        }
        AndroidView(
          factory = { ctx -> PaywallViewHost(ctx, paywall, paywall::prepareToDisplay) },
          modifier = Modifier.fillMaxSize(),
          onRelease = { host ->
            host.releaseIfOwned {
              // Teardown runs inside releaseIfOwned in a fixed order: beforeOnDestroy, then the
              // activity reference is dropped, then destroyed and finally cleanup. UNDISPATCHED on
              // Main.immediate starts that coroutine at once on the calling thread, up to its
              // first suspension, and cleanup is gated by releaseIfOwned a second time.
              paywall.beforeOnDestroy()
              paywall.encapsulatingActivity = null
              CoroutineScope(Dispatchers.Main.immediate).launch(start = CoroutineStart.UNDISPATCHED) {
                paywall.destroyed()
                host.releaseIfOwned { paywall.cleanup() }
              }
            }
          },
          update = {},
        )
      }
    }
  }
}

/** Shows [loading] when given, otherwise an empty themed placeholder. */
@Composable
private fun DornetiaLoading(loading: (@Composable () -> Unit)?) {
  if (loading != null) {
    loading()
  } else {
    GroundKmpAppTheme(darkMode = true) {}
  }
}

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found. A context that is neither
 * yields null, which leads to the no-activity error above.
 */
private fun Context.findActivity(): Activity? = when (this) {
  is Activity -> this
  is ContextWrapper -> baseContext.findActivity()
  else -> null
}
