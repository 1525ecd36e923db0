/*
 * Supplies a composable lambda that stacks two sample MentionAndOpinionsCard instances in a
 * start-aligned, top-arranged Column for previewing. Both cards use the same podcast sample values
 * except for bias, locality and ownership. This lets the card's filled and blank variants be
 * compared side by side. Each card gets null for its two positional arguments and empty lambdas
 * for every callback, so nothing in the preview reacts to input.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.story.MentionAndOpinion

/** Sample content: a mention card with ownership and factuality data, followed by one without. */
internal val mentionAndOpinionCardPreviewContent: @Composable () -> Unit = {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The subtitle repeats one sentence twice, which gives the card a long text to lay out.
        // isInternational is true, and ownership holds a single Ownership entry whose last value
        // is a hex color string.
        val mentionAndOpinion = MentionAndOpinion(
            imageUrl = "",
            allSideMediaId = "",
            mediaType = "podcast",
            mentionAndOpinionTitle = "Episode: 428 - Entering the vampire castle",
            mentionAndOpinionSubtitle = "Anna and Dasha make light of the EU's limited recourse to intervene on Gazprom's shutdown, Anna and Dasha make light of the EU's limited recourse to intervene on Gazprom's shutdown",
            sourceName = "Red Scare",
            sourceUrl =  "",
            sourceSubtitle =  "Weekly Culture, Society, and Commentary podcast hosted by Anna Khachiyan and Dasha Nekrasova",
            bias = "Low Factuality",
            reliability = "United States",
            locality = "Left",
            groundUrl = "",
            abbrPosition = "1:24:00",
            articleUrl = "",
            publicationDate = "",
            isMainSource = false,
            isFactCheck = false,
            isInternational = true,
            ownership = listOf(Ownership("USA", "Government", "#FF0000"))
        )
        // The two nulls are passed positionally, ahead of the named callbacks. onStringClick
        // ignores its argument, and the other lambdas are empty, so tapping the preview has no
        // effect.
        MentionAndOpinionsCard(
            mentionAndOpinion,
            null,
            null,
            onStringClick = { _ -> },
            onMentionsAndOpinionsOpinionReceivedAction = { },
            onSubscriptionRequired = { },
        )
        // The Column uses Arrangement.Top with no spacing, so this 16 dp Spacer is the only gap
        // between the two cards.
        Spacer(modifier = Modifier.size(16.dp))
        // Only bias, locality and ownership differ from the first sample: bias and locality are
        // empty strings and ownership is an empty list. Keeping every other field the same means
        // any visible difference comes from these three values.
        val mentionAndOpinionNoFactuality = MentionAndOpinion(
            imageUrl = "",
            allSideMediaId = "",
            mediaType = "podcast",
            mentionAndOpinionTitle = "Episode: 428 - Entering the vampire castle",
            mentionAndOpinionSubtitle = "Anna and Dasha make light of the EU's limited recourse to intervene on Gazprom's shutdown, Anna and Dasha make light of the EU's limited recourse to intervene on Gazprom's shutdown",
            sourceName = "Red Scare",
            sourceUrl =  "",
            sourceSubtitle =  "Weekly Culture, Society, and Commentary podcast hosted by Anna Khachiyan and Dasha Nekrasova",
            bias = "",
            reliability = "United States",
            locality =  "",
            groundUrl = "",
            abbrPosition = "1:24:00",
            articleUrl = "",
            publicationDate = "",
            isMainSource = false,
            isFactCheck = false,
            isInternational = true,
            ownership = emptyList()
        )
        // This call uses the same null arguments and empty callbacks as the first card, so the two
        // renders differ only in their data.
        MentionAndOpinionsCard(
            mentionAndOpinionNoFactuality,
            null,
            null,
            onStringClick = { _ -> },
            onMentionsAndOpinionsOpinionReceivedAction = { },
            onSubscriptionRequired = { },
        )
    }
}
