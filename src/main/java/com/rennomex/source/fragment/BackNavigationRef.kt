package com.rennomex.source.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The same target as NavigateBackRef, so references built with the same receiver are equal.
 */
class BackNavigationRef(receiver: Any) : (() -> Unit),
    FunctionReferenceImpl(0, receiver, EventSourceFragment::class.java,
        "navigateBack", "navigateBack()V", 0) {
    override fun invoke() {
        (receiver as EventSourceFragment).navigateBack()
    }
}
