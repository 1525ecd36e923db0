/*
 * Returns a suspend block yielding recoverNewsFeedSettingsIfNeeded's Boolean, with the manager and
 * loading state passed in.
 */
package com.rennomex.multiplatform.ui.viewmodel

fun NewsFragmentViewModel.recoverFeedSettingsCoroutine(): suspend () -> Boolean = {
  recoverNewsFeedSettingsIfNeeded(feedSettingsManager, loading)
}
