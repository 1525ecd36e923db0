package unnamed

import com.google.android.recaptcha.internal.zzaoh
import com.google.android.recaptcha.internal.zzapy
import com.google.android.recaptcha.internal.zzhe
import com.google.android.recaptcha.internal.zzln
import com.google.android.recaptcha.internal.zzlx

@Throws(zzhe::class)
suspend fun zzlx.recaptchaDeferred(
    holder: zzln,
    request: zzapy,
    timeout: Long,
): zzaoh {
    // The lock makes check-and-replace atomic, so concurrent callers share one running request.
    val deferred = synchronized(zzln.zza(holder)) {
        var current = zzln.zzb(holder)
        // Starts a new shared request unless one is still running
        if (current == null || current.isCompleted) {
            current = zzln.zzc(holder).zzb(DeferredBlock(this, holder, request, timeout, null))
            zzln.zze(holder, current)
        }
        current
    }
    // The direct call is tried first; only a zzhe falls back to the shared request, whose failure
    // getOrThrow rethrows.
    return try {
        zzln.zzd(holder).zzf().zza(zza())
    } catch (e: zzhe) {
        // Falls back to the result of the shared request
        deferred.await().getOrThrow()
    }
}
