/*
 * Menu commands for one story, from sharing and saving through reporting, analysis and a
 * subscription dialog.
 */
package com.rennomex.multiplatform.ui.actions

interface StoryMenuActions {
    fun share()
    fun saveForLater()
    fun unsaveForLater()
    fun showLess()
    fun report()
    fun openBiasDialog()
    fun openAnalysis()
    fun createTestNotification()
    fun openSubscriptionDialog(text: String, tier: String)
}
