/*
 * Feeds the badge preview nine labels: seven mapped owner categories, the locked "Ownership" label
 * and the special "+" label.
 */
package com.rennomex.event.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

public class OwnershipLabelProvider : PreviewParameterProvider<String> {
    override val values: Sequence<String> = sequenceOf(
        "Government", "Independent", "Individual",
        "Corporation", "Private Equity", "Media Conglomerate", "Telecom", "Ownership", "+"
    )
}
