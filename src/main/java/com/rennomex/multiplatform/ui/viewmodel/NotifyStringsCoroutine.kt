/*
 * Returns a suspend block that passes its title and content to startUpdateTimer.
 */
package com.rennomex.multiplatform.ui.viewmodel

fun NewsFragmentViewModel.notifyStringsCoroutine(): suspend (String, String) -> Unit = { title, content ->
  startUpdateTimer(title, content)
}
