/*
 * Chooses the message from the interest's current state: an interest already followed gets the
 * unfollow message, otherwise the follow message, each naming the interest.
 */
package com.rennomex.interest.viewmodel

import android.content.Context
import com.rennomex.interest.R
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal fun InterestFollowFeedbackNotifier(
    listener: InterestFollowListener,
    context: Context,
    interest: Interest,
) {
    listener.showFollowInterest(
        context.getString(
            if (interest.follow) R.string.unfollow_feedback
            else R.string.follow_feedback,
            interest.name,
        )
    )
}
