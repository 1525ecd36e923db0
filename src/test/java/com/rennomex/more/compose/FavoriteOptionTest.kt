/*
 * Renders FavoriteOption in a ComposeHost with one interest option and checks that the rendered
 * texts include "Manage".
 */
package com.rennomex.more.compose

import android.app.Application
import com.rennomex.more.domain.FavoriteItem
import com.rennomex.more.domain.InterestFeedOptions
import com.rennomex.multiplatform.ui.compose.ComposeHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteOptionTest {

  @Test
  fun theManageButtonShowsItsLabel() {
    val host = ComposeHost { FavoriteOption(FavoriteItem(listOf(InterestFeedOptions("id1", "Climate", true)), 30), null) }
    // The texts are read before the host closes, and the finally closes it even if reading throws.
    val texts = try { host.texts() } finally { host.close() }
    assertTrue(texts.toString(), "Manage" in texts)
  }
}
