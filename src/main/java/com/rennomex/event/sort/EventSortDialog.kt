/*
 * Builds a single-choice dialog offering three sort orders and hands the tapped one to a callback
 * before closing. The label array, sortOptionIndex and sortFromIndex share one order (bias, time,
 * location), so the preselected row and the returned SortOder line up, and a change to one has to
 * be mirrored in the other two.
 */
package com.rennomex.event.sort

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennomex.event.R
import com.rennomex.multiplatform.repository.type.SortOder

fun sortOptionLabels(context: Context): Array<CharSequence> =
    arrayOf(
        context.getString(R.string.bias_button),
        context.getString(R.string.time_button),
        context.getString(R.string.location_button)
    )

/**
 * Any SortOder other than these three throws, so createSortDialog can only be opened with one of
 * them selected.
 */
fun sortOptionIndex(sortOder: SortOder): Int = when (sortOder) {
    SortOder.BIAS -> 0
    SortOder.TIME_ASC -> 1
    SortOder.LOCATION -> 2
    else -> throw Exception("Unknown sort oder")
}

/**
 * Inverse of sortOptionIndex; for example, tapping row 1 yields TIME_ASC and row 5 throws.
 */
fun sortFromIndex(which: Int): SortOder = when (which) {
    0 -> SortOder.BIAS
    1 -> SortOder.TIME_ASC
    2 -> SortOder.LOCATION
    else -> throw Exception("Unknown sort oder")
}

/**
 * The choice is reported before dismissing, so one tap both selects and closes the dialog.
 */
fun selectAndDismiss(selectSort: (SortOder) -> Unit, di: DialogInterface, which: Int) {
    selectSort(sortFromIndex(which))
    di.dismiss()
}

fun createSortDialog(
    context: Context,
    sortOder: SortOder,
    selectSort: (SortOder) -> Unit
): AlertDialog {
    // The theme wrapper applies the custom dialog style to everything the builder inflates.
    val builder = MaterialAlertDialogBuilder(
        ContextThemeWrapper(
            context,
            R.style.AlertDialogCustom
        )
    )

    builder.setSingleChoiceItems(
        sortOptionLabels(context),
        sortOptionIndex(sortOder)
    ) { di, which ->
        selectAndDismiss(selectSort, di, which)
    }
    builder.setCustomTitle(
        LayoutInflater.from(context)
            .inflate(R.layout.sort_dialog_title, null)
    )

    return builder.create()
}
