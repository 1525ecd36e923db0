/*
 * Holds the system splash screen while it decides where a launch should go, then opens one of four
 * routes: the institution screen for OAuth redirects, onboarding, the migration paywall followed
 * by main, or main directly. onCreate restores paywall state, hands the launch intent to
 * deepLinkLauncher and starts startSessionCheck. That check waits for PostHog and beta membership
 * before routeLaunch picks a route, and login callbacks continue into checkMigrationPaywall or
 * routeAfterLanding. The ready flag is shared with shouldKeepOnScreen. awaitingMigrationPaywall
 * and pendingMainLaunchIntent survive recreation through the saved-state bundle, so a paywall
 * already in progress finishes into main.
 */
package vc.ucic

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.BundleCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.appsflyer.collectDataFromLauncherActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme as GroundTheme
import com.rennomex.multiplatform.ui.auth.isAuthHandoffLink
import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink
import com.rennomex.multiplatform.ui.compose.navigation.resolveSubscriptionDeepLink
import com.rennomex.multiplatform.ui.compose.screens.SplashContent
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.LoginListener
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.onboarding.MigrationOnboardingCoordinator
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.dornetia.MigrationPaywallActivity
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import vc.ucic.dagger.Injector
import vc.ucic.data.providers.LoginProvider
import vc.ucic.inapp.GroundInAppMessageClickListener
import vc.ucic.inapp.GroundInAppMessageDismissListener
import vc.ucic.inapp.GroundInAppMessageImpressionListener
import vc.ucic.navigation.mainLaunchDeepLink
import vc.ucic.security.ReferralTracker
import vc.ucic.utils.SnackbarUtils

/**
 * LoginListener lets loginProvider report back here, and KeepOnScreenCondition lets the system
 * splash poll shouldKeepOnScreen.
 */
class SplashActivity : BaseActivity(), LoginListener, SplashScreen.KeepOnScreenCondition {

    /**
     * While false, shouldKeepOnScreen keeps the system splash visible on API 31+. It is set true
     * just before leaving this activity or when the paywall is shown.
     */
    private var ready = false

    /**
     * Resolved from Koin only on first use in checkMigrationPaywall, so routes that never reach
     * the migration gate never create the coordinator.
     */
    private val migrationCoordinatorLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MigrationOnboardingCoordinator>() }
    /** True while waiting for the migration paywall's result. */
    private var awaitingMigrationPaywall = false
    /** The main-launch intent to continue with once the paywall resolves. */
    private var pendingMainLaunchIntent: Intent? = null

    /**
     * Registered as a field initializer, before the activity starts, as result registration
     * requires. The result code and data are ignored, and any result continues the flow.
     */
    private val paywallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPaywallResult()
        }

    /**
     * Once set, later checkMigrationPaywall calls return early, so a second route or login
     * callback cannot start a second gate check. It is not saved, so a recreated activity starts
     * with false.
     */
    private var isExecuting = false

    @Inject
    lateinit var postHog: MultiplatformPostHog
    @Inject
    lateinit var loginProvider: LoginProvider
    @Inject
    lateinit var deepLinkLauncher: DeepLinkLauncher
    @Inject
    lateinit var landingScreenContentProvider: LandingScreenContentProvider
    @Inject
    lateinit var guestLoginService: GuestLoginService
    @Inject
    lateinit var betaMembership: BetaMembership
    @Inject
    lateinit var groundInAppMessageClickListener: GroundInAppMessageClickListener
    @Inject
    lateinit var groundInAppMessageDismissListener: GroundInAppMessageDismissListener
    @Inject
    lateinit var groundInAppMessageImpressionListener: GroundInAppMessageImpressionListener

    /**
     * installSplashScreen and injection run before super.onCreate, so the splash is attached and
     * deepLinkLauncher is set before anything else uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val splashScreen = installSplashScreen()
            splashScreen.setKeepOnScreenCondition(this)
        }
        enableEdgeToEdge()
        Injector.inject(this@SplashActivity)
        // A missing bundle (first creation) gives false and a null pending intent.
        awaitingMigrationPaywall = savedInstanceState?.getBoolean(AWAITING_MIGRATION) == true
        pendingMainLaunchIntent = savedInstanceState?.let {
            BundleCompat.getParcelable(it, PENDING_MAIN_LAUNCH_INTENT, Intent::class.java)
        }
        ready = awaitingMigrationPaywall // release the splash while the paywall is shown
        // Only on first creation, so a recreated activity does not pass the same launch intent to
        // deepLinkLauncher again.
        if (savedInstanceState == null) {
            deepLinkLauncher.resolveLaunchIntent(intent, AppsFlyerLib.getInstance())
        }
        super.onCreate(savedInstanceState)
        AppsFlyerLib.getInstance().collectDataFromLauncherActivity(this)
        setContent {
            GroundTheme {
                GroundBackground {
                    SplashContent()
                }
            }
        }
        FirebaseInAppMessaging.getInstance().addClickListener(groundInAppMessageClickListener)
        FirebaseInAppMessaging.getInstance().addImpressionListener(groundInAppMessageImpressionListener)
        FirebaseInAppMessaging.getInstance().addDismissListener(groundInAppMessageDismissListener)
        preferences.setTablet(isDeviceTablet())
        // Runs before routing starts, and the routing may finish the activity soon afterwards.
        trackInstallReferral()

        // Don't re-enter the gate-check flow after an activity recreation that already has the
        // paywall in progress — its result callback will continue to main.
        if (!awaitingMigrationPaywall) {
            startSessionCheck()
        }
    }

    /**
     * LoginListener requires this, and login progress is not shown here.
     */
    override fun onLoginStarted() {

    }

    /**
     * Re-resolves the launch intent instead of reusing the one routeLaunch computed, then runs the
     * migration gate.
     */
    override fun onLoginCompleted(isNewUser: Boolean) {
        checkMigrationPaywall(resolveLaunchIntent())
    }

    override fun onLoginProgressUpdated(progress: Int) {

    }

    /**
     * Blank or missing messages show nothing. Routing goes to onboarding with no intent, so
     * openOnboardingWithDeepLink falls back to resolveLaunchIntent.
     */
    override fun onLoginFailed(throwable: Throwable?) {
        throwable?.localizedMessage?.takeIf { it.isNotBlank() }?.let { SnackbarUtils.showOnNextActivity(it) }
        routeAfterLanding()
    }

    /**
     * This acts only while a paywall is awaited, so a stray result does nothing. After recreation,
     * both fields come back from the bundle, so the stored launch intent still reaches main.
     */
    private fun onPaywallResult() {
        if (awaitingMigrationPaywall) {
            awaitingMigrationPaywall = false
            val launch = pendingMainLaunchIntent
            openMainWithIntent(launch)
        }
    }

    /**
     * PostHog initialization starts with async so it can run alongside the beta membership update.
     * Routing waits for both before it starts. A user counts as signed in only when both user and
     * a non-blank session id exist.
     */
    private fun startSessionCheck() {
        lifecycleScope.launch {
            val posthogReady = async { postHog.awaitInitialization() }
            if (preferences.user != null && !preferences.sessionId.isNullOrBlank()) {
                // Update beta membership
                betaMembership.initialize()
            } else {
                betaMembership.reset()
            }
            posthogReady.await()
            routeLaunch()
        }
    }

    /**
     * Returns the activity's own intent, adding extras to it in place, so repeated calls write the
     * same extras again. An email sign-in link gets emailMagicLinkPendingUrl and no sharing_url.
     * Any other non-OneLink URI is stored as sharing_url. An intent with no data, or a widget tap,
     * comes back unchanged.
     */
    private fun resolveLaunchIntent(): Intent? {
        val intent = this.intent ?: return null
        // A widget's tap carries the data that Glance gives it to tell its taps apart, which is no link
        val uri = intent.data?.takeUnless { intent.getBooleanExtra("widget", false) } ?: return intent
        val url = uri.toString()
        // The full launch URL goes into the event log.
        logger.logEvent("App launch link $url")

        if (FirebaseAuth.getInstance().isSignInWithEmailLink(url)) {
            intent.putExtra("emailMagicLinkPendingUrl", url)
            return intent
        }

        // Set sharing_url if it's not a OneLink
        if (!with(DeepLinkLauncher) { uri.isOneLink() }) {
            intent.putExtra("sharing_url", uri)
        }
        return intent
    }

    /**
     * Initializes beta membership, prepares the migration gate and either shows its paywall
     * (continuing to main from its result) or opens main directly. Called after every login and,
     * for a returning user, at cold start.
     */
    private fun checkMigrationPaywall(launchIntent: Intent?) {
        // Skips the check if one is already running, a paywall is pending, or the activity is
        // finishing.
        if (isExecuting || awaitingMigrationPaywall || isFinishing) {
            return
        }
        isExecuting = true
        lifecycleScope.launch {
            betaMembership.initialize()
            // A null session id means no paywall is needed, so the user goes straight to main.
            val sessionId = getMigrationCoordinator().prepare()
            if (sessionId == null) {
                openMainWithIntent(launchIntent)
            } else {
                // State is stored before the launch so onSaveInstanceState can capture it if the
                // activity is recreated behind the paywall. Setting ready releases the splash so
                // the paywall can be seen.
                pendingMainLaunchIntent = launchIntent
                awaitingMigrationPaywall = true
                ready = true
                // Zero animation resources open the paywall without a transition.
                paywallLauncher.launch(
                    MigrationPaywallActivity.makeIntent(this@SplashActivity, sessionId),
                    ActivityOptionsCompat.makeCustomAnimation(this@SplashActivity, 0, 0)
                )
            }
        }
    }

    /** Prepares the landing content, then hands off to onboarding (with any deep link) and closes splash. */
    private fun routeAfterLanding(intent: Intent? = null) {
        // Suspends until the landing content is prepared, so onboarding opens with that content
        // ready.
        lifecycleScope.launch {
            landingScreenContentProvider.prepare()
            openOnboardingWithDeepLink(intent)
        }
    }

    /**
     * Checks run in a fixed order, and the first match wins. An OAuth redirect always goes to the
     * institution screen. A signed-out first start goes to onboarding. A signed-in user who has
     * finished onboarding goes to the migration gate. A user without a session id falls through to
     * the login provider.
     */
    private fun routeLaunch() {
        val launchIntent = resolveLaunchIntent()
        // DO NOT block OAuth redirect with Onboarding access
        if (isAuthRedirect(launchIntent)) {
            // isAuthRedirect returns true only for a non-null intent with data, so launchIntent is
            // non-null here.
            navigation.openInstitutionActivityWithIntent(this@SplashActivity, launchIntent!!)
            ready = true
            finish()
            return
        }
        // An unset firstStart reads as true, so a fresh install with no user and no session goes
        // to onboarding.
        if (preferences.getBooleanValue("firstStart", true) &&
            preferences.user == null &&
            TextUtils.isEmpty(preferences.sessionId)
        ) {
            routeAfterLanding(launchIntent)
            return
        }
        // The extra was added by resolveLaunchIntent for an email sign-in link. Signed-out users
        // go through onboarding, which receives the URL.
        if (hasMagicLinkExtra(launchIntent) &&
            preferences.user == null &&
            TextUtils.isEmpty(preferences.sessionId)
        ) {
            routeAfterLanding(launchIntent)
            return
        }
        if (preferences.user != null && !TextUtils.isEmpty(preferences.sessionId)) {
            if (!preferences.wasOnboardingDone()) {
                routeAfterLanding(launchIntent)
            } else {
                checkMigrationPaywall(launchIntent)
            }
            return
        }
        // The listener is set before loginIfAble so that a completion or failure reaches
        // onLoginCompleted or onLoginFailed.
        loginProvider.listener = this
        if (loginProvider.loginPossible()) {
            loginProvider.loginIfAble()
        } else {
            routeAfterLanding(launchIntent)
        }
    }

    /**
     * Polled by the system splash, and it stays up until ready becomes true.
     */
    override fun shouldKeepOnScreen(): Boolean {
        // Condition will change on data loaded
        return !ready
    }

    /**
     * Runs only while install_refer is unset or false and firstStart is still true or unset, so it
     * tracks at most until either flag changes.
     */
    private fun trackInstallReferral() {
        // Check if Install referral event has been tracked already
        if (!preferences.getBooleanValue("install_refer", false) &&
            preferences.getBooleanValue("firstStart", true)
        ) {
            ReferralTracker(this, preferences, logger).trackInstallRefer()
        }
    }

    /**
     * A null intent gives null.isNullOrEmpty() == true, which is negated to false. Only a
     * non-empty extra returns true.
     */
    private fun hasMagicLinkExtra(launchIntent: Intent?): Boolean {
        return !launchIntent?.getStringExtra("emailMagicLinkPendingUrl")
            .isNullOrEmpty()
    }

    /**
     * The pending intent is cleared before navigating, so a later onSaveInstanceState does not
     * store an intent that has already been used.
     */
    private fun openMainWithIntent(launchIntent: Intent?) {
        pendingMainLaunchIntent = null
        navigation.openMainActivityWithIntent(this, launchIntent)
        ready = true
        finish()
    }

    private fun getMigrationCoordinator(): MigrationOnboardingCoordinator {
        return migrationCoordinatorLazy.value
    }

    /**
     * This is a substring match anywhere in the URL, so both a path segment and a query value
     * containing auth/oa-redirect count.
     */
    private fun isAuthRedirect(data: Intent?): Boolean {
        val uriData = data?.data ?: return false
        val urlData = uriData.toString()
        return urlData.contains("auth/oa-redirect") || urlData.contains("auth/od-redirect")
    }

    /**
     * Saved so that a recreation during the paywall restores the waiting state instead of
     * rerunning the session check.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(AWAITING_MIGRATION, awaitingMigrationPaywall)
        outState.putParcelable(PENDING_MAIN_LAUNCH_INTENT, pendingMainLaunchIntent)
        super.onSaveInstanceState(outState)
    }

    /**
     * Only one deep link is queued: the first of auth handoff, subscription, or lifecycle link.
     * The lifecycle link counts only when updateDeeplinks5Enabled is on. For example, a
     * subscription link with the flag off is still queued, while a lifecycle-only link with the
     * flag off is dropped. The intro shows only when neither code_to_offer nor code_to_redeem is
     * stored.
     */
    private fun openOnboardingWithDeepLink(launchIntent: Intent?) {
        val resolvedIntent = launchIntent ?: resolveLaunchIntent()
        val data = resolvedIntent?.mainLaunchDeepLink()?.toString()
        if (data != null) {
            val deepLink = data.takeIf { isAuthHandoffLink(it) }
                ?: data.takeIf { resolveSubscriptionDeepLink(it) != null }
                ?: data.takeIf { betaMembership.updateDeeplinks5Enabled() && resolveLifecycleDeepLink(it) != null }
            if (deepLink != null) deepLinkLauncher.queueDeepLink(deepLink)
        }
        val showIntro = preferences.getStringValue("code_to_offer").isNullOrEmpty() &&
                preferences.getStringValue("code_to_redeem").isNullOrEmpty()
        val pendingMagicLink =
            resolvedIntent?.getStringExtra("emailMagicLinkPendingUrl")
        navigation.openOnboardingActivity(
            this,
            OnboardingParams(showIntro = showIntro, showMain = true, url = pendingMagicLink)
        )
        ready = true
        finish()
    }

    /**
     * Bundle keys shared by onCreate and onSaveInstanceState, so both must keep using the same
     * strings.
     */
    private companion object {
        const val AWAITING_MIGRATION = "awaitingMigrationPaywall"
        const val PENDING_MAIN_LAUNCH_INTENT = "pendingMigrationMainLaunchIntent"
    }

}
