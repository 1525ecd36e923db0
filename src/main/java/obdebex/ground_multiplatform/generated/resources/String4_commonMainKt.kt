/*
 * Provides lazily built StringResource handles for the string keys from locations_settings_delete
 * through notification_settings_v1_subscribed_topics_description, exposed as extension properties
 * on Res.string. Each private factory builds one StringResource whose id is the key prefixed with
 * "string:" and whose single ResourceItem points at a byte span of the shared
 * strings.commonMain.cvr file. A private Lazy field holds each factory's result, so an object is
 * built on the first read of its getter and reused on later reads.
 * _collectCommonMainString4Resources inserts every key and resource into a caller's map, which
 * forces all of these Lazy fields to initialise. The file-level opt-in lets the code use
 * InternalResourceApi declarations without marking each use.
 */
@file:OptIn(InternalResourceApi::class)

package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's lazy uses synchronized mode by default. Under concurrent first reads the factory runs
 * once, and every caller gets the same StringResource. If the factory throws, nothing is cached
 * and the next read runs it again. The Lazy object is created when this top-level property is
 * initialised; only the factory call waits until .value is read. Every field below has this shape,
 * and because it is private to this file, only its matching Res.string getter reads it.
 */
private val locationsSettingsDeleteLazy: Lazy<StringResource> = lazy { newLocationsSettingsDelete() }

private val locationsSettingsDeviceSettingsLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsDeviceSettings() }

private val locationsSettingsFollowingLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsFollowing() }

private val locationsSettingsKeepOneBriefingLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsKeepOneBriefing() }

private val locationsSettingsLimitReachedLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsLimitReached() }

private val locationsSettingsLoadFailedLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsLoadFailed() }

private val locationsSettingsLocalNewsLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsLocalNews() }

private val locationsSettingsLocalNewsDescriptionLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsLocalNewsDescription() }

private val locationsSettingsLocationDisabledLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsLocationDisabled() }

private val locationsSettingsLocationUpdateFailedLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsLocationUpdateFailed() }

private val locationsSettingsNoSearchResultsLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsNoSearchResults() }

/**
 * This field is separate from notNowLazy further down. The two keys use different byte spans, 46
 * bytes at 33579 and 27 bytes at 38188, so a change to one text does not affect the other.
 */
private val locationsSettingsNotNowLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsNotNow() }

private val locationsSettingsOkLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsOk() }

private val locationsSettingsPermissionDescriptionLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsPermissionDescription() }

private val locationsSettingsPermissionTitleLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsPermissionTitle() }

private val locationsSettingsProvideLocationLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsProvideLocation() }

private val locationsSettingsRemoveLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsRemove() }

private val locationsSettingsRemoveAccessibilityLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsRemoveAccessibility() }

private val locationsSettingsRemoveDescriptionLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsRemoveDescription() }

private val locationsSettingsRemoveTitleLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsRemoveTitle() }

private val locationsSettingsSearchDescriptionLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsSearchDescription() }

private val locationsSettingsSearchHintLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsSearchHint() }

private val locationsSettingsTitleLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsTitle() }

private val locationsSettingsUpdateFailedLazy: Lazy<StringResource> =
  lazy { newLocationsSettingsUpdateFailed() }

private val lockedFactualityLazy: Lazy<StringResource> = lazy { newLockedFactuality() }

private val lockedOwnershipLazy: Lazy<StringResource> = lazy { newLockedOwnership() }

private val logInLazy: Lazy<StringResource> = lazy { newLogIn() }

private val loginSuccessLazy: Lazy<StringResource> = lazy { newLoginSuccess() }

private val lowCoverageLazy: Lazy<StringResource> = lazy { newLowCoverage() }

/**
 * This field has no link to manageAccountLazy below. In the resource file the two spans also lie
 * apart: manage_account starts at 34762, and manage comes only after the management_* entries, at
 * 35360.
 */
private val manageLazy: Lazy<StringResource> = lazy { newManage() }

private val manageAccountLazy: Lazy<StringResource> = lazy { newManageAccount() }

private val managementAppstoreLazy: Lazy<StringResource> = lazy { newManagementAppstore() }

private val managementInstitutionLazy: Lazy<StringResource> =
  lazy { newManagementInstitution() }

private val managementNotAvailableLazy: Lazy<StringResource> =
  lazy { newManagementNotAvailable() }

private val managementPlaystoreLazy: Lazy<StringResource> =
  lazy { newManagementPlaystore() }

private val managementStripeLazy: Lazy<StringResource> = lazy { newManagementStripe() }

private val mapEmptyStoriesDescriptionLazy: Lazy<StringResource> =
  lazy { newMapEmptyStoriesDescription() }

private val mapEmptyStoriesTitleLazy: Lazy<StringResource> =
  lazy { newMapEmptyStoriesTitle() }

private val mapNearbyLazy: Lazy<StringResource> = lazy { newMapNearby() }

private val mapScreenLazy: Lazy<StringResource> = lazy { newMapScreen() }

private val mapTopNewsLazy: Lazy<StringResource> = lazy { newMapTopNews() }

private val mediaBiasRatingsLazy: Lazy<StringResource> = lazy { newMediaBiasRatings() }

private val mentionedLazy: Lazy<StringResource> = lazy { newMentioned() }

/**
 * mentioned_in and mentioned have independent Lazy fields. The declaration order here differs from
 * the byte order: mentioned_in is stored first, at 35751.
 */
private val mentionedInLazy: Lazy<StringResource> = lazy { newMentionedIn() }

private val mentionsOpinionsLazy: Lazy<StringResource> = lazy { newMentionsOpinions() }

private val methodologyFaqFactualityRatingsTextLazy: Lazy<StringResource> =
  lazy { newMethodologyFaqFactualityRatingsText() }

private val methodologyFaqTitleLazy: Lazy<StringResource> = lazy { newMethodologyFaqTitle() }

private val mixedCoverageLazy: Lazy<StringResource> = lazy { newMixedCoverage() }

private val moreFromTopicsLazy: Lazy<StringResource> = lazy { newMoreFromTopics() }

private val moreLocalNewsLazy: Lazy<StringResource> = lazy { newMoreLocalNews() }

private val moreStoriesLazy: Lazy<StringResource> = lazy { newMoreStories() }

private val mostWrittenAboutLazy: Lazy<StringResource> = lazy { newMostWrittenAbout() }

private val myFollowTopicsFavoriteDescriptionLazy: Lazy<StringResource> =
  lazy { newMyFollowTopicsFavoriteDescription() }

private val myStoriesEmptyDescriptionLazy: Lazy<StringResource> =
  lazy { newMyStoriesEmptyDescription() }

private val myStoriesEmptyTitleLazy: Lazy<StringResource> = lazy { newMyStoriesEmptyTitle() }

private val mySubscriptionLazy: Lazy<StringResource> = lazy { newMySubscription() }

private val mytopicsPinFeedbackLazy: Lazy<StringResource> = lazy { newMytopicsPinFeedback() }

private val mytopicsPushFeedbackLazy: Lazy<StringResource> = lazy { newMytopicsPushFeedback() }

private val mytopicsUnpinFeedbackLazy: Lazy<StringResource> = lazy { newMytopicsUnpinFeedback() }

private val mytopicsUnpushFeedbackLazy: Lazy<StringResource> = lazy { newMytopicsUnpushFeedback() }

private val navAlertsLazy: Lazy<StringResource> = lazy { newNavAlerts() }

private val navDiscoverLazy: Lazy<StringResource> = lazy { newNavDiscover() }

private val navExploreLazy: Lazy<StringResource> = lazy { newNavExplore() }

private val navHomeLazy: Lazy<StringResource> = lazy { newNavHome() }

private val navNotificationsLazy: Lazy<StringResource> = lazy { newNavNotifications() }

private val navProfileLazy: Lazy<StringResource> = lazy { newNavProfile() }

private val navYouLazy: Lazy<StringResource> = lazy { newNavYou() }

private val needHelpLazy: Lazy<StringResource> = lazy { newNeedHelp() }

private val newAccountLazy: Lazy<StringResource> = lazy { newNewAccount() }

private val newToGroundAccountLazy: Lazy<StringResource> = lazy { newNewToGroundAccount() }

/**
 * The description field is declared after new_to_ground_account, but its factory's bytes come
 * first in the file, at 37563 against 37705. Declaration order has no effect because every Lazy is
 * independent.
 */
private val newToGroundAccountDescriptionLazy: Lazy<StringResource> =
  lazy { newNewToGroundAccountDescription() }

private val newToGroundSignUpLazy: Lazy<StringResource> = lazy { newNewToGroundSignUp() }

private val nightLazy: Lazy<StringResource> = lazy { newNight() }

private val noAccountFoundLazy: Lazy<StringResource> = lazy { newNoAccountFound() }

private val noNotificationsLazy: Lazy<StringResource> = lazy { newNoNotifications() }

private val noStoryForLazy: Lazy<StringResource> = lazy { newNoStoryFor() }

private val noSubscriptionFoundLazy: Lazy<StringResource> = lazy { newNoSubscriptionFound() }

private val notNowLazy: Lazy<StringResource> = lazy { newNotNow() }

private val notificationFrequencyUpdatedLazy: Lazy<StringResource> =
  lazy { newNotificationFrequencyUpdated() }

private val notificationImageDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationImageDescription() }

private val notificationPermissionNewDialogDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationPermissionNewDialogDescription() }

private val notificationPermissionNewDialogTitleLazy: Lazy<StringResource> =
  lazy { newNotificationPermissionNewDialogTitle() }

private val notificationSettingsPrimerDismissedDialogDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsPrimerDismissedDialogDescription() }

/**
 * The V1 and non-V1 primer-dismissed strings are separate keys, each with its own field. Reading
 * one never builds the other, and each variant has its own byte span.
 */
private val notificationSettingsPrimerDismissedDialogDescriptionV1Lazy: Lazy<StringResource> =
  lazy { newNotificationSettingsPrimerDismissedDialogDescriptionV1() }

private val notificationSettingsPrimerDismissedDialogTitleLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsPrimerDismissedDialogTitle() }

private val notificationSettingsPrimerDismissedDialogTitleV1Lazy: Lazy<StringResource> =
  lazy { newNotificationSettingsPrimerDismissedDialogTitleV1() }

private val notificationSettingsV1FeaturedLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1Featured() }

private val notificationSettingsV1FeaturedDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1FeaturedDescription() }

private val notificationSettingsV1LatestHeadlinesLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1LatestHeadlines() }

private val notificationSettingsV1NoSubscribedTopicsLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1NoSubscribedTopics() }

private val notificationSettingsV1PermissionDeclinedDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1PermissionDeclinedDescription() }

private val notificationSettingsV1PermissionDeclinedTitleLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1PermissionDeclinedTitle() }

private val notificationSettingsV1PermissionDisabledDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1PermissionDisabledDescription() }

private val notificationSettingsV1PermissionDisabledTitleLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1PermissionDisabledTitle() }

private val notificationSettingsV1PermissionMissingDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1PermissionMissingDescription() }

private val notificationSettingsV1PushFrequencyLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1PushFrequency() }

private val notificationSettingsV1SeeMoreLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1SeeMore() }

private val notificationSettingsV1SubscribedTopicsLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1SubscribedTopics() }

private val notificationSettingsV1SubscribedTopicsDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1SubscribedTopicsDescription() }

/**
 * This field is declared last, but its factory's span, 40220 to 40406, lies between the
 * missing-permission description and push_frequency. Moving the declaration changes nothing,
 * because each field is read only through its own getter.
 */
private val notificationSettingsV1PermissionSettingsDialogDescriptionLazy: Lazy<StringResource> =
  lazy { newNotificationSettingsV1PermissionSettingsDialogDescription() }

/**
 * Adds one entry per key in this file to a map the caller owns. The map key is the bare key,
 * without the "string:" prefix that the id carries. Each value comes from the public getter, so
 * one call builds every StringResource here at once rather than on demand. MutableMap.put replaces
 * any value already stored under the same key and discards the previous value. The
 * InternalResourceApi marker means a caller must opt in before calling this function.
 */
@InternalResourceApi
internal fun _collectCommonMainString4Resources(map: MutableMap<String, StringResource>) {
  // The getter read on this line runs newLocationsSettingsDelete the first time. Later reads, here
  // or from UI code, return the same cached object.
  map.put("locations_settings_delete", Res.string.locations_settings_delete)
  map.put("locations_settings_device_settings", Res.string.locations_settings_device_settings)
  map.put("locations_settings_following", Res.string.locations_settings_following)
  map.put("locations_settings_keep_one_briefing", Res.string.locations_settings_keep_one_briefing)
  map.put("locations_settings_limit_reached", Res.string.locations_settings_limit_reached)
  map.put("locations_settings_load_failed", Res.string.locations_settings_load_failed)
  map.put("locations_settings_local_news", Res.string.locations_settings_local_news)
  map.put("locations_settings_local_news_description",
      Res.string.locations_settings_local_news_description)
  map.put("locations_settings_location_disabled", Res.string.locations_settings_location_disabled)
  map.put("locations_settings_location_update_failed",
      Res.string.locations_settings_location_update_failed)
  map.put("locations_settings_no_search_results", Res.string.locations_settings_no_search_results)
  // This key and the plain not_now key added further down are separate map entries, because the
  // two strings differ.
  map.put("locations_settings_not_now", Res.string.locations_settings_not_now)
  map.put("locations_settings_ok", Res.string.locations_settings_ok)
  map.put("locations_settings_permission_description",
      Res.string.locations_settings_permission_description)
  map.put("locations_settings_permission_title", Res.string.locations_settings_permission_title)
  map.put("locations_settings_provide_location", Res.string.locations_settings_provide_location)
  map.put("locations_settings_remove", Res.string.locations_settings_remove)
  map.put("locations_settings_remove_accessibility",
      Res.string.locations_settings_remove_accessibility)
  map.put("locations_settings_remove_description", Res.string.locations_settings_remove_description)
  map.put("locations_settings_remove_title", Res.string.locations_settings_remove_title)
  map.put("locations_settings_search_description", Res.string.locations_settings_search_description)
  map.put("locations_settings_search_hint", Res.string.locations_settings_search_hint)
  map.put("locations_settings_title", Res.string.locations_settings_title)
  map.put("locations_settings_update_failed", Res.string.locations_settings_update_failed)
  map.put("locked_factuality", Res.string.locked_factuality)
  map.put("locked_ownership", Res.string.locked_ownership)
  map.put("log_in", Res.string.log_in)
  map.put("login_success", Res.string.login_success)
  map.put("low_coverage", Res.string.low_coverage)
  // manage is added here in key order, although its bytes come after the management_* entries in
  // the resource file. The map does not depend on byte order.
  map.put("manage", Res.string.manage)
  map.put("manage_account", Res.string.manage_account)
  map.put("management_appstore", Res.string.management_appstore)
  map.put("management_institution", Res.string.management_institution)
  map.put("management_not_available", Res.string.management_not_available)
  map.put("management_playstore", Res.string.management_playstore)
  map.put("management_stripe", Res.string.management_stripe)
  map.put("map_empty_stories_description", Res.string.map_empty_stories_description)
  map.put("map_empty_stories_title", Res.string.map_empty_stories_title)
  map.put("map_nearby", Res.string.map_nearby)
  map.put("map_screen", Res.string.map_screen)
  map.put("map_top_news", Res.string.map_top_news)
  map.put("media_bias_ratings", Res.string.media_bias_ratings)
  map.put("mentioned", Res.string.mentioned)
  // mentioned is added before mentioned_in, while in the resource file mentioned_in occupies the
  // earlier span. The map and the file use separate orderings.
  map.put("mentioned_in", Res.string.mentioned_in)
  map.put("mentions_opinions", Res.string.mentions_opinions)
  map.put("methodology_faq_factuality_ratings_text",
      Res.string.methodology_faq_factuality_ratings_text)
  map.put("methodology_faq_title", Res.string.methodology_faq_title)
  map.put("mixed_coverage", Res.string.mixed_coverage)
  map.put("more_from_topics", Res.string.more_from_topics)
  map.put("more_local_news", Res.string.more_local_news)
  map.put("more_stories", Res.string.more_stories)
  map.put("most_written_about", Res.string.most_written_about)
  map.put("my_follow_topics_favorite_description",
      Res.string.my_follow_topics_favorite_description)
  map.put("my_stories_empty_description", Res.string.my_stories_empty_description)
  map.put("my_stories_empty_title", Res.string.my_stories_empty_title)
  map.put("my_subscription", Res.string.my_subscription)
  map.put("mytopics_pin_feedback", Res.string.mytopics_pin_feedback)
  map.put("mytopics_push_feedback", Res.string.mytopics_push_feedback)
  map.put("mytopics_unpin_feedback", Res.string.mytopics_unpin_feedback)
  map.put("mytopics_unpush_feedback", Res.string.mytopics_unpush_feedback)
  map.put("nav_alerts", Res.string.nav_alerts)
  map.put("nav_discover", Res.string.nav_discover)
  map.put("nav_explore", Res.string.nav_explore)
  map.put("nav_home", Res.string.nav_home)
  map.put("nav_notifications", Res.string.nav_notifications)
  map.put("nav_profile", Res.string.nav_profile)
  map.put("nav_you", Res.string.nav_you)
  map.put("need_help", Res.string.need_help)
  map.put("new_account", Res.string.new_account)
  map.put("new_to_ground_account", Res.string.new_to_ground_account)
  map.put("new_to_ground_account_description", Res.string.new_to_ground_account_description)
  map.put("new_to_ground_sign_up", Res.string.new_to_ground_sign_up)
  map.put("night", Res.string.night)
  map.put("no_account_found", Res.string.no_account_found)
  map.put("no_notifications", Res.string.no_notifications)
  map.put("no_story_for", Res.string.no_story_for)
  map.put("no_subscription_found", Res.string.no_subscription_found)
  // This is a second, separate not-now entry. Its key does not collide with
  // locations_settings_not_now, so neither put overwrites the other.
  map.put("not_now", Res.string.not_now)
  map.put("notification_frequency_updated", Res.string.notification_frequency_updated)
  map.put("notification_image_description", Res.string.notification_image_description)
  map.put("notification_permission_new_dialog_description",
      Res.string.notification_permission_new_dialog_description)
  map.put("notification_permission_new_dialog_title",
      Res.string.notification_permission_new_dialog_title)
  map.put("notification_settings_primer_dismissed_dialog_description",
      Res.string.notification_settings_primer_dismissed_dialog_description)
  map.put("notification_settings_primer_dismissed_dialog_description_v1",
      Res.string.notification_settings_primer_dismissed_dialog_description_v1)
  map.put("notification_settings_primer_dismissed_dialog_title",
      Res.string.notification_settings_primer_dismissed_dialog_title)
  map.put("notification_settings_primer_dismissed_dialog_title_v1",
      Res.string.notification_settings_primer_dismissed_dialog_title_v1)
  map.put("notification_settings_v1_featured", Res.string.notification_settings_v1_featured)
  map.put("notification_settings_v1_featured_description",
      Res.string.notification_settings_v1_featured_description)
  map.put("notification_settings_v1_latest_headlines",
      Res.string.notification_settings_v1_latest_headlines)
  map.put("notification_settings_v1_no_subscribed_topics",
      Res.string.notification_settings_v1_no_subscribed_topics)
  map.put("notification_settings_v1_permission_declined_description",
      Res.string.notification_settings_v1_permission_declined_description)
  map.put("notification_settings_v1_permission_declined_title",
      Res.string.notification_settings_v1_permission_declined_title)
  map.put("notification_settings_v1_permission_disabled_description",
      Res.string.notification_settings_v1_permission_disabled_description)
  map.put("notification_settings_v1_permission_disabled_title",
      Res.string.notification_settings_v1_permission_disabled_title)
  map.put("notification_settings_v1_permission_missing_description",
      Res.string.notification_settings_v1_permission_missing_description)
  // This key is inserted before push_frequency, in the same order as the spans in the resource
  // file, while its Lazy field is declared last. The insertion order matters only to a map that
  // keeps it.
  map.put("notification_settings_v1_permission_settings_dialog_description",
      Res.string.notification_settings_v1_permission_settings_dialog_description)
  map.put("notification_settings_v1_push_frequency", Res.string.notification_settings_v1_push_frequency)
  map.put("notification_settings_v1_see_more", Res.string.notification_settings_v1_see_more)
  map.put("notification_settings_v1_subscribed_topics",
      Res.string.notification_settings_v1_subscribed_topics)
  // Last insertion. After this call every Lazy field in the file has been initialised.
  map.put("notification_settings_v1_subscribed_topics_description",
      Res.string.notification_settings_v1_subscribed_topics_description)
}

/**
 * Each getter in this run returns the cached value of its Lazy field, so repeated reads give the
 * identical StringResource. The Res.string receiver only scopes the property name; the getter
 * never reads its state.
 */
public val Res.string.locations_settings_delete: StringResource
  get() = locationsSettingsDeleteLazy.value

public val Res.string.locations_settings_device_settings: StringResource
  get() = locationsSettingsDeviceSettingsLazy.value

public val Res.string.locations_settings_following: StringResource
  get() = locationsSettingsFollowingLazy.value

public val Res.string.locations_settings_keep_one_briefing: StringResource
  get() = locationsSettingsKeepOneBriefingLazy.value

public val Res.string.locations_settings_limit_reached: StringResource
  get() = locationsSettingsLimitReachedLazy.value

public val Res.string.locations_settings_load_failed: StringResource
  get() = locationsSettingsLoadFailedLazy.value

public val Res.string.locations_settings_local_news: StringResource
  get() = locationsSettingsLocalNewsLazy.value

public val Res.string.locations_settings_local_news_description: StringResource
  get() = locationsSettingsLocalNewsDescriptionLazy.value

public val Res.string.locations_settings_location_disabled: StringResource
  get() = locationsSettingsLocationDisabledLazy.value

public val Res.string.locations_settings_location_update_failed: StringResource
  get() = locationsSettingsLocationUpdateFailedLazy.value

public val Res.string.locations_settings_no_search_results: StringResource
  get() = locationsSettingsNoSearchResultsLazy.value

/**
 * This getter is independent of Res.string.not_now further down. Each one reads its own Lazy field
 * and returns a resource with its own id and byte span.
 */
public val Res.string.locations_settings_not_now: StringResource
  get() = locationsSettingsNotNowLazy.value

public val Res.string.locations_settings_ok: StringResource
  get() = locationsSettingsOkLazy.value

public val Res.string.locations_settings_permission_description: StringResource
  get() = locationsSettingsPermissionDescriptionLazy.value

public val Res.string.locations_settings_permission_title: StringResource
  get() = locationsSettingsPermissionTitleLazy.value

public val Res.string.locations_settings_provide_location: StringResource
  get() = locationsSettingsProvideLocationLazy.value

public val Res.string.locations_settings_remove: StringResource
  get() = locationsSettingsRemoveLazy.value

public val Res.string.locations_settings_remove_accessibility: StringResource
  get() = locationsSettingsRemoveAccessibilityLazy.value

public val Res.string.locations_settings_remove_description: StringResource
  get() = locationsSettingsRemoveDescriptionLazy.value

public val Res.string.locations_settings_remove_title: StringResource
  get() = locationsSettingsRemoveTitleLazy.value

public val Res.string.locations_settings_search_description: StringResource
  get() = locationsSettingsSearchDescriptionLazy.value

public val Res.string.locations_settings_search_hint: StringResource
  get() = locationsSettingsSearchHintLazy.value

public val Res.string.locations_settings_title: StringResource
  get() = locationsSettingsTitleLazy.value

public val Res.string.locations_settings_update_failed: StringResource
  get() = locationsSettingsUpdateFailedLazy.value

public val Res.string.locked_factuality: StringResource
  get() = lockedFactualityLazy.value

public val Res.string.locked_ownership: StringResource
  get() = lockedOwnershipLazy.value

public val Res.string.log_in: StringResource
  get() = logInLazy.value

public val Res.string.login_success: StringResource
  get() = loginSuccessLazy.value

public val Res.string.low_coverage: StringResource
  get() = lowCoverageLazy.value

/**
 * manage and manage_account are separate getters backed by separate Lazy fields, despite the
 * shared prefix.
 */
public val Res.string.manage: StringResource
  get() = manageLazy.value

public val Res.string.manage_account: StringResource
  get() = manageAccountLazy.value

public val Res.string.management_appstore: StringResource
  get() = managementAppstoreLazy.value

public val Res.string.management_institution: StringResource
  get() = managementInstitutionLazy.value

public val Res.string.management_not_available: StringResource
  get() = managementNotAvailableLazy.value

public val Res.string.management_playstore: StringResource
  get() = managementPlaystoreLazy.value

public val Res.string.management_stripe: StringResource
  get() = managementStripeLazy.value

public val Res.string.map_empty_stories_description: StringResource
  get() = mapEmptyStoriesDescriptionLazy.value

public val Res.string.map_empty_stories_title: StringResource
  get() = mapEmptyStoriesTitleLazy.value

public val Res.string.map_nearby: StringResource
  get() = mapNearbyLazy.value

public val Res.string.map_screen: StringResource
  get() = mapScreenLazy.value

public val Res.string.map_top_news: StringResource
  get() = mapTopNewsLazy.value

public val Res.string.media_bias_ratings: StringResource
  get() = mediaBiasRatingsLazy.value

public val Res.string.mentioned: StringResource
  get() = mentionedLazy.value

public val Res.string.mentioned_in: StringResource
  get() = mentionedInLazy.value

public val Res.string.mentions_opinions: StringResource
  get() = mentionsOpinionsLazy.value

public val Res.string.methodology_faq_factuality_ratings_text: StringResource
  get() = methodologyFaqFactualityRatingsTextLazy.value

public val Res.string.methodology_faq_title: StringResource
  get() = methodologyFaqTitleLazy.value

public val Res.string.mixed_coverage: StringResource
  get() = mixedCoverageLazy.value

public val Res.string.more_from_topics: StringResource
  get() = moreFromTopicsLazy.value

public val Res.string.more_local_news: StringResource
  get() = moreLocalNewsLazy.value

public val Res.string.more_stories: StringResource
  get() = moreStoriesLazy.value

public val Res.string.most_written_about: StringResource
  get() = mostWrittenAboutLazy.value

public val Res.string.my_follow_topics_favorite_description: StringResource
  get() = myFollowTopicsFavoriteDescriptionLazy.value

public val Res.string.my_stories_empty_description: StringResource
  get() = myStoriesEmptyDescriptionLazy.value

public val Res.string.my_stories_empty_title: StringResource
  get() = myStoriesEmptyTitleLazy.value

public val Res.string.my_subscription: StringResource
  get() = mySubscriptionLazy.value

public val Res.string.mytopics_pin_feedback: StringResource
  get() = mytopicsPinFeedbackLazy.value

public val Res.string.mytopics_push_feedback: StringResource
  get() = mytopicsPushFeedbackLazy.value

public val Res.string.mytopics_unpin_feedback: StringResource
  get() = mytopicsUnpinFeedbackLazy.value

public val Res.string.mytopics_unpush_feedback: StringResource
  get() = mytopicsUnpushFeedbackLazy.value

public val Res.string.nav_alerts: StringResource
  get() = navAlertsLazy.value

public val Res.string.nav_discover: StringResource
  get() = navDiscoverLazy.value

public val Res.string.nav_explore: StringResource
  get() = navExploreLazy.value

public val Res.string.nav_home: StringResource
  get() = navHomeLazy.value

public val Res.string.nav_notifications: StringResource
  get() = navNotificationsLazy.value

public val Res.string.nav_profile: StringResource
  get() = navProfileLazy.value

public val Res.string.nav_you: StringResource
  get() = navYouLazy.value

public val Res.string.need_help: StringResource
  get() = needHelpLazy.value

public val Res.string.new_account: StringResource
  get() = newAccountLazy.value

public val Res.string.new_to_ground_account: StringResource
  get() = newToGroundAccountLazy.value

public val Res.string.new_to_ground_account_description: StringResource
  get() = newToGroundAccountDescriptionLazy.value

public val Res.string.new_to_ground_sign_up: StringResource
  get() = newToGroundSignUpLazy.value

public val Res.string.night: StringResource
  get() = nightLazy.value

public val Res.string.no_account_found: StringResource
  get() = noAccountFoundLazy.value

public val Res.string.no_notifications: StringResource
  get() = noNotificationsLazy.value

public val Res.string.no_story_for: StringResource
  get() = noStoryForLazy.value

public val Res.string.no_subscription_found: StringResource
  get() = noSubscriptionFoundLazy.value

public val Res.string.not_now: StringResource
  get() = notNowLazy.value

public val Res.string.notification_frequency_updated: StringResource
  get() = notificationFrequencyUpdatedLazy.value

public val Res.string.notification_image_description: StringResource
  get() = notificationImageDescriptionLazy.value

public val Res.string.notification_permission_new_dialog_description: StringResource
  get() = notificationPermissionNewDialogDescriptionLazy.value

public val Res.string.notification_permission_new_dialog_title: StringResource
  get() = notificationPermissionNewDialogTitleLazy.value

public val Res.string.notification_settings_primer_dismissed_dialog_description: StringResource
  get() = notificationSettingsPrimerDismissedDialogDescriptionLazy.value

/**
 * The _v1 getter reads its own Lazy field. Reading it never builds the non-V1 description
 * resource, and reading that one never builds this.
 */
public val Res.string.notification_settings_primer_dismissed_dialog_description_v1: StringResource
  get() = notificationSettingsPrimerDismissedDialogDescriptionV1Lazy.value

public val Res.string.notification_settings_primer_dismissed_dialog_title: StringResource
  get() = notificationSettingsPrimerDismissedDialogTitleLazy.value

public val Res.string.notification_settings_primer_dismissed_dialog_title_v1: StringResource
  get() = notificationSettingsPrimerDismissedDialogTitleV1Lazy.value

public val Res.string.notification_settings_v1_featured: StringResource
  get() = notificationSettingsV1FeaturedLazy.value

public val Res.string.notification_settings_v1_featured_description: StringResource
  get() = notificationSettingsV1FeaturedDescriptionLazy.value

public val Res.string.notification_settings_v1_latest_headlines: StringResource
  get() = notificationSettingsV1LatestHeadlinesLazy.value

public val Res.string.notification_settings_v1_no_subscribed_topics: StringResource
  get() = notificationSettingsV1NoSubscribedTopicsLazy.value

public val Res.string.notification_settings_v1_permission_declined_description: StringResource
  get() = notificationSettingsV1PermissionDeclinedDescriptionLazy.value

public val Res.string.notification_settings_v1_permission_declined_title: StringResource
  get() = notificationSettingsV1PermissionDeclinedTitleLazy.value

public val Res.string.notification_settings_v1_permission_disabled_description: StringResource
  get() = notificationSettingsV1PermissionDisabledDescriptionLazy.value

public val Res.string.notification_settings_v1_permission_disabled_title: StringResource
  get() = notificationSettingsV1PermissionDisabledTitleLazy.value

public val Res.string.notification_settings_v1_permission_missing_description: StringResource
  get() = notificationSettingsV1PermissionMissingDescriptionLazy.value

/**
 * This getter is placed in key order here, but its Lazy field is declared after the
 * subscribed-topics fields. The getter works either way, because it names its field directly.
 */
public val Res.string.notification_settings_v1_permission_settings_dialog_description: StringResource
  get() = notificationSettingsV1PermissionSettingsDialogDescriptionLazy.value

public val Res.string.notification_settings_v1_push_frequency: StringResource
  get() = notificationSettingsV1PushFrequencyLazy.value

public val Res.string.notification_settings_v1_see_more: StringResource
  get() = notificationSettingsV1SeeMoreLazy.value

public val Res.string.notification_settings_v1_subscribed_topics: StringResource
  get() = notificationSettingsV1SubscribedTopicsLazy.value

/**
 * Last getter. Its factory's span comes immediately before the subscribed-topics title in the
 * resource file.
 */
public val Res.string.notification_settings_v1_subscribed_topics_description: StringResource
  get() = notificationSettingsV1SubscribedTopicsDescriptionLazy.value

/**
 * The key here must match both the map key in the collect function and the getter name. The id is
 * that key with "string:" in front. The empty set given first to ResourceItem is its qualifier
 * set, so this item is the only candidate in every environment. offset and size select 41 bytes,
 * from 32604 to 32644. The next entry begins at 32646, which leaves one byte between spans, as
 * every pair in this file does. If a text changes length in the file, every later offset must move
 * with it.
 */
private fun newLocationsSettingsDelete(): StringResource = StringResource(
  id = "string:locations_settings_delete",
  key = "locations_settings_delete",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32604,
        size = 41),
  )
)

/**
 * Takes 70 bytes starting at 32646, so the last byte read is 32715. The span for
 * locations_settings_following opens at 32717, one gap byte later.
 */
private fun newLocationsSettingsDeviceSettings(): StringResource = StringResource(
  id = "string:locations_settings_device_settings",
  key = "locations_settings_device_settings",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32646,
        size = 70),
  )
)

/**
 * Covers 32717 to 32764, 48 bytes. With the one-byte gap, keep_one_briefing starts at 32766.
 */
private fun newLocationsSettingsFollowing(): StringResource = StringResource(
  id = "string:locations_settings_following",
  key = "locations_settings_following",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32717,
        size = 48),
  )
)

/**
 * 92 bytes from 32766 end at 32857. limit_reached picks up at 32859, after the single gap byte.
 */
private fun newLocationsSettingsKeepOneBriefing(): StringResource = StringResource(
  id = "string:locations_settings_keep_one_briefing",
  key = "locations_settings_keep_one_briefing",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32766,
        size = 92),
  )
)

/**
 * Offset 32859 plus size 88 gives 32947, which is one past the last byte. load_failed begins one
 * byte further on, at 32948.
 */
private fun newLocationsSettingsLimitReached(): StringResource = StringResource(
  id = "string:locations_settings_limit_reached",
  key = "locations_settings_limit_reached",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32859,
        size = 88),
  )
)

/**
 * Covers 32948 to 33045. The span after the gap, at 33047, belongs to the local-news description,
 * not to local_news itself.
 */
private fun newLocationsSettingsLoadFailed(): StringResource = StringResource(
  id = "string:locations_settings_load_failed",
  key = "locations_settings_load_failed",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32948,
        size = 98),
  )
)

/**
 * Starts at 33161, just after the description's span of 33047 to 33159. In the file this key
 * follows its _description sibling, although it is declared first here. Its 53 bytes end at 33213.
 */
private fun newLocationsSettingsLocalNews(): StringResource = StringResource(
  id = "string:locations_settings_local_news",
  key = "locations_settings_local_news",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33161,
        size = 53),
  )
)

/**
 * 113 bytes at 33047 end at 33159. If this text changes length, local_news's offset must change
 * with it.
 */
private fun newLocationsSettingsLocalNewsDescription(): StringResource = StringResource(
  id = "string:locations_settings_local_news_description",
  key = "locations_settings_local_news_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33047,
        size = 113),
  )
)

/**
 * 164 bytes from 33215 to 33378, the largest span in the locations-settings group.
 */
private fun newLocationsSettingsLocationDisabled(): StringResource = StringResource(
  id = "string:locations_settings_location_disabled",
  key = "locations_settings_location_disabled",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33215,
        size = 164),
  )
)

/**
 * 33380 plus 129 is 33509, so the span ends at 33508 and the no-search-results entry opens at
 * 33510.
 */
private fun newLocationsSettingsLocationUpdateFailed(): StringResource = StringResource(
  id = "string:locations_settings_location_update_failed",
  key = "locations_settings_location_update_failed",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33380,
        size = 129),
  )
)

/**
 * Reads 68 bytes, from 33510 to 33577. The not-now entry then begins at 33579.
 */
private fun newLocationsSettingsNoSearchResults(): StringResource = StringResource(
  id = "string:locations_settings_no_search_results",
  key = "locations_settings_no_search_results",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33510,
        size = 68),
  )
)

/**
 * 46 bytes at 33579, ending at 33624. This is a different span from the plain not_now key, which
 * reads 27 bytes at 38188.
 */
private fun newLocationsSettingsNotNow(): StringResource = StringResource(
  id = "string:locations_settings_not_now",
  key = "locations_settings_not_now",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33579,
        size = 46),
  )
)

/**
 * At 33 bytes, from 33626 to 33658, this is the shortest span among the locations-settings keys.
 */
private fun newLocationsSettingsOk(): StringResource = StringResource(
  id = "string:locations_settings_ok",
  key = "locations_settings_ok",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33626,
        size = 33),
  )
)

/**
 * 97 bytes from 33660 end at 33756, directly before the permission title at 33758.
 */
private fun newLocationsSettingsPermissionDescription(): StringResource = StringResource(
  id = "string:locations_settings_permission_description",
  key = "locations_settings_permission_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33660,
        size = 97),
  )
)

/**
 * The span runs from 33758 to 33884, 127 bytes. In the file the permission description comes
 * before this title.
 */
private fun newLocationsSettingsPermissionTitle(): StringResource = StringResource(
  id = "string:locations_settings_permission_title",
  key = "locations_settings_permission_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33758,
        size = 127),
  )
)

/**
 * 67 bytes from 33886 to 33952. The next span, at 33954, belongs to remove_accessibility rather
 * than to remove.
 */
private fun newLocationsSettingsProvideLocation(): StringResource = StringResource(
  id = "string:locations_settings_provide_location",
  key = "locations_settings_provide_location",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33886,
        size = 67),
  )
)

/**
 * Declared before the accessibility, description and title variants, but stored after all three.
 * Its span of 34184 to 34224 follows remove_title's last byte, 34182.
 */
private fun newLocationsSettingsRemove(): StringResource = StringResource(
  id = "string:locations_settings_remove",
  key = "locations_settings_remove",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34184,
        size = 41),
  )
)

/**
 * The first remove-related span in the file: 63 bytes at 33954, ending at 34016.
 */
private fun newLocationsSettingsRemoveAccessibility(): StringResource = StringResource(
  id = "string:locations_settings_remove_accessibility",
  key = "locations_settings_remove_accessibility",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 33954,
        size = 63),
  )
)

/**
 * 89 bytes, from 34018 to 34106. The remove title starts at 34108.
 */
private fun newLocationsSettingsRemoveDescription(): StringResource = StringResource(
  id = "string:locations_settings_remove_description",
  key = "locations_settings_remove_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34018,
        size = 89),
  )
)

/**
 * 75 bytes ending at 34182, which places the bare remove key at 34184 after one gap byte.
 */
private fun newLocationsSettingsRemoveTitle(): StringResource = StringResource(
  id = "string:locations_settings_remove_title",
  key = "locations_settings_remove_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34108,
        size = 75),
  )
)

/**
 * Offset 34226 is remove's last byte, 34224, plus the gap byte and one more. The 109 bytes end at
 * 34334.
 */
private fun newLocationsSettingsSearchDescription(): StringResource = StringResource(
  id = "string:locations_settings_search_description",
  key = "locations_settings_search_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34226,
        size = 109),
  )
)

/**
 * 62 bytes, from 34336 to 34397, ahead of the settings title at 34399.
 */
private fun newLocationsSettingsSearchHint(): StringResource = StringResource(
  id = "string:locations_settings_search_hint",
  key = "locations_settings_search_hint",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34336,
        size = 62),
  )
)

/**
 * 44 bytes from 34399 to 34442. Only update_failed follows in this group.
 */
private fun newLocationsSettingsTitle(): StringResource = StringResource(
  id = "string:locations_settings_title",
  key = "locations_settings_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34399,
        size = 44),
  )
)

/**
 * The last locations-settings span: 108 bytes from 34444 to 34551. locked_factuality follows at
 * 34553.
 */
private fun newLocationsSettingsUpdateFailed(): StringResource = StringResource(
  id = "string:locations_settings_update_failed",
  key = "locations_settings_update_failed",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34444,
        size = 108),
  )
)

/**
 * 41 bytes, from 34553 to 34593, the same size as locations_settings_delete but at a different
 * offset.
 */
private fun newLockedFactuality(): StringResource = StringResource(
  id = "string:locked_factuality",
  key = "locked_factuality",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34553,
        size = 41),
  )
)

/**
 * 36 bytes, from 34595 to 34630, followed by log_in at 34632.
 */
private fun newLockedOwnership(): StringResource = StringResource(
  id = "string:locked_ownership",
  key = "locked_ownership",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34595,
        size = 36),
  )
)

/**
 * One of the shorter spans here, 26 bytes from 34632 to 34657.
 */
private fun newLogIn(): StringResource = StringResource(
  id = "string:log_in",
  key = "log_in",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34632,
        size = 26),
  )
)

/**
 * 65 bytes, starting at 34659 and ending at 34723.
 */
private fun newLoginSuccess(): StringResource = StringResource(
  id = "string:login_success",
  key = "login_success",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34659,
        size = 65),
  )
)

/**
 * 36 bytes, from 34725 to 34760. This is the same size as locked_ownership, but a separate span.
 */
private fun newLowCoverage(): StringResource = StringResource(
  id = "string:low_coverage",
  key = "low_coverage",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34725,
        size = 36),
  )
)

/**
 * Declared before the management_* keys but stored after them: 22 bytes at 35360, right after
 * management_stripe's last byte, 35358, and the gap byte.
 */
private fun newManage(): StringResource = StringResource(
  id = "string:manage",
  key = "manage",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35360,
        size = 22),
  )
)

/**
 * 42 bytes from 34762, ending at 34803. In byte order it comes straight after low_coverage and
 * well ahead of manage.
 */
private fun newManageAccount(): StringResource = StringResource(
  id = "string:manage_account",
  key = "manage_account",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34762,
        size = 42),
  )
)

/**
 * 103 bytes, from 34805 to 34907. management_institution starts at 34909.
 */
private fun newManagementAppstore(): StringResource = StringResource(
  id = "string:management_appstore",
  key = "management_appstore",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34805,
        size = 103),
  )
)

/**
 * 118 bytes from 34909 to 35026.
 */
private fun newManagementInstitution(): StringResource = StringResource(
  id = "string:management_institution",
  key = "management_institution",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 34909,
        size = 118),
  )
)

/**
 * 35028 plus 116 is 35144, so the last byte is 35143 and management_playstore starts at 35145.
 */
private fun newManagementNotAvailable(): StringResource = StringResource(
  id = "string:management_not_available",
  key = "management_not_available",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35028,
        size = 116),
  )
)

/**
 * 104 bytes, from 35145 to 35248.
 */
private fun newManagementPlaystore(): StringResource = StringResource(
  id = "string:management_playstore",
  key = "management_playstore",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35145,
        size = 104),
  )
)

/**
 * 109 bytes from 35250 to 35358. manage's offset of 35360 depends on where this span ends.
 */
private fun newManagementStripe(): StringResource = StringResource(
  id = "string:management_stripe",
  key = "management_stripe",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35250,
        size = 109),
  )
)

/**
 * 117 bytes from 35383 to 35499. The empty-stories title follows at 35501.
 */
private fun newMapEmptyStoriesDescription(): StringResource = StringResource(
  id = "string:map_empty_stories_description",
  key = "map_empty_stories_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35383,
        size = 117),
  )
)

/**
 * 111 bytes, from 35501 to 35611. Here the description precedes the title in the file.
 */
private fun newMapEmptyStoriesTitle(): StringResource = StringResource(
  id = "string:map_empty_stories_title",
  key = "map_empty_stories_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35501,
        size = 111),
  )
)

/**
 * 26 bytes, from 35613 to 35638.
 */
private fun newMapNearby(): StringResource = StringResource(
  id = "string:map_nearby",
  key = "map_nearby",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35613,
        size = 26),
  )
)

/**
 * The same 22-byte size as manage, over 35640 to 35661.
 */
private fun newMapScreen(): StringResource = StringResource(
  id = "string:map_screen",
  key = "map_screen",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35640,
        size = 22),
  )
)

/**
 * 32 bytes from 35663 to 35694.
 */
private fun newMapTopNews(): StringResource = StringResource(
  id = "string:map_top_news",
  key = "map_top_news",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35663,
        size = 32),
  )
)

/**
 * 54 bytes, from 35696 to 35749. mentioned_in comes next, at 35751.
 */
private fun newMediaBiasRatings(): StringResource = StringResource(
  id = "string:media_bias_ratings",
  key = "media_bias_ratings",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35696,
        size = 54),
  )
)

/**
 * Stored after mentioned_in: 41 bytes from 35796 to 35836, while mentioned_in ends at 35794.
 */
private fun newMentioned(): StringResource = StringResource(
  id = "string:mentioned",
  key = "mentioned",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35796,
        size = 41),
  )
)

/**
 * 44 bytes at 35751. Its end at 35794, plus the gap byte, fixes mentioned's offset at 35796.
 */
private fun newMentionedIn(): StringResource = StringResource(
  id = "string:mentioned_in",
  key = "mentioned_in",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35751,
        size = 44),
  )
)

/**
 * 53 bytes from 35838 to 35890.
 */
private fun newMentionsOpinions(): StringResource = StringResource(
  id = "string:mentions_opinions",
  key = "mentions_opinions",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35838,
        size = 53),
  )
)

/**
 * The longest span in this file, 255 bytes from 35892 to 36146. The FAQ title follows directly at
 * 36148.
 */
private fun newMethodologyFaqFactualityRatingsText(): StringResource = StringResource(
  id = "string:methodology_faq_factuality_ratings_text",
  key = "methodology_faq_factuality_ratings_text",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 35892,
        size = 255),
  )
)

/**
 * 53 bytes, from 36148 to 36200. A longer ratings text would shift this offset.
 */
private fun newMethodologyFaqTitle(): StringResource = StringResource(
  id = "string:methodology_faq_title",
  key = "methodology_faq_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36148,
        size = 53),
  )
)

/**
 * 38 bytes from 36202 to 36239.
 */
private fun newMixedCoverage(): StringResource = StringResource(
  id = "string:mixed_coverage",
  key = "mixed_coverage",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36202,
        size = 38),
  )
)

/**
 * 44 bytes, from 36241 to 36284.
 */
private fun newMoreFromTopics(): StringResource = StringResource(
  id = "string:more_from_topics",
  key = "more_from_topics",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36241,
        size = 44),
  )
)

/**
 * 39 bytes from 36286 to 36324.
 */
private fun newMoreLocalNews(): StringResource = StringResource(
  id = "string:more_local_news",
  key = "more_local_news",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36286,
        size = 39),
  )
)

/**
 * 36 bytes, from 36326 to 36361.
 */
private fun newMoreStories(): StringResource = StringResource(
  id = "string:more_stories",
  key = "more_stories",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36326,
        size = 36),
  )
)

/**
 * 50 bytes from 36363 to 36412.
 */
private fun newMostWrittenAbout(): StringResource = StringResource(
  id = "string:most_written_about",
  key = "most_written_about",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36363,
        size = 50),
  )
)

/**
 * 213 bytes, from 36414 to 36626. This is the second-longest span here, after the methodology
 * ratings text.
 */
private fun newMyFollowTopicsFavoriteDescription(): StringResource = StringResource(
  id = "string:my_follow_topics_favorite_description",
  key = "my_follow_topics_favorite_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36414,
        size = 213),
  )
)

/**
 * 168 bytes from 36628 to 36795, followed by the empty-stories title.
 */
private fun newMyStoriesEmptyDescription(): StringResource = StringResource(
  id = "string:my_stories_empty_description",
  key = "my_stories_empty_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36628,
        size = 168),
  )
)

/**
 * 74 bytes, from 36797 to 36870.
 */
private fun newMyStoriesEmptyTitle(): StringResource = StringResource(
  id = "string:my_stories_empty_title",
  key = "my_stories_empty_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36797,
        size = 74),
  )
)

/**
 * 43 bytes from 36872 to 36914.
 */
private fun newMySubscription(): StringResource = StringResource(
  id = "string:my_subscription",
  key = "my_subscription",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36872,
        size = 43),
  )
)

/**
 * 73 bytes, from 36916 to 36988. The pin, push, unpin and unpush feedback entries sit back to back
 * in the file in that order.
 */
private fun newMytopicsPinFeedback(): StringResource = StringResource(
  id = "string:mytopics_pin_feedback",
  key = "mytopics_pin_feedback",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36916,
        size = 73),
  )
)

/**
 * 102 bytes from 36990 to 37091.
 */
private fun newMytopicsPushFeedback(): StringResource = StringResource(
  id = "string:mytopics_push_feedback",
  key = "mytopics_push_feedback",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 36990,
        size = 102),
  )
)

/**
 * 79 bytes, from 37093 to 37171.
 */
private fun newMytopicsUnpinFeedback(): StringResource = StringResource(
  id = "string:mytopics_unpin_feedback",
  key = "mytopics_unpin_feedback",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37093,
        size = 79),
  )
)

/**
 * 104 bytes from 37173 to 37276, ending just before the nav_* group at 37278.
 */
private fun newMytopicsUnpushFeedback(): StringResource = StringResource(
  id = "string:mytopics_unpush_feedback",
  key = "mytopics_unpush_feedback",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37173,
        size = 104),
  )
)

/**
 * 26 bytes, from 37278 to 37303. This is the first of the nav_* spans.
 */
private fun newNavAlerts(): StringResource = StringResource(
  id = "string:nav_alerts",
  key = "nav_alerts",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37278,
        size = 26),
  )
)

/**
 * 32 bytes from 37305 to 37336.
 */
private fun newNavDiscover(): StringResource = StringResource(
  id = "string:nav_discover",
  key = "nav_discover",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37305,
        size = 32),
  )
)

/**
 * 31 bytes, from 37338 to 37368.
 */
private fun newNavExplore(): StringResource = StringResource(
  id = "string:nav_explore",
  key = "nav_explore",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37338,
        size = 31),
  )
)

/**
 * 24 bytes from 37370 to 37393.
 */
private fun newNavHome(): StringResource = StringResource(
  id = "string:nav_home",
  key = "nav_home",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37370,
        size = 24),
  )
)

/**
 * 45 bytes, from 37395 to 37439, the longest of the nav_* entries.
 */
private fun newNavNotifications(): StringResource = StringResource(
  id = "string:nav_notifications",
  key = "nav_notifications",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37395,
        size = 45),
  )
)

/**
 * 31 bytes from 37441 to 37471, the same size as nav_explore.
 */
private fun newNavProfile(): StringResource = StringResource(
  id = "string:nav_profile",
  key = "nav_profile",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37441,
        size = 31),
  )
)

/**
 * The smallest span in this file, 19 bytes from 37473 to 37491.
 */
private fun newNavYou(): StringResource = StringResource(
  id = "string:nav_you",
  key = "nav_you",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37473,
        size = 19),
  )
)

/**
 * 33 bytes, from 37493 to 37525.
 */
private fun newNeedHelp(): StringResource = StringResource(
  id = "string:need_help",
  key = "need_help",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37493,
        size = 33),
  )
)

/**
 * 35 bytes from 37527 to 37561.
 */
private fun newNewAccount(): StringResource = StringResource(
  id = "string:new_account",
  key = "new_account",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37527,
        size = 35),
  )
)

/**
 * Stored after its _description sibling: 45 bytes from 37705, one gap byte past the description's
 * last byte, 37703.
 */
private fun newNewToGroundAccount(): StringResource = StringResource(
  id = "string:new_to_ground_account",
  key = "new_to_ground_account",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37705,
        size = 45),
  )
)

/**
 * 141 bytes from 37563 to 37703.
 */
private fun newNewToGroundAccountDescription(): StringResource = StringResource(
  id = "string:new_to_ground_account_description",
  key = "new_to_ground_account_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37563,
        size = 141),
  )
)

/**
 * 57 bytes, from 37751 to 37807.
 */
private fun newNewToGroundSignUp(): StringResource = StringResource(
  id = "string:new_to_ground_sign_up",
  key = "new_to_ground_sign_up",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37751,
        size = 57),
  )
)

/**
 * 21 bytes from 37809 to 37829.
 */
private fun newNight(): StringResource = StringResource(
  id = "string:night",
  key = "night",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37809,
        size = 21),
  )
)

/**
 * 68 bytes, from 37831 to 37898.
 */
private fun newNoAccountFound(): StringResource = StringResource(
  id = "string:no_account_found",
  key = "no_account_found",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37831,
        size = 68),
  )
)

/**
 * 48 bytes from 37900 to 37947.
 */
private fun newNoNotifications(): StringResource = StringResource(
  id = "string:no_notifications",
  key = "no_notifications",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37900,
        size = 48),
  )
)

/**
 * 84 bytes, from 37949 to 38032.
 */
private fun newNoStoryFor(): StringResource = StringResource(
  id = "string:no_story_for",
  key = "no_story_for",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 37949,
        size = 84),
  )
)

/**
 * 153 bytes from 38034 to 38186. The plain not_now key follows at 38188.
 */
private fun newNoSubscriptionFound(): StringResource = StringResource(
  id = "string:no_subscription_found",
  key = "no_subscription_found",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38034,
        size = 153),
  )
)

/**
 * 27 bytes at 38188, ending at 38214. It has no link to the 46-byte locations-settings not-now
 * span at 33579.
 */
private fun newNotNow(): StringResource = StringResource(
  id = "string:not_now",
  key = "not_now",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38188,
        size = 27),
  )
)

/**
 * 78 bytes, from 38216 to 38293.
 */
private fun newNotificationFrequencyUpdated(): StringResource = StringResource(
  id = "string:notification_frequency_updated",
  key = "notification_frequency_updated",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38216,
        size = 78),
  )
)

/**
 * 62 bytes from 38295 to 38356.
 */
private fun newNotificationImageDescription(): StringResource = StringResource(
  id = "string:notification_image_description",
  key = "notification_image_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38295,
        size = 62),
  )
)

/**
 * 106 bytes, from 38358 to 38463. The dialog title follows at 38465.
 */
private fun newNotificationPermissionNewDialogDescription(): StringResource = StringResource(
  id = "string:notification_permission_new_dialog_description",
  key = "notification_permission_new_dialog_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38358,
        size = 106),
  )
)

/**
 * 140 bytes from 38465 to 38604.
 */
private fun newNotificationPermissionNewDialogTitle(): StringResource = StringResource(
  id = "string:notification_permission_new_dialog_title",
  key = "notification_permission_new_dialog_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38465,
        size = 140),
  )
)

/**
 * 133 bytes from 38747 to 38879. In the file it follows the _v1 description, whose span ends at
 * 38745.
 */
private fun newNotificationSettingsPrimerDismissedDialogDescription(): StringResource =
    StringResource(
  id = "string:notification_settings_primer_dismissed_dialog_description",
  key = "notification_settings_primer_dismissed_dialog_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38747,
        size = 133),
  )
)

/**
 * The first of the primer-dismissed descriptions in the file: 140 bytes from 38606 to 38745. It
 * has the same size as the permission-dialog title, but a different span.
 */
private fun newNotificationSettingsPrimerDismissedDialogDescriptionV1(): StringResource =
    StringResource(
  id = "string:notification_settings_primer_dismissed_dialog_description_v1",
  key = "notification_settings_primer_dismissed_dialog_description_v1",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38606,
        size = 140),
  )
)

/**
 * 163 bytes at 39052, following the _v1 title, which ends at 39050.
 */
private fun newNotificationSettingsPrimerDismissedDialogTitle(): StringResource = StringResource(
  id = "string:notification_settings_primer_dismissed_dialog_title",
  key = "notification_settings_primer_dismissed_dialog_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39052,
        size = 163),
  )
)

/**
 * 170 bytes from 38881 to 39050. As with the descriptions, the _v1 variant is stored ahead of the
 * plain one.
 */
private fun newNotificationSettingsPrimerDismissedDialogTitleV1(): StringResource = StringResource(
  id = "string:notification_settings_primer_dismissed_dialog_title_v1",
  key = "notification_settings_primer_dismissed_dialog_title_v1",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 38881,
        size = 170),
  )
)

/**
 * 53 bytes at 39318, placed after the featured description, which ends at 39316.
 */
private fun newNotificationSettingsV1Featured(): StringResource = StringResource(
  id = "string:notification_settings_v1_featured",
  key = "notification_settings_v1_featured",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39318,
        size = 53),
  )
)

/**
 * 101 bytes from 39216 to 39316.
 */
private fun newNotificationSettingsV1FeaturedDescription(): StringResource = StringResource(
  id = "string:notification_settings_v1_featured_description",
  key = "notification_settings_v1_featured_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39216,
        size = 101),
  )
)

/**
 * 73 bytes, from 39372 to 39444.
 */
private fun newNotificationSettingsV1LatestHeadlines(): StringResource = StringResource(
  id = "string:notification_settings_v1_latest_headlines",
  key = "notification_settings_v1_latest_headlines",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39372,
        size = 73),
  )
)

/**
 * 109 bytes from 39446 to 39554.
 */
private fun newNotificationSettingsV1NoSubscribedTopics(): StringResource = StringResource(
  id = "string:notification_settings_v1_no_subscribed_topics",
  key = "notification_settings_v1_no_subscribed_topics",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39446,
        size = 109),
  )
)

/**
 * 116 bytes, from 39556 to 39671. The declined title follows at 39673.
 */
private fun newNotificationSettingsV1PermissionDeclinedDescription(): StringResource = StringResource(
  id = "string:notification_settings_v1_permission_declined_description",
  key = "notification_settings_v1_permission_declined_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39556,
        size = 116),
  )
)

/**
 * 158 bytes from 39673 to 39830.
 */
private fun newNotificationSettingsV1PermissionDeclinedTitle(): StringResource = StringResource(
  id = "string:notification_settings_v1_permission_declined_title",
  key = "notification_settings_v1_permission_declined_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39673,
        size = 158),
  )
)

/**
 * 116 bytes, from 39832 to 39947, the same size as the declined description.
 */
private fun newNotificationSettingsV1PermissionDisabledDescription(): StringResource =
    StringResource(
  id = "string:notification_settings_v1_permission_disabled_description",
  key = "notification_settings_v1_permission_disabled_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39832,
        size = 116),
  )
)

/**
 * 90 bytes from 39949 to 40038.
 */
private fun newNotificationSettingsV1PermissionDisabledTitle(): StringResource = StringResource(
  id = "string:notification_settings_v1_permission_disabled_title",
  key = "notification_settings_v1_permission_disabled_title",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 39949,
        size = 90),
  )
)

/**
 * 179 bytes from 40040 to 40218.
 */
private fun newNotificationSettingsV1PermissionMissingDescription(): StringResource = StringResource(
  id = "string:notification_settings_v1_permission_missing_description",
  key = "notification_settings_v1_permission_missing_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 40040,
        size = 179),
  )
)

/**
 * 187 bytes from 40220 to 40406. In the file it lies between the missing-permission description
 * and push_frequency, the same order the collect function uses.
 */
private fun newNotificationSettingsV1PermissionSettingsDialogDescription(): StringResource =
    StringResource(
  id = "string:notification_settings_v1_permission_settings_dialog_description",
  key = "notification_settings_v1_permission_settings_dialog_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 40220,
        size = 187),
  )
)

/**
 * 79 bytes, from 40408 to 40486.
 */
private fun newNotificationSettingsV1PushFrequency(): StringResource = StringResource(
  id = "string:notification_settings_v1_push_frequency",
  key = "notification_settings_v1_push_frequency",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 40408,
        size = 79),
  )
)

/**
 * 53 bytes from 40488 to 40540.
 */
private fun newNotificationSettingsV1SeeMore(): StringResource = StringResource(
  id = "string:notification_settings_v1_see_more",
  key = "notification_settings_v1_see_more",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 40488,
        size = 53),
  )
)

/**
 * The last span in byte order: 74 bytes from 40677 to 40750, after its description, which ends at
 * 40675.
 */
private fun newNotificationSettingsV1SubscribedTopics(): StringResource = StringResource(
  id = "string:notification_settings_v1_subscribed_topics",
  key = "notification_settings_v1_subscribed_topics",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 40677,
        size = 74),
  )
)

/**
 * 134 bytes, from 40542 to 40675.
 */
private fun newNotificationSettingsV1SubscribedTopicsDescription(): StringResource = StringResource(
  id = "string:notification_settings_v1_subscribed_topics_description",
  key = "notification_settings_v1_subscribed_topics_description",
  items = setOf(
    ResourceItem(setOf(),
        path =
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 40542,
        size = 134),
  )
)
