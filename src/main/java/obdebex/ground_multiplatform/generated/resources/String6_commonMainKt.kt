/*
 * Declares one lazily built Compose Multiplatform StringResource per string key and exposes each
 * as an extension property on Res.string, so UI code can refer to a string by a typed name. Each
 * resource points at a single entry with an empty qualifier set inside the same
 * strings.commonMain.cvr file, given by a byte offset and length that must match that file's
 * contents exactly. Nothing is built when the file loads: the first read of a property constructs
 * its StringResource, and later reads return the same instance. The internal collector at the end
 * copies every property into a caller-supplied map keyed by the plain name, which forces all of
 * them to be built.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The first argument is an id with a "string:" prefix, and the second is the bare key that the
 * collector also uses, so both must name the same string. The last two numbers of ResourceItem are
 * the byte offset and length of this entry in the .cvr file. Here 48484 + 56 = 48540, and the next
 * stored entry, profile_feed_v1_save_for_later, starts at 48541, so one byte separates
 * neighbouring slices. If the file's text changes without these numbers changing with it, reads
 * land in the wrong slice.
 */
private val profileFeedV1ReportIssueLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_feed_v1_report_issue", "profile_feed_v1_report_issue",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48484, 56),
    )
) }

/**
 * The getter delegates to the Lazy above. The first read runs the block under Kotlin's default
 * synchronized mode, so concurrent first reads still produce one instance, and every later read
 * returns the cached object.
 */
public val Res.string.profile_feed_v1_report_issue: StringResource by profileFeedV1ReportIssueLazy

/**
 * 58 bytes from 48541 give 48599, and profile_feed_v1_website follows at 48600. The empty
 * qualifier set leaves this single item as the only variant that lookups can pick.
 */
private val profileFeedV1SaveForLaterLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_feed_v1_save_for_later", "profile_feed_v1_save_for_later",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48541, 58),
    )
) }

/**
 * An extension property cannot have a backing field, so the private Lazy above is the only place
 * this value is kept.
 */
public val Res.string.profile_feed_v1_save_for_later: StringResource by profileFeedV1SaveForLaterLazy

/**
 * 43 bytes from 48600 give 48643, and the next slice, profile_feed_v1_wikipedia, begins one byte
 * later at 48644.
 */
private val profileFeedV1WebsiteLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_feed_v1_website", "profile_feed_v1_website",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48600, 43),
    )
) }

public val Res.string.profile_feed_v1_website: StringResource by profileFeedV1WebsiteLazy

/**
 * 45 bytes from 48644 give 48689, with profile_feed_v1_x starting at 48690.
 */
private val profileFeedV1WikipediaLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_feed_v1_wikipedia", "profile_feed_v1_wikipedia",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48644, 45),
    )
) }

public val Res.string.profile_feed_v1_wikipedia: StringResource by profileFeedV1WikipediaLazy

/**
 * The shortest profile slice here is 29 bytes, from 48690 to 48719, and
 * profile_v1_collections_title starts at 48720.
 */
private val profileFeedV1XLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_feed_v1_x", "profile_feed_v1_x",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48690, 29),
    )
) }

public val Res.string.profile_feed_v1_x: StringResource by profileFeedV1XLazy

/**
 * 52 bytes from 48720 give 48772, but the slice at 48773 belongs to
 * profile_v1_edit_topics_accessibility, not to the next declaration below. File order and
 * declaration order differ, so offsets cannot be assumed to rise down this file.
 */
private val profileV1CollectionsTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_collections_title", "profile_v1_collections_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48720, 52),
    )
) }

public val Res.string.profile_v1_collections_title: StringResource by profileV1CollectionsTitleLazy

/**
 * This entry sits after its _accessibility sibling in the .cvr file. That sibling spans 48773 + 76
 * = 48849, so this 38-byte slice starts at 48850 and gives 48888, just before
 * profile_v1_empty_collections at 48889.
 */
private val profileV1EditTopicsLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_edit_topics", "profile_v1_edit_topics",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48850, 38),
    )
) }

public val Res.string.profile_v1_edit_topics: StringResource by profileV1EditTopicsLazy

/**
 * Its offset, 48773, is lower than that of profile_v1_edit_topics declared above it. The two
 * slices must not overlap, and 48773 + 76 = 48849 stops one byte short of 48850.
 */
private val profileV1EditTopicsAccessibilityLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_edit_topics_accessibility", "profile_v1_edit_topics_accessibility",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48773, 76),
    )
) }

public val Res.string.profile_v1_edit_topics_accessibility: StringResource by
        profileV1EditTopicsAccessibilityLazy

/**
 * 92 bytes from 48889 give 48981, and profile_v1_empty_following follows at 48982.
 */
private val profileV1EmptyCollectionsLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_empty_collections", "profile_v1_empty_collections",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48889, 92),
    )
) }

public val Res.string.profile_v1_empty_collections: StringResource by profileV1EmptyCollectionsLazy

/**
 * At 118 bytes this is the longest profile slice here: 48982 + 118 = 49100, so
 * profile_v1_empty_topics begins at 49101.
 */
private val profileV1EmptyFollowingLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_empty_following", "profile_v1_empty_following",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    48982, 118),
    )
) }

public val Res.string.profile_v1_empty_following: StringResource by profileV1EmptyFollowingLazy

/**
 * 79 bytes from 49101 give 49180, and profile_v1_followed_topics_title starts at 49181.
 */
private val profileV1EmptyTopicsLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_empty_topics", "profile_v1_empty_topics",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49101, 79),
    )
) }

public val Res.string.profile_v1_empty_topics: StringResource by profileV1EmptyTopicsLazy

/**
 * 60 bytes from 49181 give 49241, and profile_v1_open_recent follows at 49242.
 */
private val profileV1FollowedTopicsTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_followed_topics_title", "profile_v1_followed_topics_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49181, 60),
    )
) }

public val Res.string.profile_v1_followed_topics_title: StringResource by
        profileV1FollowedTopicsTitleLazy

/**
 * 54 bytes from 49242 give 49296, and profile_v1_open_saved comes next at 49297.
 */
private val profileV1OpenRecentLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_open_recent", "profile_v1_open_recent",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49242, 54),
    )
) }

public val Res.string.profile_v1_open_recent: StringResource by profileV1OpenRecentLazy

/**
 * 53 bytes from 49297 give 49350, with profile_v1_open_topic at 49351.
 */
private val profileV1OpenSavedLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_open_saved", "profile_v1_open_saved",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49297, 53),
    )
) }

public val Res.string.profile_v1_open_saved: StringResource by profileV1OpenSavedLazy

/**
 * 57 bytes from 49351 give 49408, and profile_v1_read_history starts at 49409.
 */
private val profileV1OpenTopicLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_open_topic", "profile_v1_open_topic",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49351, 57),
    )
) }

public val Res.string.profile_v1_open_topic: StringResource by profileV1OpenTopicLazy

/**
 * 47 bytes from 49409 give 49456, and profile_v1_saved_and_recent begins at 49457.
 */
private val profileV1ReadHistoryLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_read_history", "profile_v1_read_history",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49409, 47),
    )
) }

public val Res.string.profile_v1_read_history: StringResource by profileV1ReadHistoryLazy

/**
 * 67 bytes from 49457 give 49524, and profile_v1_topics_title is at 49525.
 */
private val profileV1SavedAndRecentLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_saved_and_recent", "profile_v1_saved_and_recent",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49457, 67),
    )
) }

public val Res.string.profile_v1_saved_and_recent: StringResource by profileV1SavedAndRecentLazy

/**
 * 55 bytes from 49525 give 49580, and profile_v1_view_more_topic starts at 49581.
 */
private val profileV1TopicsTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_topics_title", "profile_v1_topics_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49525, 55),
    )
) }

public val Res.string.profile_v1_topics_title: StringResource by profileV1TopicsTitleLazy

/**
 * 54 bytes from 49581 give 49635, and promo_code_has_applied follows at 49636, ending the run of
 * profile entries.
 */
private val profileV1ViewMoreTopicLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:profile_v1_view_more_topic", "profile_v1_view_more_topic",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49581, 54),
    )
) }

public val Res.string.profile_v1_view_more_topic: StringResource by profileV1ViewMoreTopicLazy

/**
 * 82 bytes from 49636 give 49718, and provide_location starts at 49719.
 */
private val promoCodeHasAppliedLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:promo_code_has_applied", "promo_code_has_applied",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49636, 82),
    )
) }

public val Res.string.promo_code_has_applied: StringResource by promoCodeHasAppliedLazy

/**
 * 48 bytes from 49719 give 49767, and publisher_analysis_average_bias begins at 49768.
 */
private val provideLocationLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:provide_location", "provide_location",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49719, 48),
    )
) }

public val Res.string.provide_location: StringResource by provideLocationLazy

/**
 * 63 bytes from 49768 give 49831, and publisher_analysis_average_factuality follows at 49832.
 */
private val publisherAnalysisAverageBiasLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_average_bias", "publisher_analysis_average_bias",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49768, 63),
    )
) }

public val Res.string.publisher_analysis_average_bias: StringResource by publisherAnalysisAverageBiasLazy

/**
 * 77 bytes from 49832 give 49909, with publisher_analysis_bias_balanced at 49910.
 */
private val publisherAnalysisAverageFactualityLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_average_factuality", "publisher_analysis_average_factuality",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49832, 77),
    )
) }

public val Res.string.publisher_analysis_average_factuality: StringResource by
        publisherAnalysisAverageFactualityLazy

/**
 * 52 bytes from 49910 give 49962, and publisher_analysis_bias_input_action begins at 49963.
 */
private val publisherAnalysisBiasBalancedLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_bias_balanced", "publisher_analysis_bias_balanced",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49910, 52),
    )
) }

public val Res.string.publisher_analysis_bias_balanced: StringResource by
        publisherAnalysisBiasBalancedLazy

/**
 * 72 bytes from 49963 give 50035, and publisher_analysis_bias_input_prefix starts at 50036.
 */
private val publisherAnalysisBiasInputActionLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_bias_input_action", "publisher_analysis_bias_input_action",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    49963, 72),
    )
) }

public val Res.string.publisher_analysis_bias_input_action: StringResource by
        publisherAnalysisBiasInputActionLazy

/**
 * 92 bytes from 50036 give 50128, and publisher_analysis_bias_leans_left is next at 50129.
 */
private val publisherAnalysisBiasInputPrefixLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_bias_input_prefix", "publisher_analysis_bias_input_prefix",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50036, 92),
    )
) }

public val Res.string.publisher_analysis_bias_input_prefix: StringResource by
        publisherAnalysisBiasInputPrefixLazy

/**
 * 58 bytes from 50129 give 50187, and publisher_analysis_bias_leans_right starts at 50188.
 */
private val publisherAnalysisBiasLeansLeftLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_bias_leans_left", "publisher_analysis_bias_leans_left",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50129, 58),
    )
) }

public val Res.string.publisher_analysis_bias_leans_left: StringResource by
        publisherAnalysisBiasLeansLeftLazy

/**
 * 59 bytes from 50188 give 50247, and publisher_analysis_bias_left begins at 50248.
 */
private val publisherAnalysisBiasLeansRightLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_bias_leans_right", "publisher_analysis_bias_leans_right",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50188, 59),
    )
) }

public val Res.string.publisher_analysis_bias_leans_right: StringResource by
        publisherAnalysisBiasLeansRightLazy

/**
 * 48 bytes from 50248 give 50296, and publisher_analysis_bias_right follows at 50297.
 */
private val publisherAnalysisBiasLeftLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_bias_left", "publisher_analysis_bias_left",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50248, 48),
    )
) }

public val Res.string.publisher_analysis_bias_left: StringResource by
        publisherAnalysisBiasLeftLazy

/**
 * 53 bytes from 50297 give 50350, and publisher_analysis_factuality_tag starts at 50351.
 */
private val publisherAnalysisBiasRightLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_bias_right", "publisher_analysis_bias_right",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50297, 53),
    )
) }

public val Res.string.publisher_analysis_bias_right: StringResource by
        publisherAnalysisBiasRightLazy

/**
 * 61 bytes from 50351 give 50412, with publisher_analysis_learn_more_prefix at 50413.
 */
private val publisherAnalysisFactualityTagLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_factuality_tag", "publisher_analysis_factuality_tag",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50351, 61),
    )
) }

public val Res.string.publisher_analysis_factuality_tag: StringResource by
        publisherAnalysisFactualityTagLazy

/**
 * 68 bytes from 50413 give 50481, and publisher_analysis_locked begins at 50482.
 */
private val publisherAnalysisLearnMorePrefixLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_learn_more_prefix", "publisher_analysis_learn_more_prefix",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50413, 68),
    )
) }

public val Res.string.publisher_analysis_learn_more_prefix: StringResource by
        publisherAnalysisLearnMorePrefixLazy

/**
 * 73 bytes from 50482 give 50555, and publisher_analysis_more_categories follows at 50556.
 */
private val publisherAnalysisLockedLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_locked", "publisher_analysis_locked",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50482, 73),
    )
) }

public val Res.string.publisher_analysis_locked: StringResource by publisherAnalysisLockedLazy

/**
 * 50 bytes from 50556 give 50606, and publisher_analysis_ownership starts at 50607.
 */
private val publisherAnalysisMoreCategoriesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_more_categories", "publisher_analysis_more_categories",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50556, 50),
    )
) }

public val Res.string.publisher_analysis_more_categories: StringResource by
        publisherAnalysisMoreCategoriesLazy

/**
 * 48 bytes from 50607 give 50655, and publisher_bias_input_description begins at 50656.
 */
private val publisherAnalysisOwnershipLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_analysis_ownership", "publisher_analysis_ownership",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50607, 48),
    )
) }

public val Res.string.publisher_analysis_ownership: StringResource by publisherAnalysisOwnershipLazy

/**
 * At 144 bytes this is the longest slice in this chunk: 50656 + 144 = 50800, so
 * publisher_bias_input_original_rating starts at 50801.
 */
private val publisherBiasInputDescriptionLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_bias_input_description", "publisher_bias_input_description",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50656, 144),
    )
) }

public val Res.string.publisher_bias_input_description: StringResource by
        publisherBiasInputDescriptionLazy

/**
 * 76 bytes from 50801 give 50877, and publisher_bias_input_title follows at 50878.
 */
private val publisherBiasInputOriginalRatingLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_bias_input_original_rating", "publisher_bias_input_original_rating",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50801, 76),
    )
) }

public val Res.string.publisher_bias_input_original_rating: StringResource by
        publisherBiasInputOriginalRatingLazy

/**
 * 82 bytes from 50878 give 50960, and publisher_bias_input_update_title starts at 50961.
 */
private val publisherBiasInputTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_bias_input_title", "publisher_bias_input_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50878, 82),
    )
) }

public val Res.string.publisher_bias_input_title: StringResource by publisherBiasInputTitleLazy

/**
 * 93 bytes from 50961 give 51054, and publisher_bias_input_updated begins at 51055.
 */
private val publisherBiasInputUpdateTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_bias_input_update_title", "publisher_bias_input_update_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    50961, 93),
    )
) }

public val Res.string.publisher_bias_input_update_title: StringResource by
        publisherBiasInputUpdateTitleLazy

/**
 * 100 bytes from 51055 give 51155, with publisher_edit_bias_premium_feature_title at 51156.
 */
private val publisherBiasInputUpdatedLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_bias_input_updated", "publisher_bias_input_updated",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51055, 100),
    )
) }

public val Res.string.publisher_bias_input_updated: StringResource by
        publisherBiasInputUpdatedLazy

/**
 * The key is long enough that the id and the key sit on separate lines, but they still differ only
 * by the "string:" prefix. 117 bytes from 51156 give 51273, and
 * publisher_factuality_premium_feature_title starts at 51274.
 */
private val publisherEditBiasPremiumFeatureTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_edit_bias_premium_feature_title",
    "publisher_edit_bias_premium_feature_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51156, 117),
    )
) }

public val Res.string.publisher_edit_bias_premium_feature_title: StringResource by
        publisherEditBiasPremiumFeatureTitleLazy

/**
 * 130 bytes from 51274 give 51404, and publisher_ownership_premium_feature_title follows at 51405.
 */
private val publisherFactualityPremiumFeatureTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_factuality_premium_feature_title",
    "publisher_factuality_premium_feature_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51274, 130),
    )
) }

public val Res.string.publisher_factuality_premium_feature_title: StringResource by
        publisherFactualityPremiumFeatureTitleLazy

/**
 * 129 bytes from 51405 give 51534, and purchased begins at 51535.
 */
private val publisherOwnershipPremiumFeatureTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:publisher_ownership_premium_feature_title",
    "publisher_ownership_premium_feature_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51405, 129),
    )
) }

public val Res.string.publisher_ownership_premium_feature_title: StringResource by
        publisherOwnershipPremiumFeatureTitleLazy

/**
 * 33 bytes from 51535 give 51568, and qna_button starts at 51569.
 */
private val purchasedLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:purchased", "purchased",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51535, 33),
    )
) }

public val Res.string.purchased: StringResource by purchasedLazy

/**
 * 38 bytes from 51569 give 51607, and r_coverage follows at 51608.
 */
private val qnaButtonLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:qna_button", "qna_button",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51569, 38),
    )
) }

public val Res.string.qna_button: StringResource by qnaButtonLazy

/**
 * 30 bytes from 51608 give 51638, with radio_show at 51639.
 */
private val rCoverageLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:r_coverage", "r_coverage",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51608, 30),
    )
) }

public val Res.string.r_coverage: StringResource by rCoverageLazy

/**
 * 34 bytes from 51639 give 51673, and read_articles starts at 51674.
 */
private val radioShowLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:radio_show", "radio_show",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51639, 34),
    )
) }

public val Res.string.radio_show: StringResource by radioShowLazy

/**
 * 41 bytes from 51674 give 51715, and recent_stories begins at 51716.
 */
private val readArticlesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:read_articles", "read_articles",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51674, 41),
    )
) }

public val Res.string.read_articles: StringResource by readArticlesLazy

/**
 * 54 bytes from 51716 give 51770, and recommended_stories follows at 51771.
 */
private val recentStoriesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:recent_stories", "recent_stories",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51716, 54),
    )
) }

public val Res.string.recent_stories: StringResource by recentStoriesLazy

/**
 * 43 bytes from 51771 give 51814. The next slice, at 51815, is redeem_offer_code rather than
 * redeem, which is declared right after this.
 */
private val recommendedStoriesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:recommended_stories", "recommended_stories",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51771, 43),
    )
) }

public val Res.string.recommended_stories: StringResource by recommendedStoriesLazy

/**
 * This entry is declared before redeem_offer_code but stored after it. That entry spans 51815 + 49
 * = 51864, so this 22-byte slice starts at 51865, and 51865 + 22 = 51887 sits one short of
 * referral_code_copy at 51888.
 */
private val redeemLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:redeem", "redeem",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51865, 22),
    )
) }

public val Res.string.redeem: StringResource by redeemLazy

/**
 * 49 bytes from 51815 give 51864, leaving 51865 for redeem. In every pair shown here where one key
 * extends a shorter one, the longer key is stored first in the .cvr file.
 */
private val redeemOfferCodeLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:redeem_offer_code", "redeem_offer_code",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51815, 49),
    )
) }

public val Res.string.redeem_offer_code: StringResource by redeemOfferCodeLazy

/**
 * 34 bytes from 51888 give 51922, and the next stored entry is referral_code_note_v1 at 51923.
 */
private val referralCodeCopyLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:referral_code_copy", "referral_code_copy",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51888, 34),
    )
) }

public val Res.string.referral_code_copy: StringResource by referralCodeCopyLazy

/**
 * This entry is stored after its _v1 variant. That variant ends at 51923 + 101 = 52024, so this
 * 98-byte slice starts at 52025 and ends before referral_code_share at 52124.
 */
private val referralCodeNoteLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:referral_code_note", "referral_code_note",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52025, 98),
    )
) }

public val Res.string.referral_code_note: StringResource by referralCodeNoteLazy

/**
 * 101 bytes from 51923 give 52024, one short of referral_code_note at 52025. The two keys are
 * separate resources, each with its own slice.
 */
private val referralCodeNoteV1Lazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:referral_code_note_v1", "referral_code_note_v1",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    51923, 101),
    )
) }

public val Res.string.referral_code_note_v1: StringResource by referralCodeNoteV1Lazy

/**
 * 55 bytes from 52124 give 52179, and register_account, not register, is stored next at 52180.
 */
private val referralCodeShareLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:referral_code_share", "referral_code_share",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52124, 55),
    )
) }

public val Res.string.referral_code_share: StringResource by referralCodeShareLazy

/**
 * register_account occupies 52180 + 56 = 52236, so this 28-byte slice starts at 52237 and gives
 * 52265, just before relogin_success at 52266.
 */
private val registerLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:register", "register",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52237, 28),
    )
) }

public val Res.string.register: StringResource by registerLazy

/**
 * 56 bytes from 52180 give 52236, leaving 52237 for register.
 */
private val registerAccountLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:register_account", "register_account",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52180, 56),
    )
) }

public val Res.string.register_account: StringResource by registerAccountLazy

/**
 * 51 bytes from 52266 give 52317, and remove_from_saved_stories follows at 52318.
 */
private val reloginSuccessLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:relogin_success", "relogin_success",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52266, 51),
    )
) }

public val Res.string.relogin_success: StringResource by reloginSuccessLazy

/**
 * This entry is placed after remove_from_saved_stories, which ends at 52318 + 69 = 52387. This
 * 22-byte slice starts at 52388 and gives 52410, before renews_auto at 52411.
 */
private val removeLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:remove", "remove",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52388, 22),
    )
) }

public val Res.string.remove: StringResource by removeLazy

/**
 * 69 bytes from 52318 give 52387, with remove stored next at 52388.
 */
private val removeFromSavedStoriesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:remove_from_saved_stories", "remove_from_saved_stories",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52318, 69),
    )
) }

public val Res.string.remove_from_saved_stories: StringResource by removeFromSavedStoriesLazy

/**
 * renews_auto spans 52411 + 115 = 52526, so this 26-byte slice begins at 52527 and gives 52553,
 * before report_failed at 52554.
 */
private val renewsLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:renews", "renews",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52527, 26),
    )
) }

public val Res.string.renews: StringResource by renewsLazy

/**
 * 115 bytes from 52411 give 52526, and renews follows at 52527.
 */
private val renewsAutoLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:renews_auto", "renews_auto",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52411, 115),
    )
) }

public val Res.string.renews_auto: StringResource by renewsAutoLazy

/**
 * 49 bytes from 52554 give 52603, and report_issue_comments_v1 is stored next at 52604, ahead of
 * every other report_issue key.
 */
private val reportFailedLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_failed", "report_failed",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52554, 49),
    )
) }

public val Res.string.report_failed: StringResource by reportFailedLazy

/**
 * This entry is declared first among the report_issue keys, but its slice comes after all seven
 * longer ones. The last of those ends at 53104 + 49 = 53153, so this entry runs 53154 + 44 =
 * 53198, and report_sent starts at 53199.
 */
private val reportIssueLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue", "report_issue",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53154, 44),
    )
) }

public val Res.string.report_issue: StringResource by reportIssueLazy

/**
 * The _v1 variant ends at 52604 + 60 = 52664, so this 57-byte slice starts at 52665 and gives
 * 52722, before report_issue_component at 52723.
 */
private val reportIssueCommentsLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue_comments", "report_issue_comments",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52665, 57),
    )
) }

public val Res.string.report_issue_comments: StringResource by reportIssueCommentsLazy

/**
 * 60 bytes from 52604 give 52664, and report_issue_comments follows at 52665.
 */
private val reportIssueCommentsV1Lazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue_comments_v1", "report_issue_comments_v1",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52604, 60),
    )
) }

public val Res.string.report_issue_comments_v1: StringResource by reportIssueCommentsV1Lazy

/**
 * 70 bytes from 52723 give 52793, and report_issue_description_v1 is stored next at 52794.
 */
private val reportIssueComponentLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue_component", "report_issue_component",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52723, 70),
    )
) }

public val Res.string.report_issue_component: StringResource by reportIssueComponentLazy

/**
 * description_v1 ends at 52794 + 139 = 52933, so this 132-byte slice starts at 52934 and gives
 * 53066, before report_issue_done_v1 at 53067.
 */
private val reportIssueDescriptionLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue_description", "report_issue_description",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52934, 132),
    )
) }

public val Res.string.report_issue_description: StringResource by reportIssueDescriptionLazy

/**
 * 139 bytes from 52794 give 52933, and report_issue_description follows at 52934.
 */
private val reportIssueDescriptionV1Lazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue_description_v1", "report_issue_description_v1",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    52794, 139),
    )
) }

public val Res.string.report_issue_description_v1: StringResource by reportIssueDescriptionV1Lazy

/**
 * 36 bytes from 53067 give 53103, and report_issue_title_v1 begins at 53104.
 */
private val reportIssueDoneV1Lazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue_done_v1", "report_issue_done_v1",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53067, 36),
    )
) }

public val Res.string.report_issue_done_v1: StringResource by reportIssueDoneV1Lazy

/**
 * 49 bytes from 53104 give 53153, the last of the longer report_issue keys before report_issue
 * itself at 53154.
 */
private val reportIssueTitleV1Lazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_issue_title_v1", "report_issue_title_v1",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53104, 49),
    )
) }

public val Res.string.report_issue_title_v1: StringResource by reportIssueTitleV1Lazy

/**
 * 39 bytes from 53199 give 53238, and restore_purchase_troubles is stored next at 53239.
 */
private val reportSentLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:report_sent", "report_sent",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53199, 39),
    )
) }

public val Res.string.report_sent: StringResource by reportSentLazy

/**
 * restore_purchase_troubles ends at 53239 + 69 = 53308, so this 56-byte slice starts at 53309 and
 * gives 53365, before restore_topics_legacy at 53366.
 */
private val restorePurchaseLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:restore_purchase", "restore_purchase",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53309, 56),
    )
) }

public val Res.string.restore_purchase: StringResource by restorePurchaseLazy

/**
 * 69 bytes from 53239 give 53308, and restore_purchase follows at 53309.
 */
private val restorePurchaseTroublesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:restore_purchase_troubles", "restore_purchase_troubles",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53239, 69),
    )
) }

public val Res.string.restore_purchase_troubles: StringResource by restorePurchaseTroublesLazy

/**
 * restore_topics_legacy ends at 53366 + 65 = 53431, so this 58-byte slice starts at 53432 and
 * gives 53490, before review_ground at 53491.
 */
private val restoreTopicsLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:restore_topics", "restore_topics",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53432, 58),
    )
) }

public val Res.string.restore_topics: StringResource by restoreTopicsLazy

/**
 * 65 bytes from 53366 give 53431, and restore_topics follows at 53432.
 */
private val restoreTopicsLegacyLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:restore_topics_legacy", "restore_topics_legacy",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53366, 65),
    )
) }

public val Res.string.restore_topics_legacy: StringResource by restoreTopicsLegacyLazy

/**
 * 45 bytes from 53491 give 53536, and save_for_later is stored next at 53537.
 */
private val reviewGroundLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:review_ground", "review_ground",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53491, 45),
    )
) }

public val Res.string.review_ground: StringResource by reviewGroundLazy

/**
 * save is a prefix of save_for_later, save_story and saved_stories, and it is stored after all of
 * them. saved_stories ends at 53724 + 41 = 53765, so this 20-byte slice starts at 53766 and gives
 * 53786, before search_clear_description at 53787.
 */
private val saveLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:save", "save",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53766, 20),
    )
) }

public val Res.string.save: StringResource by saveLazy

/**
 * 42 bytes from 53537 give 53579, and save_story follows at 53580.
 */
private val saveForLaterLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:save_for_later", "save_for_later",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53537, 42),
    )
) }

public val Res.string.save_for_later: StringResource by saveForLaterLazy

/**
 * 58 bytes from 53580 give 53638, and saved_stories_empty_text, not saved_stories, comes next at
 * 53639.
 */
private val saveStoryLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:save_story", "save_story",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53580, 58),
    )
) }

public val Res.string.save_story: StringResource by saveStoryLazy

/**
 * saved_stories_empty_text ends at 53639 + 84 = 53723, so this 41-byte slice starts at 53724 and
 * gives 53765, before save at 53766.
 */
private val savedStoriesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:saved_stories", "saved_stories",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53724, 41),
    )
) }

public val Res.string.saved_stories: StringResource by savedStoriesLazy

/**
 * 84 bytes from 53639 give 53723, and saved_stories follows at 53724.
 */
private val savedStoriesEmptyTextLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:saved_stories_empty_text", "saved_stories_empty_text",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53639, 84),
    )
) }

public val Res.string.saved_stories_empty_text: StringResource by savedStoriesEmptyTextLazy

/**
 * 48 bytes from 53787 give 53835, and search_discover starts at 53836.
 */
private val searchClearDescriptionLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_clear_description", "search_clear_description",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53787, 48),
    )
) }

public val Res.string.search_clear_description: StringResource by searchClearDescriptionLazy

/**
 * 31 bytes from 53836 give 53867, and search_empty_description begins at 53868.
 */
private val searchDiscoverLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_discover", "search_discover",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53836, 31),
    )
) }

public val Res.string.search_discover: StringResource by searchDiscoverLazy

/**
 * 84 bytes from 53868 give 53952, and search_empty_text_second, not search_empty_text, is stored
 * next at 53953.
 */
private val searchEmptyDescriptionLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_empty_description", "search_empty_description",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53868, 84),
    )
) }

public val Res.string.search_empty_description: StringResource by searchEmptyDescriptionLazy

/**
 * The _second variant ends at 53953 + 132 = 54085, so this 97-byte slice starts at 54086 and gives
 * 54183, before search_empty_title at 54184.
 */
private val searchEmptyTextLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_empty_text", "search_empty_text",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54086, 97),
    )
) }

public val Res.string.search_empty_text: StringResource by searchEmptyTextLazy

/**
 * 132 bytes from 53953 give 54085, and search_empty_text follows at 54086.
 */
private val searchEmptyTextSecondLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_empty_text_second", "search_empty_text_second",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    53953, 132),
    )
) }

public val Res.string.search_empty_text_second: StringResource by searchEmptyTextSecondLazy

/**
 * 82 bytes from 54184 give 54266, and search_hint begins at 54267.
 */
private val searchEmptyTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_empty_title", "search_empty_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54184, 82),
    )
) }

public val Res.string.search_empty_title: StringResource by searchEmptyTitleLazy

/**
 * 43 bytes from 54267 give 54310, and search_location follows at 54311.
 */
private val searchHintLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_hint", "search_hint",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54267, 43),
    )
) }

public val Res.string.search_hint: StringResource by searchHintLazy

/**
 * 31 bytes from 54311 give 54342, and search_map_empty_title starts at 54343.
 */
private val searchLocationLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_location", "search_location",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54311, 31),
    )
) }

public val Res.string.search_location: StringResource by searchLocationLazy

/**
 * 82 bytes from 54343 give 54425, and search_source_hint begins at 54426.
 */
private val searchMapEmptyTitleLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_map_empty_title", "search_map_empty_title",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54343, 82),
    )
) }

public val Res.string.search_map_empty_title: StringResource by searchMapEmptyTitleLazy

/**
 * 58 bytes from 54426 give 54484, and the next stored entry is
 * search_suggested_sources_description_v1 at 54485.
 */
private val searchSourceHintLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_source_hint", "search_source_hint",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54426, 58),
    )
) }

public val Res.string.search_source_hint: StringResource by searchSourceHintLazy

/**
 * This is the last stored of its three related keys. description_v1 spans 54485 + 135 = 54620 and
 * description spans 54621 + 132 = 54753, so this 104-byte slice starts at 54754 and gives 54858,
 * before search_trending_text at 54859.
 */
private val searchSuggestedSourcesLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_suggested_sources", "search_suggested_sources",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54754, 104),
    )
) }

public val Res.string.search_suggested_sources: StringResource by searchSuggestedSourcesLazy

/**
 * This slice starts at 54621, one past the _v1 slice's 54620, and 132 bytes later reaches 54753,
 * leaving 54754 for search_suggested_sources.
 */
private val searchSuggestedSourcesDescriptionLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_suggested_sources_description", "search_suggested_sources_description",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54621, 132),
    )
) }

public val Res.string.search_suggested_sources_description: StringResource by
        searchSuggestedSourcesDescriptionLazy

/**
 * As with the other long keys, the id and the key sit on two lines but must still differ only by
 * the "string:" prefix. 135 bytes from 54485 give 54620.
 */
private val searchSuggestedSourcesDescriptionV1Lazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_suggested_sources_description_v1",
    "search_suggested_sources_description_v1",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54485, 135),
    )
) }

public val Res.string.search_suggested_sources_description_v1: StringResource by
        searchSuggestedSourcesDescriptionV1Lazy

/**
 * 48 bytes from 54859 give 54907, and search_v1_bias_distribution follows at 54908.
 */
private val searchTrendingTextLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_trending_text", "search_trending_text",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54859, 48),
    )
) }

public val Res.string.search_trending_text: StringResource by searchTrendingTextLazy

/**
 * 107 bytes from 54908 give 55015, and search_v1_open_source starts at 55016.
 */
private val searchV1BiasDistributionLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_v1_bias_distribution", "search_v1_bias_distribution",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    54908, 107),
    )
) }

public val Res.string.search_v1_bias_distribution: StringResource by searchV1BiasDistributionLazy

/**
 * 53 bytes from 55016 give 55069, and search_v1_open_story follows at 55070.
 */
private val searchV1OpenSourceLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_v1_open_source", "search_v1_open_source",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    55016, 53),
    )
) }

public val Res.string.search_v1_open_source: StringResource by searchV1OpenSourceLazy

/**
 * This is the highest offset in this chunk: 48 bytes from 55070 give 55118, so the slices here
 * cover 48484 up to 55118 of the shared file.
 */
private val searchV1OpenStoryLazy: Lazy<StringResource> =
    lazy { StringResource(
    "string:search_v1_open_story", "search_v1_open_story",
    setOf(
        ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
    55070, 48),
    )
) }

public val Res.string.search_v1_open_story: StringResource by searchV1OpenStoryLazy

// Registers every string of this chunk under its resource key.
@InternalResourceApi
internal fun _collectCommonMainString6Resources(map: MutableMap<String, StringResource>) {
  // Each right-hand side reads a delegated property, so one call builds the StringResource for
  // every key below. A key already in the map is overwritten, not kept. Each literal key must
  // equal the second constructor argument of its resource, or a lookup by name and the resource's
  // own key would disagree.
  map["profile_feed_v1_report_issue"] = Res.string.profile_feed_v1_report_issue
  map["profile_feed_v1_save_for_later"] = Res.string.profile_feed_v1_save_for_later
  map["profile_feed_v1_website"] = Res.string.profile_feed_v1_website
  map["profile_feed_v1_wikipedia"] = Res.string.profile_feed_v1_wikipedia
  map["profile_feed_v1_x"] = Res.string.profile_feed_v1_x
  map["profile_v1_collections_title"] = Res.string.profile_v1_collections_title
  map["profile_v1_edit_topics"] = Res.string.profile_v1_edit_topics
  map["profile_v1_edit_topics_accessibility"] = Res.string.profile_v1_edit_topics_accessibility
  map["profile_v1_empty_collections"] = Res.string.profile_v1_empty_collections
  map["profile_v1_empty_following"] = Res.string.profile_v1_empty_following
  map["profile_v1_empty_topics"] = Res.string.profile_v1_empty_topics
  map["profile_v1_followed_topics_title"] = Res.string.profile_v1_followed_topics_title
  map["profile_v1_open_recent"] = Res.string.profile_v1_open_recent
  map["profile_v1_open_saved"] = Res.string.profile_v1_open_saved
  map["profile_v1_open_topic"] = Res.string.profile_v1_open_topic
  map["profile_v1_read_history"] = Res.string.profile_v1_read_history
  map["profile_v1_saved_and_recent"] = Res.string.profile_v1_saved_and_recent
  map["profile_v1_topics_title"] = Res.string.profile_v1_topics_title
  map["profile_v1_view_more_topic"] = Res.string.profile_v1_view_more_topic
  map["promo_code_has_applied"] = Res.string.promo_code_has_applied
  map["provide_location"] = Res.string.provide_location
  map["publisher_analysis_average_bias"] = Res.string.publisher_analysis_average_bias
  map["publisher_analysis_average_factuality"] = Res.string.publisher_analysis_average_factuality
  map["publisher_analysis_bias_balanced"] = Res.string.publisher_analysis_bias_balanced
  map["publisher_analysis_bias_input_action"] = Res.string.publisher_analysis_bias_input_action
  map["publisher_analysis_bias_input_prefix"] = Res.string.publisher_analysis_bias_input_prefix
  map["publisher_analysis_bias_leans_left"] = Res.string.publisher_analysis_bias_leans_left
  map["publisher_analysis_bias_leans_right"] = Res.string.publisher_analysis_bias_leans_right
  map["publisher_analysis_bias_left"] = Res.string.publisher_analysis_bias_left
  map["publisher_analysis_bias_right"] = Res.string.publisher_analysis_bias_right
  map["publisher_analysis_factuality_tag"] = Res.string.publisher_analysis_factuality_tag
  map["publisher_analysis_learn_more_prefix"] = Res.string.publisher_analysis_learn_more_prefix
  map["publisher_analysis_locked"] = Res.string.publisher_analysis_locked
  map["publisher_analysis_more_categories"] = Res.string.publisher_analysis_more_categories
  map["publisher_analysis_ownership"] = Res.string.publisher_analysis_ownership
  map["publisher_bias_input_description"] = Res.string.publisher_bias_input_description
  map["publisher_bias_input_original_rating"] = Res.string.publisher_bias_input_original_rating
  map["publisher_bias_input_title"] = Res.string.publisher_bias_input_title
  map["publisher_bias_input_update_title"] = Res.string.publisher_bias_input_update_title
  map["publisher_bias_input_updated"] = Res.string.publisher_bias_input_updated
  map["publisher_edit_bias_premium_feature_title"] =
      Res.string.publisher_edit_bias_premium_feature_title
  map["publisher_factuality_premium_feature_title"] =
      Res.string.publisher_factuality_premium_feature_title
  map["publisher_ownership_premium_feature_title"] =
      Res.string.publisher_ownership_premium_feature_title
  map["purchased"] = Res.string.purchased
  map["qna_button"] = Res.string.qna_button
  map["r_coverage"] = Res.string.r_coverage
  map["radio_show"] = Res.string.radio_show
  map["read_articles"] = Res.string.read_articles
  map["recent_stories"] = Res.string.recent_stories
  map["recommended_stories"] = Res.string.recommended_stories
  // redeem and redeem_offer_code are distinct map keys, so their order in this list does not
  // change which resource each key gets.
  map["redeem"] = Res.string.redeem
  map["redeem_offer_code"] = Res.string.redeem_offer_code
  map["referral_code_copy"] = Res.string.referral_code_copy
  map["referral_code_note"] = Res.string.referral_code_note
  map["referral_code_note_v1"] = Res.string.referral_code_note_v1
  map["referral_code_share"] = Res.string.referral_code_share
  map["register"] = Res.string.register
  map["register_account"] = Res.string.register_account
  map["relogin_success"] = Res.string.relogin_success
  map["remove"] = Res.string.remove
  map["remove_from_saved_stories"] = Res.string.remove_from_saved_stories
  map["renews"] = Res.string.renews
  map["renews_auto"] = Res.string.renews_auto
  map["report_failed"] = Res.string.report_failed
  map["report_issue"] = Res.string.report_issue
  map["report_issue_comments"] = Res.string.report_issue_comments
  map["report_issue_comments_v1"] = Res.string.report_issue_comments_v1
  map["report_issue_component"] = Res.string.report_issue_component
  map["report_issue_description"] = Res.string.report_issue_description
  map["report_issue_description_v1"] = Res.string.report_issue_description_v1
  map["report_issue_done_v1"] = Res.string.report_issue_done_v1
  map["report_issue_title_v1"] = Res.string.report_issue_title_v1
  map["report_sent"] = Res.string.report_sent
  map["restore_purchase"] = Res.string.restore_purchase
  map["restore_purchase_troubles"] = Res.string.restore_purchase_troubles
  map["restore_topics"] = Res.string.restore_topics
  map["restore_topics_legacy"] = Res.string.restore_topics_legacy
  map["review_ground"] = Res.string.review_ground
  map["save"] = Res.string.save
  map["save_for_later"] = Res.string.save_for_later
  map["save_story"] = Res.string.save_story
  map["saved_stories"] = Res.string.saved_stories
  map["saved_stories_empty_text"] = Res.string.saved_stories_empty_text
  map["search_clear_description"] = Res.string.search_clear_description
  map["search_discover"] = Res.string.search_discover
  map["search_empty_description"] = Res.string.search_empty_description
  map["search_empty_text"] = Res.string.search_empty_text
  map["search_empty_text_second"] = Res.string.search_empty_text_second
  map["search_empty_title"] = Res.string.search_empty_title
  map["search_hint"] = Res.string.search_hint
  map["search_location"] = Res.string.search_location
  map["search_map_empty_title"] = Res.string.search_map_empty_title
  map["search_source_hint"] = Res.string.search_source_hint
  map["search_suggested_sources"] = Res.string.search_suggested_sources
  map["search_suggested_sources_description"] = Res.string.search_suggested_sources_description
  map["search_suggested_sources_description_v1"] = Res.string.search_suggested_sources_description_v1
  map["search_trending_text"] = Res.string.search_trending_text
  map["search_v1_bias_distribution"] = Res.string.search_v1_bias_distribution
  map["search_v1_open_source"] = Res.string.search_v1_open_source
  // This is the final assignment of 100. The map grows by exactly that many entries only if none
  // of these keys were present before the call.
  map["search_v1_open_story"] = Res.string.search_v1_open_story
}
