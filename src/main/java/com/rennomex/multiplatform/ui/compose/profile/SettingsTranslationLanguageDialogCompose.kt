/*
 * Shows a full-height bottom sheet that lists the supported languages and saves the tapped one to
 * local preferences. When the sheet opens, it reads the stored language code once and marks the
 * matching row with a selected icon. Tapping a row writes the language code and display name, then
 * animates the sheet closed. Only after that animation finishes does it call onDismiss, so the
 * caller removes the dialog after the sheet has left the screen.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.locale.UCICLocale
import com.rennomex.multiplatform.repository.locale.fallbackLanguage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke_selected
import obdebex.ground_multiplatform.generated.resources.language_title_dialog
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The repository comes from Koin by default and may be null; every read and write checks for null,
 * so with no repository nothing is stored and the list still renders. The caller owns visibility
 * and must stop composing this sheet when onDismiss runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTranslationLanguageDialogCompose(
    repository: LocalPreferencesRepository? = koinInject(),
    onDismiss:()-> Unit
) {
    // Used as the default when preferences hold no "language" key yet.
    val defaultLanguage = fallbackLanguage
    // Read only once, when the sheet enters composition, and never reassigned, so the selected
    // icon shows the value stored at opening. If the repository is null, the value falls back to
    // an empty string.
    val selectedLanguage by remember {
        mutableStateOf(
            repository?.getString(
                "language",
                defaultLanguage
            ) ?: ""
        )
    }
    // The scope is tied to this composition; it runs the hide animation from the click handler,
    // which is not a coroutine.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded, the sheet has no half-open stop: it is either fully expanded or
    // hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded= true,
    )
    // Swiping down or tapping outside calls onDismiss without writing any preference. The empty
    // dragHandle draws no handle, and the content is inset only for the on-screen keyboard.
    ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = MaterialTheme.colorScheme.background,
            dragHandle = {},
            contentWindowInsets = { WindowInsets.ime },
            content = {
                Column(
                    modifier = Modifier
                        .padding(start = 14.dp,
                            top = 24.dp,
                            end = 14.dp,
                            bottom = 36.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(Res.string.language_title_dialog),
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 26.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = FontFamily(Font(Res.font.sohne)),
                            lineHeight = 40.sp,

                            ),
                    )

                    // Capitalize the first letter of each language name
                    val data = UCICLocale.supportedLocales.map { (language, displayLanguage) ->

                        val result = displayLanguage.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase() else char.toString()
                        }
                        // Builds a fresh entry that pairs the capitalized display name with its
                        // language code. For example, "español" becomes "Español", and a name that
                        // already starts with a capital stays as it is.
                        UCICLocale(result, language)
                    }
                    // Only the visible rows are composed; its own remembered state keeps the
                    // scroll position across recompositions.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth(),
                        state = rememberLazyListState()
                    ) {
                        // The index is ignored; each row depends only on its locale entry.
                        itemsIndexed(data) { _, locale ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .clickable {
                                        // Both preference keys are written before the sheet starts
                                        // hiding, so the choice is saved even if the hide
                                        // animation is cancelled.
                                        repository?.setString("language", locale.languageCode)
                                        // The full name is stored next to the code, so other
                                        // screens can show the name without looking up the locale
                                        // list again.
                                        repository?.setString("languageFullName", locale.displayLanguage)
                                        // hide() suspends until the slide-out animation ends.
                                        // invokeOnCompletion runs when the job ends, whether it
                                        // completed normally or was cancelled.
                                        coroutineScope
                                            .launch { sheetState.hide() }
                                            .invokeOnCompletion {
                                                // If the hide was cancelled and the sheet is still
                                                // visible, onDismiss is skipped and the sheet stays
                                                // on screen.
                                                if (!sheetState.isVisible) {
                                                     onDismiss()
                                                }
                                            }
                                    },

                                horizontalArrangement = Arrangement
                                    .spacedBy(
                                        space = 8.dp,
                                        alignment = Alignment.Start
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The icon is chosen by comparing this row's code with the code
                                // read at opening. Both icons are tinted with onBackground, so
                                // they follow the current theme colors.
                                Image(
                                    painter = painterResource(
                                        if(locale.languageCode == selectedLanguage)
                                            Res.drawable.ic_m_stroke_selected
                                        else Res.drawable.ic_m_stroke
                                    ),
                                    contentDescription = "image description",
                                    contentScale = ContentScale.None,
                                    colorFilter = ColorFilter.tint(
                                        color = MaterialTheme.colorScheme.onBackground
                                    )
                                )
                                // Shows the capitalized name built above, not the raw name from
                                // the supported locale list.
                                Text(
                                    text = locale.displayLanguage,
                                    style = TextStyle(
                                        color = MaterialTheme.colorScheme.onBackground,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight(480),
                                        fontFamily = FontFamily(Font(Res.font.sohne_buch))
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        )
}
