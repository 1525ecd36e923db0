/*
 * Hosts the onboarding profile step: it injects a factory, obtains the activity-scoped
 * OnboardingViewModel, adds ProfilesFragment on first creation, and watches the view model's
 * screen data. When that data reports FINISH, it returns PROFILE_CHANGE_CODE to the caller and
 * closes.
 */
package com.rennomex.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.data.OnboardingScreen
import com.rennomex.onboarding.fragment.ProfilesFragment
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.BaseActivity

class OnboardingProfileActivity : BaseActivity() {

    // the onboarding view model
    private lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    override fun onCreate(savedState: Bundle?) {
        InjectorForOnboarding.inject(this)
        super.onCreate(savedState)
        setContentView(R.layout.activity_ground_onboarding)

        // Scoped to this activity, so ProfilesFragment, which also uses requireActivity(),
        // receives this same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)

        viewModel.getOnboardingScreenData().observe(this, OnboardingProfileObserver { onProfileScreenChanged(this, it) })

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.onboarding_fragment, ProfilesFragment.newInstance(), PROFILE_FRAGMENT).commit()
        }
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return  Intent(context, OnboardingProfileActivity::class.java)
        }

        /**
         * Only FINISH ends the activity with result 100; any other screen value, including null,
         * is just logged as an error.
         */
        private fun onProfileScreenChanged(owner: OnboardingProfileActivity, screen: OnboardingScreen?) {
            if (screen == OnboardingScreen.FINISH) {
                owner.setResult(PROFILE_CHANGE_CODE)
                owner.finish()
            } else {
                Timber.e("Profile change unknown state")
            }
        }

        const val PROFILE_CHANGE_CODE = 100
        const val PROFILE_FRAGMENT = "profiles"
    }
}
