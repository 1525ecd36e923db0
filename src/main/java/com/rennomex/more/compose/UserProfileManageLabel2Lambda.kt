/*
 * Draws the manage-account text at 16 sp, held to one line, in the theme's onBackground color,
 * inside a row. It matches UserProfileManageLabelLambda.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.rennomex.more.R

internal class UserProfileManageLabel2Lambda {
  @Composable
  fun RowScope.content() {
    // Color and size are passed straight to Text, so its other style values come from the current
    // local text style.
    Text(
        stringResource(R.string.manage_account),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        maxLines = 1)
  }

  companion object {
    val instance: UserProfileManageLabel2Lambda = UserProfileManageLabel2Lambda()
  }
}
