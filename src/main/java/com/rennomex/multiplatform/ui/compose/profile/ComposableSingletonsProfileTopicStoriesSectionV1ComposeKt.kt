/*
 * Renders ProfileTopicStoriesSectionV1Compose with a fixed sample section of one topic and two
 * story cards, wiring every callback to a no-op lambda.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection

@Composable
fun topicStoriesSectionPreview() {
    // The two cards differ in type (ITEM and HEADLINE), coverage key and label, count (86 and 12)
    // and age text; every other optional field is null or false.
    val topicSection: ProfileV1TopicSection = ProfileV1TopicSection(ProfileV1Topic("technology", "Technology", null), listOf(StoryCardV1("1", StoryCardTypeV1.ITEM, "Chipmakers announce new investments as demand for AI systems grows", null, null, false, StoryBiasCoverageV1("farLeft", "Blindspot Left"), null, null, 86, "1h ago", null, null, null, null, false, null, false, null, null), StoryCardV1("2", StoryCardTypeV1.HEADLINE, "Regulators ask large platforms for more detail on data practices", null, null, false, StoryBiasCoverageV1("center", "Balanced"), null, null, 12, "3h ago", null, null, null, null, false, null, false, null, null)))
    // All three callbacks are empty, so taps in the section do nothing.
    ProfileTopicStoriesSectionV1Compose(topicSection, { }, { }, { }, Modifier.padding(16.dp), null)
}
