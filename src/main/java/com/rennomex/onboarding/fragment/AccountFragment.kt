/*
 * Hosts the onboarding account screen in Compose and turns its callbacks into calls on an
 * activity-scoped OnboardingViewModel. Setup runs in order: onCreate injects dependencies and
 * reads the back flag from the arguments, onCreateView builds the Compose content, and
 * onViewCreated fetches the shared model. Email entry stores a normalized address in preferences,
 * then routes to email login or email sign-up, while social sign-in results go straight to the
 * model. As the login listener, it logs events, refreshes paid features and redeems any stored
 * code, then sends new users to the sections screen and returning users to finish.
 */
package com.rennomex.onboarding.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.OnboardingAccountScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.login.LoginListener
import com.rennomex.multiplatform.ui.login.google.GoogleUserProvider
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import dev.gitlive.firebase.auth.FirebaseUser
import java.util.Locale
import javax.inject.Inject
import vc.ucic.subviews.BaseFragment

class AccountFragment : BaseFragment(), LoginListener {

    @Inject
    lateinit var facebookCallbackManager: CallbackManager

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    /**
     * Scoped to the activity, so other fragments there that request OnboardingViewModel get this
     * same instance. It is assigned in onViewCreated, and the composed content and login callbacks
     * read it afterwards.
     */
    private lateinit var model: OnboardingViewModel

    /**
     * Read in onCreate from the arguments that newInstance sets, so a recreated screen has it too;
     * it also gates the guest option below.
     */
    private var showBack = false

    override val firebaseScreen: String = ""
    override fun getLayoutResource(): Int = R.layout.activity_with_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the @Inject fields are set before any later
        // step of creation reads them.
        InjectorForOnboarding.inject(this)
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from newInstance.
        showBack = requireArguments().getBoolean(SHOW_BACK)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not when the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme(true) {
                    // A null handler gives the screen no back action when showBack is false.
                    val onBackClick = if (showBack) {
                        { requireActivity().onBackPressedDispatcher.onBackPressed() }
                    } else null
                    // Guest registration is only offered when nobody is logged in yet
                    val onGuestClick = if (multiplatformEnvironment.appPreferences.user == null && showBack) {
                        { model.registerGuestUser() }
                    } else null
                    OnboardingAccountScreen(
                        flow = model.snackbarMessage,
                        onBackClick = onBackClick,
                        onLoginResult = { method, result ->
                            model.continueSignInWithUser(method, result.map { it as? FirebaseUser })
                        },
                        onEmailValid = { email ->
                            preferences.setStringValue("emailForNextScreen",
                                email.lowercase(Locale.ROOT).trim())
                            model.openEmailLoginScreen() },
                        onEmailNotValid = { email ->
                            preferences.setStringValue("emailForNextScreen",
                                email.lowercase(Locale.ROOT).trim())
                            model.openEmailSignUpScreen() },
                        onTermsClick = { model.openTermsAndConditions(requireContext()) },
                        onPrivacyClick = { model.openPrivacyPolicy(requireContext()) },
                        onSkipClick = onGuestClick,
                        provider = GoogleUserProvider(
                            requireActivity(),
                            securityKeyProvider,
                            multiplatformLogger
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    }

    /**
     * Nothing in this class calls this, so the activity-result owner must forward results here for
     * the Facebook callback manager to complete its login.
     */
    fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLoginStarted() {
        multiplatformLogger.logFabricEvent("Register Started")
        onLoginProgressUpdated(10)
    }

    /**
     * Features are refreshed and any stored redeem code is passed to the model before navigation,
     * so both happen whichever branch runs.
     */
    override fun onLoginCompleted(isNewUser: Boolean) {
        multiplatformLogger.logFabricEvent("Register Completed")
        onLoginProgressUpdated(100)
        paidFeatureStorage.subscribeForFeaturesUpdate(REFRESH_ACCOUNT_LOGIN_COMPLETED)
        val codeToRedeem = preferences.getStringValue("code_to_redeem", "")
        codeToRedeem?.let { model.consumeReferralCode(it) }
        if (isNewUser) {
            model.openSectionsScreen(true)
        } else {
            model.confirmLoginAndFinish()
        }
    }

    /**
     * A null throwable passes a null message to the model.
     */
    override fun onLoginFailed(throwable: Throwable?) {
        multiplatformLogger.logFabricEvent("Register Failed")
        model.showFeedbackMessage(throwable?.localizedMessage)
        onLoginProgressUpdated(0)
    }

    override fun onLoginProgressUpdated(progress: Int) {
        // no op
    }

    /**
     * SHOW_BACK is the argument key shared by newInstance and onCreate. The refresh key tags the
     * paid-feature update requested after login.
     */
    companion object {
        private const val REFRESH_ACCOUNT_LOGIN_COMPLETED = "auth.account_login_completed"
        private const val SHOW_BACK = "show_back"

        @JvmStatic
        fun newInstance(showBack: Boolean): Fragment {
            // The arguments bundle lets showBack survive fragment recreation, because onCreate
            // reads it back from there.
            return AccountFragment().apply { arguments = Bundle().apply { putBoolean(SHOW_BACK, showBack) } }
        }
    }
}
