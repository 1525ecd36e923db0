/*
 * Holds the state of one story screen. It loads a story's sources, followed interests, overview
 * and mention media on an IO scope, then turns them into an ordered list of UI items with section
 * markers and publishes that list through uiState. The mutable fields (content, sources, altMedia,
 * storyProperties, sort and filter settings, the selected source) are shared state that
 * buildStoryContent reads, so a load must fill them before a build can show more than an empty
 * switch, and clean resets them between stories. dialogState holds whichever overlay is open, and
 * the dismiss, toggle and save methods check its runtime type before they act. Follow, unfollow
 * and save-for-later calls update repositories, the cache, preference flags and snackbar messages,
 * then rebuild the content.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.BiasDistribution
import com.rennomex.multiplatform.ui.domain.story.BiasPart
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.MentionAndOpinion
import com.rennomex.multiplatform.ui.domain.story.MentionAndOptionLocked
import com.rennomex.multiplatform.ui.domain.story.Owner
import com.rennomex.multiplatform.ui.domain.story.OwnerSource
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryOwnership
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.GroundUiItem
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.alt_media_locked_title
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.story.Factuality
import com.rennomex.multiplatform.ui.domain.story.FactualityPart
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.domain.utils.getFactualityBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForFactuality
import obdebex.ground_multiplatform.generated.resources.coverage_sources_one
import obdebex.ground_multiplatform.generated.resources.coverage_sources_other
import obdebex.ground_multiplatform.generated.resources.factuality_reported
import kotlinx.coroutines.flow.update
import com.rennomex.multiplatform.repository.utils.safeLetSuspend
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.extensions.toAltMedia
import com.rennomex.multiplatform.ui.extensions.toStory
import com.rennomex.multiplatform.ui.extensions.toStorySource
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.ui.compose.common.SnackbarController
import com.rennomex.multiplatform.ui.compose.common.SnackbarEvent
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import kotlin.time.Clock
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import obdebex.ground_multiplatform.generated.resources.follow_story
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.restore_topics
import obdebex.ground_multiplatform.generated.resources.unfollow_story
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import com.rennomex.multiplatform.ui.extensions.toInterest
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import com.rennomex.multiplatform.ui.core.isPremium
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.domain.story.StoryBreakdown
import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.domain.story.StoryPart
import com.rennomex.multiplatform.ui.domain.story.StoryPerspectiveUiItem
import com.rennomex.multiplatform.ui.domain.story.StoryRecomendedCoverageUiItem
import com.rennomex.multiplatform.ui.domain.story.StorySimilarItem
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StoryToolbarPlaceholderUiItem
import com.rennomex.multiplatform.ui.domain.story.getPercentageItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.filterSourcesByFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.sortSources
import com.rennomex.multiplatform.ui.extensions.toFilterOder
import com.rennomex.multiplatform.ui.extensions.toInsights
import com.rennomex.multiplatform.ui.extensions.toSummary
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.breakdown_stories
import obdebex.ground_multiplatform.generated.resources.coverage
import obdebex.ground_multiplatform.generated.resources.more_from_topics
import obdebex.ground_multiplatform.generated.resources.perspective_stories
import obdebex.ground_multiplatform.generated.resources.recommended_stories
import obdebex.ground_multiplatform.generated.resources.similar_stories
import obdebex.ground_multiplatform.generated.resources.summary


// View model of the story screen: follows interests, refreshes the followed
// interests and shows the interest removal dialog.


class StoryViewModel(
    val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val followingRepository: FollowingRepository,
    internal val appPreferences: AppPreferences,
    internal val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val multiplatformLogger: MultiplatformLogger,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val multiplatformCoroutines: MultiplatformCoroutines,
    internal val interestRepository: InterestRepository,
    private val betaMembership: BetaMembership
) : ViewModel() {

    /**
     * Id compared with the ids of Story entries in cachedItems to find the start position of the
     * similar stories item; when it is null or matches nothing that position is -1.
     */
    private var currentTopic: String? = null

    /**
     * Story overview loaded by fetchStory. A non-null value with the same id makes fetchStory
     * return early, and buildStoryContent returns an empty switch with no items while it is null.
     */
    private var content: StoryContent? = null

    /**
     * Feeds the interest carousel and the story menu; follow and unfollow replace single interests
     * in copies of it, and updateProperties changes its follow flag.
     */
    internal var storyProperties: StoryProperties? = null

    /**
     * Every source of the current story, mapped from the repository by fetchStory; read by
     * getFactualityPart and by the sort and filter pipeline in buildStoryContent.
     */
    var sources: List<Source>? = null
        private set

    /**
     * Mention and opinion data, locked by lockAltMedia when the mention limit is 1; it is passed
     * to the sources item and shown by showMenuForStoryMedia.
     */
    private var altMedia: StoryAltMedia? = null

    /**
     * Holds the job started by saveInterestRemovalDialog; while that job is active, further save
     * calls return without doing anything.
     */
    private var factualityJob: Job? = null

  /**
   * Single pending snackbar message; clearSnackMessages resets it to null after it has been shown.
   */
  val snackBarMessage: MutableStateFlow<SnackBarMessage?> = MutableStateFlow(null)

  /**
   * Starts as Loading. fetchStory sets Content or Error, the follow and unfollow paths rebuild
   * Content, and clean sets it back to Loading.
   */
  public val uiState: MutableStateFlow<UiStateEventContent> =
      MutableStateFlow(UiStateEventContent.Loading)

    /**
     * Typed Any? because it can hold a story or interest menu, alt media, an interest removal
     * dialog state, a subscription prompt or a topic visibility context.
     */
    internal val dialogState = MutableStateFlow<Any?>(null)

  /**
   * Published only by updateProperties and reset to null by clean.
   */
  public val storyPropertiesState: MutableStateFlow<StoryProperties?> = MutableStateFlow(null)


    /**
     * Last id accepted by initialize; the feature list refresh falls back to it when no content is
     * loaded yet.
     */
    private var storyId: String? = null

    /**
     * When BIAS, buildStoryContent preselects the first "Center" source; when null, no sources
     * item is built.
     */
    internal var sortOrder: SortOder? = null

    /**
     * First stage of the source pipeline in buildStoryContent, passed to filterSourcesBySort.
     */
    internal var filterOrders: List<FilterOder>? = null

    /**
     * Converted with toFilterOder for the second pipeline stage; a null value also stops the
     * sources item from being built.
     */
    internal var filteringOptions: List<FilteringOptions>? = null

    /**
     * Similar stories list; when it is not empty, buildStoryContent adds a similar stories item
     * that holds this list.
     */
    internal var cachedItems: List<Any> = emptyList()

  /**
   * Set by buildStoryContent on the first build that has sources; later builds keep its position
   * in the sorted list, ahead of the other selection rules.
   */
  private var selectedSource: Source? = null

    /**
     * Source id taken from fetchStory's sourceId argument or from the first build's selection; it
     * is used to preselect a source in the sorted list.
     */
    var selectedSourceId: String? = null
        private set

    /**
     * Followed interests, reloaded after each successful follow or unfollow; clean sets it to an
     * empty list.
     */
    var interests: List<Interest>? = null
        private set

    /**
     * Job that loads removable interests; each new showInterestRemovalDialog call cancels it, so
     * only the latest load can fill the dialog.
     */
    private var storyJob: Job? = null

  init {
    // Reload the current story whenever the feature list setting changes.
    localPreferencesRepository.changeEventFlow.onEach { event ->
      if (event?.key == "featureList") {
        // Uses the loaded story id first and falls back to the id from initialize; with neither
        // there is nothing to reload.
        val id = content?.id ?: storyId ?: return@onEach
        // clean has to run first, because fetchStory returns early when content already holds the
        // same id.
        clean()
        fetchStory(id, "")
      }
    }.launchIn(viewModelScope)
  }

  // When disabled, keeps only the first item and adds a locked entry naming the
  // creators of the following mentions.
  private suspend fun lockAltMedia(disabled: Boolean, storyAltMedia: StoryAltMedia?):
      StoryAltMedia? {
    // When not disabled, the input is returned unchanged, null included.
    if (!disabled) return storyAltMedia
    val items = mutableListOf<Any>()
    // A null input or null items give an empty StoryAltMedia rather than null.
    if (storyAltMedia == null) return StoryAltMedia(items)
    val list = storyAltMedia.items ?: return StoryAltMedia(items)
    // The first item always stays visible; only the entries after it are replaced by the locked
    // entry.
    items.add(list.first())
    val mentionAndOpinion = list.getOrNull(1) as? MentionAndOpinion
    val mentionAndOpinion2 = list.getOrNull(2) as? MentionAndOpinion
    // Joins the creator names of entries 1 and 2: names "A" and "B" give "A, B", only entry 2
    // named gives "B", only entry 1 named gives "A", and none gives "".
    val name = mentionAndOpinion2?.creatorName?.let creatorName@{
      val creatorName = mentionAndOpinion?.creatorName
      if (mentionAndOpinion == null || creatorName == null) return@creatorName it
      creatorName + ", " + it
    } ?: mentionAndOpinion?.creatorName.orEmpty()
    // With no creator name to show, only the first item is kept and no locked entry is added.
    if (name.isEmpty()) return StoryAltMedia(items)
    val text = stringProvider.getString(Res.string.alt_media_locked_title, name)
    val creatorImage = mentionAndOpinion?.creatorImage
    val creatorImage2 = mentionAndOpinion2?.creatorImage
    // The locked entry carries the images of both creators; either image may be null.
    items.add(MentionAndOptionLocked(text, creatorImage, creatorImage2))
    return StoryAltMedia(items)
  }

  /**
   * "full-coverage" and unknown values return the coverage item and "breakdown" returns the
   * breakdown item. selectBreakdownItem maps the same values the other way round, so each item
   * ends up in exactly one slot.
   */
  private fun selectCoverageItem(newsRoomOder: String, coverage: GroundUiItem?, breakdownUiItem:
      GroundUiItem?): GroundUiItem? = when (newsRoomOder) {
    "full-coverage" -> coverage
    "breakdown" -> breakdownUiItem
    else -> coverage
  }

  /**
   * Mirror of selectCoverageItem: "full-coverage" and unknown values return the breakdown item and
   * "breakdown" returns the coverage item.
   */
  private fun selectBreakdownItem(newsRoomOder: String, coverageItem: GroundUiItem?,
      breakDownItem: GroundUiItem?): GroundUiItem? = when (newsRoomOder) {
    "full-coverage" -> breakDownItem
    "breakdown" -> coverageItem
    else -> breakDownItem
  }

  /**
   * Returns null for a missing distribution or empty buckets. Otherwise it needs at least seven
   * buckets: left sums buckets 0 to 2, center is bucket 3 and right sums buckets 4 to 6. For
   * example, buckets 0 to 2 with 2, 1 and 0 sources and moreCount 1, 0 and 0 give left = 4. Full
   * analysis is allowed when the "fullBiasAnalysis" feature is enabled.
   */
  private fun toBiasPart(distribution: BiasDistribution?): BiasPart? {
    if (distribution == null || distribution.buckets.isEmpty()) {
      return null
    } else {
      return BiasPart(biasData = distribution.buckets,
          percentage = StoryBiasPercentage(left = distribution.left, center =
          distribution.center, right = distribution.right, total = 100),
          blindspotType = distribution.blindspotType,
          blindspotProfile = distribution.blindspotProfile, blindspotSummary =
          distribution.blindspotSummary,
          canOpenFullAnalysis = paidFeatureStorage.getFeature(featureId =
          "fullBiasAnalysis").enabled, left =
          countBucketSources(distribution, 0) + countBucketSources(distribution,
          1) + countBucketSources(distribution,
          2), center = countBucketSources(distribution,
          index = 3), right =
          countBucketSources(distribution, 4) + countBucketSources(distribution,
          5) + countBucketSources(distribution,
          index = 6))
    }
  }

  /**
   * Count of one bucket is its listed sources plus moreCount, e.g. 3 listed and moreCount 5 give
   * 8.
   */
  private fun countBucketSources(distribution: BiasDistribution, index: Int): Int =
      distribution.buckets[index].source.size +
      distribution.buckets[index].moreCount

  /**
   * Smallest category percentage; null ownership or no categories give 0.
   */
  private fun getMinPercentage(ownership: StoryOwnership?): Int =
      ownership?.categories?.map { it.percentage }?.minOrNull() ?: 0

  /**
   * Name of the category with the smallest percentage, the first one on a tie; it is empty when
   * there are no categories.
   */
  private fun getMinCategoryName(ownership: StoryOwnership?): String =
      ownership?.categories?.minByOrNull { it.percentage }?.name ?: ""

  /**
   * Maps every category with its owners and their sources; the headline comes from the smallest
   * category, so categories at 60 and 40 give that 40 category's name and "40%".
   */
  private fun toOwnershipPart(ownership: StoryOwnership?): OwnershipPart? {
    if (ownership == null) return null
    return OwnershipPart(list = ownership.categories.map { category ->
          Ownership(text = category.name, percent = category.percentage, color =
              category.color, owners = category.sources.map { owners ->
            Owner(name = owners.name, sourcses = owners.sources.map { source ->
                  OwnerSource(id = source.id, interestId = source.interestId, name = source.name) })
          }) }, text = getMinCategoryName(ownership), percentage =
        "${getMinPercentage(ownership)}%")
  }

  /**
   * Reads the media of the loaded content; missing values become "" for the image url and event
   * id, 0 for the sizes and false for blurring.
   */
  private fun toStorySummaryMedia(): StorySummaryMedia = StorySummaryMedia(imageUrl =
      content?.mediaUrl?.imageUrl ?: "", caption = content?.mediaUrl?.caption, isMediaBlurred =
      content?.mediaUrl?.optInMedia ?: false, mediaWidth = content?.mediaUrl?.width ?: 0, mediaHeight =
      content?.mediaUrl?.height ?: 0, attributionIcon =
      content?.mediaUrl?.attributionIcon, authorName =
      content?.mediaUrl?.authorName, attributionUrl =
      content?.mediaUrl?.attributionUrl, eventId = content?.id ?: "",
      title =
      content?.mediaUrl?.title)

  /**
   * Interests already marked show-less start in the ADDED state, all others in DEFAULT.
   */
  private fun toRemovableInterest(interest: Interest): RemovableInterest =
      RemovableInterest(id = interest.id, name = interest.name, image = interest.icon,
      youFollow = interest.follow, state = if (interest.showLess)
      InterestRemovalState.ADDED else InterestRemovalState.DEFAULT)

  /**
   * Holds the same key string that buildStoryContent passes as a literal to hasMore.
   */
  public companion object {
    @Deprecated(message = "")
    public const val SIMILAR: String = "moreLike"
  }

    /**
     * Reset to null by clean.
     */
    var storyContent: StoryContent? = null

    /**
     * Reset to an empty list by clean.
     */
    var listItems: List<Any> = emptyList()

    /**
     * Separate from uiState; getUiState returns uiState, not this flow.
     */
    private val _uiState: MutableStateFlow<UiStateEventContent> =
        MutableStateFlow(UiStateEventContent.Loading)


    /**
     * Separate from snackBarMessage, which is the flow that getSnackBarMessage exposes.
     */
    val _snackBarDialogState = MutableStateFlow<SnackBarMessage?>(null)

    /**
     * Separate from storyPropertiesState, which is the flow that updateProperties and
     * propertiesState use.
     */
    private val _storyPropertiesState = MutableStateFlow<StoryProperties?>(null)

    /**
     * Groups the sources that have a factuality label into factuality buckets
     * and builds the factuality breakdown of the story.
     */
    suspend fun getFactualityPart(factuality: Factuality?): FactualityPart? {
        // With no factuality data there is no breakdown section, and sources are not read.
        if (factuality == null) return null
        val typeMap = getMapForFactuality()
        // Sources with an empty factuality label are left out, so sourceCount counts only labelled
        // sources.
        val sourcesWithFactuality = sources.orEmpty().filter { it.factualityLabel.isNotEmpty() }

        var veryLowCount = 0
        var lowCount = 0
        var mixedCount = 0
        var highCount = 0
        var veryHighCount = 0
        val sourceCount = sourcesWithFactuality.size

        for (source in sourcesWithFactuality) {
            val bucket: FactualityBucketType = getFactualityBucket(source.factualityLabel)
            // Reuses the bucket's list from the map, or starts a new one, and appends the source
            // to it.
            val items = typeMap[bucket] ?: mutableListOf()
            (items as MutableList<Source>).add(source)
            when (bucket) {
                FactualityBucketType.LOW -> lowCount++
                FactualityBucketType.MIXED -> mixedCount++
                FactualityBucketType.HIGH -> highCount++
                FactualityBucketType.VERY_HIGH -> veryHighCount++
                FactualityBucketType.VERY_LOW -> veryLowCount++
            }
            // Writes the list back so a newly created list ends up in the map.
            typeMap[bucket] = items
        }

        // Buckets without any source are left out of the breakdown
        if (lowCount == 0) typeMap.remove(FactualityBucketType.LOW)
        if (mixedCount == 0) typeMap.remove(FactualityBucketType.MIXED)
        if (highCount == 0) typeMap.remove(FactualityBucketType.HIGH)
        if (veryHighCount == 0) typeMap.remove(FactualityBucketType.VERY_HIGH)
        if (veryLowCount == 0) typeMap.remove(FactualityBucketType.VERY_LOW)

        // Counts are passed in very-low to very-high order, with the labelled total last.
        val percentage = FactualityPercentage(
            veryLowCount,
            lowCount,
            mixedCount,
            highCount,
            veryHighCount,
            sourceCount
        )

        // One source uses the singular string; zero or two and more use the plural string with the
        // count.
        val coverageText = if (sourceCount != 1) {
            stringProvider.getString(Res.string.coverage_sources_other, sourceCount)
        } else {
            stringProvider.getString(Res.string.coverage_sources_one)
        }
        // The count text is wrapped into the reported sentence that heads the section.
        val reportedText = getFactualityReportedText(coverageText)

        // Each section's flag is false only for the highest bucket with a positive percentage
        // value and true for all others. With very low 2 and high 1, HIGH is false and every other
        // section is true; when all values are 0, all five are true. Each section's source list is
        // null when its bucket was removed above.
        return FactualityPart(
            reportedText,
            percentage,
            StoryFactualitySection(
                FactualityBucketType.VERY_LOW,
                FactualityBucketType.VERY_LOW.factualityName,
                factuality.vlow,
                percentage.vhigh != 0 || percentage.high != 0
                        || percentage.mixed != 0 || percentage.low != 0 || percentage.vlow <= 0,
            ),
            typeMap[FactualityBucketType.VERY_LOW],
            StoryFactualitySection(
                FactualityBucketType.LOW,
                FactualityBucketType.LOW.factualityName,
                factuality.low,
                percentage.vhigh != 0 || percentage.high != 0
                        || percentage.mixed != 0 || percentage.low <= 0,
            ),
            typeMap[FactualityBucketType.LOW],
            StoryFactualitySection(
                FactualityBucketType.MIXED,
                FactualityBucketType.MIXED.factualityName,
                factuality.mixed,
                percentage.vhigh != 0 || percentage.high != 0
                        || percentage.mixed <= 0,
            ),
            typeMap[FactualityBucketType.MIXED],
            StoryFactualitySection(
                FactualityBucketType.HIGH,
                FactualityBucketType.HIGH.factualityName,
                factuality.high,
                percentage.vhigh != 0 || percentage.high <= 0,
            ),
            typeMap[FactualityBucketType.HIGH],
            StoryFactualitySection(
                FactualityBucketType.VERY_HIGH,
                FactualityBucketType.VERY_HIGH.factualityName,
                factuality.vhigh,
                percentage.vhigh <= 0,
            ),
            typeMap[FactualityBucketType.VERY_HIGH],
        )
    }

    /**
     * Formats the reported sentence around the already formatted source count text.
     */
    suspend fun getFactualityReportedText(sourceCount: String): String =
        stringProvider.getString(
            Res.string.factuality_reported,
            sourceCount
        )

    /**
     * storyId, cachedItems, currentTopic and newsRoomOrder keep their values. filteringOptions and
     * interests become empty lists rather than null.
     */
    fun clean() {
        storyContent = null
        content = null
        altMedia = null
        sortOrder = null
        filterOrders = null
        storyProperties = null
        filteringOptions = emptyList()
        listItems = emptyList()
        interests = emptyList()
        selectedSource = null
        selectedSourceId = null
        uiState.update { UiStateEventContent.Loading }
        storyPropertiesState.update { null }
    }

    fun clearSnackMessages() = snackBarMessage.update { null }

    /**
     * Clears any dialog, whatever its type; dismissMenu does the same.
     */
    fun clearDialogs() = dialogState.update { null }

    fun dismissMenu() = dialogState.update { null }

    /**
     * Closes only the story menu; any other open dialog stays.
     */
    fun dismissStoryOverflowMenu() {
        dialogState.update { state ->
            when (state) {
                is StoryProperties -> null
                else -> state
            }
        }
    }

    /**
     * Closes only the interest menu; any other open dialog stays.
     */
    fun dismissInterestOverflowMenu() {
        dialogState.update { state ->
            when (state) {
                is Interest -> null
                else -> state
            }
        }
    }


  /**
   * Reading it before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var source: Source

    fun fetchStory(storyId: String, sourceId: String) {
        // Runs on the IO scope; the loaded fields are written from that coroutine.
        multiplatformCoroutines.io.launch {
            // The same story already loaded is a no-op; a different one clears the old state
            // first.
            if (content != null) {
                if (storyId == content?.id) {
                    return@launch
                }
                clean()
            }

            // Any failure in the loading or the build becomes the Error state with a placeholder
            // and is logged.
            runCatching {
                // Clears the repository's data for the signed-in user; with no user this step is
                // skipped.
                appPreferences.user?.let { user ->
                    storyRepository.clear(user.userId)
                }

                // An empty sourceId keeps the current selection untouched.
                if (sourceId.isNotEmpty()) {
                    selectedSourceId = sourceId
                }

                val sourcesRepo = sourceRepository.loadSources(storyId, false)
                sources = sourcesRepo.map { it.toStorySource() }

                // Uses the cached followings, unlike followInterest, which asks for fresh data.
                interests = followingRepository.getAllFollowings(true).interests.map { it.toInterest() }

                content = storyRepository.getStoryOverview(storyId)?.toStory()

                // Mention media is fetched only when the story reports some and the
                // "vantageVisibility" feature is enabled.
                if ((content?.altMediaCount ?: 0) > 0 && paidFeatureStorage.getFeature("vantageVisibility").enabled) {
                    val altMediaData = storyRepository.getStoryAltMedia(storyId)
                    // The three flags are inverted feature states, so a disabled feature passes
                    // true.
                    altMedia = altMediaData.toAltMedia(
                        !paidFeatureStorage.getFeature("factualityData").enabled,
                        !paidFeatureStorage.getFeature("ownershipData").enabled,
                        !paidFeatureStorage.getFeature("altMediaMentionShowTimestamp").enabled
                    )
                    // A mention limit of exactly 1 keeps only the first item plus a locked entry
                    // naming the next creators.
                    altMedia = lockAltMedia(paidFeatureStorage.getFeature("altMediaMentionLimit").limit == 1, altMedia)
                }

                safeLetSuspend(content) {
                    // buildStoryContent reads all the fields filled above, so it has to run after
                    // them.
                    val pair = buildStoryContent()
                    uiState.update { UiStateEventContent.Content(switch = pair.first, items = pair.second) }
                }
            }.onFailure {
                multiplatformLogger.logError(it, "fetchEventRoom($storyId) failed")
                uiState.update {
                    UiStateEventContent.Error(
                        Res.drawable.ic_m_empty_placeholder,
                        getString(Res.string.something_went_wrong),
                        getString(Res.string.please_restart_try_later)
                    )
                }
            }
        }
    }

    /**
     * Read-only view of storyPropertiesState for the UI.
     */
    val propertiesState: StateFlow<StoryProperties?> = storyPropertiesState

    fun getUiState(): StateFlow<UiStateEventContent> = uiState

    val storyDialog: StateFlow<Any?> = dialogState

    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> = snackBarMessage.asStateFlow()

    /**
     * Blank ids and the id already requested are ignored, so repeated calls do not reload the
     * story.
     */
    fun initialize(storyId: String) {
        if (storyId.isBlank() || storyId == this.storyId) return
        // Recorded before the fetch so the feature list refresh can reload it while content is
        // still null.
        this.storyId = storyId
        fetchStory(storyId, "")
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    fun followInterest(interest: Interest) {
        multiplatformCoroutines.io.launch {
            val result =
                runCatching {
                    // An empty error string means the follow succeeded; anything else is shown to
                    // the user.
                    val followResult = followingRepository.followInterest(interest.id)

                    if (followResult.error.isEmpty()) {
                        val message =
                            stringProvider.getString(
                                Res.string.follow_feedback,
                                interest.name,
                            )
                        SnackbarController.sendEvent(
                            event = SnackbarEvent(message = message),
                        )
                        cacheManager.updateCache()
                        // Replaces the interest with the same id by a followed copy stamped with
                        // the current time.
                        storyProperties?.let { properties ->
                            storyProperties =
                                properties.copy(
                                    interests =
                                        properties.interests.replace(
                                            newValue =
                                                interest.copy(
                                                    follow = true,
                                                    lastUpdateTime = Clock.System.now().toEpochMilliseconds(),
                                                ),
                                            block = { isSameInterest(interest, it) },
                                        ).toImmutableList(),
                                )
                        }

                        // Reloads followings without the cache so the new follow is included.
                        interests =
                            followingRepository.getAllFollowings(useCache = false).interests.map {
                                it.toInterest()
                            }

                        // Both flags tell other screens that their following data is out of date.
                        localPreferencesRepository.setBoolean(
                            "sections_modified",
                            true,
                        )
                        localPreferencesRepository.setBoolean(
                            "following_changed",
                            true,
                        )
                    } else {
                        // The error message is set on the main context; the "interestLimit" flag
                        // is then set to true.
                        withContext(multiplatformCoroutines.main.coroutineContext) {
                            snackBarMessage.value = SnackBarMessage(message = followResult.error)
                        }
                        localPreferencesRepository.setBoolean(
                            "interestLimit",
                            true,
                        )
                    }
                }.onFailure { cause ->
                    multiplatformLogger.logError(throwable = cause, message = "followClicked() failed with exception")
                }

            // A follow rejected with an error message still counts as success here, so the content
            // is rebuilt in both branches.
            if (result.isSuccess) {
                uiState.update { currentState ->
                    val pair = buildStoryContent() // call suspend function here
                    UiStateEventContent.Content(
                        switch = pair.first,
                        items = pair.second,
                    )
                }
            }
        }
    }

    fun showInterestRemovalDialog(
        context: TopicVisibilityContext,
        load: suspend () -> List<RemovableInterest>,
    ) {
        // Cancels an earlier load so a slow older result cannot replace a newer dialog.
        storyJob?.cancel()
        // In this mode the dialog opens at once with an empty list, and load is not called.
        if (betaMembership.showTopicVisibility()) {
            dialogState.value =
                InterestRemovalDialogState(
                    interests = emptyList(),
                    topicVisibilityContext = context,
                )
            return
        }
        // Loads on the IO context and writes the dialog from viewModelScope.
        storyJob =
            viewModelScope.launch {
                try {
                    val removableInterests =
                        withContext(multiplatformCoroutines.ioContext) {
                            load()
                        }

                    dialogState.value =
                        InterestRemovalDialogState(
                            interests = removableInterests,
                            topicVisibilityContext = context,
                        )
                } catch (e: CancellationException) {
                    // Rethrown so that a cancelled load is not reported as an error.
                    throw e
                } catch (e: Throwable) {
                    // On other failures the dialog is not opened; the error is logged and a
                    // generic snackbar shown.
                    multiplatformLogger.logError(e, "StoryViewModel.showInterestRemovalDialog failed")
                    snackBarMessage.value =
                        SnackBarMessage(
                            message = stringProvider.getString(Res.string.something_went_wrong),
                        )
                }
            }
    }

    /**
     * Interests count as the same when their ids match; other fields are ignored.
     */
    private fun isSameInterest(
        interest: Interest,
        other: Interest,
    ): Boolean = other.id == interest.id

    /**
     * youFollow is the current state, so the request asks for the opposite; the UI and snackbar
     * change only after the request succeeds.
     */
    fun saveForLater(eventId: String, youFollow: Boolean) {
        val targetState = !youFollow
        multiplatformCoroutines.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, targetState)
            } catch (e: Throwable) {
                // Cancellation is rethrown; any other failure is logged and leaves properties and
                // messages untouched.
                if (e is CancellationException) throw e
                multiplatformLogger.logError(e, "saveForLater(eventId=$eventId)")
                return@launch
            }

            // UI update only after setStoryFollowed succeeds
            updateProperties(eventId, targetState)
            // The message matches the new state: follow text when now followed, unfollow text
            // otherwise.
            snackBarMessage.update {
                SnackBarMessage(
                    message = stringProvider.getString(
                        if (targetState) Res.string.follow_story else Res.string.unfollow_story
                    )
                )
            }

            // A failed cache refresh is only logged
            try {
                cacheManager.updateCache()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                multiplatformLogger.logError(e, "Refreshing cache after saveForLater(eventId=$eventId)")
            }
        }
        // Logged at once, before the request finishes; a current youFollow of true is logged as
        // "Unfollow".
        multiplatformLogger.logAmplitudeEvent(
            "EvRoom-Follow",
            persistentMapOf("Type" to if (youFollow) "Unfollow" else "Follow")
        )
    }

    /**
     * Commits the interest removal changes.
     * No-op if nothing has changed or a save is already in progress.
     */
    fun saveInterestRemovalDialog() {
        val state = dialogState.value as? InterestRemovalDialogState ?: return
        if (!state.hasChanges || state.isSaving) return
        // Skip if a previous save job is still running.
        if (factualityJob?.isActive == true) return
        // isSaving is set before the job starts, so toggles and repeated saves are ignored
        // meanwhile.
        dialogState.value = state.copy(isSaving = true)
        // Changes are captured now, so edits made after this call cannot alter what is applied.
        val changes = state.changes
        factualityJob = viewModelScope.launch {
            try {
                withContext(multiplatformCoroutines.ioContext) {
                    // Applies the captured changes on the IO context, using this view model.
                    InterestRemovalApplier(changes, this@StoryViewModel).apply()
                }
                // Mark following and sections data as changed.
                localPreferencesRepository.setBoolean("following_changed", true)
                localPreferencesRepository.setBoolean("sections_modified", true)
                // Close dialog only on success — on error the dialog stays open.
                dialogState.value = null
                // The message depends on whether any interest was set to show less.
                snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(
                        if (changes.interestsToShowLess.isNotEmpty()) Res.string.restore_topics
                        else Res.string.interest_restore_toast
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                multiplatformLogger.logError(error, "StoryViewModel.saveInterestRemovalDialog failed")
                // If the dialog was closed or replaced in the meantime, the state is left alone
                // and only the snackbar is shown.
                val current = dialogState.value as? InterestRemovalDialogState ?: return@launch
                dialogState.value = current.copy(isSaving = false)
                snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(Res.string.something_went_wrong)
                )
            }
        }
    }

    fun showMenuForInterest(interest: Interest) {
        // Stores the interest itself as the dialog, which dismissInterestOverflowMenu later
        // matches by type.
        dialogState.update { interest }
    }

    fun showMenuForStoryMedia() {
        // With no mention media loaded this sets null and closes any open dialog.
        dialogState.update { altMedia }
    }

    fun showStoryMenu() {
        // With no properties loaded this sets null and closes any open dialog.
        dialogState.update { storyProperties }
    }

    fun showLessLikeThis(interest: Interest, source: String) {
        // Unknown interest types fall back to TOPIC.
        val followableType = FollowableEntityType.fromApiValue(interest.interestType.lowercase())
            ?: FollowableEntityType.TOPIC
        // Source entities use the FROM relationship; every other type uses ABOUT.
        val dialogContext = TopicVisibilityContext(
            source = source,
            entities = listOf(
                FollowableEntityReferenceDTO(
                    entityType = followableType,
                    entityId = interest.id,
                    relationship = if (followableType == FollowableEntityType.SOURCE)
                        FollowableRelationship.FROM
                    else
                        FollowableRelationship.ABOUT
                )
            )
        )
        // Loads just this one interest and offers it for removal.
        showInterestRemovalDialog(dialogContext) {
            listOf(interestRepository.getInterestObject(interest.id, false).toInterest().let { toRemovableInterest(it) })
        }
    }

  /**
   * Every case logs the same "SubscriptionAlert" event with the section and its tracking action.
   * Only ShowLess and Analysis also open a subscription dialog, built on viewModelScope because
   * the strings are loaded by a suspend call.
   */
  fun showSubscriptionRequired(source: SubscriptionRequiredSource) {

    when (source) {
      is SubscriptionRequiredSource.Recommended -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.Insights -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.Factuality -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.MentionAndOpinion -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.ShowLess -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)

        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)

        // The ShowLess prompt uses the show-less texts and the "pro" tier, adjusted by withSource.
        viewModelScope.launch {
          dialogState.update { current ->
              SubscriptionRequired(
                title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                text =
                  stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                action = stringProvider.getString(Res.string.upgrade),
                cancel = stringProvider.getString(Res.string.not_now),
                tier = "pro",
              ).withSource(source, stringProvider)
          }
        }
      }

      is SubscriptionRequiredSource.Analysis -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)

        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)

        // The Analysis prompt uses the analysis-limit texts and the "pro" tier, adjusted by
        // withSource.
        viewModelScope.launch {
          dialogState.update { current ->
              SubscriptionRequired(
                title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                text = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                action = stringProvider.getString(Res.string.upgrade),
                cancel = stringProvider.getString(Res.string.not_now),
                tier = "pro",
              ).withSource(source, stringProvider)
          }
        }
      }

      is SubscriptionRequiredSource.Blindspot -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.Ownership -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", map)
      }
    }
  }

    fun showTopicVisibility(context: TopicVisibilityContext) {
        // Replaces any open dialog with the topic visibility context.
        dialogState.value = context
    }

    fun toggleAllRemovalInterests() {
        // Ignored unless the removal dialog is open and not saving.
        val state = dialogState.value as? InterestRemovalDialogState ?: return
        if (state.isSaving) return
        dialogState.value = state.toggleAllInterestSelections()
    }

    fun toggleRemovalInterest(interestId: String) {
        // Ignored unless the removal dialog is open and not saving; the interest is matched by
        // interestId.
        val state = dialogState.value as? InterestRemovalDialogState ?: return
        if (state.isSaving) return
        dialogState.value = state.toggleInterestSelection(interestId)
    }

    fun trackReportStory() {
        // With no story loaded, the id is sent as an empty string.
        multiplatformLogger.logAmplitudeEvent(
            "Browse-ReportIssue",
            persistentMapOf("Module" to "Mentions", "Id" to (content?.id ?: ""))
        )
    }

    fun trackShareStory() {
        // With no story loaded, the id is sent as an empty string.
        multiplatformLogger.logAmplitudeEvent(
            "EvRoom-Share",
            persistentMapOf("Module" to "Mentions", "Id" to (content?.id ?: ""))
        )
    }

    fun unfollowInterest(interest: Interest) {
        multiplatformCoroutines.io.launch {
            runCatching {
                // A failure here skips everything below, including the rebuild.
                followingRepository.unfollowInterest(interest.id)
                val feedback =
                    stringProvider.getString(
                        Res.string.unfollow_feedback,
                        arrayOf(interest.name),
                    )
                SnackbarController.sendEvent(SnackbarEvent(feedback))
                cacheManager.updateCache()
                // Replaces the interest with the same id by an unfollowed copy.
                storyProperties?.let { properties ->
                    storyProperties = properties.copy(
                        interests = properties.interests.replace(interest.copy(follow = false)) {
                            it.id == interest.id
                        }.toImmutableList()
                    )
                }
                // Uses the cached followings, unlike followInterest, which asks for fresh data.
                interests = followingRepository.getAllFollowings(true).interests.map { it.toInterest() }
                // Both flags are set to false here, while followInterest sets its flags to true.
                localPreferencesRepository.setBoolean("interestLimit", false)
                localPreferencesRepository.setBoolean("sections_modified", false)
            }
                .onFailure { throwable ->
                    multiplatformLogger.logError(throwable, "followClicked() failed with exception")
                }
                .onSuccess {
                    // Content is rebuilt only when every step above succeeded.
                    uiState.update {
                        val (content, items) = buildStoryContent()
                        UiStateEventContent.Content(content, items)
                    }
                }
        }
    }

    /**
     * Only applies when the loaded properties belong to storyId; it then publishes the new copy
     * through storyPropertiesState.
     */
    fun updateProperties(storyId: String, youFollow: Boolean) {
        storyProperties?.let {
            if (storyId == it.id) {
                storyProperties = it.copy(
                    youFollow = youFollow
                )
                storyPropertiesState.value = storyProperties
            }
        }
    }

    fun showLessLikeThis(properties: StoryProperties, source: String) {
        // The dialog context is built from the story id and the source string.
        showInterestRemovalDialog(TopicVisibilityContext(properties.id, source)) {
            storyRepository.getStoryProperties(properties.id).interests
                // Interests of type "source" are left out of the removal list
                .filter { interest ->
                    interest.type != "source"
                }
                .map { dbInterest -> toRemovableInterest(dbInterest.toInterest()) }
        }
    }

    /**
     * Passed unchanged to the breakdown item as its selected value.
     */
    var newsRoomOrder: String = ""

    // Builds the ordered content items of the story screen together with their section parts.
    suspend fun buildStoryContent(): Pair<StoryContentSwitch, List<GroundUiItem>> {
        val parts = ArrayList<StoryPart>()
        val items = ArrayList<GroundUiItem>()
        // With no loaded content the result is an empty switch and no items.
        val storyContent =
            content ?: return Pair(
                StoryContentSwitch(
                    type = ItemType.STORY_CONTENT_SWITCH, parts = emptyList()
                ), emptyList<GroundUiItem>()
            )
        var sourceUiItem: EventRoomPremiumSourcesItem? = null
        var breakdownUiItem: StoryBreakdown? = null
        var selectedItemIndex = 0
        // Source pipeline: filter by filterOrders, then by filteringOptions, then sort by
        // sortOrder.
        val sorted =
            (sources ?: emptyList()).filterSourcesBySort(filterOrders)
                .filterSourcesByFilters(filteringOptions.toFilterOder()).sortSources(sortOrder)
        // Selection order: the first "Center" source under BIAS sort, then selectedSourceId, then
        // selectedSource, each later match overriding the earlier one; with no match the index
        // stays 0.
        if (sortOrder == SortOder.BIAS) {
            val centerIndex = sorted.indexOfFirst { it.biasLabel == "Center" }
            if (centerIndex >= 0) selectedItemIndex = centerIndex
        }

        if (!selectedSourceId.isNullOrEmpty()) {
            val selectedSourceIndex = sorted.indexOfFirst { it.id == selectedSourceId }
            if (selectedSourceIndex >= 0) selectedItemIndex = selectedSourceIndex
        }

        selectedSource?.let { s ->
            val index = sorted.indexOfFirst { it.id == s.id }
            if (index >= 0) selectedItemIndex = index
        }

        // The summary item needs a source at the selected index, so a story with no sources gets
        // no summary.
        sorted.getOrNull(selectedItemIndex)?.let { selectedSource ->
            val distribution = storyContent.distribution
            val aiSummary = storyContent.aiSummary
            val aiInsights = storyContent.aiInsights
            items.add(
                StorySummaryItem(
                    type = ItemType.SUMMARY,
                    title = storyContent.title,
                    description = storyContent.description,
                    media = this.toStorySummaryMedia(),
                    sourceCount = storyContent.sourceCount,
                    date = storyContent.date,
                    location = storyContent.location,
                    sourceName = selectedSource.name,
                    articleId = storyContent.id,
                    showBias = distribution != null,
                    carouselPercentage = distribution?.getPercentageItem(),
                    insights = aiInsights?.toInsights(),
                    summary = aiSummary?.toSummary(),
                    source = selectedSource,
                    sortOder = sortOrder ?: SortOder.TIME_ASC,
                )
            )
        }

        // Position is items.size - 1, which is -1 when no summary item was added.
        var part = StoryPart(
            text = stringProvider.getString(resId = Res.string.summary),
            position = items.size - 1
        )
        parts.add(part)

        // The sources item is built only when both sortOrder and filteringOptions are set.
        sortOrder?.let { sortOder ->
            filteringOptions?.let { filteringOptions ->
                val filters = ArrayList<StorySourceFilter>()
                // Country and original filters are not offered in the sources item.
                storyContent.availableFilters.forEachIndexed { _, filter ->
                    if (filter.filterOder != FilterOder.COUNTRY && filter.filterOder != FilterOder.ORIGINAL) filters.add(
                        filter
                    )
                }
                // Without a distribution the item gets all-zero percentages.
                val storyBiasPercentage = storyContent.distribution?.getPercentageItem()
                    ?: StoryBiasPercentage(
                        left = 0, center = 0, right = 0, total = 0
                    )
                sourceUiItem = EventRoomPremiumSourcesItem(
                    type = ItemType.SOURCES,
                    storyId = storyContent.id,
                    location = storyContent.location,
                    sortOder = sortOder,
                    filters = filteringOptions,
                    availableSorts = storyContent.availableSorts,
                    availableFilters = filters,
                    sortedAndFilteredSources = sorted,
                    sources = sources ?: emptyList(),
                    position = selectedItemIndex,
                    percentage = storyBiasPercentage,
                    mentionAndOpinions = altMedia
                )
            }
        }

        // The breakdown needs bias or factuality data, and then bias buckets or a premium user.
        if (storyContent.distribution != null || storyContent.factuality != null) {
            val biasPart = toBiasPart(storyContent.distribution)
            val factualityPart = getFactualityPart(storyContent.factuality)
            val ownershipPart = toOwnershipPart(storyContent.ownership)
            val hasBiasData = biasPart?.biasData?.isNotEmpty() == true
            val isPremium = appPreferences.user.isPremium()
            if (hasBiasData || isPremium) {
                // The section switch is shown when at least two of bias, factuality and non-empty
                // ownership exist.
                val validSections = listOf(
                    biasPart != null,
                    factualityPart != null,
                    ownershipPart != null && ownershipPart.list.isNotEmpty()
                )
                // Blindspot is detected from the summary text containing that phrase.
                val is2DBlindspot =
                    biasPart?.blindspotSummary?.contains("This is a Blindspot") == true
                breakdownUiItem = StoryBreakdown(
                    type = ItemType.BREAKDOWN,
                    storyId = storyContent.id,
                    selected = newsRoomOrder,
                    isBlindspot = is2DBlindspot,
                    bias = biasPart,
                    factuality = factualityPart,
                    ownership = ownershipPart,
                    showSwitch = validSections.count { it } >= 2,
                    selectedSort = sortOrder ?: SortOder.UNKNOWN
                )
            }
        }

        // With "full-coverage", the sources item comes first and the breakdown second; a null item
        // adds neither an item nor a part.
        selectCoverageItem("full-coverage", sourceUiItem, breakdownUiItem)?.let { item ->
            items.add(item)
            val part = StoryPart(
                text = when (item) {
                    is EventRoomPremiumSourcesItem -> stringProvider.getString(resId = Res.string.coverage)
                    is StoryBreakdown -> stringProvider.getString(resId = Res.string.breakdown_stories)
                    else -> ""
                }, position = items.size - 1
            )
            parts.add(part)
        }

        (selectBreakdownItem("full-coverage", sourceUiItem, breakdownUiItem))?.let { item ->
            items.add(item)
            val part = StoryPart(
                text = when (item) {
                    is StoryBreakdown -> stringProvider.getString(resId = Res.string.breakdown_stories)
                    is EventRoomPremiumSourcesItem -> stringProvider.getString(resId = Res.string.coverage)
                    else -> ""
                }, position = items.size - 1
            )
            parts.add(part)
        }

        // Recommended coverage is added only when the content has a recommended list.
        storyContent.recommended?.let { recommended ->
            items.add(
                StoryRecomendedCoverageUiItem(
                    type = ItemType.RECOMENDED,
                    storyId = storyContent.id,
                    sources = recommended.list
                )
            )
            val part = StoryPart(
                text = stringProvider.getString(resId = Res.string.recommended_stories),
                position = items.size - 1
            )
            parts.add(part)
        }

        val engagements = storyContent.globe?.list
        val spectrums = storyContent.spectrum?.list
        // The perspective item needs a globe list or a spectrum list; its factuality list may
        // still be null.
        if (engagements != null || spectrums != null) {
            items.add(
                StoryPerspectiveUiItem(
                    type = ItemType.PERSPECTIVE,
                    storyId = storyContent.id,
                    selected = storyContent.perspective,
                    globeSources = engagements,
                    spectrumSources = spectrums,
                    factualitySources = storyContent.factuality?.list
                )
            )
            val part = StoryPart(
                text = stringProvider.getString(resId = Res.string.perspective_stories),
                position = items.size - 1
            )
            parts.add(part)
        }

        // The carousel needs loaded properties with at least one interest.
        storyProperties?.interests?.let { interests ->
            if (interests.isNotEmpty()) {
                items.add(
                    InterestCarousel(
                        carouselId = "related",
                        type = ItemType.INTERESTS_CAROUSEL,
                        title = stringProvider.getString(resId = Res.string.more_from_topics),
                        interests = interests
                    )
                )
                val part = StoryPart(
                    text = stringProvider.getString(resId = Res.string.more_from_topics),
                    position = items.size - 1
                )
                parts.add(part)
            }
        }

        cachedItems.let { similarStories ->
            if (similarStories.isNotEmpty()) {
                // The position is -1 when no Story in the list matches currentTopic.
                val idx = similarStories.indexOfFirst { it is Story && (it).id == currentTopic }
                items.add(
                    StorySimilarItem(
                        type = ItemType.MORE_STORIES,
                        eventId = storyContent.id,
                        events = similarStories,
                        position = idx,
                        hasMore = storyRepository.hasMore("moreLike")
                    )
                )
                val part = StoryPart(
                    text = stringProvider.getString(resId = Res.string.similar_stories),
                    position = items.size - 1
                )
                parts.add(part)
            }
        }

        // The toolbar placeholder is always the last item, with an empty part text.
        items.add(StoryToolbarPlaceholderUiItem(type = ItemType.STORY_TOOLBAR_PLACEHOLDER))
        part = StoryPart(text = "", position = items.size - 1)
        parts.add(part)

        // The first build that has sources stores its choice, so later rebuilds keep the same
        // source selected.
        if (selectedSource == null && sorted.isNotEmpty()) {
            selectedSource = sorted[selectedItemIndex]
            selectedSourceId = sorted[selectedItemIndex].id
        }

        return Pair(
            StoryContentSwitch(
                type = ItemType.STORY_CONTENT_SWITCH, parts = parts
            ), items
        )
    }
}
