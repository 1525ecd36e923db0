/*
 * Renders the story label composables once for each string from their PreviewParameterProvider, so
 * the tooling shows one preview per value. Fixed colours and empty click lambdas stand in for live
 * data.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.rennomex.multiplatform.ui.isInNightMode
import com.rennomex.multiplatform.ui.compose.story.BiasLabel
import com.rennomex.multiplatform.ui.compose.story.FactualityLabel
import com.rennomex.multiplatform.ui.compose.story.LocationLabel
import com.rennomex.multiplatform.ui.compose.story.OwnershipLabel

@Preview
@Composable
fun BiasLabelPreview(@PreviewParameter(BiasProvider::class) value: String) {
    isInNightMode()
    // The three hex colour strings after the label text are fixed, so every provider value is
    // drawn with the same palette.
    BiasLabel(
        value,
        "#204986",
        "#802727",
        "#E6E6E5"
    )
}

@Preview
@Composable
fun FactualityLabelPreview(@PreviewParameter(FactualityProvider::class) value: String) =
    FactualityLabel(false, value) {}

/**
 * The first argument is false only when the provider yields exactly "Ownership" and true for every
 * other value, and the same string fills both text slots.
 */
@Preview
@Composable
fun OwnershipLabelPreview(@PreviewParameter(OwnershipLabelProvider::class) value: String) =
    OwnershipLabel(value != "Ownership", value, value, "") {}

@Composable
fun LocationLabelPreview(@PreviewParameter(LocationProvider::class) location: String) =
    LocationLabel(location)
