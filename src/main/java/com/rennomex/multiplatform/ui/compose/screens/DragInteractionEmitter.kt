/*
 * Flow collector that DragInteractionCollector attaches to the pager's interaction stream.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets [state] to true as soon as a drag interaction starts.
 */
internal class DragInteractionEmitter(
  private val state: MutableState<Boolean>
) : FlowCollector<Interaction> {
  override suspend fun emit(value: Interaction) = collectInteraction(value)

  private suspend fun collectInteraction(value: Interaction) {
    // Only drag starts matter; stop and cancel leave the flag true until StorySelectionCollector
    // resets it after the pager settles.
    if (value is DragInteraction.Start) state.value = true
  }
}
