/*
 * Adapts a Kotlin lambda to the Play services OnSuccessListener, forwarding each result unchanged.
 */
package vc.ucic.data.providers

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(private val onSuccess: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(any: Any?) {
        onSuccess.invoke(any)
    }
}
