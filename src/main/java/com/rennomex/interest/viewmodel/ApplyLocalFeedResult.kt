/*
 * Routes a local feed refresh outcome to the view model; only the failure callback also receives
 * the feed key and title.
 */
package com.rennomex.interest.viewmodel

fun applyLocalFeedResult(
    updated: Boolean,
    model: com.rennomex.interest.viewmodel.LocalInterestProfileActivityViewModel,
    feedKey: String,
    feedTitle: String
) {
    if (updated) {
        model.onLocalStoriesUpdated()
    } else {
        model.onLocalStoriesNotUpdated(feedKey, feedTitle)
    }
}
