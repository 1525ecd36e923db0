/*
 * Declares lazily built StringResource handles for a range of string keys and registers them by
 * key in a map the caller passes in. Each extension property on Res.string builds, on first read,
 * one StringResource whose single ResourceItem has no qualifiers and names a byte range, given as
 * offset and size, inside one of three .cvr files under composeResources.
 * _collectCommonMainString10Resources reads every property once, which forces each lazy to build.
 * It then puts the result under its plain key, so a lookup by name and a direct property read
 * yield the same object.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Built once, on first read, by lazy. In its default synchronized mode only one thread runs the
 * initializer, and every later read on any thread returns that same StringResource. The id carries
 * the string: prefix; the key, which the collector uses as its map key, does not.
 */
public val Res.string.topic_visibility_manage_notifications: StringResource by lazy {
      // ResourceItem takes qualifiers, file path, offset and size. Offset 519 with size 73 covers
      // bytes 519 to 591 of the topic_visibility file, and 519 + 73 + 1 = 593 is where the next
      // property starts. Each pair of neighbouring records shown here keeps this one-byte spacing.
      StringResource("string:topic_visibility_manage_notifications", "topic_visibility_manage_notifications", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 519, 73),
      ))
    }

/**
 * An empty qualifier set makes this item the unqualified variant. Because it is the only item in
 * the set, resolution has no other candidate, so every environment gets these same bytes.
 */
public val Res.string.topic_visibility_notifications_on: StringResource by lazy {
      // 593 + 65 - 1 = 657 is the last byte read. 658 is skipped, and 659 is the offset of
      // topic_visibility_retry.
      StringResource("string:topic_visibility_notifications_on", "topic_visibility_notifications_on", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 593, 65),
      ))
    }

/**
 * Shares the topic_visibility file with the four neighbouring properties. Pointing the path at
 * another file without moving the record would make the read land at the same offset in different
 * data.
 */
public val Res.string.topic_visibility_retry: StringResource by lazy {
      // Reads 42 bytes from 659 through 700, the shortest of the five topic_visibility ranges
      // shown.
      StringResource("string:topic_visibility_retry", "topic_visibility_retry", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 659, 42),
      ))
    }

/**
 * Range 702 to 747. The title record follows at 702 + 46 + 1 = 749.
 */
public val Res.string.topic_visibility_show_less: StringResource by lazy {
      StringResource("string:topic_visibility_show_less", "topic_visibility_show_less", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 702, 46),
      ))
    }

public val Res.string.topic_visibility_title: StringResource by lazy {
      // The last topic_visibility range shown ends at 749 + 62 - 1 = 810.
      StringResource("string:topic_visibility_title", "topic_visibility_title", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 749, 62),
      ))
    }

/**
 * From here on most properties read strings.commonMain.cvr. Its offsets follow that file's own
 * numbering, so 79064 means something only relative to that file and has no link to the
 * topic_visibility offsets above.
 */
public val Res.string.topics_settings_add_accessibility: StringResource by lazy {
      // 79064 + 53 + 1 = 79118, the start of topics_settings_add_search_description.
      StringResource("string:topics_settings_add_accessibility", "topics_settings_add_accessibility", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79064, 53),
      ))
    }

/**
 * At 110 bytes this range is about twice the length of its neighbours. The size has to match each
 * record exactly, because a fixed width would cut this one short or run into the next.
 */
public val Res.string.topics_settings_add_search_description: StringResource by lazy {
      StringResource("string:topics_settings_add_search_description", "topics_settings_add_search_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79118, 110),
      ))
    }

/**
 * 79229 + 45 + 1 = 79275 reaches topics_settings_back_accessibility.
 */
public val Res.string.topics_settings_add_topic: StringResource by lazy {
      StringResource("string:topics_settings_add_topic", "topics_settings_add_topic", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79229, 45),
      ))
    }

public val Res.string.topics_settings_back_accessibility: StringResource by lazy {
      StringResource("string:topics_settings_back_accessibility", "topics_settings_back_accessibility", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79275, 50),
      ))
    }

/**
 * 74 bytes ending at 79399. The next record in the file, at 79401, is
 * topics_settings_following_description, not topics_settings_following.
 */
public val Res.string.topics_settings_clear_search_accessibility: StringResource by lazy {
      StringResource("string:topics_settings_clear_search_accessibility", "topics_settings_clear_search_accessibility", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79326, 74),
      ))
    }

/**
 * Declared before topics_settings_following_description but stored after it. Its range, 79579 to
 * 79623, follows that record's 79401 to 79577, so byte order in the file does not follow
 * declaration order and an offset cannot be inferred from a property's position.
 */
public val Res.string.topics_settings_following: StringResource by lazy {
      StringResource("string:topics_settings_following", "topics_settings_following", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79579, 45),
      ))
    }

public val Res.string.topics_settings_following_description: StringResource by lazy {
      // 79401 + 177 - 1 = 79577 is the last byte. The one-byte gap at 79578 comes before
      // topics_settings_following at 79579.
      StringResource("string:topics_settings_following_description", "topics_settings_following_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79401, 177),
      ))
    }

/**
 * The same swap occurs here: topics_settings_hidden_description occupies 79625 to 79870, and this
 * record starts just after it at 79872.
 */
public val Res.string.topics_settings_hidden: StringResource by lazy {
      StringResource("string:topics_settings_hidden", "topics_settings_hidden", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79872, 38),
      ))
    }

/**
 * 246 bytes, the longest range in the topics_settings group shown.
 */
public val Res.string.topics_settings_hidden_description: StringResource by lazy {
      StringResource("string:topics_settings_hidden_description", "topics_settings_hidden_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79625, 246),
      ))
    }

/**
 * 79911 + 103 + 1 = 80015 reaches topics_settings_hide_topics, which is declared two properties
 * later.
 */
public val Res.string.topics_settings_hide_search_description: StringResource by lazy {
      StringResource("string:topics_settings_hide_search_description", "topics_settings_hide_search_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 79911, 103),
      ))
    }

/**
 * topics_settings_hide_topics, at 80015 for 51 bytes, lies before this record in the file even
 * though it is declared after, so 80015 + 51 + 1 = 80067 is this offset.
 */
public val Res.string.topics_settings_hide_topic: StringResource by lazy {
      StringResource("string:topics_settings_hide_topic", "topics_settings_hide_topic", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80067, 50),
      ))
    }

public val Res.string.topics_settings_hide_topics: StringResource by lazy {
      StringResource("string:topics_settings_hide_topics", "topics_settings_hide_topics", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80015, 51),
      ))
    }

/**
 * 80118 + 99 + 1 = 80218, where topics_settings_no_search_results begins.
 */
public val Res.string.topics_settings_load_failed: StringResource by lazy {
      StringResource("string:topics_settings_load_failed", "topics_settings_load_failed", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80118, 99),
      ))
    }

/**
 * 80218 + 65 + 1 = 80284 reaches topics_settings_not_now.
 */
public val Res.string.topics_settings_no_search_results: StringResource by lazy {
      StringResource("string:topics_settings_no_search_results", "topics_settings_no_search_results", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80218, 65),
      ))
    }

public val Res.string.topics_settings_not_now: StringResource by lazy {
      StringResource("string:topics_settings_not_now", "topics_settings_not_now", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80284, 43),
      ))
    }

/**
 * Declared before the three other topics_settings_remove properties but stored after all of them,
 * at 80545. The sum 80476 + 68 + 1 = 80545 shows it follows remove_title.
 */
public val Res.string.topics_settings_remove: StringResource by lazy {
      StringResource("string:topics_settings_remove", "topics_settings_remove", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80545, 38),
      ))
    }

/**
 * remove_accessibility opens the remove group in the file at 80328, directly after not_now (80284
 * + 43 + 1).
 */
public val Res.string.topics_settings_remove_accessibility: StringResource by lazy {
      StringResource("string:topics_settings_remove_accessibility", "topics_settings_remove_accessibility", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80328, 60),
      ))
    }

public val Res.string.topics_settings_remove_description: StringResource by lazy {
      StringResource("string:topics_settings_remove_description", "topics_settings_remove_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80389, 86),
      ))
    }

public val Res.string.topics_settings_remove_title: StringResource by lazy {
      StringResource("string:topics_settings_remove_title", "topics_settings_remove_title", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80476, 68),
      ))
    }

/**
 * 80545 + 38 + 1 = 80584, so the search hint comes directly after topics_settings_remove.
 */
public val Res.string.topics_settings_search_hint: StringResource by lazy {
      StringResource("string:topics_settings_search_hint", "topics_settings_search_hint", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80584, 55),
      ))
    }

public val Res.string.topics_settings_showing_less: StringResource by lazy {
      StringResource("string:topics_settings_showing_less", "topics_settings_showing_less", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80881, 52),
      ))
    }

/**
 * 240 bytes from 80640 through 80879 come before topics_settings_showing_less at 80881.
 */
public val Res.string.topics_settings_showing_less_description: StringResource by lazy {
      StringResource("string:topics_settings_showing_less_description", "topics_settings_showing_less_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80640, 240),
      ))
    }

/**
 * Stored after its description record: 80934 + 170 + 1 = 81105.
 */
public val Res.string.topics_settings_subscribed: StringResource by lazy {
      StringResource("string:topics_settings_subscribed", "topics_settings_subscribed", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81105, 50),
      ))
    }

public val Res.string.topics_settings_subscribed_description: StringResource by lazy {
      StringResource("string:topics_settings_subscribed_description", "topics_settings_subscribed_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 80934, 170),
      ))
    }

/**
 * 81156 + 37 + 1 = 81194, the offset of topics_settings_update_failed.
 */
public val Res.string.topics_settings_title: StringResource by lazy {
      StringResource("string:topics_settings_title", "topics_settings_title", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81156, 37),
      ))
    }

/**
 * 81194 + 105 + 1 = 81300, where tria_background_image begins.
 */
public val Res.string.topics_settings_update_failed: StringResource by lazy {
      StringResource("string:topics_settings_update_failed", "topics_settings_update_failed", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81194, 105),
      ))
    }

/**
 * tria_background_image and trial_background_image are distinct keys with separate ranges: 81300
 * for 69 bytes and 81370 for 70 bytes. Renaming either one changes its id, its key and its map
 * entry.
 */
public val Res.string.tria_background_image: StringResource by lazy {
      StringResource("string:tria_background_image", "tria_background_image", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81300, 69),
      ))
    }

/**
 * 81370 + 70 + 1 = 81441. The next record in this file is trial_fifth_option_vantage, because the
 * trial_banner properties just below read a different file.
 */
public val Res.string.trial_background_image: StringResource by lazy {
      StringResource("string:trial_background_image", "trial_background_image", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81370, 70),
      ))
    }

/**
 * The trial_banner file has its own numbering, so 200 here and 81300 above are unrelated. 200 + 69
 * + 1 = 270 reaches trial_banner_days_short.
 */
public val Res.string.trial_banner_countdown_format: StringResource by lazy {
      StringResource("string:trial_banner_countdown_format", "trial_banner_countdown_format", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/trial_banner.commonMain.cvr", 200, 69),
      ))
    }

/**
 * 270 + 35 + 1 = 306, the start of trial_banner_ends_in.
 */
public val Res.string.trial_banner_days_short: StringResource by lazy {
      StringResource("string:trial_banner_days_short", "trial_banner_days_short", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/trial_banner.commonMain.cvr", 270, 35),
      ))
    }

/**
 * 306 + 40 - 1 = 345 is the last trial_banner byte read by any property here.
 */
public val Res.string.trial_banner_ends_in: StringResource by lazy {
      StringResource("string:trial_banner_ends_in", "trial_banner_ends_in", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/trial_banner.commonMain.cvr", 306, 40),
      ))
    }

/**
 * Each trial point or option shown has a plain and a _vantage variant, and in the file the
 * _vantage record comes first in every pair. 81441 + 70 + 1 = 81512 lands on this one.
 */
public val Res.string.trial_fifth_option: StringResource by lazy {
      StringResource("string:trial_fifth_option", "trial_fifth_option", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81512, 66),
      ))
    }

public val Res.string.trial_fifth_option_vantage: StringResource by lazy {
      StringResource("string:trial_fifth_option_vantage", "trial_fifth_option_vantage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81441, 70),
      ))
    }

/**
 * 133 bytes from 81669, the longest of the trial point and option ranges shown.
 */
public val Res.string.trial_first_point: StringResource by lazy {
      StringResource("string:trial_first_point", "trial_first_point", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81669, 133),
      ))
    }

/**
 * 81579 + 89 + 1 = 81669, the plain trial_first_point.
 */
public val Res.string.trial_first_point_vantage: StringResource by lazy {
      StringResource("string:trial_first_point_vantage", "trial_first_point_vantage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81579, 89),
      ))
    }

/**
 * The trial_fotrh_option pair uses the same vantage-first layout: 81803 + 102 + 1 = 81906.
 */
public val Res.string.trial_fotrh_option: StringResource by lazy {
      StringResource("string:trial_fotrh_option", "trial_fotrh_option", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81906, 98),
      ))
    }

public val Res.string.trial_fotrh_option_vantage: StringResource by lazy {
      StringResource("string:trial_fotrh_option_vantage", "trial_fotrh_option_vantage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 81803, 102),
      ))
    }

/**
 * trial_payment_premium_info and trial_payment_vantage_info both read 190 bytes, but from 82005
 * and 82479. Equal sizes therefore do not mean shared bytes, and each needs its own offset.
 */
public val Res.string.trial_payment_premium_info: StringResource by lazy {
      StringResource("string:trial_payment_premium_info", "trial_payment_premium_info", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82005, 190),
      ))
    }

/**
 * 282 bytes, the largest size of any item declared here, spanning 82196 to 82477.
 */
public val Res.string.trial_payment_premium_new_info: StringResource by lazy {
      StringResource("string:trial_payment_premium_new_info", "trial_payment_premium_new_info", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82196, 282),
      ))
    }

/**
 * 82479 + 190 + 1 = 82670, where trial_second_option_vantage begins.
 */
public val Res.string.trial_payment_vantage_info: StringResource by lazy {
      StringResource("string:trial_payment_vantage_info", "trial_payment_vantage_info", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82479, 190),
      ))
    }

/**
 * 82778 + 83 + 1 = 82862, the start of trial_sixth_option_vantage.
 */
public val Res.string.trial_second_option: StringResource by lazy {
      StringResource("string:trial_second_option", "trial_second_option", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82778, 83),
      ))
    }

public val Res.string.trial_second_option_vantage: StringResource by lazy {
      StringResource("string:trial_second_option_vantage", "trial_second_option_vantage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82670, 107),
      ))
    }

public val Res.string.trial_sixth_option: StringResource by lazy {
      StringResource("string:trial_sixth_option", "trial_sixth_option", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82929, 62),
      ))
    }

public val Res.string.trial_sixth_option_vantage: StringResource by lazy {
      StringResource("string:trial_sixth_option_vantage", "trial_sixth_option_vantage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82862, 66),
      ))
    }

/**
 * 83103 + 102 + 1 = 83206 leaves the trial records for try_again_later.
 */
public val Res.string.trial_third_option: StringResource by lazy {
      StringResource("string:trial_third_option", "trial_third_option", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83103, 102),
      ))
    }

public val Res.string.trial_third_option_vantage: StringResource by lazy {
      StringResource("string:trial_third_option_vantage", "trial_third_option_vantage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 82992, 110),
      ))
    }

/**
 * 83206 + 47 + 1 = 83254 points at turn_off_notifications, which the file stores before turn_off.
 */
public val Res.string.try_again_later: StringResource by lazy {
      StringResource("string:try_again_later", "try_again_later", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83206, 47),
      ))
    }

/**
 * turn_off at 83309 follows turn_off_notifications (83254 + 54 + 1), the reverse of declaration
 * order.
 */
public val Res.string.turn_off: StringResource by lazy {
      StringResource("string:turn_off", "turn_off", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83309, 28),
      ))
    }

public val Res.string.turn_off_notifications: StringResource by lazy {
      StringResource("string:turn_off_notifications", "turn_off_notifications", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83254, 54),
      ))
    }

/**
 * 83338 + 72 + 1 = 83411, where the unfollow_ records begin.
 */
public val Res.string.ui_mode_title_dialog: StringResource by lazy {
      StringResource("string:ui_mode_title_dialog", "ui_mode_title_dialog", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83338, 72),
      ))
    }

/**
 * The four unfollow_ records sit back to back from 83411 to 83640, in declaration order.
 */
public val Res.string.unfollow_collection: StringResource by lazy {
      StringResource("string:unfollow_collection", "unfollow_collection", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83411, 55),
      ))
    }

public val Res.string.unfollow_feedback: StringResource by lazy {
      StringResource("string:unfollow_feedback", "unfollow_feedback", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83467, 69),
      ))
    }

public val Res.string.unfollow_interest: StringResource by lazy {
      StringResource("string:unfollow_interest", "unfollow_interest", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83537, 37),
      ))
    }

public val Res.string.unfollow_story: StringResource by lazy {
      StringResource("string:unfollow_story", "unfollow_story", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83575, 66),
      ))
    }

/**
 * The unified_feed_ ranges run from 83642 through 83935 in declaration order, ending with
 * unified_feed_open_settings.
 */
public val Res.string.unified_feed_all: StringResource by lazy {
      StringResource("string:unified_feed_all", "unified_feed_all", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83642, 28),
      ))
    }

/**
 * 86 bytes spanning 83671 to 83756.
 */
public val Res.string.unified_feed_empty: StringResource by lazy {
      StringResource("string:unified_feed_empty", "unified_feed_empty", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83671, 86),
      ))
    }

public val Res.string.unified_feed_for_you: StringResource by lazy {
      StringResource("string:unified_feed_for_you", "unified_feed_for_you", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83758, 40),
      ))
    }

public val Res.string.unified_feed_more_latest_headlines: StringResource by lazy {
      StringResource("string:unified_feed_more_latest_headlines", "unified_feed_more_latest_headlines", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83799, 70),
      ))
    }

public val Res.string.unified_feed_open_settings: StringResource by lazy {
      StringResource("string:unified_feed_open_settings", "unified_feed_open_settings", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83870, 66),
      ))
    }

/**
 * 125 bytes from 83937 end at 84061, and unpin_interest starts at 84063.
 */
public val Res.string.unlock_free_trial: StringResource by lazy {
      StringResource("string:unlock_free_trial", "unlock_free_trial", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 83937, 125),
      ))
    }

public val Res.string.unpin_interest: StringResource by lazy {
      StringResource("string:unpin_interest", "unpin_interest", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84063, 58),
      ))
    }

/**
 * unsave_for_later and unsave_story run back to back: 84122 + 60 + 1 = 84183.
 */
public val Res.string.unsave_for_later: StringResource by lazy {
      StringResource("string:unsave_for_later", "unsave_for_later", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84122, 60),
      ))
    }

public val Res.string.unsave_story: StringResource by lazy {
      StringResource("string:unsave_story", "unsave_story", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84183, 64),
      ))
    }

/**
 * Declared first among the update records but stored last, at 84530 after updated (84502 + 27 +
 * 1).
 */
public val Res.string.update: StringResource by lazy {
      StringResource("string:update", "update", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84530, 22),
      ))
    }

public val Res.string.update_email: StringResource by lazy {
      StringResource("string:update_email", "update_email", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84248, 36),
      ))
    }

public val Res.string.update_password: StringResource by lazy {
      StringResource("string:update_password", "update_password", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84285, 43),
      ))
    }

/**
 * Stored after its _desc record. 84458 + 43 + 1 = 84502 leads on to updated.
 */
public val Res.string.update_required: StringResource by lazy {
      StringResource("string:update_required", "update_required", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84458, 43),
      ))
    }

/**
 * update_required_desc is stored before update_required: 84329 + 128 + 1 = 84458.
 */
public val Res.string.update_required_desc: StringResource by lazy {
      StringResource("string:update_required_desc", "update_required_desc", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84329, 128),
      ))
    }

public val Res.string.updated: StringResource by lazy {
      StringResource("string:updated", "updated", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84502, 27),
      ))
    }

/**
 * upgrade follows upgrade_plan and upgrade_to in the file, at 84590 + 38 + 1 = 84629.
 */
public val Res.string.upgrade: StringResource by lazy {
      StringResource("string:upgrade", "upgrade", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84629, 27),
      ))
    }

/**
 * upgrade_plan opens the upgrade records at 84553, directly after update (84530 + 22 + 1).
 */
public val Res.string.upgrade_plan: StringResource by lazy {
      StringResource("string:upgrade_plan", "upgrade_plan", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84553, 36),
      ))
    }

public val Res.string.upgrade_to: StringResource by lazy {
      StringResource("string:upgrade_to", "upgrade_to", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84590, 38),
      ))
    }

/**
 * 84657 + 55 + 1 = 84713, the offset of user_email.
 */
public val Res.string.use_device_location: StringResource by lazy {
      StringResource("string:use_device_location", "use_device_location", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84657, 55),
      ))
    }

public val Res.string.user_email: StringResource by lazy {
      StringResource("string:user_email", "user_email", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84713, 30),
      ))
    }

/**
 * Ends at byte 84770, and vantage_bias_factuality starts at 84772.
 */
public val Res.string.user_id: StringResource by lazy {
      StringResource("string:user_id", "user_id", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84744, 27),
      ))
    }

/**
 * The six vantage_ keys here read consecutive ranges from 84772 through 85132, in declaration
 * order.
 */
public val Res.string.vantage_bias_factuality: StringResource by lazy {
      StringResource("string:vantage_bias_factuality", "vantage_bias_factuality", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84772, 63),
      ))
    }

public val Res.string.vantage_blindspot: StringResource by lazy {
      StringResource("string:vantage_blindspot", "vantage_blindspot", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84836, 65),
      ))
    }

/**
 * 78 bytes, the longest of the six vantage_ ranges.
 */
public val Res.string.vantage_follow: StringResource by lazy {
      StringResource("string:vantage_follow", "vantage_follow", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84902, 78),
      ))
    }

public val Res.string.vantage_newsletter: StringResource by lazy {
      StringResource("string:vantage_newsletter", "vantage_newsletter", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 84981, 54),
      ))
    }

public val Res.string.vantage_ownership: StringResource by lazy {
      StringResource("string:vantage_ownership", "vantage_ownership", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85036, 57),
      ))
    }

public val Res.string.vantage_summary: StringResource by lazy {
      StringResource("string:vantage_summary", "vantage_summary", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85094, 39),
      ))
    }

/**
 * very_high_coverage and very_low_coverage are adjacent: 85134 + 50 + 1 = 85185.
 */
public val Res.string.very_high_coverage: StringResource by lazy {
      StringResource("string:very_high_coverage", "very_high_coverage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85134, 50),
      ))
    }

public val Res.string.very_low_coverage: StringResource by lazy {
      StringResource("string:very_low_coverage", "very_low_coverage", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85185, 45),
      ))
    }

/**
 * 85231 + 50 + 1 = 85282 is warning_graphic_content_split, not warning_graphic_content.
 */
public val Res.string.warning_graphic_action: StringResource by lazy {
      StringResource("string:warning_graphic_action", "warning_graphic_action", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85231, 50),
      ))
    }

/**
 * warning_graphic_content_split sits between warning_graphic_action and this record: 85282 + 69 +
 * 1 = 85352.
 */
public val Res.string.warning_graphic_content: StringResource by lazy {
      StringResource("string:warning_graphic_content", "warning_graphic_content", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85352, 63),
      ))
    }

public val Res.string.warning_graphic_content_split: StringResource by lazy {
      StringResource("string:warning_graphic_content_split", "warning_graphic_content_split", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85282, 69),
      ))
    }

/**
 * 85416 + 73 + 1 = 85490, the offset of web_subscription.
 */
public val Res.string.weak_password: StringResource by lazy {
      StringResource("string:weak_password", "weak_password", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85416, 73),
      ))
    }

public val Res.string.web_subscription: StringResource by lazy {
      StringResource("string:web_subscription", "web_subscription", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85490, 84),
      ))
    }

/**
 * 85575 + 78 + 1 = 85654 reaches whant_to_be_first.
 */
public val Res.string.welcome_free_trial: StringResource by lazy {
      StringResource("string:welcome_free_trial", "welcome_free_trial", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85575, 78),
      ))
    }

public val Res.string.whant_to_be_first: StringResource by lazy {
      StringResource("string:whant_to_be_first", "whant_to_be_first", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85654, 65),
      ))
    }

/**
 * 15 bytes, the smallest size of any item declared here. 85720 + 15 + 1 = 85736 starts
 * your_code_title_v1.
 */
public val Res.string.yes: StringResource by lazy {
      StringResource("string:yes", "yes", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85720, 15),
      ))
    }

public val Res.string.your_code_title: StringResource by lazy {
      StringResource("string:your_code_title", "your_code_title", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85787, 47),
      ))
    }

/**
 * your_code_title_v1 is stored ahead of your_code_title: 85736 + 50 + 1 = 85787.
 */
public val Res.string.your_code_title_v1: StringResource by lazy {
      StringResource("string:your_code_title_v1", "your_code_title_v1", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85736, 50),
      ))
    }

/**
 * The last range here ends at 85835 + 27 - 1 = 85861.
 */
public val Res.string.youtube: StringResource by lazy {
      StringResource("string:youtube", "youtube", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85835, 27),
      ))
    }

/**
 * InternalResourceApi is the resources library's opt-in marker, so a Kotlin caller must opt in
 * before calling this. The function returns nothing, never clears the map first, and changes only
 * the map it is given, adding 99 entries at most, one per property above.
 */
@InternalResourceApi
internal fun _collectCommonMainString10Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.topic_visibility_manage_notifications here forces its lazy initializer.
  // After this function returns, every property in the list has been built once, and the map
  // refers to those built objects.
  map.put("topic_visibility_manage_notifications", Res.string.topic_visibility_manage_notifications)
  // Each key string must equal the second constructor argument of the matching StringResource. The
  // key is written again here, so a rename must change both places, or a lookup by name will miss.
  map.put("topic_visibility_notifications_on", Res.string.topic_visibility_notifications_on)
  map.put("topic_visibility_retry", Res.string.topic_visibility_retry)
  map.put("topic_visibility_show_less", Res.string.topic_visibility_show_less)
  map.put("topic_visibility_title", Res.string.topic_visibility_title)
  // MutableMap.put replaces any value already stored under the same key, so an earlier entry with
  // this key is overwritten.
  map.put("topics_settings_add_accessibility", Res.string.topics_settings_add_accessibility)
  map.put("topics_settings_add_search_description", Res.string.topics_settings_add_search_description)
  map.put("topics_settings_add_topic", Res.string.topics_settings_add_topic)
  map.put("topics_settings_back_accessibility", Res.string.topics_settings_back_accessibility)
  map.put("topics_settings_clear_search_accessibility", Res.string.topics_settings_clear_search_accessibility)
  map.put("topics_settings_following", Res.string.topics_settings_following)
  map.put("topics_settings_following_description", Res.string.topics_settings_following_description)
  map.put("topics_settings_hidden", Res.string.topics_settings_hidden)
  map.put("topics_settings_hidden_description", Res.string.topics_settings_hidden_description)
  map.put("topics_settings_hide_search_description", Res.string.topics_settings_hide_search_description)
  map.put("topics_settings_hide_topic", Res.string.topics_settings_hide_topic)
  map.put("topics_settings_hide_topics", Res.string.topics_settings_hide_topics)
  map.put("topics_settings_load_failed", Res.string.topics_settings_load_failed)
  map.put("topics_settings_no_search_results", Res.string.topics_settings_no_search_results)
  map.put("topics_settings_not_now", Res.string.topics_settings_not_now)
  map.put("topics_settings_remove", Res.string.topics_settings_remove)
  map.put("topics_settings_remove_accessibility", Res.string.topics_settings_remove_accessibility)
  map.put("topics_settings_remove_description", Res.string.topics_settings_remove_description)
  map.put("topics_settings_remove_title", Res.string.topics_settings_remove_title)
  map.put("topics_settings_search_hint", Res.string.topics_settings_search_hint)
  map.put("topics_settings_showing_less", Res.string.topics_settings_showing_less)
  map.put("topics_settings_showing_less_description", Res.string.topics_settings_showing_less_description)
  map.put("topics_settings_subscribed", Res.string.topics_settings_subscribed)
  map.put("topics_settings_subscribed_description", Res.string.topics_settings_subscribed_description)
  map.put("topics_settings_title", Res.string.topics_settings_title)
  map.put("topics_settings_update_failed", Res.string.topics_settings_update_failed)
  // tria_background_image and trial_background_image are different strings, so both entries are
  // added and neither replaces the other.
  map.put("tria_background_image", Res.string.tria_background_image)
  map.put("trial_background_image", Res.string.trial_background_image)
  // The three trial_banner entries go into the same map as the strings.commonMain ones. Once the
  // resource is loaded, the map records nothing about which file a key reads.
  map.put("trial_banner_countdown_format", Res.string.trial_banner_countdown_format)
  map.put("trial_banner_days_short", Res.string.trial_banner_days_short)
  map.put("trial_banner_ends_in", Res.string.trial_banner_ends_in)
  map.put("trial_fifth_option", Res.string.trial_fifth_option)
  map.put("trial_fifth_option_vantage", Res.string.trial_fifth_option_vantage)
  map.put("trial_first_point", Res.string.trial_first_point)
  map.put("trial_first_point_vantage", Res.string.trial_first_point_vantage)
  // Registered under exactly this spelling, so a lookup by name has to use the same string.
  map.put("trial_fotrh_option", Res.string.trial_fotrh_option)
  map.put("trial_fotrh_option_vantage", Res.string.trial_fotrh_option_vantage)
  map.put("trial_payment_premium_info", Res.string.trial_payment_premium_info)
  map.put("trial_payment_premium_new_info", Res.string.trial_payment_premium_new_info)
  map.put("trial_payment_vantage_info", Res.string.trial_payment_vantage_info)
  map.put("trial_second_option", Res.string.trial_second_option)
  map.put("trial_second_option_vantage", Res.string.trial_second_option_vantage)
  map.put("trial_sixth_option", Res.string.trial_sixth_option)
  map.put("trial_sixth_option_vantage", Res.string.trial_sixth_option_vantage)
  map.put("trial_third_option", Res.string.trial_third_option)
  map.put("trial_third_option_vantage", Res.string.trial_third_option_vantage)
  map.put("try_again_later", Res.string.try_again_later)
  map.put("turn_off", Res.string.turn_off)
  map.put("turn_off_notifications", Res.string.turn_off_notifications)
  map.put("ui_mode_title_dialog", Res.string.ui_mode_title_dialog)
  map.put("unfollow_collection", Res.string.unfollow_collection)
  map.put("unfollow_feedback", Res.string.unfollow_feedback)
  map.put("unfollow_interest", Res.string.unfollow_interest)
  map.put("unfollow_story", Res.string.unfollow_story)
  map.put("unified_feed_all", Res.string.unified_feed_all)
  map.put("unified_feed_empty", Res.string.unified_feed_empty)
  map.put("unified_feed_for_you", Res.string.unified_feed_for_you)
  map.put("unified_feed_more_latest_headlines", Res.string.unified_feed_more_latest_headlines)
  map.put("unified_feed_open_settings", Res.string.unified_feed_open_settings)
  map.put("unlock_free_trial", Res.string.unlock_free_trial)
  map.put("unpin_interest", Res.string.unpin_interest)
  map.put("unsave_for_later", Res.string.unsave_for_later)
  map.put("unsave_story", Res.string.unsave_story)
  // update is put before update_email even though its bytes come after that record in the file.
  // The order of put calls does not follow file offsets.
  map.put("update", Res.string.update)
  map.put("update_email", Res.string.update_email)
  map.put("update_password", Res.string.update_password)
  map.put("update_required", Res.string.update_required)
  map.put("update_required_desc", Res.string.update_required_desc)
  map.put("updated", Res.string.updated)
  map.put("upgrade", Res.string.upgrade)
  map.put("upgrade_plan", Res.string.upgrade_plan)
  map.put("upgrade_to", Res.string.upgrade_to)
  map.put("use_device_location", Res.string.use_device_location)
  map.put("user_email", Res.string.user_email)
  map.put("user_id", Res.string.user_id)
  map.put("vantage_bias_factuality", Res.string.vantage_bias_factuality)
  map.put("vantage_blindspot", Res.string.vantage_blindspot)
  map.put("vantage_follow", Res.string.vantage_follow)
  map.put("vantage_newsletter", Res.string.vantage_newsletter)
  map.put("vantage_ownership", Res.string.vantage_ownership)
  map.put("vantage_summary", Res.string.vantage_summary)
  map.put("very_high_coverage", Res.string.very_high_coverage)
  map.put("very_low_coverage", Res.string.very_low_coverage)
  map.put("warning_graphic_action", Res.string.warning_graphic_action)
  map.put("warning_graphic_content", Res.string.warning_graphic_content)
  map.put("warning_graphic_content_split", Res.string.warning_graphic_content_split)
  map.put("weak_password", Res.string.weak_password)
  map.put("web_subscription", Res.string.web_subscription)
  map.put("welcome_free_trial", Res.string.welcome_free_trial)
  map.put("whant_to_be_first", Res.string.whant_to_be_first)
  map.put("yes", Res.string.yes)
  map.put("your_code_title", Res.string.your_code_title)
  map.put("your_code_title_v1", Res.string.your_code_title_v1)
  // The last of the 99 put calls, matching the last property declared above. A new property needs
  // its own put here, or it can be reached only through Res.string, never by key.
  map.put("youtube", Res.string.youtube)
}
