/*
 * Supplies sample Story values for Compose previews. StoryPreviewProvider hands preview tooling a
 * fixed two-item sequence built by getDefaultStory, so a preview that uses it renders once per
 * story. The two items differ only in the viewed flag. getDefaultStory fills every other Story
 * field with placeholder text and numbers, including three BiasBucket entries.
 */
@file:JvmName("StoryPreviewProviderKt")

package com.rennomex.multiplatform.ui.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import kotlinx.collections.immutable.persistentListOf

/**
 * Compose preview tooling reads values and renders the annotated preview once for each element,
 * here twice.
 */
class StoryPreviewProvider : PreviewParameterProvider<Story> {
  /**
   * sequenceOf takes its elements as arguments, so both stories are built eagerly when the
   * provider is constructed, not when the sequence is iterated.
   */
  private val storySequence =
    sequenceOf(
      getDefaultStory(ItemType.EVENT_DEFAULT, viewed = false),
      getDefaultStory(ItemType.EVENT_DEFAULT, viewed = true),
    )

  /**
   * Returns the same array-backed sequence on every read, so tooling can iterate it more than
   * once.
   */
  override val values: Sequence<Story>
    get() = storySequence
}

/**
 * Only the item type and viewed flag vary between calls. Every other field is fixed, so two calls
 * with equal arguments yield stories with the same content.
 */
fun getDefaultStory(type: ItemType = ItemType.EVENT_DEFAULT, viewed: Boolean = false): Story {
  val storyMedia = StoryMedia("image url", false, false, 0, 0)
  // Buckets are listed in left, center, right order. The left one repeats its text three times,
  // which gives previews a long bucket text to lay out.
  val storyBuckets =
    persistentListOf(
      BiasBucket(
        "left",
        "Bucket left description",
        "",
        "",
        "",
        "",
        "China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Left, China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Left, China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Left",
        "",
        "Location",
        "left",
        "",
        "",
        "",
        "Source name",
        emptyList(),
        26,
        1,
        10,
        "Germany",
        "",
      ),
      BiasBucket(
        "center",
        "Bucket description",
        "",
        "",
        "",
        "",
        "China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Center",
        "",
        "Location",
        "center",
        "",
        "",
        "",
        "Source name",
        emptyList(),
        61,
        8,
        10,
        "Germany",
        "",
      ),
      BiasBucket(
        "right",
        "Bucket right description",
        "",
        "",
        "",
        "",
        "China’s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia.",
        "",
        "Location",
        "right",
        "",
        "",
        "",
        "Source name",
        emptyList(),
        13,
        1,
        10,
        "Germany",
        "",
      ),
    )

  // Arguments are positional, so their order must follow the Story constructor exactly. The title
  // is a long repeated string, and viewed is passed through unchanged.
  return Story(
    type,
    "",
    "China’s Xi gives most direct backing to Putin, China’s Xi gives most direct backing to Putin, China’s Xi gives most direct backing to Putin, China’s Xi gives most direct backing to Putin",
    "description",
    "Democratic republic of the Kongo",
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    0,
    3,
    0,
    storyMedia,
    null,
    storyBuckets,
    "source",
    "id",
    "id",
    "",
    "",
    "For the Right",
    "center",
    10.0f,
    80.0f,
    10.0f,
    viewed,
    PlaceLocation(0.0, 0.0),
    "Democratic Republic of the Kongo",
    "",
  )
}
