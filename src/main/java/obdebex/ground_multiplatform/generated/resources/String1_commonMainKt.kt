/*
 * Builds one StringResource for each key in the common source set and exposes each as an extension
 * property on Res.string. Each resource points to a slice of the single strings.commonMain.cvr
 * file. Each private create function fills in the id, the key, and one ResourceItem with no
 * qualifiers that gives the file path, an offset and a size. A private Lazy field wraps that
 * function, and the public property delegates to the field, so the object is built on the first
 * read and reused after that. _collectCommonMainString1Resources reads every property into a map
 * supplied by the caller, using the same key strings, which initialises every Lazy as it goes. No
 * call order is required, since each Lazy initialises on its own.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds the cached StringResource for coverage_v1_compare_sources. Kotlin's lazy without a mode
 * argument is synchronized, so when several threads make the first read together,
 * createCoverageV1CompareSources runs once and all of them get the same instance. Before any read,
 * only the Lazy wrapper exists.
 */
private val coverageV1CompareSourcesLazy: Lazy<StringResource> = lazy { createCoverageV1CompareSources() }
      

/**
 * The single ResourceItem starts at offset 9727 with size 55, so its slice ends at 9782, and the
 * next slice by offset, coverage_v1_conglomerate, starts at 9783. The empty set passed first gives
 * the item no qualifiers, so it is the only variant this resource can resolve to.
 */
private
      fun createCoverageV1CompareSources(): StringResource = StringResource(
  id = "string:coverage_v1_compare_sources",
  key = "coverage_v1_compare_sources",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      9727,
      55
    )
  )
)


      /**
       * The field is private to this file, so code elsewhere reaches this StringResource only
       * through the Res.string.coverage_v1_conglomerate property further down, which delegates to
       * it.
       */
      private
      val coverageV1ConglomerateLazy: Lazy<StringResource> = lazy { createCoverageV1Conglomerate() }
      

/**
 * Offset 9783 plus size 48 gives 9831, and coverage_v1_corporation starts at 9832. The offset and
 * size apply to the path string, which is the same in every item here, so all these keys share one
 * .cvr file.
 */
private
      fun createCoverageV1Conglomerate(): StringResource = StringResource(
  id = "string:coverage_v1_conglomerate",
  key = "coverage_v1_conglomerate",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      9783,
      48
    )
  )
)


      /**
       * In every create function the id is the key with "string:" in front, and the same key
       * appears again in the property name and in the map entry. Renaming a key means changing all
       * four places together, or they no longer match.
       */
      private
      val coverageV1CorporationLazy: Lazy<StringResource> = lazy { createCoverageV1Corporation() }
      

/**
 * 9832 + 47 = 9879, and coverage_v1_expanded starts at 9880. The text itself lives in the .cvr
 * file, so changing its length there without updating this size leaves this key pointing at a
 * slice that is cut short or runs into its neighbour.
 */
private
      fun createCoverageV1Corporation(): StringResource = StringResource(
  id = "string:coverage_v1_corporation",
  key = "coverage_v1_corporation",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      9832,
      47
    )
  )
)


      /**
       * If createCoverageV1Expanded threw, the Lazy would stay uninitialised and the next read
       * would call it again. Once it returns, the value is kept and every later read gets that
       * same object.
       */
      private
      val coverageV1ExpandedLazy: Lazy<StringResource> = lazy { createCoverageV1Expanded() }
      

/**
 * 9880 + 40 ends at 9920, and coverage_v1_factuality_information follows at 9921.
 */
private
      fun createCoverageV1Expanded(): StringResource = StringResource(
  id = "string:coverage_v1_expanded",
  key = "coverage_v1_expanded",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      9880,
      40
    )
  )
)


      /**
       * The initializer spans two lines but makes the same single call as the other fields and
       * captures nothing from outside.
       */
      private
      val coverageV1FactualityInformationLazy: Lazy<StringResource> = lazy {
        createCoverageV1FactualityInformation() }
      

/**
 * With size 250 this is the longest slice among the coverage keys: 9921 + 250 = 10171, and
 * coverage_v1_far_left starts at 10172.
 */
private
      fun createCoverageV1FactualityInformation(): StringResource = StringResource(
  id = "string:coverage_v1_factuality_information",
  key = "coverage_v1_factuality_information",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      9921,
      250
    )
  )
)


      /**
       * Like every field here, the lambda takes no arguments and reads no mutable state. The
       * resource it produces therefore depends only on the constants in its create function.
       */
      private
      val coverageV1FarLeftLazy: Lazy<StringResource> = lazy { createCoverageV1FarLeft() }
      

/**
 * 10172 + 40 = 10212, and coverage_v1_far_right starts at 10213.
 */
private
      fun createCoverageV1FarLeft(): StringResource = StringResource(
  id = "string:coverage_v1_far_left",
  key = "coverage_v1_far_left",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10172,
      40
    )
  )
)


      private
      val coverageV1FarRightLazy: Lazy<StringResource> = lazy { createCoverageV1FarRight() }
      

/**
 * 10213 + 41 = 10254, directly before coverage_v1_filter_all at 10255.
 */
private
      fun createCoverageV1FarRight(): StringResource = StringResource(
  id = "string:coverage_v1_far_right",
  key = "coverage_v1_far_right",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10213,
      41
    )
  )
)


      private
      val coverageV1FilterAllLazy: Lazy<StringResource> = lazy { createCoverageV1FilterAll() }
      

/**
 * Size 34 makes this one of the shorter coverage slices: 10255 + 34 = 10289, and
 * coverage_v1_filter_locked starts at 10290.
 */
private
      fun createCoverageV1FilterAll(): StringResource = StringResource(
  id = "string:coverage_v1_filter_all",
  key = "coverage_v1_filter_all",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10255,
      34
    )
  )
)


      private
      val coverageV1FilterLockedLazy: Lazy<StringResource> = lazy { createCoverageV1FilterLocked() }
      

/**
 * 10290 + 73 = 10363, and coverage_v1_filter_with_count starts at 10364.
 */
private
      fun createCoverageV1FilterLocked(): StringResource = StringResource(
  id = "string:coverage_v1_filter_locked",
  key = "coverage_v1_filter_locked",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10290,
      73
    )
  )
)


      private
      val coverageV1FilterWithCountLazy: Lazy<StringResource> = lazy { createCoverageV1FilterWithCount() }
      

/**
 * 10364 + 53 = 10417, and coverage_v1_government follows at 10418.
 */
private
      fun createCoverageV1FilterWithCount(): StringResource = StringResource(
  id = "string:coverage_v1_filter_with_count",
  key = "coverage_v1_filter_with_count",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10364,
      53
    )
  )
)


      private
      val coverageV1GovernmentLazy: Lazy<StringResource> = lazy { createCoverageV1Government() }
      

/**
 * 10418 + 46 = 10464, and coverage_v1_hide_breakdown starts at 10465.
 */
private
      fun createCoverageV1Government(): StringResource = StringResource(
  id = "string:coverage_v1_government",
  key = "coverage_v1_government",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10418,
      46
    )
  )
)


      private
      val coverageV1HideBreakdownLazy: Lazy<StringResource> = lazy { createCoverageV1HideBreakdown() }
      

/**
 * 10465 + 62 = 10527, and coverage_v1_high starts at 10528.
 */
private
      fun createCoverageV1HideBreakdown(): StringResource = StringResource(
  id = "string:coverage_v1_hide_breakdown",
  key = "coverage_v1_hide_breakdown",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10465,
      62
    )
  )
)


      private
      val coverageV1HighLazy: Lazy<StringResource> = lazy { createCoverageV1High() }
      

/**
 * 10528 + 32 = 10560, and coverage_v1_independent starts at 10561.
 */
private
      fun createCoverageV1High(): StringResource = StringResource(
  id = "string:coverage_v1_high",
  key = "coverage_v1_high",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10528,
      32
    )
  )
)


      private
      val coverageV1IndependentLazy: Lazy<StringResource> = lazy { createCoverageV1Independent() }
      

/**
 * 10561 + 47 = 10608, and coverage_v1_individual starts at 10609.
 */
private
      fun createCoverageV1Independent(): StringResource = StringResource(
  id = "string:coverage_v1_independent",
  key = "coverage_v1_independent",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10561,
      47
    )
  )
)


      private
      val coverageV1IndividualLazy: Lazy<StringResource> = lazy { createCoverageV1Individual() }
      

/**
 * 10609 + 46 = 10655. The next slice by offset is coverage_v1_information_body at 10656, not
 * coverage_v1_information, even though coverage_v1_information is declared next in this file.
 */
private
      fun createCoverageV1Individual(): StringResource = StringResource(
  id = "string:coverage_v1_individual",
  key = "coverage_v1_individual",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10609,
      46
    )
  )
)


      private
      val coverageV1InformationLazy: Lazy<StringResource> = lazy { createCoverageV1Information() }
      

/**
 * Offset 10713 comes after the slice of coverage_v1_information_body (10656 + 56 = 10712), even
 * though this function is declared first. Offsets follow the layout of the .cvr file, not the
 * order of declarations, so an entry's offset cannot be worked out from its place here. This slice
 * ends at 10776.
 */
private
      fun createCoverageV1Information(): StringResource = StringResource(
  id = "string:coverage_v1_information",
  key = "coverage_v1_information",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10713,
      63
    )
  )
)


      /**
       * This field and coverageV1InformationLazy are independent. Reading one never initialises
       * the other, even though their slices sit side by side.
       */
      private
      val coverageV1InformationBodyLazy: Lazy<StringResource> = lazy { createCoverageV1InformationBody() }
      

/**
 * 10656 + 56 = 10712, so this slice sits between coverage_v1_individual, which ends at 10655, and
 * coverage_v1_information, which starts at 10713.
 */
private
      fun createCoverageV1InformationBody(): StringResource = StringResource(
  id = "string:coverage_v1_information_body",
  key = "coverage_v1_information_body",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10656,
      56
    )
  )
)


      private
      val coverageV1LeanLeftLazy: Lazy<StringResource> = lazy { createCoverageV1LeanLeft() }
      

/**
 * 10777 + 41 = 10818, and coverage_v1_lean_right follows at 10819.
 */
private
      fun createCoverageV1LeanLeft(): StringResource = StringResource(
  id = "string:coverage_v1_lean_left",
  key = "coverage_v1_lean_left",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10777,
      41
    )
  )
)


      private
      val coverageV1LeanRightLazy: Lazy<StringResource> = lazy { createCoverageV1LeanRight() }
      

/**
 * 10819 + 46 = 10865, and coverage_v1_learn_more starts at 10866.
 */
private
      fun createCoverageV1LeanRight(): StringResource = StringResource(
  id = "string:coverage_v1_lean_right",
  key = "coverage_v1_lean_right",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10819,
      46
    )
  )
)


      private
      val coverageV1LearnMoreLazy: Lazy<StringResource> = lazy { createCoverageV1LearnMore() }
      

/**
 * 10866 + 46 = 10912. The next slice is coverage_v1_left_percentage at 10913, which again comes
 * before the shorter key coverage_v1_left.
 */
private
      fun createCoverageV1LearnMore(): StringResource = StringResource(
  id = "string:coverage_v1_learn_more",
  key = "coverage_v1_learn_more",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10866,
      46
    )
  )
)


      private
      val coverageV1LeftLazy: Lazy<StringResource> = lazy { createCoverageV1Left() }
      

/**
 * Offset 10961 comes after coverage_v1_left_percentage (10913 + 47 = 10960). This slice of size 32
 * ends at 10993, just before coverage_v1_load_more_failed at 10994.
 */
private
      fun createCoverageV1Left(): StringResource = StringResource(
  id = "string:coverage_v1_left",
  key = "coverage_v1_left",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10961,
      32
    )
  )
)


      private
      val coverageV1LeftPercentageLazy: Lazy<StringResource> = lazy { createCoverageV1LeftPercentage() }
      

/**
 * 10913 + 47 = 10960, one short of coverage_v1_left at 10961.
 */
private
      fun createCoverageV1LeftPercentage(): StringResource = StringResource(
  id = "string:coverage_v1_left_percentage",
  key = "coverage_v1_left_percentage",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10913,
      47
    )
  )
)


      private
      val coverageV1LoadMoreLazy: Lazy<StringResource> = lazy { createCoverageV1LoadMore() }
      

/**
 * The order is the same as for left and left_percentage: this slice at 11095 comes after
 * coverage_v1_load_more_failed, which ends at 10994 + 100 = 11094. 11095 + 53 = 11148, and
 * coverage_v1_locked_factuality starts at 11149.
 */
private
      fun createCoverageV1LoadMore(): StringResource = StringResource(
  id = "string:coverage_v1_load_more",
  key = "coverage_v1_load_more",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11095,
      53
    )
  )
)


      private
      val coverageV1LoadMoreFailedLazy: Lazy<StringResource> = lazy { createCoverageV1LoadMoreFailed() }
      

/**
 * 10994 + 100 = 11094, directly before coverage_v1_load_more at 11095.
 */
private
      fun createCoverageV1LoadMoreFailed(): StringResource = StringResource(
  id = "string:coverage_v1_load_more_failed",
  key = "coverage_v1_load_more_failed",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      10994,
      100
    )
  )
)


      private
      val coverageV1LockedFactualityLazy: Lazy<StringResource> = lazy {
        createCoverageV1LockedFactuality() }
      

/**
 * 11149 + 165 = 11314, and coverage_v1_locked_ownership starts at 11315.
 */
private
      fun createCoverageV1LockedFactuality(): StringResource = StringResource(
  id = "string:coverage_v1_locked_factuality",
  key = "coverage_v1_locked_factuality",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11149,
      165
    )
  )
)


      private
      val coverageV1LockedOwnershipLazy: Lazy<StringResource> = lazy {
        createCoverageV1LockedOwnership() }
      

/**
 * 11315 + 160 = 11475, and coverage_v1_low follows at 11476.
 */
private
      fun createCoverageV1LockedOwnership(): StringResource = StringResource(
  id = "string:coverage_v1_locked_ownership",
  key = "coverage_v1_locked_ownership",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11315,
      160
    )
  )
)


      private
      val coverageV1LowLazy: Lazy<StringResource> = lazy { createCoverageV1Low() }
      

/**
 * Size 27 is the smallest among the coverage keys: 11476 + 27 = 11503, and coverage_v1_mixed
 * starts at 11504.
 */
private
      fun createCoverageV1Low(): StringResource = StringResource(
  id = "string:coverage_v1_low",
  key = "coverage_v1_low",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11476,
      27
    )
  )
)


      private
      val coverageV1MixedLazy: Lazy<StringResource> = lazy { createCoverageV1Mixed() }
      

/**
 * 11504 + 33 = 11537, and coverage_v1_more_actions starts at 11538.
 */
private
      fun createCoverageV1Mixed(): StringResource = StringResource(
  id = "string:coverage_v1_mixed",
  key = "coverage_v1_mixed",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11504,
      33
    )
  )
)


      private
      val coverageV1MoreActionsLazy: Lazy<StringResource> = lazy { createCoverageV1MoreActions() }
      

/**
 * 11538 + 60 = 11598, and coverage_v1_no_sources starts at 11599.
 */
private
      fun createCoverageV1MoreActions(): StringResource = StringResource(
  id = "string:coverage_v1_more_actions",
  key = "coverage_v1_more_actions",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11538,
      60
    )
  )
)


      private
      val coverageV1NoSourcesLazy: Lazy<StringResource> = lazy { createCoverageV1NoSources() }
      

/**
 * 11599 + 70 = 11669, and coverage_v1_other follows at 11670.
 */
private
      fun createCoverageV1NoSources(): StringResource = StringResource(
  id = "string:coverage_v1_no_sources",
  key = "coverage_v1_no_sources",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11599,
      70
    )
  )
)


      private
      val coverageV1OtherLazy: Lazy<StringResource> = lazy { createCoverageV1Other() }
      

/**
 * 11670 + 33 = 11703, and coverage_v1_ownership_information starts at 11704.
 */
private
      fun createCoverageV1Other(): StringResource = StringResource(
  id = "string:coverage_v1_other",
  key = "coverage_v1_other",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11670,
      33
    )
  )
)


      private
      val coverageV1OwnershipInformationLazy: Lazy<StringResource> = lazy {
        createCoverageV1OwnershipInformation() }
      

/**
 * Among the coverage keys, size 241 is second only to the 250 of
 * coverage_v1_factuality_information: 11704 + 241 = 11945, and coverage_v1_private_equity starts
 * at 11946.
 */
private
      fun createCoverageV1OwnershipInformation(): StringResource = StringResource(
  id = "string:coverage_v1_ownership_information",
  key = "coverage_v1_ownership_information",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11704,
      241
    )
  )
)


      private
      val coverageV1PrivateEquityLazy: Lazy<StringResource> = lazy { createCoverageV1PrivateEquity() }
      

/**
 * 11946 + 54 = 12000, and coverage_v1_retry starts at 12001.
 */
private
      fun createCoverageV1PrivateEquity(): StringResource = StringResource(
  id = "string:coverage_v1_private_equity",
  key = "coverage_v1_private_equity",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      11946,
      54
    )
  )
)


      private
      val coverageV1RetryLazy: Lazy<StringResource> = lazy { createCoverageV1Retry() }
      

/**
 * 12001 + 37 = 12038. The next slice is coverage_v1_right_percentage at 12039, which comes before
 * coverage_v1_right.
 */
private
      fun createCoverageV1Retry(): StringResource = StringResource(
  id = "string:coverage_v1_retry",
  key = "coverage_v1_retry",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12001,
      37
    )
  )
)


      private
      val coverageV1RightLazy: Lazy<StringResource> = lazy { createCoverageV1Right() }
      

/**
 * Offset 12088 comes after coverage_v1_right_percentage (12039 + 48 = 12087). 12088 + 33 = 12121,
 * just before coverage_v1_show_breakdown at 12122.
 */
private
      fun createCoverageV1Right(): StringResource = StringResource(
  id = "string:coverage_v1_right",
  key = "coverage_v1_right",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12088,
      33
    )
  )
)


      private
      val coverageV1RightPercentageLazy: Lazy<StringResource> = lazy {
        createCoverageV1RightPercentage() }
      

/**
 * 12039 + 48 = 12087, ending one before coverage_v1_right at 12088.
 */
private
      fun createCoverageV1RightPercentage(): StringResource = StringResource(
  id = "string:coverage_v1_right_percentage",
  key = "coverage_v1_right_percentage",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12039,
      48
    )
  )
)


      private
      val coverageV1ShowBreakdownLazy: Lazy<StringResource> = lazy { createCoverageV1ShowBreakdown() }
      

/**
 * 12122 + 62 = 12184, and coverage_v1_source_logo starts at 12185.
 */
private
      fun createCoverageV1ShowBreakdown(): StringResource = StringResource(
  id = "string:coverage_v1_show_breakdown",
  key = "coverage_v1_show_breakdown",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12122,
      62
    )
  )
)


      private
      val coverageV1SourceLogoLazy: Lazy<StringResource> = lazy { createCoverageV1SourceLogo() }
      

/**
 * 12185 + 63 = 12248, and coverage_v1_telecom follows at 12249.
 */
private
      fun createCoverageV1SourceLogo(): StringResource = StringResource(
  id = "string:coverage_v1_source_logo",
  key = "coverage_v1_source_logo",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12185,
      63
    )
  )
)


      private
      val coverageV1TelecomLazy: Lazy<StringResource> = lazy { createCoverageV1Telecom() }
      

/**
 * 12249 + 39 = 12288, and coverage_v1_title starts at 12289.
 */
private
      fun createCoverageV1Telecom(): StringResource = StringResource(
  id = "string:coverage_v1_telecom",
  key = "coverage_v1_telecom",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12249,
      39
    )
  )
)


      private
      val coverageV1TitleLazy: Lazy<StringResource> = lazy { createCoverageV1Title() }
      

/**
 * 12289 + 45 = 12334, and coverage_v1_try_premium_factuality starts at 12335.
 */
private
      fun createCoverageV1Title(): StringResource = StringResource(
  id = "string:coverage_v1_title",
  key = "coverage_v1_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12289,
      45
    )
  )
)


      private
      val coverageV1TryPremiumFactualityLazy: Lazy<StringResource> = lazy {
        createCoverageV1TryPremiumFactuality() }
      

/**
 * 12335 + 90 = 12425, and coverage_v1_try_vantage_ownership starts at 12426.
 */
private
      fun createCoverageV1TryPremiumFactuality(): StringResource = StringResource(
  id = "string:coverage_v1_try_premium_factuality",
  key = "coverage_v1_try_premium_factuality",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12335,
      90
    )
  )
)


      private
      val coverageV1TryVantageOwnershipLazy: Lazy<StringResource> = lazy {
        createCoverageV1TryVantageOwnership() }
      

/**
 * 12426 + 89 = 12515, and coverage_v1_very_high starts at 12516.
 */
private
      fun createCoverageV1TryVantageOwnership(): StringResource = StringResource(
  id = "string:coverage_v1_try_vantage_ownership",
  key = "coverage_v1_try_vantage_ownership",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12426,
      89
    )
  )
)


      private
      val coverageV1VeryHighLazy: Lazy<StringResource> = lazy { createCoverageV1VeryHigh() }
      

/**
 * 12516 + 41 = 12557, and coverage_v1_very_low starts at 12558.
 */
private
      fun createCoverageV1VeryHigh(): StringResource = StringResource(
  id = "string:coverage_v1_very_high",
  key = "coverage_v1_very_high",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12516,
      41
    )
  )
)


      private
      val coverageV1VeryLowLazy: Lazy<StringResource> = lazy { createCoverageV1VeryLow() }
      

/**
 * 12558 + 40 = 12598, and coverage_v1_view_source_rating starts at 12599.
 */
private
      fun createCoverageV1VeryLow(): StringResource = StringResource(
  id = "string:coverage_v1_very_low",
  key = "coverage_v1_very_low",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12558,
      40
    )
  )
)


      private
      val coverageV1ViewSourceRatingLazy: Lazy<StringResource> = lazy {
        createCoverageV1ViewSourceRating() }
      

    /**
     * 12599 + 62 = 12661. The next offset in this file is daily_briefing_subtitle at 12699, so,
     * unlike the other neighbours, these two slices are not one apart.
     */
    private
      fun createCoverageV1ViewSourceRating(): StringResource = StringResource(
  id = "string:coverage_v1_view_source_rating",
  key = "coverage_v1_view_source_rating",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12599,
      62
    )
  )
)


        /**
         * Indentation varies from here on, but Kotlin ignores it. Each private modifier on its own
         * line applies to the declaration on the line after it.
         */
        private
      val dailyBriefingSubtitleLazy: Lazy<StringResource> = lazy { createDailyBriefingSubtitle() }
      

    /**
     * 12699 + 67 = 12766, and daily_briefing_title starts at 12767.
     */
    private
      fun createDailyBriefingSubtitle(): StringResource = StringResource(
  id = "string:daily_briefing_subtitle",
  key = "daily_briefing_subtitle",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12699,
      67
    )
  )
)


        private
      val dailyBriefingTitleLazy: Lazy<StringResource> = lazy { createDailyBriefingTitle() }
      

    /**
     * 12767 + 48 = 12815. The next slice is daily_news_update_message at 12816, which comes before
     * daily_news_update.
     */
    private
      fun createDailyBriefingTitle(): StringResource = StringResource(
  id = "string:daily_briefing_title",
  key = "daily_briefing_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12767,
      48
    )
  )
)


        private
      val dailyNewsUpdateLazy: Lazy<StringResource> = lazy { createDailyNewsUpdate() }
      

    /**
     * Offset 12914 comes after daily_news_update_message (12816 + 97 = 12913). 12914 + 49 = 12963,
     * and day follows at 12964.
     */
    private
      fun createDailyNewsUpdate(): StringResource = StringResource(
  id = "string:daily_news_update",
  key = "daily_news_update",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12914,
      49
    )
  )
)


        private
      val dailyNewsUpdateMessageLazy: Lazy<StringResource> = lazy {
        createDailyNewsUpdateMessage() }
      

    /**
     * 12816 + 97 = 12913, ending one before daily_news_update at 12914.
     */
    private
      fun createDailyNewsUpdateMessage(): StringResource = StringResource(
  id = "string:daily_news_update_message",
  key = "daily_news_update_message",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12816,
      97
    )
  )
)


        private
      val dayLazy: Lazy<StringResource> = lazy { createDay() }
      

            /**
             * Size 19 is the smallest slice in the file: 12964 + 19 = 12983, and
             * delete_account_confirm_text follows at 12984.
             */
            private
      fun createDay(): StringResource = StringResource(
  id = "string:day",
  key = "day",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12964,
      19
    )
  )
)


        private
      val deleteLazy: Lazy<StringResource> = lazy { createDelete() }
      

          /**
           * delete sits at 13865, after all the delete_account keys, since delete_account ends at
           * 13834 + 30 = 13864. 13865 + 22 = 13887, and desktop_map_error starts at 13888.
           */
          private
      fun createDelete(): StringResource = StringResource(
  id = "string:delete",
  key = "delete",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13865,
      22
    )
  )
)


        private
      val deleteAccountLazy: Lazy<StringResource> = lazy { createDeleteAccount() }
      

          /**
           * delete_account at 13834 comes after delete_account_warning_2 (13661 + 172 = 13833), so
           * here too the bare key follows its longer variants. 13834 + 30 = 13864.
           */
          private
      fun createDeleteAccount(): StringResource = StringResource(
  id = "string:delete_account",
  key = "delete_account",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13834,
      30
    )
  )
)


        private
      val deleteAccountConfirmTextLazy: Lazy<StringResource> = lazy { createDeleteAccountConfirmText() }
      

        /**
         * 12984 + 111 = 13095, and delete_account_confirm_title starts at 13096. By offset this is
         * the first of the delete keys, even though delete and delete_account are declared before
         * it.
         */
        private
      fun createDeleteAccountConfirmText(): StringResource = StringResource(
  id = "string:delete_account_confirm_text",
  key = "delete_account_confirm_text",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      12984,
      111
    )
  )
)


        private
      val deleteAccountConfirmTitleLazy: Lazy<StringResource> = lazy {
        createDeleteAccountConfirmTitle() }
      

    /**
     * 13096 + 72 = 13168, and delete_account_point_1 starts at 13169.
     */
    private
      fun createDeleteAccountConfirmTitle(): StringResource = StringResource(
  id = "string:delete_account_confirm_title",
  key = "delete_account_confirm_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13096,
      72
    )
  )
)


        private
      val deleteAccountPoint1Lazy: Lazy<StringResource> = lazy { createDeleteAccountPoint1() }
      

    /**
     * 13169 + 102 = 13271, and delete_account_point_2 starts at 13272.
     */
    private
      fun createDeleteAccountPoint1(): StringResource = StringResource(
  id = "string:delete_account_point_1",
  key = "delete_account_point_1",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13169,
      102
    )
  )
)


        private
      val deleteAccountPoint2Lazy: Lazy<StringResource> = lazy { createDeleteAccountPoint2() }
      

    /**
     * 13272 + 82 = 13354, and delete_account_text starts at 13355.
     */
    private
      fun createDeleteAccountPoint2(): StringResource = StringResource(
  id = "string:delete_account_point_2",
  key = "delete_account_point_2",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13272,
      82
    )
  )
)


        private
      val deleteAccountTextLazy: Lazy<StringResource> = lazy { createDeleteAccountText() }
      

    /**
     * 13355 + 155 = 13510, and delete_account_title starts at 13511.
     */
    private
      fun createDeleteAccountText(): StringResource = StringResource(
  id = "string:delete_account_text",
  key = "delete_account_text",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13355,
      155
    )
  )
)


        private
      val deleteAccountTitleLazy: Lazy<StringResource> = lazy { createDeleteAccountTitle() }
      

    /**
     * 13511 + 52 = 13563, and delete_account_warning_1 starts at 13564.
     */
    private
      fun createDeleteAccountTitle(): StringResource = StringResource(
  id = "string:delete_account_title",
  key = "delete_account_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13511,
      52
    )
  )
)


        private
      val deleteAccountWarning1Lazy: Lazy<StringResource> = lazy { createDeleteAccountWarning1() }
      

    /**
     * 13564 + 96 = 13660, and delete_account_warning_2 starts at 13661.
     */
    private
      fun createDeleteAccountWarning1(): StringResource = StringResource(
  id = "string:delete_account_warning_1",
  key = "delete_account_warning_1",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13564,
      96
    )
  )
)


        private
      val deleteAccountWarning2Lazy: Lazy<StringResource> = lazy { createDeleteAccountWarning2() }
      

    /**
     * 13661 + 172 = 13833, one before delete_account at 13834. Size 172 is the largest among the
     * delete keys.
     */
    private
      fun createDeleteAccountWarning2(): StringResource = StringResource(
  id = "string:delete_account_warning_2",
  key = "delete_account_warning_2",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13661,
      172
    )
  )
)


        private
      val desktopMapErrorLazy: Lazy<StringResource> = lazy { createDesktopMapError() }
      

    /**
     * 13888 + 81 = 13969, and desktop_map_loading starts at 13970.
     */
    private
      fun createDesktopMapError(): StringResource = StringResource(
  id = "string:desktop_map_error",
  key = "desktop_map_error",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13888,
      81
    )
  )
)


        private
      val desktopMapLoadingLazy: Lazy<StringResource> = lazy { createDesktopMapLoading() }
      

    /**
     * 13970 + 47 = 14017, and desktop_map_preparing starts at 14018.
     */
    private
      fun createDesktopMapLoading(): StringResource = StringResource(
  id = "string:desktop_map_loading",
  key = "desktop_map_loading",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      13970,
      47
    )
  )
)


        private
      val desktopMapPreparingLazy: Lazy<StringResource> = lazy { createDesktopMapPreparing() }
      

    /**
     * 14018 + 53 = 14071, and desktop_map_restart_required starts at 14072.
     */
    private
      fun createDesktopMapPreparing(): StringResource = StringResource(
  id = "string:desktop_map_preparing",
  key = "desktop_map_preparing",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14018,
      53
    )
  )
)


        private
      val desktopMapRestartRequiredLazy: Lazy<StringResource> = lazy {
        createDesktopMapRestartRequired() }
      

    /**
     * 14072 + 112 = 14184, and dialog_analysis_limit_text starts at 14185.
     */
    private
      fun createDesktopMapRestartRequired(): StringResource = StringResource(
  id = "string:desktop_map_restart_required",
  key = "desktop_map_restart_required",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14072,
      112
    )
  )
)


 private
      val dialogAnalysisLimitTextLazy: Lazy<StringResource> = lazy {
        createDialogAnalysisLimitText() }
      

 /**
  * 14185 + 134 = 14319, and dialog_analysis_limit_title starts at 14320.
  */
 private
      fun createDialogAnalysisLimitText(): StringResource = StringResource(
  id = "string:dialog_analysis_limit_text",
  key = "dialog_analysis_limit_text",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14185,
      134
    )
  )
)


        private
      val dialogAnalysisLimitTitleLazy: Lazy<StringResource> = lazy {
        createDialogAnalysisLimitTitle() }
      

 /**
  * This title slice is larger than its text slice, 147 against 134. 14320 + 147 = 14467, and
  * dialog_bias_edit_subscribe_description starts at 14468.
  */
 private
      fun createDialogAnalysisLimitTitle(): StringResource = StringResource(
  id = "string:dialog_analysis_limit_title",
  key = "dialog_analysis_limit_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14320,
      147
    )
  )
)


        private
      val dialogBiasEditSubscribeDescriptionLazy: Lazy<StringResource> = lazy {
        createDialogBiasEditSubscribeDescription() }
      

 /**
  * 14468 + 146 = 14614, and dialog_bias_edit_subscribe_title starts at 14615.
  */
 private
      fun createDialogBiasEditSubscribeDescription(): StringResource = StringResource(
  id = "string:dialog_bias_edit_subscribe_description",
  key = "dialog_bias_edit_subscribe_description",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14468,
      146
    )
  )
)


        private
      val dialogBiasEditSubscribeTitleLazy: Lazy<StringResource> = lazy {
        createDialogBiasEditSubscribeTitle() }
      

 /**
  * 14615 + 132 = 14747, and dialog_blindspot_limit_subscribe_description starts at 14748.
  */
 private
      fun createDialogBiasEditSubscribeTitle(): StringResource = StringResource(
  id = "string:dialog_bias_edit_subscribe_title",
  key = "dialog_bias_edit_subscribe_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14615,
      132
    )
  )
)


        /**
         * The declaration wraps before lazy, but the type and initializer follow the same pattern
         * as every other field. The property that delegates to it gets a StringResource back from
         * getValue.
         */
        private
      val dialogBlindspotLimitSubscribeDescriptionLazy: Lazy<StringResource> =
          lazy { createDialogBlindspotLimitSubscribeDescription() }
      

 /**
  * 14748 + 156 = 14904, and dialog_blindspot_limit_subscribe_title starts at 14905.
  */
 private
      fun createDialogBlindspotLimitSubscribeDescription(): StringResource = StringResource(
  id = "string:dialog_blindspot_limit_subscribe_description",
  key = "dialog_blindspot_limit_subscribe_description",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14748,
      156
    )
  )
)


        private
      val dialogBlindspotLimitSubscribeTitleLazy: Lazy<StringResource> = lazy {
        createDialogBlindspotLimitSubscribeTitle() }
      

 /**
  * 14905 + 102 = 15007, and dialog_change_location starts at 15008.
  */
 private
      fun createDialogBlindspotLimitSubscribeTitle(): StringResource = StringResource(
  id = "string:dialog_blindspot_limit_subscribe_title",
  key = "dialog_blindspot_limit_subscribe_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      14905,
      102
    )
  )
)


        private
      val dialogChangeLocationLazy: Lazy<StringResource> = lazy { createDialogChangeLocation() }
      

 /**
  * 15008 + 122 = 15130, and dialog_factuality_edit_subscribe_description starts at 15131.
  */
 private
      fun createDialogChangeLocation(): StringResource = StringResource(
  id = "string:dialog_change_location",
  key = "dialog_change_location",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15008,
      122
    )
  )
)


        private
      val dialogFactualityEditSubscribeDescriptionLazy: Lazy<StringResource> = lazy {
        createDialogFactualityEditSubscribeDescription() }
      

 /**
  * 15131 + 132 = 15263, and dialog_factuality_edit_subscribe_title starts at 15264.
  */
 private
      fun createDialogFactualityEditSubscribeDescription(): StringResource = StringResource(
  id = "string:dialog_factuality_edit_subscribe_description",
  key = "dialog_factuality_edit_subscribe_description",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15131,
      132
    )
  )
)


private
      val dialogFactualityEditSubscribeTitleLazy: Lazy<StringResource> = lazy {
        createDialogFactualityEditSubscribeTitle() }
      

 /**
  * 15264 + 126 = 15390, and dialog_interest_limit_text starts at 15391.
  */
 private
      fun createDialogFactualityEditSubscribeTitle(): StringResource = StringResource(
  id = "string:dialog_factuality_edit_subscribe_title",
  key = "dialog_factuality_edit_subscribe_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15264,
      126
    )
  )
)


        private
      val dialogInterestLimitTextLazy: Lazy<StringResource> = lazy {
        createDialogInterestLimitText() }
      

 /**
  * The size matches the 134 of dialog_analysis_limit_text, but each key still needs its own
  * offset: 15391 + 134 = 15525, and dialog_interest_limit_title starts at 15526.
  */
 private
      fun createDialogInterestLimitText(): StringResource = StringResource(
  id = "string:dialog_interest_limit_text",
  key = "dialog_interest_limit_text",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15391,
      134
    )
  )
)


        private
      val dialogInterestLimitTitleLazy: Lazy<StringResource> = lazy {
        createDialogInterestLimitTitle() }
      

 /**
  * 15526 + 127 = 15653, and dialog_less_like_this_description starts at 15654.
  */
 private
      fun createDialogInterestLimitTitle(): StringResource = StringResource(
  id = "string:dialog_interest_limit_title",
  key = "dialog_interest_limit_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15526,
      127
    )
  )
)


        private
      val dialogLessLikeThisDescriptionLazy: Lazy<StringResource> = lazy {
        createDialogLessLikeThisDescription() }
      

 /**
  * 15654 + 125 = 15779, and dialog_less_like_this_title starts at 15780.
  */
 private
      fun createDialogLessLikeThisDescription(): StringResource = StringResource(
  id = "string:dialog_less_like_this_description",
  key = "dialog_less_like_this_description",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15654,
      125
    )
  )
)


        private
      val dialogLessLikeThisTitleLazy: Lazy<StringResource> = lazy {
        createDialogLessLikeThisTitle() }
      

 /**
  * 15780 + 55 = 15835, and dialog_ownership_subscribe_description starts at 15836.
  */
 private
      fun createDialogLessLikeThisTitle(): StringResource = StringResource(
  id = "string:dialog_less_like_this_title",
  key = "dialog_less_like_this_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15780,
      55
    )
  )
)


        private
      val dialogOwnershipSubscribeDescriptionLazy: Lazy<StringResource> = lazy {
        createDialogOwnershipSubscribeDescription() }
      

 /**
  * 15836 + 130 = 15966, and dialog_ownership_subscribe_title starts at 15967.
  */
 private
      fun createDialogOwnershipSubscribeDescription(): StringResource = StringResource(
  id = "string:dialog_ownership_subscribe_description",
  key = "dialog_ownership_subscribe_description",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15836,
      130
    )
  )
)


        private
      val dialogOwnershipSubscribeTitleLazy: Lazy<StringResource> = lazy {
        createDialogOwnershipSubscribeTitle() }
      

 /**
  * 15967 + 120 = 16087, and dialog_remove_alerts starts at 16088.
  */
 private
      fun createDialogOwnershipSubscribeTitle(): StringResource = StringResource(
  id = "string:dialog_ownership_subscribe_title",
  key = "dialog_ownership_subscribe_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      15967,
      120
    )
  )
)


        private
      val dialogRemoveAlertsLazy: Lazy<StringResource> = lazy { createDialogRemoveAlerts() }
      

 /**
  * 16088 + 120 = 16208, and dialog_remove_source_disabled_description starts at 16209.
  */
 private
      fun createDialogRemoveAlerts(): StringResource = StringResource(
  id = "string:dialog_remove_alerts",
  key = "dialog_remove_alerts",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      16088,
      120
    )
  )
)


        private
      val dialogRemoveSourceDisabledDescriptionLazy: Lazy<StringResource> = lazy {
        createDialogRemoveSourceDisabledDescription() }
      

 /**
  * 16209 + 149 = 16358, and dialog_remove_source_disabled_title starts at 16359.
  */
 private
      fun createDialogRemoveSourceDisabledDescription(): StringResource = StringResource(
  id = "string:dialog_remove_source_disabled_description",
  key = "dialog_remove_source_disabled_description",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      16209,
      149
    )
  )
)


private
      val dialogRemoveSourceDisabledTitleLazy: Lazy<StringResource> = lazy {
        createDialogRemoveSourceDisabledTitle() }
      

 /**
  * 16359 + 143 = 16502, and dialog_show_less_subscribe_description starts at 16503.
  */
 private
      fun createDialogRemoveSourceDisabledTitle(): StringResource = StringResource(
  id = "string:dialog_remove_source_disabled_title",
  key = "dialog_remove_source_disabled_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      16359,
      143
    )
  )
)


        private
      val dialogShowLessSubscribeDescriptionLazy: Lazy<StringResource> = lazy {
        createDialogShowLessSubscribeDescription() }
      

 /**
  * 16503 + 146 = 16649, and dialog_show_less_subscribe_title starts at 16650.
  */
 private
      fun createDialogShowLessSubscribeDescription(): StringResource = StringResource(
  id = "string:dialog_show_less_subscribe_description",
  key = "dialog_show_less_subscribe_description",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      16503,
      146
    )
  )
)


        private
      val dialogShowLessSubscribeTitleLazy: Lazy<StringResource> = lazy {
        createDialogShowLessSubscribeTitle() }
      

 /**
  * 16650 + 144 = 16794, and dialog_subscription_dialog_text starts at 16795.
  */
 private
      fun createDialogShowLessSubscribeTitle(): StringResource = StringResource(
  id = "string:dialog_show_less_subscribe_title",
  key = "dialog_show_less_subscribe_title",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      16650,
      144
    )
  )
)


        private
      val dialogSubscriptionDialogTextLazy: Lazy<StringResource> = lazy {
        createDialogSubscriptionDialogText() }
      

 /**
  * 16795 + 139 = 16934, and dialog_use_web_to_unsubscribe starts at 16935.
  */
 private
      fun createDialogSubscriptionDialogText(): StringResource = StringResource(
  id = "string:dialog_subscription_dialog_text",
  key = "dialog_subscription_dialog_text",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      16795,
      139
    )
  )
)


        private
      val dialogUseWebToUnsubscribeLazy: Lazy<StringResource> = lazy {
        createDialogUseWebToUnsubscribe() }
      

 /**
  * Size 177 is the largest among the dialog keys: 16935 + 177 = 17112, and
  * disable_notifications_interest starts at 17113.
  */
 private
      fun createDialogUseWebToUnsubscribe(): StringResource = StringResource(
  id = "string:dialog_use_web_to_unsubscribe",
  key = "dialog_use_web_to_unsubscribe",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      16935,
      177
    )
  )
)


        private
      val disableNotificationsInterestLazy: Lazy<StringResource> = lazy {
        createDisableNotificationsInterest() }
      

 /**
  * 17113 + 70 = 17183, and discount_new_price_sentence starts at 17184.
  */
 private
      fun createDisableNotificationsInterest(): StringResource = StringResource(
  id = "string:disable_notifications_interest",
  key = "disable_notifications_interest",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17113,
      70
    )
  )
)


        private
      val discountNewPriceSentenceLazy: Lazy<StringResource> = lazy {
        createDiscountNewPriceSentence() }
      

 /**
  * 17184 + 119 = 17303, and discover_topics starts at 17304.
  */
 private
      fun createDiscountNewPriceSentence(): StringResource = StringResource(
  id = "string:discount_new_price_sentence",
  key = "discount_new_price_sentence",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17184,
      119
    )
  )
)


        private
      val discoverTopicsLazy: Lazy<StringResource> = lazy { createDiscoverTopics() }
      

 /**
  * 17304 + 31 = 17335, and downgrade_progress_confirmation starts at 17336.
  */
 private
      fun createDiscoverTopics(): StringResource = StringResource(
  id = "string:discover_topics",
  key = "discover_topics",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17304,
      31
    )
  )
)


        private
      val downgradeProgressConfirmationLazy: Lazy<StringResource> = lazy {
        createDowngradeProgressConfirmation() }
      

 /**
  * 17336 + 167 = 17503. The next slice by offset is edit_navigation at 17504, which comes before
  * edit.
  */
 private
      fun createDowngradeProgressConfirmation(): StringResource = StringResource(
  id = "string:downgrade_progress_confirmation",
  key = "downgrade_progress_confirmation",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17336,
      167
    )
  )
)


        private
      val editLazy: Lazy<StringResource> = lazy { createEdit() }
      

 /**
  * edit sits at 17578, after edit_news (17548 + 29 = 17577). With size 20 it ends at 17598, and
  * email starts at 17599.
  */
 private
      fun createEdit(): StringResource = StringResource(
  id = "string:edit",
  key = "edit",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17578,
      20
    )
  )
)


        private
      val editNavigationLazy: Lazy<StringResource> = lazy { createEditNavigation() }
      

 /**
  * 17504 + 43 = 17547, and edit_news starts at 17548.
  */
 private
      fun createEditNavigation(): StringResource = StringResource(
  id = "string:edit_navigation",
  key = "edit_navigation",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17504,
      43
    )
  )
)


        private
      val editNewsLazy: Lazy<StringResource> = lazy { createEditNews() }
      

 /**
  * 17548 + 29 = 17577, just before edit at 17578.
  */
 private
      fun createEditNews(): StringResource = StringResource(
  id = "string:edit_news",
  key = "edit_news",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17548,
      29
    )
  )
)


        private
      val emailLazy: Lazy<StringResource> = lazy { createEmail() }
      

 /**
  * 17599 + 21 = 17620. The next slice is enable_notifications_interest at 17621, which comes
  * before enable_notifications.
  */
 private
      fun createEmail(): StringResource = StringResource(
  id = "string:email",
  key = "email",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17599,
      21
    )
  )
)


        private
      val enableNotificationsLazy: Lazy<StringResource> = lazy { createEnableNotifications() }
      

 /**
  * Offset 17687 comes after enable_notifications_interest (17621 + 65 = 17686). 17687 + 36 =
  * 17723, and enjoy_week_free_premium_trial starts at 17724.
  */
 private
      fun createEnableNotifications(): StringResource = StringResource(
  id = "string:enable_notifications",
  key = "enable_notifications",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17687,
      36
    )
  )
)


        private
      val enableNotificationsInterestLazy: Lazy<StringResource> = lazy {
        createEnableNotificationsInterest() }
      

 /**
  * 17621 + 65 = 17686, one before enable_notifications at 17687.
  */
 private
      fun createEnableNotificationsInterest(): StringResource = StringResource(
  id = "string:enable_notifications_interest",
  key = "enable_notifications_interest",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17621,
      65
    )
  )
)


        private
      val enjoyWeekFreePremiumTrialLazy: Lazy<StringResource> = lazy {
        createEnjoyWeekFreePremiumTrial() }
      

 /**
  * 17724 + 101 = 17825, and enjoy_week_free_vantage_trial starts at 17826. Both trial keys have
  * size 101, but each still has its own offset.
  */
 private
      fun createEnjoyWeekFreePremiumTrial(): StringResource = StringResource(
  id = "string:enjoy_week_free_premium_trial",
  key = "enjoy_week_free_premium_trial",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17724,
      101
    )
  )
)


        private
      val enjoyWeekFreeVantageTrialLazy: Lazy<StringResource> = lazy {
        createEnjoyWeekFreeVantageTrial() }
      

 /**
  * 17826 + 101 = 17927. The next slice is enter_offer_code_hint at 17928, which comes before
  * enter_offer_code.
  */
 private
      fun createEnjoyWeekFreeVantageTrial(): StringResource = StringResource(
  id = "string:enjoy_week_free_vantage_trial",
  key = "enjoy_week_free_vantage_trial",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17826,
      101
    )
  )
)


        private
      val enterOfferCodeLazy: Lazy<StringResource> = lazy { createEnterOfferCode() }
      

 /**
  * Offset 17982 comes after enter_offer_code_hint (17928 + 53 = 17981). 17982 + 56 = 18038, the
  * highest end offset of any slice in this file.
  */
 private
      fun createEnterOfferCode(): StringResource = StringResource(
  id = "string:enter_offer_code",
  key = "enter_offer_code",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17982,
      56
    )
  )
)


        private
      val enterOfferCodeHintLazy: Lazy<StringResource> = lazy { createEnterOfferCodeHint() }
      

 /**
  * 17928 + 53 = 17981, one before enter_offer_code at 17982.
  */
 private
      fun createEnterOfferCodeHint(): StringResource = StringResource(
  id = "string:enter_offer_code_hint",
  key = "enter_offer_code_hint",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
      17928,
      53
    )
  )
)


/**
 * None of the properties below has a backing field. Reading one calls getValue on its Lazy, which
 * returns the stored StringResource and builds it through the create function only on the first
 * read. The receiver is Res.string, so callers write Res.string.coverage_v1_compare_sources.
 */
val Res.string.coverage_v1_compare_sources: StringResource by
      coverageV1CompareSourcesLazy
  

/**
 * Two reads return the same object, so comparing the results of two reads by identity holds.
 */
val Res.string.coverage_v1_conglomerate: StringResource by coverageV1ConglomerateLazy
  

val Res.string.coverage_v1_corporation: StringResource by coverageV1CorporationLazy
  

val Res.string.coverage_v1_expanded: StringResource by coverageV1ExpandedLazy
  

/**
 * The delegate name sits on the next line, but the delegation is the same as on the single-line
 * properties.
 */
val Res.string.coverage_v1_factuality_information: StringResource by
      coverageV1FactualityInformationLazy
  

val Res.string.coverage_v1_far_left: StringResource by coverageV1FarLeftLazy
  

val Res.string.coverage_v1_far_right: StringResource by coverageV1FarRightLazy
  

val Res.string.coverage_v1_filter_all: StringResource by coverageV1FilterAllLazy
  

val Res.string.coverage_v1_filter_locked: StringResource by coverageV1FilterLockedLazy
  

val Res.string.coverage_v1_filter_with_count: StringResource by
      coverageV1FilterWithCountLazy
  

val Res.string.coverage_v1_government: StringResource by coverageV1GovernmentLazy
  

val Res.string.coverage_v1_hide_breakdown: StringResource by coverageV1HideBreakdownLazy
  

val Res.string.coverage_v1_high: StringResource by coverageV1HighLazy
  

val Res.string.coverage_v1_independent: StringResource by coverageV1IndependentLazy
  

val Res.string.coverage_v1_individual: StringResource by coverageV1IndividualLazy
  

/**
 * Declared before coverage_v1_information_body, as the functions are, though its slice comes later
 * in the file. The order of properties has no effect on lookup.
 */
val Res.string.coverage_v1_information: StringResource by coverageV1InformationLazy
  

val Res.string.coverage_v1_information_body: StringResource by
      coverageV1InformationBodyLazy
  

val Res.string.coverage_v1_lean_left: StringResource by coverageV1LeanLeftLazy
  

val Res.string.coverage_v1_lean_right: StringResource by coverageV1LeanRightLazy
  

val Res.string.coverage_v1_learn_more: StringResource by coverageV1LearnMoreLazy
  

/**
 * Returns the resource at offset 10961, which lies after the slice of coverage_v1_left_percentage
 * even though this key is shorter.
 */
val Res.string.coverage_v1_left: StringResource by coverageV1LeftLazy
  

val Res.string.coverage_v1_left_percentage: StringResource by coverageV1LeftPercentageLazy
  

val Res.string.coverage_v1_load_more: StringResource by coverageV1LoadMoreLazy
  

val Res.string.coverage_v1_load_more_failed: StringResource by coverageV1LoadMoreFailedLazy
  

val Res.string.coverage_v1_locked_factuality: StringResource by
      coverageV1LockedFactualityLazy
  

val Res.string.coverage_v1_locked_ownership: StringResource by
      coverageV1LockedOwnershipLazy
  

val Res.string.coverage_v1_low: StringResource by coverageV1LowLazy
  

val Res.string.coverage_v1_mixed: StringResource by coverageV1MixedLazy
  

val Res.string.coverage_v1_more_actions: StringResource by coverageV1MoreActionsLazy
  

val Res.string.coverage_v1_no_sources: StringResource by coverageV1NoSourcesLazy
  

val Res.string.coverage_v1_other: StringResource by coverageV1OtherLazy
  

val Res.string.coverage_v1_ownership_information: StringResource by
      coverageV1OwnershipInformationLazy
  

val Res.string.coverage_v1_private_equity: StringResource by coverageV1PrivateEquityLazy
  

val Res.string.coverage_v1_retry: StringResource by coverageV1RetryLazy
  

val Res.string.coverage_v1_right: StringResource by coverageV1RightLazy
  

val Res.string.coverage_v1_right_percentage: StringResource by coverageV1RightPercentageLazy
  

val Res.string.coverage_v1_show_breakdown: StringResource by coverageV1ShowBreakdownLazy
  

val Res.string.coverage_v1_source_logo: StringResource by coverageV1SourceLogoLazy
  

val Res.string.coverage_v1_telecom: StringResource by coverageV1TelecomLazy
  

val Res.string.coverage_v1_title: StringResource by coverageV1TitleLazy
  

val Res.string.coverage_v1_try_premium_factuality: StringResource by
      coverageV1TryPremiumFactualityLazy
  

val Res.string.coverage_v1_try_vantage_ownership: StringResource by
      coverageV1TryVantageOwnershipLazy
  

val Res.string.coverage_v1_very_high: StringResource by coverageV1VeryHighLazy
  

val Res.string.coverage_v1_very_low: StringResource by coverageV1VeryLowLazy
  

/**
 * The last coverage property. The daily, delete, desktop, dialog and later keys below follow the
 * same delegation.
 */
val Res.string.coverage_v1_view_source_rating: StringResource by coverageV1ViewSourceRatingLazy
  

val Res.string.daily_briefing_subtitle: StringResource by dailyBriefingSubtitleLazy
  

val Res.string.daily_briefing_title: StringResource by dailyBriefingTitleLazy
  

val Res.string.daily_news_update: StringResource by dailyNewsUpdateLazy
  

val Res.string.daily_news_update_message: StringResource by dailyNewsUpdateMessageLazy
  

/**
 * The shortest key, which resolves to the 19-size slice at 12964.
 */
val Res.string.day: StringResource by dayLazy
  

/**
 * Resolves to the slice at 13865, which comes after every delete_account slice.
 */
val Res.string.delete: StringResource by deleteLazy
  

val Res.string.delete_account: StringResource by deleteAccountLazy
  

val Res.string.delete_account_confirm_text: StringResource by deleteAccountConfirmTextLazy
  

val Res.string.delete_account_confirm_title: StringResource by deleteAccountConfirmTitleLazy
  

val Res.string.delete_account_point_1: StringResource by deleteAccountPoint1Lazy
  

val Res.string.delete_account_point_2: StringResource by deleteAccountPoint2Lazy
  

val Res.string.delete_account_text: StringResource by deleteAccountTextLazy
  

val Res.string.delete_account_title: StringResource by deleteAccountTitleLazy
  

val Res.string.delete_account_warning_1: StringResource by deleteAccountWarning1Lazy
  

val Res.string.delete_account_warning_2: StringResource by deleteAccountWarning2Lazy
  

val Res.string.desktop_map_error: StringResource by desktopMapErrorLazy
  

val Res.string.desktop_map_loading: StringResource by desktopMapLoadingLazy
  

val Res.string.desktop_map_preparing: StringResource by desktopMapPreparingLazy
  

val Res.string.desktop_map_restart_required: StringResource by
      desktopMapRestartRequiredLazy
  

val Res.string.dialog_analysis_limit_text: StringResource by dialogAnalysisLimitTextLazy
  

val Res.string.dialog_analysis_limit_title: StringResource by dialogAnalysisLimitTitleLazy
  

val Res.string.dialog_bias_edit_subscribe_description: StringResource by
      dialogBiasEditSubscribeDescriptionLazy
  

val Res.string.dialog_bias_edit_subscribe_title: StringResource by
      dialogBiasEditSubscribeTitleLazy
  

val Res.string.dialog_blindspot_limit_subscribe_description: StringResource by
      dialogBlindspotLimitSubscribeDescriptionLazy
  

val Res.string.dialog_blindspot_limit_subscribe_title: StringResource by
      dialogBlindspotLimitSubscribeTitleLazy
  

val Res.string.dialog_change_location: StringResource by dialogChangeLocationLazy
  

val Res.string.dialog_factuality_edit_subscribe_description: StringResource by
      dialogFactualityEditSubscribeDescriptionLazy
  

val Res.string.dialog_factuality_edit_subscribe_title: StringResource by
      dialogFactualityEditSubscribeTitleLazy
  

val Res.string.dialog_interest_limit_text: StringResource by dialogInterestLimitTextLazy
  

val Res.string.dialog_interest_limit_title: StringResource by dialogInterestLimitTitleLazy
  

val Res.string.dialog_less_like_this_description: StringResource by
      dialogLessLikeThisDescriptionLazy
  

val Res.string.dialog_less_like_this_title: StringResource by dialogLessLikeThisTitleLazy
  

val Res.string.dialog_ownership_subscribe_description: StringResource by
      dialogOwnershipSubscribeDescriptionLazy
  

val Res.string.dialog_ownership_subscribe_title: StringResource by
      dialogOwnershipSubscribeTitleLazy
  

val Res.string.dialog_remove_alerts: StringResource by dialogRemoveAlertsLazy
  

val Res.string.dialog_remove_source_disabled_description: StringResource by
      dialogRemoveSourceDisabledDescriptionLazy
  

val Res.string.dialog_remove_source_disabled_title: StringResource by
      dialogRemoveSourceDisabledTitleLazy
  

val Res.string.dialog_show_less_subscribe_description: StringResource by
      dialogShowLessSubscribeDescriptionLazy
  

val Res.string.dialog_show_less_subscribe_title: StringResource by
      dialogShowLessSubscribeTitleLazy
  

val Res.string.dialog_subscription_dialog_text: StringResource by
      dialogSubscriptionDialogTextLazy
  

val Res.string.dialog_use_web_to_unsubscribe: StringResource by dialogUseWebToUnsubscribeLazy
  

val Res.string.disable_notifications_interest: StringResource by
      disableNotificationsInterestLazy
  

val Res.string.discount_new_price_sentence: StringResource by discountNewPriceSentenceLazy
  

val Res.string.discover_topics: StringResource by discoverTopicsLazy
  

val Res.string.downgrade_progress_confirmation: StringResource by
      downgradeProgressConfirmationLazy
  

/**
 * Resolves to the slice at 17578, which comes after edit_navigation and edit_news.
 */
val Res.string.edit: StringResource by editLazy
  

val Res.string.edit_navigation: StringResource by editNavigationLazy
  

val Res.string.edit_news: StringResource by editNewsLazy
  

val Res.string.email: StringResource by emailLazy
  

val Res.string.enable_notifications: StringResource by enableNotificationsLazy
  

val Res.string.enable_notifications_interest: StringResource by
      enableNotificationsInterestLazy
  

val Res.string.enjoy_week_free_premium_trial: StringResource by
      enjoyWeekFreePremiumTrialLazy
  

val Res.string.enjoy_week_free_vantage_trial: StringResource by
      enjoyWeekFreeVantageTrialLazy
  

val Res.string.enter_offer_code: StringResource by enterOfferCodeLazy
  

/**
 * The last property. Adding a key means adding a Lazy field, a create function, a property and a
 * put in _collectCommonMainString1Resources together, or the map built there will not contain the
 * key.
 */
val Res.string.enter_offer_code_hint: StringResource by enterOfferCodeHintLazy
  

@InternalResourceApi
internal
      fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
        // The map key is the bare key string, without the "string:" prefix the id carries, and it
        // matches the key field passed to StringResource.
        map.put("coverage_v1_compare_sources", Res.string.coverage_v1_compare_sources)
        map.put("coverage_v1_conglomerate", Res.string.coverage_v1_conglomerate)
        map.put("coverage_v1_corporation", Res.string.coverage_v1_corporation)
        map.put("coverage_v1_expanded", Res.string.coverage_v1_expanded)
        // Reading the property here initialises its Lazy as a side effect, so this resource object
        // is created even if nothing later reads it from the map. Only the object holding path,
        // offset and size is built; its text is not read here.
        map.put("coverage_v1_factuality_information", Res.string.coverage_v1_factuality_information)
        map.put("coverage_v1_far_left", Res.string.coverage_v1_far_left)
        map.put("coverage_v1_far_right", Res.string.coverage_v1_far_right)
        map.put("coverage_v1_filter_all", Res.string.coverage_v1_filter_all)
        map.put("coverage_v1_filter_locked", Res.string.coverage_v1_filter_locked)
        map.put("coverage_v1_filter_with_count", Res.string.coverage_v1_filter_with_count)
        map.put("coverage_v1_government", Res.string.coverage_v1_government)
        map.put("coverage_v1_hide_breakdown", Res.string.coverage_v1_hide_breakdown)
        map.put("coverage_v1_high", Res.string.coverage_v1_high)
        map.put("coverage_v1_independent", Res.string.coverage_v1_independent)
        map.put("coverage_v1_individual", Res.string.coverage_v1_individual)
        map.put("coverage_v1_information", Res.string.coverage_v1_information)
        map.put("coverage_v1_information_body", Res.string.coverage_v1_information_body)
        map.put("coverage_v1_lean_left", Res.string.coverage_v1_lean_left)
        map.put("coverage_v1_lean_right", Res.string.coverage_v1_lean_right)
        map.put("coverage_v1_learn_more", Res.string.coverage_v1_learn_more)
        // Put order has no meaning for a map keyed this way. It decides only which value wins if a
        // key appears twice.
        map.put("coverage_v1_left", Res.string.coverage_v1_left)
        map.put("coverage_v1_left_percentage", Res.string.coverage_v1_left_percentage)
        map.put("coverage_v1_load_more", Res.string.coverage_v1_load_more)
        map.put("coverage_v1_load_more_failed", Res.string.coverage_v1_load_more_failed)
        map.put("coverage_v1_locked_factuality", Res.string.coverage_v1_locked_factuality)
        map.put("coverage_v1_locked_ownership", Res.string.coverage_v1_locked_ownership)
        map.put("coverage_v1_low", Res.string.coverage_v1_low)
        map.put("coverage_v1_mixed", Res.string.coverage_v1_mixed)
        map.put("coverage_v1_more_actions", Res.string.coverage_v1_more_actions)
        map.put("coverage_v1_no_sources", Res.string.coverage_v1_no_sources)
        map.put("coverage_v1_other", Res.string.coverage_v1_other)
        map.put("coverage_v1_ownership_information", Res.string.coverage_v1_ownership_information)
        map.put("coverage_v1_private_equity", Res.string.coverage_v1_private_equity)
        map.put("coverage_v1_retry", Res.string.coverage_v1_retry)
        map.put("coverage_v1_right", Res.string.coverage_v1_right)
        map.put("coverage_v1_right_percentage", Res.string.coverage_v1_right_percentage)
        map.put("coverage_v1_show_breakdown", Res.string.coverage_v1_show_breakdown)
        map.put("coverage_v1_source_logo", Res.string.coverage_v1_source_logo)
        map.put("coverage_v1_telecom", Res.string.coverage_v1_telecom)
        map.put("coverage_v1_title", Res.string.coverage_v1_title)
        map.put("coverage_v1_try_premium_factuality", Res.string.coverage_v1_try_premium_factuality)
        map.put("coverage_v1_try_vantage_ownership", Res.string.coverage_v1_try_vantage_ownership)
        map.put("coverage_v1_very_high", Res.string.coverage_v1_very_high)
        map.put("coverage_v1_very_low", Res.string.coverage_v1_very_low)
        map.put("coverage_v1_view_source_rating", Res.string.coverage_v1_view_source_rating)
        map.put("daily_briefing_subtitle", Res.string.daily_briefing_subtitle)
        map.put("daily_briefing_title", Res.string.daily_briefing_title)
        map.put("daily_news_update", Res.string.daily_news_update)
        map.put("daily_news_update_message", Res.string.daily_news_update_message)
        // Put before delete and delete_account, although its slice at 12964 comes before theirs in
        // the file; the map does not care about that order.
        map.put("day", Res.string.day)
        map.put("delete", Res.string.delete)
        map.put("delete_account", Res.string.delete_account)
        map.put("delete_account_confirm_text", Res.string.delete_account_confirm_text)
        map.put("delete_account_confirm_title", Res.string.delete_account_confirm_title)
        map.put("delete_account_point_1", Res.string.delete_account_point_1)
        map.put("delete_account_point_2", Res.string.delete_account_point_2)
        map.put("delete_account_text", Res.string.delete_account_text)
        map.put("delete_account_title", Res.string.delete_account_title)
        map.put("delete_account_warning_1", Res.string.delete_account_warning_1)
        map.put("delete_account_warning_2", Res.string.delete_account_warning_2)
        map.put("desktop_map_error", Res.string.desktop_map_error)
        map.put("desktop_map_loading", Res.string.desktop_map_loading)
        map.put("desktop_map_preparing", Res.string.desktop_map_preparing)
        map.put("desktop_map_restart_required", Res.string.desktop_map_restart_required)
        map.put("dialog_analysis_limit_text", Res.string.dialog_analysis_limit_text)
        map.put("dialog_analysis_limit_title", Res.string.dialog_analysis_limit_title)
        // The call wraps over several lines but is the same put of key and property as the
        // single-line ones.
        map.put(
  "dialog_bias_edit_subscribe_description",
  Res.string.dialog_bias_edit_subscribe_description
)
        map.put("dialog_bias_edit_subscribe_title", Res.string.dialog_bias_edit_subscribe_title)
        map.put(
  "dialog_blindspot_limit_subscribe_description",
  Res.string.dialog_blindspot_limit_subscribe_description
)
        map.put(
  "dialog_blindspot_limit_subscribe_title",
  Res.string.dialog_blindspot_limit_subscribe_title
)
        map.put("dialog_change_location", Res.string.dialog_change_location)
        map.put(
  "dialog_factuality_edit_subscribe_description",
  Res.string.dialog_factuality_edit_subscribe_description
)
        map.put(
  "dialog_factuality_edit_subscribe_title",
  Res.string.dialog_factuality_edit_subscribe_title
)
        map.put("dialog_interest_limit_text", Res.string.dialog_interest_limit_text)
        map.put("dialog_interest_limit_title", Res.string.dialog_interest_limit_title)
        map.put("dialog_less_like_this_description", Res.string.dialog_less_like_this_description)
        map.put("dialog_less_like_this_title", Res.string.dialog_less_like_this_title)
        map.put(
  "dialog_ownership_subscribe_description",
  Res.string.dialog_ownership_subscribe_description
)
        map.put("dialog_ownership_subscribe_title", Res.string.dialog_ownership_subscribe_title)
        map.put("dialog_remove_alerts", Res.string.dialog_remove_alerts)
        map.put(
  "dialog_remove_source_disabled_description",
  Res.string.dialog_remove_source_disabled_description
)
        map.put(
  "dialog_remove_source_disabled_title",
  Res.string.dialog_remove_source_disabled_title
)
        map.put(
  "dialog_show_less_subscribe_description",
  Res.string.dialog_show_less_subscribe_description
)
        map.put("dialog_show_less_subscribe_title", Res.string.dialog_show_less_subscribe_title)
        map.put("dialog_subscription_dialog_text", Res.string.dialog_subscription_dialog_text)
        map.put("dialog_use_web_to_unsubscribe", Res.string.dialog_use_web_to_unsubscribe)
        map.put("disable_notifications_interest", Res.string.disable_notifications_interest)
        map.put("discount_new_price_sentence", Res.string.discount_new_price_sentence)
        map.put("discover_topics", Res.string.discover_topics)
        map.put("downgrade_progress_confirmation", Res.string.downgrade_progress_confirmation)
        map.put("edit", Res.string.edit)
        map.put("edit_navigation", Res.string.edit_navigation)
        map.put("edit_news", Res.string.edit_news)
        map.put("email", Res.string.email)
        map.put("enable_notifications", Res.string.enable_notifications)
        map.put("enable_notifications_interest", Res.string.enable_notifications_interest)
        map.put("enjoy_week_free_premium_trial", Res.string.enjoy_week_free_premium_trial)
        map.put("enjoy_week_free_vantage_trial", Res.string.enjoy_week_free_vantage_trial)
        map.put("enter_offer_code", Res.string.enter_offer_code)
        // The last put. When it returns, every Lazy in this file has been initialised by the reads
        // above, and later property reads return those same objects.
        map.put("enter_offer_code_hint", Res.string.enter_offer_code_hint)
      }
