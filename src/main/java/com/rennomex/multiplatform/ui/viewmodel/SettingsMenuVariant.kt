/*
 * Lists the two settings menu variants, Legacy and V1.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class SettingsMenuVariant {
  Legacy,
  V1,
}
