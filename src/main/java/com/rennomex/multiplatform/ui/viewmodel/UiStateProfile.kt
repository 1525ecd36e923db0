/*
 * Models the profile screen as a closed set of states, so an exhaustive when over UiStateProfile
 * needs a branch for each of Loading, Content, ContentV1, Error and Empty; ContentV1 splits the
 * screen into actions, collections, topics and topic sections.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Action
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateProfile {

  data object Loading : UiStateProfile()

  data class Content(val items: List<Any>) : UiStateProfile()

  /**
   * isLoadingMoreTopicSections defaults to false, so a ContentV1 built without it is not shown as
   * fetching more topic sections.
   */
  data class ContentV1(
      val actions: List<ProfileV1Action>,
      val collections: List<ProfileV1Collection>,
      val topics: List<ProfileV1Topic>,
      val topicSections: List<ProfileV1TopicSection>,
      val hasMoreTopicSections: Boolean,
      val isLoadingMoreTopicSections: Boolean = false,
  ) : UiStateProfile()

  data class Error(
      val placeholder: DrawableResource,
      val text: String,
      val subtext: String,
      val configuration: Configuration,
      val user: AuthUser
  ) : UiStateProfile()

  data class Empty(val placeholder: DrawableResource, val text: String) : UiStateProfile()
}
