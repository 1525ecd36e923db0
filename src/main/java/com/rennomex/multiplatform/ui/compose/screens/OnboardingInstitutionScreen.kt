/*
 * Renders an onboarding step where the user searches for an institution, picks one from the
 * results and then sees its login panel. The search text lives in local state, seeded from the
 * selected item, and every edit is passed to onSearchValueChange. Results and selection come only
 * from the institution argument, so what appears below the field changes only when new state is
 * supplied. Below the field, one of three bodies fills the remaining height: a loading indicator,
 * the selected institution's login panel, or a bordered result list. Focus and the keyboard are
 * requested on entry and released when a result is picked, and every null callback is simply
 * skipped.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.onboarding.InstitutionCompose
import com.rennomex.multiplatform.ui.compose.onboarding.InstitutionLoginCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem
import com.rennomex.multiplatform.ui.viewmodel.UiStateOnboarding
import com.rennomex.multiplatform.ui.views.GroundUiItem
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.onboarding_find_institution_text
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Composable screen for the institution step. It reads institution.selected and
 * institution.institutionSearchItems and only reports user actions outward through the optional
 * callbacks. imageLoader is handed to each result row unchanged.
 */
@Composable
fun OnboardingInstitutionScreen(
    institution: UiStateOnboarding.Institution,
    onPreviousStep: (() -> Unit)? = null,
    onSearchValueChange: ((String) -> Unit)? = null,
    onTermsClick: (() -> Unit)? = null,
    onPrivacyClick: (() -> Unit)? = null,
    onSelectedInstitution: ((InstitutionSearchItem) -> Unit)? = null,
    onLoginButtonClick: ((InstitutionSearchItem) -> Unit)? = null,
    imageLoader: ImageLoader? = null,
) {
    // Keyed on institution.selected, so the field is rebuilt whenever the selection changes. For
    // example, selecting "Alpha Bank" sets the text to "Alpha Bank" with the cursor at offset 10.
    // While the selection stays the same, typing keeps this state. Any selected value that is not
    // an InstitutionSearchItem, including null, yields an empty field.
    val searchTextState = remember(institution.selected) {
        // A safe cast, so other selection types fall back to an empty name instead of throwing.
        val name = (institution.selected as? InstitutionSearchItem)?.name ?: ""
        mutableStateOf(TextFieldValue(text = name, selection = TextRange(name.length)))
    }
    // Captured once here and used both by the entry effect and by row selection to show or hide
    // the keyboard. It may be null, which is why every use is null-safe.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays attached to the text field and also serves as the
    // stable key of the entry effect.
    val focusRequester = remember { FocusRequester() }
    val snackBarHostState = remember { SnackbarHostState() }
    // Held at screen level, so the list's scroll position is kept even while the loading or login
    // branch temporarily replaces the list.
    val listState = rememberLazyListState()
    // safeDrawingPadding keeps the whole screen clear of system bars and display cutouts.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = {
                            onPreviousStep?.invoke()
                        }
                    ) {
                        // Back arrow with no content description, so accessibility services get no
                        // label for it.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground
                ),
            )
        },
        snackbarHost = {
            GroundSnackbarHost(snackBarHostState)
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding)
                .background(MaterialTheme.colorScheme.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Large heading in the sohne font, with the line height equal to the font size for
            // tight stacked lines.
            Text(
                text = stringResource(Res.string.onboarding_find_institution_text),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 42.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    lineHeight = 42.sp,
                )
            )
            OutlinedTextField(
                // The whole TextFieldValue is kept in state, so the user's cursor and selection
                // survive recomposition.
                value = searchTextState.value,
                onValueChange = {
                    searchTextState.value = it
                    onSearchValueChange?.invoke(it.text)
                },
                modifier = Modifier.padding(top = 50.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp,
                ),
                label = {
                    Text(
                        text = ""
                    )
                },
                trailingIcon = {
                    if (searchTextState.value.text.isNotEmpty()) {
                        // The clear icon is only composed while the field has text, so an empty
                        // field shows no trailing icon.
                        Image(
                            painter = painterResource(Res.drawable.ic_m_close_small),
                            contentDescription = "Clear",
                            modifier = Modifier.clickable {
                                // Replaces the whole value, which also moves the cursor to 0.
                                searchTextState.value = TextFieldValue("")
                                // Reports the empty query as well, so the caller can reset its
                                // results. This does not change institution.selected.
                                onSearchValueChange?.invoke("")
                            },
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                        )
                    }
                },
                shape = RoundedCornerShape(12.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search,
                ),
                maxLines = 1,
            )
            // The key never changes, so this runs once each time the screen enters composition,
            // not on every recomposition.
            LaunchedEffect(
                focusRequester
            ) {
                focusRequester.requestFocus()
                // The keyboard is asked to open 100 ms after focus is requested, not in the same
                // frame.
                delay(100)
                keyboardController?.show()
            }
            Spacer(
                modifier = Modifier.size(16.dp)
            )
            // Only the first element is checked for LoadingItem. A list whose later elements are
            // LoadingItems still takes the list branch, where they render nothing.
            val items = institution.institutionSearchItems
            if (
                items.isNotEmpty() &&
                items.first() is LoadingItem
            ) {
                // weight(1f) gives whichever branch is active all height left over in the Column,
                // so the legal footer stays pinned at the bottom.
                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    LoadingScreen()
                }
            } else if (institution.selected is InstitutionSearchItem) {
                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // onLoginButtonClick is forwarded as is and may be null.
                    InstitutionLoginCompose(
                        item = institution.selected,
                        onSelected = onLoginButtonClick
                    )
                }
            } else {
                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The 1 dp spacing between rows sits on top of each row's own 1 dp divider.
                    LazyColumn(
                        modifier = Modifier.padding(top = 16.dp)
                            .border(
                                BorderStroke(
                                    width = 1.dp,
                                    color = MaterialTheme.colorScheme.onBackground
                                ),
                                RoundedCornerShape(8.dp)
                            ),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(1.dp)
                    ) {
                        // Names must be unique within the list, because LazyColumn rejects
                        // duplicate keys. A name that matches another item's hash would clash in
                        // the same way. contentType groups rows by GroundUiItem.type so
                        // composition can be reused between rows of the same type.
                        itemsIndexed(
                            items = items,
                            // Institutions are keyed by name; anything else (or a missing name) by its hash
                            key = { _, it ->
                                (it as? InstitutionSearchItem)?.name ?: it.hashCode()
                            },
                            contentType = { _, it ->
                                when (it) {
                                    is GroundUiItem -> it.type
                                    else -> null
                                }
                            }
                        ) { index, item ->
                            when (item) {
                                is InstitutionSearchItem -> {
                                    // Each institution row is its own column: the row content
                                    // followed by its divider.
                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // On a pick, the selection is reported first, then focus
                                        // is released and the keyboard hidden, so the login panel
                                        // that follows is not covered by the keyboard.
                                        InstitutionCompose(
                                            item = item,
                                            imageLoader = imageLoader,
                                            onItemSelected = {
                                                onSelectedInstitution?.invoke(it)
                                                focusRequester.freeFocus()
                                                keyboardController?.hide()
                                            }
                                        )
                                        // The divider under each row. With 3 items, the rows at
                                        // index 0 and 1 get an outlineVariant line and the row at
                                        // index 2 gets a transparent one. With a single item,
                                        // index 0 is also the last index, so its line is
                                        // transparent.
                                        HorizontalDivider(
                                            modifier = Modifier.padding(
                                                start = 14.dp,
                                                end = 14.dp,
                                            ),
                                            thickness = 1.dp,
                                            color = when {
                                                // When the list has more than one item, the first
                                                // row always takes this branch. It gives the same
                                                // colour as the default branch.
                                                index == 0 && items.size > 1 -> MaterialTheme.colorScheme.outlineVariant
                                                // Hides the divider under the last row, where the
                                                // list's rounded border already closes the box.
                                                index == items.size - 1 -> Color.Transparent
                                                else -> MaterialTheme.colorScheme.outlineVariant
                                            },
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            // Gap between the active body and the legal footer.
            Spacer(
                modifier = Modifier.size(16.dp)
            )
            // Terms and privacy links, centred horizontally, with their click handlers passed
            // through unchanged.
            OnboardingLegal(
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        bottom = 4.dp
                    )
            )
        }
    }
}

/**
 * Preview renders only the dark theme wrapper, with no screen content inside it.
 */
@Preview
@Composable
fun PreviewOnboardingInstitutionScreen() {
    GroundKmpAppTheme(darkMode = true) {
    }
}
