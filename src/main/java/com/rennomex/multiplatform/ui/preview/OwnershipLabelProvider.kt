/*
 * Supplies nine fixed ownership labels, a bare "+" among them, as preview parameters, so each
 * label gets its own Compose preview.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OwnershipLabelProvider : PreviewParameterProvider<String> {
    private val labels = sequenceOf(
        "Government",
        "Independent",
        "Individual",
        "Corporation",
        "Private Equity",
        "Media Conglomerate",
        "Telecom",
        "Ownership",
        "+",
    )

    override val values: Sequence<String> = labels
}
