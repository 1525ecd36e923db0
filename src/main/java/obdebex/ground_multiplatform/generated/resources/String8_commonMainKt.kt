/*
 * Declares Compose StringResource descriptors that are built lazily, and exposes them as extension
 * properties on Res.string. Each descriptor names one entry of the commonMain strings .cvr file by
 * byte offset and length. For each string, a private Lazy calls a private create function on first
 * access, and the public property delegates to that Lazy, so each descriptor is built once and
 * then shared. The internal collector reads every property into a map supplied by the caller,
 * keyed by resource key, which forces all of those Lazy values. Descriptors hold no text: the
 * Compose resource loader reads the recorded byte range when the string is requested.
 */
package obdebex.ground_multiplatform.generated.resources

import kotlin.Lazy

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds the descriptor until first use. Kotlin's lazy runs the create function once, on the first
 * read of the property below, in its default synchronized mode, and caches the result. If the
 * initializer throws, no value is stored and the next read tries again. Each string in this group
 * follows the same pairing of a private Lazy with a public delegating property. Nothing else here
 * reads these Lazy values, so the create functions run only through those properties.
 */
private val settingsHidePaywallsSubscriptionPrimerDescriptionV1Resource: Lazy<StringResource> = lazy { createSettingsHidePaywallsSubscriptionPrimerDescriptionV1() }

/**
 * Delegating with by calls getValue on the top-level Lazy and never consults the receiver. Any
 * read of this property therefore returns one shared StringResource instance, whichever Res.string
 * receiver it is read on. As a val, it has no setter.
 */
public val Res.string.settings_hide_paywalls_subscription_primer_description_v1: StringResource by settingsHidePaywallsSubscriptionPrimerDescriptionV1Resource

private val settingsHidePaywallsSubscriptionPrimerTitleV1Resource: Lazy<StringResource> = lazy { createSettingsHidePaywallsSubscriptionPrimerTitleV1() }

public val Res.string.settings_hide_paywalls_subscription_primer_title_v1: StringResource by settingsHidePaywallsSubscriptionPrimerTitleV1Resource

private val settingsHideReadStoriesResource: Lazy<StringResource> = lazy { createSettingsHideReadStories() }

public val Res.string.settings_hide_read_stories: StringResource by settingsHideReadStoriesResource

private val settingsHideReadStoriesPrimerTitleResource: Lazy<StringResource> = lazy { createSettingsHideReadStoriesPrimerTitle() }

public val Res.string.settings_hide_read_stories_primer_title: StringResource by settingsHideReadStoriesPrimerTitleResource

/**
 * The v2 key is a separate resource from settings_hide_read_stories, with its own Lazy and byte
 * range, so reading one never creates or returns the other.
 */
private val settingsHideReadStoriesV2Resource: Lazy<StringResource> = lazy { createSettingsHideReadStoriesV2() }

public val Res.string.settings_hide_read_stories_v2: StringResource by settingsHideReadStoriesV2Resource

private val settingsHideTopicsPrimerTitleResource: Lazy<StringResource> = lazy { createSettingsHideTopicsPrimerTitle() }

public val Res.string.settings_hide_topics_primer_title: StringResource by settingsHideTopicsPrimerTitleResource

private val settingsInfocusResource: Lazy<StringResource> = lazy { createSettingsInfocus() }

public val Res.string.settings_infocus: StringResource by settingsInfocusResource

private val settingsInfocusSubtextResource: Lazy<StringResource> = lazy { createSettingsInfocusSubtext() }

public val Res.string.settings_infocus_subtext: StringResource by settingsInfocusSubtextResource

private val settingsInformationLinkResource: Lazy<StringResource> = lazy { createSettingsInformationLink() }

public val Res.string.settings_information_link: StringResource by settingsInformationLinkResource

private val settingsInviteFriendsBannerDescriptionResource: Lazy<StringResource> = lazy { createSettingsInviteFriendsBannerDescription() }

public val Res.string.settings_invite_friends_banner_description: StringResource by
        settingsInviteFriendsBannerDescriptionResource

private val settingsInviteFriendsBannerTitleResource: Lazy<StringResource> = lazy { createSettingsInviteFriendsBannerTitle() }

public val Res.string.settings_invite_friends_banner_title: StringResource by
        settingsInviteFriendsBannerTitleResource

private val settingsLocalResource: Lazy<StringResource> = lazy { createSettingsLocal() }

public val Res.string.settings_local: StringResource by settingsLocalResource

private val settingsManageLocalNewsResource: Lazy<StringResource> = lazy { createSettingsManageLocalNews() }

public val Res.string.settings_manage_local_news: StringResource by settingsManageLocalNewsResource

private val settingsMethodologyResource: Lazy<StringResource> = lazy { createSettingsMethodology() }

public val Res.string.settings_methodology: StringResource by settingsMethodologyResource

private val settingsMyActivityResource: Lazy<StringResource> = lazy { createSettingsMyActivity() }

public val Res.string.settings_my_activity: StringResource by settingsMyActivityResource

private val settingsNewsAlertsResource: Lazy<StringResource> = lazy { createSettingsNewsAlerts() }

public val Res.string.settings_news_alerts: StringResource by settingsNewsAlertsResource

private val settingsNewsAndFeedResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeed() }

public val Res.string.settings_news_and_feed: StringResource by settingsNewsAndFeedResource

private val settingsNewsAndFeedCurrentLocationResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedCurrentLocation() }

public val Res.string.settings_news_and_feed_current_location: StringResource by
        settingsNewsAndFeedCurrentLocationResource

private val settingsNewsAndFeedEditLocationsAccessibilityResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedEditLocationsAccessibility() }

public val Res.string.settings_news_and_feed_edit_locations_accessibility: StringResource by
        settingsNewsAndFeedEditLocationsAccessibilityResource

private val settingsNewsAndFeedEditSourcesAccessibilityResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedEditSourcesAccessibility() }

public val Res.string.settings_news_and_feed_edit_sources_accessibility: StringResource by
        settingsNewsAndFeedEditSourcesAccessibilityResource

private val settingsNewsAndFeedEditTopicsAccessibilityResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedEditTopicsAccessibility() }

public val Res.string.settings_news_and_feed_edit_topics_accessibility: StringResource by
        settingsNewsAndFeedEditTopicsAccessibilityResource

private val settingsNewsAndFeedEditedBiasSourcesPrefixResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedEditedBiasSourcesPrefix() }

public val Res.string.settings_news_and_feed_edited_bias_sources_prefix: StringResource by
        settingsNewsAndFeedEditedBiasSourcesPrefixResource

private val settingsNewsAndFeedHiddenSourcesPrefixResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedHiddenSourcesPrefix() }

public val Res.string.settings_news_and_feed_hidden_sources_prefix: StringResource by
        settingsNewsAndFeedHiddenSourcesPrefixResource

private val settingsNewsAndFeedLatestHeadlinesEmptyResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedLatestHeadlinesEmpty() }

public val Res.string.settings_news_and_feed_latest_headlines_empty: StringResource by
        settingsNewsAndFeedLatestHeadlinesEmptyResource

private val settingsNewsAndFeedLatestHeadlinesPrefixResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedLatestHeadlinesPrefix() }

public val Res.string.settings_news_and_feed_latest_headlines_prefix: StringResource by
        settingsNewsAndFeedLatestHeadlinesPrefixResource

private val settingsNewsAndFeedListConjunctionResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedListConjunction() }

public val Res.string.settings_news_and_feed_list_conjunction: StringResource by
        settingsNewsAndFeedListConjunctionResource

private val settingsNewsAndFeedLocalNewsEmptyResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedLocalNewsEmpty() }

public val Res.string.settings_news_and_feed_local_news_empty: StringResource by
        settingsNewsAndFeedLocalNewsEmptyResource

private val settingsNewsAndFeedLocalNewsPrefixResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedLocalNewsPrefix() }

public val Res.string.settings_news_and_feed_local_news_prefix: StringResource by
        settingsNewsAndFeedLocalNewsPrefixResource

private val settingsNewsAndFeedLocationsResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedLocations() }

public val Res.string.settings_news_and_feed_locations: StringResource by
        settingsNewsAndFeedLocationsResource

private val settingsNewsAndFeedNoShowLessTopicsResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedNoShowLessTopics() }

public val Res.string.settings_news_and_feed_no_show_less_topics: StringResource by
        settingsNewsAndFeedNoShowLessTopicsResource

private val settingsNewsAndFeedNoShowMoreTopicsResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedNoShowMoreTopics() }

public val Res.string.settings_news_and_feed_no_show_more_topics: StringResource by
        settingsNewsAndFeedNoShowMoreTopicsResource

private val settingsNewsAndFeedSettingsResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedSettings() }

public val Res.string.settings_news_and_feed_settings: StringResource by
        settingsNewsAndFeedSettingsResource

private val settingsNewsAndFeedSettingsDescriptionResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedSettingsDescription() }

public val Res.string.settings_news_and_feed_settings_description: StringResource by
        settingsNewsAndFeedSettingsDescriptionResource

private val settingsNewsAndFeedSourcesResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedSources() }

public val Res.string.settings_news_and_feed_sources: StringResource by
        settingsNewsAndFeedSourcesResource

private val settingsNewsAndFeedSourcesEmptyResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedSourcesEmpty() }

public val Res.string.settings_news_and_feed_sources_empty: StringResource by
        settingsNewsAndFeedSourcesEmptyResource

private val settingsNewsAndFeedTopicVisibilityDescriptionResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedTopicVisibilityDescription() }

public val Res.string.settings_news_and_feed_topic_visibility_description: StringResource
        by settingsNewsAndFeedTopicVisibilityDescriptionResource

private val settingsNewsAndFeedTopicsDescriptionResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedTopicsDescription() }

public val Res.string.settings_news_and_feed_topics_description: StringResource by
        settingsNewsAndFeedTopicsDescriptionResource

private val settingsNewsAndFeedTranslationResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedTranslation() }

public val Res.string.settings_news_and_feed_translation: StringResource by
        settingsNewsAndFeedTranslationResource

private val settingsNewsAndFeedYouHaveResource: Lazy<StringResource> = lazy { createSettingsNewsAndFeedYouHave() }

public val Res.string.settings_news_and_feed_you_have: StringResource by
        settingsNewsAndFeedYouHaveResource

private val settingsNightModeResource: Lazy<StringResource> = lazy { createSettingsNightMode() }

public val Res.string.settings_night_mode: StringResource by settingsNightModeResource

private val settingsNotificationSettingsResource: Lazy<StringResource> = lazy { createSettingsNotificationSettings() }

public val Res.string.settings_notification_settings: StringResource by
        settingsNotificationSettingsResource

private val settingsNotificationSettingsDescriptionResource: Lazy<StringResource> = lazy { createSettingsNotificationSettingsDescription() }

public val Res.string.settings_notification_settings_description: StringResource by
        settingsNotificationSettingsDescriptionResource

private val settingsOpenEmailToConfirmChangeResource: Lazy<StringResource> = lazy { createSettingsOpenEmailToConfirmChange() }

public val Res.string.settings_open_email_to_confirm_change: StringResource by
        settingsOpenEmailToConfirmChangeResource

private val settingsOrderTitleResource: Lazy<StringResource> = lazy { createSettingsOrderTitle() }

public val Res.string.settings_order_title: StringResource by settingsOrderTitleResource

private val settingsOwnershipLinkResource: Lazy<StringResource> = lazy { createSettingsOwnershipLink() }

public val Res.string.settings_ownership_link: StringResource by settingsOwnershipLinkResource

private val settingsPasswordChangeResource: Lazy<StringResource> = lazy { createSettingsPasswordChange() }

public val Res.string.settings_password_change: StringResource by settingsPasswordChangeResource

private val settingsPasswordNotifyResource: Lazy<StringResource> = lazy { createSettingsPasswordNotify() }

public val Res.string.settings_password_notify: StringResource by settingsPasswordNotifyResource

private val settingsPreferencesResource: Lazy<StringResource> = lazy { createSettingsPreferences() }

public val Res.string.settings_preferences: StringResource by settingsPreferencesResource

private val settingsPrivacyResource: Lazy<StringResource> = lazy { createSettingsPrivacy() }

public val Res.string.settings_privacy: StringResource by settingsPrivacyResource

private val settingsPrivacyLinkResource: Lazy<StringResource> = lazy { createSettingsPrivacyLink() }

public val Res.string.settings_privacy_link: StringResource by settingsPrivacyLinkResource

private val settingsProvideAccurateLocalNewsResource: Lazy<StringResource> = lazy { createSettingsProvideAccurateLocalNews() }

public val Res.string.settings_provide_accurate_local_news: StringResource by
        settingsProvideAccurateLocalNewsResource

private val settingsRedeemPromotionalCodeResource: Lazy<StringResource> = lazy { createSettingsRedeemPromotionalCode() }

public val Res.string.settings_redeem_promotional_code: StringResource by
        settingsRedeemPromotionalCodeResource

private val settingsRedeemPromotionalCodeDescriptionResource: Lazy<StringResource> = lazy { createSettingsRedeemPromotionalCodeDescription() }

public val Res.string.settings_redeem_promotional_code_description: StringResource by
        settingsRedeemPromotionalCodeDescriptionResource

private val settingsReferalResource: Lazy<StringResource> = lazy { createSettingsReferal() }

public val Res.string.settings_referal: StringResource by settingsReferalResource

private val settingsRemoveSourcesResource: Lazy<StringResource> = lazy { createSettingsRemoveSources() }

public val Res.string.settings_remove_sources: StringResource by settingsRemoveSourcesResource

private val settingsRemoveTitleResource: Lazy<StringResource> = lazy { createSettingsRemoveTitle() }

public val Res.string.settings_remove_title: StringResource by settingsRemoveTitleResource

private val settingsReoderResource: Lazy<StringResource> = lazy { createSettingsReoder() }

public val Res.string.settings_reoder: StringResource by settingsReoderResource

private val settingsSendLogsResource: Lazy<StringResource> = lazy { createSettingsSendLogs() }

public val Res.string.settings_send_logs: StringResource by settingsSendLogsResource

private val settingsSetLocationResource: Lazy<StringResource> = lazy { createSettingsSetLocation() }

public val Res.string.settings_set_location: StringResource by settingsSetLocationResource

private val settingsSignOutResource: Lazy<StringResource> = lazy { createSettingsSignOut() }

public val Res.string.settings_sign_out: StringResource by settingsSignOutResource

private val settingsSourcePreferencesPrimerTitleResource: Lazy<StringResource> = lazy { createSettingsSourcePreferencesPrimerTitle() }

public val Res.string.settings_source_preferences_primer_title: StringResource by
        settingsSourcePreferencesPrimerTitleResource

private val settingsSupportResource: Lazy<StringResource> = lazy { createSettingsSupport() }

public val Res.string.settings_support: StringResource by settingsSupportResource

private val settingsTermsResource: Lazy<StringResource> = lazy { createSettingsTerms() }

public val Res.string.settings_terms: StringResource by settingsTermsResource

private val settingsTermsLinkResource: Lazy<StringResource> = lazy { createSettingsTermsLink() }

public val Res.string.settings_terms_link: StringResource by settingsTermsLinkResource

private val settingsTermsOfServiceResource: Lazy<StringResource> = lazy { createSettingsTermsOfService() }

public val Res.string.settings_terms_of_service: StringResource by settingsTermsOfServiceResource

private val settingsTopEditionResource: Lazy<StringResource> = lazy { createSettingsTopEdition() }

public val Res.string.settings_top_edition: StringResource by settingsTopEditionResource

private val settingsTopEditionSubtextResource: Lazy<StringResource> = lazy { createSettingsTopEditionSubtext() }

public val Res.string.settings_top_edition_subtext: StringResource by
        settingsTopEditionSubtextResource

private val settingsTranslationLanguageResource: Lazy<StringResource> = lazy { createSettingsTranslationLanguage() }

public val Res.string.settings_translation_language: StringResource by
        settingsTranslationLanguageResource

private val settingsUnlockHiddenTopicsAccessibilityResource: Lazy<StringResource> = lazy { createSettingsUnlockHiddenTopicsAccessibility() }

public val Res.string.settings_unlock_hidden_topics_accessibility: StringResource by
        settingsUnlockHiddenTopicsAccessibilityResource

private val settingsUnlockSourcesAccessibilityResource: Lazy<StringResource> = lazy { createSettingsUnlockSourcesAccessibility() }

public val Res.string.settings_unlock_sources_accessibility: StringResource by
        settingsUnlockSourcesAccessibilityResource

private val settingsUpdatePersonalizedFeedResource: Lazy<StringResource> = lazy { createSettingsUpdatePersonalizedFeed() }

public val Res.string.settings_update_personalized_feed: StringResource by
        settingsUpdatePersonalizedFeedResource

private val settingsYourAccountResource: Lazy<StringResource> = lazy { createSettingsYourAccount() }

public val Res.string.settings_your_account: StringResource by settingsYourAccountResource

private val settingsYourAccountDescriptionResource: Lazy<StringResource> = lazy { createSettingsYourAccountDescription() }

public val Res.string.settings_your_account_description: StringResource by
        settingsYourAccountDescriptionResource

private val shareResource: Lazy<StringResource> = lazy { createShare() }

public val Res.string.share: StringResource by shareResource

private val shareCodeAppResource: Lazy<StringResource> = lazy { createShareCodeApp() }

public val Res.string.share_code_app: StringResource by shareCodeAppResource

private val shareCodeDescriptionResource: Lazy<StringResource> = lazy { createShareCodeDescription() }

public val Res.string.share_code_description: StringResource by shareCodeDescriptionResource

/**
 * share_code_description_v1 and share_code_description are distinct keys backed by different
 * ranges of 225 and 222 bytes, so each has its own Lazy and instance.
 */
private val shareCodeDescriptionV1Resource: Lazy<StringResource> = lazy { createShareCodeDescriptionV1() }

public val Res.string.share_code_description_v1: StringResource by
        shareCodeDescriptionV1Resource

private val shareCodeTitleResource: Lazy<StringResource> = lazy { createShareCodeTitle() }

public val Res.string.share_code_title: StringResource by shareCodeTitleResource

private val shareCodeTitleV1Resource: Lazy<StringResource> = lazy { createShareCodeTitleV1() }

public val Res.string.share_code_title_v1: StringResource by shareCodeTitleV1Resource

private val shareCollectionResource: Lazy<StringResource> = lazy { createShareCollection() }

public val Res.string.share_collection: StringResource by shareCollectionResource

private val shareGroundResource: Lazy<StringResource> = lazy { createShareGround() }

public val Res.string.share_ground: StringResource by shareGroundResource

private val shareStoryResource: Lazy<StringResource> = lazy { createShareStory() }

public val Res.string.share_story: StringResource by shareStoryResource

/**
 * sign_up and signup below differ only by the underscore, yet they are separate resources with
 * separate ranges of 39 and 26 bytes, and separate map entries.
 */
private val signUpResource: Lazy<StringResource> = lazy { createSignUp() }

public val Res.string.sign_up: StringResource by signUpResource

private val signupResource: Lazy<StringResource> = lazy { createSignup() }

public val Res.string.signup: StringResource by signupResource

private val similarStoriesResource: Lazy<StringResource> = lazy { createSimilarStories() }

public val Res.string.similar_stories: StringResource by similarStoriesResource

private val skipFreeTrialResource: Lazy<StringResource> = lazy { createSkipFreeTrial() }

public val Res.string.skip_free_trial: StringResource by skipFreeTrialResource

private val somethingWentWrongResource: Lazy<StringResource> = lazy { createSomethingWentWrong() }

public val Res.string.something_went_wrong: StringResource by somethingWentWrongResource

private val somethingWentWrongCantLoadStoriesResource: Lazy<StringResource> = lazy { createSomethingWentWrongCantLoadStories() }

public val Res.string.something_went_wrong_cant_load_stories: StringResource by
        somethingWentWrongCantLoadStoriesResource

private val somethingWentWrongInstitutionResource: Lazy<StringResource> = lazy { createSomethingWentWrongInstitution() }

public val Res.string.something_went_wrong_institution: StringResource by
        somethingWentWrongInstitutionResource

private val somethingWentWrongMenuResource: Lazy<StringResource> = lazy { createSomethingWentWrongMenu() }

public val Res.string.something_went_wrong_menu: StringResource by somethingWentWrongMenuResource

private val somethingWentWrongSubscriptionResource: Lazy<StringResource> = lazy { createSomethingWentWrongSubscription() }

public val Res.string.something_went_wrong_subscription: StringResource by
        somethingWentWrongSubscriptionResource

private val somethingWentWrongTopicsResource: Lazy<StringResource> = lazy { createSomethingWentWrongTopics() }

public val Res.string.something_went_wrong_topics: StringResource by
        somethingWentWrongTopicsResource

private val sortAndFilterResource: Lazy<StringResource> = lazy { createSortAndFilter() }

public val Res.string.sort_and_filter: StringResource by sortAndFilterResource

private val sortImageDescriptionResource: Lazy<StringResource> = lazy { createSortImageDescription() }

public val Res.string.sort_image_description: StringResource by sortImageDescriptionResource

private val sourceDataNotAvailableResource: Lazy<StringResource> = lazy { createSourceDataNotAvailable() }

public val Res.string.source_data_not_available: StringResource by
        sourceDataNotAvailableResource

private val sourceHasPaywallResource: Lazy<StringResource> = lazy { createSourceHasPaywall() }

public val Res.string.source_has_paywall: StringResource by sourceHasPaywallResource

private val sourceIconDescriptionResource: Lazy<StringResource> = lazy { createSourceIconDescription() }

public val Res.string.source_icon_description: StringResource by
        sourceIconDescriptionResource

private val sourceScreenLoadingWebsiteResource: Lazy<StringResource> = lazy { createSourceScreenLoadingWebsite() }

public val Res.string.source_screen_loading_website: StringResource by
        sourceScreenLoadingWebsiteResource

private val sourceScreenOpenPublisherProfileResource: Lazy<StringResource> = lazy { createSourceScreenOpenPublisherProfile() }

public val Res.string.source_screen_open_publisher_profile: StringResource by
        sourceScreenOpenPublisherProfileResource

private val sourceScreenReaderModeResource: Lazy<StringResource> = lazy { createSourceScreenReaderMode() }

public val Res.string.source_screen_reader_mode: StringResource by
        sourceScreenReaderModeResource

/**
 * Builds the descriptor for share_code_description_v1. The id is the key with a string: prefix.
 * The single ResourceItem has an empty qualifier set, so it is the only variant and is picked
 * whatever the environment. Its 225 bytes start at 69923 and run through 70147.
 * share_code_description starts at 70149, leaving one byte between the two ranges.
 */
private fun createShareCodeDescriptionV1(): StringResource = StringResource(
  id = "string:share_code_description_v1", 
  key = "share_code_description_v1", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69923, 225)
  ),
)

/**
 * Reads 39 bytes from 70837, so the range ends at 70875. signup begins at 70877, one byte after
 * that end.
 */
private fun createSignUp(): StringResource = StringResource(
  id = "string:sign_up", 
  key = "sign_up", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70837, 39)
  ),
)

/**
 * Covers 73 bytes from 64973 through 65045. The edit-topics accessibility entry begins at 65047,
 * right after the one-byte separation.
 */
private fun createSettingsNewsAndFeedEditSourcesAccessibility(): StringResource = StringResource(
  id = "string:settings_news_and_feed_edit_sources_accessibility", 
  key = "settings_news_and_feed_edit_sources_accessibility", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64973, 73)
  ),
)

/**
 * Takes 137 bytes from 63260, ending at 63396. This is the lowest offset in this group. The
 * title_v1 entry starts at 63398, one byte past that end.
 */
private fun createSettingsHidePaywallsSubscriptionPrimerDescriptionV1(): StringResource = StringResource(
  id = "string:settings_hide_paywalls_subscription_primer_description_v1", 
  key = "settings_hide_paywalls_subscription_primer_description_v1", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63260, 137)
  ),
)

/**
 * Reads 57 bytes at 69078, ending at 69134. settings_terms starts at 69136.
 */
private fun createSettingsTermsOfService(): StringResource = StringResource(
  id = "string:settings_terms_of_service", 
  key = "settings_terms_of_service", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69078, 57)
  ),
)

/**
 * Spans 51 bytes from 66765 through 66815. settings_news_and_feed follows at 66817.
 */
private fun createSettingsNewsAndFeedYouHave(): StringResource = StringResource(
  id = "string:settings_news_and_feed_you_have", 
  key = "settings_news_and_feed_you_have", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66765, 51)
  ),
)

/**
 * Reads 152 bytes at 68152, through 68303. settings_redeem_promotional_code starts at 68305, one
 * byte later.
 */
private fun createSettingsRedeemPromotionalCodeDescription(): StringResource = StringResource(
  id = "string:settings_redeem_promotional_code_description", 
  key = "settings_redeem_promotional_code_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68152, 152)
  ),
)

/**
 * Covers 37 bytes at 68722, through 68758. The source preferences primer title begins at 68760.
 */
private fun createSettingsSignOut(): StringResource = StringResource(
  id = "string:settings_sign_out", 
  key = "settings_sign_out", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68722, 37)
  ),
)

/**
 * Reads 98 bytes at 65981, ending at 66078. The news-and-feed settings description begins at
 * 66080. Its no_show_less counterpart has the same 98-byte length but starts at 65882.
 */
private fun createSettingsNewsAndFeedNoShowMoreTopics(): StringResource = StringResource(
  id = "string:settings_news_and_feed_no_show_more_topics", 
  key = "settings_news_and_feed_no_show_more_topics", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65981, 98)
  ),
)

/**
 * Spans 125 bytes from 65120 through 65244. The hidden-sources prefix starts at 65246.
 */
private fun createSettingsNewsAndFeedEditedBiasSourcesPrefix(): StringResource = StringResource(
  id = "string:settings_news_and_feed_edited_bias_sources_prefix", 
  key = "settings_news_and_feed_edited_bias_sources_prefix", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65120, 125)
  ),
)

/**
 * Takes 125 bytes at 66580, ending at 66704. settings_news_and_feed_translation starts at 66706.
 */
private fun createSettingsNewsAndFeedTopicsDescription(): StringResource = StringResource(
  id = "string:settings_news_and_feed_topics_description", 
  key = "settings_news_and_feed_topics_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66580, 125)
  ),
)

/**
 * Reads 117 bytes at 71240, through 71356. something_went_wrong_subscription begins at 71358.
 */
private fun createSomethingWentWrongMenu(): StringResource = StringResource(
  id = "string:something_went_wrong_menu", 
  key = "something_went_wrong_menu", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71240, 117)
  ),
)

/**
 * Covers 44 bytes from 69292 through 69335. settings_translation_language starts at 69337.
 */
private fun createSettingsTopEdition(): StringResource = StringResource(
  id = "string:settings_top_edition", 
  key = "settings_top_edition", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69292, 44)
  ),
)

/**
 * Takes 76 bytes at 71931, ending at 72006. source_screen_reader_mode follows at 72008.
 */
private fun createSourceScreenOpenPublisherProfile(): StringResource = StringResource(
  id = "string:source_screen_open_publisher_profile", 
  key = "source_screen_open_publisher_profile", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71931, 76)
  ),
)

/**
 * Spans 46 bytes from 66817 through 66862. settings_night_mode begins at 66864.
 */
private fun createSettingsNewsAndFeed(): StringResource = StringResource(
  id = "string:settings_news_and_feed", 
  key = "settings_news_and_feed", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66817, 46)
  ),
)

/**
 * Reads 79 bytes at 69403, through 69481. The unlock-sources accessibility entry starts at 69483.
 */
private fun createSettingsUnlockHiddenTopicsAccessibility(): StringResource = StringResource(
  id = "string:settings_unlock_hidden_topics_accessibility", 
  key = "settings_unlock_hidden_topics_accessibility", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69403, 79)
  ),
)

/**
 * Covers 45 bytes at 68676, ending at 68720. settings_sign_out starts at 68722.
 */
private fun createSettingsSetLocation(): StringResource = StringResource(
  id = "string:settings_set_location", 
  key = "settings_set_location", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68676, 45)
  ),
)

/**
 * Takes 118 bytes from 65449 through 65566. The list conjunction entry begins at 65568.
 */
private fun createSettingsNewsAndFeedLatestHeadlinesPrefix(): StringResource = StringResource(
  id = "string:settings_news_and_feed_latest_headlines_prefix", 
  key = "settings_news_and_feed_latest_headlines_prefix", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65449, 118)
  ),
)

/**
 * Reads 98 bytes at 64571, through 64668. settings_methodology starts at 64670.
 */
private fun createSettingsManageLocalNews(): StringResource = StringResource(
  id = "string:settings_manage_local_news", 
  key = "settings_manage_local_news", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64571, 98)
  ),
)

/**
 * The expression body wraps onto the next line, but the descriptor has the same shape as the
 * others. It reads 155 bytes from 66424 through 66578, and the topics description starts at 66580.
 */
private fun createSettingsNewsAndFeedTopicVisibilityDescription(): StringResource =
    StringResource(
  id = "string:settings_news_and_feed_topic_visibility_description", 
  key = "settings_news_and_feed_topic_visibility_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66424, 155)
  ),
)

/**
 * Spans 159 bytes from 68918 through 69076. settings_terms_of_service begins at 69078.
 */
private fun createSettingsTermsLink(): StringResource = StringResource(
  id = "string:settings_terms_link", 
  key = "settings_terms_link", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68918, 159)
  ),
)

/**
 * share has the shortest key and the smallest range in this group: 21 bytes at 70815, ending at
 * 70835. sign_up starts at 70837.
 */
private fun createShare(): StringResource = StringResource(
  id = "string:share", 
  key = "share", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70815, 21)
  ),
)

/**
 * Covers 36 bytes at 64105, through 64140. settings_information_link begins at 64142.
 */
private fun createSettingsInfocus(): StringResource = StringResource(
  id = "string:settings_infocus", 
  key = "settings_infocus", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64105, 36)
  ),
)

/**
 * Reads 65 bytes from 71865, ending at 71929. The open-publisher-profile entry starts at 71931.
 */
private fun createSourceScreenLoadingWebsite(): StringResource = StringResource(
  id = "string:source_screen_loading_website", 
  key = "source_screen_loading_website", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71865, 65)
  ),
)

/**
 * Takes 43 bytes at 66864, through 66906. The notification settings description starts at 66908.
 */
private fun createSettingsNightMode(): StringResource = StringResource(
  id = "string:settings_night_mode", 
  key = "settings_night_mode", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66864, 43)
  ),
)

/**
 * Covers 44 bytes from 64670 through 64713. settings_my_activity follows at 64715, and it has the
 * same 44-byte length.
 */
private fun createSettingsMethodology(): StringResource = StringResource(
  id = "string:settings_methodology", 
  key = "settings_methodology", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64670, 44)
  ),
)

/**
 * Reads 36 bytes at 68881, ending at 68916. settings_terms_link begins at 68918.
 */
private fun createSettingsSupport(): StringResource = StringResource(
  id = "string:settings_support", 
  key = "settings_support", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68881, 36)
  ),
)

/**
 * Spans 38 bytes from 68637 through 68674. settings_set_location starts at 68676.
 */
private fun createSettingsSendLogs(): StringResource = StringResource(
  id = "string:settings_send_logs", 
  key = "settings_send_logs", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68637, 38)
  ),
)

/**
 * Takes 140 bytes at 70536, through 70675. share_collection starts at 70677.
 */
private fun createShareCodeTitle(): StringResource = StringResource(
  id = "string:share_code_title", 
  key = "share_code_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70536, 140)
  ),
)

/**
 * Covers 44 bytes from 67779 through 67822. settings_privacy_link begins at 67824.
 */
private fun createSettingsPreferences(): StringResource = StringResource(
  id = "string:settings_preferences", 
  key = "settings_preferences", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67779, 44)
  ),
)

/**
 * Reads 131 bytes at 66080, ending at 66210. settings_news_and_feed_settings starts at 66212.
 */
private fun createSettingsNewsAndFeedSettingsDescription(): StringResource = StringResource(
  id = "string:settings_news_and_feed_settings_description", 
  key = "settings_news_and_feed_settings_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66080, 131)
  ),
)

/**
 * Spans 222 bytes from 70149 through 70370. share_code_title_v1 begins at 70372.
 */
private fun createShareCodeDescription(): StringResource = StringResource(
  id = "string:share_code_description", 
  key = "share_code_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70149, 222)
  ),
)

/**
 * Takes 31 bytes at 71609, through 71639. sort_image_description starts at 71641.
 */
private fun createSortAndFilter(): StringResource = StringResource(
  id = "string:sort_and_filter", 
  key = "sort_and_filter", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71609, 31)
  ),
)

/**
 * Covers 104 bytes from 65724 through 65827. settings_news_and_feed_locations starts at 65829.
 */
private fun createSettingsNewsAndFeedLocalNewsPrefix(): StringResource = StringResource(
  id = "string:settings_news_and_feed_local_news_prefix", 
  key = "settings_news_and_feed_local_news_prefix", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65724, 104)
  ),
)

/**
 * Reads 58 bytes at 66706, ending at 66763. settings_news_and_feed_you_have begins at 66765.
 */
private fun createSettingsNewsAndFeedTranslation(): StringResource = StringResource(
  id = "string:settings_news_and_feed_translation", 
  key = "settings_news_and_feed_translation", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66706, 58)
  ),
)

/**
 * Spans 84 bytes from 65246 through 65329. The latest-headlines empty entry starts at 65331.
 */
private fun createSettingsNewsAndFeedHiddenSourcesPrefix(): StringResource = StringResource(
  id = "string:settings_news_and_feed_hidden_sources_prefix", 
  key = "settings_news_and_feed_hidden_sources_prefix", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65246, 84)
  ),
)

/**
 * Takes 104 bytes at 66268, through 66371. settings_news_and_feed_sources starts at 66373.
 */
private fun createSettingsNewsAndFeedSourcesEmpty(): StringResource = StringResource(
  id = "string:settings_news_and_feed_sources_empty", 
  key = "settings_news_and_feed_sources_empty", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66268, 104)
  ),
)

/**
 * Covers 117 bytes from 65331 through 65447. The latest-headlines prefix begins at 65449.
 */
private fun createSettingsNewsAndFeedLatestHeadlinesEmpty(): StringResource = StringResource(
  id = "string:settings_news_and_feed_latest_headlines_empty", 
  key = "settings_news_and_feed_latest_headlines_empty", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65331, 117)
  ),
)

/**
 * Reads 31 bytes at 70948, ending at 70978. something_went_wrong_cant_load_stories starts at
 * 70980.
 */
private fun createSkipFreeTrial(): StringResource = StringResource(
  id = "string:skip_free_trial", 
  key = "skip_free_trial", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70948, 31)
  ),
)

/**
 * Spans 38 bytes from 64532 through 64569. settings_manage_local_news begins at 64571.
 */
private fun createSettingsLocal(): StringResource = StringResource(
  id = "string:settings_local", 
  key = "settings_local", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64532, 38)
  ),
)

/**
 * Takes 43 bytes at 70771, through 70813. share starts at 70815.
 */
private fun createShareStory(): StringResource = StringResource(
  id = "string:share_story", 
  key = "share_story", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70771, 43)
  ),
)

/**
 * Covers 55 bytes from 66212 through 66266. The sources-empty entry starts at 66268.
 */
private fun createSettingsNewsAndFeedSettings(): StringResource = StringResource(
  id = "string:settings_news_and_feed_settings", 
  key = "settings_news_and_feed_settings", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66212, 55)
  ),
)

/**
 * Reads 113 bytes at 69565, ending at 69677. settings_your_account_description begins at 69679.
 */
private fun createSettingsUpdatePersonalizedFeed(): StringResource = StringResource(
  id = "string:settings_update_personalized_feed", 
  key = "settings_update_personalized_feed", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69565, 113)
  ),
)

/**
 * Spans 128 bytes from 68023 through 68150. The redeem description starts at 68152.
 */
private fun createSettingsProvideAccurateLocalNews(): StringResource = StringResource(
  id = "string:settings_provide_accurate_local_news", 
  key = "settings_provide_accurate_local_news", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68023, 128)
  ),
)

/**
 * Takes 57 bytes at 71688, through 71744. source_has_paywall starts at 71746.
 */
private fun createSourceDataNotAvailable(): StringResource = StringResource(
  id = "string:source_data_not_available", 
  key = "source_data_not_available", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71688, 57)
  ),
)

/**
 * Covers 208 bytes from 67252 through 67459, the largest range in this group.
 * settings_ownership_link begins at 67461.
 */
private fun createSettingsOrderTitle(): StringResource = StringResource(
  id = "string:settings_order_title", 
  key = "settings_order_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67252, 208)
  ),
)

/**
 * Reads 129 bytes at 69679, ending at 69807. settings_your_account starts at 69809.
 */
private fun createSettingsYourAccountDescription(): StringResource = StringResource(
  id = "string:settings_your_account_description", 
  key = "settings_your_account_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69679, 129)
  ),
)

/**
 * Spans 62 bytes from 71746 through 71807. source_icon_description begins at 71809.
 */
private fun createSourceHasPaywall(): StringResource = StringResource(
  id = "string:source_has_paywall", 
  key = "source_has_paywall", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71746, 62)
  ),
)

/**
 * The opt-in marker means a caller must opt in to InternalResourceApi before calling. Combined
 * with internal visibility, that limits the collector to code in this module that has opted in.
 */
@InternalResourceApi
internal fun _collectCommonMainString8Resources(map: MutableMap<String, StringResource>) {
  // Each put reads a Res.string property, which forces its Lazy. After this returns, all 100
  // descriptors listed here exist, and later reads return the same instances. The map key is the
  // plain key, matching the descriptor's key field rather than its string:-prefixed id. put
  // replaces any value already stored under the same key and returns the old value, which is
  // ignored here.
  map.put("settings_hide_paywalls_subscription_primer_description_v1", Res.string.settings_hide_paywalls_subscription_primer_description_v1)
  map.put("settings_hide_paywalls_subscription_primer_title_v1", Res.string.settings_hide_paywalls_subscription_primer_title_v1)
  map.put("settings_hide_read_stories", Res.string.settings_hide_read_stories)
  map.put("settings_hide_read_stories_primer_title", Res.string.settings_hide_read_stories_primer_title)
  map.put("settings_hide_read_stories_v2", Res.string.settings_hide_read_stories_v2)
  map.put("settings_hide_topics_primer_title", Res.string.settings_hide_topics_primer_title)
  map.put("settings_infocus", Res.string.settings_infocus)
  map.put("settings_infocus_subtext", Res.string.settings_infocus_subtext)
  map.put("settings_information_link", Res.string.settings_information_link)
  map.put("settings_invite_friends_banner_description", Res.string.settings_invite_friends_banner_description)
  map.put("settings_invite_friends_banner_title", Res.string.settings_invite_friends_banner_title)
  map.put("settings_local", Res.string.settings_local)
  map.put("settings_manage_local_news", Res.string.settings_manage_local_news)
  map.put("settings_methodology", Res.string.settings_methodology)
  map.put("settings_my_activity", Res.string.settings_my_activity)
  map.put("settings_news_alerts", Res.string.settings_news_alerts)
  map.put("settings_news_and_feed", Res.string.settings_news_and_feed)
  map.put("settings_news_and_feed_current_location", Res.string.settings_news_and_feed_current_location)
  map.put("settings_news_and_feed_edit_locations_accessibility", Res.string.settings_news_and_feed_edit_locations_accessibility)
  map.put("settings_news_and_feed_edit_sources_accessibility", Res.string.settings_news_and_feed_edit_sources_accessibility)
  map.put("settings_news_and_feed_edit_topics_accessibility", Res.string.settings_news_and_feed_edit_topics_accessibility)
  map.put("settings_news_and_feed_edited_bias_sources_prefix", Res.string.settings_news_and_feed_edited_bias_sources_prefix)
  map.put("settings_news_and_feed_hidden_sources_prefix", Res.string.settings_news_and_feed_hidden_sources_prefix)
  map.put("settings_news_and_feed_latest_headlines_empty", Res.string.settings_news_and_feed_latest_headlines_empty)
  map.put("settings_news_and_feed_latest_headlines_prefix", Res.string.settings_news_and_feed_latest_headlines_prefix)
  map.put("settings_news_and_feed_list_conjunction", Res.string.settings_news_and_feed_list_conjunction)
  map.put("settings_news_and_feed_local_news_empty", Res.string.settings_news_and_feed_local_news_empty)
  map.put("settings_news_and_feed_local_news_prefix", Res.string.settings_news_and_feed_local_news_prefix)
  map.put("settings_news_and_feed_locations", Res.string.settings_news_and_feed_locations)
  map.put("settings_news_and_feed_no_show_less_topics", Res.string.settings_news_and_feed_no_show_less_topics)
  map.put("settings_news_and_feed_no_show_more_topics", Res.string.settings_news_and_feed_no_show_more_topics)
  map.put("settings_news_and_feed_settings", Res.string.settings_news_and_feed_settings)
  map.put("settings_news_and_feed_settings_description", Res.string.settings_news_and_feed_settings_description)
  map.put("settings_news_and_feed_sources", Res.string.settings_news_and_feed_sources)
  map.put("settings_news_and_feed_sources_empty", Res.string.settings_news_and_feed_sources_empty)
  map.put("settings_news_and_feed_topic_visibility_description", Res.string.settings_news_and_feed_topic_visibility_description)
  map.put("settings_news_and_feed_topics_description", Res.string.settings_news_and_feed_topics_description)
  map.put("settings_news_and_feed_translation", Res.string.settings_news_and_feed_translation)
  map.put("settings_news_and_feed_you_have", Res.string.settings_news_and_feed_you_have)
  map.put("settings_night_mode", Res.string.settings_night_mode)
  map.put("settings_notification_settings", Res.string.settings_notification_settings)
  map.put("settings_notification_settings_description", Res.string.settings_notification_settings_description)
  map.put("settings_open_email_to_confirm_change", Res.string.settings_open_email_to_confirm_change)
  map.put("settings_order_title", Res.string.settings_order_title)
  map.put("settings_ownership_link", Res.string.settings_ownership_link)
  map.put("settings_password_change", Res.string.settings_password_change)
  map.put("settings_password_notify", Res.string.settings_password_notify)
  map.put("settings_preferences", Res.string.settings_preferences)
  map.put("settings_privacy", Res.string.settings_privacy)
  map.put("settings_privacy_link", Res.string.settings_privacy_link)
  map.put("settings_provide_accurate_local_news", Res.string.settings_provide_accurate_local_news)
  map.put("settings_redeem_promotional_code", Res.string.settings_redeem_promotional_code)
  map.put("settings_redeem_promotional_code_description", Res.string.settings_redeem_promotional_code_description)
  map.put("settings_referal", Res.string.settings_referal)
  map.put("settings_remove_sources", Res.string.settings_remove_sources)
  map.put("settings_remove_title", Res.string.settings_remove_title)
  map.put("settings_reoder", Res.string.settings_reoder)
  map.put("settings_send_logs", Res.string.settings_send_logs)
  map.put("settings_set_location", Res.string.settings_set_location)
  map.put("settings_sign_out", Res.string.settings_sign_out)
  map.put("settings_source_preferences_primer_title", Res.string.settings_source_preferences_primer_title)
  map.put("settings_support", Res.string.settings_support)
  map.put("settings_terms", Res.string.settings_terms)
  map.put("settings_terms_link", Res.string.settings_terms_link)
  map.put("settings_terms_of_service", Res.string.settings_terms_of_service)
  map.put("settings_top_edition", Res.string.settings_top_edition)
  map.put("settings_top_edition_subtext", Res.string.settings_top_edition_subtext)
  map.put("settings_translation_language", Res.string.settings_translation_language)
  map.put("settings_unlock_hidden_topics_accessibility", Res.string.settings_unlock_hidden_topics_accessibility)
  map.put("settings_unlock_sources_accessibility", Res.string.settings_unlock_sources_accessibility)
  map.put("settings_update_personalized_feed", Res.string.settings_update_personalized_feed)
  map.put("settings_your_account", Res.string.settings_your_account)
  map.put("settings_your_account_description", Res.string.settings_your_account_description)
  map.put("share", Res.string.share)
  map.put("share_code_app", Res.string.share_code_app)
  map.put("share_code_description", Res.string.share_code_description)
  map.put("share_code_description_v1", Res.string.share_code_description_v1)
  map.put("share_code_title", Res.string.share_code_title)
  map.put("share_code_title_v1", Res.string.share_code_title_v1)
  map.put("share_collection", Res.string.share_collection)
  map.put("share_ground", Res.string.share_ground)
  map.put("share_story", Res.string.share_story)
  // sign_up and signup are different keys, so both entries are stored and neither overwrites the
  // other.
  map.put("sign_up", Res.string.sign_up)
  map.put("signup", Res.string.signup)
  map.put("similar_stories", Res.string.similar_stories)
  map.put("skip_free_trial", Res.string.skip_free_trial)
  map.put("something_went_wrong", Res.string.something_went_wrong)
  map.put("something_went_wrong_cant_load_stories", Res.string.something_went_wrong_cant_load_stories)
  map.put("something_went_wrong_institution", Res.string.something_went_wrong_institution)
  map.put("something_went_wrong_menu", Res.string.something_went_wrong_menu)
  map.put("something_went_wrong_subscription", Res.string.something_went_wrong_subscription)
  map.put("something_went_wrong_topics", Res.string.something_went_wrong_topics)
  map.put("sort_and_filter", Res.string.sort_and_filter)
  map.put("sort_image_description", Res.string.sort_image_description)
  map.put("source_data_not_available", Res.string.source_data_not_available)
  map.put("source_has_paywall", Res.string.source_has_paywall)
  map.put("source_icon_description", Res.string.source_icon_description)
  map.put("source_screen_loading_website", Res.string.source_screen_loading_website)
  map.put("source_screen_open_publisher_profile", Res.string.source_screen_open_publisher_profile)
  // Last entry. Its descriptor's range ends at byte 72056, the highest end of any range in this
  // group.
  map.put("source_screen_reader_mode", Res.string.source_screen_reader_mode)
}

/**
 * Takes 147 bytes from 63398 through 63544, starting one byte after the description_v1 range ends
 * at 63396.
 */
private fun createSettingsHidePaywallsSubscriptionPrimerTitleV1(): StringResource = StringResource(
  id = "string:settings_hide_paywalls_subscription_primer_title_v1", 
  key = "settings_hide_paywalls_subscription_primer_title_v1", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63398, 147)
  ),
)

/**
 * Covers 48 bytes at 70677, ending at 70724. share_ground begins at 70726.
 */
private fun createShareCollection(): StringResource = StringResource(
  id = "string:share_collection", 
  key = "share_collection", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70677, 48)
  ),
)

/**
 * Reads 55 bytes from 71809 through 71863. source_screen_loading_website starts at 71865.
 */
private fun createSourceIconDescription(): StringResource = StringResource(
  id = "string:source_icon_description", 
  key = "source_icon_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71809, 55)
  ),
)

/**
 * Spans 43 bytes at 70904, through 70946. skip_free_trial begins at 70948.
 */
private fun createSimilarStories(): StringResource = StringResource(
  id = "string:similar_stories", 
  key = "similar_stories", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70904, 43)
  ),
)

/**
 * Takes 58 bytes from 63799 through 63856. It sits after its v2 variant, which ends at 63797, and
 * before the hide-topics primer title at 63858.
 */
private fun createSettingsHideReadStories(): StringResource = StringResource(
  id = "string:settings_hide_read_stories", 
  key = "settings_hide_read_stories", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63799, 58)
  ),
)

/**
 * Covers 64 bytes at 68305, ending at 68368. settings_referal starts at 68370.
 */
private fun createSettingsRedeemPromotionalCode(): StringResource = StringResource(
  id = "string:settings_redeem_promotional_code", 
  key = "settings_redeem_promotional_code", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68305, 64)
  ),
)

/**
 * Reads 44 bytes from 70726 through 70769. share_story begins at 70771.
 */
private fun createShareGround(): StringResource = StringResource(
  id = "string:share_ground", 
  key = "share_ground", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70726, 44)
  ),
)

/**
 * Spans 50 bytes at 66373, through 66422. The topic visibility description starts at 66424.
 */
private fun createSettingsNewsAndFeedSources(): StringResource = StringResource(
  id = "string:settings_news_and_feed_sources", 
  key = "settings_news_and_feed_sources", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66373, 50)
  ),
)

/**
 * Takes 125 bytes from 68475 through 68599. settings_reoder begins at 68601.
 */
private fun createSettingsRemoveTitle(): StringResource = StringResource(
  id = "string:settings_remove_title", 
  key = "settings_remove_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68475, 125)
  ),
)

/**
 * Covers 35 bytes at 68601, ending at 68635. settings_send_logs starts at 68637.
 */
private fun createSettingsReoder(): StringResource = StringResource(
  id = "string:settings_reoder", 
  key = "settings_reoder", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68601, 35)
  ),
)

/**
 * Reads 51 bytes from 65568 through 65618. The local-news empty entry begins at 65620.
 */
private fun createSettingsNewsAndFeedListConjunction(): StringResource = StringResource(
  id = "string:settings_news_and_feed_list_conjunction", 
  key = "settings_news_and_feed_list_conjunction", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65568, 51)
  ),
)

/**
 * Spans 66 bytes at 67059, through 67124. settings_open_email_to_confirm_change starts at 67126.
 */
private fun createSettingsNotificationSettings(): StringResource = StringResource(
  id = "string:settings_notification_settings", 
  key = "settings_notification_settings", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67059, 66)
  ),
)

/**
 * Takes 75 bytes from 64817 through 64891. The edit-locations accessibility entry begins at 64893.
 */
private fun createSettingsNewsAndFeedCurrentLocation(): StringResource = StringResource(
  id = "string:settings_news_and_feed_current_location", 
  key = "settings_news_and_feed_current_location", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64817, 75)
  ),
)

/**
 * Covers 72 bytes at 65047, ending at 65118. The edited-bias-sources prefix starts at 65120.
 */
private fun createSettingsNewsAndFeedEditTopicsAccessibility(): StringResource = StringResource(
  id = "string:settings_news_and_feed_edit_topics_accessibility", 
  key = "settings_news_and_feed_edit_topics_accessibility", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65047, 72)
  ),
)

/**
 * Reads 52 bytes from 65829 through 65880. The no-show-less-topics entry begins at 65882.
 */
private fun createSettingsNewsAndFeedLocations(): StringResource = StringResource(
  id = "string:settings_news_and_feed_locations", 
  key = "settings_news_and_feed_locations", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65829, 52)
  ),
)

/**
 * Spans 56 bytes at 71552, through 71607. sort_and_filter starts at 71609.
 */
private fun createSomethingWentWrong(): StringResource = StringResource(
  id = "string:something_went_wrong", 
  key = "something_went_wrong", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71552, 56)
  ),
)

/**
 * Takes 111 bytes from 67461 through 67571. settings_password_change begins at 67573.
 */
private fun createSettingsOwnershipLink(): StringResource = StringResource(
  id = "string:settings_ownership_link", 
  key = "settings_ownership_link", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67461, 111)
  ),
)

/**
 * Covers 61 bytes at 63737, ending at 63797. The unsuffixed settings_hide_read_stories starts at
 * 63799.
 */
private fun createSettingsHideReadStoriesV2(): StringResource = StringResource(
  id = "string:settings_hide_read_stories_v2", 
  key = "settings_hide_read_stories_v2", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63737, 61)
  ),
)

/**
 * Reads 138 bytes from 64308 through 64445. The banner title entry begins at 64447.
 */
private fun createSettingsInviteFriendsBannerDescription(): StringResource = StringResource(
  id = "string:settings_invite_friends_banner_description", 
  key = "settings_invite_friends_banner_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64308, 138)
  ),
)

/**
 * Spans 44 bytes at 64715, through 64758. settings_news_alerts starts at 64760.
 */
private fun createSettingsMyActivity(): StringResource = StringResource(
  id = "string:settings_my_activity", 
  key = "settings_my_activity", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64715, 44)
  ),
)

/**
 * Takes 163 bytes from 70372 through 70534. share_code_title begins at 70536.
 */
private fun createShareCodeTitleV1(): StringResource = StringResource(
  id = "string:share_code_title_v1", 
  key = "share_code_title_v1", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70372, 163)
  ),
)

/**
 * Covers 26 bytes at 70877, ending at 70902. similar_stories starts at 70904.
 */
private fun createSignup(): StringResource = StringResource(
  id = "string:signup", 
  key = "signup", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70877, 26)
  ),
)

/**
 * Reads 46 bytes from 71641 through 71686. source_data_not_available begins at 71688.
 */
private fun createSortImageDescription(): StringResource = StringResource(
  id = "string:sort_image_description", 
  key = "sort_image_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71641, 46)
  ),
)

/**
 * Spans 103 bytes at 65620, through 65722. The local-news prefix starts at 65724.
 */
private fun createSettingsNewsAndFeedLocalNewsEmpty(): StringResource = StringResource(
  id = "string:settings_news_and_feed_local_news_empty", 
  key = "settings_news_and_feed_local_news_empty", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65620, 103)
  ),
)

/**
 * Takes 120 bytes from 68760 through 68879. settings_support begins at 68881.
 */
private fun createSettingsSourcePreferencesPrimerTitle(): StringResource = StringResource(
  id = "string:settings_source_preferences_primer_title", 
  key = "settings_source_preferences_primer_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68760, 120)
  ),
)

/**
 * Covers 49 bytes at 72008, ending at 72056, the last byte referenced by any range in this group.
 */
private fun createSourceScreenReaderMode(): StringResource = StringResource(
  id = "string:source_screen_reader_mode", 
  key = "source_screen_reader_mode", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72008, 49)
  ),
)

/**
 * Reads 44 bytes from 67978 through 68021. settings_provide_accurate_local_news starts at 68023.
 */
private fun createSettingsPrivacy(): StringResource = StringResource(
  id = "string:settings_privacy", 
  key = "settings_privacy", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67978, 44)
  ),
)

/**
 * Spans 108 bytes at 69183, through 69290. settings_top_edition begins at 69292.
 */
private fun createSettingsTopEditionSubtext(): StringResource = StringResource(
  id = "string:settings_top_edition_subtext", 
  key = "settings_top_edition_subtext", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69183, 108)
  ),
)

/**
 * Takes 136 bytes from 63968 through 64103. settings_infocus starts at 64105.
 */
private fun createSettingsInfocusSubtext(): StringResource = StringResource(
  id = "string:settings_infocus_subtext", 
  key = "settings_infocus_subtext", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63968, 136)
  ),
)

/**
 * Covers 45 bytes at 69809, ending at 69853.
 */
private fun createSettingsYourAccount(): StringResource = StringResource(
  id = "string:settings_your_account", 
  key = "settings_your_account", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69809, 45)
  ),
)

/**
 * Reads 63 bytes from 68411 through 68473. settings_remove_title begins at 68475.
 */
private fun createSettingsRemoveSources(): StringResource = StringResource(
  id = "string:settings_remove_sources", 
  key = "settings_remove_sources", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68411, 63)
  ),
)

/**
 * Spans 124 bytes at 71115, through 71238. something_went_wrong_menu starts at 71240.
 */
private fun createSomethingWentWrongInstitution(): StringResource = StringResource(
  id = "string:something_went_wrong_institution", 
  key = "something_went_wrong_institution", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71115, 124)
  ),
)

/**
 * Takes 165 bytes from 64142 through 64306. The invite-friends banner description begins at 64308.
 */
private fun createSettingsInformationLink(): StringResource = StringResource(
  id = "string:settings_information_link", 
  key = "settings_information_link", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64142, 165)
  ),
)

/**
 * Covers 125 bytes at 67126, ending at 67250. settings_order_title starts at 67252.
 */
private fun createSettingsOpenEmailToConfirmChange(): StringResource = StringResource(
  id = "string:settings_open_email_to_confirm_change", 
  key = "settings_open_email_to_confirm_change", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67126, 125)
  ),
)

/**
 * Reads 84 bytes from 64447 through 64530. settings_local begins at 64532.
 */
private fun createSettingsInviteFriendsBannerTitle(): StringResource = StringResource(
  id = "string:settings_invite_friends_banner_title", 
  key = "settings_invite_friends_banner_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64447, 84)
  ),
)

/**
 * Spans 153 bytes at 67824, through 67976. settings_privacy starts at 67978.
 */
private fun createSettingsPrivacyLink(): StringResource = StringResource(
  id = "string:settings_privacy_link", 
  key = "settings_privacy_link", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67824, 153)
  ),
)

/**
 * Takes 109 bytes from 63858 through 63966. settings_infocus_subtext begins at 63968.
 */
private fun createSettingsHideTopicsPrimerTitle(): StringResource = StringResource(
  id = "string:settings_hide_topics_primer_title", 
  key = "settings_hide_topics_primer_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63858, 109)
  ),
)

/**
 * Covers 38 bytes at 69884, ending at 69921. share_code_description_v1 starts at 69923.
 */
private fun createShareCodeApp(): StringResource = StringResource(
  id = "string:share_code_app", 
  key = "share_code_app", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69884, 38)
  ),
)

/**
 * Reads 56 bytes from 64760 through 64815. The current-location entry begins at 64817.
 */
private fun createSettingsNewsAlerts(): StringResource = StringResource(
  id = "string:settings_news_alerts", 
  key = "settings_news_alerts", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64760, 56)
  ),
)

/**
 * Spans 60 bytes at 67573, through 67632. settings_password_notify starts at 67634.
 */
private fun createSettingsPasswordChange(): StringResource = StringResource(
  id = "string:settings_password_change", 
  key = "settings_password_change", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67573, 60)
  ),
)

/**
 * Takes 150 bytes from 66908 through 67057. settings_notification_settings begins at 67059.
 */
private fun createSettingsNotificationSettingsDescription(): StringResource = StringResource(
  id = "string:settings_notification_settings_description", 
  key = "settings_notification_settings_description", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 66908, 150)
  ),
)

/**
 * Covers 134 bytes at 70980, ending at 71113. something_went_wrong_institution starts at 71115.
 */
private fun createSomethingWentWrongCantLoadStories(): StringResource = StringResource(
  id = "string:something_went_wrong_cant_load_stories", 
  key = "something_went_wrong_cant_load_stories", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 70980, 134)
  ),
)

/**
 * Reads 65 bytes from 69337 through 69401. The unlock-hidden-topics accessibility entry begins at
 * 69403.
 */
private fun createSettingsTranslationLanguage(): StringResource = StringResource(
  id = "string:settings_translation_language", 
  key = "settings_translation_language", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69337, 65)
  ),
)

/**
 * Spans 98 bytes at 65882, through 65979. The no-show-more-topics entry starts at 65981.
 */
private fun createSettingsNewsAndFeedNoShowLessTopics(): StringResource = StringResource(
  id = "string:settings_news_and_feed_no_show_less_topics", 
  key = "settings_news_and_feed_no_show_less_topics", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 65882, 98)
  ),
)

/**
 * Takes 46 bytes from 69136 through 69181. settings_top_edition_subtext begins at 69183.
 */
private fun createSettingsTerms(): StringResource = StringResource(
  id = "string:settings_terms", 
  key = "settings_terms", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69136, 46)
  ),
)

/**
 * Covers 79 bytes at 64893, ending at 64971. The edit-sources accessibility entry starts at 64973.
 */
private fun createSettingsNewsAndFeedEditLocationsAccessibility(): StringResource = StringResource(
  id = "string:settings_news_and_feed_edit_locations_accessibility", 
  key = "settings_news_and_feed_edit_locations_accessibility", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 64893, 79)
  ),
)

/**
 * Reads 129 bytes from 71358 through 71486. something_went_wrong_topics begins at 71488.
 */
private fun createSomethingWentWrongSubscription(): StringResource = StringResource(
  id = "string:something_went_wrong_subscription", 
  key = "something_went_wrong_subscription", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71358, 129)
  ),
)

/**
 * Spans 123 bytes at 63613, through 63735. settings_hide_read_stories_v2 starts at 63737.
 */
private fun createSettingsHideReadStoriesPrimerTitle(): StringResource = StringResource(
  id = "string:settings_hide_read_stories_primer_title", 
  key = "settings_hide_read_stories_primer_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63613, 123)
  ),
)

/**
 * Takes 144 bytes from 67634 through 67777. settings_preferences begins at 67779.
 */
private fun createSettingsPasswordNotify(): StringResource = StringResource(
  id = "string:settings_password_notify", 
  key = "settings_password_notify", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 67634, 144)
  ),
)

/**
 * Covers 40 bytes at 68370, ending at 68409. settings_remove_sources starts at 68411.
 */
private fun createSettingsReferal(): StringResource = StringResource(
  id = "string:settings_referal", 
  key = "settings_referal", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 68370, 40)
  ),
)

/**
 * Reads 63 bytes from 71488 through 71550. The unsuffixed something_went_wrong begins at 71552.
 */
private fun createSomethingWentWrongTopics(): StringResource = StringResource(
  id = "string:something_went_wrong_topics", 
  key = "something_went_wrong_topics", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 71488, 63)
  ),
)

/**
 * Spans 81 bytes at 69483, through 69563. settings_update_personalized_feed starts at 69565.
 */
private fun createSettingsUnlockSourcesAccessibility(): StringResource = StringResource(
  id = "string:settings_unlock_sources_accessibility", 
  key = "settings_unlock_sources_accessibility", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69483, 81)
  ),
)
