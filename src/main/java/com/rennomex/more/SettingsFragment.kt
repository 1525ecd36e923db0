/*
 * Shows the settings screen as a Compose list and turns each tapped row, toggle or unlock button
 * into a navigation, dialog, preference write or view-model call. The view model is shared with
 * the host activity; its UI state flows into SettingsScreen, which picks a list, an error or a
 * loading view. Taps from the list go to invokeItemAction, invokeItemCheck or invokeUnlockAction,
 * and most branches log one analytics event. Dialog and logout callbacks come back through the
 * listener overrides, which store the new value and call moreViewModel.updateItems so the list is
 * rebuilt.
 */
package com.rennomex.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.dialog.GroundLoadingDialog
import com.rennomex.core.ui.getAutoFromValue
import com.rennomex.core.ui.getNightModeFromValue
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.compose.SettingsGroupOption
import com.rennomex.more.compose.SettingsOption
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.domain.MenuType
import com.rennomex.more.domain.SettingsGroupItem
import com.rennomex.more.domain.SettingsItem
import com.rennomex.more.listener.LogoutListener
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.more.viewmodel.MoreViewModel
import com.rennomex.more.viewmodel.UiStateSettings
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.login.LogoutService
import kotlinx.collections.immutable.toImmutableMap
import com.squareup.picasso.PicassoTools
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.subviews.BaseFragment
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.PushUtils
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Implements two interfaces that share the simple name LogoutListener, so the multiplatform one is
 * written with its full package name.
 */
class SettingsFragment : BaseFragment(), LeftSideMenuListener, LogoutListener, com.rennomex.multiplatform.ui.login.LogoutListener {

    @Inject
    lateinit var viewModelFactory: MoreModelFactory

    @Inject
    lateinit var logout: LogoutService

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    /**
     * Reassigned on every composition of SettingsScreen from a keyed, remembered state, so the
     * scroll position comes from that key rather than from this field.
     */
    private lateinit var listState: LazyListState

    /**
     * Set in onViewCreated. The ComposeView first composes when it is attached, which is after
     * onViewCreated, and onResume also runs later, so both find this field already set.
     */
    private lateinit var moreViewModel: MoreViewModel

    /**
     * Held so that onPause can dismiss a loader still showing after logOutAction.
     */
    private var loadingDialog: GroundLoadingDialog? = null

    /**
     * Set only through newInstance and read once in onViewCreated.
     */
    private var page: String? = null

    override val firebaseScreen: String get() = "Settings"

    override fun getLayoutResource(): Int = R.layout.fragment_settings

    /**
     * Removes only plain spaces, so "Privacy Policy" becomes "PrivacyPolicy". This gives the
     * analytics Item value for rows that have no fixed name.
     */
    private fun removeWhitespaces(text: String) = text.replace(" ", "")

    /**
     * Renders a mixed list in which each entry is either a group or a single row. Entries of any
     * other type take a slot in the list but draw nothing.
     */
    @Composable
    fun SettingsList(
        listState: LazyListState,
        items: List<Any>
    ) {
        LazyColumn(
            state = listState
        ) {
            itemsIndexed(items) { index, item ->
                when (item) {
                    is SettingsGroupItem -> {
                        // The third argument is false only for the last entry. With three entries,
                        // indexes 0 and 1 pass true and index 2 passes false. The function
                        // references let rows inside a group call the same three handlers as
                        // single rows.
                        SettingsGroupOption(
                            item.title,
                            item.items,
                            index != items.size - 1,
                            ::invokeItemAction,
                            ::invokeItemCheck,
                            ::invokeUnlockAction
                        )
                    }
                    is SettingsItem -> {
                        SettingsOption(
                            text = item.text,
                            description = item.description,
                            unlocked = item.unlocked,
                            special = item.special,
                            action = { invokeItemAction(item) },
                            unlock = { invokeUnlockAction(item) }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun SettingsScreen(paddingValues: PaddingValues) {

        // Copies the lateinit field into a local before reading it, so a missing value fails at
        // this line.
        val moreViewModel = moreViewModel

        // collectAsState makes this composable recompose whenever the view model emits a new
        // UiStateSettings.
        val settings = moreViewModel.getUiState().collectAsState().value

        val scope = rememberCoroutineScope()

        listState = rememberForeverLazyListState(
            key = "Settings"
        )

        Box(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            when (settings) {
                is UiStateSettings.Content -> {
                    SettingsList(
                        listState,
                        settings.items,
                    )
                }
                is UiStateSettings.Error -> {
                    ErrorScreen(
                        painter = painterResource(settings.placeholder),
                        text = stringResource(settings.text),
                        retryText = stringResource(settings.subtext)
                    ) {
                        // Runs in the composition's coroutine scope, which is cancelled when
                        // SettingsScreen leaves the composition. The retry button therefore opens
                        // feedback with the configured email and does not reload the settings.
                        scope.launch {
                            val config = moreViewModel.getConfig()
                            navigation.openLegacyFeedbackActivity(
                                context = requireContext(),
                                email = config.feedbackEmail,
                                preferences.user,
                                ""
                            )
                        }
                    }
                }
                is UiStateSettings.Loading -> {
                    LoadingScreen()
                }
            }
        }

    }

    /**
     * Sends one event and then updates the view model. For example, isChecked = true sends
     * Item=CompactMode and Mode=On.
     */
    override fun compactCardsEnabled(isChecked: Boolean) {
        val params = HashMap<String, String>()
        params["Item"] = "CompactMode"
        val mode = if (isChecked) "On" else "Off"
        params["Mode"] = mode
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params.toImmutableMap()
        )

        moreViewModel.enableCompactCards(isChecked)
    }

    /**
     * Follows the same pattern as compactCardsEnabled, with Item=HidePaywalls, and then calls
     * moreViewModel.hidePaywalls.
     */
    override fun hidePaywallsEnabled(isChecked: Boolean) {
        val params = HashMap<String, String>()
        params["Item"] = "HidePaywalls"
        val mode = if (isChecked) "On" else "Off"
        params["Mode"] = mode
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params.toImmutableMap()
        )

        moreViewModel.hidePaywalls(isChecked)
    }

    /**
     * Follows the same pattern, with Item=HideReadArticles, and then calls
     * moreViewModel.hideReadStories.
     */
    override fun hideReadStoriesEnabled(isChecked: Boolean) {
        val params = HashMap<String, String>()
        params["Item"] = "HideReadArticles"
        val mode = if (isChecked) "On" else "Off"
        params["Mode"] = mode
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params.toImmutableMap()
        )

        moreViewModel.hideReadStories(isChecked)
    }

    /**
     * Handles a tap on a row. Each branch opens its target and may set params["Item"]. The single
     * log call at the end then runs for every menu type, including those that set no Item, such as
     * LANGUAGE, NIGHT_MODE, TEST_PUSH and the toggle types; for those it logs an empty map.
     */
    internal fun invokeItemAction(menuItem: SettingsItem) {
        val params = HashMap<String, String>()
        // Derived from the displayed text, so the logged Item changes with the UI language.
        // BIAS_COLOR, FEEDBACK, REVIEW and TERMS use fixed names instead.
        val tag = removeWhitespaces(menuItem.text)
        when (menuItem.menuType) {
            MenuType.ACCOUNT_DELETE -> {
                navigation.openWebActivity(
                    requireContext(),
                    menuItem.link.orEmpty(),
                    getString(R.string.settings_account_delete)
                )
                params["Item"] = tag
            }
            MenuType.ABOUT -> {
                params["Item"] = tag
                navigation.openWebActivity(
                    requireContext(),
                    menuItem.link.orEmpty(),
                    getString(R.string.settings_about_ground)
                )
            }
            MenuType.ALERTS -> {
                navigation.openEditNotificationsActivity(
                    requireActivity(),
                    "Settings"
                )
                params["Item"] = tag
            }
            // Toggle rows change state through invokeItemCheck, so a tap on the row itself does
            // nothing here.
            MenuType.AUTO_TRANSLATE -> { /* N/A */ }
            MenuType.BIAS -> {
                params["Item"] = tag
                navigation.openWebActivity(
                    requireContext(),
                    menuItem.link.orEmpty(),
                    getString(R.string.settings_bias)
                )
            }
            MenuType.BIAS_COLOR -> {
                val manager = childFragmentManager
                // Shown in the child fragment manager. Its choice comes back through
                // biasColorSchemeChanged.
                val fragment = BiasColorDialog.newInstance()
                fragment.show(manager, "bias_color_dialog")
                params["Item"] = "BiasBarColour"
            }
            MenuType.COMPACT_CARDS -> { /* N/A */ }
            MenuType.FEEDBACK -> {
                navigation.openLegacyFeedbackActivity(
                    requireContext(),
                    menuItem.link ?: "feedback@support.example",
                    preferences.user
                )
                params["Item"] = "Feedback"
            }
            MenuType.HELP -> {
                navigation.openWebActivity(
                    requireContext(),
                    menuItem.link.orEmpty(),
                    getString(R.string.settings_help)
                )
                params["Item"] = tag
            }
            MenuType.HIDE_PAYWALLS -> { /* N/A */ }
            MenuType.HIDE_READ_STORIES -> { /* N/A */ }
            MenuType.LANGUAGE -> {
                val manager = childFragmentManager
                // Refreshes the items when the dialog is dismissed, so the list shows the chosen
                // language.
                val expanded = LanguageSelectionFragment().apply {
                    setOnDismissListener {
                        moreViewModel.updateItems()
                    }
                }
                expanded.show(manager, "language_tag")
            }
            MenuType.LOGOUT -> {
                params["Item"] = tag
                // Only opens a confirmation dialog. The actual logout starts in logOutAction.
                logOut()
            }
            MenuType.NIGHT_MODE -> {
                val manager = childFragmentManager
                // The selected mode comes back through nightModeChanged.
                val fragment = NightModeDialog.getInstance()
                fragment.show(manager, "mode_dialog")
            }
            MenuType.PRIVACY -> {
                params["Item"] = tag
                navigation.openWebActivity(
                    requireContext(),
                    menuItem.link.orEmpty(),
                    getString(R.string.settings_privacy)
                )
            }
            MenuType.REVIEW -> {
                var intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "market://details?id=com.lannorio"
                    )
                )
                // No store app to handle the market link: open the web store page instead
                if (intent.resolveActivity(requireContext().packageManager) == null) {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.lannorio"
                        )
                    )
                }
                // Started on the fragment's context, using whichever of the two intents resolved.
                requireContext().startActivity(intent)
                params["Item"] = "Review"
            }
            MenuType.SHARE -> {
                val install = Intent(Intent.ACTION_SEND)
                install.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
                install.type = "text/plain"
                // The chooser lets the user pick the target app and gives it the title from
                // R.string.settings_share.
                requireContext().startActivity(
                    Intent.createChooser(
                        install,
                        getString(R.string.settings_share)
                    )
                )
                params["Item"] = tag
            }
            MenuType.TEST_PUSH -> {
                PushUtils.sentTestPush(requireContext(), preferences, navigation)
            }
            MenuType.SUGGEST_NEWS_SOURCE -> {
                navigation.openNewSourcesActivity(requireContext())
                params["Item"] = tag
            }
            MenuType.TERMS -> {
                params["Item"] = "TermsAndConditions"
                navigation.openWebActivity(
                    requireContext(),
                    menuItem.link.orEmpty(),
                    getString(R.string.settings_terms)
                )
            }
            // Types that the settings list of this screen does not show.
            else -> {}
        }
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params.toImmutableMap()
        )
    }

    /**
     * Handles a toggle switch. AUTO_TRANSLATE writes its own preference, logs and refreshes the
     * list. The other three toggles first write false to a fixed preference key and then pass to
     * their *Enabled method, which logs and updates the view model. Any other menu type does
     * nothing and logs nothing.
     */
    internal fun invokeItemCheck(menuItem: SettingsItem, isChecked: Boolean) {
        val params = HashMap<String, String>()
        when (menuItem.menuType) {
            MenuType.AUTO_TRANSLATE -> {
                params["Item"] = "AutomaticTranslation"
                val mode = if (isChecked) "On" else "Off"
                params["Mode"] = mode
                multiplatformLogger.logAmplitudeEvent(
                    "More-MoreMenuItem",
                    params.toImmutableMap()
                )

                preferences.setBooleanValue(
                    "auto_translate",
                    isChecked
                )

                // Rebuilds the items so the row shows the stored value.
                moreViewModel.updateItems()
            }
            MenuType.COMPACT_CARDS -> {
                preferences.setBooleanValue(
                    "compact_cards_feature",
                    false
                )
                compactCardsEnabled(isChecked)
            }
            MenuType.HIDE_PAYWALLS -> {
                preferences.setBooleanValue(
                    "filterPaywalls",
                    false
                )
                hidePaywallsEnabled(isChecked)
            }
            MenuType.HIDE_READ_STORIES -> {
                preferences.setBooleanValue(
                    "hide_read_stories_feature",
                    false
                )
                hideReadStoriesEnabled(isChecked)
            }
            else -> { /* N/A */
            }
        }
    }

    /**
     * Handles the unlock button on a locked row. Only HIDE_PAYWALLS and HIDE_READ_STORIES act:
     * each opens the subscription dialog with its own description text and the same "premium"
     * argument. Every other type is a no-op.
     */
    internal fun invokeUnlockAction(menuItem: SettingsItem) {
        when (menuItem.menuType) {
            MenuType.ACCOUNT_DELETE -> { /* N/A */ }
            MenuType.ABOUT -> { /* N/A */ }
            MenuType.ALERTS -> { /* N/A */ }
            MenuType.AUTO_TRANSLATE -> { /* N/A */ }
            MenuType.BIAS -> { /* N/A */ }
            MenuType.BIAS_COLOR -> { /* N/A */ }
            MenuType.COMPACT_CARDS -> { /* N/A */ }
            MenuType.HIDE_PAYWALLS -> {
                navigation.openSubscriptionDialog(
                    requireActivity(),
                    getString(R.string.subscribe_hide_sources_with_paywall_description_text),
                    "premium"
                )
            }
            MenuType.HIDE_READ_STORIES -> {
                navigation.openSubscriptionDialog(
                    requireActivity(),
                    getString(R.string.subscribe_hide_read_stories_description_text),
                    "premium"
                )
            }
            MenuType.FEEDBACK -> { /* N/A */ }
            MenuType.HELP -> { /* N/A */ }
            MenuType.LANGUAGE -> { /* N/A */ }
            MenuType.LOGOUT -> { /* N/A */ }
            MenuType.NIGHT_MODE -> { /* N/A */ }
            MenuType.PRIVACY -> { /* N/A */ }
            MenuType.REVIEW -> { /* N/A */ }
            MenuType.SHARE -> { /* N/A */ }
            MenuType.TEST_PUSH -> { /* N/A */ }
            MenuType.SUGGEST_NEWS_SOURCE -> { /* N/A */ }
            MenuType.TERMS -> { /* N/A */ }
            else -> { /* N/A */ }
        }
    }

    /**
     * Shows the confirmation dialog in the child fragment manager under the tag "log_out_user".
     */
    override fun logOut() {
        val manager = childFragmentManager
        val fragment = LogOutDialog.getInstance()
        fragment.show(manager, "log_out_user")
    }

    /**
     * Logs the label that getAutoFromValue gives for the mode, stores the raw int, then refreshes
     * the list so the row shows the new setting.
     */
    override fun autoPlayModeChanged(mode: Int) {
        val params = HashMap<String, String>()
        params["Item"] = "VideoAutoPlayback"
        val stringValue = getAutoFromValue(mode)
        params["Mode"] = stringValue
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params.toImmutableMap()
        )

        preferences.setIntProperty("auto_play_mode", mode)
        moreViewModel.updateItems()
    }

    /**
     * Stores the mode before logging. Mode 0 is logged as "US" and every other value as
     * "International", so the values 1 and 2 both log as International.
     */
    override fun biasColorSchemeChanged(mode: Int) {
        preferences.setIntProperty("bias_color_value", mode)
        val params = HashMap<String, String>()
        val option = if (mode == 0) "US" else "International"
        params["Option"] = option
        params["Item"] = "BiasBarColour"
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params.toImmutableMap()
        )
        moreViewModel.updateItems()
    }

    /**
     * The map is typed Any because getNightModeFromValue gives the value that setDefaultNightMode
     * also takes. The steps run in order: clear the image cache, store the preference, refresh the
     * list, and only then apply the theme. setDefaultNightMode can recreate started activities, so
     * the stored value is already written by the time that happens.
     */
    override fun nightModeChanged(mode: Int) {
        val params = HashMap<String, Any>()
        params["Item"] = "Mode"
        val stringValue = getNightModeFromValue(mode)
        params["Mode"] = stringValue
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            params.toImmutableMap()
        )

        PicassoTools.clearCache(PicassoUtils.getPicasso())
        preferences.setIntProperty("night_mode_value", mode)
        moreViewModel.updateItems()
        AppCompatDelegate.setDefaultNightMode(getNightModeFromValue(mode))
    }

    /**
     * Called back by the logout service after logout completes. It closes the host activity if one
     * is still attached.
     */
    override fun userIsLoggedOut() {
        activity?.finish()
    }

    override fun logOutAction() {
        // The cast fails if the host is not an AppCompatActivity. Passing this lets the logout
        // service call userIsLoggedOut back.
        loadingDialog = GroundLoadingDialog.getAndShowLoader(activity as AppCompatActivity)
        logout.logout(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects the fields first, so viewModelFactory, logout and paidFeatureStorage are set
        // before any later lifecycle step uses them.
        InjectorForMore.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle UserFollowing onCreateView()")
        // Returns a ComposeView built in code rather than inflating a layout.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down when the view is destroyed, for example when the fragment is on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {

                    // The pinned behavior keeps the bar in place. The nestedScroll modifier on the
                    // Scaffold feeds it scroll events from the list, and because
                    // scrolledContainerColor matches containerColor, scrolling causes no visible
                    // color change.
                    val scrollBehavior =
                        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

                    Scaffold(
                        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                        topBar = {
                            Box() {
                                CenterAlignedTopAppBar(
                                    navigationIcon = {
                                        IconButton(
                                            onClick = {
                                                requireActivity().onBackPressedDispatcher.onBackPressed()
                                            },
                                            modifier = Modifier
                                                .padding(start = 5.dp)
                                                .size(30.dp),
                                            colors = IconButtonDefaults.iconButtonColors(containerColor = colorResource(
                                                R.color.actionBackgroundColor)
                                            )
                                        ) {
                                            // Uses the multiplatform painterResource and
                                            // stringResource imported last, which take Res entries
                                            // rather than Android resource ids.
                                            Icon(
                                                painter = painterResource(Res.drawable.ic_m_back_icon),
                                                contentDescription = stringResource(Res.string.back),
                                                tint = MaterialTheme.colorScheme.onBackground,
                                            )
                                        }
                                    },
                                    title = {

                                    },
                                    actions = {

                                    },
                                    colors = TopAppBarDefaults.topAppBarColors(
                                        containerColor = colorResource(R.color.interfaceBackground),
                                        scrolledContainerColor = colorResource(R.color.interfaceBackground),
                                        titleContentColor = MaterialTheme.colorScheme.onPrimary
                                    ),
                                    scrollBehavior = scrollBehavior
                                )
                                // Drawn at the bottom of the Box that wraps the app bar, as a 1 dp
                                // line.
                                HorizontalDivider(modifier = Modifier
                                    .padding(top = 12.dp)
                                    .height(1.dp)
                                    .align(Alignment.BottomCenter),
                                color = colorResource(R.color.dividerColor))
                            }
                        },
                        containerColor = MaterialTheme.colorScheme.background
                    ) { paddingValues ->
                        SettingsScreen(paddingValues)
                    }

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // dismissAllowingStateLoss does not throw when the fragment state has already been saved,
        // which can happen around onPause.
        loadingDialog?.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the links are fetched again each time the screen returns to the
        // foreground.
        moreViewModel.getSettingsLinks()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so every fragment that asks for MoreViewModel with the same
        // activity gets this one instance.
        moreViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MoreViewModel::class.java]

        // Opens the requested page once and then clears page, so a later onViewCreated for the
        // same fragment does not open it again. Any other value, including null, opens nothing.
        if (page == "referral") {
            navigation.openRecommendSettingsActivity(requireContext())
            page = null
        } else if (page == "redeem") {
            navigation.openReferralActivity(requireContext())
            page = null
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(page: String?): SettingsFragment {
            return SettingsFragment().apply {
                this.page = page
            }
        }
    }
}
