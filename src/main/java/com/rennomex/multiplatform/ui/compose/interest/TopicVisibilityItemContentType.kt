package com.rennomex.multiplatform.ui.compose.interest

import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityTopic

class TopicVisibilityItemContentType(private val items: List<TopicVisibilityTopic>) :
    TopicVisibilityItemContentTypeProvider {
  override fun invoke(index: Int): Any? {
    // The item is only read; every row shares the same (null) content type.
    items[index]
    return null
  }
}
