/*
 * Builds sample profile and content values for previews. Only title and kind are required. Every
 * other field either has a default or is fixed, so ids and the share URL are the same on every
 * call. createPreviewContent wraps a profile in a Content that is neither refreshing nor loading
 * more and has no story cards.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1.Content
import kotlinx.collections.immutable.persistentListOf

fun createPreviewProfile(
  title: String,
  kind: ProfileFeedV1Kind,
  description: String = "",
  imageUrl: String? = null,
  location: String? = null,
  website: String? = null,
  wikipedia: String? = null,
  twitter: String? = null,
  hasPaywall: Boolean = false,
  youFollow: Boolean = false,
  showNotificationActionInTopBar: Boolean = false,
): ProfileFeedV1Profile = ProfileFeedV1Profile(
  id = "profile-id",
  feedId = "feed-id",
  followId = "follow-id",
  title = title,
  description = description,
  imageUrl = imageUrl,
  location = location,
  website = website,
  wikipediaLink = wikipedia,
  twitterHandle = twitter,
  shareUrl = "https://feed.example/profile",
  hasCompleteArticleOverlap = false,
  youFollow = youFollow,
  hasPaywall = hasPaywall,
  kind = kind,
  followable = kind != ProfileFeedV1Kind.COLLECTION,
  showNotificationActionInTopBar = showNotificationActionInTopBar,
)

/**
 * storyCards starts empty, so a preview built from this shows the profile without stories.
 */
fun createPreviewContent(profile: ProfileFeedV1Profile): Content = Content(
  profile = profile,
  storyCards = persistentListOf(),
  isRefreshing = false,
  isLoadingMore = false,
)
