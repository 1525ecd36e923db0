/*
 * Shows feedback chosen by the interest's follow flag: a followed interest gets the unfollow
 * message, and an unfollowed one the follow message, each formatted with its name.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.interest.R

fun showFollowStateFeedback(
    feedbackListener: com.rennomex.multiplatform.ui.listener.InterestFollowListener,
    context: android.content.Context,
    interest: com.rennomex.multiplatform.ui.domain.Interest
) {
    feedbackListener.showFollowInterest(
        context.getString(if (interest.follow) R.string.unfollow_feedback else R.string.follow_feedback, interest.name)
    )
}
