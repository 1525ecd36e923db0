/*
 * Runs the subscription registration flow in one fragment container and lets the shared
 * OnboardingViewModel choose the screen. onCreate injects dependencies, inflates the layout and
 * observes the screen LiveData from getOnboardingScreenData. dispatchScreen routes each emitted
 * OnboardingScreen either to a method that replaces the fragment in registration_fragment or, for
 * FINISH, to one that closes the activity. Activity results, except two request codes, go to the
 * intro fragment under the "login_fragment" tag. Injection has to run first because the view model
 * factory and remote config are injected lateinit fields.
 */
package com.rennomex.subscription

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.multiplatform.ui.core.RemoteConfig
import com.rennomex.onboarding.data.OnboardingScreen
import com.rennomex.onboarding.fragment.AccountFragment
import com.rennomex.onboarding.fragment.EmailLoginFragment
import com.rennomex.onboarding.fragment.EmailSignUpFragment
import com.rennomex.onboarding.fragment.InstitutionFragment
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.subscription.dagger.InjectorForSubscription
import com.rennomex.subscription.databinding.ActivitySubscriptionRegistrationBinding
import com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.BaseActivity

class SubscriptionRegistrationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SubscriptionViewModelFactory
    private lateinit var model: OnboardingViewModel
    private lateinit var observer: Observer<OnboardingScreen>
    private lateinit var binding: ActivitySubscriptionRegistrationBinding


    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        InjectorForSubscription.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivitySubscriptionRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyEdgeToEdgeOnRV(binding.root)

        // Scoped to this activity, so fragments that ask ViewModelProvider for requireActivity()
        // get this same instance.
        model = ViewModelProvider(
            this,
            viewModelFactory
        )[OnboardingViewModel::class.java]
        // The value is asserted non-null with !!, so every emission has to be an actual screen.
        observer = Observer {
            dispatchScreen(
                this,
                it!!
            )
        }
        // The arguments are passed as they stand. Observing with this activity as lifecycle owner
        // delivers screens only while it is started and drops the observer on destroy.
        model.getOnboardingScreenData(false, false, false, false, true, null)
            .observe(this, observer)
        logger.logSimpleAmplitudeEvent("Subscribe-RegisterView")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results for these two codes are swallowed: neither super nor the fragment receives them.
        if (requestCode == 9001 || requestCode == 9003) {
            // These request codes are not forwarded here
        } else {
            super.onActivityResult(requestCode, resultCode, data)
            // AccountFragment shares this tag when newAccountScreen is on, so the type check
            // limits forwarding to the intro fragment, and only when data is non-null.
            val fragment = supportFragmentManager.findFragmentByTag("login_fragment")
            if (fragment != null && fragment is SubscriptionRegistrationIntroFragment) {
                if (data != null)
                    fragment.processActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Reports progress 100 to the model before closing the activity, and is reached through the
     * FINISH screen.
     */
    internal fun finishRegistration() {
        model.onLoginProgressUpdated(100)
        finish()
    }

    /**
     * Added to the back stack, so back returns to the previous fragment; the sign-up screen below
     * uses the same "email_fragment" tag.
     */
    private fun showEmailLoginFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.registration_fragment,
            EmailLoginFragment.newInstance("Subscription"),
            "email_fragment"
        ).addToBackStack(null)
        transaction.commit()
    }

    private fun showEmailSignUpFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.registration_fragment,
            EmailSignUpFragment.newInstance("Subscription"),
            "email_fragment"
        ).addToBackStack(null)
        transaction.commit()
    }

    private fun showInstitutionFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val institutionFragment = InstitutionFragment.Companion.newInstance()
        transaction.replace(
            R.id.registration_fragment,
            institutionFragment,
            "institution_fragment"
        ).addToBackStack(null)
        transaction.commit()
    }


  /**
   * Reads the remote flag on each call and adds no back stack entry, so back from here leaves
   * through the activity rather than to an earlier fragment.
   */
  internal  fun showLoginFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        if (remoteConfig.newAccountScreen) {
            transaction.replace(
                R.id.registration_fragment,
                AccountFragment.newInstance(false),
                "login_fragment"
            )
        } else {
            transaction.replace(
                R.id.registration_fragment,
                SubscriptionRegistrationIntroFragment.newInstance(),
                "login_fragment"
            )
        }
        transaction.commit()
    }

    private fun dispatchScreen(
       activity: SubscriptionRegistrationActivity,
        screen: OnboardingScreen,
    ) {
        // Any other OnboardingScreen value is only logged and leaves the current fragment in
        // place.
        when (screen) {
            (OnboardingScreen.LOGIN) -> activity.showLoginFragment()
            (OnboardingScreen.EMAIL_LOGIN) -> activity.showEmailLoginFragment()
            (OnboardingScreen.EMAIL_SIGN_UP) -> activity.showEmailSignUpFragment()
            (OnboardingScreen.INSTITUTIONAL) -> activity.showInstitutionFragment()
            (OnboardingScreen.FINISH) -> activity.finishRegistration()
            else -> Timber.e("Unknown onboarding screen")
        }
    }

    companion object

}
