/*
 * Builds the pieces of a location change and search screen with Compose: a back-arrow icon, a 40
 * dp round avatar loaded through a caller-supplied Coil loader, a styled search hint, a
 * device-location label, and an info banner. Three bottom dialogs (permission rationale,
 * change-location prompt, location disabled) pass string resources and callbacks to
 * BaseBottomDialogCompose. Two preview functions build sample UiStateLocation values and render
 * LocationSearchScreen and LocationSearchEmptyScreen. The dialogs and previews share the top-level
 * empty lambdas at the end of the file, so their buttons run no logic defined here.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.ui.compose.profile.BaseBottomDialogCompose
import com.rennomex.multiplatform.ui.viewmodel.UiStateLocation
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.dialog_change_location
import obdebex.ground_multiplatform.generated.resources.ic_m_map_search_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.location_change_info
import obdebex.ground_multiplatform.generated.resources.location_disabled_description
import obdebex.ground_multiplatform.generated.resources.location_disabled_title
import obdebex.ground_multiplatform.generated.resources.location_permission_description
import obdebex.ground_multiplatform.generated.resources.location_permission_title
import obdebex.ground_multiplatform.generated.resources.location_search_description
import obdebex.ground_multiplatform.generated.resources.location_search_subdescription
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.provide_location
import obdebex.ground_multiplatform.generated.resources.search_hint
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.use_device_location
import obdebex.ground_multiplatform.generated.resources.yes
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun closeIcon() {
    // The ArrowBack icon is auto-mirrored, so it flips under right-to-left layouts. Its content
    // description is the localized close string, and its tint follows the theme's onBackground
    // colour.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.close),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

@Composable
private fun avatarImage(
    url: String,
    loader: ImageLoader,
) {
    // The request is built from LocalContext, so this must run where an Android context is
    // provided. The caller's loader does the fetching. Crop scaling fills the 40 dp square before
    // it is clipped to a circle, so non-square images are trimmed rather than letterboxed.
    coil3.compose.AsyncImage(
        model =
            coil3.request.ImageRequest.Builder(LocalContext.current)
                .data(url)
                .build(),
        contentDescription = null,
        imageLoader = loader,
        modifier =
            Modifier
                .size(40.dp)
                .clip(androidx.compose.foundation.shape.CircleShape),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun ListHintText() {
    // Font(resource) from compose resources is itself a composable call, so the family is built
    // inside the composable rather than at top level; it is recreated on each recomposition.
    val sohneFam = FontFamily(Font(Res.font.sohne_buch))
    // The line height is 1.2 times the 14 sp size (14 × 1.2 = 16.8). Weight 480 sits between
    // Normal (400) and Medium (500).
    Text(
        text = stringResource(Res.string.search_hint),
        style =
            TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight(480),
                fontFamily = sohneFam,
                lineHeight = 16.8.sp,
            ),
    )
}

/**
 * The RowScope receiver means this can only be called from inside a Row's content lambda.
 */
@Composable
internal fun RowScope.DeviceLocationContent() {
    Text(
        text = stringResource(Res.string.use_device_location),
        color = MaterialTheme.colorScheme.inverseOnSurface,
        fontSize = 16.sp,
    )
}

/**
 * The LazyItemScope receiver restricts calls to item content of a lazy list.
 */
@Composable
private fun LazyItemScope.LocationChangeInfo() {
    Text(
        text = stringResource(Res.string.location_change_info),
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun LocationPermissionRationaleDialog() {
    // Here "provide location" is the primary action and "not now" dismisses. Both are bound to the
    // file's empty lambdas, so a tap triggers no app logic from this file.
    BaseBottomDialogCompose(
        title = stringResource(Res.string.location_permission_title),
        body = stringResource(Res.string.location_permission_description),
        primaryButtonText = stringResource(Res.string.provide_location),
        secondaryButtonText = stringResource(Res.string.not_now),
        onPrimaryButtonTap = onPermissionGrant,
        onDismiss = onPermissionDismiss,
    )
}

@Composable
private fun ChangeLocationPromptDialog() {
    // Only the title is filled in; "yes" confirms and "not now" dismisses through the shared empty
    // lambdas.
    BaseBottomDialogCompose(
        title = stringResource(Res.string.dialog_change_location),
        body = "",
        primaryButtonText = stringResource(Res.string.yes),
        secondaryButtonText = stringResource(Res.string.not_now),
        onPrimaryButtonTap = onChangeLocationConfirm,
        onDismiss = onChangeLocationDismiss,
    )
}

@Composable
private fun LocationDisabledDialog() {
    // The primary "open" button is bound to onOpenSettingsClick, and dismissing goes to
    // onLocationDisabledDismiss; both are empty here.
    BaseBottomDialogCompose(
        title = stringResource(Res.string.location_disabled_title),
        body = stringResource(Res.string.location_disabled_description),
        primaryButtonText = stringResource(Res.string.open),
        secondaryButtonText = stringResource(Res.string.not_now),
        onPrimaryButtonTap = onOpenSettingsClick,
        onDismiss = onLocationDisabledDismiss,
    )
}

@Composable
private fun LocationContentPreview() {
    // Preview state holds exactly one result with empty icon and time and zero followers and
    // sources, so only the two location names supply visible text.
    val previewState =
        UiStateLocation.Content(
            searchResults =
            persistentListOf(
                SearchObject(
                    id = "id",
                    name = "title",
                    icon = "",
                    type = "place",
                    subType = "Location",
                    location = "",
                    time = "",
                    followers = 0,
                    sourceCount = 0,
                    youFollow = false,
                    locationName1 = "Location 1",
                    locationName2 = "Location 2",
                ),
            ),
            hasMore = false,
        )
    // A fresh list state is remembered for the preview. The openLocation slot takes a String, so
    // it gets the String-accepting onSearchQueryChange lambda. Because hasMore is false, the
    // sample state reports no further pages.
    LocationSearchScreen(
        listState = rememberLazyListState(),
        locationContent = previewState,
        openLocation = onSearchQueryChange,
        showMoreLocations = onEmptyStateAction,
    )
}

@Composable
private fun EmptyPreview() {
    // The empty state pairs the map-search placeholder drawable with the two search description
    // strings, resolved at composition time.
    val previewState =
        UiStateLocation.Empty(
            placeholder = Res.drawable.ic_m_map_search_empty_placeholder,
            text = stringResource(Res.string.location_search_description),
            subtext = stringResource(Res.string.location_search_subdescription),
        )
    // onEmptyStateAction is shared with the previous preview's showMoreLocations, so both previews
    // use the same empty lambda.
    LocationSearchEmptyScreen(
        empty = previewState,
        onProvideLocation = onEmptyStateAction,
    )
}

// No-op callbacks passed to the composables above
private val onSearchQueryChange: (String) -> Unit = { _ -> }
/**
 * As top-level vals, each lambda is a single instance, so every call site passes the same
 * reference on every recomposition.
 */
private val onPermissionGrant: () -> Unit = {}
private val onPermissionDismiss: () -> Unit = {}
private val onLocationDisabledDismiss: () -> Unit = {}
private val onOpenSettingsClick: () -> Unit = {}
private val onEmptyStateAction: () -> Unit = {}
private val onBackClick: () -> Unit = {}
private val onChangeLocationConfirm: () -> Unit = {}
private val onChangeLocationDismiss: () -> Unit = {}
