/*
 * Previews the bias card for an interest in several states. interestBiasPreviewContent stacks two
 * cards built from the same sample data. InterestBiasActionPreview builds one themed card from
 * fixed keys and names and takes the custom image name and the citation lock as parameters. Four
 * annotated previews call it with each pairing of null or "left" for the image name and false or
 * true for the lock, so every combination appears as its own preview.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.interest.InterestBiasCompose
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.views.ItemType
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun interestBiasPreviewContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Three sample outlets, two rated left and one rated right, with same_source false and
        // local true.
        InterestBiasCompose(
            interest = InterestBiasList(
                ItemType.INTEREST_BIAS_LIST, "", "",
                "Source name", "left", "left", "left",
                listOf(
                    InterestBias("", "left", "Left", "Die Welt", "", ""),
                    InterestBias("", "right", "Right", "CBC", "", ""),
                    InterestBias("", "left", "Left", "Le Monde", "", ""),
                ), same_source = false, local = true
            ), null
        )
        Spacer(modifier = Modifier.size(16.dp))

        // This card uses the same data as the card above except that local is false, so the two
        // cards differ only by that flag, and the 16 dp spacer keeps them apart.
        InterestBiasCompose(
            interest = InterestBiasList(
                ItemType.INTEREST_BIAS_LIST, "", "",
                "Source name", "left", "left", "left",
                listOf(
                    InterestBias("", "left", "Left", "Die Welt", "", ""),
                    InterestBias("", "right", "Right", "CBC", "", ""),
                    InterestBias("", "left", "Left", "Le Monde", "", ""),
                ), same_source = false, local = false
            ), null
        )
    }
}

@Preview
@Composable
fun InsetBiasPreview() {
    GroundKmpAppTheme {
        // The list is built with named arguments and then called with (), which goes through the
        // list's invoke operator inside the theme instead of through InterestBiasCompose.
        InterestBiasList(
            rootName = "BBC News",
            biasText = "center",
            biasImageSystemName = "center",
            biasImageCustomName = null,
            backingSources = emptyList(),
            lockedSources = false,
            lockedCitation = false
        )()
    }
}

@Preview
@Composable
fun InterestBiasDefaultActionPreview() =
    InterestBiasActionPreview(biasImageCustomName = null, lockedCitation = false)

@Preview
@Composable
fun InterestBiasCustomActionPreview() =
    InterestBiasActionPreview(biasImageCustomName = "left", lockedCitation = false)

@Preview
@Composable
fun InterestBiasDefaultLockedActionPreview() =
    InterestBiasActionPreview(biasImageCustomName = null, lockedCitation = true)

@Preview
@Composable
fun InterestBiasCustomLockedActionPreview() =
    InterestBiasActionPreview(biasImageCustomName = "left", lockedCitation = true)

@Composable
fun InterestBiasActionPreview(biasImageCustomName: String?, lockedCitation: Boolean) {
    GroundKmpAppTheme {
        // Only biasImageCustomName and lockedCitation come from the caller, while backingSources
        // stays empty and lockedSources stays false in every variant.
        InterestBiasCompose(InterestBiasList(
            schema = ItemType.INTEREST_BIAS_LIST,
            rootKey = "preview-source",
            sourceKey = "preview-interest",
            rootName = "BBC News",
            biasText = "center",
            biasImageSystemName = "center",
            biasImageCustomName = biasImageCustomName,
            backingSources = emptyList(),
            lockedSources = false,
            lockedCitation = lockedCitation,
        ))
    }
}
