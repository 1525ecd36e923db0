/*
 * Supplies a single sample Ownership as a preview parameter, assembled in init and exposed through
 * values.
 */
package com.rennomex.event.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.rennomex.event.model.Owner
import com.rennomex.event.model.OwnerSource
import com.rennomex.event.model.Ownership

class OwnershipProvider : PreviewParameterProvider<Ownership> {
    override val values: Sequence<Ownership>

    init {
        // Four sources share the id "1", and this owner sits beside one with an empty source list,
        // so the sample holds both cases.
        val owner = Owner(
            "Blaze Media Long name", listOf(
                OwnerSource(
                    "1", "id", "Source Name Could be long and affiliated"
                ), OwnerSource("1", "id", "Source Name 2"), OwnerSource("1", "id", "Source Name 3"), OwnerSource("1", "id", "Source Name 4")
            )
        )
        // The sample is a single 50 percent share with colour "#2B6B92" and false as its last
        // argument.
        values = sequenceOf(
            Ownership(
                "Test", 50, "#2B6B92", listOf(
                    owner, Owner("Blaze Media Long name", listOf())
                ), false
            )
        )
    }
}
