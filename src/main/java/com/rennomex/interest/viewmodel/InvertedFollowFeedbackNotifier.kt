/*
 * Negates the flag before choosing: false yields the unfollow message and true the follow message,
 * formatted with the interest's name and shown through the listener.
 */
package com.rennomex.interest.viewmodel

import android.content.Context
import com.rennomex.interest.R
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal fun InvertedFollowFeedbackNotifier(
    listener: InterestFollowListener,
    context: Context,
    follow: Boolean,
    interest: Interest,
) {
    listener.showFollowInterest(
        context.getString(
            if (!follow) R.string.unfollow_feedback
            else R.string.follow_feedback,
            interest.name,
        )
    )
}
