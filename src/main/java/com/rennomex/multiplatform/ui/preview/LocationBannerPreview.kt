/*
 * Shows the location banner with fixed title and action text, and its action callback is an empty
 * private function.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.feeditems.LocationBannerCompose

@Composable
fun LocationBannerItemPreview() {
    LocationBannerCompose(title = "Location", actionTitle = "Action") { onLocationBannerAction() }
}

private fun onLocationBannerAction() {}
