/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash follow the wrapped lambda, so two
 * wrappers of one lambda count as the same observer.
 */
package vc.ucic.uciccore

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(
	private val onChanged: (T) -> Unit
) : Observer<T>, FunctionAdapter {

	override fun getFunctionDelegate(): Function<*> = onChanged

	override fun onChanged(value: T) {
		onChanged.invoke(value)
	}

	/**
	 * Matches any observer that exposes an equal function delegate, not only other LambdaObserver
	 * instances.
	 */
	override fun equals(other: Any?): Boolean =
		other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
