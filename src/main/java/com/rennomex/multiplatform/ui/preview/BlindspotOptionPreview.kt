/*
 * Previews BlindspotOptionCompose with a BlindspotItem that holds two unsubscribed, non-default
 * special feed options.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.compose.edition.BlindspotOptionCompose
import com.rennomex.multiplatform.ui.domain.edition.BlindspotItem
import com.rennomex.multiplatform.ui.domain.edition.SpecialFeedOptions

/**
 * Both options share specialFeedId "id" and topicId 1. They differ only in topicCode and
 * isMutable, so one mutable and one immutable entry are shown, and the trailing two-argument
 * lambda ignores its inputs.
 */
@Preview
@Composable
fun BlindspotOptionPreview() = BlindspotOptionCompose(BlindspotItem(
    listOf(
        SpecialFeedOptions(
            specialFeedId = "id",
            imageUrl = "",
            topicCode = "Topic 1",
            topicId = 1,
            isSubscribed = false,
            isMutable = false,
            isDefault = false
        ),
        SpecialFeedOptions(
            specialFeedId = "id",
            imageUrl = "",
            topicCode = "Topic 2",
            topicId = 1,
            isSubscribed = false,
            isMutable = true,
            isDefault = false
        )
    )
)) { _, _ -> }
