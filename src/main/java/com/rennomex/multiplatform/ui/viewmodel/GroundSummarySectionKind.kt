/*
 * Names the four kinds a summary section can be tagged with.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class GroundSummarySectionKind {
    WHAT_HAPPENED,
    KEY_IMPLICATIONS,
    MEDIA_FRAMING,
    GOING_DEEPER
}
