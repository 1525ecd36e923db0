/*
 * Shows the dark-themed splash content and asks the view model to route to onboarding, home or a
 * URL through the given callbacks whenever nextScreen changes.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.viewmodel.SplashViewModel

@Composable
fun SplashScreen(
    viewModel: SplashViewModel,
    onOpenOnboarding: () -> Unit,
    onOpenHome: () -> Unit,
    onOpenUrl: (String) -> Unit
) {
    SplashContent()
    val nextScreen by viewModel.nextScreen.collectAsState()

    // Keyed on nextScreen, so the effect is cancelled and relaunched for each new value, including
    // the first.
    LaunchedEffect(nextScreen) {
        viewModel.openNextScreen(onOpenOnboarding, onOpenHome, onOpenUrl)
    }
}

@Composable
fun SplashContent() {
    GroundKmpAppTheme(darkMode = true) {
        splashLogo()
    }
}
