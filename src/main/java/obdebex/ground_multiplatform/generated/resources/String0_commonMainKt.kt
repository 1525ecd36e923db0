/*
 * Gives shared code a handle for each of these UI strings: each Res.string extension property
 * wraps one StringResource, whose single ResourceItem points at a byte range inside one
 * strings.commonMain.cvr file. _collectCommonMainString0Resources copies a hundred of these
 * handles into a map the caller supplies, keyed by name. Each property uses Kotlin's lazy
 * delegate, so its object is built on first read and then reused; no mutable state is shared
 * between properties. Running the collect function reads every property it names, so it creates
 * all those lazy values at that point. No call order is needed: code can read a property before
 * the collect call, after it, or without it.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Callers must opt in to InternalResourceApi to call this. It returns nothing and acts only on
 * map. Each put stores a key string against the matching Res.string property and replaces any
 * value already under that key, so a second run, or a map that already holds these names, still
 * ends with one entry per name. The map is not cleared first, and entries under other names stay.
 * Starting from an empty map, the result holds exactly the hundred distinct keys listed below.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // The key text must be the same as the property name and as the second StringResource argument;
  // here "accept_free_trial" appears in all three places. A lookup of that text in the filled map
  // then returns the same cached object that a direct read of Res.string.accept_free_trial gives,
  // because both go through the one lazy delegate.
  map.put("accept_free_trial", Res.string.accept_free_trial)
  map.put("account_status", Res.string.account_status)
  map.put("alert_delete_undo", Res.string.alert_delete_undo)
  map.put("alert_deleted", Res.string.alert_deleted)
  map.put("alert_frequency_message", Res.string.alert_frequency_message)
  map.put("alerts_empty_title", Res.string.alerts_empty_title)
  map.put("alerts_sound", Res.string.alerts_sound)
  map.put("all_relevant_alerts", Res.string.all_relevant_alerts)
  map.put("all_topics", Res.string.all_topics)
  map.put("already_have_ios_subscription", Res.string.already_have_ios_subscription)
  map.put("already_have_monthly_plan", Res.string.already_have_monthly_plan)
  map.put("already_have_premium_monthly_plan", Res.string.already_have_premium_monthly_plan)
  map.put("already_have_premium_yearly_plan", Res.string.already_have_premium_yearly_plan)
  map.put("already_have_subscription", Res.string.already_have_subscription)
  map.put("already_have_vantage_monthly_plan", Res.string.already_have_vantage_monthly_plan)
  map.put("already_have_vantage_yearly_plan", Res.string.already_have_vantage_yearly_plan)
  map.put("already_have_web_subscription", Res.string.already_have_web_subscription)
  map.put("already_have_yearly_plan", Res.string.already_have_yearly_plan)
  map.put("alt_media_locked_title", Res.string.alt_media_locked_title)
  // Map order here is plain name order, but the text for analysis lies after
  // analysis_collapse_section and analysis_text_hiht in the .cvr file. The order of these puts
  // therefore says nothing about where each string's bytes lie.
  map.put("analysis", Res.string.analysis)
  map.put("analysis_collapse_section", Res.string.analysis_collapse_section)
  // The key keeps the spelling analysis_text_hiht. If it were renamed in only one of its places
  // (map key, property name, StringResource key), a lookup by name would stop matching the
  // property.
  map.put("analysis_text_hiht", Res.string.analysis_text_hiht)
  map.put("app_m_name", Res.string.app_m_name)
  map.put("app_version", Res.string.app_version)
  map.put("articles", Res.string.articles)
  map.put("back", Res.string.back)
  map.put("bias_button", Res.string.bias_button)
  map.put("bias_color_scheme", Res.string.bias_color_scheme)
  map.put("bias_color_scheme_explanation", Res.string.bias_color_scheme_explanation)
  map.put("bias_comparison_text", Res.string.bias_comparison_text)
  map.put("bias_comparison_title", Res.string.bias_comparison_title)
  map.put("bias_default_description", Res.string.bias_default_description)
  map.put("bias_distribution", Res.string.bias_distribution)
  map.put("bias_edit_rating", Res.string.bias_edit_rating)
  map.put("bias_edit_your_rating", Res.string.bias_edit_your_rating)
  map.put("bias_rating", Res.string.bias_rating)
  map.put("bias_ratings", Res.string.bias_ratings)
  map.put("bias_ratings_text", Res.string.bias_ratings_text)
  map.put("bias_ratings_title", Res.string.bias_ratings_title)
  map.put("bias_text", Res.string.bias_text)
  map.put("bias_title", Res.string.bias_title)
  map.put("bias_your_description", Res.string.bias_your_description)
  map.put("bias_your_rating", Res.string.bias_your_rating)
  map.put("blank_offer_code", Res.string.blank_offer_code)
  map.put("blank_password_email", Res.string.blank_password_email)
  map.put("blindspot_all", Res.string.blindspot_all)
  map.put("blindspot_all_description", Res.string.blindspot_all_description)
  map.put("blindspot_all_extended", Res.string.blindspot_all_extended)
  map.put("blindspot_feed_limit_description_v1", Res.string.blindspot_feed_limit_description_v1)
  map.put("blindspot_image_description", Res.string.blindspot_image_description)
  map.put("blindspot_left", Res.string.blindspot_left)
  map.put("blindspot_left_description", Res.string.blindspot_left_description)
  map.put("blindspot_limit_description", Res.string.blindspot_limit_description)
  map.put("blindspot_limit_title", Res.string.blindspot_limit_title)
  map.put("blindspot_locked_description", Res.string.blindspot_locked_description)
  map.put("blindspot_report", Res.string.blindspot_report)
  map.put("blindspot_right", Res.string.blindspot_right)
  map.put("blindspot_right_description", Res.string.blindspot_right_description)
  map.put("blindspot_text", Res.string.blindspot_text)
  map.put("breakdown_stories", Res.string.breakdown_stories)
  map.put("breakdown_text", Res.string.breakdown_text)
  map.put("breakdown_title", Res.string.breakdown_title)
  map.put("breaking_news", Res.string.breaking_news)
  map.put("breaking_news_and_updates", Res.string.breaking_news_and_updates)
  map.put("broadcast_tv_news", Res.string.broadcast_tv_news)
  map.put("browser_not_available", Res.string.browser_not_available)
  map.put("c_coverage", Res.string.c_coverage)
  map.put("cable_tv_news", Res.string.cable_tv_news)
  map.put("cancel", Res.string.cancel)
  map.put("cancel_subscription", Res.string.cancel_subscription)
  map.put("cancel_subscription_confirm_title", Res.string.cancel_subscription_confirm_title)
  map.put("cancel_subscription_success", Res.string.cancel_subscription_success)
  map.put("cant_post_suggestion", Res.string.cant_post_suggestion)
  map.put("change_plan", Res.string.change_plan)
  map.put("clear_filter", Res.string.clear_filter)
  map.put("close", Res.string.close)
  map.put("close_dialog", Res.string.close_dialog)
  map.put("collapse_image", Res.string.collapse_image)
  map.put("confirm_password", Res.string.confirm_password)
  map.put("confirm_sign_out", Res.string.confirm_sign_out)
  map.put("contact_us", Res.string.contact_us)
  map.put("continue_as_guest", Res.string.continue_as_guest)
  map.put("continue_word", Res.string.continue_word)
  // Reading Res.string.coverage here runs its lazy block, which only builds a handle from
  // constants and has no file access of its own. This is so even though its byte range starts at
  // 12662, well away from the 8813 to 9725 span used by the coverage_badge and coverage_v1 entries
  // around it.
  map.put("coverage", Res.string.coverage)
  map.put("coverage_badge_left_absent", Res.string.coverage_badge_left_absent)
  map.put("coverage_badge_left_heavy", Res.string.coverage_badge_left_heavy)
  map.put("coverage_badge_right_absent", Res.string.coverage_badge_right_absent)
  map.put("coverage_badge_right_heavy", Res.string.coverage_badge_right_heavy)
  // coverage_sources_one and coverage_sources_other are two separate keys, each bound to its own
  // plain StringResource. Nothing in this map picks one of them from a count; a caller has to name
  // the key it wants.
  map.put("coverage_sources_one", Res.string.coverage_sources_one)
  map.put("coverage_sources_other", Res.string.coverage_sources_other)
  map.put("coverage_v1_article", Res.string.coverage_v1_article)
  map.put("coverage_v1_back", Res.string.coverage_v1_back)
  map.put("coverage_v1_bias_information", Res.string.coverage_v1_bias_information)
  map.put("coverage_v1_breakdown", Res.string.coverage_v1_breakdown)
  map.put("coverage_v1_breakdown_title", Res.string.coverage_v1_breakdown_title)
  map.put("coverage_v1_center", Res.string.coverage_v1_center)
  map.put("coverage_v1_center_percentage", Res.string.coverage_v1_center_percentage)
  map.put("coverage_v1_chart_percentage", Res.string.coverage_v1_chart_percentage)
  map.put("coverage_v1_close_information", Res.string.coverage_v1_close_information)
  // This is the last put, so coverage_v1_collapsed is the final key this function adds. Its bytes
  // end at 9725 (9685 + 41 - 1).
  map.put("coverage_v1_collapsed", Res.string.coverage_v1_collapsed)
}

/**
 * The lazy delegate uses Kotlin's default synchronized mode: the first read on any thread runs the
 * block once, and later reads return the cached StringResource. The first argument is the id,
 * which is "string:" plus the key. The second argument is the key itself, which the map in
 * _collectCommonMainString0Resources uses unchanged.
 */
internal val Res.string.accept_free_trial: StringResource by
    lazy {
      // The empty qualifier set marks this as the unqualified variant, and because the set holds
      // only this item, the library has no alternative to choose. The two numbers place the text
      // in the .cvr file: 49 bytes starting at 1323, which covers offsets 1323 to 1371.
      StringResource("string:accept_free_trial", "accept_free_trial", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1323, 49)))
    }


internal val Res.string.account_status: StringResource by
    lazy {
      // account_status starts at 1373, one past 1372 (1323 + 49), where the range for
      // accept_free_trial stops. Neighbouring ranges are packed in this offset + size + 1 pattern,
      // so if a size here changed while the .cvr file stayed the same, the read would cut off the
      // text or run into the next entry.
      StringResource("string:account_status", "account_status", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1373, 46)))
    }


internal val Res.string.alert_delete_undo: StringResource by
    lazy {
      // A check of the same pattern: 1373 + 46 + 1 = 1420, which is this offset. Then 1420 + 33 +
      // 1 = 1454 gives where alert_deleted begins.
      StringResource("string:alert_delete_undo", "alert_delete_undo", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1420, 33)))
    }


internal val Res.string.alert_deleted: StringResource by
    lazy {
      StringResource("string:alert_deleted", "alert_deleted", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1454, 41)))
    }


internal val Res.string.alert_frequency_message: StringResource by
    lazy {
      // 131 bytes from 1496 end at 1626, and alerts_empty_title begins at 1628 (1496 + 131 + 1).
      // Range sizes differ from entry to entry and bound only this key's text.
      StringResource("string:alert_frequency_message", "alert_frequency_message", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1496, 131)))
    }


internal val Res.string.alerts_empty_title: StringResource by
    lazy {
      StringResource("string:alerts_empty_title", "alerts_empty_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1628, 82)))
    }


internal val Res.string.alerts_sound: StringResource by
    lazy {
      StringResource("string:alerts_sound", "alerts_sound", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1711, 44)))
    }


internal val Res.string.all_relevant_alerts: StringResource by
    lazy {
      StringResource("string:all_relevant_alerts", "all_relevant_alerts", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1756, 63)))
    }


internal val Res.string.all_topics: StringResource by
    lazy {
      StringResource("string:all_topics", "all_topics", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1820, 38)))
    }


internal val Res.string.already_have_ios_subscription: StringResource by
    lazy {
      // The arguments are wrapped over extra lines only because of their length. The call still
      // has the same id, key and one-item-set shape as the shorter entries.
      StringResource("string:already_have_ios_subscription", "already_have_ios_subscription",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 1859, 145)))
    }


internal val Res.string.already_have_monthly_plan: StringResource by
    lazy {
      StringResource("string:already_have_monthly_plan", "already_have_monthly_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2005, 97)))
    }


internal val Res.string.already_have_premium_monthly_plan: StringResource by
    lazy {
      // Here too only the wrapping differs. The id string and the key must still differ by exactly
      // the "string:" prefix.
      StringResource("string:already_have_premium_monthly_plan",
        "already_have_premium_monthly_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2103, 109)))
    }


internal val Res.string.already_have_premium_yearly_plan: StringResource by
    lazy {
      StringResource("string:already_have_premium_yearly_plan",
        "already_have_premium_yearly_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2213, 108)))
    }


internal val Res.string.already_have_subscription: StringResource by
    lazy {
      StringResource("string:already_have_subscription", "already_have_subscription", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2322, 85)))
    }


internal val Res.string.already_have_vantage_monthly_plan: StringResource by
    lazy {
      StringResource("string:already_have_vantage_monthly_plan",
        "already_have_vantage_monthly_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2408, 109)))
    }


internal val Res.string.already_have_vantage_yearly_plan: StringResource by
    lazy {
      StringResource("string:already_have_vantage_yearly_plan",
        "already_have_vantage_yearly_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2518, 108)))
    }


internal val Res.string.already_have_web_subscription: StringResource by
    lazy {
      StringResource("string:already_have_web_subscription", "already_have_web_subscription",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2627, 129)))
    }


internal val Res.string.already_have_yearly_plan: StringResource by
    lazy {
      StringResource("string:already_have_yearly_plan", "already_have_yearly_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2757, 96)))
    }


internal val Res.string.alt_media_locked_title: StringResource by
    lazy {
      // alt_media_locked_title spans 2854 to 2915 (62 bytes). The next range in the file, 2917,
      // belongs to analysis_collapse_section, not to analysis, which is the next property
      // declared.
      StringResource("string:alt_media_locked_title", "alt_media_locked_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2854, 62)))
    }


internal val Res.string.analysis: StringResource by
    lazy {
      // In the file, analysis comes after its longer-named siblings: analysis_collapse_section
      // runs 57 bytes from 2917, analysis_text_hiht runs 102 bytes from 2975 to 3076, and analysis
      // starts at 3078. An offset for a new entry therefore cannot be taken from the property
      // declared just before it in this source.
      StringResource("string:analysis", "analysis", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3078, 36)))
    }


internal val Res.string.analysis_collapse_section: StringResource by
    lazy {
      StringResource("string:analysis_collapse_section", "analysis_collapse_section", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2917, 57)))
    }


internal val Res.string.analysis_text_hiht: StringResource by
    lazy {
      StringResource("string:analysis_text_hiht", "analysis_text_hiht", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 2975, 102)))
    }


internal val Res.string.app_m_name: StringResource by
    lazy {
      // After analysis (3078 + 36 + 1 = 3115), ranges go back to following declaration order for
      // app_m_name, app_version, articles and back. Each starts one past the end of the one
      // before.
      StringResource("string:app_m_name", "app_m_name", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3115, 34)))
    }


internal val Res.string.app_version: StringResource by
    lazy {
      StringResource("string:app_version", "app_version", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3150, 43)))
    }


internal val Res.string.articles: StringResource by
    lazy {
      StringResource("string:articles", "articles", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3194, 28)))
    }


internal val Res.string.back: StringResource by
    lazy {
      // At 20 bytes this is the smallest range here; back ends at 3242, and bias_button starts at
      // 3244.
      StringResource("string:back", "back", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3223, 20)))
    }


internal val Res.string.bias_button: StringResource by
    lazy {
      StringResource("string:bias_button", "bias_button", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3244, 27)))
    }


internal val Res.string.bias_color_scheme: StringResource by
    lazy {
      // bias_color_scheme begins at 3458, after bias_color_scheme_explanation (3272 + 185 + 1).
      // This is the same pattern seen with analysis: the shorter name's text follows the texts of
      // names that extend it.
      StringResource("string:bias_color_scheme", "bias_color_scheme", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3458, 53)))
    }


internal val Res.string.bias_color_scheme_explanation: StringResource by
    lazy {
      StringResource("string:bias_color_scheme_explanation", "bias_color_scheme_explanation", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3272, 185)))
    }


internal val Res.string.bias_comparison_text: StringResource by
    lazy {
      // 548 bytes from 3512 run to 4059, so bias_comparison_title starts at 4061. Long texts take
      // large ranges, but the packing rule stays the same.
      StringResource("string:bias_comparison_text", "bias_comparison_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 3512, 548)))
    }


internal val Res.string.bias_comparison_title: StringResource by
    lazy {
      StringResource("string:bias_comparison_title", "bias_comparison_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 4061, 49)))
    }


internal val Res.string.bias_default_description: StringResource by
    lazy {
      StringResource("string:bias_default_description", "bias_default_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 4111, 68)))
    }


internal val Res.string.bias_distribution: StringResource by
    lazy {
      StringResource("string:bias_distribution", "bias_distribution", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 4180, 45)))
    }


internal val Res.string.bias_edit_rating: StringResource by
    lazy {
      StringResource("string:bias_edit_rating", "bias_edit_rating", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 4226, 48)))
    }


internal val Res.string.bias_edit_your_rating: StringResource by
    lazy {
      StringResource("string:bias_edit_your_rating", "bias_edit_your_rating", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 4275, 37)))
    }


internal val Res.string.bias_rating: StringResource by
    lazy {
      // The bias_rating family is stored in reverse of the declaration order: bias_ratings_text at
      // 4313, bias_ratings_title at 4975, bias_ratings at 5050, bias_rating at 5095. For example,
      // 5050 + 44 + 1 = 5095.
      StringResource("string:bias_rating", "bias_rating", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5095, 47)))
    }


internal val Res.string.bias_ratings: StringResource by
    lazy {
      StringResource("string:bias_ratings", "bias_ratings", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5050, 44)))
    }


internal val Res.string.bias_ratings_text: StringResource by
    lazy {
      // 661 bytes is the largest range among the entries here: 4313 + 661 - 1 = 4973 is its last
      // byte, and bias_ratings_title begins at 4975.
      StringResource("string:bias_ratings_text", "bias_ratings_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 4313, 661)))
    }


internal val Res.string.bias_ratings_title: StringResource by
    lazy {
      StringResource("string:bias_ratings_title", "bias_ratings_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 4975, 74)))
    }


internal val Res.string.bias_text: StringResource by
    lazy {
      // bias_text spans 529 bytes from 5143 to 5671. bias_title then continues the chain at 5673.
      StringResource("string:bias_text", "bias_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5143, 529)))
    }


internal val Res.string.bias_title: StringResource by
    lazy {
      StringResource("string:bias_title", "bias_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5673, 34)))
    }


internal val Res.string.bias_your_description: StringResource by
    lazy {
      StringResource("string:bias_your_description", "bias_your_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5708, 93)))
    }


internal val Res.string.bias_your_rating: StringResource by
    lazy {
      StringResource("string:bias_your_rating", "bias_your_rating", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5802, 48)))
    }


internal val Res.string.blank_offer_code: StringResource by
    lazy {
      StringResource("string:blank_offer_code", "blank_offer_code", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5851, 68)))
    }


internal val Res.string.blank_password_email: StringResource by
    lazy {
      // blank_password_email ends at 5991 (5920 + 72 - 1). The next range, 5993, is
      // blindspot_all_description, not blindspot_all.
      StringResource("string:blank_password_email", "blank_password_email", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5920, 72)))
    }


internal val Res.string.blindspot_all: StringResource by
    lazy {
      // blindspot_all comes third in its group in the file: blindspot_all_description at 5993,
      // blindspot_all_extended at 6143 (5993 + 149 + 1), then blindspot_all at 6194 (6143 + 50 +
      // 1).
      StringResource("string:blindspot_all", "blindspot_all", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6194, 25)))
    }


internal val Res.string.blindspot_all_description: StringResource by
    lazy {
      StringResource("string:blindspot_all_description", "blindspot_all_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 5993, 149)))
    }


internal val Res.string.blindspot_all_extended: StringResource by
    lazy {
      StringResource("string:blindspot_all_extended", "blindspot_all_extended", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6143, 50)))
    }


internal val Res.string.blindspot_feed_limit_description_v1: StringResource by
    lazy {
      // The wrapped id and key still keep the _v1 suffix in both places and in the map key. The
      // 199 bytes from 6220 end at 6418.
      StringResource("string:blindspot_feed_limit_description_v1",
        "blindspot_feed_limit_description_v1", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6220, 199)))
    }


internal val Res.string.blindspot_image_description: StringResource by
    lazy {
      StringResource("string:blindspot_image_description", "blindspot_image_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6420, 55)))
    }


internal val Res.string.blindspot_left: StringResource by
    lazy {
      // blindspot_left at 6607 follows blindspot_left_description, which takes 130 bytes from
      // 6476. The same holds on the right side, where blindspot_right at 7126 follows its
      // description at 6990 (135 bytes).
      StringResource("string:blindspot_left", "blindspot_left", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6607, 38)))
    }


internal val Res.string.blindspot_left_description: StringResource by
    lazy {
      StringResource("string:blindspot_left_description", "blindspot_left_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6476, 130)))
    }


internal val Res.string.blindspot_limit_description: StringResource by
    lazy {
      StringResource("string:blindspot_limit_description", "blindspot_limit_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6646, 139)))
    }


internal val Res.string.blindspot_limit_title: StringResource by
    lazy {
      StringResource("string:blindspot_limit_title", "blindspot_limit_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6786, 85)))
    }


internal val Res.string.blindspot_locked_description: StringResource by
    lazy {
      StringResource("string:blindspot_locked_description", "blindspot_locked_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6872, 68)))
    }


internal val Res.string.blindspot_report: StringResource by
    lazy {
      StringResource("string:blindspot_report", "blindspot_report", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6941, 48)))
    }


internal val Res.string.blindspot_right: StringResource by
    lazy {
      // 7126 + 43 + 1 = 7170 gives the start of blindspot_text. The chain then runs on through
      // breakdown_stories at 7209.
      StringResource("string:blindspot_right", "blindspot_right", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7126, 43)))
    }


internal val Res.string.blindspot_right_description: StringResource by
    lazy {
      StringResource("string:blindspot_right_description", "blindspot_right_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 6990, 135)))
    }


internal val Res.string.blindspot_text: StringResource by
    lazy {
      StringResource("string:blindspot_text", "blindspot_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7170, 38)))
    }


internal val Res.string.breakdown_stories: StringResource by
    lazy {
      StringResource("string:breakdown_stories", "breakdown_stories", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7209, 37)))
    }


internal val Res.string.breakdown_text: StringResource by
    lazy {
      // breakdown_text takes 334 bytes, 7247 to 7580. breakdown_title begins at 7582.
      StringResource("string:breakdown_text", "breakdown_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7247, 334)))
    }


internal val Res.string.breakdown_title: StringResource by
    lazy {
      StringResource("string:breakdown_title", "breakdown_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7582, 35)))
    }


internal val Res.string.breaking_news: StringResource by
    lazy {
      // breaking_news at 7684 comes after breaking_news_and_updates, which runs 65 bytes from
      // 7618. This is another case where the name that is a prefix of another is stored after it.
      StringResource("string:breaking_news", "breaking_news", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7684, 33)))
    }


internal val Res.string.breaking_news_and_updates: StringResource by
    lazy {
      StringResource("string:breaking_news_and_updates", "breaking_news_and_updates", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7618, 65)))
    }


internal val Res.string.broadcast_tv_news: StringResource by
    lazy {
      StringResource("string:broadcast_tv_news", "broadcast_tv_news", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7718, 49)))
    }


internal val Res.string.browser_not_available: StringResource by
    lazy {
      StringResource("string:browser_not_available", "browser_not_available", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7768, 141)))
    }


internal val Res.string.c_coverage: StringResource by
    lazy {
      StringResource("string:c_coverage", "c_coverage", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7910, 30)))
    }


internal val Res.string.cable_tv_news: StringResource by
    lazy {
      StringResource("string:cable_tv_news", "cable_tv_news", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7941, 41)))
    }


internal val Res.string.cancel: StringResource by
    lazy {
      // cancel is stored last in its group: cancel_subscription_confirm_title at 7983,
      // cancel_subscription_success at 8109, cancel_subscription at 8193, then cancel at 8249
      // (8193 + 55 + 1).
      StringResource("string:cancel", "cancel", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8249, 22)))
    }


internal val Res.string.cancel_subscription: StringResource by
    lazy {
      StringResource("string:cancel_subscription", "cancel_subscription", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8193, 55)))
    }


internal val Res.string.cancel_subscription_confirm_title: StringResource by
    lazy {
      // 125 bytes from 7983 end at 8107, which puts cancel_subscription_success at 8109. So within
      // this group the file is not in declaration order either.
      StringResource("string:cancel_subscription_confirm_title",
        "cancel_subscription_confirm_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 7983, 125)))
    }


internal val Res.string.cancel_subscription_success: StringResource by
    lazy {
      StringResource("string:cancel_subscription_success", "cancel_subscription_success", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8109, 83)))
    }


internal val Res.string.cant_post_suggestion: StringResource by
    lazy {
      StringResource("string:cant_post_suggestion", "cant_post_suggestion", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8272, 96)))
    }


internal val Res.string.change_plan: StringResource by
    lazy {
      StringResource("string:change_plan", "change_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8369, 35)))
    }


internal val Res.string.clear_filter: StringResource by
    lazy {
      StringResource("string:clear_filter", "clear_filter", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8405, 36)))
    }


internal val Res.string.close: StringResource by
    lazy {
      // close at 8487 follows close_dialog (8442 + 44 + 1), and collapse_image resumes the chain
      // at 8509 (8487 + 21 + 1).
      StringResource("string:close", "close", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8487, 21)))
    }


internal val Res.string.close_dialog: StringResource by
    lazy {
      StringResource("string:close_dialog", "close_dialog", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8442, 44)))
    }


internal val Res.string.collapse_image: StringResource by
    lazy {
      StringResource("string:collapse_image", "collapse_image", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8509, 54)))
    }


internal val Res.string.confirm_password: StringResource by
    lazy {
      StringResource("string:confirm_password", "confirm_password", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8564, 48)))
    }


internal val Res.string.confirm_sign_out: StringResource by
    lazy {
      StringResource("string:confirm_sign_out", "confirm_sign_out", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8613, 80)))
    }


internal val Res.string.contact_us: StringResource by
    lazy {
      StringResource("string:contact_us", "contact_us", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8694, 34)))
    }


internal val Res.string.continue_as_guest: StringResource by
    lazy {
      StringResource("string:continue_as_guest", "continue_as_guest", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8729, 49)))
    }


internal val Res.string.continue_word: StringResource by
    lazy {
      // continue_word ends at 8811. The next range, 8813, is coverage_badge_left_absent, so the
      // coverage property declared next is skipped in byte order.
      StringResource("string:continue_word", "continue_word", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8779, 33)))
    }


internal val Res.string.coverage: StringResource by
    lazy {
      // coverage uses offset 12662 and size 36, apart from the chain of its neighbours. The number
      // is split onto its own line only because of wrapping.
      StringResource("string:coverage", "coverage", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 12662,
            36)))
    }


internal val Res.string.coverage_badge_left_absent: StringResource by
    lazy {
      StringResource("string:coverage_badge_left_absent", "coverage_badge_left_absent", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8813, 54)))
    }


internal val Res.string.coverage_badge_left_heavy: StringResource by
    lazy {
      StringResource("string:coverage_badge_left_heavy", "coverage_badge_left_heavy", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8868, 49)))
    }


internal val Res.string.coverage_badge_right_absent: StringResource by
    lazy {
      StringResource("string:coverage_badge_right_absent", "coverage_badge_right_absent", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8918, 55)))
    }


internal val Res.string.coverage_badge_right_heavy: StringResource by
    lazy {
      StringResource("string:coverage_badge_right_heavy", "coverage_badge_right_heavy", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 8974, 50)))
    }


internal val Res.string.coverage_sources_one: StringResource by
    lazy {
      // The one and other variants sit side by side in the file: 9025 + 40 + 1 = 9066, which is
      // where coverage_sources_other begins.
      StringResource("string:coverage_sources_one", "coverage_sources_one", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9025, 40)))
    }


internal val Res.string.coverage_sources_other: StringResource by
    lazy {
      StringResource("string:coverage_sources_other", "coverage_sources_other", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9066, 46)))
    }


internal val Res.string.coverage_v1_article: StringResource by
    lazy {
      StringResource("string:coverage_v1_article", "coverage_v1_article", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9113, 39)))
    }


internal val Res.string.coverage_v1_back: StringResource by
    lazy {
      StringResource("string:coverage_v1_back", "coverage_v1_back", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9153, 36)))
    }


internal val Res.string.coverage_v1_bias_information: StringResource by
    lazy {
      // 188 bytes from 9190 end at 9377. coverage_v1_breakdown_title then begins at 9379, ahead of
      // coverage_v1_breakdown at 9435.
      StringResource("string:coverage_v1_bias_information", "coverage_v1_bias_information", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9190, 188)))
    }


internal val Res.string.coverage_v1_breakdown: StringResource by
    lazy {
      StringResource("string:coverage_v1_breakdown", "coverage_v1_breakdown", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9435, 41)))
    }


internal val Res.string.coverage_v1_breakdown_title: StringResource by
    lazy {
      StringResource("string:coverage_v1_breakdown_title", "coverage_v1_breakdown_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9379, 55)))
    }


internal val Res.string.coverage_v1_center: StringResource by
    lazy {
      // coverage_v1_center at 9527 follows coverage_v1_center_percentage (9477 + 49 + 1), the same
      // pattern where a name that extends another is stored first.
      StringResource("string:coverage_v1_center", "coverage_v1_center", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9527, 34)))
    }


internal val Res.string.coverage_v1_center_percentage: StringResource by
    lazy {
      StringResource("string:coverage_v1_center_percentage", "coverage_v1_center_percentage", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9477, 49)))
    }


internal val Res.string.coverage_v1_chart_percentage: StringResource by
    lazy {
      StringResource("string:coverage_v1_chart_percentage", "coverage_v1_chart_percentage", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9562, 44)))
    }


internal val Res.string.coverage_v1_close_information: StringResource by
    lazy {
      // 77 bytes from 9607 end at 9683. This puts coverage_v1_collapsed at 9685 (9607 + 77 + 1).
      StringResource("string:coverage_v1_close_information", "coverage_v1_close_information", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9607, 77)))
    }


internal val Res.string.coverage_v1_collapsed: StringResource by
    lazy {
      // This final range covers 9685 to 9725. Only coverage, at 12662, lies further into the file
      // among the entries here.
      StringResource("string:coverage_v1_collapsed", "coverage_v1_collapsed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 9685, 41)))
    }
