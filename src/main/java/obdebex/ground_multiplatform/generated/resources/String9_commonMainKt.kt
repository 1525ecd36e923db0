/*
 * Declares lazily built Compose string-resource handles for the keys
 * source_screen_redirecting_publisher through topic_visibility_less and exposes each one through
 * an extension property on Res.string. Each private Lazy holds a StringResource with a single
 * ResourceItem. That item has an empty qualifier set and names a byte range in one of three .cvr
 * files: strings, trial_banner or topic_visibility. A getter only reads its Lazy, so each
 * StringResource is built on first access and the same instance is returned from then on.
 * _collectCommonMainString9Resources reads every getter and copies the results into a caller's map
 * under their bare keys, which forces all the Lazies to initialize. Declarations, map insertions
 * and getters follow the keys alphabetically, but the byte offsets follow the order of entries
 * inside the .cvr files, which is a different order.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds the handle for source_screen_redirecting_publisher. lazy defers building the
 * StringResource until the matching Res.string getter is first read, and Kotlin's default
 * synchronized mode means concurrent first reads share one instance. The two numbers in every
 * ResourceItem are the start offset and the byte length of the entry inside the named .cvr file.
 * Here, 72058 plus 59 is 72117, and the next entry begins at 72118.
 */
private val sourceScreenRedirectingPublisherLazy: Lazy<StringResource> = lazy {
      // The first argument is the id, which in this file is always the bare key prefixed with
      // "string:". The second argument is the bare key, which the collector below also uses as its
      // map key. Keep the id, the key and the map key in step when renaming an entry.
      StringResource("string:source_screen_redirecting_publisher", "source_screen_redirecting_publisher", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72058, 59)
      ))
    }

/**
 * Starts at 72118, one byte past the end of the previous range. Every range in
 * strings.commonMain.cvr here follows the one before it in the file with that same one-byte gap,
 * so no two ranges overlap. A wrong offset or length would read part of a neighbouring entry.
 */
private val sourceScreenRedirectingToLazy: Lazy<StringResource> = lazy {
      // The set holds a single ResourceItem with an empty qualifier set, so there is no other
      // variant to choose between. Every locale and configuration therefore reads this one byte
      // range for the key.
      StringResource("string:source_screen_redirecting_to", "source_screen_redirecting_to", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72118, 60)
      ))
    }

/**
 * 72179 plus 43 is 72222. sources_available_extensions then begins at 72223, so in the file this
 * entry ends just before it.
 */
private val sourceScreenTranslateLazy: Lazy<StringResource> = lazy {
      StringResource("string:source_screen_translate", "source_screen_translate", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72179, 43)
      ))
    }

/**
 * An 84-byte entry from 72223. Adding the length gives 72307, and sources_available_text starts
 * one byte later at 72308.
 */
private val sourcesAvailableExtensionsLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_available_extensions", "sources_available_extensions", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72223, 84)
      ))
    }

/**
 * 72308 plus 70 is 72378. The next entry, sources_in_available_extensions, starts at 72379.
 */
private val sourcesAvailableTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_available_text", "sources_available_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72308, 70)
      ))
    }

/**
 * Runs 99 bytes from 72379, ending at 72478. sources_in_available_text follows at 72479, so these
 * "in_available" entries sit in the file in the same order as they are declared here.
 */
private val sourcesInAvailableExtensionsLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_in_available_extensions", "sources_in_available_extensions", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72379, 99)
      ))
    }

/**
 * 72479 plus 93 is 72572. The sources_settings_* group begins right after, at 72573.
 */
private val sourcesInAvailableTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_in_available_text", "sources_in_available_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72479, 93)
      ))
    }

/**
 * First of the sources_settings_* handles. 72573 plus 54 is 72627, and the back entry follows at
 * 72628.
 */
private val sourcesSettingsAddAccessibilityLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_add_accessibility", "sources_settings_add_accessibility", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72573, 54)
      ))
    }

/**
 * 55 bytes from 72628, ending at 72683. bias_center is next at 72684.
 */
private val sourcesSettingsBackAccessibilityLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_back_accessibility", "sources_settings_back_accessibility", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72628, 55)
      ))
    }

/**
 * 72684 plus 44 is 72728. The bias confirmation description starts at 72729.
 */
private val sourcesSettingsBiasCenterLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_center", "sources_settings_bias_center", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72684, 44)
      ))
    }

/**
 * One of the longer entries, at 158 bytes. 72729 plus 158 is 72887, and the bias editor
 * description starts at 72888.
 */
private val sourcesSettingsBiasConfirmationDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_confirmation_description",
        "sources_settings_bias_confirmation_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72729, 158)
      ))
    }

/**
 * The longest entry in the bias group, at 188 bytes. 72888 plus 188 is 73076, and far_left follows
 * at 73077.
 */
private val sourcesSettingsBiasEditorDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_editor_description",
        "sources_settings_bias_editor_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 72888, 188)
      ))
    }

/**
 * 73077 plus 50 is 73127. far_right starts at 73128.
 */
private val sourcesSettingsBiasFarLeftLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_far_left", "sources_settings_bias_far_left", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73077, 50)
      ))
    }

/**
 * 51 bytes from 73128, ending at 73179. leans_left begins at 73180.
 */
private val sourcesSettingsBiasFarRightLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_far_right", "sources_settings_bias_far_right", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73128, 51)
      ))
    }

/**
 * 73180 plus 56 is 73236, and leans_right starts at 73237.
 */
private val sourcesSettingsBiasLeansLeftLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_leans_left", "sources_settings_bias_leans_left", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73180, 56)
      ))
    }

/**
 * 73237 plus 57 is 73294. bias_left starts at 73295.
 */
private val sourcesSettingsBiasLeansRightLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_leans_right", "sources_settings_bias_leans_right", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73237, 57)
      ))
    }

/**
 * 42 bytes from 73295, ending at 73337. bias_original follows at 73338.
 */
private val sourcesSettingsBiasLeftLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_left", "sources_settings_bias_left", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73295, 42)
      ))
    }

/**
 * 73338 plus 58 is 73396, and bias_right starts at 73397.
 */
private val sourcesSettingsBiasOriginalLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_original", "sources_settings_bias_original", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73338, 58)
      ))
    }

/**
 * 73397 plus 43 is 73440. The clear-search entry starts at 73441.
 */
private val sourcesSettingsBiasRightLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_bias_right", "sources_settings_bias_right", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73397, 43)
      ))
    }

/**
 * 73441 plus 79 is 73520. The next entry in the file, at 73521, is
 * sources_settings_edit_accessibility, not sources_settings_edit. The file places a key after the
 * longer keys it is a prefix of.
 */
private val sourcesSettingsClearSearchAccessibilityLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_clear_search_accessibility",
        "sources_settings_clear_search_accessibility", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73441, 79)
      ))
    }

/**
 * Although it is declared before the edit_* handles, this entry sits after them in the file.
 * sources_settings_edit_source_bias spans 74039 plus 65, ending at 74104, and this entry starts at
 * 74105. Offsets are therefore not increasing in declaration order, and nothing should assume they
 * are.
 */
private val sourcesSettingsEditLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_edit", "sources_settings_edit", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74105, 37)
      ))
    }

/**
 * Starts at 73521, directly after the clear-search entry. 73521 plus 67 is 73588, and the next
 * range in the file belongs to edit_bias_description at 73589.
 */
private val sourcesSettingsEditAccessibilityLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_edit_accessibility", "sources_settings_edit_accessibility",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73521, 67)
      ))
    }

/**
 * Declared before its _description sibling but stored after it. The description spans 73589 plus
 * 222, ending at 73811, and this entry begins at 73812. 73812 plus 46 is 73858.
 */
private val sourcesSettingsEditBiasLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_edit_bias", "sources_settings_edit_bias", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73812, 46)
      ))
    }

/**
 * The longest entry in the sources_settings group, at 222 bytes. Its range, 73589 to 73811, comes
 * before the shorter edit_bias key it extends.
 */
private val sourcesSettingsEditBiasDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_edit_bias_description",
        "sources_settings_edit_bias_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73589, 222)
      ))
    }

/**
 * 73859 plus 58 is 73917. edit_search_description follows at 73918.
 */
private val sourcesSettingsEditRatingTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_edit_rating_title", "sources_settings_edit_rating_title",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73859, 58)
      ))
    }

/**
 * 120 bytes from 73918, ending at 74038. edit_source_bias starts at 74039.
 */
private val sourcesSettingsEditSearchDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_edit_search_description",
        "sources_settings_edit_search_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 73918, 120)
      ))
    }

/**
 * The last of the edit_* entries in the file. It ends at 74104, which leaves 74105 for the bare
 * sources_settings_edit entry.
 */
private val sourcesSettingsEditSourceBiasLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_edit_source_bias", "sources_settings_edit_source_bias", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74039, 65)
      ))
    }

/**
 * 74143 begins one byte after sources_settings_edit ends (74105 plus 37 is 74142). 74143 plus 39
 * is 74182.
 */
private val sourcesSettingsFinishLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_finish", "sources_settings_finish", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74143, 39)
      ))
    }

/**
 * Another prefix key stored after the key that extends it. hidden_description covers 74183 plus
 * 199, ending at 74382, so this entry starts at 74383 and ends at 74422.
 */
private val sourcesSettingsHiddenLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_hidden", "sources_settings_hidden", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74383, 39)
      ))
    }

/**
 * 199 bytes starting at 74183, immediately after sources_settings_finish. It precedes the shorter
 * sources_settings_hidden in the file.
 */
private val sourcesSettingsHiddenDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_hidden_description", "sources_settings_hidden_description",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74183, 199)
      ))
    }

/**
 * 74423 plus 108 is 74531. hide_search_title follows at 74532, which matches alphabetical order
 * for these two keys.
 */
private val sourcesSettingsHideSearchDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_hide_search_description",
        "sources_settings_hide_search_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74423, 108)
      ))
    }

/**
 * 74532 plus 58 is 74590. hide_sources starts at 74591.
 */
private val sourcesSettingsHideSearchTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_hide_search_title", "sources_settings_hide_search_title",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74532, 58)
      ))
    }

/**
 * 53 bytes from 74591, ending at 74644. load_failed starts at 74645.
 */
private val sourcesSettingsHideSourcesLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_hide_sources", "sources_settings_hide_sources", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74591, 53)
      ))
    }

/**
 * 74645 plus 92 is 74737. no_search_results begins at 74738.
 */
private val sourcesSettingsLoadFailedLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_load_failed", "sources_settings_load_failed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74645, 92)
      ))
    }

/**
 * 74738 plus 66 is 74804. not_now starts at 74805.
 */
private val sourcesSettingsNoSearchResultsLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_no_search_results", "sources_settings_no_search_results",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74738, 66)
      ))
    }

/**
 * 44 bytes from 74805, ending at 74849. The next range in the file belongs to remove_accessibility
 * at 74850, not to the bare remove key.
 */
private val sourcesSettingsNotNowLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_not_now", "sources_settings_not_now", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74805, 44)
      ))
    }

/**
 * Stored after all three remove_* entries. remove_title ends at 75000 plus 69, which is 75069, so
 * this entry starts at 75070 and ends at 75109.
 */
private val sourcesSettingsRemoveLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_remove", "sources_settings_remove", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75070, 39)
      ))
    }

/**
 * 74850 plus 61 is 74911. remove_description follows at 74912.
 */
private val sourcesSettingsRemoveAccessibilityLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_remove_accessibility",
        "sources_settings_remove_accessibility", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74850, 61)
      ))
    }

/**
 * 74912 plus 87 is 74999. remove_title begins at 75000.
 */
private val sourcesSettingsRemoveDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_remove_description", "sources_settings_remove_description",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 74912, 87)
      ))
    }

/**
 * The last remove_* range: 75000 to 75069, just before the bare remove entry.
 */
private val sourcesSettingsRemoveTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_remove_title", "sources_settings_remove_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75000, 69)
      ))
    }

/**
 * Starts at 75110, one past the end of sources_settings_remove. 75110 plus 42 is 75152.
 */
private val sourcesSettingsRetryLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_retry", "sources_settings_retry", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75110, 42)
      ))
    }

/**
 * 75153 plus 56 is 75209. sources_settings_set follows at 75210.
 */
private val sourcesSettingsSearchHintLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_search_hint", "sources_settings_search_hint", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75153, 56)
      ))
    }

/**
 * The shortest entry in the group, at 32 bytes. 75210 plus 32 is 75242, and the title starts at
 * 75243.
 */
private val sourcesSettingsSetLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_set", "sources_settings_set", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75210, 32)
      ))
    }

/**
 * 75243 plus 42 is 75285. update_failed starts at 75286.
 */
private val sourcesSettingsTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_title", "sources_settings_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75243, 42)
      ))
    }

/**
 * The last sources_settings_* range. 75286 plus 102 is 75388, and start_free_trial continues the
 * same file at 75389.
 */
private val sourcesSettingsUpdateFailedLazy: Lazy<StringResource> = lazy {
      StringResource("string:sources_settings_update_failed", "sources_settings_update_failed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75286, 102)
      ))
    }

/**
 * 75389 plus 48 is 75437. stories_empty starts at 75438.
 */
private val startFreeTrialLazy: Lazy<StringResource> = lazy {
      StringResource("string:start_free_trial", "start_free_trial", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75389, 48)
      ))
    }

/**
 * 97 bytes from 75438, ending at 75535. story_image_description starts at 75536.
 */
private val storiesEmptyLazy: Lazy<StringResource> = lazy {
      StringResource("string:stories_empty", "stories_empty", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75438, 97)
      ))
    }

/**
 * 75536 plus 47 is 75583. story_menu_image follows at 75584.
 */
private val storyImageDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:story_image_description", "story_image_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75536, 47)
      ))
    }

/**
 * 75584 plus 48 is 75632. The v1 open-menu entry starts at 75633.
 */
private val storyMenuImageLazy: Lazy<StringResource> = lazy {
      StringResource("string:story_menu_image", "story_menu_image", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75584, 48)
      ))
    }

/**
 * 75633 plus 53 is 75686. The v1 save entry starts at 75687.
 */
private val storyScreenV1OpenMenuLazy: Lazy<StringResource> = lazy {
      StringResource("string:story_screen_v1_open_menu", "story_screen_v1_open_menu", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75633, 53)
      ))
    }

/**
 * 44 bytes from 75687, ending at 75731. unsave follows at 75732.
 */
private val storyScreenV1SaveLazy: Lazy<StringResource> = lazy {
      StringResource("string:story_screen_v1_save", "story_screen_v1_save", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75687, 44)
      ))
    }

/**
 * 75732 plus 74 is 75806. story_source_icon_description starts at 75807.
 */
private val storyScreenV1UnsaveLazy: Lazy<StringResource> = lazy {
      StringResource("string:story_screen_v1_unsave", "story_screen_v1_unsave", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75732, 74)
      ))
    }

/**
 * 75807 plus 61 is 75868. The file then continues with the subscribe_* description entries, not
 * with the bare subscribe key.
 */
private val storySourceIconDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:story_source_icon_description", "story_source_icon_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75807, 61)
      ))
    }

/**
 * Declared first among the subscribe keys but stored after all of them, including subscribed.
 * subscribed ends at 76332 plus 34, which is 76366, so this entry starts at 76367 and runs 29
 * bytes to 76396.
 */
private val subscribeLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscribe", "subscribe", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76367, 29)
      ))
    }

/**
 * 75869 plus 128 is 75997. hide_read_stories_description_text follows at 75998.
 */
private val subscribeAltMediaDescriptionTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscribe_alt_media_description_text", "subscribe_alt_media_description_text",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75869, 128)
      ))
    }

/**
 * 156 bytes from 75998, ending at 76154. The paywall description starts at 76155.
 */
private val subscribeHideReadStoriesDescriptionTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscribe_hide_read_stories_description_text",
        "subscribe_hide_read_stories_description_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 75998, 156)
      ))
    }

/**
 * 76155 plus 176 is 76331. subscribed starts at 76332.
 */
private val subscribeHideSourcesWithPaywallDescriptionTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscribe_hide_sources_with_paywall_description_text",
        "subscribe_hide_sources_with_paywall_description_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76155, 176)
      ))
    }

/**
 * Sits between the subscribe_* descriptions and the bare subscribe key, in range 76332 to 76366.
 */
private val subscribedLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscribed", "subscribed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76332, 34)
      ))
    }

/**
 * Reads from trial_banner.commonMain.cvr rather than strings. Its offsets count from the start of
 * that file, so they can only be compared with other entries in the same path. 10 plus 94 is 104.
 */
private val subscriptionBannerFreeTrialPremiumLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscription_banner_free_trial_premium",
        "subscription_banner_free_trial_premium", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/trial_banner.commonMain.cvr", 10, 94)
      ))
    }

/**
 * Same file as the premium banner entry and the same 94-byte length, starting one byte after it
 * ends: 104 plus 1 is 105.
 */
private val subscriptionBannerFreeTrialVantageLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscription_banner_free_trial_vantage",
        "subscription_banner_free_trial_vantage", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/trial_banner.commonMain.cvr", 105, 94)
      ))
    }

/**
 * Back in strings.commonMain.cvr, at 76397. That is one past the end of the bare subscribe entry
 * (76367 plus 29 is 76396), so the trial_banner entries do not take space in this file.
 */
private val subscriptionPlanLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscription_plan", "subscription_plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76397, 45)
      ))
    }

/**
 * 76443 plus 106 is 76549. suggest_news_source follows at 76550.
 */
private val subscriptionRestoredSuccessfullyLazy: Lazy<StringResource> = lazy {
      StringResource("string:subscription_restored_successfully", "subscription_restored_successfully",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76443, 106)
      ))
    }

/**
 * 76550 plus 55 is 76605. The file continues with summary_button at 76606.
 */
private val suggestNewsSourceLazy: Lazy<StringResource> = lazy {
      StringResource("string:suggest_news_source", "suggest_news_source", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76550, 55)
      ))
    }

/**
 * Stored after every summary_* entry. summary_title ends at 77713 plus 45, which is 77758, so this
 * entry starts at 77759 and ends at 77794.
 */
private val summaryLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary", "summary", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77759, 35)
      ))
    }

/**
 * 76606 plus 42 is 76648. summary_report starts at 76649.
 */
private val summaryButtonLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_button", "summary_button", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76606, 42)
      ))
    }

/**
 * 76649 plus 34 is 76683. The next range belongs to summary_something_wrong_icon at 76684, ahead
 * of summary_something_wrong.
 */
private val summaryReportLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_report", "summary_report", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76649, 34)
      ))
    }

/**
 * Stored after its _icon variant. The icon entry ends at 76684 plus 64, which is 76748, and this
 * entry starts at 76749 and runs 55 bytes to 76804.
 */
private val summarySomethingWrongLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_something_wrong", "summary_something_wrong", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76749, 55)
      ))
    }

/**
 * 76684 to 76748. The icon key is declared after summary_something_wrong but comes first in the
 * file.
 */
private val summarySomethingWrongIconLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_something_wrong_icon", "summary_something_wrong_icon", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76684, 64)
      ))
    }

/**
 * The largest entry here, at 700 bytes. It begins at 77012, right after summary_text_hiht ends at
 * 77011, and ends at 77712. Both longer hiht keys are stored before it.
 */
private val summaryTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_text", "summary_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77012, 700)
      ))
    }

/**
 * 76910 plus 101 is 77011. The bare summary_text entry starts at 77012.
 */
private val summaryTextHihtLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_text_hiht", "summary_text_hiht", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76910, 101)
      ))
    }

/**
 * Stored first of the three summary_text keys. 76805 plus 104 is 76909, and summary_text_hiht
 * follows at 76910.
 */
private val summaryTextHihtV1Lazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_text_hiht_v1", "summary_text_hiht_v1", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 76805, 104)
      ))
    }

/**
 * 77713 plus 45 is 77758. The bare summary key follows at 77759, so summary_title is the last
 * summary_* range before it.
 */
private val summaryTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:summary_title", "summary_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77713, 45)
      ))
    }

/**
 * Starts at 77795, one past the bare summary entry. 77795 plus 35 is 77830.
 */
private val sundayShowLazy: Lazy<StringResource> = lazy {
      StringResource("string:sunday_show", "sunday_show", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77795, 35)
      ))
    }

/**
 * 77831 plus 70 is 77901. The survey_* group starts at 77902.
 */
private val supportingInformationLazy: Lazy<StringResource> = lazy {
      StringResource("string:supporting_information", "supporting_information", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77831, 70)
      ))
    }

/**
 * 77902 plus 65 is 77967. survey_finish follows at 77968.
 */
private val surveyDeleteSearchItemLazy: Lazy<StringResource> = lazy {
      StringResource("string:survey_delete_search_item", "survey_delete_search_item", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77902, 65)
      ))
    }

/**
 * 29 bytes from 77968, ending at 77997. survey_next starts at 77998.
 */
private val surveyFinishLazy: Lazy<StringResource> = lazy {
      StringResource("string:survey_finish", "survey_finish", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77968, 29)
      ))
    }

/**
 * 77998 plus 27 is 78025. survey_skip starts at 78026.
 */
private val surveyNextLazy: Lazy<StringResource> = lazy {
      StringResource("string:survey_next", "survey_next", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 77998, 27)
      ))
    }

/**
 * Same 27-byte length as survey_next. 78026 plus 27 is 78053, and start_typing begins at 78054.
 */
private val surveySkipLazy: Lazy<StringResource> = lazy {
      StringResource("string:survey_skip", "survey_skip", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78026, 27)
      ))
    }

/**
 * 78054 plus 43 is 78097. switch_account starts at 78098.
 */
private val surveyStartTypingLazy: Lazy<StringResource> = lazy {
      StringResource("string:survey_start_typing", "survey_start_typing", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78054, 43)
      ))
    }

/**
 * 78098 plus 42 is 78140. switch_later follows at 78141.
 */
private val switchAccountLazy: Lazy<StringResource> = lazy {
      StringResource("string:switch_account", "switch_account", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78098, 42)
      ))
    }

/**
 * 78141 plus 36 is 78177. tab_followed_stories starts at 78178.
 */
private val switchLaterLazy: Lazy<StringResource> = lazy {
      StringResource("string:switch_later", "switch_later", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78141, 36)
      ))
    }

/**
 * 78178 plus 48 is 78226. The next range belongs to tab_referal_invite_description at 78227, not
 * to tab_referal_invite.
 */
private val tabFollowedStoriesLazy: Lazy<StringResource> = lazy {
      StringResource("string:tab_followed_stories", "tab_followed_stories", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78178, 48)
      ))
    }

/**
 * Stored after its _description variant. The description ends at 78227 plus 122, which is 78349,
 * and this entry starts at 78350 and runs 66 bytes to 78416.
 */
private val tabReferalInviteLazy: Lazy<StringResource> = lazy {
      StringResource("string:tab_referal_invite", "tab_referal_invite", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78350, 66)
      ))
    }

/**
 * Declared after tab_referal_invite but placed before it in the file, in range 78227 to 78349.
 */
private val tabReferalInviteDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:tab_referal_invite_description", "tab_referal_invite_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78227, 122)
      ))
    }

/**
 * The bare terms_and_conditions key comes after both the _amp and _highlight entries. _highlight
 * ends at 78454 plus 62, which is 78516, so this entry starts at 78517 and ends at 78600.
 */
private val termsAndConditionsLazy: Lazy<StringResource> = lazy {
      StringResource("string:terms_and_conditions", "terms_and_conditions", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78517, 84)
      ))
    }

/**
 * The first terms entry in the file. 78417 plus 36 is 78452, and _highlight begins at 78454.
 */
private val termsAndConditionsAmpLazy: Lazy<StringResource> = lazy {
      StringResource("string:terms_and_conditions_amp", "terms_and_conditions_amp", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78417, 36)
      ))
    }

/**
 * 78454 to 78515. It is followed by the bare terms_and_conditions entry at 78517.
 */
private val termsAndConditionsHighlightLazy: Lazy<StringResource> = lazy {
      StringResource("string:terms_and_conditions_highlight", "terms_and_conditions_highlight", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78454, 62)
      ))
    }

/**
 * 78602 is one past the end of terms_and_conditions (78517 plus 84 is 78601). 78602 plus 39 is
 * 78641.
 */
private val termsAndPrivacyPeriodV1Lazy: Lazy<StringResource> = lazy {
      StringResource("string:terms_and_privacy_period_v1", "terms_and_privacy_period_v1", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78602, 39)
      ))
    }

/**
 * 78642 plus 29 is 78671. thank_for_suggestion starts at 78672.
 */
private val testPushLazy: Lazy<StringResource> = lazy {
      StringResource("string:test_push", "test_push", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78642, 29)
      ))
    }

/**
 * 136 bytes from 78672, ending at 78808. to_continue_use_premium_upgrade follows at 78809.
 */
private val thankForSuggestionLazy: Lazy<StringResource> = lazy {
      StringResource("string:thank_for_suggestion", "thank_for_suggestion", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78672, 136)
      ))
    }

/**
 * 78809 plus 163 is 78972. top_feed_empty starts at 78973.
 */
private val toContinueUsePremiumUpgradeLazy: Lazy<StringResource> = lazy {
      StringResource("string:to_continue_use_premium_upgrade", "to_continue_use_premium_upgrade", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78809, 163)
      ))
    }

/**
 * The highest range in strings.commonMain.cvr among these handles. 78973 plus 90 is 79063.
 */
private val topFeedEmptyLazy: Lazy<StringResource> = lazy {
      StringResource("string:top_feed_empty", "top_feed_empty", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 78973, 90)
      ))
    }

/**
 * Switches to topic_visibility.commonMain.cvr, whose offsets again count from that file's start.
 * 10 plus 74 is 84, and the next range there, at 85, belongs to
 * topic_visibility_default_visibility.
 */
private val topicVisibilityAccessibilityLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_accessibility", "topic_visibility_accessibility", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 10, 74)
      ))
    }

/**
 * Stored after the longer default_visibility key. That entry spans 85 plus 67, ending at 152, so
 * this entry starts at 153 and ends at 197.
 */
private val topicVisibilityDefaultLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_default", "topic_visibility_default", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 153, 44)
      ))
    }

/**
 * Sits at 85 to 152 in its file, before the bare topic_visibility_default key that it extends.
 */
private val topicVisibilityDefaultVisibilityLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_default_visibility", "topic_visibility_default_visibility",
        setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 85, 67)
      ))
    }

/**
 * 198 is one past the end of topic_visibility_default. 198 plus 116 is 314, and
 * topic_visibility_empty begins at 315.
 */
private val topicVisibilityDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_description", "topic_visibility_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 198, 116)
      ))
    }

/**
 * 315 plus 78 is 393. The next range is topic_visibility_following at 394, ahead of
 * topic_visibility_follow.
 */
private val topicVisibilityEmptyLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_empty", "topic_visibility_empty", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 315, 78)
      ))
    }

/**
 * Stored after topic_visibility_following, whose range is 394 plus 46, ending at 440. This entry
 * starts at 441 and ends at 480.
 */
private val topicVisibilityFollowLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_follow", "topic_visibility_follow", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 441, 39)
      ))
    }

/**
 * Declared after topic_visibility_follow but stored first, in range 394 to 440.
 */
private val topicVisibilityFollowingLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_following", "topic_visibility_following", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 394, 46)
      ))
    }

/**
 * The last range in topic_visibility.commonMain.cvr among these entries, starting at 481, one past
 * the end of topic_visibility_follow.
 */
private val topicVisibilityLessLazy: Lazy<StringResource> = lazy {
      StringResource("string:topic_visibility_less", "topic_visibility_less", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/topic_visibility.commonMain.cvr", 481, 37)
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainString9Resources(map: MutableMap<String, StringResource>) {
  // Each map key repeats the second argument of the matching StringResource constructor. A
  // mismatch would make a lookup by key return a resource whose own key differs.
  map.put("source_screen_redirecting_publisher", Res.string.source_screen_redirecting_publisher)
  map.put("source_screen_redirecting_to", Res.string.source_screen_redirecting_to)
  map.put("source_screen_translate", Res.string.source_screen_translate)
  map.put("sources_available_extensions", Res.string.sources_available_extensions)
  map.put("sources_available_text", Res.string.sources_available_text)
  map.put("sources_in_available_extensions", Res.string.sources_in_available_extensions)
  map.put("sources_in_available_text", Res.string.sources_in_available_text)
  map.put("sources_settings_add_accessibility", Res.string.sources_settings_add_accessibility)
  map.put("sources_settings_back_accessibility", Res.string.sources_settings_back_accessibility)
  map.put("sources_settings_bias_center", Res.string.sources_settings_bias_center)
  map.put("sources_settings_bias_confirmation_description", Res.string.sources_settings_bias_confirmation_description)
  map.put("sources_settings_bias_editor_description", Res.string.sources_settings_bias_editor_description)
  map.put("sources_settings_bias_far_left", Res.string.sources_settings_bias_far_left)
  map.put("sources_settings_bias_far_right", Res.string.sources_settings_bias_far_right)
  map.put("sources_settings_bias_leans_left", Res.string.sources_settings_bias_leans_left)
  map.put("sources_settings_bias_leans_right", Res.string.sources_settings_bias_leans_right)
  map.put("sources_settings_bias_left", Res.string.sources_settings_bias_left)
  map.put("sources_settings_bias_original", Res.string.sources_settings_bias_original)
  map.put("sources_settings_bias_right", Res.string.sources_settings_bias_right)
  map.put("sources_settings_clear_search_accessibility", Res.string.sources_settings_clear_search_accessibility)
  map.put("sources_settings_edit", Res.string.sources_settings_edit)
  map.put("sources_settings_edit_accessibility", Res.string.sources_settings_edit_accessibility)
  map.put("sources_settings_edit_bias", Res.string.sources_settings_edit_bias)
  map.put("sources_settings_edit_bias_description", Res.string.sources_settings_edit_bias_description)
  map.put("sources_settings_edit_rating_title", Res.string.sources_settings_edit_rating_title)
  map.put("sources_settings_edit_search_description", Res.string.sources_settings_edit_search_description)
  map.put("sources_settings_edit_source_bias", Res.string.sources_settings_edit_source_bias)
  map.put("sources_settings_finish", Res.string.sources_settings_finish)
  map.put("sources_settings_hidden", Res.string.sources_settings_hidden)
  map.put("sources_settings_hidden_description", Res.string.sources_settings_hidden_description)
  map.put("sources_settings_hide_search_description", Res.string.sources_settings_hide_search_description)
  map.put("sources_settings_hide_search_title", Res.string.sources_settings_hide_search_title)
  map.put("sources_settings_hide_sources", Res.string.sources_settings_hide_sources)
  map.put("sources_settings_load_failed", Res.string.sources_settings_load_failed)
  map.put("sources_settings_no_search_results", Res.string.sources_settings_no_search_results)
  map.put("sources_settings_not_now", Res.string.sources_settings_not_now)
  map.put("sources_settings_remove", Res.string.sources_settings_remove)
  map.put("sources_settings_remove_accessibility", Res.string.sources_settings_remove_accessibility)
  map.put("sources_settings_remove_description", Res.string.sources_settings_remove_description)
  map.put("sources_settings_remove_title", Res.string.sources_settings_remove_title)
  map.put("sources_settings_retry", Res.string.sources_settings_retry)
  map.put("sources_settings_search_hint", Res.string.sources_settings_search_hint)
  map.put("sources_settings_set", Res.string.sources_settings_set)
  map.put("sources_settings_title", Res.string.sources_settings_title)
  map.put("sources_settings_update_failed", Res.string.sources_settings_update_failed)
  map.put("start_free_trial", Res.string.start_free_trial)
  map.put("stories_empty", Res.string.stories_empty)
  map.put("story_image_description", Res.string.story_image_description)
  map.put("story_menu_image", Res.string.story_menu_image)
  map.put("story_screen_v1_open_menu", Res.string.story_screen_v1_open_menu)
  map.put("story_screen_v1_save", Res.string.story_screen_v1_save)
  map.put("story_screen_v1_unsave", Res.string.story_screen_v1_unsave)
  map.put("story_source_icon_description", Res.string.story_source_icon_description)
  map.put("subscribe", Res.string.subscribe)
  map.put("subscribe_alt_media_description_text", Res.string.subscribe_alt_media_description_text)
  map.put("subscribe_hide_read_stories_description_text", Res.string.subscribe_hide_read_stories_description_text)
  map.put("subscribe_hide_sources_with_paywall_description_text", Res.string.subscribe_hide_sources_with_paywall_description_text)
  map.put("subscribed", Res.string.subscribed)
  // The two subscription_banner entries are the only ones taken from trial_banner.commonMain.cvr.
  // The map does not record the file, which stays inside each StringResource's item.
  map.put("subscription_banner_free_trial_premium", Res.string.subscription_banner_free_trial_premium)
  map.put("subscription_banner_free_trial_vantage", Res.string.subscription_banner_free_trial_vantage)
  // From here the entries point into strings.commonMain.cvr again, until the topic_visibility_*
  // keys.
  map.put("subscription_plan", Res.string.subscription_plan)
  map.put("subscription_restored_successfully", Res.string.subscription_restored_successfully)
  map.put("suggest_news_source", Res.string.suggest_news_source)
  map.put("summary", Res.string.summary)
  map.put("summary_button", Res.string.summary_button)
  map.put("summary_report", Res.string.summary_report)
  map.put("summary_something_wrong", Res.string.summary_something_wrong)
  map.put("summary_something_wrong_icon", Res.string.summary_something_wrong_icon)
  map.put("summary_text", Res.string.summary_text)
  map.put("summary_text_hiht", Res.string.summary_text_hiht)
  map.put("summary_text_hiht_v1", Res.string.summary_text_hiht_v1)
  map.put("summary_title", Res.string.summary_title)
  map.put("sunday_show", Res.string.sunday_show)
  map.put("supporting_information", Res.string.supporting_information)
  map.put("survey_delete_search_item", Res.string.survey_delete_search_item)
  map.put("survey_finish", Res.string.survey_finish)
  map.put("survey_next", Res.string.survey_next)
  map.put("survey_skip", Res.string.survey_skip)
  map.put("survey_start_typing", Res.string.survey_start_typing)
  map.put("switch_account", Res.string.switch_account)
  map.put("switch_later", Res.string.switch_later)
  map.put("tab_followed_stories", Res.string.tab_followed_stories)
  map.put("tab_referal_invite", Res.string.tab_referal_invite)
  map.put("tab_referal_invite_description", Res.string.tab_referal_invite_description)
  map.put("terms_and_conditions", Res.string.terms_and_conditions)
  map.put("terms_and_conditions_amp", Res.string.terms_and_conditions_amp)
  map.put("terms_and_conditions_highlight", Res.string.terms_and_conditions_highlight)
  map.put("terms_and_privacy_period_v1", Res.string.terms_and_privacy_period_v1)
  map.put("test_push", Res.string.test_push)
  map.put("thank_for_suggestion", Res.string.thank_for_suggestion)
  map.put("to_continue_use_premium_upgrade", Res.string.to_continue_use_premium_upgrade)
  map.put("top_feed_empty", Res.string.top_feed_empty)
  // The last eight puts all refer to topic_visibility.commonMain.cvr.
  map.put("topic_visibility_accessibility", Res.string.topic_visibility_accessibility)
  map.put("topic_visibility_default", Res.string.topic_visibility_default)
  map.put("topic_visibility_default_visibility", Res.string.topic_visibility_default_visibility)
  map.put("topic_visibility_description", Res.string.topic_visibility_description)
  map.put("topic_visibility_empty", Res.string.topic_visibility_empty)
  map.put("topic_visibility_follow", Res.string.topic_visibility_follow)
  map.put("topic_visibility_following", Res.string.topic_visibility_following)
  // Last entry. After this call, every Lazy in this file has been initialized, whatever was read
  // before.
  map.put("topic_visibility_less", Res.string.topic_visibility_less)
}

/**
 * Extension property with a getter and no backing field. Each read returns the Lazy's value, so
 * repeated reads give the same StringResource instance, and the first read anywhere builds it.
 */
internal val Res.string.source_screen_redirecting_publisher: StringResource
  get() = sourceScreenRedirectingPublisherLazy.value
internal val Res.string.source_screen_redirecting_to: StringResource
  get() = sourceScreenRedirectingToLazy.value
internal val Res.string.source_screen_translate: StringResource
  get() = sourceScreenTranslateLazy.value
internal val Res.string.sources_available_extensions: StringResource
  get() = sourcesAvailableExtensionsLazy.value
internal val Res.string.sources_available_text: StringResource
  get() = sourcesAvailableTextLazy.value
internal val Res.string.sources_in_available_extensions: StringResource
  get() = sourcesInAvailableExtensionsLazy.value
internal val Res.string.sources_in_available_text: StringResource
  get() = sourcesInAvailableTextLazy.value
internal val Res.string.sources_settings_add_accessibility: StringResource
  get() = sourcesSettingsAddAccessibilityLazy.value
internal val Res.string.sources_settings_back_accessibility: StringResource
  get() = sourcesSettingsBackAccessibilityLazy.value
internal val Res.string.sources_settings_bias_center: StringResource
  get() = sourcesSettingsBiasCenterLazy.value
internal val Res.string.sources_settings_bias_confirmation_description: StringResource
  get() = sourcesSettingsBiasConfirmationDescriptionLazy.value
internal val Res.string.sources_settings_bias_editor_description: StringResource
  get() = sourcesSettingsBiasEditorDescriptionLazy.value
internal val Res.string.sources_settings_bias_far_left: StringResource
  get() = sourcesSettingsBiasFarLeftLazy.value
internal val Res.string.sources_settings_bias_far_right: StringResource
  get() = sourcesSettingsBiasFarRightLazy.value
internal val Res.string.sources_settings_bias_leans_left: StringResource
  get() = sourcesSettingsBiasLeansLeftLazy.value
internal val Res.string.sources_settings_bias_leans_right: StringResource
  get() = sourcesSettingsBiasLeansRightLazy.value
internal val Res.string.sources_settings_bias_left: StringResource
  get() = sourcesSettingsBiasLeftLazy.value
internal val Res.string.sources_settings_bias_original: StringResource
  get() = sourcesSettingsBiasOriginalLazy.value
internal val Res.string.sources_settings_bias_right: StringResource
  get() = sourcesSettingsBiasRightLazy.value
internal val Res.string.sources_settings_clear_search_accessibility: StringResource
  get() = sourcesSettingsClearSearchAccessibilityLazy.value
/**
 * Returns the handle whose bytes sit after all edit_* entries in the file, although this getter is
 * declared before theirs.
 */
internal val Res.string.sources_settings_edit: StringResource
  get() = sourcesSettingsEditLazy.value
internal val Res.string.sources_settings_edit_accessibility: StringResource
  get() = sourcesSettingsEditAccessibilityLazy.value
internal val Res.string.sources_settings_edit_bias: StringResource
  get() = sourcesSettingsEditBiasLazy.value
internal val Res.string.sources_settings_edit_bias_description: StringResource
  get() = sourcesSettingsEditBiasDescriptionLazy.value
internal val Res.string.sources_settings_edit_rating_title: StringResource
  get() = sourcesSettingsEditRatingTitleLazy.value
internal val Res.string.sources_settings_edit_search_description: StringResource
  get() = sourcesSettingsEditSearchDescriptionLazy.value
internal val Res.string.sources_settings_edit_source_bias: StringResource
  get() = sourcesSettingsEditSourceBiasLazy.value
internal val Res.string.sources_settings_finish: StringResource
  get() = sourcesSettingsFinishLazy.value
internal val Res.string.sources_settings_hidden: StringResource
  get() = sourcesSettingsHiddenLazy.value
internal val Res.string.sources_settings_hidden_description: StringResource
  get() = sourcesSettingsHiddenDescriptionLazy.value
internal val Res.string.sources_settings_hide_search_description: StringResource
  get() = sourcesSettingsHideSearchDescriptionLazy.value
internal val Res.string.sources_settings_hide_search_title: StringResource
  get() = sourcesSettingsHideSearchTitleLazy.value
internal val Res.string.sources_settings_hide_sources: StringResource
  get() = sourcesSettingsHideSourcesLazy.value
internal val Res.string.sources_settings_load_failed: StringResource
  get() = sourcesSettingsLoadFailedLazy.value
internal val Res.string.sources_settings_no_search_results: StringResource
  get() = sourcesSettingsNoSearchResultsLazy.value
internal val Res.string.sources_settings_not_now: StringResource
  get() = sourcesSettingsNotNowLazy.value
internal val Res.string.sources_settings_remove: StringResource
  get() = sourcesSettingsRemoveLazy.value
internal val Res.string.sources_settings_remove_accessibility: StringResource
  get() = sourcesSettingsRemoveAccessibilityLazy.value
internal val Res.string.sources_settings_remove_description: StringResource
  get() = sourcesSettingsRemoveDescriptionLazy.value
internal val Res.string.sources_settings_remove_title: StringResource
  get() = sourcesSettingsRemoveTitleLazy.value
internal val Res.string.sources_settings_retry: StringResource
  get() = sourcesSettingsRetryLazy.value
internal val Res.string.sources_settings_search_hint: StringResource
  get() = sourcesSettingsSearchHintLazy.value
internal val Res.string.sources_settings_set: StringResource
  get() = sourcesSettingsSetLazy.value
internal val Res.string.sources_settings_title: StringResource
  get() = sourcesSettingsTitleLazy.value
internal val Res.string.sources_settings_update_failed: StringResource
  get() = sourcesSettingsUpdateFailedLazy.value
internal val Res.string.start_free_trial: StringResource
  get() = startFreeTrialLazy.value
internal val Res.string.stories_empty: StringResource
  get() = storiesEmptyLazy.value
internal val Res.string.story_image_description: StringResource
  get() = storyImageDescriptionLazy.value
internal val Res.string.story_menu_image: StringResource
  get() = storyMenuImageLazy.value
internal val Res.string.story_screen_v1_open_menu: StringResource
  get() = storyScreenV1OpenMenuLazy.value
internal val Res.string.story_screen_v1_save: StringResource
  get() = storyScreenV1SaveLazy.value
internal val Res.string.story_screen_v1_unsave: StringResource
  get() = storyScreenV1UnsaveLazy.value
internal val Res.string.story_source_icon_description: StringResource
  get() = storySourceIconDescriptionLazy.value
internal val Res.string.subscribe: StringResource
  get() = subscribeLazy.value
internal val Res.string.subscribe_alt_media_description_text: StringResource
  get() = subscribeAltMediaDescriptionTextLazy.value
internal val Res.string.subscribe_hide_read_stories_description_text: StringResource
  get() = subscribeHideReadStoriesDescriptionTextLazy.value
internal val Res.string.subscribe_hide_sources_with_paywall_description_text: StringResource
  get() = subscribeHideSourcesWithPaywallDescriptionTextLazy.value
internal val Res.string.subscribed: StringResource
  get() = subscribedLazy.value
/**
 * Returns a handle that reads from trial_banner.commonMain.cvr, unlike its neighbours.
 */
internal val Res.string.subscription_banner_free_trial_premium: StringResource
  get() = subscriptionBannerFreeTrialPremiumLazy.value
internal val Res.string.subscription_banner_free_trial_vantage: StringResource
  get() = subscriptionBannerFreeTrialVantageLazy.value
internal val Res.string.subscription_plan: StringResource
  get() = subscriptionPlanLazy.value
internal val Res.string.subscription_restored_successfully: StringResource
  get() = subscriptionRestoredSuccessfullyLazy.value
internal val Res.string.suggest_news_source: StringResource
  get() = suggestNewsSourceLazy.value
internal val Res.string.summary: StringResource
  get() = summaryLazy.value
internal val Res.string.summary_button: StringResource
  get() = summaryButtonLazy.value
internal val Res.string.summary_report: StringResource
  get() = summaryReportLazy.value
internal val Res.string.summary_something_wrong: StringResource
  get() = summarySomethingWrongLazy.value
internal val Res.string.summary_something_wrong_icon: StringResource
  get() = summarySomethingWrongIconLazy.value
/**
 * The StringResource returned here covers the 700-byte range, the largest one in this file.
 */
internal val Res.string.summary_text: StringResource
  get() = summaryTextLazy.value
internal val Res.string.summary_text_hiht: StringResource
  get() = summaryTextHihtLazy.value
internal val Res.string.summary_text_hiht_v1: StringResource
  get() = summaryTextHihtV1Lazy.value
internal val Res.string.summary_title: StringResource
  get() = summaryTitleLazy.value
internal val Res.string.sunday_show: StringResource
  get() = sundayShowLazy.value
internal val Res.string.supporting_information: StringResource
  get() = supportingInformationLazy.value
internal val Res.string.survey_delete_search_item: StringResource
  get() = surveyDeleteSearchItemLazy.value
internal val Res.string.survey_finish: StringResource
  get() = surveyFinishLazy.value
internal val Res.string.survey_next: StringResource
  get() = surveyNextLazy.value
internal val Res.string.survey_skip: StringResource
  get() = surveySkipLazy.value
internal val Res.string.survey_start_typing: StringResource
  get() = surveyStartTypingLazy.value
internal val Res.string.switch_account: StringResource
  get() = switchAccountLazy.value
internal val Res.string.switch_later: StringResource
  get() = switchLaterLazy.value
internal val Res.string.tab_followed_stories: StringResource
  get() = tabFollowedStoriesLazy.value
internal val Res.string.tab_referal_invite: StringResource
  get() = tabReferalInviteLazy.value
internal val Res.string.tab_referal_invite_description: StringResource
  get() = tabReferalInviteDescriptionLazy.value
internal val Res.string.terms_and_conditions: StringResource
  get() = termsAndConditionsLazy.value
internal val Res.string.terms_and_conditions_amp: StringResource
  get() = termsAndConditionsAmpLazy.value
internal val Res.string.terms_and_conditions_highlight: StringResource
  get() = termsAndConditionsHighlightLazy.value
internal val Res.string.terms_and_privacy_period_v1: StringResource
  get() = termsAndPrivacyPeriodV1Lazy.value
internal val Res.string.test_push: StringResource
  get() = testPushLazy.value
internal val Res.string.thank_for_suggestion: StringResource
  get() = thankForSuggestionLazy.value
internal val Res.string.to_continue_use_premium_upgrade: StringResource
  get() = toContinueUsePremiumUpgradeLazy.value
internal val Res.string.top_feed_empty: StringResource
  get() = topFeedEmptyLazy.value
/**
 * The first getter whose handle reads from topic_visibility.commonMain.cvr.
 */
internal val Res.string.topic_visibility_accessibility: StringResource
  get() = topicVisibilityAccessibilityLazy.value
internal val Res.string.topic_visibility_default: StringResource
  get() = topicVisibilityDefaultLazy.value
internal val Res.string.topic_visibility_default_visibility: StringResource
  get() = topicVisibilityDefaultVisibilityLazy.value
internal val Res.string.topic_visibility_description: StringResource
  get() = topicVisibilityDescriptionLazy.value
internal val Res.string.topic_visibility_empty: StringResource
  get() = topicVisibilityEmptyLazy.value
internal val Res.string.topic_visibility_follow: StringResource
  get() = topicVisibilityFollowLazy.value
internal val Res.string.topic_visibility_following: StringResource
  get() = topicVisibilityFollowingLazy.value
/**
 * The last getter. Like every getter above it, it has a matching put in the collector, so anything
 * read here is also reachable through the collected map.
 */
internal val Res.string.topic_visibility_less: StringResource
  get() = topicVisibilityLessLazy.value
