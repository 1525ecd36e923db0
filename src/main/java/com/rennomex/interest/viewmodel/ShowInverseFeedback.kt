/*
 * Shows feedback chosen by the passed flag rather than the interest's own: true gives the follow
 * message, false the unfollow message.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.interest.R

fun showInverseFeedback(
    listener: com.rennomex.multiplatform.ui.listener.InterestFollowListener,
    context: android.content.Context,
    follow: Boolean,
    interest: com.rennomex.multiplatform.ui.domain.Interest
) {
    listener.showFollowInterest(
        context.getString(if (follow) R.string.follow_feedback else R.string.unfollow_feedback, interest.name)
    )
}
