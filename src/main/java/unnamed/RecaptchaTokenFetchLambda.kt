package unnamed

import com.google.android.recaptcha.internal.zzaoh
import com.google.android.recaptcha.internal.zzhe
import com.google.android.recaptcha.internal.zzko
import com.google.android.recaptcha.internal.zzkw
import com.google.android.recaptcha.internal.zzlx
import kotlinx.coroutines.CompletableDeferred

/**
 * Fetches a token through the fetcher held by the [zzko], stores it there and signals the
 * first execution. A [zzhe] is recorded on the [zzko] before it is rethrown.
 *
 * @param lx scope passed to the fetch.
 * @param fetchTime Time duration passed twice to the fetch (in ms).
 * @param firstExecutionSignal deferred used to signal about the first execution.
 * @return whether [firstExecutionSignal] was completed by this call.
 */
@Throws(zzhe::class)
suspend fun zzko.recaptchaTokenFetch(
    lx: zzlx,
    fetchTime: Long,
    firstExecutionSignal: CompletableDeferred<Unit>,
): Boolean = try {
    // fetchTime is passed for both time arguments. The result of complete becomes the return
    // value, false if the signal was already completed.
    zzko.zzp(this).zza(fetchTime, fetchTime)
        .zza(lx.zza()).let { token: zzaoh ->
            zzko.zzk(this, token)
            // The token is stored before the first execution is unblocked, so waiters see it.
            zzko.zzh(this, zzkw.zzb())

            // Unblocking the first execution
            firstExecutionSignal.complete(Unit)
        }
} catch (e: zzhe) {
    // The error is recorded on the receiver before rethrowing; firstExecutionSignal is left
    // incomplete on this path.
    zzko.zzl(this, e)
    throw e
}
