package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.event.model.Owner
import com.rennomex.event.model.Ownership
import com.rennomex.event.model.OwnershipPart

/**
 * Fixed sample content for the ownership part, with four categories.
 */
object StoryBreakdownOwnershipPartContentLambda {

    @Composable
    fun Content() {
        StoryBreakdownOwnershipPartCompose(
            item = OwnershipPart(
                title = "Ownwership",
                description = "Percentage",
                listOwnership = listOf(
                    Ownership(
                        title = "Category 1",
                        percentage = 10,
                        color = "#3F3F3F",
                        listOwners = listOf(
                            Owner(
                                name = "Owner Name",
                                list = listOf()
                            )
                        )
                    ),
                    Ownership(
                        title = "Category 2",
                        percentage = 20,
                        color = "#FFFF00",
                        listOwners = listOf(
                            Owner(
                                name = "Owner Name",
                                list = listOf()
                            )
                        )
                    ),
                    Ownership(
                        title = "Category 3",
                        percentage = 40,
                        color = "#FF00FF",
                        listOwners = listOf(
                            Owner(
                                name = "Owner Name",
                                list = listOf()
                            )
                        )
                    ),
                    Ownership(
                        title = "Category 4",
                        percentage = 30,
                        color = "#00FFFF",
                        listOwners = listOf(
                            Owner(
                                name = "Owner Name",
                                list = listOf()
                            )
                        )
                    )
                ),
            )
        )
    }
}
