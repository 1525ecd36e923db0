package com.rennomex.source.fragment

/**
 * The same target as BackNavigationRef; references built with the same receiver are equal.
 */
data class NavigateBackRef(private val receiver: Any) : (() -> Unit) {
    override fun invoke() {
        (receiver as EventSourceFragment).navigateBack()
    }
}
