/*
 * Shows onboarding profile buckets in a vertical list and lets the user pick one and continue. It
 * shares the activity-scoped OnboardingViewModel with OnboardingProfileActivity, so selection and
 * continuation act on the state the activity observes. Sections are requested on each resume.
 * Their LiveData feeds the adapter, and trial availability from SubscriptionViewModel decides when
 * the continue button gets its click listener.
 */
package com.rennomex.onboarding.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.divider.SpacingItemDecoration
import com.rennomex.multiplatform.ui.core.RemoteConfig
import com.rennomex.onboarding.R
import com.rennomex.onboarding.adapter.ProfileOnboardingAdapter
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.data.OnboardingProfiles
import com.rennomex.onboarding.listener.ProfileSelectionListener
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment

class ProfilesFragment : BaseFragment() {

    private lateinit var model: OnboardingViewModel

    private lateinit var subscriptionViewModel: SubscriptionViewModel

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    private lateinit var adapter: ProfileOnboardingAdapter

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun onAttach(context: Context) {
        // Both factory and remoteConfig are lateinit, so injection precedes their use below.
        InjectorForOnboarding.inject(this)
        super.onAttach(context)

        // get the onboarding view model
        model = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(OnboardingViewModel::class.java)

        // The same factory also builds SubscriptionViewModel, again scoped to the activity.
        subscriptionViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SubscriptionViewModel::class.java)
    }

    override fun getLayoutResource() = R.layout.fragment_onboarding_profiles

    /**
     * An empty string is supplied as the screen name.
     */
    override val firebaseScreen get() = ""

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the screen requests the sections again.
        model.getSimpleSections()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionViewModel.configure(requireContext(), preferences.user)

        // The adapter is assigned later in this method, but LiveData delivers values only once the
        // view lifecycle is started, after onViewCreated returns.
        model.getSimpleOnboardingSectionsData().observe(viewLifecycleOwner,
            ProfilesFragmentObserver { data: OnboardingProfiles ->
                adapter.setBuckets(data.buckets, data.selected)
            })
        // The listener is attached only after a trial-availability value arrives, and each new
        // value replaces it.
        subscriptionViewModel.getTrialAvailableLiveData().observe(viewLifecycleOwner,
            ProfilesFragmentObserver { available ->
                if (available) {
                    view.findViewById<View>(R.id.continueOnboarding)!!
                        .setOnClickListener { _ ->
                            val map = HashMap<String, String>()
                            // Each click logs Onboarding-Navigate with Action=next and Card=3,
                            // then asks the model to continue with the selected profile.
                            map["Action"] = "next"
                            map["Card"] = "3"
                            multiplatformLogger.logAmplitudeEvent("Onboarding-Navigate", map.toImmutableMap())

                            model.continueOnboardingWithSelectedProfile()
                        }
                } else {
                    view.findViewById<View>(R.id.continueOnboarding)!!
                            .setOnClickListener { _ ->
                                val map = HashMap<String, String>()
                                map["Action"] = "next"
                                map["Card"] = "3"
                                multiplatformLogger.logAmplitudeEvent("Onboarding-Navigate", map.toImmutableMap())

                                model.continueOnboardingWithSelectedProfile()
                            }
                }
            })

        // observe the topsection click
        adapter = ProfileOnboardingAdapter(object : ProfileSelectionListener {
            // Tapping a profile row records it as the top profile on the shared model.
            override fun profileSelected(profile: OnboardingProfile) {
                model.setTopProfile(profile)
            }
        })
        val mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.sectionRecycler)!!
        val itemDecoration = SpacingItemDecoration(requireContext(), 1, 1, 20, 1)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter
    }

    companion object {

        /**
         * Takes no arguments, so nothing is carried in a fragment bundle.
         */
        fun newInstance(): Fragment {
            return ProfilesFragment()
        }
    }
}
