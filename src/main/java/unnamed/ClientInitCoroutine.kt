package unnamed

import com.google.android.recaptcha.internal.zzfn
import com.google.android.recaptcha.internal.zzfo
import com.google.android.recaptcha.internal.zzmm
import com.google.android.recaptcha.internal.zzmq
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.withLock

/**
 * Starts the client's initialization once, then runs the follow-up step for the session.
 */
internal class ClientInitCoroutine(private val client: zzfn) : suspend (zzmq) -> Unit {
    override suspend fun invoke(session: zzmq) {
        val mutex = zzfn.zzd(client)
        // The check and the state change share one lock, so only one concurrent caller starts
        // initialization.
        mutex.withLock {
            // Only a client still in its initial state moves on to initializing
            if (zzfn.zze(client) != zzfo.zza) {
                // A later call returns here and never runs the follow-up step.
                return
            }
            zzfn.zzf(client, zzfo.zzb)
            client.zza = CompletableDeferred()
        }
        zzfn.zzg(client).zzf(ClientInitJob(session, client, null)).zza(ClientInitCallback, null)
        val step = zzmm(ClientInitStep(client, null))
        step.zza(session)
    }
}
