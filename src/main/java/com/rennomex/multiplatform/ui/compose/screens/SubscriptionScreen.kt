/*
 * Shows the subscription flow by switching on the ui state that the subscription view model
 * exposes: a loading screen, the offer screen, or the redeem screen in a dark theme. Both flows
 * from that model are collected as Compose state, so each new value recomposes the screen. The
 * offer screen is driven by a second view model, and its promo code is cleared before either exit
 * callback runs. Every navigation callback is nullable, and a missing one turns its action into a
 * no-op.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.loading.LoadingOverlay
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionNewViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionUiState

@Composable
fun SubscriptionScreen(
    model: SubscriptionNewViewModel,
    offerModel: SubscriptionOfferViewModel,
    onBack: (() -> Unit)? = null,
    onPromoSuccess: (() -> Unit)? = null,
    onSupportClick: (() -> Unit)? = null,
    onRedeemFields: ((String, String) -> Unit)? = null,
    onContactSupportClick: ((email: String, user: AuthUser) -> Unit)? = null,
) {
    // Collected once here, so the screen recomposes whenever the model emits a new subscription
    // state.
    val uiState by model.getUiStateSubscription().collectAsState()
    val progress by model.getProgress().collectAsState()

    Box(modifier = Modifier.Companion.fillMaxSize()) {
        // The overlay is a modal dialog in its own window, so while progress is true it covers the
        // content and blocks its input, though it is placed before the state content.
        if (progress) {
            LoadingOverlay()
        }

        // The delegated uiState cannot be smart cast, so it is bound to a local value first; only
        // then can the Content branch read its user and configuration.
        when (val uiStateSub = uiState) {
            is SubscriptionUiState.Content -> {
                // Both exits clear the offer model's promo code before calling out; onFinish sends
                // true to onPromoSuccess and false to onBack.
                SubscriptionOfferScreen(
                    viewModel = offerModel,
                    onBackClick = {
                        offerModel.cleanPromoCode()
                        onBack?.invoke()
                    },
                    onFinish = {
                        offerModel.cleanPromoCode()
                        if (it) {
                            onPromoSuccess?.invoke()
                        } else {
                            onBack?.invoke()
                        }
                    },
                    onEnterPromoCode = { onSupportClick?.invoke() },
                    promoCode = model::enterPromoCode,
                    onErrorClick = {
                        // Feedback needs a signed-in user; without one the action does nothing.
                        uiStateSub.user?.let { user ->
                            onContactSupportClick?.invoke(uiStateSub.configuration.feedbackEmail, user)
                        }
                    }
                )
            }

            is SubscriptionUiState.Loading -> {
                // The theme background fills the whole box, so the loader is drawn on an opaque
                // screen.
                LoadingScreen(
                    modifier = Modifier.Companion
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                )
            }

            is SubscriptionUiState.Redeem -> {
                // The redeem screen always uses the dark theme, whatever the surrounding theme is.
                GroundKmpAppTheme(darkMode = true) {
                    // The terms and privacy links both report their url and title to onRedeemFields.
                    SubscriptionRedeemScreen(
                        model = model,
                        onNavigationIconClick = { onBack?.invoke() },
                        onTermsClick = { url, title -> onRedeemFields?.invoke(url, title) },
                        onPrivacyClick = { url, title -> onRedeemFields?.invoke(url, title) },
                    )
                }
            }
        }
    }
}
