package com.rennomex.explore.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the map's story sheet shows when a place has no stories: an image, a title and a
 * description.
 */
data class EmptyPlaceModel(
    @DrawableRes val imageId: Int,
    @StringRes val titleId: Int,
    @StringRes val descriptionId: Int,
)
