package com.rennomex.source.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature are the same as in BackNavigationRef. Equal receivers therefore make the
 * two references compare equal.
 */
class NavigateBackRef(receiver: Any) : (() -> Unit),
    FunctionReferenceImpl(0, receiver, EventSourceFragment::class.java,
        "navigateBack", "navigateBack()V", 0) {
    override fun invoke() {
        (receiver as EventSourceFragment).navigateBack()
    }
}
