/*
 * Declares a group of Compose string resources, each built lazily and pointing at one byte range
 * of the shared common-main string table file, plus a collector that registers them by key. Each
 * property builds its StringResource only on first read. It uses an id of "string:" plus the key,
 * the key itself, and a single unqualified ResourceItem giving the file path, byte offset and byte
 * length. The collector reads every property in turn and puts it into a caller-supplied map under
 * its key, so one call forces all of the lazy initializers. The records sit back to back: each
 * offset equals the previous offset plus the previous length plus one.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Strings that the screens call and the other groups do not declare. Their records follow the
 * last record of String0 to String10 in strings.commonMain.cvr.
 */
internal val Res.string.AlertSuccessActionConfirm: StringResource by lazy {
      // The empty qualifier set gives this item no locale, theme or density conditions, and it is
      // the only item, so it serves every environment. 85863 plus 73 bytes ends at 85936, and the
      // next record starts one byte later at 85937.
      StringResource("string:AlertSuccessActionConfirm", "AlertSuccessActionConfirm", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85863, 73),
      ))
    }

/**
 * `action_cancel`, `common_cancel` and `cancel_button` are three separate keys with three separate
 * records, so editing the text behind one of them leaves the other two unchanged.
 */
internal val Res.string.action_cancel: StringResource by lazy {
      // The id must stay "string:" followed by the same key passed as the second argument and used
      // in the collector. This record covers bytes 85937 through 85977.
      StringResource("string:action_cancel", "action_cancel", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85937, 41),
      ))
    }

/**
 * The offset follows the gap rule: 85937 + 41 + 1 = 85979.
 */
internal val Res.string.action_retry: StringResource by lazy {
      // A length that is off by even one byte would make the reader return a neighbouring record's
      // bytes or cut this one short, because only offset and length locate the record.
      StringResource("string:action_retry", "action_retry", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 85979, 36),
      ))
    }

/**
 * The offset follows the gap rule: 85979 + 36 + 1 = 86016.
 */
internal val Res.string.auth_generic_server_error: StringResource by lazy {
      StringResource("string:auth_generic_server_error", "auth_generic_server_error", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86016, 69),
      ))
    }

/**
 * The offset follows the gap rule: 86016 + 69 + 1 = 86086, and this record of 57 bytes ends at
 * 86142.
 */
internal val Res.string.auth_invalid_password: StringResource by lazy {
      StringResource("string:auth_invalid_password", "auth_invalid_password", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86086, 57),
      ))
    }

/**
 * Keys of the same length need not have records of the same length: `block` and `debug` both take
 * 21 bytes here, but `options` takes 27. Offsets and lengths must therefore be copied, not
 * computed from the key.
 */
internal val Res.string.block: StringResource by lazy {
      StringResource("string:block", "block", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86144, 21),
      ))
    }

/**
 * The offset follows the gap rule: 86144 + 21 + 1 = 86166.
 */
internal val Res.string.cancel_button: StringResource by lazy {
      StringResource("string:cancel_button", "cancel_button", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86166, 41),
      ))
    }

/**
 * This record starts at 86208 = 86166 + 41 + 1 and runs for 69 bytes, up to 86276.
 */
internal val Res.string.cancel_subscription_label: StringResource by lazy {
      StringResource("string:cancel_subscription_label", "cancel_subscription_label", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86208, 69),
      ))
    }

/**
 * The offset follows the gap rule: 86208 + 69 + 1 = 86278.
 */
internal val Res.string.common_cancel: StringResource by lazy {
      StringResource("string:common_cancel", "common_cancel", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86278, 41),
      ))
    }

/**
 * The offset follows the gap rule: 86278 + 41 + 1 = 86320.
 */
internal val Res.string.common_ui_retry: StringResource by lazy {
      StringResource("string:common_ui_retry", "common_ui_retry", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86320, 43),
      ))
    }

/**
 * The offset follows the gap rule: 86320 + 43 + 1 = 86364. This 56-byte record ends at 86419, and
 * the next begins at 86421.
 */
internal val Res.string.confirm_and_continue: StringResource by lazy {
      StringResource("string:confirm_and_continue", "confirm_and_continue", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86364, 56),
      ))
    }

internal val Res.string.contact_support: StringResource by lazy {
      StringResource("string:contact_support", "contact_support", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86421, 43),
      ))
    }

/**
 * The key keeps its suffix as written, and lookups by name through the collector's map must use
 * exactly "continue_val".
 */
internal val Res.string.continue_val: StringResource by lazy {
      StringResource("string:continue_val", "continue_val", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86465, 36),
      ))
    }

internal val Res.string.debug: StringResource by lazy {
      StringResource("string:debug", "debug", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86502, 21),
      ))
    }

/**
 * The offset follows the gap rule: 86502 + 21 + 1 = 86524.
 */
internal val Res.string.delete_account_button: StringResource by lazy {
      StringResource("string:delete_account_button", "delete_account_button", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86524, 57),
      ))
    }

/**
 * The offset follows the gap rule: 86524 + 57 + 1 = 86582. The record's 77 bytes end at 86658,
 * which places the next record at 86660.
 */
internal val Res.string.delete_account_confirm_action: StringResource by lazy {
      StringResource("string:delete_account_confirm_action", "delete_account_confirm_action", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86582, 77),
      ))
    }

/**
 * Starting at 86660 with 85 bytes, this record ends at 86744, so the next one opens at 86746.
 */
internal val Res.string.dialog_account_email_change_title: StringResource by lazy {
      StringResource("string:dialog_account_email_change_title", "dialog_account_email_change_title", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86660, 85),
      ))
    }

/**
 * This record is the longest one in the group at 92 bytes, spanning 86746 through 86837.
 */
internal val Res.string.dialog_account_password_change_title: StringResource by lazy {
      StringResource("string:dialog_account_password_change_title", "dialog_account_password_change_title", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86746, 92),
      ))
    }

/**
 * `done` has the shortest record here, 20 bytes from 86839, so the following record starts at
 * 86839 + 20 + 1 = 86860.
 */
internal val Res.string.done: StringResource by lazy {
      StringResource("string:done", "done", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86839, 20),
      ))
    }

internal val Res.string.edit_news_topic_feed: StringResource by lazy {
      StringResource("string:edit_news_topic_feed", "edit_news_topic_feed", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86860, 56),
      ))
    }

internal val Res.string.enter_email: StringResource by lazy {
      StringResource("string:enter_email", "enter_email", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86917, 35),
      ))
    }

/**
 * The offset follows the gap rule: 86917 + 35 + 1 = 86953.
 */
internal val Res.string.error_generic_message: StringResource by lazy {
      StringResource("string:error_generic_message", "error_generic_message", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 86953, 57),
      ))
    }

/**
 * The key carries its version suffix as part of the name, so a renamed successor would need a new
 * property, a new record and a new collector entry.
 */
internal val Res.string.feed_v1_topic: StringResource by lazy {
      StringResource("string:feed_v1_topic", "feed_v1_topic", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87011, 37),
      ))
    }

/**
 * The offset follows the gap rule: 87011 + 37 + 1 = 87049.
 */
internal val Res.string.firebase_sign_in_failed: StringResource by lazy {
      StringResource("string:firebase_sign_in_failed", "firebase_sign_in_failed", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87049, 63),
      ))
    }

/**
 * `generic_retry`, `action_retry`, `common_ui_retry` and `retry` each have their own offset, so
 * none of them shares bytes with another.
 */
internal val Res.string.generic_retry: StringResource by lazy {
      StringResource("string:generic_retry", "generic_retry", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87113, 41),
      ))
    }

/**
 * The offset follows the gap rule: 87113 + 41 + 1 = 87155.
 */
internal val Res.string.hide_topics_followed: StringResource by lazy {
      StringResource("string:hide_topics_followed", "hide_topics_followed", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87155, 56),
      ))
    }

internal val Res.string.hide_topics_not_now: StringResource by lazy {
      StringResource("string:hide_topics_not_now", "hide_topics_not_now", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87212, 55),
      ))
    }

internal val Res.string.list_options: StringResource by lazy {
      StringResource("string:list_options", "list_options", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87268, 36),
      ))
    }

internal val Res.string.loading_error: StringResource by lazy {
      StringResource("string:loading_error", "loading_error", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87305, 41),
      ))
    }

internal val Res.string.log_in_with: StringResource by lazy {
      StringResource("string:log_in_with", "log_in_with", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87347, 35),
      ))
    }

/**
 * The offset follows the gap rule: 87347 + 35 + 1 = 87383. This record is 76 bytes long and ends
 * at 87458.
 */
internal val Res.string.magic_link_already_signed_in: StringResource by lazy {
      StringResource("string:magic_link_already_signed_in", "magic_link_already_signed_in", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87383, 76),
      ))
    }

internal val Res.string.my_profile: StringResource by lazy {
      StringResource("string:my_profile", "my_profile", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87460, 34),
      ))
    }

internal val Res.string.not_now_label: StringResource by lazy {
      StringResource("string:not_now_label", "not_now_label", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87495, 41),
      ))
    }

internal val Res.string.offer_code_label: StringResource by lazy {
      StringResource("string:offer_code_label", "offer_code_label", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87537, 48),
      ))
    }

internal val Res.string.onboarding_email: StringResource by lazy {
      StringResource("string:onboarding_email", "onboarding_email", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87586, 48),
      ))
    }

/**
 * The offset follows the gap rule: 87586 + 48 + 1 = 87635. This 90-byte record runs to 87724, and
 * `options` starts at 87726.
 */
internal val Res.string.onboarding_request_password_notify: StringResource by lazy {
      StringResource("string:onboarding_request_password_notify", "onboarding_request_password_notify", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87635, 90),
      ))
    }

internal val Res.string.options: StringResource by lazy {
      StringResource("string:options", "options", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87726, 27),
      ))
    }

internal val Res.string.report_is_there_issue: StringResource by lazy {
      StringResource("string:report_is_there_issue", "report_is_there_issue", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87754, 57),
      ))
    }

internal val Res.string.report_issue_label: StringResource by lazy {
      StringResource("string:report_issue_label", "report_issue_label", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87812, 50),
      ))
    }

/**
 * The offset follows the gap rule: 87812 + 50 + 1 = 87863. This record spans 83 bytes, through
 * 87945.
 */
internal val Res.string.report_issue_select_description: StringResource by lazy {
      StringResource("string:report_issue_select_description", "report_issue_select_description", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87863, 83),
      ))
    }

internal val Res.string.report_issue_title: StringResource by lazy {
      StringResource("string:report_issue_title", "report_issue_title", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87947, 50),
      ))
    }

internal val Res.string.report_send: StringResource by lazy {
      StringResource("string:report_send", "report_send", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 87998, 35),
      ))
    }

internal val Res.string.reset: StringResource by lazy {
      StringResource("string:reset", "reset", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88034, 21),
      ))
    }

/**
 * The offset follows the gap rule: 88034 + 21 + 1 = 88056.
 */
internal val Res.string.restore_purchase_success: StringResource by lazy {
      StringResource("string:restore_purchase_success", "restore_purchase_success", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88056, 64),
      ))
    }

/**
 * The offset follows the gap rule: 88056 + 64 + 1 = 88121.
 */
internal val Res.string.retry: StringResource by lazy {
      StringResource("string:retry", "retry", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88121, 21),
      ))
    }

internal val Res.string.screen_reader_back: StringResource by lazy {
      StringResource("string:screen_reader_back", "screen_reader_back", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88143, 50),
      ))
    }

internal val Res.string.search_results: StringResource by lazy {
      StringResource("string:search_results", "search_results", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88194, 42),
      ))
    }

internal val Res.string.search_source_hint_v1: StringResource by lazy {
      StringResource("string:search_source_hint_v1", "search_source_hint_v1", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88237, 53),
      ))
    }

internal val Res.string.server_error: StringResource by lazy {
      StringResource("string:server_error", "server_error", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88291, 36),
      ))
    }

/**
 * The offset follows the gap rule: 88291 + 36 + 1 = 88328, and the record ends at 88404.
 */
internal val Res.string.source_screen_read_as_article: StringResource by lazy {
      StringResource("string:source_screen_read_as_article", "source_screen_read_as_article", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88328, 77),
      ))
    }

internal val Res.string.start_trial_and_pay: StringResource by lazy {
      StringResource("string:start_trial_and_pay", "start_trial_and_pay", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88406, 55),
      ))
    }

internal val Res.string.submit: StringResource by lazy {
      StringResource("string:submit", "submit", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88462, 22),
      ))
    }

internal val Res.string.switch_to_account: StringResource by lazy {
      StringResource("string:switch_to_account", "switch_to_account", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88485, 49),
      ))
    }

internal val Res.string.topic_visibility_not_now: StringResource by lazy {
      StringResource("string:topic_visibility_not_now", "topic_visibility_not_now", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88535, 64),
      ))
    }

/**
 * The offset follows the gap rule: 88535 + 64 + 1 = 88600.
 */
internal val Res.string.trial: StringResource by lazy {
      StringResource("string:trial", "trial", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88600, 21),
      ))
    }

internal val Res.string.try_again_username_password: StringResource by lazy {
      StringResource("string:try_again_username_password", "try_again_username_password", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88622, 71),
      ))
    }

/**
 * The offset follows the gap rule: 88622 + 71 + 1 = 88694. This record's 83 bytes end at 88776.
 */
internal val Res.string.unified_feed_top_stories_button: StringResource by lazy {
      StringResource("string:unified_feed_top_stories_button", "unified_feed_top_stories_button", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88694, 83),
      ))
    }

/**
 * This is the last record in the group: 62 bytes from 88778, ending at byte 88839. A record added
 * after it would start at 88841.
 */
internal val Res.string.upgrade_vantage_button: StringResource by lazy {
      StringResource("string:upgrade_vantage_button", "upgrade_vantage_button", setOf(
          ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 88778, 62),
      ))
    }

/**
 * The opt-in annotation means any caller must accept the internal resource API. The map is
 * supplied and owned by the caller and is changed in place; nothing is returned.
 */
@InternalResourceApi
internal fun _collectCommonMainString11Resources(map: MutableMap<String, StringResource>) {
  // Reading each property here runs its lazy block on first access. Because Kotlin's default lazy
  // is synchronized, concurrent first reads still produce one instance, and later reads reuse it.
  map.put("AlertSuccessActionConfirm", Res.string.AlertSuccessActionConfirm)
  // Keys are case-sensitive and sorted by character code, so the capitalised key above comes
  // before every lowercase one.
  map.put("action_cancel", Res.string.action_cancel)
  map.put("action_retry", Res.string.action_retry)
  map.put("auth_generic_server_error", Res.string.auth_generic_server_error)
  map.put("auth_invalid_password", Res.string.auth_invalid_password)
  map.put("block", Res.string.block)
  map.put("cancel_button", Res.string.cancel_button)
  map.put("cancel_subscription_label", Res.string.cancel_subscription_label)
  // `put` replaces any earlier entry with the same key. If another group registers one of these
  // keys, the collector that runs last decides which resource the map holds.
  map.put("common_cancel", Res.string.common_cancel)
  map.put("common_ui_retry", Res.string.common_ui_retry)
  map.put("confirm_and_continue", Res.string.confirm_and_continue)
  map.put("contact_support", Res.string.contact_support)
  map.put("continue_val", Res.string.continue_val)
  map.put("debug", Res.string.debug)
  map.put("delete_account_button", Res.string.delete_account_button)
  map.put("delete_account_confirm_action", Res.string.delete_account_confirm_action)
  map.put("dialog_account_email_change_title", Res.string.dialog_account_email_change_title)
  map.put("dialog_account_password_change_title", Res.string.dialog_account_password_change_title)
  // Each map key must match the second constructor argument of the property it stores, or lookups
  // by name will find a resource whose own key differs from the map key.
  map.put("done", Res.string.done)
  map.put("edit_news_topic_feed", Res.string.edit_news_topic_feed)
  map.put("enter_email", Res.string.enter_email)
  map.put("error_generic_message", Res.string.error_generic_message)
  map.put("feed_v1_topic", Res.string.feed_v1_topic)
  map.put("firebase_sign_in_failed", Res.string.firebase_sign_in_failed)
  map.put("generic_retry", Res.string.generic_retry)
  map.put("hide_topics_followed", Res.string.hide_topics_followed)
  map.put("hide_topics_not_now", Res.string.hide_topics_not_now)
  map.put("list_options", Res.string.list_options)
  map.put("loading_error", Res.string.loading_error)
  map.put("log_in_with", Res.string.log_in_with)
  map.put("magic_link_already_signed_in", Res.string.magic_link_already_signed_in)
  map.put("my_profile", Res.string.my_profile)
  map.put("not_now_label", Res.string.not_now_label)
  map.put("offer_code_label", Res.string.offer_code_label)
  map.put("onboarding_email", Res.string.onboarding_email)
  map.put("onboarding_request_password_notify", Res.string.onboarding_request_password_notify)
  // Adding a property without a line here leaves it reachable through Res.string but missing from
  // any map filled by this collector.
  map.put("options", Res.string.options)
  map.put("report_is_there_issue", Res.string.report_is_there_issue)
  map.put("report_issue_label", Res.string.report_issue_label)
  map.put("report_issue_select_description", Res.string.report_issue_select_description)
  map.put("report_issue_title", Res.string.report_issue_title)
  map.put("report_send", Res.string.report_send)
  map.put("reset", Res.string.reset)
  map.put("restore_purchase_success", Res.string.restore_purchase_success)
  // The entries follow the same order as the property declarations above, which keeps a missing or
  // duplicated line easy to spot.
  map.put("retry", Res.string.retry)
  map.put("screen_reader_back", Res.string.screen_reader_back)
  map.put("search_results", Res.string.search_results)
  map.put("search_source_hint_v1", Res.string.search_source_hint_v1)
  map.put("server_error", Res.string.server_error)
  map.put("source_screen_read_as_article", Res.string.source_screen_read_as_article)
  map.put("start_trial_and_pay", Res.string.start_trial_and_pay)
  map.put("submit", Res.string.submit)
  map.put("switch_to_account", Res.string.switch_to_account)
  map.put("topic_visibility_not_now", Res.string.topic_visibility_not_now)
  map.put("trial", Res.string.trial)
  map.put("try_again_username_password", Res.string.try_again_username_password)
  map.put("unified_feed_top_stories_button", Res.string.unified_feed_top_stories_button)
  // After this line the map holds one entry for each of the 58 properties declared above, each
  // under its own key.
  map.put("upgrade_vantage_button", Res.string.upgrade_vantage_button)
}
