package com.rennomex.home

import androidx.compose.runtime.Composable

/** Composable content that renders the fragment's swipe-refresh blindspot event list. */
class BlindspotEventListContent(
    private val fragment: BlindspotFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Wraps the fragment-scoped composable so it can be passed wherever a plain composable
        // lambda is expected.
        fragment.SwipeRefreshBlindspotEventList()
    }
}
