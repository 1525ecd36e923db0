/*
 * Places an interaction can come from, each with the string used for analytics.
 */
package com.rennomex.multiplatform.ui.playback

enum class DigestAudioSurface(
    val analyticsValue: String,
) {
    BriefingFeed("briefing_feed"),
    DigestPage("digest_page"),
    MiniPlayer("mini_player"),
    Remote("remote"),
    Interruption("interruption"),
    Completion("completion"),
}
