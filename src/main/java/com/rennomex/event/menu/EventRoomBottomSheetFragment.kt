/*
 * Shows a bottom-sheet menu of actions for one event, built with Compose inside a Material
 * bottom-sheet dialog. A caller creates the fragment with newInstance, which sets the event and
 * the screen name. onViewCreated turns these into a StoryMenu held in storyMenuUiState, and the
 * composition made in onCreateView draws the rows once that state is non-null. setUpViews then
 * collects stored story properties through FollowStateCollector, which fills in the follow flag so
 * the save row changes from its loading text to save or unsave. Each row logs an analytics event
 * if it has one, calls a StoryMenuActions method that goes to legacy navigation or to the
 * EventCollectionActions listener found in onAttach, and then dismisses the sheet.
 */
package com.rennomex.event.menu

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.coroutineScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.messaging.RemoteMessage
import com.rennomex.event.R
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryMenuActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.story.StoryMenu
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_analysis
import obdebex.ground_multiplatform.generated.resources.ic_m_info
import obdebex.ground_multiplatform.generated.resources.ic_m_sentiment_negative
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import kotlin.random.Random
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import unnamed.ContextErrorReporter
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.NotificationTracker
import vc.ucic.helper.UcicNotificationManager
import vc.ucic.utils.SnackbarUtils
import javax.inject.Inject

/**
 * An instance must get its event and screen from newInstance, or from saved state, before its view
 * is created, because onViewCreated reads both lateinit fields right away.
 */
class EventRoomBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var simpleEvent: SimpleEvent
    /**
     * Copied into StoryMenu.trackingScreen, and from there into the properties logged by the share
     * and follow rows.
     */
    lateinit var screen: String

    /**
     * InjectorForEvent.inject fills these in onAttach, so none of them can be read before that
     * call without a lateinit exception.
     */
    @Inject lateinit var betaMembership: BetaMembership
    @Inject lateinit var coroutineScopeProvider: CoroutineScopeProvider
    @Inject lateinit var environment: MultiplatformEnvironment
    @Inject lateinit var legacyEnvironment: Environment
    @Inject lateinit var localPreferencesRepository: LocalPreferencesRepository
    @Inject lateinit var logger: MultiplatformLogger
    @Inject lateinit var storyPropertiesManager: StoryPropertiesManager
    @Inject lateinit var stringProvider: StringProvider

    /**
     * Both flags are read once from betaMembership in onAttach and passed to DisplayContent, where
     * they pick the title and icon of the show-less row. A change in membership is not seen until
     * the next onAttach.
     */
    private var displayHideTopicsModal: Boolean = false
    private var showTopicVisibility: Boolean = false

    /**
     * onAttach sets this, checking the parent fragment before the host context. The report,
     * show-less, save and unsave actions go through it and do nothing while it is null.
     */
    var listener: EventCollectionActions? = null

    /**
     * Null until onViewCreated builds the menu, and the composition draws nothing while it is
     * null. It is public so that FollowStateCollector can write the follow flag into it.
     */
    val storyMenuUiState: MutableStateFlow<StoryMenu?> =
        MutableStateFlow(null)

    /**
     * Draws the menu with an empty StoryMenu and every collaborator left null. Both feature flags
     * therefore read false, the analysis and show-less rows appear locked, and no tap reaches an
     * action.
     */
    @Composable
    fun PreviewScreen() {
        DisplayContent(
            menu = StoryMenu("", "", "", "", 0, "", "", false)
        )
    }

    /**
     * The nullable parameters default to null so PreviewScreen can call this without injection.
     * Every use goes through a safe call, so a null logger, string provider or actions object just
     * skips that step.
     */
    @Composable
    private fun DisplayContent(
        menu: StoryMenu,
        displayHideTopicsModal: Boolean = false,
        showTopicVisibility: Boolean = false,
        environment: MultiplatformEnvironment? = null,
        logger: MultiplatformLogger? = null,
        stringProvider: StringProvider? = null,
        actions: StoryMenuActions? = null
    ) {
        // Comparing with true turns a null environment or feature set into false. False greys the
        // row, adds a lock icon, and sends taps to the subscription dialog instead of the feature.
        val fullBiasDistributionFeatureEnabled =
            environment?.appFeatures?.isFeatureEnabled("fullBiasAnalysis") == true
        val showLessFeatureEnabled =
            environment?.appFeatures?.isFeatureEnabled("showLess") == true

        GroundKmpAppTheme {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.background
            ) {
                // The padding keeps the last rows above the system navigation bar.
                LazyColumn(modifier = Modifier.navigationBarsPadding()) {
                    // One lazy item holds all six rows, so they are composed together as a single
                    // block and not as one item per row.
                    items(1) {
                        // Full Bias distributions
                        ListItem(
                            headlineContent = {
                                Text(
                                    text = stringResource(R.string.full_bias_distribution),
                                    color = when (fullBiasDistributionFeatureEnabled) {
                                        true -> MaterialTheme.colorScheme.onBackground
                                        else -> MaterialTheme.colorScheme.outlineVariant
                                    }
                                )
                            },
                            modifier = Modifier.clickable {
                                // There are three outcomes. With the flag on and biasSourceCount
                                // 0, a snackbar says bias is unavailable. With the flag on and,
                                // for example, biasSourceCount 4, the tap is logged and analysis
                                // opens for the event. With the flag off, the subscription dialog
                                // opens with the explanation text. The sheet is dismissed in every
                                // case.
                                if (fullBiasDistributionFeatureEnabled) {
                                    if (menu.biasSourceCount == 0) {
                                        // The snackbar is anchored to the parent fragment's view
                                        // if there is one, otherwise to the activity's decor view.
                                        // It is not anchored to this sheet, which the dismiss
                                        // below closes straight away.
                                        SnackbarUtils.make(
                                            this@EventRoomBottomSheetFragment
                                                .parentFragment?.view ?: requireActivity().window.decorView,
                                            R.string.bias_not_available
                                        ).show()
                                    } else {
                                        logger?.logAmplitudeEvent("Browse-CoverageAnalysis", hashMapOf(
                                            "View" to "List",
                                            "Id" to menu.id
                                        ).toImmutableMap())
                                        actions?.openAnalysis()
                                    }
                                } else {
                                    actions?.openSubscriptionDialog(
                                        stringProvider?.getString(R.string.subscribe_full_analysis_explanation_text).orEmpty(),
                                        "pro"
                                    )
                                }
                                dismissAllowingStateLoss()
                            },
                            leadingContent = {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_m_analysis),
                                    contentDescription = "Analysis",
                                    tint = when (fullBiasDistributionFeatureEnabled) {
                                        true -> MaterialTheme.colorScheme.onBackground
                                        else -> MaterialTheme.colorScheme.outlineVariant
                                    }
                                )
                            },
                            trailingContent = {
                                if (!fullBiasDistributionFeatureEnabled) {
                                    // Place lock icon.
                                    Icon(
                                        painter = painterResource(R.drawable.ic_lock),
                                        contentDescription = "Locked",
                                        tint = MaterialTheme.colorScheme.outlineVariant
                                    )
                                }
                            },
                            colors = ListItemDefaults.colors(MaterialTheme.colorScheme.background)
                        )

                        // This row logs with the menu's tracking screen, not a fixed view name.
                        // Its share action passes the event's id, title, share URL and image URL
                        // to shareEvent.
                        ListItem(
                            headlineContent = { Text("Share") },
                            modifier = Modifier.clickable {
                                logger?.logAmplitudeEvent("Browse-Share", hashMapOf(
                                    "View" to menu.trackingScreen,
                                    "Id" to menu.id
                                ).toImmutableMap())
                                actions?.share()
                                dismissAllowingStateLoss()
                            },
                            leadingContent = {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_m_share),
                                    contentDescription = "Share",
                                    tint = MaterialTheme.colorScheme.onBackground
                                )
                            },
                            colors = ListItemDefaults.colors(MaterialTheme.colorScheme.background)
                        )

                        // Show Less / Less like this..
                        ListItem(
                            headlineContent = {
                                Text(
                                    stringResource(
                                        when {
                                            // The order sets precedence. When both beta flags are
                                            // true, the title is the topic-visibility text, and
                                            // the hide-topics text shows only when topic
                                            // visibility is off. The icon below looks only at
                                            // showTopicVisibility.
                                            showTopicVisibility -> R.string.topic_visibility_title
                                            displayHideTopicsModal -> R.string.hide_topics
                                            else -> R.string.less_like_this
                                        }
                                    ),
                                    color = when (showLessFeatureEnabled) {
                                        true -> MaterialTheme.colorScheme.onBackground
                                        else -> MaterialTheme.colorScheme.outlineVariant
                                    }
                                )
                            },
                            modifier = Modifier.clickable {
                                // Unlike the analysis row, there is no empty-data case here. When
                                // enabled, the tap logs and calls showLess, which hands the whole
                                // event to the listener.
                                if (!showLessFeatureEnabled) {
                                    actions?.openSubscriptionDialog(
                                        stringProvider?.getString(R.string.subscribe_show_less_title).orEmpty(),
                                        "pro"
                                    )
                                } else {
                                    logger?.logAmplitudeEvent("Browse-ShowMeLess", hashMapOf(
                                        "View" to "List",
                                        "Id" to menu.id
                                    ).toImmutableMap())
                                    actions?.showLess()
                                }
                                dismissAllowingStateLoss()
                            },
                            leadingContent = {
                                Icon(
                                    painter = painterResource(
                                        when (showTopicVisibility) {
                                            true -> R.drawable.ic_m_utility_topic_visibility_v1
                                            else -> R.drawable.ic_m_less_like_this
                                        }
                                    ),
                                    contentDescription = "Show less",
                                    tint = when (showLessFeatureEnabled) {
                                        true -> MaterialTheme.colorScheme.onBackground
                                        else -> MaterialTheme.colorScheme.outlineVariant
                                    }
                                )
                            },
                            trailingContent = {
                                if (!showLessFeatureEnabled) {
                                    // Place lock icon.
                                    Icon(
                                        painter = painterResource(R.drawable.ic_lock),
                                        contentDescription = "Locked",
                                        tint = MaterialTheme.colorScheme.outlineVariant
                                    )
                                }
                            },
                            colors = ListItemDefaults.colors(MaterialTheme.colorScheme.background)
                        )

                        // The title and icon follow menu.follow. It is null until the first story
                        // properties arrive, then true or false as FollowStateCollector copies the
                        // value in.
                        ListItem(
                            headlineContent = {
                                Text(
                                    text = stringResource(getSaveTitle(menu.follow)),
                                    color = MaterialTheme.colorScheme.onBackground
                                )
                            },
                            modifier = Modifier.clickable {
                                // The tap is logged even while follow is still null and no save
                                // action will follow.
                                logger?.logAmplitudeEvent("Browse-Follow", hashMapOf(
                                    "Screen" to menu.trackingScreen,
                                    "Id" to menu.id,
                                    "Module" to "EvRoom"
                                ).toImmutableMap())
                                // With follow null, nothing is saved or unsaved, but the sheet
                                // still closes. True unsaves and false saves, each by event id
                                // through the listener.
                                menu.follow?.let { follow ->
                                    when (follow) {
                                        true -> actions?.unsaveForLater()
                                        false -> actions?.saveForLater()
                                    }
                                }
                                dismissAllowingStateLoss()
                            },
                            leadingContent = {
                                Icon(
                                    painter = painterResource(getSaveIcon(menu.follow)),
                                    contentDescription = "Save for later",
                                    tint = MaterialTheme.colorScheme.onBackground
                                )
                            },
                            colors = ListItemDefaults.colors(MaterialTheme.colorScheme.background)
                        )

                        // This row logs an event by name only, with no properties, and opens the
                        // bias dialog through legacy navigation.
                        ListItem(
                            headlineContent = { Text("Bias info") },
                            modifier = Modifier.clickable {
                                logger?.logSimpleAmplitudeEvent("EvRoom-Info")
                                actions?.openBiasDialog()
                                dismissAllowingStateLoss()
                            },
                            leadingContent = {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_m_info),
                                    contentDescription = "Info",
                                    tint = MaterialTheme.colorScheme.onBackground
                                )
                            },
                            colors = ListItemDefaults.colors(MaterialTheme.colorScheme.background)
                        )

                        // This row logs nothing. The report action hands the whole SimpleEvent to
                        // the listener's reportIssue.
                        ListItem(
                            headlineContent = { Text("Report a problem") },
                            modifier = Modifier.clickable {
                                actions?.report()
                                dismissAllowingStateLoss()
                            },
                            leadingContent = {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_m_sentiment_negative),
                                    contentDescription = "Report",
                                    tint = MaterialTheme.colorScheme.onBackground
                                )
                            },
                            colors = ListItemDefaults.colors(MaterialTheme.colorScheme.background)
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a push-message payload for the event so createTestNotification can pass it to
     * processNotificationPayload. The event id is written under several keys, the user id is
     * empty, the URL is the share URL, and every value, useSound included, is stored as a string.
     */
    fun getRemoteMessageFromEvent(simpleEvent: SimpleEvent): RemoteMessage {
        val bundle = Bundle()
        bundle.putString("alertText", simpleEvent.title)
        bundle.putString("useSound", "true")
        bundle.putString("userId", "")
        bundle.putString("eventId", simpleEvent.id)
        bundle.putString("pnId", simpleEvent.id)
        bundle.putString("message_id", simpleEvent.id)
        bundle.putString("ground_message_id", simpleEvent.id)
        bundle.putString("groundId", simpleEvent.id)
        bundle.putString("pnType", "globalPnWorthy")
        bundle.putString("url", simpleEvent.shareUrl)
        bundle.putString("action", "openEvent")
        // The default random source yields a different number on each call, so each payload gets
        // its own id.
        bundle.putString("alertId", Random.nextInt().toString())
        return RemoteMessage(bundle)
    }

    /**
     * Maps the three follow states to text. Null gives the loading string, because onViewCreated
     * starts with follow = null; true gives unsave and false gives save. getSaveIcon below makes
     * the same three-way choice for the icon.
     */
    private fun getSaveTitle(youFollowEvent: Boolean?): Int {
        return when (youFollowEvent) {
            null -> R.string.loading
            true -> R.string.unsave_for_later
            false -> R.string.save_for_later
        }
    }

    private fun getSaveIcon(youFollowEvent: Boolean?): Int {
        return when (youFollowEvent) {
            null -> R.drawable.ic_action_loading
            true -> R.drawable.ic_m_bookmarked
            false -> R.drawable.ic_m_bookmark
        }
    }

    /**
     * lifecycle.coroutineScope belongs to the fragment and not to its view, so this collection is
     * cancelled when the fragment's lifecycle is destroyed. Each emitted properties object goes to
     * FollowStateCollector, which writes only the follow flag into storyMenuUiState.
     */
    private fun setUpViews() {
        lifecycle.coroutineScope.launch {
            storyPropertiesManager.getStoryProperties(simpleEvent.id).collect(FollowStateCollector(this@EventRoomBottomSheetFragment))
        }
    }

    /**
     * Injection must come first, because the next two lines read betaMembership. The listener is
     * taken from the parent fragment if it implements EventCollectionActions, otherwise from the
     * host context. If neither does, the error is reported and the method returns, so listener
     * keeps its previous value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectorForEvent.inject(this)
        displayHideTopicsModal = betaMembership.displayHideTopicsModal()
        showTopicVisibility = betaMembership.showTopicVisibility()
        listener = when {
            parentFragment is EventCollectionActions -> parentFragment as EventCollectionActions
            context is EventCollectionActions -> context
            else -> {
                ContextErrorReporter.fail(context, " must implement EventCollectionActions")
                return
            }
        }
    }

    /**
     * Removes the title bar. For a bottom-sheet dialog, it also colors the navigation bar with
     * interfaceBackground and copies the activity's light-navigation-bar setting, so the bar icons
     * have the same appearance as in the activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.let { window ->
                val navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                window.navigationBarColor = navigationBarColor

                val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                windowInsetsController.isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
                        .isAppearanceLightNavigationBars
            }
        }
        // Setting the state to expanded on show opens the sheet at full height at once, instead of
        // in the behavior's collapsed peek state, so all rows can be seen.
        dialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val behavior: BottomSheetBehavior<FrameLayout> = bottomSheetDialog.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        })

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView's composition is disposed when the view tree's lifecycle is destroyed,
        // so it ends with the fragment's view. onCreateView runs before onViewCreated, so the
        // first composition sees a null state and draws nothing until onViewCreated sets the menu.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                storyMenuUiState.collectAsState().value?.let { menu ->
                    DisplayContent(
                        menu = menu,
                        displayHideTopicsModal = displayHideTopicsModal,
                        showTopicVisibility = showTopicVisibility,
                        environment = environment,
                        logger = logger,
                        stringProvider = stringProvider,
                        actions = object : StoryMenuActions {
                            // Each action has one destination. Analysis and the bias and
                            // subscription dialogs go through legacy navigation, share goes to
                            // shareEvent, and report, show less, save and unsave go to the
                            // listener. Every action reads simpleEvent when it is called.
                            override fun openAnalysis() {
                                legacyEnvironment.navigation.openAnalysisActivity(
                                    requireContext(),
                                    simpleEvent.id
                                )
                            }

                            override fun openBiasDialog() {
                                legacyEnvironment.navigation.openBiasDialog(requireContext())
                            }

                            override fun openSubscriptionDialog(
                                text: String,
                                subscriptionPlan: String
                            ) {
                                legacyEnvironment.navigation.openSubscriptionDialog(requireActivity(), text, subscriptionPlan)
                            }

                            override fun share() {
                                shareEvent(
                                    simpleEvent.id,
                                    simpleEvent.title,
                                    simpleEvent.shareUrl,
                                    simpleEvent.imageUrl,
                                    requireContext()
                                )
                            }

                            // Builds a notification manager from the legacy environment's
                            // preferences, navigation and logger, plus a tracker built on the
                            // injected repository and scope provider. It then processes the
                            // payload made by getRemoteMessageFromEvent.
                            override fun createTestNotification() {
                                UcicNotificationManager(
                                    context = requireContext(),
                                    preferences = legacyEnvironment.preferences,
                                    navigation = legacyEnvironment.navigation,
                                    logger = legacyEnvironment.logger,
                                    notificationTracker = NotificationTracker(
                                        preferences = localPreferencesRepository,
                                        scopeProvider = coroutineScopeProvider,
                                    ),
                                    coroutineScopeProvider = coroutineScopeProvider
                                ).processNotificationPayload(getRemoteMessageFromEvent(simpleEvent))
                            }

                            override fun report() {
                                listener?.reportIssue(simpleEvent)
                            }

                            override fun showLess() {
                                listener?.showLess(simpleEvent)
                            }

                            override fun saveForLater() {
                                listener?.saveForLater(simpleEvent.id)
                            }

                            override fun unsaveForLater() {
                                listener?.unsaveForLater(simpleEvent.id)
                            }
                        }
                    )
                }

            }
        }
    }

    /**
     * The fields set by newInstance are plain properties and not fragment arguments, so they
     * survive recreation only through this bundle. The isInitialized checks avoid reading a
     * lateinit field that was never set, which would throw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::simpleEvent.isInitialized) {
            outState.putParcelable(EVENT, simpleEvent)
        }
        if (this::screen.isInitialized) {
            outState.putString(SCREEN, screen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            BundleCompat.getParcelable(
                savedInstanceState,
                EVENT,
                SimpleEvent::class.java
            )?.let {
                this.simpleEvent = it
            }
            savedInstanceState.getString(
                SCREEN
            )?.let { this.screen = it }
        }

        // Follow starts null, so the save row shows its loading text until properties arrive. For
        // example, an event with id abc opened from screen Feed gives StoryMenu(id = abc,
        // trackingScreen = Feed, follow = null).
        storyMenuUiState.value = StoryMenu(
            id = this.simpleEvent.id,
            title = this.simpleEvent.title,
            imageUrl = this.simpleEvent.imageUrl,
            shareUrl = this.simpleEvent.shareUrl,
            biasSourceCount = this.simpleEvent.biasSourceCount,
            trackingScreen = this.screen,
            follow = null,
        )

        // This runs after the state is set, so each update from the collector has a non-null menu
        // to copy into; against a null menu, the copy would leave the state null.
        setUpViews()
    }

    /**
     * EVENT and SCREEN are the keys of the saved-state entries written in onSaveInstanceState and
     * read back in onViewCreated.
     */
    companion object {
        private const val EVENT = "event"
        private const val SCREEN = "screen"

        /**
         * Sets both lateinit fields on a new instance. This is the only shown place where they get
         * their first values.
         */
        @JvmStatic
        fun newInstance(simpleEvent: SimpleEvent, screen: String): EventRoomBottomSheetFragment {
            return EventRoomBottomSheetFragment().apply {
                this.simpleEvent = simpleEvent
                this.screen = screen
            }
        }
    }

    private fun testNotificationAction(actions: StoryMenuActions?, dialogFragment: EventRoomBottomSheetFragment) {
        actions?.createTestNotification()
        dialogFragment.dismissAllowingStateLoss()
    }
}
