/*
 * Shows a vertical menu of settings, profiles and links, and turns the menu's callbacks into saved
 * preferences, analytics events and view model calls. Fields are injected in onCreate.
 * onViewCreated builds the adapter, gets view models scoped to the activity and registers LiveData
 * observers. onResume asks those view models to reload, and the results reach the adapter through
 * the observers. A page given to newInstance is acted on once, when a non-empty profile list
 * arrives. Logout shows a confirmation dialog first; the logout action then shows a loader, resets
 * subscriptions for no user, and on callback starts a fresh task.
 */
package com.rennomex.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.dialog.GroundLoadingDialog
import com.rennomex.core.ui.getAutoFromValue
import com.rennomex.core.ui.getNightModeFromValue
import com.rennomex.more.adapter.LeftSideMenuAdapter
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.databinding.FragmentSettingsBinding
import com.rennomex.more.listener.LogoutListener
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.more.viewmodel.MoreViewModel
import com.rennomex.more.viewmodel.UserViewModel
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.login.LogoutService
import com.squareup.picasso.PicassoTools
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment
import vc.ucic.util.PicassoUtils

/**
 * Two different interfaces named LogoutListener are implemented, one from this package and one
 * from the multiplatform login package.
 */
class LeftSideNavigationFragment : BaseFragment(), LeftSideMenuListener, LogoutListener, com.rennomex.multiplatform.ui.login.LogoutListener {

    @Inject
    lateinit var logout: LogoutService

    @Inject
    lateinit var viewModelFactory: MoreModelFactory
    /**
     * These lateinit view models are assigned in onViewCreated. onResume runs after it in the
     * fragment lifecycle, so its reads find them set.
     */
    private lateinit var userViewModel: UserViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    private lateinit var moreViewModel: MoreViewModel
    private lateinit var settingsAdapter: LeftSideMenuAdapter

    /**
     * Set only by newInstance and cleared once one of the three known values has been handled.
     */
    private var page: String? = null
    /**
     * Assigned in logOutAction and dismissed in onPause.
     */
    private var loadingDialog: GroundLoadingDialog? = null

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    override fun getLayoutResource(): Int {
        return R.layout.fragment_settings
    }

    override val firebaseScreen: String get() {
        return "Settings"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields such as viewModelFactory are
        // set before any later callback reads them.
        InjectorForMore.inject(this)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        if (loadingDialog != null) {
            // Dismissing with state loss allowed avoids an exception if the state has already been
            // saved.
            loadingDialog!!.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()

        // Both reloads run on every resume; their results arrive through the observers registered
        // in onViewCreated.
        userViewModel.displayTopFeedProfiles()
        moreViewModel.getSettingsLinks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment fills two argument slots, since it implements both the menu listener and
        // the logout listener.
        settingsAdapter = LeftSideMenuAdapter(
            requireActivity(), this, navigation,
            multiplatformLogger,
            preferences,
            paidFeatureStorage,
            this
        )

        binding.profileMenuList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.profileMenuList.adapter = settingsAdapter

        // The provider is keyed to the activity, so these instances are shared with anything else
        // in the same activity that asks for them.
        userViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(UserViewModel::class.java)
        subscriptionViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionViewModel::class.java)

        moreViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(MoreViewModel::class.java)

        userViewModel.profilesData.observe(
            viewLifecycleOwner,
            { profiles ->
                if (!profiles.isNullOrEmpty()) {
                    // A null or empty list is ignored, so a pending page waits for a later
                    // non-empty emission. An unknown page value matches no branch and stays set.
                    settingsAdapter.setProfiles(profiles)
                    if (page != null) {
                        when (page) {
                            "editions" -> {
                                EditionDialog.getInstance(listener = this).show(childFragmentManager, "edition_dialog")
                                page = null
                            }
                            "referral" -> {
                                navigation.openRecommendSettingsActivity(requireContext())
                                page = null
                            }
                            "redeem" -> {
                                navigation.openReferralActivity(requireContext())
                                page = null
                            }
                        }
                    }
                }
            }
        )

        // Any user data change makes moreViewModel rebuild its items, which come back through
        // itemsLiveData below.
        userViewModel.userData
            .observe(viewLifecycleOwner, { moreViewModel.updateItems() })

        moreViewModel.itemsLiveData.observe(viewLifecycleOwner, {
            settingsAdapter.setItems(it)
        })

        moreViewModel.settingsLiveData.observe(viewLifecycleOwner, {
            settingsAdapter.setSettingsLinks(it)
        })
    }

    override fun logOut() {
        LogOutDialog.getInstance()
            .show(childFragmentManager, "log_out_user")
    }

    override fun logOutAction() {
        // The cast throws if the fragment has no activity or the activity is not an
        // AppCompatActivity.
        loadingDialog = GroundLoadingDialog.getAndShowLoader(activity as AppCompatActivity)
        // The purchases SDK is configured again for no user.
        subscriptionViewModel.configure(requireContext(), null)
        logout.logout(this)
    }

    override fun autoTranslateChanged(checked: Boolean) {
        // Logging, saving and refreshing all wait 500 ms, and all are skipped if the view is null
        // when this is called.
        view?.postDelayed({
            val mapValues = HashMap<String, String>()
            mapValues["Item"] = "AutomaticTranslation"
            mapValues["Mode"] = if (checked) "On" else "Off"
            multiplatformLogger.logAmplitudeEvent("More-MoreMenuItem", mapValues.toImmutableMap())
            preferences.setBooleanValue("auto_translate", checked)
            moreViewModel.updateItems()
        }, 500L)
    }

    override fun autoPlayChanged(checked: Boolean) {
        preferences.setBooleanValue("auto_play", checked)
        // Unlike the other switches, this logs no event and redraws the whole adapter on the
        // list's next post instead of calling updateItems.
        binding.profileMenuList.post { settingsAdapter.notifyDataSetChanged() }
    }

    override fun autoPlayModeChanged(mode: Int) {
        val mapValues = HashMap<String, String>()
        mapValues["Item"] = "VideoAutoPlayback"
        // getAutoFromValue turns the numeric mode into the label sent as the event's Mode value.
        mapValues["Mode"] = getAutoFromValue(mode)
        multiplatformLogger.logAmplitudeEvent("More-MoreMenuItem", mapValues.toImmutableMap())
        preferences.setIntProperty("auto_play_mode", mode)
        moreViewModel.updateItems()
    }

    override fun compactCardsEnabled(checked: Boolean) {
        val mapValues = HashMap<String, String>()
        mapValues["Item"] = "Compact"
        mapValues["Mode"] = if (checked) "On" else "Off"
        multiplatformLogger.logAmplitudeEvent("More-MoreMenuItem", mapValues.toImmutableMap())
        userViewModel.enableCompactCards(checked)
    }

    override fun commentsEnabled(checked: Boolean) {
        // The value is inverted before it is passed on: checked true calls enableComments(false).
        userViewModel.enableComments(!checked)
    }

    override fun hideReadStoriesEnabled(checked: Boolean) {
        val mapValues = HashMap<String, String>()
        mapValues["Item"] = "HideReadStories"
        mapValues["Mode"] = if (checked) "On" else "Off"
        multiplatformLogger.logAmplitudeEvent("More-MoreMenuItem", mapValues.toImmutableMap())
        userViewModel.hideReadStories(checked)
    }

    override fun hidePaywallsEnabled(checked: Boolean) {
        val mapValues = HashMap<String, String>()
        mapValues["Item"] = "HidePaywalls"
        mapValues["Mode"] = if (checked) "On" else "Off"
        multiplatformLogger.logAmplitudeEvent("More-MoreMenuItem", mapValues.toImmutableMap())
        userViewModel.hidePaywalls(checked)
    }

    override fun nightModeChanged(mode: Int) {
        // The map holds Any because getNightModeFromValue's result is logged here and is also
        // passed to setDefaultNightMode, which takes an Int.
        val mapValues = HashMap<String, Any>()
        mapValues["Item"] = "Mode"
        mapValues["Mode"] = getNightModeFromValue(mode)
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            mapValues.toImmutableMap()
        )
        // The image cache is cleared and the new value saved before the mode is applied, so
        // anything redrawn afterwards finds the stored mode.
        PicassoTools.clearCache(PicassoUtils.getPicasso())
        preferences.setIntProperty("night_mode_value", mode)
        moreViewModel.updateItems()
        AppCompatDelegate.setDefaultNightMode(getNightModeFromValue(mode))
    }

    override fun topFeedProfileChanged(profile: String) {
        userViewModel.updateTopFeedProfile(profile)
    }

    override fun userIsLoggedOut() {
        // runCatching swallows any failure, such as requireActivity throwing when the fragment is
        // detached. The intent is then not started and the activity is not finished.
        runCatching {
            val intent = navigation
                .createSplashIntent(requireActivity())
            // NEW_TASK with CLEAR_TASK removes the current back stack, so the new screen starts a
            // fresh task.
            intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context?.startActivity(intent)
            activity?.finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(page: String?) = LeftSideNavigationFragment().also {
            it.page = page
        }
    }
}
