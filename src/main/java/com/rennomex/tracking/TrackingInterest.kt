/*
 * Logger extensions that log interest follow, unfollow and open events through logAmplitudeEvent,
 * each with the interest name and the screen.
 */
package com.rennomex.tracking

import com.rennomex.multiplatform.ui.core.Logger

fun Logger.followInterest(
    interestName: String,
    screen: String
) {
    logAmplitudeEvent(
        "Interest-Follow",
        hashMapOf(
            "View" to screen,
            "Interest" to interestName
        )
    )
}

fun Logger.unfollowInterest(
    interestName: String,
    screen: String
) {
    logAmplitudeEvent(
        "Interest-Unfollow",
        hashMapOf(
            "View" to screen,
            "Interest" to interestName
        )
    )
}

fun Logger.trackOpenInterest(
    interestName: String,
    screen: String
) {
    // Unlike the follow and unfollow events, this event puts the screen under the EntryPoint key
    // instead of View.
    logAmplitudeEvent(
        "Interest-Open",
        hashMapOf(
            "EntryPoint" to screen,
            "Interest" to interestName
        )
    )
}
