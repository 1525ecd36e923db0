/*
 * Stores one composable lambda that renders DiscoverInterestMenuDialogV1Compose for a sample
 * interest built by createInterest with interestSize 1; the dismiss, select and confirm callbacks
 * do nothing.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.extensions.createInterest

internal object `ComposableSingletons$DiscoverInterestMenuDialogV1ComposeKt` {
  internal val `lambda$2097673076`: @Composable () -> Unit = @Composable {
    val tmp0_interest = createInterest(interestSize = 1)
    DiscoverInterestMenuDialogV1Compose(interest = tmp0_interest,onDismiss = { }, onInterestSelect = { it: Interest -> }, onConfirm = { it: Interest -> },)
  }
}
