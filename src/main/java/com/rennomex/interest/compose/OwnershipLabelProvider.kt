/*
 * Supplies the ownership strings that the OwnershipLabel previews render one at a time.
 */
package com.rennomex.interest.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OwnershipLabelProvider: PreviewParameterProvider<String> {
    /**
     * "Ownership" and "+" match no category, so they preview the transparent fallback.
     */
    override val values: Sequence<String> = sequenceOf(
            "Government",
            "Independent",
            "Individual",
            "Corporation",
            "Private Equity",
            "Media Conglomerate",
            "Telecom",
            "Ownership",
            "+"
        )

}
