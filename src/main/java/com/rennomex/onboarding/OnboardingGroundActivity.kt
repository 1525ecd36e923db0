/*
 * Hosts the onboarding flow in a single fragment container and swaps the screen shown there
 * whenever the view model's LiveData of OnboardingScreen emits. onCreate first reads launch flags
 * from the intent into fields. It then builds the view model from those flags and, once
 * landingScreenContentProvider.prepare() returns, routes each emitted screen through
 * dispatchScreen to a show method or one of the two finish methods. The same flags decide whether
 * auth screens join the back stack, which arguments fragments receive and where the flow goes when
 * it finishes. A second coroutine shows view model feedback as snackbars, and create builds the
 * launching intent with the extra keys that readIntentExtras reads back.
 */
package com.rennomex.onboarding

import android.app.ComponentCaller
import android.app.backup.BackupManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.multiplatform.ui.compose.changesUiBarColor
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.createAccountAndroid
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.data.OnboardingScreen
import com.rennomex.onboarding.databinding.ActivityGroundOnboardingBinding
import com.rennomex.onboarding.fragment.AccountFragment
import com.rennomex.onboarding.fragment.EmailLoginFragment
import com.rennomex.onboarding.fragment.EmailSignUpFragment
import com.rennomex.onboarding.fragment.InstitutionFragment
import com.rennomex.onboarding.fragment.InterestsFragment
import com.rennomex.onboarding.fragment.IntroFragment
import com.rennomex.onboarding.fragment.LoginFragment
import com.rennomex.onboarding.fragment.MagicLinkLoginFragment
import com.rennomex.onboarding.fragment.MagicLinkResultFragment
import com.rennomex.onboarding.fragment.RedeemFragment
import com.rennomex.onboarding.fragment.SubscriptionOfferFragment
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import com.rennomex.onboarding.utils.getOption
import javax.inject.Inject
import kotlinx.coroutines.launch
import vc.ucic.BaseActivity
import vc.ucic.utils.SnackbarUtils

class OnboardingGroundActivity : BaseActivity() {

    /**
     * Both lateinit fields are assigned in onCreate, so any method that touches them before then
     * throws.
     */
    private lateinit var binding: ActivityGroundOnboardingBinding
    private lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var growthBook: MultiplatformGrowthBook
    /**
     * These flags start false but readIntentExtras overwrites them on creation, and showMain is
     * read there with a default of true.
     */
    private var showIntro = false
    private var fromGuest = false
    private var showMain = false
    private var signUp = false
    private var register = false

    @Inject
    lateinit var landingScreenContentProvider: LandingScreenContentProvider

    private var subscription = false
    private var postPurchaseSurvey = false
    /**
     * Magic link URL from the intent; onNewIntent replaces it, and it is set to null once the
     * result screen has been created.
     */
    private var pendingUrl: String? = null

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    /**
     * Returns early when an IntroFragment already fills the container, so a repeated INTRO
     * emission keeps the existing fragment and its state instead of replacing it.
     */
    private fun showIntroScreen() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.onboarding_fragment)

        if (currentFragment is IntroFragment) {
            return
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.onboarding_fragment, IntroFragment.newInstance(), "intro_fragment")
            .commit()
    }

    /**
     * The fragment receives pendingUrl as it is at call time, and dispatchScreen clears the field
     * right after, so a later call would pass null; both magic link screens share one tag.
     */
    private fun showMagicLinkResultScreen() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.onboarding_fragment,
                MagicLinkResultFragment.newInstance(pendingUrl),
                "magic_link_fragment"
            )
            .commit()
    }

    private fun showMagicLinkLoginScreen() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.onboarding_fragment,
                MagicLinkLoginFragment.newInstance(),
                "magic_link_fragment"
            )
            .commit()
    }

    private fun showRedeemScreen() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.onboarding_fragment, RedeemFragment.newInstance(), "redeem_fragment")
            .commit()
    }

    private fun showSubscribeScreen() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.onboarding_fragment,
                SubscriptionOfferFragment.newInstance(),
                "subscribe_fragment"
            )
            .commit()
    }

    /**
     * Entry point label passed to the email screens: "Subscription" when launched for a
     * subscription, otherwise "Walkthrough".
     */
    private fun getEntryPoint(): String = if (subscription) {
        "Subscription"
    } else {
        "Walkthrough"
    }

    /**
     * shouldRedeem is true when code_to_offer is non-empty, or otherwise when code_to_redeem is
     * non-empty. Example: offer empty and redeem "A" gives shouldRedeem true, so the fragment gets
     * false; it gets true only with no stored code and no subscription. The transaction goes on
     * the back stack only when the intro was requested, so Back returns to the intro.
     */
    fun showAccountScreen() {
        val ft = supportFragmentManager.beginTransaction()
        val codeToOffer =
            preferences.getStringValue("code_to_offer")
        val shouldRedeem = if (codeToOffer.isNullOrEmpty()) {
            val codeToRedeem =
                preferences.getStringValue("code_to_redeem")
            !codeToRedeem.isNullOrEmpty()
        } else {
            true
        }
        val fragment = AccountFragment.newInstance(!shouldRedeem && !subscription)
        ft.replace(R.id.onboarding_fragment, fragment, "login_fragment")

        if (showIntro) {
            ft.addToBackStack(null)
        }

        ft.commit()
    }

    /**
     * The growthBook flag chooses the account screen, which ignores showLogin and showRegister, or
     * the login fragment, which receives both.
     */
    fun showAuthScreen(showLogin: Boolean, showRegister: Boolean) = if (
        growthBook.createAccountAndroid()
    ) {
        showAccountScreen()
    } else {
        showLoginFragment(showLogin, showRegister)
    }

    /**
     * Reuses a named back stack entry instead of stacking a duplicate. Example: entries [null,
     * "sign_in", "sign_up"] with backStackName "sign_in" give index 1 and popCount 3 - 1 - 1 = 1,
     * so only "sign_up" is popped. When the entry is already on top, popCount is 0 and nothing
     * changes. The builder runs only when no entry matches.
     */
    fun showEmailFragment(
        backStackName: String,
        fragmentTag: String,
        fragmentBuilder: () -> Fragment
    ) {
        val fm = supportFragmentManager
        val signInIndex = (0 until fm.backStackEntryCount).firstOrNull {
            fm.getBackStackEntryAt(it).name == backStackName
        }
        if (signInIndex != null) {
            val popCount = fm.backStackEntryCount - 1 - signInIndex
            // Each popBackStack call queues one asynchronous pop, so the stack shrinks after this
            // method returns.
            repeat(popCount) { fm.popBackStack() }
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.onboarding_fragment, fragmentBuilder(), fragmentTag)
                .addToBackStack(backStackName)
                .commit()
        }
    }

    fun showEmailLoginScreen(entryPoint: String) =
        showEmailFragment("sign_in", "email_fragment_login") {
            EmailLoginFragment.newInstance(entryPoint)
        }

    fun showEmailSignUpScreen(entryPoint: String) =
        showEmailFragment("sign_up", "email_fragment_create") {
            EmailSignUpFragment.newInstance(entryPoint)
        }

    /**
     * Added to the back stack so Back returns to the screen beneath it.
     */
    fun showInstitutionScreen() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.onboarding_fragment, InstitutionFragment.newInstance(), "institution_fragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Removes any sections_fragment in the same transaction and adds nothing to the back stack, so
     * Back from interests does not return to the previous screen.
     */
    fun showInterestsScreen() {
        val ft = supportFragmentManager.beginTransaction()
        val sectionFragment =
            supportFragmentManager.findFragmentByTag("sections_fragment")
        if (sectionFragment != null) {
            ft.remove(sectionFragment)
        }
        ft.replace(R.id.onboarding_fragment, InterestsFragment.newInstance(), "interests_fragment")
        ft.commit()
    }

    /**
     * Uses the same redeem-code check as showAccountScreen, and additionally passes the login and
     * register choices and the subscription flag to the fragment.
     */
    fun showLoginFragment(showLogin: Boolean, showRegister: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        val codeToOffer =
            preferences.getStringValue("code_to_offer")
        val shouldRedeem = if (codeToOffer.isNullOrEmpty()) {
            val codeToRedeem =
                preferences.getStringValue("code_to_redeem")
            !codeToRedeem.isNullOrEmpty()
        } else {
            true
        }
        val fragment =
            LoginFragment.newInstance(!shouldRedeem && !subscription, showLogin, showRegister, subscription)
        ft.replace(R.id.onboarding_fragment, fragment, "login_fragment")

        if (showIntro) {
            ft.addToBackStack(null)
        }

        ft.commit()
    }

    /**
     * A null intent leaves every field at its current value; otherwise each missing extra falls
     * back to its default here.
     */
    fun readIntentExtras(intent: Intent?) {
        if (intent == null) {
            return
        }

        showIntro = intent.getBooleanExtra("show_intro", false)
        fromGuest = intent.getBooleanExtra("from_guest", false)
        showMain = intent.getBooleanExtra("show_main", true)
        signUp = intent.getBooleanExtra("sign_up", false)
        register = intent.getBooleanExtra("register", false)
        subscription = intent.getBooleanExtra("subscription", false)
        postPurchaseSurvey = intent.getBooleanExtra(
            "post_purchase_survey_after_registration",
            false
        )
        pendingUrl = intent.getStringExtra("pending_url")
    }

    /**
     * Any pending confirmation is queued for the next activity, because both callers finish this
     * one right afterwards.
     */
    fun showLoginConfirmation() {
        viewModel.consumeLoginConfirmation()?.let {
            SnackbarUtils.showOnNextActivity(it)
        }
    }

    /**
     * Onboarding is marked complete before navigation. The free trial screen opens only when
     * showMain is set, but the activity finishes either way.
     */
    fun finishToFreeTrial() {
        completeOnboarding()
        showLoginConfirmation()
        if (showMain) {
            navigation.openFreeTrialActivity(
                this,
                getOption(growthBook.freeTrialProductDefault()),
                true
            )
        }
        finish()
    }

    /**
     * With showMain set, the post-purchase survey takes precedence over the normal after-login
     * destination; without it the activity simply finishes.
     */
    fun finishToMainOrSurvey() {
        completeOnboarding()
        showLoginConfirmation()
        if (showMain) {
            when {
                postPurchaseSurvey -> {
                    navigation.openSurveyActivity(this, "postPurchase")
                }
                else -> {
                    navigation.openActivityAfterLogin(this)
                }
            }
        }
        finish()
    }

    /**
     * LoginFragment and AccountFragment both use the "login_fragment" tag, so the type checks pick
     * whichever one is present. Results with null data are not forwarded, and super always runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = supportFragmentManager.findFragmentByTag("login_fragment")
        if (fragment is LoginFragment && data != null) {
            (fragment).processActivityResult(requestCode, resultCode, data)
        }

        if (fragment is AccountFragment && data != null) {
            (fragment).processActivityResult(requestCode, resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so injected fields are set before fragments
        // restored there can reach them.
        InjectorForOnboarding.inject(this)
        super.onCreate(savedInstanceState)
        val intent = intent
        readIntentExtras(intent)
        preferences.setBooleanValue("onboarding_started", true)
        // The stored email is kept only when a pending URL is present, because onNewIntent opens
        // the magic link result only when that email exists.
        if (pendingUrl.isNullOrEmpty()) {
            preferences.removeProperty("emailForNextScreen")
        }

        binding =
            ActivityGroundOnboardingBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root)

        applyEdgeToEdgeOnRV(binding.root)

        changesUiBarColor(
            window,
            window.decorView,
            ContextCompat.getColor(this, R.color.universalBlack),
            ContextCompat.getColor(this, R.color.universalBlack),
            false
        )
        // The factory supplies the view model's dependencies; ViewModelProvider keeps the same
        // instance across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java]

        val onboardingScreenData = viewModel.getOnboardingScreenData(
            showIntro, fromGuest, signUp, register, subscription, pendingUrl
        )
        // Observation starts only after prepare() returns, so no screen is dispatched and the
        // container stays empty until then.
        lifecycleScope.launch {
            landingScreenContentProvider.prepare()
            observeScreens(onboardingScreenData)
        }

        // Feedback is collected only while the activity is at least STARTED; collection is
        // cancelled on stop and restarts on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feedback
                    .collect { event ->
                        SnackbarUtils.make(binding.root, event, 0).show()
                    }
            }
        }
        if (subscription) {
            logger.logSimpleAmplitudeEvent("Subscribe-RegisterView")
        }
    }

    /**
     * Only pendingUrl is refreshed here; the flags read in onCreate keep their values. The result
     * screen is requested through the view model, which emits MAGIC_LINK_RESULT to dispatchScreen.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        pendingUrl = intent.getStringExtra("pending_url")

        if (!pendingUrl.isNullOrEmpty()) {
            // Only open the magic link result when an email is stored for the next screen
            val emailForNextScreen = preferences.getStringValue("emailForNextScreen", null)
            if (!emailForNextScreen.isNullOrEmpty()) {
                viewModel.openMagicLinkResultScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is installed again on every resume and delegates to handleBackStack.
        setOnBackPressListener { handleBackStack() }
    }

    /**
     * dataChanged asks the platform's backup service to schedule a backup; progress is then set to
     * 100 and a one-off geo update job is launched.
     */
    fun completeOnboarding() {
        val backupManager = BackupManager(applicationContext)
        backupManager.dataChanged()
        viewModel.onLoginProgressUpdated(100)
        jobLauncher.launchGeoSingleUpdateJob(this)
    }

    /**
     * Observing with the activity as owner delivers screens only while it is started and removes
     * the observer when it is destroyed.
     */
    fun observeScreens(onboardingScreens: LiveData<OnboardingScreen>) {
        onboardingScreens.observe(this) { screen: OnboardingScreen? ->
            dispatchScreen(this, screen)
        }
    }

    /**
     * Checks, in order, the subscription screen, the redeem screen and then the back stack. It
     * returns false when it handled Back, and true only when none of them applied.
     */
    fun handleBackStack(): Boolean {
        val subscribeFragment =
            supportFragmentManager.findFragmentByTag("subscribe_fragment")
        // The subscription fragment is not popped here; the view model picks the next screen,
        // sections for a stored user and redeem otherwise.
        if (subscribeFragment != null) {
            val user = preferences.user
            when {
                user != null ->
                    viewModel.openSectionsScreen(true)
                else ->
                    viewModel.openRedeemScreen()
            }
            return false
        }

        val redeemFragment =
            supportFragmentManager.findFragmentByTag("redeem_fragment")

        when {
            // Leaving redeem clears the redeem state and goes back to the intro rather than
            // popping the back stack.
            redeemFragment != null -> {
                viewModel.clearRedeem()
                viewModel.openIntroScreen()
            }
            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.popBackStack()
            }
            else -> return true
        }

        return false
    }

    companion object {

        /**
         * Maps each screen value to a call on the given activity; null and any unlisted value do
         * nothing.
         */
        private fun dispatchScreen(activity: OnboardingGroundActivity, screen: OnboardingScreen?) {
            when (screen) {
                OnboardingScreen.LOGIN ->
                    activity.showAuthScreen(showLogin = true, showRegister = false)
                OnboardingScreen.SIGN_UP ->
                    activity.showAuthScreen(showLogin = false, showRegister = false)
                OnboardingScreen.REGISTER ->
                    activity.showAuthScreen(showLogin = false, showRegister = true)
                OnboardingScreen.EMAIL_LOGIN ->
                    activity.showEmailLoginScreen(activity.getEntryPoint())
                OnboardingScreen.EMAIL_SIGN_UP ->
                    activity.showEmailSignUpScreen(activity.getEntryPoint())
                OnboardingScreen.INTERESTS ->
                    activity.showInterestsScreen()
                OnboardingScreen.INTRO ->
                    activity.showIntroScreen()
                OnboardingScreen.FINISH ->
                    activity.finishToMainOrSurvey()
                OnboardingScreen.TRIAL ->
                    activity.finishToFreeTrial()
                OnboardingScreen.INSTITUTIONAL ->
                    activity.showInstitutionScreen()
                OnboardingScreen.REDEEM ->
                    activity.showRedeemScreen()
                OnboardingScreen.SUBSCRIBE ->
                    activity.showSubscribeScreen()
                OnboardingScreen.MAGIC_LINK ->
                    activity.showMagicLinkLoginScreen()
                OnboardingScreen.MAGIC_LINK_RESULT -> {
                    activity.showMagicLinkResultScreen()
                    // Cleared only after the result fragment was built with the URL, so it is not
                    // passed again.
                    activity.pendingUrl = null
                }
                else -> Unit
            }
        }

        /**
         * Writes each flag under the extra key that readIntentExtras reads, so the two must stay
         * in step.
         */
        @JvmStatic
        fun create(context: Context, params: OnboardingParams): Intent {
            return Intent(
                context,
                OnboardingGroundActivity::class.java
            ).apply {
                putExtra("show_intro", params.showIntro)
                putExtra("from_guest", params.fromGuestUser)
                putExtra("show_main", params.showMain)
                putExtra("sign_up", params.signUp)
                putExtra("free_trial", params.freeTrial)
                putExtra("register", params.register)
                putExtra("pending_url", params.url)
                putExtra("subscription", params.subscription)
                putExtra(
                    "post_purchase_survey_after_registration",
                    params.showPostPurchaseSurveyAfterRegistration
                )
            }
        }
    }
}
