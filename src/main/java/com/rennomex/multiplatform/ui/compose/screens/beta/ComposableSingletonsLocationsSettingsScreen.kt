/*
 * Provides reusable composable lambdas for the locations settings screen: icon, button-label and
 * search-hint pieces built from generated drawable and string resources and coloured through the
 * groundColors and groundTypography theme extensions, plus preview lambdas that each build a
 * LocationsSettingsViewState and pass it to Previews. None of the lambdas take parameters, so each
 * one looks up its resources and theme values only when it is composed, using whatever theme and
 * resource context surrounds it. The preview lambdas share no state: each builds its own view
 * state, and each sets followedLocationIds to an empty set.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsEdition
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsLocation
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_search_v1
import obdebex.ground_multiplatform.generated.resources.locations_settings_add_location
import obdebex.ground_multiplatform.generated.resources.locations_settings_back_accessibility
import obdebex.ground_multiplatform.generated.resources.locations_settings_clear_search_accessibility
import obdebex.ground_multiplatform.generated.resources.locations_settings_search_hint

/**
 * One of only two icons here with a content description, so screen readers can announce the back
 * action. At 24dp it is larger than the 16dp and 20dp icons below, and it uses the max-emphasis
 * text colour instead of the medium one.
 */
val backArrowIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
        contentDescription = stringResource(Res.string.locations_settings_back_accessibility),
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
}

/**
 * The Box centres the 16dp icon within whatever size the caller's layout gives it. The icon has no
 * description, so it is announced through its surrounding control rather than on its own.
 */
val addFollowingIcon: @Composable (() -> Unit) = {
    Box(contentAlignment = Alignment.Center) {
        // Tinted with the inverted label colour rather than the normal text colours the other
        // icons use.
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_add_following_v1),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.groundColors.typography_labels_label_primary_invert,
        )
    }
}

val addLocationButton: @Composable (() -> Unit) = {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No tint argument, so this icon takes Icon's default tint from the surrounding content
        // colour, unlike the other icons in this file. Its description is null because the label
        // beside it already names the action.
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_search_v1),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        // Sets a fixed 4dp gap between the 16dp icon and the label. The Row centres both pieces
        // horizontally and vertically.
        Spacer(Modifier.width(4.dp))
        // Uses the labelMd style from groundTypography and no explicit colour, so the label also
        // follows the surrounding content colour.
        Text(
            text = stringResource(Res.string.locations_settings_add_location),
            style = MaterialTheme.groundTypography.labelMd,
        )
    }
}

/**
 * Uses the same medium text colour as searchIcon and clearSearchIcon, so the hint and both
 * search-field icons match.
 */
val searchHintText: @Composable (() -> Unit) = {
    Text(
        text = stringResource(Res.string.locations_settings_search_hint),
        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
        style = MaterialTheme.groundTypography.utilityMd,
    )
}

/**
 * Decorative, with a null description, at 20dp: slightly larger than the 16dp clear icon that
 * shares the search field.
 */
val searchIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_search_v1),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
}

/**
 * Unlike searchIcon, this icon has a content description, so the clear-search control is announced
 * to accessibility services.
 */
val clearSearchIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(Res.drawable.ic_m_close_v1),
        contentDescription = stringResource(Res.string.locations_settings_clear_search_accessibility),
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
}

// Preview states of the locations settings screen
val editionsList: @Composable (() -> Unit) = {
    Previews(
        LocationsSettingsViewState(
            editions = listOf(
                LocationsSettingsEdition(
                    code = "US",
                    displayName = "Top United States",
                    isFollowed = true,
                    isDefault = true,
                ),
                LocationsSettingsEdition(
                    code = "International",
                    displayName = "Top World",
                    isFollowed = false,
                    isDefault = false,
                ),
                LocationsSettingsEdition(
                    code = "UK",
                    displayName = "Top UK",
                    isFollowed = false,
                    isDefault = false,
                ),
                LocationsSettingsEdition(
                    code = "Canada",
                    displayName = "Top Canada",
                    isFollowed = true,
                    isDefault = false,
                ),
                LocationsSettingsEdition(
                    code = "Europe",
                    displayName = "Top Europe",
                    isFollowed = false,
                    isDefault = false,
                ),
            ),
            followedLocationIds = emptySet(),
        )
    )
}

/**
 * Selects the LOCAL_NEWS tab and fills in two following locations, a typed searchQuery and
 * showEditorialEditions together. One preview therefore covers all of these fields at once instead
 * of each in isolation.
 */
val locationsList: @Composable (() -> Unit) = {
    Previews(
        LocationsSettingsViewState(
            selectedTab = LocationsSettingsTab.LOCAL_NEWS,
            followingLocations = listOf(
                LocationsSettingsLocation(
                    id = "sf",
                    displayName = "San Francisco, USA",
                ),
                LocationsSettingsLocation(
                    id = "london",
                    displayName = "London, UK",
                ),
            ),
            searchQuery = "Kitchener, Canada",
            showEditorialEditions = true,
            followedLocationIds = emptySet(),
        )
    )
}

/**
 * Sets isLoading on the LOCAL_NEWS tab without any location data. Every other field keeps the view
 * state's defaults, so this preview isolates the loading case.
 */
val loadingScreen: @Composable (() -> Unit) = {
    Previews(
        LocationsSettingsViewState(
            selectedTab = LocationsSettingsTab.LOCAL_NEWS,
            isLoading = true,
            followedLocationIds = emptySet(),
        )
    )
}

/**
 * Sets only the tab and the empty followedLocationIds, leaving every other field at its default.
 * The other previews can be compared against this baseline.
 */
val defaultScreen: @Composable (() -> Unit) = {
    Previews(
        LocationsSettingsViewState(
            selectedTab = LocationsSettingsTab.LOCAL_NEWS,
            followedLocationIds = emptySet(),
        )
    )
}
