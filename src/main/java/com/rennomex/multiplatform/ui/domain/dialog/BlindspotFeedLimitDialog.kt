/*
 * Declares one shared instance with no state, so every reference to it compares equal.
 */
package com.rennomex.multiplatform.ui.domain.dialog

data object BlindspotFeedLimitDialog
