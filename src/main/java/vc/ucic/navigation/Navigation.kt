/*
 * Declares the navigation contract: each member takes a Context, FragmentManager, Fragment,
 * FragmentActivity or ActivityResultLauncher plus ids and options, and leaves to an implementation
 * what is shown. Two members return an Intent and one returns a String; the rest return Unit, so
 * callers get nothing back to check. Many screens come as overload pairs, one with fewer
 * parameters and one adding an initial tab, content type or extra flag. Defaults such as
 * analyticsTab are declared once here and apply to every implementation, because Kotlin forbids
 * overrides from restating default values.
 */
package vc.ucic.navigation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import vc.ucic.data.structures.SearchLocation

interface Navigation {
    /**
     * One of the two members returning an Intent instead of Unit; the caller receives the Intent
     * and decides what to do with it.
     */
    fun createMainActivityIntent(context: Context): Intent
    fun createSplashIntent(context: Context): Intent
    /**
     * Takes no arguments and must return a non-null String, so an implementation has to yield some
     * value even when no event has been opened.
     */
    fun getLastOpenedEventId(): String
    fun openActivityAfterLogin(context: Context)
    /**
     * Kotlin callers that omit the flag get false.
     */
    fun openActivityAfterLoginWithRegistration(
        context: Context,
        showPostPurchaseSurveyAfterRegistration: Boolean = false,
    )

    fun openActivityAfterLoginWithSurvery(context: Context, surveyCategory: String)
    fun openAnalysisActivity(context: Context, eventId: String, analyticsTab: String = "")
    fun openBlindspotSideSelection(fragmentManager: FragmentManager)
    fun openCollectionActivity(context: Context, collectionId: String, analyticsTab: String = "")
    fun openCommentReply(context: Context, eventId: String, postId: String)
    fun openDisplaySettings(context: Context)
    /**
     * action is nullable and defaults to null, so callers may pass only source.
     */
    fun openEditNotificationsActivity(context: Context, source: String, action: String? = null)
    fun openEditionsActivity(context: Context)
    /**
     * analyticsContext is a read-only, star-projected map: keys are Strings, values may be of any
     * type, and the whole map may be null.
     */
    fun openEventActivityForEventId(
        context: Context,
        eventId: String,
        analyticsTab: String = "",
        analyticsContext: Map<String, *>? = null,
    )
    /**
     * collapsed is Boolean? with no default, so each caller must pass it, null included. With the
     * overload below, a call with five arguments resolves here, and only a sixth postHogParameters
     * argument selects the other.
     */
    fun openEventActivityForEventWithSourceId(
        context: Context,
        eventId: String,
        sourceId: String,
        collapsed: Boolean?,
        analyticsTab: String = "",
    )

    /**
     * The same, handing the story screen the analytics context (source, section source) of the
     * click.
     */
    fun openEventActivityForEventWithSourceId(
        context: Context,
        eventId: String,
        sourceId: String,
        collapsed: Boolean?,
        analyticsTab: String,
        postHogParameters: Map<String, Any?>?,
    )

    fun openEventItemMediaDetailActivity(context: Context, eventId: String?, type: String?, itemId: String?)
    /**
     * The two overloads let either a Fragment or a FragmentActivity host open the dialog.
     */
    fun openEventReactionDialog(fragment: Fragment, eventId: String)
    fun openEventReactionDialog(activity: FragmentActivity, eventId: String)
    fun openFactualityActivity(
        context: Context,
        eventId: String,
        sortOder: SortOder,
        analyticsTab: String = "",
    )

    fun openFactualitySourceActivity(context: Context, eventId: String, sourceId: String)
    fun openFollowedEventsActivity(context: Context)
    fun openForYouOnboardingActivity(context: Context, analyticsTab: String = "")
    /**
     * A call with only context resolves here and passes option "premium", fromOnboarding false and
     * entryPoint null; fromOnboarding is nullable, so null can still be passed explicitly.
     */
    fun openFreeTrialActivity(
        context: Context,
        option: String = "premium",
        fromOnboarding: Boolean? = false,
        entryPoint: String? = null,
    )

    /**
     * No defaults here, so a caller that needs forLockedFeature must spell out all five arguments.
     */
    fun openFreeTrialActivity(
        context: Context,
        option: String,
        fromOnboarding: Boolean?,
        entryPoint: String?,
        forLockedFeature: Boolean,
    )

    fun openGlobeSourceActivity(context: Context, eventId: String, sourceId: String)
    fun openGroundBottomSheetFragment(fragmentManager: FragmentManager, title: String)
    /**
     * part and articleId may be omitted; only context and eventId are required.
     */
    fun openGroundReportDialog(
        context: Context,
        eventId: String,
        part: String = "",
        articleId: String? = null,
    )

    fun openInstitutionActivityWithIntent(context: Context, launchIntent: Intent)
    fun openInterestActivity(context: Context, interestId: String, analyticsTab: String = "")
    fun openLast24Activity(context: Context)
    /**
     * email is required and non-null, while authUser may be null.
     */
    fun openLegacyFeedbackActivity(
        context: Context,
        email: String,
        authUser: AuthUser?,
        option: String = "",
    )

    /**
     * The four overloads combine a Fragment or FragmentActivity host with either an event id or a
     * TopicVisibilityContext.
     */
    fun openLessLikeThisDialog(fragment: Fragment, eventId: String)
    fun openLessLikeThisDialog(activity: FragmentActivity, eventId: String)
    fun openLessLikeThisDialog(fragment: Fragment, topicVisibilityContext: TopicVisibilityContext)
    fun openLessLikeThisDialog(activity: FragmentActivity, topicVisibilityContext: TopicVisibilityContext)
    /**
     * Unlike its neighbours, this takes a FragmentManager rather than a host Fragment or activity.
     */
    fun openLessLikeThisInterestDialog(fragment: FragmentManager, interest: Interest)
    fun openLocalInterestActivity(context: Context, interestId: String, analyticsTab: String = "")
    /**
     * groupId is nullable but has no default, so callers pass null explicitly when they have none.
     */
    fun openLocalNewsActivity(context: Context, groupId: String?)
    fun openLocationChangeActivity(context: Context)
    fun openLocationsSettings(context: Context)
    fun openMainActivityForDiscover(context: Context)
    fun openMainActivityForLocation(context: Context, location: SearchLocation)
    /**
     * launchIntent may be null here, whereas openInstitutionActivityWithIntent requires one.
     */
    fun openMainActivityWithIntent(context: Context, launchIntent: Intent?)
    fun openMySubscriptionActivity(context: Context)
    fun openMyTopicsActivity(context: Context, analyticsTab: String = "")
    fun openNativeWebActivity(context: Context, url: String)
    fun openNewSourcesActivity(context: Context)
    fun openOnboardingActivity(context: Context, params: OnboardingParams)
    fun openOrderChangeActivity(context: Context)
    /**
     * broadcast is Boolean? with no default, so it must be given even when null.
     */
    fun openPremiumSourceActivity(
        context: Context,
        eventId: String,
        sourceId: String,
        sortOder: SortOder,
        broadcast: Boolean?,
        analyticsTab: String = "",
    )

    fun openPostsActvity(context: Context)
    fun openPrimarySourceActivity(context: Context, request: PrimarySourceRequest, analyticsTab: String = "")
    fun openRecentActvity(context: Context)
    fun openRecommendSettingsActivity(context: Context)
    fun openRecommendedSourceActivity(context: Context, eventId: String, sourceId: String)
    fun openReferralActivity(context: Context, code: String? = null)
    fun openRemoveSources(context: Context, type: String)
    /**
     * limit is required; hint defaults to true and accepts null.
     */
    fun openSearchActivity(
        context: Context,
        limit: String,
        hint: Boolean? = true,
        analyticsTab: String = "",
    )

    fun openSettingsActvity(context: Context)
    /**
     * Overload of the no-argument settings opener that adds a SettingsContentType.
     */
    fun openSettingsActvity(context: Context, contentType: SettingsContentType)
    fun openShareActivity(context: Context, media: Bitmap)
    fun openSourceActivity(context: Context, sourceId: String, analyticsTab: String = "")
    fun openSourceRatingEditor(context: Context, sourceId: String)
    fun openSourcesSettings(context: Context)
    fun openSpectrumSourceActivity(context: Context, eventId: String, sourceId: String)
    fun openStoryMediaDetailActivity(context: Context, eventId: String, media: StoryMedia)
    /**
     * Both entryPoint and campaign default to null, so a bare call with only context is allowed.
     */
    fun openStoryPaywallActivity(context: Context, entryPoint: String? = null, campaign: String? = null)
    fun openSubscriptionDetails(fragmentManager: FragmentManager)
    /**
     * The subscription and profile dialogs below all take a FragmentActivity, so they cannot be
     * opened from a plain Context.
     */
    fun openSubscriptionDialog(activity: FragmentActivity, details: String, tier: String)
    fun openSubscriptionForEventInteractionDialog(activity: FragmentActivity, details: String)
    fun openSubscriptionForInterestDialog(activity: FragmentActivity, details: String)
    fun openSubscriptionForShowLessDisabledDialog(
        activity: FragmentActivity,
        title: String,
        description: String,
    )

    fun openSubscriptionForSourceRemovalDialog(
        activity: FragmentActivity,
        subscriptionStatus: SubscriptionStatus,
        message: String,
    )

    fun openSubscriptionForSourceRemovalDisabledDialog(
        activity: FragmentActivity,
        title: String,
        description: String,
    )

    /**
     * option defaults to "premium", the same default as the shorter openFreeTrialActivity
     * overload.
     */
    fun openSubscriptionOptionsActivity(context: Context, option: String = "premium")
    fun openSurveyActivity(context: Context, surveyCategory: String)
    fun openUpdateActivity(context: Context)
    /**
     * Both context and user are nullable, so implementations must accept null for either.
     */
    fun openUserInformationActivity(context: Context?, user: AuthUser?)
    fun openUserProfileCreationDialog(activity: FragmentActivity, details: String)
    fun openVideoDetailActivity(context: Context, url: String)
    fun openWebActivity(context: Context, url: String, title: String)
    /**
     * Takes an ActivityResultLauncher instead of starting with the Context alone; AndroidX
     * requires such a launcher to be registered before its host reaches STARTED, so callers create
     * it early and pass it in here.
     */
    fun openWinBackActivity(
        startForResult: ActivityResultLauncher<Intent>,
        context: Context,
        subscriptionOption: SubscriptionPlan,
    )

    fun startUpdateActivity(context: Context)

    /**
     * Pairs with the single-argument openLocationsSettings, adding the tab to open first.
     */
    fun openLocationsSettings(
        context: Context,
        initialTab: LocationsSettingsTab,
    )

    fun openTopicsSettings(context: Context)
    /**
     * Adds an initial tab to the single-argument openTopicsSettings above it.
     */
    fun openTopicsSettings(
        context: Context,
        initialTab: TopicsSettingsTab,
    )

    /**
     * Adds an initial tab to the single-argument openSourcesSettings declared earlier.
     */
    fun openSourcesSettings(
        context: Context,
        initialTab: SourcesSettingsTab,
    )

    /**
     * section defaults to null, so callers may pass only the context.
     */
    fun openBiasDialog(
        context: Context,
        section: String? = null,
    )
}
