/*
 * Holds two lists of interest strings: those to show less of and those to restore.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class InterestRemovalChanges(
    val interestsToShowLess: List<String>,
    val interestsToRestore: List<String>,
)
