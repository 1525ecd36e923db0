/*
 * Exposes thirteen plural string resources on Res.plurals, each built only on its first read
 * through a private Lazy and a create function. Unlike the fonts, every entry points into the same
 * strings.commonMain.cvr file and carries two numbers that select its own slice of that file. Each
 * resource is given both an id with a "plurals:" prefix and a plain key without it. The collect
 * function fills a caller's map by the plain key and, in reading each getter, builds all thirteen.
 */
@file:OptIn(InternalResourceApi::class)

package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Each getter reads its Lazy, so the first read builds the resource and later reads return that
 * same instance.
 */
internal val Res.plurals.coverage_sources: PluralStringResource
  get() = coverageSources.value

internal val Res.plurals.coverage_sources_only: PluralStringResource
  get() = coverageSourcesOnly.value

internal val Res.plurals.feed_v1_stories: PluralStringResource
  get() = feedV1Stories.value

internal val Res.plurals.full_coverage_v1_view_all_sources: PluralStringResource
  get() = fullCoverageV1ViewAllSources.value

internal val Res.plurals.ground_summary_v1_compare_all_sources: PluralStringResource
  get() = groundSummaryV1CompareAllSources.value

internal val Res.plurals.last24_minute_read: PluralStringResource
  get() = last24MinuteRead.value

internal val Res.plurals.last24_primary_sources: PluralStringResource
  get() = last24PrimarySources.value

internal val Res.plurals.last24_primary_sources_short: PluralStringResource
  get() = last24PrimarySourcesShort.value

internal val Res.plurals.last24_read_minutes: PluralStringResource
  get() = last24ReadMinutes.value

internal val Res.plurals.settings_news_and_feed_hidden_topics: PluralStringResource
  get() = settingsNewsAndFeedHiddenTopics.value

internal val Res.plurals.settings_news_and_feed_show_less_topics: PluralStringResource
  get() = settingsNewsAndFeedShowLessTopics.value

internal val Res.plurals.settings_news_and_feed_show_more_topics: PluralStringResource
  get() = settingsNewsAndFeedShowMoreTopics.value

/**
 * The backing field is named sourcesLazy, not sources, so it does not share the name of this
 * accessor.
 */
internal val Res.plurals.sources: PluralStringResource
  get() = sourcesLazy.value

/**
 * Default lazy is synchronized, so concurrent first reads still call the create function only
 * once.
 */
private val coverageSources: Lazy<PluralStringResource> = lazy { createCoverageSources() }

private val coverageSourcesOnly: Lazy<PluralStringResource> = lazy { createCoverageSourcesOnly() }

private val feedV1Stories: Lazy<PluralStringResource> = lazy { createFeedV1Stories() }

/**
 * The line breaks inside these lazy blocks are layout only; the block still just calls its create
 * function.
 */
private val fullCoverageV1ViewAllSources: Lazy<PluralStringResource> = lazy {
    createFullCoverageV1ViewAllSources() }

private val groundSummaryV1CompareAllSources: Lazy<PluralStringResource> = lazy {
    createGroundSummaryV1CompareAllSources() }

private val last24MinuteRead: Lazy<PluralStringResource> = lazy { createLast24MinuteRead() }

private val last24PrimarySources: Lazy<PluralStringResource> = lazy { createLast24PrimarySources() }

private val last24PrimarySourcesShort: Lazy<PluralStringResource> = lazy {
    createLast24PrimarySourcesShort() }

private val last24ReadMinutes: Lazy<PluralStringResource> = lazy { createLast24ReadMinutes() }

private val settingsNewsAndFeedHiddenTopics: Lazy<PluralStringResource> = lazy {
    createSettingsNewsAndFeedHiddenTopics() }

private val settingsNewsAndFeedShowLessTopics: Lazy<PluralStringResource> = lazy {
    createSettingsNewsAndFeedShowLessTopics() }

private val settingsNewsAndFeedShowMoreTopics: Lazy<PluralStringResource> = lazy {
    createSettingsNewsAndFeedShowMoreTopics() }

private val sourcesLazy: Lazy<PluralStringResource> = lazy { createSources() }

@InternalResourceApi
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String, PluralStringResource>) {
  // The keys match the second constructor argument of each resource, not its "plurals:" id. Since
  // all thirteen keys differ, the map gains thirteen entries and none overwrites another.
  map.put("coverage_sources", Res.plurals.coverage_sources)
  map.put("coverage_sources_only", Res.plurals.coverage_sources_only)
  map.put("feed_v1_stories", Res.plurals.feed_v1_stories)
  map.put("full_coverage_v1_view_all_sources", Res.plurals.full_coverage_v1_view_all_sources)
  map.put("ground_summary_v1_compare_all_sources", Res.plurals.ground_summary_v1_compare_all_sources)
  map.put("last24_minute_read", Res.plurals.last24_minute_read)
  map.put("last24_primary_sources", Res.plurals.last24_primary_sources)
  map.put("last24_primary_sources_short", Res.plurals.last24_primary_sources_short)
  map.put("last24_read_minutes", Res.plurals.last24_read_minutes)
  map.put("settings_news_and_feed_hidden_topics", Res.plurals.settings_news_and_feed_hidden_topics)
  map.put("settings_news_and_feed_show_less_topics", Res.plurals.settings_news_and_feed_show_less_topics)
  map.put("settings_news_and_feed_show_more_topics", Res.plurals.settings_news_and_feed_show_more_topics)
  map.put("sources", Res.plurals.sources)
}

/**
 * The two numbers are the library's offset and size within the shared .cvr file. Ranges sorted by
 * offset sit back to back with a one-byte gap: coverage_sources_only covers 10 through 86 (10 +
 * 77), and this entry starts at 88 and covers 88 through 151 (88 + 64).
 */
private fun createCoverageSources(): PluralStringResource = PluralStringResource("plurals:coverage_sources",
    "coverage_sources",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        88, 64),
    ))

private fun createCoverageSourcesOnly(): PluralStringResource = PluralStringResource("plurals:coverage_sources_only",
    "coverage_sources_only",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        10, 77),
    ))

/**
 * Continuing the chain, 153 + 67 ends at 219 and full_coverage_v1_view_all_sources begins at 221.
 */
private fun createFeedV1Stories(): PluralStringResource = PluralStringResource("plurals:feed_v1_stories",
    "feed_v1_stories",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        153, 67),
    ))

private fun createFullCoverageV1ViewAllSources(): PluralStringResource = PluralStringResource("plurals:full_coverage_v1_view_all_sources",
    "full_coverage_v1_view_all_sources",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        221, 109),
    ))

private fun createGroundSummaryV1CompareAllSources(): PluralStringResource = PluralStringResource("plurals:ground_summary_v1_compare_all_sources",
    "ground_summary_v1_compare_all_sources",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        331, 121),
    ))

/**
 * This slice covers 453 through 538, so the next range in the file begins at 540.
 */
private fun createLast24MinuteRead(): PluralStringResource = PluralStringResource("plurals:last24_minute_read",
    "last24_minute_read",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        453, 86),
    ))

/**
 * This range follows last24_primary_sources_short in the file (540 + 96 ends at 635, then 637).
 * File order therefore does not follow the order of the accessors above, so an edit should check
 * offsets, not position in the code.
 */
private fun createLast24PrimarySources(): PluralStringResource = PluralStringResource("plurals:last24_primary_sources",
    "last24_primary_sources",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        637, 98),
    ))

private fun createLast24PrimarySourcesShort(): PluralStringResource = PluralStringResource("plurals:last24_primary_sources_short",
    "last24_primary_sources_short",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        540, 96),
    ))

/**
 * The empty qualifier set makes this the only variant of the resource, as it is for every entry in
 * the file.
 */
private fun createLast24ReadMinutes(): PluralStringResource = PluralStringResource("plurals:last24_read_minutes",
    "last24_read_minutes",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        736, 63),
    ))

private fun createSettingsNewsAndFeedHiddenTopics(): PluralStringResource = PluralStringResource("plurals:settings_news_and_feed_hidden_topics",
    "settings_news_and_feed_hidden_topics",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        800, 104),
    ))

private fun createSettingsNewsAndFeedShowLessTopics(): PluralStringResource = PluralStringResource("plurals:settings_news_and_feed_show_less_topics",
    "settings_news_and_feed_show_less_topics",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        905, 135),
    ))

/**
 * This has the same size, 135, as show_less_topics, but a different offset, so the two read
 * separate slices.
 */
private fun createSettingsNewsAndFeedShowMoreTopics(): PluralStringResource = PluralStringResource("plurals:settings_news_and_feed_show_more_topics",
    "settings_news_and_feed_show_more_topics",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        1041, 135),
    ))

/**
 * This is the last range by offset, 1177 through 1321 (1177 + 145); a new entry placed after it
 * would start beyond that.
 */
private fun createSources(): PluralStringResource = PluralStringResource("plurals:sources",
    "sources",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr",
        1177, 145),
    ))
