/*
 * Previews the factuality section with the LOW bucket, a fixed title and id, non-article mode and
 * an empty selection callback.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.ui.compose.story.FactualitySectionCompose

@Composable
fun FactualitySectionComposePreview() {
  FactualitySectionCompose(
    factualityBucketType = FactualityBucketType.LOW,
    title = "Title",
    factualityId = 10,
    isArticle = false,
    onFactualitySelected = { },
  )
}
