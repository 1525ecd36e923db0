/*
 * Runs a one-time sign-in from an email address and a sign-in link, and shows a loading spinner
 * over a background image while it happens. The email is trimmed, and then a LaunchedEffect keyed
 * on the link and email sends the pair either to the optional onLogin hook or to
 * EmailLoginService. Errors from the service are shown in a snackbar. The snackbar host state is
 * shared between that callback and the Scaffold. The screen itself never changes from the spinner,
 * and a successful login does nothing here.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.login.EmailLoginService
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_arrow_left
import obdebex.ground_multiplatform.generated.resources.ground_offer_background
import obdebex.ground_multiplatform.generated.resources.invalid_email
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

@Composable
fun OnboardingMagicLinkResultScreen(
    email: String?,
    link: String? = null,
    service: EmailLoginService? = koinInject<EmailLoginService>(),
    onBack: () -> Unit = {},
    /**
     * Optional hook that replaces the call to [EmailLoginService.loginWithEmailLink].
     *
     * When set, this function is called instead of the service. It receives the same
     * (email, link) pair that would normally be forwarded to the service.
     *
     * Leave null (the default) to use the service.
     */
    onLogin: ((String, String) -> Unit)? = null,
) {
    val safeEmail = email.orEmpty().trim()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect is not restarted when onLogin changes, so it reads the latest lambda through this
    // state when it runs instead of the one captured at first composition.
    val onLoginState = rememberUpdatedState(onLogin)
    // This flag is keyed on the same link and email as the effect, so a new pair resets it to
    // false and gets its own attempt. A pair that has already been processed is skipped.
    var hasProcessedLogin by remember(link, safeEmail) { mutableStateOf(false) }

    // Only the display cutout's top inset is used, and only to move the background image below the
    // cutout.
    val topPadding = WindowInsets.displayCutout.asPaddingValues().calculateTopPadding()

    // The effect starts again when either key changes. A login is attempted only when the link and
    // the trimmed email are both non-empty.
    LaunchedEffect(link, safeEmail) {
        if (!link.isNullOrEmpty() && safeEmail.isNotEmpty() && !hasProcessedLogin) {
            // The flag is set before dispatching, so the pair counts as handled even if the login
            // then fails.
            hasProcessedLogin = true
            val currentOnLogin = onLoginState.value
            // When a hook is supplied, it takes priority and the service is not called at all.
            if (currentOnLogin != null) {
                currentOnLogin(safeEmail, link)
            } else {
                // If no service was injected, the safe call does nothing and no error is shown.
                service?.loginWithEmailLink(
                    email = safeEmail,
                    emailLink = link,
                    onSuccess = {},
                    onError = { exception ->
                        scope.launch {
                            // If the exception has no message, the localized invalid_email text is
                            // shown instead.
                            val message =
                                exception.message
                                    ?: getString(Res.string.invalid_email)
                            showSnackBar(snackbarHostState, message, null)
                        }
                    },
                )
            }
        }
    }

    // The background image and a translucent Scaffold are stacked in the same Box, so the image
    // shows through the app bar and content.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The image is a 240dp band across the full width, cropped to fill, and pushed down by the
        // cutout padding.
        Image(
            painter =
                painterResource(
                    resource = Res.drawable.ground_offer_background,
                ),
            contentDescription = "Background image",
            modifier = Modifier.padding(top = topPadding).fillMaxWidth().height(240.dp),
            contentScale = ContentScale.Crop,
        )
        // Inside the Scaffold, the content is always the loading spinner, and the snackbar uses
        // the same host state that the error callback writes to.
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            topBar = {
                CenterAlignedTopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { onBack() }) {
                            Icon(
                                painter = painterResource(Res.drawable.ground_arrow_left),
                                contentDescription = "Back",
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                    },
                    colors =
                        TopAppBarDefaults.topAppBarColors(
                            containerColor = Color(0x80000000),
                            scrolledContainerColor = Color(0x80000000),
                            titleContentColor = MaterialTheme.colorScheme.onBackground,
                        ),
                )
            },
            snackbarHost = {
                GroundSnackbarHost(snackbarHostState)
            },
            containerColor = Color(0x80000000),
        ) { paddingValues ->
            MagicLinkLoadingContent()
        }
    }
}

@Composable
private fun MagicLinkLoadingContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This spacer is the same height as the 240dp image band, so the spinner area begins below
        // the picture.
        Spacer(modifier = Modifier.height(240.dp))
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Align(Center) overrides the Box's TopStart alignment, so the spinner is centered in
            // the space left under the spacer.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(32.dp),
                color = MaterialTheme.colorScheme.onBackground,
                strokeWidth = 3.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}
