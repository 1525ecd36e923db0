/*
 * Renders one trending interest row per index inside a lazy list, drawing it with
 * SearchInterestV1Composable and adding a divider below every row except the last. Item clicks are
 * forwarded together with the row index, while action and following clicks are passed straight
 * through.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.search.SearchInterestV1Composable
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.getGroundColors

class TrendingInterestItemContent(
    private val interests: List<Interest>,
    private val environment: MultiplatformEnvironment,
    private val onInterestClick: (Interest, Int) -> Unit,
    private val onInterestSelected: (Interest) -> Unit,
    private val onFollowingClick: (Interest) -> Unit,
    private val interestList: List<Interest>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val interest = interests.get(index)
        SearchInterestV1Composable(
            item = interest,
            environment = environment,
            onInterestClick = { int -> onInterestClick(int, index) },
            onActionClick = onInterestSelected,
            onFollowingClick = onFollowingClick
        )
        // The last-row check uses interestList, not interests, so the divider depends on that
        // list's size. For example, with three entries lastIndex is 2, and only row 2 is drawn
        // without a divider.
        if (index != interestList.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.getGroundColors().strokes_opaque_stroke_min_0d7
            )
        }
    }
}
