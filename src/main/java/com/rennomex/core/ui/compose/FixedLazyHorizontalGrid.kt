/*
 * Lays items out as a horizontal grid on a LazyRow. The builder block fills a LazyGridScopeImpl.
 * FixedLazyGrid then turns that scope into columns of rows cells each and fetches each cell's
 * content by its flat index. The items and itemsIndexed extensions adapt lists and arrays to the
 * scope's count-based items call.
 */
package com.rennomex.core.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Горизонтальный grid на основе LazyRow: элементы раскладываются по колонкам по rows штук */
@Composable
fun LazyHorizontalGrid(
    rows: Int,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    function: LazyGridScope.() -> Unit
) {

    // apply runs the builder on a new scope at every composition, because nothing here remembers
    // it.
    val gridScope = LazyGridScopeImpl().apply(function)
    FixedLazyGrid(rows, modifier, state, contentPadding, gridScope)

}

@Composable
fun FixedLazyGrid(
    rows: Int,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    gridScope: LazyGridScopeImpl
) {
    // This is a ceiling division: 7 items in 3 rows give (7 + 2) / 3 = 3 columns.
    val itemCount = (gridScope.totalSize + rows - 1) / rows
    LazyRow(modifier = modifier, state = state, contentPadding = contentPadding) {
        items(itemCount) { index ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                for (i in 0 until rows) {
                    // Cells fill column by column, so column 2, row 1 is item 7. With 7 items and
                    // 3 rows, the last column holds item 6 and two empty cells.
                    val currentItemIndex = index * rows + i
                    if (currentItemIndex < gridScope.totalSize) {
                        Box(
                            modifier = Modifier.wrapContentSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // contentFor returns a composable lambda, which is invoked at once
                            // inside the column's LazyItemScope.
                            gridScope.contentFor(
                                currentItemIndex,
                                this@items
                            )()
                        }
                    } else {
                        // Пустые ячейки последней колонки заполняются отступом
                        Spacer(modifier = Modifier.weight(1f, true))
                    }
                }
            }
        }
    }
}

/**
 * Registers one cell per list element, and the index chooses the element, so the list order
 * becomes the grid order.
 */
public inline fun <T> LazyGridScope.items(
    b: List<T>,
    crossinline a: @Composable LazyItemScope.(T) -> Unit
): Unit = items(
    count = b.size,
) {
    a(b[it])
}

/**
 * Same as the list version of items, but the block also receives the element's index.
 */
public inline fun <T> LazyGridScope.itemsIndexed(
    b: List<T>,
    crossinline a: @Composable LazyItemScope.(index: Int, item: T) -> Unit
): Unit = items(
    count = b.size,
) {
    a(it, b[it])
}

/**
 * Array counterpart of the list version of items.
 */
public inline fun <T> LazyGridScope.items(
    b: Array<T>,
    crossinline a: @Composable LazyItemScope.(T) -> Unit
): Unit = items(
    count = b.size,
) {
    a(b[it])
}

/**
 * Array counterpart of the list version of itemsIndexed.
 */
public inline fun <T> LazyGridScope.itemsIndexed(
    b: Array<T>,
    crossinline a: @Composable LazyItemScope.(index: Int, item: T) -> Unit
): Unit = items(
    count = b.size,
) {
    a(it, b[it])
}
