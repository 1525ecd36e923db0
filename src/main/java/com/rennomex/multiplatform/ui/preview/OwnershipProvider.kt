/*
 * Provides one sample Ownership to Compose previews through the values sequence of
 * PreviewParameterProvider. The sample holds two Owner entries. The first has four OwnerSource
 * items and the second has an empty list, so one preview receives both a filled and an empty
 * source list.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.rennomex.multiplatform.ui.domain.story.Owner
import com.rennomex.multiplatform.ui.domain.story.OwnerSource
import com.rennomex.multiplatform.ui.domain.story.Ownership

class OwnershipProvider : PreviewParameterProvider<Ownership> {

    /**
     * Both owners have the same long name. All four sources repeat the same first two arguments
     * and differ only in their last string, and the first of these strings is the longest.
     */
    private val ownerships = sequenceOf(
        Ownership(
            "Test",
            50,
            "#2B6B92",
            listOf(
                Owner(
                    "Blaze Media Long name",
                    listOf(
                        OwnerSource(
                            "1",
                            "id",
                            "Source Name Could be long and affiliated"
                        ),
                        OwnerSource(
                            "1",
                            "id",
                            "Source Name 2"
                        ),
                        OwnerSource(
                            "1",
                            "id",
                            "Source Name 3"
                        ),
                        OwnerSource(
                            "1",
                            "id",
                            "Source Name 4"
                        ),
                    )
                ),
                Owner(
                    "Blaze Media Long name",
                    listOf()
                )
            ),
            false
        )
    )

    override val values: Sequence<Ownership> = ownerships
}
