/*
 * Renders the sign-in and create-account screen. It shows a logo, an email field with a continue
 * button, and Google and Facebook buttons. A More Options row reveals Apple and Sign Up buttons.
 * OnboardingAccountScreen creates the state holders for the email text, the more-options flag and
 * the loading flag, and passes them through OnboardingAccountContent to private click and result
 * handlers that read and write those same MutableState objects. The email-validation and social
 * click handlers set the loading flag before handing off to the service, a provider container or a
 * callback, and the matching result handlers clear it before reporting. Snackbar messages come
 * from the caller's StateFlow and are shown once per message time.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.loading.LoadingOverlay
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.UiContainerScope
import com.rennomex.multiplatform.ui.login.apple.AppleButtonUiContainer
import com.rennomex.multiplatform.ui.login.facebook.FacebookButtonUiContainer
import com.rennomex.multiplatform.ui.login.facebook.FacebookUserProvider
import com.rennomex.multiplatform.ui.login.google.GoogleButtonUiContainer
import com.rennomex.multiplatform.ui.login.google.GoogleUserProvider
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import dev.gitlive.firebase.auth.FirebaseUser
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_apple_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_facebook_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_google_bw
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_apple
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_facebook
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_google
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_down
import obdebex.ground_multiplatform.generated.resources.ic_m_back_arrow
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_widget_logo
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_email
import obdebex.ground_multiplatform.generated.resources.onboarding_email
import obdebex.ground_multiplatform.generated.resources.onboarding_sign_in_or_create_account
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

/**
 * Full Onboarding screen for user login/signup.
 *
 * This screen provides a complete onboarding experience with initial mode and more options mode,
 * managing its own layout with Scaffold, TopAppBar, and SnackbarHost.
 *
 * Features:
 * - Email login/signup with validation
 * - Social login buttons (Google, Facebook, Apple)
 * - More options expandable section
 * - Guest login option (conditional upon callback)
 * - Loading state management with overlay
 * - Snackbar error messages
 * - Back navigation button (conditional upon callback)
 *
 * @param flow StateFlow of SnackBarMessage to display snackbar messages
 * @param onBackClick Callback for back navigation (null = button hidden)
 * @param onLoginResult Callback for authentication result (provides FirebaseUser on success)
 * @param onEmailValid Callback when email is valid
 * @param onEmailNotValid Callback when email is not valid
 * @param onSignUpClick Callback for sign up button click
 * @param onSkipClick Callback when user wants to skip login as guest (null = button hidden)
 * @param service EmailLoginService for email validation - injected from Koin
 * @param provider GoogleUserProvider for Google Sign-In - injected from Koin
 * @param facebookProvider FacebookUserProvider for Facebook Sign-In - injected from Koin
 * @param logger MultiplatformLogger for PostHog tracking (optional)
 * @param onEmailContinue Callback that receives the email instead of validating it (optional)
 * @param isProcessing External processing state
 */
@Composable
fun OnboardingAccountScreen(
    flow: StateFlow<SnackBarMessage?>,
    onBackClick: (() -> Unit)? = null,
    onLoginResult: (loginMethod: LoginMethod, result: Result<Any?>) -> Unit,
    onEmailValid: ((email: String) -> Unit)? = null,
    onEmailNotValid: ((email: String) -> Unit)? = null,
    onSignUpClick: (() -> Unit)? = null,
    onTermsClick: (() -> Unit)? = null,
    onPrivacyClick: (() -> Unit)? = null,
    onSkipClick: (() -> Unit)? = null,
    service: EmailLoginService? = koinInject(),
    provider: GoogleUserProvider? = koinInject(),
    facebookProvider: FacebookUserProvider? = koinInject(),
    logger: MultiplatformLogger? = koinInject(),
    onEmailContinue: ((String) -> Unit)? = null,
    isProcessing: Boolean = false
) {
    // Tied to this composable's lifetime. The non-suspending click handlers and validation
    // callbacks launch snackbar coroutines on it, so those coroutines are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    // rememberSaveable keeps the typed email across saved-state restoration. The more-options flag
    // below is kept the same way.
    val emailState = rememberSaveable { createEmailState() }
    val snackbarHostState = remember { SnackbarHostState() }
    val isMoreOptionsState = rememberSaveable { createMoreOptionsState() }
    // Plain remember, unlike the two holders above, so the busy flag starts again at false
    // whenever this state is recreated. The overlay, the email button's enabled flag and every
    // handler below all share this single instance.
    val loadingState = remember { mutableStateOf(false) }
    // May be null where no software keyboard controller is provided, which is why the content only
    // calls hide() through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Attached to the email field's modifier, so the field can be targeted for focus through this
    // requester.
    val focusRequester = remember { FocusRequester() }

    // safeDrawingPadding keeps the whole scaffold out of system bars and cutouts. The
    // paddingValues it hands to the content then push the column below the top app bar.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = { OnboardingTopAppBar(onBackClick = onBackClick) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        OnboardingAccountContent(
            flow = flow,
            isProcessing = isProcessing,
            keyboardController = keyboardController,
            snackbarHostState = snackbarHostState,
            loadingState = loadingState,
            focusRequester = focusRequester,
            emailState = emailState,
            logger = logger,
            onEmailContinue = onEmailContinue,
            scope = scope,
            service = service,
            onEmailNotValid = onEmailNotValid,
            onEmailValid = onEmailValid,
            isMoreOptionsState = isMoreOptionsState,
            onSkipClick = onSkipClick,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            onLoginResult = onLoginResult,
            provider = provider,
            facebookProvider = facebookProvider,
            onSignUpClick = onSignUpClick,
            paddingValues = paddingValues
        )
    }
}

/**
 * State holders of the screen and their accessors.
 */
private fun createEmailState(): MutableState<String> = mutableStateOf("")
/**
 * Readable alias for the email holder. Reads and writes go straight to value, so a write here
 * recomposes every reader, such as the field, the clear icon and the button colour.
 */
private var MutableState<String>.email: String
    get() = value
    set(s) {
        value = s
    }

private fun createMoreOptionsState(): MutableState<Boolean> = mutableStateOf(false)
/**
 * Both this property and isLoading extend every MutableState<Boolean>, so the compiler accepts
 * either on either holder. Only the name shows which holder is meant, so keep them paired with the
 * right state.
 */
private var MutableState<Boolean>.isMoreOptionsExpanded: Boolean
    get() = value
    set(s) {
        value = s
    }

/**
 * Used only on the loading holder in this file. True means an email validation, a social sign-in
 * or a skip is in progress.
 */
private var MutableState<Boolean>.isLoading: Boolean
    get() = value
    set(s) {
        value = s
    }

@Composable
private fun SnackbarHost(snackbarHostState: SnackbarHostState) {
    // Delegates to GroundSnackbarHost with the screen's host state. showSnackBar later posts
    // messages into that state.
    GroundSnackbarHost(state = snackbarHostState)
}

@Composable
private fun BackNavigationIcon(onBackClick: (() -> Unit)?) {
    // When onBackClick is null nothing is emitted, so the top bar's navigation slot stays empty
    // instead of showing an inert button.
    onBackClick?.let { action ->
        IconButton(onClick = action) {
            Icon(
                painter = painterResource(Res.drawable.ic_m_back_arrow),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

/**
 * Holds no state of its own. Every holder and callback comes from OnboardingAccountScreen, so
 * changes made by the handlers here are visible to the whole screen.
 */
@Composable
private fun OnboardingAccountContent(
    flow: StateFlow<SnackBarMessage?>,
    isProcessing: Boolean,
    keyboardController: SoftwareKeyboardController?,
    snackbarHostState: SnackbarHostState,
    loadingState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    emailState: MutableState<String>,
    logger: MultiplatformLogger?,
    onEmailContinue: ((String) -> Unit)?,
    scope: CoroutineScope,
    service: EmailLoginService?,
    onEmailNotValid: ((email: String) -> Unit)?,
    onEmailValid: ((email: String) -> Unit)?,
    isMoreOptionsState: MutableState<Boolean>,
    onSkipClick: (() -> Unit)?,
    onTermsClick: (() -> Unit)?,
    onPrivacyClick: (() -> Unit)?,
    onLoginResult: (loginMethod: LoginMethod, result: Result<Any?>) -> Unit,
    provider: GoogleUserProvider?,
    facebookProvider: FacebookUserProvider?,
    onSignUpClick: (() -> Unit)?,
    paddingValues: PaddingValues
) {
    // collectAsState subscribes to the caller's flow for as long as this composable is in
    // composition. getCurrentMessage only reads the latest value.
    val currentMessage = getCurrentMessage(flow.collectAsState())
    // Show Snackbar when a message is present, once per message time
    currentMessage?.let { message ->
        LaunchedEffect(message.time) {
            // The effect is keyed on message.time. A new time cancels the running effect and shows
            // the new text. The same time on a later recomposition does nothing. A null message
            // removes the effect and cancels its coroutine.
            showSnackBar(
                snackbarHostState = snackbarHostState,
                text = message.message,
                action = message.action
            )
        }
    }

    // Display loading overlay when action is in progress
    if (loadingState.isLoading || isProcessing) {
        // Either busy source shows the overlay: the local flag set by this screen's handlers, or
        // isProcessing supplied by the caller.
        LoadingOverlay()
    }

    val focusManager = LocalFocusManager.current

    // Modifier order matters here. The scaffold insets come first, so the background starts below
    // the top bar. The 16dp padding sits outside the clickable area. verticalScroll is last, so it
    // scrolls the children inside that area.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
            .clickable {
                // Tapping blank space in the column hides the soft keyboard and clears focus from
                // the email field. Buttons and the field handle their own taps.
                keyboardController?.hide()
                focusManager.clearFocus()
            }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Logo
        Box(
            modifier = Modifier
                .padding(bottom = 50.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center // center inside the Box
        ) {
            // The logo is tinted with onBackground, so it follows the theme's text colour in both
            // light and dark schemes.
            Image(
                painter = painterResource(Res.drawable.ic_m_ground_widget_logo),
                contentDescription = "Ground News Logo",
                modifier = Modifier
                    .width(117.dp)
                    .height(60.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }

        // FontWeight(480) is passed as a raw numeric weight alongside the sohne_buch font
        // resource, the same style pairing used by the other body texts on this screen.
        Text(
            text = stringResource(Res.string.onboarding_sign_in_or_create_account),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            )
        )

        Spacer(modifier = Modifier.height(21.dp))

        // Email OutlinedTextField
        OutlinedTextField(
            value = emailState.email,
            onValueChange = { newEmail -> emailState.email = newEmail },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                lineHeight = 18.sp
            ),
            label = {
                Text(
                    text = stringResource(Res.string.onboarding_email),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(480),
                    lineHeight = 18.sp
                )
            },
            trailingIcon = {
                ClearEmailIcon(
                    emailState = emailState.email,
                    onEmailChange = { emailState.email = it }
                )
            },
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            maxLines = 2,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors()
        )
        // Separates the field from the button. Unlike the column gaps below, this spacing is set
        // by hand.
        Spacer(modifier = Modifier.height(14.dp))
        // Continue with Email Button
        Button(
            onClick = {
                onEmailContinueClick(
                    isProcessing = isProcessing,
                    logger = logger,
                    onEmailContinue = onEmailContinue,
                    scope = scope,
                    service = service,
                    isLoadingState = loadingState,
                    emailState = emailState,
                    snackbarHostState = snackbarHostState,
                    onEmailNotValid = onEmailNotValid,
                    onEmailValid = onEmailValid
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            enabled = !loadingState.isLoading && !isProcessing,
            shape = RoundedCornerShape(40.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (emailState.email.isEmpty()) {
                    // The container is grey while the field is empty and onBackground once there
                    // is text. The button stays enabled either way, so an empty tap still reaches
                    // onEmailContinueClick and its empty-email branch.
                    MaterialTheme.colorScheme.outlineVariant
                } else {
                    MaterialTheme.colorScheme.onBackground
                }
            ),
            contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp)
        ) {
            // Only the label is drawn. The current email is handed in, but the text shown is
            // always the fixed continue string.
            ContinueWithEmailText(emailState.email)
        }

        // Divider
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 25.dp,
                    end = 0.dp,
                    bottom = 25.dp
                )
                .fillMaxWidth()
                .height(0.5.dp),
            color = MaterialTheme.colorScheme.outlineVariant
        )

        // Stacks the social buttons with 12dp gaps. Each container runs its own sign-in flow and
        // receives this screen's button only as content.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The Google result arrives through onResult after onGoogleClick calls
            // scope.onClick(). The provider is passed through as given, possibly null.
            GoogleButtonUiContainer(
                modifier = Modifier.height(44.dp),
                onResult = { result ->
                    onGoogleLoginResult(onLoginResult, loadingState, result)
                },
                userProvider = provider,
                content = { scope ->
                    GoogleButtonContent(logger, loadingState, scope)
                }
            )

            // Facebook Sign-In Button
            FacebookButtonUiContainer(
                modifier = Modifier.height(44.dp),
                onResult = { result ->
                    onFacebookLoginResult(onLoginResult, loadingState, result)
                },
                provider = facebookProvider,
                content = {
                    FacebookButtonContent(loadingState, this)
                }
            )

            // Apple and Sign Up appear only after the More Options row is tapped. Nothing resets
            // the flag, so once shown they stay visible, including after saved-state restoration.
            if (isMoreOptionsState.isMoreOptionsExpanded) {
                // No provider argument is passed here, unlike the Google and Facebook containers.
                // The content lambda receives its scope as a parameter, while the Facebook content
                // receives it as receiver and passes it on as this.
                AppleButtonUiContainer(
                    modifier = Modifier.height(44.dp),
                    onResult = { result ->
                        onAppleLoginResult(onLoginResult, loadingState, result)
                    },
                    content = { scope ->
                        AppleButtonContent(logger, loadingState, scope)
                    }
                )
                // Sign Up Button
                Button(
                    onClick = { onSignUpClick?.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
                    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                    content = {
                        Text(
                            "Sign Up",
                            color = MaterialTheme.colorScheme.onBackground
                        )
                    }
                )
            }
        }
        // Fixed gap between the button stack and whatever follows: the More Options row, or, once
        // expanded, the Skip link directly.
        Spacer(modifier = Modifier.size(25.dp))
        // More Options Button
        if (!isMoreOptionsState.isMoreOptionsExpanded) {
            // Shown only while collapsed. A tap logs and expands, which removes this row and its
            // trailing spacer in the same recomposition.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onMoreOptionsClick(logger, isMoreOptionsState) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "More Options",
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        textAlign = TextAlign.Right
                    )
                )
                // Down arrow beside the label, tinted like the text. It is part of the same
                // clickable row, so tapping either one expands the section.
                Image(
                    painter = painterResource(Res.drawable.ic_m_arrow_down),
                    contentDescription = "ArrowDown",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
            }
            // Belongs to the collapsed branch, so this gap disappears together with the row after
            // expanding.
            Spacer(modifier = Modifier.size(25.dp))
        }
        // Skip Login Button (conditional upon onSkipClick callback)
        onSkipClick?.let { skipAction ->
            Text(
                text = "Skip",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { onSkipLoginClick(logger, skipAction, loadingState) },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                )
            )
        }
        // Gap below the Skip link, or below the buttons when there is no skip callback. This
        // spacer is emitted either way.
        Spacer(modifier = Modifier.size(25.dp))

        Spacer(modifier = Modifier.weight(1f))
        // The terms and privacy callbacks are forwarded exactly as received from
        // OnboardingAccountScreen, possibly null.
        OnboardingLegal(
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 4.dp)
        )
    }
}

/** -----------------------------------------------------------------------
 * Helper functions for Onboarding Account Screen.
 * ----------------------------------------------------------------------- */

private fun getCurrentMessage(state: State<SnackBarMessage?>): SnackBarMessage? = state.value

private fun onEmailContinueClick(
    isProcessing: Boolean,
    logger: MultiplatformLogger?,
    onEmailContinue: ((String) -> Unit)?,
    scope: CoroutineScope,
    service: EmailLoginService?,
    isLoadingState: MutableState<Boolean>,
    emailState: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    onEmailNotValid: ((email: String) -> Unit)?,
    onEmailValid: ((email: String) -> Unit)?
) {
    // Same condition as the button's enabled flag. It returns before tracking, so a busy tap
    // records no event.
    if (isLoadingState.isLoading || isProcessing) return
    // Logged before branching, so every non-busy tap records an email event, including taps with
    // an empty field and the callback path.
    logger?.trackAuthenticationButtonClickPostHog(AuthenticationButtonClickPostHogProperties("auth_method", method = "email"))
    if (onEmailContinue != null) {
        // The caller takes over here. This branch sets no loading flag and runs no emptiness check
        // or service validation.
        onEmailContinue(emailState.email)
    } else if (emailState.email.isEmpty()) {
        // Empty email: show a message instead of validating
        scope.launch { ShowBlankPasswordEmailJob(snackbarHostState)() }
    } else {
        // Set before the call so the overlay shows and the button disables. Both validation
        // handlers below reset it first thing.
        isLoadingState.isLoading = true
        // The service reports through one of two callbacks: result with a Boolean, or error with
        // an Exception. Each routes to a handler that clears loading.
        service?.validateEmail(
            email = emailState.email,
            result = { isValid ->
                onEmailValidated(
                    isValid = isValid,
                    isLoadingState = isLoadingState,
                    emailState = emailState,
                    onEmailNotValid = onEmailNotValid,
                    onEmailValid = onEmailValid
                )
            },
            error = { error ->
                onEmailValidationError(
                    isLoadingState = isLoadingState,
                    scope = scope,
                    snackbarHostState = snackbarHostState,
                    error = error
                )
            }
        )
    }
}

/**
 * Clears loading before calling out, so a callback that navigates or starts another action sees
 * the screen idle. The email passed is read from emailState when the result arrives. Example:
 * isValid false with "x@" in the field calls onEmailNotValid("x@"). If the matching callback is
 * null, only the flag changes.
 */
private fun onEmailValidated(
    isValid: Boolean,
    isLoadingState: MutableState<Boolean>,
    emailState: MutableState<String>,
    onEmailNotValid: ((email: String) -> Unit)?,
    onEmailValid: ((email: String) -> Unit)?
) {
    isLoadingState.isLoading = false

    if (!isValid) {
        onEmailNotValid?.invoke(emailState.email)
    } else {
        onEmailValid?.invoke(emailState.email)
    }
}

/**
 * The exception from the service is accepted here, but the user only sees the invalid-email
 * snackbar, not the exception's own text.
 */
private fun onEmailValidationError(
    isLoadingState: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    error: Exception
) {
    // Cleared before the snackbar is launched, so the button is usable again while the message is
    // still showing.
    isLoadingState.isLoading = false
    // The reporter is launched on the screen's scope because this handler is called from a plain
    // callback, not from a coroutine.
    scope.launch {
        invalidEmailSnackbarReporter(snackbarHostState)
    }
}

/**
 * Clears loading for success and failure alike, then tags the outcome as GOOGLE. fold rebuilds an
 * equal Result: a success carries the FirebaseUser and a failure carries the same throwable.
 */
private fun onGoogleLoginResult(
    onLoginResult: (loginMethod: LoginMethod, result: Result<Any?>) -> Unit,
    isLoadingState: MutableState<Boolean>,
    result: Result<FirebaseUser>
) {
    isLoadingState.isLoading = false
    onLoginResult(
        LoginMethod.GOOGLE,
        result.fold(
            onSuccess = { user -> Result.success(user) },
            onFailure = { error -> Result.failure(error) }
        )
    )
}

/**
 * Text is drawn in the background colour so it contrasts with the onBackground-filled button once
 * the field has text.
 */
@Composable
private fun ContinueWithEmailText(emailState: String) =
    Text(
        text = stringResource(Res.string.onboarding_continue_with_email),
        style = TextStyle(
            color = MaterialTheme.colorScheme.background,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            lineHeight = 24.sp
        )
    )

@Composable
private fun ClearEmailIcon(
    emailState: String,
    onEmailChange: (String) -> Unit
) {
    // Hidden while the field is empty, leaving the trailing slot blank. A tap sets the text to
    // empty through the same setter as typing, which also turns the continue button grey again.
    if (emailState.isNotEmpty()) {
        Icon(
            painter = painterResource(Res.drawable.ic_m_close_small),
            contentDescription = "Show password",
            modifier = Modifier.clickable {
                onEmailChange("")
            },
            tint = OutlinedTextFieldDefaults.colors().focusedTextColor
        )
    }
}

/**
 * Rendered inside GoogleButtonUiContainer. Its click passes the container's scope to
 * onGoogleClick, so the container can start its own flow.
 */
@Composable
private fun GoogleButtonContent(
    logger: MultiplatformLogger?,
    isLoadingState: MutableState<Boolean>,
    scope: UiContainerScope
) = Button(
    onClick = { onGoogleClick(logger, isLoadingState, scope) },
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(40.dp),
    colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer
    ),
    border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp)
) {
    GoogleSignInButton(modifier = Modifier.size(23.dp))
}

/**
 * Tracks, then marks busy, then starts sign-in through the container scope. The busy flag is
 * cleared only in onGoogleLoginResult when the container reports back.
 */
private fun onGoogleClick(
    logger: MultiplatformLogger?,
    isLoadingState: MutableState<Boolean>,
    scope: UiContainerScope
) {
    logger?.trackAuthenticationButtonClickPostHog(AuthenticationButtonClickPostHogProperties("auth_method", method = "google"))
    isLoadingState.isLoading = true
    scope.onClick()
}

/**
 * Tracks a guest event, marks busy, then runs the caller's skip action.
 */
private fun onSkipLoginClick(
    logger: MultiplatformLogger?,
    onSkipAction: () -> Unit,
    isLoadingState: MutableState<Boolean>
) {
    logger?.trackAuthenticationButtonClickPostHog(AuthenticationButtonClickPostHogProperties("auth_method", method = "guest"))
    // No handler in this file clears the flag after a skip. The overlay stays until a login result
    // handler resets it or this state is recreated.
    isLoadingState.isLoading = true
    onSkipAction()
}

/**
 * Same button shape and colours as the Google and Apple content, drawn inside
 * FacebookButtonUiContainer with that container's scope.
 */
@Composable
private fun FacebookButtonContent(
    isLoadingState: MutableState<Boolean>,
    scope: UiContainerScope
) =
    Button(
        onClick = { onFacebookClick(scope, isLoadingState) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
        contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp)
    ) {
        FacebookSignInButton(modifier = Modifier.size(23.dp))
    }

private fun onFacebookClick(
    scope: UiContainerScope,
    isLoadingState: MutableState<Boolean>
) {
    // Marks busy, then starts the container's flow. onFacebookLoginResult clears the flag when the
    // result comes back.
    isLoadingState.isLoading = true
    scope.onClick()
}

private fun onFacebookLoginResult(
    onLoginResult: (loginMethod: LoginMethod, result: Result<Any?>) -> Unit,
    isLoadingState: MutableState<Boolean>,
    result: Result<FirebaseUser>
) {
    // Same pattern as the Google handler: clear loading first, then forward the rebuilt Result
    // tagged as FACEBOOK.
    isLoadingState.isLoading = false
    onLoginResult(
        LoginMethod.FACEBOOK,
        result.fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(it) }
        )
    )
}

private fun onAppleLoginResult(
    onLoginResult: (loginMethod: LoginMethod, result: Result<Any?>) -> Unit,
    isLoadingState: MutableState<Boolean>,
    result: Result<FirebaseUser>
) {
    // Same pattern as the Google and Facebook handlers, tagged as APPLE. This path is reachable
    // only after More Options has been expanded.
    isLoadingState.isLoading = false
    onLoginResult(
        LoginMethod.APPLE,
        result.fold(
            onSuccess = { user -> Result.success(user) },
            onFailure = { error -> Result.failure(error) }
        )
    )
}

/**
 * Button content for AppleButtonUiContainer. Unlike the Facebook content, it also takes the logger
 * so the click can be tracked.
 */
@Composable
private fun AppleButtonContent(
    logger: MultiplatformLogger?,
    isLoadingState: MutableState<Boolean>,
    scope: UiContainerScope
) = Button(
    onClick = { onAppleClick(logger, scope, isLoadingState) },
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(40.dp),
    colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer
    ),
    border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp)
) {
    AppleSignInButton(modifier = Modifier.size(23.dp))
}

private fun onAppleClick(
    logger: MultiplatformLogger?,
    scope: UiContainerScope,
    isLoadingState: MutableState<Boolean>
) {
    // Tracks, marks busy, then starts the Apple flow. onAppleLoginResult clears the flag.
    logger?.trackAuthenticationButtonClickPostHog(AuthenticationButtonClickPostHogProperties("auth_method", method = "apple"))
    isLoadingState.isLoading = true
    scope.onClick()
}

private fun onMoreOptionsClick(
    logger: MultiplatformLogger?,
    isMoreOptionsState: MutableState<Boolean>
) {
    // Logs a named event through the logger, if one is present, then expands. The row that calls
    // this disappears after expanding, so it runs at most once while the saved flag lasts.
    logger?.logSimpleAmplitudeEvent("Registration-MoreOptions")
    isMoreOptionsState.isMoreOptionsExpanded = true
}

/** -----------------------------------------------------------------------
 * Secondary: Onboarding Top App Bar - hidden from public ABIs
 * ----------------------------------------------------------------------- */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OnboardingTopAppBar(onBackClick: (() -> Unit)?) {
    // The title is empty, so only the back icon can appear. Both the normal and scrolled container
    // colours are the background, so the bar keeps one colour while content scrolls under it.
    TopAppBar(
        title = {},
        navigationIcon = {
            BackNavigationIcon(onBackClick = onBackClick)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            scrolledContainerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onBackground
        )
    )
}

@Preview
@Composable
fun PreviewOnboardingAccountScreen() {
    // Dark-theme preview. The flow holds null, so no snackbar is shown. The service, providers and
    // logger still come from the koinInject defaults.
    GroundKmpAppTheme(darkMode = true) {
        OnboardingAccountScreen(
            flow = MutableStateFlow(null),
            onBackClick = {},
            onLoginResult = { _, _ -> },
            onEmailValid = {},
            onEmailNotValid = {},
            onSignUpClick = {},
            onTermsClick = {},
            onPrivacyClick = {},
            onSkipClick = {}
        )
    }
}

// The provider icons shown in the sign-in buttons, tinted like the buttons' borders.
@Composable
private fun GoogleSignInButton(modifier: Modifier) =
    ProviderIcon(Res.drawable.ic_m_google_bw, Res.string.onboarding_continue_with_google, modifier)

@Composable
private fun FacebookSignInButton(modifier: Modifier) =
    ProviderIcon(Res.drawable.ic_m_facebook_bw, Res.string.onboarding_continue_with_facebook, modifier)

@Composable
private fun AppleSignInButton(modifier: Modifier) =
    ProviderIcon(Res.drawable.ic_m_apple_bw, Res.string.onboarding_continue_with_apple, modifier)

/**
 * Shared by the three provider icons. The string resource becomes the accessibility description,
 * so the provider is announced even though the buttons show no visible text.
 */
@Composable
private fun ProviderIcon(icon: DrawableResource, label: StringResource, modifier: Modifier) {
    Image(
        painter = painterResource(icon),
        contentDescription = stringResource(label),
        modifier = modifier,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
    )
}
