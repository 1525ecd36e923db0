/*
 * Runs three wrapped steps in strict order, feeding the first step's response into the other two
 * and passing each step context.zza().
 */
package unnamed

import com.google.android.recaptcha.internal.zzaoh
import com.google.android.recaptcha.internal.zzapj
import com.google.android.recaptcha.internal.zzgl
import com.google.android.recaptcha.internal.zzlx
import com.google.android.recaptcha.internal.zzmm
import com.google.android.recaptcha.internal.zzmq

/**
 * Runs the request step, then passes its response through the two following steps.
 */
internal class MultiStepCoroutine(
    private val client: zzgl,
    private val payload: zzaoh,
    private val session: zzmq,
) : suspend (zzlx) -> Unit {
    override suspend fun invoke(context: zzlx) {
        val requestStep = zzmm(RequestStep(client, session.zza().zza(), payload, null))
        // The cast fails unless the request step returns a non-null zzapj, so the later steps
        // never start.
        val response = requestStep.zza(context.zza()) as zzapj
        val resultStep = zzmm(ResultStep(response, null))
        resultStep.zza(context.zza())
        // Starts only after the result step completes, reusing the same response and a freshly
        // read context.zza().
        val clientResultStep = zzmm(ClientResultStep(client, response, null))
        clientResultStep.zza(context.zza())
    }
}
