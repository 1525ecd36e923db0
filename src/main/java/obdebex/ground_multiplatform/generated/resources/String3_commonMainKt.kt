/*
 * Declares one hundred string resources for the commonMain source set and registers them under
 * their names. Each resource is a lazily built StringResource whose single ResourceItem points at
 * a byte range inside one packaged strings.commonMain.cvr file. Each resource's id is the prefix
 * "string:" plus its key, and the key equals the property name. The collector function at the end
 * reads every property, which runs each lazy initializer, and stores the result in a
 * caller-supplied map under that same key. Nothing here opens the file; path, offset and size only
 * tell the resource library where to read the text later.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate runs its block at most once, on first read, and caches the result. Its default
 * mode synchronizes that first run, so threads that race to read it still share one instance. This
 * entry covers bytes 25614 through 25659, because 25614 + 46 = 25660 is the first byte past it.
 */
internal val Res.string.ground_summary_v1_based_on: StringResource by lazy {
      // The id is "string:" followed by the key, and the key repeats the property name. The
      // collector stores this object under the same key text, so renaming any one of the three
      // without the others makes a lookup by name disagree with a lookup by property.
      StringResource(
    id = "string:ground_summary_v1_based_on", 
    key = "ground_summary_v1_based_on",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 25614,
        size = 46,
      )
    )
  )
}

/**
 * The range starts at 25661, one byte after the previous range ends at 25660. Consecutive ranges
 * in the file keep that same one-byte step, so an offset edited by hand would read part of a
 * neighbouring entry.
 */
internal val Res.string.ground_summary_v1_feedback: StringResource by lazy {
      // The empty qualifiers set means this item is not tied to any locale, theme or density.
      // Because it is the only item, it is the one candidate this declaration offers, whatever the
      // environment.
      StringResource(
    id = "string:ground_summary_v1_feedback", 
    key = "ground_summary_v1_feedback",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 25661,
        size = 46,
      )
    )
  )
}

/**
 * 25708 + 59 = 25767, so the range ends at byte 25766, and the next declaration starts at 25768
 * after the one-byte step.
 */
internal val Res.string.ground_summary_v1_hide_details_timeline: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_hide_details_timeline", 
    key = "ground_summary_v1_hide_details_timeline",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 25708,
        size = 59,
      )
    )
  )
}

/**
 * The offset 25768 follows from the previous entry: 25708 + 59 + 1. Its own 68 bytes run to 25835.
 */
internal val Res.string.ground_summary_v1_locked: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_locked", 
    key = "ground_summary_v1_locked",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 25768,
        size = 68,
      )
    )
  )
}

/**
 * The range spans 25837 through 25910, which is 74 bytes. The next offset, 25912, again leaves
 * exactly one byte unclaimed.
 */
internal val Res.string.ground_summary_v1_open_perspective: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_open_perspective", 
    key = "ground_summary_v1_open_perspective",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 25837,
        size = 74,
      )
    )
  )
}

/**
 * The size is a byte count, not a character count, so it can differ from the visible length of the
 * text whenever that text holds multi-byte characters.
 */
internal val Res.string.ground_summary_v1_perspective_position: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_perspective_position", 
    key = "ground_summary_v1_perspective_position",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 25912,
        size = 78,
      )
    )
  )
}

/**
 * The range runs from 25991 for 70 bytes, ending at 26060. The following entry begins at 26062.
 */
internal val Res.string.ground_summary_v1_perspectives: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_perspectives", 
    key = "ground_summary_v1_perspectives",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 25991,
        size = 70,
      )
    )
  )
}

/**
 * The initializer only builds a small descriptor object; reading the text still needs a separate
 * lookup by the resource library using path, offset and size.
 */
internal val Res.string.ground_summary_v1_quote: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_quote", 
    key = "ground_summary_v1_quote",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26062,
        size = 47,
      )
    )
  )
}

/**
 * The range is 26110 through 26175. The next entry starts at 26177 = 26110 + 66 + 1.
 */
internal val Res.string.ground_summary_v1_related_coverage: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_related_coverage", 
    key = "ground_summary_v1_related_coverage",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26110,
        size = 66,
      )
    )
  )
}

/**
 * This entry is 79 bytes long, starting at 26177. Its name pairs with
 * ground_summary_v1_hide_details_timeline, but the two occupy unrelated byte ranges and share
 * nothing but the path.
 */
internal val Res.string.ground_summary_v1_show_details_timeline: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_show_details_timeline", 
    key = "ground_summary_v1_show_details_timeline",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26177,
        size = 79,
      )
    )
  )
}

/**
 * The range runs from 26257 for 73 bytes, ending at 26329. The next entry begins at 26331.
 */
internal val Res.string.ground_summary_v1_show_earlier_events: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_show_earlier_events", 
    key = "ground_summary_v1_show_earlier_events",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26257,
        size = 73,
      )
    )
  )
}

/**
 * This is the largest of the ground_summary_v1 entries at 86 bytes, spanning 26331 through 26416.
 */
internal val Res.string.ground_summary_v1_source_logos: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_source_logos", 
    key = "ground_summary_v1_source_logos",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26331,
        size = 86,
      )
    )
  )
}

/**
 * The offset 26418 is 26331 + 86 + 1. That chain of sums is what keeps every range in the file
 * from overlapping another.
 */
internal val Res.string.ground_summary_v1_summary_by: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_summary_by", 
    key = "ground_summary_v1_summary_by",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26418,
        size = 68,
      )
    )
  )
}

/**
 * This is the last ground_summary_v1 entry. Its 46 bytes end at 26532, and the next key family
 * starts at 26534.
 */
internal val Res.string.ground_summary_v1_timeline: StringResource by lazy {
      StringResource(
    id = "string:ground_summary_v1_timeline", 
    key = "ground_summary_v1_timeline",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26487,
        size = 46,
      )
    )
  )
}

/**
 * The same single path string recurs in every item. Moving or renaming the packaged file means
 * changing it in each declaration and in the matching collector calls' targets alike.
 */
internal val Res.string.hide_news_source: StringResource by lazy {
      StringResource(
    id = "string:hide_news_source", 
    key = "hide_news_source",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26534,
        size = 76,
      )
    )
  )
}

/**
 * The range is 26611 through 26661, which is 51 bytes.
 */
internal val Res.string.hide_topics_all: StringResource by lazy {
      StringResource(
    id = "string:hide_topics_all", 
    key = "hide_topics_all",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26611,
        size = 51,
      )
    )
  )
}

/**
 * At 187 bytes this is one of the longer entries. It runs from 26663 to 26849, and the next entry
 * begins at 26851.
 */
internal val Res.string.hide_topics_description: StringResource by lazy {
      StringResource(
    id = "string:hide_topics_description", 
    key = "hide_topics_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26663,
        size = 187,
      )
    )
  )
}

/**
 * This entry and hide_topics_show_accessibility have the same size of 50, yet they sit at distinct
 * offsets, 26851 and 26902. Equal sizes say nothing about shared content.
 */
internal val Res.string.hide_topics_hide_accessibility: StringResource by lazy {
      StringResource(
    id = "string:hide_topics_hide_accessibility", 
    key = "hide_topics_hide_accessibility",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26851,
        size = 50,
      )
    )
  )
}

/**
 * The offset 26902 equals 26851 + 50 + 1. The range ends at 26951.
 */
internal val Res.string.hide_topics_show_accessibility: StringResource by lazy {
      StringResource(
    id = "string:hide_topics_show_accessibility", 
    key = "hide_topics_show_accessibility",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26902,
        size = 50,
      )
    )
  )
}

/**
 * This entry is a short 37 bytes, from 26953 through 26989.
 */
internal val Res.string.high_coverage: StringResource by lazy {
      StringResource(
    id = "string:high_coverage", 
    key = "high_coverage",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26953,
        size = 37,
      )
    )
  )
}

/**
 * This is the largest range in this set at 201 bytes, spanning 26991 through 27191.
 */
internal val Res.string.infocus_empty_description: StringResource by lazy {
      StringResource(
    id = "string:infocus_empty_description", 
    key = "infocus_empty_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 26991,
        size = 201,
      )
    )
  )
}

/**
 * The offset 27193 is 26991 + 201 + 1. The entry is 59 bytes long.
 */
internal val Res.string.infocus_empty_title: StringResource by lazy {
      StringResource(
    id = "string:infocus_empty_title", 
    key = "infocus_empty_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27193,
        size = 59,
      )
    )
  )
}

/**
 * The range is 27253 through 27295, which is 43 bytes.
 */
internal val Res.string.insights_button: StringResource by lazy {
      StringResource(
    id = "string:insights_button", 
    key = "insights_button",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27253,
        size = 43,
      )
    )
  )
}

/**
 * This entry runs from 27297 for 62 bytes. The next entry starts at 27360.
 */
internal val Res.string.insights_ground_ai: StringResource by lazy {
      StringResource(
    id = "string:insights_ground_ai", 
    key = "insights_ground_ai",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27297,
        size = 62,
      )
    )
  )
}

/**
 * This entry is 129 bytes long, from 27360 through 27488.
 */
internal val Res.string.institution_different_account: StringResource by lazy {
      StringResource(
    id = "string:institution_different_account", 
    key = "institution_different_account",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27360,
        size = 129,
      )
    )
  )
}

/**
 * The range is 27490 through 27649, which is 160 bytes.
 */
internal val Res.string.institution_instructions: StringResource by lazy {
      StringResource(
    id = "string:institution_instructions", 
    key = "institution_instructions",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27490,
        size = 160,
      )
    )
  )
}

/**
 * The offset 27651 is 27490 + 160 + 1. The entry is 60 bytes long.
 */
internal val Res.string.institution_name: StringResource by lazy {
      StringResource(
    id = "string:institution_name", 
    key = "institution_name",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27651,
        size = 60,
      )
    )
  )
}

/**
 * This entry spans 27712 through 27818, which is 107 bytes.
 */
internal val Res.string.institution_success: StringResource by lazy {
      StringResource(
    id = "string:institution_success", 
    key = "institution_success",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27712,
        size = 107,
      )
    )
  )
}

/**
 * This entry is 133 bytes long, from 27820 through 27952.
 */
internal val Res.string.institution_switch_to_account: StringResource by lazy {
      StringResource(
    id = "string:institution_switch_to_account", 
    key = "institution_switch_to_account",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27820,
        size = 133,
      )
    )
  )
}

/**
 * This is a short key of only one word, distinct from institution_instructions, and its 36 bytes
 * sit at 27954 through 27989.
 */
internal val Res.string.instructions: StringResource by lazy {
      StringResource(
    id = "string:instructions", 
    key = "instructions",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27954,
        size = 36,
      )
    )
  )
}

/**
 * The range is 27991 through 28038. The byte order resumes with interest_icon_description at
 * 28040, not with interest_icon.
 */
internal val Res.string.interest_action_item: StringResource by lazy {
      StringResource(
    id = "string:interest_action_item", 
    key = "interest_action_item",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 27991,
        size = 48,
      )
    )
  )
}

/**
 * In declaration order this entry comes first, but its bytes come second. It starts at 28094,
 * right after interest_icon_description ends at 28092 (28040 + 53 − 1). Code that walks
 * declarations must not assume rising offsets.
 */
internal val Res.string.interest_icon: StringResource by lazy {
      StringResource(
    id = "string:interest_icon", 
    key = "interest_icon",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28094,
        size = 41,
      )
    )
  )
}

/**
 * Its range, 28040 through 28092, lies before interest_icon's range even though it is declared
 * after it. Only each item's own offset and size locate its bytes.
 */
internal val Res.string.interest_icon_description: StringResource by lazy {
      StringResource(
    id = "string:interest_icon_description", 
    key = "interest_icon_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28040,
        size = 53,
      )
    )
  )
}

/**
 * The range continues from interest_icon: 28094 + 41 + 1 = 28136. It is 45 bytes long.
 */
internal val Res.string.interest_menu: StringResource by lazy {
      StringResource(
    id = "string:interest_menu", 
    key = "interest_menu",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28136,
        size = 45,
      )
    )
  )
}

/**
 * This entry spans 28182 through 28304, which is 123 bytes.
 */
internal val Res.string.interest_pin_failed: StringResource by lazy {
      StringResource(
    id = "string:interest_pin_failed", 
    key = "interest_pin_failed",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28182,
        size = 123,
      )
    )
  )
}

/**
 * The range is 28306 through 28378, which is 73 bytes.
 */
internal val Res.string.interest_pin_feedback: StringResource by lazy {
      StringResource(
    id = "string:interest_pin_feedback", 
    key = "interest_pin_feedback",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28306,
        size = 73,
      )
    )
  )
}

/**
 * This entry is 102 bytes long, starting at 28380 and ending at 28481.
 */
internal val Res.string.interest_push_feedback: StringResource by lazy {
      StringResource(
    id = "string:interest_push_feedback", 
    key = "interest_push_feedback",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28380,
        size = 102,
      )
    )
  )
}

/**
 * The range runs from 28483 for 82 bytes, to 28564.
 */
internal val Res.string.interest_restore_toast: StringResource by lazy {
      StringResource(
    id = "string:interest_restore_toast", 
    key = "interest_restore_toast",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28483,
        size = 82,
      )
    )
  )
}

/**
 * This entry spans 28566 through 28669, which is 104 bytes. It pairs by name with
 * interest_push_feedback but shares no bytes with it.
 */
internal val Res.string.interest_unpush_feedback: StringResource by lazy {
      StringResource(
    id = "string:interest_unpush_feedback", 
    key = "interest_unpush_feedback",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28566,
        size = 104,
      )
    )
  )
}

/**
 * The range is 28671 through 28739, which is 69 bytes.
 */
internal val Res.string.invalid_email: StringResource by lazy {
      StringResource(
    id = "string:invalid_email", 
    key = "invalid_email",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28671,
        size = 69,
      )
    )
  )
}

/**
 * This entry is 41 bytes long, at 28741 through 28781.
 */
internal val Res.string.invite_friend: StringResource by lazy {
      StringResource(
    id = "string:invite_friend", 
    key = "invite_friend",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28741,
        size = 41,
      )
    )
  )
}

/**
 * This name is kept as it stands. Its range is 28783 through 28886, which is 104 bytes.
 */
internal val Res.string.ios_subscription: StringResource by lazy {
      StringResource(
    id = "string:ios_subscription", 
    key = "ios_subscription",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28783,
        size = 104,
      )
    )
  )
}

/**
 * This is the smallest range in the set at 26 bytes, spanning 28888 through 28913.
 */
internal val Res.string.joined: StringResource by lazy {
      StringResource(
    id = "string:joined", 
    key = "joined",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28888,
        size = 26,
      )
    )
  )
}

/**
 * The offset 28915 is 28888 + 26 + 1. The entry is 43 bytes long.
 */
internal val Res.string.jump_to_mention: StringResource by lazy {
      StringResource(
    id = "string:jump_to_mention", 
    key = "jump_to_mention",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28915,
        size = 43,
      )
    )
  )
}

/**
 * This name is kept as it stands. Its 30 bytes run from 28959 through 28988.
 */
internal val Res.string.l_coverage: StringResource by lazy {
      StringResource(
    id = "string:l_coverage", 
    key = "l_coverage",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28959,
        size = 30,
      )
    )
  )
}

/**
 * This entry spans 28990 through 29062, which is 73 bytes.
 */
internal val Res.string.language_title_dialog: StringResource by lazy {
      StringResource(
    id = "string:language_title_dialog", 
    key = "language_title_dialog",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 28990,
        size = 73,
      )
    )
  )
}

/**
 * The range is 29064 through 29113. The next bytes belong to last24_audio_error_state, at 29115,
 * not to last24_audio_error.
 */
internal val Res.string.last24_audio_close: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_close", 
    key = "last24_audio_close",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29064,
        size = 50,
      )
    )
  )
}

/**
 * This entry is declared before last24_audio_error_state but stored after it. Its offset 29176 is
 * 29115 + 60 + 1, and it is 90 bytes long.
 */
internal val Res.string.last24_audio_error: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_error", 
    key = "last24_audio_error",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29176,
        size = 90,
      )
    )
  )
}

/**
 * Its range, 29115 through 29174, comes before last24_audio_error's range, so offsets do not
 * follow declaration order here.
 */
internal val Res.string.last24_audio_error_state: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_error_state", 
    key = "last24_audio_error_state",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29115,
        size = 60,
      )
    )
  )
}

/**
 * The range resumes after last24_audio_error: 29176 + 90 + 1 = 29267. It is 52 bytes long.
 */
internal val Res.string.last24_audio_loading: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_loading", 
    key = "last24_audio_loading",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29267,
        size = 52,
      )
    )
  )
}

/**
 * This entry spans 29320 through 29367, which is 48 bytes.
 */
internal val Res.string.last24_audio_now_playing: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_now_playing", 
    key = "last24_audio_now_playing",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29320,
        size = 48,
      )
    )
  )
}

/**
 * The range is 29369 through 29414, which is 46 bytes.
 */
internal val Res.string.last24_audio_pause: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_pause", 
    key = "last24_audio_pause",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29369,
        size = 46,
      )
    )
  )
}

/**
 * This entry is 45 bytes long, from 29416 through 29460.
 */
internal val Res.string.last24_audio_play: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_play", 
    key = "last24_audio_play",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29416,
        size = 45,
      )
    )
  )
}

/**
 * The range runs from 29462 for 51 bytes, to 29512.
 */
internal val Res.string.last24_audio_rewind: StringResource by lazy {
      StringResource(
    id = "string:last24_audio_rewind", 
    key = "last24_audio_rewind",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29462,
        size = 51,
      )
    )
  )
}

/**
 * This entry is 31 bytes long, at 29514 through 29544.
 */
internal val Res.string.last24_back: StringResource by lazy {
      StringResource(
    id = "string:last24_back", 
    key = "last24_back",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29514,
        size = 31,
      )
    )
  )
}

/**
 * The range is 29546 through 29665. The byte order then continues with
 * last24_get_notifications_description at 29667.
 */
internal val Res.string.last24_caught_up: StringResource by lazy {
      StringResource(
    id = "string:last24_caught_up", 
    key = "last24_caught_up",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29546,
        size = 120,
      )
    )
  )
}

/**
 * This entry is declared before its description but stored after it. Its offset 29792 is 29667 +
 * 124 + 1.
 */
internal val Res.string.last24_get_notifications: StringResource by lazy {
      StringResource(
    id = "string:last24_get_notifications", 
    key = "last24_get_notifications",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29792,
        size = 56,
      )
    )
  )
}

/**
 * Its range, 29667 through 29790, comes before last24_get_notifications in the file. The next
 * declared entry, last24_listen_label, starts after that one, at 29849 = 29792 + 56 + 1.
 */
internal val Res.string.last24_get_notifications_description: StringResource by lazy {
      StringResource(
    id = "string:last24_get_notifications_description", 
    key = "last24_get_notifications_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29667,
        size = 124,
      )
    )
  )
}

/**
 * The range is 29849 through 29891, which is 43 bytes.
 */
internal val Res.string.last24_listen_label: StringResource by lazy {
      StringResource(
    id = "string:last24_listen_label", 
    key = "last24_listen_label",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29849,
        size = 43,
      )
    )
  )
}

/**
 * This entry spans 29893 through 29928, which is 36 bytes.
 */
internal val Res.string.last24_listening: StringResource by lazy {
      StringResource(
    id = "string:last24_listening", 
    key = "last24_listening",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29893,
        size = 36,
      )
    )
  )
}

/**
 * The 37 bytes run from 29930 through 29966. This separator and last24_source_separator are
 * separate entries with separate ranges.
 */
internal val Res.string.last24_metadata_separator: StringResource by lazy {
      StringResource(
    id = "string:last24_metadata_separator", 
    key = "last24_metadata_separator",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29930,
        size = 37,
      )
    )
  )
}

/**
 * The range is 29968 through 30014, which is 47 bytes.
 */
internal val Res.string.last24_metadata_updated: StringResource by lazy {
      StringResource(
    id = "string:last24_metadata_updated", 
    key = "last24_metadata_updated",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 29968,
        size = 47,
      )
    )
  )
}

/**
 * This entry is 55 bytes long, from 30016 through 30070.
 */
internal val Res.string.last24_more_top_stories: StringResource by lazy {
      StringResource(
    id = "string:last24_more_top_stories", 
    key = "last24_more_top_stories",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30016,
        size = 55,
      )
    )
  )
}

/**
 * The range spans 30072 through 30150, which is 79 bytes.
 */
internal val Res.string.last24_notification_description: StringResource by lazy {
      StringResource(
    id = "string:last24_notification_description", 
    key = "last24_notification_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30072,
        size = 79,
      )
    )
  )
}

/**
 * This entry runs from 30152 for 64 bytes, to 30215.
 */
internal val Res.string.last24_open_briefing: StringResource by lazy {
      StringResource(
    id = "string:last24_open_briefing", 
    key = "last24_open_briefing",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30152,
        size = 64,
      )
    )
  )
}

/**
 * The range is 30217 through 30266, which is 50 bytes.
 */
internal val Res.string.last24_read_full_story: StringResource by lazy {
      StringResource(
    id = "string:last24_read_full_story", 
    key = "last24_read_full_story",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30217,
        size = 50,
      )
    )
  )
}

/**
 * This entry is 37 bytes long, at 30268 through 30304.
 */
internal val Res.string.last24_read_label: StringResource by lazy {
      StringResource(
    id = "string:last24_read_label", 
    key = "last24_read_label",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30268,
        size = 37,
      )
    )
  )
}

/**
 * The range spans 30306 through 30362, which is 57 bytes.
 */
internal val Res.string.last24_share_briefing: StringResource by lazy {
      StringResource(
    id = "string:last24_share_briefing", 
    key = "last24_share_briefing",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30306,
        size = 57,
      )
    )
  )
}

/**
 * This entry is 35 bytes long, from 30364 through 30398.
 */
internal val Res.string.last24_source_separator: StringResource by lazy {
      StringResource(
    id = "string:last24_source_separator", 
    key = "last24_source_separator",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30364,
        size = 35,
      )
    )
  )
}

/**
 * This is the last last24 entry. Its 34 bytes run from 30400 through 30433.
 */
internal val Res.string.last24_turn_on: StringResource by lazy {
      StringResource(
    id = "string:last24_turn_on", 
    key = "last24_turn_on",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30400,
        size = 34,
      )
    )
  )
}

/**
 * The range is 30435 through 30477. The next bytes belong to learn_more_blindspot at 30479, not to
 * learn_more.
 */
internal val Res.string.late_night_show: StringResource by lazy {
      StringResource(
    id = "string:late_night_show", 
    key = "late_night_show",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30435,
        size = 43,
      )
    )
  )
}

/**
 * This entry is declared first of the learn_more trio but stored last. Its offset 30583 is 30528 +
 * 54 + 1, and it is 42 bytes long.
 */
internal val Res.string.learn_more: StringResource by lazy {
      StringResource(
    id = "string:learn_more", 
    key = "learn_more",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30583,
        size = 42,
      )
    )
  )
}

/**
 * This range, 30479 through 30526, is the first of the three learn_more ranges in the file.
 */
internal val Res.string.learn_more_blindspot: StringResource by lazy {
      StringResource(
    id = "string:learn_more_blindspot", 
    key = "learn_more_blindspot",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30479,
        size = 48,
      )
    )
  )
}

/**
 * This entry spans 30528 through 30581. It sits between learn_more_blindspot and learn_more in
 * byte order.
 */
internal val Res.string.learn_more_description: StringResource by lazy {
      StringResource(
    id = "string:learn_more_description", 
    key = "learn_more_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30528,
        size = 54,
      )
    )
  )
}

/**
 * The range resumes after learn_more: 30583 + 42 + 1 = 30626. It is 62 bytes long.
 */
internal val Res.string.less_like_this: StringResource by lazy {
      StringResource(
    id = "string:less_like_this", 
    key = "less_like_this",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30626,
        size = 62,
      )
    )
  )
}

/**
 * This entry is 34 bytes long, at 30689 through 30722.
 */
internal val Res.string.livestream: StringResource by lazy {
      StringResource(
    id = "string:livestream", 
    key = "livestream",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30689,
        size = 34,
      )
    )
  )
}

/**
 * The range is 30724 through 30754. The next bytes go to local_news_add_location at 30756.
 */
internal val Res.string.loading: StringResource by lazy {
      StringResource(
    id = "string:loading", 
    key = "loading",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30724,
        size = 31,
      )
    )
  )
}

/**
 * This is the first local_news key in declaration order but the last in the file. Its offset 31055
 * is 30934 + 120 + 1, after local_news_setup_description.
 */
internal val Res.string.local_news: StringResource by lazy {
      StringResource(
    id = "string:local_news", 
    key = "local_news",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31055,
        size = 34,
      )
    )
  )
}

/**
 * Its range, 30756 through 30822, opens the run of four local_news_ entries that are stored ahead
 * of plain local_news.
 */
internal val Res.string.local_news_add_location: StringResource by lazy {
      StringResource(
    id = "string:local_news_add_location", 
    key = "local_news_add_location",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30756,
        size = 67,
      )
    )
  )
}

/**
 * This entry spans 30824 through 30877, which is 54 bytes.
 */
internal val Res.string.local_news_get_started: StringResource by lazy {
      StringResource(
    id = "string:local_news_get_started", 
    key = "local_news_get_started",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30824,
        size = 54,
      )
    )
  )
}

/**
 * This entry is also 54 bytes, from 30879 through 30932. Like every other entry, it is told apart
 * from its neighbour only by its offset.
 */
internal val Res.string.local_news_nearby_location: StringResource by lazy {
      StringResource(
    id = "string:local_news_nearby_location", 
    key = "local_news_nearby_location",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30879,
        size = 54,
      )
    )
  )
}

/**
 * The range is 30934 through 31053. local_news follows it in the file.
 */
internal val Res.string.local_news_setup_description: StringResource by lazy {
      StringResource(
    id = "string:local_news_setup_description", 
    key = "local_news_setup_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 30934,
        size = 120,
      )
    )
  )
}

/**
 * The offset continues after local_news: 31055 + 34 + 1 = 31090. The entry is 35 bytes long.
 */
internal val Res.string.locality_button: StringResource by lazy {
      StringResource(
    id = "string:locality_button", 
    key = "locality_button",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31090,
        size = 35,
      )
    )
  )
}

/**
 * This entry spans 31126 through 31217, which is 92 bytes.
 */
internal val Res.string.location_change_info: StringResource by lazy {
      StringResource(
    id = "string:location_change_info", 
    key = "location_change_info",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31126,
        size = 92,
      )
    )
  )
}

/**
 * This entry is 177 bytes long, the second largest in the set, running from 31219 through 31395.
 */
internal val Res.string.location_disabled_description: StringResource by lazy {
      StringResource(
    id = "string:location_disabled_description", 
    key = "location_disabled_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31219,
        size = 177,
      )
    )
  )
}

/**
 * The range is 31397 through 31487, which is 91 bytes. Here the title is stored after its
 * description, matching declaration order.
 */
internal val Res.string.location_disabled_title: StringResource by lazy {
      StringResource(
    id = "string:location_disabled_title", 
    key = "location_disabled_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31397,
        size = 91,
      )
    )
  )
}

/**
 * This entry spans 31489 through 31575, which is 87 bytes.
 */
internal val Res.string.location_permission_description: StringResource by lazy {
      StringResource(
    id = "string:location_permission_description", 
    key = "location_permission_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31489,
        size = 87,
      )
    )
  )
}

/**
 * This entry is 101 bytes long, from 31577 through 31677.
 */
internal val Res.string.location_permission_title: StringResource by lazy {
      StringResource(
    id = "string:location_permission_title", 
    key = "location_permission_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31577,
        size = 101,
      )
    )
  )
}

/**
 * The range is 31679 through 31785, which is 107 bytes.
 */
internal val Res.string.location_search_description: StringResource by lazy {
      StringResource(
    id = "string:location_search_description", 
    key = "location_search_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31679,
        size = 107,
      )
    )
  )
}

/**
 * This entry spans 31787 through 31864, which is 78 bytes.
 */
internal val Res.string.location_search_subdescription: StringResource by lazy {
      StringResource(
    id = "string:location_search_subdescription", 
    key = "location_search_subdescription",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31787,
        size = 78,
      )
    )
  )
}

/**
 * This entry is 105 bytes long, from 31866 through 31970.
 */
internal val Res.string.location_title_places: StringResource by lazy {
      StringResource(
    id = "string:location_title_places", 
    key = "location_title_places",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31866,
        size = 105,
      )
    )
  )
}

/**
 * The range is 31972 through 32027, which is 56 bytes.
 */
internal val Res.string.locations_settings_add_accessibility: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_add_accessibility", 
    key = "locations_settings_add_accessibility",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 31972,
        size = 56,
      )
    )
  )
}

/**
 * This entry is 55 bytes long, at 32029 through 32083. Its key differs from
 * local_news_add_location, and so do its bytes.
 */
internal val Res.string.locations_settings_add_location: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_add_location", 
    key = "locations_settings_add_location",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32029,
        size = 55,
      )
    )
  )
}

/**
 * The range is 32085 through 32124, which is 40 bytes.
 */
internal val Res.string.locations_settings_added: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_added", 
    key = "locations_settings_added",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32085,
        size = 40,
      )
    )
  )
}

/**
 * This entry spans 32126 through 32182. The next bytes belong to
 * locations_settings_briefing_description at 32184.
 */
internal val Res.string.locations_settings_back_accessibility: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_back_accessibility", 
    key = "locations_settings_back_accessibility",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32126,
        size = 57,
      )
    )
  )
}

/**
 * This entry is declared before its description but stored after it. Its offset 32320 is 32184 +
 * 135 + 1.
 */
internal val Res.string.locations_settings_briefing: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_briefing", 
    key = "locations_settings_briefing",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32320,
        size = 47,
      )
    )
  )
}

/**
 * Its range, 32184 through 32318, precedes locations_settings_briefing's range in the file.
 */
internal val Res.string.locations_settings_briefing_description: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_briefing_description", 
    key = "locations_settings_briefing_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32184,
        size = 135,
      )
    )
  )
}

/**
 * The range resumes after locations_settings_briefing: 32320 + 47 + 1 = 32368. It is 81 bytes
 * long.
 */
internal val Res.string.locations_settings_clear_search_accessibility: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_clear_search_accessibility", 
    key = "locations_settings_clear_search_accessibility",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32368,
        size = 81,
      )
    )
  )
}

/**
 * Although declared second to last, this range holds the highest byte used in this set: 32536 + 67
 * − 1 = 32602. Any entry added after it in the file would start at 32603 + 1.
 */
internal val Res.string.locations_settings_current_location: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_current_location", 
    key = "locations_settings_current_location",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32536,
        size = 67,
      )
    )
  )
}

/**
 * Its range, 32450 through 32534, comes just before locations_settings_current_location, so the
 * last declaration is not the last range.
 */
internal val Res.string.locations_settings_current_location_accessibility: StringResource by lazy {
      StringResource(
    id = "string:locations_settings_current_location_accessibility", 
    key = "locations_settings_current_location_accessibility",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        offset = 32450,
        size = 85,
      )
    )
  )
}

/**
 * This annotation makes every caller opt in to the library's internal resource API before it can
 * call the function below.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // Each put reads its property, which runs that property's lazy initializer the first time.
  // Invoking this function therefore builds all one hundred StringResource objects at once, not on
  // demand.
  map.put("ground_summary_v1_based_on", Res.string.ground_summary_v1_based_on)
  // The key text must match the property's own key field exactly. A typo here would still compile,
  // but the map would hold the right resource under a wrong name.
  map.put("ground_summary_v1_feedback", Res.string.ground_summary_v1_feedback)
  map.put("ground_summary_v1_hide_details_timeline", Res.string.ground_summary_v1_hide_details_timeline)
  map.put("ground_summary_v1_locked", Res.string.ground_summary_v1_locked)
  map.put("ground_summary_v1_open_perspective", Res.string.ground_summary_v1_open_perspective)
  map.put("ground_summary_v1_perspective_position", Res.string.ground_summary_v1_perspective_position)
  map.put("ground_summary_v1_perspectives", Res.string.ground_summary_v1_perspectives)
  map.put("ground_summary_v1_quote", Res.string.ground_summary_v1_quote)
  map.put("ground_summary_v1_related_coverage", Res.string.ground_summary_v1_related_coverage)
  map.put("ground_summary_v1_show_details_timeline", Res.string.ground_summary_v1_show_details_timeline)
  map.put("ground_summary_v1_show_earlier_events", Res.string.ground_summary_v1_show_earlier_events)
  map.put("ground_summary_v1_source_logos", Res.string.ground_summary_v1_source_logos)
  map.put("ground_summary_v1_summary_by", Res.string.ground_summary_v1_summary_by)
  map.put("ground_summary_v1_timeline", Res.string.ground_summary_v1_timeline)
  // Insertion order has no effect on lookups. The calls simply follow declaration order, not the
  // byte order of the file.
  map.put("hide_news_source", Res.string.hide_news_source)
  map.put("hide_topics_all", Res.string.hide_topics_all)
  map.put("hide_topics_description", Res.string.hide_topics_description)
  map.put("hide_topics_hide_accessibility", Res.string.hide_topics_hide_accessibility)
  map.put("hide_topics_show_accessibility", Res.string.hide_topics_show_accessibility)
  // Every map key in this function equals the key passed to the matching StringResource, and no
  // key appears twice, so the map gains exactly one hundred entries.
  map.put("high_coverage", Res.string.high_coverage)
  map.put("infocus_empty_description", Res.string.infocus_empty_description)
  map.put("infocus_empty_title", Res.string.infocus_empty_title)
  map.put("insights_button", Res.string.insights_button)
  map.put("insights_ground_ai", Res.string.insights_ground_ai)
  map.put("institution_different_account", Res.string.institution_different_account)
  map.put("institution_instructions", Res.string.institution_instructions)
  map.put("institution_name", Res.string.institution_name)
  map.put("institution_success", Res.string.institution_success)
  map.put("institution_switch_to_account", Res.string.institution_switch_to_account)
  map.put("instructions", Res.string.instructions)
  map.put("interest_action_item", Res.string.interest_action_item)
  // This put and the next follow declaration order, even though interest_icon_description's bytes
  // come first in the file. The map does not care about offsets.
  map.put("interest_icon", Res.string.interest_icon)
  map.put("interest_icon_description", Res.string.interest_icon_description)
  map.put("interest_menu", Res.string.interest_menu)
  map.put("interest_pin_failed", Res.string.interest_pin_failed)
  map.put("interest_pin_feedback", Res.string.interest_pin_feedback)
  map.put("interest_push_feedback", Res.string.interest_push_feedback)
  map.put("interest_restore_toast", Res.string.interest_restore_toast)
  map.put("interest_unpush_feedback", Res.string.interest_unpush_feedback)
  map.put("invalid_email", Res.string.invalid_email)
  map.put("invite_friend", Res.string.invite_friend)
  map.put("ios_subscription", Res.string.ios_subscription)
  map.put("joined", Res.string.joined)
  map.put("jump_to_mention", Res.string.jump_to_mention)
  map.put("l_coverage", Res.string.l_coverage)
  map.put("language_title_dialog", Res.string.language_title_dialog)
  map.put("last24_audio_close", Res.string.last24_audio_close)
  // Here too the map keys are independent of file position. last24_audio_error is registered
  // before last24_audio_error_state, though its bytes come later.
  map.put("last24_audio_error", Res.string.last24_audio_error)
  map.put("last24_audio_error_state", Res.string.last24_audio_error_state)
  map.put("last24_audio_loading", Res.string.last24_audio_loading)
  map.put("last24_audio_now_playing", Res.string.last24_audio_now_playing)
  map.put("last24_audio_pause", Res.string.last24_audio_pause)
  map.put("last24_audio_play", Res.string.last24_audio_play)
  map.put("last24_audio_rewind", Res.string.last24_audio_rewind)
  map.put("last24_back", Res.string.last24_back)
  map.put("last24_caught_up", Res.string.last24_caught_up)
  // This registers last24_get_notifications before its description, the reverse of their byte
  // order. Each entry is still found by name alone.
  map.put("last24_get_notifications", Res.string.last24_get_notifications)
  map.put("last24_get_notifications_description", Res.string.last24_get_notifications_description)
  map.put("last24_listen_label", Res.string.last24_listen_label)
  map.put("last24_listening", Res.string.last24_listening)
  map.put("last24_metadata_separator", Res.string.last24_metadata_separator)
  map.put("last24_metadata_updated", Res.string.last24_metadata_updated)
  map.put("last24_more_top_stories", Res.string.last24_more_top_stories)
  map.put("last24_notification_description", Res.string.last24_notification_description)
  map.put("last24_open_briefing", Res.string.last24_open_briefing)
  map.put("last24_read_full_story", Res.string.last24_read_full_story)
  map.put("last24_read_label", Res.string.last24_read_label)
  map.put("last24_share_briefing", Res.string.last24_share_briefing)
  map.put("last24_source_separator", Res.string.last24_source_separator)
  map.put("last24_turn_on", Res.string.last24_turn_on)
  map.put("late_night_show", Res.string.late_night_show)
  // The three learn_more keys are registered in declaration order. Their byte ranges run
  // blindspot, description, then plain learn_more.
  map.put("learn_more", Res.string.learn_more)
  map.put("learn_more_blindspot", Res.string.learn_more_blindspot)
  map.put("learn_more_description", Res.string.learn_more_description)
  map.put("less_like_this", Res.string.less_like_this)
  map.put("livestream", Res.string.livestream)
  map.put("loading", Res.string.loading)
  // local_news is registered first among its family, though its range starts at 31055, after all
  // four local_news_ entries.
  map.put("local_news", Res.string.local_news)
  map.put("local_news_add_location", Res.string.local_news_add_location)
  map.put("local_news_get_started", Res.string.local_news_get_started)
  map.put("local_news_nearby_location", Res.string.local_news_nearby_location)
  map.put("local_news_setup_description", Res.string.local_news_setup_description)
  map.put("locality_button", Res.string.locality_button)
  map.put("location_change_info", Res.string.location_change_info)
  map.put("location_disabled_description", Res.string.location_disabled_description)
  map.put("location_disabled_title", Res.string.location_disabled_title)
  map.put("location_permission_description", Res.string.location_permission_description)
  map.put("location_permission_title", Res.string.location_permission_title)
  map.put("location_search_description", Res.string.location_search_description)
  map.put("location_search_subdescription", Res.string.location_search_subdescription)
  map.put("location_title_places", Res.string.location_title_places)
  map.put("locations_settings_add_accessibility", Res.string.locations_settings_add_accessibility)
  map.put("locations_settings_add_location", Res.string.locations_settings_add_location)
  map.put("locations_settings_added", Res.string.locations_settings_added)
  map.put("locations_settings_back_accessibility", Res.string.locations_settings_back_accessibility)
  // The briefing key and its description each map to their own object, with no link between them
  // beyond the shared path string.
  map.put("locations_settings_briefing", Res.string.locations_settings_briefing)
  map.put("locations_settings_briefing_description", Res.string.locations_settings_briefing_description)
  map.put("locations_settings_clear_search_accessibility", Res.string.locations_settings_clear_search_accessibility)
  map.put("locations_settings_current_location", Res.string.locations_settings_current_location)
  // This is the last of the one hundred puts. Its StringResource holds the range 32450 through
  // 32534, while the highest byte in this set belongs to the entry registered just before it.
  map.put("locations_settings_current_location_accessibility", Res.string.locations_settings_current_location_accessibility)
}
