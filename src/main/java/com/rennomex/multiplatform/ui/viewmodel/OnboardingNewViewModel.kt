/*
 * Runs the onboarding flow: it picks a first screen from the navigation route and stored
 * preferences, drives email, magic-link, social, guest and institution login, and handles promo
 * and referral codes. After login it loads interests, syncs the user's follows and ends on a trial
 * or finish screen. Every screen is a UiStateOnboarding value published through uiStateFlow, and
 * one-off messages go through snackbarMessageFlow. Login services report back through the listener
 * methods registered in init. Their success path runs completeAuthentication, then
 * onUserAuthenticated, continueOnboardingWithSelectedProfile and fetchOnboardingDataAndNavigate,
 * and finally continueOnboardingWithSelectedInterests. previousState, savedLoginState,
 * lastSessionId and the two finishing flags are shared across these steps to restore screens on
 * failure and to block repeated work.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.InstitutionApi
import com.rennomex.multiplatform.repository.api.ReferralApi
import com.rennomex.multiplatform.repository.body.InstitutionSearchBody
import com.rennomex.multiplatform.repository.body.RedeemBody
import com.rennomex.multiplatform.repository.body.RedeemErrorBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.InstitutionSearchDTO
import com.rennomex.multiplatform.repository.dto.RedeemDTO
import com.rennomex.multiplatform.repository.dto.RedeemValidDTO
import com.rennomex.multiplatform.repository.extensions.defaultConfig
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.domain.Edition
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.createAccountAndroid
import com.rennomex.multiplatform.ui.growthbook.displayCompactMode
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.login.EmailLoginAuthListener
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.FirebaseLoginError
import com.rennomex.multiplatform.ui.login.GroundNewsLoginError
import com.rennomex.multiplatform.ui.login.GuestLoginAuthListener
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.LoginListener
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.SocialLoginService
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.AuthenticationPageImpressionPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackOnboardingInterestFollowContinuePostHog
import com.rennomex.multiplatform.ui.posthog.trackOnboardingInterestFollowImpressionPostHog
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import dev.gitlive.firebase.auth.FirebaseUser
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.onboarding_login_providers
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_sent
import obdebex.ground_multiplatform.generated.resources.onboarding_offer_invalid
import obdebex.ground_multiplatform.generated.resources.onboarding_referral_checked
import obdebex.ground_multiplatform.generated.resources.onboarding_referral_invalid
import obdebex.ground_multiplatform.generated.resources.onboarding_request_failed
import obdebex.ground_multiplatform.generated.resources.onboarding_request_password_notify
import obdebex.ground_multiplatform.generated.resources.relogin_success
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer

/**
 * Acts as listener for the guest, email and social login services, so their results arrive through
 * the override methods below. init registers it with all three services and onCleared detaches it
 * again.
 */
class OnboardingNewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val editionFeedsRepository: EditionFeedsRemoteRepository,
    private val onboardingRepository: OnboardingRemoteRepository,
    internal val interestRepository: InterestRepository,
    internal val followingRepository: FollowingRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val guestLoginService: GuestLoginService,
    private val emailLoginService: EmailLoginService,
    private val socialLoginService: SocialLoginService,
    private val growthBook: MultiplatformGrowthBook,
    private val configRepository: ConfigRepository,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val securityKeyProvider: SecurityKeyProvider,
    internal val purchases: MultiplatformPurchases,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    internal val stringProvider: StringProvider,
    private val analyticsRepository: AnalyticsRemoteRepository,
    private val landingContentProvider: LandingScreenContentProvider,
) : ViewModel(), GuestLoginAuthListener, EmailLoginAuthListener, LoginListener {
    /**
     * Holds defaultConfig until the load in init finishes. Each state copies the value it had when
     * that state was built, so screens built earlier keep the default.
     */
    private var configuration: Configuration = defaultConfig
    /**
     * The interests currently marked as followed on the interest screen, each stored with follow =
     * true. fetchOnboardingDataAndNavigate replaces the list, follow/unfollow edit it, and
     * continueOnboardingWithSelectedInterests diffs it against followedInterestIds.
     */
    internal val interests = mutableListOf<Interest>()

    /**
     * The method and email of the login being attempted. reportLoginError reads them to label and
     * mask its log entry when the error itself carries no email.
     */
    private var loginMethod = LoginMethod.UNKNOWN
    private var loginEmail: String? = null

    /**
     * Starts in Loading, so completeMagicLink ignores calls until init has published a real
     * screen.
     */
    internal val uiStateFlow = MutableStateFlow<UiStateOnboarding>(value = UiStateOnboarding.Loading)
    val uiState: StateFlow<UiStateOnboarding> = uiStateFlow.asStateFlow()

    /**
     * Holds at most one pending message; a newer message replaces an unshown one until
     * snackbarMessageShown clears it.
     */
    private val snackbarMessageFlow = MutableStateFlow<SnackBarMessage?>(value = null)
    val snackbarMessage: StateFlow<SnackBarMessage?>
        get() = snackbarMessageFlow.asStateFlow()

    /**
     * The route arguments are decoded once. Its flags (subscription, signUp, openRegister,
     * showIntro, fromGuestUser, url) choose the first screen and several back and finish paths.
     */
    private val landingScreenRoute = savedStateHandle.toRoute<ScreenRoutes.OnboardingLandingScreen>()

    /**
     * The screen to return to when a login fails. It is set just before a login switches the state
     * to Loading, and restorePreviousState reads it.
     */
    private var previousState: UiStateOnboarding? = null
    /**
     * The last login or register screen the user left for an email or institution flow;
     * navigateBack returns there.
     */
    private var savedLoginState: UiStateOnboarding? = null
    /**
     * Keeps one institution search running at a time; a new search, a selection or going back
     * cancels it.
     */
    private var institutionSearchJob: Job? = null
    /**
     * Together with onboardingCompleted, makes finishOnboarding and
     * continueOnboardingWithSelectedInterests ignore calls while a finish is running or after
     * completion was reported.
     */
    private var onboardingFinishing = false
    private var onboardingCompleted = false
    /**
     * The sessionId value completeAuthentication last acted on; a second success callback for the
     * same session is dropped.
     */
    private var lastSessionId: String? = null
    /**
     * A success message for returning users, handed out once through consumeLoginConfirmation.
     */
    private var loginConfirmation: String? = null

    /**
     * Carousel interests merged with the user's followed ones; the recommended list is built from
     * it.
     */
    private var allInterests: List<Interest> = emptyList()
    /**
     * Ids followed on the server when interests were loaded; the baseline for deciding what to
     * follow or unfollow.
     */
    internal var followedInterestIds: Set<String> = emptySet()

    /**
     * True while an email lookup is in progress; continueWithEmail uses it to reject repeat taps.
     */
    internal val checkingEmailFlow = MutableStateFlow(false)
    val checkingEmail: StateFlow<Boolean> = checkingEmailFlow.asStateFlow()

    /**
     * True while a sign-in link is being sent; resendMagicLink ignores calls while it is set.
     */
    private val sendingMagicLinkFlow = MutableStateFlow(false)
    val sendingMagicLink: StateFlow<Boolean> = sendingMagicLinkFlow.asStateFlow()

    /**
     * Seeded from the route; subscriptionCompleted overwrites it for guests from the experiment
     * flag.
     */
    var showPostPurchaseSurveyAfterRegistration: Boolean = landingScreenRoute.showPostPurchaseSurveyAfterRegistration
        private set

    /**
     * Listeners are set before anything can start a login, so no callback is missed. The coroutine
     * then loads the configuration and picks the first screen.
     */
    init {
        guestLoginService.setListener(this)
        emailLoginService.setListener(this)
        socialLoginService.setListener(this)
        localPreferencesRepository.setBoolean("onboarding_started", true)
        viewModelScope.launch {
            // A failed config load is logged and the default configuration is used, so onboarding
            // still starts.
            configuration = runCatching { getConfig() }.getOrElse { error ->
                logger.logError(error, "Unable to load onboarding configuration")
                defaultConfig
            }
            val url = landingScreenRoute.url
            // Resumes a magic link only when the route carries a URL, an email was saved when the
            // link was sent, and the login service recognises the URL as a sign-in link.
            if (!url.isNullOrBlank() &&
                localPreferencesRepository.getString("emailForNextScreen").isNotBlank() &&
                emailLoginService.isSignInWithEmailLink(url)
            ) {
                handleMagicLink(url)
            } else if (landingScreenRoute.subscription) {
                continueLogin()
            } else {
                // An existing session that never finished onboarding resumes it directly
                if (localPreferencesRepository.getString("sessionId").isNotBlank()) {
                    val user = getUser().getOrNull()
                    if (user != null &&
                        !user.userId.isNullOrBlank() &&
                        !localPreferencesRepository.getBoolean("onboarding", false)
                    ) {
                        onUserAuthenticated()
                        return@launch
                    }
                }
                // With no pending offer or referral code, the route decides: signUp or
                // openRegister opens register, otherwise showIntro chooses landing over login. Any
                // pending code forces register.
                if (localPreferencesRepository.getString("code_to_offer").isBlank() &&
                    localPreferencesRepository.getString("code_to_redeem").isBlank()
                ) {
                    if (!landingScreenRoute.signUp && !landingScreenRoute.openRegister) {
                        if (landingScreenRoute.showIntro) {
                            goToLanding()
                        } else {
                            continueLogin()
                        }
                    } else {
                        openRegister()
                    }
                } else {
                    openRegister()
                }
            }
        }
    }

    /**
     * Runs on the IO context; the false argument is passed to the repository as is.
     */
    private suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) {
        configRepository.getConfig(false)
    }

    // MARK: - Restoration

    private fun rememberLoginState() {
        val state = uiStateFlow.value
        if (state is UiStateOnboarding.Login ||
            state is UiStateOnboarding.LoginNew ||
            state is UiStateOnboarding.Register ||
            state is UiStateOnboarding.RegisterNew
        ) {
            savedLoginState = state
        }
    }

    /**
     * Clearing lastSessionId lets a later successful login with the same session id through
     * completeAuthentication. Without a saved screen it falls back to the login variant, and it
     * reports an error only when one is given.
     */
    private fun restorePreviousState(throwable: Throwable?) {
        lastSessionId = null
        uiStateFlow.value = previousState ?: defaultLoginState()
        if (throwable != null) {
            reportLoginError(throwable)
        }
    }

    /**
     * While a code or subscription is pending, back on the login and register screens does
     * nothing, because those screens are the entry point.
     */
    fun navigateBack() {
        // Login and register are the entry screens while a code or subscription is pending
        if (!canNavigateBack) {
            when (uiStateFlow.value) {
                is UiStateOnboarding.Login,
                is UiStateOnboarding.LoginNew,
                is UiStateOnboarding.Register,
                is UiStateOnboarding.RegisterNew,
                -> return
                else -> Unit
            }
        }

        institutionSearchJob?.cancel()
        logger.logSimpleAmplitudeEvent("Registration-Cancel")
        // Email, magic-link and institution screens go back to the saved login screen. If none was
        // saved, the route picks register (openRegister or signUp) or login.
        when (uiStateFlow.value) {
            is UiStateOnboarding.SignIn,
            is UiStateOnboarding.SignUP,
            is UiStateOnboarding.MagicLink,
            is UiStateOnboarding.MagicLinkResult,
            is UiStateOnboarding.Institution,
            -> uiStateFlow.value = savedLoginState ?: if (landingScreenRoute.openRegister || landingScreenRoute.signUp) {
                createRegisterState()
            } else {
                defaultLoginState()
            }
            is UiStateOnboarding.Redeem -> {
                clearPendingCodes()
                goToLanding()
            }
            is UiStateOnboarding.Subscribe -> {
                clearPendingCodes()
                if (getUser().isSuccess) {
                    continueOnboardingWithSelectedProfile()
                } else {
                    redeemCode()
                }
            }
            else -> goToLanding()
        }
    }

    /**
     * Only the two offer-code keys are cleared; a stored referral code in code_to_redeem survives.
     */
    private fun clearPendingCodes() {
        localPreferencesRepository.setString("code_to_offer", "")
        localPreferencesRepository.setString("true_code_to_offer", "")
    }

    /**
     * The experiment flag picks the newer register screen; the current state is replaced whatever
     * it is.
     */
    fun openRegister() {
        uiStateFlow.update {
            if (growthBook.createAccountAndroid()) {
                UiStateOnboarding.RegisterNew(configuration)
            } else {
                UiStateOnboarding.Register(configuration)
            }
        }
    }

    /**
     * Makes the same choice as openRegister but returns the state instead of publishing it, for
     * navigateBack.
     */
    private fun createRegisterState(): UiStateOnboarding =
        if (growthBook.createAccountAndroid()) {
            UiStateOnboarding.RegisterNew(configuration)
        } else {
            UiStateOnboarding.Register(configuration)
        }

    /**
     * Null arguments are left out, and Plan is added only when a stored user decodes with a
     * non-null subscriptionStatus. Example: trackProperties("Email", "Continue with Email")
     * without a stored user gives {Service=Email, CTA=Continue with Email}.
     */
    private fun trackProperties(
        service: String,
        cta: String? = null,
        entryPoint: String? = null,
    ): PersistentMap<String, Any> {
        val properties = buildMap<String, Any> {
            put("Service", service)
            if (cta != null) {
                put("CTA", cta)
            }
            if (entryPoint != null) {
                put("EntryPoint", entryPoint)
            }
            getUser().getOrNull()?.subscriptionStatus?.let { put("Plan", it) }
        }
        return properties.toPersistentMap()
    }

    /**
     * The current login screen is remembered before startEmailFlow replaces it, so back returns to
     * it.
     */
    fun continueSignIn(email: String?) {
        rememberLoginState()
        logger.logAmplitudeEvent(
            name = "Registration-Signin",
            properties = trackProperties("Email"),
        )
        startEmailFlow(email, signUp = false)
    }

    fun continueSignUp(email: String?) {
        rememberLoginState()
        logger.logAmplitudeEvent(
            name = "Registration-Signup",
            properties = trackProperties("Email", "Continue with Email"),
        )
        startEmailFlow(email, signUp = true)
    }

    /**
     * The email is trimmed and lowercased, then saved under emailForNextScreen so a link opened
     * later can be matched in init or handleMagicLink. Both callbacks reset the sending flag:
     * success shows the sent message, failure shows the generic failure message.
     */
    fun resendMagicLink(email: String) {
        if (sendingMagicLinkFlow.value) return

        val normalizedEmail = email.trim().lowercase()
        if (normalizedEmail.isBlank()) return

        localPreferencesRepository.setString("emailForNextScreen", normalizedEmail)
        uiStateFlow.value = UiStateOnboarding.MagicLink(normalizedEmail, configuration)
        sendingMagicLinkFlow.value = true

        emailLoginService.sendSignInLinkToEmail(
            email = normalizedEmail,
            onSuccess = {
                sendingMagicLinkFlow.value = false
                viewModelScope.launch { showMagicLinkSentMessage() }
            },
            onError = { error ->
                sendingMagicLinkFlow.value = false
                reportOperationFailure(error)
            },
        )
    }

    /**
     * Ignored while Loading, which covers a login already in progress. The success callback is
     * empty, so after success the state stays Loading until another path replaces it; an error
     * restores the MagicLink screen for this email.
     */
    fun completeMagicLink(email: String, link: String) {
        if (uiStateFlow.value is UiStateOnboarding.Loading) return

        previousState = UiStateOnboarding.MagicLink(email, configuration)
        loginMethod = LoginMethod.EMAIL
        loginEmail = email
        uiStateFlow.value = UiStateOnboarding.Loading

        emailLoginService.loginWithEmailLink(
            email = email,
            emailLink = link,
            onSuccess = { },
            onError = { error -> restorePreviousState(error) },
        )
    }

    /**
     * Non-link URLs are ignored. Without a saved email the MagicLink screen asks for one; with
     * one, MagicLinkResult carries the email and link so the login can be completed.
     */
    fun handleMagicLink(url: String) {
        if (!emailLoginService.isSignInWithEmailLink(url)) return
        val email = localPreferencesRepository.getString("emailForNextScreen")
        uiStateFlow.value = if (email.isBlank()) {
            UiStateOnboarding.MagicLink(null, configuration)
        } else {
            UiStateOnboarding.MagicLinkResult(email, url, configuration)
        }
    }

    /**
     * A null email becomes an empty string and is saved anyway. In magic-link mode a blank email
     * only shows the MagicLink screen; a non-blank one also sends the link. Otherwise the password
     * sign-up or sign-in screen opens.
     */
    private fun startEmailFlow(email: String?, signUp: Boolean): Unit {
        val normalizedEmail = (email ?: "").trim().lowercase()
        localPreferencesRepository.setString("emailForNextScreen", normalizedEmail)
        if (isMagicLinkEnabled()) {
            uiStateFlow.value = UiStateOnboarding.MagicLink(normalizedEmail, configuration)
            if (normalizedEmail.isNotBlank()) resendMagicLink(normalizedEmail)
        } else {
            uiStateFlow.value = if (signUp) {
                UiStateOnboarding.SignUP(normalizedEmail, configuration)
            } else {
                UiStateOnboarding.SignIn(normalizedEmail, configuration)
            }
        }
    }
    /**
     * Always off in debug builds. Elsewhere it is on only when the experiment exists, is boolean
     * and is true; a missing or non-boolean experiment counts as off.
     */
    private fun isMagicLinkEnabled(): Boolean =
        !logger.isDebug() &&
            (growthBook.getExperiment("emailMagicLink") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true

    private suspend fun showMagicLinkSentMessage() {
        val message = stringProvider.getString(Res.string.onboarding_magic_link_sent)
        showMessage(message)
    }

    /**
     * The outcome arrives through the email listener callbacks; on failure restorePreviousState
     * returns to SignIn with this email.
     */
    fun loginExistingUser(email: String, password: String) {
        previousState = UiStateOnboarding.SignIn(email, configuration)
        loginMethod = LoginMethod.EMAIL
        loginEmail = email
        logger.logAmplitudeEvent(
            name = "Registration-Signin",
            properties = trackProperties(service = "Email", entryPoint = getEntryPointName()),
        )
        viewModelScope.launch {
            uiStateFlow.update { UiStateOnboarding.Loading }
            emailLoginService.loginWithEmailAndPass(email, password)
        }
    }

    /**
     * The default entryPoint is computed from the route when the call is made. The empty third
     * argument goes to the service as is.
     */
    fun signUp(
        email: String,
        password: String,
        entryPoint: String = getEntryPointName(),
    ) {
        loginMethod = LoginMethod.EMAIL
        loginEmail = email
        previousState = UiStateOnboarding.SignUP(email, configuration)
        logger.logAmplitudeEvent(
            name = "Registration-Signup",
            properties = trackProperties("Email", "Continue with Email", entryPoint),
        )
        uiStateFlow.value = UiStateOnboarding.Loading
        emailLoginService.registerWithEmailAndPass(email, password, "")
    }

    /**
     * The email is trimmed but not lowercased. The three callbacks show a sent notice, the generic
     * failure message, or the list of sign-in methods joined with ", ".
     */
    fun resetPassword(email: String) {
        logger.logAmplitudeEvent(
            name = "Regsitration-ForgotPassword",
            properties = trackProperties("Email"),
        )
        emailLoginService.sendPasswordResetEmail(
            email = email.trim(),
            onSuccess = {
                viewModelScope.launch { showPasswordNotifyMessage() }
            },
            onError = { error ->
                reportOperationFailure(error)
            },
            onProviders = { methods ->
                viewModelScope.launch { showSignInMethods(methods) }
            },
        )
    }

    private suspend fun showPasswordNotifyMessage() {
        val message = stringProvider.getString(Res.string.onboarding_request_password_notify)
        showMessage(message)
    }

    private suspend fun showSignInMethods(methods: List<String>) {
        val message = stringProvider.getString(Res.string.onboarding_login_providers, methods.joinToString())
        showMessage(message)
    }

    /**
     * Builds a pair of the user-facing text and the exception to log. Email-login errors mask the
     * email they carry, or else loginEmail. Errors of other types use the current loginMethod and
     * loginEmail, so those fields must belong to the failing attempt.
     */
    private fun reportLoginError(throwable: Throwable) {
        val details = when (throwable) {
            is GroundNewsLoginError -> "Error logging in to Brightpaper" to (throwable.cause ?: throwable)
            is FirebaseLoginError -> {
                val maskedEmail = maskEmail(throwable.attemptedEmail ?: loginEmail)
                val user = maskedEmail?.let { " (email=$it)" } ?: ""
                "Error logging in with ${throwable.method.displayName}" to RuntimeException("Firebase login failed with ${throwable.method.displayName}$user", throwable.cause ?: throwable)
            }
            else -> {
                val method = loginMethod
                val maskedEmail = maskEmail(loginEmail)
                val user = maskedEmail?.let { " (email=$it)" } ?: ""
                "Error logging in with ${method.displayName}" to RuntimeException("Firebase login failed with ${method.displayName}$user", throwable)
            }
        }
        logger.logError(details.second, "Login flow failed")
        snackbarMessageFlow.update { SnackBarMessage(message = details.first) }
    }

    private fun maskEmail(email: String?): String? {
        if (email.isNullOrBlank() || !email.contains("@")) return null
        val parts = email.trim().split("@", limit = 2)
        if (parts.size != 2) return null
        val local = parts[0]
        val domain = parts[1]
        if (local.isEmpty()) return null
        val middle = "*****"
        val lastChar = if (local.length > 1) local.last().toString() else ""
        return "${local.first()}$middle$lastChar@$domain"
    }

    /**
     * Only works on the interest screen. Removing by id and republishing moves the interest back
     * into the recommended list.
     */
    fun unfollowInterest(interest: Interest) {
        if (uiStateFlow.value !is UiStateOnboarding.Interests) return
        logger.logAmplitudeEvent(
            EVENT_INTEREST_UNFOLLOW,
            persistentMapOf("View" to "Onboarding", "Interest" to interest.name),
        )
        interests.removeAll { it.id == interest.id }
        updatePublishedInterests()
    }

    /**
     * Logged only while the interest screen is shown.
     */
    fun trackInterestFollowImpression() {
        if (uiStateFlow.value is UiStateOnboarding.Interests) {
            logger.trackOnboardingInterestFollowImpressionPostHog()
        }
    }

    fun trackLandingPageImpression() {
        logger.trackAuthenticationPageImpressionPostHog(
            AuthenticationPageImpressionPostHogProperties(),
        )
    }

    fun trackLandingCreateAccountClick() {
        logger.trackAuthenticationButtonClickPostHog(
            AuthenticationButtonClickPostHogProperties(
                buttonType = "create_account",
                source = "landing",
            ),
        )
    }

    fun trackLandingGuestClick() {
        logger.trackAuthenticationButtonClickPostHog(
            AuthenticationButtonClickPostHogProperties(
                buttonType = "auth_method",
                method = "guest",
            ),
        )
    }

    /**
     * The landing screen shows the pending referral code, or null when none is stored.
     */
    fun goToLanding() {
        uiStateFlow.value = UiStateOnboarding.Landing(
            config = configuration,
            content = landingContentProvider.preparedContent,
            redeemedCode = getPendingRedeemCode(),
        )
    }

    /**
     * The entry point is Subscription when the route came from a subscription, otherwise
     * Walkthrough.
     */
    private fun getEntryPointName(): String = if (landingScreenRoute.subscription) {
        ENTRY_POINT_SUBSCRIPTION
    } else {
        ENTRY_POINT_WALKTHROUGH
    }

    /**
     * Does nothing once a referral code is stored. Otherwise it clears offer codes before opening
     * the redeem screen, so an old offer does not carry over.
     */
    fun redeemCode() {
        if (!isRedeemAvailable()) return
        clearPendingCodes()
        logger.logSimpleAmplitudeEvent("Onboarding-RedeemPromo")
        uiStateFlow.update { UiStateOnboarding.Redeem(configuration) }
    }

    /**
     * The trimmed code is checked with the server. On a non-success status, the server's error
     * text is shown only when present; otherwise nothing is shown. Any thrown error shows the
     * generic request-failed message.
     */
    fun checkReferralCode(enteredCode: String) {
        val normalizedCode = enteredCode.trim()
        if (normalizedCode.isBlank()) return

        logger.logAmplitudeEvent(
            "Onboarding-RedeemPromo",
            persistentMapOf(
                "EnteredCode" to normalizedCode,
                "Action" to "Redeem",
            ),
        )

        viewModelScope.launch {
            try {
                val response = ReferralApi.getReferralValidInfo(
                    httpClientConfigurator.httpClient,
                    RedeemBody(normalizedCode),
                )

                if (response.status.isSuccess()) {
                    val redeem = response.body<RedeemValidDTO>()
                    handleReferralResult(normalizedCode, redeem)
                } else {
                    val error = response.body<RedeemErrorBody>()
                        .error

                    if (error != null) {
                        snackbarMessageFlow.value = SnackBarMessage(
                            message = error
                        )
                    }
                }
            } catch (_: Throwable) {
                val errorMessage = stringProvider
                    .getString(
                        Res.string.onboarding_request_failed,
                    )

                snackbarMessageFlow.value = SnackBarMessage(
                    message = errorMessage
                )
            }
        }
    }

    /**
     * Dispatches on the server's code type. A valid offer code saves its tags and continues as
     * guest. A valid referral saves the entered code and opens register. Invalid codes and unknown
     * types show an invalid message; only the first two log an error event.
     */
    private suspend fun handleReferralResult(
        normalizedCode: String,
        redeem: RedeemValidDTO,
    ) {
        when (redeem.type) {
            "offerCode" -> {
                if (redeem.valid) {
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoSuccess",
                        persistentMapOf(
                            "EnteredCode" to normalizedCode,
                            "OfferCode" to redeem.offerCode.orEmpty(),
                            "CodeType" to "Offercode",
                        ),
                    )

                    // When playStoreTag is null, code_to_offer stays blank, so canSkipRegistration
                    // stays true and later guest routing will not open subscribe.
                    redeem.playStoreTag?.let {
                        localPreferencesRepository.setString(
                            "code_to_offer",
                            it,
                        )
                    }

                    redeem.offerCode?.let {
                        localPreferencesRepository.setString(
                            "true_code_to_offer",
                            it,
                        )
                    }

                    // Once code_to_offer is set, canSkipRegistration is false, so continueAsGuest
                    // goes ahead only because the current screen is Redeem.
                    continueAsGuest()
                } else {
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoError",
                        persistentMapOf(
                            "EnteredCode" to normalizedCode,
                            "Error" to (redeem.errorCode ?: "Unknown"),
                            "CodeType" to "Offercode",
                        ),
                    )

                    snackbarMessageFlow.value = SnackBarMessage(
                        message = stringProvider.getString(
                            Res.string.onboarding_offer_invalid,
                        ),
                    )
                }
            }

            "referral" -> {
                if (redeem.valid) {
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoSuccess",
                        persistentMapOf(
                            "EnteredCode" to normalizedCode,
                            "CodeType" to "Referral",
                        ),
                    )

                    // Stored so completeAuthentication redeems it after login; while stored it
                    // also blocks redeemCode and back from the entry screens.
                    localPreferencesRepository.setString(
                        "code_to_redeem",
                        normalizedCode,
                    )

                    snackbarMessageFlow.value = SnackBarMessage(
                        message = stringProvider.getString(
                            Res.string.onboarding_referral_checked,
                        ),
                    )

                    openRegister()
                } else {
                    logger.logAmplitudeEvent(
                        "Onboarding-RedeemPromoError",
                        persistentMapOf(
                            "EnteredCode" to normalizedCode,
                            "Error" to (redeem.errorCode ?: "Unknown"),
                            "CodeType" to "Referral",
                        ),
                    )

                    snackbarMessageFlow.value = SnackBarMessage(
                        message = stringProvider.getString(
                            Res.string.onboarding_referral_invalid,
                        ),
                    )
                }
            }

            else -> {
                snackbarMessageFlow.value = SnackBarMessage(
                    message = stringProvider.getString(
                        Res.string.onboarding_referral_invalid,
                    ),
                )
            }
        }
    }

    /**
     * A blank stored value is turned into null.
     */
    private fun getPendingRedeemCode(): String? {
        val code = localPreferencesRepository.getString("code_to_redeem")
        return code.ifBlank { null }
    }

    /**
     * Writes the experiment default only when the key was never set, so an existing user choice is
     * kept.
     */
    private fun setCompactCardsDefault() {
        if (!localPreferencesRepository.hasBooleanProperty("compact_cards")) {
            localPreferencesRepository.setBoolean(
                "compact_cards",
                growthBook.displayCompactMode(),
            )
        }
    }

    /**
     * Uses the same experiment flag as the register helpers to choose between the two login
     * variants.
     */
    private fun defaultLoginState(): UiStateOnboarding =
        if (growthBook.createAccountAndroid()) {
            UiStateOnboarding.LoginNew(configuration)
        } else {
            UiStateOnboarding.Login(configuration)
        }

    /**
     * Publishes the state defaultLoginState would return.
     */
    fun continueLogin() {
        uiStateFlow.update {
            if (growthBook.createAccountAndroid()) {
                UiStateOnboarding.LoginNew(configuration)
            } else {
                UiStateOnboarding.Login(configuration)
            }
        }
    }

    /**
     * signIn only changes the logged event name; the screen always starts with no selection and no
     * results.
     */
    fun continueInstitution(signIn: Boolean = false) {
        rememberLoginState()
        logger.logAmplitudeEvent(
            name = if (signIn) "Registration-Signin" else "Registration-Signup",
            properties = trackProperties("Institution", "Continue with Institution"),
        )
        uiStateFlow.value = UiStateOnboarding.Institution(
            selected = null,
            institutionSearchItems = emptyList(),
            config = configuration,
        )
    }

    /**
     * False once a referral code is stored, which turns redeemCode into a no-op.
     */
    fun isRedeemAvailable(): Boolean =
        localPreferencesRepository.getString("code_to_redeem").isBlank()

    /**
     * Changes only an Editions state that contains an edition with the same id; any other state is
     * kept unchanged.
     */
    fun selectEdition(edition: Edition) {
        uiStateFlow.update { state ->
            if (state is UiStateOnboarding.Editions && state.editions.any { it.id == edition.id }) {
                state.copy(selected = edition)
            } else {
                state
            }
        }
    }

    /**
     * Cancelling the search first keeps late results from overwriting the chosen item.
     */
    fun selectInstitution(item: InstitutionSearchItem) {
        institutionSearchJob?.cancel()
        uiStateFlow.update {
            UiStateOnboarding.Institution(
                selected = item,
                institutionSearchItems = emptyList(),
                config = configuration,
            )
        }
    }

    /**
     * Each call cancels the previous search. A blank query resets the screen without a request.
     * Otherwise one loading placeholder is shown until results arrive.
     */
    fun startInstitutionSearch(searchString: String) {
        institutionSearchJob?.cancel()

        val normalizedSearch = searchString.trim()
        if (normalizedSearch.isBlank()) {
            uiStateFlow.value = UiStateOnboarding.Institution(
                selected = null,
                institutionSearchItems = emptyList(),
                config = configuration,
            )
            return
        }

        institutionSearchJob = viewModelScope.launch {
            uiStateFlow.value = UiStateOnboarding.Institution(
                selected = null,
                institutionSearchItems = listOf(LoadingItem(feed = "")),
                config = configuration,
            )
            try {
                val response = InstitutionApi.getInstitutionSearch(
                    httpClientConfigurator.httpClient,
                    InstitutionSearchBody(
                        text = normalizedSearch
                    )
                )
                if (!response.status.isSuccess()) {
                    throw IllegalStateException(
                        "Institution search failed"
                    )
                }

                val result = response.body<List<InstitutionSearchDTO>>()

                // Results are applied only if the user is still on the institution screen.
                if (uiStateFlow.value is UiStateOnboarding.Institution) {
                    uiStateFlow.value = UiStateOnboarding.Institution(
                        selected = null,
                        institutionSearchItems = result.map { dto ->
                            InstitutionSearchItem(
                                type = ItemType.INSTITUTION,
                                name = dto.name,
                                icon = dto.icon,
                                instructions = dto.instructionsLink,
                                login = dto.loginLink,
                            )
                        },
                        config = configuration,
                    )
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so a search replaced by a newer one neither resets the
                // list nor shows an error.
                if (throwable is CancellationException) {
                    throw throwable
                }

                uiStateFlow.value = UiStateOnboarding.Institution(
                    selected = null,
                    institutionSearchItems = emptyList(),
                    config = configuration,
                )

                reportOperationFailure(throwable)
            }
        }
    }

    /**
     * The screen in view when the check started is captured, because the validation callback can
     * arrive after the user has moved on.
     */
    fun continueWithEmail(email: String) {
        if (checkingEmailFlow.value) return

        val normalizedEmail = email.trim().lowercase()
        if (normalizedEmail.isBlank()) return

        val sourceState = uiStateFlow.value
        checkingEmailFlow.value = true

        emailLoginService.validateEmail(
            email = normalizedEmail,
            result = { registered -> onEmailValidated(sourceState, normalizedEmail, registered) },
            error = { _ -> onEmailValidationFailed(sourceState) },
        )
    }

    private fun onEmailValidated(
        sourceState: UiStateOnboarding,
        normalizedEmail: String,
        registered: Boolean,
    ) {
        viewModelScope.launch {
            checkingEmailFlow.value = false

            // If the state changed while the check ran, the result is dropped. Otherwise a
            // registered email goes to sign in and a new one to sign up.
            if (uiStateFlow.value != sourceState) return@launch

            if (registered) {
                continueSignIn(normalizedEmail)
            } else {
                continueSignUp(normalizedEmail)
            }
        }
    }

    /**
     * Clears the busy flag and puts the source screen back; no message is shown.
     */
    private fun onEmailValidationFailed(
        sourceState: UiStateOnboarding,
    ) {
        viewModelScope.launch {
            checkingEmailFlow.value = false
            uiStateFlow.value = sourceState
        }
    }

    /**
     * Allowed when registration may be skipped, or from the redeem screen even with pending codes;
     * never while Loading. previousState becomes the current landing screen or a fresh one, so
     * restorePreviousState returns to landing.
     */
    fun continueAsGuest() {
        if ((!canSkipRegistration && uiStateFlow.value !is UiStateOnboarding.Redeem) ||
            uiStateFlow.value is UiStateOnboarding.Loading
        ) {
            return
        }
        previousState = uiStateFlow.value as? UiStateOnboarding.Landing ?: UiStateOnboarding.Landing(
            config = configuration,
            content = landingContentProvider.preparedContent,
            redeemedCode = getPendingRedeemCode(),
        )
        viewModelScope.launch {
            uiStateFlow.update { UiStateOnboarding.Loading }
            logger.logSimpleAmplitudeEvent("Registration-Guest")
            guestLoginService.loginToUcicWithGuestUser()
        }
    }

    /**
     * True only when the route is not a subscription, no referral or offer code is stored, and no
     * stored user decodes.
     */
    val canSkipRegistration: Boolean
        get() = !landingScreenRoute.subscription &&
            localPreferencesRepository.getString("code_to_redeem").isBlank() &&
            localPreferencesRepository.getString("code_to_offer").isBlank() &&
            getUser().getOrNull() == null

    /**
     * Unlike canSkipRegistration, this ignores whether a user is stored.
     */
    val canNavigateBack: Boolean
        get() = !landingScreenRoute.subscription &&
            localPreferencesRepository.getString("code_to_offer").isBlank() &&
            localPreferencesRepository.getString("code_to_redeem").isBlank()

    val returnsToLanding: Boolean
        get() = landingScreenRoute.showIntro

    /**
     * Returns the message once and clears it, so repeated reads get null.
     */
    fun consumeLoginConfirmation(): String? {
        val message = loginConfirmation
        loginConfirmation = null
        return message
    }

    /**
     * Guests are sent to register, with the post-purchase survey flag taken from the experiment;
     * signed-in users finish onboarding.
     */
    fun subscriptionCompleted(isGuest: Boolean) {
        if (isGuest) {
            showPostPurchaseSurveyAfterRegistration = (growthBook.getExperiment(
                "postPurchaseSurvey",
            ) as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
            openRegister()
        } else {
            finishOnboarding()
        }
    }

    /**
     * The guard blocks overlapping and repeated finishes. Editions are cached only when none are
     * stored yet, and reportOnboardingComplete sets onboardingCompleted so any later call returns
     * early.
     */
    private fun finishOnboarding() {
        if (onboardingFinishing || onboardingCompleted) return
        onboardingFinishing = true
        viewModelScope.launch {
            if (localPreferencesRepository.getString(PROFILES).isBlank()) {
                cacheEditions()
            }
            reportOnboardingComplete()
            uiStateFlow.value = UiStateOnboarding.Finish
            onboardingFinishing = false
        }
    }

    fun snackbarMessageShown() {
        snackbarMessageFlow.value = null
    }

    // MARK: - Auth methods

    override fun guestAuthorizationSucceeded(user: AuthUser) {
        logger.logAmplitudeEvent("Registration-Login", persistentMapOf("Service" to "Guest"))
        completeAuthentication(user, isGuest = true)
    }

    /**
     * Guest failures return to landing with the generic message instead of using previousState.
     */
    override fun guestAuthFailedWithUnexpectedError(throwable: Throwable) {
        goToLanding()
        reportOperationFailure(throwable)
    }

    override fun guestAuthProgress(progress: Int) {}

    override fun emailAuthorizationSucceeded(user: AuthUser) {
        logger.logAmplitudeEvent("Registration-Login", persistentMapOf("Service" to "Email"))
        completeAuthentication(user)
    }

    override fun emailAuthProgress(progress: Int) {}

    /**
     * Decodes the stored user JSON. A value that does not decode yields a failure, and callers
     * treat that as no user.
     */
    private fun getUser(): Result<AuthUser> = runCatching {
        Json.decodeFromString<AuthUser>(localPreferencesRepository.getString(USER))
    }

    /**
     * Both email failure kinds are wrapped with the method and attempted email, so
     * reportLoginError masks that email in its log.
     */
    override fun emailAuthFailedWithExpectedError(throwable: Throwable) {
        restorePreviousState(FirebaseLoginError(LoginMethod.EMAIL, loginEmail, throwable))
    }

    override fun emailAuthFailedWithUnexpectedError(throwable: Throwable) {
        restorePreviousState(FirebaseLoginError(LoginMethod.EMAIL, loginEmail, throwable))
    }

    /**
     * Restores the previous screen without an error report, then lists the sign-in methods the
     * service returned.
     */
    override fun showPossibleProviders(providers: String) {
        restorePreviousState(null)
        viewModelScope.launch {
            val message = stringProvider.getString(Res.string.onboarding_login_providers, providers)
            showMessage(message)
        }
    }

    /**
     * Example: allInterests [A, B, C] and interests [B] publish recommended [A, C] with follow =
     * false and followed [B]. The followed list is copied so later edits do not change the
     * published state.
     */
    private fun updatePublishedInterests() {
        val followedIds = interests.map { it.id }.toSet()
        val recommendedInterests = allInterests
            .filterNot { it.id in followedIds }
            .map {
                it.copy(
                    follow = false,
                )
            }
        uiStateFlow.value = UiStateOnboarding.Interests(
            interests = recommendedInterests,
            followedInterests = interests.toList(),
        )
    }

    /**
     * A null throwable is replaced by a generic exception so something is logged. The message
     * lookup suspends, so it runs in a coroutine.
     */
    private fun reportOperationFailure(throwable: Throwable?) {
        val exception = throwable ?: IllegalStateException("Onboarding operation failed")
        logger.logError(exception, "Onboarding operation failed")
        viewModelScope.launch {
            val message = stringProvider.getString(Res.string.onboarding_request_failed)
            showMessage(message)
        }
    }

    internal fun showMessage(message: String) {
        snackbarMessageFlow.value = SnackBarMessage(message = message)
    }

    /**
     * Ignored off the interest screen or when the id is already followed; the stored copy is
     * marked followed.
     */
    fun followInterest(interest: Interest) {
        if (uiStateFlow.value !is UiStateOnboarding.Interests) return
        if (interests.any { it.id == interest.id }) return
        logger.logAmplitudeEvent(
            EVENT_INTEREST_FOLLOW,
            persistentMapOf(
                "View" to "Onboarding",
                "Interest" to interest.name,
            ),
        )
        interests += interest.copy(follow = true)
        updatePublishedInterests()
    }

    /**
     * The current interest screen is kept so it can be shown again if anything below fails.
     */
    fun continueOnboardingWithSelectedInterests() {
        if (onboardingFinishing || onboardingCompleted) return

        val currentState = uiStateFlow.value as? UiStateOnboarding.Interests ?: return
        onboardingFinishing = true
        logger.trackOnboardingInterestFollowContinuePostHog()
        logger.logAmplitudeEvent(
            name = "Onboarding-Navigate",
            properties = persistentMapOf(
                "Action" to "next",
                "Card" to "2",
            ),
        )
        uiStateFlow.value = UiStateOnboarding.Loading
        viewModelScope.launch {
            runCatching {

                withContext(
                    coroutines.ioContext,
                ) {
                    // Only interests that were not already followed on the server are sent, and
                    // those followed there but deselected here are unfollowed; followedInterestIds
                    // is filled from getMyFollowings in fetchOnboardingDataAndNavigate.
                    interests.filterNot { it.id in followedInterestIds }.forEach { interest ->
                        followingRepository.followInterest(interest.id)
                    }
                    followedInterestIds.filterNot { id -> interests.any { it.id == id } }.forEach { id ->
                        followingRepository.unfollowInterest(id)
                    }
                }

                val trialDefault =
                    growthBook.freeTrialProductDefault()

                // Only "Premium" and "Vantage" map to a trial product; any other default means no
                // trial screen.
                val trialType =
                    when (trialDefault) {
                        "Premium" -> SubscriptionType.PREMIUM_YEARLY
                        "Vantage" -> SubscriptionType.VANTAGE_YEARLY
                        else -> null
                    }

                // Uses the cached product list, or waits up to PRODUCT_LOAD_TIMEOUT_MS for the
                // first non-null list. A timeout gives null, which orEmpty turns into no match.
                val products =
                    purchases
                        .products
                        .value
                        ?: withTimeoutOrNull(
                            PRODUCT_LOAD_TIMEOUT_MS,
                        ) {
                            purchases
                                .products
                                .filterNotNull()
                                .first()
                        }

                // The trial is shown only when the route is not from a guest user, the stored user
                // counts as free, the default maps to a type, and some loaded product offers that
                // trial type.
                val shouldShowTrialScreen =
                    !landingScreenRoute.fromGuestUser &&
                            getUser().getOrNull().isFree() &&
                            trialType != null &&
                            products
                                .orEmpty()
                                .any {
                                    it.trialType == trialType
                                }

                // Completion is recorded before the final screen is chosen, so it counts on both
                // the trial and finish paths.
                reportOnboardingComplete()

                if (!shouldShowTrialScreen) {

                    uiStateFlow.value =
                        UiStateOnboarding.Finish

                } else {

                    // A failed metric call is ignored so it cannot block the trial screen.
                    runCatching {
                        analyticsRepository.trackClientMetric(
                            "trialScreenDefault",
                            trialDefault,
                            null,
                        )
                    }

                    uiStateFlow.value =
                        UiStateOnboarding.Trial
                }

            }.onFailure { throwable ->

                if (throwable is CancellationException) {
                    throw throwable
                }

                uiStateFlow.value =
                    currentState

                reportOperationFailure(throwable)
            }

            onboardingFinishing = false
        }
    }

    fun openSubscribeScreen() {
        uiStateFlow.update { UiStateOnboarding.Subscribe(configuration) }
    }

    /**
     * The offer code is passed only when one is stored, together with the pricing experiment.
     */
    private fun fetchProducts() {
        val offerCode = localPreferencesRepository.getString("code_to_offer").ifBlank { null }
        purchases.fetchProducts(
            type = null,
            offerCode = offerCode,
            experiment = growthBook.getExperiment(PRICING_EXPERIMENT),
        )
    }

    /**
     * Edition profiles are copied into Edition values and stored as JSON under PROFILES. Failures
     * are only logged, and cancellation is rethrown.
     */
    private suspend fun cacheEditions() {
        withContext(coroutines.ioContext) {
            runCatching {
                val editions = editionFeedsRepository.getEditions().editions.map { profile ->
                    Edition(
                        id = profile.id,
                        name = profile.name,
                        description = profile.description,
                        icon = profile.icon,
                    )
                }
                localPreferencesRepository.setString(
                    key = PROFILES,
                    value = Json.encodeToString(ListSerializer(Edition.serializer()), editions),
                )
            }.onFailure { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "Unable to cache onboarding editions")
            }
        }
    }

    /**
     * Stores BIAS_COLOR as 0 only when the user's top feed edition is "us" in any case, otherwise
     * 1, including when there is no user. The UI goes to Loading before the interest data is
     * fetched.
     */
    fun continueOnboardingWithSelectedProfile() {
        val authUser = getUser().getOrNull()
        localPreferencesRepository.setBoolean(NEW_ONBOARDING, true)
        localPreferencesRepository.setInt(BIAS_COLOR, if (authUser?.topFeedEdition?.lowercase() != "us") 1 else 0)
        localPreferencesRepository.setBoolean(NEW_FEED_DOT + authUser?.topFeedEdition, false)
        uiStateFlow.value = UiStateOnboarding.Loading
        fetchOnboardingDataAndNavigate()
    }

    /**
     * The carousel and the user's followings are fetched together on the IO context, and the
     * interest screen is published on success or failure.
     */
    private fun fetchOnboardingDataAndNavigate() {
        viewModelScope.launch {
            runCatching {
                withContext(coroutines.ioContext) {
                    val carousel = interestRepository.getCarousel("trendingPopularMix", 30)
                    val following = followingRepository.getMyFollowings()
                    carousel to following
                }
            }.onSuccess { (carousel, topics) ->
                val followedInterests = topics.interests.map { following ->
                    following.toInterest().copy(follow = true)
                }
                // The server-side follows become both the diff baseline and the starting
                // selection, with duplicate ids removed.
                followedInterestIds = followedInterests.map { it.id }.toSet()
                interests.clear()
                interests.addAll(followedInterests.distinctBy { it.id })
                // distinctBy keeps the first entry per id, so a carousel entry wins over the
                // followed copy. updatePublishedInterests filters by id anyway.
                allInterests = (
                    carousel.items
                        .filterIsInstance<InterestObject>()
                        .map { it.toInterest() } + followedInterests
                    )
                    .distinctBy { it.id }
                updatePublishedInterests()
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // After the error message the screen is still published with whatever lists exist,
                // possibly empty, so the user is not stuck on Loading.
                reportOperationFailure(throwable)
                updatePublishedInterests()
            }
        }
    }

    /**
     * Purchases are configured only when a stored user decodes. Editions are cached before
     * interest loading starts.
     */
    private suspend fun onUserAuthenticated() {
        val user = getUser().getOrNull()
        if (user != null) {
            purchases.configure(securityKeyProvider.revenuCatKey, user.userId)
            fetchProducts()
        }

        cacheEditions()

        continueOnboardingWithSelectedProfile()
    }

    /**
     * Example: a lastSessionId of "s1" and a stored sessionId of "s1" return at once; a null
     * lastSessionId always goes ahead.
     */
    private fun completeAuthentication(user: AuthUser, isGuest: Boolean = false) {
        val currentSessionId = localPreferencesRepository.getString("sessionId")
        if (currentSessionId == lastSessionId && lastSessionId != null) return

        lastSessionId = currentSessionId

        viewModelScope.launch {
            localPreferencesRepository.setBoolean("com.ic.authAttempted", true)
            // Experiments are refreshed before purchases and routing read any flag.
            growthBook.refresh()
            purchases.configure(securityKeyProvider.revenuCatKey, user.userId)
            fetchProducts()
            paidFeatureStorage.subscribeForFeaturesUpdate()

            // A pending referral code is redeemed, and awaited, before the routing below.
            localPreferencesRepository.getString("code_to_redeem").takeIf { it.isNotBlank() }?.let {
                redeemReferralCode(it)
            }

            when {
                // A guest with an offer code goes to subscribe. Newly registered users not coming
                // from a guest route run the full onboarding. Everyone else gets a welcome-back
                // message and finishes.
                isGuest && localPreferencesRepository.getString("code_to_offer").isNotBlank() -> openSubscribeScreen()
                !landingScreenRoute.fromGuestUser && user.newlyRegistered -> onUserAuthenticated()
                else -> {
                    loginConfirmation = stringProvider.getString(Res.string.relogin_success, user.fullName)
                    finishOnboarding()
                }
            }
        }
    }

    /**
     * Does nothing when no stored user decodes.
     */
    fun onInstitutionLoginCompleted() {
        getUser().getOrNull()?.let {
            completeAuthentication(it)
        }
    }

    /**
     * The stored user is used with newlyRegistered replaced by the service's flag. With no stored
     * user, the previous screen is restored with an error.
     */
    override fun onLoginCompleted(isNewUser: Boolean) {
        getUser().getOrNull()?.let {
            completeAuthentication(it.copy(newlyRegistered = isNewUser))
        } ?: restorePreviousState(IllegalStateException("Authenticated user missing"))
    }

    override fun onLoginFailed(throwable: Throwable?) {
        restorePreviousState(throwable = throwable)
    }

    override fun onLoginProgressUpdated(progress: Int) {}

    override fun onLoginStarted() {}

    /**
     * The screen before Loading becomes previousState. The signed-in user's email is kept only for
     * masked error logging, and a null user restores that screen with an error.
     */
    fun continueSignInWithUser(
        method: LoginMethod,
        result: Result<FirebaseUser?>,
    ) {
        previousState = uiStateFlow.value
        loginMethod = method
        loginEmail = null
        uiStateFlow.update { UiStateOnboarding.Loading }

        result.onSuccess { user ->
            loginEmail = user?.email
            user?.let { socialLoginService.loginToUcicWithFirebaseUser(it, loginMethod) }
                ?: restorePreviousState(IllegalStateException("Authenticated user missing"))
        }
        result.onFailure { throwable ->
            restorePreviousState(throwable)
        }
    }

    /**
     * On success it stores the returned status and clears the code so it is not redeemed again. On
     * a server error it shows the server text or the invalid message, and the code stays stored.
     * Exceptions other than cancellation show the generic message.
     */
    private suspend fun redeemReferralCode(code: String) {
        runCatching {
            val response = ReferralApi.getRedeemCode(httpClientConfigurator.httpClient, RedeemBody(code))
            if (response.status.isSuccess()) {
                localPreferencesRepository.setString("redeem_status", response.body<RedeemDTO>().subscriptionStatus)
                localPreferencesRepository.setString("code_to_redeem", "")
                paidFeatureStorage.subscribeForFeaturesUpdate()
            } else {
                val error = response.body<RedeemErrorBody>().error
                    ?: stringProvider.getString(Res.string.onboarding_referral_invalid)
                showMessage(error)
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            reportOperationFailure(throwable)
        }
    }

    /**
     * Local flags are written before the server call, so onboarding counts as done locally even
     * when the status report fails; that failure is only logged. onboardingCompleted is set last.
     */
    private suspend fun reportOnboardingComplete() {
        setCompactCardsDefault()
        localPreferencesRepository.setBoolean("onboarding", true)
        localPreferencesRepository.setBoolean("following_changed", true)
        paidFeatureStorage.subscribeForFeaturesUpdate()
        withContext(coroutines.ioContext) {
            runCatching {
                onboardingRepository.trackOnboardingStatus("complete")
            }.onFailure { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "Unable to report onboarding completion")
            }
        }
        onboardingCompleted = true
    }

    /**
     * Detaches this view model from the three services so they stop calling into it after it is
     * cleared.
     */
    public override fun onCleared() {
        guestLoginService.setListener(null)
        emailLoginService.setListener(null)
        socialLoginService.setListener(null)
        super.onCleared()
    }

    /**
     * Preference keys, analytics entry-point values, the pricing experiment name and the product
     * wait used above.
     */
    private companion object {
        const val BIAS_COLOR = "bias_color_value"
        const val ENTRY_POINT_SUBSCRIPTION = "Subscription"
        const val ENTRY_POINT_WALKTHROUGH = "Walkthrough"
        const val NEW_FEED_DOT = "new_feed_dot"
        const val NEW_ONBOARDING = "profileOnboarding"
        const val PRICING_EXPERIMENT = "usPremiumPricingExperiment"
        /**
         * Longest wait, in milliseconds, for the product list before the trial check treats it as
         * empty.
         */
        const val PRODUCT_LOAD_TIMEOUT_MS = 5_000L
        const val PROFILES = "profiles"
        const val USER = "user"
    }
}

/**
 * Analytics event names for following and unfollowing interests on the onboarding interest screen.
 */
private const val EVENT_INTEREST_FOLLOW = "Interest-Follow"
private const val EVENT_INTEREST_UNFOLLOW = "Interest-Unfollow"
