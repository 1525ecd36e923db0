package com.rennomex.multiplatform.ui.compose.briefing

import androidx.compose.ui.geometry.Rect
import org.junit.Assert.assertEquals
import org.junit.Test

/** How far the digest audio player moves up to stay clear of the screen's bottom anchors. */
class DigestAudioBottomAnchorRegistryTest {
  private val root = Rect(0f, 0f, 1000f, 2000f)
  private val player = Rect(0f, 1700f, 1000f, 1900f)

  @Test
  fun thePlayerClearsTheNavigationBarAndEachAnchorBelowItThatItOverlaps() {
    val registry = DigestAudioBottomAnchorRegistry()
    assertEquals(0f, registry.clearance(player, root, navigationBarsBottomPx = 0), 0f)
    assertEquals(20f, registry.clearance(player, root, navigationBarsBottomPx = 120), 0f)

    registry.update("bar", Rect(0f, 1800f, 1000f, 2000f), root)
    registry.update("side", Rect(1000f, 1500f, 1200f, 2000f), root)
    registry.update("gone", Rect.Zero, root)
    assertEquals(100f, registry.clearance(player, root, navigationBarsBottomPx = 120), 0f)

    // An anchor measured before the root moved down by 50 moves with it.
    registry.update("bar", Rect(0f, 1750f, 1000f, 1950f), root.translate(0f, -50f))
    assertEquals(100f, registry.clearance(player, root, navigationBarsBottomPx = 0), 0f)

    registry.remove("bar")
    assertEquals(0f, registry.clearance(player, root, navigationBarsBottomPx = 0), 0f)
  }
}
