/*
 * Adds the two handwriting-gesture calls to a delegating input connection, forwarding each to
 * whatever getDelegate() returns at call time.
 */
package unnamed

import android.os.CancellationSignal
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.InputConnection
import android.view.inputmethod.PreviewableHandwritingGesture

import androidx.compose.ui.text.input.NullableInputConnectionWrapper

import java.util.concurrent.Executor
import java.util.function.IntConsumer

open class HandwritingInputConnection(
    delegate: InputConnection?,
    onConnectionClosed: (NullableInputConnectionWrapper) -> Unit
) : DelegatingInputConnection(
    delegate = delegate,
    onConnectionClosed = onConnectionClosed
) {
    /**
     * Final so subclasses cannot change the forwarding; when there is no delegate the gesture is
     * dropped and consumer is never invoked.
     */
    final override fun performHandwritingGesture(
        gesture: HandwritingGesture?,
        executor: Executor?,
        consumer: IntConsumer?
    ) {
        getDelegate()?.performHandwritingGesture(gesture, executor, consumer)
    }

    /**
     * Reports false when there is no delegate.
     */
    final override fun previewHandwritingGesture(
        gesture: PreviewableHandwritingGesture?,
        cancellationSignal: CancellationSignal?
    ): Boolean = getDelegate()?.previewHandwritingGesture(gesture, cancellationSignal) ?: false
}
