/*
 * Shows feedback chosen by before: true gives the unfollow message, false the follow message, each
 * formatted with the interest's name.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.interest.R

fun showToggleFeedback(
    listener: com.rennomex.multiplatform.ui.listener.InterestFollowListener,
    context: android.content.Context,
    before: Boolean,
    interest: com.rennomex.multiplatform.ui.domain.Interest
) {
    val feedback = if (before) R.string.unfollow_feedback else R.string.follow_feedback
    listener.showFollowInterest(context.getString(feedback, interest.name))
}
