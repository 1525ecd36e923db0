/*
 * Describes the string resources for the keys from enter_referral_code through
 * ground_summary_v1_analysis_snapshot and exposes each one as an extension property on Res.string.
 * Each public getter returns a private lazy value. The first read of that value calls a private
 * factory, which builds a StringResource with an id of the form "string:<key>", the key itself,
 * and one ResourceItem that locates the entry as a byte span inside the shared
 * strings.commonMain.cvr file. _collectCommonMainString2Resources reads the same 100 getters and
 * stores each descriptor in a map the caller owns, which forces every lazy value as it goes. No
 * ResourceItem here has qualifiers, so each key has one unqualified variant.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's lazy delegate runs createEnterReferralCode only on the first read and caches the
 * result, so every later read returns the same StringResource instance. Every private value below
 * follows this pattern. Loading the file builds nothing; a descriptor exists only after its getter
 * or the collect function first asks for it.
 */
private val enterReferralCode: StringResource by lazy { createEnterReferralCode() }

private val existingAccount: StringResource by lazy { createExistingAccount() }

private val existingAccountSignIn: StringResource by lazy { createExistingAccountSignIn() }

private val existingAccountSignInDescription: StringResource by lazy { createExistingAccountSignInDescription() }

private val expandImage: StringResource by lazy { createExpandImage() }

/**
 * The backing name adds a suffix that the key "expires" does not have. In the code shown, only the
 * Res.string.expires getter reads it, so renaming it means editing that getter; the resource key
 * and map key stay "expires".
 */
private val expiresResource: StringResource by lazy { createExpires() }

private val factualityButton: StringResource by lazy { createFactualityButton() }

private val factualityDistribution: StringResource by lazy { createFactualityDistribution() }

private val factualityLockedDescription: StringResource by lazy { createFactualityLockedDescription() }

private val factualityRating: StringResource by lazy { createFactualityRating() }

private val factualityRatingBlocked: StringResource by lazy { createFactualityRatingBlocked() }

private val factualityRatings: StringResource by lazy { createFactualityRatings() }

private val factualityRatingsText: StringResource by lazy { createFactualityRatingsText() }

private val factualityRatingsTitle: StringResource by lazy { createFactualityRatingsTitle() }

private val factualityReported: StringResource by lazy { createFactualityReported() }

private val factualityText: StringResource by lazy { createFactualityText() }

private val factualityTitle: StringResource by lazy { createFactualityTitle() }

private val faqResource: StringResource by lazy { createFaq() }

private val favoritesResource: StringResource by lazy { createFavorites() }

private val favoritesDescription: StringResource by lazy { createFavoritesDescription() }

private val favoritesEmpty: StringResource by lazy { createFavoritesEmpty() }

private val featureAllInclusiveValue: StringResource by lazy { createFeatureAllInclusiveValue() }

private val featureBestValue: StringResource by lazy { createFeatureBestValue() }

private val featureEssentialValue: StringResource by lazy { createFeatureEssentialValue() }

private val featureFivePremium: StringResource by lazy { createFeatureFivePremium() }

private val featureFiveVantage: StringResource by lazy { createFeatureFiveVantage() }

private val featureFour: StringResource by lazy { createFeatureFour() }

private val featureFourPremium: StringResource by lazy { createFeatureFourPremium() }

private val featureFourVantage: StringResource by lazy { createFeatureFourVantage() }

private val featureMostPopular: StringResource by lazy { createFeatureMostPopular() }

private val featureOne: StringResource by lazy { createFeatureOne() }

private val featureOnePremium: StringResource by lazy { createFeatureOnePremium() }

private val featureOneVantage: StringResource by lazy { createFeatureOneVantage() }

private val featurePremium: StringResource by lazy { createFeaturePremium() }

private val featurePremiumDescription: StringResource by lazy { createFeaturePremiumDescription() }

private val featurePro: StringResource by lazy { createFeaturePro() }

private val featureProDescription: StringResource by lazy { createFeatureProDescription() }

private val featureSevenVantage: StringResource by lazy { createFeatureSevenVantage() }

private val featureSixPremium: StringResource by lazy { createFeatureSixPremium() }

private val featureSixVantage: StringResource by lazy { createFeatureSixVantage() }

private val featureThree: StringResource by lazy { createFeatureThree() }

private val featureThreePremium: StringResource by lazy { createFeatureThreePremium() }

private val featureThreeVantage: StringResource by lazy { createFeatureThreeVantage() }

private val featureTwo: StringResource by lazy { createFeatureTwo() }

private val featureTwoPremium: StringResource by lazy { createFeatureTwoPremium() }

private val featureTwoVantage: StringResource by lazy { createFeatureTwoVantage() }

private val featureVantage: StringResource by lazy { createFeatureVantage() }

private val featureVantageDescription: StringResource by lazy { createFeatureVantageDescription() }

private val feedBadgeLeftAbsent: StringResource by lazy { createFeedBadgeLeftAbsent() }

private val feedBadgeLeftHeavy: StringResource by lazy { createFeedBadgeLeftHeavy() }

private val feedBadgeRightAbsent: StringResource by lazy { createFeedBadgeRightAbsent() }

private val feedBadgeRightHeavy: StringResource by lazy { createFeedBadgeRightHeavy() }

/**
 * The declaration wraps after the colon but is the same lazy StringResource.
 * createFeedBiasBreakdownPremiumFeatureTitle still runs only on the first read.
 */
private val feedBiasBreakdownPremiumFeatureTitle:
    StringResource by lazy { createFeedBiasBreakdownPremiumFeatureTitle() }

private val feedHideTopicsPremiumFeatureTitle: StringResource by lazy { createFeedHideTopicsPremiumFeatureTitle() }

private val feedV1BiasDistribution: StringResource by lazy { createFeedV1BiasDistribution() }

private val feedV1FollowTopic: StringResource by lazy { createFeedV1FollowTopic() }

private val feedV1OpenStory: StringResource by lazy { createFeedV1OpenStory() }

private val feedV1OpenTopic: StringResource by lazy { createFeedV1OpenTopic() }

private val feedV1TopicImage: StringResource by lazy { createFeedV1TopicImage() }

private val feedV1TopicLabel: StringResource by lazy { createFeedV1TopicLabel() }

private val feedV1UnfollowTopic: StringResource by lazy { createFeedV1UnfollowTopic() }

private val feedsTurnedOff: StringResource by lazy { createFeedsTurnedOff() }

private val feedsTurnedOffExplanation: StringResource by lazy { createFeedsTurnedOffExplanation() }

private val filterResource: StringResource by lazy { createFilter() }

private val filteredSources: StringResource by lazy { createFilteredSources() }

private val followCollection: StringResource by lazy { createFollowCollection() }

private val followFeedback: StringResource by lazy { createFollowFeedback() }

private val followInterest: StringResource by lazy { createFollowInterest() }

private val followMoreTopics: StringResource by lazy { createFollowMoreTopics() }

private val followStory: StringResource by lazy { createFollowStory() }

private val followSystem: StringResource by lazy { createFollowSystem() }

private val followingResource: StringResource by lazy { createFollowing() }

private val followingDescription: StringResource by lazy { createFollowingDescription() }

private val followingPersonalizeFeed: StringResource by lazy { createFollowingPersonalizeFeed() }

/**
 * This declaration is also wrapped after the colon and keeps the usual lazy, build-once behaviour.
 */
private val followingSelectPersonalizedTopics:
    StringResource by lazy { createFollowingSelectPersonalizedTopics() }

private val followingSource: StringResource by lazy { createFollowingSource() }

private val followingTopics: StringResource by lazy { createFollowingTopics() }

private val forgotPassword: StringResource by lazy { createForgotPassword() }

private val freeTrialTextFour: StringResource by lazy { createFreeTrialTextFour() }

private val freeTrialTextOne: StringResource by lazy { createFreeTrialTextOne() }

private val freeTrialTextThree: StringResource by lazy { createFreeTrialTextThree() }

private val freeTrialTextThreeAward: StringResource by lazy { createFreeTrialTextThreeAward() }

private val freeTrialTextThreeAwardBottom: StringResource by lazy { createFreeTrialTextThreeAwardBottom() }

private val freeTrialTextTwo: StringResource by lazy { createFreeTrialTextTwo() }

private val fullBiasDistribution: StringResource by lazy { createFullBiasDistribution() }

private val fullCoverageV1FilterUnavailable: StringResource by lazy { createFullCoverageV1FilterUnavailable() }

private val fullCoverageV1LoadMore: StringResource by lazy { createFullCoverageV1LoadMore() }

private val fullCoverageV1NoSources: StringResource by lazy { createFullCoverageV1NoSources() }

private val fullCoverageV1SeeAll: StringResource by lazy { createFullCoverageV1SeeAll() }

private val fullEpisode: StringResource by lazy { createFullEpisode() }

private val generalTitleDialog: StringResource by lazy { createGeneralTitleDialog() }

private val genericError: StringResource by lazy { createGenericError() }

/**
 * The backing name drops the underscores of the key get_40_off, but the map key and the getter
 * name keep them exactly.
 */
private val get40Off: StringResource by lazy { createGet40Off() }

private val getStarted: StringResource by lazy { createGetStarted() }

private val grantLocationFromPhone: StringResource by lazy { createGrantLocationFromPhone() }

private val grantNotificationsFromPhone: StringResource by lazy { createGrantNotificationsFromPhone() }

private val groundCollection: StringResource by lazy { createGroundCollection() }

private val groundCollectionStoryCount: StringResource by lazy { createGroundCollectionStoryCount() }

private val groundCollections: StringResource by lazy { createGroundCollections() }

/**
 * This is the last lazy value here. The collect function's final put reads it, so a full collect
 * call always builds it.
 */
private val groundSummaryV1AnalysisSnapshot: StringResource by lazy { createGroundSummaryV1AnalysisSnapshot() }

/**
 * Builds the descriptor for enter_referral_code. The id is the "string:" prefix joined to the key,
 * and the key matches both the map key in the collect function and the getter name; all three must
 * stay in step. The single ResourceItem has an empty qualifier set, names the shared .cvr file,
 * and passes offset 18039 and size 51. The entry is therefore read from byte 18039 up to 18090,
 * exclusive.
 */
private fun createEnterReferralCode(): StringResource =
    StringResource(
        id = "string:enter_referral_code",
        key = "enter_referral_code",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                18039,
                51,
                ),
            )
        )

/**
 * Span 18305 to 18353. In the file this entry comes after existing_account_sign_in_description
 * (18091) and existing_account_sign_in (18248), the reverse of the order used here. Offsets must
 * be copied from the file and never inferred from declaration order.
 */
private fun createExistingAccount(): StringResource = StringResource(
    id = "string:existing_account",
    key = "existing_account",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            18305,
            48,
            ),
        )
    )

/**
 * 56 bytes from 18248 end at 18304, and existing_account starts at 18305. Across this file the
 * next span in file order starts at offset + size + 1.
 */
private fun createExistingAccountSignIn(): StringResource = StringResource(
    id = "string:existing_account_sign_in",
    key = "existing_account_sign_in",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            18248,
            56,
            ),
        )
    )

/**
 * 156 bytes from 18091, ending at 18247. It fills the space between enter_referral_code, which
 * ends at 18090, and existing_account_sign_in at 18248, with the usual one-byte spacing on each
 * side.
 */
private fun createExistingAccountSignInDescription(): StringResource =
    StringResource(
        id = "string:existing_account_sign_in_description",
        key = "existing_account_sign_in_description",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                18091,
                156,
                ),
            )
        )

/**
 * 48 bytes from 18354, ending at 18402. That is the same size as existing_account, which ends at
 * 18353 just before it.
 */
private fun createExpandImage(): StringResource = StringResource(
    id = "string:expand_image",
    key = "expand_image",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            18354,
            48,
            ),
        )
    )

/**
 * 27 bytes, 18403 to 18430. The size counts bytes of the stored entry in the file, not characters
 * of the text that is displayed.
 */
private fun createExpires(): StringResource = StringResource(
    id = "string:expires",
    key = "expires",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            18403,
            27,
            ),
        )
    )

/**
 * 41 bytes from 18431. 18431 + 41 = 18472, and factuality_distribution starts at 18473.
 */
private fun createFactualityButton(): StringResource = StringResource(
    id = "string:factuality_button",
    key = "factuality_button",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            18431,
            41,
            ),
        )
    )

/**
 * 59 bytes from 18473, ending at 18532.
 */
private fun createFactualityDistribution(): StringResource =
    StringResource(
        id = "string:factuality_distribution",
        key = "factuality_distribution",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                18473,
                59,
                ),
            )
        )

/**
 * 69 bytes from 18533, ending at 18602, directly before factuality_rating_blocked.
 */
private fun createFactualityLockedDescription(): StringResource =
    StringResource(
        id = "string:factuality_locked_description",
        key = "factuality_locked_description",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                18533,
                69,
                ),
            )
        )

/**
 * 61 bytes from 19037 to 19098. This key is a prefix of factuality_rating_blocked and
 * factuality_ratings, and it sits after both of them in the file; across this file an entry whose
 * key prefixes other keys comes after those keys.
 */
private fun createFactualityRating(): StringResource = StringResource(
    id = "string:factuality_rating",
    key = "factuality_rating",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19037,
            61,
            ),
        )
)

/**
 * 57 bytes from 18603 to 18660. It appears in the file well before factuality_rating at 19037.
 */
private fun createFactualityRatingBlocked(): StringResource =
    StringResource(
        id = "string:factuality_rating_blocked",
        key = "factuality_rating_blocked",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                18603,
                57,
                ),
            )
        )

/**
 * 50 bytes from 18986 to 19036, after factuality_ratings_text and factuality_ratings_title, whose
 * keys extend this one.
 */
private fun createFactualityRatings(): StringResource = StringResource(
    id = "string:factuality_ratings",
    key = "factuality_ratings",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            18986,
            50,
            ),
        )
)

/**
 * 235 bytes from 18661, ending at 18896. That is the second-largest size in this file.
 */
private fun createFactualityRatingsText(): StringResource =
    StringResource(
        id = "string:factuality_ratings_text",
        key = "factuality_ratings_text",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                18661,
                235,
                ),
            )
        )

/**
 * 88 bytes from 18897 to 18985. factuality_ratings begins one byte later, at 18986.
 */
private fun createFactualityRatingsTitle(): StringResource =
    StringResource(
        id = "string:factuality_ratings_title",
        key = "factuality_ratings_title",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                18897,
                88,
                ),
            )
        )

/**
 * 71 bytes from 19099 to 19170.
 */
private fun createFactualityReported(): StringResource = StringResource(
    id = "string:factuality_reported",
    key = "factuality_reported",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19099,
            71,
            ),
        )
)

/**
 * 543 bytes from 19171 to 19714, the largest span any ResourceItem here declares. A change to its
 * size shifts every entry after it in the file.
 */
private fun createFactualityText(): StringResource = StringResource(
    id = "string:factuality_text",
    key = "factuality_text",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19171,
            543,
            ),
        )
)

/**
 * 48 bytes from 19715 to 19763.
 */
private fun createFactualityTitle(): StringResource = StringResource(
    id = "string:factuality_title",
    key = "factuality_title",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19715,
            48,
            ),
        )
)

/**
 * 15 bytes from 19764 to 19779, the smallest size in this file.
 */
private fun createFaq(): StringResource = StringResource(
    id = "string:faq",
    key = "faq",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19764,
            15,
            ),
        )
)

/**
 * 29 bytes from 19918 to 19947. It is placed after favorites_description and favorites_empty,
 * whose keys extend this one.
 */
private fun createFavorites(): StringResource = StringResource(
    id = "string:favorites",
    key = "favorites",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19918,
            29,
            ),
        )
)

/**
 * 49 bytes from 19780. It starts one byte after faq ends at 19779.
 */
private fun createFavoritesDescription(): StringResource = StringResource(
    id = "string:favorites_description",
    key = "favorites_description",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19780,
            49,
            ),
        )
)

/**
 * 87 bytes from 19830 to 19917. favorites follows at 19918.
 */
private fun createFavoritesEmpty(): StringResource = StringResource(
    id = "string:favorites_empty",
    key = "favorites_empty",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            19830,
            87,
            ),
        )
)

/**
 * 55 bytes from 19948 to 20003.
 */
private fun createFeatureAllInclusiveValue(): StringResource =
    StringResource(
        id = "string:feature_all_inclusive_value",
        key = "feature_all_inclusive_value",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                19948,
                55,
                ),
            )
        )

/**
 * 42 bytes from 20004 to 20046.
 */
private fun createFeatureBestValue(): StringResource = StringResource(
    id = "string:feature_best_value",
    key = "feature_best_value",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20004,
            42,
            ),
        )
)

/**
 * 43 bytes from 20047 to 20090.
 */
private fun createFeatureEssentialValue(): StringResource = StringResource(
    id = "string:feature_essential_value",
    key = "feature_essential_value",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20047,
            43,
            ),
        )
)

/**
 * 68 bytes from 20091 to 20159.
 */
private fun createFeatureFivePremium(): StringResource = StringResource(
    id = "string:feature_five_premium",
    key = "feature_five_premium",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20091,
            68,
            ),
        )
)

/**
 * 72 bytes from 20160 to 20232.
 */
private fun createFeatureFiveVantage(): StringResource = StringResource(
    id = "string:feature_five_vantage",
    key = "feature_five_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20160,
            72,
            ),
        )
)

/**
 * 52 bytes from 20387 to 20439. In the file it follows feature_four_premium and
 * feature_four_vantage, even though it is declared before them here.
 */
private fun createFeatureFour(): StringResource = StringResource(
    id = "string:feature_four",
    key = "feature_four",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20387,
            52,
            ),
        )
)

/**
 * 76 bytes from 20233 to 20309.
 */
private fun createFeatureFourPremium(): StringResource = StringResource(
    id = "string:feature_four_premium",
    key = "feature_four_premium",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20233,
            76,
            ),
        )
)

/**
 * 76 bytes from 20310 to 20386, the same size as feature_four_premium just before it.
 */
private fun createFeatureFourVantage(): StringResource = StringResource(
    id = "string:feature_four_vantage",
    key = "feature_four_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20310,
            76,
            ),
        )
)

/**
 * 44 bytes from 20440 to 20484.
 */
private fun createFeatureMostPopular(): StringResource = StringResource(
    id = "string:feature_most_popular",
    key = "feature_most_popular",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20440,
            44,
            ),
        )
)

/**
 * 47 bytes from 20621 to 20668, after both feature_one_premium and feature_one_vantage.
 */
private fun createFeatureOne(): StringResource = StringResource(
    id = "string:feature_one",
    key = "feature_one",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20621,
            47,
            ),
        )
)

/**
 * 67 bytes from 20485 to 20552.
 */
private fun createFeatureOnePremium(): StringResource = StringResource(
    id = "string:feature_one_premium",
    key = "feature_one_premium",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20485,
            67,
            ),
        )
)

/**
 * 67 bytes from 20553 to 20620. That matches feature_one_premium, and feature_one starts at 20621.
 */
private fun createFeatureOneVantage(): StringResource = StringResource(
    id = "string:feature_one_vantage",
    key = "feature_one_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20553,
            67,
            ),
        )
)

/**
 * 35 bytes from 20821 to 20856, placed after feature_premium_description.
 */
private fun createFeaturePremium(): StringResource = StringResource(
    id = "string:feature_premium",
    key = "feature_premium",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20821,
            35,
            ),
        )
)

/**
 * 151 bytes from 20669 to 20820.
 */
private fun createFeaturePremiumDescription(): StringResource =
    StringResource(
        id = "string:feature_premium_description",
        key = "feature_premium_description",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                20669,
                151,
                ),
            )
        )

/**
 * 23 bytes from 20973 to 20996, one of the shortest spans here. It comes after
 * feature_pro_description.
 */
private fun createFeaturePro(): StringResource = StringResource(
    id = "string:feature_pro",
    key = "feature_pro",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20973,
            23,
            ),
        )
)

/**
 * 115 bytes from 20857 to 20972.
 */
private fun createFeatureProDescription(): StringResource =
    StringResource(
        id = "string:feature_pro_description",
        key = "feature_pro_description",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                20857,
                115,
                ),
            )
        )

/**
 * 73 bytes from 20997 to 21070. In the file it comes before the feature_six entries.
 */
private fun createFeatureSevenVantage(): StringResource = StringResource(
    id = "string:feature_seven_vantage",
    key = "feature_seven_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            20997,
            73,
            ),
        )
)

/**
 * 59 bytes from 21071 to 21130.
 */
private fun createFeatureSixPremium(): StringResource = StringResource(
    id = "string:feature_six_premium",
    key = "feature_six_premium",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21071,
            59,
            ),
        )
)

/**
 * 103 bytes from 21131 to 21234.
 */
private fun createFeatureSixVantage(): StringResource = StringResource(
    id = "string:feature_six_vantage",
    key = "feature_six_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21131,
            103,
            ),
        )
)

/**
 * 133 bytes from 21387 to 21520. It comes after the premium and vantage variants of feature_three.
 */
private fun createFeatureThree(): StringResource = StringResource(
    id = "string:feature_three",
    key = "feature_three",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21387,
            133,
            ),
        )
)

/**
 * 81 bytes from 21235 to 21316.
 */
private fun createFeatureThreePremium(): StringResource = StringResource(
    id = "string:feature_three_premium",
    key = "feature_three_premium",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21235,
            81,
            ),
        )
)

/**
 * 69 bytes from 21317 to 21386.
 */
private fun createFeatureThreeVantage(): StringResource = StringResource(
    id = "string:feature_three_vantage",
    key = "feature_three_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21317,
            69,
            ),
        )
)

/**
 * 59 bytes from 21705 to 21764, after feature_two_premium and feature_two_vantage.
 */
private fun createFeatureTwo(): StringResource = StringResource(
    id = "string:feature_two",
    key = "feature_two",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21705,
            59,
            ),
        )
)

/**
 * 107 bytes from 21521 to 21628.
 */
private fun createFeatureTwoPremium(): StringResource = StringResource(
    id = "string:feature_two_premium",
    key = "feature_two_premium",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21521,
            107,
            ),
        )
)

/**
 * 75 bytes from 21629 to 21704.
 */
private fun createFeatureTwoVantage(): StringResource = StringResource(
    id = "string:feature_two_vantage",
    key = "feature_two_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21629,
            75,
            ),
        )
)

/**
 * 35 bytes from 21917 to 21952, after feature_vantage_description.
 */
private fun createFeatureVantage(): StringResource = StringResource(
    id = "string:feature_vantage",
    key = "feature_vantage",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21917,
            35,
            ),
        )
)

/**
 * 151 bytes from 21765 to 21916, the same size as feature_premium_description.
 */
private fun createFeatureVantageDescription(): StringResource =
    StringResource(
        id = "string:feature_vantage_description",
        key = "feature_vantage_description",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                21765,
                151,
                ),
            )
        )

/**
 * 70 bytes from 21953 to 22023.
 */
private fun createFeedBadgeLeftAbsent(): StringResource = StringResource(
    id = "string:feed_badge_left_absent",
    key = "feed_badge_left_absent",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            21953,
            70,
            ),
        )
)

/**
 * 69 bytes from 22024 to 22093.
 */
private fun createFeedBadgeLeftHeavy(): StringResource = StringResource(
    id = "string:feed_badge_left_heavy",
    key = "feed_badge_left_heavy",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22024,
            69,
            ),
        )
)

/**
 * 75 bytes from 22094 to 22169.
 */
private fun createFeedBadgeRightAbsent(): StringResource = StringResource(
    id = "string:feed_badge_right_absent",
    key = "feed_badge_right_absent",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22094,
            75,
            ),
        )
)

/**
 * 70 bytes from 22170 to 22240.
 */
private fun createFeedBadgeRightHeavy(): StringResource = StringResource(
    id = "string:feed_badge_right_heavy",
    key = "feed_badge_right_heavy",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22170,
            70,
            ),
        )
)

/**
 * The signature wraps before the return type. The function builds one descriptor of 121 bytes from
 * 22241 to 22362.
 */
private fun createFeedBiasBreakdownPremiumFeatureTitle():
    StringResource = StringResource(
    id = "string:feed_bias_breakdown_premium_feature_title",
    key = "feed_bias_breakdown_premium_feature_title",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22241,
            121,
            ),
        )
)

/**
 * 114 bytes from 22363 to 22477.
 */
private fun createFeedHideTopicsPremiumFeatureTitle(): StringResource =
    StringResource(
        id = "string:feed_hide_topics_premium_feature_title",
        key = "feed_hide_topics_premium_feature_title",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                22363,
                114,
                ),
            )
        )

/**
 * 105 bytes from 22478 to 22583.
 */
private fun createFeedV1BiasDistribution(): StringResource =
    StringResource(
        id = "string:feed_v1_bias_distribution",
        key = "feed_v1_bias_distribution",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                22478,
                105,
                ),
            )
        )

/**
 * 44 bytes from 22584 to 22628.
 */
private fun createFeedV1FollowTopic(): StringResource = StringResource(
    id = "string:feed_v1_follow_topic",
    key = "feed_v1_follow_topic",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22584,
            44,
            ),
        )
)

/**
 * 46 bytes from 22629 to 22675.
 */
private fun createFeedV1OpenStory(): StringResource = StringResource(
    id = "string:feed_v1_open_story",
    key = "feed_v1_open_story",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22629,
            46,
            ),
        )
)

/**
 * 46 bytes from 22676 to 22722, the same size as feed_v1_open_story.
 */
private fun createFeedV1OpenTopic(): StringResource = StringResource(
    id = "string:feed_v1_open_topic",
    key = "feed_v1_open_topic",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22676,
            46,
            ),
        )
)

/**
 * 55 bytes from 22723 to 22778.
 */
private fun createFeedV1TopicImage(): StringResource = StringResource(
    id = "string:feed_v1_topic_image",
    key = "feed_v1_topic_image",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22723,
            55,
            ),
        )
)

/**
 * 35 bytes from 22779 to 22814.
 */
private fun createFeedV1TopicLabel(): StringResource = StringResource(
    id = "string:feed_v1_topic_label",
    key = "feed_v1_topic_label",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22779,
            35,
            ),
        )
)

/**
 * 50 bytes from 22815 to 22865.
 */
private fun createFeedV1UnfollowTopic(): StringResource = StringResource(
    id = "string:feed_v1_unfollow_topic",
    key = "feed_v1_unfollow_topic",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22815,
            50,
            ),
        )
)

/**
 * 100 bytes from 22971 to 23070, after feeds_turned_off_explanation, whose key extends this one.
 */
private fun createFeedsTurnedOff(): StringResource = StringResource(
    id = "string:feeds_turned_off",
    key = "feeds_turned_off",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            22971,
            100,
            ),
        )
)

/**
 * 104 bytes from 22866 to 22969.
 */
private fun createFeedsTurnedOffExplanation(): StringResource =
    StringResource(
        id = "string:feeds_turned_off_explanation",
        key = "feeds_turned_off_explanation",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                22866,
                104,
                ),
            )
        )

/**
 * 22 bytes from 23105 to 23126, placed after filtered_sources at 23072.
 */
private fun createFilter(): StringResource = StringResource(
    id = "string:filter",
    key = "filter",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23105,
            22,
            ),
        )
)

/**
 * 32 bytes from 23072 to 23103.
 */
private fun createFilteredSources(): StringResource = StringResource(
    id = "string:filtered_sources",
    key = "filtered_sources",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23072,
            32,
            ),
        )
)

/**
 * 49 bytes from 23128 to 23176.
 */
private fun createFollowCollection(): StringResource = StringResource(
    id = "string:follow_collection",
    key = "follow_collection",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23128,
            49,
            ),
        )
)

/**
 * 55 bytes from 23178 to 23232.
 */
private fun createFollowFeedback(): StringResource = StringResource(
    id = "string:follow_feedback",
    key = "follow_feedback",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23178,
            55,
            ),
        )
)

/**
 * 31 bytes from 23234 to 23264.
 */
private fun createFollowInterest(): StringResource = StringResource(
    id = "string:follow_interest",
    key = "follow_interest",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23234,
            31,
            ),
        )
)

/**
 * 50 bytes from 23266 to 23315.
 */
private fun createFollowMoreTopics(): StringResource = StringResource(
    id = "string:follow_more_topics",
    key = "follow_more_topics",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23266,
            50,
            ),
        )
)

/**
 * 60 bytes from 23317 to 23376.
 */
private fun createFollowStory(): StringResource = StringResource(
    id = "string:follow_story",
    key = "follow_story",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23317,
            60,
            ),
        )
)

/**
 * 29 bytes from 23378 to 23406.
 */
private fun createFollowSystem(): StringResource = StringResource(
    id = "string:follow_system",
    key = "follow_system",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23378,
            29,
            ),
        )
)

/**
 * 29 bytes from 23724 to 23752. It comes after every following_ entry in the file, although it is
 * declared first among them.
 */
private fun createFollowing(): StringResource = StringResource(
    id = "string:following",
    key = "following",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23724,
            29,
            ),
        )
)

/**
 * 85 bytes from 23408 to 23492.
 */
private fun createFollowingDescription(): StringResource = StringResource(
    id = "string:following_description",
    key = "following_description",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23408,
            85,
            ),
        )
)

/**
 * 62 bytes from 23494 to 23555.
 */
private fun createFollowingPersonalizeFeed(): StringResource =
    StringResource(
        id = "string:following_personalize_feed",
        key = "following_personalize_feed",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                23494,
                62,
                ),
            )
        )

/**
 * 88 bytes from 23557 to 23644.
 */
private fun createFollowingSelectPersonalizedTopics(): StringResource =
    StringResource(
        id = "string:following_select_personalized_topics",
        key = "following_select_personalized_topics",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                23557,
                88,
                ),
            )
        )

/**
 * 40 bytes from 23646 to 23685.
 */
private fun createFollowingSource(): StringResource = StringResource(
    id = "string:following_source",
    key = "following_source",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23646,
            40,
            ),
        )
)

/**
 * 36 bytes from 23687 to 23722. following starts at 23724.
 */
private fun createFollowingTopics(): StringResource = StringResource(
    id = "string:following_topics",
    key = "following_topics",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23687,
            36,
            ),
        )
)

/**
 * 47 bytes from 23754 to 23800.
 */
private fun createForgotPassword(): StringResource = StringResource(
    id = "string:forgot_password",
    key = "forgot_password",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23754,
            47,
            ),
        )
)

/**
 * 152 bytes from 23802 to 23953.
 */
private fun createFreeTrialTextFour(): StringResource = StringResource(
    id = "string:free_trial_text_four",
    key = "free_trial_text_four",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23802,
            152,
            ),
        )
)

/**
 * 103 bytes from 23955 to 24057.
 */
private fun createFreeTrialTextOne(): StringResource = StringResource(
    id = "string:free_trial_text_one",
    key = "free_trial_text_one",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            23955,
            103,
            ),
        )
)

/**
 * 169 bytes from 24334 to 24502. In the file it sits after free_trial_text_three_award_bottom
 * (24059) and free_trial_text_three_award (24158), the reverse of the order declared here.
 */
private fun createFreeTrialTextThree(): StringResource = StringResource(
    id = "string:free_trial_text_three",
    key = "free_trial_text_three",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24334,
            169,
            ),
        )
)

/**
 * 175 bytes from 24158 to 24332, between the award_bottom entry and free_trial_text_three.
 */
private fun createFreeTrialTextThreeAward(): StringResource =
    StringResource(
        id = "string:free_trial_text_three_award",
        key = "free_trial_text_three_award",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                24158,
                175,
                ),
            )
        )

/**
 * 98 bytes from 24059 to 24156. It is the first of the three free_trial_text_three entries in the
 * file.
 */
private fun createFreeTrialTextThreeAwardBottom(): StringResource =
    StringResource(
        id = "string:free_trial_text_three_award_bottom",
        key = "free_trial_text_three_award_bottom",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                24059,
                98,
                ),
            )
        )

/**
 * 107 bytes from 24504 to 24610.
 */
private fun createFreeTrialTextTwo(): StringResource = StringResource(
    id = "string:free_trial_text_two",
    key = "free_trial_text_two",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24504,
            107,
            ),
        )
)

/**
 * 58 bytes from 24612 to 24669.
 */
private fun createFullBiasDistribution(): StringResource = StringResource(
    id = "string:full_bias_distribution",
    key = "full_bias_distribution",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24612,
            58,
            ),
        )
)

/**
 * 71 bytes from 24671 to 24741.
 */
private fun createFullCoverageV1FilterUnavailable(): StringResource =
    StringResource(
        id = "string:full_coverage_v1_filter_unavailable",
        key = "full_coverage_v1_filter_unavailable",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                24671,
                71,
                ),
            )
        )

/**
 * 46 bytes from 24743 to 24788.
 */
private fun createFullCoverageV1LoadMore(): StringResource = StringResource(
    id = "string:full_coverage_v1_load_more",
    key = "full_coverage_v1_load_more",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24743,
            46,
            ),
        )
)

/**
 * 95 bytes from 24790 to 24884.
 */
private fun createFullCoverageV1NoSources(): StringResource = StringResource(
    id = "string:full_coverage_v1_no_sources",
    key = "full_coverage_v1_no_sources",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24790,
            95,
            ),
        )
)

/**
 * 48 bytes from 24886 to 24933.
 */
private fun createFullCoverageV1SeeAll(): StringResource = StringResource(
    id = "string:full_coverage_v1_see_all",
    key = "full_coverage_v1_see_all",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24886,
            48,
            ),
        )
)

/**
 * 36 bytes from 24935 to 24970.
 */
private fun createFullEpisode(): StringResource = StringResource(
    id = "string:full_episode",
    key = "full_episode",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24935,
            36,
            ),
        )
)

/**
 * 40 bytes from 24972 to 25011.
 */
private fun createGeneralTitleDialog(): StringResource = StringResource(
    id = "string:general_title_dialog",
    key = "general_title_dialog",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            24972,
            40,
            ),
        )
)

/**
 * 77 bytes from 25013 to 25089.
 */
private fun createGenericError(): StringResource = StringResource(
    id = "string:generic_error",
    key = "generic_error",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            25013,
            77,
            ),
        )
)

/**
 * 34 bytes from 25091 to 25124.
 */
private fun createGet40Off(): StringResource = StringResource(
    id = "string:get_40_off",
    key = "get_40_off",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            25091,
            34,
            ),
        )
)

/**
 * 43 bytes from 25126 to 25168.
 */
private fun createGetStarted(): StringResource = StringResource(
    id = "string:get_started",
    key = "get_started",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            25126,
            43,
            ),
        )
)

/**
 * 109 bytes from 25170 to 25278.
 */
private fun createGrantLocationFromPhone(): StringResource =
    StringResource(
        id = "string:grant_location_from_phone",
        key = "grant_location_from_phone",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                25170,
                109,
                ),
            )
        )

/**
 * 118 bytes from 25280 to 25397.
 */
private fun createGrantNotificationsFromPhone(): StringResource =
    StringResource(
        id = "string:grant_notifications_from_phone",
        key = "grant_notifications_from_phone",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                25280,
                118,
                ),
            )
        )

/**
 * 41 bytes from 25504 to 25544, after ground_collection_story_count and ground_collections, whose
 * keys extend this one.
 */
private fun createGroundCollection(): StringResource = StringResource(
    id = "string:ground_collection",
    key = "ground_collection",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            25504,
            41,
            ),
        )
)

/**
 * 53 bytes from 25399 to 25451.
 */
private fun createGroundCollectionStoryCount(): StringResource =
    StringResource(
        id = "string:ground_collection_story_count",
        key = "ground_collection_story_count",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                25399,
                53,
                ),
            )
        )

/**
 * 50 bytes from 25453 to 25502.
 */
private fun createGroundCollections(): StringResource = StringResource(
    id = "string:ground_collections",
    key = "ground_collections",
    items = setOf(
        ResourceItem(
            setOf(),
            "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
            25453,
            50,
            ),
        )
)

/**
 * 67 bytes from 25546 to 25612, the highest span in this file. From the first start at 18039 to
 * this end, the spans cover 7574 bytes.
 */
private fun createGroundSummaryV1AnalysisSnapshot(): StringResource =
    StringResource(
        id = "string:ground_summary_v1_analysis_snapshot",
        key = "ground_summary_v1_analysis_snapshot",
        items = setOf(
            ResourceItem(
                setOf(),
                "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
                25546,
                67,
                ),
            )
        )

/**
 * Registers every descriptor in this file under its key in the caller's map. InternalResourceApi
 * requires callers to opt in. The map is only added to, never cleared, and each put replaces any
 * entry already under the same key. Each value is read through its public getter, so one call
 * forces all 100 lazy values. A second call creates no new instances; it puts the cached ones
 * again.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Each string literal must equal the key field of the descriptor it maps to, or the resource is
  // registered under a name its own key does not carry. The previous value that put returns is
  // discarded.
  map.put("enter_referral_code", Res.string.enter_referral_code)
  map.put("existing_account", Res.string.existing_account)
  map.put("existing_account_sign_in", Res.string.existing_account_sign_in)
  // The call wraps over two lines, but it is still a single put with the key and the getter value.
  map.put("existing_account_sign_in_description",
      Res.string.existing_account_sign_in_description)
  map.put("expand_image", Res.string.expand_image)
  map.put("expires", Res.string.expires)
  map.put("factuality_button", Res.string.factuality_button)
  map.put("factuality_distribution", Res.string.factuality_distribution)
  map.put("factuality_locked_description", Res.string.factuality_locked_description)
  map.put("factuality_rating", Res.string.factuality_rating)
  map.put("factuality_rating_blocked", Res.string.factuality_rating_blocked)
  map.put("factuality_ratings", Res.string.factuality_ratings)
  map.put("factuality_ratings_text", Res.string.factuality_ratings_text)
  map.put("factuality_ratings_title", Res.string.factuality_ratings_title)
  map.put("factuality_reported", Res.string.factuality_reported)
  map.put("factuality_text", Res.string.factuality_text)
  map.put("factuality_title", Res.string.factuality_title)
  map.put("faq", Res.string.faq)
  map.put("favorites", Res.string.favorites)
  map.put("favorites_description", Res.string.favorites_description)
  map.put("favorites_empty", Res.string.favorites_empty)
  map.put("feature_all_inclusive_value", Res.string.feature_all_inclusive_value)
  map.put("feature_best_value", Res.string.feature_best_value)
  map.put("feature_essential_value", Res.string.feature_essential_value)
  map.put("feature_five_premium", Res.string.feature_five_premium)
  map.put("feature_five_vantage", Res.string.feature_five_vantage)
  map.put("feature_four", Res.string.feature_four)
  map.put("feature_four_premium", Res.string.feature_four_premium)
  map.put("feature_four_vantage", Res.string.feature_four_vantage)
  map.put("feature_most_popular", Res.string.feature_most_popular)
  map.put("feature_one", Res.string.feature_one)
  map.put("feature_one_premium", Res.string.feature_one_premium)
  map.put("feature_one_vantage", Res.string.feature_one_vantage)
  map.put("feature_premium", Res.string.feature_premium)
  map.put("feature_premium_description", Res.string.feature_premium_description)
  map.put("feature_pro", Res.string.feature_pro)
  map.put("feature_pro_description", Res.string.feature_pro_description)
  map.put("feature_seven_vantage", Res.string.feature_seven_vantage)
  map.put("feature_six_premium", Res.string.feature_six_premium)
  map.put("feature_six_vantage", Res.string.feature_six_vantage)
  map.put("feature_three", Res.string.feature_three)
  map.put("feature_three_premium", Res.string.feature_three_premium)
  map.put("feature_three_vantage", Res.string.feature_three_vantage)
  map.put("feature_two", Res.string.feature_two)
  map.put("feature_two_premium", Res.string.feature_two_premium)
  map.put("feature_two_vantage", Res.string.feature_two_vantage)
  map.put("feature_vantage", Res.string.feature_vantage)
  map.put("feature_vantage_description", Res.string.feature_vantage_description)
  map.put("feed_badge_left_absent", Res.string.feed_badge_left_absent)
  map.put("feed_badge_left_heavy", Res.string.feed_badge_left_heavy)
  map.put("feed_badge_right_absent", Res.string.feed_badge_right_absent)
  map.put("feed_badge_right_heavy", Res.string.feed_badge_right_heavy)
  map.put("feed_bias_breakdown_premium_feature_title",
      Res.string.feed_bias_breakdown_premium_feature_title)
  map.put("feed_hide_topics_premium_feature_title",
      Res.string.feed_hide_topics_premium_feature_title)
  map.put("feed_v1_bias_distribution", Res.string.feed_v1_bias_distribution)
  map.put("feed_v1_follow_topic", Res.string.feed_v1_follow_topic)
  map.put("feed_v1_open_story", Res.string.feed_v1_open_story)
  map.put("feed_v1_open_topic", Res.string.feed_v1_open_topic)
  map.put("feed_v1_topic_image", Res.string.feed_v1_topic_image)
  map.put("feed_v1_topic_label", Res.string.feed_v1_topic_label)
  map.put("feed_v1_unfollow_topic", Res.string.feed_v1_unfollow_topic)
  map.put("feeds_turned_off", Res.string.feeds_turned_off)
  map.put("feeds_turned_off_explanation", Res.string.feeds_turned_off_explanation)
  map.put("filter", Res.string.filter)
  map.put("filtered_sources", Res.string.filtered_sources)
  map.put("follow_collection", Res.string.follow_collection)
  map.put("follow_feedback", Res.string.follow_feedback)
  map.put("follow_interest", Res.string.follow_interest)
  map.put("follow_more_topics", Res.string.follow_more_topics)
  map.put("follow_story", Res.string.follow_story)
  map.put("follow_system", Res.string.follow_system)
  map.put("following", Res.string.following)
  map.put("following_description", Res.string.following_description)
  map.put("following_personalize_feed", Res.string.following_personalize_feed)
  map.put("following_select_personalized_topics",
      Res.string.following_select_personalized_topics)
  map.put("following_source", Res.string.following_source)
  map.put("following_topics", Res.string.following_topics)
  map.put("forgot_password", Res.string.forgot_password)
  map.put("free_trial_text_four", Res.string.free_trial_text_four)
  map.put("free_trial_text_one", Res.string.free_trial_text_one)
  map.put("free_trial_text_three", Res.string.free_trial_text_three)
  map.put("free_trial_text_three_award", Res.string.free_trial_text_three_award)
  map.put("free_trial_text_three_award_bottom",
      Res.string.free_trial_text_three_award_bottom)
  map.put("free_trial_text_two", Res.string.free_trial_text_two)
  map.put("full_bias_distribution", Res.string.full_bias_distribution)
  map.put("full_coverage_v1_filter_unavailable",
      Res.string.full_coverage_v1_filter_unavailable)
  map.put("full_coverage_v1_load_more", Res.string.full_coverage_v1_load_more)
  map.put("full_coverage_v1_no_sources", Res.string.full_coverage_v1_no_sources)
  map.put("full_coverage_v1_see_all", Res.string.full_coverage_v1_see_all)
  map.put("full_episode", Res.string.full_episode)
  map.put("general_title_dialog", Res.string.general_title_dialog)
  map.put("generic_error", Res.string.generic_error)
  // The map key keeps the underscores and digits of get_40_off exactly as the factory's key field
  // has them.
  map.put("get_40_off", Res.string.get_40_off)
  map.put("get_started", Res.string.get_started)
  map.put("grant_location_from_phone", Res.string.grant_location_from_phone)
  map.put("grant_notifications_from_phone", Res.string.grant_notifications_from_phone)
  map.put("ground_collection", Res.string.ground_collection)
  map.put("ground_collection_story_count", Res.string.ground_collection_story_count)
  map.put("ground_collections", Res.string.ground_collections)
  // This is the final put. If none of these keys were present before, the map gains exactly 100
  // entries from the call.
  map.put("ground_summary_v1_analysis_snapshot", Res.string.ground_summary_v1_analysis_snapshot)
}

/**
 * Each extension getter returns the file-private lazy value and holds no state of its own. The
 * first read anywhere builds the descriptor, and later reads return that same instance. The
 * property name is the resource key verbatim, snake_case included, so Res.string.<key> and the
 * collect map's keys match.
 */
public val Res.string.enter_referral_code: StringResource
  get() = enterReferralCode

public val Res.string.existing_account: StringResource
  get() = existingAccount

public val Res.string.existing_account_sign_in: StringResource
  get() = existingAccountSignIn

public val Res.string.existing_account_sign_in_description: StringResource
  get() = existingAccountSignInDescription

public val Res.string.expand_image: StringResource
  get() = expandImage

/**
 * The public name is expires and the backing value is expiresResource; this getter is the only
 * link between them in the code shown.
 */
public val Res.string.expires: StringResource
  get() = expiresResource

public val Res.string.factuality_button: StringResource
  get() = factualityButton

public val Res.string.factuality_distribution: StringResource
  get() = factualityDistribution

public val Res.string.factuality_locked_description: StringResource
  get() = factualityLockedDescription

public val Res.string.factuality_rating: StringResource
  get() = factualityRating

public val Res.string.factuality_rating_blocked: StringResource
  get() = factualityRatingBlocked

public val Res.string.factuality_ratings: StringResource
  get() = factualityRatings

public val Res.string.factuality_ratings_text: StringResource
  get() = factualityRatingsText

public val Res.string.factuality_ratings_title: StringResource
  get() = factualityRatingsTitle

public val Res.string.factuality_reported: StringResource
  get() = factualityReported

public val Res.string.factuality_text: StringResource
  get() = factualityText

public val Res.string.factuality_title: StringResource
  get() = factualityTitle

/**
 * This getter returns faqResource, whose backing name differs from the key in the same way as
 * expiresResource.
 */
public val Res.string.faq: StringResource
  get() = faqResource

public val Res.string.favorites: StringResource
  get() = favoritesResource

public val Res.string.favorites_description: StringResource
  get() = favoritesDescription

public val Res.string.favorites_empty: StringResource
  get() = favoritesEmpty

public val Res.string.feature_all_inclusive_value: StringResource
  get() = featureAllInclusiveValue

public val Res.string.feature_best_value: StringResource
  get() = featureBestValue

public val Res.string.feature_essential_value: StringResource
  get() = featureEssentialValue

public val Res.string.feature_five_premium: StringResource
  get() = featureFivePremium

public val Res.string.feature_five_vantage: StringResource
  get() = featureFiveVantage

public val Res.string.feature_four: StringResource
  get() = featureFour

public val Res.string.feature_four_premium: StringResource
  get() = featureFourPremium

public val Res.string.feature_four_vantage: StringResource
  get() = featureFourVantage

public val Res.string.feature_most_popular: StringResource
  get() = featureMostPopular

public val Res.string.feature_one: StringResource
  get() = featureOne

public val Res.string.feature_one_premium: StringResource
  get() = featureOnePremium

public val Res.string.feature_one_vantage: StringResource
  get() = featureOneVantage

public val Res.string.feature_premium: StringResource
  get() = featurePremium

public val Res.string.feature_premium_description: StringResource
  get() = featurePremiumDescription

public val Res.string.feature_pro: StringResource
  get() = featurePro

public val Res.string.feature_pro_description: StringResource
  get() = featureProDescription

public val Res.string.feature_seven_vantage: StringResource
  get() = featureSevenVantage

public val Res.string.feature_six_premium: StringResource
  get() = featureSixPremium

public val Res.string.feature_six_vantage: StringResource
  get() = featureSixVantage

public val Res.string.feature_three: StringResource
  get() = featureThree

public val Res.string.feature_three_premium: StringResource
  get() = featureThreePremium

public val Res.string.feature_three_vantage: StringResource
  get() = featureThreeVantage

public val Res.string.feature_two: StringResource
  get() = featureTwo

public val Res.string.feature_two_premium: StringResource
  get() = featureTwoPremium

public val Res.string.feature_two_vantage: StringResource
  get() = featureTwoVantage

public val Res.string.feature_vantage: StringResource
  get() = featureVantage

public val Res.string.feature_vantage_description: StringResource
  get() = featureVantageDescription

public val Res.string.feed_badge_left_absent: StringResource
  get() = feedBadgeLeftAbsent

public val Res.string.feed_badge_left_heavy: StringResource
  get() = feedBadgeLeftHeavy

public val Res.string.feed_badge_right_absent: StringResource
  get() = feedBadgeRightAbsent

public val Res.string.feed_badge_right_heavy: StringResource
  get() = feedBadgeRightHeavy

public val Res.string.feed_bias_breakdown_premium_feature_title: StringResource
  get() = feedBiasBreakdownPremiumFeatureTitle

public val Res.string.feed_hide_topics_premium_feature_title: StringResource
  get() = feedHideTopicsPremiumFeatureTitle

public val Res.string.feed_v1_bias_distribution: StringResource
  get() = feedV1BiasDistribution

public val Res.string.feed_v1_follow_topic: StringResource
  get() = feedV1FollowTopic

public val Res.string.feed_v1_open_story: StringResource
  get() = feedV1OpenStory

public val Res.string.feed_v1_open_topic: StringResource
  get() = feedV1OpenTopic

public val Res.string.feed_v1_topic_image: StringResource
  get() = feedV1TopicImage

public val Res.string.feed_v1_topic_label: StringResource
  get() = feedV1TopicLabel

public val Res.string.feed_v1_unfollow_topic: StringResource
  get() = feedV1UnfollowTopic

public val Res.string.feeds_turned_off: StringResource
  get() = feedsTurnedOff

public val Res.string.feeds_turned_off_explanation: StringResource
  get() = feedsTurnedOffExplanation

/**
 * This getter returns filterResource. Reading it first runs createFilter, and filtered_sources has
 * its own separate getter and backing value.
 */
public val Res.string.filter: StringResource
  get() = filterResource

public val Res.string.filtered_sources: StringResource
  get() = filteredSources

public val Res.string.follow_collection: StringResource
  get() = followCollection

public val Res.string.follow_feedback: StringResource
  get() = followFeedback

public val Res.string.follow_interest: StringResource
  get() = followInterest

public val Res.string.follow_more_topics: StringResource
  get() = followMoreTopics

public val Res.string.follow_story: StringResource
  get() = followStory

public val Res.string.follow_system: StringResource
  get() = followSystem

/**
 * This getter returns followingResource. The following_ getters that come after it read their own
 * backing values, not this one.
 */
public val Res.string.following: StringResource
  get() = followingResource

public val Res.string.following_description: StringResource
  get() = followingDescription

public val Res.string.following_personalize_feed: StringResource
  get() = followingPersonalizeFeed

public val Res.string.following_select_personalized_topics: StringResource
  get() = followingSelectPersonalizedTopics

public val Res.string.following_source: StringResource
  get() = followingSource

public val Res.string.following_topics: StringResource
  get() = followingTopics

public val Res.string.forgot_password: StringResource
  get() = forgotPassword

public val Res.string.free_trial_text_four: StringResource
  get() = freeTrialTextFour

public val Res.string.free_trial_text_one: StringResource
  get() = freeTrialTextOne

public val Res.string.free_trial_text_three: StringResource
  get() = freeTrialTextThree

public val Res.string.free_trial_text_three_award: StringResource
  get() = freeTrialTextThreeAward

public val Res.string.free_trial_text_three_award_bottom: StringResource
  get() = freeTrialTextThreeAwardBottom

public val Res.string.free_trial_text_two: StringResource
  get() = freeTrialTextTwo

public val Res.string.full_bias_distribution: StringResource
  get() = fullBiasDistribution

public val Res.string.full_coverage_v1_filter_unavailable: StringResource
  get() = fullCoverageV1FilterUnavailable

public val Res.string.full_coverage_v1_load_more: StringResource
  get() = fullCoverageV1LoadMore

public val Res.string.full_coverage_v1_no_sources: StringResource
  get() = fullCoverageV1NoSources

public val Res.string.full_coverage_v1_see_all: StringResource
  get() = fullCoverageV1SeeAll

public val Res.string.full_episode: StringResource
  get() = fullEpisode

public val Res.string.general_title_dialog: StringResource
  get() = generalTitleDialog

public val Res.string.generic_error: StringResource
  get() = genericError

/**
 * This getter returns get40Off. The getter name keeps the key's underscores, while the backing
 * name does not.
 */
public val Res.string.get_40_off: StringResource
  get() = get40Off

public val Res.string.get_started: StringResource
  get() = getStarted

public val Res.string.grant_location_from_phone: StringResource
  get() = grantLocationFromPhone

public val Res.string.grant_notifications_from_phone: StringResource
  get() = grantNotificationsFromPhone

public val Res.string.ground_collection: StringResource
  get() = groundCollection

public val Res.string.ground_collection_story_count: StringResource
  get() = groundCollectionStoryCount

public val Res.string.ground_collections: StringResource
  get() = groundCollections

/**
 * This is the last getter; reading it first builds the descriptor whose span ends at byte 25613.
 */
public val Res.string.ground_summary_v1_analysis_snapshot: StringResource
  get() = groundSummaryV1AnalysisSnapshot
