/*
 * Shows feedback through the listener: a true flag picks the follow message and false the unfollow
 * message, and the interest's name is formatted into either one.
 */
package com.rennomex.interest.viewmodel

import android.content.Context
import com.rennomex.interest.R
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal fun FlaggedFollowFeedbackNotifier(
    listener: InterestFollowListener,
    context: Context,
    follow: Boolean,
    interest: Interest,
) {
    listener.showFollowInterest(
        context.getString(
            if (follow) R.string.follow_feedback else R.string.unfollow_feedback,
            interest.name,
        )
    )
}
