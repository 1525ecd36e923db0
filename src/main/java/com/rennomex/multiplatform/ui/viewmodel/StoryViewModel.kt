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

public class StoryViewModel(private val storyRepository: StoryRepository,
  private val sourceRepository: SourceRepository,
  private val followingRepository: FollowingRepository,
  private val appPreferences: AppPreferences,
  private val stringProvider: StringProvider,
  private val localPreferencesRepository: LocalPreferencesRepository,
  private val logger: MultiplatformLogger,
  private val paidFeatureStorage: PaidFeatureStorage,
  cacheManager: CacheManager,
  private val coroutines: MultiplatformCoroutines,
  private val interestRepository: InterestRepository,
  private val betaMembership: BetaMembership) : ViewModel() {
  /**
   * The constructor parameter is kept as a private property so the rest of the class can reach it.
   */
  private val cacheManager = cacheManager

  private var newsRoomOder: String = ""

  private var currentTopic: String = ""

  private var content: StoryContent? = null

  private var storyProperties: StoryProperties? = null

  private var sources: List<Source> = emptyList()

  private var altMedia: StoryAltMedia? = null

  private var factualityJob: Job? = null

  public val snackBarMessage: MutableStateFlow<SnackBarMessage?> = MutableStateFlow(null)

  public val uiState: MutableStateFlow<UiStateEventContent> =
      MutableStateFlow(UiStateEventContent.Loading)

  public val dialogState: MutableStateFlow<Any?> =
      MutableStateFlow(null)

  public val storyPropertiesState: MutableStateFlow<StoryProperties?> = MutableStateFlow(null)

  private var storyId: String? = null

  private var sortOrder: SortOder? = null

  private var filterOrders: List<FilterOder>? = null

  private var filteringOptions: List<FilteringOptions>? = null

  private var cachedItems: List<Any> = emptyList()

  private var selectedSource: Source? = null

  private var selectedSourceId: String? = null

  private var interests: List<Interest> = emptyList()

  private var storyJob: Job? = null

  init {
    // Reload the current story whenever the feature list setting changes.
    localPreferencesRepository.getChangeEventFlow().onEach { event ->
      if (event?.key == "featureList") {
        // Does nothing until a story id is known. Loaded content wins over the requested id, so a
        // reload targets the story actually shown.
        val id = content?.id ?: storyId ?: return@onEach
        // State is cleared before refetching so the rebuilt screen does not mix items from the old
        // feature list with the new one.
        clean()
        fetchStory(id, "")
      }
    }.launchIn(viewModelScope)
  }

  // When disabled, keeps only the first item and adds a locked entry naming the
  // creators of the following mentions.
  private suspend fun lockAltMedia(disabled: Boolean, storyAltMedia: StoryAltMedia?):
      StoryAltMedia? {
    if (!disabled) return storyAltMedia
    val items = mutableListOf<Any>()
    if (storyAltMedia == null) return StoryAltMedia(items)
    val list = storyAltMedia.items ?: return StoryAltMedia(items)
    // Throws when items is present but empty, because first() has no element to return.
    items.add(list.first())
    val mentionAndOpinion = list.getOrNull(1) as? MentionAndOpinion
    val mentionAndOpinion2 = list.getOrNull(2) as? MentionAndOpinion
    // With two mentions the name reads "first, second". If only the third entry has a creator, its
    // name stands alone. If only the second does, that name is used, and with neither the result
    // is empty.
    val name = mentionAndOpinion2?.creatorName?.let creatorName@{
      val creatorName = mentionAndOpinion?.creatorName
      if (mentionAndOpinion == null || creatorName == null) return@creatorName it
      creatorName + ", " + it
    } ?: mentionAndOpinion?.creatorName.orEmpty()
    // No locked entry is added without a name to show, so a disabled list may hold only its first
    // item.
    if (name.isEmpty()) return StoryAltMedia(items)
    val text = stringProvider.getString(Res.string.alt_media_locked_title, name)
    val creatorImage = mentionAndOpinion?.creatorImage
    val creatorImage2 = mentionAndOpinion2?.creatorImage
    items.add(MentionAndOptionLocked(text, creatorImage, creatorImage2))
    return StoryAltMedia(items)
  }

  /**
   * The coverage item and the breakdown item swap places by order: "breakdown" puts the breakdown
   * item here, and any unknown value falls back to the "full-coverage" layout.
   */
  private fun selectCoverageItem(newsRoomOder: String, coverage: GroundUiItem, breakdownUiItem:
      GroundUiItem): GroundUiItem = when (newsRoomOder) {
    "full-coverage" -> coverage
    "breakdown" -> breakdownUiItem
    else -> coverage
  }

  /**
   * Mirror of selectCoverageItem. For any given order the two return different items, so each slot
   * shows one of them.
   */
  private fun selectBreakdownItem(newsRoomOder: String, coverageItem: GroundUiItem,
      breakDownItem: GroundUiItem): GroundUiItem = when (newsRoomOder) {
    "full-coverage" -> breakDownItem
    "breakdown" -> coverageItem
    else -> breakDownItem
  }

  private fun toBiasPart(distribution: BiasDistribution?): BiasPart? {
    // A missing distribution and an empty bucket list both give no bias part, which also keeps the
    // fixed bucket indexes below from being read on an empty list.
    if (distribution == null || distribution.buckets.isEmpty()) {
      return null
    } else {
      // Buckets 0 to 2 sum into leftSources, 3 into centerSources and 4 to 6 into rightSources, so
      // buckets must hold at least seven entries or countBucketSources throws. The percentages are
      // passed through with a fixed total of 100.
      return BiasPart(buckets = distribution.buckets,
          biasScore = StoryBiasPercentage(left = distribution.left, center =
          distribution.center, right = distribution.right, total = 100),
          blindSpotType = distribution.blindspotType,
          blindspotProfile = distribution.blindspotProfile, blindSpotSummary =
          distribution.blindspotSummary,
          isEnabled = paidFeatureStorage.getFeature(key =
          "fullBiasAnalysis").enabled, leftSources =
          countBucketSources(distribution, 0) + countBucketSources(distribution,
          1) + countBucketSources(distribution,
          2), centerSources = countBucketSources(distribution,
          index = 3), rightSources =
          countBucketSources(distribution, 4) + countBucketSources(distribution,
          5) + countBucketSources(distribution,
          index = 6))
    }
  }

  /**
   * Counts both the listed sources and the moreCount overflow for one bucket, so a bucket showing
   * 3 icons with moreCount 5 counts as 8. Throws if the index is past the end of buckets.
   */
  private fun countBucketSources(distribution: BiasDistribution, index: Int): Int =
      distribution.buckets[index].source.size +
      distribution.buckets[index].moreCount

  /**
   * Empty or missing categories give 0.
   */
  private fun getMinPercentage(ownership: StoryOwnership?): Int =
      ownership?.categories?.map { it.percentage }?.minOrNull() ?: 0

  /**
   * Uses the same smallest-percentage category as getMinPercentage, so the name and the percentage
   * shown together describe one category. Ties go to the first such category in list order.
   */
  private fun getMinCategoryName(ownership: StoryOwnership?): String =
      ownership?.categories?.minByOrNull { it.percentage }?.name ?: ""

  /**
   * topOwnership is formatted as a percent string, for example a smallest share of 12 becomes
   * "12%".
   */
  private fun toOwnershipPart(ownership: StoryOwnership?): OwnershipPart? {
    if (ownership == null) return null
    return OwnershipPart(categories = ownership.categories.map { category ->
          Ownership(title = category.name, percentage = category.percentage, primaryColor =
              category.color, owners = category.sources.map { owners ->
            Owner(title = owners.name, sources = owners.sources.map { source ->
                  OwnerSource(id = source.id, icon = source.interestId, name = source.name) })
          }) }, topOwnershipName = getMinCategoryName(ownership), topOwnership =
        "${getMinPercentage(ownership)}%")
  }

  /**
   * Missing media fields fall back to empty url and id, false opt-in and 0 width and height, so
   * the summary can be built before content has loaded.
   */
  private fun toStorySummaryMedia(): StorySummaryMedia = StorySummaryMedia(url =
      content?.mediaUrl?.imageUrl ?: "", caption = content?.mediaUrl?.caption, optInMedia =
      content?.mediaUrl?.optInMedia ?: false, width = content?.mediaUrl?.width ?: 0, height =
      content?.mediaUrl?.height ?: 0, attributionIcon =
      content?.mediaUrl?.attributionIcon, attributionName =
      content?.mediaUrl?.authorName, attributionUrl =
      content?.mediaUrl?.attributionUrl, id = content?.id ?: "",
      title =
      content?.mediaUrl?.title)

  /**
   * A topic the user asked to see less of starts in the ADDED removal state. All others start in
   * DEFAULT.
   */
  private fun toRemovableInterest(interest: Interest): RemovableInterest =
      RemovableInterest(id = interest.id, name = interest.name, icon = interest.icon,
      isInterestFollowed = interest.follow, removalState = if (interest.showLess)
      InterestRemovalState.ADDED else InterestRemovalState.DEFAULT)

  public companion object {
    @Deprecated(message = "")
    public const val SIMILAR: String = "moreLike"
  }
}
