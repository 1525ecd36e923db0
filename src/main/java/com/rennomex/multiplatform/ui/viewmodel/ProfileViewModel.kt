/*
 * Backs the profile tab, which shows either a V1 profile (followed collections plus followed
 * topics, each previewing up to three stories) or a settings list, chosen again by
 * betaMembership's profile-tab check on every GrowthBook status change. Loads run on the I/O
 * context in a fixed order (user plans, then config, then the profile or menu) and publish into
 * uiState. A single dialog flow holds whichever menu or upsell is open. refreshId is a generation
 * counter: each full reload bumps it and cancels running jobs, and older loads and page requests
 * then discard their results and skip their cleanup. Topic sections are paged five at a time from
 * the followed-interest list, and each loaded section fills the menuStories and storyFeeds maps
 * that story menus and save actions look up by story id.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.extensions.toEventObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuActionPostHog
import com.rennomex.multiplatform.ui.posthog.trackFollowingPageImpressionPostHog
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toEvent
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.ProfileItem
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Action
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import obdebex.ground_multiplatform.generated.resources.*
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

class ProfileViewModel(
  internal val appPreferences: AppPreferences,
  internal val localPreferencesRepository: LocalPreferencesRepository,
  private val configRepository: ConfigRepository,
  private val userRemoteRepository: UserRemoteRepository,
  internal val followingRepository: FollowingRepository,
  internal val collectionRepository: CollectionRepository,
  internal val feedRemoteRepository: FeedRemoteRepository,
  internal val interestRemoteRepository: InterestRemoteRepository,
  internal val interestRepository: InterestRepository,
  internal val storyRepository: StoryRepository,
  private val storyPropertiesManager: StoryPropertiesManager,
  private val stringProvider: StringProvider,
  private val paidFeatureStorage: PaidFeatureStorage,
  internal val multiplatformLogger: MultiplatformLogger,
  private val growthBook: MultiplatformGrowthBook,
  private val betaMembership: BetaMembership,
  private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

  /**
   * Starts as Loading; loadProfile and refreshUiState replace it with ContentV1, Content or Error,
   * while pagination and follow changes edit a ContentV1 in place and leave any other state
   * untouched.
   */
  val uiState: MutableStateFlow<UiStateProfile> = MutableStateFlow(UiStateProfile.Loading)

  /** Story menu, collection menu, interest removal or subscription dialog; null when none shows. */
  val dialog: MutableStateFlow<Any?> = MutableStateFlow(null)

  /**
   * Set only after a save or unsave succeeds; the screen clears it through markSnackbarAsShown.
   */
  private val snackBarMessages = MutableStateFlow<SnackBarMessage?>(null)
  val snackBarMessage: StateFlow<SnackBarMessage?> = snackBarMessages.asStateFlow()

  /**
   * Computed by loadUserPlans from stored flags and cleared by settingsClicked.
   */
  private val mutableHasSpecial = MutableStateFlow(false)
  val hasSpecial: StateFlow<Boolean> = mutableHasSpecial.asStateFlow()

  /**
   * Read once at construction; nothing keeps the backing flow, so the value stays fixed for the
   * view model's life.
   */
  val showV1TopBar: StateFlow<Boolean> = MutableStateFlow(betaMembership.updateTopNavigation()).asStateFlow()

  /**
   * Seeded from the profile-tab check and rewritten by GrowthBookChangeLambda; onTabReselected and
   * refreshUiState branch on it.
   */
  internal val showProfileScreenV1 = MutableStateFlow(isProfileTabEnabled())

  /**
   * One slot of extra buffer lets the non-suspending tryEmit hand a scroll request to a busy
   * collector; a second request while one is still pending is dropped.
   */
  private val scrollToTopFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val scrollToTopEvents: SharedFlow<Unit> = scrollToTopFlow.asSharedFlow()

  /**
   * Generation counter for full reloads: loadProfileV1 and the switch to settings bump it, and
   * every load or page request compares the value it captured at start before touching shared
   * state.
   */
  internal var refreshId: Int = 0
  /**
   * Non-null while a full V1 load runs; loadMoreTopicSections refuses to start until loadProfile's
   * finally block clears it.
   */
  internal var refreshJob: Job? = null
  internal var paginationJob: Job? = null
  /**
   * Prevents two page requests at once and drives the isLoadingMoreTopicSections spinner.
   */
  internal var isPaginationActive: Boolean = false

  internal var collections: List<ProfileV1Collection> = emptyList()
  internal var topics: List<ProfileV1Topic> = emptyList()
  /**
   * Full followed-interest list from the last load; interests.drop(loadedTopicCount) is what
   * pagination still has to fetch.
   */
  internal var interests: List<InterestObject> = emptyList()
  internal var loadedTopicCount: Int = 0
  internal var topicSections: List<ProfileV1TopicSection> = emptyList()
  /**
   * Keyed by story id; showStoryMenu opens only stories present here.
   */
  internal var menuStories: Map<String, Story> = emptyMap()
  /**
   * Keyed by story id; gives the feed type and id that save and unsave send along with the story.
   */
  internal var storyFeeds: Map<String, ProfileV1StoryFeed> = emptyMap()

  /**
   * Stays null until a getConfig call succeeds; the settings list shows the error state while it
   * is null.
   */
  private var config: Configuration? = null
  private var registerDate: String = ""
  private var planNames: String = ""

  init {
    // Every GrowthBook status change re-decides between the V1 profile and the settings list.
    val initial = Ref.BooleanRef().apply { element = true }
    // The shared flag makes only the first status carry the profile.initial label.
    val onChange = GrowthBookChangeLambda(initial, this)
    viewModelScope.launch {
      // A null status is passed on as an empty string.
      growthBook.growthBookStatusFlow.collect { status -> onChange(status.orEmpty()) }
    }
  }

  internal fun isProfileTabEnabled(): Boolean = betaMembership.updateProfileTab()
  fun isNewSettingsUiEnabled(): Boolean = betaMembership.settingsV2Enabled()

  /** A reselected tab scrolls the list to the top and reloads what the shown profile version lists. */
  fun onTabReselected() {
    scrollToTopFlow.tryEmit(Unit)
    // Reloads go through the same entry points as the first load, so their cancellation and
    // generation rules apply.
    if (showProfileScreenV1.value) loadProfileV1() else getSettingsLinks()
  }

  /** Starts a fresh profile load; any older load or page request is dropped. */
  fun loadProfileV1(reason: String = "profile.reload") {
    // The counter is bumped before the old jobs are cancelled, so their finally blocks see a
    // mismatch and cannot null the refreshJob assigned below.
    refreshId += 1
    val requestId = refreshId
    refreshJob?.cancel()
    // Once the generation has moved on, the page job's own finally skips its reset, so the flag
    // and handle are reset here.
    paginationJob?.cancel()
    paginationJob = null
    isPaginationActive = false
    refreshJob = viewModelScope.launch(coroutines.ioContext) {
      // Both helpers log and swallow their failures, so loadProfile runs even without plans or
      // config.
      loadUserPlans()
      loadConfig()
      // The first load requests TOPIC_PAGE_SIZE topic sections; the rest come from
      // loadMoreTopicSections.
      loadProfile(requestId, TOPIC_PAGE_SIZE)
    }
  }

  /** Loads the settings list shown while the V1 profile tab is off. */
  fun getSettingsLinks(reason: String = "profile.reload") {
    // Not stored in refreshJob and not tied to refreshId, so a later loadProfileV1 does not cancel
    // it.
    viewModelScope.launch(coroutines.ioContext, block = ProfileLoadLambda(this))
  }

  internal suspend fun loadUserPlans() {
    runCatching {
      val plans = userRemoteRepository.getUserPlans(includeExpired = false)
      // Keeps the text before the first 'T'; a value without one is kept whole.
      registerDate = plans.registeredDate.substringBefore('T')
      // Plan names are joined with a blank line between them; no plans give "".
      planNames = plans.plans.joinToString("\n\n") { it.name }
      // special is true only when all three feature flags are stored false.
      val special = !(localPreferencesRepository.getBoolean("compact_cards_feature", true) ||
        localPreferencesRepository.getBoolean("filterPaywalls", true) ||
        localPreferencesRepository.getBoolean("hide_read_stories_feature", true))
      // For example, compact cards false, paywall filter false and hide-read true make special
      // false, so hasSpecial follows settings_button_2, which counts as true when never stored;
      // with all three stored false, hasSpecial is false.
      mutableHasSpecial.value = !special && localPreferencesRepository.getBoolean("settings_button_2", true)
    }.onFailure { multiplatformLogger.logError(it, "loadUserPlans() failed") }
  }

  internal suspend fun loadConfig() {
    // A failure keeps the previous config, which is null on the first load.
    runCatching { config = configRepository.getConfig(canFail = true) }
      .onFailure { multiplatformLogger.logError(it, "loadConfig() failed") }
  }

  internal suspend fun refreshUiState() {
    // The V1 branch needs neither user nor config, so it never leads to the error state.
    if (showProfileScreenV1.value) {
      // hasMoreTopicSections compares loaded sections with followed interests: 12 interests with 5
      // sections loaded gives true, and 12 of 12 gives false.
      uiState.value = UiStateProfile.ContentV1(
        actions = listOf(
          ProfileV1Action(stringProvider.getString(Res.string.profile_v1_read_history), Res.drawable.ic_m_history),
          ProfileV1Action(stringProvider.getString(Res.string.saved_stories), Res.drawable.ic_m_profile_bookmarked),
        ),
        collections = collections,
        topics = topics,
        topicSections = topicSections,
        hasMoreTopicSections = loadedTopicCount < interests.size,
        isLoadingMoreTopicSections = isPaginationActive,
      )
      return
    }
    val user = appPreferences.user
    if (user == null || config == null) {
      // When user is null, uiState stays as it was, because showRetryErrorState returns early.
      showRetryErrorState()
      return
    }
    uiState.value = UiStateProfile.Content(buildMenuItems(user))
  }

  private suspend fun buildMenuItems(user: AuthUser): List<Any> {
    // The remove-sources row is locked unless the paid feature blockedSourceLimit is enabled;
    // displayDialogForItem turns a tap on a locked row into an upsell.
    val activity = listOf(
      SettingsItem(
        MenuType.REMOVE_SOURCES,
        stringProvider.getString(Res.string.settings_remove_sources),
        unlocked = paidFeatureStorage.getFeature("blockedSourceLimit").enabled,
      ),
      SettingsItem(MenuType.RECENT, stringProvider.getString(Res.string.recent_stories)),
      SettingsItem(MenuType.SAVED, stringProvider.getString(Res.string.saved_stories)),
    )
    val referral = listOf(
      SettingsItem(
        MenuType.REFERAL_INVITE,
        stringProvider.getString(Res.string.tab_referal_invite),
        stringProvider.getString(Res.string.tab_referal_invite_description),
      ),
    )
    // Status prefers the joined plan names, then the user's subscriptionStatus, then an empty
    // string; the name falls back to an empty string when there is no email.
    return listOf(
      ProfileItem(
        name = user.email.orEmpty(),
        joined = registerDate,
        status = planNames.ifEmpty { user.subscriptionStatus ?: "" },
        avatar = user.avatar,
        isGuest = user.isGuest(),
        isPro = user.isPro(),
      ),
      SettingsGroupItem(stringProvider.getString(Res.string.settings_my_activity), activity),
      SettingsGroupItem(stringProvider.getString(Res.string.settings_referal), referral),
    )
  }

  internal suspend fun showRetryErrorState() {
    // Without a signed-in user no error state is built.
    val user = appPreferences.user ?: return
    // Uses the cached config, or fetches it again when none was loaded.
    uiState.value = UiStateProfile.Error(
      placeholder = Res.drawable.ic_m_empty_placeholder,
      text = stringProvider.getString(Res.string.something_went_wrong_menu),
      subtext = stringProvider.getString(Res.string.please_restart_try_later),
      configuration = config ?: configRepository.getConfig(),
      user = user,
    )
  }

  /**
   * loadProfile destructures the result into collections, followed interests and the loaded topic
   * section results, with limit passed on as the page size.
   */
  internal suspend fun fetchProfileV1(limit: Int) =
    coroutineScope { ProfileLoadCoroutine(this@ProfileViewModel, limit)(this) }

  /**
   * Starts one async request per interest inside a child scope that waits for all of them;
   * awaitAll returns results in the order of the input list.
   */
  internal suspend fun loadTopicStories(interests: List<InterestObject>): List<ProfileV1TopicSectionLoadResult> =
    coroutineScope { LoadInterestFeedsLambda(interests, this@ProfileViewModel)(this) }

  internal fun mergeSectionStories(topicSections: List<ProfileV1TopicSectionLoadResult>) {
    // Map addition lets a later section overwrite an earlier one: a story id that appears under
    // two topics keeps the second topic's feed and menu entry.
    topicSections.forEach { result ->
      menuStories = menuStories + result.menuStories
      storyFeeds = storyFeeds + result.storyFeeds
    }
  }

  fun loadMoreTopicSections() {
    // No page starts while another page or a full reload is running, or once every followed
    // interest has a section.
    if (isPaginationActive || refreshJob != null || loadedTopicCount >= interests.size) return
    // Captured so that a reload started in the meantime turns this page's result and cleanup into
    // no-ops.
    val requestId = refreshId
    isPaginationActive = true
    // Only a ContentV1 state gets the spinner; other states pass through unchanged.
    uiState.update { (it as? UiStateProfile.ContentV1)?.copy(isLoadingMoreTopicSections = true) ?: it }
    paginationJob = viewModelScope.launch(coroutines.ioContext) {
      try {
        // With 12 interests and 5 loaded, this takes interests 6 to 10; the next call takes 11 and
        // 12, which brings loadedTopicCount to 12 and ends pagination.
        val next = loadTopicStories(interests.drop(loadedTopicCount).take(TOPIC_PAGE_SIZE))
        if (requestId != refreshId) return@launch
        // Each interest in the slice yields exactly one result, so this advances by the slice
        // size.
        loadedTopicCount += next.size
        topicSections = topicSections + next.map { it.section }
        mergeSectionStories(next)
        uiState.update { state ->
          (state as? UiStateProfile.ContentV1)
            ?.appendTopicSections(next.map { it.section }, loadedTopicCount < interests.size) ?: state
        }
      } catch (e: CancellationException) {
        // Rethrown so that cancellation by a reload ends the job instead of being logged.
        throw e
      } catch (e: Exception) {
        // loadedTopicCount is left unchanged, so the next call asks for the same slice again.
        multiplatformLogger.logError(e, "loadMoreTopicSections() failed")
      } finally {
        // After a reload the flags belong to the new generation, which loadProfileV1 has already
        // reset.
        if (requestId == refreshId) {
          isPaginationActive = false
          paginationJob = null
          uiState.update { (it as? UiStateProfile.ContentV1)?.copy(isLoadingMoreTopicSections = false) ?: it }
        }
      }
    }
  }

  fun loadMoreProfileV1TopicSections() = loadMoreTopicSections()

  /**
   * publisherId is set only for interests of type source with a non-empty source id;
   * LoadTopicFeedLambda uses it to pick the publisher feed.
   */
  internal fun toProfileV1Topic(interest: InterestObject): ProfileV1Topic = ProfileV1Topic(
    id = interest.id,
    title = interest.name,
    iconUrl = interest.icon,
    publisherId = interest.source.sourceId.takeIf { interest.type == "source" && it.isNotEmpty() },
  )

  internal fun toProfileV1Collection(collection: GroundCollectionObject): ProfileV1Collection =
    ProfileV1Collection(
      id = collection.id,
      title = collection.title,
      description = collection.description,
      imageUrl = collection.imageUrl,
      colors = collection.colors,
      storyHeadlines = collection.storyHeadlines,
      totalStories = collection.totalStories,
      youFollow = collection.youFollow,
      feedType = collection.feedType,
    )

  /**
   * Converts with index 0 and the tablet flag; a result that is not a Story gives null, and that
   * story then gets no menu entry.
   */
  internal fun toStory(story: GroundCollectionFeedStoryDTO): Story? =
    story.toEventObject(0).toEvent(appPreferences.isTablet()) as? Story

  /**
   * An interest already marked show-less starts in the ADDED removal state; every other interest
   * starts in DEFAULT.
   */
  internal fun toRemovableInterest(interest: Interest): RemovableInterest = RemovableInterest(
    id = interest.id,
    name = interest.name,
    image = interest.icon,
    youFollow = interest.follow,
    state = if (interest.showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT,
  )

  internal fun updateCollectionFollow(collectionId: String, follow: Boolean) {
    // Updates the local list, the repository cache, the shown ContentV1 and any open menu for the
    // same collection, so every view of it shows the new follow state.
    collections = collections.map { if (it.id == collectionId) it.copy(youFollow = follow) else it }
    collectionRepository.updateCachedCollectionFollow(collectionId, follow)
    uiState.update { (it as? UiStateProfile.ContentV1)?.copy(collections = collections) ?: it }
    dialog.update { current ->
      if (current is ProfileV1Collection && current.id == collectionId) current.copy(youFollow = follow) else current
    }
  }

  fun followCollection(collection: ProfileV1Collection, follow: Boolean) {
    viewModelScope.launch(coroutines.ioContext, block = FollowCollectionLambda(follow, this, collection))
  }

  fun showStoryMenu(postId: String) {
    // Ids missing from menuStories, such as stories whose conversion gave null, open nothing.
    menuStories[postId]?.let { story -> dialog.value = story }
  }

  fun showProfileV1StoryMenu(postId: String) = showStoryMenu(postId)

  fun showCollectionMenu(collection: ProfileV1Collection) {
    dialog.value = collection
  }

  fun showProfileV1CollectionMenu(collection: ProfileV1Collection) = showCollectionMenu(collection)

  fun clearDialogs() {
    dialog.value = null
  }

  fun dismissRemovalDialog() {
    // Only the removal dialog is closed; any other open dialog stays.
    dialog.update { if (it is InterestRemovalDialogState) null else it }
  }

  fun toggleRemovalInterest(interestId: String) {
    dialog.update { (it as? InterestRemovalDialogState)?.toggleInterestSelection(interestId) ?: it }
  }

  fun toggleAllRemovalInterests() {
    dialog.update { (it as? InterestRemovalDialogState)?.toggleAllInterestSelections() ?: it }
  }

  fun saveInterestRemovalDialog() {
    val state = dialog.value as? InterestRemovalDialogState ?: return
    // A second tap while saving is ignored.
    if (state.isSaving) return
    dialog.value = state.copy(isSaving = true)
    // The coroutine receives the state read before isSaving was set.
    viewModelScope.launch(coroutines.ioContext) { ProfileSaveInterestRemovalCoroutine(state, this@ProfileViewModel)() }
  }

  fun showLessLikeThis(story: Story) {
    viewModelScope.launch {
      // Collection lasts until the properties flow completes or the view model's scope is
      // cancelled.
      storyPropertiesManager.getStoryProperties(story.id).collect(StoryInterestCollector(this@ProfileViewModel, story))
    }
  }

  fun saveForLater(storyId: String) = updateStorySavedState(storyId, true)

  fun unsaveForLater(storyId: String) = updateStorySavedState(storyId, false)

  private fun updateStorySavedState(storyId: String, save: Boolean) {
    // Only stories loaded through topic sections have a feed; any other id does nothing.
    val feed = storyFeeds[storyId] ?: return
    viewModelScope.launch(coroutines.ioContext) {
      runCatching {
        storyRepository.followEvent(feed.type, feed.id, storyId, save)
        // The cache is refreshed only after followEvent returns without throwing.
        storyRepository.updateCache()
      }.onFailure {
        multiplatformLogger.logError(it, "updateStorySavedState(storyId=$storyId, save=$save) failed")
      }.onSuccess {
        // The snack bar shows only on success; failures are only logged.
        snackBarMessages.value = SnackBarMessage(
          message = stringProvider.getString(if (save) Res.string.save_story else Res.string.unsave_story),
        )
      }
    }
  }

  fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
    // The story menu raises only the analysis and show-less upsells; other sources show nothing.
    val (title, text) = when (source) {
      is SubscriptionRequiredSource.Analysis ->
        Res.string.dialog_analysis_limit_title to Res.string.dialog_analysis_limit_text
      is SubscriptionRequiredSource.ShowLess ->
        Res.string.dialog_show_less_subscribe_title to Res.string.dialog_show_less_subscribe_description
      else -> return
    }
    viewModelScope.launch {
      dialog.value = SubscriptionRequired(
        stringProvider.getString(title),
        stringProvider.getString(text),
        stringProvider.getString(Res.string.upgrade),
        stringProvider.getString(Res.string.not_now),
        source.tier,
      ).withSource(source, stringProvider)
    }
  }

  /** A locked settings row opens the subscription dialog instead of its page. */
  fun displayDialogForItem(item: SettingsItem) {
    // Unlocked rows do nothing here.
    if (item.unlocked) return
    viewModelScope.launch {
      // The row's own text becomes the title, and the tier is always premium.
      dialog.value = SubscriptionRequired(
        title = item.text,
        text = stringProvider.getString(Res.string.dialog_subscription_dialog_text),
        action = stringProvider.getString(Res.string.upgrade),
        cancel = stringProvider.getString(Res.string.not_now),
        tier = "premium",
      )
    }
  }

  fun settingsClicked() {
    // The special marker is no longer needed once settings were opened.
    localPreferencesRepository.setBoolean("settings_button_2", false)
    mutableHasSpecial.value = false
  }

  fun markSnackbarAsShown() {
    snackBarMessages.value = null
  }

  fun snackbarMessageShown() = markSnackbarAsShown()

  fun trackOpenPage(page: String) {
    // Logged as an Amplitude event, with the page name as the item.
    multiplatformLogger.logAmplitudeEvent("More-MoreMenuItem", persistentMapOf("View" to "Profile", "Item" to page))
  }

  fun trackManageAccount() = trackOpenPage("ManageAccount")

  /**
   * Tracks only while the V1 profile is shown and the state yields impression properties.
   */
  fun trackFollowingPageImpression(source: String) {
    (uiState.value as? UiStateProfile.ContentV1)?.followingImpressionProperties(source)?.let {
      multiplatformLogger.trackFollowingPageImpressionPostHog(it)
    }
  }

  fun trackFeedOverflowMenuAction(storyId: String, overflowMenuType: String) {
    multiplatformLogger.trackFeedOverflowMenuActionPostHog(
      storyId = storyId,
      surface = "profile",
      overflowMenuType = overflowMenuType,
    )
  }

  fun onStoryMenuAction(storyId: String, action: String) = trackFeedOverflowMenuAction(storyId, action)

  companion object {
    // Number of sections requested by the first load and by each page request.
    private const val TOPIC_PAGE_SIZE = 5
  }

  /**
   * type is publisher or interest and id is the matching entity id, as built in
   * LoadTopicFeedLambda; both are sent with followEvent.
   */
  data class ProfileV1StoryFeed(val type: String, val id: String)

  /**
   * One topic's section plus the story lookups it adds through mergeSectionStories.
   */
  data class ProfileV1TopicSectionLoadResult(
    val section: ProfileV1TopicSection,
    val menuStories: Map<String, Story>,
    val storyFeeds: Map<String, ProfileV1StoryFeed>,
  )

  /**
   * Fans out one topic feed request per interest in the caller's scope and collects the results in
   * order.
   */
  private class LoadInterestFeedsLambda(
    private val interests: List<InterestObject>,
    private val model: ProfileViewModel,
  ) : suspend (CoroutineScope) -> List<ProfileViewModel.ProfileV1TopicSectionLoadResult> {
    override suspend fun invoke(scope: CoroutineScope): List<ProfileViewModel.ProfileV1TopicSectionLoadResult> {
      val deferreds: List<Deferred<ProfileV1TopicSectionLoadResult>> =
        interests.map { interest: InterestObject ->
          scope.async {
            // Each child catches its own request failures, so a failed topic yields an empty
            // section instead of failing the batch.
            LoadTopicFeedLambda(model, interest).invoke()
          }
        }

      return deferreds.awaitAll()
    }

    /**
     * Builds one topic section: picks the feed, fetches up to three stories, and derives the
     * cards, menu stories and feed lookup from them.
     */
    private class LoadTopicFeedLambda(
      private val model: ProfileViewModel,
      private val interest: InterestObject,
    ) : suspend () -> ProfileV1TopicSectionLoadResult {
      override suspend fun invoke(): ProfileV1TopicSectionLoadResult {
        val topic = model.toProfileV1Topic(interest)
        // Null when the lowercased type is not a known API value.
        val type = FollowableEntityType.fromApiValue(interest.type.lowercase(Locale.ROOT))

        val entityId = topic.publisherId ?: interest.id
        // A topic with a publisher id is fed as publisher with that id; any other topic is fed as
        // interest with the interest id.
        val entityType = if (topic.publisherId != null) {
          "publisher"
        } else {
          "interest"
        }
        val storyFeed = ProfileV1StoryFeed(entityType, entityId)

        // Publisher topics try the source feed first and fall back to the interest feed.
        val stories = try {
          // An unknown type fails only this topic's request, so its section shows no stories.
          if (type == null) {
            throw IllegalArgumentException("Unsupported Followable entity type: ${interest.type}")
          }
          // The elvis below falls back only when the source feed returns null; an empty list is
          // kept and no interest feed is requested.
          if (entityType == "publisher") {
            model.feedRemoteRepository.getEntityStoryFeed(
              entityType = FollowableEntityType.SOURCE,
              entityId = entityId,
              relationship = FollowableRelationship.FROM,
              limit = 3,
            )
          } else {
            null
          } ?: model.interestRemoteRepository.getInterestStoryFeedV7(
            entityType = type,
            interestId = interest.id,
            limit = 3,
          )
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          model.multiplatformLogger.logError(e, "load profile feed(${topic.id}) request failed")
          // A failed request yields a section with no stories.
          emptyList()
        }
        // The compact-card setting is read once per topic and applied to every card in it.
        val compactCardsEnabled = model.appPreferences.isCompactCardsEnabled()
        val cardDtos = stories.map { it.toStoryCardV1(compactCardsEnabled) }
        val menuStories: Map<String, Story> =
          stories.mapNotNull { dto -> model.toStory(dto)?.let { dto.id to it } }.toMap()
        val storyFeeds: Map<String, ProfileV1StoryFeed> =
          stories.associate { it.id to storyFeed }
        // Analytics uses the known API value, or the lowercased raw type when the type is unknown.
        val section = ProfileV1TopicSection(
          topic = topic,
          stories = cardDtos,
          postHogParameters = storyEntryPostHogParameters(
            type?.apiValue ?: interest.type.lowercase(Locale.ROOT),
            entityId,
          ).toImmutableMap(),
        )
        return ProfileV1TopicSectionLoadResult(
          section = section,
          menuStories = menuStories,
          storyFeeds = storyFeeds,
        )
      }
    }
  }

  /**
   * Loads the settings list in the same order as loadProfileV1 but renders through refreshUiState
   * without any generation check.
   */
  private class ProfileLoadLambda(private val model: ProfileViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      model.loadUserPlans()
      model.loadConfig()
      model.refreshUiState()
    }
  }

  private class GrowthBookChangeLambda(
    private val initial: Ref.BooleanRef,
    private val model: ProfileViewModel,
  ) : suspend (String) -> Unit {
    override suspend fun invoke(reason: String) {
      // Only the first status after construction is labelled initial.
      val label = if (initial.element) "profile.initial" else "profile.growthbook_changed"
      initial.element = false
      val enabled: Boolean = model.isProfileTabEnabled()
      model.showProfileScreenV1.value = enabled
      if (enabled) {
        // loadProfileV1 bumps the generation and cancels older jobs itself.
        model.loadProfileV1(label)
      } else {
        // Bumping the generation first makes in-flight V1 loads and pages discard their results
        // and skip their cleanup once they are cancelled.
        model.refreshId += 1
        model.refreshJob?.cancel()
        model.paginationJob?.cancel()
        model.getSettingsLinks(label)
      }
    }
  }

  private class FollowCollectionLambda(
    private val follow: Boolean,
    private val model: ProfileViewModel,
    private val collection: ProfileV1Collection,
  ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      val result = runCatching {
        if (follow) {
          model.feedRemoteRepository.followFeedV7(
            type = "collection",
            id = collection.id,
          )
        } else {
          model.feedRemoteRepository.unfollowFeedV7(
            type = "collection",
            id = collection.id,
          )
        }
        // These flags are set only after the remote call returns; a thrown error skips them.
        model.localPreferencesRepository.setBoolean("following_changed", true)
        model.localPreferencesRepository.setBoolean("sections_modified", true)
      }
      result.exceptionOrNull()?.let { error ->
        model.multiplatformLogger.logError(
          throwable = error,
          message = "followCollection(${collection.id}, follow=$follow) failed",
        )
      }
      // Local state changes only on success; a failure is logged and shows nothing to the user.
      if (result.isSuccess) {
        model.updateCollectionFollow(collectionId = collection.id, follow = follow)
      }
    }
  }
}

/**
 * Runs inside refreshJob; every write to shared state depends on requestId still matching
 * refreshId.
 */
private suspend fun ProfileViewModel.loadProfile(requestId: Int, pageSize: Int) {
  try {
    val (collections, interests, topicSections) = coroutineScope {
      fetchProfileV1(pageSize)
    }
    // Throws if the job was cancelled while the fetch was finishing, and the catch below rethrows
    // that.
    currentCoroutineContext().ensureActive()
    // A newer refresh has started; its results win.
    if (requestId != refreshId) return

    // The whole profile is replaced rather than merged, so collections and topics unfollowed since
    // the last load disappear.
    this.collections = collections
    this.topics = interests.map { toProfileV1Topic(it) }
    this.interests = interests
    // Pagination continues from however many sections came back.
    this.loadedTopicCount = topicSections.size
    this.topicSections = topicSections.map { it.section }
    // Cleared before merging so that menus and feeds of dropped topics do not linger.
    this.menuStories = emptyMap()
    this.storyFeeds = emptyMap()
    mergeSectionStories(topicSections = topicSections)
    refreshUiState()
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    // Errors from a superseded load are dropped without logging.
    if (requestId == refreshId) {
      multiplatformLogger.logError(e, "loadProfileV1() failed")
      showRetryErrorState()
    }
  } finally {
    if (requestId == refreshId) {
      // Clearing the handle is what lets loadMoreTopicSections start again.
      refreshJob = null
      // Brings the spinner back in line with the page flag, which a reload leaves false.
      uiState.update { state ->
        (state as? UiStateProfile.ContentV1)?.copy(isLoadingMoreTopicSections = isPaginationActive) ?: state
      }
    }
  }
}
