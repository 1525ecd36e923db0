/*
 * Wraps a DiscoverViewModel in a (String) -> Unit function object, usable wherever a plain topic
 * callback is expected.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

// Forwards the topic to DiscoverViewModel.showLessLikeThis.
class LessLikeThisRef(private val viewModel: DiscoverViewModel) :
  (String) -> Unit {
  override fun invoke(topic: String) {
    viewModel.showLessLikeThis(topic)
  }
}
