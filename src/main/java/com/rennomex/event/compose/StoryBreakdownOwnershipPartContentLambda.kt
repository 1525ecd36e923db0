/*
 * Renders only the ownership part of a story breakdown: four coloured categories, each with one
 * named owner whose source list is empty.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.event.model.Owner
import com.rennomex.event.model.Ownership
import com.rennomex.event.model.OwnershipPart

object StoryBreakdownOwnershipPartContentLambda {

    @Composable
    fun Content() {
        // The category percents 10 + 20 + 40 + 30 add up to 100. Each category carries its own hex
        // colour string, #3F3F3F, #FFFF00, #FF00FF and #00FFFF, so adjacent categories are
        // distinguishable. Every owner has the same name and an empty sourcses list, so owner rows
        // appear without sources. The percentage argument is the literal word Percentage, not a
        // number.
        StoryBreakdownOwnershipPartCompose(
            ownershipPart = OwnershipPart(
                text = "Ownwership",
                percentage = "Percentage",
                list = listOf(
                    Ownership(
                        text = "Category 1",
                        percent = 10,
                        color = "#3F3F3F",
                        owners = listOf(
                            Owner(
                                name = "Owner Name",
                                sourcses = listOf()
                            )
                        )
                    ),
                    Ownership(
                        text = "Category 2",
                        percent = 20,
                        color = "#FFFF00",
                        owners = listOf(
                            Owner(
                                name = "Owner Name",
                                sourcses = listOf()
                            )
                        )
                    ),
                    Ownership(
                        text = "Category 3",
                        percent = 40,
                        color = "#FF00FF",
                        owners = listOf(
                            Owner(
                                name = "Owner Name",
                                sourcses = listOf()
                            )
                        )
                    ),
                    Ownership(
                        text = "Category 4",
                        percent = 30,
                        color = "#00FFFF",
                        owners = listOf(
                            Owner(
                                name = "Owner Name",
                                sourcses = listOf()
                            )
                        )
                    )
                ),
            )
        )
    }
}
