package com.rennomex.source.fragment

/**
 * The same target as NavigateBackRef; references built with the same receiver are equal.
 */
data class BackNavigationRef(private val receiver: Any) : (() -> Unit) {
    override fun invoke() {
        (receiver as EventSourceFragment).navigateBack()
    }
}
