/*
 * Renders ProfileCollectionMenuDialogV1Compose once with a fixed sample collection and no-op
 * callbacks.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection

@Composable
fun menuDialogPreview() {
    // Unlike the card sample, the headline list is empty and the boolean flag is true.
    val collection: ProfileV1Collection = ProfileV1Collection("blindspot", "Blindspot", "Stories getting different levels of attention across the political spectrum.", null, listOf("#1677B8"), emptyList(), 124, true, "collection")
    ProfileCollectionMenuDialogV1Compose(collection, { }, { }, { })
}
