/*
 * Renders an interest's ownership section as a collapsible block whose header shows a title and
 * the first ownership entry as a label, and whose body shows the remaining labels with distinct
 * text plus a "learn more" row. The only local state is the collapsed flag; it is passed down to
 * CollapsableContent and updated through its onToggle callback. A locked list starts collapsed,
 * shows a different title in a dimmer colour, and routes taps on the header label to
 * onLockedClick. The two extension functions at the end choose the header entry and decide when a
 * tap on it triggers that callback.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.story.getOwnershipTextBackground
import com.rennomex.multiplatform.ui.compose.story.getOwnershipTextColor
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.learn_more_description
import obdebex.ground_multiplatform.generated.resources.ownership
import obdebex.ground_multiplatform.generated.resources.ownership_blocked
import obdebex.ground_multiplatform.generated.resources.ownership_ratings
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Both callbacks are optional; when one is null, the tap that would call it does nothing, though
 * the touched element still takes clicks.
 */
@Composable
fun InterestOwnershipCompose(
    list: InterestOwnershipList,
    onLearnMoreClick: (() -> Unit)? = null,
    onLockedClick: (() -> Unit)? = null,
) {
    // The keys reset the flag whenever the source, its collapsed default or its lock changes,
    // while a user toggle survives ordinary recomposition. For example, collapsed = false with
    // locked = true starts collapsed, because either flag is enough.
    var isCollapsed by remember(list.sourceId, list.collapsed, list.locked) {
        mutableStateOf(list.collapsed || list.locked)
    }
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The lock state is passed alongside the collapsed flag, and onToggle writes the new value
        // back into the remembered state so the next recomposition sees it.
        CollapsableContent(
            title = {
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Locked lists swap both the wording and the colour of the title so the header
                    // reads as unavailable.
                    Text(
                        text = if (list.locked) {
                            stringResource(Res.string.ownership_blocked)
                        } else {
                            stringResource(Res.string.ownership)
                        },
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = TextStyle(
                            color = if (list.locked) {
                                MaterialTheme.colorScheme.outlineVariant
                            } else {
                                MaterialTheme.colorScheme.onBackground
                            },
                            fontSize = 16.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            textAlign = TextAlign.Start
                        ),
                    )
                    // No label is drawn when items is null or empty, since the helper then returns
                    // null.
                    list.primaryOwnership()?.let { ownership ->
                        InterestRatingLabel(
                            text = ownership.text,
                            backgroundColor = getOwnershipTextBackground(ownership.category, ownership.color),
                            textColor = getOwnershipTextColor(ownership.category),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    // The helper ignores the tap unless the list is locked and a
                                    // callback was supplied.
                                    list.onPrimaryOwnershipClick(onLockedClick)
                                }
                        )
                    }
                }
            },
            isCollapsed = isCollapsed,
            isLocked = list.locked,
            onToggle = { isCollapsed = it },
            onLockedClick = onLockedClick,
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null item list skips the extra labels entirely, but the learn-more row
                        // below is still drawn.
                        list.items?.let {
                            // The first item already appears in the header, so the row is only
                            // worth drawing when at least one more exists.
                            if (it.size > 1) {
                                FlowRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalArrangement = Arrangement.spacedBy(12.dp),
                                ) {
                                    // subList(1, size) drops the header entry, then distinctBy
                                    // keeps the first entry for each text. For example, texts [A,
                                    // B, B, C] give A in the header and B, C here. The header text
                                    // is not removed, so [A, A, B] shows A again below. Both it
                                    // and list.items refer to the same non-null list here.
                                    it.subList(1, list.items.size).distinctBy { it.text }
                                        .forEach {
                                            InterestRatingLabel(
                                                text = it.text,
                                                backgroundColor = getOwnershipTextBackground(
                                                    it.category,
                                                    it.color
                                                ),
                                                textColor = getOwnershipTextColor(it.category),
                                                highlighted = false
                                            )
                                        }
                                }
                            }
                        }
                        // The 16dp top gap uses the same "more than one item" test as the label
                        // row, so no gap is left when that row is absent. The whole row is the tap
                        // target, and onLearnMoreClick is called only if it was provided.
                        Row(
                            modifier = Modifier
                                .padding(top = if ((list.items?.size ?: 0) > 1) 16.dp else 0.dp)
                                .clickable(true, onClick = {
                                    onLearnMoreClick?.invoke()
                                }),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The description and the link text sit in one row, so tapping either
                            // one fires the same learn-more callback.
                            val description = stringResource(Res.string.learn_more_description)
                            Text(
                                text = description,
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                )
                            )
                            // Only this second text is underlined and set in the heavier font,
                            // marking it visually as the link part.
                            Text(
                                text = stringResource(Res.string.ownership_ratings),
                                modifier = Modifier.padding(start = 6.dp),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                ),
                                textDecoration = TextDecoration.Underline
                            )
                        }
                    }
                }
            }
        )
    }
}

/** Invokes [onLockedClick] only when the list is locked. */
fun InterestOwnershipList.onPrimaryOwnershipClick(onLockedClick: (() -> Unit)?) {
    // Both checks are needed: an unlocked list ignores taps on its header label, and a locked one
    // with no callback does too.
    if (locked && onLockedClick != null) {
        onLockedClick.invoke()
    }
}

/** The first ownership entry, or null when there are no items. */
fun InterestOwnershipList.primaryOwnership(): Ownership? {
    // firstOrNull covers the empty case, and the safe call covers a null list, so callers only
    // need a single null check.
    return items?.firstOrNull()
}
