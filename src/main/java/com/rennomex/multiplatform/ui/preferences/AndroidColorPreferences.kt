/*
 * Supplies bias colors as hex strings. An integer preference chooses between two schemes, and the
 * left and right colors swap between them. The center color is stored separately and has a fixed
 * default.
 */
package com.rennomex.multiplatform.ui.preferences

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.core.ColorPreferences

class AndroidColorPreferences(
    val preferences: LocalPreferencesRepository
) : ColorPreferences {

    override fun isUsBiasColorScheme(): Boolean {
        // An unset value reads as 0, so the US scheme is the default. Any nonzero value selects
        // the other scheme.
        return preferences.getInt("bias_color_value", 0) == 0
    }

    override fun getCenterColor(isDark: Boolean): String {
        return preferences.getString("centerColor", "#E6E6E5")
    }

    override fun getLeftColor(): String {
        // Left and right use the same two colors in opposite order, so they always differ.
        return if (isUsBiasColorScheme()) "#204986" else "#802727"
    }

    override fun getRightColor(): String {
        return if (isUsBiasColorScheme()) "#802727" else "#204986"
    }
}
