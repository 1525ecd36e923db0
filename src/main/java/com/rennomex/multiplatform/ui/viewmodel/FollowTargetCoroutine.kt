/*
 * Suspends until the view model's followTarget call finishes and returns its FollowResult2
 * unchanged.
 */
package com.rennomex.multiplatform.ui.viewmodel

private suspend fun followTargetCoroutine(
    viewModel: ProfileFeedV1ViewModel,
    target: ProfileFeedV1ViewModel.ProfileFeedV1FollowableTarget,
): ProfileFeedV1ViewModel.FollowResult2 {
    return viewModel.followTarget(target)
}
