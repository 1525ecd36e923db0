package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection

// Horizontal strip of feed sections that keeps the selected section scrolled into view.
@Composable
fun UnifiedFeedNavigation(
    sections: List<UnifiedFeedSection>,
    selectedSectionId: String,
    onSectionSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // Coroutines launched in this scope are cancelled when the strip leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Auto-scroll to selected section
    val selectedIndex = sections.indexOfFirst { it.id == selectedSectionId }
    // Keyed on both the id and its index, so the scroll reruns when sections are reordered or the
    // selected id first appears in the list, not only when the selection changes.
    LaunchedEffect(selectedSectionId, selectedIndex) {
        // indexOfFirst returns -1 when no section matches the selected id; then nothing is
        // scrolled.
        if (selectedIndex >= 0) {
            listState.ensureItemVisible(selectedIndex)
        }
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.groundColors.backgrounds_page_primary),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        addNavigationItems(
            sections,
            selectedSectionId,
            onSectionSelected,
            coroutineScope,
            listState,
            this
        )
    }
}
