/*
 * Implements the app's Navigation contract by turning each request into a started screen, a dialog
 * or bottom sheet shown through a FragmentManager, or a system chooser for another app. Most
 * methods build an Intent through the target screen's own factory and pass it straight to
 * Context.startActivity. Most dialog methods first look up a fragment tag so a second copy is not
 * shown on top of the first. BetaMembership flags, read at call time, choose between alternative
 * story screens and show-less dialogs. Methods that open a story record its id in
 * lastOpenedEventId, which getLastOpenedEventId hands out once and then clears.
 */
package vc.ucic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lannorio.R;
import com.rennomex.analysis.AnalysisActivity;
import com.rennomex.analysis.FactualityActivity;
import com.rennomex.core.ui.device.FeedbackHelperKt;
import com.rennomex.core.ui.strings.StringUtilsKt;
import com.rennomex.event.ActivityStoryV1;
import com.rennomex.event.EventActivity;
import com.rennomex.event.comments.EventCommentReplyActivity;
import com.rennomex.event.media.FullScreenMediaActivity;
import com.rennomex.event.media.MediaActivity;
import com.rennomex.follow.SavedEventsActivity;
import com.rennomex.home.BlindspotEditionFragment;
import com.rennomex.home.ForYouOnboardingActivity;
import com.rennomex.interest.InterestActivity;
import com.rennomex.interest.LocalInterestProfileActivity;
import com.rennomex.location.banner.LocationChangeActivity;
import com.rennomex.multiplatform.repository.type.SortOder;
import com.rennomex.multiplatform.ui.core.AuthUser;
import com.rennomex.multiplatform.ui.domain.Interest;
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext;
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan;
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.parameters.OnboardingParams;
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext;
import com.rennomex.multiplatform.ui.posthog.StoryTrackingPosthogKt;
import com.rennomex.core.preferences.items.SubscriptionStatus;
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab;
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest;
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType;
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab;
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab;
import com.rennomex.onboarding.OnboardingGroundActivity;
import com.rennomex.onboarding.oidc.InstitutionOnboardingActivity;
import com.rennomex.profile.PostsActivity;
import com.rennomex.profile.RecentActivity;
import com.rennomex.profile.UserProfileActivity;
import com.rennomex.referral.RecommendSettingsActivity;
import com.rennomex.referral.ReferralSettingsActivity;
import com.rennomex.search.EventAddSourcesActivity;
import com.rennomex.search.SearchActivity;
import com.rennomex.source.EventFactualitySourceActivity;
import com.rennomex.source.EventGlobeSourceActivity;
import com.rennomex.source.EventRecommendedSourceActivity;
import com.rennomex.source.EventSourceActivity;
import com.rennomex.source.EventSpectrumSourceActivity;
import com.rennomex.source.PrimarySourceActivity;
import com.rennomex.source.WebBrowserNotAvailableActivity;
import com.rennomex.source.remove.RemoveSourceActivity;
import com.rennomex.source.remove.dialog.HideTopicsSubscriptionPrimerDialog;
import com.rennomex.source.remove.dialog.InterestFromEventRemovalDialog;
import com.rennomex.source.remove.dialog.InterestFromProfileRemovalDialog;
import com.rennomex.source.remove.dialog.ShowLessDisabledDialog;
import com.rennomex.source.remove.dialog.SourceRemovalDisabledDialog;
import com.rennomex.source.remove.dialog.SourceRemovalLimitDialog;
import com.rennomex.source.utils.WebViewCheckerKt;
import com.rennomex.subscription.FreeTrialActivity;
import com.rennomex.subscription.StoryPaywallActivity;
import com.rennomex.subscription.SubscriptionDetailsFragment;
import com.rennomex.subscription.SubscriptionOptionsActivity;
import com.rennomex.subscription.SubscriptionProfileActivity;
import com.rennomex.subscription.SubscriptionWinBackActivity;
import com.rennomex.ucicvideo.GroundVideoActivity;
import com.rennomex.web.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import vc.ucic.bias.BiasDialogActivity;
import vc.ucic.data.structures.SearchLocation;
import vc.ucic.dialog.GroundBottomSheetFragment;
import vc.ucic.dialog.SubscriptionRequiredDialog;
import vc.ucic.navigation.MainLaunchIntentKt;
import vc.ucic.navigation.Navigation;
import vc.ucic.profile.ProfileNotificationsActivity;
import vc.ucic.subviews.actions.InteractionLimitDialog;
import vc.ucic.subviews.profile.CreateProfileDialog;
import vc.ucic.subviews.profile.InterestLimitDialog;
import vc.ucic.uciccore.CollectionProfileActivity;
import vc.ucic.uciccore.DisplaySettingsActivity;
import vc.ucic.uciccore.EditSourceRatingActivity;
import vc.ucic.uciccore.EditionsActivity;
import vc.ucic.uciccore.Last24Activity;
import vc.ucic.uciccore.LocalNewsActivity;
import vc.ucic.uciccore.LocationsSettingsActivity;
import vc.ucic.uciccore.MainNavigationActivity;
import vc.ucic.uciccore.MyTopicsActivity;
import vc.ucic.uciccore.OrderActivity;
import vc.ucic.uciccore.ReportActivity;
import com.rennomex.more.SettingsActivity;
import vc.ucic.uciccore.SourceProfileActivity;
import vc.ucic.uciccore.SourcesSettingsActivity;
import vc.ucic.uciccore.SurveyActivity;
import vc.ucic.uciccore.TopicsSettingsActivity;

/**
 * Holds one injected BetaMembership and one piece of mutable state. Several dialogs and sheets
 * receive this instance as an argument, so they can navigate onward through the same object.
 */
public class UCICAppNavigation implements Navigation {

    /**
     * Queried on each call rather than cached, so the screen or dialog chosen follows whatever the
     * flag reports at that moment.
     */
    public final BetaMembership betaMembership;

    /**
     * Written by openAnalysisActivity, openFactualityActivity, both story openers and the
     * TopicVisibilityContext overloads of openLessLikeThisDialog; read and reset by
     * getLastOpenedEventId. A story opener called with a null eventId stores null, which wipes any
     * earlier value.
     */
    public String lastOpenedEventId;

    /**
     * betaMembership is annotated non-null and is dereferenced without a check in the story
     * openers and in openSubscriptionForShowLessDisabledDialog.
     */
    public UCICAppNavigation(@NonNull final BetaMembership betaMembership) {
        this.betaMembership = betaMembership;
    }

    @Override
    public Intent createMainActivityIntent(final Context context) {
        // Only builds the Intent; the caller decides when to start it and which flags to add.
        return new Intent(context, MainNavigationActivity.class);
    }

    @Override
    public Intent createSplashIntent(@NonNull Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    public String getLastOpenedEventId() {
        // Read-once: returns the id stored by the most recent story-related call and resets the
        // field to null. Example: after openAnalysisActivity(ctx, "e1", g), the first call returns
        // "e1" and a second call returns null until another story is opened.
        final String lastOpenedId = lastOpenedEventId;
        lastOpenedEventId = null;
        return lastOpenedId;
    }

    @Override
    public void openActivityAfterLogin(Context context) {
        // Unlike openMainActivityWithIntent, no extras and no clear-top or single-top flags are
        // added here.
        context.startActivity(
                new Intent(context,
                        MainNavigationActivity.class
                )
        );
    }

    @Override
    public void openActivityAfterLoginWithRegistration(Context context, boolean fromRegistration) {
        // startActivities pushes both intents as one back stack, so onboarding appears on top and
        // going back from it lands on the main screen. Only the final OnboardingParams argument
        // comes from the caller; the other values are fixed here, and their meaning is defined by
        // OnboardingParams.
        context.startActivities(new Intent[]{
                new Intent(context, MainNavigationActivity.class),
                OnboardingGroundActivity.create(
                        context,
                        new OnboardingParams(
                                false,
                                true,
                                true,
                                false,
                                false,
                                false,
                                true,
                                null,
                                fromRegistration
                        )
                )
        });
    }

    @Override
    public void openActivityAfterLoginWithSurvery(Context context, String surveyId) {
        // Same two-screen stack as the registration path, with the survey for surveyId placed on
        // top of the main screen.
        context.startActivities(new Intent[]{
                new Intent(context, MainNavigationActivity.class),
                SurveyActivity.makeIntent(context, surveyId)
        });
    }

    @Override
    public void openAnalysisActivity(Context context, String eventId, String gradeId) {
        // Recorded before the screen starts, so a later getLastOpenedEventId call returns this id.
        this.lastOpenedEventId = eventId;
        context.startActivity(AnalysisActivity.makeAnalysisIntent(context, eventId, gradeId));
    }

    @Override
    public void openBiasDialog(Context context, String sourceId) {
        context.startActivity(BiasDialogActivity.makeIntent(context, sourceId));
    }

    @Override
    public void openBlindspotSideSelection(FragmentManager fragmentManager) {
        // The bottom_sheet tag is also used by openGroundBottomSheetFragment and
        // openSubscriptionDetails, so while any of these sheets is attached to the same
        // FragmentManager, none of the others is shown.
        if (fragmentManager.findFragmentByTag("bottom_sheet") == null) {
            BlindspotEditionFragment.newInstance().show(fragmentManager, "bottom_sheet");
        }

    }

    @Override
    public void openCollectionActivity(Context context, String collectionId, String collectionName) {
        context.startActivity(CollectionProfileActivity.newIntent(context, collectionId, collectionName));
    }

    @Override
    public void openCommentReply(Context context, String eventId, String postId) {
        context.startActivity(EventCommentReplyActivity.makeIntent(context, eventId, postId));
    }

    @Override
    public void openDisplaySettings(Context context) {
        context.startActivity(DisplaySettingsActivity.makeIntent(context));
    }

    @Override
    public void openEditNotificationsActivity(Context context, String subscriptionType, String subscriptionKey) {
        // The subscription type goes under the SOURCE key and the subscription key under ACTION.
        // Any rename must match the keys ProfileNotificationsActivity reads.
        Intent intent = new Intent(context, ProfileNotificationsActivity.class);
        intent.putExtra("SOURCE", subscriptionType);
        intent.putExtra("ACTION", subscriptionKey);
        context.startActivity(intent);
    }

    @Override
    public void openEditionsActivity(Context context) {
        context.startActivity(EditionsActivity.makeIntent(context));
    }

    @Override
    public void openEventActivityForEventId(Context context, String eventId, String tab,
                                            @Nullable Map<String, ?> analyticsContext) {
        // Set before the branch so the id is recorded whichever screen opens.
        this.lastOpenedEventId = eventId;
        if (betaMembership.updateNewsroom()) {
            context.startActivity(ActivityStoryV1.newIntent(
                    context,
                    eventId,
                    tab,
                    analyticsContext
            ));
        } else {
            // The helper always gets a non-null id: a null eventId becomes "" here, while
            // EventActivity.newIntent below still receives the original null.
            final StoryPostHogContext storyPostHogContext =
                    StoryTrackingPosthogKt.storyPostHogContext(
                            analyticsContext,
                            eventId != null ? eventId : "",
                            tab
                    );

            // The grade id is empty and both booleans are false on this path. Callers that need a
            // grade or outline flag use openEventActivityForEventWithSourceId. The three extras
            // are keyed analytics_tab, analytics_source and analytics_section_source.
            context.startActivity(EventActivity.newIntent(context, eventId, "", false, false)
                .putExtra("analytics_tab", tab)
                .putExtra("analytics_source", storyPostHogContext.getSource())
                .putExtra(
                        "analytics_section_source",
                        storyPostHogContext.getSectionSource()
                )
            );
        }
    }

    @Override
    public void openEventActivityForEventWithSourceId(Context context, String eventId,
                                                      String gradeId, Boolean outlineSource,
                                                      String tab) {
        // Passes an empty map instead of null, so callers without analytics data take the same
        // route as those with it.
        openEventActivityForEventWithSourceId(
                context,
                eventId,
                gradeId,
                outlineSource,
                tab,
                Collections.emptyMap()
        );
    }

    @Override
    public void openEventActivityForEventWithSourceId(
            Context context,
            String eventId,
            String gradeId,
            Boolean outlineSource,
            String tab,
            @Nullable Map<String, ?> analyticsContext
    ) {
        this.lastOpenedEventId = eventId;
        if (betaMembership.updateNewsroom()) {
            context.startActivity(ActivityStoryV1.newIntent(
                    context,
                    eventId,
                    tab,
                    analyticsContext
            ));
        } else {
            // The same empty-string fallback as openEventActivityForEventId keeps the helper's id
            // argument non-null.
            final StoryPostHogContext storyPostHogContext =
                    StoryTrackingPosthogKt.storyPostHogContext(
                            analyticsContext,
                            eventId != null ? eventId : "",
                            tab
                    );

            context.startActivity(
                    EventActivity.newIntent(context, eventId, gradeId, false, outlineSource)
                        .putExtra("analytics_tab", tab)
                        .putExtra(
                                "analytics_source", storyPostHogContext.getSource()
                        )
                        .putExtra(
                                "analytics_section_source",
                                storyPostHogContext.getSectionSource()
                        )
            );
        }
    }

    @Override
    public void openEventItemMediaDetailActivity(Context context, String eventId, String type, String itemId) {
        context.startActivity(FullScreenMediaActivity.makeEventItemFullScreenIntent(context, eventId, type, itemId));
    }

    @Override
    public void openEventReactionDialog(Fragment fragment, String eventId) {

    }


    @Override
    public void openEventReactionDialog(FragmentActivity fragment, String eventId) {

    }

    @Override
    public void openFactualityActivity(Context context, String eventId, SortOder sortOder, String gradeId) {
        // Recorded so getLastOpenedEventId can report this story after the factuality screen is
        // opened.
        this.lastOpenedEventId = eventId;
        context.startActivity(FactualityActivity.makeIntent(context, eventId, sortOder, gradeId));
    }

    @Override
    public void openFactualitySourceActivity(Context context, String eventId, String sourceId) {
        context.startActivity(EventFactualitySourceActivity.newIntent(context, eventId, sourceId));
    }

    @Override
    public void openFollowedEventsActivity(Context context) {
        context.startActivity(SavedEventsActivity.makeIntent(context));
    }

    @Override
    public void openForYouOnboardingActivity(Context context, String interestId) {
        context.startActivity(ForYouOnboardingActivity.makeIntent(context, interestId));
    }

    @Override
    public void openFreeTrialActivity(Context context,
                                      String eventId,
                                      Boolean outlineSource,
                                      String tab) {
        // The two overloads differ only in the trailing uciDeepLink flag, which the other overload
        // forwards to FreeTrialActivity's matching factory.
        context.startActivity(FreeTrialActivity.makeIntent(context, eventId, outlineSource, tab));
    }

    @Override
    public void openFreeTrialActivity(Context context,
                                      String eventId,
                                      Boolean outlineSource,
                                      String tab, boolean uciDeepLink) {
        context.startActivity(FreeTrialActivity.makeIntent(context, eventId, outlineSource, tab, uciDeepLink));
    }

    @Override
    public void openGlobeSourceActivity(Context context, String eventId, String sourceId) {
        context.startActivity(EventGlobeSourceActivity.newIntent(context, eventId, sourceId));
    }

    @Override
    public void openGroundBottomSheetFragment(FragmentManager fragmentManager,
                                              String interestId) {
        // The sheet is built before the tag check, so a new instance is created even when a
        // bottom_sheet fragment is already attached and nothing is shown.
        DialogFragment fragment = GroundBottomSheetFragment.newInstance(interestId);
        if (fragmentManager.findFragmentByTag("bottom_sheet") == null) {
            fragment.show(fragmentManager, "bottom_sheet");
        }
    }

    @Override
    public void openGroundReportDialog(Context context,
                                       String origin,
                                       String eventId,
                                       String eventTitle) {
        context.startActivity(ReportActivity.newIntent(context, origin, eventId, eventTitle));
    }

    @Override
    public void openInstitutionActivityWithIntent(@NonNull Context context, @NonNull Intent intent) {
        final Intent institutionActivity = new Intent(
                context,
                InstitutionOnboardingActivity.class
        );
        // putExtras(Intent) copies only the extras bundle. The incoming intent's action, data and
        // flags are not carried into the new explicit intent.
        institutionActivity.putExtras(intent);
        context.startActivity(institutionActivity);
    }

    @Override
    public void openInterestActivity(Context context, String key, String name) {
        context.startActivity(InterestActivity.makeIntent(context, key, name));
    }

    @Override
    public void openLast24Activity(Context context) {
        context.startActivity(Last24Activity.makeIntent(context));
    }

    @Override
    public void openLegacyFeedbackActivity(
            Context context,
            String email,
            AuthUser authUser,
            String extraContext
    ) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The type is set before the package query, so the list of matching activities reflects
        // this type.
        emailIntent.setType("plain/text");

        final PackageManager pm = context.getPackageManager();
        // Flag 0 adds no extra match filtering. An empty list leaves best null, and the intent
        // stays implicit.
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

        // Prefer the first Gmail app found
        ResolveInfo best = null;
        // The first entry whose package name ends with .gm, or whose lowercased activity name
        // contains the literal in the check, wins. The loop breaks there, so later matches are
        // ignored.
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
                break;
            }
        }
        if (best != null) {
            // setClassName makes the intent explicit, but it is still wrapped in a chooser below.
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        String identifier;
        String subscription;
        String feedEdition;
        // A null user falls back to fixed placeholder text, so the subject format still receives
        // all of its arguments.
        if (authUser != null) {
            identifier = authUser.getUserId();
            subscription = StringUtilsKt.capitalize(authUser.getSubscriptionStatus());
            feedEdition = FeedbackHelperKt.getTopFeedEdition(authUser.getTopFeedEdition());
        } else {
            identifier = "No Id";
            subscription = "No subscription";
            feedEdition = "Unknown";
        }

        // EXTRA_EMAIL expects an array of addresses; a one-element array holds the single
        // recipient.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The format gets seven arguments in this order: two fixed literals, the user id, device
        // name, capitalized subscription status, top feed edition and extraContext. Reordering
        // them changes which value fills which placeholder of ucic_feedback_subject.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.ucic_feedback_subject,
                "5.2.0",
                "1232",
                identifier,
                FeedbackHelperKt.getDeviceName(),
                subscription,
                feedEdition,
                extraContext));

        context.startActivity(Intent.createChooser(
                emailIntent,
                context.getString(R.string.ucic_send_feedback_chooser_title)));
    }

    @Override
    public void openLessLikeThisDialog(FragmentActivity activity, TopicVisibilityContext topicVisibilityContext) {
        // With no story id the method does nothing, and lastOpenedEventId is left as it was.
        if (topicVisibilityContext.getStoryId() != null) {
            lastOpenedEventId = topicVisibilityContext.getStoryId();
            final DialogFragment dialog = InterestFromEventRemovalDialog.newInstance(topicVisibilityContext);
            // The dialog is skipped while the activity is finishing or while a verification
            // fragment is already attached, but the story id above is recorded either way.
            if (!activity.isFinishing() && activity.getSupportFragmentManager()
                    .findFragmentByTag("verification") == null) {
                dialog.show(activity.getSupportFragmentManager(), "verification");
            }
        }
    }

    @Override
    public void openLessLikeThisDialog(Fragment fragment, TopicVisibilityContext topicVisibilityContext) {
        // Unlike the activity overload, this one shows the dialog on the fragment's child manager
        // and does no finishing or existing-tag check before showing it.
        if (topicVisibilityContext.getStoryId() != null) {
            lastOpenedEventId = topicVisibilityContext.getStoryId();
            InterestFromEventRemovalDialog.newInstance(topicVisibilityContext)
                    .show(fragment.getChildFragmentManager(), "verification");
        }
    }

    @Override
    public void openLessLikeThisDialog(FragmentActivity activity, String eventId) {
        // Wraps the bare id in a TopicVisibilityContext whose remaining fields are an empty
        // string, nulls and an empty list.
        openLessLikeThisDialog(activity, new TopicVisibilityContext(eventId, "", null, Collections.emptyList(), null));
    }

    @Override
    public void openLessLikeThisDialog(Fragment fragment, String eventId) {
        openLessLikeThisDialog(fragment, new TopicVisibilityContext(eventId, "", null, Collections.emptyList(), null));
    }

    @Override
    public void openLessLikeThisInterestDialog(FragmentManager fragmentManager, Interest interest) {
        // Uses the same verification tag as the story dialogs but does not check for an existing
        // fragment with that tag before showing.
        final InterestFromProfileRemovalDialog dialog = new InterestFromProfileRemovalDialog();
        dialog.setInterest(interest);
        dialog.show(fragmentManager, "verification");
    }

    @Override
    public void openLocalInterestActivity(Context context, String interestId, String analyticsTab) {
        // The interest id, the literal 0 and the analytics tab are passed to the local-interest
        // factory unchanged.
        context.startActivity(LocalInterestProfileActivity.makeLocalInterestIntent(context, interestId, 0, analyticsTab));
    }

    @Override
    public void openLocalNewsActivity(Context context, String location) {
        context.startActivity(LocalNewsActivity.makeIntent(context, location));
    }

    @Override
    public void openLocationChangeActivity(Context context) {
        context.startActivity(LocationChangeActivity.newIntent(context));
    }

    @Override
    public void openLocationsSettings(Context context) {
        context.startActivity(LocationsSettingsActivity.makeIntent(context));
    }

    @Override
    public void openLocationsSettings(Context context, LocationsSettingsTab locationTab) {
        context.startActivity(LocationsSettingsActivity.makeIntent(context, locationTab));
    }

    @Override
    public void openMainActivityForDiscover(@NonNull Context context) {
        context.startActivity(MainNavigationActivity.createDiscoverIntent(context));
    }

    @Override
    public void openMainActivityForLocation(Context context, SearchLocation location) {
        context.startActivity(
                MainNavigationActivity.createMapIntentWithPlace(context, location));
    }

    @Override
    public void openMainActivityWithIntent(Context context, Intent extras) {
        final Intent intent = new Intent(context, MainNavigationActivity.class);
        // The caller's intent is merged into a fresh explicit intent by putMainLaunchExtras rather
        // than being started as is.
        MainLaunchIntentKt.putMainLaunchExtras(intent, extras);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main screen in the task: screens above it
        // are finished, and it receives this intent through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void openMySubscriptionActivity(Context context) {
        context.startActivity(
                new Intent(context, SubscriptionProfileActivity.class));
    }

    @Override
    public void openMyTopicsActivity(Context context, String interestId) {
        context.startActivity(MyTopicsActivity.makeIntent(context, interestId));
    }

    @Override
    public void openNativeWebActivity(Context context, String urlToOpen) {
        // Uri.parse does no validation. If no installed app handles the URI, startActivity throws
        // ActivityNotFoundException to the caller.
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(urlToOpen));
        context.startActivity(browserIntent);
    }

    @Override
    public void openNewSourcesActivity(Context context) {
        context.startActivity(EventAddSourcesActivity.makeIntent(context));
    }

    @Override
    public void openOnboardingActivity(Context context, OnboardingParams params) {
        final Intent onboarding = OnboardingGroundActivity.create(context, params);
        // Same clear-top and single-top behaviour as openMainActivityWithIntent, applied to the
        // onboarding screen, so an existing onboarding instance is reused with the new params.
        onboarding.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(onboarding);
    }

    @Override
    public void openOrderChangeActivity(Context context) {
        context.startActivity(OrderActivity.newIntent(context));
    }

    @Override
    public void openPremiumSourceActivity(Context context, String eventId, String sourceId, SortOder sortOder, Boolean globe, String tab) {
        // WebView availability is checked on each call. Without it, the user gets a fallback
        // screen, and none of the event, source, sort, globe or tab arguments are forwarded.
        if (WebViewCheckerKt.checkWebViewIsPresent()) {
            context.startActivity(EventSourceActivity.newIntent(context, eventId, sourceId, sortOder, globe, tab));
        } else {
            context.startActivity(new Intent(context, WebBrowserNotAvailableActivity.class));
        }
    }

    @Override
    public void openPrimarySourceActivity(Context context, PrimarySourceRequest sourceRequest, String tab) {
        context.startActivity(PrimarySourceActivity.create(context, sourceRequest, tab));
    }

    @Override
    public void openPostsActvity(Context context) {
        context.startActivity(PostsActivity.Companion.newIntent(context));
    }

    @Override
    public void openRecentActvity(Context context) {
        context.startActivity(RecentActivity.newIntent(context));
    }

    @Override
    public void openRecommendSettingsActivity(Context context) {
        context.startActivity(RecommendSettingsActivity.makeIntent(context));
    }

    @Override
    public void openRecommendedSourceActivity(Context context, String eventId, String sourceId) {
        context.startActivity(EventRecommendedSourceActivity.newIntent(context, eventId, sourceId));
    }

    @Override
    public void openReferralActivity(Context context, String url) {
        context.startActivity(ReferralSettingsActivity.makeIntent(context, url));
    }

    @Override
    public void openRemoveSources(Context context, String eventId) {
        context.startActivity(RemoveSourceActivity.makeIntent(context, eventId));
    }

    @Override
    public void openSearchActivity(Context context, String query, Boolean hasFocus, String topicKey) {
        context.startActivity(SearchActivity.makeIntent(context, query, hasFocus, topicKey));
    }

    @Override
    public void openSettingsActvity(Context context) {
        context.startActivity(SettingsActivity.newIntent(context));
    }

    @Override
    public void openSettingsActvity(Context context, @NonNull SettingsContentType type) {
        context.startActivity(SettingsActivity.newIntent(context, type));
    }

    @Override
    public void openShareActivity(Context context, Bitmap thumbnail) {
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");

        // The file name is fixed, so each share overwrites the image written by the previous one.
        final File shareFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "UcicImage.jpg");
        // The authority must match a provider declared for the app, and the directory must be
        // covered by its paths, otherwise getUriForFile throws IllegalArgumentException. This call
        // sits outside the try block, so that exception reaches the caller before anything is
        // written.
        Uri bmpUri = FileProvider.getUriForFile(context,
                "com.lannorio.fileprovider",
                new File(shareFile.getPath()));
        try {
            final FileOutputStream out = new FileOutputStream(shareFile);
            // Quality 100 is the top of the 0 to 100 JPEG range. compress returns false when the
            // bitmap cannot be encoded, and then no chooser is shown.
            final boolean written = thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (!written) {
                Timber.d("Failed to share media");
                return;
            }
        } catch (Throwable throwable) {
            // Any throwable from opening, writing or closing the file is logged, and the method
            // ends without sharing.
            Timber.d("Failed to share media");
            return;
        }
        // Reached only after a successful write, so the Uri handed out points at a complete file.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        context.startActivity(Intent.createChooser(sharingIntent, "Share text"));
    }

    @Override
    public void openSourceActivity(Context context, String gradeId, String eventId) {
        context.startActivity(SourceProfileActivity.newIntent(context, gradeId, eventId));
    }

    @Override
    public void openSourceRatingEditor(Context context, String gradeId) {
        context.startActivity(EditSourceRatingActivity.makeIntent(context, gradeId));
    }

    @Override
    public void openSourcesSettings(Context context) {
        context.startActivity(SourcesSettingsActivity.makeIntent(context));
    }

    @Override
    public void openSourcesSettings(Context context, SourcesSettingsTab sourcesTab) {
        context.startActivity(SourcesSettingsActivity.makeIntent(context, sourcesTab));
    }

    @Override
    public void openSpectrumSourceActivity(Context context, String eventId, String sourceId) {
        context.startActivity(EventSpectrumSourceActivity.newIntent(context, eventId, sourceId));
    }

    @Override
    public void openStoryMediaDetailActivity(@NonNull final Context context,
                                             @NonNull final String storyId,
                                             @NonNull final StoryMedia media) {
        context.startActivity(MediaActivity.makeMediaScreenIntent(context, storyId, media));
    }

    @Override
    public void openStoryPaywallActivity(Context context, String eventId, String tab) {
        context.startActivity(StoryPaywallActivity.makeIntent(context, eventId, tab));
    }

    @Override
    public void openSubscriptionDetails(FragmentManager fragmentManager) {
        // Passes this navigation into the sheet so it can open further screens, guarded by the
        // shared bottom_sheet tag.
        DialogFragment fragment = SubscriptionDetailsFragment.newInstance(this);
        if (fragmentManager.findFragmentByTag("bottom_sheet") == null) {
            fragment.show(fragmentManager, "bottom_sheet");
        }
    }

    @Override
    public void openSubscriptionDialog(FragmentActivity activity,
                                       String eventId,
                                       String requestId) {

        // The dialog is created before the null and tag checks, so it is discarded unused when the
        // activity is null or an event_limit fragment exists.
        final DialogFragment dialog = SubscriptionRequiredDialog.getInstance(eventId, requestId);
        // The event_limit tag is shared with openSubscriptionForEventInteractionDialog, so only
        // one of these two dialogs can be attached to an activity at a time.
        if (activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag("event_limit") == null) {
            dialog.show(activity.getSupportFragmentManager(), "event_limit");
        }
    }

    @Override
    public void openSubscriptionForEventInteractionDialog(FragmentActivity activity,
                                                          String requestId) {

        // Receives this navigation so the dialog can route onward; the dialog is built even when
        // the show is skipped.
        final DialogFragment dialog = InteractionLimitDialog.getInstance(requestId, this);
        if (activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag("event_limit") == null) {
            dialog.show(activity.getSupportFragmentManager(), "event_limit");
        }
    }

    @Override
    public void openSubscriptionForInterestDialog(FragmentActivity activity,
                                                  String interestKey) {

        final DialogFragment dialog = InterestLimitDialog.getInstance(interestKey, this);
        // interest_limit is used only by this method in this class, so this dialog's guard is
        // independent of the other limit dialogs.
        if (activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag("interest_limit") == null) {
            dialog.show(activity.getSupportFragmentManager(), "interest_limit");
        }
    }

    @Override
    public void openSubscriptionForShowLessDisabledDialog(FragmentActivity activity,
                                                          String eventId,
                                                          String sourceId) {

        final DialogFragment dialog;

        // The modal flag picks the dialog class. With it on, a HideTopicsSubscriptionPrimerDialog
        // is built without eventId or sourceId. With it off, ShowLessDisabledDialog receives both
        // ids and this navigation.
        if (betaMembership.displayHideTopicsModal()) {
            dialog = new HideTopicsSubscriptionPrimerDialog();
        } else {
            dialog = ShowLessDisabledDialog.getInstance(eventId, sourceId, this);
        }

        // Both dialog variants share the show_less tag, so switching the flag still cannot stack a
        // second one.
        if (activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag("show_less") == null) {
            dialog.show(activity.getSupportFragmentManager(), "show_less");
        }
    }

    @Override
    public void openSubscriptionForSourceRemovalDialog(FragmentActivity activity,
                                                       SubscriptionStatus status,
                                                       String origin) {

        // The source_limit tag is shared with openSubscriptionForSourceRemovalDisabledDialog, so
        // whichever of the two is attached first blocks the other.
        final DialogFragment dialog = SourceRemovalLimitDialog.getInstance(status, origin, this);
        if (activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag("source_limit") == null) {
            dialog.show(activity.getSupportFragmentManager(), "source_limit");
        }
    }

    @Override
    public void openSubscriptionForSourceRemovalDisabledDialog(FragmentActivity activity,
                                                               String eventId,
                                                               String requestId) {

        final DialogFragment dialog = SourceRemovalDisabledDialog.getInstance(eventId, requestId, this);
        if (activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag("source_limit") == null) {
            dialog.show(activity.getSupportFragmentManager(), "source_limit");
        }
    }

    @Override
    public void openSubscriptionOptionsActivity(Context context, String eventId) {
        context.startActivity(SubscriptionOptionsActivity.makeIntent(context, eventId));
    }

    @Override
    public void openSurveyActivity(Context context, String surveyKey) {
        context.startActivity(SurveyActivity.makeIntent(context, surveyKey));
    }

    @Override
    public void openTopicsSettings(@NonNull Context context) {
        context.startActivity(TopicsSettingsActivity.makeIntent(context));
    }

    @Override
    public void openTopicsSettings(@NonNull Context context, TopicsSettingsTab topicsTab) {
        context.startActivity(TopicsSettingsActivity.makeIntent(context, topicsTab));
    }

    @Override
    public void openUpdateActivity(@NonNull Context context) {
        // Starts the same plain ForceUpdateActivity intent as startUpdateActivity.
        context.startActivity(new Intent(context, ForceUpdateActivity.class));
    }

    @Override
    public void openUserInformationActivity(Context context, AuthUser user) {
        // Only the user id is forwarded, and user must be non-null because getUserId is called on
        // it directly.
        context.startActivity(UserProfileActivity.Companion.makeUserProfileIntent(context, user.getUserId()));
    }

    @Override
    public void openUserProfileCreationDialog(FragmentActivity activity,
                                              String eventId) {

        // The profile tag guards only this dialog in this class; the dialog receives this
        // navigation for onward routing.
        final DialogFragment dialog = CreateProfileDialog.getInstance(eventId, this);
        if (activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag("profile") == null) {
            dialog.show(activity.getSupportFragmentManager(), "profile");
        }
    }

    @Override
    public void openWebActivity(Context context, String url, String title) {
        context.startActivity(WebActivity.newIntent(context, url, title));
    }

    @Override
    public void openWinBackActivity(ActivityResultLauncher<Intent> launcher,
                                    Context context, SubscriptionPlan plan) {
        // Launches through the supplied ActivityResultLauncher instead of startActivity, so the
        // result goes back to whoever registered the launcher. The context is used only to build
        // the intent.
        launcher.launch(SubscriptionWinBackActivity.makeIntent(context,
                plan));
    }

    @Override
    public void openVideoDetailActivity(@NonNull Context context,
                                        @NonNull String mediaId) {
        context.startActivity(GroundVideoActivity.newIntent(context, mediaId));
    }

    @Override
    public void startUpdateActivity(Context context) {
        // Kept alongside openUpdateActivity; both start an identical ForceUpdateActivity intent
        // with no extras.
        context.startActivity(new Intent(context, ForceUpdateActivity.class));
    }
}
