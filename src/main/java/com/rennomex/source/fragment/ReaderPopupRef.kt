package com.rennomex.source.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0. Equality uses the receiver, owner, name and signature. A receiver of any other type
 * fails on invoke.
 */
class ReaderPopupRef(receiver: Any) : (() -> Unit),
    FunctionReferenceImpl(0, receiver, EventSourceFragment::class.java,
        "initiateReaderPopupWindow", "initiateReaderPopupWindow()V", 0) {
    override fun invoke() {
        (receiver as EventSourceFragment).initiateReaderPopupWindow()
    }
}
