/*
 * Composes an interests carousel and a single interest item from interests built by
 * createInterest. Every callback is routed to a private function that does nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.feeditems.InterestItem
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.extensions.createInterest

@Composable
fun ContentPreview() {
    // The carousel is filled with five interests, from createInterest called with 1 through 5.
    val list =
        listOf(
            createInterest(1),
            createInterest(2),
            createInterest(3),
            createInterest(4),
            createInterest(5)
        )
    // The trailing null follows named arguments by position, so it relies on the parameter order
    // of InterestsCarouselItem.
    InterestsCarouselItem(
        title = "Title",
        interests = list,
        onInterestSelect = { interest -> onInterestSelect(interest) },
        onInterestDismiss = { interest -> onInterestDismiss(interest) },
        onInterestOpened = { interest -> onInterestOpen(interest) },
        null
    )
}

@Composable
fun InterestPreview() {
    val interest = createInterest(1)
    // The second argument is a positional null, which is likewise tied to InterestItem's declared
    // parameter order.
    InterestItem(
        interest = interest,
        null,
        onInterestClick = { onInterestPreviewClick() },
        onInterestAction = { onInterestPreviewAction() },
        onInterestDismiss = { onInterestPreviewDismiss() }
    )
}

/**
 * The handlers below are empty, so selecting, opening or dismissing an interest here changes
 * nothing.
 */
private fun onInterestSelect(interest: Interest) {}

private fun onInterestDismiss(interest: Interest) {}

private fun onInterestOpen(interest: Interest) {}

private fun onInterestPreviewClick() {}

private fun onInterestPreviewAction() {}

private fun onInterestPreviewDismiss() {}
