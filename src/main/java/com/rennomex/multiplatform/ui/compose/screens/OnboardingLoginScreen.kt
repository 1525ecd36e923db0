/*
 * Builds the onboarding sign-in screen: a top bar with an optional back button, a large headline,
 * a stack of five full-width login buttons and the legal links at the bottom. Results from the
 * Google, Facebook and Apple containers are tagged with their LoginMethod and funneled into one
 * onLoginResult callback, so the caller handles every provider in one place. Google, email and
 * Apple taps are first reported through the logger's PostHog tracking and only then handed on. The
 * email and continue buttons just forward to optional callbacks. The providers and the logger come
 * from Koin unless the caller passes its own.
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.rennomex.multiplatform.ui.login.UiContainerScope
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
import obdebex.ground_multiplatform.generated.resources.onboarding_sign_in_description
import obdebex.ground_multiplatform.generated.resources.sohne
import kotlin.Result
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Public entry point. Only onLoginResult is required. Every other callback may be null, and a null
 * callback turns that control into a no-op or, for back, hides it. The Koin defaults let
 * production callers omit the dependencies while previews or tests can inject substitutes.
 */
@Composable
fun OnboardingLoginScreen(
    onBackClick: (() -> Unit)? = null,
    onLoginResult: (LoginMethod, Result<FirebaseUser>) -> Unit,
    onEmailClick: (() -> Unit)? = null,
    onContinueClick: (() -> Unit)? = null,
    onPrivacyClick: (() -> Unit)? = null,
    onTermsClick: (() -> Unit)? = null,
    googleUserProvider: GoogleUserProvider = koinInject(),
    facebookUserProvider: FacebookUserProvider = koinInject(),
    logger: MultiplatformLogger = koinInject()
) {
  // remember keeps the same SnackbarHostState across recompositions, so a queued message is not
  // lost when the screen redraws. This screen only hands the state to the host and never shows a
  // snackbar itself.
  val snackbarHostState = remember { SnackbarHostState() }

  Scaffold(
      topBar = { OnboardingTopAppBar(onBackClick) },
      snackbarHost = { SnackbarHostContent(snackbarHostState) },
  ) { values ->
    OnboardingLoginContent(
        onPrivacyClick = onPrivacyClick,
        onTermsClick = onTermsClick,
        onLoginResult = onLoginResult,
        googleUserProvider = googleUserProvider,
        logger = logger,
        onEmailClick = onEmailClick,
        facebookUserProvider = facebookUserProvider,
        onContinueClick = onContinueClick,
        values = values,
    )
  }
}

/**
 * Renders the preview content inside the app theme with the argument true.
 */
@Composable
fun PreviewOnboardingLoginScreen() {
  GroundKmpAppTheme(true) { onboardingLoginScreenPreview() }
}

@Composable
private fun SnackbarHostContent(state: SnackbarHostState) {
  GroundSnackbarHost(state = state)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OnboardingTopAppBar(onBackClick: (() -> Unit)?) {
  // The title is empty, and the container and scrolled colors are both the background color, so
  // the bar blends into the screen and does not change tint when content scrolls under it.
  TopAppBar(
      title = {},
      navigationIcon = { NavigationIconButton(onBackClick) },
      colors =
          TopAppBarDefaults.topAppBarColors(
              containerColor = MaterialTheme.colorScheme.background,
              scrolledContainerColor = MaterialTheme.colorScheme.background,
              titleContentColor = MaterialTheme.colorScheme.onBackground,
          ),
  )
}

@Composable
private fun NavigationIconButton(onBackClick: (() -> Unit)?) {
  // The back button is only shown when a back action is provided
  if (onBackClick != null) {
    IconButton(onClick = onBackClick) { loginBackIconContent() }
  }
}

/**
 * Lays out the body inside the Scaffold's inner padding. All callbacks and dependencies are
 * threaded through unchanged from OnboardingLoginScreen.
 */
@Composable
private fun OnboardingLoginContent(
    onPrivacyClick: (() -> Unit)?,
    onTermsClick: (() -> Unit)?,
    onLoginResult: (LoginMethod, Result<FirebaseUser>) -> Unit,
    googleUserProvider: GoogleUserProvider,
    logger: MultiplatformLogger,
    onEmailClick: (() -> Unit)?,
    facebookUserProvider: FacebookUserProvider,
    onContinueClick: (() -> Unit)?,
    values: PaddingValues,
) {
  // Modifier order matters here. The Scaffold insets are applied first, so the background only
  // fills the area inside them, and the extra 16dp padding sits inside that background.
  Column(
      modifier =
          Modifier.padding(values)
              .background(MaterialTheme.colorScheme.background)
              .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    // This weighted spacer and the matching one below split the leftover height equally, which
    // keeps the headline and buttons vertically centered between the top bar and the legal text.
    Spacer(Modifier.weight(1f))

    // fontSize and lineHeight are both 42sp, so wrapped lines of the headline sit with no extra
    // leading.
    Text(
        stringResource(Res.string.onboarding_sign_in_description),
        style =
            TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 42.sp,
                fontWeight = FontWeight(800),
                fontFamily = FontFamily(Font(Res.font.sohne)),
                lineHeight = 42.sp,
            ),
    )

    Spacer(Modifier.height(50.dp))

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
      GoogleLoginButton(logger, onLoginResult, googleUserProvider)
      // Email sign-in does not go through a provider container. The tap is tracked and then
      // forwarded to onEmailClick.
      Button(
          onClick = { onEmailButtonClick(logger, onEmailClick) },
          modifier = Modifier.fillMaxWidth(),
          shape = RoundedCornerShape(CornerSize(40.dp)),
          colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand),
          border = BorderStroke(1.dp, md_theme_ground_universal_white),
          contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
      ) {
        emailButtonRow()
      }
      // Unlike the Google and Apple buttons, the Facebook tap fires no analytics event here;
      // continueButton hands the tap to the container scope.
      FacebookButtonUiContainer(
          onResult = { result -> onFacebookLoginResult(onLoginResult, result) },
          provider = facebookUserProvider,
      ) {
        continueButton()
      }
      AppleLoginButton(logger, onLoginResult)

      // The continue button only calls invokeCallback with onContinueClick and sends no analytics
      // event from this file.
      Button(
          onClick = { invokeCallback(onContinueClick) },
          modifier = Modifier.fillMaxWidth(),
          shape = RoundedCornerShape(CornerSize(40.dp)),
          colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand),
          border = BorderStroke(1.dp, md_theme_ground_universal_white),
          contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
      ) {
        institutionButtonRow()
      }
    }

    Spacer(Modifier.weight(1f))

    // This fixed 16dp spacer guarantees a gap above the legal links even when the weighted spacers
    // shrink to zero on short screens.
    Spacer(Modifier.size(16.dp))

    OnboardingLegal(
        onPrivacyClick = onPrivacyClick,
        onTermsClick = onTermsClick,
        modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 4.dp),
    )
  }
}

/**
 * The Google container reports its result through onGoogleLoginResult. Its content lambda receives
 * a UiContainerScope, which the button click must call into after tracking. The nullable logger
 * lets tracking be skipped entirely.
 */
@Composable
private fun GoogleLoginButton(
    logger: MultiplatformLogger?,
    onLoginResult: (LoginMethod, Result<FirebaseUser>) -> Unit,
    googleUserProvider: GoogleUserProvider
) {
  GoogleButtonUiContainer(
      onResult = { result -> onGoogleLoginResult(onLoginResult, result) },
      content = { enabled ->
        Button(
            onClick = { onGoogleButtonClick(logger, enabled) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand),
            border = BorderStroke(1.dp, md_theme_ground_universal_white),
            contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
        ) {
          googleSignInRow()
        }
      },
      userProvider = googleUserProvider,
  )
}

/**
 * Mirrors GoogleLoginButton for Apple, except that no user provider is passed to the container.
 */
@Composable
private fun AppleLoginButton(
    logger: MultiplatformLogger?,
    onLoginResult: (LoginMethod, Result<FirebaseUser>) -> Unit
) {
  AppleButtonUiContainer(
      onResult = { result -> onAppleLoginResult(onLoginResult, result) },
  ) { enabled ->
    Button(
        onClick = { onAppleButtonClick(logger, enabled) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand),
        border = BorderStroke(1.dp, md_theme_ground_universal_white),
        contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
    ) {
      appleButtonRow()
    }
  }
}

/**
 * Each of these three wrappers tags a provider's Result with its LoginMethod and passes it on
 * unchanged, failures included. For example, a failed Apple sign-in reaches the caller as (APPLE,
 * failure).
 */
private fun onGoogleLoginResult(
    onLoginResult: (LoginMethod, Result<FirebaseUser>) -> Unit,
    result: Result<FirebaseUser>
) {
  onLoginResult(LoginMethod.GOOGLE, result)
}

private fun onFacebookLoginResult(
    onLoginResult: (LoginMethod, Result<FirebaseUser>) -> Unit,
    result: Result<FirebaseUser>
) {
  onLoginResult(LoginMethod.FACEBOOK, result)
}

private fun onAppleLoginResult(
    onLoginResult: (LoginMethod, Result<FirebaseUser>) -> Unit,
    result: Result<FirebaseUser>
) {
  onLoginResult(LoginMethod.APPLE, result)
}

/**
 * Tracking runs before enabled.onClick(), so the click event is sent before the container handles
 * the tap. A Google tap records AuthenticationButtonClickPostHogProperties with "auth_method" and
 * method "google". With a null logger, only the container click happens.
 */
private fun onGoogleButtonClick(logger: MultiplatformLogger?, enabled: UiContainerScope) {
  logger?.let {
    logger.trackAuthenticationButtonClickPostHog(
        AuthenticationButtonClickPostHogProperties("auth_method", method = "google")
    )
  }
  enabled.onClick()
}

private fun onEmailButtonClick(logger: MultiplatformLogger?, onEmailClick: (() -> Unit)?) {
  logger?.let {
    logger.trackAuthenticationButtonClickPostHog(
        AuthenticationButtonClickPostHogProperties("auth_method", method = "email")
    )
  }
  // When onEmailClick is null, the tap is tracked but nothing else happens.
  onEmailClick?.let { onClick -> onClick() }
}

/**
 * Same order as the Google handler, tracking first and then the container click, but with method
 * "apple".
 */
private fun onAppleButtonClick(logger: MultiplatformLogger?, enabled: UiContainerScope) {
  logger?.let {
    logger.trackAuthenticationButtonClickPostHog(
        AuthenticationButtonClickPostHogProperties("auth_method", method = "apple")
    )
  }
  enabled.onClick()
}

