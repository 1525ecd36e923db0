/*
 * Converts a stored mode value into an AppCompat night mode and applies it as the default.
 */
package vc.ucic.theme

import androidx.appcompat.app.AppCompatDelegate
import com.rennomex.core.ui.getNightModeFromValue

object ThemeApplier {
	
	fun applyModeValue(modeValue: Int) {
		AppCompatDelegate.setDefaultNightMode(getNightModeFromValue(modeValue))
	}
	
}
