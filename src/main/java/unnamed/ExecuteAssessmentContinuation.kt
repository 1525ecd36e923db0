/*
 * Starts a deferred task through the client and gets a response from a second call with the same
 * site key and config. The deferred result is merged into that response only if the task has
 * already completed.
 */
package unnamed

import com.google.android.recaptcha.internal.zzaob
import com.google.android.recaptcha.internal.zzaou
import com.google.android.recaptcha.internal.zzaov
import com.google.android.recaptcha.internal.zzct
import com.google.android.recaptcha.internal.zzdk
import com.google.android.recaptcha.internal.zzlx

public suspend fun zzlx.executeAssessment(client: zzdk, siteKey : String, action: String, config: zzaob, timeout: Long) : zzaov {
    val deferredResult = zzdk.zzf(client).zzb(DeferredResponseTask(this, client, siteKey, config, null))
    val pending = zzdk.zzd(client).zzb(siteKey, action, config, timeout)
    var response: zzaov = pending.zza(this.zza())

    // The extra result is not ready yet: hand it over to be delivered later.
    if (!deferredResult.isCompleted) {
        val token = zzct(client, siteKey, deferredResult, config)
        zzdk.zzf(client).zza(LateResponseTask(this, client, siteKey, action, token, null)).zza(LateResponseCallback, null)
        return response
    }

    // Only a successful result is merged: the response is rebuilt through its builder with the
    // value added, and a failure leaves it unchanged.
    deferredResult.await().onSuccess { value ->
        val builder = response.zzy() as zzaou
        builder.zzk(value)
        response = builder.zzj()
    }
    return response
}
