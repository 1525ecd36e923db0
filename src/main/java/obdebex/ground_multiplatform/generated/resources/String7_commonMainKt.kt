/*
 * Registers 100 string resources, from search_v1_open_topic through settings_hide_paywalls, under
 * their key names and exposes each one as a property on Res.string. Each property returns a
 * private, lazily built StringResource. That resource has exactly one ResourceItem, with an empty
 * qualifier set, which points at a byte range, given as offset and size, inside one shared
 * strings.commonMain.cvr file. The collecting function fills a map the caller supplies, keyed by
 * the same names. Because every put reads a property, one call to that function builds every
 * resource in this block, while reading a single property builds only that one.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Adds one entry per resource to the caller's map, 100 in all, each keyed by the same bare name
 * the StringResource carries as its key. MutableMap.put replaces any earlier value under an equal
 * key, so a later call, or another collector using the same key, leaves only the last
 * StringResource stored. The function returns nothing and only adds or replaces entries, never
 * removes any. The opt-in annotation makes callers opt in to InternalResourceApi, and internal
 * visibility limits calls to this module.
 */
@InternalResourceApi
internal fun _collectCommonMainString7Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.search_v1_open_topic here runs its lazy initializer if nothing has read it
  // yet. The puts below do the same for their properties, so the map ends up holding fully built
  // objects, not deferred ones.
  map.put("search_v1_open_topic", Res.string.search_v1_open_topic)
  map.put("search_v1_sources", Res.string.search_v1_sources)
  map.put("search_v1_stories", Res.string.search_v1_stories)
  map.put("search_v1_topics", Res.string.search_v1_topics)
  map.put("search_v1_trending", Res.string.search_v1_trending)
  map.put("section_image", Res.string.section_image)
  map.put("selection_option", Res.string.selection_option)
  map.put("send_report", Res.string.send_report)
  map.put("send_suggestion", Res.string.send_suggestion)
  // These two keys are put in name order, but their byte ranges are stored the other way round:
  // the title entry starts at 55483 and this one at 55540. Map order does not have to match file
  // order.
  map.put("setting_favorite_feeds", Res.string.setting_favorite_feeds)
  map.put("setting_favorite_feeds_title", Res.string.setting_favorite_feeds_title)
  map.put("setting_reauth", Res.string.setting_reauth)
  // The bare settings key points to offset 69855, far past every neighbouring range here, which
  // all lie between 55119 and 63612. Byte position does not follow key order.
  map.put("settings", Res.string.settings)
  map.put("settings_about", Res.string.settings_about)
  map.put("settings_about_ground", Res.string.settings_about_ground)
  map.put("settings_about_link", Res.string.settings_about_link)
  map.put("settings_account", Res.string.settings_account)
  map.put("settings_account_active", Res.string.settings_account_active)
  map.put("settings_account_additional_current_plan", Res.string.settings_account_additional_current_plan)
  map.put("settings_account_additional_plan_summary", Res.string.settings_account_additional_plan_summary)
  map.put("settings_account_additional_plan_summary_without_period", Res.string.settings_account_additional_plan_summary_without_period)
  map.put("settings_account_additional_subscription", Res.string.settings_account_additional_subscription)
  map.put("settings_account_all_subscriptions_active", Res.string.settings_account_all_subscriptions_active)
  map.put("settings_account_already_subscribed", Res.string.settings_account_already_subscribed)
  map.put("settings_account_contact_support", Res.string.settings_account_contact_support)
  map.put("settings_account_current_plan", Res.string.settings_account_current_plan)
  map.put("settings_account_delete", Res.string.settings_account_delete)
  map.put("settings_account_delete_link", Res.string.settings_account_delete_link)
  map.put("settings_account_details", Res.string.settings_account_details)
  map.put("settings_account_email", Res.string.settings_account_email)
  map.put("settings_account_expires_description", Res.string.settings_account_expires_description)
  map.put("settings_account_free", Res.string.settings_account_free)
  map.put("settings_account_free_description", Res.string.settings_account_free_description)
  map.put("settings_account_indefinite_article_a", Res.string.settings_account_indefinite_article_a)
  map.put("settings_account_indefinite_article_an", Res.string.settings_account_indefinite_article_an)
  map.put("settings_account_institution_description", Res.string.settings_account_institution_description)
  map.put("settings_account_joined", Res.string.settings_account_joined)
  map.put("settings_account_login_method", Res.string.settings_account_login_method)
  map.put("settings_account_manage_subscription", Res.string.settings_account_manage_subscription)
  map.put("settings_account_password", Res.string.settings_account_password)
  map.put("settings_account_plan_summary", Res.string.settings_account_plan_summary)
  map.put("settings_account_plan_summary_without_period", Res.string.settings_account_plan_summary_without_period)
  map.put("settings_account_premium", Res.string.settings_account_premium)
  map.put("settings_account_primary_subscription", Res.string.settings_account_primary_subscription)
  map.put("settings_account_promo_description", Res.string.settings_account_promo_description)
  map.put("settings_account_renews_description", Res.string.settings_account_renews_description)
  map.put("settings_account_subscription", Res.string.settings_account_subscription)
  map.put("settings_account_subscription_options", Res.string.settings_account_subscription_options)
  map.put("settings_account_subscription_options_description", Res.string.settings_account_subscription_options_description)
  map.put("settings_account_support_label", Res.string.settings_account_support_label)
  map.put("settings_account_upgrade_card_title", Res.string.settings_account_upgrade_card_title)
  map.put("settings_account_upgrade_description_emphasis", Res.string.settings_account_upgrade_description_emphasis)
  map.put("settings_account_upgrade_description_intro", Res.string.settings_account_upgrade_description_intro)
  map.put("settings_account_upgrade_today", Res.string.settings_account_upgrade_today)
  map.put("settings_account_user_id", Res.string.settings_account_user_id)
  map.put("settings_all_settings", Res.string.settings_all_settings)
  map.put("settings_auto_translate", Res.string.settings_auto_translate)
  map.put("settings_auto_translate_subtext", Res.string.settings_auto_translate_subtext)
  map.put("settings_bias", Res.string.settings_bias)
  map.put("settings_bias_bar_colors_description", Res.string.settings_bias_bar_colors_description)
  map.put("settings_bias_bar_colors_international_subtitle", Res.string.settings_bias_bar_colors_international_subtitle)
  map.put("settings_bias_bar_colors_international_title", Res.string.settings_bias_bar_colors_international_title)
  map.put("settings_bias_bar_colors_learn_more", Res.string.settings_bias_bar_colors_learn_more)
  map.put("settings_bias_bar_colors_title", Res.string.settings_bias_bar_colors_title)
  map.put("settings_bias_bar_colors_us_subtitle", Res.string.settings_bias_bar_colors_us_subtitle)
  map.put("settings_bias_bar_colors_us_title", Res.string.settings_bias_bar_colors_us_title)
  map.put("settings_bias_color", Res.string.settings_bias_color)
  map.put("settings_bias_link", Res.string.settings_bias_link)
  map.put("settings_blindspot_reddit", Res.string.settings_blindspot_reddit)
  map.put("settings_blindspot_reddit_description", Res.string.settings_blindspot_reddit_description)
  map.put("settings_blindspot_subtext", Res.string.settings_blindspot_subtext)
  map.put("settings_blindspot_text", Res.string.settings_blindspot_text)
  map.put("settings_blindspot_twitter", Res.string.settings_blindspot_twitter)
  map.put("settings_blindspot_twitter_description", Res.string.settings_blindspot_twitter_description)
  map.put("settings_blindspotter_reddit_link", Res.string.settings_blindspotter_reddit_link)
  map.put("settings_blindspotter_twitter_link", Res.string.settings_blindspotter_twitter_link)
  map.put("settings_color_scheme_dark_label", Res.string.settings_color_scheme_dark_label)
  map.put("settings_color_scheme_description", Res.string.settings_color_scheme_description)
  map.put("settings_color_scheme_description_v2", Res.string.settings_color_scheme_description_v2)
  map.put("settings_color_scheme_light_label", Res.string.settings_color_scheme_light_label)
  map.put("settings_color_scheme_title", Res.string.settings_color_scheme_title)
  map.put("settings_compact_cards", Res.string.settings_compact_cards)
  map.put("settings_create_personalized_feed", Res.string.settings_create_personalized_feed)
  map.put("settings_customize", Res.string.settings_customize)
  map.put("settings_display", Res.string.settings_display)
  map.put("settings_display_settings", Res.string.settings_display_settings)
  map.put("settings_display_settings_description", Res.string.settings_display_settings_description)
  map.put("settings_download_link", Res.string.settings_download_link)
  map.put("settings_edit_action", Res.string.settings_edit_action)
  map.put("settings_edit_news", Res.string.settings_edit_news)
  map.put("settings_edit_news_description", Res.string.settings_edit_news_description)
  map.put("settings_email_change", Res.string.settings_email_change)
  map.put("settings_factuality_link", Res.string.settings_factuality_link)
  map.put("settings_feed_cards_style_compact", Res.string.settings_feed_cards_style_compact)
  map.put("settings_feed_cards_style_default", Res.string.settings_feed_cards_style_default)
  map.put("settings_feed_cards_style_title", Res.string.settings_feed_cards_style_title)
  map.put("settings_feedback", Res.string.settings_feedback)
  map.put("settings_help", Res.string.settings_help)
  map.put("settings_help_link", Res.string.settings_help_link)
  // Last put in the block. After this line the map holds all 100 keys from this block, plus
  // whatever the caller had already put in it.
  map.put("settings_hide_paywalls", Res.string.settings_hide_paywalls)
}

/**
 * Backs search_v1_open_topic. The by lazy block runs only on the first read, and later reads get
 * the cached object. The id carries the string: prefix while the key stays bare. The single item,
 * with no qualifiers, reads 48 bytes from offset 55119, which is bytes 55119 through 55166, and
 * the next range begins at 55168.
 */
private val searchV1OpenTopicResource by lazy { StringResource("string:search_v1_open_topic", "search_v1_open_topic", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55119, 48),
    )) }

/**
 * Every read returns the one cached instance from the delegate above, so two reads of this
 * property are the same object.
 */
public val Res.string.search_v1_open_topic: StringResource
  get() = searchV1OpenTopicResource

/**
 * Covers 37 bytes from 55168, ending before 55205. The search_v1_stories range begins at 55206,
 * one byte later, the same gap seen after the previous entry.
 */
private val searchV1SourcesResource by lazy { StringResource("string:search_v1_sources", "search_v1_sources", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55168, 37),
    )) }

/**
 * Like every getter here, this only forwards to its lazy backing value and holds no state of its
 * own.
 */
public val Res.string.search_v1_sources: StringResource
  get() = searchV1SourcesResource

/**
 * Reads 37 bytes at 55206. 55206 plus 37 gives 55243, and search_v1_topics starts at 55244, so the
 * two ranges do not overlap.
 */
private val searchV1StoriesResource by lazy { StringResource("string:search_v1_stories", "search_v1_stories", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55206, 37),
    )) }

public val Res.string.search_v1_stories: StringResource
  get() = searchV1StoriesResource

/**
 * Thirty-two bytes at 55244, the shortest search entry here. The range ends before 55276, and
 * search_v1_trending picks up at 55277.
 */
private val searchV1TopicsResource by lazy { StringResource("string:search_v1_topics", "search_v1_topics", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55244, 32),
    )) }

public val Res.string.search_v1_topics: StringResource
  get() = searchV1TopicsResource

/**
 * Thirty-eight bytes starting at 55277, so it stops before 55315. The section_image range begins
 * at 55316.
 */
private val searchV1TrendingResource by lazy { StringResource("string:search_v1_trending", "search_v1_trending", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55277, 38),
    )) }

public val Res.string.search_v1_trending: StringResource
  get() = searchV1TrendingResource

/**
 * A 49-byte range at 55316. 55316 plus 49 is 55365, one byte short of selection_option at 55366.
 */
private val sectionImageResource by lazy { StringResource("string:section_image", "section_image", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55316, 49),
    )) }

/**
 * The key and the property name match, so map lookups by the string section_image and direct
 * property access reach the same object.
 */
public val Res.string.section_image: StringResource
  get() = sectionImageResource

/**
 * Forty-eight bytes from 55366, ending before 55414. The next range, send_report, starts at 55415.
 */
private val selectionOptionResource by lazy { StringResource("string:selection_option", "selection_option", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55366, 48),
    )) }

public val Res.string.selection_option: StringResource
  get() = selectionOptionResource

/**
 * Reads 35 bytes at 55415, ending before 55450. send_suggestion follows at 55451.
 */
private val sendReportResource by lazy { StringResource("string:send_report", "send_report", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55415, 35),
    )) }

public val Res.string.send_report: StringResource
  get() = sendReportResource

/**
 * Thirty-one bytes from 55451, so the range covers 55451 through 55481. The favorite-feeds title
 * begins at 55483, not 55540, which is the next name in order.
 */
private val sendSuggestionResource by lazy { StringResource("string:send_suggestion", "send_suggestion", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55451, 31),
    )) }

public val Res.string.send_suggestion: StringResource
  get() = sendSuggestionResource

/**
 * A 210-byte range at 55540, the longest in this block. It sits after its own title entry: 55483
 * plus 56 gives 55539, and this range starts one byte past that.
 */
private val settingFavoriteFeedsResource by lazy { StringResource("string:setting_favorite_feeds", "setting_favorite_feeds", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55540, 210),
    )) }

public val Res.string.setting_favorite_feeds: StringResource
  get() = settingFavoriteFeedsResource

/**
 * Fifty-six bytes at 55483. Although its name sorts after setting_favorite_feeds, its range comes
 * first in the file and ends before 55539.
 */
private val settingFavoriteFeedsTitleResource by lazy { StringResource("string:setting_favorite_feeds_title", "setting_favorite_feeds_title", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55483, 56),
    )) }

public val Res.string.setting_favorite_feeds_title: StringResource
  get() = settingFavoriteFeedsTitleResource

/**
 * Ninety bytes from 55751. 55540 plus 210 is 55750, so this range follows the long favorite-feeds
 * range with the usual one-byte gap.
 */
private val settingReauthResource by lazy { StringResource("string:setting_reauth", "setting_reauth", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55751, 90),
    )) }

public val Res.string.setting_reauth: StringResource
  get() = settingReauthResource

/**
 * The bare settings entry reads 28 bytes at 69855. It is the only range here above 63612, so its
 * bytes lie well outside the run used by the rest of this block.
 */
private val settingsResource by lazy { StringResource("string:settings", "settings", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 69855, 28),
    )) }

/**
 * The property name equals the key, settings, which is also the prefix of most later names. Only
 * this exact name reaches this object.
 */
public val Res.string.settings: StringResource
  get() = settingsResource

/**
 * Thirty bytes at 56028, which is after both of its longer-named neighbours: about_ground starts
 * at 55842 and about_link at 55896.
 */
private val settingsAboutResource by lazy { StringResource("string:settings_about", "settings_about", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56028, 30),
    )) }

public val Res.string.settings_about: StringResource
  get() = settingsAboutResource

/**
 * Fifty-three bytes from 55842, right after setting_reauth, which ends at 55841. It finishes
 * before 55895, and about_link follows at 55896.
 */
private val settingsAboutGroundResource by lazy { StringResource("string:settings_about_ground", "settings_about_ground", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55842, 53),
    )) }

public val Res.string.settings_about_ground: StringResource
  get() = settingsAboutGroundResource

/**
 * Reads 131 bytes at 55896. 55896 plus 131 is 56027, and settings_about begins at 56028, so the
 * three about entries form one contiguous run in the file.
 */
private val settingsAboutLinkResource by lazy { StringResource("string:settings_about_link", "settings_about_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 55896, 131),
    )) }

public val Res.string.settings_about_link: StringResource
  get() = settingsAboutLinkResource

/**
 * Thirty-six bytes at 59379. That is after every settings_account_* range, the last of which,
 * user_id, ends before 59378, so the shorter name is stored after its longer relatives.
 */
private val settingsAccountResource by lazy { StringResource("string:settings_account", "settings_account", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59379, 36),
    )) }

public val Res.string.settings_account: StringResource
  get() = settingsAccountResource

/**
 * Thirty-nine bytes from 56059, directly after settings_about ends before 56058. It stops before
 * 56098.
 */
private val settingsAccountActiveResource by lazy { StringResource("string:settings_account_active", "settings_account_active", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56059, 39),
    )) }

public val Res.string.settings_account_active: StringResource
  get() = settingsAccountActiveResource

/**
 * A 92-byte range at 56099, ending before 56191. The without_period variant of the additional
 * summary starts at 56192, ahead of the plain summary.
 */
private val settingsAccountAdditionalCurrentPlanResource by lazy { StringResource("string:settings_account_additional_current_plan", "settings_account_additional_current_plan", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56099, 92),
    )) }

public val Res.string.settings_account_additional_current_plan: StringResource
  get() = settingsAccountAdditionalCurrentPlanResource

/**
 * A 128-byte range at 56324. It follows its without_period variant, because 56192 plus 131 is
 * 56323.
 */
private val settingsAccountAdditionalPlanSummaryResource by lazy { StringResource("string:settings_account_additional_plan_summary", "settings_account_additional_plan_summary", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56324, 128),
    )) }

public val Res.string.settings_account_additional_plan_summary: StringResource
  get() = settingsAccountAdditionalPlanSummaryResource

/**
 * Reads 131 bytes at 56192 and comes before the plain additional summary in the file, even though
 * its name sorts after it.
 */
private val settingsAccountAdditionalPlanSummaryWithoutPeriodResource by lazy { StringResource("string:settings_account_additional_plan_summary_without_period", "settings_account_additional_plan_summary_without_period", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56192, 131),
    )) }

public val Res.string.settings_account_additional_plan_summary_without_period: StringResource
  get() = settingsAccountAdditionalPlanSummaryWithoutPeriodResource

/**
 * Eighty bytes at 56453. 56324 plus 128 is 56452, so this range follows the additional summary
 * directly.
 */
private val settingsAccountAdditionalSubscriptionResource by lazy { StringResource("string:settings_account_additional_subscription", "settings_account_additional_subscription", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56453, 80),
    )) }

public val Res.string.settings_account_additional_subscription: StringResource
  get() = settingsAccountAdditionalSubscriptionResource

/**
 * A 145-byte range at 56534, ending before 56679. already_subscribed starts at 56680.
 */
private val settingsAccountAllSubscriptionsActiveResource by lazy { StringResource("string:settings_account_all_subscriptions_active", "settings_account_all_subscriptions_active", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56534, 145),
    )) }

public val Res.string.settings_account_all_subscriptions_active: StringResource
  get() = settingsAccountAllSubscriptionsActiveResource

/**
 * Eighty-three bytes from 56680, ending before 56763. contact_support begins at 56764.
 */
private val settingsAccountAlreadySubscribedResource by lazy { StringResource("string:settings_account_already_subscribed", "settings_account_already_subscribed", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56680, 83),
    )) }

public val Res.string.settings_account_already_subscribed: StringResource
  get() = settingsAccountAlreadySubscribedResource

/**
 * Sixty bytes at 56764, ending before 56824. current_plan begins at 56825.
 */
private val settingsAccountContactSupportResource by lazy { StringResource("string:settings_account_contact_support", "settings_account_contact_support", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56764, 60),
    )) }

public val Res.string.settings_account_contact_support: StringResource
  get() = settingsAccountContactSupportResource

/**
 * Sixty-five bytes at 56825, ending before 56890. delete_link, not delete, starts next at 56891.
 */
private val settingsAccountCurrentPlanResource by lazy { StringResource("string:settings_account_current_plan", "settings_account_current_plan", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56825, 65),
    )) }

public val Res.string.settings_account_current_plan: StringResource
  get() = settingsAccountCurrentPlanResource

/**
 * Fifty-five bytes at 56992. 56891 plus 100 is 56991, so this range follows delete_link, the
 * reverse of their name order.
 */
private val settingsAccountDeleteResource by lazy { StringResource("string:settings_account_delete", "settings_account_delete", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56992, 55),
    )) }

public val Res.string.settings_account_delete: StringResource
  get() = settingsAccountDeleteResource

/**
 * A 100-byte range at 56891, placed before settings_account_delete in the file.
 */
private val settingsAccountDeleteLinkResource by lazy { StringResource("string:settings_account_delete_link", "settings_account_delete_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 56891, 100),
    )) }

public val Res.string.settings_account_delete_link: StringResource
  get() = settingsAccountDeleteLinkResource

/**
 * Fifty-two bytes from 57048. settings_account_delete ends before 57047, and this range ends
 * before 57100.
 */
private val settingsAccountDetailsResource by lazy { StringResource("string:settings_account_details", "settings_account_details", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57048, 52),
    )) }

public val Res.string.settings_account_details: StringResource
  get() = settingsAccountDetailsResource

/**
 * Thirty-eight bytes at 57101, ending before 57139. expires_description begins at 57140.
 */
private val settingsAccountEmailResource by lazy { StringResource("string:settings_account_email", "settings_account_email", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57101, 38),
    )) }

public val Res.string.settings_account_email: StringResource
  get() = settingsAccountEmailResource

/**
 * A 132-byte range at 57140. 57140 plus 132 is 57272, and free_description takes over at 57273.
 */
private val settingsAccountExpiresDescriptionResource by lazy { StringResource("string:settings_account_expires_description", "settings_account_expires_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57140, 132),
    )) }

public val Res.string.settings_account_expires_description: StringResource
  get() = settingsAccountExpiresDescriptionResource

/**
 * Thirty-seven bytes at 57459, stored after its description: 57273 plus 185 is 57458.
 */
private val settingsAccountFreeResource by lazy { StringResource("string:settings_account_free", "settings_account_free", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57459, 37),
    )) }

public val Res.string.settings_account_free: StringResource
  get() = settingsAccountFreeResource

/**
 * A 185-byte range from 57273, the second-longest here after the 212-byte bias bar description and
 * the 210-byte favorite-feeds entry.
 */
private val settingsAccountFreeDescriptionResource by lazy { StringResource("string:settings_account_free_description", "settings_account_free_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57273, 185),
    )) }

public val Res.string.settings_account_free_description: StringResource
  get() = settingsAccountFreeDescriptionResource

/**
 * Forty-nine bytes at 57548. The _an variant comes first in the file: 57497 plus 50 is 57547.
 */
private val settingsAccountIndefiniteArticleAResource by lazy { StringResource("string:settings_account_indefinite_article_a", "settings_account_indefinite_article_a", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57548, 49),
    )) }

/**
 * This property and the _an property below are separate resources with separate byte ranges.
 * Callers pick one of them explicitly, and nothing here chooses between them.
 */
public val Res.string.settings_account_indefinite_article_a: StringResource
  get() = settingsAccountIndefiniteArticleAResource

/**
 * Fifty bytes from 57497, right after settings_account_free ends before 57496.
 */
private val settingsAccountIndefiniteArticleAnResource by lazy { StringResource("string:settings_account_indefinite_article_an", "settings_account_indefinite_article_an", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57497, 50),
    )) }

public val Res.string.settings_account_indefinite_article_an: StringResource
  get() = settingsAccountIndefiniteArticleAnResource

/**
 * A 116-byte range at 57598, ending before 57714. joined follows at 57715.
 */
private val settingsAccountInstitutionDescriptionResource by lazy { StringResource("string:settings_account_institution_description", "settings_account_institution_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57598, 116),
    )) }

public val Res.string.settings_account_institution_description: StringResource
  get() = settingsAccountInstitutionDescriptionResource

/**
 * Thirty-nine bytes at 57715, ending before 57754. login_method starts at 57755.
 */
private val settingsAccountJoinedResource by lazy { StringResource("string:settings_account_joined", "settings_account_joined", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57715, 39),
    )) }

public val Res.string.settings_account_joined: StringResource
  get() = settingsAccountJoinedResource

/**
 * Fifty-three bytes from 57755, ending before 57808. manage_subscription begins at 57809.
 */
private val settingsAccountLoginMethodResource by lazy { StringResource("string:settings_account_login_method", "settings_account_login_method", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57755, 53),
    )) }

public val Res.string.settings_account_login_method: StringResource
  get() = settingsAccountLoginMethodResource

/**
 * Seventy-two bytes at 57809, ending before 57881. password starts at 57882.
 */
private val settingsAccountManageSubscriptionResource by lazy { StringResource("string:settings_account_manage_subscription", "settings_account_manage_subscription", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57809, 72),
    )) }

public val Res.string.settings_account_manage_subscription: StringResource
  get() = settingsAccountManageSubscriptionResource

/**
 * Forty-five bytes at 57882, ending before 57927. The without_period plan summary comes next at
 * 57928.
 */
private val settingsAccountPasswordResource by lazy { StringResource("string:settings_account_password", "settings_account_password", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57882, 45),
    )) }

public val Res.string.settings_account_password: StringResource
  get() = settingsAccountPasswordResource

/**
 * A 101-byte range at 58033. 57928 plus 104 is 58032, so it sits after its without_period variant.
 */
private val settingsAccountPlanSummaryResource by lazy { StringResource("string:settings_account_plan_summary", "settings_account_plan_summary", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58033, 101),
    )) }

public val Res.string.settings_account_plan_summary: StringResource
  get() = settingsAccountPlanSummaryResource

/**
 * Reads 104 bytes from 57928. As with the additional summary pair, the without_period form is
 * stored first.
 */
private val settingsAccountPlanSummaryWithoutPeriodResource by lazy { StringResource("string:settings_account_plan_summary_without_period", "settings_account_plan_summary_without_period", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 57928, 104),
    )) }

public val Res.string.settings_account_plan_summary_without_period: StringResource
  get() = settingsAccountPlanSummaryWithoutPeriodResource

/**
 * Forty-four bytes at 58135, just after the plan summary ends before 58134. It stops before 58179.
 */
private val settingsAccountPremiumResource by lazy { StringResource("string:settings_account_premium", "settings_account_premium", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58135, 44),
    )) }

public val Res.string.settings_account_premium: StringResource
  get() = settingsAccountPremiumResource

/**
 * Seventy-three bytes from 58180, ending before 58253. promo_description starts at 58254.
 */
private val settingsAccountPrimarySubscriptionResource by lazy { StringResource("string:settings_account_primary_subscription", "settings_account_primary_subscription", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58180, 73),
    )) }

public val Res.string.settings_account_primary_subscription: StringResource
  get() = settingsAccountPrimarySubscriptionResource

/**
 * A 126-byte range at 58254. 58254 plus 126 is 58380, and renews_description begins at 58381.
 */
private val settingsAccountPromoDescriptionResource by lazy { StringResource("string:settings_account_promo_description", "settings_account_promo_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58254, 126),
    )) }

public val Res.string.settings_account_promo_description: StringResource
  get() = settingsAccountPromoDescriptionResource

/**
 * A 159-byte range from 58381, ending before 58540. The subscription options description follows
 * at 58541.
 */
private val settingsAccountRenewsDescriptionResource by lazy { StringResource("string:settings_account_renews_description", "settings_account_renews_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58381, 159),
    )) }

public val Res.string.settings_account_renews_description: StringResource
  get() = settingsAccountRenewsDescriptionResource

/**
 * Fifty-three bytes at 58781. It comes after both options entries: 58707 plus 73 is 58780.
 */
private val settingsAccountSubscriptionResource by lazy { StringResource("string:settings_account_subscription", "settings_account_subscription", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58781, 53),
    )) }

public val Res.string.settings_account_subscription: StringResource
  get() = settingsAccountSubscriptionResource

/**
 * Seventy-three bytes from 58707, stored between its description, which ends before 58706, and the
 * plain subscription entry at 58781.
 */
private val settingsAccountSubscriptionOptionsResource by lazy { StringResource("string:settings_account_subscription_options", "settings_account_subscription_options", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58707, 73),
    )) }

public val Res.string.settings_account_subscription_options: StringResource
  get() = settingsAccountSubscriptionOptionsResource

/**
 * A 165-byte range at 58541 and the first of the three subscription ranges in the file, although
 * its name sorts last of them.
 */
private val settingsAccountSubscriptionOptionsDescriptionResource by lazy { StringResource("string:settings_account_subscription_options_description", "settings_account_subscription_options_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58541, 165),
    )) }

public val Res.string.settings_account_subscription_options_description: StringResource
  get() = settingsAccountSubscriptionOptionsDescriptionResource

/**
 * Sixty-six bytes at 58835. settings_account_subscription ends before 58834, and this range ends
 * before 58901.
 */
private val settingsAccountSupportLabelResource by lazy { StringResource("string:settings_account_support_label", "settings_account_support_label", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58835, 66),
    )) }

public val Res.string.settings_account_support_label: StringResource
  get() = settingsAccountSupportLabelResource

/**
 * Eighty-seven bytes from 58902, ending before 58989. The emphasis text starts at 58990.
 */
private val settingsAccountUpgradeCardTitleResource by lazy { StringResource("string:settings_account_upgrade_card_title", "settings_account_upgrade_card_title", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58902, 87),
    )) }

public val Res.string.settings_account_upgrade_card_title: StringResource
  get() = settingsAccountUpgradeCardTitleResource

/**
 * A 145-byte range at 58990, ending before 59135. The intro text begins at 59136, so the emphasis
 * range is stored before the intro range.
 */
private val settingsAccountUpgradeDescriptionEmphasisResource by lazy { StringResource("string:settings_account_upgrade_description_emphasis", "settings_account_upgrade_description_emphasis", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 58990, 145),
    )) }

public val Res.string.settings_account_upgrade_description_emphasis: StringResource
  get() = settingsAccountUpgradeDescriptionEmphasisResource

/**
 * A 138-byte range from 59136. 59136 plus 138 is 59274, and upgrade_today starts at 59275.
 */
private val settingsAccountUpgradeDescriptionIntroResource by lazy { StringResource("string:settings_account_upgrade_description_intro", "settings_account_upgrade_description_intro", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59136, 138),
    )) }

public val Res.string.settings_account_upgrade_description_intro: StringResource
  get() = settingsAccountUpgradeDescriptionIntroResource

/**
 * Fifty-eight bytes at 59275, ending before 59333. user_id begins at 59334.
 */
private val settingsAccountUpgradeTodayResource by lazy { StringResource("string:settings_account_upgrade_today", "settings_account_upgrade_today", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59275, 58),
    )) }

public val Res.string.settings_account_upgrade_today: StringResource
  get() = settingsAccountUpgradeTodayResource

/**
 * Forty-four bytes from 59334. It ends before 59378, right before the bare settings_account range
 * at 59379.
 */
private val settingsAccountUserIdResource by lazy { StringResource("string:settings_account_user_id", "settings_account_user_id", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59334, 44),
    )) }

public val Res.string.settings_account_user_id: StringResource
  get() = settingsAccountUserIdResource

/**
 * Forty-five bytes at 59416. settings_account ends before 59415, and this range ends before 59461.
 */
private val settingsAllSettingsResource by lazy { StringResource("string:settings_all_settings", "settings_all_settings", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59416, 45),
    )) }

public val Res.string.settings_all_settings: StringResource
  get() = settingsAllSettingsResource

/**
 * Fifty-nine bytes at 59606, after its subtext: 59462 plus 143 is 59605.
 */
private val settingsAutoTranslateResource by lazy { StringResource("string:settings_auto_translate", "settings_auto_translate", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59606, 59),
    )) }

public val Res.string.settings_auto_translate: StringResource
  get() = settingsAutoTranslateResource

/**
 * A 143-byte range from 59462, placed ahead of settings_auto_translate in the file.
 */
private val settingsAutoTranslateSubtextResource by lazy { StringResource("string:settings_auto_translate_subtext", "settings_auto_translate_subtext", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59462, 143),
    )) }

public val Res.string.settings_auto_translate_subtext: StringResource
  get() = settingsAutoTranslateSubtextResource

/**
 * Forty-one bytes at 60521. It is stored after every bias_* range, since bias_link ends before
 * 60520.
 */
private val settingsBiasResource by lazy { StringResource("string:settings_bias", "settings_bias", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60521, 41),
    )) }

public val Res.string.settings_bias: StringResource
  get() = settingsBiasResource

/**
 * The longest range in this block, 212 bytes from 59666. 59666 plus 212 is 59878, and the
 * international subtitle starts at 59879.
 */
private val settingsBiasBarColorsDescriptionResource by lazy { StringResource("string:settings_bias_bar_colors_description", "settings_bias_bar_colors_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59666, 212),
    )) }

public val Res.string.settings_bias_bar_colors_description: StringResource
  get() = settingsBiasBarColorsDescriptionResource

/**
 * Seventy-five bytes at 59879, ending before 59954. The international title follows at 59955, so
 * the subtitle range comes before the title range.
 */
private val settingsBiasBarColorsInternationalSubtitleResource by lazy { StringResource("string:settings_bias_bar_colors_international_subtitle", "settings_bias_bar_colors_international_subtitle", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59879, 75),
    )) }

public val Res.string.settings_bias_bar_colors_international_subtitle: StringResource
  get() = settingsBiasBarColorsInternationalSubtitleResource

/**
 * Eighty bytes from 59955, ending before 60035. learn_more begins at 60036.
 */
private val settingsBiasBarColorsInternationalTitleResource by lazy { StringResource("string:settings_bias_bar_colors_international_title", "settings_bias_bar_colors_international_title", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 59955, 80),
    )) }

public val Res.string.settings_bias_bar_colors_international_title: StringResource
  get() = settingsBiasBarColorsInternationalTitleResource

/**
 * Ninety-five bytes at 60036, ending before 60131. The bar colors title starts at 60132.
 */
private val settingsBiasBarColorsLearnMoreResource by lazy { StringResource("string:settings_bias_bar_colors_learn_more", "settings_bias_bar_colors_learn_more", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60036, 95),
    )) }

public val Res.string.settings_bias_bar_colors_learn_more: StringResource
  get() = settingsBiasBarColorsLearnMoreResource

/**
 * Fifty-eight bytes at 60132, ending before 60190. The US subtitle begins at 60191.
 */
private val settingsBiasBarColorsTitleResource by lazy { StringResource("string:settings_bias_bar_colors_title", "settings_bias_bar_colors_title", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60132, 58),
    )) }

public val Res.string.settings_bias_bar_colors_title: StringResource
  get() = settingsBiasBarColorsTitleResource

/**
 * Sixty-four bytes from 60191. 60191 plus 64 is 60255, and the US title starts at 60256, the same
 * subtitle-before-title order as the international pair.
 */
private val settingsBiasBarColorsUsSubtitleResource by lazy { StringResource("string:settings_bias_bar_colors_us_subtitle", "settings_bias_bar_colors_us_subtitle", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60191, 64),
    )) }

public val Res.string.settings_bias_bar_colors_us_subtitle: StringResource
  get() = settingsBiasBarColorsUsSubtitleResource

/**
 * Sixty-nine bytes at 60256, ending before 60325. bias_color follows at 60326.
 */
private val settingsBiasBarColorsUsTitleResource by lazy { StringResource("string:settings_bias_bar_colors_us_title", "settings_bias_bar_colors_us_title", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60256, 69),
    )) }

public val Res.string.settings_bias_bar_colors_us_title: StringResource
  get() = settingsBiasBarColorsUsTitleResource

/**
 * Fifty-five bytes at 60326, ending before 60381. bias_link begins at 60382.
 */
private val settingsBiasColorResource by lazy { StringResource("string:settings_bias_color", "settings_bias_color", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60326, 55),
    )) }

public val Res.string.settings_bias_color: StringResource
  get() = settingsBiasColorResource

/**
 * A 138-byte range from 60382, ending before 60520. The bare settings_bias range follows at 60521.
 */
private val settingsBiasLinkResource by lazy { StringResource("string:settings_bias_link", "settings_bias_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60382, 138),
    )) }

public val Res.string.settings_bias_link: StringResource
  get() = settingsBiasLinkResource

/**
 * Sixty-one bytes at 60701, after its description range: 60563 plus 137 is 60700.
 */
private val settingsBlindspotRedditResource by lazy { StringResource("string:settings_blindspot_reddit", "settings_blindspot_reddit", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60701, 61),
    )) }

public val Res.string.settings_blindspot_reddit: StringResource
  get() = settingsBlindspotRedditResource

/**
 * A 137-byte range from 60563, one byte past settings_bias, which ends before 60562.
 */
private val settingsBlindspotRedditDescriptionResource by lazy { StringResource("string:settings_blindspot_reddit_description", "settings_blindspot_reddit_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60563, 137),
    )) }

public val Res.string.settings_blindspot_reddit_description: StringResource
  get() = settingsBlindspotRedditDescriptionResource

/**
 * A 150-byte range at 60763. blindspot_reddit ends before 60762, and this range ends before 60913.
 */
private val settingsBlindspotSubtextResource by lazy { StringResource("string:settings_blindspot_subtext", "settings_blindspot_subtext", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60763, 150),
    )) }

public val Res.string.settings_blindspot_subtext: StringResource
  get() = settingsBlindspotSubtextResource

/**
 * Forty-three bytes from 60914, ending before 60957. The twitter description starts at 60958.
 */
private val settingsBlindspotTextResource by lazy { StringResource("string:settings_blindspot_text", "settings_blindspot_text", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60914, 43),
    )) }

public val Res.string.settings_blindspot_text: StringResource
  get() = settingsBlindspotTextResource

/**
 * Sixty-two bytes at 61069, after its description: 60958 plus 110 is 61068.
 */
private val settingsBlindspotTwitterResource by lazy { StringResource("string:settings_blindspot_twitter", "settings_blindspot_twitter", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61069, 62),
    )) }

public val Res.string.settings_blindspot_twitter: StringResource
  get() = settingsBlindspotTwitterResource

/**
 * A 110-byte range from 60958, stored before settings_blindspot_twitter, as the reddit pair is.
 */
private val settingsBlindspotTwitterDescriptionResource by lazy { StringResource("string:settings_blindspot_twitter_description", "settings_blindspot_twitter_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 60958, 110),
    )) }

public val Res.string.settings_blindspot_twitter_description: StringResource
  get() = settingsBlindspotTwitterDescriptionResource

/**
 * A 161-byte range at 61132. blindspot_twitter ends before 61131, and this range ends before
 * 61293.
 */
private val settingsBlindspotterRedditLinkResource by lazy { StringResource("string:settings_blindspotter_reddit_link", "settings_blindspotter_reddit_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61132, 161),
    )) }

public val Res.string.settings_blindspotter_reddit_link: StringResource
  get() = settingsBlindspotterRedditLinkResource

/**
 * A 166-byte range from 61294. 61294 plus 166 is 61460, and the dark label starts at 61461.
 */
private val settingsBlindspotterTwitterLinkResource by lazy { StringResource("string:settings_blindspotter_twitter_link", "settings_blindspotter_twitter_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61294, 166),
    )) }

public val Res.string.settings_blindspotter_twitter_link: StringResource
  get() = settingsBlindspotterTwitterLinkResource

/**
 * Fifty-six bytes at 61461, ending before 61517. The _v2 description follows at 61518, not the
 * plain one.
 */
private val settingsColorSchemeDarkLabelResource by lazy { StringResource("string:settings_color_scheme_dark_label", "settings_color_scheme_dark_label", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61461, 56),
    )) }

public val Res.string.settings_color_scheme_dark_label: StringResource
  get() = settingsColorSchemeDarkLabelResource

/**
 * A 149-byte range at 61679, after the _v2 variant: 61518 plus 160 is 61678.
 */
private val settingsColorSchemeDescriptionResource by lazy { StringResource("string:settings_color_scheme_description", "settings_color_scheme_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61679, 149),
    )) }

/**
 * This property and settings_color_scheme_description_v2 are distinct resources with different
 * ranges. Each getter returns only its own instance.
 */
public val Res.string.settings_color_scheme_description: StringResource
  get() = settingsColorSchemeDescriptionResource

/**
 * A 160-byte range from 61518, stored ahead of the unsuffixed description in the file.
 */
private val settingsColorSchemeDescriptionV2Resource by lazy { StringResource("string:settings_color_scheme_description_v2", "settings_color_scheme_description_v2", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61518, 160),
    )) }

public val Res.string.settings_color_scheme_description_v2: StringResource
  get() = settingsColorSchemeDescriptionV2Resource

/**
 * Fifty-three bytes at 61829. The plain description ends before 61828, and this range ends before
 * 61882.
 */
private val settingsColorSchemeLightLabelResource by lazy { StringResource("string:settings_color_scheme_light_label", "settings_color_scheme_light_label", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61829, 53),
    )) }

public val Res.string.settings_color_scheme_light_label: StringResource
  get() = settingsColorSchemeLightLabelResource

/**
 * Fifty-one bytes from 61883, ending before 61934. compact_cards begins at 61935.
 */
private val settingsColorSchemeTitleResource by lazy { StringResource("string:settings_color_scheme_title", "settings_color_scheme_title", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61883, 51),
    )) }

public val Res.string.settings_color_scheme_title: StringResource
  get() = settingsColorSchemeTitleResource

/**
 * Fifty bytes at 61935, ending before 61985. create_personalized_feed starts at 61986.
 */
private val settingsCompactCardsResource by lazy { StringResource("string:settings_compact_cards", "settings_compact_cards", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61935, 50),
    )) }

public val Res.string.settings_compact_cards: StringResource
  get() = settingsCompactCardsResource

/**
 * A 133-byte range at 61986. 61986 plus 133 is 62119, and customize follows at 62120.
 */
private val settingsCreatePersonalizedFeedResource by lazy { StringResource("string:settings_create_personalized_feed", "settings_create_personalized_feed", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 61986, 133),
    )) }

public val Res.string.settings_create_personalized_feed: StringResource
  get() = settingsCreatePersonalizedFeedResource

/**
 * Thirty-eight bytes from 62120, ending before 62158. The display settings description starts at
 * 62159.
 */
private val settingsCustomizeResource by lazy { StringResource("string:settings_customize", "settings_customize", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62120, 38),
    )) }

public val Res.string.settings_customize: StringResource
  get() = settingsCustomizeResource

/**
 * Thirty-six bytes at 62347. It sits after display_settings: 62289 plus 57 is 62346.
 */
private val settingsDisplayResource by lazy { StringResource("string:settings_display", "settings_display", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62347, 36),
    )) }

public val Res.string.settings_display: StringResource
  get() = settingsDisplayResource

/**
 * Fifty-seven bytes from 62289, between its description, which ends before 62288, and
 * settings_display at 62347.
 */
private val settingsDisplaySettingsResource by lazy { StringResource("string:settings_display_settings", "settings_display_settings", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62289, 57),
    )) }

public val Res.string.settings_display_settings: StringResource
  get() = settingsDisplaySettingsResource

/**
 * A 129-byte range at 62159, the first of the three display ranges in the file.
 */
private val settingsDisplaySettingsDescriptionResource by lazy { StringResource("string:settings_display_settings_description", "settings_display_settings_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62159, 129),
    )) }

public val Res.string.settings_display_settings_description: StringResource
  get() = settingsDisplaySettingsDescriptionResource

/**
 * A 110-byte range from 62384. settings_display ends before 62383, and this range ends before
 * 62494.
 */
private val settingsDownloadLinkResource by lazy { StringResource("string:settings_download_link", "settings_download_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62384, 110),
    )) }

public val Res.string.settings_download_link: StringResource
  get() = settingsDownloadLinkResource

/**
 * Thirty-six bytes at 62495, ending before 62531. The edit_news description starts at 62532.
 */
private val settingsEditActionResource by lazy { StringResource("string:settings_edit_action", "settings_edit_action", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62495, 36),
    )) }

public val Res.string.settings_edit_action: StringResource
  get() = settingsEditActionResource

/**
 * Thirty-eight bytes at 62651, after its description: 62532 plus 118 is 62650.
 */
private val settingsEditNewsResource by lazy { StringResource("string:settings_edit_news", "settings_edit_news", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62651, 38),
    )) }

public val Res.string.settings_edit_news: StringResource
  get() = settingsEditNewsResource

/**
 * A 118-byte range from 62532, stored before settings_edit_news in the file.
 */
private val settingsEditNewsDescriptionResource by lazy { StringResource("string:settings_edit_news_description", "settings_edit_news_description", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62532, 118),
    )) }

public val Res.string.settings_edit_news_description: StringResource
  get() = settingsEditNewsDescriptionResource

/**
 * Fifty-three bytes at 62690. edit_news ends before 62689, and this range ends before 62743.
 */
private val settingsEmailChangeResource by lazy { StringResource("string:settings_email_change", "settings_email_change", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62690, 53),
    )) }

public val Res.string.settings_email_change: StringResource
  get() = settingsEmailChangeResource

/**
 * A 120-byte range from 62744, ending before 62864. The compact style label begins at 62865.
 */
private val settingsFactualityLinkResource by lazy { StringResource("string:settings_factuality_link", "settings_factuality_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62744, 120),
    )) }

public val Res.string.settings_factuality_link: StringResource
  get() = settingsFactualityLinkResource

/**
 * Fifty-three bytes at 62865, ending before 62918. The default style label starts at 62919.
 */
private val settingsFeedCardsStyleCompactResource by lazy { StringResource("string:settings_feed_cards_style_compact", "settings_feed_cards_style_compact", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62865, 53),
    )) }

public val Res.string.settings_feed_cards_style_compact: StringResource
  get() = settingsFeedCardsStyleCompactResource

/**
 * Fifty-three bytes from 62919. 62919 plus 53 is 62972, and the style title follows at 62973.
 */
private val settingsFeedCardsStyleDefaultResource by lazy { StringResource("string:settings_feed_cards_style_default", "settings_feed_cards_style_default", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62919, 53),
    )) }

public val Res.string.settings_feed_cards_style_default: StringResource
  get() = settingsFeedCardsStyleDefaultResource

/**
 * Sixty-three bytes at 62973, ending before 63036. Unlike several pairs above, the style title is
 * stored after its options.
 */
private val settingsFeedCardsStyleTitleResource by lazy { StringResource("string:settings_feed_cards_style_title", "settings_feed_cards_style_title", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 62973, 63),
    )) }

public val Res.string.settings_feed_cards_style_title: StringResource
  get() = settingsFeedCardsStyleTitleResource

/**
 * Forty-five bytes from 63037, ending before 63082. help_link begins at 63083.
 */
private val settingsFeedbackResource by lazy { StringResource("string:settings_feedback", "settings_feedback", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63037, 45),
    )) }

public val Res.string.settings_feedback: StringResource
  get() = settingsFeedbackResource

/**
 * Thirty-seven bytes at 63222, after its link: 63083 plus 138 is 63221. This range ends before
 * 63259.
 */
private val settingsHelpResource by lazy { StringResource("string:settings_help", "settings_help", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63222, 37),
    )) }

public val Res.string.settings_help: StringResource
  get() = settingsHelpResource

/**
 * A 138-byte range from 63083, stored ahead of settings_help in the file.
 */
private val settingsHelpLinkResource by lazy { StringResource("string:settings_help_link", "settings_help_link", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63083, 138),
    )) }

public val Res.string.settings_help_link: StringResource
  get() = settingsHelpLinkResource

/**
 * Sixty-six bytes at 63546, ending before 63612. Unlike the one-byte steps above, this range
 * begins well past 63259, where settings_help ends, so the ranges in this block are not one
 * unbroken run.
 */
private val settingsHidePaywallsResource by lazy { StringResource("string:settings_hide_paywalls", "settings_hide_paywalls", setOf(
      ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 63546, 66),
    )) }

/**
 * Last property in the block. Like the others, it has one qualifier-free item, so no locale or
 * theme choice picks among alternative ranges here.
 */
public val Res.string.settings_hide_paywalls: StringResource
  get() = settingsHidePaywallsResource
