/*
 * Supplies the sample data for the rating label preview. Each entry of values comes from
 * createPreviewData, which takes one name, one bias rating and label, one factuality rating and an
 * ownership list. It wraps them into the three list objects that InterestRatingLabelPreview hands
 * to its bias, factuality and ownership sections. The ids, interestId and rating sources are fixed
 * strings shared by every entry.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.InterestFactuality
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.views.ItemType

class InterestRatingLabelPreviewProvider : PreviewParameterProvider<InterestRatingLabelPreviewData> {

    /**
     * There are two entries: one with a single owner, and one named Long labels with two owners,
     * so the ownership section gets more than one item.
     */
    override val values: Sequence<InterestRatingLabelPreviewData> =
        sequenceOf(
            createPreviewData(
                name = "BBC News",
                biasRating = "center",
                biasLabel = "Center",
                factualityRating = "veryhigh",
                ownerships = listOf(
                    Ownership(
                        name = "British Broadcasting Corporation",
                        controlType = "Government",
                        color = "#2B6B92"
                    )
                )
            ),
            createPreviewData(
                name = "Long labels",
                biasRating = "leanLeft",
                biasLabel = "Lean Left",
                factualityRating = "veryhigh",
                ownerships = listOf(
                    Ownership(
                        name = "Media Conglomerate",
                        controlType = "Media",
                        color = "#644993"
                    ),
                    Ownership(
                        name = "Independent Media Corporation",
                        controlType = "Media",
                        color = "#644993"
                    )
                )
            )
        )

    /**
     * Builds all three lists from the same name and ratings, so the sections of one preview
     * describe one source. For example, the first entry sets both bias and biasRating to center,
     * and sets its single InterestBias to center with the label Center.
     */
    private fun createPreviewData(
        name: String,
        biasRating: String,
        biasLabel: String,
        factualityRating: String,
        ownerships: List<Ownership>
    ): InterestRatingLabelPreviewData {
        // The unnamed arguments here are positional, so they depend on the constructor's parameter
        // order, and reordering or inserting parameters there would change which field receives
        // them. The list-level bias fields and the one rating inside biasRatings all take
        // biasRating.
        val biasList = InterestBiasList(
            type = ItemType.INTEREST_BIAS_LIST,
            interestId = "preview-source",
            "preview-interest",
            name = name,
            bias = biasRating,
            biasRating = biasRating,
            null,
            biasRatings = listOf(
                InterestBias(
                    id = "preview-bias-rating",
                    bias = biasRating,
                    biasLabel = biasLabel,
                    source = "AllSides",
                    article = null,
                    articleSlug = ""
                )
            ),
            false,
            false
        )
        // This follows the bias list's pattern: the list-level factualityRating and the single
        // entry in factualityRatings carry the same value, with article null and an empty
        // articleSlug.
        val factualityList = InterestFactualityList(
            type = ItemType.INTEREST_FACTUALITY_LIST,
            interestId = "preview-source",
            name = name,
            factualityRating = factualityRating,
            factualityRatings = listOf(
                InterestFactuality(
                    id = "preview-factuality-rating",
                    factualityRating = factualityRating,
                    source = "Media Bias/Fact Check",
                    article = null,
                    articleSlug = ""
                )
            ),
            false,
            false
        )
        // The caller's owners are passed straight through, so the number of ownership items equals
        // the size of the ownerships argument.
        val ownershipList = InterestOwnershipList(
            type = ItemType.INTEREST_OWNERSHIP_LIST,
            interestId = "preview-source",
            name = name,
            ownership = ownerships,
            false,
            false
        )
        return InterestRatingLabelPreviewData(
            name = name,
            bias = biasList,
            factuality = factualityList,
            ownership = ownershipList
        )
    }
}
