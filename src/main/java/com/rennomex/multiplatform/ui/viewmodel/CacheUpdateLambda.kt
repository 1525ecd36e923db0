package com.rennomex.multiplatform.ui.viewmodel

/** Lambda for updating the story cache. */
internal class CacheUpdateLambda(private val viewModel: ProfileFeedV1ViewModel) {
  /**
   * Suspends until the story repository finishes updating its cache.
   */
  suspend operator fun invoke() {
    viewModel.storyRepository.updateCache()
  }
}
