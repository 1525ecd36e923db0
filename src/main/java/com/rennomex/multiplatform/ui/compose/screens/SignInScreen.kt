/*
 * Renders the sign-in screen for existing accounts. It has a top bar with a back button, an email
 * and password form, links for a forgotten password and for sign-up, and a snackbar host.
 * OnboardingSignInScreen owns the snackbar, the create-account dialog state and the analytics
 * logging. It passes lambdas down to OnboardingLoginCompose, which owns the field text and decides
 * whether to report blank input or submit it. Each email edit goes up through onEmailChanged to
 * EmailLoginService.validateEmail: an unregistered result stores the email and raises the dialog,
 * and an error result shows a snackbar. Sign-in, password reset and navigation are left to the
 * caller's nullable callbacks, and a null callback is simply skipped.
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
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.profile.ChangeToCreateAccountDialogCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.md_theme_dark_outlineVariant
import com.rennomex.multiplatform.ui.md_theme_light_background
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.existing_account
import obdebex.ground_multiplatform.generated.resources.forgot_password
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_eye
import obdebex.ground_multiplatform.generated.resources.ic_m_eye_closed
import obdebex.ground_multiplatform.generated.resources.log_in
import obdebex.ground_multiplatform.generated.resources.new_to_ground_sign_up
import obdebex.ground_multiplatform.generated.resources.sign_up
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject
import kotlin.time.Duration.Companion.milliseconds

/**
 * Screen wrapper around OnboardingLoginCompose. It turns the form's events into snackbars,
 * analytics events and a create-account dialog, then forwards them to the caller's callbacks. The
 * email parameter only seeds the form, and entryPoint is passed as the PostHog source for both
 * create-account clicks. The service and logger come from Koin by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingSignInScreen(
    // Core data
    email: String = "",
    emailLoginService: EmailLoginService = koinInject(),
    logger: MultiplatformLogger = koinInject(),

    // UI
    onBack: (() -> Unit)? = null,

    // Auth callbacks
    onSubmitCredentials: ((email: String, password: String) -> Unit)? = null,
    onForgotPassword: ((email: String) -> Unit)? = null,

    // Legal links (optional)
    onTermsClick: (() -> Unit)? = null,
    onPrivacyClick: (() -> Unit)? = null,

    // Create account callback
    onSignUp: ((email: String) -> Unit)? = null,
    onDismissCreateAccount: (() -> Unit)? = null,

    entryPoint: String? = "landing"
) {
    // Scope for showing snackbars from callbacks that run outside composition, such as the
    // validation error handler and the blank-credentials handler.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Whether the create-account dialog is shown. Only the unregistered-email branch sets it to
    // true, and only the dialog's onDismiss sets it back to false.
    val showCreateAccountDialog = remember { mutableStateOf(false) }
    // Email captured when validation reported it as unregistered. The dialog's confirm uses this
    // value, not the field's current text, so typing after the dialog opens does not change which
    // email is sent to onSignUp.
    val createAccountEmail = remember { mutableStateOf<String?>(null) }
    // Nullable because the composition may provide no software keyboard controller. Every use goes
    // through ?. so the hide and show calls become no-ops in that case.
    val keyboard = LocalSoftwareKeyboardController.current
    // Created here so that the same requester is shared by the form's field and by the back and
    // dialog handlers, which release its focus before hiding the keyboard.
    val emailFocusRequester = remember { FocusRequester() }

    // safeDrawingPadding keeps the top bar and content clear of system bars and cutouts.
    Scaffold (
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            Box {
                // The title is centred both by the app bar and by its own TextAlign.Center.
                // Colours are pinned to the background so the bar looks the same whether or not
                // content scrolls under it.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(Res.string.existing_account),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 22.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp,
                            ),
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                emailFocusRequester.freeFocus()
                                keyboard?.hide()
                                onBack?.invoke()
                            }
                        ) {
                            // The back action first releases the email requester's focus and hides
                            // the keyboard, then calls onBack. When onBack is null, only the focus
                            // and keyboard change.
                            Icon(
                                painter = painterResource(Res.drawable.ic_m_back_icon),
                                contentDescription = stringResource(Res.string.back),
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground,
                    )
                )
            }
        },
        snackbarHost = {
            GroundSnackbarHost(snackbarHostState)
        },
    ) { innerPadding ->
        OnboardingLoginCompose(
            email = email,
            emailFocusRequester = emailFocusRequester,
            keyboard = keyboard,
            onEmailChanged = { emailValue ->
                emailLoginService?.validateEmail(
                    emailValue,
                    result = { isEmailRegistered: Boolean ->
                        if (!isEmailRegistered) {
                            // Stored before the flag is raised on the next statements, so the
                            // dialog's onConfirm always finds a non-null email to use.
                            createAccountEmail.value = emailValue

                            // "manual" is "False" here because the switch was triggered by
                            // validation. The sign-up link below logs the same event with "manual"
                            // set to "True", so the two paths can be told apart.
                            logger?.logAmplitudeEvent("Registration-Switch", persistentMapOf(
                                "InputText" to emailValue,
                                "EntryPoint" to "onboarding",
                                "manual" to "False",
                                "existing" to false,
                                "source" to "Login"
                            ))

                            // Raising this flag makes the if-block after the form compose the
                            // dialog on the next recomposition. A later unregistered result while
                            // it is open just sets it to true again.
                            showCreateAccountDialog.value = true
                        }
                    },
                    error = { error ->
                        coroutineScope.launch {
                            // The error value is not used: every validation failure shows the same
                            // fixed message for SnackbarDuration.Long.
                            snackbarHostState.showSnackbar(
                                message = "Invalid email. Please check your email and try again.",
                                duration = SnackbarDuration.Long
                            )
                        }
                    }
                )
            },
            onSubmitCredentials = { emailValue, passwordValue ->
                onSubmitCredentials?.invoke(emailValue, passwordValue)
            },
            onForgotPassword = { onForgotPassword?.invoke(it) },
            onBlankCredentials = { emailError, passwordError ->
                coroutineScope.launch {
                    // The email error comes first in the message. An empty error string is left out.
                    snackbarHostState.showSnackbar(
                        message = listOf(emailError, passwordError).filter { it.isNotEmpty() }.joinToString(". "),
                        duration = SnackbarDuration.Long
                    )
                }
            },
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            onSignUp = { emailValue ->
                // Log create_account button click to PostHog
                logger?.trackAuthenticationButtonClickPostHog(
                    AuthenticationButtonClickPostHogProperties(
                        buttonType = "create_account",
                        source = entryPoint
                    )
                )

                logger?.logAmplitudeEvent("Registration-Switch", persistentMapOf(
                    "InputText" to emailValue,
                    "EntryPoint" to "onboarding",
                    "manual" to "True",
                    "existing" to false,
                    "source" to "Login"
                ))
                onSignUp?.invoke(emailValue)
            }
        )

        // Composed inside the Scaffold content after the form, so the dialog appears only while
        // the flag is true. onConfirm does not clear the flag itself.
        if (showCreateAccountDialog.value) {
            GroundKmpAppTheme(true) {
                // There are three outcomes. onDismiss hides the dialog. onConfirm releases focus,
                // hides the keyboard, logs a PostHog create_account click and calls onSignUp with
                // the stored email. onCreateAccount only calls onDismissCreateAccount.
                ChangeToCreateAccountDialogCompose(
                    onDismiss = {
                        showCreateAccountDialog.value = false
                    },
                    onConfirm = {
                        emailFocusRequester.freeFocus()
                        keyboard?.hide()

                        // Use the email that was stored when dialog was triggered
                        createAccountEmail.value?.let { emailToUse ->
                            logger?.trackAuthenticationButtonClickPostHog(
                                AuthenticationButtonClickPostHogProperties(
                                    buttonType = "create_account",
                                    source = entryPoint
                                )
                            )

                            // Runs only inside the let, so a null stored email skips both the
                            // PostHog event and the callback.
                            onSignUp?.invoke(emailToUse)
                        }
                    },
                    onCreateAccount = {
                        onDismissCreateAccount?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Email and password form. It keeps all field state locally, starting from the email argument, and
 * reports events upward through its lambdas. It never validates or signs in by itself.
 */
@Composable
fun OnboardingLoginCompose(
    email: String,
    emailFocusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
    onEmailChanged: (String) -> Unit,
    onSubmitCredentials: (email: String, password: String) -> Unit,
    onForgotPassword: (email: String) -> Unit,
    onBlankCredentials: (emailError: String, passwordError: String) -> Unit,
    // Callbacks
    onTermsClick: (() -> Unit)? = null,
    onPrivacyClick: (() -> Unit)? = null,
    onSignUp: ((email: String) -> Unit)? = null,
) {
    // The remember has no key, so a later change to the email argument does not reset the field.
    // Only the first value seeds the state.
    val emailState = remember { mutableStateOf(email) }
    val emailFieldValue = remember { mutableStateOf(TextFieldValue(text = email, selection = TextRange(email.length))) }
    // The password is kept only in this composable's memory and starts empty on every fresh
    // composition.
    val password = remember { mutableStateOf("") }

    // Passed as isError to the two fields. No code in this function sets these to true.
    val emailError = remember { mutableStateOf(false) }
    val passwordError = remember { mutableStateOf(false) }

    val passwordVisibility = remember { mutableStateOf(false) }

    // Used by the log-in button so its callbacks run as coroutines tied to this composable's
    // lifetime.
    val scope = rememberCoroutineScope()

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Push form down to leave top empty for vertical centering
        Spacer(modifier = Modifier.weight(1f))

       // Fixed 24 dp gap between the upper weighted spacer and the email field.
       Spacer(modifier = Modifier.size(24.dp))

        // The field keeps its own TextFieldValue so caret and selection survive recomposition. It is
        // rebuilt with the cursor at the end only when the text was changed outside the field.
        OutlinedTextField(
            value = emailFieldValue.value.let {
                // Example: the user types "a@b", so both texts match and the field keeps its own
                // caret and selection. The clear icon then sets emailState to "", the texts no
                // longer match, and a fresh value with the caret at index 0 is shown.
                if (it.text == emailState.value) it
                else TextFieldValue(text = emailState.value, selection = TextRange(emailState.value.length))
            },
            onValueChange = {
                emailFieldValue.value = it
                emailState.value = it.text
                onEmailChanged(it.text)
            },
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textDecoration = TextDecoration.Underline,
                lineHeight = 18.sp,
            ),
            label = { Text("Email") },
            trailingIcon = {
                if (emailState.value.isNotEmpty()) {
                    // Clearing sets only emailState. It does not call onEmailChanged, so no
                    // validation runs for the emptied field, and the line above rebuilds the field
                    // value.
                    Icon(
                        painter = painterResource(Res.drawable.ic_m_close_small),
                        contentDescription = "Show password",
                        modifier = Modifier.clickable { emailState.value = "" },
                        tint = OutlinedTextFieldDefaults.colors().focusedTextColor
                    )
                }
            },
            isError = emailError.value,
            modifier = if (email.isEmpty()) Modifier
                .fillMaxWidth()
                .focusRequester(emailFocusRequester) else Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors()
        )

        // Vertical gap between the email and password fields.
        Spacer(Modifier.height(12.dp))

        // The password field gets the shared focus requester only when the email argument is
        // non-empty, and the email field gets it only when that argument is empty. This way the
        // initial focus lands on whichever field still needs input.
        OutlinedTextField(
            value = password.value,
            onValueChange = {
                password.value = it
            },
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                lineHeight = 18.sp,
            ),
            label = { Text("Password") },
            trailingIcon = {
                if (password.value.isNotEmpty()) {
                    // Shown only while some password is typed. The icon reflects the current
                    // visibility state, which drives visualTransformation below.
                    Icon(
                        painter = painterResource(
                            if (passwordVisibility.value) Res.drawable.ic_m_eye
                            else Res.drawable.ic_m_eye_closed
                        ),
                        contentDescription = "Show password",
                        modifier = Modifier.clickable {
                            // Flipping this state switches between PasswordVisualTransformation
                            // and VisualTransformation.None on the next recomposition. The typed
                            // text itself is unchanged.
                            passwordVisibility.value = !passwordVisibility.value
                        },
                        tint = OutlinedTextFieldDefaults.colors().focusedTextColor
                    )
                }
            },
            isError = passwordError.value,
            modifier = if (email.isNotEmpty()) Modifier
                .fillMaxWidth()
                .focusRequester(emailFocusRequester) else Modifier.fillMaxWidth(),
            visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
        )

        // Request focus and show keyboard when composable enters composition
        LaunchedEffect(emailFocusRequester) {
            // Focuses the field that holds the requester, which is email or password depending on
            // the email argument. The keyboard is shown 100 ms after that request, not at the same
            // moment. The effect is keyed on a requester remembered by the parent, so it runs once
            // per entry into composition.
            emailFocusRequester.requestFocus()
            delay(100.milliseconds)
            keyboard?.show()
        }

        // Gap between the password field and the log-in button.
        Spacer(Modifier.height(12.dp))

        // Checks run in order. An empty email reports both messages whatever the password is,
        // giving "Email cannot be null. Password cannot be null" after the parent joins them. An
        // empty password alone sends "" for email, so only the password message is shown.
        // Otherwise, onSubmitCredentials receives both values. isEmpty is used, so whitespace-only
        // input counts as filled.
        Button(
            onClick = {
                if (emailState.value.isEmpty()) scope.launch { onBlankCredentials("Email cannot be null", "Password cannot be null") }
                else if (password.value.isEmpty()) scope.launch { onBlankCredentials("", "Password cannot be null") }
                else scope.launch { onSubmitCredentials(emailState.value, password.value) }
            },
            shape = RoundedCornerShape(CornerSize(40.dp)),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (emailState.value.isNotEmpty() && password.value.isNotEmpty()) md_theme_light_background else md_theme_dark_outlineVariant
            ),
            contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp)
        ) {
            // The button's container colour switches to the light background colour only when both
            // fields are non-empty. It stays clickable in every case.
            Text(stringResource(Res.string.log_in))
        }

        // Gap between the log-in button and the forgot-password link.
        Spacer(Modifier.height(12.dp))

        // Forgot password link
        Text(
            text = stringResource(Res.string.forgot_password),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable {
                    // Passes whatever the email field currently holds, which may be empty. No
                    // check is made here.
                    onForgotPassword(emailState.value)
                },
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        )

        // Gap between the forgot-password link and the sign-up row.
        Spacer(Modifier.height(12.dp))

        // Centred row that pairs a plain prompt with a bold, underlined sign-up link, spaced 10 dp
        // apart.
        Row (
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        ) {
            Text(
                text = stringResource(Res.string.new_to_ground_sign_up),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
            )
            // Only the second text is clickable. It sends the current email text, possibly empty,
            // to onSignUp. The screen wrapper logs PostHog and Amplitude events before forwarding
            // it.
            Text(
                text = stringResource(Res.string.sign_up),
                modifier = Modifier
                    .clickable {
                        // Call onSignUp callback if provided
                        onSignUp?.invoke(emailState.value)
                    },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
            )
        }

        // Bottom space to balance the top (centers content)
        Spacer(modifier = Modifier.weight(1f))

        // Placed after the lower weighted spacer, so the legal links sit below the centred form.
        // The terms and privacy callbacks are passed through unchanged and may be null.
        OnboardingLegal(
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
    }
}

@Preview
@Composable
fun OnboardingLoginComposePreview() {
    GroundKmpAppTheme {
    }
}
