/*
 * Renders the onboarding flow as one screen. It collects the view model's uiState and shows one
 * child screen for each UiStateOnboarding case. User actions in each child go back to the view
 * model, which moves the flow to its next state. Terms, privacy and institution links go up to the
 * caller's callbacks along with a localized title. Each state installs its own BackHandler, which
 * sends system back to the view model or to the shared landing-back lambda, or swallows it. The
 * Finish and Trial states draw nothing and instead fire onFinish or onTrial from an effect.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.PostHogPageImpressionEffect
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateOnboarding
import dev.gitlive.firebase.auth.FirebaseUser
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model comes from the caller, so its state lives outside this composable and survives
 * recomposition. environment is injected through Koin by default and supplies the image loader for
 * the interests step.
 */
@Composable
fun OnboardingScreen(
    model: OnboardingNewViewModel,
    onFinish: () -> Unit,
    onTermsClick: (text: String, title: String) -> Unit,
    onPrivacyClick: (text: String, title: String) -> Unit,
    onIdpTermsClick: (text: String, title: String) -> Unit,
    onTrialEnd: () -> Unit,
    onTrial: () -> Unit,
    onSupportClick: () -> Unit,
    onForgotPasswordClick: (text: String) -> Unit,
    onExternalLinkClick: (text: String) -> Unit,
    environment: MultiplatformEnvironment = org.koin.compose.koinInject()
) {
    GroundKmpAppTheme(true) {
        // Remembered so the snackbar host keeps one state object across recompositions instead of
        // getting a new one each time.
        val snackbarHostState = remember { SnackbarHostState() }
        // Each collectAsState subscribes to a view-model flow and recomposes this screen when the
        // flow emits. sendingMagicLink drives the magic-link spinner, and checkingEmail drives the
        // processing flag of the account screens.
        val snackbarMessageState = model.snackbarMessage.collectAsState()
        val sendingMagicLinkState = model.sendingMagicLink.collectAsState()
        val checkingEmailState = model.checkingEmail.collectAsState()
        // rememberUpdatedState lets the Finish and Trial effects, which are keyed only on model
        // and so are not restarted, still call the newest onFinish or onTrial the caller passed
        // in.
        val latestFinishCallback = rememberUpdatedState(onFinish)
        val latestTrialCallback = rememberUpdatedState(onTrial)
        // Goes back to the landing page when the flow came from there, otherwise leaves onboarding
        val backHandlingAtLanding = remember(model, onTrialEnd) {
            {
                // Keyed on model and onTrialEnd, so one lambda instance is reused across
                // recompositions. The Register, Login, LoginNew and RegisterNew steps share it as
                // both their on-screen back action and their system-back action.
                if (model.returnsToLanding) {
                    model.navigateBack()
                } else {
                    onTrialEnd()
                }
                // The trailing Unit fixes the lambda's result type to Unit, so it fits the () ->
                // Unit back parameters whatever navigateBack returns.
                Unit
            }
        }
        // The Scaffold hosts the snackbar, which gets the current message and an acknowledge
        // callback to snackbarMessageShown. Its content insets are zero, so the Scaffold adds no
        // system-bar padding itself; the landing step applies safeDrawingPadding on its own.
        Scaffold(
            snackbarHost = {
                GroundSnackbarHost(
                    snackbarHostState,
                    snackbarMessageState.value,
                    { model.snackbarMessageShown() }
                )
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center
            ) {
                // Both titles are resolved here because stringResource is composable and cannot be
                // called inside click lambdas. Every step's terms and privacy lambdas capture
                // these strings and pair them with the matching text from the state's config.
                val termsAndConditionsTitle = stringResource(Res.string.terms_and_conditions_highlight)
                val privacyPolicyTitle = stringResource(Res.string.privacy_policy_highlight)

                // Binding the collected value to loadedUiState lets each branch smart-cast it and
                // read case-specific fields such as email, config, content or redeemedCode.
                when (val loadedUiState = model.uiState.collectAsState().value) {
                    // Loading is an object case, matched by equality without is, and shows only a
                    // spinner tinted with onBackground.
                    UiStateOnboarding.Loading -> LoadingScreen(color = MaterialTheme.colorScheme.onBackground)
                    is UiStateOnboarding.Landing -> {
                        // Records the landing impression under a string key. The interests step
                        // instead keys its impression on the state class.
                        PostHogPageImpressionEffect(pageKey = "landing") {
                            model.trackLandingPageImpression()
                        }
                        OnboardingLandingContent(
                            experimentContent = loadedUiState.content,
                            referralCode = loadedUiState.redeemedCode,
                            onPrimaryClick = {
                                model.trackLandingCreateAccountClick()
                                model.continueLogin()
                            },
                            onGuestClick = if (model.canSkipRegistration) {
                                {
                                    // Tracking runs before continueAsGuest, the same order as on
                                    // the primary button, so the click is recorded before the view
                                    // model moves the flow on.
                                    model.trackLandingGuestClick()
                                    model.continueAsGuest()
                                }
                            } else {
                                // When registration cannot be skipped, no guest lambda is passed,
                                // so the landing content has no guest action to invoke.
                                null
                            },
                            onRedeemOfferClick = if (model.isRedeemAvailable()) {
                                { model.redeemCode() }
                            } else {
                                // The redeem action is likewise supplied only while
                                // isRedeemAvailable() returns true. That check runs again each
                                // time this branch recomposes.
                                null
                            },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                            modifier = Modifier.safeDrawingPadding(),
                        )
                        // Unlike most later steps, back on the landing page does not go through
                        // the view model and calls onTrialEnd directly.
                        BackHandler(enabled = true) {
                            onTrialEnd()
                        }
                    }
                    is UiStateOnboarding.MagicLink -> {
                        // Submitting an email resends the link through resendMagicLink. The
                        // spinner follows sendingMagicLink rather than the email-checking flag.
                        OnboardingMagicLinkScreen(
                            loadedUiState.email,
                            onBack = {
                                model.navigateBack()
                            },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                            onEmailSubmit = { email ->
                                model.resendMagicLink(email)
                            },
                            isLoading = sendingMagicLinkState.value,
                        )
                        // Both the on-screen back and system back return through navigateBack, so
                        // the view model decides the previous state.
                        BackHandler(enabled = true) {
                            model.navigateBack()
                        }
                    }
                    is UiStateOnboarding.MagicLinkResult -> {
                        // Receives the email and link stored in the state, plus a null third
                        // argument. onLogin hands both strings back to completeMagicLink to finish
                        // sign-in.
                        OnboardingMagicLinkResultScreen(
                            loadedUiState.email,
                            loadedUiState.magicLink,
                            null,
                            onBack = {
                                model.navigateBack()
                            },
                            onLogin = { email: String, magicLink: String ->
                                model.completeMagicLink(email, magicLink)
                            }
                        )
                        BackHandler(enabled = true) {
                            model.navigateBack()
                        }
                    }
                    is UiStateOnboarding.Register -> {
                        // onBackClick is null whenever canNavigateBack is false, so in that case
                        // the register screen gets no back action at all.
                        OnboardingRegisterScreen(
                            onBackClick = if (model.canNavigateBack) {
                                backHandlingAtLanding
                            } else {
                                null
                            },
                            onLoginResult = { method, result ->
                                model.continueSignInWithUser(method, result)
                            },
                            onEmailClick = {
                                model.continueSignUp("")
                            },
                            onContinueClick = {
                                model.continueInstitution()
                            },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                        )
                        // With enabled = true this handler always consumes system back. When
                        // canNavigateBack is false, the press is swallowed and nothing happens.
                        BackHandler(enabled = true) {
                            if (model.canNavigateBack) {
                                backHandlingAtLanding()
                            }
                        }
                    }
                    is UiStateOnboarding.Interests -> {
                        // Impression tracking for the interests step, keyed on the Interests
                        // class.
                        PostHogPageImpressionEffect(pageKey = UiStateOnboarding.Interests::class) {
                            model.trackInterestFollowImpression()
                        }
                        // The whole state object is passed as interests. Follow and unfollow are
                        // forwarded item by item to the view model, and continue submits the
                        // selection via continueOnboardingWithSelectedInterests.
                        OnboardingInterestsScreen(
                            interests = loadedUiState,
                            loader = environment.imageLoader,
                            onContinue = { model.continueOnboardingWithSelectedInterests() },
                            onFollow = { model.followInterest(it) },
                            onUnfollow = { model.unfollowInterest(it) }
                        )
                        // The empty handler still consumes back presses, so system back cannot
                        // leave the interests step.
                        BackHandler(enabled = true) { /* Do Nothing */ }
                    }
                    is UiStateOnboarding.Login -> {
                        // Before the login result reaches the view model it is rebuilt: a failure
                        // keeps its exception, and a success is rewrapped from getOrNull() as a
                        // nullable value. Continue calls continueInstitution(true) here, whereas
                        // the register step calls it with no argument.
                        OnboardingLoginScreen(
                            onBackClick = if (model.canNavigateBack) {
                                backHandlingAtLanding
                            } else {
                                null
                            },
                            onLoginResult = { method, result ->
                                val finalResult = result.exceptionOrNull()
                                    ?.let { Result.failure(it) }
                                    ?: Result.success(result.getOrNull())
                                model.continueSignInWithUser(method, finalResult)
                            },
                            onEmailClick = { model.continueSignIn("") },
                            onContinueClick = { model.continueInstitution(true) },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                        )
                        // Same guarded back handling as the register step: the press is consumed
                        // whether or not canNavigateBack allows it.
                        BackHandler(enabled = true) {
                            if (model.canNavigateBack) {
                                backHandlingAtLanding()
                            }
                        }
                    }
                    is UiStateOnboarding.LoginNew -> {
                        // A success whose value is not a FirebaseUser becomes Result.success(null)
                        // through the as? cast, while a failure keeps its exception. onEmailValid
                        // routes the typed email to continueSignIn, onEmailNotValid routes it to
                        // continueSignUp, and onEmailContinue hands it to continueWithEmail.
                        OnboardingAccountScreen(
                            flow = model.snackbarMessage,
                            onBackClick = if (model.canNavigateBack) backHandlingAtLanding else null,
                            onLoginResult = { method, result ->
                                val finalResult = result.exceptionOrNull()
                                    ?.let { Result.failure(it) }
                                    ?: Result.success(result.getOrNull() as? FirebaseUser)
                                model.continueSignInWithUser(method, finalResult)
                            },
                            onEmailValid = { email ->
                                model.continueSignIn(email)
                            },
                            onEmailNotValid = { email ->
                                model.continueSignUp(email)
                            },
                            onSignUpClick = { model.continueSignUp("") },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                            onSkipClick = if (model.canSkipRegistration) {
                                { model.continueAsGuest() }
                            } else {
                                null
                            },
                            onEmailContinue = { email -> model.continueWithEmail(email) },
                            isProcessing = checkingEmailState.value,
                        )
                        // Guarded as on the other account steps; when canNavigateBack is false,
                        // back is swallowed.
                        BackHandler(enabled = true) {
                            if (model.canNavigateBack) {
                                backHandlingAtLanding()
                            }
                        }
                    }
                    is UiStateOnboarding.RegisterNew -> {
                        // Renders the same account screen with the same callbacks as the LoginNew
                        // branch; only the state type differs. A change to one set of callbacks
                        // must be repeated in the other to keep the two states behaving alike.
                        OnboardingAccountScreen(
                            flow = model.snackbarMessage,
                            onBackClick = if (model.canNavigateBack) backHandlingAtLanding else null,
                            onLoginResult = { method, result ->
                                val finalResult = result.exceptionOrNull()
                                    ?.let { Result.failure(it) }
                                    ?: Result.success(result.getOrNull() as? FirebaseUser)
                                model.continueSignInWithUser(method, finalResult)
                            },
                            onEmailValid = { email ->
                                model.continueSignIn(email)
                            },
                            onEmailNotValid = { email ->
                                model.continueSignUp(email)
                            },
                            onSignUpClick = { model.continueSignUp("") },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                            onSkipClick = if (model.canSkipRegistration) {
                                { model.continueAsGuest() }
                            } else {
                                null
                            },
                            onEmailContinue = { email -> model.continueWithEmail(email) },
                            isProcessing = checkingEmailState.value,
                        )
                        BackHandler(enabled = true) {
                            if (model.canNavigateBack) {
                                backHandlingAtLanding()
                            }
                        }
                    }
                    is UiStateOnboarding.SignUP -> {
                        // A null email in the state becomes empty landing text. The third argument
                        // of a sign-up request is ignored, so only email and password reach
                        // signUp. onSwitchToSignIn carries the typed email to continueSignIn.
                        OnboardingSignUpScreen(
                            landingText = loadedUiState.email ?: "",
                            onBackClick = { model.navigateBack() },
                            onSignUpRequested = { email, password, _ ->
                                model.signUp(email, password)
                            },
                            onLegalClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onSignInClickLocal = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                            onSwitchToSignIn = { email -> model.continueSignIn(email) },
                        )
                        // Back here and on the sign-in step goes straight to navigateBack, with no
                        // canNavigateBack guard.
                        BackHandler(enabled = true) {
                            model.navigateBack()
                        }
                    }
                    is UiStateOnboarding.SignIn -> {
                        // A null email becomes an empty string here too. onSignUp carries the
                        // typed email over to continueSignUp, and a forgot-password request calls
                        // resetPassword in the view model with the current email.
                        OnboardingSignInScreen(
                            email = loadedUiState.email ?: "",
                            onBack = { model.navigateBack() },
                            onSubmitCredentials = { email, password ->
                                model.loginExistingUser(email, password)
                            },
                            onForgotPassword = { email -> model.resetPassword(email) },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                            onSignUp = { email -> model.continueSignUp(email) },
                        )
                        BackHandler(enabled = true) {
                            model.navigateBack()
                        }
                    }
                    is UiStateOnboarding.Editions -> {
                        // Selecting an edition only updates the view model. The trailing lambda
                        // moves on through continueOnboardingWithSelectedProfile.
                        OnboardingEditionsScreen(
                            editions = loadedUiState,
                            onEditionSelected = {
                                model.selectEdition(it)
                            }
                        ) {
                            model.continueOnboardingWithSelectedProfile()
                        }
                        // Back is swallowed, as on the interests step.
                        BackHandler(enabled = true) { /* Do Nothing */ }
                    }
                    is UiStateOnboarding.Finish -> {
                        // Finish draws nothing. The effect starts when this branch enters
                        // composition and, being keyed on model, runs once per entry. If the state
                        // leaves Finish and comes back, the effect runs again.
                        LaunchedEffect(model) {
                            latestFinishCallback.value.invoke()
                        }
                    }
                    is UiStateOnboarding.Institution -> {
                        // Search text goes to startInstitutionSearch on every change, and a picked
                        // item goes to selectInstitution.
                        OnboardingInstitutionScreen(
                            institution = loadedUiState,
                            onPreviousStep = { model.navigateBack() },
                            onSearchValueChange = { query -> model.startInstitutionSearch(query) },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                            onSelectedInstitution = { model.selectInstitution(it) },
                            onLoginButtonClick = { item ->
                                if (!item.instructions.isNullOrBlank()) {
                                    // Instructions take precedence: an item with non-blank
                                    // instructions opens them through onTermsClick, with the
                                    // institution name as the title.
                                    onTermsClick(item.instructions, item.name)
                                } else if (!item.login.isNullOrBlank()) {
                                    // Otherwise a non-blank login value goes to onIdpTermsClick.
                                    // For example, an item with blank instructions and a set login
                                    // takes this path. When both are null or blank, the click does
                                    // nothing.
                                    onIdpTermsClick(item.login, item.name)
                                }
                            },
                        )
                        BackHandler(enabled = true) {
                            model.navigateBack()
                        }
                    }
                    is UiStateOnboarding.Redeem -> {
                        OnboardingRedeemScreen(
                            flow = model.snackbarMessage,
                            onNavigationClick = { model.navigateBack() },
                            onOfferCodeSubmitted = { code -> model.checkReferralCode(code) },
                            onTermsClick = {
                                onTermsClick(loadedUiState.config.terms, termsAndConditionsTitle)
                            },
                            onPrivacyClick = {
                                onPrivacyClick(loadedUiState.config.privacy, privacyPolicyTitle)
                            },
                        )
                        // BackHandler with no arguments is enabled by default, so this matches the
                        // other steps that return through navigateBack.
                        BackHandler {
                            model.navigateBack()
                        }
                    }
                    is UiStateOnboarding.Subscribe -> {
                        // koinViewModel resolves the subscription view model from Koin, scoped to
                        // the current ViewModelStoreOwner, so the instance is kept across
                        // recompositions.
                        val subscriptionOfferViewModel: SubscriptionOfferViewModel = koinViewModel()
                        // The offer screen reports its outcome to subscriptionCompleted. Back and
                        // error clicks both return through navigateBack, promo-code entry goes
                        // unchanged to onExternalLinkClick, and the fixed source value
                        // onboarding_flow is passed along.
                        SubscriptionOfferScreen(
                            viewModel = subscriptionOfferViewModel,
                            onBackClick = { model.navigateBack() },
                            onFinish = { completed -> model.subscriptionCompleted(completed) },
                            onEnterPromoCode = onExternalLinkClick,
                            onErrorClick = { model.navigateBack() },
                            source = "onboarding_flow",
                        )
                        BackHandler(enabled = true) {
                            model.navigateBack()
                        }
                    }
                    // Trial is an object case like Loading, matched without is.
                    UiStateOnboarding.Trial -> {
                        // Mirrors Finish: it draws nothing and fires the latest onTrial once each
                        // time the flow enters this state.
                        LaunchedEffect(model) {
                            latestTrialCallback.value.invoke()
                        }
                    }
                }
            }
        }
    }
}
