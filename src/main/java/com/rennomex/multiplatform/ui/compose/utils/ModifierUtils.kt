/*
 * Suppresses repeated clicks in two ways: safeClickable passes each click of a standard clickable
 * modifier through a remembered MultipleEventsCutter, while singleClick wraps a lambda with its
 * own timestamp checked against the system clock.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import kotlin.time.Clock
import unnamed.EventDebouncer

/**
 * Minimum gap between accepted calls in singleClick; safeClickable does not read it.
 */
private const val thresholdMillis = 2_500

/** Creates the default [MultipleEventsCutter]. */
fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = EventDebouncer()

fun Modifier.safeClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed(
  inspectorInfo = debugInspectorInfo {
    name = "clickable"
    properties["enabled"] = enabled
    properties["onClickLabel"] = onClickLabel
    properties["role"] = role
    properties["onClick"] = onClick
  }
) {
  // Remembered so the same cutter and interaction source handle every click across recompositions.
  val cutter = remember { MultipleEventsCutter.get() }
  val indication = LocalIndication.current
  val interactionSource = remember { MutableInteractionSource() }

  Modifier.clickable(
      interactionSource = interactionSource,
      indication = indication,
      enabled = enabled,
      onClickLabel = onClickLabel,
      role = role,
      onClick = { cutter.processEvent { onClick() } },
  )
}

/** Wraps [onClick] so that calls within [thresholdMillis] of the last accepted one are ignored. */
fun singleClick(onClick: () -> Unit): () -> Unit {

  // Each returned lambda owns this value; starting at 0 lets the first call pass, and it moves
  // only when a call is accepted, so ignored calls never extend the wait.
  var lastClickTimestamp : Long = 0

  return {
    val currentTimestamp = Clock.System.now().toEpochMilliseconds()
    if (currentTimestamp - lastClickTimestamp >= thresholdMillis) {
      onClick()
      lastClickTimestamp = currentTimestamp
    }
  }
}
