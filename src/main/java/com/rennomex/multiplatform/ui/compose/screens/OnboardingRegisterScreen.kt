/*
 * Renders the sign-up step of onboarding as a Scaffold with a top bar, a large headline, five
 * full-width buttons and a legal footer. Google, Facebook and Apple results are tagged with a
 * LoginMethod and passed to the single onLoginResult callback. Email and continue presses go to
 * optional callbacks. The Google, email and Apple presses first send an authentication-click event
 * through the logger and only then run their action. The providers and logger come from Koin by
 * default but can be passed in directly.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.apple.AppleButtonUiContainer
import com.rennomex.multiplatform.ui.login.facebook.FacebookButtonUiContainer
import com.rennomex.multiplatform.ui.login.facebook.FacebookUserProvider
import com.rennomex.multiplatform.ui.login.google.GoogleButtonUiContainer
import com.rennomex.multiplatform.ui.login.google.GoogleUserProvider
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import dev.gitlive.firebase.auth.FirebaseUser
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.onboarding_sign_up_description
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

@Composable
fun OnboardingRegisterScreen(
    onBackClick: (() -> Unit)? = null,
    onLoginResult: (LoginMethod, Result<FirebaseUser?>) -> Unit,
    onEmailClick: (() -> Unit)? = null,
    onContinueClick: (() -> Unit)? = null,
    onTermsClick: (() -> Unit)? = null,
    onPrivacyClick: (() -> Unit)? = null,
    googleUserProvider: GoogleUserProvider = koinInject(),
    facebookUserProvider: FacebookUserProvider = koinInject(),
    logger: MultiplatformLogger? = koinInject(),
) {
    // remember keeps one SnackbarHostState across recompositions, so the host below does not get a
    // fresh, empty state each time.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    if (onBackClick != null) {
                        // The button is only composed when onBackClick is non-null, which lets it
                        // be passed straight to onClick. Without a callback the navigation slot
                        // stays empty and no back arrow shows.
                        IconButton(onClick = onBackClick, content = ComposableSingletons.backIcon)
                    }
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground,
                    ),
            )
        },
        snackbarHost = { GroundSnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(
            Modifier.padding(innerPadding)
                .background(MaterialTheme.colorScheme.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This weight spacer pairs with the one after the button column. The two split the
            // leftover height equally, so the headline and buttons sit centred between the top bar
            // and the legal footer.
            Spacer(Modifier.weight(1f))
            // Font size and line height are both 42 sp, so wrapped lines of the headline are set
            // solid at a 1.0 line-height ratio.
            Text(
                stringResource(Res.string.onboarding_sign_up_description),
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 42.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        lineHeight = 42.sp,
                    ),
            )

            // This 50 dp gap is fixed and does not shrink when the weight spacers take up the
            // spare height.
            Spacer(Modifier.height(50.dp))
            // spacedBy(12.dp) puts 12 dp between neighbouring buttons only. The five buttons
            // therefore get four gaps, 48 dp in total.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Google Sign in
                val onGoogleResult = remember(onLoginResult) { { result: Result<FirebaseUser?> ->
                    onLoginResult(LoginMethod.GOOGLE, result)
                } }
                // The container gets the Google-tagged result callback and the injected provider.
                // The button inside only reaches it through scope.onClick.
                GoogleButtonUiContainer(
                    onResult = onGoogleResult,
                    content = { scope ->
                        Button(
                            onClick = remember(logger, scope) {
                                {
                                    // Tracking runs before scope.onClick, so the event is recorded
                                    // ahead of the sign-in action. If logger is null, the safe
                                    // call skips tracking and the click still goes through.
                                    logger?.trackAuthenticationButtonClickPostHog(AuthenticationButtonClickPostHogProperties(
                                        buttonType = "auth_method",
                                        method = "google"
                                    ))
                                    scope.onClick()
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(CornerSize(40.dp)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = md_theme_ground_brand,
                            ),
                            border = BorderStroke(width = 1.dp, color = md_theme_ground_universal_white),
                            contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                            content = ComposableSingletons.googleButtonContent,
                        )
                    },
                    userProvider = googleUserProvider,
                )

                // Email Sign in
                val onEmailClickHandler: () -> Unit = remember(logger, onEmailClick) {
                    {
                        // Logs the "email" event even when onEmailClick is null. In that case the
                        // safe invoke on the next line does nothing, so the press only tracks.
                        logger?.trackAuthenticationButtonClickPostHog(AuthenticationButtonClickPostHogProperties(
                            buttonType = "auth_method",
                            method = "email"
                        ))
                        onEmailClick?.invoke()
                    }
                }
                // Uses the same shape, colours, border and padding as the other buttons. The
                // padding is uneven (start 8, top 6, end 6, bottom 8 dp), and changing one button
                // alone would break the visual match.
                Button(
                    onClick = onEmailClickHandler,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(CornerSize(40.dp)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = md_theme_ground_brand,
                    ),
                    border = BorderStroke(width = 1.dp, color = md_theme_ground_universal_white),
                    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                    content = ComposableSingletons.emailButtonContent,
                )

                // Facebook Sign in
                val onFacebookResult = remember(onLoginResult) { { result: Result<FirebaseUser?> ->
                    onLoginResult(LoginMethod.FACEBOOK, result)
                } }
                // Unlike the Google and Apple containers, this content lambda gets its scope as a
                // receiver rather than a parameter. It also takes the provider under the name
                // provider.
                FacebookButtonUiContainer(
                    provider = facebookUserProvider,
                    onResult = onFacebookResult,
                ) {
                    // Captures the receiver under a name so the remembered onClick below can use
                    // it as its key.
                    val scope = this
                    // The handler is remembered against scope only, so a new scope instance gives
                    // a new onClick lambda.
                    Button(
                        onClick = remember(scope) {
                            {
                                scope.onClick()
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(CornerSize(40.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = md_theme_ground_brand,
                        ),
                        border = BorderStroke(width = 1.dp, color = md_theme_ground_universal_white),
                        contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                        content = ComposableSingletons.facebookButtonContent,
                    )
                }

                // Apple Sign in
                val onAppleResult = remember(onLoginResult) { { result: Result<FirebaseUser?> ->
                    onLoginResult(LoginMethod.APPLE, result)
                } }
                // The Apple container receives only the tagged result callback and no provider
                // argument.
                AppleButtonUiContainer(
                    onResult = onAppleResult,
                ) { scope ->
                    Button(
                        onClick = remember(logger, scope) {
                            {
                                // Same order as the Google button: the "apple" event is logged,
                                // then scope.onClick runs.
                                logger?.trackAuthenticationButtonClickPostHog(AuthenticationButtonClickPostHogProperties(
                                    buttonType = "auth_method",
                                    method = "apple"
                                ))
                                scope.onClick()
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(CornerSize(40.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = md_theme_ground_brand,
                        ),
                        border = BorderStroke(width = 1.dp, color = md_theme_ground_universal_white),
                        contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                        content = ComposableSingletons.appleButtonContent,
                    )
                }

                // The wrapper is rebuilt only when onContinueClick changes. A null callback makes
                // the press a no-op, and this path sends no tracking event.
                val onContinueClickHandler: () -> Unit = remember(onContinueClick) { { onContinueClick?.invoke() } }
                // Styled like the sign-in buttons but filled with institutionButtonContent.
                Button(
                    onClick = onContinueClickHandler,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(CornerSize(40.dp)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = md_theme_ground_brand,
                    ),
                    border = BorderStroke(width = 1.dp, color = md_theme_ground_universal_white),
                    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                    content = ComposableSingletons.institutionButtonContent,
                )
            }

            // Second half of the weight pair. Each spacer gets half the free height: with 200 dp
            // spare, each takes 100 dp.
            Spacer(Modifier.weight(1f))
            // Keeps at least 16 dp above the footer even when the weight spacers collapse to zero
            // on a short screen.
            Spacer(Modifier.size(16.dp))
            // align centres only the footer horizontally, while the column keeps every other child
            // aligned to Start. The two callbacks are passed by position, so their order must
            // match OnboardingLegal's parameters.
            OnboardingLegal(
                onTermsClick,
                onPrivacyClick,
                Modifier.align(Alignment.CenterHorizontally).padding(bottom = 4.dp),
            )
        }
    }
}

/**
 * Preview of the screen in dark mode.
 */
@Preview
@Composable
fun PreviewOnboardingRegisterScreen() {
    // darkMode = true makes the preview show the theme's dark colour scheme.
    GroundKmpAppTheme(darkMode = true) {
        // Only the required onLoginResult is supplied, as a no-op. The other callbacks stay null,
        // so the back arrow is absent and the email and continue presses do nothing. The providers
        // and logger still come from their koinInject defaults.
        OnboardingRegisterScreen(onLoginResult = { _, _ -> })
    }
}
