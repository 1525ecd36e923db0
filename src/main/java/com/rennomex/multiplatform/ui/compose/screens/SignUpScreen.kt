/*
 * Renders a sign-up form for email, password and password confirmation, checks the input, and
 * hands the credentials to a caller-supplied callback. OnboardingSignUpScreen holds the state
 * shared across the screen (coroutine scope, snackbar host, focus requester, dialog flag and the
 * last validated email) and passes it into scaffoldContent, which wires OnboardingSignUpCompose's
 * callbacks to the snackbar, analytics logging and EmailLoginService. Each email edit is sent to
 * the service, and a true result opens a dialog offering to switch to sign-in. Pressing Sign Up
 * runs the checks in submitSignUp, which either shows a snackbar message or forwards the three
 * strings outward.
 */
package com.rennomex.multiplatform.ui.compose.screens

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.profile.ChangeToSignInDialogCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.MultipleEventsCutter
import com.rennomex.multiplatform.ui.compose.utils.get
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.md_theme_dark_outlineVariant
import com.rennomex.multiplatform.ui.md_theme_light_background
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_eye
import obdebex.ground_multiplatform.generated.resources.ic_m_eye_closed
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

/**
 * Entry composable for the screen; service and logger default to Koin injection but may be null,
 * and every use of them is null-safe, so with null the email check and the event logging are
 * skipped. The dialog flag and validated-email state live here, above the Scaffold content, so
 * scaffoldContent and the dialog helpers all read and write the same instances.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun OnboardingSignUpScreen(
    landingText: String = "",
    service: EmailLoginService? = koinInject<EmailLoginService>(),
    logger: MultiplatformLogger? = koinInject<MultiplatformLogger>(),
    onBackClick: (() -> Unit)? = null,
    onSignUpRequested: ((String, String, String) -> Unit)? = null,
    onSignInClickLocal: (() -> Unit)? = null,
    onLegalClick: (() -> Unit)? = null,
    onSwitchToSignIn: ((String) -> Unit)? = null,
    source: String = "landing",
) {
    // Shared by the snackbar helpers and the email-validation callbacks; launches are tied to this
    // composition's lifetime.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Set to true by onEmailValidated and back to false by dismissSignInDialog; scaffoldContent
    // shows the switch-to-sign-in dialog while it is true.
    val shouldShowSignInDialog = remember { mutableStateOf(false) }
    // Stays null until the service accepts an email; confirmSignInDialog only acts once it holds a
    // value.
    val emailText = remember { mutableStateOf<String?>(null) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // One requester is shared by the email field, the autofocus effect and both places that
    // release focus (back navigation and dialog confirm).
    val emailFocusRequester = remember { FocusRequester() }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            topBar(keyboardController, onBackClick, emailFocusRequester)
        },
        snackbarHost = {
            snackbarHost(snackbarHostState)
        },
    ) { values ->
        scaffoldContent(
            landingText,
            emailFocusRequester,
            keyboardController,
            onSignUpRequested,
            service,
            logger,
            scope,
            onLegalClick,
            onSignInClickLocal,
            source,
            onSwitchToSignIn,
            shouldShowSignInDialog,
            emailText,
            snackbarHostState,
            values,
        )
    }
}

/**
 * Stateless toward its caller except through callbacks: field text and visibility toggles are
 * local remembered state, and results leave only through onSignUpRequested,
 * onEmailChangedCallback, onConfirmPasswordChangedCallback and onSwitchToSignIn. All callbacks are
 * optional, so the preview can render it with none of them.
 */
@Composable
internal fun OnboardingSignUpCompose(
    values: PaddingValues,
    landingText: String,
    emailFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onSignUpRequested: ((String, String, String) -> Unit)? = null,
    onEmailChangedCallback: ((String) -> Unit)? = null,
    onConfirmPasswordChangedCallback: ((String, String?) -> Unit)? = null,
    onLegalClick: (() -> Unit)? = null,
    onSignInClick: (() -> Unit)? = null,
    onSwitchToSignIn: ((String) -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    // Seeded from landingText on first composition only; remember has no key, so a later change to
    // landingText does not replace what the user typed.
    val email = remember { mutableStateOf(landingText) }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }

    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }

    // Remembered so the same instance handles every Sign Up press across recompositions.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    Column(
        modifier =
            Modifier
                .padding(values)
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weighted spacers here and before OnboardingLegal share leftover height, pushing the
        // legal footer toward the bottom.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.size(24.dp))

        // Focus the email field, then give it a moment before showing the keyboard
        LaunchedEffect(emailFocusRequester) {
            // Keyed on the remembered requester, so this runs when the form first enters
            // composition rather than on every recomposition; the keyboard call is skipped when no
            // controller is given, as in the preview.
            emailFocusRequester.requestFocus()
            delay(100)
            keyboardController?.show()
        }

        // Every edit goes through onEmailChanged, which updates the local state first and then
        // reports the new value, so the caller always sees the same text the field shows.
        OutlinedTextField(
            value = getEmail(email),
            onValueChange = {
                onEmailChanged(onEmailChangedCallback, email, it)
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .focusRequester(emailFocusRequester),
            textStyle =
                TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp,
                ),
            label = { Text("Email") },
            trailingIcon = { emailTrailingIcon(email) },
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
        )

        Spacer(modifier = Modifier.height(2.dp))

        // Masked unless passwordVisible is true; the eye icon in the trailing slot flips that flag
        // and only appears once something is typed.
        OutlinedTextField(
            value = getPassword(password),
            onValueChange = {
                onPasswordChanged(password, it)
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle =
                TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp,
                ),
            label = { Text("Password") },
            trailingIcon = { passwordTrailingIcon(password, passwordVisible) },
            visualTransformation =
                if (passwordVisible.value) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
        )
        Spacer(modifier = Modifier.height(2.dp))

        // Has its own visibility flag, so showing one password field leaves the other masked.
        OutlinedTextField(
            value = getConfirmPassword(confirmPassword),
            onValueChange = {
                onConfirmPasswordChanged(confirmPassword, it)
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle =
                TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp,
                ),
            label = { Text("Confirm Password") },
            trailingIcon = { confirmPasswordTrailingIcon(confirmPassword, confirmPasswordVisible) },
            visualTransformation =
                if (confirmPasswordVisible.value) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The button is always clickable; the color only signals readiness, switching to the
        // lighter container once all three fields are non-empty, while the actual checks happen in
        // submitSignUp.
        Button(
            onClick = {
                submitSignUp(
                    scope,
                    multipleEventsCutter,
                    email,
                    password,
                    onConfirmPasswordChangedCallback,
                    confirmPassword,
                    onSignUpRequested,
                )
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor =
                        if (getEmail(email).isNotEmpty() &&
                            getPassword(password).isNotEmpty() &&
                            getConfirmPassword(confirmPassword).isNotEmpty()
                        ) {
                            md_theme_light_background
                        } else {
                            md_theme_dark_outlineVariant
                        },
                ),
            contentPadding =
                PaddingValues(
                    start = 8.dp,
                    top = 6.dp,
                    end = 6.dp,
                    bottom = 8.dp,
                ),
        ) {
            Text("Sign Up")
        }
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Existing Account?",
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    ),
            )

            Text(
                text = "Sign In",
                modifier =
                    Modifier.clickable {
                        // Passes the current email field text, possibly empty, so the sign-in
                        // screen can prefill it.
                        switchToSignIn(onSwitchToSignIn, email)
                    },
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        textAlign = TextAlign.Center,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 24.sp,
                    ),
            )
        }
        Spacer(Modifier.weight(1f))
        // Receives onSignInClick as passed down from the screen's onSignInClickLocal, separate
        // from the Sign In link above, which uses onSwitchToSignIn.
        OnboardingLegal(
            onLegalClick,
            onSignInClick,
            Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * Design-time render with empty padding, a fresh requester, no keyboard controller and no
 * callbacks.
 */
@Composable
@Preview
internal fun OnboardingSignUpComposePreview() {
    GroundKmpAppTheme {
        OnboardingSignUpCompose(
            values = PaddingValues(),
            landingText = "",
            emailFocusRequester = FocusRequester(),
            keyboardController = null,
        )
    }
}

@Composable
internal fun snackbarHost(snackbarHostState: SnackbarHostState) {
    GroundSnackbarHost(snackbarHostState)
}

/**
 * Top bar with an empty title and a back button on the background color, so it blends with the
 * form.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun topBar(
    keyboardController: SoftwareKeyboardController?,
    onBackClick: (() -> Unit)?,
    emailFocusRequester: FocusRequester,
) {
    Box {
        CenterAlignedTopAppBar(
            title = {},
            navigationIcon = {
                backButton(keyboardController, onBackClick, emailFocusRequester)
            },
            colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                ),
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun backButton(
    keyboardController: SoftwareKeyboardController?,
    onBackClick: (() -> Unit)?,
    emailFocusRequester: FocusRequester,
) {
    IconButton(onClick = { navigateBack(emailFocusRequester, keyboardController, onBackClick) }) {
        Text("Back")
    }
}

/**
 * Order matters: focus is freed and the keyboard hidden before onBackClick runs, so navigation
 * does not happen with the email field still focused and the keyboard up.
 */
private fun navigateBack(
    emailFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onBackClick: (() -> Unit)?,
) {
    emailFocusRequester.freeFocus()
    keyboardController?.hide()
    onBackClick?.invoke()
}

internal fun getEmail(emailText: MutableState<String>) = emailText.value

/**
 * Reads the value back through getEmail after storing it, so the callback gets exactly what the
 * field now holds.
 */
internal fun onEmailChanged(
    onEmailChangedCallback: ((String) -> Unit)?,
    emailText: MutableState<String>,
    it: String,
) {
    setEmail(emailText, it)
    onEmailChangedCallback?.invoke(getEmail(emailText))
}

/**
 * Shows a clear icon only when the email is non-empty, so an empty field has no trailing icon.
 */
@Composable
internal fun emailTrailingIcon(emailText: MutableState<String>) {
    if (getEmail(emailText).isNotEmpty()) {
        val icon = painterResource(Res.drawable.ic_m_close_small)
        Icon(
            painter = icon,
            contentDescription = "Show password",
            modifier =
                Modifier
                    .clickable {
                        // Clearing writes the state directly rather than through onEmailChanged,
                        // so the empty value is not reported to onEmailChangedCallback and
                        // triggers no email check.
                        clearEmail(emailText)
                    },
            tint = OutlinedTextFieldDefaults.colors().focusedTextColor,
        )
    }
}

private fun clearEmail(emailText: MutableState<String>) {
    setEmail(emailText, "")
}

internal fun onPasswordChanged(
    passwordText: MutableState<String>,
    password: String,
) {
    setPassword(passwordText, password)
}

@Composable
internal fun passwordTrailingIcon(
    password: MutableState<String>,
    passwordVisible: MutableState<Boolean>,
) {
    // Hidden while the field is empty; the open-eye image shows when the text is visible and the
    // closed-eye image when masked.
    if (getPassword(password).isNotEmpty()) {
        val image =
            if (passwordVisible.value) {
                painterResource(Res.drawable.ic_m_eye)
            } else {
                painterResource(Res.drawable.ic_m_eye_closed)
            }
        Icon(
            painter = image,
            contentDescription = "Show password",
            modifier =
                Modifier
                    .clickable {
                        togglePasswordVisibility(passwordVisible)
                    },
            tint = OutlinedTextFieldDefaults.colors().focusedTextColor,
        )
    }
}

/**
 * Flips the flag; the field's visualTransformation reads it on the next recomposition.
 */
private fun togglePasswordVisibility(passwordVisible: MutableState<Boolean>) {
    passwordVisible.value = passwordVisible.value.not()
}

internal fun onConfirmPasswordChanged(
    confirmPassword: MutableState<String>,
    password: String,
) {
    setConfirmPassword(confirmPassword, password)
}

/**
 * Same pattern as passwordTrailingIcon, applied to the confirmation field and its own visibility
 * flag.
 */
@Composable
internal fun confirmPasswordTrailingIcon(
    password: MutableState<String>,
    passwordVisible: MutableState<Boolean>,
) {
    if (getConfirmPassword(password).isNotEmpty()) {
        val image =
            if (passwordVisible.value) {
                painterResource(Res.drawable.ic_m_eye)
            } else {
                painterResource(Res.drawable.ic_m_eye_closed)
            }
        Icon(
            painter = image,
            contentDescription = "Show password",
            modifier =
                Modifier
                    .clickable {
                        toggleConfirmPasswordVisibility(passwordVisible)
                    },
            tint = OutlinedTextFieldDefaults.colors().focusedTextColor,
        )
    }
}

private fun toggleConfirmPasswordVisibility(confirmPasswordVisible: MutableState<Boolean>) {
    confirmPasswordVisible.value = confirmPasswordVisible.value.not()
}

/**
 * Runs the checks in a fixed order and stops at the first failure, so only one message is shown
 * per press. Examples: email empty with any password gives the enter-email message; password
 * "abcdef" with confirmation "abcdeg" gives the mismatch message; "abc" with "abc" passes the
 * match check but fails length, since 3 < 6; "abcdef" twice with a non-empty email reaches the
 * sign-up callback. Messages go out through onConfirmPasswordChangedCallback with a null action
 * label, which scaffoldContent turns into a snackbar.
 */
private fun submitSignUp(
    scope: CoroutineScope,
    multipleEventsCutter: MultipleEventsCutter,
    email: MutableState<String>,
    password: MutableState<String>,
    onConfirmPasswordChangedCallback: ((String, String?) -> Unit)?,
    confirmPassword: MutableState<String>,
    onSignUpRequested: ((String, String, String) -> Unit)?,
) {
    // This message is shown when either email or password is empty. Otherwise the mismatch and
    // length checks below apply.
    if (getEmail(email).isEmpty() || getPassword(password).isEmpty()) {
        // An empty confirmation is not checked here; if the password is non-empty it fails the
        // mismatch check next instead.
        scope.launch {
            onConfirmPasswordChangedCallback?.invoke("Please enter your email and password", null)
        }
    } else if (getPassword(password) != getConfirmPassword(confirmPassword)) {
        // Compared before the length check, so a short but mismatched pair reports the mismatch,
        // not the length.
        scope.launch {
            onConfirmPasswordChangedCallback?.invoke("Passwords do not match", null)
        }
    } else if (getPassword(password).length < 6) {
        // Counts UTF-16 characters of the password; at least 6 are needed to pass.
        scope.launch {
            onConfirmPasswordChangedCallback?.invoke("Password must be at least 6 characters", null)
        }
    } else {
        // Only this successful path goes through multipleEventsCutter; the error messages above
        // are sent on every press.
        multipleEventsCutter.processEvent {
            notifySignUpRequested(
                onSignUpRequested,
                email,
                password,
                confirmPassword,
            )
        }
    }
}

/**
 * Reads all three values at call time, so the callback gets the field contents from the moment the
 * event is processed.
 */
private fun notifySignUpRequested(
    onSignUpRequested: ((String, String, String) -> Unit)?,
    email: MutableState<String>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
) {
    onSignUpRequested?.invoke(
        getEmail(email),
        getPassword(password),
        getConfirmPassword(confirmPassword),
    )
}

private fun switchToSignIn(
    onSwitchToSignIn: ((String) -> Unit)?,
    emailText: MutableState<String>,
) {
    onSwitchToSignIn?.invoke(getEmail(emailText))
}

private fun setEmail(
    emailText: MutableState<String>,
    it: String,
) {
    emailText.value = it
}

internal fun getPassword(password: MutableState<String>) = password.value

private fun setPassword(
    passwordText: MutableState<String>,
    password: String,
) {
    passwordText.value = password
}

private fun getConfirmPassword(confirmPassword: MutableState<String>) = confirmPassword.value

private fun setConfirmPassword(
    confirmPasswordText: MutableState<String>,
    confirmPassword: String,
) {
    confirmPasswordText.value = confirmPassword
}

/**
 * Connects the form's generic callbacks to the screen's services: email edits go to
 * validateEmailAddress, messages to the snackbar, and the Sign In link to
 * onSwitchToSignInRequested, which logs before switching. The dialog is composed after the form,
 * so it sits on top of it while the flag is true.
 */
@Composable
internal fun scaffoldContent(
    landingText: String,
    emailFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onSignUpRequested: ((String, String, String) -> Unit)?,
    service: EmailLoginService?,
    logger: MultiplatformLogger?,
    scope: CoroutineScope,
    onLegalClick: (() -> Unit)?,
    onSignInClick: (() -> Unit)?,
    source: String,
    onSwitchToSignIn: ((String) -> Unit)?,
    shouldShowSignInDialog: MutableState<Boolean>,
    emailText: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    values: PaddingValues,
) {
    OnboardingSignUpCompose(
        values = values,
        landingText = landingText,
        emailFocusRequester = emailFocusRequester,
        keyboardController = keyboardController,
        onSignUpRequested = { email, password, confirmPassword ->
            forwardCredentials(onSignUpRequested, email, password, confirmPassword)
        },
        onEmailChangedCallback = { email ->
            validateEmailAddress(
                service,
                logger,
                emailText,
                shouldShowSignInDialog,
                scope,
                snackbarHostState,
                email,
            )
        },
        onConfirmPasswordChangedCallback = { message, actionLabel ->
            showSnackbarMessage(scope, snackbarHostState, message, actionLabel)
        },
        onLegalClick = onLegalClick,
        onSignInClick = onSignInClick,
        onSwitchToSignIn = { email -> onSwitchToSignInRequested(logger, source, onSwitchToSignIn, email) },
    )
    // Read during composition, so setting the flag from a validation callback recomposes this
    // block and shows or removes the dialog.
    if (isSignInDialogShown(shouldShowSignInDialog)) {
        // The dialog is wrapped in the app theme with true passed, independent of the theme around
        // the form.
        GroundKmpAppTheme(true) {
            signInDialogContent(
                source,
                keyboardController,
                logger,
                onSwitchToSignIn,
                shouldShowSignInDialog,
                emailFocusRequester,
                emailText,
            )
        }
    }
}

/**
 * Passes the three strings through unchanged; a null callback drops them.
 */
private fun forwardCredentials(
    onSignUpRequested: ((String, String, String) -> Unit)?,
    email: String,
    password: String,
    confirmPassword: String,
) {
    onSignUpRequested?.invoke(email, password, confirmPassword)
}

/**
 * Called on every email edit, so the service gets each intermediate value, not just the final one.
 * The service gets two callbacks: one with a Boolean result and one with an Exception; with a null
 * service nothing happens.
 */
private fun validateEmailAddress(
    service: EmailLoginService?,
    logger: MultiplatformLogger?,
    emailText: MutableState<String?>,
    shouldShowSignInDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    email: String,
) {
    service?.validateEmail(
        email,
        { isValid ->
            onEmailValidated(
                email = email,
                logger = logger,
                emailText = emailText,
                shouldShowSignInDialog = shouldShowSignInDialog,
                isValid = isValid,
            )
        },
        { error ->
            onEmailValidationError(scope, snackbarHostState, error)
        },
    )
}

/**
 * Only a true result has any effect: it records the email, logs a switch event marked not manual,
 * then raises the dialog flag. A false result leaves the state and dialog as they were.
 */
private fun onEmailValidated(
    email: String,
    logger: MultiplatformLogger?,
    emailText: MutableState<String?>,
    shouldShowSignInDialog: MutableState<Boolean>,
    isValid: Boolean,
) {
    if (isValid) {
        // Stored before the dialog opens so confirmSignInDialog finds a non-null email when the
        // user confirms.
        setEmailText(emailText, email)
        logger?.logAmplitudeEvent(
            "Registration-Switch",
            persistentMapOf(
                "InputText" to email,
                "EntryPoint" to "onboarding",
                "manual" to "False",
                "existing" to true,
                "source" to "Create Account",
            ),
        )
        setSignInDialogShown(shouldShowSignInDialog, true)
    }
}

/**
 * Shows a fixed invalid-email message whatever the exception holds.
 */
private fun onEmailValidationError(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    error: Exception,
) {
    scope.launch {
        snackbarHostState.showSnackbar(
            message = "Invalid email: This does not seem like a valid email address"
        )
    }
}

/**
 * Launched in the screen's scope because showSnackbar suspends until the snackbar is dismissed or
 * times out.
 */
private fun showSnackbarMessage(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String?,
) {
    scope.launch {
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
        )
    }
}

/**
 * Handles the user tapping Sign In directly: logs an authentication click with the screen's
 * source, then a switch event marked manual, the counterpart of the automatic one in
 * onEmailValidated, and finally hands over the email.
 */
private fun onSwitchToSignInRequested(
    logger: MultiplatformLogger?,
    source: String,
    onSwitchToSignIn: ((String) -> Unit)?,
    email: String,
) {
    logger?.trackAuthenticationButtonClickPostHog(
        AuthenticationButtonClickPostHogProperties("login", source),
    )

    logger?.logAmplitudeEvent(
        "Registration-Switch",
        persistentMapOf(
            "InputText" to email,
            "EntryPoint" to "onboarding",
            "manual" to "True",
            "existing" to true,
            "source" to "Create Account",
        ),
    )
    onSwitchToSignIn?.invoke(email)
}

/**
 * Dismissal and confirmation map to separate helpers; the dialog itself never changes the email
 * state.
 */
@Composable
private fun signInDialogContent(
    source: String,
    keyboardController: SoftwareKeyboardController?,
    logger: MultiplatformLogger?,
    onSwitchToSignIn: ((String) -> Unit)?,
    shouldShowSignInDialog: MutableState<Boolean>,
    emailFocusRequester: FocusRequester,
    emailText: MutableState<String?>,
) {
    ChangeToSignInDialogCompose(
        { dismissSignInDialog(shouldShowSignInDialog) },
        {
            confirmSignInDialog(
                emailFocusRequester,
                keyboardController,
                emailText,
                logger,
                source,
                onSwitchToSignIn,
            )
        },
    )
}

private fun dismissSignInDialog(shouldShowSignInDialog: MutableState<Boolean>) {
    setSignInDialogShown(shouldShowSignInDialog, false)
}

/**
 * Frees focus and hides the keyboard first, like navigateBack. The dialog flag is left as is here;
 * only dismissSignInDialog sets it back to false.
 */
private fun confirmSignInDialog(
    emailFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    emailText: MutableState<String?>,
    logger: MultiplatformLogger?,
    source: String,
    onSwitchToSignIn: ((String) -> Unit)?,
) {
    emailFocusRequester.freeFocus()
    keyboardController?.hide()
    // Proceeds only when a validated email was stored; with null, the click is tracked nowhere and
    // no switch happens.
    getEmailText(emailText)?.let { email ->
        logger?.trackAuthenticationButtonClickPostHog(
            AuthenticationButtonClickPostHogProperties("login", source),
        )
        onSwitchToSignIn?.invoke(email)
    }
}

private fun isSignInDialogShown(shouldShowSignInDialog: MutableState<Boolean>) =
    shouldShowSignInDialog.value

private fun setSignInDialogShown(
    shouldShowSignInDialog: MutableState<Boolean>,
    value: Boolean,
) {
    shouldShowSignInDialog.value = value
}

/**
 * Null means no email has been accepted by the service on this screen yet.
 */
private fun getEmailText(emailText: MutableState<String?>) = emailText.value

private fun setEmailText(
    emailText: MutableState<String?>,
    value: String,
) {
    emailText.value = value
}
