/*
 * Hosts the alerts list as a Compose screen inside a fragment and routes taps on alerts to the
 * matching destination. Dependencies are injected in onAttach, the view model is created in
 * onViewCreated, and the composition built in onCreateView reads that view model when it runs, so
 * the view model must exist before the first composition. A flag from the view model chooses
 * between two screen variants that receive the same callbacks. While resumed, the fragment listens
 * for tab refreshes and reloads alerts. openAlert branches on the alert's action string and always
 * marks the alert read afterwards.
 */
package com.rennomex.alerts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.rennomex.alerts.dagger.InjectorForAlerts
import com.rennomex.alerts.model.ViewModelFactory
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.AlertAction
import com.rennomex.multiplatform.ui.compose.screens.AlertsScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.AlertsScreenV1
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import java.util.Locale
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.NotificationDismissHelper
import vc.ucic.subviews.BaseFragment

class AlertsFragment : BaseFragment(), AlertAction, ScreenRefreshActions {
    companion object {
        /**
         * Compared against alert.action in openAlert. An alert whose action matches neither
         * constant opens nothing but is still marked read.
         */
        private const val OPEN_WEB = "openUrl"
        private const val OPEN_EVENT = "openEvent"
    }

    /**
     * Used once in onViewCreated to build the fragment-scoped view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Passed through to openEvent when an event alert is opened.
     */
    @Inject
    lateinit var environment: Environment

    /**
     * Handed to whichever alerts screen variant is composed.
     */
    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    /**
     * Assigned in onViewCreated. onResume, openAlert and the composition all depend on that having
     * happened first.
     */
    private lateinit var viewModel: AlertsActivityViewModel

    override fun getLayoutResource(): Int = R.layout.fragment_alerts

    override val firebaseScreen: String
        get() = "Alerts"

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are already set for any
        // logic in the base class's attach.
        InjectorForAlerts.inject(this)
        super.onAttach(context)
        // Logs a screen view each time the fragment attaches, not each time it becomes visible.
        multiplatformLogger.logAppsFlyerEvent("Screen view", persistentMapOf("name" to "AlertsScreen"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when the fragment's view is destroyed and rebuilt on the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    // Collected as state, so a change in the flag recomposes this block and swaps
                    // the screen variant in place.
                    val showAlertsScreenV1 = viewModel.getShowAlertsScreenV1().collectAsState()
                    val onFeedback = { url: String, authUser: AuthUser ->
                        navigation.openLegacyFeedbackActivity(requireContext(), url, authUser, "")
                    }
                    // The settings flag is read at click time rather than at composition, so a
                    // change to the flag applies to the next tap.
                    val onSettings = {
                        if (viewModel.isNewSettingsUiEnabled()) {
                            navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
                        } else {
                            navigation.openEditNotificationsActivity(requireContext(), "")
                        }
                    }
                    // Opens the share sheet first, then records the share in Firebase under
                    // content type "EvRoom" with the story id, and finally logs a simple Amplitude
                    // event.
                    val onShare = { content: StoryContent ->
                        shareEvent(
                            content.id,
                            content.title,
                            content.shareUrl,
                            content.mediaUrl?.imageUrl,
                            requireContext()
                        )
                        multiplatformLogger.logFirebaseEvent(
                            "share", hashMapOf(
                                "content_type" to "EvRoom", "item_id" to content.id
                            )
                        )
                        multiplatformLogger.logSimpleAmplitudeEvent("EvRoom-Share")
                    }
                    val onShareText = { text: String ->
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // Prefixes the shared text with a localized lead-in and one space. For
                            // example, text "abc" becomes the share_media_text string followed by
                            // " abc".
                            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_media_text) + " " + text)
                            type = "text/plain"
                        }
                        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share))
                        startActivity(shareIntent)
                    }
                    val onAlertClick = { alert: Alert -> openAlert(alert) }
                    // Evaluated whenever the screen calls it. The fallback "notifications" is used
                    // when the host activity is not a MainActions or when it returns null.
                    val sourceScreen = { (activity as? MainActions)?.notificationsPageSource() ?: "notifications" }
                    // All-zero insets, so the screen adds no system-bar padding of its own.
                    val windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
                    // Both branches receive identical arguments; only the composable chosen
                    // differs.
                    if (showAlertsScreenV1.value) {
                        AlertsScreenV1(
                            viewModel,
                            sourceScreen,
                            windowInsets,
                            multiplatformLogger,
                            multiplatformEnvironment,
                            onFeedback = onFeedback,
                            onSettings = onSettings,
                            onShare = onShare,
                            onShareText = onShareText,
                            onAlertClick = onAlertClick,
                        )
                    } else {
                        AlertsScreen(
                            viewModel,
                            sourceScreen,
                            windowInsets,
                            multiplatformLogger,
                            multiplatformEnvironment,
                            onFeedback = onFeedback,
                            onSettings = onSettings,
                            onShare = onShare,
                            onShareText = onShareText,
                            onAlertClick = onAlertClick,
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActions)?.addScreenRefreshListener(this)
        // Reloads alerts on every resume, including on return from any screen an alert opened.
        viewModel.getAlerts()
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)

        // Any exception from asking the activity to update alerts is discarded so that pausing
        // always completes.
        runCatching {
            (requireActivity() as? MainActions)?.updateAlerts()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model instance outlives configuration changes
        // that recreate the view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlertsActivityViewModel::class.java)
    }

    override fun openAlert(alert: Alert) {
        when (alert.action) {
            OPEN_EVENT -> {
                // Clears the system notification for this alert id before the event opens.
                val notificationDismissHelper = NotificationDismissHelper(requireContext(), preferences)
                notificationDismissHelper.dismissNotification(alert.id)
                // The three navigation action ids cover the event, interest and source
                // destinations. The alert's actionData is passed as the third tracking parameter.
                openEvent(
                    R.id.action_alerts_to_event,
                    R.id.action_alerts_to_interest,
                    R.id.action_alerts_to_source,
                    requireActivity(),
                    environment,
                    StoryTrackingClickParameters(
                        "Alerts",
                        "Alerts",
                        alert.actionData,
                        "",
                        "",
                        false
                    )
                )
            }

            OPEN_WEB -> {
                val url = alert.actionData
                // The digest check runs before any keyword test. For example, a digest alert whose
                // URL contains "subscribe" still opens the main activity with the URL rather than
                // the subscription options.
                if (viewModel.resolveDigestAlert(alert) != null) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("subscribe", true)) {
                    navigation.openSubscriptionOptionsActivity(requireContext(), "pro")
                } else if (url.contains("top", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("myfeed", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("mytopics", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("discover", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("blindspot", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("local", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("notifications", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("edition", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("referal", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("settings", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("search", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else if (url.contains("free-trial", true)) {
                    navigation.openMainActivityWithIntent(requireContext(), Intent().apply {
                        putExtra("sharing_url", Uri.parse(url))
                    })
                } else {
                    // Reached only when no keyword matched. The URL opens in the web screen with a
                    // title derived from the alert.
                    navigation.openWebActivity(
                        requireContext(),
                        url,
                        alert.getToolbarTitle()
                    )
                }
            }
        }
        // Runs after any branch, and also when the action is unrecognized.
        viewModel.setAlertAsRead(alert)
    }

    override fun refreshScreenContents() {
        // Forwards a reselection of this tab to the view model.
        viewModel.onTabReselected()
    }

    private fun Alert.getToolbarTitle(): String {
        // Lowercasing with Locale.US keeps the check independent of the device locale. The text
        // test comes first, but either match gives the blindspot title. For example, icon
        // "Blindspot_Icon" gives that title even when the text does not mention a report.
        return if (text.lowercase(Locale.US).contains("blindspot report")) {
            getString(R.string.blindspot_report)
        } else if (icon.lowercase(Locale.US).contains("blindspot")) {
            getString(R.string.blindspot_report)
        } else {
            // Default title for any web alert that matched neither check.
            getString(R.string.app_name)
        }
    }
}
