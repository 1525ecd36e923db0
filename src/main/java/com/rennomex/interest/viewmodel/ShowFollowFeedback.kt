/*
 * Builds the localized confirmation message for a follow or unfollow and passes it to the
 * listener. It suspends because the string lookup goes through the view model's string provider.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback

internal class ShowFollowFeedback(
    private val listener: InterestFollowListener,
    private val viewModel: IssuesViewModel,
    private val follow: Boolean,
    private val interest: Interest
) {
    suspend fun invoke() {
        val resourceId = if (follow) Res.string.follow_feedback else Res.string.unfollow_feedback
        val interestText = interest.name
        // The interest name is the format argument filled into the chosen follow or unfollow
        // string.
        val feedbackText = viewModel.stringProvider.getString(resourceId, interestText)

        listener.showFollowInterest(feedbackText)
    }
}
