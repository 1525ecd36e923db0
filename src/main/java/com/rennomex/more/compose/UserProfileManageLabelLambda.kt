/*
 * Draws the manage-account text at 16 sp, held to one line, in the theme's onBackground color,
 * inside a row, through one shared instance.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.rennomex.more.R

internal class UserProfileManageLabelLambda {
  @Composable
  fun RowScope.content() {
    // With no TextStyle given, font, weight and alignment come from the local text style rather
    // than from this code.
    Text(
        stringResource(R.string.manage_account),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        maxLines = 1)
  }

  companion object {
    val instance: UserProfileManageLabelLambda = UserProfileManageLabelLambda()
  }
}
