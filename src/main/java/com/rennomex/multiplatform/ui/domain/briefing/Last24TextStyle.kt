/*
 * Lists four text styles with a lookup that ignores case.
 */
package com.rennomex.multiplatform.ui.domain.briefing

enum class Last24TextStyle {
    BOLD,
    UNDERLINE,
    HIGHLIGHT,
    ITALIC;

    companion object {
        /**
         * For example, "bold" matches BOLD, and any value that matches no name returns null.
         */
        fun fromApiValue(value: String): Last24TextStyle? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
