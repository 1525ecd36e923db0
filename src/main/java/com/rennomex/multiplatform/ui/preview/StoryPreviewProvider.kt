/*
 * Supplies sample Story values to Compose previews. The provider yields two stories built by
 * getDefaultStory that differ only in the viewed flag. The builder fills every Story field with
 * fixed placeholder text, long repeated titles and three bias buckets, so previews can show
 * wrapping and bucket layouts without real data. The JvmName annotation fixes the generated facade
 * class name that Java callers see.
 */
@file:JvmName("StoryPreviewProviderKt")

package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.persistentListOf
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia

/**
 * Only values is overridden, so the provider's count is simply the length of this sequence.
 */
class StoryPreviewProvider : PreviewParameterProvider<Story> {
    /**
     * The sequence is built once when the provider is created; the second entry passes viewed =
     * true so previews render both the unviewed and viewed look of the same story.
     */
    override val values: Sequence<Story> = sequenceOf(
        getDefaultStory(type = ItemType.EVENT_DEFAULT),
        getDefaultStory(
            type = ItemType.EVENT_DEFAULT,
            viewed = true,
        )
    )

}

/**
 * Arguments are positional, so their order must match the Story constructor exactly, and a
 * reordered Story parameter of the same type would silently receive the wrong value here. The date
 * argument is a format-pattern literal, not a real timestamp, and the media entry has zero width
 * and height. The buckets' first trailing integers, 26, 61 and 13, total 100, as do the floats
 * 10f, 80f and 10f.
 */
fun getDefaultStory(
    type: ItemType = ItemType.EVENT_DEFAULT,
    viewed: Boolean = false,
): Story = Story(
    type,
    "",
    "China\u2019s Xi gives most direct backing to Putin, China\u2019s Xi gives most direct backing to Putin, China\u2019s Xi gives most direct backing to Putin, China\u2019s Xi gives most direct backing to Putin",
    "description",
    "Democratic republic of the Kongo",
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    0,
    3,
    0,
    StoryMedia("image url", false, false, 0, 0),
    null,
    persistentListOf(
        BiasBucket(
            "left", "Bucket left description", "", "", "", "",
            "China\u2019s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Left, China\u2019s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Left, China\u2019s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Left",
            "", "Location", "left", "", "", "", "Source name", emptyList(), 26, 1, 10, "Germany", "",
        ),
        BiasBucket(
            "center", "Bucket description", "", "", "", "",
            "China\u2019s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia. Center",
            "", "Location", "center", "", "", "", "Source name", emptyList(), 61, 8, 10, "Germany", "",
        ),
        BiasBucket(
            "right", "Bucket right description", "", "", "", "",
            "China\u2019s Xi gives most direct backing to Putin since invasion and closer cooperation with Russia.",
            "", "Location", "right", "", "", "", "Source name", emptyList(), 13, 1, 10, "Germany", "",
        ),
    ),
    "source",
    "id",
    "id",
    "",
    "",
    "For the Right",
    "center",
    10f,
    80f,
    10f,
    viewed,
    PlaceLocation(0.0, 0.0),
    "Democratic Republic of the Kongo",
    "",
)
