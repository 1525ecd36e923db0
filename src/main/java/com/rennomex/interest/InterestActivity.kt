/*
 * Shows the page for one interest, picked by an id taken from the launching intent, and sends the
 * screen's user actions on to navigation, sharing, feedback or a dialog. onCreate injects
 * dependencies, closes the activity if the id is blank, builds and initialises an
 * InterestViewModel, and then sets Compose content. In the content, a BetaMembership flag chooses
 * between two screens. InterestScreenV1 is driven by a Koin-provided ProfileFeedV1ViewModel, and
 * InterestScreen is driven by the injected view model. makeIntent writes the intent extras that
 * onCreate reads back.
 */
package com.rennomex.interest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.interest.dagger.InjectorForInterest
import com.rennomex.interest.share.shareInterest
import com.rennomex.interest.share.shareProfile
import com.rennomex.interest.viewmodel.InterestViewModelFactory
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.InterestScreen
import com.rennomex.multiplatform.ui.compose.screens.InterestScreenV1
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.social.launchXProfile
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_wikipedia
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment

class InterestActivity : BaseActivity() {

    /**
     * These fields are filled by InjectorForInterest.inject at the start of onCreate. Reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var environment: Environment
    @Inject lateinit var viewModelFactory: InterestViewModelFactory
    /**
     * This field is assigned only after the blank-id check passes, so it stays unset when the
     * activity finishes early. openTrackedStory and the InterestScreen branch both read it.
     */
    lateinit var viewModel: InterestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so the @Inject fields are already set while the
        // base class's onCreate runs.
        InjectorForInterest.inject(this)
        super.onCreate(savedInstanceState)

        // The literal matches ANALYTICS_TAB_KEY. A missing extra becomes an empty string, which is
        // passed unchanged to the event, analysis and interest navigation calls.
        val analyticsTab = intent.getStringExtra("analytics_tab") ?: ""
        val interestId = intent.getStringExtra(INTEREST_ID_KEY) ?: ""
        // A missing, empty or whitespace-only id such as " " counts as blank. In that case finish
        // and return skip view model creation and setContent entirely.
        if (interestId.isBlank()) {
            finish()
            return
        }

        // ViewModelProvider keeps this instance across configuration changes, so initialize runs
        // again on the same instance each time the activity is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)[InterestViewModel::class.java]
        viewModel.initialize(interestId)

        setContent {
            GroundKmpAppTheme {
                val koinScope = currentKoinScope()
                // The lookup is keyed on koinScope, so the BetaMembership instance is fetched once
                // per scope and not on every recomposition.
                val betaMembership = remember(koinScope) { koinScope.get<BetaMembership>() }
                // stringResource can only be called during composition, so the label is resolved
                // here. The click lambdas below capture it and run outside composition.
                val wikipediaLabel = stringResource(Res.string.profile_feed_v1_wikipedia)
                // The flag is evaluated during composition. Which screen appears depends on its
                // value at that moment.
                if (betaMembership.updateInterestProfile()) {
                    // koinViewModel is scoped to this activity's ViewModelStoreOwner, so the
                    // profile view model also survives configuration changes.
                    val profileViewModel: ProfileFeedV1ViewModel = koinViewModel()
                    // The effect is keyed on interestId, which never changes for this activity.
                    // initialize therefore runs each time this branch enters composition, not on
                    // every recomposition.
                    LaunchedEffect(interestId) {
                        profileViewModel.initialize(ProfileFeedV1Kind.INTEREST, interestId)
                    }
                    InterestScreenV1(
                        onBack = {
                            navigation.openTopicsSettings(this, TopicsSettingsTab.SUBSCRIBED)
                        },
                        viewModel = profileViewModel,
                        onNavigateUp = ::finish,
                        onAnalyticsEvent = { storyId, params ->
                            navigation.openEventActivityForEventId(this, storyId, analyticsTab, params)
                        },
                        onLocationClick = { url ->
                            if (url.isNotBlank()) {
                                // Blank URLs are ignored. A non-blank URL opens in the in-app web
                                // activity together with the localized label.
                                navigation.openWebActivity(this, url, wikipediaLabel)
                            }
                        },
                        onWebsiteClick = ::openXProfile,
                        onWikipediaClick = ::openWebLink,
                        onTwitterClick = { id -> navigation.openAnalysisActivity(this, id, analyticsTab) },
                        onCategorySelected = { type, topic ->
                            navigation.openGroundReportDialog(this, type, topic)
                        },
                        onShareClick = ::openFeedback,
                        onSnackbarAction = {
                            navigation.openRemoveSources(this@InterestActivity, "Topics")
                        },
                        onNotificationSettingsClosed = {
                            navigation.openSettingsActvity(this, SettingsContentType.Notifications)
                        },
                        onRetryClick = {
                            navigation.openTopicsSettings(this, TopicsSettingsTab.HIDDEN)
                        },
                        onProfileClick = { profile ->
                            shareProfile(profile, this@InterestActivity)
                        },
                        onStoryClick = ::shareStory,
                        onTopicClick = { id ->
                            navigation.openSubscriptionOptionsActivity(this, id)
                        },
                        onRefresh = {
                            navigation.openFreeTrialActivity(this@InterestActivity, "premium", false, "Hide Topics", true)
                        },
                    )
                } else {
                    // This call sits directly in the composable body without remember, so it runs
                    // again on every recomposition of this branch.
                    viewModel.getPermissionService().Register()
                    InterestScreen(
                        onManageProfile = {
                            navigation.openTopicsSettings(this, TopicsSettingsTab.SUBSCRIBED)
                        },
                        onManageFeed = {
                            navigation.openRemoveSources(this, "Topics")
                        },
                        model = viewModel,
                        onBackClick = ::finish,
                        onRetryClick = viewModel::refresh,
                        onNavigateToStory = { storyId, params ->
                            navigation.openEventActivityForEventId(this, storyId, analyticsTab, params)
                        },
                        onStoryClick = ::openTrackedStory,
                        onInterestClick = { id ->
                            navigation.openInterestActivity(this, id, analyticsTab)
                        },
                        onWikipediaClick = { url ->
                            if (url.isNotBlank()) {
                                // This follows the same rule as the location handler above: blank
                                // URLs do nothing, and others open with the localized label.
                                navigation.openWebActivity(this, url, wikipediaLabel)
                            }
                        },
                        onTwitterClick = ::openXProfile,
                        onWebsiteClick = ::openWebLink,
                        onShareInterest = ::shareInterest,
                        onStoryFeedback = { openFeedback() },
                        onStoryCardFeedback = { openFeedback() },
                        onNotificationsClick = viewModel::togglePush,
                        onPinToggled = ::showPinLimitDialog,
                        onOpenInterestRemovalSettings = {
                            navigation.openTopicsSettings(this, TopicsSettingsTab.HIDDEN)
                        },
                        onManageNotifications = {
                            navigation.openSettingsActvity(this, SettingsContentType.Notifications)
                        },
                        onSubscribeClick = { id ->
                            navigation.openSubscriptionOptionsActivity(this, id)
                        },
                        onSubscriptionSecondaryClick = {
                            navigation.openFreeTrialActivity(this, "premium", false, "Hide Topics", true)
                        },
                    )
                }
            }
        }
    }

    /**
     * The coroutine runs on lifecycleScope, so it is cancelled if the activity is destroyed before
     * the config arrives, and no feedback screen opens in that case.
     */
    private fun openFeedback() {
        lifecycleScope.launch {
            val config = configRepository.getConfig(false)
            // This passes the feedback email from the fetched config and the current user from
            // preferences, with an empty string as the last argument.
            navigation.openLegacyFeedbackActivity(
                this@InterestActivity,
                config.feedbackEmail,
                preferences.user,
                "",
            )
        }
    }

    /**
     * The URL is used both as the address and as the label argument. Blank URLs are ignored.
     */
    private fun openWebLink(url: String) {
        if (url.isNotBlank()) {
            navigation.openWebActivity(this, url, url)
        }
    }

    /**
     * This overload handles StoryCardV1. A null headline or shareUrl becomes an empty string,
     * while imageUrl is passed through unchanged.
     */
    private fun shareStory(story: StoryCardV1) {
        val analyticsProperties = persistentMapOf(
            "View" to "Article",
            "Id" to story.id,
        )
        // The analytics event is logged before the share sheet is requested, so it is recorded
        // whether or not the user completes the share.
        environment.logger.logAmplitudeEvent("EvRoom-Share", analyticsProperties)
        shareEvent(
            eventId = story.id,
            eventTitle = story.headline.orEmpty(),
            url = story.shareUrl.orEmpty(),
            eventImageUrl = story.imageUrl,
            context = this,
        )
    }

    /**
     * The impression is reported to the view model first, and then the click parameters are
     * converted for openEvent.
     */
    fun openTrackedStory(parameters: StoryClickParameters) {
        viewModel.impressionEvent(parameters.eventId)
        openEvent(environment, parameters.toEventCLickParameters())
    }

    /**
     * launchXProfile receives a callback that takes a URL and opens it in the in-app web activity
     * labelled "X".
     */
    fun openXProfile(twitterId: String) = launchXProfile(this, twitterId) { url ->
        navigation.openWebActivity(this, url, "X")
    }

    /**
     * The call on the last line takes two arguments, so it resolves to the imported top-level
     * shareInterest rather than recursing into this one-argument member.
     */
    fun shareInterest(interest: Interest) {
        val attributes = persistentMapOf(
            "View" to "Interest",
            "Id" to interest.id,
        )
        environment.logger.logAmplitudeEvent("Interest-Share", attributes)
        shareInterest(interest, this)
    }

    /**
     * This overload handles Story. title and shareUrl are passed directly, and the image URL is
     * read from the nested imageUrl object when present.
     */
    fun shareStory(story: Story) {
        val attributes = persistentMapOf(
            "View" to "Article",
            "Id" to story.id,
        )
        environment.logger.logAmplitudeEvent("EvRoom-Share", attributes)
        shareEvent(
            eventId = story.id,
            eventTitle = story.title,
            url = story.shareUrl,
            eventImageUrl = story.imageUrl?.imageUrl,
            context = this,
        )
    }

    fun showPinLimitDialog() {
        // The tag lookup means repeated pin failures show at most one bottom sheet, because a
        // sheet already shown under the tag blocks a new one.
        if (supportFragmentManager.findFragmentByTag(PIN_LIMIT_FRAGMENT_TAG) == null) {
            val message = getString(R.string.pin_topic_failed)
            val ok = getString(R.string.open)
            FollowLimitBottomSheetFragment.newInstance(message, ok, -1)
                .show(supportFragmentManager, PIN_LIMIT_FRAGMENT_TAG)
        }
    }

    companion object {
        private const val PIN_LIMIT_FRAGMENT_TAG = "PinTag"
        private const val INTEREST_ID_KEY = "interest_id"
        /**
         * This key matches the literal read in onCreate, so the tab written by makeIntent reaches
         * the navigation calls.
         */
        private const val ANALYTICS_TAB_KEY = "analytics_tab"

        @JvmStatic
        fun makeIntent(context: Context, interestId: String?, analyticsTab: String = ""): Intent {
            return Intent(context, InterestActivity::class.java).apply {
                putExtra(INTEREST_ID_KEY, interestId)
                putExtra(ANALYTICS_TAB_KEY, analyticsTab)
            }
        }
    }
}
