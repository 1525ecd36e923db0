/*
 * Renders an issues section as a top divider, a bold "The Issues" header in the bundled sohne
 * font, a horizontally scrolling row of InterestIssueCompose cards built from item.issues, and a
 * bottom divider. One list state drives both the row and a snap provider, so flings settle on a
 * card. Each card gets an IssueClickHandler that forwards clicks to the optional selector. Each
 * card's content type comes from an IndexedIssueFunction.
 */
package com.rennomex.multiplatform.ui.compose.issues

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.IssuesItem
import com.rennomex.multiplatform.ui.listener.IssuesSelector

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font

/**
 * environment is passed unchanged to every card. With a null selector the cards are still
 * clickable, but a click has no effect.
 */
@Composable
public fun IssuesCompose(
    item: IssuesItem,
    title: String,
    subtitle: String,
    environment: MultiplatformEnvironment? = null,
    selector: IssuesSelector? = null,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 14 dp side padding matches the header row and the outer padding of the first and
        // last cards, so all left and right edges line up.
        HorizontalDivider(
            modifier =
                Modifier
                    .padding(
                        start = 14.dp,
                        top = 4.dp,
                        end = 14.dp,
                    ),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.primaryContainer,
        )
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 14.dp,
                        top = 4.dp,
                        end = 14.dp,
                    ).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Font(Res.font.sohne) is a composable resource lookup, so the family has to be
            // created here inside composition.
            val sohneFontFamily =
                FontFamily(
                    Font(
                        Res.font.sohne,
                    ),
                )
            Text(
                text = "The Issues",
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = sohneFontFamily,
                    ),
            )
        }
        // The row's scroll position and the snap provider must share this one state instance, or
        // snapping would measure a list other than the one shown.
        val state = rememberLazyListState()
        // Keyed on state, so a new provider is built only when the list state instance changes.
        val snapLayoutInfoProvider =
            remember(state) {
                SnapLayoutInfoProvider(state)
            }

        // A fling ends with the item chosen by the provider snapped into place instead of stopping
        // at an arbitrary offset.
        val behavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
        // The content lambda is cached until item, selector or environment changes, so
        // recompositions that keep all three hand LazyRow the same content instance.
        val issuesContent =
            remember(item, selector, environment) {
                { scope: LazyListScope ->

                    val subCount = item.issues
                    // There is one entry per issue, and an empty list yields no cards. The
                    // content-type function returns null for every index, so all cards share the
                    // default type. For padding with three issues, index 0 gets 14 dp at the
                    // start, index 2 gets 14 dp at the end, and index 1 gets none. A single issue
                    // gets both. Each click handler is remembered per selector, item and issue.
                    scope.items(
                        count = subCount.count(),
                        contentType =
                            IndexedIssueFunction(
                                { _, _ -> null },
                                subCount,
                            ),
                        itemContent =
                            { index ->
                                val issue = subCount[index]
                                val modifier =
                                    Modifier.padding(
                                        start = if (index == 0) 14.dp else 0.dp,
                                        end = if (index == item.issues.size - 1) 14.dp else 0.dp,
                                    )
                                val clickHandler = remember(selector, item, issue) { IssueClickHandler(selector, item, issue) }
                                InterestIssueCompose(
                                    modifier = modifier.clickable(onClick = clickHandler),
                                    issue = issue,
                                    environment = environment,
                                )
                            },
                    )
                }
            }
        // The 8 dp spacing separates neighbouring cards, while the per-item padding supplies the
        // 14 dp outer margins.
        LazyRow(
            modifier =
                Modifier
                    .fillMaxWidth(),
            state = state,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = behavior,
            content = issuesContent,
        )
        // Mirrors the top divider and adds 8 dp below it to separate the section from the content
        // that follows.
        HorizontalDivider(
            modifier =
                Modifier
                    .padding(
                        start = 14.dp,
                        top = 4.dp,
                        end = 14.dp,
                        bottom = 8.dp,
                    ),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.primaryContainer,
        )
    }
}
