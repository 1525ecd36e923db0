package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.FollowableCollectionDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableStateDTO
import com.rennomex.multiplatform.repository.dto.InterestProfileV7DTO
import com.rennomex.multiplatform.repository.dto.PublisherProfileDTO
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import org.jetbrains.compose.resources.StringResource

class ProfileFeedV1ViewModel :
  ViewModel() {

  // Data Sources
  val configRepository: ConfigRepository
  val savedStateHandle: SavedStateHandle
  val interestRemoteRepository: InterestRemoteRepository
  val sourceRemoteRepository: SourceRemoteRepository
  val followableRemoteRepository: FollowableRemoteRepository
  val interestRepository: InterestRepository
  val paidFeatureStorage: PaidFeatureStorage
  val appPreferences: AppPreferences

  val stringProvider: StringProvider

  val dialogState: MutableStateFlow<Any>

  /**
   * Null means no cards have been loaded yet, as distinct from an empty list.
   */
  var storyCards: List<StoryCardV1>? = null
  var dataLoaded: Boolean = false
  var isLoading: Boolean = false
  var publisherAnalysisModule: PublisherAnalysisModule? = null
  var lastTimestamp: Long = 0L
  val mutex: Mutex

  companion object {
    val knownValues: Set<String>
  }

  data class InitialRoute(
    val kind: ProfileFeedV1Kind,
    val id: String,
  )

  data class OwnershipCategory(
    val label: String,
    val color: String,
  )

  fun showSubscriptionPrompt(
    title: StringResource,
    description: StringResource,
    source: String,
    locked: Boolean,
  ) {
    /**
     * Runs in viewModelScope, so the prompt is dropped if the view model is cleared before the
     * string lookups finish.
     */
    viewModelScope.launch {
      // Replaces whatever dialog is showing; a later prompt overwrites an earlier one. The locked
      // flag is passed through as hasFreeStories.
      dialogState.update {
        SubscriptionRequired(
          title = stringProvider.getString(title),
          description = stringProvider.getString(description),
          upgradeButtonLabel = stringProvider.getString(Res.string.upgrade),
          notNowButtonLabel = stringProvider.getString(Res.string.not_now),
          analyticsSourceId = source,
          hasFreeStories = locked,
        )
      }
    }
  }

  /**
   * Lowercases before lookup, so "SOURCE" and "source" resolve alike. An unrecognized value throws
   * IllegalStateException instead of returning null, so callers must accept only known types.
   */
  fun fromString(
    value: String,
  ): FollowableEntityType =
    FollowableEntityType.fromApiValue(value.lowercase())
      ?: error("Unsupported Followable entity type: $value")

  /**
   * Collections are targeted by their reference key alone, while entities keep the whole
   * reference.
   */
  fun FollowableCollectionDTO.toCollectionTarget(): FollowResult2 =
    FollowResult2(
      ProfileFeedV1FollowableTarget.Collection(reference.key),
      state,
    )

  fun FollowableEntityDTO.toEntityTarget(): FollowResult2 =
    FollowResult2(
      ProfileFeedV1FollowableTarget.Entity(reference),
      state,
    )

  /**
   * Maps the API ownership key to a display label and hex color. Matching is exact and
   * case-sensitive, so "Telecom" or an unknown key lands in "Other".
   */
  fun ownershipCategoryOf(ownership: String): OwnershipCategory =
    when (ownership) {
      "telecom" -> OwnershipCategory("Telecom", "#79684F")
      "corporation" -> OwnershipCategory("Corporation", "#FFB53F")
      "independent" -> OwnershipCategory("Independent", "#F38653")
      "individual" -> OwnershipCategory("Individual", "#019A64")
      "privateEquity" -> OwnershipCategory("Private Equity", "#F5A4B8")
      "government" -> OwnershipCategory("Government", "#BC975C")
      "mediaConglomerate" -> OwnershipCategory("Media Conglomerate", "#7E6AB6")
      else -> OwnershipCategory("Other", "#0D0D0C")
    }

  /**
   * Collections can be followed in state but not from this screen: canFollow is false and push
   * notifications and paywall are always off, whatever the followable state says.
   */
  fun collectionProfile(
    collection: GroundCollectionObject,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = collection.id,
      analyticsSourceId = collection.id,
      analyticsEntityId = collection.id,
      title = collection.title,
      description = collection.description,
      imageUrl = collection.imageUrl,
      location = null,
      website = null,
      wikipedia = null,
      twitter = null,
      shareUrl = collection.shareUrl,
      isFollowing = followableState.isFollowing,
      isSubscribedToPushNotifications = false,
      hasPaywall = false,
      kind = ProfileFeedV1Kind.COLLECTION,
      canFollow = false,
    )

  /**
   * Description is always empty for interests, and location becomes null when blank so the UI can
   * hide it.
   */
  fun interestProfile(
    interest: InterestObject,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = interest.id,
      analyticsSourceId =
        if (interest.type == "source") {
          // A source interest reports its source id to analytics, but a blank id falls back to the
          // interest id so the value is never empty.
          interest.source.sourceId.takeIf { it.isNotBlank() } ?: interest.id
        } else {
          interest.id
        },
      analyticsEntityId = interest.id,
      title = interest.name,
      description = "",
      imageUrl = interest.icon,
      location = interest.location.takeIf { it.isNotBlank() },
      website = interest.website,
      wikipedia = interest.wikipedia,
      twitter = interest.twitter,
      shareUrl = interest.shareUrl,
      isFollowing = followableState.isFollowing,
      isSubscribedToPushNotifications = followableState.isSubscribedToPushNotifications,
      hasPaywall = interest.source.paywall.hasPaywall(),
      kind =
        if (interest.type == "source") {
          // Source-type interests open as publisher profiles; every other type, including unknown
          // ones, opens as an interest.
          ProfileFeedV1Kind.PUBLISHER
        } else {
          ProfileFeedV1Kind.INTEREST
        },
      canFollow = true,
    )

  /**
   * Falls back to the summary when there is no description, and to an empty string when both are
   * missing. The paywall flag is always false for this profile.
   */
  fun interestV7Profile(
    profile: InterestProfileV7DTO,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = profile.id,
      analyticsSourceId = profile.id,
      analyticsEntityId = profile.id,
      title = profile.title,
      description = profile.description ?: profile.summary.orEmpty(),
      imageUrl = profile.coverImage?.imageUrl ?: null,
      location = null,
      website = null,
      wikipedia = profile.wikipedia,
      twitter = profile.twitter,
      shareUrl = profile.shareUrl,
      isFollowing = followableState.isFollowing,
      isSubscribedToPushNotifications = followableState.isSubscribedToPushNotifications,
      hasPaywall = false,
      kind = ProfileFeedV1Kind.INTEREST,
      canFollow = true,
    )

  /**
   * Location takes only the first place name and is null when the place list is empty.
   */
  fun publisherProfile(
    publisher: PublisherProfileDTO,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = publisher.id,
      analyticsSourceId = publisher.id,
      analyticsEntityId = publisher.id,
      title = publisher.title,
      description = publisher.description ?: publisher.summary.orEmpty(),
      imageUrl = publisher.iconUrl,
      location = publisher.place.firstOrNull()?.name,
      website = publisher.website,
      wikipedia = publisher.wikipedia,
      twitter = publisher.twitter,
      shareUrl = publisher.shareUrl,
      isFollowing = followableState.isFollowing,
      isSubscribedToPushNotifications = followableState.isSubscribedToPushNotifications,
      hasPaywall = publisher.paywall,
      kind = ProfileFeedV1Kind.PUBLISHER,
      canFollow = true,
    )

}
