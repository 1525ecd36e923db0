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

@Composable
fun interestBiasPreviewContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both cards use the same data and differ only in local. This one uses local = true, so
        // the effect of that flag can be compared directly.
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
        // A 16 dp gap keeps the two cards from touching in the column.
        Spacer(modifier = Modifier.size(16.dp))

        // This card repeats the same sources with local = false to contrast with the card above.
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
