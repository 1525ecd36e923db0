/*
 * Shows an onboarding step where the user picks one edition from a scrollable list, with a divider
 * and a full-width button pinned below it. OnboardingEditionsScreen builds the layout and hands
 * the list scope to addEditionItems, which adds one EditionItem per edition by position. Each
 * EditionItem marks itself selected by matching ids against the state's selected edition and
 * reports taps back as the whole Edition. The selection lives in the caller's state, so a change
 * appears only once a new UiStateOnboarding.Editions is passed in. Both callbacks are optional,
 * and when they are null, taps and the button do nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.compose.onboarding.OnboardingEditionCompose
import com.rennomex.multiplatform.ui.domain.Edition
import com.rennomex.multiplatform.ui.md_theme_light_background
import com.rennomex.multiplatform.ui.viewmodel.UiStateOnboarding

@Composable
fun OnboardingEditionsScreen(
    editions: UiStateOnboarding.Editions,
    onEditionSelected: ((Edition) -> Unit)? = null,
    onContinueClick: (() -> Unit)? = null,
) {
    // The scroll position is remembered across recompositions, so the list keeps its place when
    // the selection changes and the screen redraws.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the list only the height the bottom column leaves free, so the button
        // stays on screen while the list scrolls above it.
        LazyColumn(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            state = state,
        ) {
            addEditionItems(
                editions = editions,
                onEditionSelected = onEditionSelected,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                thickness = 1.dp,
                color = md_theme_light_background,
            )
            // The safe call turns a click into a no-op when no continue callback is supplied.
            Button(
                modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 0.dp).fillMaxWidth(),
                onClick = { onContinueClick?.invoke() },
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = md_theme_light_background),
                contentPadding = PaddingValues(
                    start = 8.dp,
                    top = 6.dp,
                    end = 6.dp,
                    bottom = 8.dp,
                ),
            ) {

            }
            Text(
                text = "",
                color = Color.Transparent,
                fontSize = 16.sp,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
            )

        }

    }
}

private fun LazyListScope.addEditionItems(
    editions: UiStateOnboarding.Editions,
    onEditionSelected: ((Edition) -> Unit)?,
) {
    item {
    }

    item {
    }
    item {
    }

    item {
    }
    // Rows are added by count, so the index runs from 0 to size minus 1, and an empty editions
    // list adds no rows. With no key given, rows are identified by position.
    items(editions.editions.size) { index ->
        EditionItem(editions, onEditionSelected, this, index)
    }
    item {
    }


    item {
    }

}

@Composable
fun EditionItem(
    editions: UiStateOnboarding.Editions,
    onEditionSelected: ((Edition) -> Unit)?,
    lazyItemScope: LazyItemScope,
    index: Int
) {
    val item = editions.editions[index]
    // Selection is matched by id rather than by object identity, so a copy of the selected edition
    // with the same id still shows as selected.
    val selected = item.id == editions.selected?.id
    // The id passed to onSelected is ignored, and the captured Edition for this row is forwarded
    // instead.
    OnboardingEditionCompose(
        item.id,
        item.name,
        item.description,
        isSelected = selected,
        onSelected = { id ->
            onEditionSelected?.invoke(item)
        },
    )
}
