package com.rennomex.source.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be an EventSourceFragment, or invoke throws ClassCastException. The name and
 * signature feed reference equality.
 */
class InterestPopupRef(receiver: Any) : (() -> Unit),
    FunctionReferenceImpl(0, receiver, EventSourceFragment::class.java,
        "initiateInterestPopupWindow", "initiateInterestPopupWindow()V", 0) {
    override fun invoke() {
        (receiver as EventSourceFragment).initiateInterestPopupWindow()
    }
}
