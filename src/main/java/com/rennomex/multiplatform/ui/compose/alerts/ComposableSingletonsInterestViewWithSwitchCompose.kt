/*
 * Holds one shared composable lambda that stacks two InterestItemWithSwitchCompose rows in a
 * Column. The rows are built from createInterest(1) and createInterest(2), each with null and two
 * no-op callbacks.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.rennomex.multiplatform.ui.extensions.createInterest

object `ComposableSingletons$InterestViewWithSwitchComposeKt` {

  internal val `lambda$1147717593`: @Composable() () -> Unit =
      @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      InterestItemWithSwitchCompose(
        createInterest(1),
        null,
        { },
        { }
      )

      // copy changes only follow, setting it to true on the second interest.
      InterestItemWithSwitchCompose(
        createInterest(2).copy(follow=true),
        null,
        { },
        { }
      )
    }
  }
}
